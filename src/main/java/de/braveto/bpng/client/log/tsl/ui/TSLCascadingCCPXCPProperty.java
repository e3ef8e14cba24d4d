/*
 * Shows the CCP/XCP channel start of one TSL configuration as an editable text property. Reading
 * passes the stored start to the base class's range formatter; writing parses the text as an int
 * and stores it as the new start.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

/**
 * Properties of the TSL configuration file
 *
 */
@SuppressWarnings("unchecked")
public class TSLCascadingCCPXCPProperty extends TSLCascadingProperty {

    private final TSLConfiguration tslConfiguration;

    public TSLCascadingCCPXCPProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription, int channelcnt) {

        // Besides the name, display texts and channel count, the configuration itself is passed to
        // the superclass constructor.
        super("ccpXcpChannelStart", String.class, displayName, shortDescription, tslConfiguration, channelcnt);
        this.tslConfiguration = tslConfiguration;

    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getCcpXcpChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        // Non-numeric text makes parseInt throw NumberFormatException before anything is stored.
        final int oset = Integer.parseInt(offset);
        tslConfiguration.setCcpXcpChannelStart(oset);
    }
}

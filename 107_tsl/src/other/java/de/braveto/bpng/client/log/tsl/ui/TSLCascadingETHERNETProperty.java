/*
 * Shows the Ethernet channel start of one TSL configuration as an editable text property. Reading
 * passes the stored start to the base class, which turns it and the channel count into a range
 * string; writing parses the text as an int and stores it in the configuration.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

/**
 * Properties of the TSL configuration file
 *
 */
@SuppressWarnings("unchecked")
public class TSLCascadingETHERNETProperty extends TSLCascadingProperty {

    private final TSLConfiguration tslConfiguration;

    public TSLCascadingETHERNETProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription, int channelcnt) {

        // The property name ties this entry to the Ethernet channel start, and channelcnt decides
        // in the base class whether the entry can be edited.
        super("ethernetChannelStart", String.class, displayName, shortDescription, channelcnt);
        this.tslConfiguration = tslConfiguration;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getEthernetChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        // Non-numeric text makes parseInt throw NumberFormatException, so nothing is stored.
        final int oset = Integer.parseInt(offset);
        tslConfiguration.setEthernetChannelStart(oset);
    }
}

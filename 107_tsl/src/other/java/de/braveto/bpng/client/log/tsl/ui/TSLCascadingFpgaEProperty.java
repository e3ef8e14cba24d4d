/*
 * Shows the FPGA-E channel start of one TSL configuration as an editable text property. Reading
 * passes the stored start to the base class, which builds a range string from it and the channel
 * count; writing parses the text as an int and stores it in the configuration.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

/**
 * Properties of the TSL configuration file
 *
 */
@SuppressWarnings("unchecked")
public class TSLCascadingFpgaEProperty extends TSLCascadingProperty {

    private final TSLConfiguration tslConfiguration;

    public TSLCascadingFpgaEProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription, int channelcnt) {

        // The channelcnt passed here decides in the base class whether this entry can be edited.
        super("fpgaEChannelStart", String.class, displayName, shortDescription, channelcnt);
        this.tslConfiguration = tslConfiguration;

    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getFpgaEChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        // Non-numeric text makes parseInt throw NumberFormatException, so nothing is stored.
        final int oset = Integer.parseInt(offset);
        tslConfiguration.setFpgaEChannelStart(oset);
    }

}

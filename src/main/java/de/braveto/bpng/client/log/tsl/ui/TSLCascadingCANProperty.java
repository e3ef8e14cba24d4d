/*
 * Shows the CAN channel start of one TSL configuration as an editable text property. Reading
 * formats the stored start as a range through the base class; writing parses the text as an int
 * and stores it as the CAN start.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

@SuppressWarnings("unchecked")
public class TSLCascadingCANProperty extends TSLCascadingProperty {

    private final TSLConfiguration tslConfiguration;

    public TSLCascadingCANProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription, int channelcnt) {

        // The configuration and the channel count both go to the superclass constructor.
        super("canChannelStart", String.class, displayName, shortDescription, tslConfiguration, channelcnt);
        this.tslConfiguration = tslConfiguration;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getCanChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        // Text that is not an int makes parseInt throw NumberFormatException, so nothing is
        // stored.
        final int oset = Integer.parseInt(offset);
        tslConfiguration.setCanChannelStart(oset);
    }
}

/*
 * Exposes the configuration's digital out channel start as the string sheet property
 * digitalOutChannelStart. Reading formats the stored int through getValueString, and writing
 * parses the text back.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

public class TSLCascadingDIGITALOUTProperty extends TSLCascadingProperty {

    public TSLCascadingDIGITALOUTProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription, int channelcnt) {

        super("digitalOutChannelStart", String.class, displayName, shortDescription, tslConfiguration, channelcnt);

    }
    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getDigitalOutChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        // Non-numeric text throws NumberFormatException, an IllegalArgumentException, before the
        // configuration is touched.
        int oset = Integer.parseInt(offset);
        tslConfiguration.setDigitalOutChannelStart(oset);
    }

}

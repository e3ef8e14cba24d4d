/*
 * Exposes the configuration's MII channel start as a string-typed editable property named
 * "miiChannelStart", reading and writing directly through the configuration held by the parent,
 * which also receives the channel count.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

/**
 * PropertySupport.ReadWrite for MII
 *
 */
public class TSLCascadingMiiProperty extends TSLCascadingProperty {

    public TSLCascadingMiiProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription,int channelcnt) {
        super("miiChannelStart", String.class, displayName, shortDescription, tslConfiguration, channelcnt);
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getMiiChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        // Non-numeric or null text makes parseInt throw NumberFormatException, an
        // IllegalArgumentException, before the configuration is touched.
        int oset = Integer.parseInt(offset);
        tslConfiguration.setMiiChannelStart(oset);
    }
}

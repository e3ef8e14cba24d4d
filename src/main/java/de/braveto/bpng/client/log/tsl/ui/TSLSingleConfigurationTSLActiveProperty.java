/*
 * Exposes a TSL configuration's active flag as a read-write Boolean property for node property
 * sheets, reading and writing straight through to the configuration.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * This class represents the property node of the TSL active flag
 */
public class TSLSingleConfigurationTSLActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final TSLConfiguration tslConfiguration;

    public TSLSingleConfigurationTSLActiveProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription) {
        // The property name tslActive matches the bean property bound to the panel's active check
        // box, so both edit the same value.
        super("tslActive", Boolean.class, displayName, shortDescription);

        this.tslConfiguration = tslConfiguration;

    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return tslConfiguration.isTslActive();
    }

    @Override
    public void setValue(Boolean t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        tslConfiguration.setTslActive(t);
    }
}

/*
 * Exposes the active flag of one TSAConfiguration as a read-write node property, reading and
 * writing straight through to the configuration with no copy of its own.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class TSATSLActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final TSAConfiguration tsaConfig;

    public TSATSLActiveProperty(final TSAConfiguration tsaConfig, final String displayName, final String shortDescription) {
        // The property name "active" must match the name passed to setPropertyColumns in
        // TSATSLPanelProvider, or the outline view cannot show this value in its column.
        super("active", Boolean.class, displayName, shortDescription);
        this.tsaConfig = tsaConfig;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return tsaConfig.isActive();
    }

    @Override
    public void setValue(Boolean value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        tsaConfig.setActive(value);
    }



}

/*
 * Exposes an OnlineStreaming's active flag as a read-write Boolean property, so a table or
 * property sheet can show and toggle it; each read and write goes straight to the wrapped object.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class OnlineStreamingTSLActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final OnlineStreaming onlineStreaming;

    public OnlineStreamingTSLActiveProperty(OnlineStreaming onlineStreaming, String displayName, String shortDescription) {
        // The property name "active" must match the column name passed to setPropertyColumns in
        // OnlineStreamingTSLPanelProvider, or the value will not show in that column.
        super("active", Boolean.class, displayName, shortDescription);
        this.onlineStreaming = onlineStreaming;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return onlineStreaming.isActive();
    }

    @Override
    public void setValue(Boolean t) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        onlineStreaming.setActive(t);
    }
    
}

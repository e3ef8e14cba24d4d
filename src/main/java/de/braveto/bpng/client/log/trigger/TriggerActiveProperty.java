/*
 * Editable Boolean node property named "active" that reads and writes a trigger's active flag
 * directly, so the property sheet switches the trigger on or off.
 */
package de.braveto.bpng.client.log.trigger;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class TriggerActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    private final TriggerProperties trigger;

    /**
     * Package-private; the display name and description come from the caller.
     */
    TriggerActiveProperty(TriggerProperties trigProperties, String displayname, String description) {
        super("active", Boolean.class, displayname, description);
        this.trigger = trigProperties;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return trigger.isActive();
    }

    @Override
    public void setValue(Boolean active) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        trigger.setActive(active);
    }
}

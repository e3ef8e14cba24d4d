package de.braveto.bpng.client.log.ctevent;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

/**
 * Sheet property "active" that reads and writes the active flag of a CT directly, with no
 * validation.
 */
public class CTActiveProperty extends PropertySupport.ReadWrite<Boolean> {

    /**
     * Reads and writes go straight to this CT, so the sheet shows its current flag and changes
     * take effect at once.
     */
    private final CTProperties ct;

    public CTActiveProperty(CTProperties ct, String displayname, String description) {
        super("active", Boolean.class, displayname, description);
        this.ct = ct;
    }

    @Override
    public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
        return ct.isActive();
    }

    @Override
    public void setValue(Boolean active) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        ct.setActive(active);
    }
}

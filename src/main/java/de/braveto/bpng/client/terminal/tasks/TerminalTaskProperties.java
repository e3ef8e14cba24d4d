package de.braveto.bpng.client.terminal.tasks;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * defines some base properties for tasks, like: isActive, executionIndex
 */
public abstract class TerminalTaskProperties implements Cloneable {

    /**
     * Properties as public static final
     */
    public static final String PROP_ACTIVE_STATE = "PropertyActiveState";

    /**
     * Defined properties as class members
     */
    protected boolean active;
    protected int executionOrderIndex;
    /**
     * Each instance needs its own support object; clone() replaces it so listeners of the original
     * are not shared.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected TerminalTaskProperties() {
        active = false;
        // The default order comes from the Type declaration order; this calls an abstract method
        // before subclass fields are set, so getTaskType must not rely on them.
        executionOrderIndex = getTaskType().ordinal();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * This sets the flag without notifying listeners; use setActiveAndFire when listeners must see
     * the change.
     */
    public void setActive(boolean isActive) {

        active = isActive;
    }

    public void setActiveAndFire(boolean isActive) {
        boolean old = active;
        active = isActive;

        // PropertyChangeSupport skips the event if old and new values are equal.
        pcs.firePropertyChange(TerminalTaskProperties.PROP_ACTIVE_STATE, old, active);
    }

    public int getOrderIndex() {
        return executionOrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        executionOrderIndex = orderIndex;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        /**
         * init of field are provided by super.clone(), need to init everything
         * manually which cannot be provided by copy
         */
        TerminalTaskProperties ret = (TerminalTaskProperties) super.clone();
        // The fresh support object points at the clone as source and starts with no listeners.
        ret.pcs = new PropertyChangeSupport(ret);

        return ret;
    }

    /**
     * Deriving classes need to return a task type
     */
    @XmlAttribute
    public abstract TerminalTask.Type getTaskType();

}

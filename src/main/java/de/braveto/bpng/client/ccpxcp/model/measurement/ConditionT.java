package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.configmanager.api.interfaces.Trigger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * <p>Java class for CONDITION_T complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CONDITION_T">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CONDITION" type="{http://www.asam.net/xml}EVENT_T"/>
 *         &lt;element name="COMPLEX_TRIGGER_ID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
class ConditionT {
    /**
     * Transient so the listener support is left out of Java serialization; no property change is
     * fired by the setters shown.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected EventT condition;
    /**
     * Stored id, used only while no trigger is attached; getComplexTriggerID prefers the trigger's
     * index.
     */
    protected Integer complexTriggerID;

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|" +
            "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";


    /**
     * When set, its index overrides complexTriggerID on read.
     */
    private Trigger trigger;


    /**
     * Gets the value of the condition property.
     *
     * @return
     *     possible object is
     *     {@link EventT }
     *
     */
    public EventT getCondition() {
        return condition;
    }

    /**
     * Sets the value of the condition property.
     * @param value to set
     */
    public void setCondition(EventT value) {
        this.condition = value;
    }

    /**
     * @return the trigger ID or null if not needed
     */
    public Integer getComplexTriggerID() {
        // A trigger taken over from an event wins over any id stored by setComplexTriggerID.
        if (trigger != null)
            return trigger.getIndex();
        return complexTriggerID;
    }

    /**
     * Sets the value of the complexTriggerID property.
     * @param value value to set. Set 0 to deactivate
     */
    public void setComplexTriggerID(Integer value) {
        this.complexTriggerID = value;
    }

    /**
     * Takes condition and trigger from the given event; null is ignored.
     * @param event event to take the values from
     */
    public void setEvent(Event event) {
        // A null event leaves condition, trigger and id untouched.
        if (event != null) {
            condition = event.getEventType();
            trigger = event.getTrigger();
            // Without a trigger the id is stored as 0, the value documented to deactivate it,
            // instead of null.
            final int triggerID = trigger == null ? 0 : trigger.getIndex();
            setComplexTriggerID(triggerID);
        }
    }

    /**
     * {@link PropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)}
     * @param l propertychange
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    /**
     * {@link PropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)}
     * @param l propertychange
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }
}

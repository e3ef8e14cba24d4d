package de.braveto.bpng.client.configmanager.api.model;

/**
 * Condition Trigger interface.
 * 
 * 
 */
public interface CT {
    /** property key */
    public static final String PROP_CT_EVENT = "event";

    /** property key */
    public static final String PROP_CT_ACTION = "action";
    
    /**
     * @return the event of this condition trigger
     */
    public CTEvent getEvent();

    /**
     * @return the action of this condition trigger
     */
    public CTAction getAction();
}

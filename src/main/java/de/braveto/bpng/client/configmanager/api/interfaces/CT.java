/*
 * Pairs a CTEvent with a CTAction, and the PROP_ constants name their change properties.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface CT {

    public static final String PROP_CT_ACTION = "action";
    public static final String PROP_CT_EVENT = "event";

    CTEvent getEvent();

    CTAction getAction();
}

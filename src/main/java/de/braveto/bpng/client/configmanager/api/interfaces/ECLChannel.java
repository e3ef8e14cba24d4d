/*
 * Configuration contract for an ECL channel. It has an editable node class bounded by
 * getEclNodeClassRange, a container ID, and its wake settings.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

public interface ECLChannel extends CoupledItem, WakeUpAndKeepAwakeItem, Channel {

    public static final String PROP_ECL_NODE_CLASS = "eclNodeClass";

    TMRange<Integer> getEclNodeClassRange();

    long getContainerID();

    int getEclNodeClass();

    void setEclNodeClass(int eclNodeClass);

    WakeSettings getWakeSettings();

}

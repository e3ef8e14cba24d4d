/*
 * Describes an ECL channel that can be coupled to another item, with an integer node class and its
 * TMRange, a container ID and wake settings.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMRange;

public interface ECLChannel extends CoupledItem {

    public static final String PROP_ECL_NODE_CLASS = "eclNodeClass";

    public TMRange<Integer> getEclNodeClassRange();    

    public long getContainerID();

    public int getEclNodeClass();

    public void setEclNodeClass(int eclNodeClass);

    public WakeSettings getWakeSettings();
}

/*
 * Implemented by anything that can hand out a BusSpec through this single method.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;

public interface BusSpecProvider {

    public BusSpec getBusSpec();
}

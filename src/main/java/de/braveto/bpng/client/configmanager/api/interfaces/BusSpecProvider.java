/*
 * Single-method source of a BusSpec for any holder that owns one.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.configmanager.busspec.BusSpec;

public interface BusSpecProvider {

    public BusSpec getBusSpec();
    
}

/*
 * Adds only the JiBX binding list naming the factory to the inherited MOST150 filter properties.
 */
package de.braveto.bpng.client.log.fpga.most150.model;

import de.braveto.bpng.client.log.most150.MOST150FilterProperties;

/**
 * MOST150 Filter configuration
 * 
 */
public class Most150FilterConfig extends MOST150FilterProperties {
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.most150.model.JiBX_binding_01Factory|";
}

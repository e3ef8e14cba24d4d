/*
 * Binds the MOST25 filter properties through JiBX by naming the same binding factory as the
 * channel and configuration classes.
 */
package de.braveto.bpng.client.log.fpga.most25.model;

import de.braveto.bpng.client.log.most25.MOST25FilterProperties;

public class Most25FilterConfig extends MOST25FilterProperties {
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.most25.JiBX_binding_01Factory|";
}

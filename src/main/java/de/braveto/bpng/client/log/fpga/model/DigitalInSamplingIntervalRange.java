/*
 * A Range subtype for digital-in sampling intervals, adding nothing beyond its JiBX binding list
 * constant.
 */
package de.braveto.bpng.client.log.fpga.model;

public class DigitalInSamplingIntervalRange extends Range {
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";
}

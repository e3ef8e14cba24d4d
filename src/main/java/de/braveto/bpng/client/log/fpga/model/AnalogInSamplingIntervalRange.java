/*
 * A Range for analog sampling intervals. The two-argument constructor stores the given bounds
 * through setMax and setMin, while the no-argument one leaves them at Range's initial values.
 */
package de.braveto.bpng.client.log.fpga.model;

public class AnalogInSamplingIntervalRange extends Range {
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	public AnalogInSamplingIntervalRange() {
	}

	public AnalogInSamplingIntervalRange(int minValue, int maxValue) {
		setMax(maxValue);
		setMin(minValue);
	}

}

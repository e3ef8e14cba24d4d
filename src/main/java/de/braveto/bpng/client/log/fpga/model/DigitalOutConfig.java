package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

/**
 * The DigitalOut FPGA bus is represented by this <code>DigitalOutConfig</code>
 * class.
 *
 */
public class DigitalOutConfig extends FPGABusConfig {
	/**
	 * Carries no settings beyond the bus type; every instance is bound to FPGABus.DIGITAL_OUT.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";

	/**
	 * Creates a new <code>DigitalOutConfig</code> object instance based on the
	 * {@link FPGABus#DIGITAL_OUT} bus.
	 */
	public DigitalOutConfig() {
		super(FPGABus.DIGITAL_OUT);
	}
}

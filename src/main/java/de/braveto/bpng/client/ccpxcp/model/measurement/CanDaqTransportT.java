/*
 * Holds a mutable CAN identifier, its identifier type and an identifier-fixed flag, on top of the
 * DAQ transport fields it inherits. The binding-list constant names the JiBX binding factory for
 * this class.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.config.model.globals.CanType;

public class CanDaqTransportT extends DaqTransportT implements CanDaqTransport {
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	private Long id;
	private CanType idType;
	private boolean idFixed;

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public CanType getIdType() {
		return idType;
	}

	public void setIdType(CanType idType) {
		this.idType = idType;
	}

	public boolean isIdFixed() {
		return idFixed;
	}

	public void setIdFixed(boolean idFixed) {
		this.idFixed = idFixed;
	}

}

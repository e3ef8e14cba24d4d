/*
 * Represents a GPS signal whose name is one of the fixed GpsSignalNames texts stored in a lazily
 * created Signal. It has no container, no value description table and a key equal to its name, and
 * the bus type is always GPS.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.log.global.BusID;

import java.util.List;

public class GpsSignal implements BusSignal {

	private Signal signal;
	private int id;

	public GpsSignal() {
	}

	/**
	 * setName is final, so this constructor call cannot reach a subclass override.
	 */
	public GpsSignal(GpsSignalNames name) {
		setName(name);
	}

	public final void setName(GpsSignalNames name) {
		getSignal().setName(name.xmlValue());
	}

	public GpsSignalNames getName() {
		// Returns null when the stored name is not one of the GpsSignalNames texts, e.g. after
		// setSignal with another name.
		return GpsSignalNames.convert(getSignal().getName());
	}

	@Override
	public String getUserDefinedName() {
		return getSignal().getUserDefinedName();
	}

	@Override
	public void setUserDefinedName(String userDefinedName) {
		getSignal().setUserDefinedName(userDefinedName);
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id){
		this.id = id;
	}

	@Override
	public Signal getSignal() {
		if (signal == null) {
			signal = new Signal();
		}
		return signal;
	}
	
	@Override
	public String getDisplayName() {
		return getSignal().getName();
	}

	public void setSignal(Signal signal) {
		this.signal = signal;
	}

	@Override
	public String getSignalKey() {
		// The key is the bare name, e.g. "GPS.Speed", with no channel or message part as on the
		// other buses.
		return getSignal().getName();
	}

	@Override
	public String getContainerName(boolean html) {
		return "";
	}

	@Override
	public byte getChannel() {
		return getSignal().getChannel();
	}

	@Override
	public BusID getBusType() {
		return BusID.GPS;
	}

	@Override
	public ValueDescriptionTable getValueDescriptionTable() {
		// No value table is kept; the setter below discards its argument, so this always returns
		// null.
		return null;
	}

	@Override
	public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
	}

	@Override
	public List getPositionList() {
		return getSignal().getPositionFields();
	}

	// ========================================
	// JiBX remapping
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory"+
												  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"+
												  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory"+
												  "|";
}

/*
 * Describes one LIN bus signal in the client configuration model: a wrapped Signal holding the bit
 * layout and channel, plus the LIN frame ID, frame name, a signal ID and an optional value
 * description table. The two static factories convert between this model and the
 * DBSignalConfigEntry<LinDBSignal> form. In both directions the frame fields, signal name, bit
 * layout, unit, scale and offset are copied field by field.
 */
package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.text.MessageFormat;

public class LinSignal implements BusSignal {
	
	private Signal						signal;
	private int							msgID;
	private String						message;
	private int							id;
	private String						containerName;
	private ValueDescriptionTable		valueDescriptionTable;
	
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_binding_v01Factory|de.braveto.bpng.client.config.model.globals.JiBX_binding_v02Factory|de.braveto.bpng.client.config.model.globals.JiBX_binding_v03Factory|";
	
	/**
	 * Leaves signal null; getSignal creates one on first access.
	 */
	public LinSignal() {}
	
	public LinSignal(final int id) {
		this.id = id;
		signal = new Signal();
	}
	
	@Override
	public String getSignalKey() {
		// Spaces are replaced after formatting, so with channel 1, frame "Door Frame" and signal
		// "Lock" the key is "WLIN.1__Door_Frame__Lock".
		return MessageFormat.format("WLIN.{0}__{1}__{2}", getChannel(), getMessage(), getSignal().getName()).replace(' ', '_');
	}
	
	public Signal getSignal() {
		// Lazy creation means callers never get null, even after the no-argument constructor or
		// setSignal(null).
		if (signal == null) {
			signal = new Signal();
		}
		return signal;
	}
	
	public void setSignal(Signal signal) {
		this.signal = signal;
	}
	
	public int getMsgID() {
		return msgID;
	}
	
	public void setMsgID(int msgID) {
		this.msgID = msgID;
	}
	
	public String getMessage() {
		// A missing frame name reads as an empty string, so the key and container name never
		// contain "null".
		if (message == null) {
			message = "";
		}
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public void setId(int id) {
		this.id = id;
	}
	
	@Override
	public String getDisplayName() {
		return getSignal().getName();
	}
	
	@Override
	public String getUserDefinedName() {
		return getSignal().getUserDefinedName();
	}
	
	@Override
	public void setUserDefinedName(String name) {
		getSignal().setUserDefinedName(name);
	}
	
	@Override
	public String getContainerName() {
		// The name is cached on first call, so later changes to the message or msgID do not change
		// it.
		if (containerName == null) {
			containerName = LinDBSignal.createContainerName(getMessage(), getMsgID());
		}
		return containerName;
	}
	
	@Override
	public byte getChannel() {
		return getSignal().getChannel();
	}
	
	@Override
	public BusID getBusType() {
		return BusID.LIN;
	}
	
	@Override
	public ValueDescriptionTable getValueDescriptionTable() {
		return valueDescriptionTable;
	}
	
	@Override
	public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
		this.valueDescriptionTable = valueDescriptionTable;
	}
	
	public boolean hasValueDescriptionTable() {
		return (valueDescriptionTable != null);
	}
	
	public static DBSignalConfigEntry<LinDBSignal> createFromLINSignal(LinSignal linSignal) {
		final LinDBSignal signalEntry = new LinDBSignal();
		
		signalEntry.setLinId(linSignal.getMsgID());
		signalEntry.setFrameName(linSignal.getMessage());
		signalEntry.setSignalName(linSignal.getSignal().getName());
		signalEntry.setStartBit(linSignal.getSignal().getStartBit());
		signalEntry.setLength(linSignal.getSignal().getBits());
		signalEntry.setUnit(linSignal.getSignal().getUnit());
		signalEntry.setScale(linSignal.getSignal().getScale());
		signalEntry.setOffset(linSignal.getSignal().getOffset());
		
		// A value table is only converted and attached when one is set.
		if (linSignal.hasValueDescriptionTable()) {
			signalEntry.setValueTable(DBValueDescTable.createValueDescTable(linSignal.getValueDescriptionTable(), linSignal.getMsgID(), linSignal.getSignal().getName()));
		}
		
		// The channel comes from the wrapped Signal, not from the LinDBSignal.
		final DBSignalConfigEntry<LinDBSignal> entry = new DBSignalConfigEntry<LinDBSignal>((int) linSignal.getSignal().getChannel(), signalEntry);
		entry.setSignalId(linSignal.getId());
		
		return entry;
	}
	
	public static LinSignal createFromDBSignalEntry(DBSignalConfigEntry<LinDBSignal> linDBSignalEntry) {
		final LinDBSignal dbSignal = linDBSignalEntry.getDBSignal();
		// The signal ID goes in through the constructor, which also creates the wrapped Signal
		// that the following setters fill.
		final LinSignal signal = new LinSignal(linDBSignalEntry.getSignalId());
		
		signal.setMsgID(dbSignal.getLinId());
		signal.setMessage(dbSignal.getFrameName());
		signal.getSignal().setName(dbSignal.getSignalName());
		signal.getSignal().setChannel((byte) linDBSignalEntry.getChannel());
		// Value type and byte order are not read from the entry; every signal built here is
		// unsigned little-endian.
		signal.getSignal().setValueType(SignalValueType.UNSIGNED);
		signal.getSignal().setStartBit(dbSignal.getStartBit());
		// The cast to byte keeps only the low 8 bits of the length.
		signal.getSignal().setBits((byte) dbSignal.getLength());
		signal.getSignal().setUnit(dbSignal.getUnit());
		signal.getSignal().setScale(dbSignal.getScale());
		signal.getSignal().setOffset(dbSignal.getOffset());
		signal.getSignal().setByteOrder(SignalByteOrder.LITTLE_ENDIAN);
		// The user-defined name starts as the signal name, because createFromLINSignal does not
		// store the user-defined name in the entry.
		signal.getSignal().setUserDefinedName(dbSignal.getSignalName());
		
		signal.setValueDescriptionTable(ValueDescriptionTable.create(linDBSignalEntry.getDBSignal().getValueTable()));
		
		return signal;
	}
}

/*
 * Converts a FlexRay signal between the XML model, a generic Signal of FlexRay position fields
 * with id, value description table and an update-bit flag, and the DBSignalConfigEntry form used
 * by the DB signal side. Position fields are plain or PDU fields, and the raw position accessors
 * wrap them in Position choice objects for the JiBX binding and unwrap them again. Deprecated
 * accessors for base cycle, cycle repetition, slot, FlexRay type and update bit read and write
 * through the Signal's getFirstPositionField. The static factories copy all shared properties both
 * ways; reading a DB entry throws on an unknown value type and does not set a user-defined name.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.log.global.BusID;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FlexRaySignal implements BusSignal {

	/**
	 * Null after the no-argument constructor until getSignal or setSignal creates or sets it; the
	 * deprecated accessors read this field directly.
	 */
	private Signal<FlexRayPositionField> signal;
	private int id;
	/**
	 * Plain container name, computed on the first non-HTML getContainerName call and not cleared
	 * when the position fields change.
	 */
	private String containerName;
	private ValueDescriptionTable valueDescriptionTable;
	/**
	 * Plain flag carried through both conversion methods; it is kept apart from the update bit
	 * position reached by getUpdateBit.
	 */
	private boolean updateBitAvailable;

	public FlexRaySignal() {
	}

	public FlexRaySignal(int id) {
		this.id = id;
		signal = new Signal<FlexRayPositionField>();
	}

	/**
	 * Builds "WFLEXRAY.<channel>__<messages>__<name>" and then turns every space into an
	 * underscore, e.g. channel 2 and name "Wheel Speed" give a key starting "WFLEXRAY.2__" and
	 * ending "__Wheel_Speed".
	 */
	@Override
	public String getSignalKey() {
		return MessageFormat.format("WFLEXRAY.{0}__{1}__{2}",
				getChannel(), PositionField.getMessages(getSignal().getPositionFields()), getSignal().getName()).replace(' ', '_');
	}

	// === Methods for base modell ============================================
	@Override
	public Signal getSignal() {
		if (signal == null) {
			signal = new Signal<FlexRayPositionField>();
		}
		return signal;
	}

	public void setSignal(Signal signal) {
		this.signal = signal;
	}

	@Override
	public List<FlexRayPositionField> getPositionList() {
		return getSignal().getPositionFields();
	}

	public void setPositionList(List<FlexRayPositionField> list) {
		getSignal().setPositionFields(list);
	}


	// =========================================================================
	// === DEPRECATED for base model  compatibility ============================

	@Deprecated
	public byte getBaseCycle() {
		// Like every deprecated accessor here, it uses the signal field without getSignal, so it
		// needs the Signal to exist already, through the id constructor, setSignal or an earlier
		// getSignal call.
		return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getBaseCycle();
	}
	/**
	 * Writes to whatever getFirstPositionField returns when given a freshly created default field.
	 */
	@Deprecated
	public void setBaseCycle(byte baseCycle) {
		signal.getFirstPositionField(FlexRayPositionField.createDefault()).setBaseCycle(baseCycle);
	}

	@Deprecated
	public RepetitionType getCycleRepetition() {
		return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getCycleRepetition();
	}

	@Deprecated
	public void setCycleRepetition(RepetitionType cycleRepetition) {
		signal.getFirstPositionField(FlexRayPositionField.createDefault()).setCycleRepetition(cycleRepetition);
	}

	@Deprecated
	public int getSlot() {
		return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getSlot();
	}

	@Deprecated
	public void setSlot(int slot) {
		signal.getFirstPositionField(FlexRayPositionField.createDefault()).setSlot( slot);
	}

	@Deprecated
	public FlexRayType getFlexRayType() {
		return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getFlexRayType();
	}

	@Deprecated
	public void setFlexRayType(FlexRayType flexRayType) {
		signal.getFirstPositionField(FlexRayPositionField.createDefault()).setFlexRayType(flexRayType);
	}

	// =========================================================================
	// === View model compatibility ============================================

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id){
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
	public void setUserDefinedName(String userDefinedName) {
		getSignal().setUserDefinedName(userDefinedName);
	}

	@Override
	public String getContainerName(boolean html) {
		// The HTML form is rebuilt on every call, while the plain form is cached in containerName.
		if (html) {
			return FlexRayDBSignal.generateHTMLContainerName(getSignal().getPositionFields());
		} else {
			if (containerName == null) {
				containerName = FlexRayDBSignal.generateContainerName(getSignal().getPositionFields());
			}
			return containerName;
		}
	}

	@Override
	public byte getChannel() {
		return getSignal().getChannel();
	}

	@Override
	public BusID getBusType() {
		return BusID.FLEX_RAY;
	}

	// =======================================
	// Logic on the JiBX data model to support

	List<Position> getRawPositionList() {
		List<Position> retVal = new ArrayList<Position>();
		// A FlexRayPduPositionField is stored as the PDU alternative; any other field is stored as
		// a plain FlexRay position.
		for (FlexRayPositionField position : getPositionList()) {
			Position p = new Position();
			// Resets which alternative the new Position holds before one of the setters below
			// picks it.
			p.clearPositionListSelect();
			if (position instanceof FlexRayPduPositionField) {
				p.setFlexRayPduPosition((FlexRayPduPositionField)position);
			} else {
				p.setFlexRayPosition(position);
			}
			retVal.add(p);
		}
		return retVal;
	}

	// JiBX data model accessors
	void setRawPositionList(List<Position> list) {
		// Clears the current list in place and refills it in input order; a Position with neither
		// alternative set is skipped.
		getSignal().getPositionFields().clear();
		for(Position p : list) {
			if (p.ifFlexRayPosition()) {
				getSignal().getPositionFields().add(p.getFlexRayPosition());
			} else if (p.ifFlexRayPduPosition()) {
				getSignal().getPositionFields().add(p.getFlexRayPduPosition());
			}
		}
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
		return valueDescriptionTable!=null;
	}

	public boolean isUpdateBitAvailable() {
		return updateBitAvailable;
	}
	public void setUpdateBitAvailable(boolean updateBitAvailable) {
		this.updateBitAvailable = updateBitAvailable;
	}

	@Deprecated
	public Integer getUpdateBit() {
		return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getUpdateBit();
	}

	@Deprecated
	public void setUpdateBit(Integer updateBit) {
		signal.getFirstPositionField(FlexRayPositionField.createDefault()).setUpdateBit(updateBit);
	}

	// =========================================
	// Conversion methods to pure DB signals
	public static DBSignalConfigEntry<FlexRayDBSignal> createFromFlexRaySignal(FlexRaySignal flexRaySignal) {
		// Builds a FlexRayDBSignal from the model signal and wraps it in a config entry keyed by
		// the signal's channel.
		FlexRayDBSignal signalEntry = new FlexRayDBSignal();

		signalEntry.setPositionList(flexRaySignal.getPositionList());
		// Byte order must be set on the Signal; any value other than LITTLE_ENDIAN becomes big
		// endian here.
		signalEntry.setByteOrderLE(flexRaySignal.getSignal().getByteOrder().equals(SignalByteOrder.LITTLE_ENDIAN));
		signalEntry.setOffset(flexRaySignal.getSignal().getOffset());
		signalEntry.setScale(flexRaySignal.getSignal().getScale());
		signalEntry.setName(flexRaySignal.getSignal().getName());
		signalEntry.setUnit(flexRaySignal.getSignal().getUnit());
		signalEntry.setLength(flexRaySignal.getSignal().getBits());
		if (flexRaySignal.hasValueDescriptionTable()) {
			// The slot comes from the deprecated getSlot, i.e. from the first position field;
			// getSignal has already run above, so the signal field is set by now.
			signalEntry.setValueTable(
					DBValueDescTable.createValueDescTable(
							flexRaySignal.getValueDescriptionTable().getEntryList(),
							flexRaySignal.getSlot(),
							flexRaySignal.getSignal().getName()));
		}

		// Unknown value types fall back to SIGNED.
		switch (flexRaySignal.getSignal().getValueType()) {
			case DOUBLE: signalEntry.setValueType(ValueType.IEEE_DOUBLE); break;
			case FLOAT: signalEntry.setValueType(ValueType.IEEE_FLOAT); break;
			case SIGNED: signalEntry.setValueType(ValueType.SIGNED); break;
			case UNSIGNED: signalEntry.setValueType(ValueType.UNSIGNED); break;
			default: signalEntry.setValueType(ValueType.SIGNED);
		}

		signalEntry.setUpdateBitAvailable(flexRaySignal.isUpdateBitAvailable());

		// Create the generic signal entry
		DBSignalConfigEntry<FlexRayDBSignal> entry = new DBSignalConfigEntry<FlexRayDBSignal>(flexRaySignal.getSignal().getChannel(), signalEntry);
		// The id goes onto the config entry, not onto the FlexRayDBSignal.
		entry.setSignalId(flexRaySignal.getId());

		return entry;
	}

	public static FlexRaySignal createFromDBSignalEntry(DBSignalConfigEntry<FlexRayDBSignal> flexRayDBSignalEntry) {
		FlexRayDBSignal dbSignal = flexRayDBSignalEntry.getDBSignal();
		// The no-argument constructor leaves signal null; setPositionList below creates it through
		// getSignal.
		FlexRaySignal signal = new FlexRaySignal();
		signal.setId( flexRayDBSignalEntry.getSignalId());
		signal.setPositionList(dbSignal.getPositionList());
		if (dbSignal.isByteOrderLE()) {
			signal.getSignal().setByteOrder(SignalByteOrder.LITTLE_ENDIAN);
		} else {
			signal.getSignal().setByteOrder(SignalByteOrder.BIG_ENDIAN);
		}
		signal.getSignal().setOffset(dbSignal.getOffset());
		signal.getSignal().setScale(dbSignal.getScale());
		signal.getSignal().setName(dbSignal.getName());
		signal.getSignal().setUnit(dbSignal.getUnit());
		signal.getSignal().setChannel((byte)flexRayDBSignalEntry.getChannel());
		// The cast keeps only the low byte, so a length of 200 is stored as -56; the channel above
		// is narrowed the same way.
		signal.getSignal().setBits((byte)dbSignal.getLength());
		// Set even when the DB signal has no value table; what ValueDescriptionTable.create
		// returns then decides hasValueDescriptionTable.
		signal.setValueDescriptionTable(ValueDescriptionTable.create(flexRayDBSignalEntry.getDBSignal().getValueTable()));

		switch (dbSignal.getValueType()) {
			case SIGNED: signal.getSignal().setValueType(SignalValueType.SIGNED); break;
			case UNSIGNED: signal.getSignal().setValueType(SignalValueType.UNSIGNED); break;
			case IEEE_FLOAT: signal.getSignal().setValueType(SignalValueType.FLOAT); break;
			case IEEE_DOUBLE: signal.getSignal().setValueType(SignalValueType.DOUBLE); break;
			// Unlike the Ethernet conversion, an unknown value type throws here, with the enum
			// constant's name as message.
			default: throw new AssertionError(dbSignal.getValueType().name());
		}

		signal.setUpdateBitAvailable(dbSignal.isUpdateBitAvailable());

		return signal;
	}
	// ========================================
	// JiBX remapping
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory"+
			  									  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory"+
			  									  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory"+
			  									  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory"+
			  									  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory"+
			  									  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"+
			  									  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory"+
												  "|";
}

/*
 * Converts an Ethernet signal between the XML model, which keeps a generic Signal of Ethernet
 * position fields plus an id and an optional value description table, and the DBSignalConfigEntry
 * form used by the DB signal side. Position fields come as IPDU, SPDU, SOME/IP or plain Ethernet
 * fields, and the raw position accessors wrap them into Position choice objects for the JiBX
 * binding and unwrap them again. The two static factories copy name, bit length, unit, scale,
 * offset, byte order, value type, channel and id in each direction. The Signal is created on first
 * access, so accessors also work after the no-argument constructor.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;
import de.braveto.bpng.client.log.global.BusID;

import java.util.ArrayList;
import java.util.List;

public class EthernetSignal implements BusSignal<EthernetPositionField> {

	/**
	 * Null after the no-argument constructor until getSignal or setSignal runs; all accessors
	 * except setSignal go through getSignal.
	 */
	private Signal<EthernetPositionField> signal;
	/**
	 * Null means the signal has no value table, which is what hasValueDescriptionTable tests.
	 */
	private ValueDescriptionTable valueDescriptionTable;
	private int id;
	/**
	 * Plain container name, computed on the first non-HTML getContainerName call and kept
	 * afterwards; setPositionList, setSignal and setRawPositionList do not clear it.
	 */
	private String containerName;

	/**
	 * Leaves id at 0 and signal null; getSignal creates the Signal on demand.
	 */
	public EthernetSignal() {}

	public EthernetSignal(int id) {
		signal = new Signal<EthernetPositionField>();
		this.id = id;
	}

	@Override
	public Signal getSignal() {
		if (signal == null) {
			signal = new Signal<EthernetPositionField>();
		}
		return signal;
	}

	public void setSignal(Signal signal) {
		this.signal = signal;
	}

	/**
	 * Replaces the position field list held by the Signal, creating the Signal first if needed.
	 */
	public void setPositionList(List<EthernetPositionField> list) {
		getSignal().setPositionFields(list);
	}

	@Override
	public ValueDescriptionTable getValueDescriptionTable() {
		return valueDescriptionTable;
	}

	@Override
	public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
		this.valueDescriptionTable = valueDescriptionTable;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id){
		this.id = id;
	}

	public boolean hasValueDescriptionTable() {
		return valueDescriptionTable!=null;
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
			return EthernetDBSignal.generateHTMLContainerName(getSignal().getPositionFields());
		} else {
			if (containerName == null) {
				containerName = EthernetDBSignal.generateContainerName(getSignal().getPositionFields());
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
		return BusID.MII;
	}

	/**
	 * The space replacement runs over the whole key, so spaces in the message part or the signal
	 * name become underscores, e.g. a signal named "Wheel Speed" ends the key with
	 * "__Wheel_Speed".
	 */
	@Override
	public String getSignalKey() {
		// WETH.<channel ID>__<message names and VLAN IDs>__<signal name>
		return new StringBuilder("WETH.").append(getChannel()).append("__").append(EthernetPositionField.getMessageNameAndVlanIDs(getSignal().getPositionFields())).append("__").append(getSignal().getName()).toString().replace(' ', '_');
	}

	@Override
	public List<EthernetPositionField> getPositionList() {
		return getSignal().getPositionFields();
	}

	// =======================================
	// Logic on the JiBX data model to support

	List<Position> getRawPositionList() {
		// Wraps each position field in a Position, choosing the alternative by the field's runtime
		// type; a field that is none of the three listed subtypes is stored as a plain Ethernet
		// position.
		List<Position> retVal = new ArrayList<Position>();
		for (EthernetPositionField position : getPositionList()) {
			Position p = new Position();
			// Resets which alternative the new Position holds before one of the setters below
			// picks it.
			p.clearPositionListSelect();
			if (position instanceof EthernetIPDUPositionField) {
				p.setEthIPDUPosition((EthernetIPDUPositionField)position);
			} else
			if (position instanceof EthernetSPDUPositionField) {
				p.setEthSPDUPosition((EthernetSPDUPositionField)position);
			} else
			if (position instanceof EthernetSOMEIPPositionField) {
				p.setEthSomeIPPosition((EthernetSOMEIPPositionField)position);
			} else {
				p.setEthPosition(position);
			}
			retVal.add(p);
		}
		return retVal;
	}

	// JiBX data model accessors
	void setRawPositionList(List<Position> list) {
		// Clears the current list in place and refills it in input order; a Position with none of
		// the four alternatives set is skipped.
		getSignal().getPositionFields().clear();
		for(Position p : list) {
			if (p.ifEthPosition()) {
				getSignal().getPositionFields().add(p.getEthPosition());
			} else
			if (p.ifEthIPDUPosition()) {
				getSignal().getPositionFields().add(p.getEthIPDUPosition());
			} else
			if (p.ifEthSPDUPosition()) {
				getSignal().getPositionFields().add(p.getEthSPDUPosition());
			} else
			if (p.ifEthSomeIPPosition()) {
				getSignal().getPositionFields().add(p.getEthSomeIPPosition());
			}
		}
	}

	// =========================================
	// Conversion methods to pure DB signals
	public static DBSignalConfigEntry<EthernetDBSignal> createFromEthernetSignal(EthernetSignal ethernetSignal) {
		// Builds an EthernetDBSignal from the model signal and wraps it in a config entry keyed by
		// the signal's channel.
		EthernetDBSignal signalEntry = new EthernetDBSignal();

		signalEntry.setPositionList(ethernetSignal.getPositionList());
		// Byte order must be set on the Signal; any value other than LITTLE_ENDIAN becomes big
		// endian here.
		signalEntry.setByteOrderLE(ethernetSignal.getSignal().getByteOrder().equals(SignalByteOrder.LITTLE_ENDIAN));
		signalEntry.setName(ethernetSignal.getSignal().getName());
		signalEntry.setLength(ethernetSignal.getSignal().getBits());
		signalEntry.setUnit(ethernetSignal.getSignal().getUnit());
		signalEntry.setScale(ethernetSignal.getSignal().getScale());
		signalEntry.setOffset(ethernetSignal.getSignal().getOffset());
		if (ethernetSignal.hasValueDescriptionTable()) {
			// Passes -1 where the FlexRay conversion passes the slot of the first position field.
			signalEntry.setValueTable(DBValueDescTable.createValueDescTable(ethernetSignal.getValueDescriptionTable().getEntryList(), -1, ethernetSignal.getSignal().getName()));
		}

		// With no default branch, a value type outside these four leaves the DB signal's value
		// type as EthernetDBSignal initialises it.
		switch (ethernetSignal.getSignal().getValueType()) {
			case DOUBLE: signalEntry.setValueType(ValueType.IEEE_DOUBLE); break;
			case FLOAT: signalEntry.setValueType(ValueType.IEEE_FLOAT); break;
			case SIGNED: signalEntry.setValueType(ValueType.SIGNED); break;
			case UNSIGNED: signalEntry.setValueType(ValueType.UNSIGNED); break;
		}

		// Create the generic signal entry
		DBSignalConfigEntry<EthernetDBSignal> entry = new DBSignalConfigEntry<EthernetDBSignal>(ethernetSignal.getSignal().getChannel(), signalEntry);
		// The id goes onto the config entry, not onto the EthernetDBSignal.
		entry.setSignalId(ethernetSignal.getId());

		return entry;
	}

	public static EthernetSignal createFromDBSignalEntry(DBSignalConfigEntry<EthernetDBSignal> ethernetDBSignalEntry) {
		EthernetDBSignal dbSignal = ethernetDBSignalEntry.getDBSignal();
		// This constructor also creates the Signal, so the getSignal calls below all work on the
		// same instance.
		EthernetSignal signal = new EthernetSignal(ethernetDBSignalEntry.getSignalId());
		signal.setPositionList(dbSignal.getPositionList());
		signal.getSignal().setName(dbSignal.getName());
		signal.getSignal().setChannel((byte)ethernetDBSignalEntry.getChannel());
		// The cast keeps only the low byte, so a length of 200 is stored as -56; channel at the
		// line above is narrowed the same way.
		signal.getSignal().setBits((byte)dbSignal.getLength());
		signal.getSignal().setUnit(dbSignal.getUnit());
		signal.getSignal().setScale(dbSignal.getScale());
		signal.getSignal().setOffset(dbSignal.getOffset());
		signal.getSignal().setByteOrder(dbSignal.isByteOrderLE() ? SignalByteOrder.LITTLE_ENDIAN: SignalByteOrder.BIG_ENDIAN);
		// Starts the user-defined name equal to the DB name, so display and user-defined names
		// match until one is changed.
		signal.getSignal().setUserDefinedName(dbSignal.getName());

		// Set even when the DB signal has no value table; what ValueDescriptionTable.create
		// returns then decides hasValueDescriptionTable.
		signal.setValueDescriptionTable(ValueDescriptionTable.create(ethernetDBSignalEntry.getDBSignal().getValueTable()));

		// Unknown value types fall back to SIGNED here, whereas the FlexRay conversion throws for
		// them.
		switch (dbSignal.getValueType()) {
			case IEEE_DOUBLE: signal.getSignal().setValueType(SignalValueType.DOUBLE); break;
			case IEEE_FLOAT: signal.getSignal().setValueType(SignalValueType.FLOAT); break;
			case SIGNED: signal.getSignal().setValueType(SignalValueType.SIGNED); break;
			case UNSIGNED: signal.getSignal().setValueType(SignalValueType.UNSIGNED); break;
			default: signal.getSignal().setValueType(SignalValueType.SIGNED); break;
		}

		return signal;
	}

	// ========================================
	// JiBX remapping
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"+
												  "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory"+
												  "|";
}

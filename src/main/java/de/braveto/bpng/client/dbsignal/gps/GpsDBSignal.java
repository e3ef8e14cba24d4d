/*
 * Describes one GPS measurement quantity as a DBSignal, chosen by its GpsSignalNames constant and
 * tied to a single PseudoPositionField that holds its channel. The name drives the unit, value
 * type and localized description, each picked by a switch on the constant. Every other property
 * returns a fixed value: little endian, decimal format, zero length, offset and scale, no
 * multiplexing and no value table. Setters for format, precision and unit ignore their argument.
 * The name must be set, by constructor or setName, before any method that switches on it is
 * called.
 */
package de.braveto.bpng.client.dbsignal.gps;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Class to represent a DBSignal of the GPS bus
 */
public class GpsDBSignal implements DBSignal {

	/**
	 * Stays null after the default constructor until setName runs; getName, getUnit, getValueType
	 * and getDescription dereference it.
	 */
	private GpsSignalNames name = null;
	/**
	 * The only position a GPS signal has, so the position list, first field and last field all
	 * return this one object.
	 */
	private final PseudoPositionField positionField;

	/**
	 * Default Constructor
	 */
	public GpsDBSignal() {
		this.positionField = new PseudoPositionField();
	}

	/**
	 * Constructor, you have to specify a name
	 * 
	 * @param name the GPS signal name
	 */
	public GpsDBSignal(GpsSignalNames name) {
		this.name = name;
		this.positionField = new PseudoPositionField();
	}

	/**
	 * Copy constructor
	 */
	private GpsDBSignal(GpsDBSignal other) {
		this.name = other.name;
		// The copy gets its own position field carrying only the channel, so invalidating the copy
		// leaves the original's channel untouched; the enum name is shared as it is immutable.
		this.positionField = new PseudoPositionField();
		this.positionField.setChannel(other.getChannelID());
	}

	public final void setName(String name) {
		// The string passes through GpsSignalNames.convert, so callers supply the textual form
		// that convert accepts.
		this.name = GpsSignalNames.convert(name);
	}

	@Override
	public String getName() {
		return name.xmlValue();
	}

	@Override
	public int getChannelID() {
		return positionField.getChannel();
	}

	@Override
	public DBSignal getCopy() {
		return new GpsDBSignal(this);
	}

	@Override
	public List getPositionList() {
		// A one-element list that cannot be modified, so callers cannot add positions to a GPS
		// signal.
		return Collections.singletonList(positionField);
	}

	@Override
	public PositionField getFirstPositionField() {
		return positionField;
	}

	@Override
	public PositionField getLastPositionField() {
		return positionField;
	}

	@Override
	public boolean isByteOrderLE() {
		return true;
	}

	@Override
	public BusId getBusId() {
		return BusId.BUSID_GPS;
	}

	@Override
	public void setFormatType(FormatType type) {
		// unused
	}

	@Override
	public FormatType getFormatType() {
		return FormatType.DECIMAL;
	}

	@Override
	public void setNumPrecision(short numPrecision) {
		// unused
	}

	@Override
	public short getNumPrecision() {
		return 0;
	}

	@Override
	public String getEventElementString() {
		return "GPS";
	}

	@Override
	public boolean isManuallyDefined() {
		return false;
	}

	@Override
	public String getUnit() {
		// Latitude, longitude and course get the degree sign, altitude metres and speed km/h.
		switch (name) {
		case GPS_LATITUDE:
		case GPS_LONGITUDE:
		case GPS_COURSE:
			return "\u00b0";
		case GPS_ALTITUDE:
			return "m";
		case GPS_SPEED:
			return "km/h";
		}
		// Reached by time, date, satellites, status and any constant not listed above, which all
		// have no unit.
		return "";
	}

	@Override
	public void setUnit(String unit) {
		// unused
	}

	@Override
	public int getLength() {
		return 0;
	}

	@Override
	public BigInteger getMaxRawValue() {
		// With a length of 0 this yields 2^0 − 1 = 0.
		return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
	}

	@Override
	public void invalidateSignal() {
		// Marks the signal invalid by setting the position field's channel to -1.
		this.positionField.setChannel(-1);
	}

	@Override
	public String getContainerName(boolean html) {
		return "";
	}

	@Override
	public String getMessageNames() {
		return "";
	}

	@Override
	public String getSenderNames() {
		return "";
	}

	@Override
	public Long[] getIdentifiers() {
		// Always a one-element array holding the position field's identifier.
		Long[] retVal = new Long[1];
		retVal[0] = positionField.getIdentifier();

		return retVal;
	}

	@Override
	public double getOffset() {
		return 0;
	}

	@Override
	public double getScale() {
		return 0;
	}

	@Override
	public ValueType getValueType() {
		// Measured quantities are doubles, time, date and satellite count are unsigned integers,
		// and status is text.
		switch (name) {
		case GPS_LATITUDE:
		case GPS_LONGITUDE:
		case GPS_COURSE:
		case GPS_ALTITUDE:
		case GPS_SPEED:
			return ValueType.IEEE_DOUBLE;
		case GPS_TIME:
		case GPS_DATE:
		case GPS_SATELLITES:
			return ValueType.UNSIGNED;
		case GPS_STATUS:
			return ValueType.STRING;
		}
		// Only reached for a constant not covered above.
		return null;
	}

	@Override
	public long getMultiplexValue() {
		return 0;
	}

	@Override
	public boolean isMultiplexer() {
		return false;
	}

	@Override
	public boolean isMultiplexed() {
		return false;
	}

	@Override
	public DBValueDescTable getValueTable() {
		return null;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// unused
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// unused
	}

	public String getDescription() {
		// Each description comes from the localized bundle next to this class, under a key built
		// from the signal's name.
		switch (name) {
		case GPS_LATITUDE:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Latitude.desc");
		case GPS_LONGITUDE:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Longitude.desc");
		case GPS_COURSE:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Course.desc");
		case GPS_ALTITUDE:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Altitude.desc");
		case GPS_SPEED:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Speed.desc");
		case GPS_TIME:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Time.desc");
		case GPS_DATE:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Date.desc");
		case GPS_SATELLITES:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Satellites.desc");
		case GPS_STATUS:
			return NbBundle.getMessage(GpsDBSignal.class, "GpsDBSignal.Status.desc");

		}
		// Only reached for a constant without a bundle key above.
		return "";
	}
}

/*
 * Represents one GPS quantity, such as latitude or speed, as a database signal so that it fits the
 * same interface as bus signals. Nearly every property is fixed: the byte order is little endian,
 * the format is decimal, the length, offset, scale and precision are zero, and the setters for
 * format, precision and unit ignore their argument. Only the name and the channel of the single
 * pseudo position field vary. Unit, value type and description are derived from the name, which
 * must be set before any of them is called.
 */
package de.braveto.bpng.client.dbsignal.gps;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class GpsDBSignal implements DBSignal {

  /**
   * Null after the no-argument constructor until setName is called; while it is null, getName and
   * the switch-based getters throw a NullPointerException.
   */
  private GpsSignalNames name;
  /**
   * The only position field: it is the whole position list as well as the first and the last
   * field, and it holds the channel.
   */
  private final PseudoPositionField positionField;

  public GpsDBSignal(){
    this.name = null;
    this.positionField = new PseudoPositionField();
  }

  public GpsDBSignal(GpsSignalNames name){
    this.name = name;
    this.positionField = new PseudoPositionField();
  }

  /**
   * Used by getCopy: the copy keeps the name and channel but gets a fresh position field, so
   * invalidating the copy leaves the original's channel unchanged.
   */
  private GpsDBSignal(GpsDBSignal other){
    this.name = other.name;
    this.positionField = new PseudoPositionField();
    this.positionField.setChannel(other.getChannelID());
  }

  /**
   * The string is converted through GpsSignalNames.convert; what an unknown string yields depends
   * on that method.
   */
  public final void setName(String name){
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
    // Immutable one-element list holding the same field that getFirstPositionField and
    // getLastPositionField return.
    return Collections.singletonList(this.positionField);
  }

  @Override
  public PositionField getFirstPositionField() {
    return this.positionField;
  }

  @Override
  public PositionField getLastPositionField() {
    return this.positionField;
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
  public void setFormatType(FormatType type) {}

  @Override
  public FormatType getFormatType() {
    return FormatType.DECIMAL;
  }

  @Override
  public void setNumPrecision(short numPrecision) {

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
    // Angles are in degrees, altitude is in metres and speed is in km/h; time, date, satellites
    // and status have no unit and give an empty string.
    switch(this.name){
      case GPS_LATITUDE:
      case GPS_LONGITUDE:
      case GPS_COURSE:
        return "°";
      case GPS_ALTITUDE:
        return "m";
      case GPS_SPEED:
        return "km/h";
      default: return "";
    }
  }

  @Override
  public void setUnit(String unit) {

  }

  @Override
  public int getLength() {
    return 0;
  }

  @Override
  public BigInteger getMaxRawValue() {
    // Computes 2^length - 1; with the fixed length of 0 this is 1 - 1 = 0.
    return BigInteger.valueOf(2).pow(this.getLength()).subtract(BigInteger.ONE);
  }

  @Override
  public void invalidateSignal() {
    // Marks the signal invalid by setting the channel to -1, which getChannelID then returns.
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
  public Integer[] getIdentifiers() {
    // Always exactly one identifier, taken from the pseudo position field.
    Integer[] retVal = new Integer[1];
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
    // The five measured quantities are doubles, time, date and satellite count are unsigned, and
    // status is a string; any other name yields null.
    switch (this.name) {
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
      default: return null;
    }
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

  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {

  }

  public String getDescription() {
    // Each name maps to its own resource-bundle key; a name without a case here gives an empty
    // description.
    switch (this.name) {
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
      default:
        return "";
    }
  }
}

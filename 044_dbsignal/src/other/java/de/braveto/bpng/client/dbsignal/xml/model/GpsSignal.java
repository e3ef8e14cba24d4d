/*
 * Models one GPS signal for the XML signal database, wrapping a Signal that is created on first
 * use. The GPS name is stored in the Signal as the xmlValue of a GpsSignalNames constant and
 * turned back into a constant by getName. The signal key and display name are both that stored
 * string. It reports bus type GPS, has no container name and no value description table.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import java.util.List;

/**
 * GPS Signal object
 */
public class GpsSignal implements BusSignal {

  private Signal signal;
  private int id;
  // binding factories covering this class, looked up by name by the JiBX runtime
  public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";


  public GpsSignal() {
    // default constructor
  }

  public GpsSignal(GpsSignalNames name) {
    setName(name);
  }

  /**
   * Final, so a subclass cannot override it while the constructor calls it.
   */
  public final void setName(GpsSignalNames name) {
    getSignal().setName(name.xmlValue());
  }

  /**
   * Converts the stored name string back through GpsSignalNames.convert.
   */
  public GpsSignalNames getName() {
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
  public void setId(int id) {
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

  /**
   * The key is just the stored name, with no channel or message parts.
   */
  @Override
  public String getSignalKey() {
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

  /**
   * Always null; the setter below ignores its argument, so a table cannot be attached.
   */
  @Override
  public ValueDescriptionTable getValueDescriptionTable() {
    return null;
  }

  @Override
  public void setValueDescriptionTable(ValueDescriptionTable valueDescriptionTable) {
  }

  @Override
  public List getPositionList() {
    return getSignal().getPositionFields();
  }

}

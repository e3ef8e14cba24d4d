/*
 * Models one FlexRay bus signal for the XML signal database, wrapping a generic Signal of
 * FlexRayPositionField with an id, a cached container name, an optional value description table
 * and an update-bit flag. Most accessors go through getSignal, which creates the wrapped Signal on
 * first use. The two static methods convert between this model and a DBSignalConfigEntry holding a
 * FlexRayDBSignal, copying byte order, scaling, name, unit, length, channel, value type and value
 * table. The deprecated single-value accessors read and write only the first position field.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;

import java.text.MessageFormat;
import java.util.List;

public class FlexRaySignal implements BusSignal {

  /**
   * Holds name, scaling, byte order, channel and the position list; may be null until getSignal or
   * the int constructor creates it.
   */
  private Signal<FlexRayPositionField> signal;
  private int id;
  /**
   * Cache for the plain container name, filled on the first getContainerName(false) call.
   */
  private String containerName;
  /**
   * Null means the signal has no value table, which is what hasValueDescriptionTable tests.
   */
  private ValueDescriptionTable valueDescriptionTable;
  private boolean updateBitAvailable;
  // binding factories covering this class, looked up by name by the JiBX runtime
  public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v02Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v03Factory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_bindingFactory|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

  /**
   * Leaves the signal null; it is created when getSignal is first called.
   */
  public FlexRaySignal() {
  }

  public FlexRaySignal(int id) {
    this.id = id;
    this.signal = new Signal<FlexRayPositionField>();
  }

  /**
   * Fills the pattern with channel, the messages of the position fields and the name, then turns
   * spaces into underscores, so channel 1, messages "M" and name "Speed Signal" give
   * "WFLEXRAY.1__M__Speed_Signal".
   */
  @Override
  public String getSignalKey() {
    String signalKey = MessageFormat.format("WFLEXRAY.{0}__{1}__{2}",
      getChannel(),
      PositionField.getMessages(getSignal().getPositionFields()),
      getSignal().getName());
    return signalKey.replace(' ', '_');
  }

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

  public void setPositionList(List<FlexRayPositionField> positionList) {
    getSignal().setPositionFields(positionList);
  }

  /**
   * Uses the signal field directly, not getSignal, so the signal must already be set; a freshly
   * created default field is passed to getFirstPositionField. The other deprecated accessors below
   * work the same way.
   */
  @Deprecated
  public byte getBaseCycle() {
    return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getBaseCycle();
  }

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
    signal.getFirstPositionField(FlexRayPositionField.createDefault()).setSlot(slot);
  }

  @Deprecated
  public FlexRayType getFlexRayType() {
    return signal.getFirstPositionField(FlexRayPositionField.createDefault()).getFlexRayType();
  }

  @Deprecated
  public void setFlexRayType(FlexRayType flexRayType) {
    signal.getFirstPositionField(FlexRayPositionField.createDefault()).setFlexRayType(flexRayType);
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
  public void setUserDefinedName(String userDefinedName) {
    getSignal().setUserDefinedName(userDefinedName);
  }

  /**
   * The HTML form is rebuilt on every call, while the plain form is computed once and cached, so
   * it does not follow later changes to the position list.
   */
  @Override
  public String getContainerName(boolean html) {
    if (html) {
      return FlexRayDBSignal.generateHTMLContainerName(getSignal().getPositionFields());
    }
    if (containerName == null) {
      containerName = FlexRayDBSignal.generateContainerName(getSignal().getPositionFields());
    }
    return containerName;
  }

  @Override
  public byte getChannel() {
    return getSignal().getChannel();
  }

  @Override
  public BusID getBusType() {
    return BusID.FLEX_RAY;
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
    return valueDescriptionTable != null;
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

  /**
   * Builds the runtime entry from this model; the entry's channel comes from the wrapped signal
   * and its signal id from this object's id.
   */
  public static DBSignalConfigEntry<FlexRayDBSignal> createFromFlexRaySignal(FlexRaySignal flexRaySignal) {
    FlexRayDBSignal signalEntry = new FlexRayDBSignal();

    signalEntry.setPositionList(flexRaySignal.getPositionList());
    // The entry only stores a little-endian flag, so any byte order other than LITTLE_ENDIAN
    // becomes false.
    signalEntry.setByteOrderLE(flexRaySignal.getSignal().getByteOrder().equals(SignalByteOrder.LITTLE_ENDIAN));
    signalEntry.setOffset(flexRaySignal.getSignal().getOffset());
    signalEntry.setScale(flexRaySignal.getSignal().getScale());
    signalEntry.setName(flexRaySignal.getSignal().getName());
    signalEntry.setUnit(flexRaySignal.getSignal().getUnit());
    signalEntry.setLength(flexRaySignal.getSignal().getBits());

    if (flexRaySignal.hasValueDescriptionTable()) {
      // The value table is built from this model's table together with the slot of the first
      // position field and the signal name.
      signalEntry.setValueTable(
        DBValueDescTable.createValueDescTable(flexRaySignal.getValueDescriptionTable(),
          flexRaySignal.getSlot(), flexRaySignal.getSignal().getName()));
    }

    switch (flexRaySignal.getSignal().getValueType()) {
      case SIGNED:
        signalEntry.setValueType(ValueType.SIGNED);
        break;
      case UNSIGNED:
        signalEntry.setValueType(ValueType.UNSIGNED);
        break;
      case FLOAT:
        signalEntry.setValueType(ValueType.IEEE_FLOAT);
        break;
      case DOUBLE:
        signalEntry.setValueType(ValueType.IEEE_DOUBLE);
        break;
      // Any value type not listed above falls back to SIGNED.
      default:
        signalEntry.setValueType(ValueType.SIGNED);
    }

    signalEntry.setUpdateBitAvailable(flexRaySignal.isUpdateBitAvailable());

    DBSignalConfigEntry<FlexRayDBSignal> entry = new DBSignalConfigEntry<FlexRayDBSignal>(
      flexRaySignal.getSignal().getChannel(),
      signalEntry);
    entry.setSignalId(flexRaySignal.getId());
    return entry;
  }

  /**
   * Reverse of createFromFlexRaySignal; the new object is created with the no-arg constructor, so
   * its Signal comes from getSignal on first use.
   */
  public static FlexRaySignal createFromDBSignalEntry(DBSignalConfigEntry<FlexRayDBSignal> flexRayDBSignalEntry) {
    FlexRayDBSignal dbSignal = flexRayDBSignalEntry.getDBSignal();

    FlexRaySignal signal = new FlexRaySignal();

    signal.setId(flexRayDBSignalEntry.getSignalId());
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
    // Channel and length are narrowed to byte, so values above 127 wrap, e.g. a length of 300 is
    // stored as 44.
    signal.getSignal().setChannel((byte) flexRayDBSignalEntry.getChannel());
    signal.getSignal().setBits((byte) dbSignal.getLength());

    // The table is always set from the entry's value table, whether or not one is present.
    signal.setValueDescriptionTable(ValueDescriptionTable.create(flexRayDBSignalEntry.getDBSignal().getValueTable()));

    switch (dbSignal.getValueType()) {
      case SIGNED:
        signal.getSignal().setValueType(SignalValueType.SIGNED);
        break;
      case UNSIGNED:
        signal.getSignal().setValueType(SignalValueType.UNSIGNED);
        break;
      case IEEE_FLOAT:
        signal.getSignal().setValueType(SignalValueType.FLOAT);
        break;
      case IEEE_DOUBLE:
        signal.getSignal().setValueType(SignalValueType.DOUBLE);
        break;
      // A value type not handled here stops conversion with an AssertionError naming that type.
      default:
        throw new AssertionError(dbSignal.getValueType().name());
    }

    signal.setUpdateBitAvailable(dbSignal.isUpdateBitAvailable());
    return signal;
  }
}

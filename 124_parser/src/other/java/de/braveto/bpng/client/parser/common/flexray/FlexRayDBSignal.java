/*
 * Holds one FlexRay signal definition: its slot, cycle timing, scaling, display format and the
 * frame and sender it belongs to. Slot ID, FlexRay type, base cycle, cycle repetition and both
 * update-bit fields notify property change listeners when set; the other setters assign silently.
 * A signal can be copied field by field or refreshed from another signal. It maps the shared
 * signal interface onto FlexRay terms: the slot ID serves as the ID, the short name as the name,
 * and a missing frame name marks a manually defined signal.
 */
package de.braveto.bpng.client.parser.common.flexray;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.StandardDBSignal;
import de.braveto.bpng.client.app.util.ValueType;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;

import org.openide.util.NbBundle;

public class FlexRayDBSignal extends StandardDBSignal implements FlexRayCommunication {

  public static final String PROP_FLEXRAY_TYPE = "flexRayType";
  public static final String PROP_UPDATE_BIT_AVAILABLE = "updateBitAvailable";
  public static final String PROP_UPDATE_BIT = "updateBit";
  public static final String PROP_FLEXRAY_CYCLE_REPETITION = "cycleRepetition";
  public static final String PROP_FLEXRAY_BASE_CYCLE = "baseCycle";

  /**
   * Measured in bits: 254 bytes times 8 gives 2032.
   */
  private static final int maxPayloadSize = 254 * 8;

  public static int getMaxPayloadSize()
  {
    return maxPayloadSize;
  }

  public enum FlexRayType {

    STATIC,
    DYNAMIC;
  };
  public static String PROP_SHORT_NAME = "shortName";
  public static String PROP_SENDER_NAME = "senderName";
  public static String PROP_FRAME_NAME = "frameName";
  /**
   * Null until set, and getMaxSlotId treats null like STATIC.
   */
  private FlexRayType flexRayType;
  
  private byte baseCycle;
  
  /**
   * May stay null here, because getCycleRepetition fills in a default lazily.
   */
  private CycleRepetition cycleRepetition;
  
  private int slotId;
  private String shortName;
  private ValueType valueType = ValueType.UNSIGNED;
  private String unit;
  private double scale = 1;
  private double offset = 0;
  private String senderName;
  /**
   * -1 means the signal has not been assigned to a channel yet.
   */
  private int channelID = -1;
  private String frameName;
  private FormatType formatType;
  private short numPrecision;
  private DBValueDescTable valueTable;
  private boolean updateBitAvailable = false;
  private int updateBit;

  /**
   * The channel ID is not copied, so the copy starts at -1, and the value table reference is
   * shared with the source rather than duplicated.
   */
  public FlexRayDBSignal(FlexRayDBSignal other)
  {
    super(other);
    this.flexRayType = other.flexRayType;
    this.baseCycle = other.baseCycle;
    this.cycleRepetition = other.cycleRepetition;
    this.slotId = other.slotId;
    this.shortName = other.shortName;
    this.valueType = other.valueType;
    this.unit = other.unit;
    this.scale = other.scale;
    this.offset = other.offset;
    this.senderName = other.senderName;
    this.frameName = other.frameName;
    this.formatType = other.formatType;
    this.numPrecision = other.numPrecision;
    this.valueTable = other.valueTable;
    this.updateBitAvailable = other.updateBitAvailable;
    this.updateBit = other.updateBit;
  }

  /**
   * A new signal shows its values as decimals with zero digits of precision.
   */
  public FlexRayDBSignal()
  {
    formatType = FormatType.DECIMAL;
    numPrecision = 0;
  }
  
  //The properties from the class StandardDBSignal are updated as well.
  public void updateSignal( FlexRayDBSignal sig )
  {
    // The value table is not taken from the source signal, and only the setters that fire events
    // notify listeners during this update.
    setBaseCycle(sig.getBaseCycle());
    setChannelID(sig.getChannelID());
    setCycleRepetition(sig.getCycleRepetition());
    setFlexRayType(sig.getFlexRayType());
    setFormatType(sig.getFormatType());
    setFrameName(sig.getFrameName());
    setLength(sig.getLength());
    setNumPrecision(sig.getNumPrecision());
    setOffset(sig.getOffset());
    setScale(sig.getScale());
    setSenderName(sig.getSenderName());
    setShortName(sig.getShortName());
    setSlotId(sig.getSlotId());
    setStartBit(sig.getStartBit());
    setByteOrderLE(sig.isByteOrderLE());
    setUnit(sig.getUnit());
    setValueType(sig.getValueType());
    setUpdateBitAvailable( sig.isUpdateBitAvailable() );
    setUpdateBit( sig.getUpdateBit() );
  }
  
  public FlexRayType getFlexRayType()
  {
    return flexRayType;
  }

  public void setFlexRayType(final FlexRayType flexRayType)
  {
    FlexRayType oldValue = this.flexRayType;
    this.flexRayType = flexRayType;
    pcs.firePropertyChange(PROP_FLEXRAY_TYPE, oldValue, this.flexRayType);
  }
  
  public byte getBaseCycle()
  {
    return baseCycle;
  }

  public void setBaseCycle(final byte baseCycle)
  {
    byte oldValue = this.baseCycle;
    this.baseCycle = baseCycle;
    pcs.firePropertyChange(PROP_FLEXRAY_BASE_CYCLE, oldValue, this.baseCycle);
  }

  /**
   * Writes the default CYCLE_REPETITION_1 into the field the first time it is read while unset,
   * without firing a change event, so this getter never returns null.
   */
  public CycleRepetition getCycleRepetition()
  {
    if (cycleRepetition == null)
    {
      cycleRepetition = CycleRepetition.CYCLE_REPETITION_1;
    }
    return cycleRepetition;
  }

  public void setCycleRepetition(final CycleRepetition cycleRepetition)
  {
    CycleRepetition oldValue = this.cycleRepetition;
    // The old value passed to listeners is the raw field, which can be null even though the getter
    // would have reported the default.
    this.cycleRepetition = cycleRepetition;
    pcs.firePropertyChange(PROP_FLEXRAY_CYCLE_REPETITION, oldValue, this.cycleRepetition);
  }
  
  @Override
  public int getSlotId()
  {
    return slotId;
  }

  @Override
  public void setSlotId(final int slotId)
  {
    int oldValue = this.slotId;
    this.slotId = slotId;
    pcs.firePropertyChange(PROP_SLOT_ID, oldValue, this.slotId);
  }

  /**
   * DYNAMIC signals allow slots up to 2047; STATIC signals and signals with no type set allow up
   * to 1023.
   */
  public int getMaxSlotId()
  {
    return FlexRayType.DYNAMIC == flexRayType ? 2047 : 1023;
  }

  public String getShortName()
  {
    return shortName;
  }

  public void setShortName(final String shortName)
  {
    this.shortName = shortName;
  }

  public ValueType getValueType()
  {
    return valueType;
  }

  public void setValueType(final ValueType valueType)
  {
    this.valueType = valueType;
  }

  public String getUnit()
  {
    // A missing unit is reported as an empty string, so callers can show it without a null check.
    if (unit == null) {
      return "";
    }
    return unit;
  }

  public void setUnit(final String unit)
  {
    this.unit = unit;
  }

  public double getScale()
  {
    return scale;
  }

  public void setScale(final double scale)
  {
    this.scale = scale;
  }

  public double getOffset()
  {
    return offset;
  }

  public void setOffset(final double offset)
  {
    this.offset = offset;
  }

  /**
   * Package-private, so only this package sets it, for example FlexRayDBFrame when a signal is
   * added or its channel changes.
   */
  void setChannelID(final int channelID)
  {
    this.channelID = channelID;
  }

  public int getChannelID()
  {
    return channelID;
  }

  public String getSenderName()
  {
    return senderName;
  }

  public void setSenderName(final String senderName)
  {
    this.senderName = senderName;
  }

  public String getFrameName()
  {
    // When no frame name is set, a localized placeholder text is returned, and isManuallyDefined
    // depends on this.
    if (frameName != null) {
      return this.frameName;
    }
    return NbBundle.getMessage(FlexRayDBSignal.class, "FlexRayDBSignal.emptyItem.text");
  }

  public void setFrameName(final String frameName)
  {
    this.frameName = frameName;
  }

  public FormatType getFormatType()
  {
    return formatType;
  }

  public void setFormatType(final FormatType formatType)
  {
    this.formatType = formatType;
  }

  public short getNumPrecision()
  {
    return numPrecision;
  }

  public void setNumPrecision(final short numPrecision)
  {
    this.numPrecision = numPrecision;
  }

  /**
   * A signal may span at most 64 bits.
   */
  public int getMaxLength()
  {
    return 64;
  }

  @Override
  protected int getDisplayMessageStartByte()
  {
    return getStartByte();
  }

  @Override
  protected int getDisplayMessageEndByte()
  {
    return getEndByte();
  }

  public DBSignal getCopy()
  {
    return new FlexRayDBSignal(this);
  }

  @Override
  public Channel.BusId getBusId() {
    return Channel.BusId.BUSID_FLEXRAY;
  }

  /**
   * The slot ID doubles as the generic signal ID.
   */
  @Override
  public int getId() {
    return getSlotId();
  }

  @Override
  public String getName() {
    return getShortName();
  }

  @Override
  public String getEventElementString() {
    return "FLEXRAY";
  }
  
  @Override
  public boolean isManuallyDefined() {
    // True when no frame name is set, and also when a frame's name happens to equal the
    // placeholder text exactly.
    return NbBundle.getMessage(FlexRayDBSignal.class, "FlexRayDBSignal.emptyItem.text").equals(getFrameName());
  }
  
  @Override
  public String getParentMessageName() {
    return getFrameName();
  }

  @Override
  public BigInteger getMaxRawValue() {
    // Computes 2^length - 1: a length of 8 gives 255, and a length of 0 gives 0.
    return BigInteger.valueOf(2).pow(this.getLength()).subtract( BigInteger.ONE );
  }
  
  @Override
  public void invalidateSignal() {
    // A slot ID of -1 marks the signal as invalid, and listeners are notified of the change.
    setSlotId(-1);
  }

  public DBValueDescTable getValueTable()
  {
    return valueTable;
  }

  public void setValueTable(DBValueDescTable vDTable)
  {
    this.valueTable = vDTable;
  }

  public boolean isUpdateBitAvailable() {
    return updateBitAvailable;
  }

  public void setUpdateBitAvailable(boolean updateBitAvailable) {
    boolean oldValue = this.updateBitAvailable;
    this.updateBitAvailable = updateBitAvailable;
    pcs.firePropertyChange(PROP_UPDATE_BIT_AVAILABLE, oldValue, this.updateBitAvailable);
  }

  public int getUpdateBit() {
    return updateBit;
  }

  public void setUpdateBit(int updateBit) {
    int oldValue = this.updateBit;
    this.updateBit = updateBit;
    pcs.firePropertyChange(PROP_UPDATE_BIT, oldValue, this.updateBit);
  }
  
  @Override
  public void addPropertyChangeListener( PropertyChangeListener listener )
  {
    pcs.addPropertyChangeListener( listener );
  }

  @Override
  public void removePropertyChangeListener( PropertyChangeListener listener )
  {
    pcs.removePropertyChangeListener( listener );
  }

}

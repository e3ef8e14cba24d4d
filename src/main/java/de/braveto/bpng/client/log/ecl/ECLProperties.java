/*
 * Describes the single ECL channel as a bean whose identity is fixed: channel id and node index 0,
 * name "ECL", TSL offset 1, mapping id -1 and no mapping, with the matching setters left empty so
 * these values cannot change. Only the active flag, node class, container id, node-class range,
 * coupled item and the WakeSettings object hold state. Wake-up and keep-awake settings go through
 * the WakeSettings object, while the per-channel wake and keep-awake flags throw
 * UnsupportedOperationException and isWakeable and isKeepAwakable report false. The active and
 * node class setters notify listeners added through addPropertyChangeListener.
 */
package de.braveto.bpng.client.log.ecl;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.CoupledItem;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeSettings;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;

public class ECLProperties extends ConfigPropertiesBase implements ECLChannel {

  /**
   * Starts at 4294967295L, the one value DOChannelProperties.isBusSpecChannel treats as not
   * bus-specific.
   */
  private long containerID = 4294967295L;
  /**
   * Built from 0 and 20; setEclNodeClass stores any value, and the range is only held here for
   * callers to read.
   */
  private TMRange<Integer> eclNodeClassRange = new TMRange<>(0,20);
  /**
   * Active by default, while DOChannelProperties starts inactive.
   */
  private boolean active = true;
  private int eclNodeClass = 0;
  /**
   * Created once in the constructor and never replaced, so setKeepAwakeConfig and setWakeupConfig
   * write into the same object that getWakeSettings returns.
   */
  private final WakeSettings wakeSettings;
  private CoupledItem coupledItem;
  private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  public ECLProperties() {
    this.wakeSettings = new WakeSettings();
  }
  
  @Override
  public int getChannelID() {
    return 0;
  }

  @Override
  public boolean isActive() {
    return this.active;
  }

  public final void setActive(final boolean enableECL) {
    final boolean oldVal = this.active;
    this.active = enableECL;
    // PropertyChangeSupport fires "active" only when the value actually changes.
    pcs.firePropertyChange("active", oldVal, this.active);
  }

  @Override
  public String getName() {
    return "ECL";
  }

  /**
   * @return the eclNodeClass
   */
  @Override
  public int getEclNodeClass() {
    return eclNodeClass;
  }

  /**
   * @param eclNodeClass the eclNodeClass to set
   */
  public final void setEclNodeClass(final int eclNodeClass) {
    final int oldValue = this.eclNodeClass;
    this.eclNodeClass = eclNodeClass;
    this.pcs.firePropertyChange("eclNodeClass", oldValue, this.eclNodeClass);
  }

  public TMRange<Integer> getEclNodeClassRange() {
    return eclNodeClassRange;
  }

  public final void setEclNodeClassRange(final TMRange<Integer> eclNodeClassRange) {
    // Stored as given, without a property change event.
    this.eclNodeClassRange = eclNodeClassRange;
  }

  public void setKeepAwakeConfig(final String keepAwakeChannelIds, final boolean keepAwakeActive) {
    wakeSettings.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
  }

  public void setWakeupConfig(final String wakeupChannelIds, final boolean wakeupActive) {
    wakeSettings.setWakeUpConfig(wakeupChannelIds, wakeupActive);
  }

  public void setContainerID(final long containerID) {
    this.containerID = containerID;
  }

  @Override
  public long getContainerID() {
    return containerID;
  }

  public boolean isBusSpecChannel() {
    return false;
  }

  public int getNodeIndex() {
    return 0;
  }

  @Override
  public WakeSettings getWakeSettings() {
    return wakeSettings;
  }

  public CoupledItem getCoupledItem() {
    return coupledItem;
  }

  public void setCoupledItem(final CoupledItem coupledChannel) {
    this.coupledItem = coupledChannel;
  }

  public boolean isCoupled() {
    // A non-null item marks the channel as coupled; setCoupledItem(null) uncouples it.
    return coupledItem != null;
  }

  @Override
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    if (pcs != null) {
      pcs.addPropertyChangeListener(listener);
    }
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    this.pcs.removePropertyChangeListener(listener);
  }

  public boolean isWakeable() {
    return false;
  }

  public void setWakeUp(final boolean wakeUp) {
    // Callers must check isWakeable first, which is always false here.
    throw new UnsupportedOperationException("Unexcpeted method call.");
  }

  public boolean isWakeUp() {
    throw new UnsupportedOperationException("Unexcpeted method call.");
  }

  public List<String> getChannels() {
    // One-element list built from the inherited createName(false, false).
    return Collections.singletonList(createName(false, false));
  }

  public boolean isKeepAwakable() {
    return false;
  }

  public void setKeepAwake(final boolean keepAwake) {
    throw new UnsupportedOperationException("Unexcpeted method call.");
  }

  public boolean isKeepAwake() {
    throw new UnsupportedOperationException("Unexcpeted method call.");
  }

  /**
   * Left empty because getName always returns "ECL".
   */
  public void setName(final String name) {
  }

  @Override
  public int getTslOffset() {
    return 1;
  }

  /**
   * Left empty, so getTslOffset stays 1 and getNodeIndex stays 0.
   */
  public void setTslOffset(final int offset) {
  }

  @Override
  public int getMappingChannelID() {
    return -1;
  }

  public void setMappingChannelID(final int id) {
  }

  @Override
  public boolean isMappingActive() {
    return false;
  }

  /**
   * Ignores both arguments, so isMappingActive stays false and no event fires.
   */
  public void setMappingActive(final boolean active, boolean firePC) {
  }

  /**
   * Lets subclasses fire their own property change events to the same listeners.
   */
  protected PropertyChangeSupport getPcs() {
    return this.pcs;
  }
}

/*
 * Holds the settings of one wake-up line channel: whether it is active, its name, amplitude,
 * duration, pause duration, pulse count and record flag, plus a TSL offset from which its node
 * index is derived. Initial values come from a defaults object, which also supplies every unit and
 * allowed range. Each value setter reports the change through a PropertyChangeSupport so bound UI
 * fields follow it. The mapping part of the channel interface gives fixed answers, and the
 * record-own-pulse flag is set from outside according to the config version.
 */
package de.braveto.bpng.client.log.wakeupline.model;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Configuration for a wake up pulse.
 */
public class WakeImpulseConfig extends ConfigPropertiesBase implements WakeUpLineChannel {

    /**
     * The field initializer runs before the constructor body, so the setActive call there can
     * already fire events; being transient, the field is left out of Java serialization.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int channelID;
    private boolean active;
    private String name;
    private short amplitude;
    private short duration;
    private short pauseDuration;
    private byte count;
    private boolean record;
    private int tslOffset;

    private boolean recordOwnPulseSupported;

    /**
     * Source of all unit and range getters; replaced through setDefaults after loading.
     */
    private WakeUpLineConfigurationDefaults defaults;

    /**
     * Pipe-delimited list of the JiBX binding factories for this class, one for each binding name
     * returned by the config feature (binding_01 and binding_02).
     */
    public static final String JiBX_bindingList = "|"
        + "de.braveto.bpng.client.log.wakeupline.JiBX_binding_01Factory"
        + "|de.braveto.bpng.client.log.wakeupline.JiBX_binding_02Factory|";

    /**
     * Uses channel 0, package ID -1 and a fresh defaults object.
     */
    public WakeImpulseConfig() {
        this(0, -1, new WakeUpLineConfigurationDefaults());
    }

    /**
     * Creates a configuration initialized from the given defaults.
     * @param channelId the ID of the wakeup line channel
     * @param packageId the ID of the package where the config was loaded from
     * @param defaults the defaults providing the initial values
     */
    public WakeImpulseConfig(int channelId, int packageId, WakeUpLineConfigurationDefaults defaults) {
        setPackageId(packageId);
        channelID = channelId;
        this.defaults = defaults;
        setActive(defaults.isActive());

        // The name is 1-based while the channel ID is 0-based: channel 0 becomes "WakeUpLine-1"
        // and channel 3 becomes "WakeUpLine-4".
        name = new StringBuilder(getChannelTypeName()).append("-").append(channelId + 1).toString();

        // Each numeric value starts at the lower bound of its range, narrowed to the field's type
        // with shortValue or byteValue.
        amplitude = defaults.getAmplitudeRange().getLowerBound().shortValue();
        duration = defaults.getDurationRange().getLowerBound().shortValue();
        pauseDuration = defaults.getPauseDurationRange().getLowerBound().shortValue();
        count = defaults.getCountRange().getLowerBound().byteValue();

        record = defaults.getRecord();

        // With an offset of 1, getNodeIndex maps channel 0 to node 1.
        tslOffset = 1;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Final, so the call from the constructor cannot run a subclass override.
     * PropertyChangeSupport fires nothing when the old and new values are equal.
     */
    @Override
    public final void setActive(boolean active) {
        boolean oldvalue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldvalue, this.active);
    }

    @Override
    public short getAmplitude() {
        return amplitude;
    }

    @Override
    public void setAmplitude(short amplitude) {
        short oldValue = this.amplitude;
        this.amplitude = amplitude;
        pcs.firePropertyChange("amplitude", oldValue, this.amplitude);
    }

    @Override
    public short getDuration() {
        return duration;
    }

    @Override
    public void setDuration(short duration) {
        short oldValue = this.duration;
        this.duration = duration;
        pcs.firePropertyChange("duration", oldValue, this.duration);
    }

    @Override
    public short getPauseDuration() {
        return pauseDuration;
    }

    @Override
    public void setPauseDuration(short pauseDuration) {
        short oldValue = this.pauseDuration;
        this.pauseDuration = pauseDuration;
        pcs.firePropertyChange("pauseDuration", oldValue, this.pauseDuration);
    }

    @Override
    public byte getCount() {
        return count;
    }

    /**
     * Like the other setters, count and record fire a property change event, so bound listeners
     * see these changes.
     */
    @Override
    public void setCount(byte count) {
        byte oldValue = this.count;
        this.count = count;
        pcs.firePropertyChange("count", oldValue, this.count);
    }

    @Override
    public boolean getRecord() {
        return record;
    }

    @Override
    public void setRecord(boolean record) {
        boolean oldValue = this.record;
        this.record = record;
        pcs.firePropertyChange("record", oldValue, this.record);
    }

    /**
     * All unit and range getters delegate to the defaults given to the constructor or to
     * setDefaults.
     */
    @Override
    public String getAmplitudeUnit() {
        return defaults.getAmplitudeUnit();
    }

    @Override
    public TMRange<Integer> getAmplitudeRange() {
        return defaults.getAmplitudeRange();
    }

    @Override
    public String getDurationUnit() {
        return defaults.getDurationUnit();
    }

    @Override
    public TMRange<Integer> getDurationRange() {
        return defaults.getDurationRange();
    }

    @Override
    public String getPauseDurationUnit() {
        return defaults.getPauseDurationUnit();
    }

    @Override
    public TMRange<Integer> getPauseDurationRange() {
        return defaults.getPauseDurationRange();
    }

    @Override
    public TMRange<Integer> getCountRange() {
        return defaults.getCountRange();
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    public final String getChannelTypeName() {
        return "WakeUpLine";
    }

    @Override
    public boolean isBusSpecChannel() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) { // pcs is not yet initialized while the superclass constructor runs
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * The TSL node index.
     * @return the node index
     */
    @Override
    public int getNodeIndex() {
        // Example: channel ID 2 with the default offset 1 gives node index 3, and after
        // setTslOffset(0) it gives 2.
        return channelID + tslOffset;
    }

    /**
     * The TSLOffset.
     * @return the tslOffset
     */
    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Set the TSLOffset.
     * @param offset the tslOffset to set
     */
    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    // @Mapping related methods

    @Override
    public int getMappingChannelID() {
        // Mapping always reports the channel ID and is never active; the two mapping setters below
        // ignore their arguments.
        return getChannelID();
    }

    @Override
    public void setMappingChannelID(int id) {
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {
    }

    @Override
    public void setRecordOwnPulseSupported(boolean recordOwnPulseSupported) {
        this.recordOwnPulseSupported = recordOwnPulseSupported;
    }

    @Override
    public boolean isRecordOwnPulseSupported() {
        return recordOwnPulseSupported;
    }

    // @Mapping related methods END

    public void setDefaults(WakeUpLineConfigurationDefaults defaults) {
        this.defaults = defaults;
    }
}

/*
 * Holds the settings of one wake-up line channel: whether it is active, its name, and the
 * amplitude, duration, pause duration, count and record flag of its impulse. The constructor seeds
 * these values from a WakeUpLineConfigurationDefaults object, taking the lower bound of each
 * range. Units and ranges are not stored here; they are read from that defaults object on every
 * call. Value setters report changes through a PropertyChangeSupport, so registered listeners see
 * edits. The node index is the channel ID plus tslOffset.
 */
package de.braveto.bpng.client.log.wakeupline.model;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class WakeImpulseConfig extends ConfigPropertiesBase implements WakeUpLineChannel
{

    /**
     * Marked transient, so Java serialization skips it; every property event names this object as
     * its source.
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
    /**
     * Assigned by the constructor; setDefaults can replace it later.
     */
    private WakeUpLineConfigurationDefaults defaults;
    
    /** Generic constructor for serialization tools
     */
    public WakeImpulseConfig()
    {
        // Example: channel 0 in package -1 with fresh defaults gets the name WakeUpLine-1,
        // amplitude 2000, duration 0, pause duration 0, count 1, active true and record false.
        this(0, -1, new WakeUpLineConfigurationDefaults());
    }   

    public WakeImpulseConfig(int channelId, int packageId, WakeUpLineConfigurationDefaults defaults)
    {
        setPackageId(packageId);
        this.channelID = channelId;
        this.defaults = defaults;
        // setActive is final, so this call cannot dispatch to a subclass override. No listener can
        // be registered yet, so the event it fires reaches no one.
        setActive(defaults.isActive());
        // The number in the name is one-based: channel ID 2 yields WakeUpLine-3.
        name = new StringBuilder(getChannelTypeName()).append("-").append(channelId + 1).toString();
        // shortValue and byteValue narrow the Integer lower bounds. A bound outside the target
        // type wraps, for example 40000 becomes -25536 as a short.
        amplitude = defaults.getAmplitudeRange().getLowerBound().shortValue();
        duration = defaults.getDurationRange().getLowerBound().shortValue();
        pauseDuration = defaults.getPauseDurationRange().getLowerBound().shortValue();
        count = defaults.getCountRange().getLowerBound().byteValue();
        record = defaults.getRecord();
        // Starts at 1, so getNodeIndex returns the channel ID plus one until setTslOffset changes
        // it.
        tslOffset = 1;
    }

    public int getChannelID()
    {
        return channelID;
    }

    public void setChannelID(int channelID)
    {
        this.channelID = channelID;
    }

    public boolean isActive()
    {
        return active;
    }

    public final void setActive(boolean active)
    {
        boolean oldvalue = this.active;
        this.active = active;
        // PropertyChangeSupport fires only when the old and new values differ, so setting the same
        // value again sends no event; the other setters behave the same way.
        pcs.firePropertyChange("active", oldvalue, this.active);
    }

    public short getAmplitude()
    {
        return amplitude;
    }

    public void setAmplitude(short amplitude)
    {
        short oldValue = this.amplitude;
        this.amplitude = amplitude;
        pcs.firePropertyChange("amplitude", oldValue, this.amplitude);
    }

    public short getDuration()
    {
        return duration;
    }

    public void setDuration(short duration)
    {
        short oldValue = this.duration;
        this.duration = duration;
        pcs.firePropertyChange("duration", oldValue, this.duration);
    }

    public short getPauseDuration()
    {
        return pauseDuration;
    }

    public void setPauseDuration(short pauseDuration)
    {
        short oldValue = this.pauseDuration;
        this.pauseDuration = pauseDuration;
        pcs.firePropertyChange("pauseDuration", oldValue, this.pauseDuration);
    }

    public byte getCount()
    {
        return count;
    }

    /**
     * Like the other value setters, count and record fire a property change, so listeners see
     * these edits.
     */
    public void setCount(byte count)
    {
        byte oldValue = this.count;
        this.count = count;
        pcs.firePropertyChange("count", oldValue, this.count);
    }

    public boolean getRecord()
    {
        return record;
    }

    public void setRecord(boolean record)
    {
        boolean oldValue = this.record;
        this.record = record;
        pcs.firePropertyChange("record", oldValue, this.record);
    }

    /**
     * Units and ranges come from the current defaults object. After setDefaults they change
     * without touching the stored values, which are not checked against the new ranges.
     */
    @Override
    public String getAmplitudeUnit()
    {
        return defaults.getAmplitudeUnit();
    }

    @Override
    public TMRange<Integer> getAmplitudeRange()
    {
        return defaults.getAmplitudeRange();
    }

    @Override
    public String getDurationUnit()
    {
        return defaults.getDurationUnit();
    }

    @Override
    public TMRange<Integer> getDurationRange()
    {
        return defaults.getDurationRange();
    }

    @Override
    public String getPauseDurationUnit()
    {
        return defaults.getPauseDurationUnit();
    }

    @Override
    public TMRange<Integer> getPauseDurationRange()
    {
        return defaults.getPauseDurationRange();
    }

    @Override
    public TMRange<Integer> getCountRange()
    {
        return defaults.getCountRange();
    }

    public void setName(String name)
    {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * Constant, and final so the constructor's call always gets this prefix for the default name.
     */
    public final String getChannelTypeName()
    {
        return "WakeUpLine";
    }

    public boolean isBusSpecChannel()
    {
        return false;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // pcs may not be initialized yet when this is called
        if (pcs != null) pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Example: channel ID 4 with the initial tslOffset of 1 gives node index 5.
     */
    public int getNodeIndex()
    {
        return channelID + tslOffset;
    }
    
    public int getTslOffset()
    {
        return tslOffset;
    }

    public void setTslOffset(int tslOffset)
    {
        int oldValue = this.tslOffset;
        this.tslOffset = tslOffset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Returns the plain channel ID, since this class keeps no separate mapping ID.
     */
    public int getMappingChannelID()
    {
        return getChannelID();
    }
    public void setMappingChannelID(int mappingID)
    {

    }
    public boolean isMappingActive()
    {
        return false;
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wakeupline.JiBX_binding_01Factory|de.braveto.bpng.client.log.wakeupline.JiBX_binding_02Factory|";

    public void setMappingActive(boolean mappingActive, boolean firePC)
    {

    }
    
    /**
     * Only swaps the reference. No event fires, and the stored amplitude, duration, pause duration
     * and count keep their values.
     */
    public void setDefaults(WakeUpLineConfigurationDefaults defaults)
    {
        this.defaults = defaults;
    }
}

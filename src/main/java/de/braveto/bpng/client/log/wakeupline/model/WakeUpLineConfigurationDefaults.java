/*
 * Supplies the starting values, units and allowed ranges for wake-up line channels.
 * WakeImpulseConfig seeds each new channel from the lower bound of each range and keeps reading
 * units and ranges from this object afterwards, so one instance can serve a whole configuration.
 * With the values set here, a channel starts active and not recording, with amplitudes of 2000 to
 * 19000 mV, durations and pauses of 0 to 2000 ms and a count of 1 to 4.
 */
package de.braveto.bpng.client.log.wakeupline.model;

import de.braveto.bpng.client.app.util.TMRange;

public class WakeUpLineConfigurationDefaults
{
    private boolean active = true;
    private String amplitudeUnit = "mV";
    /**
     * The lower bound, 2000, becomes a new channel's amplitude. Both bounds fit in the short that
     * the channel stores.
     */
    private TMRange<Integer> amplitudeRange = new TMRange<Integer>(2000, 19000);
    private String durationUnit = "ms";
    private TMRange<Integer> durationRange = new TMRange<Integer>(0, 2000);
    private String pauseDurationUnit = "ms";
    private  TMRange<Integer> pauseDurationRange = new TMRange<Integer>(0, 2000);
    private int count = 1;
    /**
     * A new channel's count starts at this range's lower bound, 1, narrowed to a byte.
     */
    private TMRange<Integer> countRange = new TMRange<Integer>(1, 4);
    private boolean record = false;

    public WakeUpLineConfigurationDefaults()
    {
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public String getAmplitudeUnit()
    {
        return amplitudeUnit;
    }

    public void setAmplitudeUnit(String amplitudeUnit)
    {
        this.amplitudeUnit = amplitudeUnit;
    }

    public TMRange<Integer> getAmplitudeRange()
    {
        return amplitudeRange;
    }

    /**
     * The range object is stored as given and returned unchanged by the getter, so every channel
     * using this defaults object sees the same instance. Replacing it here changes the range they
     * all report.
     */
    public void setAmplitudeRange(TMRange<Integer> amplitudeRange)
    {
        this.amplitudeRange = amplitudeRange;
    }

    public String getDurationUnit()
    {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit)
    {
        this.durationUnit = durationUnit;
    }

    public TMRange<Integer> getDurationRange()
    {
        return durationRange;
    }

    public void setDurationRange(TMRange<Integer> durationRange)
    {
        this.durationRange = durationRange;
    }

    public String getPauseDurationUnit()
    {
        return pauseDurationUnit;
    }

    public void setPauseDurationUnit(String pauseDurationUnit)
    {
        this.pauseDurationUnit = pauseDurationUnit;
    }

    public TMRange<Integer> getPauseDurationRange()
    {
        return pauseDurationRange;
    }

    public void setPauseDurationRange(TMRange<Integer> pauseDurationRange)
    {
        this.pauseDurationRange = pauseDurationRange;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public TMRange<Integer> getCountRange()
    {
        return countRange;
    }

    public void setCountRange(TMRange<Integer> countRange)
    {
        this.countRange = countRange;
    }

    public boolean getRecord()
    {
        return record;
    }

    public void setRecord(boolean record)
    {
        this.record = record;
    }
}

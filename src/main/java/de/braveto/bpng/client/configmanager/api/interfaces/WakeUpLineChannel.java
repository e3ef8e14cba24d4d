/*
 * Wake-up line channel settings: pulse amplitude, duration, pause duration and count, each with an
 * allowed TMRange, plus unit strings for the first three. It also carries a record flag and
 * whether recording its own pulse is supported, with property names for the settable values.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.TMRange;

/**
 * Wake up line channel interface for enabling GUI elements
 */
public interface WakeUpLineChannel extends Channel {

    String PROP_AMPLITUDE = "amplitude"; //$NON-NLS-1$
    String PROP_DURATION = "duration"; //$NON-NLS-1$
    String PROP_PAUSE_DURATION = "pauseDuration"; //$NON-NLS-1$
    String PROP_COUNT = "count"; //$NON-NLS-1$
    String PROP_RECORD = "record"; //$NON-NLS-1$

    /**
     * Amplitude and both durations are shorts and count is a byte, while their ranges hold
     * Integers. A value taken from a range must therefore fit the narrower type before it is
     * passed to the setter; for example, a count above 127 does not fit a byte.
     */
    short getAmplitude();

    void setAmplitude(short amplitude);

    String getAmplitudeUnit();

    TMRange<Integer> getAmplitudeRange();

    short getDuration();

    void setDuration(short duration);

    String getDurationUnit();

    TMRange<Integer> getDurationRange();

    short getPauseDuration();

    void setPauseDuration(short pauseDuration);

    String getPauseDurationUnit();

    TMRange<Integer> getPauseDurationRange();

    byte getCount();

    void setCount(byte count);

    TMRange<Integer> getCountRange();

    boolean getRecord();

    void setRecord(boolean record);

    void setRecordOwnPulseSupported(boolean recordOwnPulseSupported);

    boolean isRecordOwnPulseSupported();
}

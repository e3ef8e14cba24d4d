package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.BpngClient;

import java.beans.PropertyChangeListener;

/**
 * Observer to observe the online monitor session. Provides all needed session
 * information to store files when recording.
 */
public interface OnlineSessionObserver {

    /**
     * Gives the start time of the current online session. Gives 0 if no online
     * monitor session is opened.
     * @return long timestamp of the start of the current session.
     */
    public long getSessionStartTime();

    /**
     * Gives the time zone the logger is configured to as GMT string or null if
     * no offset is set. Returns null also if no online monitor session is
     * opened.
     * @return String representation if logger time zone offset from GMT
     *          (like "GMT+01:30").
     */
    public String getUsedTimeZone();

    /**
     * Gives the format of the connected logger as String. Returns null if no
     * online monitor session is opened.
     * @return format String of the connected logger or null if no online
     *          monitor session is opened.
     */
    public String getFormat();

    /**
     * Gives the native client library of the open online monitor session. If
     * no online monitor session is active, null is returned.
     * @return the BPNG client native library of the current online monitor
     *          session or null if session not active.
     */
    public BpngClient getBpngClient();

    /**
     * Registers a listener for the session's property changes (session start, time zone, ...).
     * @param listener the listener to add
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
}

package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RemoteCtrlProperties extends ConfigPropertiesBase {

    public static final String PROP_RECORDING_LENGTH = "recordingLength";
    /**
     * Transient, so it is rebuilt and not serialized with the properties.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    private int recordingLength;
    private final RCDefaultConfig defaultConfig;
    
    public RemoteCtrlProperties(final RCDefaultConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
        this.recordingLength = defaultConfig.getRecordingLength();
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RemoteCtrlProperties other = (RemoteCtrlProperties) obj;
        // Only recordingLength and package id take part; the default config is ignored in
        // equality.
        if (this.recordingLength != other.recordingLength) {
            return false;
        }
        if (getPackageId() != other.getPackageId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Multiplier 13 on seed 7, e.g. length 120 and package 2 give (13*7+120)*13+2 = 2745.
        hash = 13 * hash + this.recordingLength;
        hash = 13 * hash + getPackageId();
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Remote ctrl details - ");
        sb.append(" recordingLength: ").append(this.recordingLength);
        return sb.toString();
    }

    public int getRecordingLength() {
        return recordingLength;
    }

    public void setRecordingLength(final int recordingLength) {
        int oldValue = this.recordingLength;
        this.recordingLength = recordingLength;
        // Fires only when the value changes, as PropertyChangeSupport skips equal old and new
        // values.
        pcs.firePropertyChange(PROP_RECORDING_LENGTH, oldValue, this.recordingLength);
    }

    RCDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}

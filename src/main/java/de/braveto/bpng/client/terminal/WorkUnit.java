package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.beans.PropertyChangeListener;
import java.io.File;

import org.openide.util.NbBundle;

/**
 * A wrapper class that either stores a LoggerUnit or meta data of an offline
 * file. It is necessary to process either devices or offline files.
 *
 * The terminal connection state is managed from outside this class.
 *
 */
public class WorkUnit {

    // Either one of them is != null!
    private LoggerUnit loggerUnit;
    private OfflineData offlineData;

    // Members
    private final String originDeviceName;
    private final String serialNr;
    private final String mbnr;
    private String parentGroupName;
    private final boolean groupMember;
    private boolean terminalConnected;
    private boolean wasTerminalConnected;

    /**
     * Set members. The constructor must be called with a logger unit instance;
     * offline file data can be set later on, due to a live mdf file conversion
     * process
     *
     * @param logger A logger unit instance
     * @param groupProp Properties of the parent group, or null if the unit is
     * not a group member
     */
    public WorkUnit(LoggerUnit logger, TerminalGroupProperties groupProp) {
        // The logger must not be null; its serial number, number and name are copied here and kept
        // after the base becomes an offline file.
        loggerUnit = logger;
        offlineData = null;
        serialNr = loggerUnit.getDeviceSN();
        mbnr = loggerUnit.getMbnr();
        groupMember = groupProp != null;
        // Units outside a group get a localized placeholder name instead of null.
        parentGroupName = groupMember ? groupProp.getGroupName() : NbBundle.getMessage(WorkUnit.class, "WorkUnit.noGroupMembership");
        terminalConnected = false;
        wasTerminalConnected = false;
        originDeviceName = loggerUnit.getName();
    }

    public void setWorkBase(File offlineFile, long createdTS) {
        if (offlineFile != null) {
            // Switching to an offline file drops the logger for good; there is no way back to a
            // logger base.
            offlineData = new OfflineData(offlineFile, createdTS);
            loggerUnit = null;
        }
    }

    public Object getWorkBase() {
        return offlineData != null ? offlineData : loggerUnit;
    }

    // ---------------------------------------------------------------
    // --- Getter/ Setter
    // ---------------------------------------------------------------
    public String getName() {
        // Exactly one of logger and offline data is set, so one branch always has a value.
        return loggerUnit != null ? loggerUnit.getName() : offlineData.getOfflineFile().getName();
    }

    /**
     * Keeps the origin name of the device.
     *
     * @return The name of the original logger even if the work base has been
     * replaced by an offline file
     */
    public String getOriginDeviceName() {
        return originDeviceName;
    }

    /**
     * Returns all server ip addresses. Offline mdf files do not communicate to
     * a bpng server, so for an offline mdf file the ip string is the empty
     * string.
     *
     * @return The ip string [tserver, pserver] or empty string for offline mdf
     * file.
     */
    public String getIpAddress() {
        return loggerUnit != null ? loggerUnit.getAllIP() : "";
    }

    public String getSerialNumber() {
        return serialNr;
    }

    public String getParentGroupName() {
        return parentGroupName;
    }

    public void setParentGroupName(String parentGroupName) {
        this.parentGroupName = parentGroupName;
    }

    public String getMbnr() {
        return mbnr;
    }

    public boolean isGroupMember() {
        return groupMember;
    }

    public String getID() {
        return loggerUnit != null ? loggerUnit.getUniqueId() : offlineData.getOfflineFile().getPath();
    }

    /**
     * Sets the terminal connection state. Once connected, the unit also
     * remembers that it was connected.
     *
     * @param terminalConnected the terminalConnected to set
     */
    public void setTerminalConnected(boolean terminalConnected) {
        this.terminalConnected = terminalConnected;
        if (terminalConnected) {
            // The flag is sticky: disconnecting later never clears it.
            wasTerminalConnected = true;
        }
    }

    /**
     * @return the terminalConnected
     */
    public boolean isTerminalConnected() {
        return terminalConnected;
    }

    public boolean wasTerminalConnected() {
        return wasTerminalConnected;
    }

    public LoggerUnit getLoggerUnit() {
        return loggerUnit;
    }

    /**
     * Replaces the current logger unit with the given one, e.g. a copy of the
     * logger.
     *
     * @param device LoggerUnit that replaces the current
     */
    void replaceLoggerUnit(LoggerUnit device) {
        // Move the property change listeners of the old unit to the given one
        PropertyChangeListener[] propertyChangeListeners = loggerUnit.getPropertyChangeListeners();
        // Listeners are copied to the new unit but stay on the old one as well.
        for (PropertyChangeListener l : propertyChangeListeners) {
            device.addPropertyChangeListener(l);
        }
        loggerUnit = device;
    }

    /*===============================================================*/
    /* Class OfflineData                                             */
    /*===============================================================*/
    public class OfflineData {

        private File offlineFile;
        private long createdTimeStamp;

        public OfflineData(File offlineFile, long createdTimeStamp) {
            this.offlineFile = offlineFile;
            this.createdTimeStamp = createdTimeStamp;
        }

        public File getOfflineFile() {
            return offlineFile;
        }

        public void setOfflineFile(File offlineFile) {
            this.offlineFile = offlineFile;
        }

        public long getCreatedTimeStamp() {
            return createdTimeStamp;
        }

        public void setCreatedTimeStamp(long createdTimeStamp) {
            this.createdTimeStamp = createdTimeStamp;
        }
    }
}

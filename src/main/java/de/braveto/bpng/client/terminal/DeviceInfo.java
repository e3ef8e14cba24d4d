/*
 * Wraps a LoggerUnit, passing its name, IP, serial number, Mbnr and unique id straight through,
 * and adds its own group name and connection flag. Group membership is fixed at construction by
 * whether group properties were given.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import org.openide.util.NbBundle;

public class DeviceInfo {
    
    private final LoggerUnit loggerUnit;
    private String parentGroupName;
    private final boolean groupMember;
    private boolean terminalConnected;
    
    public DeviceInfo(LoggerUnit logger, TerminalGroupProperties groupProp) {
        this.loggerUnit = logger;
        // A null groupProp means no group, and the name then falls back to a localized bundle
        // message.
        this.groupMember = groupProp != null;
        this.parentGroupName = groupMember ? groupProp.getGroupName() :
                NbBundle.getMessage(DeviceInfo.class, 
                "DeviceInfo.noGroupMembership");
        // Starts disconnected, and only setTerminalConnected changes it.
        this.terminalConnected = false;
    }
    
    public String getLoggerName() {
        return loggerUnit.getName();
    }
    
    public String getIpAddress() {
        return loggerUnit.getIP();
    }
    
    public String getSerialNumber() {
        return loggerUnit.getDeviceSN();
    }

    public String getParentGroupName() {
        return parentGroupName;
    }

    /**
     * Changes only the name, and isGroupMember keeps its constructor value.
     */
    public void setParentGroupName(String parentGroupName) {
        this.parentGroupName = parentGroupName;
    }

    public String getMbnr() {
        return loggerUnit.getMbnr();
    }
    
    public boolean isGroupMember() {
        return groupMember;
    }
    
    public String getID() {
        return loggerUnit.getUniqueId();
    }
    
    public LoggerUnit getLoggerUnit() {
        return loggerUnit;
    }

    public void setTerminalConnected(boolean terminalConnected) {
        this.terminalConnected = terminalConnected;
    }

    public boolean isTerminalConnected() {
        return terminalConnected;
    }
}

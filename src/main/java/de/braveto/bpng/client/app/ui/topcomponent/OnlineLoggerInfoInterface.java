package de.braveto.bpng.client.app.ui.topcomponent;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * LoggerUnit matches devices with equals when merging state updates and uses list membership, so
 * implementations need equals and hashCode that identify the same physical device across updates.
 */
public interface OnlineLoggerInfoInterface
{
    /** 
     * Get logging device ip address.
     * @return The ip address.
     */
    public String getIp();
    
    /**
     * Get logging device name.
     * @return The name.
     */
    public String getName();
    
    public String getMbnr();
    public String getDeviceSN();
    public OccupiedState getOccupiedState();
    public String getCurrentUser();
    public LoggerStatus getLoggerStatus();
    public boolean hasWLAN();
    public String getTSLEth0IP();
    public String getTSLEth1IP();
    public byte getTSLId();
    public int getTSLNetworkId();
    public String getTSLName();
    
    /** 
     * Get the logging device-specific firmware version string.
     * @return The version string.
     */
    public String getFWVersionNumber();
    
    @Override
    public String toString();
    /**
     * Copies the state of info into this instance; LoggerUnit calls it on the stored object so
     * existing references see the new values.
     */
    public void update(OnlineLoggerInfoInterface info);
    public BPDeviceType getDeviceType();
    public TMVersionNumber getFWVersion();
    @Override
    public int hashCode();
    @Override
    public boolean equals(Object other);
}

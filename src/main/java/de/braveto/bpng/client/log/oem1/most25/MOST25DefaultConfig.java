/*
 * Holds the default MOST25 settings: two flags, a container ID, and two lists of wake-up and
 * keep-awake entries. The constructor fills these and plain setters change them. The list getters
 * hand out the held lists themselves. The getCopy methods build new lists of new entry objects,
 * and MOST25Properties calls them when it is created, so its lists stay apart from these defaults.
 */
package de.braveto.bpng.client.log.oem1.most25;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;

import java.util.ArrayList;

public class MOST25DefaultConfig extends DefaultConfig
{
    private boolean controlChannelActive;
    private boolean recordNetworkStatus;
    private long containerID;
    
    private ArrayList<WakeUpEntry> wakeupConfigs;
    private ArrayList<KeepAwakeEntry> keepAwakeConfigs;
    
    
    public MOST25DefaultConfig()
    {
        wakeupConfigs = new ArrayList<>();
        keepAwakeConfigs = new ArrayList<>();
        
        controlChannelActive = true;
        recordNetworkStatus = false;
        // The default sets all 32 low bits (0xFFFFFFFFL is 4294967295), a positive value that a
        // long can hold but an int cannot.
        containerID = 0xFFFFFFFFL;
    }

    public boolean isControlChannelActive()
    {
        return controlChannelActive;
    }

    public void setControlChannelActive(boolean controlChannelActive)
    {
        this.controlChannelActive = controlChannelActive;
    }

    public boolean isRecordNetworkStatus()
    {
        return recordNetworkStatus;
    }

    public void setRecordNetworkStatus(boolean recordNetworkStatus)
    {
        this.recordNetworkStatus = recordNetworkStatus;
    }

    public long getContainerID()
    {
        return containerID;
    }

    public void setContainerID(long containerID)
    {
        this.containerID = containerID;
    }
    
    /**
     * Returns the held list, so changes the caller makes show up in this config.
     */
    public ArrayList<WakeUpEntry> getWakeupConfigs()
    {
        return wakeupConfigs;
    }
    
    /**
     * Passes each entry to the WakeUpEntry constructor that takes an entry, so the result holds
     * new entry objects in the same order; an empty list gives an empty copy.
     */
    public ArrayList<WakeUpEntry> getCopyWakeupConfigs()
    {
        ArrayList<WakeUpEntry> copyWakeupConfigs = new ArrayList<>();
        
        for(int i=0 ; i<wakeupConfigs.size() ; i++)
        {
            copyWakeupConfigs.add(new WakeUpEntry(wakeupConfigs.get(i)));
        }
        return copyWakeupConfigs;
    }

    /**
     * Keeps the given list itself, not a copy, so the caller and this config share it; the copy
     * methods need it to be non-null.
     */
    public void setWakeupConfigs(ArrayList<WakeUpEntry> wakeupConfigs)
    {
        this.wakeupConfigs = wakeupConfigs;
    }
    
    public ArrayList<KeepAwakeEntry> getKeepAwakeConfigs()
    {
        return keepAwakeConfigs;
    }
    
    /**
     * Works like getCopyWakeupConfigs, building each new entry with the KeepAwakeEntry constructor
     * that takes an entry.
     */
    public ArrayList<KeepAwakeEntry> getCopyKeepAwakeConfigs()
    {
        ArrayList<KeepAwakeEntry> copyKeepAwakeConfigs = new ArrayList<>();
        
        for(int i=0 ; i<keepAwakeConfigs.size() ; i++)
        {
            copyKeepAwakeConfigs.add(new KeepAwakeEntry(keepAwakeConfigs.get(i)));
        }
        return copyKeepAwakeConfigs;
    }

    public void setKeepAwakeConfigs(ArrayList<KeepAwakeEntry> keepAwakeConfigs)
    {
        this.keepAwakeConfigs = keepAwakeConfigs;
    }
   
}

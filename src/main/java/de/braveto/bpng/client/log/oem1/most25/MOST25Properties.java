/*
 * Holds the MOST25 settings used at run time: two flags, a container ID, and the wake-up and
 * keep-awake entry lists. The constructor takes its own copies of both lists from a
 * MOST25DefaultConfig. The list fields are final, so later changes go through the channel-ID
 * setters, which edit matching entries in place, or through the live lists the getters return.
 * equals walks both lists in order and compares entries by their toString text.
 */
package de.braveto.bpng.client.log.oem1.most25;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.ArrayList;
import java.util.logging.Logger;

public class MOST25Properties extends ConfigPropertiesBase
{
    private static final Logger log = Logger.getLogger("config.logoem1."+MOST25Properties.class.getSimpleName());
    
    private boolean controlChannelActive;
    private boolean recordNetworkStatus;
    private long containerID;

    private final ArrayList<WakeUpEntry> wakeupList;
    private final ArrayList<KeepAwakeEntry> keepAwakeList;
    
    /**
     * Only the two lists come from the defaults; the two flags start false and the container ID
     * starts at 0 until their setters run.
     */
    public MOST25Properties(MOST25DefaultConfig defaultConfig)
    {
        this.wakeupList = defaultConfig.getCopyWakeupConfigs();
        this.keepAwakeList = defaultConfig.getCopyKeepAwakeConfigs();
    }

    /**
     * Scalars are checked first. If they match, each list must have equal sizes and equal toString
     * text at every position. A wake-up mismatch ends that loop with isEqual false, yet the
     * keep-awake size check still runs and may return false directly; either way the result is
     * false.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = false;
        
        if (obj == null)
        {
            return false;
        }
        
        if (getClass() != obj.getClass())
        {
            return false;
        }
        
        MOST25Properties most25Prop = (MOST25Properties) obj;
        
        if((most25Prop.controlChannelActive == this.controlChannelActive) &&
            (most25Prop.recordNetworkStatus == this.recordNetworkStatus) &&
            (most25Prop.getContainerID() == this.getContainerID()))
        {
            isEqual = true;
        }
        
        if(isEqual)
        {
            if (most25Prop.wakeupList.size() != this.wakeupList.size())
            {
                return false;
            }

            for (int i = 0; i < this.wakeupList.size(); i++)
            {
                if (!this.wakeupList.get(i).toString().equals(most25Prop.wakeupList.get(i).toString()))
                {
                    isEqual = false;
                    break;
                }
            }

            if (most25Prop.keepAwakeList.size() != this.keepAwakeList.size())
            {
                return false;
            }

            for (int i = 0; i < this.keepAwakeList.size(); i++)
            {
                if (!this.keepAwakeList.get(i).toString().equals(most25Prop.keepAwakeList.get(i).toString()))
                {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode()
    {
        int hash = 5;
        hash = 43 * hash + (this.controlChannelActive ? 1 : 0);
        hash = 43 * hash + (this.recordNetworkStatus ? 1 : 0);
        // Folds the 64-bit ID into 32 bits by XOR of its high and low halves. For 0xFFFFFFFFL the
        // high half is 0, so the term is 0xFFFFFFFF, which the int cast reads as -1.
        hash = 43 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 43 * hash + (this.wakeupList != null ? this.wakeupList.hashCode() : 0);
        hash = 43 * hash + (this.keepAwakeList != null ? this.keepAwakeList.hashCode() : 0);
        return hash;
    }

    /**
     * Appends each wake-up entry's text, then each keep-awake entry's text with no separator, and
     * the flags and ID last.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append("MOST25 details - ");
        
        for(int i=0 ; i<wakeupList.size() ; i++)
        {
            sb.append(wakeupList.get(i).toString());
        }
        
        for(int i=0 ; i<keepAwakeList.size() ; i++)
        {
            sb.append(keepAwakeList.get(i).toString());
        }
        
        sb.append(" isControlChannelActive - ").append(this.controlChannelActive);
        sb.append(" isRecordNetworkStatus -  ").append(this.recordNetworkStatus);
        sb.append(" containerID -  ").append(this.containerID);
        
        return sb.toString();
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
     * Returns the live list, so changes the caller makes alter this object's equality and hash.
     */
    public ArrayList<WakeUpEntry> getWakeUpList_2()
    {
        return wakeupList;
    }
    
    /**
     * Returns the first entry whose channel ID text equals the argument, or null when none does or
     * the list is empty.
     */
    public WakeUpEntry getWakeUpEntry(String channelIds)
    {
        for (WakeUpEntry entry : wakeupList)
        {
            if(entry.getChannelIDs().equals(channelIds))
            {
                return entry;
            }
        }
        return null;
    }
    
    /**
     * Unlike the lookup, this sets the flag on every entry with a matching channel ID, not just
     * the first. An unmatched ID changes nothing, and a null ID throws NullPointerException.
     */
    public void setWakeupConfig(String channelId, boolean isActive)
    {
        for (int i=0 ; i<wakeupList.size() ; i++)
        {
            if(channelId.equals(wakeupList.get(i).getChannelIDs()))
            {
                wakeupList.get(i).setActive(isActive);
            }
        }
    }

    public ArrayList<KeepAwakeEntry> getKeepAwakeList_2()
    {
        return keepAwakeList;
    }
    
    /**
     * Same search as getWakeUpEntry, over the keep-awake list: the first match, or null.
     */
    public KeepAwakeEntry getKeepAwakeEntry(String channelIds)
    {
        for (KeepAwakeEntry entry : keepAwakeList)
        {
            if(entry.getChannelIDs().equals(channelIds))
            {
                return entry;
            }
        }
        return null;
    }
    
    /**
     * Sets the flag on all keep-awake entries whose channel ID matches; when none match, nothing
     * changes.
     */
    public void setKeepAwakeConfig(String channelId, boolean isActive)
    {
        for (int i=0 ; i<keepAwakeList.size() ; i++)
        {
            if(channelId.equals(keepAwakeList.get(i).getChannelIDs()))
            {
                keepAwakeList.get(i).setActive(isActive);
            }
        }
    }
    
    private ArrayList<WakeUpEntry> getCopyWakeupList()
    {
        ArrayList<WakeUpEntry> copyWakeupList = new ArrayList<>();
        
        for(int i=0 ; i<wakeupList.size() ; i++)
        {
            WakeUpEntry wakeUpEntry = new WakeUpEntry();
            if(wakeupList.get(i) != null)
            {
                wakeUpEntry.setActive(wakeupList.get(i).isActive());
                wakeUpEntry.setChannelIDs(wakeupList.get(i).getChannelIDs());
                copyWakeupList.add(wakeUpEntry);
            }
        }
        return copyWakeupList;
    }
    
    private ArrayList<KeepAwakeEntry> getCopyKeepAwakeList()
    {
        ArrayList<KeepAwakeEntry> copyKeepAwakeList = new ArrayList<>();
        
        for(int i=0 ; i<keepAwakeList.size() ; i++)
        {
            KeepAwakeEntry keepAwakeEntry = new KeepAwakeEntry();
            
            if(keepAwakeList.get(i) != null)
            {
                keepAwakeEntry.setActive(keepAwakeList.get(i).isActive());
                keepAwakeEntry.setChannelIDs(keepAwakeList.get(i).getChannelIDs());
                copyKeepAwakeList.add(keepAwakeEntry);
            }
        }
        return copyKeepAwakeList;
    }
}

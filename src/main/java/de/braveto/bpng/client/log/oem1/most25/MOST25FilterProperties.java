/*
 * Holds the MOST25 filter settings used at run time: channel and filter flags, an MDP message
 * length, a length-limit flag, and an ordered list of MDP filter pairs, each a source and a target
 * int. equals, hashCode and toString all cover these same six values. The default config given to
 * the constructor is only kept and handed back by getDefaultConfig. The filter list is created
 * once and never replaced: setMDPFilterEntries and resetMDPFilterEntries change its contents, and
 * the position-based setters edit pairs already in it.
 */
package de.braveto.bpng.client.log.oem1.most25;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.util.ArrayList;
import java.util.logging.Logger;

public class MOST25FilterProperties extends ConfigPropertiesBase
{
    private static final Logger log = Logger.getLogger("config.logmost25."+MOST25FilterProperties.class.getSimpleName());
    
    private final MOST25FilterDefaultConfig defaultConfig;
    
    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;
    private boolean mdpFilterActive;
    private ArrayList<MDPFilterPair> mdpFilterEntries;
    private boolean mdpMsgLengthLimitActive;

    public MOST25FilterDefaultConfig getDefaultConfig()
    {
        return defaultConfig;
    }

    /**
     * A source and target value pair. The no-argument constructor starts both at 0 through reset;
     * the copy constructor takes both values from the given pair, which must not be null.
     */
    public static class MDPFilterPair
    {
        private int sourceEntry;
        private int targetEntry;

        public MDPFilterPair()
        {
            this.reset();
        }

        public MDPFilterPair(MDPFilterPair entry)
        {
            this.sourceEntry = entry.getSourceEntry();
            this.targetEntry = entry.getTargetEntry();
        }

        public int getSourceEntry()
        {
            return sourceEntry;
        }

        public void setSourceEntry(int sourceEntry)
        {
            this.sourceEntry = sourceEntry;
        }

        public int getTargetEntry()
        {
            return targetEntry;
        }

        public void setTargetEntry(int targetEntry)
        {
            this.targetEntry = targetEntry;
        }
 
        /**
         * Being final, a subclass cannot override it, so the call in the no-argument constructor
         * always runs this body.
         */
        public final void reset()
        {
            this.sourceEntry = 0;
            this.targetEntry = 0;
        }
    }
    
    public MOST25FilterProperties(MOST25FilterDefaultConfig defaultConfig)
    {
        this.defaultConfig = defaultConfig;
        this.mdpFilterEntries = new ArrayList<>();
    }

    /**
     * Two objects are equal only when they are of the same class, match on all five scalar fields,
     * and hold the same filter pairs position by position. The default config is not compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        boolean isEqual = false;
        
        if (getClass() == obj.getClass())
        {
            MOST25FilterProperties most25FilterProp = (MOST25FilterProperties) obj;

            if ((most25FilterProp.packetChannelActive == this.packetChannelActive)
                    && (most25FilterProp.mdpChannelActive == this.mdpChannelActive)
                    && (most25FilterProp.mdpMsgLength == this.mdpMsgLength)
                    && (most25FilterProp.mdpFilterActive == this.mdpFilterActive)
                    && compareMDPFilter(most25FilterProp.mdpFilterEntries, this.mdpFilterEntries)
                    && (most25FilterProp.mdpMsgLengthLimitActive == this.mdpMsgLengthLimitActive))
            {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Folds each value in with a multiplier of 11, starting from 7, in field order, so pair order
     * matters here just as it does in equals. For example, with every flag false, length 3 and no
     * pairs: 7, 77, 847, 9320, 102520, then 1127720.
     */
    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 11 * hash + (this.packetChannelActive ? 1 : 0);
        hash = 11 * hash + (this.mdpChannelActive ? 1 : 0);
        hash = 11 * hash + this.mdpMsgLength;
        hash = 11 * hash + (this.mdpFilterActive ? 1 : 0);
        // Entries are hashed by their source and target values, as equals compares them.
        if (this.mdpFilterEntries != null)
        {
            for (MDPFilterPair entry : this.mdpFilterEntries)
            {
                hash = 11 * hash + entry.getSourceEntry();
                hash = 11 * hash + entry.getTargetEntry();
            }
        }
        hash = 11 * hash + (this.mdpMsgLengthLimitActive ? 1 : 0);
        return hash;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append("MOST25 filter Details - ");
        sb.append(" isPacketChannelActive: ").append(this.packetChannelActive);
        sb.append(" isMDPChannelActive: ").append(this.mdpChannelActive);
        sb.append(" isMDPMsgLengthLimitActive: ").append(this.mdpMsgLengthLimitActive);
        sb.append(" MDPMsgLength: ").append(this.mdpMsgLength);
        sb.append(" isMDPFilterActive: ").append(this.mdpFilterActive);
        sb.append(" MDPFilterEntries: ").append(getMDPFilterEntriesAsString());
        
        return sb.toString();
    }

    public boolean isPacketChannelActive()
    {
        return packetChannelActive;
    }

    public void setPacketChannelActive(boolean packetChannelActive)
    {
        this.packetChannelActive = packetChannelActive;
    }

    public boolean isMDPChannelActive()
    {
        return mdpChannelActive;
    }

    public void setMDPChannelActive(boolean mdpChannelActive)
    {
        this.mdpChannelActive = mdpChannelActive;
    }

    public int getMDPMsgLength()
    {
        return mdpMsgLength;
    }

    public void setMDPMsgLength(int mdpMsgLength)
    {
        this.mdpMsgLength = mdpMsgLength;
    }

    public boolean isMDPFilterActive()
    {
        return mdpFilterActive;
    }

    public void setMDPFilterActive(boolean mdpFilterActive)
    {
        this.mdpFilterActive = mdpFilterActive;
    }

    /**
     * Adds the pair object itself at the end. Duplicates are kept, and they count in equals and
     * hashCode.
     */
    public void addMDPFilterEntry(MDPFilterPair mdpFilterEntry)
    {
        mdpFilterEntries.add(mdpFilterEntry);
    }

    /**
     * Returns the live list, so changes the caller makes alter this object's equality and hash.
     */
    public ArrayList<MDPFilterPair> getMDPFilterEntries()
    {
        return mdpFilterEntries;
    }
    
    /**
     * Numbers the pairs from 0 in list order, giving for example " SourceEntry0 - 4 TargetEntry0 -
     * 9   " for one pair; an empty list gives an empty string.
     */
    private String getMDPFilterEntriesAsString()
    {
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for(MDPFilterPair entry : mdpFilterEntries)
        {
            sb.append(" SourceEntry").append(counter).append(" - ").append(entry.getSourceEntry());
            sb.append(" TargetEntry").append(counter).append(" - ").append(entry.getTargetEntry());
            sb.append("   ");
            counter++;
        }
        return sb.toString();
    }
    
    /**
     * Clears the held list and then adds the given pair objects in order. The list object stays
     * the same, but its elements are shared with the caller's list. A null argument throws
     * NullPointerException only after the clear.
     */
    public void setMDPFilterEntries(ArrayList<MDPFilterPair> mdpFilterEntries)
    {
        this.mdpFilterEntries.clear();
        for(int i=0 ; i<mdpFilterEntries.size() ; i++)
        {
            this.mdpFilterEntries.add(mdpFilterEntries.get(i));
        }
    }
    
    public void resetMDPFilterEntries()
    {
        this.mdpFilterEntries.clear();
    }
    
    /**
     * pos must be a valid index, otherwise ArrayList.get throws IndexOutOfBoundsException. The
     * pair is changed in place, so any other holder of it sees the new value.
     */
    public void setMDPFilterSourceEntry(int pos, int sourceEntry)
    {
        mdpFilterEntries.get(pos).sourceEntry = sourceEntry;
    }
    
    /**
     * Same index rule and in-place change as setMDPFilterSourceEntry, applied to the target value.
     */
    public void setMDPFilterTargetEntry(int pos, int targetEntry)
    {
        mdpFilterEntries.get(pos).targetEntry = targetEntry;
    }

    public boolean isMDPMsgLengthLimitActive()
    {
        return mdpMsgLengthLimitActive;
    }

    public void setMDPMsgLengthLimitActive(boolean mdpMsgLengthLimitActive)
    {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }

    //To compare two MDPFilter, Source And Target Entries, are compared.
    private boolean compareMDPFilter(ArrayList<MDPFilterPair> first, ArrayList<MDPFilterPair> second)
    {
        // Lists of different length are unequal at once; otherwise pairs are compared index by
        // index, so the same pairs in another order count as different. Both lists must be
        // non-null.
        if(second.size()!=first.size())
        {
            return false;
        }
        
        for (int i=0 ; i<second.size() ; i++)
        {
            if(first.get(i).getSourceEntry()!=second.get(i).getSourceEntry())
            {
                return false;
            }
            if(first.get(i).getTargetEntry()!=second.get(i).getTargetEntry())
            {
                return false;
            }
        }
        return true;
    }
    
}

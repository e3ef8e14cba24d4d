/*
 * Holds the default MOST25 filter settings: channel and filter flags, an MDP message length, a
 * list of MDP filter pairs, a length-limit flag and a length range. The constructor sets them once
 * and setters change them. The range is one fixed pair object whose two values are replaced in
 * place. The filter list is swapped for whatever list the caller passes.
 */
package de.braveto.bpng.client.log.oem1.most25;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;

import java.util.ArrayList;

public class MOST25FilterDefaultConfig extends DefaultConfig
{
    private boolean packetChannelActive;
    private boolean mdpChannelActive;
    private int mdpMsgLength;
    private boolean mdpFilterActive;
    private ArrayList<MOST25FilterProperties.MDPFilterPair> mdpFilterEntries;
    private boolean mdpMsgLengthLimitActive;
    /**
     * Final, so the pair object never changes; only its two values do, through
     * setMdpMsgLengthRange.
     */
    private final TMPair<Integer, Integer> mdpMsgLengthRange;

    public MOST25FilterDefaultConfig()
    {
        this.mdpFilterEntries = new ArrayList<>();
        
        this.packetChannelActive = false;
        this.mdpChannelActive = false;
        // The default length of 3 equals the low end of the 3 to 512 range set below.
        this.mdpMsgLength = 3;
        this.mdpFilterActive = false;
        this.mdpFilterEntries.clear();
        this.mdpMsgLengthLimitActive = false;
        this.mdpMsgLengthRange = new TMPair<>(3, 512);
    }
    
    /**
     * Returns the held pair, so a caller that changes its values changes this config's range.
     */
    public TMPair<Integer, Integer> getMdpMsgLengthRange()
    {
        return mdpMsgLengthRange;
    }
    
    /**
     * Copies both values from the given pair into the held one, so earlier holders of the pair see
     * the new range. A null argument throws NullPointerException.
     */
    public void setMdpMsgLengthRange(TMPair<Integer, Integer> mdpMsgLengthRange)
    {
        this.mdpMsgLengthRange.setFirst(mdpMsgLengthRange.getFirst());
        this.mdpMsgLengthRange.setSecond(mdpMsgLengthRange.getSecond());
    }

    public boolean isPacketChannelActive()
    {
        return packetChannelActive;
    }

    public void setPacketChannelActive(boolean packetChannelActive)
    {
        this.packetChannelActive = packetChannelActive;
    }

    public boolean isMdpChannelActive()
    {
        return mdpChannelActive;
    }

    public void setMdpChannelActive(boolean mdpChannelActive)
    {
        this.mdpChannelActive = mdpChannelActive;
    }

    public int getMdpMsgLength()
    {
        return mdpMsgLength;
    }

    public void setMdpMsgLength(int mdpMsgLength)
    {
        this.mdpMsgLength = mdpMsgLength;
    }

    public boolean isMdpFilterActive()
    {
        return mdpFilterActive;
    }

    public void setMdpFilterActive(boolean mdpFilterActive)
    {
        this.mdpFilterActive = mdpFilterActive;
    }

    public ArrayList<MOST25FilterProperties.MDPFilterPair> getMdpFilterEntries()
    {
        return mdpFilterEntries;
    }

    /**
     * Keeps the caller's list itself, so both sides share the list and its pair objects.
     */
    public void setMdpFilterEntries(ArrayList<MOST25FilterProperties.MDPFilterPair> mdpFilterEntries)
    {
        this.mdpFilterEntries = mdpFilterEntries;
    }

    public boolean isMdpMsgLengthLimitActive()
    {
        return mdpMsgLengthLimitActive;
    }

    public void setMdpMsgLengthLimitActive(boolean mdpMsgLengthLimitActive)
    {
        this.mdpMsgLengthLimitActive = mdpMsgLengthLimitActive;
    }
}

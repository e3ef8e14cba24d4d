package de.braveto.bpng.client.parser.common.flexray;

import java.util.ArrayList;
import java.util.List;

/**
 * A named frame and its signals. Each signal added takes on the frame's channel, sender and frame
 * name.
 */
public class FlexRayDBFrame {

    private final ArrayList<FlexRayDBSignal> signals = new ArrayList();
    private final String frameName;
    private String senderName;
    private int channelID = -1;
    
    /**
     *
     * @param senderName sender name of this FrRayDBFrame
     * @param frameName name of this FrRayDBFrame
     */
    public FlexRayDBFrame(final String senderName, final String frameName) {
        this.senderName = senderName;
        this.frameName = frameName;
    }

    /**
     * Copies the frame's current channel, sender and frame name onto the signal. A later
     * setSenderName does not reach signals that were already added.
     */
    public void addFlexRaySignal(final FlexRayDBSignal signal) {
        signal.setChannelID(channelID);
        signal.setSenderName(senderName);
        signal.setFrameName(frameName);
        signals.add(signal);
    }

    /**
     * Returns the live internal list, so changes made by callers act on the frame directly.
     */
    public List<FlexRayDBSignal> getSignals() {
        return signals;
    }

    /**
     * @return this FrRayDBFrame name
    */
    public String getFrameName() {
        return frameName;
    }

    public void setSenderName(final String senderName) {
        this.senderName = senderName;
    }

    /**
     *
     * @return this FrRayDBFrame sender name
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * Sets the channel ID for this FrRayDBFrame and
     * all corresponding FrRayDBSignals.
     *
     * @param index
     */
    public void setChannelID(int index) {
        channelID = index;
        for (FlexRayDBSignal signal: signals ) {
            signal.setChannelID(index);
        }
    }

    /**
     * Returns the channel ID for this FrRayDBFrame.
     *
     * @return channel ID
     */
    public int getChannelID() {
        return channelID;
    }
    
    /**
     * Checks if signal is contained in frame on this channel
     * @param name of the signal
     */
    public boolean containsSignal(final String name) {
        for( FlexRayDBSignal signal: this.getSignals() ) {
            // A signal with a null name throws NullPointerException here.
            if( signal.getName().equals( name ) ) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Plain holder of four flags for a MOST150 streaming channel: the active flag, alloc-messages-only
 * mode and two feature flags. Setters store values without checks or change events. equals and
 * hashCode look at the active flag alone, so instances differing only in the other flags are
 * equal. MOST150Properties owns one instance and reads its active flag for its own active state.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.configmanager.api.interfaces.MOST150StreamingChannel;

/**
 * Default implementation for the streaming channel parameter.
 * 
 * 
 * 
 */
public class MOST150StreamingProperties implements MOST150StreamingChannel {

    private boolean active;
    /**
     * Starts false; the constructor sets both active and this flag to false explicitly.
     */
    private boolean streamingFeatureActive;

    private boolean allocMessagesOnly = false;
    /**
     * Not set in the constructor, so it starts with Java's default false.
     */
    private boolean allocMessagesOnlyFeatureActive;

    public MOST150StreamingProperties() {
        this.active = false;
        this.streamingFeatureActive = false;
    }

    /** {@inheritDoc }*/
    @Override
    public boolean isAllocMessagesOnly() {
        return allocMessagesOnly;
    }

    /** {@inheritDoc }*/
    @Override
    public void setAllocMessagesOnly(boolean allocMessagesOnly) {
        this.allocMessagesOnly = allocMessagesOnly;
    }

    public boolean isAllocMessagesOnlyFeatureActive() {
        return allocMessagesOnlyFeatureActive;
    }

    public boolean isStreamingFeatureActive() {
        return streamingFeatureActive;
    }

    /** {@inheritDoc} */
    @Override
    public void setStreamingFeatureActive(boolean streamingFeatureActive) {
        this.streamingFeatureActive = streamingFeatureActive;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isActive() {
        return active;
    }

    /** {@inheritDoc} */
    @Override
    public void setActive(boolean synchronousChannelActive) {
        this.active = synchronousChannelActive;
    }

    /** {@inheritDoc}*/
    @Override
    public int hashCode() {
        int hash = 7;
        // With hash 7 the result is 73 * 7 plus 1 or 0, so 512 when active and 511 when inactive.
        hash = 73 * hash + (this.active ? 1 : 0);
        return hash;
    }

    /** {@inheritDoc}*/
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MOST150StreamingProperties other = (MOST150StreamingProperties) obj;
        // Only the active flag is compared, matching hashCode.
        return this.active == other.active;
    }

    @Override
    public void setAllocMessagesOnlyFeatureActive(boolean featureActive) {
        this.allocMessagesOnlyFeatureActive = featureActive;
    }

}

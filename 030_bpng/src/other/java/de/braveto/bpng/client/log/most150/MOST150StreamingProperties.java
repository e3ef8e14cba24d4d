/*
 * Holds four streaming flags for a MOST150 channel: whether streaming is active, whether the
 * streaming and allocation-messages-only features are available, and whether only allocation
 * messages are taken. All start false, and the class only stores them. Equality and hash depend on
 * the active flag alone, so two objects that differ only in the other three flags are equal.
 */
package de.braveto.bpng.client.log.most150;

import de.braveto.bpng.client.configmanager.api.model.MOST150StreamingChannel;

public class MOST150StreamingProperties implements
        MOST150StreamingChannel {

    private boolean active = false;

    private boolean streamingFeatureActive = false;
    
    private boolean allocMessagesOnly = false;
    
    /**
     * Has no explicit initialiser, but as a boolean field it still starts false like the others.
     */
    private boolean allocMessagesOnlyFeatureActive;

    @Override
    public boolean isAllocMessagesOnly() {
        return allocMessagesOnly;
    }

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

    @Override
    public void setStreamingFeatureActive(boolean streamingFeatureActive) {
        this.streamingFeatureActive = streamingFeatureActive;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean synchronousChannelActive) {
        this.active = synchronousChannelActive;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Starting from 7, the result is 73 * 7 + 1 = 512 when active and 511 otherwise.
        hash = 73 * hash + (this.active ? 1 : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MOST150StreamingProperties other = (MOST150StreamingProperties) obj;
        if (this.active != other.active) {
            return false;
        }
        return true;
    }

    @Override
    public void setAllocMessagesOnlyFeatureActive(boolean featureActive) {
        allocMessagesOnlyFeatureActive = featureActive;
    }

}

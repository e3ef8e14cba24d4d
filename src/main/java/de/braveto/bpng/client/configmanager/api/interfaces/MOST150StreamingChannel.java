/*
 * Streaming channel settings in which the active flag and the alloc-messages-only flag each have a
 * separate feature flag, and all four can be set.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface MOST150StreamingChannel {

    boolean isStreamingFeatureActive();

    void setStreamingFeatureActive(boolean streamingFeatureActive);

    boolean isAllocMessagesOnlyFeatureActive();

    void setAllocMessagesOnlyFeatureActive(boolean allocMessagesOnlyFeatureActive);

    boolean isActive();

    void setActive(boolean active);

    boolean isAllocMessagesOnly();

    void setAllocMessagesOnly(boolean allocMessagesOnly);
}

/*
 * Holds MOST150 streaming settings: an active flag and an allocation-messages-only flag, each
 * paired with a flag for whether that feature is active.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface MOST150StreamingChannel {

	public boolean isStreamingFeatureActive();

	public void setStreamingFeatureActive(boolean streamingFeatureActive);

	public boolean isAllocMessagesOnlyFeatureActive();

	public void setAllocMessagesOnlyFeatureActive(boolean allocMessagesOnlyFeatureActive);

	public boolean isActive();

	public void setActive(boolean active);

	public boolean isAllocMessagesOnly();

	public void setAllocMessagesOnly(boolean allocMessagesOnly);
}

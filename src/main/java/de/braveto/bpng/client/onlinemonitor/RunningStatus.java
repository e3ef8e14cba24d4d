package de.braveto.bpng.client.onlinemonitor;

/**
 * State of an online monitor session.
 */
public enum RunningStatus {
	/**
	 * Streaming is active and received messages are shown.
	 */
	RUNNING,
	/**
	 * The session stays open, but the view is not updated with new messages.
	 */
	PAUSED,
	/**
	 * No session is running.
	 */
	STOPPED;
}

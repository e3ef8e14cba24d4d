package de.braveto.bpng.client.onlinemonitor;

/**
 * Sets where newly received messages are placed in the online trace view.
 */
public enum MessageOrder {
	/**
	 * Messages in the online traceview get inserted only at the end, creating a
	 * chronologically 'growing' list. That is the default and the most obvious
	 * order
	 */
	CHRONOLOGICAL,
	/**
	 * Messages in the online traceview get inserted in the row, where a message
	 * of the same identifier/channel already exists, and will not appear once
	 * if a buffer of this message has just been received, instead it will place
	 * the last message of this id at the top of the list.
	 */
	FIXED_POSITION;
}

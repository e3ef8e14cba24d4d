package de.braveto.bpng.client.onlinemonitor;

/**
 * How the online trace view shows the messages.
 */
public enum ViewModus {
	/**
	 * Tabular view, one column per message field.
	 */
	TAB_VIEW,
	/**
	 * One line of TM ASCII text per message.
	 */
	TMASC_VIEW;
}

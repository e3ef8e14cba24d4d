package de.braveto.bpng.client.deviceexplorer;

/**
 * Enum describing the cause of an online TSL action.
 */
public enum OnlineTSLActionCause
{
	DOWNLOAD,
	CONVERSION,
	MONITORING,
	MODIFICATION_ANALYSIS;

	/**
	 * Should non-datalogger tsls be shown?
	 *
	 * @return true iff non-datalogger tsls should be shown for this cause
	 */
	public boolean includeNonDataLoggers()
	{
		// Only modification analysis includes TSLs that are not data loggers.
		return equals(MODIFICATION_ANALYSIS);
	}

	/**
	 * Should download stations be checked?
	 *
	 * @return true iff download stations should be checked for this cause
	 */
	public boolean checkForDownloadStation()
	{
		// Only downloads check for a download station.
		return equals(DOWNLOAD);
	}
}

package de.braveto.bpng.ReferenceDatabase;

/**
 *
 * Class representing a voice note.
 *
 */
public class RdbVoiceNote {
	/**
	 * Public fields with no checks; path starts empty and the numbers start at 0.
	 */
	public String path = "";
	public long   startTime = 0;
	public long   endTime   = 0;
	public long   markerIndex = 0;
}

package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.ChannelType;

public class ConversionSet {
	
	private BpngClientLibInterface.BpngClientLibrary LIB = null;
	private Pointer convSetPtr = null;
	
	/**
	 * Constructor for a {@link ConversionSet}
	 */
	public ConversionSet() {
		LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
		// Every instance creates and owns exactly one native conversion set.
		convSetPtr = LIB.createNewConversionSet();
	}

	/**
	 * Adds a channel to the {@link ConversionSet}
	 * 
	 * @param type
	 *            {@link ChannelType}
	 * @param typeIndex
	 *            index of the channel in its type
	 * @param outputFormatString
	 *            format of a channel
	 * @param fileId
	 *            id of the file
	 * @param offset
	 *            offset of the channel
	 * @param mainboardnumber
	 *            id of the mainboard in a system
	 * @param mappingActive
	 *            true if the channel mapping is active
	 * @param mappedChannelId
	 *            id of the mapped channel
	 */
	public void addChannel(ChannelType type, int typeIndex,  String outputFormatString,
			int fileId, int offset, int mainboardnumber, 
			boolean mappingActive, int mappedChannelId) {
			// The enum's ordinal is the type code sent to the native side, so reordering or
			// inserting ChannelType constants changes which type each channel gets. A null type
			// throws before the native call.
			LIB.addChannelByType(convSetPtr, type.ordinal(), typeIndex,  outputFormatString,
				fileId, offset, mainboardnumber, 
				mappingActive, mappedChannelId);
	}
	
	/**
	 * Adds a channel to the {@link ConversionSet}
	 * 
	 * @param type
	 *            {@link ChannelType}
	 * @param finalChannelIndex
	 *            final index of the channel
	 * @param outputFormatString
	 *            format of a channel
	 * @param fileId
	 *            id of the file
	 */
	public void addChannel(ChannelType type, int finalChannelIndex,  String outputFormatString,
			int fileId) {
			LIB.iConversionSetAddChannel(convSetPtr, type.ordinal(), finalChannelIndex,  outputFormatString, fileId);
	}
	
	/**
	 * Adds a RDB ID range to the {@link ConversionSet}
	 * 
	 * @param start
	 *            start RDB ID
	 * @param end
	 *            end RDB ID
	 */
	public void addRdbIdRange(long start, long end) {
		LIB.addRdbIdRange(convSetPtr, start, end);
	}
	
	/**
	 * Adds a time span to the {@link ConversionSet}
	 * 
	 * @param startTime
	 *            start of the time span
	 * @param endTime
	 *            end of the time span
	 * @param ecuAssignment
	 *            id assigned to the time span
	 */
	public void addTimeSpan(long startTime, long endTime, long ecuAssignment) {
		LIB.addTimeSpan(convSetPtr, startTime, endTime, ecuAssignment);
	}
	
	/**
	 * Loads stored output formats
	 * 
	 * @param pathToStoredFormats
	 *            path to the stored formats
	 * @return true if everything was alright
	 */
	public boolean loadFormats(String pathToStoredFormats) {
		return LIB.loadFormats(convSetPtr, pathToStoredFormats);
	}
	
	/**
	 * Saves the output formats of the {@link ConversionSet} to the export path
	 * 
	 * @param exportPath
	 *            export path
	 * @return true if everything was alright
	 */
	public boolean saveFormats(String exportPath) {
		return LIB.saveFormats(convSetPtr, exportPath);
	}
	
	/**
	 * Accessor of {@link ConversionSet}
	 * 
	 * @return pointer to the {@link ConversionSet}
	 */
	public Pointer getPointer() {
		// The raw native handle is returned as is; this object keeps ownership and frees it.
		return convSetPtr;
	}
	
	/**
	 * Frees the native memory of the {@link ConversionSet}
	 */
    @Override
    protected void finalize() throws Throwable {
        try {
        	// The native set is freed only when the garbage collector finalizes this object, so a
        	// pointer taken from getPointer must not outlive it.
        	LIB.freeConversionSetMemory(convSetPtr);
        } finally {
            // Sits in finally so the superclass finalizer still runs if the native free throws.
            super.finalize();
        }
    }
}

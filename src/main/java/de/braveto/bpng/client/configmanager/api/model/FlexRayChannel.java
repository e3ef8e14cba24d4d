package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface for a FlexRay Channel
 *
 */
public interface FlexRayChannel extends BusSpecChannel {
    
    /**
     * Returns OAR Flag of the Channel
     *
     * @return boolean
     */
    public boolean isWhiteListFiltering();
    
    /**
     * Property for dynamic frames
     */
    public static final String PROP_REC_DYNAMIC_FRAMES = "recordDynamicFrames";
    
    /**
     * Property for static frames
     */
    public static final String PROP_REC_STATIC_FRAMES = "recordStaticFrames";
    
    /**
     * Property for symbols 
     */
    public static final String PROP_RECORD_SYMBOLS = "recordSymbols";

    /**
     * Returns the value of recording dynamic frames
     *
     * @return boolean
     */
    public boolean isRecordDynamicFrames();

    /**
     * Returns the value of recording static frames
     *
     * @return boolean
     */
    public boolean isRecordStaticFrames();
    
    /**
     * Returns the value of record FlexRay Symbols
     *
     * @return boolean
     */
    public boolean isRecordSymbols();
    
    /**
     * Returns the value of record FlexRay Null Frames
     *
     * @return boolean
     */
    public boolean isRecordNullFrames();

    /**
     * Recording flag for startup frames; set by setRecordStartupFrames.
     */
    public boolean isRecordStartupFrames();

    /**
     * Recording flag for sync frames; set by setRecordSyncFrames.
     */
    public boolean isRecordSyncFrames();

    /**
     * Sets the value of recording static frames
     *
     * @param recordSymbols defining the value to set
     */
    public void setRecordStaticFrames(boolean recordSymbols);

    /**
     * Sets the value of recording dynamic frames
     *
     * @param recordDFrames defines the value to set
     */
    public void setRecordDynamicFrames(boolean recordDFrames);    

    /**
     * Sets the value of recording FlexRay Symbols
     *
     * @param recordSymbols
     */
    public void setRecordSymbols(boolean recordSymbols);

    /**
     * Sets the value of recording Null Frames
     *
     * @param recordNullFrames
     */
    public void setRecordNullFrames(boolean recordNullFrames);

    /**
     * Counterpart of isRecordStartupFrames.
     */
    public void setRecordStartupFrames(boolean recordStartupFrames);

    /**
     * Counterpart of isRecordSyncFrames.
     */
    public void setRecordSyncFrames(boolean recordSyncFrames);
}

package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface represents a FlexRay channel
 * 
 * 
 */
public interface FlexRayChannel extends Channel {

    /**
     * Returns the container id.
     * 
     * @return the container id
     */
    public long getContainerID();

    /**
     * Sets the container id. FOR INTERNAL USE ONLY!
     * 
     * @param id
     *            new container id
     */
    public void setContainerID(long id);

    /** Property Id for dynamic frame recording. */
    public static final String PROP_REC_DYNAMIC_FRAMES = "recordDynamicFrames";

    /** Property Id for static frame recording. */
    public static final String PROP_REC_STATIC_FRAMES = "recordStaticFrames";

    /** Property id for symbol recording. */
    public static final String PROP_RECORD_SYMBOLS = "recordSymbols";

    /**
     * @return <tt>true</tt> if dynamic FlexRay communication should be recorded
     */
    public boolean isRecordDynamicFrames();

    /**
     * @return <tt>true</tt> if static FlexRay communication should be recorded
     */
    public boolean isRecordStaticFrames();

    /**
     * @return <tt>true</tt> if FlexRay symbols should be recorded
     */
    public boolean isRecordSymbols();

    /**
     * @return <tt>true</tt> if NULL frames should be recorded
     */
    public boolean isRecordNullFrames();

    /**
     * @return <tt>true</tt> if Startup frames should be recorded
     */
    public boolean isRecordStartupFrames();

    /**
     * @return <tt>true</tt> if Sync frames should be recorded
     */
    public boolean isRecordSyncFrames();

    // -------------------------------------------------------------------------
    // Setters
    // -------------------------------------------------------------------------

    /**
     * @param doRecord
     *            <tt>true,</tt> if static FlexRay communication should be recorded
     */
    public void setRecordStaticFrames(boolean doRecord);

    /**
     * @param doRecord
     *            <tt>true,</tt> if dynamic FlexRay communication should be recorded otherwise <tt>false</tt>
     */
    public void setRecordDynamicFrames(boolean doRecord);

    /**
     * @param doRecord
     *            <tt>true,</tt> if FlexRay symbols should be recorded
     */
    public void setRecordSymbols(boolean doRecord);

    /**
     * @param doRecord
     *            <tt>true,</tt> if NULL frames should be recorded
     */
    public void setRecordNullFrames(boolean doRecord);

    /**
     * @param doRecord
     *            <tt>true,</tt> if Startup frames should be recorded
     */
    public void setRecordStartupFrames(boolean doRecord);

    /**
     * @param doRecord
     *            <tt>true,</tt> if sync frames should be recorded
     */
    public void setRecordSyncFrames(boolean doRecord);

}

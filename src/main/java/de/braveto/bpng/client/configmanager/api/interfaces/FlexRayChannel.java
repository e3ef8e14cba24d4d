/*
 * Configuration contract for a FlexRay channel. Paired flags choose whether static, dynamic, null,
 * startup and sync frames and symbols are recorded. It also inherits the bus-spec, wake-up,
 * keep-awake and no-message-lost contracts.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface FlexRayChannel extends BusSpecChannel, WakeUpAndKeepAwakeItem, NoMessageLostModeItem {

    /**
     * Each constant is the bean-style name of one record flag below; for example
     * PROP_REC_STATIC_FRAMES matches setRecordStaticFrames.
     */
    public static final String PROP_REC_STATIC_FRAMES = "recordStaticFrames";
    public static final String PROP_REC_DYNAMIC_FRAMES = "recordDynamicFrames";
    public static final String PROP_RECORD_SYMBOLS = "recordSymbols";
    public static final String PROP_RECORD_NULL_FRAMES = "recordNullFrames";
    public static final String PROP_RECORD_STARTUP_FRAMES = "recordStartupFrames";
    public static final String PROP_RECORD_SYNC_FRAMES = "recordSyncFrames";

    /**
     * Read-only here: unlike the record flags, white-list filtering has no setter.
     */
    boolean isWhiteListFiltering();

    boolean isRecordDynamicFrames();

    boolean isRecordStaticFrames();

    boolean isRecordSymbols();

    boolean isRecordNullFrames();

    boolean isRecordStartupFrames();

    boolean isRecordSyncFrames();

    void setRecordStaticFrames(boolean recordStaticFrames);

    void setRecordDynamicFrames(boolean recordDynamicFrames);

    void setRecordSymbols(boolean recordSymbols);

    void setRecordNullFrames(boolean recordNullFrames);

    void setRecordStartupFrames(boolean recordStartupFrames);

    void setRecordSyncFrames(boolean recordSyncFrames);

}

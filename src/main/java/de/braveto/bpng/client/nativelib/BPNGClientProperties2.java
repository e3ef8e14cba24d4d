/*
 * Keeps the user-editable settings for the native client library's properties struct, stores them
 * as XML through JAXB in the application config folder, and copies them into a natively allocated
 * struct on demand. getDefault lazily builds one shared instance, either from the saved XML file
 * or from the constructor's defaults. Setters change only Java fields, and nothing reaches native
 * memory until getJNAPointer pushes every field through the library's setter functions. Only
 * setNameOfTester, setDatabasePath and clearDBCAssignment notify registered
 * PropertyChangeListeners. The constructor and clone each allocate a separate native struct, which
 * finalize frees.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.JAXBIO;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/*
 * Java class to manage a bpng_client_properties struct in a customizable and mostly comfortable way.
 */

@XmlRootElement
public class BPNGClientProperties2 implements Cloneable {
    
    /**
     * Shared instance returned by getDefault. It stays null until the first call, then holds
     * whatever readFromXML produced.
     */
    private static BPNGClientProperties2 globalProperties = null;
    
    /**
     * The first call reads the XML file. Later calls return the same object, so a setter used by
     * one caller is seen by all callers, but it reaches disk only when writeToXml runs.
     */
    public static BPNGClientProperties2 getDefault() {
        if (globalProperties == null) {
            globalProperties = readFromXML();
        }
        return globalProperties;
    }
    
    //Properties - variables from the bpng_client_properties struct that requires configuration
    private String nameOfTester;
    /**
     * The size limits in this group are plain ints passed unchanged to setCommonProperties.
     * Nothing in this class checks their range.
     */
    private int maxOutputSizeMB;
    private boolean separatedTimeFormat;
    private boolean separatedTimeFormatInOfflineSet;
    private String alternativeLoggerName;
    private boolean useAlternativeLoggerName;
    private boolean useSubDirectories;
    private boolean midnightSplitting;
    private boolean fileTimeSpansLikeSelection;
    private boolean markerNumberInFileNames;
    private boolean subfolderWithLoggerName;
    private int maxOfflineZipSizeMB;
    private int maxOutputSizeMBSortedDownload;
    private boolean traceCutterStorage;
    private String traceCutterFNPatternConversion;
    private boolean createOfflineDataOnTraceCutterStorage;
    private String traceCutterFNPatternOfflineData;
    private boolean traceCutterMarkerCompact;
    private boolean pauseDataRecordingDuringDownload;
    private boolean tmASCIITimestampPrecisionToMicros;
    private boolean convertPhyStatusWithoutData;
    private boolean use10GLinkSpeed;
    
    /**
     * The CAN, MOST and FlexRay pseudo-message fields below are grouped to match the native setter
     * calls in writeToPointer, and each group's boolean flag is sent as 1 or 0 next to its
     * integers.
     */
    private boolean writeCanPseudoTimeStampMsg;
    private int canPseudoMsgChannelIndexTimeStamp;
    private int canPseudoMsgDlcTimeStamp;
    private int canPseudoMsgCanIDTimeStamp;
    private int canPseudoMsgHourBitPos;
    private int canPseudoMsgMinBitPos;
    private int canPseudoMsgSecBitPos;
    private int canPseudoMsgDayBitPos;
    private int canPseudoMsgMonthBitPos;
    private int canPseudoMsgYearBitPos;
    private boolean writeCanPseudoTriggerMessage;
    private int canPseudoMsgChannelIndexTrigger;
    private int canPseudoMsgDlcTrigger;
    private int canPseudoMsgCanIDTrigger;
    private int canPseudoMsgTriggerNumBitPos;
    private boolean mostPseudoActive;
    private int mostPseudoSrc;
    private int mostPseudoTarget;
    private int mostPseudoFktBlockID;
    private int mostPseudoFktID;
    private boolean flexRayPseudoActive;
    private int flexRayPseudoChannel;
    private int flexRayPseudoSlotID;
    private int flexRayPseudoCycleCount;
    private boolean flexRayPseudoUseDynamicType;
    private boolean satelliteTimeForGPSFormats;
    /**
     * Kept as one comma-separated text, "32,48" by default, and handed to the library without
     * being parsed here.
     */
    private String isochronousMost150Channels;
    
    private boolean writeAnalogPseudoMessages;
    /**
     * Keyed by each entry's own port field, so adding settings for a port that already has an
     * entry replaces that entry.
     */
    private HashMap<Integer, AnalogPortPseudoSettings> analogPortsSettings;
    
    private boolean writeDigitalPseudoMessages;
    /**
     * Keyed the same way as the analog map: one entry per port, and a later add for the same port
     * replaces the earlier one.
     */
    private HashMap<Integer, DigitalPortPseudoSettings> digitalPortsSettings;
    
    //set up structure and internal values for calling methods of BPNGClientLib correctly
    private String pluginDir = System.getProperty("user.dir") + File.separator + "plugins";
    /**
     * Library handle used for every native call, including the one in finalize.
     */
    private BpngClientLibInterface.BpngClientLibrary LIB = null;
    /**
     * Native struct owned by this object. The constructor or clone sets it, getJNAPointer fills
     * it, and finalize frees it.
     */
    private Pointer jnaPtr = null;

    /**
     * Private, so outside code obtains instances through getDefault or clone. All field
     * initializers, including pcs further down, run before this body, so pcs already exists here.
     */
    private BPNGClientProperties2() {
        LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
        // The struct is allocated empty. It receives these Java defaults only when getJNAPointer
        // calls writeToPointer.
        jnaPtr = LIB.createNewClientProperties();  
        
        //init maps
        analogPortsSettings = new HashMap();
        digitalPortsSettings = new HashMap();
        databaseAssignments = new HashSet();
        
        //default values
        nameOfTester = "";
        // These defaults are what readFromXML returns when no settings file exists or when loading
        // yields null.
        maxOutputSizeMB = 30;
        separatedTimeFormat = false;
        separatedTimeFormatInOfflineSet = false;
        maxOutputSizeMBSortedDownload = 10;
        alternativeLoggerName = "";
        useAlternativeLoggerName = false;
        useSubDirectories = true;
        midnightSplitting = false;
        fileTimeSpansLikeSelection = false;
        markerNumberInFileNames = false;
        subfolderWithLoggerName = false;
        maxOfflineZipSizeMB = 3891;
        traceCutterStorage = false;
        // The trace cutter file name patterns are stored and sent as plain text. Nothing in this
        // class expands their % placeholders.
        traceCutterFNPatternConversion = "Converted_Traces_%N_%T.zip";
        createOfflineDataOnTraceCutterStorage = true;
        traceCutterFNPatternOfflineData = "Raw_Traces_%N_%T.zip";
        traceCutterMarkerCompact = false;
        pauseDataRecordingDuringDownload = false;
        tmASCIITimestampPrecisionToMicros = false;
        convertPhyStatusWithoutData = false;
        use10GLinkSpeed = false;
        
        writeCanPseudoTimeStampMsg = false;
        canPseudoMsgChannelIndexTimeStamp = 0;
        canPseudoMsgDlcTimeStamp = 0;
        canPseudoMsgCanIDTimeStamp = 0;
        canPseudoMsgHourBitPos = 0;
        canPseudoMsgMinBitPos = 0;
        canPseudoMsgSecBitPos = 0;
        canPseudoMsgDayBitPos = 0;
        canPseudoMsgMonthBitPos = 0;
        canPseudoMsgYearBitPos = 0;
        writeCanPseudoTriggerMessage = false;
        canPseudoMsgChannelIndexTrigger = 0;
        canPseudoMsgDlcTrigger = 0;
        canPseudoMsgCanIDTrigger = 0;
        canPseudoMsgTriggerNumBitPos = 0;
        mostPseudoActive = false;
        mostPseudoSrc = 0;
        mostPseudoTarget = 0;
        mostPseudoFktBlockID = 0;
        mostPseudoFktID = 0;
        flexRayPseudoActive = false;
        flexRayPseudoChannel = 0;
        flexRayPseudoSlotID = 0;
        flexRayPseudoCycleCount = 0;
        flexRayPseudoUseDynamicType = false;
        satelliteTimeForGPSFormats = false;
        // Default MOST150 channel list, sent as text by setIsochronousMost150Channels in
        // writeToPointer.
        isochronousMost150Channels = "32,48";
        
        writeAnalogPseudoMessages = false;
        writeDigitalPseudoMessages = false;
    }
    
    public boolean isConvertPhyStatusWithoutData() {
        return convertPhyStatusWithoutData;
    }

    public void setConvertPhyStatusWithoutData(boolean convertPhyStatusWithoutData) {
        this.convertPhyStatusWithoutData = convertPhyStatusWithoutData;
    }
    
    public boolean isUse10GLinkSpeed() {
        return use10GLinkSpeed;
    }

    public void setUse10GLinkSpeed(boolean use10GLinkSpeed) {
        this.use10GLinkSpeed = use10GLinkSpeed;
    }
    
    /**
     * The shallow copy in clone hands the clone this same PropertyChangeSupport. Listeners are
     * therefore shared, and events fired through the clone name the original object as their
     * source.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if(pcs != null) {

            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removes one registration of the listener. A listener that was never added is ignored by
        // PropertyChangeSupport.
        pcs.removePropertyChangeListener(listener);
    }
    
    /**
     * Event name used by both setDatabasePath and clearDBCAssignment, so a single listener check
     * covers both adding and clearing.
     */
    public static final String DATABASE_ASSIGNMENT_CHANGED = "DatabaseAssignmentChanged";
    public static final String PROP_NAMEOFTESTER = "nameOfTester";

    public String getNameOfTester() {
        return nameOfTester;
    }

    /**
     * PropertyChangeSupport skips the event when the old and new names are equal and non-null.
     * Setting "" twice fires once at most.
     */
    public void setNameOfTester(String nameOfTester) {
        String oldValue = this.nameOfTester;
        this.nameOfTester = nameOfTester;
        pcs.firePropertyChange(PROP_NAMEOFTESTER, oldValue, this.nameOfTester);
    }

    public int getMaxOutputSizeMB() {
        return maxOutputSizeMB;
    }

    /**
     * Like most setters here, this changes only the field. No listener hears it, and the native
     * struct gets it at the next getJNAPointer.
     */
    public void setMaxOutputSizeMB(int maxOutputSizeMB) {
        this.maxOutputSizeMB = maxOutputSizeMB;
    }

    public boolean isSeparatedTimeFormat() {
        return separatedTimeFormat;
    }

    public void setSeparatedTimeFormat(boolean separatedTimeFormat) {
        this.separatedTimeFormat = separatedTimeFormat;
    }

    public boolean isSeparatedTimeFormatInOfflineSet() {
        return separatedTimeFormatInOfflineSet;
    }

    public void setSeparatedTimeFormatInOfflineSet(boolean separatedTimeFormatInOfflineSet) {
        this.separatedTimeFormatInOfflineSet = separatedTimeFormatInOfflineSet;
    }

    public String getAlternativeLoggerName() {
        return alternativeLoggerName;
    }

    public void setAlternativeLoggerName(String alternativeLoggerName) {
        this.alternativeLoggerName = alternativeLoggerName;
    }

    public boolean isUseAlternativeLoggerName() {
        return useAlternativeLoggerName;
    }

    public void setUseAlternativeLoggerName(boolean useAlternativeLoggerName) {
        this.useAlternativeLoggerName = useAlternativeLoggerName;
    }

    public boolean isUseSubDirectories() {
        return useSubDirectories;
    }

    public void setUseSubDirectories(boolean useSubDirectories) {
        this.useSubDirectories = useSubDirectories;
    }

    public boolean isTraceCutterStorage() {
        return traceCutterStorage;
    }

    public void setTraceCutterStorage(boolean traceCutterStorage) {
        this.traceCutterStorage = traceCutterStorage;
    }

    public String getTraceCutterFNPatternConversion() {
        return traceCutterFNPatternConversion;
    }
    
    public boolean isCreateOfflineDataOnTraceCutterStorage() {
        return createOfflineDataOnTraceCutterStorage;
    }

    public void setCreateOfflineDataOnTraceCutterStorage(boolean createOfflineDataOnTraceCutterStorage) {
        this.createOfflineDataOnTraceCutterStorage = createOfflineDataOnTraceCutterStorage;
    }

    public void setTraceCutterFNPatternConversion(String traceCutterFNPatternConversion) {
        this.traceCutterFNPatternConversion = traceCutterFNPatternConversion;
    }

    public String getTraceCutterFNPatternOfflineData() {
        return traceCutterFNPatternOfflineData;
    }

    public void setTraceCutterFNPatternOfflineData(String traceCutterFNPatternOfflineData) {
        this.traceCutterFNPatternOfflineData = traceCutterFNPatternOfflineData;
    }
    
    public boolean isMidnightSplitting() {
        return midnightSplitting;
    }

    public void setMidnightSplitting(boolean midnightSplitting) {
        this.midnightSplitting = midnightSplitting;
    }

    public boolean isFileTimeSpansLikeSelection() {
        return fileTimeSpansLikeSelection;
    }

    public void setFileTimeSpansLikeSelection(boolean fileTimeSpansLikeSelection) {
        this.fileTimeSpansLikeSelection = fileTimeSpansLikeSelection;
    }

    public boolean isMarkerNumberInFileNames() {
        return markerNumberInFileNames;
    }

    public void setMarkerNumberInFileNames(boolean markerNumberInFileNames) {
        this.markerNumberInFileNames = markerNumberInFileNames;
    }

    public boolean isSubfolderWithLoggerName() {
        return subfolderWithLoggerName;
    }

    public void setSubfolderWithLoggerName(boolean subfolderWithLoggerName) {
       this.subfolderWithLoggerName = subfolderWithLoggerName;
    }

    public int getMaxOfflineZipSizeMB() {
        return maxOfflineZipSizeMB;
    }

    /**
     * No bounds are applied. The default is 3891 and the value is forwarded as-is by
     * setCommonProperties.
     */
    public void setMaxOfflineZipSizeMB(int size) {
        maxOfflineZipSizeMB = size;
    }
    
    public int getMaxOutputSizeMBSortedDownload() {
        return maxOutputSizeMBSortedDownload;
    }

    public void setMaxOutputSizeMBSortedDownload(int maxOutputSizeMBSortedDownload) {
        this.maxOutputSizeMBSortedDownload = maxOutputSizeMBSortedDownload;
    }
        
    public boolean isWriteCanPseudoTimeStampMsg() {
        return writeCanPseudoTimeStampMsg;
    }

    public void setWriteCanPseudoTimeStampMsg(boolean writeCanPseudoTimeStampMsg) {
        this.writeCanPseudoTimeStampMsg = writeCanPseudoTimeStampMsg;
    }

    public int getCanPseudoMsgChannelIndexTimeStamp() {
        return canPseudoMsgChannelIndexTimeStamp;
    }

    public void setCanPseudoMsgChannelIndexTimeStamp(int canPseudoMsgChannelIndexTimeStamp) {
        this.canPseudoMsgChannelIndexTimeStamp = canPseudoMsgChannelIndexTimeStamp;
    }

    public int getCanPseudoMsgDlcTimeStamp() {
        return canPseudoMsgDlcTimeStamp;
    }

    public void setCanPseudoMsgDlcTimeStamp(int canPseudoMsgDlcTimeStamp) {
        this.canPseudoMsgDlcTimeStamp = canPseudoMsgDlcTimeStamp;
    }

    public int getCanPseudoMsgCanIDTimeStamp() {
        return canPseudoMsgCanIDTimeStamp;
    }

    public void setCanPseudoMsgCanIDTimeStamp(int canPseudoMsgCanIDTimeStamp) {
        this.canPseudoMsgCanIDTimeStamp = canPseudoMsgCanIDTimeStamp;
    }

    public int getCanPseudoMsgHourBitPos() {
        return canPseudoMsgHourBitPos;
    }

    public void setCanPseudoMsgHourBitPos(int canPseudoMsgHourBitPos) {
        this.canPseudoMsgHourBitPos = canPseudoMsgHourBitPos;
    }

    public int getCanPseudoMsgMinBitPos() {
        return canPseudoMsgMinBitPos;
    }

    public void setCanPseudoMsgMinBitPos(int canPseudoMsgMinBitPos) {
        this.canPseudoMsgMinBitPos = canPseudoMsgMinBitPos;
    }

    public int getCanPseudoMsgSecBitPos() {
        return canPseudoMsgSecBitPos;
    }

    public void setCanPseudoMsgSecBitPos(int canPseudoMsgSecBitPos) {
        this.canPseudoMsgSecBitPos = canPseudoMsgSecBitPos;
    }

    public int getCanPseudoMsgDayBitPos() {
        return canPseudoMsgDayBitPos;
    }

    public void setCanPseudoMsgDayBitPos(int canPseudoMsgDayBitPos) {
        this.canPseudoMsgDayBitPos = canPseudoMsgDayBitPos;
    }

    public int getCanPseudoMsgMonthBitPos() {
        return canPseudoMsgMonthBitPos;
    }

    public void setCanPseudoMsgMonthBitPos(int canPseudoMsgMonthBitPos) {
        this.canPseudoMsgMonthBitPos = canPseudoMsgMonthBitPos;
    }

    public int getCanPseudoMsgYearBitPos() {
        return canPseudoMsgYearBitPos;
    }

    public void setCanPseudoMsgYearBitPos(int canPseudoMsgYearBitPos) {
        this.canPseudoMsgYearBitPos = canPseudoMsgYearBitPos;
    }

    public boolean isWriteCanPseudoTriggerMessage() {
        return writeCanPseudoTriggerMessage;
    }

    public void setWriteCanPseudoTriggerMessage(boolean writeCanPseudoTriggerMessage) {
        this.writeCanPseudoTriggerMessage = writeCanPseudoTriggerMessage;
    }

    public int getCanPseudoMsgChannelIndexTrigger() {
        return canPseudoMsgChannelIndexTrigger;
    }

    public void setCanPseudoMsgChannelIndexTrigger(int canPseudoMsgChannelIndexTrigger) {
        this.canPseudoMsgChannelIndexTrigger = canPseudoMsgChannelIndexTrigger;
    }

    public int getCanPseudoMsgDlcTrigger() {
        return canPseudoMsgDlcTrigger;
    }

    public void setCanPseudoMsgDlcTrigger(int canPseudoMsgDlcTrigger) {
        this.canPseudoMsgDlcTrigger = canPseudoMsgDlcTrigger;
    }

    public int getCanPseudoMsgCanIDTrigger() {
        return canPseudoMsgCanIDTrigger;
    }

    public void setCanPseudoMsgCanIDTrigger(int canPseudoMsgCanIDTrigger) {
        this.canPseudoMsgCanIDTrigger = canPseudoMsgCanIDTrigger;
    }

    public int getCanPseudoMsgTriggerNumBitPos() {
        return canPseudoMsgTriggerNumBitPos;
    }

    public void setCanPseudoMsgTriggerNumBitPos(int canPseudoMsgTriggerNumBitPos) {
        this.canPseudoMsgTriggerNumBitPos = canPseudoMsgTriggerNumBitPos;
    }

    public boolean isMostPseudoActive() {
        return mostPseudoActive;
    }

    public void setMostPseudoActive(boolean mostPseudoActive) {
        this.mostPseudoActive = mostPseudoActive;
    }

    public int getMostPseudoSrc() {
        return mostPseudoSrc;
    }

    public void setMostPseudoSrc(int src) {
        mostPseudoSrc = src;
    }

    public int getMostPseudoTarget() {
        return mostPseudoTarget;
    }

    public void setMostPseudoTarget(int target) {
        mostPseudoTarget = target;
    }

    public int getMostPseudoFktBlockID() {
        return mostPseudoFktBlockID;
    }

    public void setMostPseudoFktBlockID(int id) {
        mostPseudoFktBlockID = id;
    }

    public int getMostPseudoFktID() {
        return mostPseudoFktID;
    }

    public void setMostPseudoFktID(int id) {
        mostPseudoFktID = id;
    }

    public boolean isFlexRayPseudoActive() {
        return flexRayPseudoActive;
    }

    public void setFlexRayPseudoActive(boolean flexRayPseudoActive) {
        this.flexRayPseudoActive = flexRayPseudoActive;
    }

    public int getFlexRayPseudoChannel() {
        return flexRayPseudoChannel;
    }

    public void setFlexRayPseudoChannel(int channel) {
        flexRayPseudoChannel = channel;
    }

    public int getFlexRayPseudoSlotID() {
        return flexRayPseudoSlotID;
    }

    public void setFlexRayPseudoSlotID(int slotID) {
        this.flexRayPseudoSlotID = slotID;
    }

    public int getFlexRayPseudoCycleCount() {
        return flexRayPseudoCycleCount;
    }

    public void setFlexRayPseudoCycleCount(int cycleCount) {
        this.flexRayPseudoCycleCount = cycleCount;
    }

    public boolean isFlexRayPseudoUseDynamicType() {
        return flexRayPseudoUseDynamicType;
    }

    public void setFlexRayPseudoUseDynamicType(boolean flexRayPseudoUseDynamicType) {
        this.flexRayPseudoUseDynamicType = flexRayPseudoUseDynamicType;
    }
    
    public boolean isSatelliteTimeForGPSFormats() {
        return satelliteTimeForGPSFormats;
    }

    public void setSatelliteTimeForGPSFormats(boolean satTime) {
        // Sent to the library through useSatelliteTimeForGPSFormats as 1 or 0.
        this.satelliteTimeForGPSFormats = satTime;
    }
    
    public String getIsochronousMost150Channels() {
        return isochronousMost150Channels;
    }
    
    public void setIsochronousMost150Channels(String channelIgnoreList) {
        this.isochronousMost150Channels = channelIgnoreList;
    }

    public boolean isWriteAnalogPseudoMessages() {
        return writeAnalogPseudoMessages;
    }

    public void setWriteAnalogPseudoMessages(boolean writeAnalogPseudoMessages) {
        this.writeAnalogPseudoMessages = writeAnalogPseudoMessages;
    }
    
    /**
     * Uses settings.port as the key, so a null argument throws NullPointerException before
     * anything is stored.
     */
    public void addAnalogPortSettings(AnalogPortPseudoSettings settings) {
        this.analogPortsSettings.put(settings.port, settings);
    }
    
    /**
     * Returns null when no entry exists for that port. Callers must check for null before reading
     * fields.
     */
    public AnalogPortPseudoSettings getAnalogPortSettings(int index) {
        if (this.analogPortsSettings.containsKey(index)) {
            return this.analogPortsSettings.get(index);
        }
        return null;
    }
    
    public void clearAnalogPortSettings() {
        this.analogPortsSettings.clear();
    }
    
    /**
     * Returns the live map rather than a copy, so changes made through it are what writeToPointer
     * and the XML writer see.
     */
    @XmlElement(name = "AnalogPseudoProperty")
    public HashMap<Integer,AnalogPortPseudoSettings> getAnalogPortSettings() {
        return this.analogPortsSettings;
    }

    public boolean isWriteDigitalPseudoMessages() {
        return writeDigitalPseudoMessages;
    }

    public void setWriteDigitalPseudoMessages(boolean writeDigitalPseudoMessages) {
        this.writeDigitalPseudoMessages = writeDigitalPseudoMessages;
    }
    
    /**
     * Same keying as the analog add: a second entry for the same port replaces the first.
     */
    public void addDigitalPortSettings(DigitalPortPseudoSettings settings) {
        this.digitalPortsSettings.put(settings.port, settings);
    }
    
    public DigitalPortPseudoSettings getDigitalPortSettings(int index) {
        if (this.digitalPortsSettings.containsKey(index)) {
            return this.digitalPortsSettings.get(index);
        }
        return null;
    }
    
    public void clearDigitalPortSettings() {
        this.digitalPortsSettings.clear();
    }
    
    /**
     * Also returns the live map. Edits through it affect the native struct at the next
     * getJNAPointer.
     */
    @XmlElement(name = "DigitalPseudoProperty")
    public HashMap<Integer,DigitalPortPseudoSettings> getDigitalPortSettings() {
        return this.digitalPortsSettings;
    }    
    
    /**
     * Entries are never removed one at a time. Only clearDBCAssignment empties the set, and
     * setDatabaseAssignments replaces it.
     */
    private HashSet<DatabaseAssignment> databaseAssignments;

    public void setDatabasePath(ChannelType channelType, int channelIndex, String path) {
        // A new assignment is added without removing an earlier one for the same channel type and
        // index. Whether the two collapse depends on DatabaseAssignment's equality.
        databaseAssignments.add(new DatabaseAssignment(channelType, channelIndex, path));
        // The old value is null, so PropertyChangeSupport always delivers this event, even when
        // the same path is set again.
        pcs.firePropertyChange(new PropertyChangeEvent(this, DATABASE_ASSIGNMENT_CHANGED, null, path));
    }

    /**
     * Fires only when something was actually removed. For an empty set, no event is sent.
     */
    public void clearDBCAssignment() {
        boolean fire = !databaseAssignments.isEmpty();
        databaseAssignments.clear();

        if (fire) {
            // true and false are placeholder old and new values. Because they differ,
            // PropertyChangeSupport does not suppress the event.
            pcs.firePropertyChange(new PropertyChangeEvent(this, DATABASE_ASSIGNMENT_CHANGED, true, false));
        }
    }

    /**
     * The first matching entry in HashSet iteration order decides the result. If several entries
     * share a type and index, which one wins is unspecified. A match with an empty path counts as
     * not assigned.
     */
    public boolean containsDatabaseAssignement(ChannelType channelType, int channelIndex) {
        for (DatabaseAssignment assignement : databaseAssignments) {
            if (assignement.getChannelType().equals(channelType) && assignement.getChannelIndex() == channelIndex) {
                return !assignement.getDatabasePath().isEmpty();
            }
        }
        return false;
    }

    /**
     * Builds a fresh map keyed by channel index. If two assignments share an index, the one
     * iterated later overwrites the earlier, and changing the returned map leaves the stored set
     * untouched.
     */
    public Map<Integer, DatabaseAssignment> getDatabaseAssignementsForChannelType(ChannelType channelType) {
        Map<Integer, DatabaseAssignment> retVal = new HashMap<Integer, DatabaseAssignment>();
        for (DatabaseAssignment assignement : databaseAssignments) {
            if (assignement.getChannelType().equals(channelType)) {
                retVal.put(assignement.getChannelIndex(), assignement);
            }
        }
        return retVal;
    }

    @XmlElement(name = "databaseAssignment")
    public HashSet<DatabaseAssignment> getDatabaseAssignments() {
        // A copy is returned, so callers cannot add entries or clear them by bypassing the change
        // events.
        return new HashSet<>(databaseAssignments);
    }

    /**
     * Stores the given set by reference and fires no event. A null argument makes later lookups
     * and setDatabasePath throw NullPointerException.
     */
    public void setDatabaseAssignments(HashSet<DatabaseAssignment> databaseAssignments) {
        this.databaseAssignments = databaseAssignments;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly. The statements below replace the collections
        // and the native pointer that must not stay shared.
        BPNGClientProperties2 clone = (BPNGClientProperties2) super.clone();      
        clone.analogPortsSettings = new HashMap<Integer, AnalogPortPseudoSettings>();
        Set<Integer> keySet = this.analogPortsSettings.keySet();
        for (Iterator<Integer> iterator = keySet.iterator(); iterator.hasNext();) {
            Integer key = iterator.next();
            // Each analog settings object is cloned, so editing a port in the copy leaves the
            // original untouched.
            clone.analogPortsSettings.put(key, (AnalogPortPseudoSettings)this.analogPortsSettings.get(key).clone());
        }
        // A new set holding the same DatabaseAssignment objects.
        clone.databaseAssignments = (HashSet<DatabaseAssignment>)this.databaseAssignments.clone();
        // A new map holding the same DigitalPortPseudoSettings objects. Changing a digital entry's
        // fields is therefore visible in both the original and the clone.
        clone.digitalPortsSettings = new HashMap<Integer, DigitalPortPseudoSettings>(this.digitalPortsSettings);
        // The clone gets its own struct. If it shared the original's pointer, finalizing either
        // object would free memory the other still uses.
        clone.jnaPtr = LIB.createNewClientProperties();
        return clone;
    }

    /**
     * Either a missing file or a loader that returns null falls back to a new instance with the
     * constructor's defaults.
     */
    private static BPNGClientProperties2 readFromXML() {
        BPNGClientProperties2 cp2 = null;
        File cp2File = getClientPropertiesXMLFile();
        if (cp2File.exists()) {
            cp2 = (BPNGClientProperties2)new JAXBIO().loadSettings(BPNGClientProperties2.class, cp2File);
        }
        if (cp2 == null) {
            cp2 = new BPNGClientProperties2();
        }
        return cp2;
    }
    
    /**
     * Synchronized on this instance, so two concurrent saves of the same object do not write the
     * file at the same time. It writes to the same path readFromXML loads from.
     */
    public synchronized void writeToXml() {
        new JAXBIO().saveSettings(this, getClientPropertiesXMLFile());        
    }
    
    private static File getClientPropertiesXMLFile() {
        FileObject rootF = FileUtil.getConfigRoot();
        // The file ClientProperties2.xml sits directly in the platform's config root folder,
        // converted to a java.io.File by FileUtil.toFile.
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientProperties2.xml");
        return result;
    }
    
    public void setTraceCutterMarkerCompact(boolean selected) {
        traceCutterMarkerCompact = selected;
    }
    
    public boolean isTraceCutterMarkerCompact() {
        return traceCutterMarkerCompact;
    }
    
    public boolean isPauseDataRecordingDuringDownload() {
        return pauseDataRecordingDuringDownload;
    }

    public void setPauseDataRecordingDuringDownload(boolean pauseDataRecordingDuringDownload) {
        this.pauseDataRecordingDuringDownload = pauseDataRecordingDuringDownload;
    }
    
    public boolean isTmASCIITimestampPrecisionToMicros() {
        return tmASCIITimestampPrecisionToMicros;
    }

    public void setTmASCIITimestampPrecisionToMicros(boolean tmASCIITimestampPrecisionToMicros) {
        this.tmASCIITimestampPrecisionToMicros = tmASCIITimestampPrecisionToMicros;
    }
    
    //Methods to call members from BPNGClientLib to set the needed properties. 
    
    Pointer getJNAPointer() {
        //ensure the pointer is up to date before delivering it
        writeToPointer();
        // The pointer stays owned by this object. It is valid only until finalize frees it, and
        // each call rewrites the whole struct first.
        return jnaPtr;
    }
    
    /**
     * Sends every setting to the native struct in fixed groups, converting booleans to 1 or 0. The
     * analog and digital port lists are cleared on the native side before being re-added, so ports
     * removed from the Java maps also disappear there.
     */
    private void writeToPointer() {
        LIB.setCommonProperties(jnaPtr, nameOfTester, maxOutputSizeMB, (separatedTimeFormat ? 1 : 0), (separatedTimeFormatInOfflineSet ? 1 : 0), alternativeLoggerName, (useAlternativeLoggerName ? 1 : 0), (useSubDirectories ? 1 : 0), 
                                        (midnightSplitting ? 1 : 0), (fileTimeSpansLikeSelection ? 1 : 0), (markerNumberInFileNames ? 1 : 0), (subfolderWithLoggerName ? 1 : 0), maxOfflineZipSizeMB, maxOutputSizeMBSortedDownload, 
                                        (traceCutterStorage ? 1 : 0), traceCutterFNPatternConversion, (createOfflineDataOnTraceCutterStorage ? 1 : 0), traceCutterFNPatternOfflineData, (traceCutterMarkerCompact ? 1 : 0),
                                        (pauseDataRecordingDuringDownload ? 1 : 0), (tmASCIITimestampPrecisionToMicros ? 1 : 0), (convertPhyStatusWithoutData ? 1 : 0));
        
        // The 10G link flag has its own native setter, separate from the common properties call
        // above.
        LIB.setUse10GLinkSpeed(jnaPtr, (use10GLinkSpeed ? 1 : 0));
        
        LIB.setCANPseudoMsgTimeStampProperties(jnaPtr, (writeCanPseudoTimeStampMsg ? 1 : 0), canPseudoMsgChannelIndexTimeStamp, canPseudoMsgDlcTimeStamp, canPseudoMsgCanIDTimeStamp,
                                        canPseudoMsgHourBitPos, canPseudoMsgMinBitPos, canPseudoMsgSecBitPos, canPseudoMsgDayBitPos,
                                        canPseudoMsgMonthBitPos, canPseudoMsgYearBitPos);
        
        LIB.setCANPseudoMsgTriggerProperties(jnaPtr, (writeCanPseudoTriggerMessage ? 1 : 0), canPseudoMsgChannelIndexTrigger, canPseudoMsgDlcTrigger, canPseudoMsgCanIDTrigger, canPseudoMsgTriggerNumBitPos);
        
        LIB.setMOSTPseudoMsgProperties(jnaPtr, (mostPseudoActive ? 1 : 0), mostPseudoSrc, mostPseudoTarget, mostPseudoFktBlockID, mostPseudoFktID);        
        
        LIB.setFlexRayPseudoMsgProperties(jnaPtr, (flexRayPseudoActive ? 1 : 0), flexRayPseudoChannel, flexRayPseudoSlotID, flexRayPseudoCycleCount, (flexRayPseudoUseDynamicType ? 1 : 0));              
        
        LIB.useSatelliteTimeForGPSFormats(jnaPtr, (satelliteTimeForGPSFormats ? 1 : 0));                
        
        LIB.setIsochronousMost150Channels(jnaPtr, isochronousMost150Channels);        
        
        LIB.setAnalogToCANPseudoActive(jnaPtr, (writeAnalogPseudoMessages ? 1 : 0));                
        // Without this clear, repeated getJNAPointer calls would add the same ports again. For
        // example, with ports 0 and 3 in the map, each call runs one clear and then two adds.
        LIB.clearAnalogPortSettings(jnaPtr);
        Set<Integer> keySet = this.analogPortsSettings.keySet();
        for (Iterator<Integer> iterator = keySet.iterator(); iterator.hasNext();) {
            // HashMap order is not sorted, so the native side receives ports in an unspecified
            // order.
            AnalogPortPseudoSettings aps = this.analogPortsSettings.get(iterator.next());
            LIB.addAnalogPortSettings(jnaPtr, aps.port, (aps.isActive ? 1 : 0), aps.canChannel, aps.canID, aps.dbcPath);
        }
        
        LIB.setDigitalToCANPseudoActive(jnaPtr, (writeDigitalPseudoMessages ? 1 : 0));                
        // Same clear-then-add sequence as the analog list. Digital entries also send isExt as 1 or
        // 0.
        LIB.clearDigitalPortSettings(jnaPtr);        
        keySet = this.digitalPortsSettings.keySet();
        for (Iterator<Integer> iterator = keySet.iterator(); iterator.hasNext();) {
            DigitalPortPseudoSettings aps = this.digitalPortsSettings.get(iterator.next());
            LIB.addDigitalPortSettings(jnaPtr, aps.port, (aps.isActive ? 1 : 0), aps.canChannel, aps.canID, (aps.isExt ? 1 : 0));
        }
    }
    
    public String getPluginDir() {
        return pluginDir;
    }
    
    public void setPluginDir(String dir) {
        pluginDir = dir;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs when the garbage collector reclaims this object, at an unpredictable time. It frees
        // only this instance's struct, since clone allocated its own.
        LIB.freeClientPropertiesMemory(jnaPtr);
        super.finalize();
    }
}

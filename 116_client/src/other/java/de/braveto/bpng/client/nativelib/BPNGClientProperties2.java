/*
 * Holds the client-wide record and download settings as one lazily created shared instance. The
 * instance is loaded from and saved to an XML file in the platform config root through JAXB, and
 * is mirrored into a native properties struct through JNA. getDefault builds the instance on its
 * first call: readFromXML unmarshals the existing file, or, when there is no file, copies values
 * from BpngClientProperties through initFrom19erXML. Callers change values with the setters and
 * persist them with writeToXml, which first notifies listeners. Before a download, getJNAPointer
 * pushes the current Java values into the native struct that the instance allocated in its
 * constructor or clone and frees in finalize.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

/**
 * Java-representation of TE record- and download plugin properties.
 */
@XmlRootElement
public class BPNGClientProperties2 implements Cloneable {

    /**
     * Cached shared instance, null until the first getDefault call fills it.
     */
    private static BPNGClientProperties2 globalProperties = null;

    /**
     * The first call reads the file (or migrates the old settings); later calls return the same
     * object, so a setter called through one caller is seen by every other caller of getDefault.
     */
    public static BPNGClientProperties2 getDefault() {
        if (globalProperties == null) {
            globalProperties = readFromXML();
        }
        return globalProperties;    
    }
    
    /**
     * JAXB also creates instances through this no-arg constructor when unmarshalling, so any value
     * missing from the XML file keeps the default set here. The native struct is allocated first
     * so that every instance, including unmarshalled ones, owns a pointer that writeToPointer can
     * fill.
     */
    private BPNGClientProperties2() {
        LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
        jnaPtr = LIB.createNewClientProperties(); 

        nameOfTester = "";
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
        satelliteTimeForGPSFormats = false;
        // Kept as a text list and handed unchanged to setIsochronousMost150Channels in
        // writeToPointer; it is not parsed in Java.
        isochronousMost150Channels = "32,48";
        writeAnalogPseudoMessages = false;
        // Both maps start empty rather than null, so lookups, clear calls and the loop in
        // writeToPointer need no null checks.
        analogPortsSettings = new HashMap<Integer, AnalogPortPseudoSettings>();
        dbcAssignment = new HashMap<Integer, String>();
    }


    /**
     * Listeners registered here are only notified by writeToXml; none of the setters fire events.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getNameOfTester() {
        return nameOfTester;
    }

    /**
     * Like every plain setter in this class, this only stores the value: it reaches native code at
     * the next getJNAPointer call and the file at the next writeToXml call.
     */
    public void setNameOfTester(String nameOfTester) {
        this.nameOfTester = nameOfTester;
    }

    public int getMaxOutputSizeMB() {
        return maxOutputSizeMB;
    }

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
     * No range check is done here; the value is sent to native code unchanged as the zip size
     * limit.
     */
    public void setMaxOfflineZipSizeMB (int size) {
        maxOfflineZipSizeMB = size;
    }
    
    public int getMaxOutputSizeMBSortedDownload() {
        return maxOutputSizeMBSortedDownload;
    }

    public void setMaxOutputSizeMBSortedDownload(int maxOutputSizeMBSortedDownload) {
        this.maxOutputSizeMBSortedDownload = maxOutputSizeMBSortedDownload;
    }

    /**
     * This flag and the following channel, DLC, CAN ID and bit-position values are sent to native
     * code together through setCANPseudoMsgTimeStampProperties, with the flag converted to 1 or 0.
     */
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

    /**
     * All bit positions default to 0 in the constructor and are passed unchanged; nothing here
     * checks that they fit inside the message given by the DLC.
     */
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


    /**
     * This flag and the trigger channel, DLC, CAN ID and trigger-number bit position form one
     * group sent through setCANPseudoMsgTriggerProperties.
     */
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

    /**
     * This flag and the source, target, function block and function IDs are sent together through
     * setMOSTPseudoMsgProperties.
     */
    public boolean isMostPseudoActive() {
        return mostPseudoActive;
    }

    public void setMostPseudoActive(boolean mostPseudoActive) {
        this.mostPseudoActive = mostPseudoActive;
    }

    public int getMostPseudoSrc() {
        return mostPseudoSrc;
    }

    public void setMostPseudoSrc(int mostPseudoSrc) {
        this.mostPseudoSrc = mostPseudoSrc;
    }

    public int getMostPseudoTarget() {
        return mostPseudoTarget;
    }

    public void setMostPseudoTarget(int mostPseudoTarget) {
        this.mostPseudoTarget = mostPseudoTarget;
    }

    public int getMostPseudoFktBlockID() {
        return mostPseudoFktBlockID;
    }

    public void setMostPseudoFktBlockID(int mostPseudoFktBlockID) {
        this.mostPseudoFktBlockID = mostPseudoFktBlockID;
    }

    public int getMostPseudoFktID() {
        return mostPseudoFktID;
    }

    public void setMostPseudoFktID(int mostPseudoFktID) {
        this.mostPseudoFktID = mostPseudoFktID;
    }

    public boolean isSatelliteTimeForGPSFormats() {
        return satelliteTimeForGPSFormats;
    }

    public void setSatelliteTimeForGPSFormats(boolean satelliteTimeForGPSFormats) {
        this.satelliteTimeForGPSFormats = satelliteTimeForGPSFormats;
    }

    public String getIsochronousMost150Channels() {
        return isochronousMost150Channels;
    }

    public void setIsochronousMost150Channels(String isochronousMost150Channels) {
        this.isochronousMost150Channels = isochronousMost150Channels;
    }

    public boolean isWriteAnalogPseudoMessages() {
        return writeAnalogPseudoMessages;
    }

    public void setWriteAnalogPseudoMessages(boolean writeAnalogPseudoMessages) {
        this.writeAnalogPseudoMessages = writeAnalogPseudoMessages;
    }
    
    /**
     * if there is already a entry given settings.port -> old entry will be overwritten
     */
    public void addAnalogPortSettings(AnalogPortPseudoSettings settings) {
        // The map is keyed by settings.port, so a null argument throws a NullPointerException
        // here.
        analogPortsSettings.put(settings.port, settings);
    }

    /**
     * Returns null for a port without settings; for example, with only port 1 stored,
     * getAnalogPortSettings(3) returns null.
     */
    public AnalogPortPseudoSettings getAnalogPortSettings(int index) {
        if (analogPortsSettings.containsKey(index)) {
            return analogPortsSettings.get(index);
        } else {
            return null;
        }
    }
    
    /**
     * Clears only the Java map; the native port list is emptied at the next writeToPointer, which
     * clears it before re-adding ports.
     */
    public void clearAnalogPortSettings() {
        analogPortsSettings.clear();
    }
    
    /**
     * Returns the live map rather than a copy, so changes made by callers alter this object and
     * what writeToXml and writeToPointer later send. JAXB writes it under the element name
     * AnalogPseudoProperty.
     */
    @XmlElement(name = "AnalogPseudoProperty")
    public HashMap<Integer, AnalogPortPseudoSettings> getAnalogPortSettings() {
        return this.analogPortsSettings;
    }
    
    /**
     * 
     * @param canChannelIndex CANChannelIndex starts at 0!
     */
    public void setDBCPath(int canChannelIndex, String path) {
        // A second call with the same index replaces the earlier path for that channel.
        dbcAssignment.put(canChannelIndex, path);
    }
    
    public void clearDBCAssignment() {
        dbcAssignment.clear();
    }
    
    /**
     * must be public to assign this map via jaxb!
     * KeySet must be the same like the CAN-Channel-Indices, i.e. KeySet must start at 0
     */
    @XmlElement(name = "DBCAssignment")
    public HashMap<Integer, String> getDBCAssignment() {
        // Returns the live map, as with the analog settings, so edits through it go straight into
        // this object.
        return this.dbcAssignment;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the field references, so the clone would share the native
        // pointer and both maps; each of these is replaced below. Without a new pointer,
        // finalizing either object would free the struct the other still uses.
        BPNGClientProperties2 clone = (BPNGClientProperties2) super.clone();
        clone.jnaPtr = LIB.createNewClientProperties();
        clone.analogPortsSettings = new HashMap<Integer, AnalogPortPseudoSettings>();
        Set<Integer> keySet = analogPortsSettings.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while(iterator.hasNext()) {
            Integer key = iterator.next();
            // Each port entry is cloned as well, so changing a port setting on the clone leaves
            // the original unchanged.
            clone.analogPortsSettings.put(key, (AnalogPortPseudoSettings)analogPortsSettings.get(key).clone());
        }
        
        // A shallow HashMap copy is enough here because the values are Strings, which cannot be
        // changed.
        clone.dbcAssignment = (HashMap<Integer, String>)dbcAssignment.clone();
        
        return clone;
    }
    
    /**
     * On any read error the default-constructed instance is returned. For example, if the file
     * exists but cannot be parsed, the JAXBException is printed and the caller gets constructor
     * defaults; no migration from the old settings happens in that case.
     */
    private static BPNGClientProperties2 readFromXML() {
        BPNGClientProperties2 cp2 = new BPNGClientProperties2();
        //Was there a configuration before?
        File cp2File = cp2.getClientPropertiesXMLFile();
        // Migration runs only when the file is missing. The migrated values are not written here,
        // so it repeats on every start until writeToXml creates the file.
        if (cp2File.exists()) {
            try {
                //read the content of the existing XML-file
                JAXBContext jaxbContextClientProp = JAXBContext.newInstance(BPNGClientProperties2.class);
                // The unmarshalled object replaces cp2; JAXB built it through the private
                // constructor, so it allocated its own native struct.
                cp2 = (BPNGClientProperties2)jaxbContextClientProp.createUnmarshaller().unmarshal(cp2File.toURI().toURL());
            } catch (JAXBException | MalformedURLException exception) {
                Exceptions.printStackTrace(exception);
            }
        } else {
            cp2.initFrom19erXML();
        }
        
        return cp2;
    }

    /**
     * writes the data to client properties xml
     */
    public synchronized void writeToXml() {
        // Fires before marshalling, whether or not the DBC map changed and even if the write then
        // fails. Old and new values are both null, and PropertyChangeSupport still delivers events
        // in that case.
        pcs.firePropertyChange(new PropertyChangeEvent(this, DBC_ASSIGNMENT_CHANGED, null, null));
        
        try {
            JAXBContext jaxb = JAXBContext.newInstance(BPNGClientProperties2.class);
            // Marshals the whole object, including pluginDir, into the config file and replaces
            // its previous content.
            jaxb.createMarshaller().marshal(this, getClientPropertiesXMLFile());
        } catch (JAXBException exception) {
            Exceptions.printStackTrace(exception);
        }
    }

    /**
     * retrieve the default configuration-file regardless whether it really exists
     */
    private File getClientPropertiesXMLFile() {
        // Resolves the path from the platform config root each time; the file name is fixed as
        // ClientProperties2.xml, and readFromXML and writeToXml both rely on it.
        FileObject rootF = FileUtil.getConfigRoot();
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientProperties2.xml");
        return result;
    }
    
    /**
     * Copies only the common settings, the analog port settings and the DBC paths from the older
     * properties object. The CAN and MOST pseudo-message values, maxOutputSizeMBSortedDownload and
     * maxOfflineZipSizeMB keep their constructor defaults. Boolean fields are taken from int
     * flags, with any non-zero value read as true.
     */
    private void initFrom19erXML() {
        BpngClientProperties oldClientProp = BpngClientProperties.getDefault();
        
        nameOfTester = oldClientProp.clientProperties.common.nameOfTester;
        maxOutputSizeMB = oldClientProp.clientProperties.common.maxOutputSizeMB;
        separatedTimeFormat = oldClientProp.clientProperties.common.separatedTimeFormatBool != 0;
        separatedTimeFormatInOfflineSet = oldClientProp.clientProperties.common.separatedTimeFormatInOfflineSetBool != 0;
        alternativeLoggerName = oldClientProp.clientProperties.common.alternativeLoggerName;
        useAlternativeLoggerName = oldClientProp.clientProperties.common.useAlternativeLoggerNameBool != 0;
        useSubDirectories = oldClientProp.clientProperties.common.useSubdirectoriesBool != 0;
        midnightSplitting = oldClientProp.clientProperties.common.midnightSplittingBool != 0;
        fileTimeSpansLikeSelection = oldClientProp.clientProperties.common.fileTimeSpansLikeSelectionBool != 0;
        markerNumberInFileNames = oldClientProp.clientProperties.common.markerNumbersInFileNamesBool != 0;
        subfolderWithLoggerName = oldClientProp.clientProperties.common.subfolderWithLoggerNameBool != 0;
        
        // Copies the map so that later puts and clears here do not change the old object's map;
        // the AnalogPortPseudoSettings values themselves are shared, not cloned.
        analogPortsSettings = new HashMap<Integer, AnalogPortPseudoSettings>(oldClientProp.analogPseudoProperties.getAnalogPseudoMessagesProperties());
        
        dbcAssignment = new HashMap<Integer, String>();
        // List order becomes the channel index, starting at 0 as the getDBCAssignment rule
        // requires; for example, paths [a, b] become {0: a, 1: b}.
        int index = 0;
        for (String path : oldClientProp.dbcFileAssignments.getDBCAssignmentProperties()) {
            dbcAssignment.put(index++, path);
        }
    }
    
    /**
     * only use to transfer the object's data into a fresh native plugin object that
     * is about to be used to download
     */
    Pointer getJNAPointer() {
        // Refreshes the native struct on every call, so the pointer always reflects the Java
        // values at the moment it is handed out, not those of an earlier call.
        writeToPointer();
        return jnaPtr;
    }
    
    /**
     * transfers the "global" Java settings to a native struct that will be used
     * for freshly allocated unit plugins, i.e. downloads
     */
    private void writeToPointer() {
        
        // The native functions take ints for flags, so each boolean is passed as 1 or 0. The
        // argument order must match the native parameter order exactly, because JNA maps arguments
        // by position, not by name.
        LIB.setCommonProperties(jnaPtr,
                nameOfTester, 
                maxOutputSizeMB, 
                separatedTimeFormat?1:0, 
                separatedTimeFormatInOfflineSet?1:0, 
                alternativeLoggerName, 
                useAlternativeLoggerName?1:0, 
                useSubDirectories?1:0, 
                midnightSplitting?1:0, 
                fileTimeSpansLikeSelection?1:0, 
                markerNumberInFileNames?1:0, 
                subfolderWithLoggerName?1:0, 
                (int)maxOfflineZipSizeMB, 
                maxOutputSizeMBSortedDownload);
        LIB.setCANPseudoMsgTimeStampProperties(jnaPtr,
                writeCanPseudoTimeStampMsg?1:0, 
                canPseudoMsgChannelIndexTimeStamp, 
                canPseudoMsgDlcTimeStamp, 
                canPseudoMsgCanIDTimeStamp, 
                canPseudoMsgHourBitPos, 
                canPseudoMsgMinBitPos, 
                canPseudoMsgSecBitPos, 
                canPseudoMsgDayBitPos,
                canPseudoMsgMonthBitPos, 
                canPseudoMsgYearBitPos); 
        LIB.setCANPseudoMsgTriggerProperties(jnaPtr,
                writeCanPseudoTriggerMessage?1:0, 
                canPseudoMsgChannelIndexTrigger, 
                canPseudoMsgDlcTrigger, 
                canPseudoMsgCanIDTrigger, 
                canPseudoMsgTriggerNumBitPos);
        LIB.setMOSTPseudoMsgProperties(jnaPtr,
                mostPseudoActive?1:0, 
                mostPseudoSrc, 
                mostPseudoTarget, 
                mostPseudoFktBlockID, 
                mostPseudoFktID);
        LIB.useSatelliteTimeForGPSFormats(jnaPtr, satelliteTimeForGPSFormats?1:0);
        LIB.setIsochronousMost150Channels(jnaPtr, isochronousMost150Channels);
        LIB.setAnalogToCANPseudoActive(jnaPtr, writeAnalogPseudoMessages?1:0);
        //analog ports, first cleanup existing data
        LIB.clearAnalogPortSettings(jnaPtr);    

        Set<Integer> keySet = analogPortsSettings.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while(iterator.hasNext()) {
            // Ports are added in HashMap iteration order. Each call passes its own port number, so
            // the native side receives the port explicitly rather than inferring it from position.
            AnalogPortPseudoSettings aps = analogPortsSettings.get(iterator.next());
            LIB.addAnalogPortSettings(jnaPtr, aps.port, 
                    aps.isActive?1:0, 
                    aps.canChannel, 
                    aps.canID, 
                    aps.dbcPath);
        }
    }
    
    /**
     * Defaults to a plugins folder under the JVM working directory, resolved when the instance is
     * created. Because it has a public getter and setter, JAXB also writes it to the XML file and
     * restores it from there.
     */
    public String getPluginDir() {
        return pluginDir;
    }

    public void setPluginDir(String dir) {
        this.pluginDir = dir;
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Frees the native struct once the garbage collector finalizes this object, so a pointer
        // returned by getJNAPointer must not be used after its owner has become unreachable.
        LIB.freeClientPropertiesMemory(jnaPtr);
        super.finalize();
    }
    
    private String pluginDir = System.getProperty("user.dir") + File.separator + "plugins";
    private String nameOfTester;//[64];
    private int maxOutputSizeMB;
    private boolean separatedTimeFormat;
    private boolean separatedTimeFormatInOfflineSet;
    private String alternativeLoggerName;//[64];
    private boolean useAlternativeLoggerName;
    private boolean useSubDirectories;
    private boolean midnightSplitting;
    private boolean fileTimeSpansLikeSelection;
    private boolean markerNumberInFileNames;
    private boolean subfolderWithLoggerName;
    private int maxOfflineZipSizeMB;
    private int maxOutputSizeMBSortedDownload;
    /**
     * Shared library handle, set in the constructor and kept by reference in clones; every native
     * call in this class goes through it.
     */
    private BpngClientLibInterface.BpngClientLibrary LIB = null;
    /**
     * Native struct owned by this instance alone: created in the constructor or clone, filled by
     * writeToPointer and freed in finalize.
     */
    private Pointer jnaPtr = null;

    //------------------------ tme-specific properties ---------------------------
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
    private boolean satelliteTimeForGPSFormats;
    private String isochronousMost150Channels;
    private boolean writeAnalogPseudoMessages;
    private HashMap<Integer, AnalogPortPseudoSettings> analogPortsSettings;
    private HashMap<Integer, String> dbcAssignment;
    
    /**
     * Marked transient so the listener list is never stored with the settings; listeners must be
     * registered again after each load.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Property name of the event fired by writeToXml; listeners compare the event's property name
     * against this constant.
     */
    public static final String DBC_ASSIGNMENT_CHANGED = "DbcAssignmentChanged";
}

/*
 * Holds three groups of client settings: the JNA ClientProperties structure, the DBC file
 * assignment for each CAN channel, and the analog pseudo-message settings. Each group is read from
 * and written to its own XML file in the NetBeans config root through JAXB. The constructor builds
 * the three JAXB contexts and then loads the files. A missing file gives default values, and a
 * read error is passed to ErrorHandler and leaves the defaults in place. getDefault() creates the
 * shared instance under a static lock. Saving the DBC assignments first sends
 * DBC_ASSIGNMENT_CHANGED to property listeners.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Structure;

import de.braveto.bpng.client.app.util.ErrorHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class BpngClientProperties {
        
    /**
     * All three settings fields are set only by initFromFiles(). They stay null if creating a JAXB
     * context throws, because loading is then skipped.
     */
    public ClientProperties clientProperties = null;
    public DBCAssignmentProperties dbcFileAssignments = null;
    public AnalogPseudoMessagesProperties analogPseudoProperties = null;
    
    /**
     * One JAXB context per root class. Each is used to make a fresh unmarshaller when loading and
     * a fresh marshaller when saving.
     */
    private  JAXBContext jaxbContextClientProp;
    private  JAXBContext jaxbContextDBCProp;
    private  JAXBContext jaxbContextAnalogPseudoProp;

    private static BpngClientProperties instance;
    
    /**
     * Number of empty DBC entries created when no assignment file exists, one for each channel
     * index from 0 to 23.
     */
    public static final int MAX_NUM_CAN_CHANNELS = 24;
    
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Shared by all instances. getDefault() holds it while constructing the shared instance, and
     * lock()/unlock() let callers hold it too.
     */
    private static Lock staticLock = new ReentrantLock();

    public static final String DBC_ASSIGNMENT_CHANGED = "DbcAssignmentChanged";
    
    public BpngClientProperties() {
        try {
            jaxbContextClientProp = JAXBContext.newInstance(ClientProperties.class);        
            jaxbContextDBCProp = JAXBContext.newInstance(DBCAssignmentProperties.class);        
            jaxbContextAnalogPseudoProp = JAXBContext.newInstance(AnalogPseudoMessagesProperties.class);        
            initFromFiles();
        } catch (JAXBException ex) {
            ErrorHandler.getDefault().handle("BpngClientProperties", ex);
        }
    }
    
//#region Statics
    public static BpngClientProperties getDefault(){
        // Returns the existing instance without taking the lock. Only creation happens while
        // staticLock is held.
        if (instance == null) {            
            BpngClientProperties.lock();
            try {
                instance = new BpngClientProperties();                
            } finally {
                BpngClientProperties.unlock();
            }
        }
        return instance;
    }
    
    /**
     * Each call must be matched by unlock() on the same thread. ReentrantLock throws
     * IllegalMonitorStateException if a thread that does not hold the lock calls unlock().
     */
    public static void lock(){
        staticLock.lock();
    }

    public static void unlock(){
        staticLock.unlock();
    }
//#endregion

//#region PropertyChanged    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }        
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    public void fireDBCAssignmentChanged() {
        // Old and new values are both null. PropertyChangeSupport skips an event only when both
        // values are non-null and equal, so this event always reaches the listeners.
        pcs.firePropertyChange(new PropertyChangeEvent(this, DBC_ASSIGNMENT_CHANGED, null, null));
    }
//#endregion        
    
//#region Init
    private void initFromFiles() {
        initJNAPropFromFile();
        initDBCPropFromFile();
        initAnalogPseudoPropFromFile();
    }
    
    private void initJNAPropFromFile(){
        File jnaPropFile = getClientJNAPropXmlFile();
        // The default object is assigned before parsing, so a file that is missing or fails to
        // parse leaves defaults rather than null.
        clientProperties = new ClientProperties();
        if (jnaPropFile.exists()) {
            try {                
                clientProperties = (ClientProperties)jaxbContextClientProp.createUnmarshaller().unmarshal(jnaPropFile.toURI().toURL());
            } catch (MalformedURLException|JAXBException ex) {
                ErrorHandler.getDefault().handle("initJNAPropFromFile", ex);
            }
        }        
    }
    
    private void initDBCPropFromFile() {
        File dbcPropFile = getDBCPropXmlFile();
        dbcFileAssignments = new DBCAssignmentProperties();
        if (dbcPropFile.exists()) {
            try {                
                dbcFileAssignments = (DBCAssignmentProperties)jaxbContextDBCProp.createUnmarshaller().unmarshal(dbcPropFile.toURI().toURL());
            } catch (MalformedURLException|JAXBException ex) {
                ErrorHandler.getDefault().handle("initDBCPropFromFile", ex);
            }            
        } else {
            // Without a file, 24 empty strings make indices 0 to 23 valid. A loaded file keeps
            // only the entries it holds, so a file with 8 entries gives a list of size 8.
            for (int i = 0; i < MAX_NUM_CAN_CHANNELS; i++) {
                dbcFileAssignments.add(i, "");
            }
        }        
    }
    
    private void initAnalogPseudoPropFromFile() {
        File analogPseudoPropFile = getAnalogPseudoPropFile();
        analogPseudoProperties = new AnalogPseudoMessagesProperties();
        if (analogPseudoPropFile.exists()) {
            try {               
                analogPseudoProperties = (AnalogPseudoMessagesProperties)jaxbContextAnalogPseudoProp.createUnmarshaller().unmarshal(analogPseudoPropFile.toURI().toURL());
            } catch (MalformedURLException|JAXBException ex) {
                ErrorHandler.getDefault().handle("initAnalogPseudoPropFromFile", ex);
            }            
        } else {
            // Keys 0 to 13 each get a fresh default settings object. A loaded file supplies only
            // the keys it contains.
            for(int i = 0; i < AnalogPseudoMessagesProperties.MAX_NUM_ANALOGUE_CHANNELS; i++){
                //create default settings for all analog channels
                analogPseudoProperties.add(i, new AnalogPortPseudoSettings());
            }        
        }        
    }
//#endregion
    
//#region Write    
    public void writeJNAClientPropToXmlFile() {
        try {
            jaxbContextClientProp.createMarshaller().marshal(clientProperties, getClientJNAPropXmlFile());
        } catch (JAXBException ex) {
            ErrorHandler.getDefault().handle("writeJNAClientPropToXmlFile", ex);
        }
    }

    public void writeDBCPropToXmlFile() {
        // Listeners are told before the file is written, so they run even when marshalling fails,
        // and they see the in-memory assignments.
        fireDBCAssignmentChanged();
        try {
            jaxbContextDBCProp.createMarshaller().marshal(dbcFileAssignments, getDBCPropXmlFile());
        } catch (JAXBException ex) {
            ErrorHandler.getDefault().handle("writeDBCPropToXmlFile", ex);
        }
    }    
    
    public void writeAnalogPseudoPropToXmlFile() {
        try {
            jaxbContextAnalogPseudoProp.createMarshaller().marshal(analogPseudoProperties, getAnalogPseudoPropFile());
        } catch (JAXBException ex) {
            ErrorHandler.getDefault().handle("writeAnalogPseudoPropToIniFile", ex);
        }
    }    
//#endregion
        
//#region File Access    
    private File getClientJNAPropXmlFile() {
        // Each of the three files sits directly in the config root directory, under a fixed name.
        FileObject rootF = FileUtil.getConfigRoot();
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientProperties.xml");
        return result;
    }
    
    private File getDBCPropXmlFile() {
        FileObject rootF = FileUtil.getConfigRoot();
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "DBCAssignmentProperties.xml");
        return result;
    }    
    
    private File getAnalogPseudoPropFile() {
        FileObject rootF = FileUtil.getConfigRoot();
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "AnalogPseudoProperties.xml");
        return result;
    }      
//#endregion      
    
//#region DataStructures  
    public static class CommonProperties extends Structure implements Structure.ByValue {

        /**
         * ALIGN_DEFAULT lays the fields out with the platform's native alignment. The native
         * struct on the other side must use the same layout.
         */
        public CommonProperties() {
            super.setAlignType(Structure.ALIGN_DEFAULT);
        }
        
        /**
         * Copies every field listed in getFieldOrder(), so a field added there must also be copied
         * here.
         */
        public CommonProperties(CommonProperties prop)  {
            super.setAlignType(Structure.ALIGN_DEFAULT);
            nameOfTester = prop.nameOfTester;
            maxOutputSizeMB = prop.maxOutputSizeMB;
            separatedTimeFormatBool = prop.separatedTimeFormatBool;
            separatedTimeFormatInOfflineSetBool = prop.separatedTimeFormatInOfflineSetBool;
            alternativeLoggerName = prop.alternativeLoggerName;
            useAlternativeLoggerNameBool = prop.useAlternativeLoggerNameBool;
            useSubdirectoriesBool = prop.useSubdirectoriesBool;
            midnightSplittingBool = prop.midnightSplittingBool;
            fileTimeSpansLikeSelectionBool = prop.fileTimeSpansLikeSelectionBool;
            markerNumbersInFileNamesBool = prop.markerNumbersInFileNamesBool;
            subfolderWithLoggerNameBool = prop.subfolderWithLoggerNameBool;
            reserved1 = prop.reserved1;
            reserved2 = prop.reserved2;
            reserved3 = prop.reserved3;
            reserved4 = prop.reserved4;
        }
 
        /**
         * Under JNA, String fields are passed to native code as char pointers. Each byte field
         * named ...Bool holds 0 for off and nonzero for on.
         */
        public String nameOfTester = "";           
        public int maxOutputSizeMB = 30; 
        public byte separatedTimeFormatBool = 0;  
        public byte separatedTimeFormatInOfflineSetBool = 0;  
        public String alternativeLoggerName = ""; 
        public byte useAlternativeLoggerNameBool = 0;  
        /**
         * useSubdirectoriesBool is the only flag in this structure that defaults to on.
         */
        public byte useSubdirectoriesBool = 1;  
        public byte midnightSplittingBool = 0;  
        public byte fileTimeSpansLikeSelectionBool = 0; 
        public byte markerNumbersInFileNamesBool = 0; 
        public byte subfolderWithLoggerNameBool = 0;
        public int reserved1 = 0;                          
        public int reserved2 = 0;                          
        public int reserved3 = 0;                          
        public int reserved4 = 0;                          
        
        /**
         * The listed names set the field order in native memory. Each name must match a public
         * field exactly, or JNA rejects the structure.
         */
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("nameOfTester", "maxOutputSizeMB", "separatedTimeFormatBool", "separatedTimeFormatInOfflineSetBool", "alternativeLoggerName", "useAlternativeLoggerNameBool", "useSubdirectoriesBool", "midnightSplittingBool", "fileTimeSpansLikeSelectionBool", "markerNumbersInFileNamesBool", "subfolderWithLoggerNameBool", "reserved1", "reserved2", "reserved3", "reserved4");
        }
    }

    public static class CANPseudoMessagesProperties extends Structure implements Structure.ByValue {

        public CANPseudoMessagesProperties() {
            super.setAlignType(Structure.ALIGN_DEFAULT);
        }

        public CANPseudoMessagesProperties(CANPseudoMessagesProperties prop) {
            super.setAlignType(Structure.ALIGN_DEFAULT);
            canTimeStampMessageBool = prop.canTimeStampMessageBool;
            channelTS = prop.channelTS;
            dlcTS = prop.dlcTS;
            canIdTS = prop.canIdTS;
            hourBitPos = prop.hourBitPos;
            minuteBitPos = prop.minuteBitPos;
            secondBitPos = prop.secondBitPos;
            dayBitPos = prop.dayBitPos;
            monthBitPos = prop.monthBitPos;
            yearBitPos = prop.yearBitPos;
            canTriggerMessageBool = prop.canTriggerMessageBool;
            channelTrigger = prop.channelTrigger;
            dlcTrigger = prop.dlcTrigger;
            canIdTrigger = prop.canIdTrigger;
            triggerNumBitPos = prop.triggerNumBitPos;
            reserved1 = prop.reserved1;
            reserved2 = prop.reserved2;
            reserved3 = prop.reserved3;
            reserved4 = prop.reserved4;
        }    
        
        public byte canTimeStampMessageBool = 0;           
        public int channelTS = 0;                   
        public int dlcTS = 6;                      
        public int canIdTS = 0;                  
        /**
         * The six default positions run from 0 to 40 in steps of 8 and together cover 48 bits, the
         * 6 bytes given by the dlcTS default.
         */
        public int hourBitPos = 0;
        public int minuteBitPos = 8;
        public int secondBitPos = 16;
        public int dayBitPos = 24;
        public int monthBitPos = 32;
        public int yearBitPos = 40;
        public byte canTriggerMessageBool = 0;
        public int channelTrigger = 0;              
        public int dlcTrigger = 2;            
        public int canIdTrigger = 2047;                
        public int triggerNumBitPos = 0;
        public int reserved1 = 0;                       
        public int reserved2 = 0;                      
        public int reserved3 = 0;                      
        public int reserved4 = 0;             

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("canTimeStampMessageBool", "channelTS", "dlcTS", "canIdTS", "hourBitPos", "minuteBitPos", "secondBitPos", "dayBitPos", "monthBitPos", "yearBitPos", "canTriggerMessageBool", "channelTrigger", "dlcTrigger", "canIdTrigger", "triggerNumBitPos", "reserved1", "reserved2", "reserved3", "reserved4");
        }
    }
    
    public static class MOSTPseudoMessagesProperties extends Structure implements Structure.ByValue {

        public MOSTPseudoMessagesProperties() {
            super.setAlignType(Structure.ALIGN_DEFAULT);
        }

        public MOSTPseudoMessagesProperties(MOSTPseudoMessagesProperties prop) {
            super.setAlignType(Structure.ALIGN_DEFAULT);
            writeMessages = prop.writeMessages;
            source = prop.source;
            target = prop.target;
            functionBlockID = prop.functionBlockID;
            functionID = prop.functionID;
            reserved1 = prop.reserved1;
            reserved2 = prop.reserved2;
            reserved3 = prop.reserved3;
            reserved4 = prop.reserved4;
        }    
        
        /**
         * Used as a flag in the same way as the ...Bool fields: 0 means off.
         */
        public byte writeMessages = 0;           
        public int source = 0;                   
        public int target = 0;                      
        public int functionBlockID = 0;                  
        public int functionID = 0;
        public int reserved1 = 0;                       
        public int reserved2 = 0;                      
        public int reserved3 = 0;                      
        public int reserved4 = 0;       

        
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("writeMessages", "source", "target", "functionBlockID", "functionID", "reserved1", "reserved2", "reserved3", "reserved4");
        }
    }
    
    public static class ConversionProperties extends Structure implements Structure.ByValue {

        public ConversionProperties() {
            super.setAlignType(Structure.ALIGN_DEFAULT);
        }
        
        /**
         * Both useSatelliteTimeForGPSFormats and isochronalMost150Channels are copied.
         */
        public ConversionProperties(ConversionProperties prop)  {
            super.setAlignType(Structure.ALIGN_DEFAULT);
            useSatelliteTimeForGPSFormats = prop.useSatelliteTimeForGPSFormats;
            isochronalMost150Channels = prop.isochronalMost150Channels;
        } 
        
        /**
         * Defaults to 1, so this option starts on.
         */
        public byte useSatelliteTimeForGPSFormats = 1;
        public String isochronalMost150Channels = "";

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("useSatelliteTimeForGPSFormats", "isochronalMost150Channels");
        }
    }
    
    /**
     * The root element of ClientProperties.xml. Its four nested ByValue structures are embedded
     * inline in the native struct, in the order given by getFieldOrder().
     */
    @XmlRootElement
    public static class ClientProperties extends Structure implements Structure.ByValue {
        
        public CommonProperties common = new CommonProperties();
        public CANPseudoMessagesProperties canPseudoMessages = new CANPseudoMessagesProperties();
        public MOSTPseudoMessagesProperties mostPseudoMessages = new MOSTPseudoMessagesProperties();
        public ConversionProperties conversion = new ConversionProperties();
        
        
        public ClientProperties() {
            super.setAlignType(Structure.ALIGN_DEFAULT);
        }
        
        /**
         * Makes a deep copy: each nested structure is rebuilt through its own copy constructor, so
         * changes to the copy's fields do not reach the original.
         */
        public ClientProperties(ClientProperties prop)  {
            super.setAlignType(Structure.ALIGN_DEFAULT);
            common = new CommonProperties(prop.common);
            canPseudoMessages = new CANPseudoMessagesProperties(prop.canPseudoMessages);
            mostPseudoMessages = new MOSTPseudoMessagesProperties(prop.mostPseudoMessages);
            conversion = new ConversionProperties(prop.conversion);
        }
        

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("common", "canPseudoMessages", "mostPseudoMessages", "conversion");
        }   
        
    }
    
    /**
     * A list with one entry per CAN channel index. The default entries are empty strings.
     */
    @XmlRootElement
    public static class DBCAssignmentProperties extends ArrayList<String>{
        
        public DBCAssignmentProperties() {
        }
        
        public DBCAssignmentProperties(DBCAssignmentProperties prop) {
            super.clear();
            super.addAll(prop);
        }
        
        /**
         * Returns the list itself, so JAXB writes each entry as a "setting" element.
         */
        @XmlElement(name = "setting")
        ArrayList<String> getDBCAssignmentProperties() {
            return this;
        }

        public DBCAssignmentProperties(ArrayList<String> list) {
            super.addAll(list);
        } 

    }
    
    @XmlRootElement
    public static class AnalogPseudoMessagesProperties {

        /**
         * Static and not final. Changing it changes how many default channels
         * initAnalogPseudoPropFromFile() creates.
         */
        public static int MAX_NUM_ANALOGUE_CHANNELS = 14;
        private boolean writeAnalogPseudoMessages = false;
        
        private final Map<Integer, AnalogPortPseudoSettings> analogPortsSettings;
        
        public AnalogPseudoMessagesProperties() {
            analogPortsSettings = new HashMap<>();
        }
        
        /**
         * The copy constructor copies the map but shares the settings objects. It also copies
         * writeAnalogPseudoMessages.
         */
        public AnalogPseudoMessagesProperties(AnalogPseudoMessagesProperties prop) {
            analogPortsSettings = new HashMap<>(prop.getAnalogPseudoMessagesProperties());
            writeAnalogPseudoMessages = prop.writeAnalogPseudoMessages;
        }
        
        /**
         * Returns the live map, so changes made through it affect this object and what is saved.
         */
        @XmlElement(name = "AnalogPseudoProperty")
        public Map<Integer, AnalogPortPseudoSettings> getAnalogPseudoMessagesProperties() {
            return analogPortsSettings;
        }

        /**
         * This constructor leaves writeAnalogPseudoMessages at false and copies only the map.
         */
        public AnalogPseudoMessagesProperties(HashMap<Integer, AnalogPortPseudoSettings> list) {
            this.analogPortsSettings = new HashMap<>(list);
        } 
        
        /**
         * put() replaces any settings already stored for the same channel index.
         */
        public void add(int channelIndex, AnalogPortPseudoSettings props) {
            this.analogPortsSettings.put(channelIndex, props);
        }        
        
        public void setWriteAnalogPseudoMessages(boolean writeAnalogPseudoMessages) {
            this.writeAnalogPseudoMessages = writeAnalogPseudoMessages;
        }
        
        public boolean isWriteAnalogPseudoMessages() {
            return writeAnalogPseudoMessages;
        }
        

    }    
  
//#endregion DataStructures      

  public ClientProperties getClientProperties() {
    // Returns the live object, not a copy. Use the ClientProperties copy constructor to edit
    // without changing the shared settings.
    return clientProperties;
  }
  
}

/*
 * Holds the client's GUI settings as a lazily created singleton and persists them with JAXB to
 * ClientGUIProperties.xml in the NetBeans config root. On load, a readable file is merged with the
 * built-in default export format of each channel type, and an unreadable one is replaced by
 * defaults. Callers read or change the public clientGUIProperties object and then call
 * writeToXmlFile, or pass a whole new object to writeToXmlDatabase. Both write methods overwrite
 * the entire file.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

public class BPNGClientGUIProperties {

    private JAXBContext jaxbContext;
    public ClientGUIProperties clientGUIProperties;
    private static BPNGClientGUIProperties instance;

    /**
     * The catch here handles only a failure to create the JAXB context; readFromXmlDatabase
     * handles its own parse errors, and in this case clientGUIProperties stays null.
     */
    public BPNGClientGUIProperties() {
        try {
            jaxbContext = JAXBContext.newInstance(ClientGUIProperties.class);
            readFromXmlDatabase();
        } catch (JAXBException ex) {
            (ErrorHandler.getDefault()).handle("BpngClientGUIProperties", ex);
        }
    }
    private static Lock staticLock = new ReentrantLock();

    /**
     * The first null check avoids locking once the instance exists; the second, taken under the
     * lock, stops two racing threads from each building an instance.
     */
    public static BPNGClientGUIProperties getDefault() {
        if (instance == null) {
            staticLock.lock();
            try {
                if (instance == null) {
                    instance = new BPNGClientGUIProperties();
                }
            } finally {
                staticLock.unlock();
            }
        }
        return instance;
    }

    /**
     * A missing or unparsable file makes unmarshal throw JAXBException, and the defaults are used
     * instead.
     */
    private void readFromXmlDatabase() {
        try {
            clientGUIProperties = (ClientGUIProperties) jaxbContext.createUnmarshaller().unmarshal(getPropXmlFile().toURI().toURL());
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (JAXBException ex) {
            clientGUIProperties = new ClientGUIProperties(); // some error occurred: load predefined properties
            // Returns at once because a fresh ClientGUIProperties already holds every default
            // format, so there is nothing to merge.
            return;
        }

        //add new formats to hashmap
        Set<Map.Entry<ChannelType, String>> entrySet = ClientGUIProperties.defaultFormats.entrySet();
        Iterator< Map.Entry<ChannelType, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<ChannelType, String> next = it.next();
            ChannelType key = next.getKey();
            if (!clientGUIProperties.formats.containsKey(key)) {
                clientGUIProperties.formats.put(key, next.getValue());
            }
        }

        //remove keys
        if (clientGUIProperties.formats.containsKey(null)) {
            clientGUIProperties.formats.remove(null);
        }
        if (clientGUIProperties.formats.containsKey(ChannelType.CH_MOST25_SYNC)) {
            clientGUIProperties.formats.remove(ChannelType.CH_MOST25_SYNC);
        }
    }
    
    private File getPropXmlFile() {
        FileObject rootF = FileUtil.getConfigRoot();
        // The path is the config root's directory plus the separator plus the fixed file name.
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientGUIProperties.xml");
        return result;
    }

    public void writeToXmlFile() {
        try {
            jaxbContext.createMarshaller().marshal(clientGUIProperties, getPropXmlFile());
        } catch (JAXBException ex) {
            (ErrorHandler.getDefault()).handle("writeToXmlDatabase", ex);
        }
    }

    /**
     * Replaces the held settings with the given object before writing, so later getDefault()
     * callers see the new object.
     */
    public void writeToXmlDatabase(ClientGUIProperties prop) {
        clientGUIProperties = prop;
        writeToXmlFile();
    }

    @XmlRootElement
    public static class ClientGUIProperties {

        /**
         * Shared, mutable default map; instances copy its entries, so changing an instance's
         * formats leaves the defaults alone.
         */
        public static final HashMap<ChannelType, String> defaultFormats = new HashMap<>(); 

        static {
            defaultFormats.put(ChannelType.CH_CAN, "CANOE");
            defaultFormats.put(ChannelType.CH_SERIAL, "TMASC");
            defaultFormats.put(ChannelType.CH_LIN, "CANOE");
            defaultFormats.put(ChannelType.CH_ETHERNET, "TMASC");
            defaultFormats.put(ChannelType.CH_FLEXRAY, "BLF");
            defaultFormats.put(ChannelType.CH_MOST25_CTRL, "IMG");
            defaultFormats.put(ChannelType.CH_MOST25_MDP, "IMG");
            defaultFormats.put(ChannelType.CH_ANALOG_IN, "TMASC");
            defaultFormats.put(ChannelType.CH_MOST150_CTRL, "IMG");
            defaultFormats.put(ChannelType.CH_MOST150_MDP, "IMG");
            defaultFormats.put(ChannelType.CH_MOST150_MEP, "IMG");
            defaultFormats.put(ChannelType.CH_MOST150_STREAM, "IMG");
            defaultFormats.put(ChannelType.CH_DIGITAL_IN, "TMASC");
            defaultFormats.put(ChannelType.CH_CAMERA, "MPEG4_BLOCKS");
            defaultFormats.put(ChannelType.CH_GPS, "NMEA");
            defaultFormats.put(ChannelType.CH_CCPXCP, "TMASC");
            defaultFormats.put(ChannelType.CH_ECL, "IMG");
            defaultFormats.put(ChannelType.CH_COMPLEXFILTER, "FILTER_FORMAT");
            defaultFormats.put(ChannelType.CH_TTY, "SERIAL_DEBUG");
        }

        /**
         * Used by JAXB before it fills in fields, and as the fallback when loading fails; each
         * instance starts with its own copy of the defaults.
         */
        public ClientGUIProperties() {
            formats = new HashMap<>();
            for (Map.Entry<ChannelType, String> e : defaultFormats.entrySet()) {
                formats.put(e.getKey(), e.getValue());
            }
        }

        public ClientGUIProperties(ClientGUIProperties prop) {
            this.targetBaseDir = prop.targetBaseDir;
            this.defaultColorID=prop.defaultColorID;
            this.sortedOfflineData = prop.sortedOfflineData;
            this.loadRecentFormatSettings = prop.loadRecentFormatSettings;
            this.dontShowLoadFormatSettingsAgain = prop.dontShowLoadFormatSettingsAgain;
            // Copies the map reference, not the entries, so both objects share one formats map.
            this.formats = prop.formats;
            this.fixedPos = prop.fixedPos;
            this.hexView = prop.hexView;
            this.isUtc = prop.isUtc;
            this.writteLogFile = prop.writteLogFile;
            this.exportFormat = prop.exportFormat;
            this.logFilePath = prop.logFilePath;
            this.loadRecentOnlineSettings = prop.loadRecentOnlineSettings;
            this.dontShowLoadOnlineSettingsAgain = prop.dontShowLoadOnlineSettingsAgain;
        }
        /**
         * Public fields are bound by JAXB's default access, so any element absent from the XML
         * keeps the initializer value shown here.
         */
        public String targetBaseDir = "";
        public int defaultColorID=0;
        public boolean sortedOfflineData = false;
        public boolean loadRecentFormatSettings = true;
        public boolean dontShowLoadFormatSettingsAgain = false;
        public boolean dontShowTSHintAgain = false;
        public boolean dontShowBLFHintForStreamingAgain = false;
        public HashMap<ChannelType, String> formats;
        public boolean fixedPos = false;
        public boolean hexView = false;
        public boolean isUtc = false;
        public boolean writteLogFile = false;
        public String exportFormat = "";
        public String logFilePath = "";
        public boolean loadRecentOnlineSettings = false;
        public boolean dontShowLoadOnlineSettingsAgain = false;
    }
}

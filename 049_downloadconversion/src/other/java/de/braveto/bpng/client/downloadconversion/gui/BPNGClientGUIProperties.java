/*
 * Loads the GUI settings from an XML file in the NetBeans config root through JAXB and writes them
 * back when writeToXmlFile is called. After loading, every supported channel type without a stored
 * export format gets the default from a static table, and unwanted keys are removed. getDefault
 * lazily builds one shared instance, and callers read or change its public clientGUIProperties
 * field before saving it. ClientGUIProperties is the JAXB root element whose public fields become
 * the file's content.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.JAXBIO;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.images.ImageGetter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class BPNGClientGUIProperties {

    /**
     * loadSettings returns Object, hence the cast when reading.
     */
    private final JAXBIO<ClientGUIProperties> jaxbio = new JAXBIO<ClientGUIProperties>();
    public ClientGUIProperties clientGUIProperties;
    private static BPNGClientGUIProperties instance;

    /**
     * Each call reads the file again, so an instance made here shares no state with the one from
     * getDefault.
     */
    public BPNGClientGUIProperties() {
        this.readFromXmlDatabase();
    }

    private static Lock staticLock = new ReentrantLock();

    /**
     * The first check skips the lock once the instance exists; the second, under the lock, stops
     * two threads that both saw null from each building an instance.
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

    private void readFromXmlDatabase() {
        this.clientGUIProperties = (ClientGUIProperties) this.jaxbio.loadSettings(ClientGUIProperties.class, getPropXmlFile());
        // A null result from loadSettings is treated as no usable file, and a fresh object with
        // the default formats is used instead.
        if (this.clientGUIProperties == null) {
            this.clientGUIProperties = new ClientGUIProperties();
        } else {
            // Stored choices are kept and only missing types are filled; for example, a file
            // without a CH_GPS entry gains "NMEA". Types with no default are skipped silently
            // here, unlike in the no-arg constructor.
            List<ChannelType> supportedChannelTypes = ChannelType.getSupportedChannelTypes();
            for (ChannelType ct : supportedChannelTypes) {
                if (!this.clientGUIProperties.formats.containsKey(ct) && ClientGUIProperties.defaultFormats.get(ct) != null) {
                    this.clientGUIProperties.formats.put(ct, ClientGUIProperties.defaultFormats.get(ct));
                }
            }
            // Drop a stored null entry
            if (this.clientGUIProperties.formats.containsKey(null)) {
                this.clientGUIProperties.formats.remove(null);
            }

            // Removed on every load, and the default table has no entry for it, so the loop above
            // never adds it back.
            if (this.clientGUIProperties.formats.containsKey(ChannelType.CH_MOST25_SYNC)) {
                this.clientGUIProperties.formats.remove(ChannelType.CH_MOST25_SYNC);
            }
        }
    }

    /**
     * Builds "<config root>/ClientGUIProperties.xml"; this needs the config root to be a local
     * directory, because FileUtil.toFile returns null otherwise.
     */
    private File getPropXmlFile() {
        FileObject rootF = FileUtil.getConfigRoot();

        File result = new File(FileUtil.toFile(rootF).getPath() + java.io.File.separator + "ClientGUIProperties.xml");

        return result;
    }

    /**
     * Saves the whole current object, replacing the file's previous content.
     */
    public void writeToXmlFile() {
        this.jaxbio.saveSettings(this.clientGUIProperties, getPropXmlFile());
    }

    @XmlRootElement
    public static class ClientGUIProperties {

        /**
         * Shared by all instances and filled in the static block below, which runs before any
         * constructor reads it.
         */
        static public final HashMap<ChannelType, String> defaultFormats;

        /**
         * JAXB builds objects through this constructor, so the defaults are filled and the error
         * notification for any supported type without a default can appear while the file is being
         * loaded, too.
         */
        public ClientGUIProperties() {
            formats = new HashMap<ChannelType, String>();

            List<ChannelType> supportedChannelTypes = ChannelType.getSupportedChannelTypes();
            for (ChannelType ct : supportedChannelTypes) {
                if (defaultFormats.containsKey(ct)) {
                    formats.put(ct, defaultFormats.get(ct));
                } else {
                    NotificationService ns = Lookup.getDefault().lookup(NotificationService.class);
                    ns.simpleNotification("Error", NbBundle.getMessage(ClientGUIProperties.class, "ClientGUIProperties.noDefaultFormat", ct.toString()), ImageGetter.getIcon("remove.png"));
                }
            }
        }

        static {
            defaultFormats = new HashMap<ChannelType, String>();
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
            defaultFormats.put(ChannelType.CH_ETH_SPY, "TMASC");
        }

        /**
         * Assigns the formats reference, so both objects share one map and changes through either
         * show in both. dontShowTSHintAgain, dontShowBLFHintForStreamingAgain,
         * offlineDataNameLikeSelection and show10GHint are not copied and keep their field initial
         * values.
         */
        public ClientGUIProperties(ClientGUIProperties prop) {
            this.targetBaseDir = prop.targetBaseDir;
            this.defaultColorID = prop.defaultColorID;
            this.sortedOfflineData = prop.sortedOfflineData;
            this.loadRecentFormatSettings = prop.loadRecentFormatSettings;
            this.dontShowLoadFormatSettingsAgain = prop.dontShowLoadFormatSettingsAgain;
            this.formats = prop.formats;
            this.fixedPos = prop.fixedPos;
            this.hexView = prop.hexView;
            this.isUtc = prop.isUtc;
            this.writteLogFile = prop.writteLogFile;
            this.exportFormat = prop.exportFormat;
            this.logFilePath = prop.logFilePath;
            this.loadRecentOnlineSettings = prop.loadRecentOnlineSettings;
            this.dontShowLoadOnlineSettingsAgain = prop.dontShowLoadOnlineSettingsAgain;
            this.isImportSettingsbyName = prop.isImportSettingsbyName;
            this.dontShowImportExportChDialogAgain = prop.dontShowImportExportChDialogAgain;
            this.showPerformanceHint = prop.showPerformanceHint;
        }

        //<editor-fold defaultstate="collapsed" desc="Variable Definition">
        public String targetBaseDir = "";
        /**
         * These initial values hold for a fresh object and, since JAXB starts from the no-arg
         * constructor, for any field the XML file leaves out.
         */
        public int defaultColorID = 0;
        public boolean sortedOfflineData = false;
        public boolean loadRecentFormatSettings = true;
        public boolean dontShowLoadFormatSettingsAgain = false;
        public boolean dontShowTSHintAgain = false;
        public boolean dontShowBLFHintForStreamingAgain = false;
        /**
         * Maps each channel type to a format id string of the kind in defaultFormats, for example
         * CH_CAN to "CANOE".
         */
        public HashMap<ChannelType, String> formats;
        public boolean showPerformanceHint = true;
        public boolean offlineDataNameLikeSelection = true;
        public boolean show10GHint = false;

        public boolean fixedPos = false;
        public boolean hexView = false;
        public boolean isUtc = false;
        public boolean writteLogFile = false;
        public String exportFormat = "";
        public String logFilePath = "";
        public boolean loadRecentOnlineSettings = false;
        public boolean dontShowLoadOnlineSettingsAgain = false;

        public boolean isImportSettingsbyName = false;
        public boolean dontShowImportExportChDialogAgain = false;
    //</editor-fold>
    }
}

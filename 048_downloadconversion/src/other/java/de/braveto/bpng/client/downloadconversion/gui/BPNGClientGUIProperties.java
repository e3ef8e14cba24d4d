/*
 * Loads and saves the download-conversion GUI preferences as an XML file in the platform
 * configuration root, using JAXB. The shared instance from getDefault builds a JAXB context for
 * ClientGUIProperties and reads the file at construction; if reading fails, a default object is
 * used instead. After a successful load, the per-channel-type format map is merged with the
 * built-in defaults and cleaned of a null key and an outdated channel type. Callers edit
 * clientGUIProperties, or pass a replacement to writeToXmlDatabase, and then call writeToXmlFile
 * to persist it.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import com.sun.jna.Structure;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.FormatId;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

/**
 * Preferences needed for the client Gui are serialized and stored on the disk
 */
public class BPNGClientGUIProperties {

    /**
     * Created once in the constructor and reused for every unmarshal and marshal.
     */
    private JAXBContext jaxbContext;
    /**
     * Current in-memory preferences; it is public so GUI code can read and edit it directly before
     * calling writeToXmlFile.
     */
    public ClientGUIProperties clientGUIProperties;
    private static BPNGClientGUIProperties instance;


    public BPNGClientGUIProperties() {

        try {
            jaxbContext = JAXBContext.newInstance(ClientGUIProperties.class);
            // A JAXBException caught below can only come from creating the context, because
            // readFromXmlDatabase handles its own JAXB errors.
            readFromXmlDatabase();
        } catch (JAXBException ex) {
           ErrorHandler.getDefault().handle("BpngClientGUIProperties", ex);
        }
    }


    private static Lock   staticLock       = new ReentrantLock();


    public static BPNGClientGUIProperties getDefault() {

        // The instance is created on the first call and then returned unchanged on later calls.
        if (instance == null) {
            // lock for thread safe instance generation
            staticLock.lock();
            try {
                instance = new BPNGClientGUIProperties();
            } finally {
                staticLock.unlock();
            }
        }

        return instance;
    }


    private void readFromXmlDatabase() {

        try {
            // try loading
            clientGUIProperties = (ClientGUIProperties) jaxbContext.createUnmarshaller().unmarshal(
                    getPropXmlFile().toURI().toURL());
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (JAXBException ex) {
            // we could not load ->create new default instance
            clientGUIProperties = new ClientGUIProperties();
            return;
        }

        // check all formats ->add if not already in the prefs ->we need to do it, since the prefs may only, contain a subset of
        // "all" formats
        Set<Map.Entry<ChannelType, FormatId>> entrySet = ClientGUIProperties.defaultFormats.entrySet();
        Iterator<Entry<ChannelType, FormatId>> iterator = entrySet.iterator();

        while (iterator.hasNext()) {
            Entry<ChannelType, FormatId> next = iterator.next();
            ChannelType key = next.getKey();
            if (!clientGUIProperties.formats.containsKey(key)) {
                clientGUIProperties.formats.put(key, next.getValue()); // add missing format settings
            }
        }

        // remove the error values
        if (clientGUIProperties.formats.containsKey(null))
            clientGUIProperties.formats.remove(null);

        // remove outdated value "SYNC"
        if (clientGUIProperties.formats.containsKey(ChannelType.CH_MOST25_SYNC))
            clientGUIProperties.formats.remove(ChannelType.CH_MOST25_SYNC);

    }


    private File getPropXmlFile() {

        FileObject rootF = FileUtil.getConfigRoot();
        // Resolves to ClientGUIProperties.xml directly under the config root on disk; reading and
        // writing both use this same path.
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "ClientGUIProperties.xml");

        return result;
    }


    public void writeToXmlFile() {

        try {
            // Overwrites the file with the current clientGUIProperties; errors go to ErrorHandler
            // and are not thrown, so the caller gets no sign that a save failed.
            jaxbContext.createMarshaller().marshal(clientGUIProperties, getPropXmlFile());
        } catch (JAXBException ex) {
            ErrorHandler.getDefault().handle("writeToXmlDatabase", ex);
        }
    }


    public void writeToXmlDatabase(ClientGUIProperties prop) {
        // Replaces the held object before saving, so anyone who later reads clientGUIProperties
        // from the shared instance sees prop.
        clientGUIProperties = prop;
        writeToXmlFile();
    }


    // internal data representation of properties we want to store on xml
    @XmlRootElement
    public static class ClientGUIProperties extends Structure {

        /**
         * Shared table of the format used for each channel type when nothing is stored; both the
         * no-argument constructor and the merge after loading copy from it.
         */
        public final static HashMap<ChannelType, FormatId> defaultFormats = new HashMap<ChannelType, FormatId>();

        static {
            defaultFormats.put(ChannelType.CH_CAN, FormatId.CANOE);
            defaultFormats.put(ChannelType.CH_SERIAL, FormatId.TMASC);
            defaultFormats.put(ChannelType.CH_LIN, FormatId.CANOE);
            defaultFormats.put(ChannelType.CH_ETHERNET, FormatId.TMASC);
            defaultFormats.put(ChannelType.CH_FLEXRAY, FormatId.BLF);
            defaultFormats.put(ChannelType.CH_MOST25_CTRL, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_MOST25_MDP, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_ANALOG_IN, FormatId.TMASC);
            defaultFormats.put(ChannelType.CH_MOST150_CTRL, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_MOST150_MDP, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_MOST150_MEP, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_MOST150_SYNC, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_DIGITAL_IN, FormatId.TMASC);
            defaultFormats.put(ChannelType.CH_CAMERA, FormatId.MPEG4_BLOCKS);
            defaultFormats.put(ChannelType.CH_GPS, FormatId.NMEA);
            defaultFormats.put(ChannelType.CH_CCPXCP, FormatId.TMASC);
            defaultFormats.put(ChannelType.CH_ECL, FormatId.IMG);
            defaultFormats.put(ChannelType.CH_COMPLEXFILTER, FormatId.FILTER_FORMAT);
        }


        public ClientGUIProperties() {
            // Entries are copied into a new map, so edits to a preferences object never change
            // defaultFormats.
            formats = new HashMap<ChannelType, FormatId>();
            // init the formats list with defaults
            for (Entry<ChannelType, FormatId> e : defaultFormats.entrySet()) {
                formats.put(e.getKey(), e.getValue());
            }

        }


        /**
         * Copies the settings field by field; formats ends up as the same map object as in prop,
         * so editing either map changes both objects.
         */
        public ClientGUIProperties(ClientGUIProperties prop) {
            this.targetBaseDir = prop.targetBaseDir;
            this.defaultColorID = prop.defaultColorID;
            this.sortedDownload = prop.sortedDownload;
            this.loadRecentFormatSettings = prop.loadRecentFormatSettings;
            this.dontShowLoadFormatSettingsAgain = prop.dontShowLoadFormatSettingsAgain;
            this.formats = prop.formats;

        }

        public String                               targetBaseDir                      = "";
        public int                                  defaultColorID                     = 0;
        public boolean                              sortedDownload                     = true;
        public boolean                              loadRecentFormatSettings           = true;
        public boolean                              dontShowLoadFormatSettingsAgain    = false;
        public boolean                              dontShowTSHintAgain                = false;

        /**
         * Maps each channel type to its output format id; after readFromXmlDatabase it contains
         * every key of defaultFormats.
         */
        public HashMap<ChannelType, FormatId> formats;

    }

}

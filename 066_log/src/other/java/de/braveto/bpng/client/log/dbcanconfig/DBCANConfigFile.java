/*
 * Reads and writes a configuration's per-channel CAN database settings as XML. While reading, the
 * SAX callbacks gather a channel ID and a file path inside each DBCConfig element and register a
 * CanDBChannelEntry with the shared controller. Closing the root element starts asynchronous
 * loading of every registered database. When writing, the code walks the controller's entries and
 * emits one DBCConfig element per entry, checked against the schema parsed in initReading.
 * setCANChannels adds placeholder entries for channels that have no database, and the TSL offset
 * is pushed to the controller whenever it changes and whenever the controller is fetched.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.CanDBChannelEntry;
import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;
import de.braveto.bpng.client.log.schema.DBCANSchemaFile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.openide.util.NbBundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DBCANConfigFile extends ConfigFileBase implements DBCANConfigInterface {
    private static final Logger LOG = Logger.getLogger(DBCANConfigFile.class.getName());
    /**
     * endElement compares qName literally, so the namespace prefix in the file must match this
     * exact string.
     */
    private static final String DEFAULT_DBCCONFIG_DOCUMENT_TAG = "tmng:DBCConfiguration";
    // General Tags
    public static final String TAG_DBC_CONFIG_START = "DBCConfig";
    public static final String TAG_CHANNEL_ID = "channelID";
    public static final String TAG_File_PATH = "filePath";

    private List<CANChannel> canChannels;
    
    /**
     * Holds the channel entries keyed by channel index; reading, writing and database loading all
     * go through this one instance.
     */
    private final CanDBController canDBController = new CanDBController();
    private final DBCANSchemaFile schemaFile = new DBCANSchemaFile();

    /**
     * -1 means no channelID has been read in the current DBCConfig block, and endElement then
     * registers no entry for that block.
     */
    private int currentChannelId = -1;
    private String currentFilePath = "";
    /**
     * Replaced at every start tag; characters() may deliver one text node in several chunks, so
     * the chunks are appended.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    private int tslOffset = 1;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public DBCANConfigFile() {
        super(ConfigFileType.CFT_DBC_CONFIG);
    }

    public CanDBController getCanDBController() {
        return canDBController;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Clearing the values per block stops a block that lacks a channelID or filePath from
        // inheriting the previous block's values.
        if(qName.equals(TAG_DBC_CONFIG_START)) {
            currentChannelId = -1;
            currentFilePath = "";
        }

        currentTagValue = new StringBuilder();
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        switch(qName) {
            case TAG_DBC_CONFIG_START:
                if(currentChannelId != -1) {
                    CanDBChannelEntry entry = new CanDBChannelEntry(currentChannelId);
                    // Either the fixed marker or the localized message counts as no database; for
                    // example, filePath "no database" yields an entry holding the localized text
                    // with state FAILURE_NOT_FOUND.
                    if(!currentFilePath.equals("no database") && !currentFilePath.equals(msgNoDatabase())) {
                        entry.setDatabasePath(currentFilePath);
                    }
                    else {
                        entry.setDatabasePath(msgNoDatabase());
                        entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                    }
                    canDBController.setCanDatabaseEntry(entry);
                }
                break;                
            case TAG_CHANNEL_ID:
                // Integer.parseInt throws NumberFormatException if the element text is not a bare
                // integer, and that includes surrounding whitespace.
                currentChannelId = Integer.parseInt(currentTagValue.toString());
                break;           
            case TAG_File_PATH:
                currentFilePath = currentTagValue.toString();
                break;
            case DEFAULT_DBCCONFIG_DOCUMENT_TAG:
                // Runs when the root closes, so every entry from the file is registered before
                // loading begins.
                canDBController.loadAllCANDatabaseAsync();
                break;

            default:
        }
    }
    
    /**
     * Throws MissingResourceException if the bundle lacks the key.
     */
    private static String msgNoDatabase() throws MissingResourceException{
        return NbBundle.getMessage(DBCANConfigFile.class, "STR_NO_DATABASE");
    }
    
    public int getNodeIndex() {
        return 0;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        tslOffset = offset;
        // PropertyChangeSupport sends no event when the old and new values are equal, but the
        // controller below is updated either way.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
        canDBController.setTslOffset(tslOffset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }  
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    protected Document createOutputDocument(TMVersionNumber cfgVersion, ConfigPackage cfgPackage) throws ParserConfigurationException {
        Document doc = createDocument();
        Element rootElement = createDOMTree(DEFAULT_DBCCONFIG_DOCUMENT_TAG, doc, cfgPackage);
        convertToXmlElement(doc, rootElement, this.schemaFile);
        return doc;
    }

    
    @Override
    public CanDBChannelEntry getDBChannelEntry(int index) {
        return canDBController.getDBChannelEntry(index);
    }

    public Collection<CanDBChannelEntry> getDBChannelList() {
        return canDBController.getDBChannelList();
    }
    
    private void convertToXmlElement(Document doc, Element rootElement, DBCANSchemaFile writingConfigSchema) {     
        for(CanDBChannelEntry entry : canDBController.getDBChannelList()) {
            // If either feature is inactive in the schema, the entry is left out completely and no
            // partial element is written.
            if(writingConfigSchema.isFeatureActive(TAG_CHANNEL_ID) && writingConfigSchema.isFeatureActive(TAG_File_PATH)) {
                Element dbcElement = doc.createElement(TAG_DBC_CONFIG_START);
                
                Element channelIDElement = doc.createElement(TAG_CHANNEL_ID);
                Text channelIDElementText = doc.createTextNode(Integer.toString(entry.getChannelIndex()));
                channelIDElement.appendChild(channelIDElementText);
                dbcElement.appendChild(channelIDElement);
                
                Element filePathElement = doc.createElement(TAG_File_PATH);
                Text filePathElementText;
                // Both the literal marker and the localized message are written out as the fixed
                // literal, so the saved file does not depend on the locale.
                if(entry.getDBPath().equals("no database") || entry.getDBPath().equals(msgNoDatabase())) {
                    filePathElementText = doc.createTextNode("no database");
                    filePathElement.appendChild(filePathElementText);
                }
                else {
                    filePathElementText = doc.createTextNode(entry.getDBPath());
                    filePathElement.appendChild(filePathElementText);
                }
                dbcElement.appendChild(filePathElement);
                rootElement.appendChild(dbcElement);
            }
        }
    }
    
    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion().toString(), getConfigFileXMLName(configPackage)});        
        this.schemaFile.parse(configPackage.getXSDFileAsStream(this.configType), configPackage.getConfigVersion().toString(), configPackage.getXSDName(this.configType), configPackage.getGlobalSchemas());
        LOG.log(Level.INFO, "readConfigFile(), OK");
    }


    @Override
    public CanDBController getDBController() {
        // Syncs the offset again before handing the controller out, so callers see the current
        // value.
        canDBController.setTslOffset(tslOffset);
        return canDBController;
    }    
    
    @Override
    public DBCANSchemaFile getSchemaFile() {
        return schemaFile;
    }

    public int getNumCANChannels() {
        // canChannels stays null until setCANChannels has been called.
        return canChannels.size();
    }
       
    @Override
    public CanDBChannelEntry loadDatabaseAsync(int channelIndex, String dbFileName) {
        // Changes the path on the entry the controller already holds and returns that same object,
        // so the caller can follow its loading state.
        CanDBChannelEntry canDatabaseEntry = canDBController.getDBChannelEntry(channelIndex);
        canDatabaseEntry.setDatabasePath(dbFileName);
        canDBController.loadCANDatabaseAsync(canDatabaseEntry);
        return  canDatabaseEntry;
    }   
 
    @Override
    public List<? extends Channel> getChannelList() {
        return canChannels;
    }

    public void setCANChannels(List<CANChannel> canChannels) {
        this.canChannels = canChannels;
        // Channels that already have an entry, for example one read from the file, keep it; only
        // the others get a placeholder marked FAILURE_NOT_FOUND.
        for (CANChannel canChannel : canChannels) {
            if (canDBController.getDBChannelEntry(canChannel.getChannelID()) == null) {
                CanDBChannelEntry entry = new CanDBChannelEntry(canChannel.getChannelID());
                entry.setDatabasePath(msgNoDatabase());
                entry.setState(BusDBChannelEntry.LoadingState.FAILURE_NOT_FOUND);
                canDBController.setCanDatabaseEntry(entry);
            }
        }
    }

    @Override
    public String getBusTypeString() {
        return "CAN";
    }
}

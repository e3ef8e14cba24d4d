/*
 * Reads and writes the CAN database (DBC) configuration of one package. While reading,
 * startElement, characters and endElement collect a channelID and a filePath for each DBCConfig
 * element and store them as a CanDBControllerEntry in the shared CanDBController. When the root
 * element closes, every database starts loading asynchronously. initReading parses the XSD into
 * schemaFile, and createOutputDocument uses that schema to decide whether entries are written
 * back. setCANChannels adds placeholder entries for channels that have none, and tslOffset changes
 * go both to property listeners and to the controller.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.app.util.CanDBControllerEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.configmanager.files.DBCANConfigInterface;
import de.braveto.bpng.client.log.schema.DBCANSchemaFile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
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
     * This root tag is used as the output root, and its end tag on reading starts the load of all
     * databases.
     */
    private static final String DEFAULT_DBCCONFIG_DOCUMENT_TAG = "tmng:DBCConfiguration";
    public static final String TAG_DBC_CONFIG_START = "DBCConfig";
    public static final String TAG_CHANNEL_ID = "channelID";
    public static final String TAG_File_PATH = "filePath";

    private List<CANChannel> canChannels;

    private final CanDBController canDBController = new CanDBController();
    
    private final DBCANSchemaFile schemaFile = new DBCANSchemaFile();

    /**
     * -1 means no channelID has been read in the current DBCConfig block, and no entry is created
     * for such a block.
     */
    private int currentChannelId = -1;
    private String currentFilePath = "";
    /**
     * Collects element text, because SAX may deliver one element's characters in several calls.
     */
    private StringBuilder currentTagValue = new StringBuilder();

    /**
     * Added to the zero-based channel index to give the displayed channel number, so index 0 shows
     * as 1 with the default.
     */
    private int tslOffset = 1;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public DBCANConfigFile() {
        super(ConfigFileType.CFT_DBC_CONFIG);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Reset for each block so that one block cannot inherit the channel or path of the block
        // before it.
        if(qName.equals(TAG_DBC_CONFIG_START)){
            currentChannelId = -1;
            currentFilePath = "";
        }
        // A fresh buffer at every start tag keeps earlier text out of the next element.
        currentTagValue = new StringBuilder();
    }

    public void characters(char[] chars, int start, int length) throws SAXException {
        currentTagValue.append(chars, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        switch (qName) {
            case TAG_CHANNEL_ID:
                // A non-numeric channelID makes Integer.parseInt throw NumberFormatException, and
                // it is not caught here.
                currentChannelId = Integer.parseInt(currentTagValue.toString());
                break;
            case TAG_File_PATH:
                currentFilePath = currentTagValue.toString();
                break;
            case TAG_DBC_CONFIG_START:
                if(currentChannelId != -1){
                    CanDBControllerEntry entry = new CanDBControllerEntry(currentChannelId);
                    // Both the literal "no database" and the localized text mean no database; the
                    // entry stores the localized text and the FAILURE_NOT_FOUND state.
                    if(currentFilePath.equals("no database") || currentFilePath.equals(msgNoDatabase())){
                        entry.setCanDatabasePath(msgNoDatabase());
                        entry.setState(CanDBControllerEntry.LoadingState.FAILURE_NOT_FOUND);
                    } else {
                        entry.setCanDatabasePath(currentFilePath);
                    }
                    canDBController.setCanDatabaseEntry(entry);
                }
                break;
            case DEFAULT_DBCCONFIG_DOCUMENT_TAG:
                // The root closes after all DBCConfig blocks, so every entry is in place before
                // loading starts.
                canDBController.loadAllCANDatabaseAsync();
                break;
            default:
                break;
        }
    }

    /**
     * NbBundle throws MissingResourceException if the STR_NO_DATABASE key is absent.
     */
    private static String msgNoDatabase() throws MissingResourceException {
        return NbBundle.getMessage(DBCANConfigFile.class, "STR_NO_DATABASE");
    }

    public int getNodeIndex() {
        // Always Integer.MAX_VALUE, whatever the file contents.
        return Integer.MAX_VALUE;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        tslOffset = offset;
        // PropertyChangeSupport sends no event when the old and new values are equal, but the
        // controller is updated in either case.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
        canDBController.setTslOffset(tslOffset);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
    
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage)
            throws ParserConfigurationException {
        // The root element comes first, and the entries are then appended under it.
        Document doc = createDocument();
        Element rootElement = createDOMTree(DEFAULT_DBCCONFIG_DOCUMENT_TAG, doc, targetPackage);
        convertToXmlElement(doc, rootElement, schemaFile);

        return doc;
    }
    
    private void convertToXmlElement(Document doc, Element rootElement,
            DBCANSchemaFile writingConfigSchema) {
        // Convert CanDBControllerEntry elements to XML
    	
        for (CanDBControllerEntry entry : canDBController.getDBCEntries()) {
            // If the schema lacks either feature, the loop stops at the first entry, so no
            // DBCConfig elements are written at all.
            if (!writingConfigSchema.isFeatureActive(TAG_CHANNEL_ID)
                    || !writingConfigSchema.isFeatureActive(TAG_File_PATH)) {
                // channel id and file path are mandatory
                break;
            }
            String dbcElementText = TAG_DBC_CONFIG_START;
            Element dbcElement = doc.createElement(dbcElementText);

            Element channelIDElement = doc.createElement(TAG_CHANNEL_ID);
            Text channelIDElementText = doc.createTextNode(Integer.toString(entry.getChannelIndex()));
            channelIDElement.appendChild(channelIDElementText);
            dbcElement.appendChild(channelIDElement);

            Element filePathElement = doc.createElement(TAG_File_PATH);
            Text filePathElementText;
            // Localized no-database text is written as the literal "no database". Reading accepts
            // both forms, so a file saved under one locale still reads as no database under
            // another.
            if (entry.getCanDatabasePath().equals("no database") || entry.getCanDatabasePath().equals(msgNoDatabase())) {
                filePathElementText = doc.createTextNode("no database");
            } else {
                filePathElementText = doc.createTextNode(entry.getCanDatabasePath());
            }
            filePathElement.appendChild(filePathElementText);
            // Append the file path element to the parent element
            dbcElement.appendChild(filePathElement);

            // Append the dbcElement to the root element
            rootElement.appendChild(dbcElement);
        }
    }

    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}",
                new Object[]{configPackage.getConfigVersion().toString(), getConfigFileXMLName(configPackage)});

        // The schema chosen depends on the package's config version and XSD name.
        schemaFile.parse(configPackage.getXSDFileAsStream(configType), configPackage.getConfigVersion().toString(),
                configPackage.getXSDName(configType), configPackage.getGlobalSchemas());

        LOG.log(Level.INFO, "readConfigFile(), OK");
    }
    public CanDBController getCanDBController() {
        // Syncs the offset first so the caller gets a controller with the current value.
        canDBController.setTslOffset(tslOffset);
        return canDBController;
    }

    @Override
    public DBCANSchemaFile getSchemaFile() {
        return schemaFile;
    }

    public int getNumCANChannels() {
        // Counts the list last passed to setCANChannels.
        return canChannels.size();
    }

    public void setCANChannels(List<CANChannel> canChannels) {
        this.canChannels = canChannels;
        // Add a channel to canDatabaseEntries for each canChannel
        for(CANChannel canChannel : canChannels){
            // Only channels without an entry get a placeholder, so paths already read from the
            // file are kept. With channels 0, 1 and 2 and a file entry for channel 1, placeholders
            // are made for 0 and 2 only.
            if(canDBController.getCanDatabaseEntry(canChannel.getChannelID()) == null){
                CanDBControllerEntry entry = new CanDBControllerEntry(canChannel.getChannelID());
                entry.setCanDatabasePath(msgNoDatabase());
                entry.setState(CanDBControllerEntry.LoadingState.FAILURE_NOT_FOUND);
                canDBController.setCanDatabaseEntry(entry);
            }
        }

    }
}

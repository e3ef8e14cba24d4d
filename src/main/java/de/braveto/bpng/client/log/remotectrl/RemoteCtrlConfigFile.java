/*
 * Reads and writes the remote control configuration XML. For reading, initReading parses the XSD,
 * derives defaults from it and creates one properties object, and the SAX callbacks then overwrite
 * the record length from the file. For writing, createOutputDocument builds the root element with
 * one rcVoice child, and record length is included only when the schema marks it active. Only a
 * single properties object is held at a time, and the variant is fixed at construction.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.remotectrl.schema.RemoteCtrlSchemaFile;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RemoteCtrlConfigFile extends ConfigFileBase {

    private static final Logger LOG = Logger.getLogger("config.logremotectrl.RemoteCtrlConfigFile");
    private static final String DEFAULT_RCVOICE_DOCUMENT_TAG = "tmng:RemoteControlConfiguration";
    private static final String TAG_RC_START = "rcVoice";
    private static final String TAG_RECORD_LENGTH = "recordLength";
    /**
     * Replaced at every start tag and appended to in characters(), because SAX may deliver one
     * text value in several chunks.
     */
    private StringBuilder currentTagValue;
    private RemoteCtrlProperties currentRemoteProp;
    /**
     * Stays null until initReading. Properties created before then receive a null default config.
     */
    private RCDefaultConfig rcDefaultConfig = null;
    private final RemoteCtrlSchemaFile schemaFile;
    private final ConfigVariant configVariant;

    public RemoteCtrlConfigFile(ConfigVariant variant) {
        super(ConfigFileType.CFT_REMOTE_CTRL);
        currentTagValue = new StringBuilder();
        schemaFile = new RemoteCtrlSchemaFile(variant);
        this.configVariant = variant;

    }

    /**
     * Clearing the field lets createRCProperty build a fresh object, so a re-read does not keep
     * values from the previous one.
     */
    public void resetParam() {

        currentRemoteProp = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        // Because initReading has already created the properties, this branch normally reuses them
        // instead of creating new ones.
        if (qName.equals(TAG_RC_START)) {
            createRCProperty();
        }
        // For <recordLength>90</recordLength>, the buffer holds exactly "90" when the end tag
        // arrives.
        currentTagValue = new StringBuilder();

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        try {
            // Integer.parseInt accepts no surrounding whitespace or non-digits, so a value like "
            // 90 " ends up in the warning branch.
            if (qName.equals(TAG_RECORD_LENGTH) && currentRemoteProp != null) {
                currentRemoteProp.setRecordingLength(Integer.parseInt(currentTagValue.toString()));
            }
        } catch (NumberFormatException e) {
            // On a parse failure the warning is logged and the property keeps its schema-derived
            // default.
            LOG.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException e) {
            LOG.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }
    }

    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException,
            DOMException {
        final Document doc = createDocument();

        final Element rootElement = createDOMTree(DEFAULT_RCVOICE_DOCUMENT_TAG, doc, targetPackage);

        // Requires initReading to have created the properties when the schema has record length
        // active, because the conversion then reads the record length from them.
        final Element propertyElement = convertPropertyToXmlElement(currentRemoteProp, doc, schemaFile);
        rootElement.appendChild(propertyElement);

        return doc;
    }

    /**
     * Converts a remote control instance to the corresponding XML Element.
     * The record length child is only written if the schema has it active.
     */
    private Element convertPropertyToXmlElement(final RemoteCtrlProperties property, final Document doc,
            RemoteCtrlSchemaFile writingConfigSchema) {

        // rcVoice root tag
        final String rootRCElementText = TAG_RC_START;

        // Root Element erzeugen
        final Element rootRCElement = doc.createElement(rootRCElementText);

        if (writingConfigSchema.isRecordLengthActive()) {
            final Element recLengthElement = doc.createElement(TAG_RECORD_LENGTH);
            // A recording length of 120, for example, is written as the text node "120".
            final Text recordElementText = doc.createTextNode(Integer.toString(currentRemoteProp.getRecordingLength()));
            recLengthElement.appendChild(recordElementText);
            rootRCElement.appendChild(recLengthElement);
        }

        return rootRCElement;
    }

    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion(), this.getConfigFileXMLName(configPackage)});
        resetParam();
        // The schema is parsed first because the defaults below are read from it.
        schemaFile.parse(configPackage.getXSDFileAsStream(configType), configPackage.getConfigVersion(), configPackage.getXSDName(configType), configPackage.getGlobalSchemas());

        rcDefaultConfig = new RCDefaultConfig();
        readRCDefaultConfigFromSchema(rcDefaultConfig, schemaFile);

        // Creating the properties here means a file with no rcVoice element still yields
        // properties that hold the schema defaults.
        createRCProperty();
        LOG.log(Level.INFO, "readConfigFile(), OK");
    }

    public RemoteCtrlProperties getRemoteControlProperties() {
        return currentRemoteProp;
    }

    @Override
    public void setPackageId(int packageId) {
        super.setPackageId(packageId);
        // Before initReading there are no properties yet, so only the base class stores the id.
        if (currentRemoteProp != null) {
            currentRemoteProp.setPackageId(getPackageId());
        }
    }

    private void createRCProperty() {
        // Only the first call after a reset creates an object, so repeated rcVoice tags share one
        // instance.
        if (currentRemoteProp == null) {
            currentRemoteProp = new RemoteCtrlProperties(rcDefaultConfig);
        }
    }

    private void readRCDefaultConfigFromSchema(final RCDefaultConfig rCDefaultConfig, final RemoteCtrlSchemaFile configSchema) {

        // When the schema has no active record length, the built-in 120 and 10 to 160 stay in
        // place. A null schema range keeps only the built-in range.
        if (configSchema.isRecordLengthActive()) {
            rCDefaultConfig.setRecordingLength(configSchema.getRecordLengthDefaultValue());
            TMRange<Integer> range = configSchema.getRecordLengthRange();
            if (range != null) {
                rCDefaultConfig.setRecordingLengthRange(range);
            }
        }
    }

    @Override
    public RemoteCtrlSchemaFile getSchemaFile() {
        return schemaFile;
    }

    /**
     * The variant is fixed at construction, and the schema file was already built from it.
     */
    @Override
    public void setConfigVariant(ConfigVariant variant) {
        // intentionally ignored
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // the default schema location is always used, so ignore this
    }
}

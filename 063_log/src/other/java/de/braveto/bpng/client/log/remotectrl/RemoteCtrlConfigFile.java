/*
 * Holds one remote-control recording setting, reads it from XML through SAX callbacks and writes
 * it back as a DOM document. initReading must come first: it parses the schema, takes the default
 * recording length and its range from it, and creates the single properties object from those
 * defaults. The SAX handlers then overwrite the recording length from the file's recordLength
 * element. createOutputDocument writes that same object under the root tag, including recordLength
 * only when the schema enables it.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.remotectrl.schema.RecordLengthElement;
import de.braveto.bpng.client.log.remotectrl.schema.RemoteCtrlSchemaFile;

import java.io.IOException;
import java.io.InputStream;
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

    private static final Logger log = Logger.getLogger("config.logremotectrl.RemoteCtrlConfigFile");
    private static final String DEFAULT_RCVOICE_DOCUMENT_TAG = "tmng:RemoteControlConfiguration";
    public static final String TAG_RC_START = "rcVoice";
    public static final String TAG_RECORD_LENGTH = "recordLength";
    /**
     * SAX may deliver an element's text in several chunks, which characters joins here; it holds
     * the text of the most recently opened element.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    /**
     * The single properties object read and written by this file; it is null until initReading or
     * an rcVoice start tag creates it, and resetParam clears it.
     */
    private RemoteCtrlProperties currentRemoteProp;
    private RCDefaultConfig rcDefaultConfig = null;
    private final RemoteCtrlSchemaFile schemaFile = new RemoteCtrlSchemaFile();

    public RemoteCtrlConfigFile() {
        super(ConfigFileType.CFT_REMOTE_CTRL);
    }

    public void resetParam() {
        currentRemoteProp = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Creates the properties only if none exist, so an object already made by initReading is
        // reused rather than replaced.
        if (qName.equals(TAG_RC_START)) {
            createRCProperty();
        }
        // Reset on every start tag so text from earlier elements is not carried into recordLength.
        currentTagValue = new StringBuilder();

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            // The value is applied only when a properties object exists; text such as 120 becomes
            // a recording length of 120.
            if (qName.equals(TAG_RECORD_LENGTH) && currentRemoteProp != null) {
                currentRemoteProp.setRecordingLength(Integer.parseInt(currentTagValue.toString()));
            }
        } catch (NumberFormatException e) {
            // A non-numeric value is only logged, and the recording length keeps its prior value.
            log.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }
    }

    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion,
            ConfigPackage targetPackage) throws ParserConfigurationException, DOMException {
        Document doc = createDocument();

        Element rootElement = createDOMTree(DEFAULT_RCVOICE_DOCUMENT_TAG, doc, targetPackage);

        // Each call writes exactly one rcVoice element, built from the single properties object.
        Element propertyElement = convertPropertyToXmlElement(currentRemoteProp, doc, schemaFile);
        rootElement.appendChild(propertyElement);

        return doc;
    }

    private Element convertPropertyToXmlElement(RemoteCtrlProperties property,
            Document doc, RemoteCtrlSchemaFile writingConfigSchema) {
        String rootRCElementText = TAG_RC_START;
        Element rootRCElement = doc.createElement(rootRCElementText);

        //Add child - Element  <recordLength>RECORDLEN</recordLength> 
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_LENGTH)) {
            Element recLengthElement = doc.createElement(TAG_RECORD_LENGTH);
            Text recordElementText = doc.createTextNode(Integer.toString(currentRemoteProp.getRecordingLength()));
            recLengthElement.appendChild(recordElementText);
            rootRCElement.appendChild(recLengthElement);
        }
        return rootRCElement;
    }

    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        InputStream inStream = configPackage.getXSDFileAsStream(configType);
        try {
            log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion(), getConfigFileXMLName(configPackage)});

            // Clears earlier properties so the object created below starts from this package's
            // defaults rather than from a previous read.
            resetParam();
            schemaFile.parse(
                    inStream,
                    configPackage.getConfigVersion().toString(),
                    configPackage.getXSDName(configType),
                    configPackage.getGlobalSchemas());

            // Defaults come from the schema just parsed, so this has to follow schemaFile.parse.
            rcDefaultConfig = new RCDefaultConfig();
            readRCDefaultConfigFromSchema(rcDefaultConfig, schemaFile);
            createRCProperty();

            log.log(Level.INFO, "readConfigFile(), OK");
        } finally {
            // Closes the schema stream even when logging or schema parsing throws.
            inStream.close();
        }
    }

    public RemoteCtrlProperties getRemoteControlProperties() {
        return currentRemoteProp;
    }

    @Override
    public void setPackageId(int packageId) {
        super.setPackageId(packageId);
        // The package id is copied into the properties only once they exist; a call before
        // initReading updates just the base class.
        if (currentRemoteProp != null) {
            currentRemoteProp.setPackageId(getPackageId());
        }
    }

    private void createRCProperty() {
        if (currentRemoteProp == null) {
            currentRemoteProp = new RemoteCtrlProperties(rcDefaultConfig);
        }
    }

    private void readRCDefaultConfigFromSchema(RCDefaultConfig rCDefaultConfig, RemoteCtrlSchemaFile configSchema) {
        SchemaElementInterface elementInterface = null;
        elementInterface = configSchema.getElementByName(TAG_RECORD_LENGTH);
        // Defaults are taken only from a recordLength element of the expected type; otherwise the
        // default config keeps its initial values, and a null range leaves the range unset.
        if (elementInterface != null && elementInterface instanceof RecordLengthElement) {
            rCDefaultConfig.setRecordingLength(((RecordLengthElement) elementInterface).getDefaultValue());
            TMPair<Integer, Integer> range = ((RecordLengthElement) elementInterface).getRecordLenRange();
            if (range != null) {
                rCDefaultConfig.setRecordingLengthRange(range);
            }
        }
    }

    @Override
    public RemoteCtrlSchemaFile getSchemaFile() {
        return schemaFile;
    }
}

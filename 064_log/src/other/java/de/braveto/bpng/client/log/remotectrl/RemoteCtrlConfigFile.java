/*
 * Reads a remote control configuration through SAX callbacks into one RemoteCtrlProperties object,
 * and writes that object back out as a DOM document. initReading parses the package's schema,
 * builds an RCDefaultConfig from it and creates the properties object from those defaults. The SAX
 * callbacks then fill in the record length when a recordLength element closes.
 * createOutputDocument serializes the same object under the root tag. initReading should run
 * before parsing, because otherwise createRCProperty passes the still-null rcDefaultConfig to the
 * properties constructor.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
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

/**
 * Reads and writes remote control configurations.
 */
public class RemoteCtrlConfigFile extends ConfigFileBase {
    private static final Logger log = Logger.getLogger("config.logremotectrl.RemoteCtrlConfigFile");
    
    private static final String DEFAULT_RCVOICE_DOCUMENT_TAG = "tmng:RemoteControlConfiguration";

    public static final String TAG_RC_START = "rcVoice";
    /** Tag for the Recording Length of the remote control configuration. */
    public static final String TAG_RECORD_LENGTH = "recordLength";

    /**
     * Collects the text of the element being parsed; it is replaced at every start tag, so it
     * holds only the text seen since the latest opening tag.
     */
    private StringBuilder currentTagValue = new StringBuilder();

    /**
     * The single properties object shared by reading and writing; resetParam sets it to null and
     * createRCProperty rebuilds it on demand.
     */
    private RemoteCtrlProperties currentRemoteProp;
    /**
     * Built from the schema in initReading and passed to every new RemoteCtrlProperties; it stays
     * null until then.
     */
    private RCDefaultConfig rcDefaultConfig = null;
    
    private final RemoteCtrlSchemaFile schemaFile;
    
    public RemoteCtrlConfigFile(ConfigVariant variant) {
        super(ConfigFileType.CFT_REMOTE_CTRL);
        this.schemaFile = new RemoteCtrlSchemaFile(variant);
    }

    /**
     * Clearing the object makes the next createRCProperty build a fresh one from the current
     * defaults instead of keeping the old values.
     */
    public void resetParam() {
        currentRemoteProp = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException {

        // createRCProperty keeps an existing object, so several rcVoice elements all update the
        // same properties instance.
        if (qName.equals(TAG_RC_START)) {
            createRCProperty();
        }
        // A fresh buffer keeps text from earlier elements out of this element's value.
        currentTagValue = new StringBuilder();
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
        throws SAXException {
        // SAX may deliver one element's text in several chunks, so the chunks are appended rather
        // than assigned.
        currentTagValue.append(ch, start, length);
    }
    
    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException {
        
        try {
            // Only recordLength is applied, and only when a properties object exists; for example,
            // a text of 30 sets the recording length to 30. Integer.parseInt does not trim, so
            // text with surrounding whitespace such as " 30 " throws.
            if(qName.equals(TAG_RECORD_LENGTH) && currentRemoteProp != null) {
                currentRemoteProp.setRecordingLength(Integer.parseInt(currentTagValue.toString()));
            }

        } catch (NumberFormatException e) {
            // A malformed number is only logged as a warning, so the previous recording length is
            // kept and parsing goes on.
            log.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }
    }

    /**
     * Create the remote control XML document, according to the given configs
     */
    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException, DOMException {
        
        Document doc = createDocument();
        Element rootElement = createDOMTree(DEFAULT_RCVOICE_DOCUMENT_TAG, doc, targetPackage);
        
        Element propertyElement = convertPropertyToXmlElement(currentRemoteProp, doc, schemaFile);
        rootElement.appendChild(propertyElement);
        
        return doc;
    }
    
    /**
     * Converts a single remote control configuration into a XML element.
     * 
     * @param doc the XML document
     * 
     * @return a single XML element, containing information about the current remote control configuration
     */
    private Element convertPropertyToXmlElement(RemoteCtrlProperties property, Document doc, RemoteCtrlSchemaFile writingConfigSchema) {
        String rootRCElementText = RemoteCtrlConfigFile.TAG_RC_START;
        Element rootRCElement = doc.createElement(rootRCElementText);
        
        // The record length is written only when the schema marks it active, which is the same
        // condition under which the defaults take it from the schema.
        if(writingConfigSchema.isRecordLengthActive()) {
            Element recLengthElement = doc.createElement(RemoteCtrlConfigFile.TAG_RECORD_LENGTH);
            // The value is taken from currentRemoteProp, so writing needs a properties object to
            // exist.
            Text recordElementText = doc.createTextNode(Integer.toString(currentRemoteProp.getRecordingLength()));
            recLengthElement.appendChild(recordElementText);
            rootRCElement.appendChild(recLengthElement);
        }
        
        return rootRCElement;
    }
    
    /**
     * Parses the schema of the given configuration package and sets up the
     * default remote control configuration.
     * 
     * @param configPackage the configuration package.
     */
    @Override
    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        // try-with-resources closes the schema stream once parsing and default setup finish or
        // fail.
        try (InputStream inStream = configPackage.getXSDFileAsStream(configType)) {
            log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}",new Object[] {configPackage.getConfigVersion(), getConfigFileXMLName(configPackage)});
                
            // Resetting first means the createRCProperty call below builds a new object from this
            // package's defaults rather than reusing one from an earlier read.
            resetParam();
            this.schemaFile.parse(inStream,
                                                                configPackage.getConfigVersion().toString(),
                                                                configPackage.getXSDName(configType),
                    configPackage.getGlobalSchemas());

            // Create and set the default configurations for this remote control related configuration file.
            rcDefaultConfig = new RCDefaultConfig();
            readRCDefaultConfigFromSchema(rcDefaultConfig, schemaFile);

            // Creating the object here means it exists, holding the schema defaults, before any
            // SAX event arrives.
            createRCProperty();
            
            log.log(Level.INFO, "readConfigFile(), OK");
        }
    }

    public RemoteCtrlProperties getRemoteControlProperties() {
        return currentRemoteProp;
    }
    
    @Override
    public void setPackageId(int packageId) {
        super.setPackageId(packageId);
        // Only an existing properties object receives the id; an object created after this call
        // does not get it from here.
        if(currentRemoteProp != null){
            currentRemoteProp.setPackageId(getPackageId());
        }
    }

    private void createRCProperty() {
        // The object is created lazily, and an existing one is kept unchanged.
        if (null == currentRemoteProp) {
            currentRemoteProp = new RemoteCtrlProperties(rcDefaultConfig);
        }
    }

    /**
     * Sets the values for the default configurations from the schema
     */
    private void readRCDefaultConfigFromSchema(RCDefaultConfig rCDefaultConfig, RemoteCtrlSchemaFile configSchema) {
        // Recording Length Default Value
        if (configSchema.isRecordLengthActive()) {
            rCDefaultConfig.setRecordingLength(configSchema.getRecordLengthDefaultValue());

            // Set the min and max value of the recording length.
            TMPair<Integer, Integer> range = configSchema.getRecordLengthRange();
            // The range is applied only if the schema provides one; otherwise the default config
            // keeps the range it already has.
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

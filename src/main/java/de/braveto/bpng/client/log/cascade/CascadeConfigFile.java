/*
 * Reads and writes the cascade configuration XML through one shared CascadeProperties object.
 * initReading parses the version's XSD, collects each element's default and range into a
 * CascadeDefaultConfig, and creates the properties from them. The SAX callbacks then overwrite
 * fields as matching end tags arrive. createOutputDocument writes the same properties back,
 * emitting only the elements the schema marks active. The id passed to setPackageId is forwarded
 * to the properties, and getCascade hands them to the UI node.
 */
package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.model.Cascading;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.cascade.schema.CANChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.CameraChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.CascadeSchemaFile;
import de.braveto.bpng.client.log.cascade.schema.CascadingModeElement;
import de.braveto.bpng.client.log.cascade.schema.EthernetChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.FlexRayChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.LINChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.MOSTChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.SerialChannelStartElement;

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

public class CascadeConfigFile extends ConfigFileBase {

    private final static Logger log = Logger.getLogger("config.logcascade.CascadeConfigFile");
    private static final String DEFAULT_CASCADE_DOCUMENT_TAG = "tmng:CascadeConfiguration";

    /**
     * These tag names are used for three jobs: matching SAX end tags, looking up schema elements
     * for defaults, and naming the output elements, so changing one affects all three.
     */
    public static final String TAG_CASCADING = "cascading";
    public static final String TAG_CAN_CHANNEL = "CANChannelStart";
    public static final String TAG_SERIAL_CHANNEL = "serialChannelStart";
    public static final String TAG_LIN_CHANNEL = "LINChannelStart";
    public static final String TAG_MOST_CHANNEL = "MOSTChannelStart";
    public static final String TAG_CAMERA_CHANNEL = "cameraChannelStart";
    public static final String TAG_ETHERNET_CHANNEL = "ethernetChannelStart";
    public static final String TAG_FLEXRAY_CHANNEL = "FlexRayChannelStart";

    /**
     * Only supportsTimeSlave reads this field; createOutputDocument gets its own version
     * parameter.
     */
    private final TMVersionNumber configVersion;
    /**
     * Replaced on every start tag, so at an end tag it holds only the text seen since the most
     * recent start tag, which for the leaf value elements is their value.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    /**
     * Null until tagCascadingCreate runs and again after resetParam; every SAX setter and
     * createOutputDocument dereference it.
     */
    private CascadeProperties currentCascadeProp;
    /**
     * Null until initReading, so properties created before that call would be built from a null
     * default config.
     */
    private CascadeDefaultConfig defaultCascadingConfig = null;
    private final CascadeSchemaFile schemaFile;
    private final ConfigVariant configVariant;

    public CascadeConfigFile(final ConfigVariant configVariant) {
        super(ConfigFileType.CFT_CASCADE);
        this.configVersion = configVariant.getConfigVersion();
        this.configVariant = configVariant;
        this.schemaFile = new CascadeSchemaFile(configVariant);
    }

    /**
     * True only when the config version is below the 8.1.0 constant, so newer configurations
     * report no time-slave support.
     */
    public boolean supportsTimeSlave() {
        return configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_1_0);
    }

    /**
     * Dropping the old object lets initReading build a fresh one from the newly parsed defaults
     * instead of keeping values from an earlier read.
     */
    public void resetParam() {
        currentCascadeProp = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The name match ignores case here. In practice initReading has already created the
        // properties, so this only matters if no properties exist yet.
        if (qName.equalsIgnoreCase(TAG_CASCADING)) {
            tagCascadingCreate();
        }
        currentTagValue = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may deliver one text node in several chunks, so the chunks are appended rather than
        // assigned.
        currentTagValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Only "off", "master" and "slave" change the mode; any other text leaves the schema
        // default in place.
        if (qName.equals(TAG_CASCADING)) {
            if (currentTagValue.toString().equals("off")) {
                currentCascadeProp.setCascading(Cascading.CascadingMode.CASCADING_OFF);
            } else if (currentTagValue.toString().equals("master")) {
                currentCascadeProp.setCascading(Cascading.CascadingMode.CASCADING_MASTER);
            } else if (currentTagValue.toString().equals("slave")) {
                currentCascadeProp.setCascading(Cascading.CascadingMode.CASCADING_SLAVE);
            }
        } else if (qName.equals(TAG_CAN_CHANNEL)) {
            // For example, <CANChannelStart>3</CANChannelStart> sets the CAN start to 3. Text that
            // is not a plain integer, including surrounding whitespace, makes parseInt throw
            // NumberFormatException. That exception is not a SAXException.
            currentCascadeProp.setCANChannelStart(Integer.parseInt(currentTagValue.toString()));
        } else if (qName.equals(TAG_SERIAL_CHANNEL)) {
            currentCascadeProp.setSerialChannelStart(Integer.parseInt(currentTagValue.toString()));
        } else if (qName.equals(TAG_LIN_CHANNEL)) {
            currentCascadeProp.setLINChannelStart(Integer.parseInt(currentTagValue.toString()));
        } else if (qName.equals(TAG_MOST_CHANNEL)) {
            currentCascadeProp.setMOSTChannelStart(Integer.parseInt(currentTagValue.toString()));
        } else if (qName.equals(TAG_CAMERA_CHANNEL)) {
            currentCascadeProp.setCameraChannelStart(Integer.parseInt(currentTagValue.toString()));
        } else if(qName.equals(TAG_ETHERNET_CHANNEL)) {
            currentCascadeProp.setEthernetChannelStart(Integer.parseInt(currentTagValue.toString()));
        } else if(qName.equals(TAG_FLEXRAY_CHANNEL)) {
            currentCascadeProp.setFlexRayChannelStart(Integer.parseInt(currentTagValue.toString()));
        }
    }

    /**
     * Elements are appended under the root in a fixed order: cascading, CAN, serial, LIN, MOST,
     * camera, Ethernet, FlexRay. Each one is written only if the parsed schema reports it active,
     * so it requires initReading to have run.
     */
    @Override
    protected Document createOutputDocument(final TMVersionNumber configVersion, final ConfigPackage targetPackage) throws DOMException, ParserConfigurationException {
        Document doc = createDocument();

        Element rootElement = createDOMTree(DEFAULT_CASCADE_DOCUMENT_TAG, doc, targetPackage);

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_CASCADING)) {
            Element cascadElement = doc.createElement(CascadeConfigFile.TAG_CASCADING);
            // The mode is written as text through getCascadingAsString, which endElement reads
            // back by comparing against "off", "master" and "slave".
            Text cascadText = doc.createTextNode(currentCascadeProp.getCascadingAsString());
            cascadElement.appendChild(cascadText);
            rootElement.appendChild(cascadElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_CAN_CHANNEL)) {
            Element canChannelElement = doc.createElement(CascadeConfigFile.TAG_CAN_CHANNEL);
            // Integers are written with Integer.toString, e.g. 3 becomes "3", which is exactly the
            // form endElement's parseInt accepts back.
            Text canChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getCANChannelStart()));
            canChannelElement.appendChild(canChannelText);
            rootElement.appendChild(canChannelElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_SERIAL_CHANNEL)) {
            Element serialChannelElement = doc.createElement(CascadeConfigFile.TAG_SERIAL_CHANNEL);
            Text ChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getSerialChannelStart()));
            serialChannelElement.appendChild(ChannelText);
            rootElement.appendChild(serialChannelElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_LIN_CHANNEL)) {
            Element linChannelElement = doc.createElement(CascadeConfigFile.TAG_LIN_CHANNEL);
            Text linChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getLINChannelStart()));
            linChannelElement.appendChild(linChannelText);
            rootElement.appendChild(linChannelElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_MOST_CHANNEL)) {
                Element mostChannelElement = doc.createElement(CascadeConfigFile.TAG_MOST_CHANNEL);
            Text mostChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getMOSTChannelStart()));
            mostChannelElement.appendChild(mostChannelText);
            rootElement.appendChild(mostChannelElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_CAMERA_CHANNEL)) {
            Element cameraChannelElement = doc.createElement(CascadeConfigFile.TAG_CAMERA_CHANNEL);
            Text cameraChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getCameraChannelStart()));
            cameraChannelElement.appendChild(cameraChannelText);
            rootElement.appendChild(cameraChannelElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_ETHERNET_CHANNEL)) {
            Element ethernetChannelElement = doc.createElement(CascadeConfigFile.TAG_ETHERNET_CHANNEL);
            Text ethernetChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getEthernetChannelStart()));
            ethernetChannelElement.appendChild(ethernetChannelText);
            rootElement.appendChild(ethernetChannelElement);
        }

        if (schemaFile.isFeatureActive(CascadeConfigFile.TAG_FLEXRAY_CHANNEL)) {
            Element flexRayChannelElement = doc.createElement(CascadeConfigFile.TAG_FLEXRAY_CHANNEL);
            Text flexRayChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getFlexRayChannelStart()));
            flexRayChannelElement.appendChild(flexRayChannelText);
            rootElement.appendChild(flexRayChannelElement);
        }

        return doc;
    }

    /**
     * This must precede the SAX parse of the same file. It clears any previous properties, loads
     * the XSD for the package's version and XML name together with the global schemas, derives
     * defaults, and creates new properties from them.
     */
    public void initReading(final ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
        log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion().toString(),  getConfigFileXMLName(configPackage)});
        resetParam();

        // The schema parsed here decides both the defaults read below and which elements
        // createOutputDocument later emits.
        schemaFile.parse(configPackage.getXSDFileAsStream(configType), configPackage.getConfigVersion(), configPackage.getXMLName(configType), configPackage.getGlobalSchemas());

        // A new default object is built for each read, so defaults from a previous schema version
        // never carry over.
        defaultCascadingConfig = new CascadeDefaultConfig();
        readCascadeDefaultConfigFromSchema(defaultCascadingConfig, schemaFile);
        // Creating the properties here means a file without a cascading tag still ends up with
        // populated properties for the SAX setters.
        tagCascadingCreate();

        log.log(Level.INFO, "readConfigFile(), OK");
    }

    /**
     * Returns null before initReading; CascadeChildNode relies on it being set.
     */
    public CascadeProperties getCascade() {
        return currentCascadeProp;
    }

    @Override
    public void setPackageId(final int packageId) {
        super.setPackageId(packageId);

        // If no properties exist yet, only the base class records the id.
        if (currentCascadeProp != null) {
            currentCascadeProp.setPackageId(packageId);
        }
    }

    /**
     * Creates the object only when absent, so repeated calls or repeated cascading tags reuse the
     * same properties and keep values already parsed.
     */
    private void tagCascadingCreate() {
        if (currentCascadeProp == null) {
            currentCascadeProp = new CascadeProperties(defaultCascadingConfig);
        }
    }

    /**
     * Each tag's default is applied only when the schema contains that element and it has the
     * expected element type. A null range leaves the default config's existing range untouched,
     * and the cascading mode takes a default only, with no range.
     */
    private void readCascadeDefaultConfigFromSchema(CascadeDefaultConfig cascadeDefaultConfig, CascadeSchemaFile configSchema) {
        SchemaElementInterface elementInterface;

        elementInterface = configSchema.getElementByName(TAG_CAN_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof CANChannelStartElement) {
                cascadeDefaultConfig.setCANChannelStart((((CANChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((CANChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setCANChannelRange(range);
                }
            }
        }

        elementInterface = configSchema.getElementByName(TAG_CAMERA_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof CameraChannelStartElement) {
                cascadeDefaultConfig.setCameraChannelStart((((CameraChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((CameraChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setCameraChannelRange(range);
                }
            }
        }

        elementInterface = configSchema.getElementByName(TAG_CASCADING);
        if (elementInterface != null) {
            if (elementInterface instanceof CascadingModeElement) {
                cascadeDefaultConfig.setCascadingMode((((CascadingModeElement) elementInterface).getDefaultValue()));
            }
        }

        elementInterface = configSchema.getElementByName(TAG_ETHERNET_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof EthernetChannelStartElement) {
                cascadeDefaultConfig.setEthernetChannelStart((((EthernetChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((EthernetChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setEthernetChannelRange(range);
                }
            }
        }

        elementInterface = configSchema.getElementByName(TAG_FLEXRAY_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof FlexRayChannelStartElement) {
                cascadeDefaultConfig.setFlexRayChannelStart((((FlexRayChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((FlexRayChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setFlexRayChannelRange(range);
                }
            }
        }

        elementInterface = configSchema.getElementByName(TAG_LIN_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof LINChannelStartElement) {
                cascadeDefaultConfig.setLINChannelStart((((LINChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((LINChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setLINChannelRange(range);
                }
            }
        }

        elementInterface = configSchema.getElementByName(TAG_MOST_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof MOSTChannelStartElement) {
                cascadeDefaultConfig.setMOSTChannelStart((((MOSTChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((MOSTChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setMOSTChannelRange(range);
                }
            }
        }
        elementInterface = configSchema.getElementByName(TAG_SERIAL_CHANNEL);
        if (elementInterface != null) {
            if (elementInterface instanceof SerialChannelStartElement) {
                cascadeDefaultConfig.setSerialChannelStart((((SerialChannelStartElement) elementInterface).getDefaultValue()));
                TMPair<Integer, Integer> range = ((SerialChannelStartElement) elementInterface).getRange();
                if (range != null) {
                    cascadeDefaultConfig.setSerialChannelRange(range);
                }
            }
        }
    }

    /**
     * Returns the schema parsed by initReading; before that call it has not been parsed.
     */
    @Override
    public CascadeSchemaFile getSchemaFile() {
        return schemaFile;
    }

    /**
     * Intentionally empty: the variant is fixed at construction, and getConfigVariant keeps
     * returning it.
     */
    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return this.configVariant;
    }

    /**
     * Always returns the base default location, because setSchemaLocation ignores its argument.
     */
    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // nothing
    }
}

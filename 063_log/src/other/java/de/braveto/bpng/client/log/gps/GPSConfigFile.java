/*
 * Reads and writes the GPS settings, which consist of one boolean "active" flag. initReading
 * parses the XSD, copies the schema default for "active" into a GPSDefaultConfig and creates one
 * GPSProperties from it; the SAX callbacks then overwrite the flag with the text found in the XML.
 * On writing, the flag becomes an "active" child of the root element, but only when the parsed
 * schema declares that element; otherwise writing throws.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.gps.schema.ActiveElement;
import de.braveto.bpng.client.log.gps.schema.GPSSchemaFile;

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

public class GPSConfigFile extends ConfigFileBase {

    private static final Logger log = Logger.getLogger("config.loggeneral.GPSConfigFile");
    private static final String DEFAULT_GPS_DOCUMENT_TAG = "tmng:GPSConfiguration";
    public static final String TAG_ACTIVE = "active";
    /**
     * Collects the text of the current element; it is replaced at each start tag, so text from
     * earlier elements is not part of the value read at the end tag.
     */
    private StringBuilder currentTagValue;
    /**
     * The one properties object shared with the panel and the child node; null until initReading
     * or an "active" start tag creates it.
     */
    private GPSProperties currentGPSProp;
    private GPSDefaultConfig gpsDefaultConfig = null;
    private final GPSSchemaFile schemaFile = new GPSSchemaFile();

    public GPSConfigFile() {
        super(ConfigFileType.CFT_GPS);
        currentTagValue = new StringBuilder();
    }

    public void resetParam() {
        currentGPSProp = null;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // createGPSProperty keeps an existing object, so an "active" tag reuses the one made in
        // initReading.
        if (qName.equals(TAG_ACTIVE)) {
            createGPSProperty();
        }
        currentTagValue = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            if (qName.equals(TAG_ACTIVE) && currentGPSProp != null) {
                // Boolean.parseBoolean gives true only for "true" in any case; other text,
                // including "true" with surrounding whitespace, gives false.
                currentGPSProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
            }
        } catch (NumberFormatException e) {
            log.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[] {qName, currentTagValue});
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[] {qName, currentTagValue});
        }
    }

    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws DOMException, ParserConfigurationException {
        Document doc;
        doc = createDocument();
        Element rootElement = createDOMTree(DEFAULT_GPS_DOCUMENT_TAG, doc, targetPackage);

        rootElement.setAttribute("tmng:licenseFeature", "gps");

        Element propertyElement = convertPropertyToXmlElement(currentGPSProp, doc, schemaFile);
        rootElement.appendChild(propertyElement);

        return doc;
    }


    private Element convertPropertyToXmlElement(final GPSProperties property, final Document doc, final GPSSchemaFile writingConfigSchema) {
        String rootGPSElementText;
        Element rootGPSElement;

        // When the parsed schema has no "active" element this falls through to the
        // IllegalStateException, so no document is produced.
        if (writingConfigSchema.isFeatureActive(TAG_ACTIVE)) {
            rootGPSElementText = "active";
            rootGPSElement = doc.createElement(rootGPSElementText);
            Text activeElementText = doc.createTextNode(Boolean.toString(currentGPSProp.isActive()));
            rootGPSElement.appendChild(activeElementText);
                  return rootGPSElement;
        }
        throw new IllegalStateException(String.format("Invalid schema file"));
    }

    @Override
    public void initReading(final ConfigPackage configPackage, final ConfigReaderInfo readerInfo) throws IOException {
        log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}",
                new Object[] {configPackage.getConfigVersion(), getConfigFileXMLName(configPackage)});
        /*Reset the rest of the parameter before parsing the xml file. If it is not done the parameters from the last
         * file can spill into the new panel the first time*/
        resetParam();

        // The schema must be parsed first, since the default lookup below and isFeatureActive both
        // read its element list.
        schemaFile.parse(configPackage.getXSDFileAsStream(configType), configPackage.getConfigVersion().toString(),
                configPackage.getXSDName(configType),
                configPackage.getGlobalSchemas());

        // A fresh defaults object for each read; createGPSProperty hands it to the new properties.
        gpsDefaultConfig = new GPSDefaultConfig();
        readGPSDefaultConfigFromSchema(gpsDefaultConfig, schemaFile);


        // Because resetParam cleared the field, this always creates a new properties object for
        // the coming SAX parse.
        createGPSProperty();
        log.log(Level.INFO, "readConfigFile(), OK");
    }

    public GPSProperties getGPSProperties() {
        return currentGPSProp;
    }

    /**
     * Does nothing when a properties object already exists, so repeated calls are harmless.
     */
    private void createGPSProperty() {
        if (currentGPSProp == null) {
            currentGPSProp = new GPSProperties(gpsDefaultConfig);
        }
    }

    private void readGPSDefaultConfigFromSchema(final GPSDefaultConfig defaultConfig,
            final GPSSchemaFile configSchema) {
        //takes the default of the active status from the schema file, if the element is found there
        SchemaElementInterface elementInterface = configSchema.getElementByName(TAG_ACTIVE);
        // Without an ActiveElement in the schema the defaults object is left unchanged.
        if (elementInterface != null && elementInterface instanceof ActiveElement) {
                defaultConfig.setActive(((ActiveElement) elementInterface).getDefaultValue());
        }
    }

    @Override
    public void setPackageId(final int packageId) {
        super.setPackageId(packageId);
        // Before initReading no properties exist, so only the base id is stored; otherwise the id
        // is copied as read back through getPackageId.
        if (currentGPSProp != null) {
            currentGPSProp.setPackageId(getPackageId());
        }
    }


    @Override
    public GPSSchemaFile getSchemaFile() {
        return schemaFile;
    }
}

/*
 * Serialises a FirmwareConfig into the firmware configuration DOM document. It builds the same
 * root as DeviceConfigFile but marks it configType="firmware" and adds an XSDVersion element
 * first. One ConfigurationFile element per entry follows in list order, each with schema, instance
 * and configurationClass children. FirmwareConfigParser reads this layout back, including the
 * version.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class FirmwareConfigFile extends ConfigFileDOM<FirmwareConfig> {
    private static final String DEFAULT_FW_CONFIG_DOCUMENT_TAG = "tmng:Configuration";
    
    public static final String DEFAULT_SCHEMA_FILE_NAME = "Configuration.xsd";
    public static final String DEFAULT_CONFIG_FILE_NAME = "FirmwareConfiguration.xml";

    public FirmwareConfigFile(FirmwareConfig firmwareConfig) {
        super(firmwareConfig);
    }

    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException {
        Document doc = createDocument();
       
        Element rootElement = createDOMTree(DEFAULT_FW_CONFIG_DOCUMENT_TAG, doc, targetPackage);
        rootElement.setAttribute("configType", "firmware");
        
        // The written version is the configVersion argument, not the one held in configRoot; it
        // must be non-null because toString is called on it. Parsing stores it back through
        // FirmwareConfig.setConfigVersion.
        Element xsdVersionElement = doc.createElement("XSDVersion");
        Text xsdVersionText = doc.createTextNode(configVersion.toString());
        xsdVersionElement.appendChild(xsdVersionText);
        rootElement.appendChild(xsdVersionElement);
        
        // Entries are appended after XSDVersion, so the version precedes every ConfigurationFile
        // element.
        for (ConfigFileInfo configFileInfo : configRoot.getConfigFileInfoList()) {
            Element infoElement = convertToXmlElement(configFileInfo, doc);
            rootElement.appendChild(infoElement);
        }

        return doc;
    }

    /**
     * Produces ConfigurationFile with schema, instance and configurationClass in that order; a
     * getter that returns an empty string yields an empty child element.
     */
    private Element convertToXmlElement(ConfigFileInfo configFileInfo, Document doc) {
        String rootElementText = "ConfigurationFile";
        Element rootElement = doc.createElement(rootElementText);

        Element schemaElement = doc.createElement("schema");
        Text schemaText = doc.createTextNode(configFileInfo.getSchema());
        schemaElement.appendChild(schemaText);
        rootElement.appendChild(schemaElement);

        Element schemaInstanceElement = doc.createElement("instance");
        Text schemaInstanceText = doc.createTextNode(configFileInfo.getSchemaInstance());
        schemaInstanceElement.appendChild(schemaInstanceText);
        rootElement.appendChild(schemaInstanceElement);

        Element classElement = doc.createElement("configurationClass");
        Text classText = doc.createTextNode(configFileInfo.getConfigTypeAsString());
        classElement.appendChild(classText);
        rootElement.appendChild(classElement);

        return rootElement;
    }

    @Override
    protected boolean addToBackupArchive() {
        return false;
    }
}

/*
 * Serialises a DeviceConfig into a DOM document for the device configuration file.
 * createOutputDocument gets an empty document and root element from the base class and tags the
 * root with configType="device". It then appends one ConfigurationFile element per entry in the
 * config's list, in list order, each built by convertToXmlElement. An empty list yields a root
 * with no entries. DeviceConfigParser reads the same layout back.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class DeviceConfigFile extends ConfigFileDOM<DeviceConfig> {
    
    private static final String DEFAULT_DEVICE_CONFIG_DOCUMENT_TAG = "tmng:Configuration";
    
    public static final String DEFAULT_SCHEMA_FILE_NAME = "Configuration.xsd";
    public static final String DEFAULT_CONFIG_FILE_NAME = "DeviceConfiguration.xml";
    
    public DeviceConfigFile(DeviceConfig deviceConfig) {
        super(deviceConfig);
    }

    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException, DOMException {
        Document doc = createDocument();
        // The root comes from the inherited createDOMTree with the same tag FirmwareConfigFile
        // uses, so the configType attribute set next is what tells the two documents apart.
        Element rootElement = createDOMTree(DEFAULT_DEVICE_CONFIG_DOCUMENT_TAG, doc, targetPackage);
        
        rootElement.setAttribute("configType", "device");
        
        for (ConfigFileInfo configFileInfo : configRoot.getConfigFileInfoList()) {
            Element infoElement = convertToXmlElement(configFileInfo, doc);
            rootElement.appendChild(infoElement);
        }        

        return doc;
    }

    /**
     * Writes only schema, instance and configurationClass, in that order; fields such as device
     * path or trace directory that DeviceConfigParser also accepts are not emitted.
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

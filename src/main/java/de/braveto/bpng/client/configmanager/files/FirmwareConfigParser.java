/*
 * Builds a FirmwareConfig from the firmware configuration XML with SAX, following the same pattern
 * as DeviceConfigParser. It opens a new entry at each ConfigurationFile start tag, clears a text
 * buffer at each start tag and updates fields by tag name at each end tag. It also reads
 * XSDVersion into the config's version. getConfigRoot and getResult return the same instance,
 * which is complete only after endDocument and is never reset between parses.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAXHandler que lee el fichero FirmwareConfiguration.xml.
 *
 */
public class FirmwareConfigParser extends ConfigSAXHandler<FirmwareConfig> {

    private static final Logger LOG = Logger.getLogger(FirmwareConfigParser.class.getName());
    
    static final String TAG_CONFIG_START = "ConfigurationFile";
    static final String TAG_SCHEMA = "schema";
    static final String TAG_SCHEMA_INSTANCE = "instance";
    static final String TAG_CONFIG_CLASS = "configurationClass";
    static final String TAG_XSD_VERSION = "XSDVersion";
    
    /**
     * Holds the text since the latest start tag only, appended over however many characters calls
     * SAX makes; it is not trimmed.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    private ConfigFileInfo currentConfigFile;
    
    /**
     * Created with the no-argument constructor, so its version stays
     * CommonFunctions.CURRENT_CONFIG_VERSION if the document has no XSDVersion element.
     */
    private final FirmwareConfig firmwareConfig = new FirmwareConfig();
    
    public FirmwareConfigParser() {
        super(ConfigFileType.CFT_FIRMWARE_CONFIG);
    }
    
    @Override
    public FirmwareConfig getConfigRoot() {
        return firmwareConfig;
    }    
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals(TAG_CONFIG_START)) {
            currentConfigFile = new ConfigFileInfo(ConfigFileInfo.FileType.FIRMWARE_CONFIG_FILE);
        }
        currentTagValue = new StringBuilder();
    }
    
    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        currentTagValue.append(chars, start, length);
    }    
    
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Tags are handled only by exact qName; every case here except XSDVersion writes to
        // currentConfigFile, which is null before the first ConfigurationFile start tag.
        switch (qName) {
            case TAG_CONFIG_START:
                firmwareConfig.addConfigFileInfo(currentConfigFile);
                break;
            case TAG_SCHEMA:
                currentConfigFile.setSchema(currentTagValue.toString());
                break;
            case TAG_SCHEMA_INSTANCE:
                currentConfigFile.setSchemaInstance(currentTagValue.toString());
                break;
            case TAG_CONFIG_CLASS:
                setClassType(currentTagValue.toString());
                break;
            case TAG_XSD_VERSION:
                // An XSDVersion element that is present but empty falls back to
                // MIN_SUPPORTED_CONFIG_VERSION, whereas a missing element leaves the current
                // version. Whitespace counts as content, so "<XSDVersion> </XSDVersion>" passes "
                // " to TMVersionNumber.
                if (currentTagValue.toString().isEmpty()) {
                    firmwareConfig.setConfigVersion(CommonFunctions.MIN_SUPPORTED_CONFIG_VERSION);
                } else {
                    firmwareConfig.setConfigVersion(new TMVersionNumber(currentTagValue.toString()));
                }
                break;
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
     
        final StringBuilder builder = new StringBuilder("Firmware supports:");
        for (ConfigFileInfo configfileInfo : firmwareConfig.getConfigFileInfoList()) {
            builder.append('\n').append(configfileInfo.getConfigTypeAsString());
        }
        LOG.info(builder.toString());
    }
    
    private void setClassType(String classType) {
        currentConfigFile.setConfigTypeAsString(classType);
        if (ConfigFileType.CFT_NONE.equals(currentConfigFile.getConfigType())) {
            LOG.log(Level.WARNING, "Read unknown configuration class: {0}", classType);
        }        
    }
    
    public FirmwareConfig getResult() {
        return firmwareConfig;
    }
}

/*
 * Reads the device configuration XML with SAX and builds a DeviceConfig from it. startElement
 * opens a new ConfigFileInfo at each ConfigurationFile tag and clears the text buffer, and
 * characters collects element text. endElement copies that text into the open entry by tag name,
 * and adds the entry to the config when its ConfigurationFile closes. endDocument logs the
 * supported classes. The DeviceConfig returned by getConfigRoot is never reset, so a second parse
 * with the same instance appends to the first one's entries.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DeviceConfigParser extends ConfigSAXHandler<DeviceConfig> {

    private static final Logger LOG = Logger.getLogger(DeviceConfigParser.class.getName());
    
    public static final String TAG_CONFIG_START = "ConfigurationFile";
    public static final String TAG_SCHEMA = "schema";
    public static final String TAG_SCHEMA_INSTANCE = "instance";
    public static final String TAG_CONFIG_CLASS = "configurationClass";
    
    public static final String TAG_TRACE_DIRECTORY = "traceDirectory";
    public static final String TAG_DEVICE_PATH = "devicePath";
    public static final String TAG_NAME_SPACE = "namespace";
    public static final String TAG_SCHEMA_DIRECTORY = "schemaDirectory";
    public static final String TAG_INSTANCE_DIRECTORY = "instanceDirectory";
    
    /**
     * Replaced at every start tag, so it holds only the text read since the latest one; for
     * <schema>a.xsd</schema> it holds "a.xsd" when schema ends. Text is not trimmed, so "<schema>
     * a.xsd </schema>" is stored with its spaces.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    /**
     * Null until the first ConfigurationFile start tag, so the child tags handled in endElement
     * are expected only inside such an element.
     */
    private ConfigFileInfo currentConfigFile;
    private final DeviceConfig deviceConfig = new DeviceConfig();
    
    public DeviceConfigParser() {
        super(ConfigFileType.CFT_DEVICE_CONFIG);
    }

    @Override
    public DeviceConfig getConfigRoot() {
        return deviceConfig;
    }
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals(TAG_CONFIG_START)) {
            currentConfigFile = new ConfigFileInfo(ConfigFileInfo.FileType.DEVICE_CONFIG_FILE);
        }
        currentTagValue = new StringBuilder();
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one element's text over several calls, which is why text is appended
        // rather than assigned.
        currentTagValue.append(ch, start, length);
    }    
    
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Matches on qName, which includes any prefix, so a prefixed tag such as x:schema falls
        // through; unknown tags are ignored.
        switch (qName) {
            case TAG_CONFIG_START:
                deviceConfig.addConfigFileInfo(currentConfigFile);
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
            case TAG_TRACE_DIRECTORY:
                currentConfigFile.setTraceDirectory(currentTagValue.toString());
                break;
            case TAG_DEVICE_PATH:
                currentConfigFile.setDevicePath(currentTagValue.toString());
                break;
            case TAG_SCHEMA_DIRECTORY:
                currentConfigFile.setSchemaDirectory(currentTagValue.toString());
                break;
            case TAG_INSTANCE_DIRECTORY:
                currentConfigFile.setInstanceDirectory(currentTagValue.toString());
                break;
            case TAG_NAME_SPACE:
                currentConfigFile.setNamespace(currentTagValue.toString());
                break;
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
     
        final StringBuilder builder = new StringBuilder("Device supports:");
        for (ConfigFileInfo configfileInfo : deviceConfig.getConfigFileInfoList()) {
            builder.append('\n').append(configfileInfo.getConfigTypeAsString());
        }
        // For entries whose class strings are A and B, the logged message is "Device supports:"
        // followed by A and B on separate lines.
        LOG.info(builder.toString());
    }
    
    private void setClassType(String classType) {
        currentConfigFile.setConfigTypeAsString(classType);
        // An entry whose class string resolves to CFT_NONE is still kept; only the warning records
        // the raw string.
        if (ConfigFileType.CFT_NONE.equals(currentConfigFile.getConfigType())) {
            LOG.log(Level.WARNING, "Read unknown configuration class: {0}", classType);
        }        
    }
}

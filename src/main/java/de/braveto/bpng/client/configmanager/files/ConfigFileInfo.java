package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.util.Objects;

/**
 * One ConfigurationFile entry of a firmware or device configuration: a feature (its configuration
 * class) with the schema and instance that configure it.
 */
public class ConfigFileInfo {

    /**
     * The configuration the entry was read from.
     */
    public enum FileType {
        FIRMWARE_CONFIG_FILE,
        DEVICE_CONFIG_FILE
    }

    /**
     * The file type is not part of equals or hashCode, so a firmware entry and a device entry with
     * the same class, schema and instance count as equal.
     */
    private final FileType fileType;
    private String configTypeAsString = "";
    /**
     * This is set only together with configTypeAsString, so the two always describe the same name.
     */
    private ConfigFileType configType = ConfigFileType.CFT_NONE;
    private String schema = "";
    private String schemaInstance = "";
    private String traceDirectory = "";
    private String devicePath = "";
    private String schemaDirectory = "";
    private String instanceDirectory = "";
    private String namespace = "";

    public ConfigFileInfo(FileType fileType) {
        this.fileType = fileType;
    }

    public FileType getFileType() {
        return fileType;
    }

    /**
     * Stores the class name as read and the type it names; an unknown name gives CFT_NONE.
     */
    public void setConfigTypeAsString(String configTypeAsString) {
        this.configTypeAsString = configTypeAsString;
        this.configType = ConfigFileType.findByXmlName(configTypeAsString);
    }

    public String getConfigTypeAsString() {
        return configTypeAsString;
    }

    public ConfigFileType getConfigType() {
        return configType;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getSchemaInstance() {
        return schemaInstance;
    }

    public void setSchemaInstance(String schemaInstance) {
        this.schemaInstance = schemaInstance;
    }

    public String getTraceDirectory() {
        return traceDirectory;
    }

    public void setTraceDirectory(String traceDirectory) {
        this.traceDirectory = traceDirectory;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public String getSchemaDirectory() {
        return schemaDirectory;
    }

    public void setSchemaDirectory(String schemaDirectory) {
        this.schemaDirectory = schemaDirectory;
    }

    public String getInstanceDirectory() {
        return instanceDirectory;
    }

    public void setInstanceDirectory(String instanceDirectory) {
        this.instanceDirectory = instanceDirectory;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Two entries are the same feature when class, schema and instance agree; a feature in
     * another schema or instance version counts as a different one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigFileInfo)) {
            return false;
        }
        ConfigFileInfo other = (ConfigFileInfo) obj;
        return Objects.equals(configTypeAsString, other.configTypeAsString)
                && Objects.equals(schema, other.schema)
                && Objects.equals(schemaInstance, other.schemaInstance);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. These fields are mutable, so changing one while
        // the entry sits in a hash-based collection leaves it filed under its old hash.
        return Objects.hash(configTypeAsString, schema, schemaInstance);
    }

    @Override
    public String toString() {
        return configTypeAsString + " (" + schema + ", " + schemaInstance + ")";
    }
}

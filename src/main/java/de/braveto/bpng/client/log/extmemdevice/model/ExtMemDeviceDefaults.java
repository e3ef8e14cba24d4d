/*
 * Holds the three default modes for an external memory device configuration and copies them onto
 * an ExtMemDevice. The fields start as USER, USER and OFF. A reader may overwrite them through the
 * setters, and resetToDefaults then writes whatever values are held, null included, into the given
 * configuration.
 */
package de.braveto.bpng.client.log.extmemdevice.model;

/**
 * Default values of the ext mem device configuration.
 * The defaults are read from the schema file and used as basic
 * settings for the configuration.
 */
public class ExtMemDeviceDefaults {
    
    private ConfigUpdateType configUpdateType = ConfigUpdateType.USER;
    private FwUpdateType fwUpdateType = FwUpdateType.USER;
    private ExternalLoggingType externalLoggingType = ExternalLoggingType.OFF;

    public ExtMemDeviceDefaults() {
    }

    /**
     * Overwrites all three modes of config at once, so any earlier user choice for them is lost;
     * config must not be null.
     */
    public void resetToDefaults(ExtMemDevice config) {
        config.setConfigUpdateMode(configUpdateType);
        config.setFwUpdateMode(fwUpdateType);
        config.setExternalLoggingMode(externalLoggingType);
    }

    public ConfigUpdateType getConfigUpdateType() {
        return configUpdateType;
    }

    public void setConfigUpdateType(ConfigUpdateType configUpdateType) {
        this.configUpdateType = configUpdateType;
    }

    public FwUpdateType getFwUpdateType() {
        return fwUpdateType;
    }

    public void setFwUpdateType(FwUpdateType fwUpdateType) {
        this.fwUpdateType = fwUpdateType;
    }

    public ExternalLoggingType getExternalLoggingType() {
        return externalLoggingType;
    }

    public void setExternalLoggingType(ExternalLoggingType externalLoggingType) {
        this.externalLoggingType = externalLoggingType;
    }
}

/*
 * Reads default values for the general configuration type from a package's XSD schema. parse opens
 * the package's schema stream for CFT_GENERAL and lets a GeneralSchemaFile parse it with the
 * package's config version, schema name and global schemas. It then copies values from the parsed
 * schema into four default-config objects and two marker time units, all held by one
 * GeneralConfigDefaults. Each reader sets a value only when the schema reports the matching
 * element as active, so a missing element leaves the default object as its constructor built it.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.general.schema.GeneralSchemaFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GeneralSchemaParser {

    private static final Logger LOG = Logger.getLogger(GeneralSchemaParser.class.getName());
    /**
     * Supplies the schema stream, config version and schema names used by parse.
     */
    private final ConfigPackage configPackage;

    public GeneralSchemaParser(ConfigPackage configPackage) {
        this.configPackage = configPackage;
    }

    /**
     * Parse default configuration values for this {@link ConfigPackage}.
     */
    public GeneralConfigDefaults parse() throws IOException {
        // The schema file object exists before parsing so that the result can be bound to it; its
        // default values are filled in only after parse returns.
        final GeneralSchemaFile schemaFile = new GeneralSchemaFile(configPackage);
        final GeneralConfigDefaults result = new GeneralConfigDefaults(schemaFile);

        // try-with-resources closes the stream even when parsing throws; the IOException then
        // reaches the caller and no defaults are returned.
        try (InputStream inStream = configPackage.getXSDFileAsStream(ConfigFileType.CFT_GENERAL)) {
            schemaFile.parse(
                inStream,
                configPackage.getConfigVersion(),
                configPackage.getXSDName(ConfigFileType.CFT_GENERAL),
                configPackage.getGlobalSchemas());

            // These readers query the state that parse just built, so they must stay after the
            // parse call.
            result.setDataCompressionDefaults(readDataCompressionDefaults(schemaFile));
            result.setDataStorageDefaults(readDataStorageDefaults(schemaFile));
            result.setNetworkDefaults(readNetworkDefaults(schemaFile));
            result.setPowerManagementDefaults(readPowerMangementDefaults(schemaFile));
            result.setPreMarkerTimeUnit(readPreMarkerTimeUnit(schemaFile));
            result.setPostMarkerTimeUnit(readPostMarkerTimeUnit(schemaFile));
        }

        return result;
    }

    private DataCompressionDefaultConfig readDataCompressionDefaults(GeneralSchemaFile configSchema) {
        final DataCompressionDefaultConfig result = new DataCompressionDefaultConfig();

        // When the element is inactive, trace compression keeps the default object's initial
        // value.
        if (configSchema.isDataCompressionActiveActive()) {
            result.setTraceFileCompression(configSchema.getDataCompressionActiveDefaultValue());
        }

        return result;
    }

    private DataStorageDefaultConfig readDataStorageDefaults(GeneralSchemaFile configSchema) {
        final DataStorageDefaultConfig result = new DataStorageDefaultConfig();

        if (configSchema.isRingBufferActiveActive()) {
            result.setRingBufferActive(configSchema.getRingBufferActiveDefaultValue());
        }

        if (configSchema.isProtectMarkerFilesActiveActive()) {
            result.setProtectMarkerFiles(configSchema.getProtectMarkerFilesActiveDefaultValue());
        }

        if (configSchema.isRemoveVideoFirstActiveActive()) {
            result.setRemoveVideoFirst(configSchema.getRemoveVideoFirstActiveDefaultValue());
        }

        // The high and low hysteresis bounds are checked separately, so a schema may define one
        // without the other.
        if (configSchema.isCpuLoadHysteresisHighActive()) {
            result.setCPULoadHysteresisHigh(configSchema.getCpuLoadHysteresisHighDefaultValue());
        }

        if (configSchema.isCpuLoadHysteresisLowActive()) {
            result.setCPULoadHysteresisLow(configSchema.getCpuLoadHysteresisLowDefaultValue());
        }

        return result;
    }

    private NetworkDefaultConfig readNetworkDefaults(GeneralSchemaFile configSchema) {
        final NetworkDefaultConfig result = new NetworkDefaultConfig();

        if (configSchema.isIpActive()) {
            result.setIp(configSchema.getIpDefaultValue());
        }

        if (configSchema.isNetmaskActive()) {
            result.setNetmask(configSchema.getNetmaskDefaultValue());
        }

        if (configSchema.isDHCPModeActive()) {
            result.setDhcpMode(configSchema.getDHCPModeDefaultValue());
        }

        // The ping flag and the client name or IP are both taken under this one element check.
        if (configSchema.isPingToClientActive()) {
            result.setPingToClientActive(configSchema.getPingToClientActiveDefaultValue());
            result.setPingToClientNameOrIp(configSchema.getPingToClientClientNameOrIPDefaultValue());
        }

        return result;
    }

    private PowerManagementDefaultConfig readPowerMangementDefaults(GeneralSchemaFile configSchema) {
        final PowerManagementDefaultConfig result = new PowerManagementDefaultConfig();

        if (configSchema.isDeactivateAutomaticShutdownActive()) {
            result.setDeactivateAutomaticShutdown(configSchema.getDeactivateAutomaticShutdownDefaultValue());
        }

        if (configSchema.isSleepMessageTimeoutActive()) {
            // A missing range leaves the default object's own range in place, while the default
            // timeout is set either way.
            final TMRange<Integer> messageRange = configSchema.getSleepMessageTimeoutRange();
            if (messageRange != null) {
                result.setSleepMessageTimeoutRange(messageRange);
            }
            result.setSleepMessageTimeout(configSchema.getSleepMessageTimeoutDefaultValue());
        }

        if (configSchema.isSleepNetworkTimeoutActive()) {
            final TMRange<Integer> networkRange = configSchema.getSleepNetworkTimeoutRange();
            if (networkRange != null) {
                result.setSleepNetworkTimeoutRange(networkRange);
            }
            result.setSleepNetworkTimeout(configSchema.getSleepNetworkTimeoutDefaultValue());
        }
        if (configSchema.isClamp15KeepAwakeActive()) {
            result.setClamp15keepAwake(configSchema.getClamp15KeepAwakeActiveDefaultValue());
        }

        if (configSchema.isClamp15WakeUpActive()) {
            result.setClamp15wakeUp(configSchema.getClamp15WakeUpActiveDefaultValue());
        }

        // Range, active flag and waiting time all depend on one element check; only the range may
        // be absent.
        if (configSchema.isCustomRestartTimeoutActive()) {
            final TMRange<Integer> range = configSchema.getCustomRestartTimeoutWaitingTimeRange();
            if (range != null) {
                result.setCustomRestartTimeoutWaitingTimeRange(range);
            }
            result.setCustomRestartTimeoutActive(configSchema.getCustomRestartTimeoutActiveDefaultValue());
            result.setCustomRestartTimeoutWaitingTime(configSchema.getCustomRestartTimeoutWaitingTimeDefaultValue());
        }

        return result;
    }

    private String readPreMarkerTimeUnit(GeneralSchemaFile schemaFile) {
        // Returns an empty string rather than null when the element is missing, and logs at INFO
        // level instead of failing.
        if (schemaFile.isPreMarkerTimeActive()) {
            return schemaFile.getPreMarkerTimeUnit();
        } else {
            LOG.log(Level.INFO, "No pre marker element found");
            return "";
        }
    }

    private String readPostMarkerTimeUnit(GeneralSchemaFile schemaFile) {
        // Same contract as the pre-marker reader: an empty string plus an INFO log when the
        // element is missing.
        if (schemaFile.isPostMarkerTimeActive()) {
            return schemaFile.getPostMarkerTimeUnit();
        } else {
            LOG.log(Level.INFO, "No post marker element found");
            return "";
        }
    }
}

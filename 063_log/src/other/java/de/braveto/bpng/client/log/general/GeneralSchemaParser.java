/*
 * Reads the default values declared in a config package's general-settings schema and gathers them
 * into one GeneralConfigDefaults. parse opens the schema stream, parses it into a
 * GeneralSchemaFile, and then runs one private reader per settings area. Each reader looks up
 * schema elements by name and copies a default only when the element is present and has the
 * expected element class. Otherwise the field keeps whatever the freshly constructed config object
 * holds. The two marker-time readers fall back to an empty unit string and log at INFO level.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.general.schema.CpuLoadHysteresisHighElement;
import de.braveto.bpng.client.log.general.schema.CpuLoadHysteresisLowElement;
import de.braveto.bpng.client.log.general.schema.DHCPModeElement;
import de.braveto.bpng.client.log.general.schema.DataCompressionActiveElement;
import de.braveto.bpng.client.log.general.schema.DeactivateAutomaticShutdownElement;
import de.braveto.bpng.client.log.general.schema.GeneralSchemaFile;
import de.braveto.bpng.client.log.general.schema.IpElement;
import de.braveto.bpng.client.log.general.schema.NetmaskElement;
import de.braveto.bpng.client.log.general.schema.PostMarkerTimeElement;
import de.braveto.bpng.client.log.general.schema.PreMarkerTimeElement;
import de.braveto.bpng.client.log.general.schema.ProtectMarkerFilesActiveElement;
import de.braveto.bpng.client.log.general.schema.RemoveVideoFirstActiveElement;
import de.braveto.bpng.client.log.general.schema.RingBufferActiveElement;
import de.braveto.bpng.client.log.general.schema.SleepMessageTimeoutElement;
import de.braveto.bpng.client.log.general.schema.SleepNetworkTimeoutElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GeneralSchemaParser {

    /**
     * Written to only when a pre or post marker time element cannot be found in the schema.
     */
    private static final Logger LOG = Logger.getLogger(GeneralSchemaParser.class.getName());
    /**
     * Supplies the general XSD stream, its name, the config version and the global schemas that
     * parse hands to the schema file.
     */
    private final ConfigPackage configPackage;

    public GeneralSchemaParser(final ConfigPackage configPackage) {
        this.configPackage = configPackage;;
    }

    /**
     * The schema file is created first and passed to the result before it is parsed, so the result
     * is built around the same instance that later holds the parsed elements. IOException from
     * opening or parsing the stream propagates, and no partially filled result is returned in that
     * case.
     */
    public GeneralConfigDefaults parse() throws IOException {
        GeneralSchemaFile schemaFile = new GeneralSchemaFile();
        GeneralConfigDefaults result = new GeneralConfigDefaults(schemaFile);

        // try-with-resources closes the stream once every reader has run, including when one of
        // them throws.
        try (InputStream inStream = configPackage.getXSDFileAsStream(ConfigFileType.CFT_GENERAL)) {
            // The schema must be parsed before any getElementByName call below, because the
            // readers only query the parsed elements.
            schemaFile.parse(inStream, configPackage.getConfigVersion().toString(), configPackage.getXSDName(ConfigFileType.CFT_GENERAL), configPackage.getGlobalSchemas());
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
        DataCompressionDefaultConfig result = new DataCompressionDefaultConfig();
        // The element is looked up by its schema name, and the trace file compression default is
        // read from it.
        final SchemaElementInterface element = configSchema.getElementByName("traceFileCompression");

        // A missing element fails the null check and a wrong element class fails instanceof, so
        // the compression default is set only from a matching element.
        if (element != null && element instanceof DataCompressionActiveElement) {
            result.setTraceFileCompression(((DataCompressionActiveElement) element).getDefaultValue());
        }
        return result;
    }

    /**
     * Five independent lookups reuse one variable. A lookup that fails leaves only its own field
     * at the constructor default and has no effect on the others.
     */
    private DataStorageDefaultConfig readDataStorageDefaults(final GeneralSchemaFile schemaFile) {
        DataStorageDefaultConfig result = new DataStorageDefaultConfig();

        SchemaElementInterface element = schemaFile.getElementByName("ringBufferActive");

        if (element instanceof RingBufferActiveElement) {
            result.setRingBufferActive(((RingBufferActiveElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("protectMarkerFiles");

        if (element instanceof ProtectMarkerFilesActiveElement) {
            result.setProtectMarkerFiles(((ProtectMarkerFilesActiveElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("removeVideoFirst");

        if (element instanceof RemoveVideoFirstActiveElement) {
            result.setRemoveVideoFirst(((RemoveVideoFirstActiveElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("cpuLoadHysteresisHigh");

        if (element instanceof CpuLoadHysteresisHighElement) {
            result.setCPULoadHysteresisHigh(((CpuLoadHysteresisHighElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("cpuLoadHysteresisLow");

        if (element instanceof CpuLoadHysteresisLowElement) {
            result.setCPULoadHysteresisLow(((CpuLoadHysteresisLowElement)element).getDefaultValue());
        }

        return result;
    }

    /**
     * Reads the ip, netmask and DHCP mode defaults. Missing elements are skipped without logging.
     */
    private NetworkDefaultConfig readNetworkDefaults(final GeneralSchemaFile schemaFile) {
        NetworkDefaultConfig result = new NetworkDefaultConfig();
        SchemaElementInterface element;

        element = schemaFile.getElementByName("ip");

        if (element instanceof IpElement) {
            result.setIp(((IpElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("netmask");

        if (element instanceof NetmaskElement) {
            result.setNetmask(((NetmaskElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("dhcp");

        if (element instanceof DHCPModeElement) {
            result.setDhcpMode(((DHCPModeElement)element).getDefaultValue());
        }

        return result;
    }

    /**
     * Reads the shutdown flag and two timeouts. For each timeout the permitted range is taken from
     * the schema element as well as the default.
     */
    private PowerManagementDefaultConfig readPowerMangementDefaults(final GeneralSchemaFile schemaFile) {
        PowerManagementDefaultConfig result = new PowerManagementDefaultConfig();
        SchemaElementInterface element;

        element = schemaFile.getElementByName("deactivateAutomaticShutdown");

        if (element instanceof DeactivateAutomaticShutdownElement) {
            result.setDeactivateAutomaticShutdown(((DeactivateAutomaticShutdownElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("sleepMessageTimeout");

        if (element instanceof SleepMessageTimeoutElement) {
            final TMPair<Integer, Integer> messageRange = ((SleepMessageTimeoutElement)element).getRange();

            // The range is overwritten only when the schema declares one, so a null range keeps
            // the config object's own range. The default value is still copied in either case.
            if (messageRange != null) {
                result.setSleepMessageTimeoutRange(messageRange);
            }
            result.setSleepMessageTimeout(((SleepMessageTimeoutElement)element).getDefaultValue());
        }

        element = schemaFile.getElementByName("sleepNetworkTimeout");

        if (element instanceof SleepNetworkTimeoutElement) {
            final TMPair<Integer, Integer> networkRange = ((SleepNetworkTimeoutElement)element).getRange();

            // Same rule as the message timeout: a null range leaves the existing network timeout
            // range untouched.
            if (networkRange != null) {
                result.setSleepNetworkTimeoutRange(networkRange);
            }
            result.setSleepNetworkTimeout(((SleepNetworkTimeoutElement)element).getDefaultValue());
        }

        return result;
    }

    /**
     * Returns the unit attached to the preMarkerTime element rather than a time value. An empty
     * string, never null, signals that the element is absent.
     */
    private String readPreMarkerTimeUnit(GeneralSchemaFile schemaFile) {
        SchemaElementInterface element;

        element = schemaFile.getElementByName("preMarkerTime");

        if (element instanceof PreMarkerTimeElement) {
            return ((PreMarkerTimeElement)element).getUnit();
        } else {
            LOG.log(Level.INFO, "No pre marker element found");
            return "";
        }
    }

    /**
     * Same as the pre-marker reader, but for postMarkerTime, with its own log message.
     */
    private String readPostMarkerTimeUnit(GeneralSchemaFile schemaFile) {
        SchemaElementInterface element;

        element = schemaFile.getElementByName("postMarkerTime");

        if (element instanceof PostMarkerTimeElement) {
            return ((PostMarkerTimeElement)element).getUnit();
        } else {
            LOG.log(Level.INFO, "No post marker element found");
            return "";
        }
    }
}

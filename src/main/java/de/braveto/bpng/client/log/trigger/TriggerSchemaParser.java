/*
 * Turns the trigger XSD of a config package into TriggerConfigConstraints: the maximum number of
 * triggers and RC monitor windows, plus the config variant. parse opens the schema stream and
 * hands it to TriggerSchemaFile. It reads each maximum only when the matching schema element is
 * active, and otherwise keeps the constraint object's own default. The stream is closed in a
 * finally block, so it is released even when parsing throws.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.log.trigger.schema.TriggerSchemaFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TriggerSchemaParser {

    private static final Logger LOG = Logger.getLogger(TriggerSchemaParser.class.getName());
    private final ConfigPackage configPackage;

    public TriggerSchemaParser(ConfigPackage configPackage) {
        this.configPackage = configPackage;
    }

    /**
     * The log pattern lists {1} before {0}, so it prints the XSD name first and then the config
     * version.
     */
    TriggerConfigConstraints parse() throws IOException {
        InputStream inStream = configPackage.getXSDFileAsStream(ConfigFileType.CFT_TRIGGER);
        String xsdName = configPackage.getXSDName(ConfigFileType.CFT_TRIGGER);
        try {
            LOG.log(Level.INFO, "Parsing schema file \"{1}\", xsdVersion \"{0}\"...", new Object[]{configPackage.getConfigVersion(), xsdName});
            TriggerConfigConstraints result = new TriggerConfigConstraints();
            TriggerSchemaFile schemaFile = new TriggerSchemaFile(configPackage);
            schemaFile.parse(inStream, configPackage.getConfigVersion(), xsdName, configPackage.getGlobalSchemas());
            // Passes the freshly constructed constraint's own value as the fallback, so an
            // inactive trigger element leaves maxTriggers at its constructor default.
            result.setMaxTriggers(readMaxTriggers(schemaFile, result.getMaxTriggers()));
            result.setMaxRCMonitorWindows(readMaxRCMonitorWindows(schemaFile, result.getMaxRCMonitorWindows()));
            result.setConfigVariant(configPackage);
            return result;
        } finally {
            inStream.close();
        }
    }

    private int readMaxTriggers(TriggerSchemaFile schemaFile, int defaultVal) {
        // falls back to the default when the schema has no active trigger element
        if (schemaFile.isTriggerActive()) {
            return schemaFile.getTriggerMaxOccurs();
        }
        return defaultVal;
    }

    private int readMaxRCMonitorWindows(TriggerSchemaFile schemaFile, int defaultVal) {
        // falls back to the default when the schema has no active RC monitor element
        if (schemaFile.isRCMonitorActive()) {
            return schemaFile.getRCMonitorMaxOccurs();
        }
        return defaultVal;
    }
}

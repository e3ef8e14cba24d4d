/*
 * Checks that every firmware configuration in the config manager lookup has the same config
 * version. When more than one version is found, it adds a message to readerInfo listing each
 * configuration's display name and version, then returns TSL_INVALID_XSD_VERSION; otherwise it
 * returns TSL_OK.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ConfigValidatorTSLXSDVersion implements ConfigValidatorTSL {

    private ConfigFileList<FirmwareConfig> getFirmwareConfigFiles(Lookup confManagrLookup) {
        // lookupAll yields a collection typed on a wildcard, so it is cast to
        // Collection<FirmwareConfig> to build the list.
        return new ConfigFileList<FirmwareConfig>((Collection<FirmwareConfig>) confManagrLookup.lookupAll(FirmwareConfig.class));
    }

    @Override
    public TSL_VALIDATION_STATUS validate(Lookup confManagrLookup, ConfigReaderInfo readerInfo) {
        // The HashSet drops equal versions by equals/hashCode, so its size counts distinct
        // versions. For example, versions 2.1, 2.1 and 3.0 give a size of 2.
        Set<TMVersionNumber> xsdVersions = new HashSet<>();
        ConfigFileList<FirmwareConfig> fwConfigs = getFirmwareConfigFiles(confManagrLookup);

        // Check if XSD version configurations down all level are the same. If not: return error.
        for (FirmwareConfig f : fwConfigs) {
            xsdVersions.add(f.getConfigVersion());
        }

        // With no configurations or a single distinct version, the check passes.
        if (xsdVersions.size() > 1) {
            StringBuilder builder = new StringBuilder(NbBundle.getMessage(ConfigValidatorTSLXSDVersion.class, "ConfigValidatorTSLXSDVersion.failure.headerText"));
            builder.append("\n");
            for (FirmwareConfig f : fwConfigs) {
                // Every configuration is listed, including the ones that match, so the user sees
                // the whole mix.
                builder.append(NbBundle.getMessage(ConfigValidatorTSLXSDVersion.class, "ConfigValidatorTSLXSDVersion.failure.perDeviceText",
                        Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(f.getPackageId()), f.getConfigVersion())).append("\n");
            }
            builder.append(NbBundle.getMessage(ConfigValidatorTSLXSDVersion.class, "ConfigValidatorTSLXSDVersion.failure.footerText"));

            readerInfo.add(builder.toString());
            return TSL_VALIDATION_STATUS.TSL_INVALID_XSD_VERSION;
        }
        return TSL_VALIDATION_STATUS.TSL_OK;
    }
}

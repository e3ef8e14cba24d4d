package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigContent;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;

import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.Lookup;

/**
 * Asks for a logger restart when the general network settings differ between the source and the
 * target configuration.
 */
public class NetworkSettingsChangedValidator implements LoggerRestartValidator {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(NetworkSettingsChangedValidator.class.getPackage().getName().replace(".", "/") + "/Bundle");

    @Override
    public boolean isRestartRequired(ConfigContent sourceConfig, ConfigContent targetConfig, List<String> restartReasons) {
        NetworkProperties source = getNetworkProperties(sourceConfig.getLookup());
        NetworkProperties target = getNetworkProperties(targetConfig.getLookup());
        // No restart is needed when the target holds no GeneralConfig; a missing source with a
        // present target always counts as a change.
        if ( target != null && !target.equals(source) ) {
            restartReasons.add(BUNDLE.getString("NetworkSettingsChangedValidator.generalNetworkSettings"));
            return true;
        }
        return false;
    }

    /**
     * Returns null when the lookup holds no GeneralConfig.
     */
    private NetworkProperties getNetworkProperties(Lookup lookup) {
        GeneralConfig file = lookup.lookup(GeneralConfig.class);
        if ( file != null ) {
            return file.getNetworkProperties();
        }
        return null;
    }
}

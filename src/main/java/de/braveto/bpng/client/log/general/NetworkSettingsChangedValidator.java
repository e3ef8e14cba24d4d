/*
 * Decides whether a logger restart is needed by comparing the network properties in each package's
 * general config about to be written against the ones already on the target, recording a localized
 * reason per differing package.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;

import java.util.ResourceBundle;

import org.openide.util.Lookup;

public class NetworkSettingsChangedValidator implements LoggerRestartValidator {

    /**
     * The bundle base name comes from the package path, e.g.
     * "de/braveto/bpng/client/log/general/Bundle".
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(NetworkSettingsChangedValidator.class.getPackage().getName().replace(".", "/") + "/Bundle");

    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configPackages, RestartReasons restartReasons) {
        boolean restart = false;
        // The loop never stops early, so every differing package gets its own reason, and true is
        // returned if any pair differed.
        for (ConfigPackageMatchingPair entry : configPackages) {
            NetworkProperties source = getNetworkProperties(entry.getToWriteConfigPackage().getPackageLookup());
            NetworkProperties target = getNetworkProperties(entry.getOnTargetConfigPackage().getPackageLookup());
            // A target without the file never requires a restart; a source without one, against
            // any target value, does.
            if (target != null && !target.equals(source)) {
                restartReasons.addReason(entry.getPackageId(), BUNDLE.getString("NetworkSettingsChangedValidator.generalNetworkSettings"));
                restart = true;
            }
        }
        return restart;
    }

    /**
     * Yields null when the lookup holds no GeneralConfig, which the caller then compares through
     * equals.
     */
    private NetworkProperties getNetworkProperties(Lookup lookup) {
        GeneralConfig file = lookup.lookup(GeneralConfig.class);
        if ( file != null ) {
            return file.getNetworkProperties();
        }
        return null;
    }
}

/*
 * Decides whether writing config packages needs a logger restart by comparing the cascading mode
 * each package would write with the mode already on the target. It walks every matched pair, reads
 * both modes from each package's lookup, and records a localized reason for each package whose
 * modes differ.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.model.Cascading;
import de.braveto.bpng.client.log.cascade.CascadeConfigFile;

import java.util.ResourceBundle;

import org.openide.util.Lookup;

public class CascadingSettingsChangedValidator implements LoggerRestartValidator {

    /**
     * Resolves to the Bundle resource of this package, because the path is built from the sibling
     * validator class that lives in the same package.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(
            NetworkSettingsChangedValidator.class.getPackage().getName().replace(".", "/") + "/Bundle");

    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configPackages, RestartReasons restartReasons) {
        // Accumulated rather than returned early, so every package whose mode differs gets its
        // reason added.
        boolean restart = false;
        for (ConfigPackageMatchingPair entry : configPackages) {
            Cascading.CascadingMode source = getCascadeMode(entry.getToWriteConfigPackage().getPackageLookup());
            Cascading.CascadingMode target = getCascadeMode(entry.getOnTargetConfigPackage().getPackageLookup());
            // A target without the file never requires a restart; a source without one, against
            // any target value, does.
            if (target != null && !target.equals(source)) {
                restartReasons.addReason(entry.getPackageId(), BUNDLE.getString("CascadingSettingsChangedValidator.cascadingMode"));
                restart = true;
            }
        }
        return restart;
    }

    /**
     * Yields null when the package's lookup holds no cascade config file.
     */
    private Cascading.CascadingMode getCascadeMode(Lookup lookup) {
        CascadeConfigFile file = lookup.lookup(CascadeConfigFile.class);
        if (file != null) {
            return file.getCascade().getCascading();
        }
        return null;
    }

}

/*
 * Decides whether writing new configuration packages needs a logger restart, by comparing each
 * to-be-written FPGAEConfig with the one on the target. A pair counts only when both packages
 * contain a FPGAEConfig, the new one has instant reconfiguration turned off, and the two are not
 * equal. Every matching pair adds a localized reason under the target's package id, and the loop
 * goes on through all pairs so that each changed package gets its own reason.
 */
package de.braveto.bpng.client.log.ethernet.ports.model;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class FPGAEConfigChangedValidator implements LoggerRestartValidator {

    public boolean isRestartRequired(ConfigPackageMatchingList configPackages, RestartReasons restartReasons) {

        boolean restart = false;
        for (ConfigPackageMatchingPair entry : configPackages) {
            FPGAEConfig sourceFPGAEConfig = getFPGAEConfig(entry.getToWriteConfigPackage().getPackageLookup());
            FPGAEConfig targetFPGAEConfig = getFPGAEConfig(entry.getOnTargetConfigPackage().getPackageLookup());

            if (validatePair(sourceFPGAEConfig, targetFPGAEConfig)) {
                restart = true;
                restartReasons.addReason(targetFPGAEConfig.getPackageId(), NbBundle.getMessage(FPGAEConfigChangedValidator.class, "FPGAEConfigChangedValidator.fpgaeConfigChanged"));
            }
        }

        return restart;
    }

    private FPGAEConfig getFPGAEConfig(Lookup lookup) {
        // Returns null when the package holds no FPGAEConfig, which makes validatePair false.
        return (FPGAEConfig) lookup.lookup(FPGAEConfig.class);
    }

    private boolean validatePair(FPGAEConfig sourceFPGAEConfig, FPGAEConfig targetFPGAEConfig) {

        return sourceFPGAEConfig != null
                && targetFPGAEConfig != null
                && !sourceFPGAEConfig.isInstantReconf() && !sourceFPGAEConfig.equals(targetFPGAEConfig);
    }
}

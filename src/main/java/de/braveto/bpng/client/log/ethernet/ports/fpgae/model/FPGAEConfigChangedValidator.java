package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
* Determines if after config source activation a device restart is required.
* <p>
* This is true if:
* <ul>
*  <li>the FPGAE config to write does not support instant reconfiguration
*  <li>and differs from the FPGAE config on the target
* </ul>
*/

public class FPGAEConfigChangedValidator implements LoggerRestartValidator {
    
    /**
     * Checks every matched pair and collects a reason for each differing package instead of
     * stopping at the first.
     */
    public boolean isRestartRequired(ConfigPackageMatchingList configPackages, RestartReasons restartReasons) {
        boolean restart = false;
        for (ConfigPackageMatchingPair entry : configPackages) {
            FPGAEConfig sourceFPGAEConfig =
                getFPGAEConfig(entry.getToWriteConfigPackage().getPackageLookup());
            FPGAEConfig targetFPGAEConfig =
                getFPGAEConfig(entry.getOnTargetConfigPackage().getPackageLookup());
            if (validatePair(sourceFPGAEConfig, targetFPGAEConfig)) {
                restart = true;
                // The reason is filed under the package id of the config on the target.
                restartReasons.addReason(targetFPGAEConfig.getPackageId(), 
                        NbBundle.getMessage(FPGAEConfigChangedValidator.class, "FPGAEConfigChangedValidator.fpgaeConfigChanged"));
            }
        }
        return restart;
    }

    private FPGAEConfig getFPGAEConfig(Lookup lookup) {
        return (FPGAEConfig) lookup.lookup(FPGAEConfig.class);
    }

    /**
     * A pair missing either side never forces a restart; only a source config without instant
     * reconfiguration that differs from the target does.
     */
    private boolean validatePair(FPGAEConfig sourceFPGAEConfig, FPGAEConfig targetFPGAEConfig) {
        return sourceFPGAEConfig != null && targetFPGAEConfig != null &&
                !sourceFPGAEConfig.isInstantReconf() &&  !sourceFPGAEConfig.equals(targetFPGAEConfig);
    }
}

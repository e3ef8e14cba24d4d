/*
 * Decides whether the logger must restart after a configuration write. For each matched pair of a
 * to-write package and an on-target package, it compares two things found in each package's
 * lookup: the setup held in a WLANConfigFile, and a WLAN model. Any pair that differs makes the
 * result true and records a localized reason under the target package id. Both checks run for
 * every pair, so one pair can report a reason twice.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.log.wlan.model.WLAN;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class WLANSettingsChangedValidator implements LoggerRestartValidator {

    /**
     *  {@inheritDoc }
     */
    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configPackages, RestartReasons restartReasons) {
        // Starts false, so an empty package list or a list with no differing pair yields no
        // restart.
        boolean restart = false;

        for (ConfigPackageMatchingPair entry : configPackages) {
            WLANConfigFile sourceWLANConfigFile = getWLANSetup(entry.getToWriteConfigPackage().getPackageLookup());
            WLANConfigFile targetWLANConfigFile = getWLANSetup(entry.getOnTargetConfigPackage().getPackageLookup());

            // A pair is compared only when both packages carry a config file; a package that gains
            // or loses WLAN config on one side alone does not trigger a restart here.
            if (sourceWLANConfigFile != null && targetWLANConfigFile != null) {
                if (validatePair(sourceWLANConfigFile, targetWLANConfigFile)) {
                    restart = true;
                    restartReasons.addReason(targetWLANConfigFile.getPackageId(),
                            NbBundle.getMessage(WLANSettingsChangedValidator.class, "WLANSettingsChangeValidator.wlanSettings"));
                }
            }

            WLAN sourceWLAN = getWlan(entry.getToWriteConfigPackage().getPackageLookup());
            WLAN targetWLAN = getWlan(entry.getOnTargetConfigPackage().getPackageLookup());

            if (sourceWLAN != null && targetWLAN != null) {
                // Runs even when the config-file check above already flagged this pair, so
                // addReason can be called a second time with the same message for one pair.
                if (validatePair(sourceWLAN, targetWLAN)) {
                    restart = true;
                    restartReasons.addReason(targetWLAN.getPackageId(),
                            NbBundle.getMessage(WLANSettingsChangedValidator.class, "WLANSettingsChangeValidator.wlanSettings"));
                }
            }
        }

        return restart;
    }

    private WLAN getWlan(Lookup lookup) {
        return (WLAN) lookup.lookup(WLAN.class);
    }

    private WLANConfigFile getWLANSetup(Lookup lookup) {
        return (WLANConfigFile) lookup.lookup(WLANConfigFile.class);
    }

    /**
     * True only when the source has a setup and that setup is not equal to the target's. A null
     * source setup never triggers a restart, while a null target setup with a non-null source
     * does, because equals(null) is false.
     */
    private boolean validatePair(WLANConfigFile sourceWLANConfigFile, WLANConfigFile targetWLANConfigFile) {
        return sourceWLANConfigFile.getWLANSetup() != null && !sourceWLANConfigFile.getWLANSetup().equals(targetWLANConfigFile.getWLANSetup());
    }

    private boolean validatePair(WLAN sourceWLANConfigFile, WLAN targetWLANConfigFile) {
        // Difference is decided entirely by WLAN.equals on the two looked-up models.
        return sourceWLANConfigFile != null && !sourceWLANConfigFile.equals(targetWLANConfigFile);
    }

}

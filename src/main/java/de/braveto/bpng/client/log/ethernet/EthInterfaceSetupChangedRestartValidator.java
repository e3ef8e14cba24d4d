package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.ServiceProvider;

/**
 * Validator to detect if target device needs to be restarted when EthInterfaceSetup changed.
 *
 */
@ServiceProvider(
        position = 370,
        service = LoggerRestartValidator.class
)
public class EthInterfaceSetupChangedRestartValidator implements LoggerRestartValidator {

    /**
     * Checks every package pair and keeps going after a match, so each affected package gets its
     * own restart reason.
     */
    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configMatching, RestartReasons restartReasons) {

        boolean restart = false;

        for (ConfigPackageMatchingPair entry : configMatching) {
            // 'write' expectation
            EthernetConfigFile sourceConfig = getEthernetConfigFile(entry.getToWriteConfigPackage().getPackageLookup());
            // The LBL/ACP device contains EthernetCOnfigFile if target device supports additional pages like 'Ethernet > File Logging'
            // and also on ECD3 it appears if EthInterfaceSetup property is supported.
            EthernetConfigFile targetConfig = getEthernetConfigFile(entry.getOnTargetConfigPackage().getPackageLookup());

            // A true result implies targetConfig is non-null, so reading its package id is safe
            // here.
            if (validatePair(sourceConfig, targetConfig)) {
                restart = true;
                restartReasons.addReason(targetConfig.getPackageId(),
                        NbBundle.getMessage(EthInterfaceSetupChangedRestartValidator.class, "EthInterfaceChangedRestartValidator.ethInerfaceSetupChanged"));
            }
        }

        return restart;
    }

    /**
     * Returns null when the package has no Ethernet config.
     */
    private EthernetConfigFile getEthernetConfigFile(Lookup lookup) {
        return (EthernetConfigFile) lookup.lookup(EthernetConfigFile.class);
    }

    /**
     * Compare source and target Ethernet config files.
     *
     * It's sufficient to check if we have:
     * <ul>
     *     <li>{@link EthInterfaceSetup#ETH0_ETH1} - Because this is default value enforced by ECD3 and will always be written on TargetFS even if user didn't select anything</li>
     *     <li>{@link EthInterfaceSetup#ETH0} - User must explicitly activate this setting of LBL/ACP device. Deactivation is always denied by GUI</li>
     * </ul>
     *
     * @return 'true' if {@link EthInterfaceSetup} changed.
     */
    private boolean validatePair(EthernetConfigFile sourceConfig, EthernetConfigFile targetConfig) {
        // If target device supports selecting of EthInterfaceSetup setting only.
        if (!(targetConfig != null && targetConfig.getCommonProperties().isEthInterfaceSetupChangeable())) {
            return false;
        }

        // A missing source config counts as no change; both sides must exist to compare.
        return sourceConfig != null && targetConfig != null &&
                !sourceConfig.getCommonProperties().getEthInterfaceSetup().equals(targetConfig.getCommonProperties().getEthInterfaceSetup());
    }
}

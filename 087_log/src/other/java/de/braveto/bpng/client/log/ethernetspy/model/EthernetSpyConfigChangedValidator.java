/*
 * Decides whether writing configuration packages to the logger needs a logger restart because
 * their Ethernet spy settings differ. isRestartRequired walks each matching pair of to-write and
 * on-target packages and takes the Ethernet spy configuration from each package's lookup. It then
 * hands both to validatePair, and every pair found different adds a restart reason keyed by the
 * target package id. The comparison is positional: groups and channels are matched by iteration
 * order, not by identity.
 */
package de.braveto.bpng.client.log.ethernetspy.model;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;

import java.util.Iterator;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Validator to define whether a restart of the logger is required for a configuration change.
 */
public class EthernetSpyConfigChangedValidator implements LoggerRestartValidator {

    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configMatching, RestartReasons restartReasons) {
        // Starts false, so an empty matching list, or one with no differing pairs, reports no
        // restart.
        boolean restart = false;
        for (ConfigPackageMatchingPair entry : configMatching) {
            EthernetSpyConfiguration sourceConfig = getEthernetSpyConfiguration(entry.getToWriteConfigPackage().getPackageLookup());
            EthernetSpyConfiguration targetConfig = getEthernetSpyConfiguration(entry.getOnTargetConfigPackage().getPackageLookup());
            // The loop does not stop at the first changed pair, so every changed package records
            // its own reason.
            if (validatePair(sourceConfig, targetConfig)) {
                restart = true;
                // targetConfig cannot be null here, because validatePair returns false whenever
                // either side is missing.
                restartReasons.addReason(targetConfig.getPackageId(), NbBundle.getMessage(EthernetSpyConfigChangedValidator.class,
                        "EthernetSpyConfigChangedValidator.configChanged"));
            }
        }
        return restart;
    }

    private EthernetSpyConfiguration getEthernetSpyConfiguration(Lookup lookup) {
        // Yields null when the package holds no Ethernet spy configuration; validatePair treats
        // that as no change.
        return lookup.lookup(EthernetSpyConfiguration.class);
    }

    /**
     * Check if the config values stay the same. If not, the pair requires a restart.
     *
     * @param sourceEthSypConfig the new Ethernet Spy Configuration
     * @param targetEthSpyConfig the old Ethernet Spy Configuration
     * @return true, if restart of the logger needed to bring new Ethernet Spy Config to the Logger
     */
    private boolean validatePair(EthernetSpyConfiguration sourceEthSypConfig, EthernetSpyConfiguration targetEthSpyConfig) {
        // A pair that lacks the spy configuration on either side never forces a restart, for
        // example a package with spy data on only one side.
        if (sourceEthSypConfig == null || targetEthSpyConfig == null) {
            return false;
        }
        // Differing group counts already mean a change, and this check also lets the lockstep loop
        // below visit every group on both sides.
        if (sourceEthSypConfig.getEthernetSpyGroups().size() != targetEthSpyConfig.getEthernetSpyGroups().size()) {
            return true;
        }
        Iterator<EthernetSpyGroup<EthernetSpyChannelProperties>> sourceIter = sourceEthSypConfig.getEthernetSpyGroups().iterator();
        Iterator<EthernetSpyGroup<EthernetSpyChannelProperties>> targetIter = targetEthSpyConfig.getEthernetSpyGroups().iterator();
        while (sourceIter.hasNext() && targetIter.hasNext()) {
            EthernetSpyGroup<EthernetSpyChannelProperties> sourceGroup = sourceIter.next();
            EthernetSpyGroup<EthernetSpyChannelProperties> targetGroup = targetIter.next();
            // Only port forwarding, channel count, MII logging and keep-awake are compared; other
            // group or channel values may differ without causing a restart.
            if (sourceGroup.isPortForwarding() != targetGroup.isPortForwarding()) {
                return true;
            }
            // Equal channel counts ensure the inner lockstep loop compares every channel of both
            // groups.
            if (sourceGroup.getEthernetSpyChannels().size() != targetGroup.getEthernetSpyChannels().size()) {
                return true;
            }
            Iterator<EthernetSpyChannelProperties> sourceGroupChannelsIter = sourceGroup.getEthernetSpyChannels().iterator();
            Iterator<EthernetSpyChannelProperties> targetGroupChannelsIter = targetGroup.getEthernetSpyChannels().iterator();
            while (sourceGroupChannelsIter.hasNext() && targetGroupChannelsIter.hasNext()) {
                EthernetSpyChannelProperties sourceChannel = sourceGroupChannelsIter.next();
                EthernetSpyChannelProperties targetChannel = targetGroupChannelsIter.next();
                if (sourceChannel.isMiiLogging() != targetChannel.isMiiLogging()) {
                    return true;
                }
                if (sourceChannel.isKeepAwake() != targetChannel.isKeepAwake()) {
                    return true;
                }
            }
        }
        // Reached only when every compared value matched, so the pair needs no restart.
        return false;
    }
}

/*
 * Decides whether writing configuration packages to a logger needs a logger restart because
 * Ethernet-Spy settings differ between what will be written and what is on the target. For each
 * matched package pair it looks up an EthernetSpyConfiguration on both sides, compares group
 * counts, then each group's port-forwarding flag and channel count, then each channel pair. Any
 * pair that differs adds a localized reason under the target's package id. A pair where either
 * side has no spy configuration counts as unchanged.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.MiniPort;

import java.util.Iterator;
import java.util.Objects;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class EthernetSpyConfigChangedValidator implements LoggerRestartValidator {

    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configMatching, RestartReasons restartReasons) {

        boolean restart = false;

        // Every pair is checked without stopping at the first change, so each changed package gets
        // its own reason.
        for (ConfigPackageMatchingPair entry : configMatching) {
            EthernetSpyConfiguration sourceConfig = getEthernetSpyConfiguration(entry.getToWriteConfigPackage().getPackageLookup());
            EthernetSpyConfiguration targetConfig = getEthernetSpyConfiguration(entry.getOnTargetConfigPackage().getPackageLookup());

            if (validatePair(sourceConfig, targetConfig)) {
                restart = true;
                // targetConfig cannot be null here, because validatePair returns false whenever
                // either side is null.
                restartReasons.addReason(targetConfig.getPackageId(), NbBundle.getMessage(EthernetSpyConfigChangedValidator.class, "EthernetSpyConfigChangedValidator.configChanged"));
            }
        }
        return restart;
    }

    private EthernetSpyConfiguration getEthernetSpyConfiguration(Lookup lookup) {
        return lookup.lookup(EthernetSpyConfiguration.class);
    }

    /**
     * Matching is by position: the nth source group is compared with the nth target group, and
     * likewise for channels, so two lists with the same items in a different order can report a
     * change.
     */
    private boolean validatePair(EthernetSpyConfiguration sourceEthSypConfig, EthernetSpyConfiguration targetEthSpyConfig) {
        if (sourceEthSypConfig == null || targetEthSpyConfig == null) {
            return false;
        }

        // different number of spy groups requires a restart
        if (sourceEthSypConfig.getEthernetSpyGroups().size() != targetEthSpyConfig.getEthernetSpyGroups().size()) {
            return true;
        }
        Iterator<EthernetPortSettingGroup<EthernetSpyChannelProperties>> sourceIter = sourceEthSypConfig.getEthernetSpyGroups().iterator();
        Iterator<EthernetPortSettingGroup<EthernetSpyChannelProperties>> targetIter = targetEthSpyConfig.getEthernetSpyGroups().iterator();

        // Group counts are equal at this point, so both iterators run out together.
        while (sourceIter.hasNext() && targetIter.hasNext()) {
            EthernetPortSettingGroup<EthernetSpyChannelProperties> sourceGroup = sourceIter.next();
            EthernetPortSettingGroup<EthernetSpyChannelProperties> targetGroup = targetIter.next();
            if (sourceGroup.isPortForwarding() != targetGroup.isPortForwarding() || sourceGroup.getPortChannels().size() != targetGroup.getPortChannels().size()) {
                return true;
            }
            Iterator<EthernetSpyChannelProperties> sourceGroupChannelsIter = sourceGroup.getPortChannels().iterator();
            Iterator<EthernetSpyChannelProperties> targetGroupChannelsIter = targetGroup.getPortChannels().iterator();

            while (sourceGroupChannelsIter.hasNext() && targetGroupChannelsIter.hasNext()) {
                EthernetSpyChannelProperties sourceChannel = sourceGroupChannelsIter.next();
                EthernetSpyChannelProperties targetChannel = targetGroupChannelsIter.next();
                // The Mini-Jack check only runs when the target channel is a Mini-Jack port; any
                // other target channel relies on the common check alone.
                if (commonRestartCheckOfEthernetSpyChannels(sourceChannel, targetChannel) || (targetChannel.isMini() && miniRestartCheckOfEthernetSpyChannels(sourceChannel, targetChannel))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean commonRestartCheckOfEthernetSpyChannels(EthernetSpyChannelProperties sourceChannel, EthernetSpyChannelProperties targetChannel) {
        // MII logging only matters when the target channel is active; for example, two inactive
        // channels with different MII logging flags need no restart.
        return sourceChannel.isKeepAwake() != targetChannel.isKeepAwake()
                || sourceChannel.isActive() != targetChannel.isActive()
                || (targetChannel.isActive() && sourceChannel.isMiiLogging() != targetChannel.isMiiLogging());
    }

    private boolean miniRestartCheckOfEthernetSpyChannels(EthernetSpyChannelProperties sourceChannel, EthernetSpyChannelProperties targetChannel) {
        MiniPort sourcePort = sourceChannel.getMini();
        MiniPort targetPort = targetChannel.getMini();
        // A target Mini-Jack channel whose source channel has no Mini-Jack socket always needs a
        // restart.
        if (sourcePort == null || targetPort == null) {
            return true;
        }
        // Socket settings are compared field by field; the available speed lists are compared with
        // equals, so a change in content or order triggers a restart.
        return sourceChannel.isActive() != targetChannel.isActive()
                || sourceChannel.isSendEnabled() != targetChannel.isSendEnabled()
                || sourcePort.getBroadRReachMode() != targetPort.getBroadRReachMode()
                || sourcePort.getSocketType() != targetPort.getSocketType()
                || sourcePort.getSpeed() != targetPort.getSpeed()
                || !Objects.equals(sourcePort.getAvailableSpeeds(), targetPort.getAvailableSpeeds());
    }

}

/*
 * For each matched pair of config packages, compares the CAN channels of the package about to be
 * written with those of the package currently on the logger, and reports whether a logger restart
 * is needed. Every CAN channel provider in one package's lookup is checked against every provider
 * in the other, and their channels are paired by channel ID. A restart is flagged when a paired
 * channel differs in whether it is a remote-control interface. Each such mismatch adds a localized
 * reason under the pair's package ID.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;

import java.util.Collection;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class RemoteControlCANChangedValidator implements LoggerRestartValidator{

    @Override
    public boolean isRestartRequired(
            ConfigPackageMatchingList configPackages,
            RestartReasons restartReasons) {
        // Starts false and is set only on a mismatch; the loops keep running after a hit, so every
        // mismatched channel adds its own reason.
        boolean restart = false;

        for (ConfigPackageMatchingPair entry : configPackages) {
            for (CANChannelProvider toWriteProv : getCANChannelProviders(
                    entry.getToWriteConfigPackage().getPackageLookup())) {
                for (CANChannelProvider onLoggerProv : getCANChannelProviders(
                        entry.getOnTargetConfigPackage().getPackageLookup())) {
                    for (CANChannel toWriteChannel : toWriteProv.getCANChannels()) {
                        for (CANChannel onLoggerChannel : onLoggerProv.getCANChannels()) {
                            // All provider and channel combinations are compared, so one channel
                            // ID offered by several providers can add the same reason more than
                            // once.
                            if (isSameChannel(toWriteChannel, onLoggerChannel)) {
                                if (!isRcInterfaceSame(toWriteChannel, onLoggerChannel)) {
                                    restart = true;
                                    // The message key depends on the channel to be written:
                                    // power-backup capable channels get the power-backup text, all
                                    // others get the remote-control text, and both are formatted
                                    // with the logger-side channel.
                                    if(toWriteChannel.isPowerBackupSupported()){
                                        restartReasons.addReason(entry.getPackageId(), NbBundle.getMessage(
                                                RemoteControlCANChangedValidator.class,
                                                "RemoteControlCANChangedValidator.pbInterface",
                                                onLoggerChannel));
                                    }else{
                                        restartReasons.addReason(
                                                entry.getPackageId(),
                                                NbBundle.getMessage(
                                                        RemoteControlCANChangedValidator.class,
                                                        "RemoteControlCANChangedValidator.rcInterface",
                                                        onLoggerChannel));
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        return restart;
    }

    private boolean isSameChannel(CANChannel channelA, CANChannel channelB) {
        // Channels are matched only by their ID; other settings do not affect pairing.
        return channelA.getChannelID() == channelB.getChannelID();
    }

    private boolean isRcInterfaceSame(CANChannel channelA, CANChannel channelB) {
        return channelA.isRcInterface() == channelB.isRcInterface();
    }

    private Collection<? extends CANChannelProvider> getCANChannelProviders(
            Lookup lookup) {
        // A lookup with no providers gives an empty collection, so that package adds no reasons
        // and cannot trigger a restart.
        return lookup.lookupAll(CANChannelProvider.class);
    }

}

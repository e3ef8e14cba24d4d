/*
 * Uses the same all-providers, all-channels comparison as the remote-control validator to decide
 * whether a logger restart is needed, but it checks the TSA setting. A channel pair counts only
 * when the IDs match and the channel on the logger reports TSA support. When the TSA active flag
 * differs, a restart is flagged and a localized reason is recorded for the package.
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

public class TSACANSettingChangedValidator implements LoggerRestartValidator {

    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configMatching, RestartReasons restartReasons) {
        // Stays false unless some compared pair differs in TSA activation, and every difference
        // adds a reason.
        boolean restart = false;
        for (ConfigPackageMatchingPair entry : configMatching) {
            for (CANChannelProvider toWriteProv : getCANChannelProviders(
                    entry.getToWriteConfigPackage().getPackageLookup())) {
                for (CANChannelProvider onLoggerProv : getCANChannelProviders(
                        entry.getOnTargetConfigPackage().getPackageLookup())) {
                    for (CANChannel toWriteChannel : toWriteProv.getCANChannels()) {
                        for (CANChannel onLoggerChannel : onLoggerProv.getCANChannels()) {
                            // Channels whose logger side lacks TSA support are skipped even if the
                            // to-write side has TSA active.
                            if(shouldValidate(toWriteChannel, onLoggerChannel)){
                                if (!isTSAActiveSame(toWriteChannel, onLoggerChannel)) {
                                    restart = true;
                                    // The message is resolved through the remote-control
                                    // validator's class, which sits in the same package, so
                                    // NbBundle reads the same package bundle for this key.
                                    restartReasons.addReason(entry.getPackageId(), NbBundle.getMessage(
                                            RemoteControlCANChangedValidator.class,
                                            "TSACANSettingChangedValidator.reason",
                                            onLoggerChannel));
                                }
                            }
                        }
                    }
                }
            }
        }
        return restart;
    }

    private boolean shouldValidate(CANChannel toWriteChannel, CANChannel onLoggerChannel){
        // Only the logger channel's TSA support is tested; the to-write channel's support flag is
        // not consulted.
        return toWriteChannel.getChannelID() == onLoggerChannel.getChannelID() && onLoggerChannel.isTsaSupported();
    }

    private boolean isTSAActiveSame(CANChannel toWriteChannel, CANChannel onLoggerChannel) {
        return toWriteChannel.isTsaActive() == onLoggerChannel.isTsaActive();
    }

    private Collection<? extends CANChannelProvider> getCANChannelProviders(Lookup lookup) {
        // Empty lookups return no providers, which leaves the restart flag false for that package.
        return lookup.lookupAll(CANChannelProvider.class);
    }

}

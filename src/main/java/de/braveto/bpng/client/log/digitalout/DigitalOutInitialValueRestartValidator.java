package de.braveto.bpng.client.log.digitalout;

import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Asks for a logger restart when the initial values of the digital out channels to be written
 * differ from those already on the target.
 */
public class DigitalOutInitialValueRestartValidator implements LoggerRestartValidator, Comparator<DigitalOutChannel> {

    /**
     * Checks every package pair and keeps going after the first hit, so each affected target
     * package gets its own reason.
     */
    public boolean isRestartRequired(final ConfigPackageMatchingList configPackages, final RestartReasons restartReasons) {
        boolean restart = false;

        for (final ConfigPackageMatchingPair entry : configPackages) {
            final List<DigitalOutChannel> sourceDOChannels = getDigitalOutConfigs(entry.getToWriteConfigPackage().getPackageLookup());
            final List<DigitalOutChannel> targetDOChannels = getDigitalOutConfigs(entry.getOnTargetConfigPackage().getPackageLookup());

            if (validatePair(sourceDOChannels, targetDOChannels)) {
                restart = true;
                restartReasons.addReason(entry.getOnTargetConfigPackage().getPackageId(),
                        NbBundle.getMessage(DigitalOutInitialValueRestartValidator.class, "DigitalOutInitialValueRestartValidator.message"));
            }
        }
        return restart;
    }

    /**
     * Collects channels from every provider in the package lookup; an empty list results when
     * there is none.
     */
    private List<DigitalOutChannel> getDigitalOutConfigs(final Lookup lookup) {
        final List<DigitalOutChannel> retVal = new ArrayList<>();

        for (final DigitalOutChannelProvider file : lookup.lookupAll(DigitalOutChannelProvider.class)) {
            retVal.addAll(file.getDigitalOutChannels());
        }
        return retVal;
    }

    /**
     * A target without digital out channels never requires a restart, even if the source has some.
     */
    private boolean validatePair(final List<DigitalOutChannel> sourceDOChannels, final List<DigitalOutChannel> targetDOChannels) {
        return (!targetDOChannels.isEmpty() && !sortAndCheckDigitalOutChannelsEqual(sourceDOChannels, targetDOChannels));
    }

    /**
     * Sorts and checks the given digital out channels if the initial value of the current (source project)
     * and old (target project) are equal.
     *
     * @param sourceChannels Channels of the current project.
     * @param targetChannels Channels of the old project that are checked.
     *
     * @return true if the channels are equal.
     */
    private boolean sortAndCheckDigitalOutChannelsEqual(final List<DigitalOutChannel> sourceChannels, final List<DigitalOutChannel> targetChannels) {
        // Sorts the caller's lists in place by channel id so channels can be matched by channel
        // id.
        Collections.sort(sourceChannels, this);
        Collections.sort(targetChannels, this);

        // Only channels whose ids occur on both sides are compared; extra channels on either side
        // do not count as a difference.
        int i = 0;
        int j = 0;
        while (i < sourceChannels.size() && j < targetChannels.size()) {
            final DigitalOutChannel s = sourceChannels.get(i);
            final DigitalOutChannel t = targetChannels.get(j);
            final int c = compare(s, t);
            if (c < 0) {
                i++;
            } else if (c > 0) {
                j++;
            } else {
                if (s.getInitialValue() != t.getInitialValue()) {
                    return false;
                }
                i++;
                j++;
            }
        }
        return true;
    }

    /**
     * Orders by channel id only, so channels with equal ids keep their relative order in the
     * stable sort.
     */
    @Override
    public int compare(final DigitalOutChannel o1, final DigitalOutChannel o2) {
        return Integer.compare(o1.getChannelID(), o2.getChannelID());
    }
}

/*
 * Reports a fatal validation problem when two channels in a TTY configuration share a name, for
 * use with the NetBeans validation framework. The outcome depends only on the configuration's
 * channel list.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.log.tty.model.TTYConfiguration;
import de.braveto.bpng.client.log.tty.model.TtyChannelConfig;

import java.util.HashSet;
import java.util.Set;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * This validator makes sure that a TTY Channel name is defined uniquely
 * within the tty configuration.
 *
 */
public class TTYChannelNameValidator implements Validator<String> {
    private final TTYConfiguration ttyConfiguration;

    public TTYChannelNameValidator(TTYConfiguration ttyConfiguration) {
        this.ttyConfiguration = ttyConfiguration;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {
        Set<String> channelNames = new HashSet<String>();
        // The list is fetched anew on every validate call.
        for (TtyChannelConfig cfg : ttyConfiguration.getTTYInterfaceList()) {
            // For channel names A, B, A, the third lookup finds A and triggers the error.
            if (channelNames.contains(cfg.getName())) {
                problems.add(NbBundle.getMessage(TTYChannelNameValidator.class, "TTYChannelNameValidator.duplicateName.error", cfg.getName()), Severity.FATAL);
                // Only the first duplicate is reported, and the check stops there.
                return;
            }
            channelNames.add(cfg.getName());
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}

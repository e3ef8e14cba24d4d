/*
 * Adds an informational note to a checkbox's validation when every TSL configuration has
 * keep-others-awake set. The check reads the configurations rather than the checkbox passed in,
 * and setEnabled can switch it off.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.List;

import javax.swing.JCheckBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class TSLKeepOthersAwakeValidator implements Validator<JCheckBox>  {

    private boolean enabled;
    private JCheckBox keepOthersAwakeCheckbox;
    private final List<TSLConfiguration> tslConfigurations;

    public TSLKeepOthersAwakeValidator(JCheckBox keepOthersAwakeCheckbox, List<TSLConfiguration> tslConfigurations) {
        this.tslConfigurations = tslConfigurations;
        this.keepOthersAwakeCheckbox = keepOthersAwakeCheckbox;
        this.enabled = true;
    }

    @Override
    public void validate(Problems problems, String name, JCheckBox active) {
        // When disabled, no problem is added, whatever the configurations hold.
        if (enabled) {
            final boolean allActive = allChannelsActive();
            if (allActive) {
                problems.append(NbBundle.getMessage(TSLKeepOthersAwakeValidator.class, "TSLKeepOthersAwakeValidator.allLoggerActive"), Severity.INFO);
            }
        }
    }

    /**
     * Stops at the first configuration with the flag off. An empty list counts as all active, so
     * the note is added in that case too.
     */
    private boolean allChannelsActive() {
        for (final TSLConfiguration tslConfiguration : tslConfigurations) {
            if (!tslConfiguration.getKeepOthersAwake()) {
                return false;
            }
        }
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Class<JCheckBox> modelType() {
        return JCheckBox.class;
    }
}

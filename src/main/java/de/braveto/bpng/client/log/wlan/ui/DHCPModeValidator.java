/*
 * Rejects the DHCP server type in a combo box unless the operating mode is MASTER; in any other
 * mode, selecting SERVER adds a fatal problem.
 */
package de.braveto.bpng.client.log.wlan.ui;

import de.braveto.bpng.client.log.wlan.model.WlanConfig;
import de.braveto.bpng.client.log.wlan.model.WlanDhcpType;
import de.braveto.bpng.client.log.wlan.model.WlanOpMode;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class DHCPModeValidator implements Validator<ComboBoxModel> {

    private final WlanConfig wlan;

    public DHCPModeValidator(WlanConfig wlan) {

        this.wlan = wlan;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        if (wlan.getOperatingMode().equals(WlanOpMode.MASTER)) {
            // access point: nothing to check
            return;
        } else {  //only for Host by DHCP

            // A selected item that is not a WlanDhcpType throws ClassCastException, which is
            // caught, so such a selection adds no problem.
            try {
                if (((WlanDhcpType) model.getSelectedItem()).equals(WlanDhcpType.SERVER)) {
                    problems.add(NbBundle.getMessage(DHCPModeValidator.class, "DHCPModeValidator.error.text"),
                            Severity.FATAL);
                }
            } catch (ClassCastException e) {
                //no DHCPType
            }
        }

    }

    /**
     * Declaring ComboBoxModel as the model type makes the framework pass the combo box model
     * rather than its text.
     */
    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }


}

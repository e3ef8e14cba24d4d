/*
 * Validates one channel's Ethernet interface combo box against TSL mode. When TSL is active and
 * the active channel has ETH0 selected, it reports either a warning or a fatal error, depending on
 * the frontLoggingAllowedInTSL flag given at construction. The selection is read from the combo
 * model at validation time rather than from the channel, so the check reflects the user's pending
 * choice.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.log.global.EthernetInterface;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * This validator should be added to the {@link EthernetInterface} node of an {@link EthernetChannel} 
 * 
 */
public class LoggingWithTSLPortsNotRecommendedValidator implements Validator<ComboBoxModel> {

    private final EthernetChannel channel;
    /**
     * Fixed at construction; chooses between the warning and the fatal error.
     */
    private final boolean frontLoggingAllowedInTSL;
    private final TSLDeviceTypeProperty tslDeviceTypeProperty;    

    public LoggingWithTSLPortsNotRecommendedValidator(EthernetChannel channel, 
            TSLDeviceTypeProperty tslDeviceTypeProperty, boolean frontLoggingAllowedInTSL) {
        this.channel = channel;
        this.tslDeviceTypeProperty = tslDeviceTypeProperty;
        this.frontLoggingAllowedInTSL = frontLoggingAllowedInTSL;
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        if (isTSLActive() && isLoggingAtFrontPortActive(model.getSelectedItem())) {        
            // When front logging is allowed, it is only discouraged; when it is not allowed, the
            // fatal message names the channel's protocol.
            if (frontLoggingAllowedInTSL) {
                problems.append(
                        NbBundle.getMessage(LoggingWithTSLPortsNotRecommendedValidator.class, 
                                                 "LoggingWithTSLPortsNotRecommendedValidator.loggingNotRecommended"), Severity.WARNING);
            } else {
                problems.append(
                        NbBundle.getMessage(LoggingWithTSLPortsNotRecommendedValidator.class, 
                                                 "LoggingWithTSLPortsNotRecommendedValidator.loggingNotAllowed", channel.getProtocol()), Severity.FATAL);
            }
        }
    }

    private boolean isLoggingAtFrontPortActive(Object selectedEthInterface) {
        // The channel's active flag is read from the channel itself, while the interface comes
        // from the combo selection passed in.
        return channel.isActive() && EthernetInterface.ETH0.equals(selectedEthInterface); // ETH0 = front port
    }

    private boolean isTSLActive() {
        // A null TSL property is treated as TSL inactive, so nothing is reported.
        return tslDeviceTypeProperty != null && tslDeviceTypeProperty.isTslActive();
    }
}

/*
 * Checks whether the ports can carry protocol logging that needs the back port, and reports
 * problems against the checkbox. Nothing is reported when the FPGA variant has no switch mode, or
 * when no active channel uses ETH1. Otherwise the code gathers the labels of sockets that are both
 * active and in switch mode. If none qualify, it reports a fatal problem. If only some qualify, it
 * reports an info note that lists their labels.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.log.global.EthernetInterface;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ProtocolLoggingDisabledOnBackPortsValidator implements Validator<JCheckBox> {

    private final FPGAEConfig config;
    private final List<EthernetChannel> ethernetChannels;

    public ProtocolLoggingDisabledOnBackPortsValidator(FPGAEConfig config, List<EthernetChannel> ethernetChannels) {
        this.config = config;
        this.ethernetChannels = ethernetChannels;
    }

    @Override
    public void validate(Problems problems, String compName, JCheckBox model) {
        // Back-port routing relies on switch mode, so variants without it are never checked.
        if (!config.getFPGAEVariant().isSwitchModeAvailable()) {
            return;
        }
        boolean backPortRequired = false;
        // One active channel on ETH1 is enough to require a back port, so the loop stops at the
        // first match.
        for (EthernetChannel channel : ethernetChannels) {
            if (channel.isActive() && channel.getEthernetInterface().equals(EthernetInterface.ETH1)) {
                backPortRequired = true;
                break;
            }
        }
        if (!backPortRequired) {
            return;
        }

        List<String> availableSocketNames = new ArrayList<>();
        // A socket only counts as usable when it is active and in switch mode.
        for (EthSocketConfig socket : config.getEthernetSocketList()) {
            if (socket.isActive() && socket.isSwitchMode()) {
                availableSocketNames.add(socket.getPortLabel());
            }
        }

        if (availableSocketNames.isEmpty()) {
            problems.add(NbBundle.getMessage(
                    ProtocolLoggingDisabledOnBackPortsValidator.class,
                    "ProtocolLoggingDisabledOnBackPortsValidator.noPortAvailable.text"), Severity.FATAL);
        } else if (availableSocketNames.size() != config.getEthernetSocketList().size()) {
            problems.add(NbBundle.getMessage(
                    ProtocolLoggingDisabledOnBackPortsValidator.class,
                    "ProtocolLoggingDisabledOnBackPortsValidator.specificPortAvailable.text", availableSocketNames), Severity.INFO);
        }
    }

    @Override
    public Class<JCheckBox> modelType() {
        return JCheckBox.class;
    }
}

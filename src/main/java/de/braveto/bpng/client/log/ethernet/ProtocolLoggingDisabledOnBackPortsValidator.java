/*
 * Validates a protocol-logging checkbox for an Ethernet channel set to ETH1, reporting which
 * sockets remain to carry the logged traffic. The constructor registers listeners on every port
 * channel's active and sendEnabled properties and on the channel's ethernetInterface, so the
 * validation group reruns whenever any of them changes. validate counts the bridged ETH sockets
 * plus the active, send-enabled port channels. If none are available it reports a fatal error; if
 * only some are, it adds an info message listing them.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.validation.ValidateConfigPropertyChangeListener;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.log.global.EthernetInterface;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ProtocolLoggingDisabledOnBackPortsValidator implements Validator<JCheckBox> {

    private final List<? extends PortChannel> portChannels;
    private final EthernetChannel ethernetChannel;
    private final EthernetCommonInterface ethernetCommons;

    public ProtocolLoggingDisabledOnBackPortsValidator(ConfigValidatorUnit validator,
            List<? extends PortChannel> portChannels,
            EthernetChannel ethernetChannel,
            EthernetCommonInterface ethernetCommons) {
        this.portChannels = portChannels;
        this.ethernetChannel = ethernetChannel;
        this.ethernetCommons = ethernetCommons;
        
        // Each listener is bound to the validator unit's validation group, so edits on the port
        // channel panels revalidate this checkbox.
        for (PortChannel portChannel : portChannels) {
            portChannel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator.getValGroup(), new String[]{"active", "sendEnabled"}));
        }
        
        // if the user changes the interface from ETH0 to ETH1 the validation 
        // must be performed immediately in order to check if front ports are available
        ethernetChannel.addPropertyChangeListener(new ValidateConfigPropertyChangeListener(validator.getValGroup(), new String[]{"ethernetInterface"}));
    }
    
    @Override
    public void validate(Problems problems, String compName, JCheckBox model) {
        // Only an active channel on ETH1 is checked; on ETH0, or when inactive, nothing is
        // reported.
        if (!ethernetChannel.isActive() || !ethernetChannel.getEthernetInterface().equals(EthernetInterface.ETH1)) {
            return;
        }
        
        List<String> availableSocketNames = new ArrayList<>();
        int portChannelCount = portChannels.size();
        
        // Bridged ETH0 and ETH1 add two always-available sockets and raise the expected total by
        // the same two.
        if (ethernetCommons.isEth0Eth1Bridged()) {
            availableSocketNames.add("ETH #1");
            availableSocketNames.add("ETH #2");
            portChannelCount += 2;
        }
        
        for (PortChannel channel : portChannels) {
            if (channel.isActive() && channel.isSendEnabled()) {
                availableSocketNames.add(channel.getPortLabelShort());
            }
        }
        
        // With three port channels, no bridging and one active send-enabled channel, there is one
        // name against a total of three, so an info message lists that port; with none enabled,
        // the result is fatal.
        if (availableSocketNames.isEmpty()) {
            problems.add(NbBundle.getMessage(ProtocolLoggingDisabledOnBackPortsValidator.class, 
                    "ProtocolLoggingDisabledOnBackPortsValidator.noPortAvailable.text"), Severity.FATAL);
        } else if (availableSocketNames.size() != portChannelCount) {
            problems.add(NbBundle.getMessage(ProtocolLoggingDisabledOnBackPortsValidator.class, 
                    "ProtocolLoggingDisabledOnBackPortsValidator.specificPortAvailable.text", availableSocketNames), Severity.INFO);
        }
    }

    @Override
    public Class<JCheckBox> modelType() {
        return JCheckBox.class;
    }

}

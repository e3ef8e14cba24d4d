/*
 * Checks that an active spy channel and its peer have matching speed settings while the group has
 * port forwarding on. The check runs against the speed combo's model, so it uses the speed
 * selected in the combo, not the stored one. The peer's speed and auto-negotiation flag come from
 * its stored port settings. A mismatch adds a fatal problem naming the peer and its speed.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.global.EthernetSpeed;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Reports a problem if port forwarding is enabled and a spy channel and its peer don't have the same speed.
 */
public class PortForwardingSameSpeedValidator implements Validator<ComboBoxModel> {

    private final EthernetSpyChannelProperties spyChannel;
    private final EthernetPortSettingGroup<EthernetSpyChannelProperties> spyGroup;

    public PortForwardingSameSpeedValidator(EthernetPortSettingGroup<EthernetSpyChannelProperties> spyGroup, EthernetSpyChannelProperties spyChannel) {
        this.spyGroup = spyGroup;
        this.spyChannel = spyChannel;
    }

    @Override
    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }

    @Override
    public void validate(Problems problems, String compName, ComboBoxModel model) {
        // With forwarding off or this channel inactive, the speed is not checked.
        if (!spyGroup.isPortForwarding() || !spyChannel.isActive()) {
            return;
        }
        if (spyChannel.isSpeedAdjustable()) {
            EthernetSpyChannelProperties peerChannel = spyGroup.getPeerChannel(spyChannel);
            // The check applies only when both channels are speed-adjustable and the peer is
            // active; otherwise no problem is added.
            if (peerChannel.isActive() &&  peerChannel.isSpeedAdjustable()) {
                EthernetSpeed speed = (EthernetSpeed) model.getSelectedItem();
                EthernetSpeed peerSpeed = peerChannel.getSpeedAdjustableEthernetPort().getSpeed();
                boolean autoNeg = spyChannel.getSpeedAdjustableEthernetPort().isAutoNegEnabled();
                boolean peerAutoNeg = peerChannel.getSpeedAdjustableEthernetPort().isAutoNegEnabled();
                // An empty selection counts as a mismatch, and so do matching speeds with
                // differing auto-negotiation, such as both at 100 but only the peer
                // auto-negotiating.
                if (speed == null || !speed.equals(peerSpeed) || autoNeg != peerAutoNeg) {
                    // The message shows the peer's speed as it is displayed, including its
                    // auto-negotiation state.
                    String peerSpeedString = peerSpeed.getDisplayName(peerChannel.getSpeedAdjustableEthernetPort().isAutoNegEnabled());
                    problems.append(NbBundle.getMessage(PortForwardingSameSpeedValidator.class,
                            "PortForwardingSameSpeedValidator.speedNotEqual",
                            peerChannel.getName(), peerSpeedString), Severity.FATAL);
                }
            }
        }
    }
}

/*
 * Validates the speed combo box of an RJ45 Ethernet spy channel. When its group has port
 * forwarding on and both this channel and its peer are active RJ45 channels, the selected speed
 * must equal the peer's speed and both sockets must agree on auto-negotiation. Otherwise a fatal
 * problem naming the peer and its speed is appended. The group and channel are fixed at
 * construction, so each validate call reads their current state.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.model.EthernetSpyGroup;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernetspy.model.rj45.EthRJ45Speed;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Checks if the given combobox value/speed is equal to the speed of the related Ethernet spy channel
 * if port forwarding is enabled and both channels are active, RJ45 channels
 */
public class PortForwardingSameSpeedValidator implements Validator<ComboBoxModel> {
  private final EthernetSpyChannelProperties spyChannel;
  private final EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup;

  public PortForwardingSameSpeedValidator(EthernetSpyGroup<EthernetSpyChannelProperties> spyGroup,
    EthernetSpyChannelProperties spyChannel)
  {
    this.spyGroup = spyGroup;
    this.spyChannel = spyChannel;

  }

  @Override
  public Class<ComboBoxModel> modelType() {
    return ComboBoxModel.class;
  }

  @Override
  public void validate(Problems problems, String compName, ComboBoxModel model) {
    // If any of these three conditions is false, nothing is checked and no problem is added.
    if (spyGroup.isPortForwarding() && spyChannel.isActive() && spyChannel.isRJ45()) {
      EthernetSpyChannelProperties peerChannel = spyGroup.getPeerChannel(spyChannel);
      if (peerChannel.isActive() && peerChannel.isRJ45()) {
        // The cast assumes the model holds EthRJ45Speed items. The speed comes from the combo box
        // selection, while both auto-negotiation flags below come from the stored socket settings.
        EthRJ45Speed speed = (EthRJ45Speed)model.getSelectedItem();
        EthRJ45Speed peerSpeed = peerChannel.getSocketRJ45().getSpeed();
        boolean autoNeg = spyChannel.getSocketRJ45().isAutoNegEnabled();
        boolean peerAutoNeg = peerChannel.getSocketRJ45().isAutoNegEnabled();
        // Either mismatch fails on its own: two channels at the same speed still fail if only one
        // of them auto-negotiates.
        if (!speed.equals(peerSpeed) || autoNeg != peerAutoNeg) {
          String peerSpeedString = peerSpeed.getDisplayValue(peerChannel.getSocketRJ45().isAutoNegEnabled());
          problems.append(NbBundle.getMessage(PortForwardingSameSpeedValidator.class,
              "PortForwardingSameSpeedValidator.speedNotEqual", peerChannel.getName(), peerSpeedString), Severity.FATAL);
        }
      }
    }
  }
}

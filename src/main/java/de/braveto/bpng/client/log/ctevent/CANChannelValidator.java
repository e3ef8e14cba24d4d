/*
 * Checks whether the CAN channel selected in a combo box model can be used in a CT chain. The
 * string passed to validate is ignored; only the model's selected item is examined, and only while
 * the CT properties report active. A missing selection produces one problem and stops. Otherwise
 * every failed check adds its own fatal problem, so several can be reported at once.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * checks if channel can be used in CT-Chain
 */
class CANChannelValidator implements Validator<String> {

  private final ComboBoxModel model;
  private final boolean ackRequired;
  private final CTProperties ct;

  public CANChannelValidator(ComboBoxModel model, boolean acknowledgeRequired, CTProperties ct) {
    this.model = model;
    this.ackRequired = acknowledgeRequired;
    this.ct = ct;
  }

  @Override
  public void validate(Problems problems, String string, String t1) {

    // With CT inactive no problem is ever reported, whatever the channel state.
    if (ct.isActive()) {
      final CANChannel channel = (CANChannel) model.getSelectedItem();
      // This problem uses the default severity, and the early return is needed because every later
      // check dereferences the channel.
      if (channel == null) {
        problems.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.pleaseSelectChannel"));
        return;
      }

      // Check if selected channel supports 'send CAN'
      if (ackRequired && !channel.isSendCANSupported()) {
        // Send support is checked only when acknowledge is required; without it a channel lacking
        // send support still passes this step.
        problems.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.sendCanNotSupportedByFW", channel), Severity.FATAL);
      }

      // We are only allowed to send on active channels
      if (!channel.isActive()) {
        problems.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.hasToBeActive", channel.toString()), Severity.FATAL);
      }

      // acknowledge has to be on
      if (ackRequired && !channel.isAcknowledge()) {
        problems.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.acknowledgeHasToBeOn", channel.toString()), Severity.FATAL);
      }

      // RC interfaces are not allowed
      if (channel.isRcInterface()) {
        problems.append(NbBundle.getMessage(CANChannelValidator.class, "CANChannelValidator.rcInterfaceNotAllowed", channel.toString()), Severity.FATAL);
      }
    }
  }

  @Override
  public Class<String> modelType() {
    // Declared as String to satisfy the Validator contract, although validate never reads its
    // string arguments.
    return String.class;
  }
}

/*
 * Bundles the Swing widgets for one analogue pseudo CAN message entry, together with a validation
 * group for them. The constructor creates the port check box, channel combo box, ID field and
 * remove button, and sets the enabled state of the channel and ID widgets. It also wires a channel
 * validator and an ID validator, and the ID validator reads the channel and ID back from this
 * object. The getters hand the widgets to the panel that lays them out.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

class PseudoCANAnanlogComponents {

    private final int portIndex;
    private final JCheckBox portCheckBox;
    private final JComboBox canChannel;
    private final JTextField canId;
    private final JButton removeButton;
    private final ValidationGroup myValidationGroup;

    /**
     * Pseudo message generation configuration of analogue signals (CAN messages)
     */
    public PseudoCANAnanlogComponents(final int port, final boolean isEnabled,
            final ConversionOptionsPanelController controller) {
        portIndex = port;
        portCheckBox = new JCheckBox("");
        canChannel = new JComboBox();
        canId = new JTextField();
        removeButton = new JButton("");
        canChannel.setEnabled(isEnabled);
        canId.setEnabled(isEnabled);

        // Each entry gets its own validation group, taken from a fresh ValidationPanel.
        myValidationGroup = new ValidationPanel().getValidationGroup();
        // 0x1FFFFFFF is the largest 29-bit value, which is the range of extended CAN IDs.
        final PseudoCANIdValidator canIdValidator = new PseudoCANIdValidator(0, 0x1FFFFFFF, this, controller);
        final PseudoCANChannelValidator canChannelValidator = new PseudoCANChannelValidator(controller);
        myValidationGroup.add(canChannel, canChannelValidator);
        myValidationGroup.add(canId, canIdValidator);
        canId.getDocument().addDocumentListener(new ValidateDocumentListener(myValidationGroup));
    }

    public JComboBox getCanChannel() {
        return canChannel;
    }

    public JTextField getCanId() {
        // Every call resets the preferred size to 50 by 20 pixels before returning the field.
        canId.setPreferredSize(new Dimension(50, 20));
        return canId;
    }

    public JButton getRemoveButton() {
        return removeButton;
    }

    public int getPortIndex() {
        return portIndex;
    }

    public JCheckBox getPortCheckBox() {
        return portCheckBox;
    }

    public ValidationGroup getMyValidationGroup() {
        return myValidationGroup;
    }
}

/*
 * Bundles the Swing widgets for one digital pseudo CAN message entry, together with a validation
 * group for them. Besides a port check box, channel combo box, ID field and remove button, it
 * holds an extended-ID check box. The ID validator reads that check box on each run to choose
 * between the 11-bit and 29-bit ranges. The constructor sets the enabled state of the channel and
 * ID widgets and wires both validators. The getters hand the widgets to the panel that lays them
 * out.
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

class PseudoCANDigitalComponents {

    private final int portIndex;
    private final JCheckBox portCheckBox;
    private final JComboBox canChannel;
    private final JCheckBox extCheckBox;
    private final JTextField canId;
    private final JButton removeButton;
    private final ValidationGroup myValidationGroup;

    /**
     * GUI elements generated for the pseudo message generation configuration of a single digital signals
     */

    public PseudoCANDigitalComponents(final int port, final boolean isEnabled,
            final ConversionOptionsPanelController controller) {
        portIndex = port;
        portCheckBox = new JCheckBox("");
        extCheckBox = new JCheckBox("");
        canChannel = new JComboBox();
        canId = new JTextField();
        removeButton = new JButton("");
        canChannel.setEnabled(isEnabled);
        canId.setEnabled(isEnabled);

        myValidationGroup = new ValidationPanel().getValidationGroup();
        // 0x7FF is only the starting maximum, because the ID validator replaces it on every
        // validation according to the extended check box.
        final PseudoCANDigitalIdValidator canIdValidator = new PseudoCANDigitalIdValidator(0, 0x7FF, this, controller);
        final PseudoCANDigitalChannelValidator canChannelValidator = new PseudoCANDigitalChannelValidator(controller);
        myValidationGroup.add(canChannel, canChannelValidator);
        myValidationGroup.add(canId, canIdValidator);
        canId.getDocument().addDocumentListener(new ValidateDocumentListener(myValidationGroup));
    }

    public JComboBox getCanChannel() {
        return canChannel;
    }

    public JCheckBox getExtCheckBox() { return extCheckBox; }

    public JTextField getCanId() {
        // Every call resets the preferred size to 50 by 20 pixels.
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

package de.braveto.bpng.client.log.trigger;

import javax.swing.DefaultComboBoxModel;

/**
 * Supporting class to provide the CANMessageChannelCombobox with the
 * corresponding Model.
 */
public class CANMessageChannelComboboxModel extends DefaultComboBoxModel {

    /**
     * Entries are 1-based channel numbers: 3 channels gives 1, 2, 3. Zero or negative counts leave
     * the model empty.
     */
    public CANMessageChannelComboboxModel(int numChannels) {
        super();
        for (int channel = 0; channel < numChannels; channel++) {
            addElement(channel + 1);
        }
    }

    /**
     * Updates the combobox model if the available CAN channels on the
     * controller changed.
     *
     * @param numChannels The number of channels, which the controller currently
     * provides
     */
    public void updateChannels(int numChannels) {
        // Clearing the model also drops the current selection.
        removeAllElements();
        for (int channel = 0; channel < numChannels; channel++) {
            addElement(channel + 1);
        }
    }
}

/*
 * Attaches validators for a CAN panel's channel box, baud rate field and master and slave ID
 * fields to one ValidationGroup, and wires listeners that rerun the group when the model changes
 * underneath them. Triggers for rerunning are the device config's "active" property, a new channel
 * selection, and the selected channel's "active", "acknowledge" and "baudrate" properties. An ID
 * type change lowers or raises the hex range bound and then fakes a text edit so the ID field is
 * checked against the new limit. The ID validators keep their HexRangeValidator in a final local
 * so the model listener can change its maximum later.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.transport.can;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.view.common.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

class CANTransportValidator {

    /**
     * Creates a CANChannelChanged for this combo box, which reads the current selection, so the
     * box must already hold a selected CANChannel when this is called.
     */
    void addCANChannelValidator(final JComboBox comboBox, final ValidationGroup valGroup, final Transport transport) {
        valGroup.add(comboBox, new CANChannelValidator(transport));

        comboBox.addItemListener(new CANChannelChanged(comboBox, valGroup));

        // The device config's "active" flag is not tied to any one field, so a change reruns the
        // whole group.
        transport.getDeviceConfig().addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("active".equals(evt.getPropertyName())) {
                    valGroup.performValidation();
                }
            }
        });
    }

    void addSlaveIDValidator(final JTextField slaveIDField, final ValidationGroup valGroup,
            final AbstractCANTransport can) {
        addSlaveIDValidatorImpl(slaveIDField, valGroup, can);
    }

    /**
     * The validator is registered against channelBox, so its result is attached to the combo box;
     * baudField is only handed to the validator.
     */
    void addBaudrateValidator(JTextField baudField, JComboBox channelBox,
            ValidationGroup validationGroup) {

        validationGroup.add(channelBox, new BaudrateValidator(channelBox, baudField));
    }

    void addMasterIDValidator(final JTextField masterIDField, final ValidationGroup valGroup,
            final AbstractCANTransport can) {
        // Accepts hex values from 0 up to the transport's master ID maximum for the ID type set at
        // this moment.
        final HexRangeValidator hexVal = new HexRangeValidator(0L, can.getIDMasterMax());
        // Both validators apply to the field, so an empty text fails even though the range check
        // alone might not flag it.
        valGroup.add(masterIDField, new Validator[]{hexVal, StringValidators.REQUIRE_NON_EMPTY_STRING});

        // Edits to the field's document are reported to the group through
        // ValidateDocumentListener.
        masterIDField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));

        // if the type of the ID is changed the new value of the field may no
        // longer be valid.
        can.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("idMasterType".equals(evt.getPropertyName())) {
                    // The bound is updated before the fake edit, so the revalidation it triggers
                    // already uses the new maximum.
                    hexVal.setMaxValue(can.getIDMasterMax());
                    fakingDocumentChange(masterIDField);
                }
            }
        });
    }

    /**
     * Mirrors addMasterIDValidator for the slave ID, with getIDSlaveMax and the "idSlaveType"
     * property in place of their master counterparts.
     */
    private void addSlaveIDValidatorImpl(final JTextField slaveIDField, final ValidationGroup validationGroup,
            final AbstractCANTransport can) {
        final HexRangeValidator hexVal = new HexRangeValidator(0L, can.getIDSlaveMax());
        validationGroup.add(slaveIDField, new Validator[]{hexVal, StringValidators.REQUIRE_NON_EMPTY_STRING});
        slaveIDField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        can.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("idSlaveType".equals(evt.getPropertyName())) {
                    hexVal.setMaxValue(can.getIDSlaveMax());
                    fakingDocumentChange(slaveIDField);
                }
            }
        });
    }

    /**
     * Makes two edits that leave the text unchanged, for example "1A" becomes "1A " and then "1A"
     * again; the last document event sees the restored text.
     */
    private void fakingDocumentChange(final JTextField textField) {
        String text = textField.getText();
        // change and restore the text so the document listeners trigger a revalidation
        textField.setText(text + " ");
        textField.setText(text);
    }

    /**
     * Keeps a property listener only on the channel that is currently selected, moving it whenever
     * the selection changes.
     */
    private static class CANChannelChanged implements ItemListener, PropertyChangeListener {

        private final ValidationGroup valGroup;

        public CANChannelChanged(final JComboBox comboBox, final ValidationGroup valGroup) {
            this.valGroup = valGroup;
            // Casts the selected item, so the model must hold CANChannel items and have one
            // selected before this constructor runs.
            CANChannel currentChannel = (CANChannel) comboBox.getSelectedItem();
            currentChannel.addPropertyChangeListener(this);
        }

        @Override
        public void itemStateChanged(ItemEvent itemEvent) {
            // JComboBox reports DESELECTED for the old item before SELECTED for the new one, so
            // the listener is removed from one channel before it is added to the next.
            if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
                ((CANChannel) itemEvent.getItem()).removePropertyChangeListener(this);
            } else if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                ((CANChannel) itemEvent.getItem()).addPropertyChangeListener(this);
                // Validation reruns only on selection, since the DESELECTED event is always
                // followed by this one.
                valGroup.performValidation();
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Changes to "active", "acknowledge" and "baudrate" are handled the same way, by
            // rerunning the whole group.
            if ("active".equals(evt.getPropertyName())) {
                valGroup.performValidation();
            } else if ("acknowledge".equals(evt.getPropertyName())) {
                valGroup.performValidation();
            } else if ("baudrate".equals(evt.getPropertyName())) {
                valGroup.performValidation();
            }
        }
    }

}

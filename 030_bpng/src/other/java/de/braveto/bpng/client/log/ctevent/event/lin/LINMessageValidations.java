/*
 * Keeps the validators for the LIN event fields in a map from component to validator array. It
 * adds listeners that revalidate the shared ValidationGroup when a field's text changes, a combo
 * selection changes, or chosen signal properties change. The add methods must be called before
 * init, which registers every collected component with the group; components added later are not
 * registered. setValidationEnabled switches every collected validator at once.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.app.validation.ValidateOnPropertyChangeListener;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

class LINMessageValidations {

    /**
     * Keyed by component; adding validators again for the same component replaces its array in the
     * map, but its earlier document or item listener stays attached.
     */
    private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<JComponent, SwitchableValidator[]>();
    private final ValidationGroup validationGroup;

    public LINMessageValidations(ValidationGroup valGroup) {
        validationGroup = valGroup;
    }

    public void addByteFieldValidator(JTextField byteField) {
        // Accepts 0 to 255, one byte, entered as hex.
        validators.put(byteField, new SwitchableValidator[]{new SwitchableValidator(new HexRangeValidator(0L, 255L))});
        byteField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    void addLinIDValidator(JTextField linIdField) {

        // 0 to 63 (hex 00 to 3F) is the 6-bit frame identifier range of LIN.
        final HexRangeValidator hexRangeVal = new HexRangeValidator(0L, 63L);

        // The non-empty check runs alongside the range check, so a blank field is reported by it.
        validators.put(linIdField, new SwitchableValidator[]{new SwitchableValidator(hexRangeVal), new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)});
        linIdField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    void addChannelValidator(JComboBox channelBox, CTProperties ct) {
        // The validator reads the combo box model's selection, and item events on the box trigger
        // revalidation.
        validators.put(channelBox, new SwitchableValidator[]{new SwitchableValidator(new LINChannelValidator(channelBox.getModel(), ct))});
        channelBox.addItemListener(new ValidateItemListener(validationGroup));
    }

    void addSignalOffsetValidator(JTextField startBitField) {
        // Start bit is checked as a decimal number from 0 to 63 and must not be blank.
        validators.put(startBitField, new SwitchableValidator[]{new SwitchableValidator(StringValidators.numberRange(0, 63)), new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)});
        startBitField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    void addSignalLengthValidator(JTextField lengthField, LinDBSignal linSignal) {
        validators.put(lengthField, new SwitchableValidator[]{new SwitchableValidator(new LINSignalLengthValidator(linSignal))});
        lengthField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));

        // The group is also revalidated when the signal's start bit or byte order changes, not
        // only when the length field is edited.
        linSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "startBit"));
        linSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "byteOrderLE"));
    }

    void addSignalValueValidator(JTextField dataValueField, LinDBSignal linSignal) {
        validators.put(dataValueField, new SwitchableValidator[]{new SwitchableValidator(new LINSignalValueValidator(linSignal))});
        dataValueField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));

        // A change of the signal's length revalidates the value field even if its text is
        // unchanged.
        linSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "length"));
    }

    void setValidationEnabled(boolean validationEnabled) {
        for (JComponent valComponent : validators.keySet()) {
            for (SwitchableValidator val : validators.get(valComponent)) {
                // Each SwitchableValidator is toggled individually; the map and the group
                // registration stay as they are.
                val.setEnabled(validationEnabled);
            }
        }
    }

    void init() {
        for (JComponent valComponent : validators.keySet()) {
            // Each component is registered once with its whole validator array.
            validationGroup.add(valComponent, validators.get(valComponent));
        }
    }
}

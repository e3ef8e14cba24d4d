/*
 * Collects validators for the widgets of a LIN signal panel, keyed by widget. Each validator is
 * wrapped in a SwitchableValidator so that setValidationEnabled can switch them all at once. Each
 * add method also attaches a listener that revalidates the whole group when the widget's content
 * changes. For the length and value fields, it also revalidates when certain signal properties
 * change. init then registers every collected widget with the ValidationGroup, so all add calls
 * must come before init.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.app.validation.ValidateOnPropertyChangeListener;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.SignalLengthValidator;
import de.braveto.bpng.client.log.ctevent.SignalValueValidator;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

class LINMessageValidations {

    /**
     * Adding to a component that already has validators replaces its earlier array rather than
     * appending to it.
     */
    private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<JComponent, SwitchableValidator[]>();

    private final ValidationGroup validationGroup;

    public LINMessageValidations(ValidationGroup valGroup) {
        validationGroup = valGroup;
    }

    //<editor-fold defaultstate="collapsed" desc="Validation setup">
    public void addByteFieldValidator(JTextField byteField) {
        // Accepts hex text for a single byte, 0 to 255.
        validators.put(
            byteField,
            new SwitchableValidator[]{
                new SwitchableValidator(new HexRangeValidator(0, 255))
            });

        byteField.getDocument().addDocumentListener(
            new ValidateDocumentListener(validationGroup));
    }

    void addLinIDValidator(JTextField linIdField) {
        // 0 to 63 is the range that fits in a 6-bit LIN frame ID, 0x00 to 0x3F.
        HexRangeValidator hexRangeVal = new HexRangeValidator(0, 63); // INFO: should the range check be performed on ID's with > 0x3f

        // Both checks apply to the field, so an empty field fails on its own and is not only a
        // failed range check.
        validators.put(
            linIdField,
            new SwitchableValidator[]{
                new SwitchableValidator(hexRangeVal),
                new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)
            });

        linIdField.getDocument().addDocumentListener(
            new ValidateDocumentListener(validationGroup));

    }

    void addChannelValidator(JComboBox channelBox, CTProperties ct) {
        validators.put(channelBox,
            new SwitchableValidator[]{
                new SwitchableValidator(new LINChannelValidator(channelBox.getModel(), ct))
            });

        // Changing the selected channel revalidates the group, as the channel validator reads the
        // same combo box model.
        channelBox.addItemListener(new ValidateItemListener(validationGroup));
    }

    void addSignalOffsetValidator(JTextField startBitField) {
        validators.put(startBitField,
            new SwitchableValidator[]{
                new SwitchableValidator(StringValidators.numberRange(0, 63)),
                new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)
            });

        startBitField.getDocument().addDocumentListener(
            new ValidateDocumentListener(validationGroup));
    }

    void addSignalLengthValidator(JTextField lengthField, LinDBSignal linSignal, JComboBox channelBox, CTProperties ct) {
        validators.put(lengthField, new SwitchableValidator[]{
            new SwitchableValidator(
                new SignalLengthValidator(linSignal, channelBox.getModel(), ct, false)
            )
        });

        // add document listener to validate signal length as valueFields length changes
        lengthField.getDocument().addDocumentListener(
            new ValidateDocumentListener(validationGroup));

        //length check depends on start bit and byte order
        linSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "startBit"));
        linSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "byteOrderLE"));
    }

    void addSignalValueValidator(JTextField dataValueField, LinDBSignal linSignal) {
        // signal value validator
        validators.put(dataValueField,
            new SwitchableValidator[]{
                new SwitchableValidator(
                    new SignalValueValidator(linSignal))
            });

        dataValueField.getDocument().addDocumentListener(
            new ValidateDocumentListener(validationGroup));

        // signal length changes affects the possible min and max values
        linSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "length"));
    }
    //</editor-fold>

    void setValidationEnabled(boolean validationEnabled) {
        // Only the enabled flags change; the validators stay registered with the group, so turning
        // validation back on needs no new init call.
        for (SwitchableValidator[] vals : validators.values()) {
            for (SwitchableValidator val : vals) {
                val.setEnabled(validationEnabled);
            }
        }
    }

    void init() {
        // Registers each component together with its full validator array, so components added
        // after init are not covered.
        for (JComponent valComponent : validators.keySet()) {
            validationGroup.add(valComponent, validators.get(valComponent));
        }
    }
}

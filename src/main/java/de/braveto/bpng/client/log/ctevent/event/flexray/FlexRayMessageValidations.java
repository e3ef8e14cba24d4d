/*
 * Collects the validators for a FlexRay message editor and connects each Swing input to one shared
 * validation group. Each add method stores one or more switchable validators for a component in a
 * map. It also attaches a listener that re-runs the group when text, a selected item or a signal
 * property changes. The map is handed to the group only when init is called, so every add method
 * must run before init. setValidationEnabled switches all stored validators at once.
 */
package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.app.validation.ValidateOnPropertyChangeListener;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.SignalValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

class FlexRayMessageValidations {

    /**
     * Keyed by component, so adding the same component twice replaces its earlier validators.
     * HashMap order means init registers components in no fixed order.
     */
    private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<>();
    private final ValidationGroup validationGroup;

    public FlexRayMessageValidations(ValidationGroup valGroup) {
        this.validationGroup = valGroup;
    }

    /**
     * Reaches only validators already stored in the map and does not re-run validation itself, so
     * the group keeps its last result until the next trigger.
     */
    void setValidationEnabled(boolean validationEnabled) {
        for (SwitchableValidator[] vals : validators.values()) {
            for (SwitchableValidator val : vals) {
                val.setEnabled(validationEnabled);
            }
        }
    }

    /**
     * Components added after this call are never registered with the group, although their
     * listeners still trigger validation.
     */
    void init() {
        for (JComponent valComponent : validators.keySet()) {
            validationGroup.add(valComponent, validators.get(valComponent));
        }
    }

    void addChannelValidator(JComboBox channelBox, final CTProperties ct) {
        validators.put(channelBox, new SwitchableValidator[]{new SwitchableValidator(
                new FlexRayChannelValidator(channelBox.getModel(), ct))});
        // A new channel selection re-runs validation, because the channel validator reads the
        // combo box model.
        channelBox.addItemListener(new ValidateItemListener(validationGroup));
    }

    void addFlexRayIDValidator(JTextField flexRayIdField) {
        // Accepts hex values from 0 to 0xff, that is 0 to 255. The non-empty check is a separate
        // validator, so it can be switched with the others.
        HexRangeValidator hexRangeVal = new HexRangeValidator(0L, 0xffL);
        validators.put(flexRayIdField, new SwitchableValidator[]{new SwitchableValidator(hexRangeVal),
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)});
        flexRayIdField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    void addStartBitValidator(JTextField startBitField) {
        // The upper bound is read from FlexRayDBSignal once, when this method runs.
        validators.put(startBitField, new SwitchableValidator[]{
            new SwitchableValidator(StringValidators.numberRange(0, FlexRayDBSignal.getMaxPayloadSize())),
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)});
        startBitField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    void addSignalLengthValidator(JTextField dataLengthField, FlexRayDBSignal flexRayDBSignal,
            JComboBox channelBox, CTProperties ct) {
        // The flag passed as false tells the base length validator that this is not a CAN channel.
        validators.put(dataLengthField, new SwitchableValidator[]{new SwitchableValidator(
                new FlexRaySignalLengthValidator(flexRayDBSignal, channelBox.getModel(), ct, false))});
        dataLengthField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        // The allowed length depends on the start bit and byte order, so changes to those
        // properties re-run validation even when the length text is unchanged.
        flexRayDBSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "startBit"));
        flexRayDBSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "byteOrderLE"));
    }

    void addSignalValueValidator(JTextField dataValueField, FlexRayDBSignal flexRayDBSignal) {
        validators.put(dataValueField, new SwitchableValidator[]{
            new SwitchableValidator(new SignalValueValidator(flexRayDBSignal))});
        dataValueField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        // Whether a value fits depends on the signal length, so a length change re-validates this
        // field.
        flexRayDBSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "length"));
    }

    void addFlexRaySlotIDValidator(JTextField flexRaySlotIdField, final FlexRayDBSignal frSignal) {
        // The initial maximum is taken from the signal's current first position field. The
        // listener below keeps it current.
        final HexRangeValidator hexRangeVal = new HexRangeValidator(0L, ((FlexRayPositionField) frSignal.getFirstPositionField()).getMaxSlotId());
        // the maximum slot id depends on the FlexRay type, so follow its changes
        frSignal.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("flexRayType".equals(pce.getPropertyName())) {
                    // The bound is updated before performValidation, so the field is checked again
                    // against the new maximum for the new FlexRay type.
                    hexRangeVal.setMaxValue((long) ((FlexRayPositionField) frSignal.getFirstPositionField()).getMaxSlotId());
                    validationGroup.performValidation();
                }
            }
        });
        validators.put(flexRaySlotIdField, new SwitchableValidator[]{new SwitchableValidator(hexRangeVal),
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)});
        flexRaySlotIdField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    void addFlexRayBaseCycleValidator(JTextField flexRayBaseCycleTextField) {
        // The base cycle must be a number from 0 to 63.
        validators.put(flexRayBaseCycleTextField, new SwitchableValidator[]{
            new SwitchableValidator(StringValidators.numberRange(0, 63)),
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)});
        flexRayBaseCycleTextField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

}

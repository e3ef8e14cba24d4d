package de.braveto.bpng.client.log.ctevent.event.flexray;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.app.validation.ValidateOnPropertyChangeListener;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle.Messages;

@Messages({"# {0} - signalLength", "# {1} - numberOfBits",
    "FlexRaySignalValidator.signalExceedsMaxLength.text=Value exceeds maximum signal length (length:\"{0}\" bits, max length:\"{1}\" bits)",
    "FlexRaySignalValidator.notAValidInteger.text=\"{1}\" is not a valid long",
    "# {0} - defautValue", "FlexRaySignalValidator.hexValueNotParsableInteger.text=Value is not parsable as Integer (\"{0}\")",
    "FlexRaySignalValidator.mustFitToSignalLength.text=Value has to be within 1 and signal length"})
/**
 * Contains all validations for the FlexRay message editor.
 */
class FlexRayMessageValidations {
    /**
     * Saving all active validators for message content validation.
     */
    private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<>();
    /**
     * This is the reference to the validation group of all message validations.
     * If a component is valid or invalid this is done depending of this group.
     */
    private final ValidationGroup validationGroup;

    /**
     * Creates the message validations for the given validation group.
     *
     * @param valGroup the validation group which is needed for all validations to
     *                 work
     */
    public FlexRayMessageValidations(ValidationGroup valGroup) {

        // The group is only stored here; no component is registered with it until init() runs, so
        // all add*Validator calls must come before init().
        this.validationGroup = valGroup;
    }

    /**
     * This method enables or disables all added validations.
     *
     * @param validationEnabled
     */
    void setValidationEnabled(boolean validationEnabled) {

        // Only affects validators stored in the map so far; validators added later keep their own
        // default state.
        for (SwitchableValidator[] vals : validators.values()) {
            for (SwitchableValidator val : vals) {
                val.setEnabled(validationEnabled);
            }
        }
    }

    /**
     * This method registers all validators for the according components.
     */
    void init() {

        // Each component is added to the group once with all of its validators; a component added
        // after this loop is never validated, and calling init() twice registers every component
        // again.
        for (JComponent valComponent : validators.keySet()) {
            validationGroup.add(valComponent, validators.get(valComponent));
        }
    }


    /**
     * Add a channel validator to a combo box.
     *
     * @param channelBox
     * @param ct
     */
    void addChannelValidator(JComboBox channelBox, CTProperties ct) {

        // put replaces any earlier validators for the same component, so adding a second validator
        // type to one component drops the first.
        validators.put(channelBox, new SwitchableValidator[]{new SwitchableValidator(new FlexRayChannelValidator(channelBox.getModel(), ct))});

        channelBox.addItemListener(new ValidateItemListener(validationGroup));
    }


    /**
     * Adds the flex ray ID validation to a text field with a max of 255, because its a Byte
     *
     * @param flexRayIdField
     */
    void addFlexRayIDValidator(JTextField flexRayIdField) {

        // Both bounds are inclusive, so 0 and 255 are accepted and 256 is rejected.
        final HexRangeValidator hexRangeVal = new HexRangeValidator(0L, 255L);

        // The range check and the non-empty check are separate, so an empty field is reported by
        // the non-empty validator.
        validators.put(flexRayIdField, new SwitchableValidator[] {
            new SwitchableValidator(hexRangeVal),
            new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)
        });
        flexRayIdField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }


    /**
     * Adds the start bit validation to a text field
     *
     * @param startBitField : The component, the validation is applied to.
     */
    @Messages({"#0 - minValue, #1 - maxValue",
            "MessageValidations.requiredOptionToBeBetween=Value has to be between {0} and {1}."})
    void addStartBitValidator(JTextField startBitField) {

        // Upper bound comes from the payload size at registration time and is not updated later.
        validators.put(startBitField, new SwitchableValidator[] {
                new SwitchableValidator(StringValidators.numberRange(0, FlexRayDBSignal.getMaxPayloadSize())),
                new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)
        });


        startBitField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }


    void addSignalLengthValidator(JTextField dataLengthField, FlexRayDBSignal flexRayDBSignal) {
        validators.put(dataLengthField, new SwitchableValidator[] {new SwitchableValidator(new FlexRaySignalLengthValidator(flexRayDBSignal)) });

        dataLengthField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        // Length validity depends on start bit and byte order, so a change to either reruns the
        // whole group even when the length text is unchanged.
        flexRayDBSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "startBit"));
        flexRayDBSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "byteOrderLE"));
    }


    void addSignalValueValidator(JTextField dataValueField, FlexRayDBSignal flexRayDBSignal) {
        validators.put(dataValueField, new SwitchableValidator[]{new SwitchableValidator(new FlexRaySignalValueValidator(flexRayDBSignal))});

        dataValueField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        // The allowed value depends on the signal length, so a length change revalidates the value
        // field.
        flexRayDBSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "length"));
    }

    /**
     * Adds the flex ray slot ID validation to a text field
     *
     * @param flexRaySlotIdField : The component, the validation is applied to.
     * @param frSignal : The signal providing the maximum slot ID.
     */
    void addFlexRaySlotIDValidator(JTextField flexRaySlotIdField, final FlexRayDBSignal frSignal) {

        // The initial maximum reflects the FlexRay type at registration; the listener below keeps
        // it current.
        final HexRangeValidator hexRangeVal = new HexRangeValidator(0L, (long) frSignal.getMaxSlotId());

        frSignal.addPropertyChangeListener(new PropertyChangeListener() {
            //react to the changed Flexray Type property
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only a FlexRay type change alters the maximum slot ID; other property changes
                // are ignored here.
                if ("flexRayType".equals(pce.getPropertyName())) {
                    hexRangeVal.setMaxValue((long)frSignal.getMaxSlotId());
                    // Revalidates right away so the slot field shows the new limit without further
                    // typing.
                    validationGroup.performValidation();
                }
            }
        });

        validators.put(flexRaySlotIdField, new SwitchableValidator[]{
                new SwitchableValidator(hexRangeVal),
                new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)
        });
        flexRaySlotIdField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

    /**
     * Adds the FlexRay base cycle validation to a text field
     * Range is 0 to 63
     *
     * @param flexRayBaseCycleTextField : The component, the validation is applied to.
     */
    void addFlexRayBaseCycleValidator(JTextField flexRayBaseCycleTextField) {
        // Both bounds are inclusive: 0 to 63 gives 64 allowed base cycle values.
        validators.put(flexRayBaseCycleTextField, new SwitchableValidator[] {
                new SwitchableValidator(StringValidators.numberRange(0, 63)),
                new SwitchableValidator(StringValidators.REQUIRE_NON_EMPTY_STRING)
        });
        flexRayBaseCycleTextField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    }

}

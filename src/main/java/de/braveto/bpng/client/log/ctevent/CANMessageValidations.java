/*
 * Collects validators for the CAN message editor's components in a map, each wrapped in a
 * SwitchableValidator so that all of them can be switched on or off together. Each add method
 * installs, right away, a listener that makes the validation group validate again on edits,
 * selections or relevant signal property changes. The components and their validators are handed
 * to the group only in init, so the add calls must come first. The CAN ID range follows the frame
 * type buttons through a shared HexRangeValidator.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.app.validation.ValidateOnPropertyChangeListener;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.app.util.CanType;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

public class CANMessageValidations {

  /**
   * Keyed by component, so adding validators again for the same component replaces its earlier
   * array.
   */
  private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<>();
  private final ValidationGroup validationGroup;

  public CANMessageValidations(ValidationGroup valGroup) {
    this.validationGroup = valGroup;
  }

  public void addByteFieldValidator(JTextField byteField) {
    // A data byte must be hex in the range 0 to 255.
    validators.put(byteField, new SwitchableValidator[]{new SwitchableValidator<>(new HexRangeValidator(0L, 255L))});
    byteField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
  }

  void addCanIDValidator(JTextField canIdField, JRadioButton frameTypeDefault, JRadioButton frameTypeExtended) {
    // The starting upper limit comes from whether the extended button is selected now. Both button
    // listeners later change this same validator instance.
    HexRangeValidator hexRangeVal = new HexRangeValidator(0L, getCanType(frameTypeExtended).getMaxId());
    // The range check and a non-empty check are both applied to the CAN ID text.
    validators.put(canIdField, new SwitchableValidator[]{new SwitchableValidator<>(hexRangeVal), new SwitchableValidator<>(StringValidators.REQUIRE_NON_EMPTY_STRING)
    });
    canIdField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    // Maps each frame type button to the maximum ID of its CAN type, for lookup when that button
    // becomes selected.
    Map<JRadioButton, Long> maxValMap = new HashMap<>();
    maxValMap.put(frameTypeDefault, (long) CanType.STANDARD.getMaxId());
    maxValMap.put(frameTypeExtended, (long) CanType.EXTENDED.getMaxId());
    frameTypeDefault.addItemListener(new CanTypeChangeListener(validationGroup, hexRangeVal, maxValMap));
    frameTypeExtended.addItemListener(new CanTypeChangeListener(validationGroup, hexRangeVal, maxValMap));
  }

  void addChannelValidator(JComboBox channelBox, boolean acknowledgeRequired, CTProperties ct) {
    validators.put(channelBox, new SwitchableValidator[]{new SwitchableValidator<>(new CANChannelValidator(channelBox.getModel(), acknowledgeRequired, ct))});
    // Validation runs again whenever the combo box selection changes, since the channel validator
    // reads the model's selected item.
    channelBox.addItemListener(new ValidateItemListener(validationGroup));
  }

  void addTriggerLoggerValidator(JComboBox tslComboBox, CTProperties ct) {
    validators.put(tslComboBox, new SwitchableValidator[]{new SwitchableValidator<>(new TriggerLoggerValidator(tslComboBox, ct))});
    tslComboBox.addItemListener(new ValidateItemListener(validationGroup));
  }

  void addStartBitValidator(JTextField startBitField, JComboBox channelBox, CTProperties ct) {
    validators.put(startBitField, new SwitchableValidator[]{ //
      new SwitchableValidator<>(new CANChannelToSignalStartBitValidator(channelBox.getModel(), ct)), //
      new SwitchableValidator<>(StringValidators.REQUIRE_NON_EMPTY_STRING)});
    startBitField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
  }

  /**
   * Length validity depends on the signal's start bit and byte order as well, so changes to those
   * properties trigger validation along with edits of the field.
   */
  void addSignalLengthValidator(JTextField lengthField, CanDBSignal canSignal, JComboBox channelBox, CTProperties ct) {
    validators.put(lengthField, new SwitchableValidator[]{new SwitchableValidator<>(new SignalLengthValidator(canSignal, channelBox.getModel(), ct, true)),
    });
    lengthField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    canSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "startBit"));
    canSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "byteOrderLE"));
  }

  void addSignalValueValidator(JTextField dataValueField, CanDBSignal canSignal) {
    validators.put(dataValueField, new SwitchableValidator[]{new SwitchableValidator<>(new SignalValueValidator(canSignal))});
    dataValueField.getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
    // The allowed data value depends on the signal length, so a length change triggers validation.
    canSignal.addPropertyChangeListener(new ValidateOnPropertyChangeListener(validationGroup, "length"));
  }

  /**
   * Affects only validators already in the map.
   */
  void setValidationEnabled(boolean validationEnabled) {
    for (SwitchableValidator[] vals : validators.values()) {
      for (SwitchableValidator val : vals) {
        val.setEnabled(validationEnabled);
      }
    }
  }

  private CanType getCanType(JRadioButton frameTypeExtended) {
    if (frameTypeExtended.isSelected()) {
      return CanType.EXTENDED;
    } else {
      return CanType.STANDARD;
    }
  }

  void init() {
    // Validators put into the map after this call reach the group only if init is called again.
    for (JComponent valComponent : validators.keySet()) {
      validationGroup.add(valComponent, validators.get(valComponent));
    }
  }

  /**
   * On a frame type switch, sets the shared CAN ID range to the newly selected button's maximum
   * and validates again, so an ID that fits the extended range but not the standard one is flagged
   * right away.
   */
  private static class CanTypeChangeListener implements ItemListener {

    private final ValidationGroup validationGroup;
    private final HexRangeValidator hexVal;
    private final Map<JRadioButton, Long> maxValMap;

    private CanTypeChangeListener(ValidationGroup validationGroup, HexRangeValidator hexVal, Map<JRadioButton, Long> maxValMap) {
      this.validationGroup = validationGroup;
      this.hexVal = hexVal;
      this.maxValMap = maxValMap;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
      // Only the newly selected button acts, and the item of the event is that button, which keys
      // maxValMap.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        hexVal.setMaxValue(maxValMap.get((JRadioButton) e.getItem()));
        validationGroup.performValidation();
      }
    }
  }
}

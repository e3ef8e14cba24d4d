/*
 * Registers NetBeans validators for the configuration fields on a ValidationGroup and hooks
 * listeners that trigger the group on field or selection changes. Policies choose which of these
 * methods to call.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.ccpxcp.view.common.ValidateDocumentListener;

import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

class ConfigurationPanelValidator {

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(ConfigurationPanelValidator.class.getPackage().getName().replace(".", "/") + "/Bundle");

    void addNameValidator(JTextField nameField, ValidationGroup valGroup) {
        // Together the three name rules need a first char that is a letter or underscore, at most
        // 7 chars, and only letters, digits or underscores. With false the whole text must match,
        // so "_abc12" passes, "1abc" fails the first rule, "abcdefgh" (8 chars) fails the length,
        // and an empty name fails the first rule.
        valGroup.add(nameField,
                StringValidators.regexp("[_a-zA-Z].*",
                        BUNDLE.getString("DevicePanelValidator.name.mustStartWith"), false));
        valGroup.add(nameField, StringValidators.maxLength(7));
        valGroup.add(nameField,
                StringValidators.regexp("[_a-zA-Z0-9]*",
                        BUNDLE.getString("DevicePanelValidator.name.onlyContain"), false));
        // Edits to the name's document go to a ValidateDocumentListener for this group.
        nameField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    void addByteOrderValidator(JComboBox byteOrder, ValidationGroup valGroup) {
        // The raw Validator cast lets the combo-box check go through the group's generic add.
        valGroup.add(byteOrder, (Validator) new ComboBoxNotNullValidator());
        // Selection changes go to a ValidateItemListener for this group.
        byteOrder.addItemListener(new ValidateItemListener(valGroup));
    }

    void addTimeoutValidator(JTextField timeout, ValidationGroup valGroup) {
        // Text must parse as an integer within 0 to 65535, so "1.5" fails the integer check and
        // "70000" fails the range.
        valGroup.add(timeout, StringValidators.REQUIRE_VALID_INTEGER, StringValidators.numberRange(0, 65535));
    }

    void addBusloadValidator(JTextField busload, ValidationGroup valGroup) {
        // Percent as an integer within 0 to 100, so "101" fails; edits in the spinner's text field
        // reach a ValidateDocumentListener.
        valGroup.add(busload, StringValidators.REQUIRE_VALID_INTEGER, StringValidators.numberRange(0, 100));
        busload.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    void addAutoReconnectAttemptsValidator(JTextField attemptsField, ValidationGroup valGroup) {
        // Whole number of attempts from 0 to 65535.
        valGroup.add(attemptsField, StringValidators.REQUIRE_VALID_INTEGER, StringValidators.numberRange(0, 65535));
        attemptsField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

    void addECUAddressValidator(JTextField ecuAddressField, ValidationGroup valGroup) {
        // HexRangeValidator limits the hex value to 0 to 65535, and REQUIRE_NON_EMPTY_STRING
        // rejects empty text.
        valGroup.add(ecuAddressField, new HexRangeValidator(0L, 65535L), StringValidators.REQUIRE_NON_EMPTY_STRING);
        ecuAddressField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
    }

}

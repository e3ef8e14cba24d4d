/*
 * Text-field inplace editor that lets the property sheet edit an integer limited to the inclusive
 * range min to max. connect must run before reset or getValue, since both read the property editor
 * it stores. connect also wraps the field in the validation panel and registers an integer check
 * plus lower- and upper-bound validators on it. getValue parses the typed text and falls back to
 * the editor's current value when parsing or validation fails, so invalid input never replaces the
 * stored value.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.properties;

import java.awt.Component;
import java.beans.PropertyEditor;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.PropertyModel;

/**
 * Inplace editor for Integer properties restricted to a range.
 */
class IntegerRangeInplaceEditor extends InplaceTextField implements InplaceEditor {

    private PropertyModel propertyModel;
    private PropertyEditor propertyEditor;
    private final int min;
    private final int max;
    private final ValidationPanel validationPanel;

    public IntegerRangeInplaceEditor(int min, int max) {
        this(min, max, new ValidationPanel());
    }

    public IntegerRangeInplaceEditor(int min, int max, ValidationPanel validationPanel) {
        super();
        this.min = min;
        this.max = max;
        this.validationPanel = validationPanel;
    }

    /* ----------- Inplace Editor implementation ------------ */

    @Override
    public void connect(PropertyEditor pe, PropertyEnv env) {
        // The text field fires its ActionEvent with this command when Enter is pressed in it.
        setActionCommand("success");

        this.propertyEditor = pe;

        validationPanel.setInnerComponent(this);
        // The bound validators ignore text that is not a number, so REQUIRE_VALID_INTEGER is what
        // reports non-integer input.
        validationPanel.getValidationGroup().add(this,
                new Validator[]{StringValidators.REQUIRE_VALID_INTEGER,
                new LowerBoundValidator(min),
                new UpperBoundValidator(max)});
        // Fills the field from the connected editor's current value.
        reset();
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void clear() {
        this.propertyEditor = null;
        this.propertyModel = null;
    }

    @Override
    public Object getValue() {
        Integer result;

        try {
            // Integer.decode also accepts signed, hex and octal forms, e.g. "0x10" yields 16 and
            // "-5" yields -5.
            result = Integer.decode(this.getText());
        } catch (NumberFormatException e1) {
            result = (Integer) this.propertyEditor.getValue();
        }

        // Even text that decodes is discarded when any validator reports a problem; e.g. with max
        // 100, "150" decodes to 150 but fails the upper bound, so the editor's old value is
        // returned.
        if(validationPanel.getValidationGroup().performValidation() != null) {
            result = (Integer) this.propertyEditor.getValue();
        }

        return result;
    }

    @Override
    public void setValue(Object object) {
        this.setText(object.toString());
    }

    @Override
    public boolean supportsTextEntry() {
        return true;
    }

    @Override
    public void reset() {
        Object value = this.propertyEditor.getValue();

        // A missing value shows as an empty field rather than the text "null".
        if (value == null) {
            this.setText("");
        } else {
            this.setText(value.toString());
        }
    }

    @Override
    public KeyStroke[] getKeyStrokes() {
        return new KeyStroke[0];
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return this.propertyEditor;
    }

    @Override
    public PropertyModel getPropertyModel() {
        return this.propertyModel;
    }

    @Override
    public void setPropertyModel(PropertyModel propModel) {
        this.propertyModel = propModel;
    }

    /**
     * Indicates if the Component is a subcomponent that's part of
     * InplaceEditor implementation.
     * @return true if Component is subcomponent of inplace editor
     */
    @Override
    public boolean isKnownComponent(Component c) {
        return ((c == this) || (this.isAncestorOf(c)));
    }
}

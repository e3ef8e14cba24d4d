/*
 * Property editor that gives the NetBeans property sheet an integer text editor limited to a
 * range. Once the sheet attaches an environment, this object registers itself as the
 * inplace-editor factory, and the sheet then asks it for the editor, which is built from the
 * stored bounds and validation panel.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.properties;

import java.beans.PropertyEditorSupport;

import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.PropertyEnv;

public class IntegerRangeEditorSupport extends PropertyEditorSupport implements ExPropertyEditor, InplaceEditor.Factory  {

    private InplaceEditor ed = null;
    private final int min;
    private final int max;
    private final ValidationPanel validationPanel;

    public IntegerRangeEditorSupport(int min, int max) {
        this(min, max, new ValidationPanel());
    }

    public IntegerRangeEditorSupport(int min, int max, ValidationPanel validationPanel) {
        this.min = min;
        this.max = max;
        this.validationPanel = validationPanel;
    }

    @Override
    public void attachEnv(PropertyEnv env) {
        env.registerInplaceEditorFactory(this);
    }

    @Override
    public InplaceEditor getInplaceEditor() {
        // The editor is created on the first request and cached, so every later call returns the
        // same instance sharing the same validation panel.
        if (ed == null) {
            this.ed = new IntegerRangeInplaceEditor(min, max, validationPanel);
        }

        return this.ed;
    }
}

package de.braveto.bpng.client.ccpxcp.view.panels.measurement.properties;

import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import org.openide.util.NbBundle;

/**
 * JTextField in place component to replace the PS one with more customizability.
 */
public class InplaceTextField extends JTextField {

    /**
     * Flag to indicate whether it is allowed to select the entire text or not.
     * We don't want to select the text a second time because it may be a direct
     * selection attempt and not the inplace editor opening.
     */
    private boolean added = true;

    public InplaceTextField() {
        super();
        this.setName(NbBundle.getBundle(InplaceTextField.class)
                .getString("InplaceTextField.name"));
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);

        // Select all only on the first mouse release after the field is added, so a later click
        // can place the caret or drag a selection without being overridden.
        if (e.getID() == MouseEvent.MOUSE_RELEASED && added) {
            this.selectText();
            added = false;
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Each time the editor is attached again, the next mouse release selects the whole text
        // once more.
        added = true;
    }

    private void selectText() {
        String txt = this.getText();
        int len = txt.length();

        // An empty text has nothing to select.
        if (len > 0) {
            this.select(0, len);
        }
    }
}

/*
 * Re-runs validation of a ValidationGroup on every insert, removal or attribute change in a text
 * document, so the group's status follows each edit.
 */
package de.braveto.bpng.client.ccpxcp.view.common;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.ui.ValidationGroup;

public class ValidateDocumentListener implements DocumentListener {

    private final ValidationGroup group;

    public ValidateDocumentListener(ValidationGroup group) {
        this.group = group;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        group.performValidation();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        group.performValidation();
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        // changedUpdate fires for attribute changes rather than text edits, yet it triggers
        // validation as well.
        group.performValidation();
    }
}

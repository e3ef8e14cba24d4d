/*
 * Runs the whole validation group on inserts, removals and attribute changes alike, so the text is
 * checked after every single edit.
 */
package de.braveto.bpng.client.app.validation;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Revalidates the group on every change of the document.
 */
public class ValidateDocumentListener implements DocumentListener {

    private final ValidationGroup group;

    public ValidateDocumentListener(final ValidationGroup group) {
        this.group = group;
    }

    @Override
    public void insertUpdate(final DocumentEvent e) {
        group.performValidation();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
        group.performValidation();
    }

    /**
     * Attribute changes also trigger a run, even though the text itself is unchanged.
     */
    @Override
    public void changedUpdate(final DocumentEvent e) {
        group.performValidation();
    }
}

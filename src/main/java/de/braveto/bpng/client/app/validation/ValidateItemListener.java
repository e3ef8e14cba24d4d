package de.braveto.bpng.client.app.validation;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Revalidates the group whenever the selection of a combo box or button changes.
 */
public class ValidateItemListener implements ItemListener {

    private final ValidationGroup group;

    public ValidateItemListener(final ValidationGroup group) {
        this.group = group;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Selection and deselection both fire, so one combo box change can validate twice.
        group.performValidation();
    }
}

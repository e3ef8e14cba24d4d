/*
 * Adds the BusPirate v2 documentation entry to the Help menu, with its label taken from a bundle
 * text and its behaviour inherited from ManualAction.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 20 puts this entry right after the Mini entry at 10; separatorAfter asks the menu for a
 * divider at position 110.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.Bp2Manual")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#Bp2ManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 20, separatorAfter = 110)
@NbBundle.Messages("Bp2ManualAction.ManualLink=BusPirate v2 Documentation")
public final class Bp2ManualAction extends ManualAction {

    /**
     * The label is read back from the key that the Messages annotation above defines, so the text
     * is stated only once.
     */
    public Bp2ManualAction() {
        super(NbBundle.getMessage(Bp2ManualAction.class, "Bp2ManualAction.ManualLink"));
    }
    
}

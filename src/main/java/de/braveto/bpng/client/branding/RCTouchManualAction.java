/*
 * Adds the RC-Touch documentation entry to the Help menu, labelled from a bundle text, with
 * ManualAction supplying its behaviour.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 90 comes after the BusPirate R entry at 70 and before the TSL entry at 100;
 * separatorAfter asks for a divider at position 110.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.RcTouch")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#RCTouchManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 90, separatorAfter = 110)
@NbBundle.Messages("RCTouchManualAction.ManualLink=RC-Touch Documentation")
public final class RCTouchManualAction extends ManualAction  {
    /**
     * Reads its label from the key defined by the Messages annotation above, and other manual
     * actions in this package use this class to reach the same Bundle.
     */
    public RCTouchManualAction() {
        super(NbBundle.getMessage(RCTouchManualAction.class, "RCTouchManualAction.ManualLink"));
    }
}

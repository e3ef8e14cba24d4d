/*
 * Adds the BusPirate Mini documentation entry to the Help menu, labelled from a bundle text, and
 * leaves its behaviour to ManualAction.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 10 is the lowest among these documentation entries, so this one comes first in Help;
 * separatorAfter asks for a divider at position 110.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.BpMiniManual")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#BpMiniManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 10, separatorAfter = 110)
@NbBundle.Messages("BpMiniManualAction.ManualLink=BusPirate Mini Documentation")

public final class BpMiniManualAction extends ManualAction {


    /**
     * The label is looked up under the key that the Messages annotation defines, so the annotation
     * and the constructor must use the same key string.
     */
    public BpMiniManualAction() {
        super(NbBundle.getMessage(BpMiniManualAction.class, "BpMiniManualAction.ManualLink"));
    }
    
}

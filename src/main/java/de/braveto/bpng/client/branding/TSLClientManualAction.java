/*
 * Adds the TSL client documentation entry to the Help menu, with its behaviour inherited from
 * ManualAction.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 100 makes this the last of these documentation entries; separatorBefore asks for a
 * divider at position 10.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.TSL")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#TSLClientManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 100, separatorBefore = 10)
public final class TSLClientManualAction extends ManualAction {

    /**
     * The key is resolved through BpMiniManualAction.class, so NbBundle reads this package's
     * Bundle, and the key has to be defined there.
     */
    public TSLClientManualAction() {
        super(NbBundle.getMessage(BpMiniManualAction.class, "TSLClientManualAction.ManualLink"));
    }
    
}

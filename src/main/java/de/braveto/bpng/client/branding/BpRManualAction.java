/*
 * Adds the BusPirate R documentation entry to the Help menu, relying on ManualAction for its
 * behaviour.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 70 places this item between the Rapid entry at 65 and the RC-Touch entry at 90.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.BpR")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#BpRManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 70, separatorBefore = 10)
public class BpRManualAction extends ManualAction {
  /**
   * The key is looked up in this package's Bundle by way of RCTouchManualAction.class.
   */
  public BpRManualAction() {
        super(NbBundle.getMessage(RCTouchManualAction.class, "BpRManualAction.ManualLink"));
  }
}

/*
 * Adds the BusPirate Rapid documentation entry to the Help menu, relying on ManualAction for its
 * behaviour.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 65 sits between the power backup entry at 60 and the BusPirate R entry at 70.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.BpRapid")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#BpRapidManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 65, separatorBefore = 10)
public class BpRapidManualAction extends ManualAction {
  /**
   * The key is read from this package's Bundle by way of RCTouchManualAction.class, so it has to
   * be defined there.
   */
  public BpRapidManualAction() {
        super(NbBundle.getMessage(RCTouchManualAction.class, "BpRapidManualAction.ManualLink"));
  }
}

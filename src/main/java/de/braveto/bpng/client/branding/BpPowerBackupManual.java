/*
 * Adds the BusPirate power backup documentation entry to the Help menu, with its behaviour
 * inherited from ManualAction.
 */
package de.braveto.bpng.client.branding;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Position 60 follows the BusPirate v2 entry at 20; separatorBefore asks for a divider at position
 * 10.
 */
@ActionID(category = "Help",
id = "de.braveto.bpng.client.manual.BpPowerBackupManual")
@ActionRegistration(iconBase = "de/braveto/bpng/client/manual/questionmark-16x16.png",
displayName = "#BpPowerBackupManualAction.ManualLink")
@ActionReference(path = "Menu/Help", position = 60, separatorBefore = 10)
public class BpPowerBackupManual extends ManualAction {
  /**
   * The text is resolved through RCTouchManualAction.class, which makes NbBundle read the Bundle
   * of this same package, so the key must be present there.
   */
  public BpPowerBackupManual() {
        super(NbBundle.getMessage(RCTouchManualAction.class, "BpPowerBackupManualAction.ManualLink"));
  }
}

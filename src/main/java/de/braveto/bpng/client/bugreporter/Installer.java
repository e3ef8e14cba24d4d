/*
 * Module lifecycle hook that lets open bug reporter windows veto application shutdown; restored
 * does nothing.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.bugreporter.gui.BugReporter2TopComponent;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
    }

    @Override
    public boolean closing() {
        // The first refusal stops the loop. Windows are closed only once all of them agreed.
        for (final TopComponent tc : TopComponent.getRegistry().getOpened()) {
            // Only bug reporter windows are asked; other windows are ignored.
            if (tc instanceof BugReporter2TopComponent) {
                if (!((BugReporter2TopComponent) tc).canClose()) {
                    return false;
                }
            }
        }
        for (final TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof BugReporter2TopComponent) {
                ((BugReporter2TopComponent) tc).componentClosed();
            }
        }
        // True lets the shutdown go on.
        return true;
    }
}

package de.braveto.bpng.client.bugreporter;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

/**
 * Vetoes application shutdown when an open bug reporter window refuses to close.
 */
public class Installer extends ModuleInstall {

    @Override
    public void restored() {
    }

    @Override
    public boolean closing() {

        // The first window that refuses stops the loop. Windows are closed only once all of them
        // agreed.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof BugReporter2TopComponent) {
                if (!((BugReporter2TopComponent) tc).canClose()) {
                    return (false);
                }
            }
        }
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof BugReporter2TopComponent) {
                ((BugReporter2TopComponent) tc).componentClosed();
            }
        }
        return true;
    }

}

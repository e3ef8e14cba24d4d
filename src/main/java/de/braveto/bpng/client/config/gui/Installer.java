/*
 * Initializes ConfigSettings when the module is restored. On shutdown it asks the user once,
 * through ConfigDialogs, if any open ConfigTopComponent does not suppress its exit warning, and it
 * vetoes shutdown when the user declines. Otherwise it runs componentClosed on every open config
 * window and allows shutdown.
 */
package de.braveto.bpng.client.config.gui;

import org.openide.modules.ModuleInstall;
import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

/**
 * Manages a module's lifecycle.
 */
public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        ConfigSettings.getDefault().init();
    }

    @Override
    public boolean closing() {
        // Becomes true after the first accepted dialog, so the user is asked at most once even
        // with several config windows open.
        boolean canClose = false;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof ConfigTopComponent) {
                if (!canClose && !((ConfigTopComponent) tc).suppressWarningOnExit()) {
                    if (!Lookup.getDefault().lookup(ConfigDialogs.class).canCloseConfigTopComponentWarning()) {
                        // Declining aborts application shutdown before any window is closed.
                        return false;
                    }
                    canClose = true;
                }
            }
        }
        // Includes windows whose warning was suppressed, so every open config window gets its
        // close hook.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof ConfigTopComponent) {
                ((ConfigTopComponent) tc).componentClosed();
            }


        }
        return true;
    }
}

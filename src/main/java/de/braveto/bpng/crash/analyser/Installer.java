/*
 * On module restore, adds the crash analyser menu entry through DynamicLayerContent only in expert
 * mode.
 */
package de.braveto.bpng.crash.analyser;

import de.braveto.bpng.client.app.util.HiddenFeatures;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

    public void restored() {
        if (HiddenFeatures.getDefault().isExpertMode()) {
            DynamicLayerContent.enable();
        }
    }
}

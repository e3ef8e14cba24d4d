package de.braveto.bpng.crash.analyser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Action which shows the crash analyser window. The Installer adds its Window menu entry in expert
 * mode only (see DynamicLayerContent).
 */
public class CrashAnalyserAction extends AbstractAction {

    public CrashAnalyserAction() {
        super(NbBundle.getMessage(CrashAnalyserAction.class, "CTL_CrashAnalyserAction"));
        putValue(SMALL_ICON, ImageUtilities.loadImageIcon(CrashAnalyserTopComponent.ICON_PATH, true));
    }

    /**
     * Uses the shared instance from findInstance, so repeated calls reuse one window, and
     * requestActive brings an already open window to the front.
     */
    public void actionPerformed(ActionEvent evt) {
        TopComponent win = CrashAnalyserTopComponent.findInstance();
        win.open();
        win.requestActive();
    }
}

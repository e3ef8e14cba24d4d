/*
 * Opens or brings forward the bug reporter window for a live unit or an offline file, and is typed
 * as the BUGREPORT client action. Both open methods build a Runnable that looks up the
 * BugReporter2TopComponent and activates it. The Runnable runs directly on the Swing event thread,
 * or otherwise through invokeAndWait, so the window work always happens on that thread and open
 * returns only after it finished. An interrupt, or an exception thrown inside the Runnable, goes
 * to the ErrorHandler and makes open return false.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.bugreporter.gui.BugReporter2TopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * The class is responsible for loading the {@code BugReporter2TopComponent}.
 */
public class BugReporterOpenAction extends TMClientAction {

    private static final Logger log = Logger.getLogger("bugreporter.BugreporterTopComponent2TopComponent");

    /**
     * @inheritDoc
     */
    @Override
    public boolean open(final LoggerUnit unit) {
        try {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    log.log(Level.INFO, "get Bugreporter2TopComponent for {0}", unit.getIP());
                    final BugReporter2TopComponent tc = BugReporter2TopComponent.get(unit);
                    // A null lookup activates nothing, yet open still returns true.
                    if (tc != null) {
                        tc.requestActive();
                    }
                }
            };
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                // invokeAndWait must not be called on the event thread itself, which is why the
                // check comes first.
                SwingUtilities.invokeAndWait(runnable);
            }
            return true;
        } catch (InterruptedException | InvocationTargetException e) {
            ErrorHandler.getDefault().handle("BugReporterOpenAction", e);
            return false;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean open(final File offline, TMFileTypes.FILETYPE fileType) {
        try {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    log.log(Level.INFO, "get BugreporterTopComponent2TopComponent for {0}", offline.getAbsolutePath());
                    // The lookup uses only the file.
                    final BugReporter2TopComponent tc = BugReporter2TopComponent.get(offline);
                    if (tc != null) {
                        tc.requestActive();
                    }
                }
            };
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeAndWait(runnable);
            }
            return true;
        } catch (InterruptedException | InvocationTargetException e) {
            ErrorHandler.getDefault().handle("BugReporterOpenAction", e);
            return false;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public TMClientActionType getType() {
        return TMClientActionType.BUGREPORT;
    }

}

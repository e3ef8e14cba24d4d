/*
 * Opens and activates the bug reporter window, either for a live logger unit or for an offline
 * file. Both open methods follow the same pattern: they look up the window, activate it if one is
 * found, and run this lookup on the Swing event thread. When called from another thread, the
 * caller blocks until the lookup finishes. Failures of the blocking hand-off are reported through
 * ErrorHandler and turn into a false result.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class BugReporterOpenAction extends TMClientAction{

    private static final Logger log = Logger.getLogger("bugreporter.BugreporterTopComponent2TopComponent");

    @Override
    public boolean open(final LoggerUnit unit){
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    log.log(Level.INFO, "get BugreporterTopComponent2TopComponent for {0}", unit.getIP());       // NOI18N
                    // get may return null; nothing is activated then, yet open still returns true.
                    BugReporter2TopComponent tc = BugReporter2TopComponent.get(unit);
                    if (tc != null) {
                        tc.requestActive();
                    }
                }
            };
            // The runnable runs directly on the event thread, because invokeAndWait throws when
            // called from it.
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeAndWait(runnable);
            }
            return true;
        } catch (InterruptedException | InvocationTargetException e) {
            ErrorHandler.getDefault().handle("BugReporterOpenAction", e);  // NOI18N
            return false;
        }
    }

    @Override
    public boolean open(final File offline, TMFileTypes.FILETYPES fileType) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                      log.log(Level.INFO, "get BugreporterTopComponent2TopComponent for {0}", offline.getAbsolutePath());       // NOI18N
                      BugReporter2TopComponent tc = BugReporter2TopComponent.get(offline);
                      if(tc != null){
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
            ErrorHandler.getDefault().handle("BugReporterOpenAction", e);  // NOI18N
            return false;
        }
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.BUGREPORT;
    }
}

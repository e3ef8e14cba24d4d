package de.braveto.bpng.client.app.util;

import java.lang.reflect.InvocationTargetException;
import javax.swing.SwingUtilities;

/**
 * Runs code on the event dispatch thread, directly when the caller already is on it.
 */
public final class EDTRunnableUtil {

    private EDTRunnableUtil() {
    }

    /**
     * Runs the runnable now on the event thread, or queues it there and returns at once.
     */
    public static void invoke(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            // On the event thread the task runs inline and has finished when invoke returns.
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    /**
     * Runs the runnable on the event thread and returns when it has finished.
     */
    public static void invokeAndWait(Runnable runnable) throws InterruptedException, InvocationTargetException {
        if (SwingUtilities.isEventDispatchThread()) {
            // SwingUtilities.invokeAndWait throws an Error when called on the event thread. Here
            // an exception from the runnable propagates directly, not wrapped in
            // InvocationTargetException.
            runnable.run();
        } else {
            SwingUtilities.invokeAndWait(runnable);
        }
    }
}

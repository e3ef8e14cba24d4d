/*
 * Watches heap use on a background thread and tells the online monitor window once memory stays
 * near the maximum. A flag shared by start, stop and the polling loop controls the thread. After a
 * notification the loop ends until start is called again.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;

import org.openide.util.Exceptions;

public class HeapChecker {

    private Thread thread;
    private boolean run;
    private final Runnable runnable;
    OnlineMonitorTopComponent topComponent;

    public HeapChecker(OnlineMonitorTopComponent tc) {
        topComponent = tc;
        run = false;

        final Runtime rt = Runtime.getRuntime();

        // The threshold is the maximum heap minus 200 MiB: with a 1024 MiB maximum, checks trigger
        // above 824 MiB.
        final long limit = Runtime.getRuntime().maxMemory() - 200 * 1024 * 1024; // subtract 200 mb
        runnable = new Runnable() {

            @Override
            public void run() {
                int timeout = 1000; // default timeout
                while (run) {
                    try {
                        Thread.sleep(timeout);

                        long used = getUsedMem();

                        // A garbage collection is requested before deciding, so only memory still
                        // in use after it leads to the notification, which runs on this checker
                        // thread.
                        if (used > limit) {
                            System.gc();
                            used = getUsedMem();
                            if (used > limit) {
                                // we are really low on heap, so we stop checking
                                run = false;
                                topComponent.onHeapSizeOutOfMemory();
                            }
                        }
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }

            private long getUsedMem() {
                return rt.totalMemory() - rt.freeMemory();
            }
        };
    }

    /**
     * Does nothing while already running; otherwise each call creates a new thread.
     */
    public void start() {
        if (run) {
            return;
        }
        run = true;
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Only clears the flag; the loop ends after its current one-second sleep.
     */
    public void stop() {
        run = false;
    }
}

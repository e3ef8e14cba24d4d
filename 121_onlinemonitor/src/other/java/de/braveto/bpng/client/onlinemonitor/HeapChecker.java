/*
 * Watches heap use once a second on a background thread. When used memory stays above the limit
 * even after a forced garbage collection, it stops itself and calls onHeapSizeOutOfMemory on the
 * top component.
 */
package de.braveto.bpng.client.onlinemonitor;

import org.openide.util.Exceptions;

public class HeapChecker {

  private Thread thread;
  private boolean run;
  final private Runnable runnable;
  OnlineMonitorTopComponent topComponent;

  HeapChecker(OnlineMonitorTopComponent tc) {
    topComponent = tc;
    run = false;
    final Runtime rt = Runtime.getRuntime();
    // heap limit is reached when about 200 MB are left
    final long limit = Runtime.getRuntime().maxMemory() - 209715200L;

    runnable = new Runnable() {
      @Override
      public void run() {

        int timeout = 1000;
        while (run) {
          try {
            Thread.sleep(timeout);

            long used = getUsedMem();
            if (used > limit) {
              System.gc();
              used = getUsedMem();
              if (used > limit) {
                // The flag is cleared before the callback, so the warning fires once per start.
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
        long totalMemory = rt.totalMemory();
        long heapFreeSize = rt.freeMemory();
        return totalMemory - heapFreeSize;
      }
    };
  }

  /**
   * A second start while running does nothing. After stop, start creates a new thread.
   */
  public void start() {
    if (run) {
      return;
    }
    run = true;
    thread = new Thread(runnable);
    thread.start();
  }

  public void stop() {
    run = false;
  }
}

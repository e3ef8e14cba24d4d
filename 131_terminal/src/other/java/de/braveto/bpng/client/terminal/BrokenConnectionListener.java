package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;

/**
 * Event listener waiting for tasks impacted by a broken connection to this station to get finished. If all have finished and the device is still
 * available, the execution time of the WorkUnit is treated as reached.
 *
 */
public class BrokenConnectionListener {

  TerminalTableRow row;

  public BrokenConnectionListener(TerminalTableRow row) {
    this.row = row;
  }

  public void onConnectionBroken() {

    // Every task is flagged first, so that the wait below only counts tasks that already know the
    // connection is gone.
    for (TerminalTask task : row.getTasks()) {
      task.setConnectionBroken();
    }

    // final call when no task is running anymore
    new Thread(() -> {
      while (!row.allTasksFinished()) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
        }
      }

      // Execution time is only signalled when the logger unit is still available after all tasks
      // ended.
      if (TerminalAdmin.getInstance().isDeviceAvailable(row.getWorkUnit().getLoggerUnit())) {
        TerminalAdmin.getInstance().onExecutionTimeReached(row);
      }

    }, "BrokenConnectionListener.onConnectionBroken").start();
  }

}

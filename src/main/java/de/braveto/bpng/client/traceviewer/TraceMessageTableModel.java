/*
 * Backs a Swing table with a native trace viewer. The constructor registers a listener and starts
 * a background worker that opens the file. Until that worker finishes, the model shows a
 * one-column status text chosen by InitStatus. Once the status is INIT_OK, the row count comes
 * from the viewer's updates, applied on the event dispatch thread, and each cell is fetched from
 * the viewer when asked for, optionally in hex. release frees the viewer, and finalize detaches
 * the listener.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TraceFileViewer;
import de.braveto.bpng.client.nativelib.TraceFileViewerListener;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Table model showing the messages of a trace file, or a status message while
 * the file is being read or could not be opened.
 */
class TraceMessageTableModel extends AbstractTableModel {

  /**
   * Load state whose methods decide the status layout: NO_INIT shows one reading row, OUT_OF_MEM
   * two message rows, and WRONG_VERSION one row, each in a single column.
   */
  private enum InitStatus {
    NO_INIT,
    INIT_OK,
    OUT_OF_MEM,
    WRONG_VERSION;

    boolean isOk() {
      switch (this) {
        case INIT_OK:
          return true;
        default:
          return false;
      }
    }

    /**
     * True once the open attempt has finished, whether or not it succeeded; only NO_INIT gives
     * false.
     */
    boolean isInit() {
      switch (this) {
        case INIT_OK:
        case OUT_OF_MEM:
        case WRONG_VERSION:
          return true;
        default:
          return false;
      }

    }

    /**
     * For INIT_OK this value is not used, because the model's getRowCount switches to numMessages
     * once the status is ok.
     */
    int getRowCount() {
      switch (this) {
        case INIT_OK:
        case OUT_OF_MEM:
          return 2;
        default:
          return 1;
      }
    }

    int getColumnCount() {
      switch (this) {
        case INIT_OK:
          return 2;
        default:
          return 1;
      }
    }

    String getMessage(int index) {
      switch (this) {
        case INIT_OK:
          return "";
        case OUT_OF_MEM:
          if (index == 0) {
            return NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModel.outOfMemory.message");
          } else {
            return NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModel.outOfMemory.message2");
          }
        case WRONG_VERSION:
          return NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModel.invalidTMTVersion.text");
        case NO_INIT:
          return NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModel.dataReading.message");
        default:
          throw new AssertionError(name());
      }
    }
  }

  private final File tmtFile;
  private final TraceFileViewer traceViewer;
  private int numMessages = 0;
  private InitStatus initStatus = InitStatus.NO_INIT;
  private TraceFileViewerListener listener;
  private boolean hexView = false;

  public TraceMessageTableModel(TraceFileViewer traceViewer, File tmtFile) {
    this.traceViewer = traceViewer;
    this.tmtFile = tmtFile;
    // A null viewer is treated as out of memory: no worker starts, so the two out-of-memory rows
    // show at once.
    if (this.traceViewer == null) {
      initStatus = InitStatus.OUT_OF_MEM;
    } else {
      listener = new TraceFileViewerListener();
      listener.traceViewerUpdate = (int newnumRows) -> {
        // the viewer reports from its own thread; update the model on the EDT
        Runnable runnable = () -> {
          numMessages = newnumRows;
          fireTableChanged(new TableModelEvent(this));
        };

        SwingUtilities.invokeLater(runnable);
      };

      traceViewer.addListener(listener);
      TraceModelSwingWorker sw = new TraceModelSwingWorker();
      sw.execute();
    }
  }


  public boolean isInitialised() {
    return initStatus.isInit();
  }

  @Override
  public int getRowCount() {
    if (!initStatus.isOk()) {
      return initStatus.getRowCount();
    }
    return numMessages;
  }

  @Override
  public int getColumnCount() {
    return initStatus.getColumnCount();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (!initStatus.isOk()) {
      return initStatus.getMessage(rowIndex);
    }

    if (columnIndex == 0) {
      // Column zero shows the zero-padded row number, so row 42 appears as 00000042.
      return String.format("%08d", rowIndex);
    } else {
      if (rowIndex > numMessages) {
        return "";
      }

      // The viewer's result is wrapped in a new String; hexView selects the hex form, and changing
      // it fires no table event by itself.
      String msg = new String(traceViewer.getMessage(rowIndex, hexView));
      return msg;
    }
  }

  @Override
  public String getColumnName(int index) {
    if (!initStatus.isOk()) {
      // In status mode the single column always gets this fixed header.
      return "Status .....................";
    }

    if (index == 0) {
      return "#";
    } else if (index == 1) {
      return NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModuel.colmun1.name");
    } else {
      return "";
    }
  }

  private class TraceModelSwingWorker extends SwingWorker<InitStatus, Object> {

    @Override
    protected InitStatus doInBackground() throws Exception {

      // -1: not enough memory, -2: unsupported file version
      numMessages = traceViewer.openTMTraceFile(tmtFile.getAbsolutePath());
      // Any other value, including zero, counts as a successful open and serves as the row count
      // until the listener reports a new one.
      if (numMessages == -1) {
        return InitStatus.OUT_OF_MEM;
      } else if (numMessages == -2) {
        return InitStatus.WRONG_VERSION;
      } else {
        return InitStatus.INIT_OK;
      }
    }

    @Override
    protected void done() {

      try {
        // done runs on the event dispatch thread, so the status changes there. The structure event
        // is needed because the column count goes from one to two on success.
        initStatus = get();
        fireTableStructureChanged();
        fireTableChanged(new TableModelEvent(TraceMessageTableModel.this));
        super.done();
      } catch (InterruptedException | ExecutionException ex) {
        Exceptions.printStackTrace(ex);
      }
    }
  }

  /**
   * Frees the native viewer; an exception is reported through the error handler instead of being
   * thrown.
   */
  void release() {
    try {
      if (traceViewer != null) {
        traceViewer.release();
      }
    } catch (Exception ex) {
      ErrorHandler.getDefault().handle(ex.getMessage(), ex);
    }
  }

  void setHexView(boolean selected) {
    hexView = selected;
  }

  /**
   * A negative row, such as no selection, maps to -1 without asking the viewer. Otherwise the
   * viewer maps a filtered row to its original index, and getFilteredMessageIndex does the
   * reverse.
   */
  int getOrigMessageIndex(int selectedRow) {
    if (selectedRow < 0) {
      return -1;
    }
    return traceViewer.getOrigMessageIndex(selectedRow);
  }

  int getFilteredMessageIndex(int origIndex) {
    if (origIndex < 0) {
      return -1;
    }
    return traceViewer.getFilteredMessageIndex(origIndex);
  }

  /**
   * Detaches the listener when the model is collected, so the viewer no longer calls into it.
   */
  @Override
  protected void finalize() throws Throwable {
    if (traceViewer != null) {
      traceViewer.removeListener(listener);
    }
  }
}

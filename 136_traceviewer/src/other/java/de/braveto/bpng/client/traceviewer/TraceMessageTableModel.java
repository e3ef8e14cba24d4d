/*
 * Backs a Swing table with trace messages read from a file through the native client. The
 * constructor registers a listener whose callback updates numMessages and refreshes the table. It
 * then starts a background worker that opens the file. Until the worker's done() sets initOk, the
 * table has one cell showing a status text. Afterwards it has two columns: a zero-padded row
 * number and the message text fetched from the client for each row.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

class TraceMessageTableModel extends AbstractTableModel {

    File tmtFile = null;
    boolean initOk = false;
    int initReturnCode = -1;
    int numMessages = 0;
    BPNGClientPrivateListener listener = null;

    private boolean hexView = false;

    private BpngClient bpngClient;

    public TraceMessageTableModel(BpngClient client, File tmtFile) {
        bpngClient = client;
        this.tmtFile = tmtFile;
        listener = new BPNGClientPrivateListener();
        listener.traceViewerUpdate = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerUpdateFunction() {

            @Override
            public void callback(final int numRows) {
                // The count update and the event are posted with invokeLater, so they run on the
                // event dispatch thread whatever thread calls the callback.
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        numMessages = numRows;
                        fireTableChanged(new TableModelEvent(TraceMessageTableModel.this));
                    }
                };

                SwingUtilities.invokeLater(runnable);
            }
        };
        bpngClient.addPrivateListener(listener);

        TraceModelSwingWorker sw = new TraceModelSwingWorker();
        sw.execute();
    }

    public boolean isInitialised() {
        return initOk;
    }

    @Override
    public int getRowCount() {
        if (initOk == false) {
            return 1;
        }
        return numMessages;
    }

    @Override
    public int getColumnCount() {
        if (initOk == false) {
            return 1;
        }
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (initOk == false) {
            // initReturnCode stays -1 until done() stores the worker's result, so -1 means the
            // file is still being read and -2 means an invalid file version.
            if (initReturnCode == -1) {
                return "Datei wird gelesen...";
            } else if (initReturnCode == -2) {
                return NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModel.invalidTMTVersion.text");
            } else {
                // Any other code is used as an ordinal into BPNGErrCode, so code 3 shows the name
                // of the fourth constant.
                return BpngClientLibInterface.BPNGErrCode.values()[initReturnCode].toString();
            }
        }

        if (columnIndex == 0) {
            // Zero-padded to eight digits, so row 42 shows as "00000042".
            return String.format("%08d", rowIndex);
        } else {
            if (rowIndex > numMessages) {
                return "";
            }
            // hexView is passed through so the client chooses the text format of the message.
            String msg = new String(bpngClient.getMessage(rowIndex, hexView));
            return msg;
        }
    }

    @Override
    public String getColumnName(int index) {
        if (initOk == false) {
            return "...";
        }

        if (index == 0) {
            return "#";
        } else if (index == 1) {
            return "Nachrichten";
        }
        return "";
    }

    void release() {
        try {
            if (bpngClient != null) {
                bpngClient.release();
            }
        } catch (Exception ex) {
            ErrorHandler.getDefault().handle(ex.getMessage(), ex);
        }
    }

    void setHexView(boolean selected) {
        hexView = selected;
    }

    int getOrigMessageIndex(int selectedRow) {
        // A negative row yields -1 without asking the client.
        if (selectedRow < 0) {
            return -1;
        }
        return bpngClient.getOrigMessageIndex(selectedRow);
    }

    int getFilteredMessageIndex(int origIndex) {
        if (origIndex < 0) {
            return -1;
        }
        return bpngClient.getFilteredMessageIndex(origIndex);
    }

    private class TraceModelSwingWorker extends SwingWorker<Integer, Object> {

        @Override
        protected Integer doInBackground() throws Exception {
            // The result is either the message count or the sentinel -1 or -2; on either sentinel
            // the count is reset to 0 so the table shows no message rows.
            numMessages = bpngClient.openTMTraceFile(tmtFile.getAbsolutePath());

            if (numMessages == -1) {
                numMessages = 0;
                // For -1 the client's last error code becomes the worker result, which getValueAt
                // later maps to an error name.
                return bpngClient.getLastError().code;
            } else if (numMessages == -2) {
                ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(TraceMessageTableModel.class, "TraceMessageTableModel.invalidTMTVersion.text"));
                numMessages = 0;
                return -2;
            }

            return 0;
        }

        @Override
        protected void done() {
            try {
                // If doInBackground threw, get() raises ExecutionException, initReturnCode keeps
                // -1 and the table goes on showing the reading text.
                initReturnCode = get();
                if (initReturnCode == 0) {
                    initOk = true;
                } else {
                    initOk = false;
                }
                // A structure change is needed because the column count and names switch from the
                // single status column to the two message columns.
                fireTableStructureChanged();
                fireTableChanged(new TableModelEvent(TraceMessageTableModel.this));
                super.done();
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}

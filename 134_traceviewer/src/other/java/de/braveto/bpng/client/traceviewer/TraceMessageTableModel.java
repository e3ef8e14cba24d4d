/*
 * Backs the trace message table with rows fetched one at a time from the native client for a TMT
 * file. Construction registers a listener and starts a background worker that opens the file;
 * until it finishes the table shows a single status cell, then it switches to two columns of row
 * number and message text. Filter changes push each filter's exclude flag to the client in another
 * worker, which refreshes the view and stores the new row count on the event thread; the client
 * can also push new row counts through the listener.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.openide.util.Exceptions;

/**
 * TracerViewer TableModel 
 */
class TraceMessageTableModel extends AbstractTableModel {

    File               tmtFile         = null;
    boolean            initOk          = false;
    /**
     * -1 while the file is still being opened; afterwards 0 on success or the client's error code.
     */
    int                initReturnCode  = -1;
    /**
     * Row count of the current filtered view; cleared when a filter update starts.
     */
    int                numMessages     = 0;
    BPNGClientPrivateListener listener = null;
    /**
     * Passed to each getMessage call, so it only affects rows fetched after it changes; setHexView
     * fires no table event itself.
     */
    private boolean    hexView         = false;
    private BpngClient bpngClient;


    public TraceMessageTableModel(BpngClient bpngClient, File tmtFile) {
        this.bpngClient = bpngClient;
        this.tmtFile = tmtFile;
        listener = new BPNGClientPrivateListener();
        listener.traceViewerUpdate = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerUpdateFunction() {

            // Called by the native client with the new row count; the update runs on the Swing
            // event thread.
            @Override
            public void callback(int rows) {
                Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        numMessages = rows;
                        fireTableChanged(new TableModelEvent(TraceMessageTableModel.this));
                    }
                };
                SwingUtilities.invokeLater(r);
            }
        };

        // The listener is registered before the open starts, so updates sent during opening reach
        // this model.
        bpngClient.addPrivateListener(listener);

        TraceModelSwingWorker sw = new TraceModelSwingWorker();
        sw.execute();

    }


    public boolean isInitialised() {
        return initOk;
    }


    @Override
    public int getRowCount() {

        // One placeholder row and column carry the status text until opening succeeds; an error
        // code leaves the table in this state.
        if (!initOk) {
            return 1;
        }
        return numMessages;
    }


    @Override
    public int getColumnCount() {
        if (!initOk) {
            return 1;
        }
        return 2;
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (!initOk) {
            if (initReturnCode == -1) {
                return "Datei wird gelesen...";
            } else {
                // The error code is used as an ordinal of BPNGErrCode, so code 3 shows the name of
                // the fourth constant.
                return BpngClientLibInterface.BPNGErrCode.values()[initReturnCode].toString();
            }
        }
        if (columnIndex == 0) {
            // Row number padded to eight digits, so row 42 shows 00000042.
            return String.format("%08d", rowIndex);
        }

        if (rowIndex > numMessages) {
            return "";
        }

        // The row index is a position in the filtered view, and every call goes to the native
        // client with no caching.
        String text = new String(bpngClient.getMessage(rowIndex, hexView));

        return text;
    }


    @Override
    public String getColumnName(int columnIndex) {
        if (!initOk) {
            return "...";
        }

        if (columnIndex == 0) {
            return "#";
        }
        if (columnIndex == 1) {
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
            // The exception message is passed as the context text for the error handler.
            ErrorHandler.getDefault().handle(ex.getMessage(), ex);
        }

    }


    public void updateFilter(ChannelFilter filter) {
        // The count is cleared before the worker refreshes, and the new count is only set and
        // announced in its done().
        numMessages = 0;
        TraceModelUpdateSW up = new TraceModelUpdateSW(filter);
        up.execute();
    }


    void updateFilters(ArrayList<ChannelFilter> filters) {
        numMessages = 0;
        TraceModelUpdateSW up = new TraceModelUpdateSW(filters);
        up.execute();
    }


    void setHexView(boolean flag) {
        hexView = flag;
    }


    /**
     * Maps a row of the filtered view to the message's position in the whole file; negative input
     * returns -1 without asking the client.
     */
    int getOrigMessageIndex(int filterIndex) {
        if (filterIndex < 0) {
            return -1;
        }
        return bpngClient.getOrigMessageIndex(filterIndex);
    }


    int getFilteredMessageIndex(int origIndex) {
        if (origIndex < 0) {
            return -1;
        }
        return bpngClient.getFilteredMessageIndex(origIndex);

    }

    /**
     * SwingWorker to open the TMTFile and preprocess Data
     *
     */
    private class TraceModelSwingWorker extends SwingWorker<Integer, Object> {

        @Override
        protected Integer doInBackground() throws Exception {
            // Returns the message count, or -1 on failure, in which case the client's last error
            // code becomes the worker's result.
            numMessages = bpngClient.openTMTraceFile(tmtFile.getAbsolutePath());

            if (numMessages == -1) {
                numMessages = 0;
                return bpngClient.getLastError().code;
            }

            return 0;
        }


        @Override
        protected void done() {
            try {
                initReturnCode = get();
                if (initReturnCode == 0) {
                    initOk = true;
                } else {
                    initOk = false;
                }
                // A structure change is fired because on success the column count moves from 1 to
                // 2.
                fireTableStructureChanged();
                fireTableChanged(new TableModelEvent(TraceMessageTableModel.this));
                super.done();
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            } catch (ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Update Trace Model SwingWorker 
     */
    private class TraceModelUpdateSW extends SwingWorker<Integer, Object> {

        private ChannelFilter filter = null;
        private ArrayList<ChannelFilter> filterList = null;


        public TraceModelUpdateSW(ChannelFilter filter) {
            this.filter = filter;
        }


        private TraceModelUpdateSW(ArrayList<ChannelFilter> filterList) {
            this.filterList = filterList;
        }


        @Override
        protected Integer doInBackground() throws Exception {

            // The single filter is sent first, then each filter of the list; refreshTraceViewer
            // then returns the new filtered row count.
            if (filter != null) {
                bpngClient.updateTVFilter(filter.sourceChannelId, filter.exclude);
            }

            for (int i = 0; filterList != null && i < filterList.size(); i++) {
                bpngClient.updateTVFilter(filterList.get(i).sourceChannelId, filterList.get(i).exclude);
            }

            return bpngClient.refreshTraceViewer();
        }


        @Override
        protected void done() {
            try {
                numMessages = get();

                // Fired from the event thread.
                fireTableChanged(new TableModelEvent(TraceMessageTableModel.this));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            } catch (ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}

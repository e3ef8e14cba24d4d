/*
 * Manages output tabs that show filtered log records. Each window name maps to one InputOutput
 * tab, and each tab maps to its log filters and to the handlers those filters installed on the
 * root logger. initLogOutput creates or reuses a tab and attaches one new handler per distinct
 * filter. closeLogTab and closeAllLogTabs close tabs and detach their handlers, so closed tabs
 * stop receiving records.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.ProgressOutputHandler;
import de.braveto.bpng.client.downloadconversion.CancelAction;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.windows.IOProvider;
import org.openide.windows.IOTab;
import org.openide.windows.InputOutput;

public class DownloadConversionLogOutput {
    private final HashMap<String, InputOutput> ioHashMap;
    private final HashMap<InputOutput, ArrayList<String>> logFilterHashMap = new HashMap<InputOutput, ArrayList<String>>();
    private final HashMap<InputOutput, ArrayList<Handler>> handlerHashMap = new HashMap<InputOutput, ArrayList<Handler>>();

    public DownloadConversionLogOutput() {
        ioHashMap = new HashMap<String, InputOutput>();
    }


    public InputOutput initLogOutput(final String logFilter, final String winName, final PropertyChangeListener listener, final String tooltip) {
        Logger logger = Logger.getLogger("");


        // A cancel action is built on every call, but only the call that creates the tab passes it
        // to getIO.
        CancelAction cancel = new CancelAction(winName);
        cancel.addCancelActionListener(listener);

        Action[] actions = {cancel};

        InputOutput existingIO;

        if (ioHashMap.containsKey(winName)) {
            existingIO = ioHashMap.get(winName);
            ArrayList<String> list = logFilterHashMap.get(existingIO);

            // A filter already shown in this tab only brings the tab to the front, so no second
            // handler writes the same records twice.
            if (list.contains(logFilter)) {
                existingIO.select();
                return existingIO;
            }
            list.add(logFilter);
        } else {
            // Creates the tab with the cancel action, then registers it in all three maps so later
            // calls for this window name reuse it.
            existingIO = IOProvider.getDefault().getIO(winName, actions);
            IOTab.setToolTipText(existingIO, tooltip);
            ioHashMap.put(winName, existingIO);
            ArrayList<String> list = new ArrayList<String>();
            list.add(logFilter);
            logFilterHashMap.put(existingIO, list);
            handlerHashMap.put(existingIO, new ArrayList<Handler>());
        }

        existingIO.select();
        ProgressOutputHandler progressOutputHandler = new ProgressOutputHandler(logFilter, existingIO, listener);
        // Handlers are removed from the root logger when their tab is closed.
        logger.addHandler(progressOutputHandler);
        // Recorded per tab so that removeHandlers detaches exactly the handlers this tab added.
        handlerHashMap.get(existingIO).add(progressOutputHandler);
        return existingIO;
    }


    public void bringToFront(final String winName) {
        if (ioHashMap.containsKey(winName)) {
            InputOutput existingIO = ioHashMap.get(winName);
            existingIO.select();
        }
    }


    public void closeLogTab(final String winName) {
        if (ioHashMap.containsKey(winName)) {
            InputOutput existingIO = ioHashMap.get(winName);
            existingIO.closeInputOutput();
            removeHandlers(existingIO);
            ioHashMap.remove(winName);
        }
    }


    void closeAllLogTabs() {
        // Entries are not removed during the iteration, since that would fail on the next step;
        // the map is cleared once after the loop.
        for (Map.Entry<String, InputOutput> entry : ioHashMap.entrySet()) {
            entry.getValue().closeInputOutput();
            removeHandlers(entry.getValue());
        }

        ioHashMap.clear();
    }

    private void removeHandlers(final InputOutput io) {
        // remove returns null for a tab with no handler list, and that case is skipped.
        ArrayList<Handler> handlers = handlerHashMap.remove(io);
        if (handlers != null) {
            for (Handler handler : handlers) {
                Logger.getLogger("").removeHandler(handler);
            }
        }
    }

}

/*
 * Manages named log output tabs, keeping for each window name its output tab, its cancel action
 * and a progress handler attached to the root logger. initLogOutput creates the tab on first use.
 * On a repeat call it selects the existing tab and returns early, since the name is still listed.
 * closeLogTab and closeAllLogTabs close tabs and detach their handlers so log records stop
 * reaching them.
 */
package de.braveto.bpng.client.bugreporter.gui;

import de.braveto.bpng.client.app.ui.ProgressOutputHandler;
import de.braveto.bpng.client.downloadconversion.CancelAction;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.xml.ws.Holder;

import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class BugReporterLogOutput {

    private final HashMap<String, InputOutput> ioHashMap = new HashMap<>();
    private final HashMap<InputOutput, ArrayList<String>> logFilterHashMap = new HashMap<>();
    private final HashMap<String, CancelAction> cancelHashMap = new HashMap<>();
    private final HashMap<String, ProgressOutputHandler> handlerHashMap = new HashMap<>();

    public BugReporterLogOutput() {
    }

    public InputOutput initLogOutput(final String winName, final PropertyChangeListener listener,
            final Holder<CancelAction> cancelAction) {

        final Logger logger = Logger.getLogger("");

        // A fresh, disabled cancel action is handed back through the holder on every call. It is
        // replaced by the stored one when the tab already exists.
        final CancelAction cancel = new CancelAction(winName);
        cancelAction.value = cancel;

        cancel.setEnabled(false);
        cancel.addCancelActionListener(listener);

        final Action actions[] = {cancel};

        // Start log tab select if already initialized
         
        InputOutput existingIO;
        if (ioHashMap.containsKey(winName)) {
            // already initialized
            existingIO = ioHashMap.get(winName);
            // Each tab's filter list holds its own window name, so a repeat call returns here. It
            // reuses the stored cancel action without adding another handler to the root logger.
            final ArrayList<String> list = logFilterHashMap.get(existingIO);
            if (list.contains(winName)) {
                cancelAction.value = cancelHashMap.get(winName);
                existingIO.select();
                return existingIO;
            }
        } else {
            // if it is not initialized already
            existingIO = IOProvider.getDefault().getIO(winName, actions);
            ioHashMap.put(winName, existingIO);
            cancelHashMap.put(winName, cancel);
            final ArrayList<String> list = new ArrayList<>();
            list.add(winName);
            logFilterHashMap.put(existingIO, list);
        }

        existingIO.select();

        // Attached to the root logger, the handler receives records from every logger that
        // propagates to the root. Storing it by name lets closeLogTab remove it later.
        final ProgressOutputHandler progressOutputHandler = new ProgressOutputHandler(winName,
                existingIO, listener);
        logger.addHandler(progressOutputHandler);
        handlerHashMap.put(winName, progressOutputHandler);
        
        return existingIO;
    }

    public void bringToFront(final String winName) {

        if (ioHashMap.containsKey(winName)) {
            final InputOutput existingIO = ioHashMap.get(winName);
            existingIO.select();
        }
    }

    public void closeLogTab(final String winName) {
        if (ioHashMap.containsKey(winName)) {
            final InputOutput existingIO = ioHashMap.get(winName);
            existingIO.closeInputOutput();
            // The filter map entry for the tab stays.
            ioHashMap.remove(winName);
            cancelHashMap.remove(winName);
            Logger.getLogger("").removeHandler(handlerHashMap.remove(winName));
        }
    }

    /**
     * Closes every tab and detaches every stored handler from the root logger. As in closeLogTab,
     * the filter map entries stay.
     */
    public void closeAllLogTabs() {
        for (Map.Entry<String, InputOutput> entry : ioHashMap.entrySet()) {
            entry.getValue().closeInputOutput();
        }
        ioHashMap.clear();
        cancelHashMap.clear();
        for (ProgressOutputHandler handler : handlerHashMap.values()) {
            Logger.getLogger("").removeHandler(handler);
        }
        handlerHashMap.clear();
    }
}

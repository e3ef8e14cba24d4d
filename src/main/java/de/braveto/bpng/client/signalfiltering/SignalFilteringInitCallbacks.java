package de.braveto.bpng.client.signalfiltering;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * Shows init and out-of-memory errors from the native client as dialogs over the given
 * TopComponent.
 */
class SignalFilteringInitCallbacks implements BpngClient.BpngClientInitCallbacks {
    
    private final TopComponent tc;
    /**
     * Chooses which message onInitError shows: the filter config one when true, the offline data
     * one when false.
     */
    final boolean usedForConfig;

    public SignalFilteringInitCallbacks(TopComponent tc, boolean config) {
        usedForConfig = config;
        this.tc = tc;
    }

    /**
     * MemoryException handler
     *
     * @param ex
     */
    @Override
    public void onMemoryException(BpngClientLibOutOfMemoryException ex) {
        // Text and title come from the exception itself.
        String msg = NbBundle.getMessage(BpngClientLibOutOfMemoryException.class, "BpngClientLibOutOfMemoryException.dialog.text");
        String title = NbBundle.getMessage(SignalFilteringInitCallbacks.class, "SignalFilteringTopComponent.errorTitle");
        showError(msg, title);
    }

    /**
     * BpngClientInitCallbacks implementation Do nothing because errors are
     * printed out in the onInitError function
     *
     * @param err
     */
    @Override
    public void onBPNGError(BpngClientLibInterface.BPNGError err) {

    }

    /**
     * BpngClientInitCallbacks implementation Print out info from init, if
     * opening a new file was unsuccessfull.
     *
     * @param lastError
     * @param deviceName unused
     */
    @Override
    public void onInitError(BpngClientLibInterface.BPNGError lastError, String deviceName) {
        // One error dialog per failed open; the error code and device name are not shown.
        String msg = usedForConfig ? 
                NbBundle.getMessage(SignalFilteringInitCallbacks.class, "SignalFilteringInitCallbacks.invalidFilterConfig") :
                NbBundle.getMessage(SignalFilteringInitCallbacks.class, "SignalFilteringInitCallbacks.invalidOfflineData");
        String title = NbBundle.getMessage(SignalFilteringInitCallbacks.class, "SignalFilteringTopComponent.errorTitle");
        showError(msg, title);
    }

    /**
     * The callbacks come from the worker threads that read the configs; the dialog is shown on
     * the EDT.
     */
    private void showError(final String msg, final String title) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                JOptionPane.showMessageDialog(tc, msg, title, JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    @Override
    public void onInitOnlineWarning(String warning) {
        //not used
    }

    @Override
    public void onNewClientAvailable(String ip) {
        //not used
    }
}

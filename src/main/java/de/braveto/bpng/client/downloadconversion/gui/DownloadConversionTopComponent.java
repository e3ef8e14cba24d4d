/*
 * Base window for a BpngClient's download or conversion view, connected either live to a device or
 * to an offline data folder. It titles itself from the device's unique id or the folder name. It
 * routes property-change events by name to private handlers that drive the time toolbar, memory
 * fill display, event refresh and initialisation outcome, with subclasses supplying the panels,
 * toolbars and hooks. Closing interrupts a pending initialisation, waits for transfers to finish
 * in the background and then releases the client. bpngClient and admin must be set before
 * initTitle, canClose or componentClosed run, since close paths dereference both without null
 * checks.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.TopComponentInitPanel;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.configmanager.CurrentTslLoggerList;
import de.braveto.bpng.client.configmanager.TslLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.downloadconversion.PrefChangeNotifier;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public abstract class DownloadConversionTopComponent extends TMTopComponent implements DownloadConversionTopComponentInterface {
    /**
     * Markers searched for in each ';'-separated token of TSL.txt lines; they are tested in the
     * order NAME, MBNR, IP, so a token containing more than one is read as the first match.
     */
    private static final String MBNR = "MbNr.:";
    private static final String IP = "IP:";
    private static final String NAME = "Name:";
    /**
     * Drives transfers, event refresh, time setting and memory fill level; canClose and
     * componentClosed use it unconditionally.
     */
    protected TransferAdmin admin = null;
    protected final Logger log;
    protected String title = "";
    protected ConnectionObserver connectionObserver = null;
    protected BpngClient bpngClient = null;
    protected String topComponentTitleAdding = "";
    protected boolean memFillLevelSupported = false;
    /**
     * Passed as the parameter of every log record written by this class.
     */
    protected ClientLogForwarder.ClientLogParameters clp = new ClientLogForwarder.ClientLogParameters("", "");
    /**
     * Detached from bpngClient once initialisation succeeds and again on close, where its status
     * message is also cleared.
     */
    protected final BPNGClientListener initStatusListener = new BPNGClientListener();
    protected final TopComponentInitPanel initPanel = new TopComponentInitPanel();
    protected final MemoryFillLevelPanel memoryFillLevelPanel = new MemoryFillLevelPanel();

    protected DownloadConversionTopComponent() {
        // Each instance gets its own logger, named from the concrete class plus its hash in hex,
        // e.g. "ConversionTopComponent_1f3a9c".
        log = Logger.getLogger(getClass().getSimpleName() +
                "_" + Integer.toHexString(hashCode()));
    }

    protected final void initTitle(String titleBundleKey, DeviceTimeToolbar deviceTimeToolbar) {
        // With no client, the title keeps its current value (initially "") and only setName runs.
        if (bpngClient != null) {
            if (bpngClient.isRemoteConnection()) {
                // The passed string is used directly as the title prefix, so "Download" for unit
                // id "A7" gives "Download (A7)".
                topComponentTitleAdding = " (" + unit.getUniqueId() + ")";
                title = titleBundleKey + topComponentTitleAdding;
                // The observer gets this component, the title prefix up to " (" and the unit id as
                // separate values, plus the client's logging parameter.
                connectionObserver = new ConnectionObserver(bpngClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED,
                        this, titleBundleKey + " (", unit.getUniqueId(), bpngClient.getLoggingParameter());
                deviceTimeToolbar.initDeviceTimeDisplayer(bpngClient.isTSLClient());
                // Lets events fired by the toolbar reach propertyChange below.
                deviceTimeToolbar.addPropertyChangeListener(this);
            } else {
                // Offline data: the tooltip shows the absolute path, and the last path element
                // names both the client and the title, e.g. ".../runs/run1" gives "Download
                // (run1)".
                File offlineData = new File(bpngClient.getOfflinePath());
                setToolTipText(offlineData.getAbsolutePath());

                bpngClient.setCurrentName(offlineData.getName());
                topComponentTitleAdding = " (" + offlineData.getName() + ")";
                title = titleBundleKey + topComponentTitleAdding;
            }
        }
        setName(title);
    }

    @Override
    public final int getPersistenceType() {
        // These windows are never saved with the window layout, so none is reopened on startup.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public final void componentOpened() {
    }

    @Override
    public final void componentClosed() {
        // The listener is detached and the subclass hook runs before anything waits, so no further
        // init status is delivered while closing.
        log.log(Level.INFO, "componentClosed entered", clp);
        bpngClient.removeListener(initStatusListener);
        componentCloseInternal();

        // Runs off the event thread: polls every 100 ms until neither a conversion nor a transfer
        // is in progress, and only then cleans up the observer, disconnects a remote logger and
        // releases the client.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                while (admin.isConversionInProgress() || admin.isInProgress()) {
                    Thread.sleep(100);
                }
                if (connectionObserver != null) {
                    connectionObserver.cleanup();
                }
                if (bpngClient.isRemoteConnection()) {
                    bpngClient.disconnectLogger();
                }
                log.log(Level.INFO, "Release BPNG Client", clp);

                bpngClient.release();
                return null;
            }
        };
        worker.execute();

        // These detachments run at once on the closing thread, before the worker has released the
        // client, so later events from admin, the client or preferences no longer reach this
        // component.
        admin.removePropertyChangeListener(this);
        admin.getLogOutputHandler().closeAllLogTabs();
        bpngClient.removePropertyChangeListener(this);
        initStatusListener.statusMessage = null;

        // Assumes a PrefChangeNotifier is registered in the default lookup.
        PrefChangeNotifier pcn = Lookup.getDefault().lookup(PrefChangeNotifier.class);
        pcn.getPropertyChangeSupport().removePropertyChangeListener(this);

        log.log(Level.INFO, "*** Top-Component closed ***", clp);
    }

    protected abstract void componentCloseInternal();

    protected void stopToolbar(DeviceTimeToolbar toolbar) {
        log.log(Level.INFO, "Stop time displayer thread", clp);
        // A null toolbar is accepted and skipped.
        if(toolbar != null) {
            toolbar.stopThread();
        }
    }

    @Override
    public boolean canClose() {
        // An unfinished initialisation is interrupted first, with admin's events muted, and the
        // caller blocks in 100 ms steps until the client reports initialised; there is no upper
        // bound, only an info log every 2.5 s.
        if (!bpngClient.isInitialised()) {
            try {
                admin.ignorePropertyChangeEvents();
                bpngClient.interruptInit();
                long start = System.currentTimeMillis();

                while (!bpngClient.isInitialised()) {
                    Thread.sleep(100);                
                    if ((System.currentTimeMillis() - start) > 2500) {
                        log.log(Level.INFO, "Waiting for client being initialised before closing TC", clp);
                        start = System.currentTimeMillis();
                    }
                }

                // The final decision always comes from the subclass once the client is
                // initialised.
                return canCloseDownloadOrConversion();
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            return canCloseDownloadOrConversion();
        }
        // Reached only when the wait is interrupted; closing is then allowed.
        return true;
    }

    protected abstract boolean canCloseDownloadOrConversion();

    /////////////////////////////////////////////////////////////////////////
    // For abstract persistence layer
    protected final void readPropertiesImpl(Properties properties) {
        String version = properties.getProperty("version");
    }

    protected final void writePropertiesImpl(Properties properties) {
        // Stored as the version of the saved window properties.
        String version = "1.0";
        properties.setProperty("version", version);
    }

    /////////////////////////////////////////////////////////////////////////
    // Implementation PropertyChangeListener
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Names not listed are ignored; both initialisation-failure names share one handler.
        switch (evt.getPropertyName()) {
            case "downloadInProgress":
                onProgressStatusUpdate(evt);
                break;
            case "rdbRefresh":
                onRefreshDataSelectionPanel(evt);
                break;
            case "BpngClientInitialisedFromAdmin":
                onBpngClientInitialised();
                break;
            case "TimeWasSet":
                onTimeWasSet();
                break;
            case "TimeWasSetRestart":
                // Only live connections have usable time buttons, so offline views skip this.
                if (bpngClient.isRemoteConnection()) {
                    getDeviceTimeToolbar().enableButtons(true);
                }
                break;
            case "totallyInitialised":
                onTotallyInitialised();
                break;
            case "bpngclientinitialisationerror":
                onInitialisationFailed(evt);
                break;
            case "BpngClientInitialisedFromAdminFailed":
                onInitialisationFailed(evt);
                break;
            case "setTime":
                onSetTime();
                break;
            case "refreshTime":
                onTimeRefresh();
                break;
        }
    }

    protected abstract void propertyChangeProgressInternal(boolean inProgress);

    protected abstract void propertyChangeTotallyInitialisedInternal();

    protected abstract JPanel getActivePanel();

    protected abstract DeviceTimeToolbar getDeviceTimeToolbar();

    protected abstract JToggleButton getShowMemoryUsageButton();

    protected abstract JToolBar getToolbar();

    protected abstract void switchVisiblePanel(JComponent panel, boolean visible);

    protected abstract JComponent getContentPanel();

    protected abstract void enableTopComponentsChildren(boolean enable);

    protected abstract void updateTimeSpanCtrl();

    // Reads the logger entries (name, board number, IP) from TSL.txt into the logger list of the lookup
    protected final static void initLoggerList(final BpngClient client, final Lookup lookup) throws FileNotFoundException {
        // Joins the temp dir and file name, adding "/" only when neither separator ends the path:
        // "C:\tmp" gives "C:\tmp/TSL.txt", "C:\tmp\" gives "C:\tmp\TSL.txt".
        String lookupPath = client.getTSLTmpDir();

        if (!lookupPath.endsWith("/") && !lookupPath.endsWith("\\")) {
            lookupPath = lookupPath + "/";
        }

        lookupPath = lookupPath + "TSL.txt";
        File tsl = new File(lookupPath);

        // The caller onBpngClientInitialised turns this into an error dialog and closes the
        // window.
        if (!tsl.exists()) {
            throw new FileNotFoundException(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.initTSL.fileNotFound.text"));
        }

        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(tsl));
            String line = br.readLine();

            while (line != null) {
                TslLoggerInfo tslLoggerInfo = new TslLoggerInfo();
                StringTokenizer tokenizer = new StringTokenizer(line, ";");

                while (tokenizer.hasMoreElements()) {
                    String info = tokenizer.nextToken();
                    if (info.contains(NAME)) {
                        info = info.substring(info.indexOf(":") + 1);
                        info = info.replace(";", "");
                        info = info.trim();
                        tslLoggerInfo.setCurrentName(info);
                    } else if (info.contains(MBNR)) {
                        info = info.substring(info.indexOf(":") + 1);
                        info = info.replace(";", "");
                        info = info.trim();
                        // A non-numeric board number throws NumberFormatException, caught below,
                        // which ends reading for all remaining lines while keeping entries already
                        // added.
                        tslLoggerInfo.setMbNr(Integer.valueOf(info));
                    } else if (info.contains(IP)) {
                        info = info.substring(info.indexOf(":") + 1);
                        info = info.replace(";", "");
                        info = info.trim();
                        tslLoggerInfo.setIpAddress(info);
                    }
                }

                // A line is added only when it yielded a non-empty IP and a board number other
                // than -1; the lookup's list must be a CurrentTslLoggerList for the cast.
                if (!tslLoggerInfo.getIpAddress().equals("") && tslLoggerInfo.getMbNr() != -1) {
                    ((CurrentTslLoggerList) lookup.lookup(CurrentTslLoggerListInterface.class)).add(tslLoggerInfo);
                }

                line = br.readLine();
            }

            br.close();
        } catch (IOException | NumberFormatException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private void onProgressStatusUpdate(final PropertyChangeEvent evt) {
        // The event's new value must be a non-null Boolean; true shows the wait cursor, false
        // restores the default.
        Boolean status = (Boolean) evt.getNewValue();
       
        setCursor(status ? new Cursor(Cursor.WAIT_CURSOR) : null);
        propertyChangeProgressInternal(status);
    }
    
    private void onRefreshDataSelectionPanel(PropertyChangeEvent evt) {
        // When the observer refuses to prepare the connection for this job, the active panel is
        // re-enabled and no refresh runs.
        if (connectionObserver != null && !connectionObserver.
                prepareConnectionForMiscellaneous(NbBundle.getMessage(ConversionTopComponent.class, 
                        "DownloadConversionTopComponent.cannotRefreshEvents.message"))) {
            getActivePanel().setEnabled(true);
            return;
        }
        
        // Device time, memory fill and events refresh off the event thread; the panel is
        // re-enabled both in finally and in done, and done also resets its cursor.
        SwingWorker<Boolean, Object> refreshSW = new SwingWorker<Boolean, Object>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                try {
                    getDeviceTimeToolbar().updateDeviceTimeDisplayer(bpngClient);
                    if (memFillLevelSupported) {
                        admin.updateMemoryFillLevel(memoryFillLevelPanel, getShowMemoryUsageButton());
                    }
                    return admin.refreshEvents();
                } finally {
                    getActivePanel().setEnabled(true);
                }
            }

            @Override
            protected void done() {
                getActivePanel().setEnabled(true);
                getActivePanel().setCursor(null);
            }
        };
        refreshSW.execute();
    }
    
    private void onBpngClientInitialised() {
        // Init status is no longer needed once the client is up.
        bpngClient.removeListener(initStatusListener);
        
        // A TSL client needs its logger list; if TSL.txt is missing, the user sees the error and
        // the window closes once the UI is ready.
        if (bpngClient.isTSLClient()) {
            try {
                initLoggerList(bpngClient, admin.getLookup());
            } catch (FileNotFoundException ex) {
                Dialoger.error(ex.getMessage());
                WindowManager.getDefault().invokeWhenUIReady(() -> {
                    close();
                });
            }
        }

        if (bpngClient.isRemoteConnection()) {
            getDeviceTimeToolbar().updateDeviceTimeDisplayer(bpngClient);
            // The button is shown only if admin reports memory fill support for this device; the
            // flag also gates updates in later refreshes.
            memFillLevelSupported = admin.initMemoryFillLevel(getShowMemoryUsageButton(), memoryFillLevelPanel);
            if (memFillLevelSupported) {
                admin.updateMemoryFillLevel(memoryFillLevelPanel, getShowMemoryUsageButton());
            } else {
                getShowMemoryUsageButton().setEnabled(false);
                getShowMemoryUsageButton().setVisible(false);
            }
        } else {
            // Offline data has no device clock or memory, so the time toolbar, main toolbar and
            // memory button are hidden.
            getDeviceTimeToolbar().setEnabled(false);
            getDeviceTimeToolbar().setVisible(false);
            getToolbar().setVisible(false);
            getShowMemoryUsageButton().setVisible(false);
        }
    }

    private void onTimeWasSet() {
        // Completes a time change started in onSetTime: the display and events are refreshed, then
        // the buttons disabled there are re-enabled.
        if (bpngClient.isRemoteConnection()) {
            getDeviceTimeToolbar().updateDeviceTimeDisplayer(bpngClient);
            admin.refreshEvents();
            getDeviceTimeToolbar().enableButtons(true);
        }
    }

    private void onTotallyInitialised() {
        // Posted to the event thread because the event may arrive from a worker; cursors are reset
        // and children enabled before the content panel is shown and the subclass hook runs.
        SwingUtilities.invokeLater(() -> {
            setCursor(null);

            getActivePanel().setCursor(null);

            enableTopComponentsChildren(true);

            switchVisiblePanel(getContentPanel(), true);
            
            updateTimeSpanCtrl();

            propertyChangeTotallyInitialisedInternal();
        });
    }

    private void onInitialisationFailed(PropertyChangeEvent evt) {
        BpngClientLibInterface.BPNGError err = null;
        Object newVal = evt.getNewValue();

        // Values that are not a BPNGError are ignored, leaving the window as it is.
        if (newVal != null && newVal instanceof BpngClientLibInterface.BPNGError) {
            err = (BpngClientLibInterface.BPNGError) newVal;
        }

        if (err == null) {
            return;
        }
        
        // Invalid TSL cascading is left to the subclass; every other error closes the window.
        if(err.code == BpngClientLibInterface.BPNGErrCode.BPNG_INVALID_TSL_CASCDING.id) {
            onBpngInitializationFailedWithInvalidTSLCascading(err);
        } else {
            closeTopComponentOnError(err);
        }
    }

    private void onSetTime() {
        // The time buttons stay disabled until a "TimeWasSet" or "TimeWasSetRestart" event
        // re-enables them.
        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        getDeviceTimeToolbar().enableButtons(false);
        admin.setDateAndTime(this);
    }
    
    protected abstract void onBpngInitializationFailedWithInvalidTSLCascading(BpngClientLibInterface.BPNGError err);

    private void onTimeRefresh() {
        // Offline views have no device time, so nothing is refreshed; the buttons are disabled
        // only while the display updates.
        if (bpngClient.isRemoteConnection()) {
            if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
                return;
            }
            getDeviceTimeToolbar().enableButtons(false);
            getDeviceTimeToolbar().updateDeviceTimeDisplayer(bpngClient);
            getDeviceTimeToolbar().enableButtons(true);
        }
    }
    
    public void closeTopComponentOnError(final BpngClientLibInterface.BPNGError err) {
        // A user cancel closes the window without an error report; other errors name the unit id,
        // or the offline folder name, in a critical message.
        if (err.code != BpngClientLibInterface.BPNGErrCode.BPNG_USER_CANCELLED.id) {
            String name = bpngClient.isRemoteConnection() ? unit.getUniqueId() : new File(bpngClient.getOfflinePath()).getName();
            ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(
                    NbBundle.getMessage(BpngClient.class, "BpngClient.initialization.failed.text1")
                    + name + NbBundle.getMessage(BpngClient.class, "BpngClient.failed.append.text"),
                    err));
        }
        
        // The cursor is reset and children disabled before closing, which is deferred until the
        // window system UI is ready.
        setCursor(null);
        
        enableTopComponentsChildren(false);

        WindowManager.getDefault().invokeWhenUIReady(() -> {
            close();
        });
    }
}

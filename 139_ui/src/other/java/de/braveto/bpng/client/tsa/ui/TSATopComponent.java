/*
 * Hosts a window that drives TSA package operations on logger devices through one BpngClient:
 * fetching the package, reading the last log output, compiling chosen zip archives, and starting
 * or stopping the package. The static get method reuses an open window for a unit or builds a
 * client and a new window, which connects the logger in the background. Each button handler checks
 * the connection, logs the request and runs the client call in a SwingWorker whose done method
 * parses the reply into timestamped output lines. The running flag, set by run and stop, decides
 * which buttons enableTSAButtons turns on.
 */
package de.braveto.bpng.client.tsa.ui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Persisted window tied to one LoggerUnit; instances are obtained through get rather than
 * constructed directly.
 */
@TopComponent.Description(preferredID = "TSATopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class TSATopComponent extends TMTopComponent {

    /**
     * Separates a device key from its payload, both in the compile request built here
     * ("key|path;") and in each entry of the replies parsed in done.
     */
    public static final String TSL_DELIMITER = "|";
    /**
     * Only used by firePropertyResetCursor in this class.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private BpngClient bpngClient;
    /**
     * Runs the logger connect and the disconnect/release workers off the event thread; SwingWorker
     * is a Runnable, so posting it runs doInBackground here while done still runs on the event
     * thread.
     */
    private final RequestProcessor requestProcessor = new RequestProcessor(TSATopComponent.class);
    /**
     * Non-null for windows made by the two-argument constructor; every handler skips the
     * connection check when it is null.
     */
    private ConnectionObserver connectionObserver;
    /**
     * Tab name: the localized title plus topComponentTitleAdding.
     */
    private String title;
    /**
     * Suffix " (id)" built from the unit's unique id; with id U1 it is " (U1)" and is appended to
     * the tab title and passed into every progress message.
     */
    private String topComponentTitleAdding;
    /**
     * True after a run attempt and false after a stop attempt; enableTSAButtons reads it to keep
     * compile and run disabled while the package runs and stop disabled otherwise.
     */
    private boolean running;
    /**
     * Preferences key holding the path of the last selected compile archive, used as the next file
     * chooser's start location.
     */
    private static final String LAST_USED_FOLDER = "LAST_USED_FOLDER";

    /**
     * Shared by log and initBpngClient; both call it from done methods, which run on the event
     * thread.
     */
    private static final DateFormat LOG_TIMESTAMP_FORMAT = new SimpleDateFormat("[yyyy-MM-dd][HH:mm:ss]");
    /**
     * Tag for log lines that concern the whole request rather than one device key.
     */
    private static final String LOG_IDENTIFIER_ALL = "ALL";

    private TSATopComponent() { }

    /**
     * The fields must be set before the ConnectionObserver is created, and initComponents must run
     * before the toolbar calls, because deviceTimeToolbar is only created there. The TSA buttons
     * start disabled from initComponents and are enabled only after initBpngClient connects
     * successfully.
     */
    private TSATopComponent(BpngClient bpngClient, LoggerUnit unit) {
        this();

        this.unit = unit;
        topComponentTitleAdding = " (" + unit.getUniqueId() + ")";
        this.bpngClient = bpngClient;
        this.title = NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.tab.title") + topComponentTitleAdding;

        // The observer gets the bare title prefix and the unique id separately, plus the log
        // parameters tagged with "TSA" and this window's id key.
        connectionObserver = new ConnectionObserver(this.bpngClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this,
                NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.tab.title") + " (",
                unit.getUniqueId(),
                new ClientLogForwarder.ClientLogParameters("TSA", getIdKey()));

        initComponents();
        setName(title);
        setIcon(ImageGetter.getImage("tsa16x16.png"));
        deviceTimeToolbar.enableButtons(false);
        deviceTimeToolbar.initDeviceTimeDisplayer(this.bpngClient.isTSLClient());
        deviceTimeToolbar.addPropertyChangeListener(this);
        // running starts false, so once the connection succeeds compile and run are enabled and
        // stop is not.
        deviceTimeToolbar.showSetTime(false);
        running = false;
        // Must come last: its done method updates the toolbar and output area that the preceding
        // steps create and configure.
        initBpngClient();
    }

    /**
     * Scans opened windows for a TSATopComponent whose id key equals the unit's Mbnr and returns
     * it after firing the cursor reset. Otherwise it creates a BpngClient for the unit's IP and
     * number, opens a new window and returns it. Returns null if the client library reports out of
     * memory, after showing its dialog, so callers must handle null.
     */
    static TSATopComponent get(final LoggerUnit unit) {

        TSATopComponent foundInstance = null;
        final Set<TopComponent> opened = TopComponent.getRegistry().getOpened();
        for (final TopComponent tc : opened) {
            if (!(tc instanceof TSATopComponent)) {
                continue;
            }
            final String id = ((TSATopComponent) tc).getIdKey();
            if (id.equals(unit.getMbnr())) {
                foundInstance = (TSATopComponent) tc;
                break;
            }
        }
        if (null == foundInstance) {
            final BpngClient bpngClient;
            try {
                bpngClient = new BpngClient(unit.getIP(), true, unit.getNum(), "TSA", unit.getIP());
            } catch (final BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            bpngClient.setLogClassifier("TSA", unit.getIP());
            foundInstance = new TSATopComponent(bpngClient, unit);
            foundInstance.open();
        } else {
            foundInstance.firePropertyResetCursor();
        }
        return foundInstance;
    }

    /**
     * Disables all TSA buttons and the toolbar buttons while a progress indication is active.
     */
    @Override
    protected void startProgressInternal() {
        enableTSAButtons(false);
    }

    /**
     * Re-enables the buttons, still honoring the running flag for compile, run and stop.
     */
    @Override
    protected void stopProgressInternal() {
        enableTSAButtons(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        deviceTimeToolbar = new DeviceTimeToolbar();
        clearOutputButton = new javax.swing.JButton();
        getTsaPackageButton = new javax.swing.JButton();
        logoutputButton = new javax.swing.JButton();
        compileButton = new javax.swing.JButton();
        runButton = new javax.swing.JButton();
        stopButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        output = new javax.swing.JTextArea();

        // Bottom-only matte border in the look-and-feel separator color divides the toolbar from
        // the output area.
        deviceTimeToolbar.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("Separator.foreground")));
        deviceTimeToolbar.setMinimumSize(new java.awt.Dimension(475, 26));
        deviceTimeToolbar.setPreferredSize(new java.awt.Dimension(475, 26));

        org.openide.awt.Mnemonics.setLocalizedText(clearOutputButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.clearOutputButton.text")); // NOI18N
        clearOutputButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearOutputButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(getTsaPackageButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.getTsaPackageButton.text")); // NOI18N
        // This and the next four buttons stay disabled until the logger connection succeeds; clear
        // output is always usable.
        getTsaPackageButton.setEnabled(false);
        getTsaPackageButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                getTsaPackageButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(logoutputButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.logoutputButton.text")); // NOI18N
        logoutputButton.setEnabled(false);
        logoutputButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutputButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(compileButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.compileButton.text")); // NOI18N
        compileButton.setEnabled(false);
        compileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                compileButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(runButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.runButton.text")); // NOI18N
        runButton.setEnabled(false);
        runButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                runButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(stopButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.stopButton.text")); // NOI18N
        stopButton.setEnabled(false);
        stopButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stopButtonActionPerformed(evt);
            }
        });

        output.setEditable(false);
        output.setColumns(20);
        output.setRows(5);
        jScrollPane1.setViewportView(output);

        // Horizontal layout: toolbar on top spanning the width, buttons in one trailing row with
        // clear output pushed left, and the output scroll pane filling the rest vertically.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.DEFAULT_SIZE, 1136, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(clearOutputButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(getTsaPackageButton)
                .addGap(287, 287, 287)
                .addComponent(logoutputButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(compileButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(runButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stopButton)
                .addContainerGap())
            .addComponent(jScrollPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(clearOutputButton)
                    .addComponent(getTsaPackageButton)
                    .addComponent(runButton)
                    .addComponent(compileButton)
                    .addComponent(logoutputButton)
                    .addComponent(stopButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only clears the visible log; nothing on the device is affected.
     */
    private void clearOutputButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearOutputButtonActionPerformed

        output.setText("");
    }//GEN-LAST:event_clearOutputButtonActionPerformed

    private void getTsaPackageButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_getTsaPackageButtonActionPerformed

        // A false answer from the observer aborts before anything is logged or sent.
        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(LOG_IDENTIFIER_ALL, "request GETTSAPACKAGE ...");

        // The client call blocks, so it runs in doInBackground; done then runs on the event
        // thread, where output may be updated.
        final SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {

                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.getTsaPackage.progress.text", topComponentTitleAdding), true);
                return bpngClient.getTSAPackage();
            }

            @Override
            protected void done() {

                final String ret;
                try {
                    ret = get();
                    // A single not-connected sentinel covers the whole request; otherwise the
                    // reply is a ";"-separated list of "key|message" entries.
                    if (ret.equals("GTP_NOT_CONNECTED")) {
                        log(LOG_IDENTIFIER_ALL, "GETTSAPACKAGE returned: not connected");
                    } else {
                        // Example: "A|GTP_GET_FAIL;B|done" logs a failure under A's name and a
                        // download line under B's; entries without "|", such as an empty trailing
                        // piece, are skipped.
                        final String[] split = ret.split(";");
                        for (String string : split) {
                            if (string.contains(TSL_DELIMITER)) {
                                // The text before the first delimiter is resolved to a display
                                // name through NetworkAdmin; the rest is the per-device message.
                                String key = NetworkAdmin.getInstance().getNameForIp(string.substring(0, string.indexOf(TSL_DELIMITER)));
                                String message = string.substring(string.indexOf(TSL_DELIMITER) + 1);
                                switch (message) {
                                    case "GTP_GET_FAIL":
                                        log(key, "GETTSAPACKAGE returned: command execution failed");
                                        break;
                                    default:
                                        log(key, "GETTSAPACKAGE returned: downloaded tsa package to " + ret);
                                        break;
                                }
                            }
                        }
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    // Runs on success and on failure, so the buttons are re-enabled even if get
                    // throws.
                    TSATopComponent.this.stopProgress(true);
                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_getTsaPackageButtonActionPerformed

    private void logoutputButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logoutputButtonActionPerformed

        // Same connection gate as the other handlers.
        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(LOG_IDENTIFIER_ALL, "request LOGOUTPUT ...");

        final SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {

                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.logoutput.progress.text", topComponentTitleAdding), true);
                return bpngClient.getLastTSALogOutput();
            }

            @Override
            protected void done() {

                final String ret;
                try {
                    ret = get();
                    // Same reply format as the package request, with GLTLO_NOT_CONNECTED for the
                    // whole request and GLTLO_FAILED per device.
                    if (ret.equals("GLTLO_NOT_CONNECTED")) {
                        log(LOG_IDENTIFIER_ALL, "LOGOUTPUT returned: not connected");
                    } else {
                        final String[] split = ret.split(";");
                        for (String string : split) {
                            if (string.contains(TSL_DELIMITER)) {
                                String key = NetworkAdmin.getInstance().getNameForIp(string.substring(0, string.indexOf(TSL_DELIMITER)));
                                String message = string.substring(string.indexOf(TSL_DELIMITER) + 1);
                                switch (message) {
                                    case "GLTLO_FAILED":
                                        log(key, "LOGOUTPUT returned: command execution failed");
                                        break;
                                    default:
                                        log(key, "LOGOUTPUT:\n" + ret);
                                        break;
                                }
                            }
                        }
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    TSATopComponent.this.stopProgress(true);
                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_logoutputButtonActionPerformed

    /**
     * Before any background work, asks on the event thread for one zip archive per device key and
     * logs each archive's files. Cancelling any chooser aborts the whole compile, so nothing is
     * sent unless every device has an archive.
     */
    private void compileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_compileButtonActionPerformed

        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(LOG_IDENTIFIER_ALL, "request COMPILE ...");
        // Collects "key|absolutePath;" per device; with keys A and B this becomes
        // "A|/p/a.zip;B|/p/b.zip;".
        final StringBuilder cmdString = new StringBuilder();

        // The client key lists the target devices separated by ";", one chooser dialog per entry
        // in that order.
        final String[] split = bpngClient.getKey().split(";");
        String key;
        for (String ip : split) {
            key = NetworkAdmin.getInstance().getNameForIp(ip);

            JFileChooser finder = new JFileChooser(NbPreferences.forModule(TSATopComponent.class).get(LAST_USED_FOLDER, ""));
            finder.setDialogTitle("Select TSA Package for Device " + key);
            // A null description lets the filter build its own from the "zip" extension.
            final FileNameExtensionFilter filter = new FileNameExtensionFilter(null, "zip");
            finder.setFileFilter(filter);
            int retVal = finder.showOpenDialog(WindowManager.getDefault().getMainWindow());
            if (retVal != JFileChooser.APPROVE_OPTION) {
                log(LOG_IDENTIFIER_ALL, "COMPILE aborted");
                return;
            }
            File result = finder.getSelectedFile();
            cmdString.append(ip).append(TSL_DELIMITER).append(result.getAbsolutePath()).append(";");
            // Saved even if a later device's dialog is cancelled.
            NbPreferences.forModule(TSATopComponent.class).put(LAST_USED_FOLDER, result.getPath());
            log(key, "COMPILE: chose " + result.getAbsolutePath());

            // The archive is unpacked to a temporary location only to show its contents in the
            // log; the request itself carries the original path.
            final File temp = ZipFileHandler.unZiptoTemp(result.getAbsolutePath());
            log(key, "COMPILE: content of archive:");
            for (File f : temp.listFiles()) {
                log(key, "COMPILE: source file " + f.getName());
                try {
                    // Each file is read whole and decoded with the platform default charset.
                    log(key, "\n" + new String(Files.readAllBytes(f.toPath())));
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        // These lines are logged before the worker starts, so they appear even if the background
        // call fails.
        log(LOG_IDENTIFIER_ALL, "COMPILE: send to logger and compile, this will take several time please wait for output");
        log(LOG_IDENTIFIER_ALL, "COMPILE: compiling...");

        final SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {

                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.compile.progress.text", topComponentTitleAdding), true);
                // cmdString is complete and no longer changed once the loop ends, so the worker
                // only reads it.
                return bpngClient.compileTSAPackage(cmdString.toString());
            }

            @Override
            protected void done() {

                final String ret;
                try {
                    ret = get();
                    // Two per-device failure codes separate a failed send from a failed compile
                    // command; any other message counts as a compile log.
                    if (ret.equals("CTP_NOT_CONNECTED")) {
                        log(LOG_IDENTIFIER_ALL, "COMPILE returned: not connected");
                    } else {
                        final String[] split = ret.split(";");
                        for (String string : split) {
                            if (string.contains(TSL_DELIMITER)) {
                                String key = NetworkAdmin.getInstance().getNameForIp(string.substring(0, string.indexOf(TSL_DELIMITER)));
                                String message = string.substring(string.indexOf(TSL_DELIMITER) + 1);
                                switch (message) {
                                    case "CTP_SEND_FAIL":
                                        log(key, "COMPILE returned: send package failed");
                                        break;
                                    case "CTP_COMPILE_FAIL":
                                        log(key, "COMPILE returned: send compile command failed");
                                        break;
                                    default:
                                        log(key, "COMPILE LOG:\n" + ret);
                                        break;
                                }
                            }
                        }
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    TSATopComponent.this.stopProgress(true);
                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_compileButtonActionPerformed

    private void runButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runButtonActionPerformed

        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(LOG_IDENTIFIER_ALL, "request RUN ...");

        // Boolean reply: true logs a start, false a failed command.
        final SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {

                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.run.progress.text", topComponentTitleAdding), true);
                return bpngClient.startStopTSAPackage(true);
            }

            @Override
            protected void done() {

                final Boolean ret;
                try {
                    ret = get();
                    if (ret) {
                        log(LOG_IDENTIFIER_ALL, "RUN : started");
                    } else {
                        log(LOG_IDENTIFIER_ALL, "RUN : command execution failed");
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    // The flag is set whatever the result, and enableTSAButtons uses it for the
                    // compile, run and stop buttons.
                    TSATopComponent.this.running = true;
                    TSATopComponent.this.stopProgress(true);
                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_runButtonActionPerformed

    private void stopButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stopButtonActionPerformed

        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(LOG_IDENTIFIER_ALL, "request STOP ...");
        // Mirror of the run handler with false passed to startStopTSAPackage.
        final SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {

                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.stop.progress.text", topComponentTitleAdding), true);
                return bpngClient.startStopTSAPackage(false);
            }

            @Override
            protected void done() {

                final Boolean ret;
                try {
                    ret = get();
                    if (ret) {
                        log(LOG_IDENTIFIER_ALL, "STOP : stopped");
                    } else {
                        log(LOG_IDENTIFIER_ALL, "STOP : command execution failed");
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {

                    // Cleared whatever the result, which enables compile and run again and
                    // disables stop.
                    TSATopComponent.this.running = false;
                    TSATopComponent.this.stopProgress(true);
                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_stopButtonActionPerformed

    @Override
    public void componentOpened() {
    }

    /**
     * Disconnect and release run in that order on the request processor thread so closing does not
     * block the event thread; the toolbar thread is stopped right away.
     */
    @Override
    public void componentClosed() {

        final SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                bpngClient.disconnectLogger();
                bpngClient.release();
                return true;
            }
        };
        requestProcessor.post(worker);
        // Guarded because the toolbar exists only after initComponents.
        if (deviceTimeToolbar != null) {
            deviceTimeToolbar.stopThread();
        }
    }

    /**
     * Stores only a fixed version marker; no window state is persisted.
     */
    void writeProperties(final java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(final java.util.Properties p) {
        p.getProperty("version");
    }

    /* Notifies listeners to reset the cursor */
    private void firePropertyResetCursor() {
        this.pcs.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
    }

    /**
     * Connects the logger on the request processor thread; done reports failure in the log and
     * returns with the buttons still disabled.
     */
    private void initBpngClient() {
        final SwingWorker<Boolean, Void> initBpngClientSW = new SwingWorker<Boolean, Void>() {

            @Override
            protected Boolean doInBackground() throws Exception {

                bpngClient.connectLogger();
                return true;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                    log(LOG_IDENTIFIER_ALL, "CONNECT failed");
                    return;
                }
                // Init the text for time in the deviceTimeToolbar
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                deviceTimeToolbar.enableButtons(true);
                enableTSAButtons(true);
                // Uses the same SimpleDateFormat as log; both run on the event thread.
                final StringBuilder builder = new StringBuilder(LOG_TIMESTAMP_FORMAT.format(new Date()));
                builder.append(' ').append('[').append(LOG_IDENTIFIER_ALL).append(']').append(' ').append("CONNECTED - READY FOR INPUT");
                // Replaces any text already in the output area with a single ready line, unlike
                // log, which appends.
                output.setText(builder.toString());
            }
        };
        this.requestProcessor.post(initBpngClientSW);
    }

    /**
     * Receives events from deviceTimeToolbar, which registers this window in the constructor; only
     * "refreshTime" is handled.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
            case "refreshTime":
                // If the connection check fails the displayed time is left as is.
                if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
                    return;
                }
                // Toolbar buttons are disabled during the update and re-enabled after it.
                deviceTimeToolbar.enableButtons(false);
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                deviceTimeToolbar.enableButtons(true);
                break;
            default:
                break;
        }
    }

    /**
     * Appends one line of the form "[date][time] [tsaID] what" after a newline; the whole area
     * text is read and rewritten on each call, so cost grows with the output length. Must be
     * called on the event thread.
     */
    private void log(final String tsaID, String what)
    {
        final StringBuilder builder = new StringBuilder(output.getText());
        builder.append('\n').append(LOG_TIMESTAMP_FORMAT.format(new Date())).append(' ')
                .append('[').append(tsaID).append(']').append(' ')
                .append(what);
        output.setText(builder.toString());
    }

    /**
     * Clear output is not touched and stays enabled. With enable true and running true, compile
     * and run are disabled and stop is enabled; with enable false all TSA buttons are disabled.
     */
    private void enableTSAButtons(final boolean enable)
    {
        getTsaPackageButton.setEnabled(enable);
        logoutputButton.setEnabled(enable);
        compileButton.setEnabled(enable && !running);
        runButton.setEnabled(enable && !running);
        deviceTimeToolbar.enableButtons(enable);
        stopButton.setEnabled(enable && running);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton clearOutputButton;
    private javax.swing.JButton compileButton;
    private DeviceTimeToolbar deviceTimeToolbar;
    private javax.swing.JButton getTsaPackageButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton logoutputButton;
    private javax.swing.JTextArea output;
    private javax.swing.JButton runButton;
    private javax.swing.JButton stopButton;
    // End of variables declaration//GEN-END:variables
}

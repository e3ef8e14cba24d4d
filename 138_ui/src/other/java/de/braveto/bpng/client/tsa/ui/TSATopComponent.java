/*
 * A NetBeans window that runs TSA package commands on a logger unit: it fetches the package, shows
 * the last TSA log output, uploads and compiles chosen zip archives, and starts or stops the
 * package. get() reuses an open window whose id key matches the unit's Mbnr; otherwise it builds a
 * BpngClient and a new window. That window's constructor connects the client off the event thread
 * and enables the buttons only once the connection succeeds. Each button first asks the
 * ConnectionObserver to prepare the connection, then runs one BpngClient call in a SwingWorker
 * whose done() parses the reply and appends timestamped lines to the output area. The running
 * flag, set by run and stop, decides which of compile, run and stop enableTSAButtons allows, and
 * closing the window disconnects and releases the client.
 */
package de.braveto.bpng.client.tsa.ui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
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
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

@TopComponent.Description(
        preferredID = "TSATopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class TSATopComponent extends TMTopComponent {

    /**
     * Separates a device id from a path or status inside each ';'-separated entry, both in the
     * compile command built here and in the replies parsed. An example entry is
     * "12345|C:\pkg.zip;". It is only used with indexOf and substring, never as a regex, so the
     * '|' needs no escaping.
     */
    public final static String TSL_DELIMITER = "|";
    /**
     * Only firePropertyResetCursor fires events through this support object.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Set once by the constructor and shared by every worker; componentClosed disconnects and
     * releases it.
     */
    private BpngClient bpngClient;
    /**
     * Runs the connect worker from initBpngClient and the disconnect worker from componentClosed,
     * instead of SwingWorker.execute().
     */
    private final RequestProcessor requestProcessor = new RequestProcessor(TSATopComponent.class);
    /**
     * Handlers treat null as "no check" and proceed; a non-null observer returning false from
     * prepareConnectionForMiscellaneous aborts the action.
     */
    private ConnectionObserver connectionObserver;

    private String title;
    /**
     * Suffix " (uniqueId)", for example " (L7)" for unique id "L7"; appended to the tab title and
     * passed to every progress message.
     */
    private String topComponentTitleAdding;
    /**
     * True after a run request finishes and false after a stop request finishes; enableTSAButtons
     * reads it to choose between compile/run and stop.
     */
    private boolean running;
    /**
     * Preferences key under which compile stores the last chosen archive path, used as the start
     * location of the next file chooser.
     */
    private static final String LAST_USED_FOLDER = "LAST_USED_FOLDER";
    /**
     * Gives two bracketed groups, date then time. SimpleDateFormat is not thread-safe, and every
     * use in this class is on the event thread (action handlers and done()).
     */
    private static final DateFormat LOG_TIMESTAMP_FORMAT = new SimpleDateFormat("[yyyy-MM-dd][HH:mm:ss]");
    /**
     * Bracketed id for output lines that are not tied to one device.
     */
    private final static String LOG_IDENTIFIER_ALL = "ALL";

    /**
     * Leaves every field unset; only the two-argument constructor calls it here.
     */
    private TSATopComponent() {
        
    }

    /**
     * The order matters: the fields must be set before ConnectionObserver is built, initComponents
     * must run before deviceTimeToolbar is touched, and initBpngClient comes last because its
     * done() enables buttons that must already exist.
     */
    private TSATopComponent(BpngClient bpngClient, LoggerUnit unit) {
        this();      
        // unit is inherited from TMTopComponent, not declared in this class.
        this.unit = unit;
        this.topComponentTitleAdding = " (" + this.unit.getUniqueId() + ")";
        this.bpngClient = bpngClient;
        title = NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.tab.title") + topComponentTitleAdding;
        // The observer gets the client, the DEVICE_CONNECTED status to require, this window, the
        // title prefix with the unique id, and log parameters tagged "TSA" with this window's id
        // key.
        this.connectionObserver = new ConnectionObserver(this.bpngClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.tab.title") + " (", unit.getUniqueId(), new ClientLogForwarder.ClientLogParameters("TSA", getIdKey()));
        initComponents();
        setName(title);
        setIcon(ImageGetter.getImage("tsa16x16.png"));
        // The toolbar stays inert until the connect worker succeeds. Registering this window as
        // listener routes "refreshTime" events to propertyChange.
        deviceTimeToolbar.enableButtons(false);
        deviceTimeToolbar.initDeviceTimeDisplayer(this.bpngClient.isTSLClient());
        deviceTimeToolbar.addPropertyChangeListener(this);
        deviceTimeToolbar.showSetTime(false);
        this.running = false;
        initBpngClient();
        
    }

    /**
     * find or create a TSA top component for the given logger unit
     */
    static TSATopComponent get(LoggerUnit unit) {
        // Scans only opened windows. The first TSATopComponent whose getIdKey() equals
        // unit.getMbnr() is reused, so no new client is made for it.
        TSATopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof TSATopComponent)) {
                continue;

            }
            String id = ((TSATopComponent) tc).getIdKey();
            if (id.equals(unit.getMbnr())) {
                matchingInstance = (TSATopComponent) tc;
                break;
            }
        }
        
        if (matchingInstance == null) {

            BpngClient bpngClient;
            try {
                // If the native library runs out of memory, a dialog is shown and null is
                // returned; TSAOpenAction then reports failure.
                bpngClient = new BpngClient(unit, true, "TSA", unit.getIP());
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            bpngClient.setLogClassifier("TSA", unit.getIP());
            matchingInstance = new TSATopComponent(bpngClient, unit);
            // Opened here, so the caller only needs to activate it.
            matchingInstance.open();
        } else {
            // A reused window only gets a CURSOR_STATUS_PROP event from WAIT to NORMAL.
            matchingInstance.firePropertyResetCursor();
        }
        return matchingInstance;

    }

    /**
     * Disables every TSA button and the toolbar buttons through enableTSAButtons(false).
     */
    protected void startProgressInternal() {
        enableTSAButtons(false);
    }

    /**
     * Re-enables through enableTSAButtons(true), which still keeps compile, run and stop
     * consistent with running.
     */
    protected void stopProgressInternal() {
        enableTSAButtons(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the toolbar, six buttons and a read-only text area. All buttons but clear start
        // disabled and are enabled by initBpngClient's done().
        deviceTimeToolbar = new DeviceTimeToolbar();
        clearOutputButton = new javax.swing.JButton();
        getTsaPackageButton = new javax.swing.JButton();
        logoutputButton = new javax.swing.JButton();
        compileButton = new javax.swing.JButton();
        runButton = new javax.swing.JButton();
        stopButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        output = new javax.swing.JTextArea();

        // A one-pixel bottom line in the look-and-feel separator colour divides the toolbar from
        // the output.
        deviceTimeToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));
        deviceTimeToolbar.setMinimumSize(new java.awt.Dimension(475, 26));
        deviceTimeToolbar.setPreferredSize(new java.awt.Dimension(475, 26));

        org.openide.awt.Mnemonics.setLocalizedText(clearOutputButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.clearOutputButton.text")); // NOI18N
        clearOutputButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearOutputButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(getTsaPackageButton, org.openide.util.NbBundle.getBundle(TSATopComponent.class).getString("TSATopComponent.getTsaPackageButton.text")); // NOI18N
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

        // The toolbar spans the full width at a fixed height of 32, and the output fills the
        // middle. The button row is at the bottom: clear at the left, a stretchable gap, get
        // package, a fixed 287 gap, then logoutput, compile, run and stop.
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
     * After clearing, the next log() line still starts with "\n", so the text then begins with an
     * empty line.
     */
    private void clearOutputButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearOutputButtonActionPerformed
        output.setText("");
    }//GEN-LAST:event_clearOutputButtonActionPerformed

    private void getTsaPackageButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_getTsaPackageButtonActionPerformed
        // The empty argument is passed as is; a false result stops the action before anything is
        // logged or sent.
        if (this.connectionObserver != null && !this.connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(this.LOG_IDENTIFIER_ALL, "request GETTSAPACKAGE ...");
        SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {
                // startProgress is called from the worker thread, not the event thread.
                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.getTsaPackage.progress.text", topComponentTitleAdding), true);
                return bpngClient.getTSAPackage();
            }

            @Override
            protected void done() {
                String ret;
                try {
                    ret = get();
                    // This sentinel is matched against the whole reply, not against one entry.
                    if (ret.equals("GTP_NOT_CONNECTED")) {
                        log(LOG_IDENTIFIER_ALL, "GETTSAPACKAGE returned: not connected");
                    } else {
                        // The reply is a list of "mbnr|message" entries ended by ';'. Entries
                        // without '|' are skipped silently. For example, "12345|GTP_GET_FAIL;"
                        // gives mbnr 12345 and a failure line under that device's name.
                        String split[] = ret.split(";");
                        for (String s : split) {
                            if (s.contains(TSL_DELIMITER)) {
                                // Here the prefix is a numeric Mbnr, so it must be decimal digits
                                // for Integer.parseInt. The other replies carry an IP and use
                                // getNameForIp.
                                String key = NetworkAdmin.getInstance().getNameForMbnr(Integer.parseInt(s.substring(0, s.indexOf(TSL_DELIMITER))));
                                String message = s.substring(s.indexOf(TSL_DELIMITER) + 1);
                                switch (message) {
                                    case "GTP_GET_FAIL":
                                        log(key, "GETTSAPACKAGE returned: command execution failed");
                                        break;
                                    default:
                                        // Any message other than GTP_GET_FAIL counts as success,
                                        // and the line appended carries the whole reply string
                                        // ret.
                                        log(key, "GETTSAPACKAGE returned: downloaded tsa package to " + ret);
                                        break;
                                }
                            }
                        }
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    // A failed or interrupted background call only prints a stack trace and adds
                    // no output line.
                    Exceptions.printStackTrace(ex);
                } finally {
                    // In finally, so progress ends even when get() throws.
                    TSATopComponent.this.stopProgress(true);

                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_getTsaPackageButtonActionPerformed

    private void logoutputButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logoutputButtonActionPerformed
        if (this.connectionObserver != null && !this.connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(this.LOG_IDENTIFIER_ALL, "request LOGOUTPUT ...");
        SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {
                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.logoutput.progress.text", topComponentTitleAdding), true);
                return bpngClient.getLastTSALogOutput();
            }

            @Override
            protected void done() {
                String ret;
                try {
                    ret = get();
                    // Reply-wide sentinel for the logoutput command.
                    if (ret.equals("GLTLO_NOT_CONNECTED")) {
                        log(LOG_IDENTIFIER_ALL, "LOGOUTPUT returned: not connected");
                    } else {
                        String split[] = ret.split(";");
                        for (String s : split) {
                            if (s.contains(TSL_DELIMITER)) {
                                // Here the entry prefix is an IP address, resolved to a display
                                // name.
                                String key = NetworkAdmin.getInstance().getNameForIp(s.substring(0, s.indexOf(TSL_DELIMITER)));
                                String message = s.substring(s.indexOf(TSL_DELIMITER) + 1);
                                switch (message) {
                                    case "GLTLO_FAILED":
                                        log(key, "LOGOUTPUT returned: command execution failed");
                                        break;
                                    default:
                                        // The appended text is the whole reply ret, not only this
                                        // entry's message.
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

    private void compileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_compileButtonActionPerformed
        if (this.connectionObserver != null && !this.connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(this.LOG_IDENTIFIER_ALL, "request COMPILE ...");
        // choose the TSA package for each working device
        JFileChooser finder;
        int retVal;
        // Final because the background worker below reads it. It collects one
        // "longMbnr|absolutePath;" entry per device, for example "A|p1.zip;B|p2.zip;" for two
        // devices.
        final StringBuilder cmdString = new StringBuilder();
        // One modal chooser per working unit, in the order getWorkingUnit returns them.
        for (OnlineLoggerInfo oli : this.bpngClient.getWorkingUnit()) {
            // The stored value is a file path; JFileChooser starts in the parent directory when
            // given a path that is not a directory.
            finder = new JFileChooser(NbPreferences.forModule(TSATopComponent.class).get(LAST_USED_FOLDER, ""));
            finder.setDialogTitle("Select TSA Package for Device " + oli.name);
            finder.setFileFilter(new FileNameExtensionFilter(null, "zip"));
            retVal = finder.showOpenDialog(WindowManager.getDefault().getMainWindow());
            // Cancelling the chooser for any device aborts the whole compile, and nothing is sent
            // for the devices already chosen.
            if (retVal == JFileChooser.APPROVE_OPTION) {
                File result = finder.getSelectedFile();
                cmdString.append(oli.getLongMbnr()).append(TSL_DELIMITER).append(result.getAbsolutePath()).append(";");
                NbPreferences.forModule(TSATopComponent.class).put(LAST_USED_FOLDER, result.getPath());
                // log info - only for checking existing tsa package - Start
                log(oli.name, "COMPILE: chose " + result.getAbsolutePath());
                File temp;
                // Extracts the archive and writes each top-level entry's name and full contents to
                // the output on the event thread. The text is decoded with the platform default
                // charset, and entries that cannot be read only print a stack trace.
                temp = ZipFileHandler.unZiptoTemp(result.getAbsolutePath());
                log(oli.name, "COMPILE: content of archive:");
                for (File f : temp.listFiles()) {
                    log(oli.name, "COMPILE: source file " + f.getName());
                    try {
                        log(oli.name, "\n" + new String(Files.readAllBytes(f.toPath())));
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                // log info - only for checking existing tsa package - End
            } else {
                log(LOG_IDENTIFIER_ALL, "COMPILE aborted");
                return;
            }
        }
        log(LOG_IDENTIFIER_ALL, "COMPILE: send to logger and compile, this will take several time please wait for output");
        log(LOG_IDENTIFIER_ALL, "COMPILE: compiling...");
        SwingWorker<String, Void> worker = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() throws Exception {
                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.compile.progress.text", topComponentTitleAdding), true);
                // The whole multi-device command goes to the client in one call.
                return bpngClient.compileTSAPackage(cmdString.toString());
            }

            @Override
            protected void done() {
                String ret;
                try {
                    ret = get();
                    // Reply-wide sentinel for the compile command.
                    if (ret.equals("CTP_NOT_CONNECTED")) {
                        log(LOG_IDENTIFIER_ALL, "COMPILE returned: not connected");
                    } else {
                        String split[] = ret.split(";");
                        for (String s : split) {
                            if (s.contains(TSL_DELIMITER)) {
                                // The prefix is an IP, as in logoutput.
                                String key = NetworkAdmin.getInstance().getNameForIp(s.substring(0, s.indexOf(TSL_DELIMITER)));
                                String message = s.substring(s.indexOf(TSL_DELIMITER) + 1);
                                switch (message) {
                                    case "CTP_SEND_FAIL":
                                        log(key, "COMPILE returned: send package failed");
                                        break;
                                    case "CTP_COMPILE_FAIL":
                                        log(key, "COMPILE returned: compile failed");
                                        // After a compile failure, the client's last error message
                                        // is added under the same device, read in done() after the
                                        // call has returned.
                                        log(key, bpngClient.getLastError().msg);
                                        break;
                                    default:
                                        // Any other message counts as success, and the whole reply
                                        // is logged as the compile log.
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
        if (this.connectionObserver != null && !this.connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(this.LOG_IDENTIFIER_ALL, "request RUN ...");
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.run.progress.text", topComponentTitleAdding), true);
                // true asks the client to start the package; stop passes false.
                return bpngClient.startStopTSAPackage(true);
            }

            @Override
            protected void done() {
                boolean ret;
                try {
                    ret = get();
                    // The boolean result gives only one line for all devices, not one per device.
                    if (ret) {
                        log(LOG_IDENTIFIER_ALL, "RUN : started");
                    } else {
                        log(LOG_IDENTIFIER_ALL, "RUN : command execution failed");
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    // Set in finally, so running becomes true even when ret is false or get()
                    // throws. It is set before stopProgress so that any re-enabling through
                    // enableTSAButtons, which reads running, sees the new state.
                    TSATopComponent.this.running = true;
                    TSATopComponent.this.stopProgress(true);

                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_runButtonActionPerformed

    private void stopButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stopButtonActionPerformed
        if (this.connectionObserver != null && !this.connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }
        log(this.LOG_IDENTIFIER_ALL, "request STOP ...");
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                TSATopComponent.this.startProgress(NbBundle.getMessage(TSATopComponent.class, "TSATopComponent.stop.progress.text", topComponentTitleAdding), true);
                return bpngClient.startStopTSAPackage(false);
            }

            @Override
            protected void done() {
                boolean ret;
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
                    // As in run, running is cleared regardless of the outcome and before
                    // stopProgress.
                    TSATopComponent.this.running = false;
                    TSATopComponent.this.stopProgress(true);

                }
            }
        };
        worker.execute();
    }//GEN-LAST:event_stopButtonActionPerformed

    public void componentOpened() {
    }

    /**
     * The disconnect and release calls run off the event thread on requestProcessor; no done() is
     * given, so their result and any exception are not looked at. The toolbar's own thread is
     * stopped at once, with a null check for a window whose components were never built.
     */
    public void componentClosed() {
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

            @Override
            protected Boolean doInBackground() throws Exception {
                bpngClient.disconnectLogger();
                bpngClient.release();
                return true;
            }
        };
        requestProcessor.post(worker);
        if (deviceTimeToolbar != null) {
            deviceTimeToolbar.stopThread();
        }
    }

    /**
     * Persistence hook that writes a fixed version "1.0" and no other state.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * Reads the version and discards it, so nothing is restored.
     */
    void readProperties(java.util.Properties p) {
        p.getProperty("version");
    }

    /**
     * Tells listeners on pcs that the cursor goes from WAIT back to NORMAL.
     */
    private void firePropertyResetCursor() {
        this.pcs.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
    }

    /**
     * Connects the client on requestProcessor and sets up the UI in done() on the event thread. If
     * connecting throws, a stack trace and "CONNECT failed" are logged and every TSA button stays
     * disabled.
     */
    private void initBpngClient() {

        SwingWorker<Boolean, Void> initBpngClientSW = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                // The connection runs off the EDT, and only after it succeeds are the buttons
                // enabled; the Swing components are updated in done() on the EDT.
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
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                deviceTimeToolbar.enableButtons(true);
                enableTSAButtons(true);

                // setText replaces everything in the output, so this line, which has no leading
                // "\n" unlike log(), becomes the first line.
                StringBuilder builder = new StringBuilder(LOG_TIMESTAMP_FORMAT.format(new Date()));
                builder.append(" [").append(LOG_IDENTIFIER_ALL).append("] ").append("CONNECTED - READY FOR INPUT");
                output.setText(builder.toString());
            }
        };

        requestProcessor.post(initBpngClientSW);

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only "refreshTime" from the toolbar is handled; other property names are ignored.
        switch (evt.getPropertyName()) {
            case "refreshTime":
                // Without a prepared connection the refresh is skipped and the toolbar is left as
                // it was.
                if (this.connectionObserver != null && !this.connectionObserver.prepareConnectionForMiscellaneous("")) {
                    return;
                }
                // The toolbar buttons are off while the device time is read synchronously on the
                // event thread, and are turned back on afterwards.
                deviceTimeToolbar.enableButtons(false);
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                deviceTimeToolbar.enableButtons(true);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole text on every call and appends a newline, the timestamp, then " [id] "
     * and the message. For id "ALL" and "request RUN ..." the new line ends in "[ALL] request RUN
     * ...". It touches the Swing text area, so it must run on the event thread, as every caller
     * here does.
     */
    private void log(final String id, final String what) {
        StringBuilder builder = new StringBuilder(output.getText());
        builder.append("\n").append(LOG_TIMESTAMP_FORMAT.format(new Date())).append(" [").append(id).append("] ").append(what);
        output.setText(builder.toString());
    }

    /**
     * With enable true and running false, get package, logoutput, compile and run are on and stop
     * is off. With running true, compile and run are off and stop is on. With enable false,
     * everything is off.
     */
    private void enableTSAButtons(boolean enable) {
        this.getTsaPackageButton.setEnabled(enable);
        this.logoutputButton.setEnabled(enable);
        this.compileButton.setEnabled(enable && !this.running);
        this.runButton.setEnabled(enable && !this.running);
        this.deviceTimeToolbar.enableButtons(enable);
        this.stopButton.setEnabled(enable && this.running);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton clearOutputButton;
    private javax.swing.JButton compileButton;
    private DeviceTimeToolbar deviceTimeToolbar;
    private javax.swing.JButton getTsaPackageButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton logoutputButton;
    /**
     * Read-only; only log(), the clear button and the connect worker change its text.
     */
    private javax.swing.JTextArea output;
    private javax.swing.JButton runButton;
    private javax.swing.JButton stopButton;
    // End of variables declaration//GEN-END:variables
}

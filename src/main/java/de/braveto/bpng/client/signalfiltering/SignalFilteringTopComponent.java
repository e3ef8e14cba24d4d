/*
 * A NetBeans window that filters one offline data set into a chosen target directory. The
 * constructor that takes a file shows a waiting panel. It then queues three tasks on a private
 * request processor: a worker that builds the controller and listener, a swap to the content
 * panel, and filling the config tree from the controller's config. The start/stop button's label
 * doubles as the run state: starting runs the whole job on the processor thread, while stopping
 * only flags the listener. Progress goes to a progress handle and an output tab, which ends with a
 * clickable line that opens the target directory.
 */
package de.braveto.bpng.client.signalfiltering;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.TopComponentInitPanel;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.configmanager.api.BrowseDirAction;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.complexfilter.ui.ConfigUIProviderComplexFilter;
import de.braveto.bpng.client.log.dbcanconfig.ConfigUIProviderBusDB;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;
import org.openide.windows.OutputEvent;
import org.openide.windows.OutputListener;
import org.openide.windows.TopComponent;

/**
 * PERSISTENCE_NEVER keeps the window out of the saved window layout, so every instance comes from
 * the file constructor through get(File).
 */
@TopComponent.Description(preferredID = SignalFilteringTopComponent.PREFERRED_ID, persistenceType = TopComponent.PERSISTENCE_NEVER)
public final class SignalFilteringTopComponent extends TMTopComponent {
    public static final String PREFERRED_ID = "SignalFilteringTopComponent";
    /**
     * Every background step of this window goes through this processor: initial loading, showing
     * the content panel, displaying the config, and each filtering run. The later steps read
     * controller, which only the first task sets, so they rely on posted tasks running one after
     * another in posting order.
     */
    private final RequestProcessor requestProcessor = new RequestProcessor(SignalFilteringTopComponent.class);

    /**
     * Shown while the data set loads, until the queued task swaps in contentPanel.
     */
    private TopComponentInitPanel initPanel = new TopComponentInitPanel();
    /**
     * Only the complex-filter and bus-database config providers found in the global lookup; it is
     * passed to configPanel so the tree offers just those types.
     */
    private List<ConfigUIProvider> relevantLogDataTypes = null;

    /**
     * Set by the loading worker and stays null if the data set is invalid or memory runs out;
     * every later action dereferences it.
     */
    private SignalFilteringController controller = null;
    private BpngClient client = null;
    /**
     * Receives controller events and carries the stop request, the output tab and the progress
     * handle for the current run.
     */
    private SignalFilteringListener listener = null;

    private File offlineData = null;
    /**
     * Created lazily on the first run and reused by later runs, so all runs for this data set
     * print to one output tab; closed in componentClosed.
     */
    private InputOutput inout = null;
    /**
     * Replaced by a new handle at each start and finished in finalizeProgressGUI.
     */
    private ProgressHandle progressHandle = null;
    /**
     * Only the file constructor assigns it, yet finalizeProgressGUI uses it for the timestamp
     * before the open-directory line, so a window built through the no-argument constructor alone
     * must not finish a run.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Builds the widgets only; the data set, controller and config come from the file constructor.
     * The FDA checkbox is shown only when the hidden feature is active, and its state is restored
     * from module preferences with false as default.
     */
    public SignalFilteringTopComponent() {
        initComponents();
        fdaCheckbox.setVisible(HiddenFeatures.getDefault().isFDAActive());
        Boolean fda = NbPreferences.forModule(SignalFilteringTopComponent.class).getBoolean("appendFDADirectories", false);
        fdaCheckbox.setSelected(fda);
        setName(NbBundle.getMessage(SignalFilteringTopComponent.class, "CTL_SignalFilteringTopComponent"));
        setIcon(ImageGetter.getImage("filter.png"));
    }

    /**
     * Order matters here: the base constructor builds the widgets, then the init panel is shown,
     * then the loading work is queued. Example of the title: a data set file named run1 gives the
     * bundle title followed by " (run1)".
     */
    public SignalFilteringTopComponent(File offlineDataSet) {
        this();
        setVisiblePanel(initPanel);
        offlineData = offlineDataSet;

        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

        dataSetTextField.setText(offlineData.getAbsolutePath());
        String addition = " (" + offlineData.getName() + ")";
        String title = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.title") + addition;
        setName(title);

        // Filtering by concrete class keeps only two provider kinds, whatever else is registered
        // in the lookup.
        Collection<? extends ConfigUIProvider> logDataTypes = Lookup.getDefault().lookupAll(ConfigUIProvider.class);
        relevantLogDataTypes = new ArrayList<>();
        for (ConfigUIProvider t : logDataTypes) {
            if (t instanceof ConfigUIProviderComplexFilter
                    || t instanceof ConfigUIProviderBusDB) {
                relevantLogDataTypes.add(t);
            }
        }

        // A SwingWorker is a Runnable, so posting it to the request processor runs doInBackground
        // on that processor's thread, and its done() still runs on the event thread.
        SwingWorker<Boolean, Void> worker
                = new SwingWorker<Boolean, Void>() {

                    @Override
                    protected Boolean doInBackground() throws Exception {
                        // The callbacks receive this window; the true flag is passed through
                        // unchanged to SignalFilteringInitCallbacks.
                        BpngClient.BpngClientInitCallbacks bpngInitCallbacks = new SignalFilteringInitCallbacks(SignalFilteringTopComponent.this, true);
                        startProgress(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.loadDataSet", offlineData), false);
                        try {
                            controller = new SignalFilteringController(offlineData, bpngInitCallbacks);
                            listener = new SignalFilteringListener();
                            controller.addListener(listener);
                        } catch (SignalFilteringController.InvalidDataSet | BpngClientLibOutOfMemoryException failed) {
                            requestProcessor.shutdownNow();
                            return false;
                        } finally {
                            // Runs in finally so the progress started above ends on success and on
                            // both failure paths.
                            stopProgress(false);
                        }
                        return true;
                    }

                    @Override
                    protected void done() {
                        Boolean result;
                        try {
                            // get() returns the Boolean from doInBackground. An exception thrown
                            // there arrives wrapped in ExecutionException and is only printed, so
                            // the window then stays open.
                            result = get();
                            if (!result) {
                                // Closes the window before the modal error dialog, so the user
                                // never works with a window that has no controller.
                                close();
                                String message = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.filterNotPossible");
                                String title = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.errorTitle");
                                JOptionPane.showMessageDialog(SignalFilteringTopComponent.this, message, title, JOptionPane.ERROR_MESSAGE);
                            }
                        } catch (InterruptedException | ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        super.done();
                    }
                };
        requestProcessor.post(worker);

        // Queued after the loader, so the content panel appears only once loading has finished.
        requestProcessor.post(new Runnable() {

            @Override
            public void run() {
                setVisiblePanel(contentPanel);
            }
        });

        requestProcessor.post(new Runnable() {

            @Override
            public void run() {
                // Posted to the processor so it waits for the loader, then re-posts itself to the
                // event thread because displayConfig touches Swing components.
                if (!SwingUtilities.isEventDispatchThread()) {
                    SwingUtilities.invokeLater(this);
                    return;
                }
                configPanel.displayConfig(controller.getConfig(), requestProcessor, relevantLogDataTypes);
                configPanel.expandAllNodes();
            }
        });
    }

    /**
     * Empty; property changes are ignored.
     */
    public void propertyChange(PropertyChangeEvent pce) {
    }

    /**
     * Empty overrides: beyond the base class, nothing extra happens when progress starts or stops.
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form code. Field names and the bundle keys below must stay as they are,
        // because the handlers and layout refer to them.
        contentPanel = new javax.swing.JPanel();
        targetDirLabel = new javax.swing.JLabel();
        // The key names the history of target directories the combo box remembers between
        // sessions, so each accepted target can be offered again.
        targetDirComboBox = new AutoCompleteHistoryComboBox("SignalFilteringTargetDirHistory");
        browseTargetButton = new javax.swing.JButton();
        configPanel = new de.braveto.bpng.client.config.gui.ConfigContentPanel();
        startStopButton = new javax.swing.JButton();
        dataSetLabel = new javax.swing.JLabel();
        dataSetTextField = new javax.swing.JTextField();
        loadFilterConfigButton = new javax.swing.JButton();
        saveFilterConfigButton = new javax.swing.JButton();
        fdaCheckbox = new javax.swing.JCheckBox();

        org.openide.awt.Mnemonics.setLocalizedText(targetDirLabel, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.targetDirLabel.text")); // NOI18N

        browseTargetButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png")));
        org.openide.awt.Mnemonics.setLocalizedText(browseTargetButton, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.browseTargetButton.text")); // NOI18N
        browseTargetButton.setIconTextGap(0);
        browseTargetButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        browseTargetButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseTargetButtonActionPerformed(evt);
            }
        });

        // Bold Tahoma 11 makes the start/stop button stand out. Its initial text comes from the
        // bundle and is what startStopButtonActionPerformed compares against.
        startStopButton.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(startStopButton, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.startStopButton.text")); // NOI18N
        startStopButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startStopButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(dataSetLabel, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.dataSetLabel.text")); // NOI18N

        // Read-only and disabled: the file constructor fills it with the data set path, which also
        // seeds the folder in the load dialog.
        dataSetTextField.setEditable(false);
        dataSetTextField.setText(org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.dataSetTextField.text")); // NOI18N
        dataSetTextField.setEnabled(false);

        org.openide.awt.Mnemonics.setLocalizedText(loadFilterConfigButton, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.loadFilterConfigButton.text")); // NOI18N
        loadFilterConfigButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadFilterConfigButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(saveFilterConfigButton, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.saveFilterConfigButton.text")); // NOI18N
        saveFilterConfigButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveFilterConfigButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(fdaCheckbox, org.openide.util.NbBundle.getBundle(SignalFilteringTopComponent.class).getString("SignalFilteringTopComponent.fdaCheckbox.text")); // NOI18N
        fdaCheckbox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fdaCheckboxActionPerformed(evt);
            }
        });

        // Data set row at the top; the config tree takes the spare space in both directions. Load
        // and save buttons sit bottom left, with target directory, browse button, FDA checkbox and
        // a right-aligned start button stacked to their right.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(configPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 815, Short.MAX_VALUE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(dataSetLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(dataSetTextField))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(loadFilterConfigButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveFilterConfigButton)
                        .addGap(18, 18, 18)
                        .addComponent(targetDirLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(startStopButton))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(targetDirComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(browseTargetButton))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(fdaCheckbox)
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dataSetLabel)
                    .addComponent(dataSetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(configPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(saveFilterConfigButton)
                            .addComponent(targetDirLabel))
                        .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(loadFilterConfigButton)
                            .addComponent(targetDirComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(browseTargetButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fdaCheckbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startStopButton)
                .addContainerGap())
        );

        // contentPanel fills the whole window here; setVisiblePanel later replaces this layout to
        // show the init panel or the content panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a directory chooser starting at the current target, and loops until a directory is
     * picked that CommonFunctions does not reject as an invalid network path. A rejected path
     * reopens the dialog instead of being accepted.
     */
    private void browseTargetButtonActionPerformed(ActionEvent evt) {
        JFileChooser pathChooser = new JFileChooser((String) targetDirComboBox.getSelectedItem());
        pathChooser.setDialogTitle(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.selectTarget.title"));
        pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String newTarget = "";
        while (newTarget.isEmpty()) {
            int ret = pathChooser.showDialog(this, NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.accept"));
            // Cancel or error leaves the combo box unchanged.
            if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                return;
            }
            newTarget = pathChooser.getSelectedFile().getPath();
            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }
        }

        // Adds the new target to the combo box's items.
        targetDirComboBox.addItem(newTarget);
    }

    /**
     * The button label is the only run state. When the label matches neither bundle text, for
     * example the initial form text, a click does nothing.
     */
    private void startStopButtonActionPerformed(ActionEvent evt) {
        if (startStopButton.getText().equals(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.startStopButton.text.start"))) {
            startFiltering();
        } else if (startStopButton.getText().equals(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.startStopButton.text.stop"))) {
            stopFiltering();
        }
    }

    /**
     * Runs the setup on the event thread, directly if already there. The output tab is named after
     * the data set, for example "Filter (run1)", so reruns reuse the same tab, while each run gets
     * a fresh 100-unit progress handle.
     */
    private void initProgressGUI() {

        Runnable run = new Runnable() {

            @Override
            public void run() {
                String progressName = "Filter (" + offlineData.getName() + ")";

                if (inout == null) {
                    inout = IOProvider.getDefault().getIO(progressName, null);
                    // The listener gets the tab once, when it is created; later runs reuse the
                    // reference it already holds.
                    listener.setInputOutout(inout);
                }

                progressHandle = ProgressHandleFactory.createHandle(progressName);

                progressHandle.start(100);
                listener.setProgressHandle(progressHandle);
            }
        };

        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            SwingUtilities.invokeLater(run);
        }
    }

    /**
     * Queued on the event thread after the filtering call returns. It finishes the progress and
     * prints a timestamp and then a line whose action opens the target directory in a file
     * browser.
     */
    private void finalizeProgressGUI(final String target) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    progressHandle.finish();
                    String openTarget = NbBundle.getMessage(SignalFilteringListener.class, "SignalFilteringTopComponent.openTargetDir");
                    // Example prefix: "05.03.2021 14:07:09 ", day first, 24-hour clock, trailing
                    // space before the link text.
                    String timestamp = simpleDateFormat.format(new Date()) + " ";
                    inout.getOut().print(timestamp);
                    inout.getOut().println(openTarget, new OutputListener() {

                        @Override
                        public void outputLineSelected(OutputEvent oe) {
                            // Unused
                        }

                        @Override
                        public void outputLineAction(OutputEvent oe) {
                            // target is captured per run, so each printed line opens the directory
                            // used for its own run even after the combo box changes.
                            BrowseDirAction action = new BrowseDirAction(new File(target));
                            action.actionPerformed(null);
                        }

                        @Override
                        public void outputLineCleared(OutputEvent oe) {
                            // Unused
                        }
                    });
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        });
    }

    /**
     * Checks run on the event thread first: config validation, then a non-empty target. Only then
     * is the job queued, so a rejected start changes no state.
     */
    private void startFiltering() {
        if (!configPanel.validateConfig(false)) {
            return;
        }
        if (targetDirComboBox.getSelectedItem() == null || ((String) targetDirComboBox.getSelectedItem()).isEmpty()) {
            JOptionPane.showMessageDialog(contentPanel, NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.emptyTarget.error"),
                    NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.errorTitle"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Runs on the request processor, so this job waits behind any earlier task and never runs
        // beside another filtering run.
        requestProcessor.post(new Runnable() {

            @Override
            public void run() {
                // Needs at least one active filter; otherwise only a warning is shown, on the
                // event thread.
                if (!controller.filterActive()) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            JOptionPane.showMessageDialog(contentPanel, NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.noFilterActive"),
                                    NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.errorTitle"), JOptionPane.WARNING_MESSAGE);
                        }
                    });
                    return;
                }
                // Controls are disabled before the label switches to stop. The start/stop button
                // itself stays enabled, so the user can still click stop.
                enableControls(false);
                switchStartButton();
                initProgressGUI();
                // The listener is reset before filterData, so a stop request from an earlier run
                // does not cancel this one.
                listener.start();
                String target = (String) targetDirComboBox.getSelectedItem();
                // Called synchronously on the processor thread; the steps after it run once it
                // returns, whether the data was fully filtered or the user stopped it.
                controller.filterData(target, fdaCheckbox.isSelected());
                finalizeProgressGUI(target);
                // The second switch turns the stop label back into start, so the button toggles
                // once per run.
                switchStartButton();
                enableControls(true);
            }
        });
    }

    /**
     * Does not interrupt the worker thread; it only sets a flag on the listener, which the running
     * filter is expected to observe.
     */
    private void stopFiltering() {
        listener.setStopRequest();
    }

    /**
     * Swing changes are queued on the event thread, so this may be called from the processor
     * thread.
     */
    private void enableControls(final boolean flag) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                configPanel.setEnabled(flag);
                loadFilterConfigButton.setEnabled(flag);
                saveFilterConfigButton.setEnabled(flag);
                targetDirLabel.setEnabled(flag);
                targetDirComboBox.setEnabled(flag);
                browseTargetButton.setEnabled(flag);
                fdaCheckbox.setEnabled(flag);
            }
        });
    }

    /*
     * Changes Button-Text if filtering process starts or ends.
     */
    private void switchStartButton() {
        // Toggles between the bundle's start and stop texts; any other text is left as is.
        if (startStopButton.getText().equals(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.startStopButton.text.start"))) {
            startStopButton.setText(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.startStopButton.text.stop"));
        } else if (startStopButton.getText().equals(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.startStopButton.text.stop"))) {
            startStopButton.setText(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.startStopButton.text.start"));
        }
    }

    /**
     * The chooser accepts files and directories alike. The preference key remembers the last
     * folder, and the data set path serves as the fallback start.
     */
    private void loadFilterConfigButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        int ret = Dialoger.showFileChooserWithPrefStorage(chooser, "ComplexFilterConfigPath", dataSetTextField.getText(), JFileChooser.OPEN_DIALOG, this);
        // Only cancel returns early; other results go on to use the selected file.
        if (ret == JFileChooser.CANCEL_OPTION) {
            return;
        }
        final File selection = chooser.getSelectedFile();

        // Loads off the event thread with worker.execute(), so loading does not wait behind a
        // running filter job on the request processor.
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

            @Override
            protected Boolean doInBackground() throws Exception {
                // A false result means the selection was not a usable filter config; the error
                // dialog is queued on the event thread.
                boolean success = controller.loadConfig(selection);
                if (!success) {
                    final String message = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringInitCallbacks.invalidFilterConfig");
                    final String title = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.errorTitle");
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            JOptionPane.showMessageDialog(SignalFilteringTopComponent.this,
                                    message, title, JOptionPane.ERROR_MESSAGE);
                        }
                    });
                }
                return success;
            }
        };
        worker.execute();
    }

    /**
     * Saves the current filter config as a zip archive. The chooser suggests zip files, and its
     * last folder is kept under its own preference key.
     */
    private void saveFilterConfigButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.filterConfigArchive"), "zip"));
        int ret = Dialoger.showFileChooserWithPrefStorage(chooser, "ComplexFilterConfigSavePath", "", JFileChooser.SAVE_DIALOG, this);
        if (ret == JFileChooser.CANCEL_OPTION) {
            return;
        }
        File selection = chooser.getSelectedFile();
        // The check ignores case, so "filters" becomes "filters.zip" while "A.ZIP" is kept as it
        // is.
        if (!selection.getAbsolutePath().toLowerCase().endsWith(".zip")) {
            selection = new File(selection.getAbsolutePath() + ".zip");
        }
        final File selectedFile = selection;
        // The existing file is deleted after a yes answer, so the save does not write over an old
        // archive; any other answer aborts before anything changes.
        if (selectedFile.exists()) {
            String question = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.fileExists", selectedFile.getPath());
            ret = JOptionPane.showConfirmDialog(this, question, NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.overwrite"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (ret != JOptionPane.YES_OPTION) {
                return;
            }
            if (!selectedFile.delete()) {
                String message = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.failedToOverwrite");
                String title = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.errorTitle");
                JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
                // NB: still try to save the config
            }
        }

        // Unlike loading, the save error text comes from a different bundle key, which is shown
        // when saveConfig reports false.
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

            @Override
            protected Boolean doInBackground() throws Exception {
                boolean success = controller.saveConfig(selectedFile);
                if (!success) {
                    final String message = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.NoFilterFound");
                    final String title = NbBundle.getMessage(SignalFilteringTopComponent.class, "SignalFilteringTopComponent.errorTitle");
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            JOptionPane.showMessageDialog(SignalFilteringTopComponent.this, message, title, JOptionPane.ERROR_MESSAGE);
                        }
                    });
                }
                return success;
            }
        };
        worker.execute();
    }

    /**
     * Persists the checkbox right away, so the next window opens with the same choice; the value
     * in use is read at each start.
     */
    private void fdaCheckboxActionPerformed(ActionEvent evt) {
        NbPreferences.forModule(SignalFilteringTopComponent.class).putBoolean("appendFDADirectories", fdaCheckbox.isSelected());
    }

    private javax.swing.JButton browseTargetButton;
    private de.braveto.bpng.client.config.gui.ConfigContentPanel configPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JLabel dataSetLabel;
    private javax.swing.JTextField dataSetTextField;
    private javax.swing.JCheckBox fdaCheckbox;
    private javax.swing.JButton loadFilterConfigButton;
    private javax.swing.JButton saveFilterConfigButton;
    private javax.swing.JButton startStopButton;
    private javax.swing.JComboBox targetDirComboBox;
    private javax.swing.JLabel targetDirLabel;
    // End of variables declaration//GEN-END:variables

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Releases the config panel and, if a run ever created it, the output tab.
        configPanel.close();
        if (inout != null) {
            inout.closeInputOutput();
        }
    }

    /**
     * Writes only a version marker.
     */
    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }
  
    /**
     * Reads the version but uses nothing from it.
     */
    void readProperties(java.util.Properties p) {
        p.getProperty("version");
    }

    /**
     * Creates and opens a new window for every call, so the same data set can be open in several
     * windows, each with its own processor and controller.
     */
    static SignalFilteringTopComponent get(File offlineData) {
        SignalFilteringTopComponent tc = new SignalFilteringTopComponent(offlineData);
        tc.open();
        return tc;
    }

    /**
     * Installs a fresh layout that stretches newPanel over the whole window in both directions,
     * then repaints.
     */
    private void setVisiblePanel(JPanel newPanel) {
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(newPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(newPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        repaint();
    }
}

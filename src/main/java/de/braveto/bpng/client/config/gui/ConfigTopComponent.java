/*
 * Shows one logger configuration in a window: a node tree on the left and the selected node's
 * panel on the right, with buttons to load from or save to a file or a logger. Loading goes
 * through loadConfig, which clears the tree and history, runs a ConfigUiLoadingPolicy on
 * requestProcessor, and on the event thread installs the result as currentConfig and builds the
 * tree. The tree's nodes come from every LogDataType and ConfigUIProvider in the default Lookup.
 * Saving first validates through controller, then writes through writerService in the background.
 * The canClose flag, currentConfig and readPackageInfo are shared by all these paths, and every
 * background task re-enables the buttons when it finishes.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.HelpAction;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.ConfigInfoFactory;
import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.ConfigWriter;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.DropDownButtonFactory;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Implements ExplorerManager.Provider so that the tree view, which searches its ancestors for a
 * provider, binds to explorerManager and shows its root context and selection.
 */
public final class ConfigTopComponent extends TopComponent implements ExplorerManager.Provider {

    /**
     * Replacing the package dots with slashes gives the resource path of the Bundle properties
     * beside this class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            ConfigTopComponent.class.getPackage().getName().replace(".", "/") + "/Bundle");
    /**
     * Resolved once, when the class loads, from the default Lookup; every dialog, file chooser and
     * confirmation in this class goes through it.
     */
    private static final ConfigDialogs DIALOGS = (ConfigDialogs) Lookup.getDefault().lookup(ConfigDialogs.class);
    /**
     * Singleton slot, filled by getDefault or readProperties; windows built with the two-argument
     * constructor are never stored here.
     */
    private static ConfigTopComponent instance;
    /**
     * Key that findInstance uses to ask the WindowManager for this window, and the value
     * preferredID returns.
     */
    private static final String PREFERRED_ID = "ConfigTopComponent";
    private static final Logger LOG = Logger.getLogger(ConfigTopComponent.class.getName());
    /**
     * Holds the tree's root context and its selection; the tree view, controller and uiService all
     * work on this one manager.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();
    /**
     * Listeners are added only in the two-argument constructor; it carries the CURSOR_STATUS_PROP
     * event from WAIT to NORMAL once loading ends.
     */
    private final PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(this);
    private final DefaultConfigurationUIService uiService;
    private final ConfigController controller;
    /**
     * Runs every background SwingWorker in this class; a SwingWorker is a Runnable, so post
     * accepts it, and done then runs on the event thread.
     */
    private final RequestProcessor requestProcessor = new RequestProcessor(ConfigTopComponent.class);
    // depending the kind of config (remote/local) read/connected to an logger or xmls from file system
    private ConfigReader reader;
    /**
     * Describes where the config came from; its isRemote decides the logger button states and how
     * selectLoggerUnit picks a unit, and loading from a file replaces it.
     */
    private ConfigInfo readPackageInfo;
    /**
     * Null until a load finishes with a non-null config, and replaced by each later load; the save
     * actions and the default-reset action read it.
     */
    private Config currentConfig;
    /**
     * Set only by the two-argument constructor; it prepares the logger connection before remote
     * reads and writes and is cleaned up on close.
     */
    private ConnectionController connectionController;
    private final ConfigWriterService writerService = new ConfigWriterService();
    private final JPopupMenu navigateBackPopup = new JPopupMenu();
    private final JPopupMenu navigateForwardPopup = new JPopupMenu();
    private final HelpAction helpAction = new HelpAction();
    /**
     * Set when the window closes; the delayed node validation workers read it and skip their work
     * once it is true.
     */
    private volatile boolean closed = false;
    /**
     * True while no config is shown, so closing needs no confirmation; loadConfig sets it to true,
     * and a successful load sets it to false.
     */
    private boolean canClose = true;

    /**
     * Builds the widgets, controller and listeners but loads nothing; getDefault uses this form,
     * while the two-argument constructor adds a config on top of it.
     */
    public ConfigTopComponent() {
        initComponents();

        ((BeanTreeView) configTreeView).setRootVisible(false);

        // uiService and controller share explorerManager, so a node selected in the tree is the
        // node whose panel controller puts into configPanelWrapper.
        uiService = new DefaultConfigurationUIService(explorerManager);
        // controller writes validation messages into validationLabel and swaps panels through the
        // PanelUpdater that wraps the scroll pane.
        controller = new ConfigController(explorerManager, validationLabel, new PanelUpdater(configPanelWrapper, configPanelScroll), uiService);
        // increase scrolling speed for panel
        configPanelScroll.getVerticalScrollBar().setUnitIncrement(50);

        // Default title; setReadPackageInfo later appends the config name.
        setName(BUNDLE.getString("CTL_ConfigTopComponent"));
        setToolTipText(BUNDLE.getString("HINT_ConfigTopComponent"));
        setIcon(ImageGetter.getImage("konfiguration16x16.png"));

        setFocusable(true);
        // Publishes the selected nodes and this window's action map in its lookup, so global
        // actions can act on the current selection.
        associateLookup(ExplorerUtils.createLookup(explorerManager, getActionMap()));
        // A null cursor inherits the parent's cursor; the progress code sets the same value to
        // drop the busy cursor.
        setCursor(null);

        // Each change of selection updates the back and forward buttons and the help button; for
        // this property the new value is the Node[] of selected nodes.
        explorerManager.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
                    refreshNavigateButtonState();
                    refreshHelpButtonState((Node[]) evt.getNewValue());
                }
            }
        });
        // The button stays hidden even though refreshHelpButtonState keeps its enabled state and
        // tooltip current.
        helpButton.setVisible(false);
    }

    /**
     * The order matters: reader, readPackageInfo and connectionController must all be set before
     * loadConfig, because the loading policy and the done handler read them.
     */
    public ConfigTopComponent(ConfigReader reader, ConfigInfo info) {
        this();
        LOG.info("Creating new config window");
        this.reader = reader;
        // Also renames the tab and tooltip from the info's short and long names.
        setReadPackageInfo(info);
        TopComponent.Registry registry = TopComponent.getRegistry();
        for (TopComponent tc : registry.getOpened()) {
            // Only windows already open at this moment are matched, by a substring of their class
            // name; each match is cast to PropertyChangeListener, so it must implement that
            // interface.
            if (tc.getClass().getCanonicalName().contains("NetworkDevice") || tc.getClass().getCanonicalName().contains("DeviceImage")) {
                propChangeSupport.addPropertyChangeListener((PropertyChangeListener) tc);
            }
        }
        // The connection controller is created once per window and keeps the info's name even if a
        // file load later replaces readPackageInfo.
        connectionController = new ConnectionController(this, info.getName());
        loadConfig(new ConfigUiLoadingPolicyUserXmls(readPackageInfo, connectionController, reader));
    }

    /**
     * With readPackageInfo null, only the bare bundle title is returned; otherwise the name is
     * added in brackets, e.g. a title "Config" and name "L1" give "Config (L1)".
     */
    private String getTabTitle(String name) {
        if (readPackageInfo == null) {
            return BUNDLE.getString("CTL_ConfigTopComponent");
        }
        return String.format("%s (%s)", BUNDLE.getString("CTL_ConfigTopComponent"), name);
    }

    /**
     * Fires the same event that loadConfig fires when loading ends; old and new values differ, so
     * PropertyChangeSupport always delivers it.
     */
    void firePropertyResetCursor() {
        propChangeSupport.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
    }

    /**
     * Reads from readPackageInfo, so the window must have been given a config info first.
     */
    public String getID() {
        return readPackageInfo.getID();
    }

    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanelOuter = new javax.swing.JPanel();
        splitPane = new javax.swing.JSplitPane();
        // The field is typed as JScrollPane, but it holds this tree view; the constructor and
        // initExplorerTree cast it back to BeanTreeView.
        configTreeView = new TmBeanTreeView();
        configPanelView = new javax.swing.JPanel();
        configPanelScroll = new javax.swing.JScrollPane();
        configPanelWrapper = new javax.swing.JPanel();
        validationLabel = new javax.swing.JLabel();
        saveToLoggerButton = new javax.swing.JButton();
        saveToFileButton = new javax.swing.JButton();
        defaultConfigButton = new javax.swing.JButton();
        loadFromLoggerButton = new javax.swing.JButton();
        loadFromFileButton = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        allChannelsButton = new javax.swing.JToggleButton();
        allTriggersButton = new javax.swing.JToggleButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        // The arrow part of the button opens navigateBackPopup, which refreshNavigateButtonState
        // refills with the controller's history actions.
        navigateBackButton = DropDownButtonFactory.createDropDownButton(
            ImageGetter.getIcon("navigate_back.png"), navigateBackPopup
        );
        navigateForwardButton = DropDownButtonFactory.createDropDownButton(
            ImageGetter.getIcon("navigate_forward.png"), navigateForwardPopup
        );
        // Zero minimum and preferred size with an unbounded maximum, so it takes the spare toolbar
        // width and pushes the help button to the right end.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 32767));
        helpButton = new javax.swing.JButton();

        // The tree side of the split pane never shrinks below 150 by 250 pixels.
        configTreeView.setMinimumSize(new java.awt.Dimension(150, 250));
        configTreeView.setPreferredSize(new java.awt.Dimension(0, 0));
        splitPane.setLeftComponent(configTreeView);

        configPanelWrapper.setMinimumSize(new java.awt.Dimension(100, 100));
        configPanelWrapper.setLayout(new java.awt.GridBagLayout());
        // Node panels are placed in configPanelWrapper, which scrolls inside configPanelScroll.
        configPanelScroll.setViewportView(configPanelWrapper);

        org.openide.awt.Mnemonics.setLocalizedText(validationLabel, BUNDLE.getString("ConfigTopComponent.validationLabel.text")); // NOI18N

        javax.swing.GroupLayout configPanelViewLayout = new javax.swing.GroupLayout(configPanelView);
        configPanelView.setLayout(configPanelViewLayout);
        configPanelViewLayout.setHorizontalGroup(
            configPanelViewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(configPanelScroll)
            .addGroup(configPanelViewLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(validationLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
                .addContainerGap())
        );
        configPanelViewLayout.setVerticalGroup(
            configPanelViewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(configPanelViewLayout.createSequentialGroup()
                .addComponent(configPanelScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(validationLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        splitPane.setRightComponent(configPanelView);

        org.openide.awt.Mnemonics.setLocalizedText(saveToLoggerButton, org.openide.util.NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.saveToLoggerButton.text")); // NOI18N
        saveToLoggerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveToLoggerButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(saveToFileButton, org.openide.util.NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.saveToFileButton.text")); // NOI18N
        saveToFileButton.setActionCommand(org.openide.util.NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.saveToFileButton.actionCommand")); // NOI18N
        saveToFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveToFileButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(defaultConfigButton, org.openide.util.NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.defaultConfigButton.text")); // NOI18N
        defaultConfigButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultConfigButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(loadFromLoggerButton, org.openide.util.NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.loadFromLoggerButton.text")); // NOI18N
        loadFromLoggerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadFromLoggerButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(loadFromFileButton, org.openide.util.NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.loadFromFileButton.text")); // NOI18N
        loadFromFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadFromFileButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelOuterLayout = new javax.swing.GroupLayout(jPanelOuter);
        jPanelOuter.setLayout(jPanelOuterLayout);
        jPanelOuterLayout.setHorizontalGroup(
            jPanelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 813, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelOuterLayout.createSequentialGroup()
                        .addComponent(defaultConfigButton)
                        .addGap(6, 6, 6)
                        .addComponent(loadFromFileButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveToFileButton)
                        .addGap(6, 6, 6)
                        .addComponent(loadFromLoggerButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveToLoggerButton)
                        .addContainerGap())))
        );

        // Gives the load-from-file and save-to-file buttons the same width.
        jPanelOuterLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {loadFromFileButton, saveToFileButton});

        jPanelOuterLayout.setVerticalGroup(
            jPanelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOuterLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(splitPane)
                .addGroup(jPanelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(saveToLoggerButton)
                    .addComponent(saveToFileButton)
                    .addComponent(defaultConfigButton)
                    .addComponent(loadFromLoggerButton)
                    .addComponent(loadFromFileButton)))
        );

        // A matte border only on the bottom edge, one pixel high, in the look and feel's separator
        // colour, draws a line under the toolbar.
        jToolBar1.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("Separator.foreground")));
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // The dropdown arrow icon sits to the right of the text because the text is positioned on
        // the LEFT of it.
        allChannelsButton.setIcon(ImageGetter.getIcon("dropdown_arrow.png"));
        org.openide.awt.Mnemonics.setLocalizedText(allChannelsButton, BUNDLE.getString("ConfigTopComponent.allChannelsButton.text")); // NOI18N
        allChannelsButton.setFocusable(false);
        allChannelsButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        allChannelsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allChannelsButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(allChannelsButton);

        allTriggersButton.setIcon(ImageGetter.getIcon("dropdown_arrow.png"));
        org.openide.awt.Mnemonics.setLocalizedText(allTriggersButton, BUNDLE.getString("ConfigTopComponent.allTriggersButton.text_1")); // NOI18N
        allTriggersButton.setFocusable(false);
        allTriggersButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        // The trigger toggle is pinned to 51 by 21 pixels, so its minimum, preferred and maximum
        // sizes are all that size.
        allTriggersButton.setMaximumSize(new java.awt.Dimension(51, 21));
        allTriggersButton.setMinimumSize(new java.awt.Dimension(51, 21));
        allTriggersButton.setPreferredSize(new java.awt.Dimension(51, 21));
        allTriggersButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allTriggersButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(allTriggersButton);
        jToolBar1.add(jSeparator2);

        org.openide.awt.Mnemonics.setLocalizedText(navigateBackButton, BUNDLE.getString("ConfigTopComponent.navigateBackButton.text")); // NOI18N
        navigateBackButton.setFocusable(false);
        navigateBackButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        navigateBackButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        navigateBackButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                navigateBackButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(navigateBackButton);

        org.openide.awt.Mnemonics.setLocalizedText(navigateForwardButton, BUNDLE.getString("ConfigTopComponent.navigateForwardButton.text")); // NOI18N
        navigateForwardButton.setFocusable(false);
        navigateForwardButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        navigateForwardButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        navigateForwardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                navigateForwardButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(navigateForwardButton);
        jToolBar1.add(filler1);

        helpButton.setIcon(ImageGetter.getIcon("help.png"));
        org.openide.awt.Mnemonics.setLocalizedText(helpButton, BUNDLE.getString("ConfigTopComponent.helpButton.text")); // NOI18N
        // Disabled until a node with its own help context is selected.
        helpButton.setEnabled(false);
        helpButton.setFocusable(false);
        helpButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(helpButton);
        // One HelpAction serves every selection; refreshHelpButtonState swaps its help context in
        // place.
        helpButton.addActionListener(helpAction);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Validates without sending to the logger, asks for a target path suggested from the config
     * and its source info, then writes in the background while progress is shown.
     */
    private void saveToFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveToFileButtonActionPerformed
        LOG.info("*** EVENT: SAVE_LOCALLY_BUTTON_PRESSED ***");

        if (!validateConfig(false)) {
            return;
        }

        final String configFileNamePath = DIALOGS.chooseFileToSave(ConfigWriter.getSaveNameSuggestion(currentConfig, readPackageInfo));
        // An empty path from the dialog ends the action; no progress is started and the buttons
        // are never disabled.
        if (!configFileNamePath.isEmpty()) {
            final ProgressHandle progHandle = startProgress(BUNDLE.getString("STR_SAVE_LOCALLY_MESSAGE"));

            final File configFile = new File(configFileNamePath);
            // The worker yields a Boolean; only TRUE triggers the success notification, while
            // FALSE gives no message at all.
            SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
                @Override
                protected Boolean doInBackground() throws Exception {
                    assert !SwingUtilities.isEventDispatchThread() : "Should be performed in background";
                    // Runs on the requestProcessor thread and reads currentConfig as it is when
                    // the worker starts.
                    return writerService.writeLocalConfig(currentConfig, configFile);
                }

                @Override
                protected void done() {
                    assert SwingUtilities.isEventDispatchThread() : "Not on Event Dispatching Thread";
                    try {
                        // get() rethrows anything thrown in doInBackground wrapped in
                        // ExecutionException, which is why the cause's message is shown to the
                        // user.
                        Boolean result = get();
                        if (Boolean.TRUE.equals(result)) {
                            ConfigNotificationService notificationService = (ConfigNotificationService) Lookup.getDefault().lookup(ConfigNotificationService.class);
                            notificationService.notifyConfigLocalSavingSuccessful(configFile);
                        }
                    } catch (ExecutionException ex) {
                        LOG.log(Level.WARNING, "Writing config failed", ex);
                        DIALOGS.showWriteConfigFailed(ex.getCause().getLocalizedMessage());
                    } catch (InterruptedException ex) {
                        LOG.log(Level.WARNING, "Writing config interrupted", ex);
                        DIALOGS.showWriteConfigFailed(ex.getLocalizedMessage());
                    } finally {
                        // The finally block restores the cursor, the progress bar and the buttons
                        // on success, on failure and on interruption alike.
                        stopProgress(progHandle);
                        activateButtons(true);
                    }
                }
            };
            requestProcessor.post(worker);
        }
    }//GEN-LAST:event_saveToFileButtonActionPerformed

    /**
     * The current panel is checked first, and && skips the whole-config check when it fails; any
     * RuntimeException is logged and counts as invalid, which aborts the save. The progress cursor
     * is shown only while validating and is cleared in finally.
     */
    private boolean validateConfig(boolean sendConfigToLogger) {
        try {
            setCursor(Utilities.createProgressCursor(this));
            return controller.validateCurrentPanel() && controller.validateAllConfiguration(sendConfigToLogger);
        } catch (RuntimeException ex) {
            LOG.log(Level.SEVERE, "An unexpected error occured", ex);
            return false;
        } finally {
            setCursor(null);
        }
    }

    /**
     * Validates with the logger flag set, picks the target logger unit, checks the unit count,
     * then prepares the connection and writes in the background.
     */
    private void saveToLoggerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveToLoggerButtonActionPerformed
        LOG.info("*** EVENT: WRITE_TO_LOGGER_BUTTON_PRESSED ***");

        if (!validateConfig(true)) {
            return;
        }
        final LoggerUnit loggerUnit = selectLoggerUnit();
        // A null unit means the selection was cancelled, so nothing is written and no message is
        // shown.
        if (loggerUnit == null) {
            return;
        } else if (loggerUnit.getNum() != currentConfig.getReadingPackages().size()) {
            // The unit's member count must equal the number of reading packages, e.g. a config
            // with 2 reading packages and a unit of 3 shows this error with 2 and 3 and writes
            // nothing.
            DIALOGS.showWriteConfigFailed(NbBundle.getMessage(ConfigTopComponent.class,
                    "ERROR_CONFG_PACKAGES_SIZE_MISMATCH_TSL_MEMBER_SIZE",
                    currentConfig.getReadingPackages().size(),
                    loggerUnit.getNum()));
            return;
        }

        final ProgressHandle progHandle = startProgress(BUNDLE.getString("STR_SEND_TO_LOGGER_MESSAGE"));

        SwingWorker<ConfigWriter.Result, Void> worker = new SwingWorker<ConfigWriter.Result, Void>() {
            @Override
            protected ConfigWriter.Result doInBackground() throws Exception {
                assert !SwingUtilities.isEventDispatchThread() : "Should be performed in background";
                // The connection is prepared off the event thread; if it fails, an abort result is
                // returned, which done only logs at INFO without a dialog.
                if (!connectionController.prepareConnection()) {
                    return ConfigWriter.Result.abort();
                }
                return writerService.writeRemoteConfig(currentConfig, loggerUnit);
            }

            @Override
            protected void done() {
                assert SwingUtilities.isEventDispatchThread() : "Not on Event Dispatching Thread";
                try {
                    // The result is tested for success, abort, config-write failure and password
                    // failure in that order; a result matching none of the four produces no
                    // message.
                    ConfigWriter.Result result = get();
                    if (result.isSuccess()) {
                        ConfigNotificationService notificationService = (ConfigNotificationService) Lookup.getDefault().lookup(ConfigNotificationService.class);
                        notificationService.notifyConfigRemoteSavingSuccessful();
                    } else if (result.isAborted()) {
                        LOG.log(Level.INFO, "Config writing was aborted: not written to logger");
                    } else if (result.isWriteConfigFailure()) {
                        Exception ex = result.getCause();
                        LOG.log(Level.WARNING, "Writing config failed", ex);
                        DIALOGS.showWriteConfigFailed(ex.getLocalizedMessage());
                    } else if (result.isWritePwFailure()) {
                        Exception ex = result.getCause();
                        LOG.log(Level.WARNING, "Writing config failed", ex);
                        DIALOGS.showWritePwFailed(ex.getLocalizedMessage());
                    }
                } catch (ExecutionException ex) {
                    LOG.log(Level.WARNING, "Writing config failed", ex);
                    DIALOGS.showWriteConfigFailed(ex.getCause().getLocalizedMessage());
                } catch (InterruptedException ex) {
                    LOG.log(Level.WARNING, "Writing config interrupted", ex);
                    DIALOGS.showWriteConfigFailed(ex.getLocalizedMessage());
                } finally {
                    stopProgress(progHandle);
                    activateButtons(true);
                }
            }
        };
        requestProcessor.post(worker);
    }//GEN-LAST:event_saveToLoggerButtonActionPerformed

    /**
     * Only the cursor and the progress handle are reset here; each caller re-enables the buttons
     * itself through activateButtons.
     */
    private void stopProgress(ProgressHandle progHandle) {
        setCursor(null);
        progHandle.finish();
    }

    private void defaultConfigButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_defaultConfigButtonActionPerformed
        LOG.info("*** DEFAULT_CONFIGURATION_BUTTON is pressed ***");
        // Throws IllegalStateException if no load has finished yet, because the default policy is
        // built from currentConfig.
        assertConfigInitialized();

        // Reloads only after the user confirms; the reload reuses the same reader and replaces
        // every edit.
        if (DIALOGS.shouldResetToDefault()) {
            loadConfig(new ConfigUiLoadingPolicyDefaultXmls(currentConfig, reader));
        }
    }//GEN-LAST:event_defaultConfigButtonActionPerformed

    private void loadFromLoggerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadFromLoggerButtonActionPerformed
        LOG.info("*** READ_FROM_LOGGER_BUTTON is pressed ***");
        // Unlike saving to the logger, the connection is prepared here on the event thread; the
        // config is reread only if preparation succeeds.
        if (connectionController.prepareConnection()) {
            loadConfig(new ConfigUiLoadingPolicyUserXmls(readPackageInfo, connectionController, reader));
        }
    }//GEN-LAST:event_loadFromLoggerButtonActionPerformed

    /**
     * The tab title uses the short name and the tooltip the long name, both through getTabTitle.
     */
    private void setReadPackageInfo(ConfigInfo configInfo) {
        this.readPackageInfo = configInfo;
        //renames the title of the tab
        setName(getTabTitle(readPackageInfo.getName()));
        setToolTipText(getTabTitle(readPackageInfo.getLongName()));
    }

    private void loadFromFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadFromFileButtonActionPerformed 
        LOG.info("*** EVENT: LOAD_LOCALLY_BUTTON_PRESSED ***");
        // A null file means the chooser was cancelled.
        File selectedFile = DIALOGS.chooseFileToLoad();
        if (selectedFile == null) {
            LOG.info("No file selected");
            return;
        }

        LOG.info("********************** START_READING_OFFLINE_LOGGER_CONFIG ****************************");
        LOG.log(Level.INFO, "Reading local config \"{0}\"", selectedFile.getAbsolutePath());

        // A new File built from the absolute path, so later code never sees a relative path.
        File newConfigArchive = new File(selectedFile.getAbsolutePath());
        TMFileTypes.FILETYPE fileType = OfflineDataNode.getFileTypeForFile(newConfigArchive);
        // Only a file that passes the version check replaces readPackageInfo; otherwise the
        // current config stays open unchanged.
        if (ConfigVersionsValidator.validateConfigVersion(newConfigArchive)) {
            // The local info is flagged true when the file type is CONFIG_TSL; reader and
            // connectionController stay as they were.
            setReadPackageInfo(ConfigInfoFactory.createLocalConfigInfo(newConfigArchive, fileType.equals(TMFileTypes.FILETYPE.CONFIG_TSL)));
            loadConfig(new ConfigUiLoadingPolicyUserXmls(readPackageInfo, connectionController, reader));
        }
    }//GEN-LAST:event_loadFromFileButtonActionPerformed

    private void navigateBackButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_navigateBackButtonActionPerformed
        // The history in controller has changed, so the buttons and their popups are rebuilt
        // straight away.
        controller.navigateBack();
        refreshNavigateButtonState();
    }//GEN-LAST:event_navigateBackButtonActionPerformed

    private void navigateForwardButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_navigateForwardButtonActionPerformed
        controller.navigateForward();
        refreshNavigateButtonState();
    }//GEN-LAST:event_navigateForwardButtonActionPerformed

    private void allChannelsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_allChannelsButtonActionPerformed
        // The toggle stays selected while its popup is open; showPopupForButton clears it when the
        // popup goes away.
        showPopupForButton(allChannelsButton,
                controller.createActivateAllChannelsAction(),
                controller.createDeactivateAllChannelsAction());
    }//GEN-LAST:event_allChannelsButtonActionPerformed

    private void allTriggersButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_allTriggersButtonActionPerformed
        showPopupForButton(allTriggersButton,
                controller.createActivateAllTriggerAction(),
                controller.createDeactivateAllTriggerAction());
    }//GEN-LAST:event_allTriggersButtonActionPerformed

    /**
     * A null action becomes a separator, so callers can group entries; the popup opens under the
     * button's bottom-left corner.
     */
    private void showPopupForButton(final JToggleButton button, Action... actions) {
        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] == null) {
                popup.addSeparator();
            } else {
                popup.add(actions[i]);
            }
        }
        popup.show(button, 0, button.getHeight());
        // Hiding the popup removes it from its ancestor, which fires ancestorRemoved and unselects
        // the toggle button that opened it.
        popup.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorAdded(AncestorEvent event) {
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                button.setSelected(false);
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }
        });
    }

    /**
     * Gets default instance, creating it if needed. To obtain the singleton
     * instance, use {@link #findInstance}.
     */
    public static synchronized ConfigTopComponent getDefault() {
        // Creates the no-argument window lazily, so it holds no config until one is loaded into
        // it.
        if (instance == null) {
            instance = new ConfigTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ConfigTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized ConfigTopComponent findInstance() {
        // Looks the window up by PREFERRED_ID; if none is found, or the one found is of another
        // type, it logs a warning and falls back to getDefault.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            LOG.warning(String.format("Cannot find '%s' component. It will not be located properly in the window system.", PREFERRED_ID));
            return getDefault();
        }
        if (win instanceof ConfigTopComponent) {
            return (ConfigTopComponent) win;
        }
        LOG.warning(String.format("There seem to be multiple components with the '%s' ID. That is a potential source of errors and unexpected behavior.", PREFERRED_ID));
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER keeps the window out of the saved window layout, so it is not reopened
        // in a new session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        // Restores the divider from module preferences; the default -1 is negative, which makes
        // JSplitPane reset the divider from the components' preferred sizes.
        Integer dividerLocation = Integer.decode(preferences().get("splitPanePos", "-1"));
        splitPane.setDividerLocation(dividerLocation);
    }

    @Override
    public void componentClosed() {
        // Set before the cleanup worker is posted, so validation workers that finish later skip
        // their panels.
        closed = true;
        // Connection cleanup, saving the divider position and closing the config in uiService all
        // run in the background, in that order.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                assert !SwingUtilities.isEventDispatchThread() : "Should be performed in background";
                connectionController.cleanup();
                preferences().put("splitPanePos", Integer.toString(splitPane.getDividerLocation()));
                uiService.closeConfig();
                return null;
            }
        };
        // Posted with no delay at priority 6, one above the normal thread priority of 5.
        requestProcessor.post(worker, 0, 6);
    }

    /**
     * Stores a version tag and the current divider position in the given properties.
     */
    void writeProperties(java.util.Properties properties) {
        properties.setProperty("version", "1.0");
        properties.setProperty("splitPanePos", String.valueOf(splitPane.getDividerLocation()));
    }

    /**
     * Adopts this window as the singleton only if none exists; the properties are applied to
     * whichever window is the singleton, and that window is returned.
     */
    Object readProperties(java.util.Properties properties) {
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(properties);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties properties) {
        // Integer.parseInt needs a numeric splitPanePos value; a missing key passes null and
        // throws NumberFormatException.
        splitPane.setDividerLocation(Integer.parseInt(properties.getProperty("splitPanePos")));
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    /**
     * Must run on the event thread. Clears the panel, gathers top-level nodes from every
     * LogDataType and then every ConfigUIProvider in Lookup order, passing each the config's
     * lookup, and sets them under a new RootNode.
     */
    private void initExplorerTree(ConfigLookup configLookup) {
        // init explorer and components:
        LOG.log(Level.INFO, "Initializing explorer tree...");
        assert SwingUtilities.isEventDispatchThread();

        //Remove everything possible
        resetConfigPanelViewPort();
        ((BeanTreeView) configTreeView).setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);

        // let each loaded module add his own tabs:
        Collection<? extends LogDataType> logDataTypes = Lookup.getDefault().lookupAll(LogDataType.class);

        //Creates root nodes and add everything possible to be shown in the tree of the configurator
        List<Node> treeNodes = new ArrayList<>();
        for (LogDataType logDataType : logDataTypes) {
            Node[] nodes = logDataType.getNodes(configLookup);
            List<Node> list = Arrays.asList(nodes);
            treeNodes.addAll(list);
        }
        for (ConfigUIProvider configUIProvider : Lookup.getDefault().lookupAll(ConfigUIProvider.class)) {
            treeNodes.addAll(Arrays.asList(configUIProvider.getNodes(configLookup)));
        }
        // Passing false to Children.create makes the children synchronous, so the tree is complete
        // before initNodePanels walks it.
        explorerManager.setRootContext(new RootNode(Children.create(new ConfigRootChildFactory(treeNodes), false)));

        // Must follow setRootContext, because it walks the new root's descendants.
        initNodePanels();
        LOG.log(Level.INFO, "Initializing explorer tree finished");
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public boolean canClose() {
        // With the flag true the window closes at once; otherwise the warning dialog's answer
        // decides.
        return canClose ? true : DIALOGS.canCloseConfigTopComponentWarning();
    }

    /**
     * Used on application exit: no warning is needed while no config with possible unsaved edits
     * is loaded.
     *
     * @return true if the window can be closed without asking
     */
    public boolean suppressWarningOnExit() {
        // Reads the same flag as canClose, but never shows the dialog.
        return canClose;
    }

    /**
     * removeAll alone leaves the old layout on screen; revalidate and repaint make Swing lay out
     * and redraw the empty wrapper.
     */
    private void resetConfigPanelViewPort() {
        configPanelWrapper.removeAll();
        configPanelWrapper.revalidate();
        configPanelWrapper.repaint();
    }

    /**
     * Enables or disables all five bottom buttons together; after a load, changeLoggerButtonsState
     * then overrides the load-from-logger and default buttons.
     */
    void activateButtons(boolean active) {
        saveToFileButton.setEnabled(active);
        saveToLoggerButton.setEnabled(active);
        defaultConfigButton.setEnabled(active);
        loadFromLoggerButton.setEnabled(active);
        loadFromFileButton.setEnabled(active);
    }

    /**
     * Disables the buttons, shows the busy cursor and starts the progress bar; every caller must
     * later call stopProgress and re-enable the buttons.
     */
    private ProgressHandle startProgress(String currentProgressMessage) {
        activateButtons(false);
        setCursor(Utilities.createProgressCursor(this));
        ProgressHandle progHandle = ProgressHandleFactory.createHandle(currentProgressMessage);
        progHandle.start();
        return progHandle;
    }

    /**
     * Preferences node for this class's module; it holds the divider position between sessions.
     */
    private static Preferences preferences() {
        return NbPreferences.forModule(ConfigTopComponent.class);
    }

    /**
     * First empties the tree, panel and navigation history and allows closing, so nothing from the
     * previous config stays visible during the load. The policy then runs in the background, and
     * done either installs the result or closes the window.
     */
    private void loadConfig(ConfigUiLoadingPolicy loadingPolicy) {
        canClose = true;
        explorerManager.setRootContext(Node.EMPTY);
        resetConfigPanelViewPort();
        controller.clearHistory();
        refreshNavigateButtonState();
        final ProgressHandle progHandle = startProgress(loadingPolicy.getProgressText());

        // load the config in background:
        SwingWorker<Config, Void> worker = new SwingWorker<Config, Void>() {
            @Override
            protected Config doInBackground() throws Exception {
                // The policy decides where the config comes from, such as the user XMLs or the
                // defaults.
                return loadingPolicy.loadConfig();
            }

            @Override
            protected void done() {
                assert SwingUtilities.isEventDispatchThread() : "Not on Event Dispatching Thread";
                try {
                    Config newConfig = get();
                    // A null config closes the window without an error dialog; the buttons and
                    // logger states below are still updated afterwards.
                    if (newConfig == null) {
                        close();
                    } else {
                        // From here on closing asks for confirmation, because the shown config may
                        // get edits.
                        canClose = false;
                        DIALOGS.showConfigReaderInfos(newConfig.getConfigReaderInfo());
                        currentConfig = newConfig;
                        // uiService is put into the config's lookup before the tree is built, so
                        // the nodes and providers can find it.
                        currentConfig.addLookupContent(uiService);
                        initExplorerTree(currentConfig);
                    }
                    activateButtons(true);
                    // Enables all buttons first, then disables or hides the logger buttons when
                    // the source is not remote.
                    changeLoggerButtonsState(readPackageInfo.isRemote());
                } catch (InterruptedException | ExecutionException ex) {
                    LOG.log(Level.SEVERE, String.format("Load config failed: \"%s\"", readPackageInfo.getName()), ex);
                    // The cause's message is shown, then the buttons are disabled and the window
                    // closed, since no config could be shown.
                    DIALOGS.showLoadConfigFailed(ex.getCause().getMessage());
                    activateButtons(false);
                    close();
                } finally {
                    stopProgress(progHandle);
                    // Tells the listening windows to reset their cursor after every outcome,
                    // success or failure.
                    propChangeSupport.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
                }
            }
        };
        requestProcessor.post(worker, 0, 6); // execute immediately
    }

    /**
     * Adds all of a node's children before recursing into each of them, e.g. a root with children
     * A (child A1) and B yields [A, B, A1].
     */
    private static void addRecursiveChildren(Node node, List<Node> childCollection) {
        Node[] childNodes = node.getChildren().getNodes();
        childCollection.addAll(Arrays.asList(childNodes));
        for (Node childNode : childNodes) {
            addRecursiveChildren(childNode, childCollection);
        }
    }

    /**
     * The list excludes the given node itself; it holds only its descendants.
     */
    static List<Node> getRecursiveChildren(Node node) {
        List<Node> result = new ArrayList<>();
        addRecursiveChildren(node, result);
        return result;
    }

    private void initNodePanels() {
        // One worker per descendant node; each waits 100 ms in the background, then on the event
        // thread validates that node's panel, unless the window has closed.
        for (final Node node : getRecursiveChildren(explorerManager.getRootContext())) {
            SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws Exception {
                    // short delay before validating the node's panel
                    Thread.sleep(100);
                    return null;
                }

                @Override
                protected void done() {
                    if (!closed) {
                        initPresenter(node);
                    }
                }

                private void initPresenter(Node node) {
                    ConfigPanelPresenter panelPresenter = LogDataType.getPresenterForNode(node);
                    // Nodes without a presenter are skipped.
                    if (panelPresenter != null) {
                        panelPresenter.validateConfig();
                    }
                }
            };
            requestProcessor.post(worker);
        }
    }

    /**
     * Select single IP if called from online config. Otherwise ask for multiple
     * IPs for offline edit case.
     *
     */
    private LoggerUnit selectLoggerUnit() {
        // A remote config writes to the unit it came from; a local one asks the user, and the
        // dialog is told whether more than one reading package exists.
        return readPackageInfo.isRemote() ? readPackageInfo.getLoggerUnit() : DIALOGS.selectLoggerUnit(currentConfig.getReadingPackages().size() > 1, readPackageInfo);
    }

    private void assertConfigInitialized() {
        // Guards the actions that need a loaded config.
        if (currentConfig == null) {
            // should not happen anytime
            throw new IllegalStateException("Configuration is not initialized yet.");
        }
    }

    /**
     * Changes the names of the buttons to write and read directly to and from
     * logger.
     *
     * @param remote
     */
    private void changeLoggerButtonsState(boolean remote) {

        // Without a remote source, loading from the logger is both disabled and hidden.
        loadFromLoggerButton.setEnabled(remote);
        loadFromLoggerButton.setVisible(remote);

        defaultConfigButton.setEnabled(remote);
        // A local config gets a tooltip explaining the disabled default button; a remote one gets
        // an empty tooltip.
        defaultConfigButton.setToolTipText(remote ? "" : BUNDLE.getString("ConfigTopComponent.defaultConfigButton.noConnection"));
        String saveButtonText;
        // Only the label changes; the save action itself is the same for both sources.
        saveButtonText = remote ? BUNDLE.getString("ConfigTopComponent.saveToLoggerButton.text") : BUNDLE.getString("ConfigTopComponent.saveToLoggerButton.textFromLocal");
        saveToLoggerButton.setText(saveButtonText);
    }

    /**
     * Makes buttons enables depending on the history.
     */
    private void refreshNavigateButtonState() {
        // Both popups are emptied and refilled on each call, so they always match the controller's
        // current history.
        navigateBackButton.setToolTipText(getNavigateBackToolTip());
        navigateBackButton.setEnabled(controller.canNavigateBack());
        navigateBackPopup.removeAll();
        for (Action action : controller.getLastNodeActions()) {
            navigateBackPopup.add(action);
        }

        navigateForwardButton.setToolTipText(getNavigateForwardToolTip());
        navigateForwardButton.setEnabled(controller.canNavigateForward());
        navigateForwardPopup.removeAll();
        for (Action action : controller.getNextNodeActions()) {
            navigateForwardPopup.add(action);
        }
    }

    /**
     * Only the first selected node counts. Help is enabled when its HelpCtx differs from
     * DEFAULT_HELP; an empty selection disables the button but leaves the tooltip and help context
     * as they were.
     */
    private void refreshHelpButtonState(Node[] selectedNodes) {
        boolean isHelpEnabled = false;
        if (selectedNodes.length > 0) {
            isHelpEnabled = !selectedNodes[0].getHelpCtx().equals(HelpCtx.DEFAULT_HELP);
            if (isHelpEnabled) {
                helpButton.setToolTipText(BUNDLE.getString("ConfigTopComponent.helpButton.toolTipText.active"));
            } else {
                // The inactive tooltip is formatted with the selected node's name.
                helpButton.setToolTipText(MessageFormat.format(BUNDLE.getString("ConfigTopComponent.helpButton.toolTipText.inactive"), selectedNodes[0].getName()));
            }
            helpAction.setHelpContext(selectedNodes[0].getHelpCtx());
        }
        helpButton.setEnabled(isHelpEnabled);
    }

    private String getNavigateBackToolTip() {
        // With no earlier node, a generic tooltip is used; otherwise the tooltip names the node to
        // go back to.
        Node lastNode = controller.getLastNode();
        return lastNode == null
                ? NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.navigateBack")
                : NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.navigateBackTo", lastNode.getName());

    }

    private String getNavigateForwardToolTip() {
        // Same as the back tooltip, but for the next node in the history.
        Node nextNode = controller.getNextNode();
        return nextNode == null
                ? NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.navigateForward")
                : NbBundle.getMessage(ConfigTopComponent.class, "ConfigTopComponent.navigateForwardTo", nextNode.getName());
    }

    /**
     * The root node.
     */
    static class RootNode extends AbstractNode {

        /**
         * The empty name is never seen, because the constructor hides the root so its children
         * show as top-level entries.
         */
        public RootNode(Children children) {
            super(children);
            setName("");
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton allChannelsButton;
    private javax.swing.JToggleButton allTriggersButton;
    private javax.swing.JScrollPane configPanelScroll;
    private javax.swing.JPanel configPanelView;
    private javax.swing.JPanel configPanelWrapper;
    /**
     * Holds a TmBeanTreeView, which the code casts to BeanTreeView when it needs tree methods.
     */
    private javax.swing.JScrollPane configTreeView;
    private javax.swing.JButton defaultConfigButton;
    private javax.swing.Box.Filler filler1;
    private javax.swing.JButton helpButton;
    private javax.swing.JPanel jPanelOuter;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton loadFromFileButton;
    private javax.swing.JButton loadFromLoggerButton;
    private javax.swing.JButton navigateBackButton;
    private javax.swing.JButton navigateForwardButton;
    private javax.swing.JButton saveToFileButton;
    private javax.swing.JButton saveToLoggerButton;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JLabel validationLabel;
    // End of variables declaration//GEN-END:variables
}

/*
 * Builds and drives a per-device download tab: it owns one BpngClient and one TransferAdmin, shows
 * a waiting panel while the client initialises in the background, and then swaps in a content
 * panel where the user picks event or time-span data, a download mode, marker bounds and deletion
 * options. Most control arrives through propertyChange, which receives events from the client, the
 * TransferAdmin, the DataSelectionPanel and the preference notifier and adjusts buttons, cursor
 * and enabled state to match. A download begins in DownloadSwingWorker, which asks for a target
 * path on the event thread and then hands the selection to TransferAdmin. The sorted and zip
 * choice is kept in step across the combo box, the shared GUI properties and NbPreferences.
 * Closing tears down the observer, logger connection, worker threads, log file and client in a
 * fixed order.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.DeviceTimeDisplayer;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.downloadconversion.CancelAction;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.PrefChangeNotifier;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.DeviceTimeChecker;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.xml.ws.Holder;

import org.netbeans.api.options.OptionsDisplayer;
import org.openide.awt.NotificationDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * There is one tab per device key: get() searches the opened windows for a tab whose client key
 * matches before creating another. A single propertyChange method serves every source this tab
 * registers with, and the property name alone selects the reaction.
 */
public final class DataDownloadTopComponent extends TopComponent implements PropertyChangeListener  {

    /**
     * Set only by readProperties, which keeps the first instance it sees; isCreated reports
     * whether that has happened.
     */
    private static DataDownloadTopComponent instance;

    /**
     * Returned by preferredID as the window system identifier for this tab.
     */
    private static final String PREFERRED_ID = "DataDownloadTopComponent";

    /**
     * Preference key for the parent folder of the last chosen save target; letUserChooseOutdir
     * reads it as the start folder and writes it back after a choice.
     */
    private static final String KEY_OFFLINE_DIR_BASE = "offlineDirBase";

    /**
     * Preference key holding the zip flag as the text "true" or "false"; the constructor compares
     * it with equalsIgnoreCase, so any other stored text counts as folder mode.
     */
    private static final String KEY_OFFLINE_TYPE = "offlineType";

    /**
     * Forwards events to other opened windows: the constructor registers those whose class name
     * contains NetworkDevice or DeviceImage, and this sender fires CURSOR_STATUS_PROP and
     * AddTOFavorites to them.
     */
    private PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);

    /**
     * Base name for every ResourceBundle lookup of labels and messages in this class.
     */
    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";
    /**
     * Created in the constructor before initComponents, because initComponents passes it to the
     * DataSelectionPanel it builds.
     */
    TransferAdmin admin;
    /**
     * Same object as dataSelectionPanelPlaceHolder, cast to its real type once initComponents has
     * run so its panel-specific methods can be called.
     */
    DataSelectionPanel dataSelectionPanel = null;
    /**
     * One properties object shared with the event table model; updateMarkerSelectionProperties
     * writes the control state into it and pushes it to the current model.
     */
    private MarkerSelectionProperties markerSelectionProperties = new MarkerSelectionProperties("Download");
    /**
     * Checked for null before each prepareConnection call, so the action handlers skip the
     * connection check when no observer exists.
     */
    private ConnectionObserver connectionObserver = null;
    /**
     * Used both as tab name and as an argument to the admin download calls, built as the bundle
     * title followed by the device key in brackets.
     */
    private String title = "";
    /**
     * Written only from the downloadInProgress property event; downloadCancelButtonActionPerformed
     * reads it to decide whether the shared button cancels or starts a transfer.
     */
    private boolean downloadInProgress;
    private BpngClient bpngClient = null;
    /**
     * Replaced by a new checker on every updateDeviceTimeDisplayer call.
     */
    private DeviceTimeChecker timeChecker = null;
    /**
     * Added to the client before initAsync and removed when BpngClientInitialisedFromAdmin
     * arrives, so status text reaches the waiting panel only during init.
     */
    private BPNGClientListener initStatusListener = null;
    /**
     * Per-instance logger; its name carries this object's hash in hex, so two open tabs can be
     * routed to their own log files.
     */
    private Logger log = null;
    /**
     * The zip choice; set from preferences in the constructor, from the chosen file filter in the
     * save dialog and from the combo box handler.
     */
    private Boolean storeAsZip;
    /**
     * Waiting screen shown by switchVisiblePanel from construction until totallyInitialised swaps
     * in contentPanel.
     */
    private TopComponentInitPanel initPanel = new TopComponentInitPanel();
    /**
     * Stays 0 when createLogFile throws, and that value is then used for all routing calls in
     * initLogging.
     */
    private int logFileId = 0;
    /**
     * Volatile because the init-failure branch of propertyChange sets it while canClose may be
     * polling it in its wait loop on another thread.
     */
    private volatile boolean initFailed = false;

    /**
     * Reports true only after readProperties has stored an instance; the constructors do not set
     * it.
     */
    public static boolean isCreated() {
        if (instance != null) {
            return true;
        }
        return false;
    }

    /**
     * Builds no components and leaves the client, admin and logger null; get() always uses the
     * constructor that takes a client.
     */
    public DataDownloadTopComponent() {
    }

    /*========================================================================*/
    /** C-tor for new Download-Top-Component.
     *
     *  @param client is the bpngclient instance for this device.
     */
    public DataDownloadTopComponent(BpngClient client) {

        // Activate client
        bpngClient = client;

        // Must come first: it creates the logger the following lines use and hands the log file id
        // to the client before any client work starts.
        initLogging();
        // The banner, device key and log file name mark the start of this tab's session in the log
        // file.
        log.info("");
        log.info("****************************************************");
        log.info("********** Create Download-Top-Component ***********");
        log.info("****************************************************");
        log.info("Download from: " + bpngClient.getKey());
        log.info("Log file: " + NGLogHandler.getInstance().getLogFileName(logFileId));
        log.info("");

        // This wait cursor stays until the totallyInitialised event or an init failure clears it
        // with setCursor(null).
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Listen for preference changes
        PrefChangeNotifier pcn = Lookup.getDefault().lookup(PrefChangeNotifier.class);
        // Registers this tab for events from the PrefChangeNotifier found in the global lookup;
        // they arrive in propertyChange like all others.
        pcn.getPropertyChangeSupport().addPropertyChangeListener(this);

        TopComponent.Registry tr = TopComponent.getRegistry();
        // Only windows open at this moment are registered; one opened later gets no cursor or
        // favourites events from this tab.
        for (TopComponent tc : tr.getOpened()) {
            // Skips every window whose canonical class name contains neither NetworkDevice nor
            // DeviceImage; the cast below relies on the remaining ones implementing
            // PropertyChangeListener.
            if ((!(tc.getClass().getCanonicalName().contains("NetworkDevice")))
                     && (!(tc.getClass().getCanonicalName().contains("DeviceImage"))))
                continue;
            // Each match is added once per tab constructed, so every download tab has its own set
            // of these listeners.
            propChangeSender.addPropertyChangeListener((PropertyChangeListener) tc);
        }
        // Switches the registered windows to a wait cursor; firePropertyResetCursor sends the
        // opposite pair to switch them back.
        propChangeSender.firePropertyChange("CURSOR_STATUS_PROP", "NORMAL", "WAIT");

        // Client events, such as the initialisation failure property, are handled in
        // propertyChange.
        bpngClient.addPropertyChangeListener(this);

        //Create Download Admin
        admin = new TransferAdmin(bpngClient);
        // Admin events such as downloadInProgress and the init and time events are handled in
        // propertyChange.
        admin.addPropertyChangeListener(this);
        title = ResourceBundle.getBundle(bundlePath).getString("DOWNLOAD_TAB_TITLE") +
                " (" + bpngClient.getKey() + ")";
        // The observer is given this tab, its title and the device key, and watches for the
        // DEVICE_CONNECTED status.
        connectionObserver = new ConnectionObserver(bpngClient,
                ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, title, bpngClient.getKey());

        //Set up the visual extras
        initComponents();
        // The expert button is shown only when the application runs in expert mode.
        expertButton.setVisible(CommonFunctions.isExpertMode());
        // Copies the default marker bounds into the radios and fields; it needs the components
        // that initComponents just created.
        updateMarkerSelectionControls();

        /* Offline type (zip or folder) persistence*/
        storeAsZip = NbPreferences.forModule(DataDownloadTopComponent.class).get(KEY_OFFLINE_TYPE, "false").equalsIgnoreCase("true");

        // Maps the zip flag and the sorted flag to a combo index: folder sorted 0, folder unsorted
        // 1, zip sorted 2, zip unsorted 3. JComboBox fires an action event from setSelectedItem,
        // so downloadModeComboBoxActionPerformed runs and stores the same pair back.
        if (!storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
            downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(0));
        } else if (!storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
            downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(1));
        } else if (storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
            downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(2));
        } else if (storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
            downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(3));
        }

        // The tab label is the title built above.
        setName(title);
        setIcon(ImageGetter.getImage("download16x16.png"));
        // Must follow initComponents, since it attaches listeners to the marker controls created
        // there.
        connectActionListener();
        // Stays disabled until checkDownloadSelection finds data selected or the time-span view
        // active.
        downloadCancelButton.setEnabled(false);
        // The placeholder was built as a DataSelectionPanel in initComponents, so this cast holds.
        dataSelectionPanel = (DataSelectionPanel) dataSelectionPanelPlaceHolder;
        // Panel events such as tab changes, refresh requests and selection changes reach
        // propertyChange through this listener.
        dataSelectionPanel.addPropertyChangeListenerCustom(this);
        // Gives the panel's event table model the same marker properties object this tab edits,
        // and marks the model as used for download.
        dataSelectionPanel.getEventTableModel().setMarkerSelectionProperties(markerSelectionProperties);
        dataSelectionPanel.getEventTableModel().setUsageTypeDownload(true);

        // async initialization -> do the work in another thread
        initStatusListener = new BPNGClientListener();
        initStatusListener.statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {
            @Override
            public int callback(String statusMsg) {
                // Wraps the text as HTML and turns line breaks into br tags; "\r\n" is replaced
                // before "\n" so no stray "\r" is left. For example "Connecting\r\nStep 2" becomes
                // "<html>Connecting<br>Step 2</html>".
                String msg = "<html>" + statusMsg + "</html>";
                msg = msg.replace("\r\n", "<br>");
                msg = msg.replace("\n", "<br>");
                initPanel.setMessage(msg);
                // The callback always reports 1 to the native side.
                return 1;
            }
        };
        // The listener is attached before initAsync starts so that early status messages are not
        // missed.
        bpngClient.addPureCListener(initStatusListener);
        // Returns while init continues; the outcome arrives later as property events handled in
        // propertyChange.
        bpngClient.initAsync();
        initPanel.setMessage(ResourceBundle.getBundle(bundlePath).getString("WAIT_FOR_INIT_DOWNLOAD"));
        // The waiting panel replaces the content panel until totallyInitialised switches back.
        switchVisiblePanel(initPanel);
        // All controls stay disabled until init completes.
        enableTopComponentChildren(false);
    }

    /*========================================================================*/
    /** Fires an property change event to reset cursor.
     */
    public void firePropertyResetCursor() {
        // Sends WAIT to NORMAL to the windows registered in the constructor; get() calls this when
        // it reuses an existing tab.
        propChangeSender.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        startButtonGroup = new javax.swing.ButtonGroup();
        endButtonGroup = new javax.swing.ButtonGroup();
        deleteDownloadGroup = new javax.swing.ButtonGroup();
        contentPanel = new javax.swing.JPanel();
        // Built with admin, which is why the constructor creates admin before calling
        // initComponents.
        dataSelectionPanelPlaceHolder = new DataSelectionPanel(admin);
        buttonPanel = new javax.swing.JPanel();
        generalPanel = new javax.swing.JPanel();
        setTimeButton = new javax.swing.JButton();
        resetMarkerCounterButton = new javax.swing.JButton();
        dataDeletionPanel = new javax.swing.JPanel();
        deleteDataButton = new javax.swing.JButton();
        resetMarkerCounterCheckBox = new javax.swing.JCheckBox();
        deleteSelectedDataCheckBox = new javax.swing.JCheckBox();
        markerTimeSpanPanel = new javax.swing.JPanel();
        startBlockLabel = new javax.swing.JLabel();
        lastStartupRadio = new javax.swing.JRadioButton();
        preSecRadio = new javax.swing.JRadioButton();
        preSecTextField = new ValidatorTextField();
        preSecLabel = new javax.swing.JLabel();
        endBlockLabel = new javax.swing.JLabel();
        nextShutdownRadio = new javax.swing.JRadioButton();
        postSecRadio = new javax.swing.JRadioButton();
        postSecTextField = new ValidatorTextField();
        postSecLabel = new javax.swing.JLabel();
        nextMarkerRadio = new javax.swing.JRadioButton();
        markerTextCheckBox = new javax.swing.JCheckBox();
        markerTextField = new javax.swing.JTextField();
        downloadCancelButton = new javax.swing.JButton();
        expertButton = new javax.swing.JButton();
        settingsButton = new javax.swing.JButton();
        downloadModeLabel = new javax.swing.JLabel();
        downloadModeComboBox = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        timeDisplayer = new DeviceTimeDisplayer();

        // Each time the tab is shown, formComponentShown asks the admin to bring its progress
        // window forward.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        dataSelectionPanelPlaceHolder.setPreferredSize(new java.awt.Dimension(405, 445));

        buttonPanel.setPreferredSize(new java.awt.Dimension(200, 432));

        generalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.generalPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(setTimeButton, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.setTimeButton.text")); // NOI18N
        setTimeButton.setFocusPainted(false);
        setTimeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setTimeButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(resetMarkerCounterButton, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.resetMarkerCounterButton.text")); // NOI18N
        resetMarkerCounterButton.setFocusPainted(false);
        resetMarkerCounterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetMarkerCounterButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout generalPanelLayout = new javax.swing.GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(resetMarkerCounterButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(setTimeButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(generalPanelLayout.createSequentialGroup()
                .addComponent(setTimeButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resetMarkerCounterButton)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        dataDeletionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.dataDeletionPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deleteDataButton, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DELETE_ALL_DATA_LABEL")); // NOI18N
        deleteDataButton.setFocusPainted(false);
        deleteDataButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteDataButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(resetMarkerCounterCheckBox, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.resetMarkerCounterCheckBox.text")); // NOI18N
        resetMarkerCounterCheckBox.setFocusPainted(false);

        org.openide.awt.Mnemonics.setLocalizedText(deleteSelectedDataCheckBox, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.deleteSelectedDataCheckBox.text")); // NOI18N
        deleteSelectedDataCheckBox.setFocusPainted(false);
        deleteSelectedDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteSelectedDataCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout dataDeletionPanelLayout = new javax.swing.GroupLayout(dataDeletionPanel);
        dataDeletionPanel.setLayout(dataDeletionPanelLayout);
        dataDeletionPanelLayout.setHorizontalGroup(
            dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataDeletionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(deleteSelectedDataCheckBox, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(resetMarkerCounterCheckBox, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deleteDataButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        dataDeletionPanelLayout.setVerticalGroup(
            dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataDeletionPanelLayout.createSequentialGroup()
                .addComponent(resetMarkerCounterCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteSelectedDataCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(deleteDataButton))
        );

        markerTimeSpanPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.markerTimeSpanPanel.border.title"))); // NOI18N

        startBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(startBlockLabel, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.startBlockLabel.text")); // NOI18N

        // Start bound choices share one button group, so lastStartupRadio and preSecRadio exclude
        // each other; last startup is the initial choice.
        startButtonGroup.add(lastStartupRadio);
        lastStartupRadio.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(lastStartupRadio, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.lastStartupRadio.text")); // NOI18N
        lastStartupRadio.setFocusPainted(false);

        startButtonGroup.add(preSecRadio);
        org.openide.awt.Mnemonics.setLocalizedText(preSecRadio, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.preSecRadio.text")); // NOI18N
        preSecRadio.setFocusPainted(false);
        preSecRadio.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                preSecRadioStateChanged(evt);
            }
        });

        ((ValidatorTextField)preSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        ((ValidatorTextField)preSecTextField).setMaxCharacters(5);
        // The field is set up above as NUMBERS_ONLY with a five-character limit, which the
        // Integer.parseInt calls in updateMarkerSelectionProperties depend on; the constructor
        // later overwrites this text from the marker properties.
        preSecTextField.setText(org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.preSecTextField.text")); // NOI18N
        // Enabled only while preSecRadio is selected, through preSecRadioStateChanged.
        preSecTextField.setEnabled(false);

        org.openide.awt.Mnemonics.setLocalizedText(preSecLabel, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.preSecLabel.text")); // NOI18N

        endBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(endBlockLabel, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.endBlockLabel.text")); // NOI18N

        // End bound choices share another group: next shutdown, post seconds and next marker
        // exclude each other, next shutdown being initial.
        endButtonGroup.add(nextShutdownRadio);
        nextShutdownRadio.setSelected(true);
        org.openide.awt.Mnemonics.setLocalizedText(nextShutdownRadio, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.nextShutdownRadio.text")); // NOI18N
        nextShutdownRadio.setFocusPainted(false);

        endButtonGroup.add(postSecRadio);
        org.openide.awt.Mnemonics.setLocalizedText(postSecRadio, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.postSecRadio.text")); // NOI18N
        postSecRadio.setFocusPainted(false);
        postSecRadio.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                postSecRadioStateChanged(evt);
            }
        });

        ((ValidatorTextField)postSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        ((ValidatorTextField)postSecTextField).setMaxCharacters(5);
        postSecTextField.setText(org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.postSecTextField.text")); // NOI18N
        // Enabled only while postSecRadio is selected, through postSecRadioStateChanged.
        postSecTextField.setEnabled(false);
        postSecTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                postSecTextFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(postSecLabel, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.postSecLabel.text")); // NOI18N

        // The marker text checkbox is in no group; it refines the next-marker choice into a
        // next-text-marker choice.
        endButtonGroup.add(nextMarkerRadio);
        org.openide.awt.Mnemonics.setLocalizedText(nextMarkerRadio, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.nextMarkerRadio.text")); // NOI18N
        nextMarkerRadio.setFocusPainted(false);
        nextMarkerRadio.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                nextMarkerRadioStateChanged(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(markerTextCheckBox, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.markerTextCheckBox.text")); // NOI18N
        // Starts disabled; nextMarkerRadioStateChanged enables it only while next marker is
        // selected and enabled.
        markerTextCheckBox.setEnabled(false);
        markerTextCheckBox.setFocusPainted(false);
        markerTextCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                markerTextCheckBoxStateChanged(evt);
            }
        });

        markerTextField.setText(org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.markerTextField.text")); // NOI18N
        markerTextField.setEnabled(false);

        javax.swing.GroupLayout markerTimeSpanPanelLayout = new javax.swing.GroupLayout(markerTimeSpanPanel);
        markerTimeSpanPanel.setLayout(markerTimeSpanPanelLayout);
        markerTimeSpanPanelLayout.setHorizontalGroup(
            markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                        .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(markerTextCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(markerTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE))
                            .addComponent(nextMarkerRadio))
                        .addGap(24, 24, 24))
                    .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                        .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                .addComponent(postSecRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(postSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(postSecLabel))
                            .addComponent(nextShutdownRadio)
                            .addComponent(startBlockLabel)
                            .addComponent(lastStartupRadio)
                            .addComponent(endBlockLabel)
                            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                .addComponent(preSecRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(preSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(preSecLabel)))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        markerTimeSpanPanelLayout.setVerticalGroup(
            markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                .addComponent(startBlockLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastStartupRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(preSecRadio)
                    .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(preSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(preSecLabel)))
                .addGap(18, 18, 18)
                .addComponent(endBlockLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextShutdownRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(postSecRadio)
                    .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(postSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(postSecLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextMarkerRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(markerTextCheckBox)
                    .addComponent(markerTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(35, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(generalPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dataDeletionPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(markerTimeSpanPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(generalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataDeletionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(markerTimeSpanPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        downloadCancelButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(downloadCancelButton, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.downloadCancelButton.text")); // NOI18N
        downloadCancelButton.setFocusPainted(false);
        downloadCancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadCancelButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(expertButton, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.expertButton.text")); // NOI18N
        expertButton.setFocusPainted(false);
        expertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                expertButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(settingsButton, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.settingsButton.text")); // NOI18N
        settingsButton.setFocusPainted(false);
        settingsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(downloadModeLabel, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.downloadModeLabel.text")); // NOI18N

        // The order of these four entries defines the index meaning used by the constructor,
        // letUserChooseOutdir, the combo handler and the DownloadModeChange event.
        downloadModeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { ResourceBundle.getBundle(bundlePath).getString("SORTED"), ResourceBundle.getBundle(bundlePath).getString("UNSORTED"), ResourceBundle.getBundle(bundlePath).getString("SORTEDZIP"), ResourceBundle.getBundle(bundlePath).getString("UNSORTEDZIP")}));
        downloadModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadModeComboBoxActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(timeDisplayer, org.openide.util.NbBundle.getMessage(DataDownloadTopComponent.class, "DataDownloadTopComponent.timeDisplayer.text")); // NOI18N

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(328, 328, 328)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(timeDisplayer, javax.swing.GroupLayout.PREFERRED_SIZE, 270, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                            .addComponent(settingsButton)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(downloadModeLabel)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(downloadModeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(downloadCancelButton))
                        .addComponent(dataSelectionPanelPlaceHolder, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(expertButton)
                        .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 305, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(428, Short.MAX_VALUE))
            )
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(timeDisplayer))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataSelectionPanelPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(downloadCancelButton)
                    .addComponent(downloadModeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(downloadModeLabel)
                    .addComponent(settingsButton))
                .addContainerGap())
            .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 434, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(expertButton)
                    .addContainerGap())
            )
        );

        // This first layout holds only contentPanel; switchVisiblePanel later replaces it with a
        // layout holding one chosen panel.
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
     * Returns the client key, which get() compares with its argument to find an existing tab for a
     * device.
     */
    private String getDeviceIP() {
        return bpngClient.getKey();
    }

    /**
     * Reads the device time zone, hands it to the displayer and starts a fresh time check that
     * reports to the displayer; called after init, after a refresh request and after the time was
     * set.
     */
    private void updateDeviceTimeDisplayer() {
        String tz = bpngClient.readCurrentTimeZone();
        ((DeviceTimeDisplayer) timeDisplayer).setTimeZone(tz);
        timeChecker = new DeviceTimeChecker(bpngClient, (PropertyChangeListener) timeDisplayer);
        timeChecker.checkDeviceTime();
    }

    /**
     * Both panels are hidden first, then a new GroupLayout is built that stretches only newPanel
     * over the whole tab, so exactly the chosen panel is visible.
     */
    private void switchVisiblePanel(JPanel newPanel) {
        contentPanel.setVisible(false);
        initPanel.setVisible(false);
        newPanel.setVisible(true);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addComponent(newPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).
                addComponent(newPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        this.repaint();
    }

    private void initLogging() {
        // For example a hash of 1b6d3586 gives the logger name
        // "DataDownloadTopComponent_1b6d3586", which keeps each tab's logger distinct.
        log = Logger.getLogger(DataDownloadTopComponent.class.getSimpleName()
                + "_" + Integer.toHexString(hashCode()));
        try {
            // On failure the error is logged and logFileId keeps its prior value, so the calls
            // below still run with that id.
            logFileId = NGLogHandler.getInstance().createLogFile("bp2_download.log", true);
        } catch (IOException ex) {
            log.severe("Failed to create download log file");
            log.severe(ex.getMessage());
        }
        // The Java logger, the native interface id and the client itself are all bound to the same
        // file id, so Java and native output land together.
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), logFileId);
        NGLogHandler.getInstance().assignNativeInterfaceIdToLogFile(bpngClient.getInstanceId(), logFileId);
        bpngClient.setLogFileId(logFileId);
    }

    /**
     * Runs one download request: the save dialog runs on the event thread during doInBackground,
     * and done starts the transfer once a path was chosen.
     */
    private class DownloadSwingWorker extends SwingWorker<String, Object> {

        /**
         * Written on the event thread through invokeAndWait and read in done, also on the event
         * thread; an empty value means the request was dropped.
         */
        String outDir;

        /**
         * Derives a free default name from the current selection, shows the save dialog in the
         * last used folder, stores the choices and returns the full target path, or an empty
         * string when there is no selection, the dialog is cancelled or the path is rejected.
         */
        private String letUserChooseOutdir() {

            String lastSaveDir = NbPreferences.forModule(DataDownloadTopComponent.class)
                    .get(KEY_OFFLINE_DIR_BASE, "");

            // Makes sure a separator follows the stored folder so the name can be appended;
            // "/data/dl" becomes "/data/dl/", while a path ending in "/" or "\" is kept.
            if (!(lastSaveDir.endsWith("/")) && !(lastSaveDir.endsWith("\\")))
                lastSaveDir = lastSaveDir + "/";

            String dataSetName;
            // In event mode the name is derived from the time range of the selected events, with a
            // time zone for each end.
            if (dataSelectionPanel.isEventSelection()) {
                Holder<Long> startTime = new Holder<Long>();
                Holder<Long> endTime = new Holder<Long>();
                Holder<String> startTZ = new Holder<String>();
                Holder<String> endTZ = new Holder<String>();
                admin.getEventTableModel(dataSelectionPanel.getModelId()).getSelectionRange(startTime, endTime, startTZ, endTZ);

                long start = startTime.value;
                // A start of -1 marks that no events are selected, so no dialog is shown.
                if (start == -1) {
                    return "";
                }
                dataSetName = admin.getDownloadNameOffer(startTime.value, endTime.value, startTZ.value, endTZ.value);
            } else {
                Holder<Long> startTime = new Holder<Long>();
                Holder<Long> endTime = new Holder<Long>();
                Holder<String> timezone = new Holder<String>();
                // In time-span mode a false result means no valid range, so no dialog is shown.
                if (!dataSelectionPanel.getSelectedTimeRange(startTime, endTime, timezone)) {
                    return "";
                }
                // A time span has one time zone, passed for both ends.
                dataSetName = admin.getDownloadNameOffer(startTime.value, endTime.value, timezone.value, timezone.value);
            }
            // The two chooser labels are replaced only for this dialog; both are put back right
            // after it closes, before any later return.
            String uiSavedVal = UIManager.getString("FileChooser.fileNameLabelText");
            String uiSavedValType = UIManager.getString("FileChooser.filesOfTypeLabelText");
            UIManager.put("FileChooser.fileNameLabelText", "Name:");
            UIManager.put("FileChooser.filesOfTypeLabelText", ResourceBundle.getBundle(bundlePath).getString("TYPE"));

            // The first name tested is the plain offer; cnt is raised to 2 before the test, so
            // collisions yield name_(2), name_(3) and so on. A name counts as taken if a folder, a
            // .zip file or any part from _#1.zip to _#10.zip exists; each candidate is built from
            // tmpDataSetName so suffixes never stack.
            String tmpDataSetName = dataSetName;
            int cnt = 1;
            while (true) {
                cnt++;
                String offlinePath = lastSaveDir + dataSetName;
                File testFile = new File(offlinePath);
                File testZipFile = new File(offlinePath + ".zip");
                File testZipPartFile1 = new File(offlinePath + "_#1.zip");
                File testZipPartFile2 = new File(offlinePath + "_#2.zip");
                File testZipPartFile3 = new File(offlinePath + "_#3.zip");
                File testZipPartFile4 = new File(offlinePath + "_#4.zip");
                File testZipPartFile5 = new File(offlinePath + "_#5.zip");
                File testZipPartFile6 = new File(offlinePath + "_#6.zip");
                File testZipPartFile7 = new File(offlinePath + "_#7.zip");
                File testZipPartFile8 = new File(offlinePath + "_#8.zip");
                File testZipPartFile9 = new File(offlinePath + "_#9.zip");
                File testZipPartFile10 = new File(offlinePath + "_#10.zip");

                if (!testFile.exists() && !testZipFile.exists() &&
                        !testZipPartFile1.exists() && !testZipPartFile2.exists() &&
                        !testZipPartFile3.exists() && !testZipPartFile4.exists() &&
                        !testZipPartFile5.exists() && !testZipPartFile6.exists() &&
                        !testZipPartFile7.exists() && !testZipPartFile8.exists() &&
                        !testZipPartFile9.exists() && !testZipPartFile10.exists()) {
                    break;
                }
                dataSetName = tmpDataSetName + "_(" + cnt + ")";
            }
            // The chooser gets the current zip flag, starts in the last used folder and proposes
            // the free name found above.
            OfflineSetChooser offlineChooser = new OfflineSetChooser(storeAsZip);
            offlineChooser.setCurrentDirectory(new File(lastSaveDir));
            offlineChooser.setSelectedFile(new File(dataSetName));
            // Modal: this call blocks the event thread run until the user answers.
            int ret = offlineChooser.showSaveDialog(DataDownloadTopComponent.this);
            
            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
            UIManager.put("FileChooser.filesOfTypeLabelText", uiSavedValType);

            // Cancel drops the request by returning an empty path.
            if (ret == JFileChooser.CANCEL_OPTION) {
                return "";
            }
            String fullpath = offlineChooser.getSelectedFile().getAbsolutePath();

            // Reject invalid network paths
            if (CommonFunctions.isInvalidNetworkPath(fullpath)) {
                return "";
            }
            // The parent folder of the choice becomes the next start folder.
            String dir = offlineChooser.getSelectedFile().getParent();
            NbPreferences.forModule(DataDownloadTopComponent.class).put(KEY_OFFLINE_DIR_BASE, dir);
            // The zip flag is taken from the file filter the user left selected: a description
            // containing "ZIP" means zip mode, and the flag is saved for later sessions.
            storeAsZip = offlineChooser.getFileFilter().getDescription().contains("ZIP");
            NbPreferences.forModule(DataDownloadTopComponent.class).put(KEY_OFFLINE_TYPE, storeAsZip + "");

            // Resyncs the combo box with the new zip flag and the current sorted flag, using the
            // same index mapping as the constructor; the combo handler then stores the pair again.
            if (!storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
                downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(0));
            } else if (!storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
                downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(1));
            } else if (storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
                downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(2));
            } else if (storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload) {
                downloadModeComboBox.setSelectedItem(downloadModeComboBox.getItemAt(3));
            }
            // In zip mode ".zip" is appended unless present, so "/data/dl/run" becomes
            // "/data/dl/run.zip".
            if (storeAsZip) {
                if (!fullpath.endsWith(".zip")) {
                    fullpath = fullpath + ".zip";
                }
            }
            return fullpath;
        }

        @Override
        protected String doInBackground() throws Exception {
            // The dialog and Swing state must be handled on the event thread, so this worker
            // thread waits there until the user has answered.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    outDir = letUserChooseOutdir();
                }
            });

            return outDir;
        }

        @Override
        protected void done() {
            // Runs on the event thread; an empty path means no selection, cancel or a rejected
            // path, so nothing is started.
            if (outDir.isEmpty()) {
                return;
            }
            // Any failure while starting the transfer is reported to the user from this block.
            try {
                // The sorted flag is read when the transfer starts, so it reflects the last combo
                // or preference change.
                boolean sorted = BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload;
                if (dataSelectionPanel.isEventSelection()) {
                    // Event mode downloads the events selected in the panel's current model.
                    admin.downloadEventData(dataSelectionPanel.getModelId(), outDir, sorted, title);
                } else {
                    Holder<Long> startTime = new Holder<Long>();
                    Holder<Long> endTime = new Holder<Long>();
                    // Only start and end are needed here, so no time zone holder is passed.
                    dataSelectionPanel.getSelectedTimeRange(startTime, endTime, null);
                    admin.downloadTimeSpanData(startTime.value, endTime.value, outDir, sorted, title);
                }
            } catch (Exception e) {
                // Any failure to start the transfer is reported through the shared error handler
                // with its message.
                ErrorHandler.getDefault().handle(e.getMessage(), e);
            }
        }
    }

    /*========================================================================*/
    /** Called when user clicks the download button.
     */
    private void downloadCancelButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The same button starts and cancels: while a download runs it cancels, otherwise it
        // starts one.
        if (downloadInProgress) {

            log.info("*** Cancel button pressed ***");
            String processName = admin.getCurrentDownloadProcessName();

            // Cancelling is done by sending the admin a CancelAction property event whose new
            // value is the name of the running download process.
            admin.propertyChange(new PropertyChangeEvent(this, CancelAction.PROP_CANCELACTION, null, processName));
        } else {
            log.info("*** Download button pressed ***");
            String additionalErrorString = ResourceBundle.getBundle(bundlePath).getString("CANNOT_START_DOWNLOAD_MSG");
            // A false result from prepareConnection ends the request; the message passed in is
            // added to the error shown.
            if (connectionObserver != null && !connectionObserver.prepareConnection(additionalErrorString)) {
                log.info("Connection not established");
                return;
            }

            try {
                // execute returns at once; the dialog and the transfer start follow on the
                // worker's own schedule.
                new DownloadSwingWorker().execute();
            } catch (Exception e) {
                ErrorHandler.getDefault().handle(e.getMessage(), e);
            }
        }
    }

    /*========================================================================*/
    /** Called when user clicks the delete button.
     */
    private void deleteDataButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Deletes either the selected events or all data on the device, depending on the
        // delete-selected checkbox, after a confirmation.
        log.info("*** Delete data button pressed ***");

        String additionalErrorString = ResourceBundle.getBundle(bundlePath).getString("CANNOT_DELETE_DATA_MSG");
        if (connectionObserver != null && !connectionObserver.prepareConnection(additionalErrorString)) {
            log.info("Connection not established");
            return;
        }

        // After the observer check the client may still be disconnected, so a reconnect to the
        // logger is tried; on failure the error code description and message are joined by a
        // newline and shown as critical.
        if (!bpngClient.isConnected()) {
            if (!bpngClient.connectLogger(bpngClient.getKey())) {
                log.severe("Logger not connected, reconnect failed");
                BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
                String msg = BpngClientLibInterface.getBPNGErrCodeDesc(err.code);
                String em = msg + "\n" + err.msg;
                log.severe(em);
                ErrorHandler.getDefault().handleCritical(em);
                return;
            }
        }

        try {
            // Deleting selected data needs selected events and a confirmation, and it never resets
            // the marker counter.
            if (deleteSelectedDataCheckBox.isSelected()) {
                boolean dataSelected = admin.isDataSelected(dataSelectionPanel.getModelId());
                if (!dataSelected) {
                    Dialoger.info(ResourceBundle.getBundle(bundlePath).getString("NO_DATA_SELECTED_MSG"));
                    return;
                }

                int ret = JOptionPane.showConfirmDialog(null,
                        ResourceBundle.getBundle(bundlePath).getString("DELETE_DATA_CONFIRM_MSG"),
                        ResourceBundle.getBundle(bundlePath).getString("DELETE_DATA_TITLE"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                if (ret != JOptionPane.YES_OPTION) {
                    return;
                }

                admin.deleteSelectedEventData(dataSelectionPanel.getModelId());
                // doClick unticks the checkbox and runs its action handler, which restores the
                // delete-all label and re-enables the reset option.
                deleteSelectedDataCheckBox.doClick();

            } else {
                // Deleting everything asks a different confirmation; the marker counter is reset
                // first only when its checkbox is ticked.
                int ret = JOptionPane.showConfirmDialog(null,
                        ResourceBundle.getBundle(bundlePath).getString("DELETE_DATA_CONFIRM2_MSG"),
                        ResourceBundle.getBundle(bundlePath).getString("DELETE_DATA_TITLE"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                if (ret == JOptionPane.YES_OPTION) {
                    if (resetMarkerCounterCheckBox.isSelected()) {
                        admin.resetMarkerCounter();
                    }

                    admin.deleteAllData();
                }
            }
        } catch (Exception e) {
            // Errors here are shown as critical with the message only.
            ErrorHandler.getDefault().handleCritical(e.getMessage());
        }
    }

    /*========================================================================*/
    /** Called when user clicks the marker counter reset button.
     */
    private void resetMarkerCounterButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Asks the admin to reset the device's marker counter after the connection check.
        log.info("*** Reset marker counter button pressed ***");
        String additionalErrorString = ResourceBundle.getBundle(bundlePath).getString("RESET_MARKER_FAILED_MSG");
        if (connectionObserver != null && !connectionObserver.prepareConnection(additionalErrorString)) {
            return;
        }

        try {
            admin.resetMarkerCounter();
        } catch (Exception e) {
            ErrorHandler.getDefault().handleCritical(e.getMessage());
        }
    }

    /*========================================================================*/
    /** Called when user clicks the set time button.
     */
    private void setTimeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Asks the admin to set the device date and time after the connection check.
        log.info("*** Set time button pressed ***");
        String additionalErrorString = ResourceBundle.getBundle(bundlePath).getString("SETTIME_FAILED_MSG");
        if (connectionObserver != null && !connectionObserver.prepareConnection(additionalErrorString)) {
            return;
        }

        try {
            admin.setDateAndTime();
        } catch (Exception e) {
            ErrorHandler.getDefault().handleCritical(e.getMessage());
        }
    }

    //Handlers for marker selection
    private void preSecRadioStateChanged(javax.swing.event.ChangeEvent evt) {
        // The seconds field is editable only while its radio is selected.
        preSecTextField.setEnabled(preSecRadio.isSelected());
    }

    private void postSecRadioStateChanged(javax.swing.event.ChangeEvent evt) {
        postSecTextField.setEnabled(postSecRadio.isSelected());
    }

    private void postSecTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void nextMarkerRadioStateChanged(javax.swing.event.ChangeEvent evt) {
        // The text checkbox needs next marker both selected and enabled; the text field needs the
        // checkbox as well.
        markerTextCheckBox.setEnabled(nextMarkerRadio.isSelected() && nextMarkerRadio.isEnabled());
        markerTextField.setEnabled(markerTextCheckBox.isSelected() && nextMarkerRadio.isSelected() && nextMarkerRadio.isEnabled());
    }

    private void markerTextCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {
        // The text field follows the checkbox, but only while the checkbox itself is enabled.
        markerTextField.setEnabled(markerTextCheckBox.isSelected() && markerTextCheckBox.isEnabled());
    }

    private void expertButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the expert panel for this tab's client.
        ExpertPanel expert = new ExpertPanel(bpngClient);
        expert.createAndShowGUI();
    }

    /**
     * While ticked, the reset option is cleared and disabled, marker selection in the panel is
     * switched off, the button reads delete selected, and it is enabled only in event mode.
     * Unticking restores the delete-all label, clears the download button tooltip and enables
     * delete.
     */
    private void deleteSelectedDataCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        resetMarkerCounterCheckBox.setEnabled(!deleteSelectedDataCheckBox.isSelected());
        dataSelectionPanel.disableMarkerSelection(deleteSelectedDataCheckBox.isSelected());
        if (deleteSelectedDataCheckBox.isSelected()) {
            resetMarkerCounterCheckBox.setSelected(false);
            deleteDataButton.setText(ResourceBundle.getBundle(bundlePath).getString("DELETE_SELECTED_DATA_LABEL"));
            deleteDataButton.setEnabled(dataSelectionPanel.isEventSelection());
        } else {
            deleteDataButton.setText(ResourceBundle.getBundle(bundlePath).getString("DELETE_ALL_DATA_LABEL"));
            downloadCancelButton.setToolTipText(null);
            deleteDataButton.setEnabled(true);
        }
    }

    private void settingsButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the download options category
        OptionsDisplayer.getDefault().open("DownloadOptions");
    }

    /**
     * Maps the index to the two flags, 0 sorted folder, 1 unsorted folder, 2 sorted zip, 3
     * unsorted zip, then saves the zip flag in NbPreferences and the sorted flag in the XML
     * database. Any other index leaves both flags as they were, yet both are still saved.
     */
    private void downloadModeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        int index = downloadModeComboBox.getSelectedIndex();
        if (index == 0) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload = true;
            storeAsZip = false;
        } else if (index == 1) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload = false;
            storeAsZip = false;
        } else if (index == 2) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload = true;
            storeAsZip = true;
        } else if (index == 3) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedDownload = false;
            storeAsZip = true;
        }
        NbPreferences.forModule(DataDownloadTopComponent.class).put(KEY_OFFLINE_TYPE, storeAsZip + "");
        BPNGClientGUIProperties.getDefault().writeToXmlDatabase(BPNGClientGUIProperties.getDefault().clientGUIProperties);
    }

    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        //bring the download progress window to front, if user clicks on the tab
        admin.bringDownloadProgressToFront();
    }

    /*========================================================================*/
    /**
     * Gets an instance of the download-Top-Component.
     *
     * @param ip is the IP address of the device that is currently handled.
     * @return the top component of an already running download instance for the
     * same ip, if existing, otherwise creates a new instance
     */
    public static DataDownloadTopComponent get(String ip) {

        // Returns the first opened download tab whose client key equals ip; otherwise creates,
        // opens and returns a new one.
        DataDownloadTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof DataDownloadTopComponent)) {
                continue;
            }

            DataDownloadTopComponent anotherInstance = (DataDownloadTopComponent) tc;
            if (anotherInstance.getDeviceIP().equals(ip)) {
                matchingInstance = anotherInstance;
                break;
            }
        }

        // Create new top component if existing was not found
        if (matchingInstance == null) {
            BpngClient client;
            boolean online = true;
            boolean includeRdb = true;
            // A key containing ";" selects the four-argument BpngClient constructor with true as
            // last argument; other keys use the three-argument one, both online and including Rdb.
            if (ip.contains(";")) {
                client = new BpngClient(ip, online, includeRdb, true);
            } else {
                client = new BpngClient(ip, online, includeRdb);
            }
            // The constructor starts async init, so the returned tab shows its waiting panel at
            // first.
            matchingInstance = new DataDownloadTopComponent(client);
            matchingInstance.open();
        } else { // Otherwise reuse the existing one and reset its cursor
            matchingInstance.firePropertyResetCursor();
        }
        return matchingInstance;
    }

    /*========================================================================*/
    @Override
    public int getPersistenceType() {
        // The window system does not store this tab across restarts; each one is made through
        // get() for a device.
        return TopComponent.PERSISTENCE_NEVER;
    }

    /*========================================================================*/
    @Override
    public void componentOpened() {
    }

    /*========================================================================*/
    @Override
    public void componentClosed() {
        // Teardown order: observer cleanup, logger disconnect, stop model threads, drop the admin
        // listener, close log tabs and the log file, then release the client and stop the time
        // displayer thread. The client is released only after the threads that use it are stopped.
        log.info("componentClosed entered");
        if (connectionObserver != null) {
            connectionObserver.cleanup();
        }

        // Disconnect logger
        bpngClient.disconnectLogger();

        // Close threads
        admin.stopAllEventModelThreads();
        admin.removePropertyChangeListener(this);
        admin.getLogOutputHandler().closeAllLogTabs();

        NGLogHandler.getInstance().closeLogFile(logFileId);

        // release the client data
        log.info("Release BPNG Client");
        bpngClient.release();

        log.info("Stop time displayer thread");
        ((DeviceTimeDisplayer) timeDisplayer).stopThread();

        log.info("*** Top-Component closed ***");
    }

    /*========================================================================*/
    /** Checks if TC can close. If a download is running, asks the user whether
     * to cancel it.
     *
     * @return true, if no download is running or user confirms to terminate
     * running download
     */
    @Override
    public boolean canClose() {
        // Check whether client was not properly initialized
        if (!bpngClient.isInitialised()) {
            try {
                // Asks the running init to stop; the loop below then waits for its result.
                bpngClient.interruptInit();
                long start = System.currentTimeMillis();
                // Blocks the closing thread in 100 ms steps until the client reports that it is
                // initialised or that init failed. It logs a notice every 2.5 s, with no upper
                // limit. Once init has ended the tab may close, and the download check below is
                // skipped.
                while (!bpngClient.isInitialised() && !initFailed) {
                    Thread.sleep(100);
                    if (System.currentTimeMillis() - start > 2500) {
                        log.info("Waiting for client being initialised before closing TC");
                        start = System.currentTimeMillis();
                    }
                }
                return true;
            } catch (InterruptedException ex) {
                // If the wait is interrupted, the stack trace is printed and the close continues
                // with the download check below.
                Exceptions.printStackTrace(ex);
            }
        }

        // With a download running the user decides: yes cancels all current downloads and lets the
        // tab close, no keeps it open.
        if (admin.isDownloadInProgress()) {
            int response = JOptionPane.showConfirmDialog(this,
                    ResourceBundle.getBundle(bundlePath).getString("CLOSE_DURING_DOWNLOAD_QUESTION"),
                    ResourceBundle.getBundle(bundlePath).getString("CANCEL_DL_QUESTION"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (response == JOptionPane.YES_OPTION) {
                log.info("Cancel current downloads before closing TC");
                admin.cancelCurrentDownloads();
                return true;
            } else {
                return false;
            }
        } else {
            // With no download running, the default close rule of TopComponent applies.
            return super.canClose();
        }
    }

    /*========================================================================*/
    void writeProperties(java.util.Properties p) {
        // Only a version entry of "1.0" is written; no tab state is stored.
        p.setProperty("version", "1.0");
    }

    /*========================================================================*/
    Object readProperties(java.util.Properties p) {
        // The first call stores this object as the static instance; later calls reuse that first
        // instance, so the returned object may differ from this.
        if (instance == null) {
            instance = this;
        }
        instance.readPropertiesImpl(p);
        return instance;
    }

    private void readPropertiesImpl(java.util.Properties p) {
        // The version is read but nothing depends on it.
        p.getProperty("version");
    }

    /*========================================================================*/
    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    /*========================================================================*/
    /**
     * Calls the event model to determine whether data is selected or not.
     * Activates the download button if data is selected.
     */
    private void checkDownloadSelection() {
        // The query runs on a new thread on each call, so the event handler that triggers it does
        // not wait for the event model. The button is enabled when events are selected or when the
        // time-span view is active.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                boolean selected = admin.isDataSelected(dataSelectionPanel.getModelId());
                boolean timeSpanSelectionActive = !dataSelectionPanel.isEventSelection();
                downloadCancelButton.setEnabled(selected || timeSpanSelectionActive);
            }
        };
        Thread thread = new Thread(run);
        thread.start();
    }

    /**
     * Reacts to property events that reflect an data selection action.
     *
     * @param evt is the property change event.
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        // The first three names are compared ignoring case, the rest exactly.
        String propName = evt.getPropertyName();
        if (propName.equalsIgnoreCase("downloadInProgress")) {
            // The new value is the download state; true shows a wait cursor on the tab, false
            // clears it.
            Boolean status = (Boolean) evt.getNewValue();
            if (status) {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
            } else {
                setCursor(null);
            }
            // The button's own cursor is cleared so it follows the tab's cursor.
            downloadCancelButton.setCursor(null);
            if (status) {
                downloadCancelButton.setText(ResourceBundle.getBundle(bundlePath).getString("ABORT_LABEL"));
                // While downloading, the observer is told not to disconnect if the logger
                // disappears; that is switched back on when the download ends.
                downloadInProgress = true;
                connectionObserver.disconnectOnLoggerDisappearance(false);
            } else {
                downloadCancelButton.setText(ResourceBundle.getBundle(bundlePath).getString("START_DOWNLOAD_LABEL"));
                downloadInProgress = false;
                connectionObserver.disconnectOnLoggerDisappearance(true);
            }
            // All controls are disabled while downloading and enabled again afterwards.
            enableTopComponentChildren(!status);

        } else if (propName.equalsIgnoreCase(DataSelectionPanel.PROP_TAB_CHANGED)) {
            // On a view switch, delete is allowed in event mode, or in any mode when
            // delete-selected is not ticked; the download button is then rechecked.
            boolean eventSelectionActive = dataSelectionPanel.isEventSelection();
            boolean deleteSelected = deleteSelectedDataCheckBox.isSelected();
            deleteDataButton.setEnabled(eventSelectionActive || !deleteSelected);
            checkDownloadSelection();
        } else if (propName.equalsIgnoreCase(DataSelectionPanel.PROP_REFRESH)) {
            // If the connection cannot be prepared the selection panel is enabled again and no
            // refresh runs.
            String additionalErrorString = ResourceBundle.getBundle(bundlePath).getString("CANNOT_REFRESH_EVENTS_MSG");
            if (connectionObserver != null && !connectionObserver.prepareConnection(additionalErrorString)) {
                dataSelectionPanel.setEnabled(true);
                return;
            }

            dataSelectionPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // The time display is updated on the event thread before the event list refresh starts
            // in the background.
            updateDeviceTimeDisplayer();
            SwingWorker<Boolean, Object> refreshSW = new SwingWorker<Boolean, Object>() {
                @Override
                protected Boolean doInBackground() throws Exception {
                    // A failed refresh re-enables the selection panel; done always clears the wait
                    // cursor whatever the result.
                    if (!admin.refreshEvents()) {
                        dataSelectionPanel.setEnabled(true);
                    }
                    return true;
                }

                @Override
                protected void done() {
                    dataSelectionPanel.setCursor(null);
                }
            };
            refreshSW.execute();

        } else if (propName.equalsIgnoreCase("dataDeleted")) {
            // Shows an info notification once data has been deleted on the device.
            Icon infoIcon = ImageGetter.getIcon("information.png");
            NotificationDisplayer.getDefault().notify("Info",
                    infoIcon,
                    ResourceBundle.getBundle(bundlePath).getString("DATA_DELETED_MSG"),
                    null);
        } else if (propName.equals("DownloadModeChange")) {
            // Selects only folder entries: true gives index 0, false index 1, and the combo
            // handler then sets the zip flag to false as well.
            boolean isSorted = ((Boolean) evt.getNewValue()).booleanValue();
            if (isSorted) {
                downloadModeComboBox.setSelectedIndex(0);
            } else {
                downloadModeComboBox.setSelectedIndex(1);
            }
        } else if (propName.equals(DataSelectionPanel.PROP_EVENT_SELECTION_CHANGED)) {
            checkDownloadSelection();
        } else if (propName.equals("BpngClientInitialisedFromAdmin")) {
            // Init on the admin side is done: the time display is set up and the status listener
            // removed, so no more messages go to the waiting panel.
            updateDeviceTimeDisplayer();
            bpngClient.removePureCListener(initStatusListener);
        } else if (propName.equals("TimeWasSet")) {
            // After the device time was set, the time display is rebuilt and the event list
            // refreshed on the current thread.
            updateDeviceTimeDisplayer();
            admin.refreshEvents();
        } else if (propName.equals("totallyInitialised")) {
            // Done on the event thread: the cursor is cleared, the controls enabled, the content
            // panel swapped in and the time span controls updated.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setCursor(null); // reset cursor before exiting the waiting screen
                    enableTopComponentChildren(true);
                    switchVisiblePanel(contentPanel);
                    dataSelectionPanel.updateTimeSpanCtrl();
                }
            });

        } else if (propName.equals(BpngClient.PROP_BPNG_CLIENT_INITIALISATION_FAILED)
                || propName.equals("BpngClientInitialisedFromAdminFailed")) {
            // Either failure sets initFailed, which ends the wait loop in canClose, disables the
            // controls and closes the tab once the UI is ready.
            initFailed = true;
            setCursor(null);
            enableTopComponentChildren(false);
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        } else if (propName.equals("AddOfflineDataToFavorites")) {
            // Forwarded to the windows registered in the constructor under the property name
            // AddTOFavorites with the same value.
            propChangeSender.firePropertyChange("AddTOFavorites", null, evt.getNewValue());
        }
    }

    /**
     * Runs on the event thread, inline when already there and queued otherwise, so callers on any
     * thread may use it.
     */
    private void enableTopComponentChildren(final boolean b) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Every direct child of these three panels gets the same state b.
                for (Component c : markerTimeSpanPanel.getComponents()) {
                    c.setEnabled(b);
                }
                for (Component c : dataDeletionPanel.getComponents()) {
                    c.setEnabled(b);
                }
                for (Component c : generalPanel.getComponents()) {
                    c.setEnabled(b);
                }
                dataSelectionPanel.setEnabled(b);
                downloadModeComboBox.setEnabled(b);
                downloadModeLabel.setEnabled(b);
                settingsButton.setEnabled(b);
                boolean eventSelectionActive = dataSelectionPanel.isEventSelection();
                boolean deleteSelected = deleteSelectedDataCheckBox.isSelected();
                // Delete follows the same rule as on a view switch; for example b true, time-span
                // view and delete-selected ticked gives false.
                deleteDataButton.setEnabled(b && (eventSelectionActive || !deleteSelected));
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }

    /*========================================================================*/
    /**
     * Updates the marker selection properties when a component of the download
     * tab which concerns the event selection is changed
     */
    private void updateMarkerSelectionProperties() {
        // Lower bound: last startup, or a number of seconds before; an empty field counts as 0, so
        // "" gives 0 and "30" gives 30.
        if (lastStartupRadio.isSelected()) {
            markerSelectionProperties.setLowerBound(MarkerSelectionProperties.LowerBoundType.LAST_STARTUP);
        } else {
            markerSelectionProperties.setLowerBound(MarkerSelectionProperties.LowerBoundType.PRE_SECONDS);
            String text = preSecTextField.getText();
            if (text == null || text.isEmpty()) {
                text = "0";
            }

            Integer sec = Integer.parseInt(text);
            markerSelectionProperties.setPreSeconds(sec);
        }

        // Upper bound precedence: next shutdown, then post seconds, then text marker when its
        // checkbox is ticked, otherwise plain next marker. The checkbox counts only when neither
        // of the first two radios is selected.
        if (nextShutdownRadio.isSelected()) {
            markerSelectionProperties.setUpperBound(MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN);
        } else if (postSecRadio.isSelected()) {
            markerSelectionProperties.setUpperBound(MarkerSelectionProperties.UpperBoundType.POST_SECONDS);
            String text = postSecTextField.getText();
            if (text == null || text.isEmpty()) {
                text = "0";
            }

            Integer sec = Integer.parseInt(text);
            markerSelectionProperties.setPostSeconds(sec);
        } else if (markerTextCheckBox.isSelected()) {
            markerSelectionProperties.setUpperBound(MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER);
            markerSelectionProperties.setMarkerText(markerTextField.getText());
        } else {
            markerSelectionProperties.setUpperBound(MarkerSelectionProperties.UpperBoundType.NEXT_MARKER);
        }

        // The same object is set on the event table model of the panel's current model id, so a
        // change applies to the view in use.
        int modelId = dataSelectionPanel.getModelId();
        admin.getEventTableModel(modelId).setMarkerSelectionProperties(markerSelectionProperties);
    }    // End of updateMarkerSelectionProperties()

    /*========================================================================*/
    /**
     * Adapt components related to event selection, to match the given marker
     * selection properties.
     */
    private void updateMarkerSelectionControls() {
        // Copies the stored bounds, seconds and marker text into the controls, the reverse of
        // updateMarkerSelectionProperties.
        MarkerSelectionProperties.LowerBoundType lower = markerSelectionProperties.getLowerBound();
        MarkerSelectionProperties.UpperBoundType upper = markerSelectionProperties.getUpperBound();
        long preSec = markerSelectionProperties.getPreSeconds();
        long postSec = markerSelectionProperties.getPostSeconds();
        String markerText = markerSelectionProperties.getMarkerText();

        // Update all properties
        preSecTextField.setText("" + preSec);
        postSecTextField.setText("" + postSec);
        markerTextField.setText(markerText);

        // Select and activate fields
        if (lower == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
            lastStartupRadio.setSelected(true);
            preSecRadio.setSelected(false);
        } else if (lower == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS) {
            lastStartupRadio.setSelected(false);
            preSecRadio.setSelected(true);
        }
        // Of the upper bound cases only NEXT_TEXT_MARKER leaves the checkbox and text field
        // selected and enabled; the other three clear and disable both.
        if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN) {
            nextShutdownRadio.setSelected(true);
            postSecRadio.setSelected(false);
            nextMarkerRadio.setSelected(false);
            markerTextCheckBox.setSelected(false);

            markerTextCheckBox.setEnabled(false);
            markerTextField.setEnabled(false);
        } else if (upper == MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
            nextShutdownRadio.setSelected(false);
            postSecRadio.setSelected(true);
            nextMarkerRadio.setSelected(false);
            markerTextCheckBox.setSelected(false);

            markerTextCheckBox.setEnabled(false);
            markerTextField.setEnabled(false);
        } else if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER) {
            nextShutdownRadio.setSelected(false);
            postSecRadio.setSelected(false);
            nextMarkerRadio.setSelected(true);
            markerTextCheckBox.setSelected(false);

            markerTextCheckBox.setEnabled(false);
            markerTextField.setEnabled(false);
        } else if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER) {
            nextShutdownRadio.setSelected(false);
            postSecRadio.setSelected(false);
            nextMarkerRadio.setSelected(true);
            markerTextCheckBox.setSelected(true);

            markerTextCheckBox.setEnabled(true);
            markerTextField.setEnabled(true);
        }
    }

    /*========================================================================*/
    /**
     * Connects the action listeners to the components of the download tab.
     */
    private void connectActionListener() {
        // Every edit of a marker control calls updateMarkerSelectionProperties, so the shared
        // properties object always follows the controls.
        lastStartupRadio.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        markerTextCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        markerTextField.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });
        // keyTyped fires before the typed character reaches the field's document, so the update is
        // queued with invokeLater to read the text after the key has been applied.
        markerTextField.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        updateMarkerSelectionProperties();
                    }
                };
                SwingUtilities.invokeLater(run);
            }
        });

        nextMarkerRadio.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        nextShutdownRadio.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        postSecRadio.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        postSecTextField.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        // Deferred for the same reason as the marker text field, so the parse sees the new digits.
        postSecTextField.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        updateMarkerSelectionProperties();
                    }
                };
                SwingUtilities.invokeLater(run);
            }
        });

        preSecRadio.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        preSecTextField.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionProperties();
            }
        });

        // Deferred for the same reason, so the pre-seconds value includes the key just typed.
        preSecTextField.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        updateMarkerSelectionProperties();
                    }
                };
                SwingUtilities.invokeLater(run);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JPanel dataDeletionPanel;
    /**
     * Declared as a plain panel but built as a DataSelectionPanel, which the constructor's cast
     * depends on.
     */
    private javax.swing.JPanel dataSelectionPanelPlaceHolder;
    private javax.swing.JButton deleteDataButton;
    private javax.swing.ButtonGroup deleteDownloadGroup;
    private javax.swing.JCheckBox deleteSelectedDataCheckBox;
    private javax.swing.JButton downloadCancelButton;
    /**
     * Holds the four download mode strings whose order defines the index meaning.
     */
    private javax.swing.JComboBox downloadModeComboBox;
    private javax.swing.JLabel downloadModeLabel;
    private javax.swing.JLabel endBlockLabel;
    private javax.swing.ButtonGroup endButtonGroup;
    private javax.swing.JButton expertButton;
    private javax.swing.JPanel generalPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JRadioButton lastStartupRadio;
    private javax.swing.JCheckBox markerTextCheckBox;
    private javax.swing.JTextField markerTextField;
    private javax.swing.JPanel markerTimeSpanPanel;
    private javax.swing.JRadioButton nextMarkerRadio;
    private javax.swing.JRadioButton nextShutdownRadio;
    private javax.swing.JLabel postSecLabel;
    private javax.swing.JRadioButton postSecRadio;
    private javax.swing.JTextField postSecTextField;
    private javax.swing.JLabel preSecLabel;
    private javax.swing.JRadioButton preSecRadio;
    private javax.swing.JTextField preSecTextField;
    private javax.swing.JButton resetMarkerCounterButton;
    private javax.swing.JCheckBox resetMarkerCounterCheckBox;
    private javax.swing.JButton setTimeButton;
    private javax.swing.JButton settingsButton;
    private javax.swing.JLabel startBlockLabel;
    private javax.swing.ButtonGroup startButtonGroup;
    /**
     * Declared as a label but built as a DeviceTimeDisplayer; the casts in
     * updateDeviceTimeDisplayer and componentClosed depend on that.
     */
    private javax.swing.JLabel timeDisplayer;
    // End of variables declaration//GEN-END:variables
}

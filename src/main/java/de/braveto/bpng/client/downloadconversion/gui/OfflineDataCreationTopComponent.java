/*
 * Provides a window that copies recorded data into a new offline data set on disk, either from a
 * connected logger or, without a remote connection, from an opened offline data set; with a remote
 * connection it can also delete logger data and reset the marker counter. Construction wires the
 * window to a BpngClient, a TransferAdmin and a DataSelectionPanel, starts the client's
 * asynchronous initialization and shows an init panel until the admin reports completion through
 * property-change events. The user picks an event (marker) selection or time spans, and the start
 * button runs a SwingWorker that asks for a target path on the event thread and hands the
 * selection to the TransferAdmin. Marker bound radios and fields feed one shared
 * MarkerSelectionProperties object through a restartable refresh thread. A resumed download reads
 * an aborted.txt record from a folder or ZIP data set in two stages, before and after client
 * initialization, and restores the selection and format from it.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.RememberDecisionPanel;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.AbortedFile;
import de.braveto.bpng.client.app.util.AddToFavoritesInterface;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.EDTRunnableUtil;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.FeatureSupport;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.app.util.TmNbUtils;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.OfflinePathAndNameCreator;
import de.braveto.bpng.client.downloadconversion.PrefChangeNotifier;
import de.braveto.bpng.client.downloadconversion.TimeSpan;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.downloadconversion.gui.tslCascading.TSLCascadingProblemHandler;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.xml.ws.Holder;

import org.netbeans.api.options.OptionsDisplayer;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Component which allows download of data from the logger into an offline data set.
 *
 */
@SuppressWarnings("serial")
public final class OfflineDataCreationTopComponent extends DownloadConversionTopComponent {

    /**
     * Identifier handed to the window system by preferredID; every instance of this window shares
     * it.
     */
    private static final String PREFERRED_ID = "DataDownloadTopComponent";   // NOI18N
    /**
     * Preference key for the parent directory of the last chosen data set; letUserChooseOutdir
     * reads it as the chooser's start directory and writes it back after each accepted choice.
     */
    private static final String KEY_OFFLINE_DIR_BASE = "offlineDirBase";    // NOI18N
    /**
     * Preference key storing "true" or "false" for ZIP output; the constructor treats a missing
     * entry as "true", and both the file chooser and the format combo box overwrite it.
     */
    private static final String KEY_OFFLINE_TYPE = "offlineType";           // NOI18N
    /**
     * Typed view of dataSelectionPanelPlaceHolder, assigned in the constructor after
     * initComponents; it stays null until then, so no handler that uses it may run earlier.
     */
    private DataSelectionPanel dataSelectionPanel = null;

    /**
     * Properties which control selection of sections based on markers
     */
    private final MarkerSelectionProperties markerSelectionProperties = new MarkerSelectionProperties("Download");
    /**
     * True while the TransferAdmin reports work in progress; it is set only in
     * propertyChangeProgressInternal and read by the start/cancel handler to decide between
     * starting and cancelling.
     */
    private boolean creationInProgress = false;
    /**
     * Whether the next data set is written as a ZIP file rather than a folder; the object is null
     * until the constructor reads the preference, and the format combo box, the chooser's file
     * filter and a resumed download all overwrite it.
     */
    private Boolean storeAsZip;
    /**
     * Resource bundle key of the idle start button label; setTopComponentMode switches it between
     * the download and partitioning labels, and propertyChangeProgressInternal restores it when
     * work ends.
     */
    private String startButtonBundleKey;
    /**
     * Set when the window should continue an aborted download into offlineDataSet instead of
     * creating a new set; cleared when the aborted record is empty or unusable, and on the
     * DOWNLOADdone event.
     */
    private boolean downloadResume;
    /**
     * Existing data set, a folder or a .zip file, whose aborted.txt record drives a resumed
     * download; only read while downloadResume is true.
     */
    private File offlineDataSet;
    /**
     * Holds the data spans and the sorted flag read from an aborted.txt record; filled by the
     * initDownloadResumeFrom methods and consumed by totallyInitDownloadResume.
     */
    private final AbortedFile abortedFile = new AbortedFile();
    /**
     * Collects the non-empty checks for the three marker text fields; it comes from a fresh
     * ValidationPanel that is not itself added to this window.
     */
    private final ValidationGroup validationGroup;
    /**
     * Becomes true on the first data recovery callback during client initialization, so the
     * progress bar is switched to determinate mode and the cancel button shown only once.
     */
    private boolean recovering;
    /**
     * Listener for private library callbacks; its function fields are filled in by
     * createTraceCollectorListener, and componentCloseInternal removes it from the client again.
     */
    private final BPNGClientPrivateListener traceCollectorListener;
    /**
     * Owns the refresh thread that copies the marker GUI state into markerSelectionProperties;
     * every marker control event calls startOrRestart on it instead of updating directly.
     */
    private final RefreshThread.RefreshThreadHolder updateMarkerSelectionPropertiesThreadHolder
            = new RefreshThread.RefreshThreadHolder(new UpdateMarkerSelectionPropertiesThread());
    /**
     * Last invalid TSL cascading description reported by the library; while it is empty, an
     * initialization failure of that kind closes the window instead of opening the cascading
     * problem handler.
     */
    private String invalidTSLCascading = "";


    /**
     * Default constructor.
     */
    private OfflineDataCreationTopComponent() {
        // No-argument constructor used only by the public constructors; it sets the download label
        // key and creates the validation group and the private listener, so these final fields
        // exist before any wiring happens.
        super();
        startButtonBundleKey = "OfflineDataCreationTopComponent.startButton.download.label";
        validationGroup = new ValidationPanel().getValidationGroup();
        traceCollectorListener = new BPNGClientPrivateListener();
    }


    /**
     * Creates new form OfflineDataCreationTopComponent
     *
     * @param bpngClient client of the logger
     * @param unit logger unit
     */
    public OfflineDataCreationTopComponent(BpngClient bpngClient, LoggerUnit unit) {
        // Runs the private constructor first so the final fields are set before listeners or GUI
        // code can reach them.
        this();
        this.bpngClient = bpngClient;
        this.unit = unit;

        // Logging parameter passed as the last argument of every log call in this class; it must
        // be set before the banner lines below.
        clp = this.bpngClient.getLoggingParameter();
        log.log(Level.INFO, "****************************************************", clp);
        log.log(Level.INFO, "******** Offline-Set-Creation-Top-Component ********", clp);
        log.log(Level.INFO, "******** from {0} ", new Object[]{this.bpngClient.getInternalLoggingName(),
            clp});
        log.log(Level.INFO, "****************************************************", clp);

        // Both this window and the explorer get a wait cursor while the client initializes;
        // get(LoggerUnit) resets the explorer cursor instead when it reuses an open window.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Registers for preference change notifications; such events arrive in propertyChange and,
        // when their name is not handled there, go to the superclass.
        PrefChangeNotifier pcn = Lookup.getDefault().lookup(PrefChangeNotifier.class);
        pcn.getPropertyChangeSupport().addPropertyChangeListener(this);
        ExplorerTCCursorSetter cursorSetter = Lookup.getDefault().lookup(ExplorerTCCursorSetter.class);
        cursorSetter.setWaitCursor();

        this.bpngClient.addPropertyChangeListener(this);

        // The TransferAdmin must exist before initComponents, because initComponents passes admin
        // to the DataSelectionPanel it creates; moving this line below that call would hand the
        // panel a null admin.
        admin = new TransferAdmin(this.bpngClient, this);
        admin.addPropertyChangeListener(this);

        initComponents();
        initTitle(NbBundle.getMessage(OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.tab.title"),
                deviceTimeToolbar);

        // A trace collector is recognized only on a remote connection to a BP_COLLECT_DS unit; a
        // local client is never treated as one.
        boolean isTraceCollector = bpngClient.isRemoteConnection()
                ? unit.getDeviceType().equals(BPDeviceType.BP_COLLECT_DS) : false;
        // Hides controls that do not apply to a trace collector; setTopComponentMode below sets
        // generalPanel's visibility again from the connection type and device type.
        generalPanel.setVisible(!isTraceCollector);
        resetMarkerCounterCheckBox.setVisible(!isTraceCollector);
        deleteSelectedDataCheckBox.setVisible(!isTraceCollector);

        validationGroup.add(preSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        validationGroup.add(postSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        validationGroup.add(markerTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);

        // Applies the remote versus local differences: visible panels, the start button label key
        // and the device time toolbar.
        setTopComponentMode();

        // The expert button appears only in expert mode; updateMarkerSelectionControls then
        // mirrors the defaults of markerSelectionProperties into the radios and text fields.
        expertButton.setVisible(HiddenFeatures.getDefault().isExpertMode());
        updateMarkerSelectionControls();

        // A missing preference counts as ZIP. Together with the sortedOfflineData setting it picks
        // one of four combo entries ordered sorted folder, unsorted folder, sorted ZIP, unsorted
        // ZIP; for example storeAsZip false with sorted data selects index 0, storeAsZip true with
        // unsorted data index 3. Selecting the item notifies rawDataFormatComboBoxActionPerformed,
        // which already listens and writes both values back.
        storeAsZip = NbPreferences.forModule(OfflineDataCreationTopComponent.class).get(KEY_OFFLINE_TYPE, "true")
                .equalsIgnoreCase("true");
        if (!storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(0));
        } else if (!storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(1));
        } else if (storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(2));
        } else if (storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(3));
        }

        setIcon(ImageGetter.getImage("download16x16.png"));

        // Attaches the marker control listeners; from here on every marker control action or
        // keystroke schedules updateMarkerSelectionProperties.
        connectActionListener();

        // The start button stays disabled until checkDownloadSelection finds a selection or a
        // resumed download enables it.
        startCancelButton.setEnabled(false);
        // The cast holds because initComponents creates the placeholder as a DataSelectionPanel.
        // The panel's tab and selection events come back through propertyChange, and its event
        // table model shares the same markerSelectionProperties object that
        // updateMarkerSelectionProperties edits.
        dataSelectionPanel = (DataSelectionPanel) dataSelectionPanelPlaceHolder;
        dataSelectionPanel.addPropertyChangeListener(this);
        dataSelectionPanel.getEventTableModel().setMarkerSelectionProperties(markerSelectionProperties);

        // Listeners are registered before initAsync, so recovery progress and firmware version
        // questions raised during initialization reach this window.
        recovering = false;
        bpngClient.addListener(createStatusListener());
        bpngClient.addPrivateListener(createTraceCollectorListener());
        bpngClient.initAsync();
        // While initialization runs only the init panel is shown, without the device time toolbar
        // and memory button, and the remaining controls are disabled; completion is reported later
        // through the admin's property-change events.
        initPanel.setMessage(NbBundle.getMessage(OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.waitForInit.text"));
        switchVisiblePanel(initPanel, false);
        enableTopComponentsChildren(false);
    }


    /**
     * Opens the window to resume an aborted download into offlineSet. The flags are set after the
     * chained constructor has already started asynchronous initialization; they are read when the
     * admin's initialization events reach propertyChange and
     * propertyChangeTotallyInitialisedInternal.
     */
    public OfflineDataCreationTopComponent(BpngClient client, LoggerUnit unit, File offlineSet) {
        this(client, unit);
        downloadResume = true;
        offlineDataSet = offlineSet;
    }


    /**
     * This window drives no progress indicator of its own, so both progress hooks of the
     * superclass are left empty.
     */
    @Override
    protected void startProgressInternal() {
    }


    @Override
    protected void stopProgressInternal() {
    }


    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify
     * this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the Swing tree: a scroll pane wraps a panel with the device time toolbar and
        // memory toolbar on top, the general, deletion and marker panels on the left, the data
        // selection panel on the right, and the format combo and start button along the bottom.
        startButtonGroup = new javax.swing.ButtonGroup();
        endButtonGroup = new javax.swing.ButtonGroup();
        // The firmware version panel is not placed in any layout of this window; it only serves as
        // the body of the dialog raised by the trace collector listener.
        dataFromDifferentFWVersionsPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        fwVersionComboBox = new javax.swing.JComboBox<>();
        contentScrollPane = new javax.swing.JScrollPane();
        contentPanel = new javax.swing.JPanel();
        deviceTimeToolbar = new de.braveto.bpng.client.app.ui.DeviceTimeToolbar();
        // Receives admin, which the constructor creates before calling this method.
        dataSelectionPanelPlaceHolder = new DataSelectionPanel(admin, false);
        buttonPanel = new javax.swing.JPanel();
        generalPanel = new javax.swing.JPanel();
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
        hintLabel = new javax.swing.JLabel();
        startCancelButton = new javax.swing.JButton();
        expertButton = new javax.swing.JButton();
        settingsButton = new javax.swing.JButton();
        downloadModeLabel = new javax.swing.JLabel();
        // Raw type combo whose four entries, filled further down, map by index to the folder/ZIP
        // and sorted/unsorted combinations.
        rawDataFormatComboBox = new javax.swing.JComboBox();
        toolbar = new javax.swing.JToolBar();
        showMemoryUsageButton = new javax.swing.JToggleButton();
        // Spacer fixed at eleven pixels high under the toolbars that stretches horizontally up to
        // 32767 pixels.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 11), new java.awt.Dimension(0, 11),
                new java.awt.Dimension(32767, 11));

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getBundle(
                "de/braveto/bpng/client/downloadconversion/gui/Bundle").getString(
                "OfflineDataCreationTopComponent.jLabel1.text")); // NOI18N

        // Placeholder entries; the trace collector listener replaces this model with the reported
        // firmware versions before the panel is shown.
        fwVersionComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {
            "Item 1", "Item 2", "Item 3", "Item 4"
        }));

        javax.swing.GroupLayout dataFromDifferentFWVersionsPanelLayout = new javax.swing.GroupLayout(
                dataFromDifferentFWVersionsPanel);
        dataFromDifferentFWVersionsPanel.setLayout(dataFromDifferentFWVersionsPanelLayout);
        dataFromDifferentFWVersionsPanelLayout.setHorizontalGroup(
            dataFromDifferentFWVersionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE,
                    0, Short.MAX_VALUE)
            .addComponent(fwVersionComboBox, 0, 387, Short.MAX_VALUE));
        dataFromDifferentFWVersionsPanelLayout.setVerticalGroup(
            dataFromDifferentFWVersionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataFromDifferentFWVersionsPanelLayout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(fwVersionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE)));

        deviceTimeToolbar.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager
                .getDefaults()
                .getColor("Separator.foreground")));

        dataSelectionPanelPlaceHolder.setPreferredSize(new java.awt.Dimension(405, 445));

        buttonPanel.setPreferredSize(new java.awt.Dimension(200, 432));

        generalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.generalPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(resetMarkerCounterButton, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.resetMarkerCounterButton.text")); // NOI18N
        resetMarkerCounterButton.setFocusPainted(false);
        resetMarkerCounterButton.addActionListener((java.awt.event.ActionEvent evt) -> {
            resetMarkerCounterButtonActionPerformed(evt);
        });

        javax.swing.GroupLayout generalPanelLayout = new javax.swing.GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(resetMarkerCounterButton, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(resetMarkerCounterButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        dataDeletionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.dataDeletionPanel.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(deleteDataButton, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.deleteAllDataButton.label")); // NOI18N
        deleteDataButton.setFocusPainted(false);
        deleteDataButton.addActionListener((java.awt.event.ActionEvent evt) -> {
            deleteDataButtonActionPerformed(evt);
        });

        org.openide.awt.Mnemonics.setLocalizedText(resetMarkerCounterCheckBox, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.resetMarkerCounterCheckBox.text")); // NOI18N
        resetMarkerCounterCheckBox.setFocusPainted(false);

        org.openide.awt.Mnemonics.setLocalizedText(deleteSelectedDataCheckBox, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.deleteSelectedDataCheckBox.text")); // NOI18N
        deleteSelectedDataCheckBox.setFocusPainted(false);
        deleteSelectedDataCheckBox.addActionListener((java.awt.event.ActionEvent evt) -> {
            deleteSelectedDataCheckBoxActionPerformed(evt);
        });

        javax.swing.GroupLayout dataDeletionPanelLayout = new javax.swing.GroupLayout(dataDeletionPanel);
        dataDeletionPanel.setLayout(dataDeletionPanelLayout);
        dataDeletionPanelLayout.setHorizontalGroup(
            dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataDeletionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(deleteDataButton, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(dataDeletionPanelLayout.createSequentialGroup()
                        .addGroup(dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                false)
                            .addComponent(deleteSelectedDataCheckBox, javax.swing.GroupLayout.Alignment.LEADING,
                                    javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE)
                            .addComponent(resetMarkerCounterCheckBox, javax.swing.GroupLayout.Alignment.LEADING,
                                    javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    Short.MAX_VALUE))
                        .addGap(0, 53, Short.MAX_VALUE)))
                .addContainerGap()));
        dataDeletionPanelLayout.setVerticalGroup(
            dataDeletionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataDeletionPanelLayout.createSequentialGroup()
                .addComponent(resetMarkerCounterCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteSelectedDataCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(deleteDataButton)));

        markerTimeSpanPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.markerTimeSpanPanel.border.title"))); // NOI18N

        // Font style 1 is bold in java.awt.Font; the hint label further down uses style 2, italic.
        startBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11));     // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(startBlockLabel, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.startBlockLabel.text")); // NOI18N

        // The start group holds the two lower bound choices and the end group the three upper
        // bound choices, so at most one choice of each group is selected.
        startButtonGroup.add(lastStartupRadio);
        org.openide.awt.Mnemonics.setLocalizedText(lastStartupRadio, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.lastStartupRadio.text")); // NOI18N
        lastStartupRadio.setFocusPainted(false);

        startButtonGroup.add(preSecRadio);
        org.openide.awt.Mnemonics.setLocalizedText(preSecRadio, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.preSecRadio.text")); // NOI18N
        preSecRadio.setFocusPainted(false);
        // Enables the seconds field only while this radio is selected; the post seconds field and
        // the marker text controls follow the same pattern.
        preSecRadio.addChangeListener((javax.swing.event.ChangeEvent evt) -> {
            preSecRadioStateChanged(evt);
        });

        ((ValidatorTextField) preSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        ((ValidatorTextField) preSecTextField).setMaxCharacters(5);
        preSecTextField.setText(org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.preSecTextField.text")); // NOI18N
        // Starts disabled; preSecRadioStateChanged enables it once its radio is selected.
        preSecTextField.setEnabled(false);
        preSecTextField.setName(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                "MarkerBlockSelectionPanel.field")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(preSecLabel, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.preSecLabel.text")); // NOI18N

        endBlockLabel.setFont(new java.awt.Font("Tahoma", 1, 11));       // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(endBlockLabel, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.endBlockLabel.text")); // NOI18N

        endButtonGroup.add(nextShutdownRadio);
        org.openide.awt.Mnemonics.setLocalizedText(nextShutdownRadio, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.nextShutdownRadio.text")); // NOI18N
        nextShutdownRadio.setFocusPainted(false);

        endButtonGroup.add(postSecRadio);
        org.openide.awt.Mnemonics.setLocalizedText(postSecRadio, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.postSecRadio.text")); // NOI18N
        postSecRadio.setFocusPainted(false);
        postSecRadio.addChangeListener((javax.swing.event.ChangeEvent evt) -> {
            postSecRadioStateChanged(evt);
        });

        ((ValidatorTextField) postSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        ((ValidatorTextField) postSecTextField).setMaxCharacters(5);
        postSecTextField.setText(org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.postSecTextField.text")); // NOI18N
        postSecTextField.setEnabled(false);
        postSecTextField.setName(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                "MarkerBlockSelectionPanel.field")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(postSecLabel, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.postSecLabel.text")); // NOI18N

        endButtonGroup.add(nextMarkerRadio);
        org.openide.awt.Mnemonics.setLocalizedText(nextMarkerRadio, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.nextMarkerRadio.text")); // NOI18N
        nextMarkerRadio.setFocusPainted(false);
        // Change listeners also fire when the radio is enabled or disabled, which
        // enableTopComponentsChildren does, so the handler passes that state on to the marker text
        // check box and field.
        nextMarkerRadio.addChangeListener((javax.swing.event.ChangeEvent evt) -> {
            nextMarkerRadioStateChanged(evt);
        });

        org.openide.awt.Mnemonics.setLocalizedText(markerTextCheckBox, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.markerTextCheckBox.text")); // NOI18N
        markerTextCheckBox.setEnabled(false);
        markerTextCheckBox.setFocusPainted(false);
        markerTextCheckBox.addChangeListener((javax.swing.event.ChangeEvent evt) -> {
            markerTextCheckBoxStateChanged(evt);
        });

        markerTextField.setText(org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.markerTextField.text")); // NOI18N
        markerTextField.setEnabled(false);
        markerTextField.setName(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                "MarkerBlockSelectionPanel.field")); // NOI18N

        hintLabel.setFont(new java.awt.Font("Tahoma", 2, 11));           // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(hintLabel, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.hintLabel.text")); // NOI18N

        javax.swing.GroupLayout markerTimeSpanPanelLayout = new javax.swing.GroupLayout(markerTimeSpanPanel);
        markerTimeSpanPanel.setLayout(markerTimeSpanPanelLayout);
        markerTimeSpanPanelLayout.setHorizontalGroup(
            markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                        .addComponent(hintLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                        .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                                javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(markerTextCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(markerTextField))
                            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                                        javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(nextMarkerRadio)
                                    .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                        .addComponent(postSecRadio)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(postSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(postSecLabel))
                                    .addComponent(nextShutdownRadio)
                                    .addComponent(startBlockLabel)
                                    .addComponent(lastStartupRadio)
                                    .addComponent(endBlockLabel)
                                    .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                                        .addComponent(preSecRadio)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(preSecTextField,
                                                javax.swing.GroupLayout.PREFERRED_SIZE, 40,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(preSecLabel)))
                                    .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())))
        );
        markerTimeSpanPanelLayout.setVerticalGroup(
            markerTimeSpanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(markerTimeSpanPanelLayout.createSequentialGroup()
                .addComponent(startBlockLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastStartupRadio)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                        javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(preSecRadio)
                    .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                            javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(preSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(preSecLabel)))
                    .addGap(18, 18, 18)
                    .addComponent(endBlockLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(nextShutdownRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                            javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(postSecRadio)
                        .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                                javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(postSecTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                    javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(postSecLabel)))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(nextMarkerRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(markerTimeSpanPanelLayout.createParallelGroup(
                            javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(markerTextCheckBox)
                        .addComponent(markerTextField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(hintLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0))
        );

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(generalPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                    javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dataDeletionPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                    javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(markerTimeSpanPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                    javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(generalPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataDeletionPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(markerTimeSpanPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(42, Short.MAX_VALUE)));

        startCancelButton.setFont(new java.awt.Font("Tahoma", 1, 11));   // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(startCancelButton, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.startCancelButton.text")); // NOI18N
        startCancelButton.setFocusPainted(false);
        startCancelButton.addActionListener((java.awt.event.ActionEvent evt) -> {
            startCancelButtonActionPerformed(evt);
        });

        org.openide.awt.Mnemonics.setLocalizedText(expertButton, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.expertButton.text")); // NOI18N
        expertButton.setFocusPainted(false);
        expertButton.addActionListener((java.awt.event.ActionEvent evt) -> {
            expertButtonActionPerformed(evt);
        });

        org.openide.awt.Mnemonics.setLocalizedText(settingsButton, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.settingsButton.text")); // NOI18N
        settingsButton.setFocusPainted(false);
        settingsButton.addActionListener((java.awt.event.ActionEvent evt) -> {
            settingsButtonActionPerformed(evt);
        });

        org.openide.awt.Mnemonics.setLocalizedText(downloadModeLabel, org.openide.util.NbBundle.getMessage(
                OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.downloadModeLabel.text")); // NOI18N

        // The order of these four entries is relied on by index in the constructor,
        // letUserChooseOutdir, rawDataFormatComboBoxActionPerformed, propertyChange and
        // totallyInitDownloadResume: 0 sorted folder, 1 unsorted folder, 2 sorted ZIP, 3 unsorted
        // ZIP.
        rawDataFormatComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {
            org.openide.util.NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.rawDataFormatComboBox.sorted.item"),
            org.openide.util.NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.rawDataFormatComboBox.unsorted.item"),
            org.openide.util.NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.rawDataFormatComboBox.sortedZip.item"),
            org.openide.util.NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.rawDataFormatComboBox.unsortedZip.item")
        }));
        rawDataFormatComboBox.addActionListener((java.awt.event.ActionEvent evt) -> {
            rawDataFormatComboBoxActionPerformed(evt);
        });

        toolbar.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager
                .getDefaults()
                .getColor("Separator.foreground")));
        toolbar.setFloatable(false);
        toolbar.setRollover(true);

        // Toggle button handed to the superclass through getShowMemoryUsageButton;
        // switchVisiblePanel hides it together with the device time toolbar.
        showMemoryUsageButton.setIcon(ImageGetter.getIcon("memory1.png"));
        org.openide.awt.Mnemonics.setLocalizedText(showMemoryUsageButton,
                org.openide.util.NbBundle.getBundle(OfflineDataCreationTopComponent.class)
                .getString("OfflineDataCreationTopComponent.showMemoryUsageButton.text")); // NOI18N
        showMemoryUsageButton.setFocusable(false);
        showMemoryUsageButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        toolbar.add(showMemoryUsageButton);

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 305,
                                javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(expertButton)))
                .addGap(18, 18, 18)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(settingsButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(downloadModeLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rawDataFormatComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(startCancelButton)
                        .addGap(35, 35, 35))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(dataSelectionPanelPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 462,
                                Short.MAX_VALUE)
                        .addContainerGap())))
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(toolbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(filler1, javax.swing.GroupLayout.Alignment.TRAILING,
                    javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .addComponent(toolbar, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 434,
                            javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dataSelectionPanelPlaceHolder, javax.swing.GroupLayout.PREFERRED_SIZE, 0,
                            Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(startCancelButton)
                    .addComponent(rawDataFormatComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(downloadModeLabel)
                    .addComponent(settingsButton)
                    .addComponent(expertButton))
                .addGap(21, 21, 21))
        );

        // The scroll pane is the default content; switchVisiblePanel can put another panel in its
        // place in the root layout, and getContentPanel hands it to the superclass.
        contentScrollPane.setViewportView(contentPanel);

        // Root layout holding only the scroll pane; switchVisiblePanel rebuilds this layout around
        // whichever panel it shows.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentScrollPane)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentScrollPane)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Shows newPanel as the sole child of a freshly built root layout. The scroll pane and init
     * panel are hidden first so whichever of them is not newPanel stays hidden, and showButtons
     * controls the device time toolbar and memory button, which the constructor hides while the
     * init panel is shown.
     */
    @Override
    protected void switchVisiblePanel(JComponent newPanel, boolean showButtons) {
        contentScrollPane.setVisible(false);
        initPanel.setVisible(false);
        deviceTimeToolbar.setVisible(showButtons);
        showMemoryUsageButton.setVisible(showButtons);
        newPanel.setVisible(true);

        // A new GroupLayout replaces the previous one, so components left out of it are no longer
        // laid out; newPanel fills the whole window.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(newPanel)
                        .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(newPanel)
                        .addGap(0, 0, 0))
        );
        repaint();
    }
    // <editor-fold defaultstate="collapsed" desc="Die Variablen dieser Klasse">

    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JScrollPane contentScrollPane;
    private javax.swing.JPanel dataDeletionPanel;
    private javax.swing.JPanel dataFromDifferentFWVersionsPanel;
    /**
     * Declared as JPanel but created as a DataSelectionPanel in initComponents, which lets the
     * constructor cast it.
     */
    private javax.swing.JPanel dataSelectionPanelPlaceHolder;
    private javax.swing.JButton deleteDataButton;
    private javax.swing.JCheckBox deleteSelectedDataCheckBox;
    private de.braveto.bpng.client.app.ui.DeviceTimeToolbar deviceTimeToolbar;
    private javax.swing.JLabel downloadModeLabel;
    private javax.swing.JLabel endBlockLabel;
    private javax.swing.ButtonGroup endButtonGroup;
    private javax.swing.JButton expertButton;
    private javax.swing.Box.Filler filler1;
    private javax.swing.JComboBox<String> fwVersionComboBox;
    private javax.swing.JPanel generalPanel;
    private javax.swing.JLabel hintLabel;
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
    private javax.swing.JComboBox rawDataFormatComboBox;
    private javax.swing.JButton resetMarkerCounterButton;
    private javax.swing.JCheckBox resetMarkerCounterCheckBox;
    private javax.swing.JButton settingsButton;
    private javax.swing.JToggleButton showMemoryUsageButton;
    private javax.swing.JLabel startBlockLabel;
    private javax.swing.ButtonGroup startButtonGroup;
    private javax.swing.JButton startCancelButton;
    private javax.swing.JToolBar toolbar;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>


    /**
     * Returns offline set path
     *
     * @return offline path of the client
     */
    private String getOfflineSetPath() {
        // The client's offline path, which get(File, ...) compares to find an open window for the
        // same data set; that lookup checks it for null.
        return bpngClient.getOfflinePath();
    }


    /**
     * Applies the connection type to the window. The general panel shows only for a remote unit
     * that is not BP_COLLECT_DS, the deletion panel only for remote connections, and the start
     * label key becomes download for remote and partitioning otherwise; a local offline client,
     * for example, hides both panels and hides and disables the device time toolbar.
     */
    private void setTopComponentMode() {
        generalPanel.setVisible(bpngClient.isRemoteConnection()
                && !unit.getDeviceType().equals(BPDeviceType.BP_COLLECT_DS));
        dataDeletionPanel.setVisible(bpngClient.isRemoteConnection());

        startButtonBundleKey = bpngClient.isRemoteConnection()
                ? "OfflineDataCreationTopComponent.startButton.download.label"
                : "OfflineDataCreationTopComponent.startButton.partitioning.label";

        startCancelButton.setText(NbBundle.getMessage(OfflineDataCreationTopComponent.class, startButtonBundleKey));

        if (!bpngClient.isRemoteConnection()) {
            deviceTimeToolbar.setVisible(false);
            deviceTimeToolbar.setEnabled(false);
        }
    }


    /**
     * Asks user to enable specific parameters (10GLink or pause recording) for improved download performance
     *
     * @return if download can be started (enabling has worked)
     */
    private boolean askForDownloadPerformanceOptimization() {
        // Local partitioning never asks and always starts; remote units for which containsRapids
        // is true are offered the 10G link, all other remote units the recording pause. A false
        // result from either dialog aborts the start.
        if (!bpngClient.isRemoteConnection()) {
            return true;
        }

        if (unit.containsRapids()) {
            return askFor10GLink();
        } else {
            return askForRecordingPause();
        }
    }


    /**
     * Ask user whether recording should be paused during download (resp. activate it)
     *
     * @return if download can be started (enabling has worked)
     */
    private boolean askForRecordingPause() {
        // With the hint switched off no dialog appears, the previously stored pause setting is
        // kept and the start proceeds.
        if (BPNGClientGUIProperties.getDefault().clientGUIProperties.showPerformanceHint) {
            String message = NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.pauseRecording.text");
            String resetHint = NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.showDownloadOptimizationHint.text");
            String title = NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.pauseRecording.title");
            RememberDecisionPanel panel = RememberDecisionPanel.create(message, resetHint);

            int ret = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(), panel,
                    title, JOptionPane.YES_NO_OPTION);

            // Yes and No both store the answer and, when the remember box is ticked, switch the
            // hint off for later downloads; any other result, such as closing the dialog, returns
            // false without persisting anything, which cancels the start.
            switch (ret) {
                case JOptionPane.YES_OPTION:
                    BPNGClientProperties2.getDefault().setPauseDataRecordingDuringDownload(true);
                    BPNGClientGUIProperties.getDefault().clientGUIProperties.showPerformanceHint =
                            !panel.isRememberDecisionSelected();
                    break;
                case JOptionPane.NO_OPTION:
                    BPNGClientProperties2.getDefault().setPauseDataRecordingDuringDownload(false);
                    BPNGClientGUIProperties.getDefault().clientGUIProperties.showPerformanceHint =
                            !panel.isRememberDecisionSelected();
                    break;
                default: // dialog closed
                    return false;
            }
            // Both property stores are written only after a Yes or No answer, so the choice is
            // kept on disk.
            BPNGClientGUIProperties.getDefault().writeToXmlFile();
            BPNGClientProperties2.getDefault().writeToXml();
        }
        return true;
    }


    /**
     * Ask user whether 10GLink should be activated for download
     *
     * @return if download can be started (enabling has worked)
     */
    private boolean askFor10GLink() {
        // Asked only while the hint is on and the unit's firmware supports the Set10GSpeedLink
        // feature; otherwise the stored link setting stays unchanged and true is returned.
        if (BPNGClientGUIProperties.getDefault().clientGUIProperties.show10GHint
                && FeatureSupport.isFeatureSupportedInFW("Set10GSpeedLink", unit.getFWVersion())) {
            // Units with more than one Rapid get the TSL variant of the text; a unit with exactly
            // one gets the plain text.
            String message = (unit.getNumberOfRapid() > 1)
                    ? NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                            "OfflineDataCreationTopComponent.use10GLinkSpeed.text.TSL")
                    : NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                            "OfflineDataCreationTopComponent.use10GLinkSpeed.text");
            String resetHint = NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.showDownloadOptimizationHint.text");
            String title = NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.use10GLink.title");
            RememberDecisionPanel panel = RememberDecisionPanel.create(message, resetHint);

            int ret = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(), panel,
                    title, JOptionPane.YES_NO_OPTION);

            // Same outcome rules as askForRecordingPause: Yes or No store the link choice and the
            // hint flag, and a closed dialog returns false and leaves both property files
            // untouched.
            switch (ret) {
                case JOptionPane.YES_OPTION:
                    BPNGClientProperties2.getDefault().setUse10GLinkSpeed(true);
                    BPNGClientGUIProperties.getDefault().clientGUIProperties.show10GHint =
                            !panel.isRememberDecisionSelected();
                    break;
                case JOptionPane.NO_OPTION:
                    BPNGClientProperties2.getDefault().setUse10GLinkSpeed(false);
                    BPNGClientGUIProperties.getDefault().clientGUIProperties.show10GHint =
                            !panel.isRememberDecisionSelected();
                    break;
                default: // dialog closed
                    return false;
            }
            BPNGClientGUIProperties.getDefault().writeToXmlFile();
            BPNGClientProperties2.getDefault().writeToXml();
        }
        return true;
    }


    /**
     * Creates status listener to receive BPNG init progress informations (e.g. memory recover stats)
     *
     * @return the status listener
     */
    private BpngClientLibInterface.ListenerFunctions createStatusListener() {
        // The library calls this during initialization with a message and a progress value. On the
        // first call the progress bar turns determinate and the cancel button appears; the
        // progress value is applied on every call, before the cancel check.
        initStatusListener.dataRecoverProgress = (statusMsg, progress) -> {
            if (!recovering) {
                initPanel.getProgressbar().setIndeterminate(false);
                initPanel.getCancelButton().setVisible(true);
                recovering = true;
            }
            initPanel.getProgressbar().setValue(progress);

            // Once cancel has been pressed each later call returns 0 without logging or changing
            // the message; otherwise the callback ends by returning 1.
            if (initPanel.wasCancelPressed()) {
                return 0;
            }

            log.log(Level.INFO, "Status callback: {0}", new Object[]{statusMsg, clp});

            // The message is shown as HTML in the init panel with line breaks turned into <br>.
            // CRLF is replaced first, because replacing LF alone would leave a stray CR: "a\r\nb"
            // becomes "<html>a<br>b</html>".
            String msg = "<html>" + statusMsg + "</html>";
            msg = msg.replace("\r\n", "<br>");
            msg = msg.replace("\n", "<br>");

            initPanel.setMessage(msg);
            return 1;
        };

        // Only the recovery callback of initStatusListener is assigned here; any other callbacks
        // it holds are left as they are.
        return initStatusListener;
    }


    /**
     * Creates trace collector listener to get informations if several devices with different FW-Versions are
     * connected
     *
     * @return the trace collector listener
     */
    private BpngClientLibInterface.PrivateListenerFunctions createTraceCollectorListener() {
        // Called when devices with different firmware versions are found. Both arguments are
        // semicolon-separated lists read position by position, so the i-th version belongs to the
        // i-th logger name; "1.2;1.3" with "A;B" gives two entries.
        traceCollectorListener.dataFromDifferentFWVersionsFound = (String fwVersions, String loggerNames) -> {
            List<String> versions = Arrays.asList(fwVersions.split(";"));
            List<String> names = Arrays.asList(loggerNames.split(";"));
            int max = (versions.size() > names.size()) ? versions.size() : names.size();
            List<String> modelList = new ArrayList<>();
            String value;

            for (int i = 0; i < max; i++) {
                // Each entry shows the version in bold followed by the logger name. Every space
                // becomes &nbsp; so the line does not break, and the tags survive because they
                // contain no spaces: version "1.2" with name "Logger A" gives
                // <html><b>FW&nbsp;v1.2</b>,&nbsp;Logger&nbsp;A</html>.
                value = "<html><b>FW v" + versions.get(i) + "</b>, " + names.get(i) + "</html>";
                value = value.replaceAll(" ", "&nbsp;");
                modelList.add(value);
            }
            String[] array = new String[modelList.size()];
            array = modelList.toArray(array);

            fwVersionComboBox.setModel(new DefaultComboBoxModel<>(array));
            // The renderer puts each entry's full text into its tooltip, so entries wider than the
            // combo box can still be read.
            fwVersionComboBox.setRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList<? extends Object> list, Object value, int index,
                        boolean isSelected, boolean cellHasFocus) {
                    JComponent comp = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected,
                            cellHasFocus);
                    comp.setToolTipText(value.toString());

                    return comp;
                }
            });

            // Modal question with the firmware version panel as its body; its answer becomes the
            // callback's return value for the library.
            int ret = JOptionPane.showConfirmDialog(this, dataFromDifferentFWVersionsPanel, "Bitte wählen",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

            // Cancel or closing the dialog returns an empty string; OK returns the raw version
            // text at the selected index, not the HTML entry.
            if (ret != JOptionPane.OK_OPTION) {
                return "";
            } else {
                return versions.get(fwVersionComboBox.getSelectedIndex());
            }
        };

        // Stores the description for onBpngInitializationFailedWithInvalidTSLCascading, which uses
        // it if initialization later fails for that reason.
        traceCollectorListener.invalidTSLCascading = (invalidCascadingInformation) -> {
            invalidTSLCascading = invalidCascadingInformation;
        };

        return traceCollectorListener;
    }


    /**
     * Without a stored description the window is closed with the error; with one, a
     * TSLCascadingProblemHandler built from the client and this window handles it.
     */
    @Override
    protected void onBpngInitializationFailedWithInvalidTSLCascading(BpngClientLibInterface.BPNGError err) {
        if (invalidTSLCascading.isEmpty()) {
            closeTopComponentOnError(err);
        } else {
            TSLCascadingProblemHandler handler = new TSLCascadingProblemHandler(bpngClient, this);
            handler.handle(invalidTSLCascading);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Swingworker welcher den Offline-Dateinamen anlegt und nach dem Pfad fragt">

    private class OfflineDataCreationSwingWorker extends SwingWorker<String, Object> {

        /**
         * Chosen target path; it is reset to empty at the start of each choice, and an empty value
         * after the dialog makes done return without storing anything.
         */
        String outDir = "";

        public OfflineDataCreationSwingWorker() {
        }


        /**
         * Proposes a data set name from the current selection, shows the save dialog and stores
         * the result in outDir. Returns -1 when there is nothing to name or the user cancels, 0
         * for an invalid network path so the caller shows the dialog again, and 1 once outDir is
         * set; preferences and the format combo change only on the way to 1.
         */
        private int letUserChooseOutdir() {

            outDir = "";
            // The stored directory gets a trailing separator so it can serve as base for the
            // proposed name; a missing preference yields "", which becomes "/".
            String lastSaveDir = NbPreferences.forModule(OfflineDataCreationTopComponent.class).get(KEY_OFFLINE_DIR_BASE, "");
            if (!lastSaveDir.endsWith("/") && !lastSaveDir.endsWith("\\")) {
                lastSaveDir = lastSaveDir + "/";
            }

            // Name used inside the proposed data set name: TSL units use the connection title when
            // remote and the TSL name when local, remote BP_COLLECT_DS units use the TSL name, and
            // all others keep the device name.
            String loggerName = bpngClient.getDeviceName();

            if (unit.isTSL()) {
                if (bpngClient.isRemoteConnection()) {
                    loggerName = connectionObserver.getCurrentTitle();
                } else {
                    loggerName = bpngClient.getTSLName();
                }
            } else {
                if (bpngClient.isRemoteConnection() && unit.getDeviceType().equals(BPDeviceType.BP_COLLECT_DS)) {
                    loggerName = bpngClient.getTSLName();
                }
            }
            String dataSetName = "";
            Holder<Long> startTime = new Holder<>();
            Holder<Long> endTime = new Holder<>();
            Holder<String> startTZ = new Holder<>();
            Holder<String> endTZ = new Holder<>();
            Calendar startCal, endCal;
            TimeZone timeZone;
            // Both selection types compute a start and an end time, each with its own POSIX time
            // zone, and turn them into Calendars for the name pattern.
            switch (dataSelectionPanel.getSelectionType()) {
                case EVENT_SELECTION:
                    log.log(Level.INFO, "Create offline data set name from event selection:");

                    // The event table model fills the four holders; a start time of -1 means
                    // nothing is selected, and the method returns -1 as for a cancel.
                    admin.getEventTableModel(dataSelectionPanel.getEventModelId()).getSelectionRange(startTime, endTime,
                            startTZ, endTZ);
                    if (startTime.value == -1) {
                        return -1;
                    }
                    // When the POSIX zone cannot be converted and null comes back, the JVM default
                    // zone is used instead.
                    timeZone = TimeZoneUtilities.convertFromPosixTZ(startTZ.value);
                    if (timeZone == null) {
                        timeZone = TimeZone.getDefault();
                    }
                    startCal = Calendar.getInstance(timeZone);
                    // Times are divided by 1000 before being used as milliseconds, so the range
                    // values are a thousand times finer than milliseconds; 5,000,000 becomes 5,000
                    // ms.
                    startCal.setTimeInMillis(startTime.value / 1000);
                    timeZone = TimeZoneUtilities.convertFromPosixTZ(endTZ.value);
                    if (timeZone == null) {
                        timeZone = TimeZone.getDefault();
                    }
                    endCal = Calendar.getInstance(timeZone);
                    endCal.setTimeInMillis(endTime.value / 1000);

                    // Muster für den Namen des Offline-Datensatzes
                    String dirMuster = "Offline_%N_%T";
                    dataSetName = OfflinePathAndNameCreator.createOfflineDataSetName(dirMuster, loggerName,
                            lastSaveDir, startCal, endCal, "", "", BPNGClientProperties2.getDefault()
                            .isSeparatedTimeFormatInOfflineSet());

                    log.log(Level.INFO, "Name is " + dataSetName);

                    break;
                case TIMESPAN_SELECTION:
                    log.log(Level.INFO, "Create offline data set name from time span selection:");

                    // An empty time-span selection returns -1 before any dialog is shown.
                    List<TimeSpan> spans = dataSelectionPanel.getSelectedTimeSpans();
                    if (spans.isEmpty()) {
                        return -1;
                    }
                    // Starting from Long.MAX_VALUE and 0 lets the first span set both ends. The
                    // loop keeps the earliest start and the latest end, each with the zone of the
                    // span it came from: spans 100-200 in zone A and 50-150 in zone B give start
                    // 50 in B and end 200 in A.
                    startTime.value = Long.MAX_VALUE;
                    endTime.value = 0L;
                    startTZ.value = "";
                    endTZ.value = "";
                    for (TimeSpan span : spans) {
                        if (span.getStartTime() < startTime.value) {
                            startTime.value = span.getStartTime();
                            startTZ.value = span.getTimeZone();
                        }
                        if (span.getEndTime() > endTime.value) {
                            endTime.value = span.getEndTime();
                            endTZ.value = span.getTimeZone();
                        }
                    }

                    // Wenn in den Einstellungen der Name wie die Auswahl gewählt ist,
                    // wird der Bereich nicht auf die Trace-Blöcke erweitert
                    if (!BPNGClientGUIProperties.getDefault().clientGUIProperties.offlineDataNameLikeSelection) {
                        // Unless the name should follow the selection exactly, the admin widens
                        // the four holders in place to the enclosing trace block range before the
                        // name is built.
                        admin.getTraceBlockRange(startTime, endTime, startTZ, endTZ);
                    }
                    timeZone = TimeZoneUtilities.convertFromPosixTZ(startTZ.value);
                    if (timeZone == null) {
                        timeZone = TimeZone.getDefault();
                    }
                    startCal = Calendar.getInstance(timeZone);
                    startCal.setTimeInMillis(startTime.value / 1000);
                    timeZone = TimeZoneUtilities.convertFromPosixTZ(endTZ.value);
                    if (timeZone == null) {
                        timeZone = TimeZone.getDefault();
                    }
                    endCal = Calendar.getInstance(timeZone);
                    endCal.setTimeInMillis(endTime.value / 1000);
                    log.log(Level.INFO, "Start time is " + startTime.value + " Time zone is " + startTZ.value);
                    log.log(Level.INFO, "End time is " + endTime.value + " Time zone is " + endTZ.value);
                    dataSetName = OfflinePathAndNameCreator.createOfflineDataSetName("Offline_%N_%T", loggerName,
                            lastSaveDir, startCal, endCal, "", "", BPNGClientProperties2.getDefault()
                            .isSeparatedTimeFormatInOfflineSet());

                    log.log(Level.INFO, "Name is " + dataSetName);

                    break;
            }

            // UIManager values are global, so the current chooser labels are saved, replaced while
            // the chooser is created and shown, and restored right after the dialog closes.
            String uiSavedVal = UIManager.getString("FileChooser.fileNameLabelText");
            String uiSavedValType = UIManager.getString("FileChooser.filesOfTypeLabelText");
            UIManager.put("FileChooser.fileNameLabelText", "Name:");
            UIManager.put("FileChooser.filesOfTypeLabelText", NbBundle.getMessage(
                    OfflineDataCreationTopComponent.class,
                    "DataSelectionPanel.column.type.name"));

            // The chooser starts with the ZIP or folder variant matching storeAsZip, in the last
            // used directory, with the proposed name preselected.
            OfflineSetChooser offlineChooser = new OfflineSetChooser(storeAsZip);
            offlineChooser.setCurrentDirectory(new File(lastSaveDir));
            offlineChooser.setSelectedFile(new File(dataSetName));

            // Runs on the event thread, because doInBackground executes this method through
            // invokeAndWait; the call returns only when the modal dialog closes.
            int ret = offlineChooser.showSaveDialog(OfflineDataCreationTopComponent.this);
            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
            UIManager.put("FileChooser.filesOfTypeLabelText", uiSavedValType);

            // Only CANCEL_OPTION ends the choice here; any other return value goes on to read the
            // selected file.
            if (ret == JFileChooser.CANCEL_OPTION) {
                return -1;
            }

            String fullpath = offlineChooser.getSelectedFile().getAbsolutePath();
            // An invalid network path returns 0 before anything is stored, which makes
            // doInBackground reopen the dialog.
            if (CommonFunctions.isInvalidNetworkPath(fullpath)) {
                return 0;
            }
            String dir = offlineChooser.getSelectedFile().getParent();

            // The parent directory, not the chosen data set itself, becomes the next start
            // directory.
            NbPreferences.forModule(OfflineDataCreationTopComponent.class).put(KEY_OFFLINE_DIR_BASE, dir);

            // The ZIP choice follows the chosen file filter: a description containing "ZIP" means
            // ZIP output, and the result is saved as the new default.
            storeAsZip = offlineChooser.getFileFilter().getDescription().contains("ZIP");
            NbPreferences.forModule(OfflineDataCreationTopComponent.class).put(KEY_OFFLINE_TYPE, "" + storeAsZip);

            // Gewählten Wert in die Anzeige übernehmen
            if (!storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
                // Mirrors the choice in the format combo with the same index mapping as the
                // constructor; selecting an item notifies rawDataFormatComboBoxActionPerformed,
                // which writes the GUI properties again.
                rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(0));
            } else if (!storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
                rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(1));
            } else if (storeAsZip && BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
                rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(2));
            } else if (storeAsZip && !BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData) {
                rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(3));
            }

            // Dateiendung .zip anhängen, falls sie fehlt
            if (storeAsZip) {
                // Only ZIP output gets the extension appended, and folder paths are used as
                // entered: "run1" becomes "run1.zip" while "run1.zip" stays unchanged.
                if (!fullpath.endsWith(".zip")) {
                    fullpath += ".zip";
                }
            }

            outDir = fullpath;
            return 1;
        }


        /**
         * Although it runs on a worker thread, it only hands letUserChooseOutdir to the event
         * thread and waits, repeating the choice while it returns 0; the result is outDir, empty
         * after a cancel or an empty selection.
         */
        @Override
        protected String doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
                while (letUserChooseOutdir() == 0) {
                }
            });
            return outDir;
        }


        /**
         * Runs on the event thread after doInBackground. It reads the selection type again and
         * passes the chosen path, the current sortedOfflineData setting and the window title to
         * the admin, which stores either the event selection of the current model or the selected
         * time spans.
         */
        @Override
        protected void done() {
            if (outDir == null || outDir.isEmpty()) {
                return;     // user has canceled dialog
            }
            try {
                boolean sorted = BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData;
                List<TimeSpan> selectedTimeSpans;
                int modelId;
                switch (dataSelectionPanel.getSelectionType()) {
                    case EVENT_SELECTION:
                        modelId = dataSelectionPanel.getEventModelId();
                        admin.storeEventData(modelId, outDir, sorted, title);
                        break;
                    case TIMESPAN_SELECTION:
                        selectedTimeSpans = dataSelectionPanel.getSelectedTimeSpans();
                        admin.storeTimeSpanData(selectedTimeSpans, outDir, sorted, title);
                        break;
                }
            } catch (Exception e) {
                // Failures while starting the store are reported through ErrorHandler instead of
                // leaving done with an exception.
                ErrorHandler.getDefault().handle(e.getMessage(), e);
            }
        }

    }

    // </editor-fold>

    private void startCancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // While work is in progress the same button cancels: a CancelAction event carrying the
        // admin's current process name is fed straight into the admin's propertyChange.
        if (creationInProgress) {
            log.log(Level.INFO, "*** Cancel button pressed ***", clp);
            String processName = admin.getCurrentDownloadProcessName();
            admin.propertyChange(new PropertyChangeEvent(this, "CancelAction", null, processName));
        } else {
            log.log(Level.INFO, "*** Start button pressed ***", clp);

            // A connection observer may refuse to prepare the connection, and the start then ends
            // after logging; without an observer this step is skipped.
            if (connectionObserver != null && !connectionObserver
                    .prepareConnectionForMiscellaneous(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                            "OfflineDataCreationTopComponent.startDownload.error.text"))) {
                log.log(Level.INFO, "Connection not established", clp);
                return;
            }

            // A closed optimization dialog also ends the start here.
            if (!askForDownloadPerformanceOptimization()) {
                return;
            }
            // A resumed download continues into the existing data set and skips the path dialog;
            // otherwise the worker asks for a path and then stores the selection.
            if (downloadResume) {
                admin.resumeDownload(offlineDataSet.getAbsolutePath(), title);
            } else {
                try {
                    new OfflineDataCreationSwingWorker().execute();
                } catch (Exception e) {
                    ErrorHandler.getDefault().handle(e.getMessage(), e);
                }
            }
        }
    }


    /**
     * Deletes either the selected event sections or all data on the logger, depending on
     * deleteSelectedDataCheckBox. The connection is prepared and, if needed, the logger connected
     * first; a failed connect reports through onConnectionError and nothing is deleted.
     */
    private void deleteDataButtonActionPerformed(java.awt.event.ActionEvent evt) {

        log.log(Level.INFO, "*** Delete data button pressed ***", clp);

        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous(NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.deleteData.error.text"))) {
            log.log(Level.INFO, "Connection not established", clp);
            return;
        }
        if (!bpngClient.isConnected() && !bpngClient.connectLogger()) {
            bpngClient.onConnectionError();
            return;
        }

        try {
            if (deleteSelectedDataCheckBox.isSelected()) {

                // prüfen, ob noch eine Sektion selektiert ist und Sektion vorhanden ist
                boolean sectionSelected = admin.isDataOnEventTableSelected(dataSelectionPanel.getEventModelId());
                // With no section selected in the event model only an information message is
                // shown.
                if (!sectionSelected) {
                    Dialoger.info(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                            "OfflineDataCreationTopComponent.deleteData.noSectionSelected.message"));
                    return;
                }

                int result = JOptionPane.showConfirmDialog(null, NbBundle.getMessage(
                        OfflineDataCreationTopComponent.class,
                        "OfflineDataCreationTopComponent.deleteData.confirm.message"),
                        NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                                "OfflineDataCreationTopComponent.deleteData.messageBox.title"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (result != JOptionPane.YES_OPTION) {
                    return;
                }

                // Prüfen, ob nutzer eingeloggt ist wenn es eine TSL ist.
                if (admin.isTSL()
                        && !(bpngClient.isUserAuthentificated(
                                BpngClientLibInterface.PwdPrivilegesFuncId.REMOVE_DATA.ordinal()))) {
                    // On a TSL without the REMOVE_DATA privilege nothing is deleted; doClick
                    // unticks the check box and runs its action handler, which restores delete-all
                    // mode. The same doClick follows a successful deletion.
                    deleteSelectedDataCheckBox.doClick();
                    return;
                }
                admin.deleteSelectedEventData(dataSelectionPanel.getEventModelId(), title);
                deleteSelectedDataCheckBox.doClick();
                return;
            } else {
                // Lösch-abfrage
                int result = JOptionPane.showConfirmDialog(this,
                        NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                                "OfflineDataCreationTopComponent.deleteAllData.confirm.message"),
                        NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                                "OfflineDataCreationTopComponent.deleteData.messageBox.title"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // In delete-all mode the marker counter is reset first when its check box is
                // ticked, then all data is deleted; any answer other than Yes does nothing.
                if (result == JOptionPane.YES_OPTION) {
                    if (resetMarkerCounterCheckBox.isSelected()) {
                        admin.resetMarkerCounter();
                    }
                    admin.deleteAllData();
                }
            }
        } catch (HeadlessException e) {
            // Only a HeadlessException from the dialogs is caught here, and it is reported as
            // critical.
            ErrorHandler.getDefault().handleCritical(e.getMessage());
        }
    }


    /**
     * Resets the marker counter after the connection is prepared; unlike deletion it does not
     * connect the logger itself, and any exception is reported as critical.
     */
    private void resetMarkerCounterButtonActionPerformed(java.awt.event.ActionEvent evt) {

        log.log(Level.INFO, "*** Reset marker counter button pressed ***", clp);

        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous(NbBundle.getMessage(
                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.resetMarker.error.text"))) {
            return;
        }
        try {
            admin.resetMarkerCounter();
        } catch (Exception e) {
            ErrorHandler.getDefault().handleCritical(e.getMessage());
        }
    }


    private void preSecRadioStateChanged(javax.swing.event.ChangeEvent evt) {
        preSecTextField.setEnabled(preSecRadio.isSelected());
    }


    private void postSecRadioStateChanged(javax.swing.event.ChangeEvent evt) {
        postSecTextField.setEnabled(postSecRadio.isSelected());
    }


    /**
     * The check box is usable only while the next-marker radio is both selected and enabled, and
     * the text field additionally needs the check box ticked, so disabling the radio disables
     * both.
     */
    private void nextMarkerRadioStateChanged(javax.swing.event.ChangeEvent evt) {
        markerTextCheckBox.setEnabled(nextMarkerRadio.isSelected() && nextMarkerRadio.isEnabled());
        markerTextField.setEnabled(markerTextCheckBox.isSelected() && nextMarkerRadio.isSelected()
                && nextMarkerRadio.isEnabled());
    }


    /**
     * Checking isEnabled as well means a ticked but disabled check box also leaves the field
     * disabled.
     */
    private void markerTextCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {
        markerTextField.setEnabled(markerTextCheckBox.isSelected() && markerTextCheckBox.isEnabled());
    }


    /**
     * Opens the expert dialog with the client and the admin's lookup, parented to this window.
     */
    private void expertButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ExpertPanel expert = new ExpertPanel(bpngClient, admin.getLookup());
        expert.createAndShowGUI(this);
    }


    /**
     * Entering delete-selected mode disables and unticks the reset-counter option, disables marker
     * selection in the data panel, relabels the button and enables it only on the event tab;
     * leaving it restores the delete-all label, enables the button and clears the start button's
     * tooltip.
     */
    private void deleteSelectedDataCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        resetMarkerCounterCheckBox.setEnabled(!deleteSelectedDataCheckBox.isSelected());
        dataSelectionPanel.disableMarkerSelection(deleteSelectedDataCheckBox.isSelected());
        if (deleteSelectedDataCheckBox.isSelected()) {
            resetMarkerCounterCheckBox.setSelected(false);
            deleteDataButton.setText(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.deleteSelectedDataButton.label"));
            deleteDataButton.setEnabled(dataSelectionPanel.getSelectionType()
                    .equals(DataSelectionType.EVENT_SELECTION));
        } else {
            deleteDataButton.setText(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.deleteAllDataButton.label"));
            startCancelButton.setToolTipText(null);
            deleteDataButton.setEnabled(true);
        }
    }


    private void settingsButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the options page registered under the DownloadOptions id.
        OptionsDisplayer.getDefault().open("DownloadOptions");
    }


    /**
     * Maps the combo index to the two settings: 0 sorted folder, 1 unsorted folder, 2 sorted ZIP,
     * 3 unsorted ZIP; index 3, for example, sets sortedOfflineData false and storeAsZip true. An
     * index outside 0 to 3, such as -1, leaves both unchanged, but they are still written to the
     * preference and the XML file.
     */
    private void rawDataFormatComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        int index = rawDataFormatComboBox.getSelectedIndex();
        switch (index) {
            case 0:
                BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData = true;
                storeAsZip = false;
                break;
            case 1:
                BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData = false;
                storeAsZip = false;
                break;
            case 2:
                BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData = true;
                storeAsZip = true;
                break;
            case 3:
                BPNGClientGUIProperties.getDefault().clientGUIProperties.sortedOfflineData = false;
                storeAsZip = true;
                break;
        }
        NbPreferences.forModule(OfflineDataCreationTopComponent.class).put(KEY_OFFLINE_TYPE, "" + storeAsZip);
        BPNGClientGUIProperties.getDefault().writeToXmlFile();
    }

    /**
     * Returns the opened instance for the given logger unit or creates and opens a new one.
     */
    public static OfflineDataCreationTopComponent get(LoggerUnit unit) {
        // Reuses an opened window of this class whose id key equals the unit's Mbnr; only when
        // none matches is a new client and window created.
        OfflineDataCreationTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof OfflineDataCreationTopComponent) {
                OfflineDataCreationTopComponent anotherInstance = (OfflineDataCreationTopComponent) tc;
                if (anotherInstance.getIdKey().equals(unit.getMbnr())) {
                    matchingInstance = anotherInstance;
                    break;
                }
            }
        }
        if (matchingInstance == null) {
            // Mbnr konnte nicht gefunden werden, TC existiert also noch nicht, neue TC erstellen.
            // Normale Logger-Connection
            boolean online = true;
            // die Unit kann mit einem vorhanden offlineFile neuerzeugt sein. dann öffne im resumeModus
            boolean isResumeDownload = (unit.getOfflineFile() != null);
            File offlineFile = null;
            // The offline file on the unit is taken once: it is cleared on the unit after being
            // read, and the new window opens in resume mode with it.
            if (isResumeDownload) {
                offlineFile = unit.getOfflineFile();
                unit.setOfflineFile(null);
            }
            BpngClient client;
            // When the native library runs out of memory a dialog is shown and null is returned
            // without opening a window.
            try {
                client = new
                        BpngClient(unit, online, "OfflineDataCreation");
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            if (offlineFile != null) {
                matchingInstance = new OfflineDataCreationTopComponent(client, unit, offlineFile);
            } else {
                matchingInstance = new OfflineDataCreationTopComponent(client, unit);
            }
            matchingInstance.open();
        } else {
            // An already open window is switched to resume mode after an information dialog, and
            // setDownloadResume runs both resume stages right away; the file stays set on the unit
            // in this branch.
            if (unit.getOfflineFile() != null) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                        "OfflineDataCreationTopComponent.resumeDownload.alreadyOpened"), NbBundle.getMessage(
                                OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponenet.hint.text"),
                        JOptionPane.INFORMATION_MESSAGE);
                matchingInstance.setDownloadResume(unit.getOfflineFile());
            }
            // Resets the explorer cursor for a reused window; for a new window the constructor
            // sets it to wait instead.
            ExplorerTCCursorSetter cursorSetter = Lookup.getDefault().lookup(ExplorerTCCursorSetter.class);
            cursorSetter.setDefaultCursor();
        }
        return matchingInstance;
    }


    /**
     * Returns the opened instance for the given offline set or creates and opens a new one.
     */
    public static OfflineDataCreationTopComponent get(File offlineSet, TMFileTypes.FILETYPE fileType) {
        // Looks for an opened window whose client offline path equals the set's absolute path; the
        // null check skips windows whose client has no offline path.
        OfflineDataCreationTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof OfflineDataCreationTopComponent) {
                OfflineDataCreationTopComponent anotherInstance = (OfflineDataCreationTopComponent) tc;
                if (anotherInstance.getOfflineSetPath() != null && anotherInstance.getOfflineSetPath()
                        .equals(offlineSet.getAbsolutePath())) {
                    matchingInstance = anotherInstance;
                    break;
                }
            }
        }
        if (matchingInstance == null) {
            // TC existiert noch nicht, neue TC erstellen. Offline Connection
            LoggerUnit unit = LoggerUnit.getForOfflineFile(offlineSet,
                    BpngClientLibInterface
                    .getNumTSLMembersFromOfflineData(offlineSet.getAbsolutePath()));
            // A new offline client, with online false, is built on a unit created for the file,
            // using the number of TSL members read from the offline data; an out-of-memory failure
            // shows a dialog and returns null.
            BpngClient client;
            try {
                client = new
                        BpngClient(unit, false, "OfflineDataCreation");
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }

            // Tags the client's logging with the data set's file name.
            client.setLogClassifier("OfflineDataCreation", offlineSet.getName());
            matchingInstance = new OfflineDataCreationTopComponent(client, unit);
            matchingInstance.open();
        } else {
            ExplorerTCCursorSetter cursorSetter = Lookup.getDefault().lookup(ExplorerTCCursorSetter.class);
            cursorSetter.setDefaultCursor();
        }
        return matchingInstance;
    }


    /**
     * Stops the device time toolbar and detaches the private listener added in the constructor.
     */
    @Override
    protected void componentCloseInternal() {
        stopToolbar(deviceTimeToolbar);
        bpngClient.removePrivateListener(traceCollectorListener);
    }


    /**
     * Closing is refused while a deletion runs. During other work the user is asked: Yes cancels
     * the current downloads and allows closing, No keeps the window open. With nothing in progress
     * the window closes without asking.
     */
    @Override
    protected boolean canCloseDownloadOrConversion() {
        if (admin.isInProgress()) {
            if (admin.isDeletionInProgress()) {
                JOptionPane.showMessageDialog(this,
                        NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                                "OfflineDataCreationTopComponent.closeDuringDelete.confirm.text"),
                        NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                                "OfflineDataCreationTopComponent.closeDuringDelete.messageBox.title"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            int result = JOptionPane.showConfirmDialog(this,
                    NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                            "OfflineDataCreationTopComponent.closeDuringDownload.confirm.text"),
                    NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                            "OfflineDataCreationTopComponent.closeDuringDownload.messageBox.title"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (result == JOptionPane.YES_OPTION) {
                log.log(Level.INFO, "Cancel current downloads before closing TC", clp);
                admin.cancelCurrentDownloads();
                return true;
            }
            return false;
        }
        return true;
    }


    /**
     * Persistence hooks for the window system; reading restores state through readPropertiesImpl
     * and returns this same instance.
     */
    void writeProperties(java.util.Properties p) {
        writePropertiesImpl(p);
    }


    Object readProperties(java.util.Properties p) {
        readPropertiesImpl(p);
        return this;
    }


    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }


    /**
     * Enables the start button from the current selection: on the event tab when the admin reports
     * a selected event section, on the time-span tab when at least one span is selected. The check
     * runs on a new named thread, so the caller returns at once.
     */
    private void checkDownloadSelection() {
        new Thread(() -> {
            if (dataSelectionPanel.getSelectionType().equals(DataSelectionType.EVENT_SELECTION)) {
                startCancelButton.setEnabled(admin.isDataOnEventTableSelected(dataSelectionPanel.getEventModelId()));
            } else if (dataSelectionPanel.getSelectionType().equals(DataSelectionType.TIMESPAN_SELECTION)) {
                startCancelButton.setEnabled(!dataSelectionPanel.getSelectedTimeSpans().isEmpty());
            }
        }, "OfflineDataCreationTopComponent.checkDownloadSelection").start();
    }


    /**
     * Swaps the button between the abort label and the idle start label, records the state for the
     * start/cancel handler and locks the controls while work runs. Passing null lets the button
     * inherit its parent's cursor.
     */
    @Override
    protected void propertyChangeProgressInternal(boolean isInProgress) {
        String buttonLabel = (isInProgress) ? NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                "DownloadConversionTopComponent.abortButton.label") : NbBundle.getMessage(
                        OfflineDataCreationTopComponent.class, startButtonBundleKey);
        startCancelButton.setText(buttonLabel);
        creationInProgress = isInProgress;

        // While work runs the observer is told not to disconnect when the logger disappears; when
        // it ends that behaviour is switched back on.
        if (connectionObserver != null) {
            // Bei laufendem Download soll eine Logger-Änderung keinen Disconnect auslösen
            connectionObserver.disconnectOnLoggerDisappearance(!isInProgress);
        }
        enableTopComponentsChildren(!isInProgress);

        startCancelButton.setCursor(null);
    }


    /**
     * Second resume stage: it needs the fully initialized client, so it runs only on this event,
     * after the first stage ran on BpngClientInitialisedFromAdmin.
     */
    @Override
    protected void propertyChangeTotallyInitialisedInternal() {
        // die download resume infos lesen, wenn totallyInitialized
        // am TransferAdmin, aber erst wenn der bpngClient fertig initialisiert ist
        if (downloadResume) {
            totallyInitDownloadResume();
        }
    }


    @Override
    protected JPanel getActivePanel() {
        return dataSelectionPanel;
    }


    @Override
    protected DeviceTimeToolbar getDeviceTimeToolbar() {
        return deviceTimeToolbar;
    }


    @Override
    protected JToggleButton getShowMemoryUsageButton() {
        return showMemoryUsageButton;
    }


    @Override
    protected JToolBar getToolbar() {
        return toolbar;
    }


    /**
     * The scroll pane, not the inner content panel, is the content handed to the superclass.
     */
    @Override
    protected JComponent getContentPanel() {
        return contentScrollPane;
    }


    @Override
    protected void updateTimeSpanCtrl() {
        dataSelectionPanel.updateTimeSpanCtrl();
    }


    /**
     * Handles events from the admin, the client, the preference notifier and the data selection
     * panel by name; names not listed go to the superclass.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        switch (evt.getPropertyName()) {
            // Any selection change re-evaluates whether the start button can be used.
            case "timeSpanSelectionChanged":
                checkDownloadSelection();
                break;
            case "dataSelectionTabChanged":
                // The delete button is usable on the event tab, or on any tab while in delete-all
                // mode.
                deleteDataButton.setEnabled(dataSelectionPanel.getSelectionType()
                        .equals(DataSelectionType.EVENT_SELECTION)
                        || !deleteSelectedDataCheckBox.isSelected());
                checkDownloadSelection();
                break;
            case "dataDeleted":
                // After a deletion a notification is shown and, when the fill level is supported,
                // the memory usage display is refreshed.
                NotificationService notificationService = Lookup.getDefault().lookup(NotificationService.class);
                notificationService.notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon(
                        "information.png"),
                        NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                                "OfflineDataCreationTopComponent.dataDeleted.message")));
                if (memFillLevelSupported) {
                    admin.updateMemoryFillLevel(memoryFillLevelPanel, showMemoryUsageButton);
                }
                break;
            case "DownloadModeChange":
                // A download mode change selects sorted or unsorted folder output; the ZIP entries
                // are never chosen from this event.
                if ((Boolean) evt.getNewValue()) // Auf sortiert wechseln
                {
                    rawDataFormatComboBox.setSelectedIndex(0);
                } else {
                    rawDataFormatComboBox.setSelectedIndex(1);
                }
                break;
            case "eventSelectionChanged":
                checkDownloadSelection();
                break;
            case "BpngClientInitialisedFromAdmin":
                // The superclass handles initialization first; the first resume stage then reads
                // the aborted record.
                super.propertyChange(evt);
                if (downloadResume) {
                    initDownloadResume();
                }
                break;
            case "DOWNLOADdone":
                // After a finished download the next start creates a new data set instead of
                // resuming.
                downloadResume = false;
                break;
            case "AddOfflineDataToFavorites":
                // The event's new value, a String, is passed on unchanged to the favorites
                // service.
                AddToFavoritesInterface addToFav = Lookup.getDefault().lookup(AddToFavoritesInterface.class);
                addToFav.addToFavorites((String) evt.getNewValue());
                break;
            default:
                super.propertyChange(evt);
                break;
        }
    }

    // Methode muss zwangsläufig im Eventdispatcher-Thread laufen, daher
    // entsprechend in EventQueue "einklinken"


    @Override
    protected void enableTopComponentsChildren(boolean b) {
        // Enables or disables every child of the marker, deletion and general panels plus the data
        // panel, format combo, its label and the settings button; the start/cancel button is not
        // touched. The delete button additionally needs a matching mode and events in the event
        // table model with id 1, so enabling does not always enable it.
        Runnable runnable = () -> {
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
            rawDataFormatComboBox.setEnabled(b);
            downloadModeLabel.setEnabled(b);
            settingsButton.setEnabled(b);
            deleteDataButton.setEnabled(b && (dataSelectionPanel.getSelectionType()
                    .equals(DataSelectionType.EVENT_SELECTION)
                    || !deleteSelectedDataCheckBox.isSelected()) && admin.getEventTableModel(1).hasEvents());
        };
        EDTRunnableUtil.invoke(runnable);
    }


    //----------------------------------------------------
    // Marker selection properties handling
    //----------------------------------------------------
    /**
     * Update marker selection properties based on GUI fields
     */
    private void updateMarkerSelectionProperties() {
        // Lower bound is either the last startup or a number of seconds before the marker. An
        // empty field counts as 0, so "" gives 0 and "30" gives 30; the fields accept at most five
        // characters.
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

        // Upper bound priority: next shutdown, then seconds after the marker, then a text marker
        // when the check box is ticked, and otherwise the next marker of any text.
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

        // The shared properties object is pushed into the event table model of the event model
        // currently shown.
        int modelId = dataSelectionPanel.getEventModelId();
        admin.getEventTableModel(modelId).setMarkerSelectionProperties(markerSelectionProperties);
    }


    /**
     * Update marker selection GUI controls based on current properties
     */
    private void updateMarkerSelectionControls() {
        // Text fields first, then the radio buttons; selecting a radio runs its change listener,
        // which enables the matching text field.
        updateMarkerSelectionTextFieldsFromProperties();
        updateMarkerSelectionLowerBoundUI();
        updateMarkerSelectionUpperBoundUI();
    }


    /**
     * Update UI elements at upper selection bound based on marker selection properties
     */
    private void updateMarkerSelectionUpperBoundUI() {
        // Rebuilds the upper bound controls: only a text marker bound ticks and enables the marker
        // check box and field, and the other three bounds untick and disable them.
        switch (markerSelectionProperties.getUpperBound()) {
            case NEXT_SHUTDOWN:
                nextShutdownRadio.setSelected(true);
                postSecRadio.setSelected(false);
                nextMarkerRadio.setSelected(false);
                markerTextCheckBox.setSelected(false);
                markerTextCheckBox.setEnabled(false);
                markerTextField.setEnabled(false);
                break;
            case POST_SECONDS:
                nextShutdownRadio.setSelected(false);
                postSecRadio.setSelected(true);
                nextMarkerRadio.setSelected(false);
                markerTextCheckBox.setSelected(false);
                markerTextCheckBox.setEnabled(false);
                markerTextField.setEnabled(false);
                break;
            case NEXT_MARKER:
                nextShutdownRadio.setSelected(false);
                postSecRadio.setSelected(false);
                nextMarkerRadio.setSelected(true);
                markerTextCheckBox.setSelected(false);
                markerTextCheckBox.setEnabled(false);
                markerTextField.setEnabled(false);
                break;
            case NEXT_TEXT_MARKER:
                nextShutdownRadio.setSelected(false);
                postSecRadio.setSelected(false);
                nextMarkerRadio.setSelected(true);
                markerTextCheckBox.setSelected(true);
                markerTextCheckBox.setEnabled(true);
                markerTextField.setEnabled(true);
                break;
            default:
        }
    }


    /**
     * Update UI elements at lower selection bound based on marker selection properties
     */
    private void updateMarkerSelectionLowerBoundUI() {
        // Selects the radio of the stored lower bound; an unlisted value leaves both radios as
        // they are.
        switch (markerSelectionProperties.getLowerBound()) {
            case LAST_STARTUP:
                lastStartupRadio.setSelected(true);
                preSecRadio.setSelected(false);
                break;
            case PRE_SECONDS:
                lastStartupRadio.setSelected(false);
                preSecRadio.setSelected(true);
                break;
            default:
        }
    }


    private void updateMarkerSelectionTextFieldsFromProperties() {
        // The seconds values are shown as plain decimal text, so a stored 10 appears as "10".
        preSecTextField.setText(Long.toString(markerSelectionProperties.getPreSeconds()));
        postSecTextField.setText(Long.toString(markerSelectionProperties.getPostSeconds()));
        markerTextField.setText(markerSelectionProperties.getMarkerText());
    }


    /**
     * Every marker control feeds one restartable refresh thread; each click or keystroke in a
     * burst calls startOrRestart instead of updating at once.
     */
    private void connectActionListener() {
        ActionListener updateMarkerSelectionPropertiesActionListener = (ActionEvent e) -> {
            updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
        };
        // keyTyped fires before the typed character reaches the field, but the update itself is
        // queued later with invokeLater and so reads the changed text.
        KeyAdapter updateMarkerSelectionPropertiesKeyAdapter = new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        };

        lastStartupRadio.addActionListener(updateMarkerSelectionPropertiesActionListener);
        markerTextCheckBox.addActionListener(updateMarkerSelectionPropertiesActionListener);
        markerTextField.addActionListener(updateMarkerSelectionPropertiesActionListener);
        nextMarkerRadio.addActionListener(updateMarkerSelectionPropertiesActionListener);
        nextShutdownRadio.addActionListener(updateMarkerSelectionPropertiesActionListener);
        postSecRadio.addActionListener(updateMarkerSelectionPropertiesActionListener);
        postSecTextField.addActionListener(updateMarkerSelectionPropertiesActionListener);
        preSecRadio.addActionListener(updateMarkerSelectionPropertiesActionListener);
        preSecTextField.addActionListener(updateMarkerSelectionPropertiesActionListener);

        markerTextField.addKeyListener(updateMarkerSelectionPropertiesKeyAdapter);
        postSecTextField.addKeyListener(updateMarkerSelectionPropertiesKeyAdapter);
        preSecTextField.addKeyListener(updateMarkerSelectionPropertiesKeyAdapter);
    }


    /**
     * This window offers no test drives and does not need initialized data channels.
     */
    @Override
    public boolean supportTestDrives() {
        return false;
    }


    @Override
    public boolean requiresInitializedDataChannels() {
        return false;
    }


    // <editor-fold defaultstate="collapsed" desc="Handling work for resume download">
    private void setDownloadResume(File offlineDataSet) {
        // Switches an open window into resume mode and runs both resume stages immediately,
        // whereas a new window runs them as the initialization events arrive.
        this.offlineDataSet = offlineDataSet;
        downloadResume = true;
        initDownloadResume();
        totallyInitDownloadResume();
    }


    /**
     * First resume stage: reads aborted.txt from the data set, using ZIP handling when the path
     * ends in ".zip" and folder handling otherwise. When the record holds no data spans an error
     * dialog appears and resume mode is switched off.
     */
    private void initDownloadResume() {
        // hier die aborted-File lesen (von folder oder zip)
        if (offlineDataSet.getAbsolutePath().endsWith(".zip")) {
            initDownloadResumeFromZip();
        } else {
            initDownloadResumeFromDirectory();
        }
        if (abortedFile.getDataSpans().isEmpty()) {
            // wenn die aborted File kein Eintrag enthält
            JOptionPane.showConfirmDialog(null, NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.resumeDownload.noDataSpans"), NbBundle.getMessage(
                            OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.resumeDownload"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
            downloadResume = false;
        }
    }


    private void initDownloadResumeFromDirectory() {
        // The record is expected directly inside the data set folder under the name aborted.txt.
        abortedFile.readAbortedFile(offlineDataSet.getAbsolutePath() + File.separator + "aborted.txt");
    }


    /**
     * Searches the archive for the first entry whose name contains aborted.txt, at any depth, and
     * reads it through a resolved URL; archive errors are printed and leave the record unread,
     * which initDownloadResume then reports.
     */
    private void initDownloadResumeFromZip() {
        try (ZipFile zipFile = new ZipFile(offlineDataSet);) {
            Iterator<? extends ZipEntry> entries = Collections.list(zipFile.entries()).iterator();
            while (entries.hasNext()) {
                ZipEntry nextElement = entries.next();
                if (nextElement.getName().contains("aborted.txt")) {

                    try {
                        abortedFile.readAbortedFile(
                                new FileInputStream(
                                        TmNbUtils.getFileFromFolderOrZipUrl(
                                                TmNbUtils.getUrlForFileInFolderOrZip(
                                                        new File(offlineDataSet.getAbsolutePath()),
                                                        nextElement.getName()))));
                    } catch (URISyntaxException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    break;
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }


    // jene Funktionen welche auf den Init vom bpngClient angewiesen sind
    private void totallyInitDownloadResume() {
        // Second resume stage. If the admin cannot find the recorded spans on the source, an error
        // dialog appears and resume mode ends.
        if (!admin.checkDataAvailabilityForDownloadResume(abortedFile.getDataSpans())) {
            JOptionPane.showMessageDialog(null, NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                    "OfflineDataCreationTopComponent.resumeDownload.init.failed"), NbBundle.getMessage(
                            OfflineDataCreationTopComponent.class, "OfflineDataCreationTopComponent.resumeDownload"),
                    JOptionPane.ERROR_MESSAGE);
            downloadResume = false;
            return;
        }

        // Typ 0: Event-Auswahl, sonst Zeitbereich
        if (abortedFile.getDataSpans().iterator().next().type == 0) {
            // The first span's type decides the mode for all spans: type 0 restores an event
            // selection in the current event model, any other type a time range taken from the
            // first span alone.
            admin.selectEventData(dataSelectionPanel.getEventModelId(), abortedFile.getDataSpans());
            dataSelectionPanel.showEventSelection();
        } else {
            // nachdem von einer Datenrange gespeichert wird sollte hier nur ein Eintrag enthalten sein
            dataSelectionPanel.setSelectedTimeRange(abortedFile.getDataSpans().get(0).start, abortedFile
                    .getDataSpans().get(0).end);
            dataSelectionPanel.showTimeSelection();
        }

        // The format combo is restored from the set's extension and the recorded sort flag with
        // the usual index mapping, which also updates storeAsZip and the saved settings through
        // the combo's handler.
        boolean isZip = offlineDataSet.getAbsolutePath().endsWith(".zip");
        // "Wiederherstellen" der DownloadOptions sortiert etc.
        if (!isZip && abortedFile.isSortedDownload()) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(0));
        } else if (!isZip && !abortedFile.isSortedDownload()) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(1));
        } else if (isZip && abortedFile.isSortedDownload()) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(2));
        } else if (isZip && !abortedFile.isSortedDownload()) {
            rawDataFormatComboBox.setSelectedItem(rawDataFormatComboBox.getItemAt(3));
        }

        // Button start/stop schalten
        startCancelButton.setText(NbBundle.getMessage(OfflineDataCreationTopComponent.class,
                "OfflineDataCreationTopComponent.resumeDownload.start.text"));
        // All other controls are locked and only the relabelled start button stays usable, so the
        // only available action is starting the resume.
        enableTopComponentsChildren(false);
        startCancelButton.setEnabled(true);
    }


    /**
     * Refresh thread that applies the marker GUI state; threadCode posts
     * updateMarkerSelectionProperties to the event thread, and createNewInstance supplies a fresh
     * thread of this kind to the base class.
     */
    class UpdateMarkerSelectionPropertiesThread
            extends RefreshThread {

        UpdateMarkerSelectionPropertiesThread() {
            super(100, 10);
        }


        @Override
        protected void threadCode() {
            SwingUtilities.invokeLater(() -> {
                updateMarkerSelectionProperties();
            });
        }


        @Override
        protected RefreshThread createNewInstance() {
            return new UpdateMarkerSelectionPropertiesThread();
        }

    }
}
// </editor-fold>

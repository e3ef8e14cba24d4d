/*
 * A Swing panel that collects one conversion job's settings: which recorded data to convert
 * (events, test drives or time spans, with marker or defect blocks), which logger channels or spy
 * groups to convert and in which format, the target directory and the tester name. The
 * TransferAdmin feeds it through property change events: formats first fill the default format
 * combo, and channels build the channel tree; recently used format settings load only once both
 * are present. Selection changes in the data selection panel recompute the set of channels with
 * selected data, which the tree and the channel formats panel then query back through this panel.
 * Validation results of the target path and tester name go out to custom listeners as
 * ENABLE_CONVERSION_BUTTON events.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.DontShowAgainDialog;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.JAXBIO;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.EthernetSpyLoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeSpyGroupItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.app.validation.FileNameValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.downloadconversion.ChannelFormatMaster;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.EventTableModel;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;
import de.braveto.bpng.client.downloadconversion.TestDriveTableModel;
import de.braveto.bpng.client.downloadconversion.TimeSpan;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.ws.Holder;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.StatusDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Besides being the panel, it serves four roles: the tree view's ExplorerManager provider, the
 * listener for the admin, the data selection panel, the channel formats panel and the client
 * properties, the node master the channel tree asks whether a node is enabled or has data, and the
 * format master the channel formats panel asks for formats and data selection.
 */
public class ConversionGroupPanel extends javax.swing.JPanel implements ExplorerManager.Provider, PropertyChangeListener, ChannelTreeNodeMaster<ConversionChannel>, ChannelFormatMaster {

    // ======================================================================================== //
    // --- NEW CONVERSION SETTINGS ---
    private static final boolean USE_NEW_CONVERSION_SETTINGS = false;
    // ======================================================================================== //
    private static final String PREF_DIVIDERLOCATION_FLOAT = "dividerlocation.float";
    // Constants
    // Property type constants (for propertyChange)
    public static final String ENABLE_CONVERSION_BUTTON = "ENABLE_CONVERSION_BUTTON";
    // Property change support object
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    // Transfer
    private final TransferAdmin admin;
    // Wrapped functionality
    private final DataSelectionPanel dataSelectionPanel;
    // Booleans
    private boolean enabled;
    /**
     * Set by loadFormatsAndShowHint, even when recent settings are turned off. A later
     * "dataChannelInit" event checks it, so that event does not load the recent settings again
     * once they have been loaded.
     */
    private boolean formatsLoaded;
    /**
     * Used only by the divider listener. It stays false until the stored divider fraction has been
     * restored once. After that, divider moves are only saved, not overridden.
     */
    private boolean conversionPanelLoaded;
    // Channels
    private final List<ConversionChannel> allLoggerChannels;
    /**
     * Replaced by the admin's set in initLoggerChannels; until then it is empty, so
     * isDataAvailableForChannel answers false for every channel.
     */
    private Set<LoggerChannel> channelsWithDataAvailable;
    /**
     * The reference is swapped, not refilled, by updateSelectedChannels and
     * activateAllAvailableChannels, so callers must read it afresh rather than keep an old set.
     * The tree's enabled state and the format panel's checks both read it.
     */
    private Set<LoggerChannel> channelsWithDataSelected;
    // Channel tree
    private final org.openide.explorer.ExplorerManager explorerManager;
    /**
     * Stays null until initChannelTree has channels to show; refreshChannelTreeView does nothing
     * while it is null.
     */
    private org.openide.nodes.AbstractNode root;
    /**
     * The same component as channelPane, which the form code creates as a ChannelTreeView and
     * declares as a JScrollPane.
     */
    private final ChannelTreeView channelTreeView;
    // Validation
    private final ValidationGroup valGroup;
    // Marker block selection
    private final MarkerBlockSelectionPanel markerBlockSelectionPanel;
    /**
     * Created up front but placed in the placeholder only when the test drive tab is chosen; the
     * marker block panel takes that place for event selection.
     */
    private final DefectBlockSelectionPanel defectBlockSelectionPanel;
    // ChannelFormatsPanel
    private final ChannelFormatsPanel channelFormatsPanel;
    /**
     * Holds the import mode (match by name when true, by type and number when false). Each import
     * refreshes it from the GUI properties, and it is updated when the import dialog is answered.
     */
    private boolean isImportSettingsbyName;

    /**
     * The constructor order matters: admin must be set before initComponents, because the form
     * code builds the DataSelectionPanel and reads the default color from it. The casts of
     * placeholders to their real types work only after initComponents. Formats and channels are
     * set up here only if the admin already has them; otherwise the matching admin events do the
     * same work later.
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public ConversionGroupPanel(final TransferAdmin admin) {

        this.admin = admin;
        // Registered before any setup, so "FormatsInitialised" and "dataChannelInit" events from
        // the admin reach propertyChange. That path handles the case where the admin is not ready
        // when the checks near the end of the constructor run.
        this.admin.addPropertyChangeListener(this);

        // A single instance keyed "Conversion" is shared by the event table model, the test drive
        // table model and the marker block panel, so all three work on the same marker selection
        // state.
        final MarkerSelectionProperties markerSelectionProperties = new MarkerSelectionProperties("Conversion");

        // Creates every Swing field, including dataSelectionPlaceHolder and channelPane; the lines
        // below cast and use them, so this call must come first.
        initComponents();

        // Restores and then keeps saving the split position as a fraction of the width, stored in
        // the module preferences.
        splitPanel.addPropertyChangeListener(new JSplitPanelDividerLocationPropertyChangeListener());

        // Data selection panel
        this.dataSelectionPanel = (DataSelectionPanel) this.dataSelectionPlaceHolder;

        // The event table model always gets the shared properties; the test drive model gets them
        // only when the admin reports a test drive.
        this.dataSelectionPanel.getEventTableModel().setMarkerSelectionProperties(markerSelectionProperties);

        // Channel formats panel
        this.channelFormatsPanel = new ChannelFormatsPanel(this);

        // Lets this panel react to "ChannelFormatSelectionRemoved" and restore the hint and button
        // states when the last entry goes.
        this.channelFormatsPanel.addPropertyChangeListener(this);
        this.channelFormatsPanelPlaceHolder.add(this.channelFormatsPanel);

        if (admin.hasTestDrive()) {
            this.dataSelectionPanel.getTestDriveTableModel().setMarkerSelectionProperties(markerSelectionProperties);
        }

        // Tab and selection change events from the data selection panel are handled in
        // propertyChange, where they recompute the channels with selected data.
        this.dataSelectionPanel.addPropertyChangeListener(this);

        this.enabled = true;
        this.formatsLoaded = false;

        this.isImportSettingsbyName = false;

        this.allLoggerChannels = new ArrayList<ConversionChannel>();
        // Both sets start empty, so tree queries made before the channels are initialized report
        // no data available and none selected.
        this.channelsWithDataAvailable = new HashSet<LoggerChannel>();
        this.channelsWithDataSelected = new HashSet<LoggerChannel>();

        this.explorerManager = new ExplorerManager();
        this.root = null;

        // The tree view gets its nodes from explorerManager once initChannelTree sets the root
        // context.
        this.channelTreeView = (ChannelTreeView) this.channelPane;

        // mouse listener
        this.channelTreeView.addTreeMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent e) {
                // The modifiers must equal the button mask exactly, so a middle or right click
                // matches only when no key such as Shift or Ctrl is held down.
                if ((e.getModifiers() == InputEvent.BUTTON2_MASK) || (e.getModifiers() == InputEvent.BUTTON3_MASK)) {
                    onChannelTreeMouseClicked(e);
                }
            }
        });

        // Validation
        valGroup = new ValidationPanel().getValidationGroup();
        // valGroup comes from a ValidationPanel that is never shown; problems are displayed
        // instead by the UI that initValidation adds, so valGroup must be set before that call.
        initValidation();

        // marker block selection
        this.markerBlockSelectionPanel = new MarkerBlockSelectionPanel(markerSelectionProperties);
        // The marker block panel fills the placeholder at the start; on a tab change
        // propertyChange clears it and adds the panel that fits the new selection type.
        this.markerAndDefectSelectionPanelPlaceHolder.add(this.markerBlockSelectionPanel);
        this.defectBlockSelectionPanel = new DefectBlockSelectionPanel();

        FormatComboBox f = ((FormatComboBox) defaultComboBox);
        // Labels in the default format combo then carry the file extension of each format.
        f.displayFormatLabelsWithExtension(true);

        this.repaint();

        // The combo model is built from the admin's format list, so it is set here only when
        // formats are ready; otherwise the "FormatsInitialised" event sets it.
        if (admin.areFormatsInitialized()) {
            setFormatComboBoxModel();
        }

        if (admin.getDataChannelsInitStatus()) {
            initLoggerChannels();
            // Recent settings need both the formats and the channels.
            if (admin.areFormatsInitialized()) {
                // loadFormatsAndShowHint matches stored settings against allLoggerChannels and
                // uses format ids, so it runs only when channels are loaded and formats are
                // initialized.
                loadFormatsAndShowHint();
            }
            // Builds the tree only after initLoggerChannels has filled allLoggerChannels, because
            // initChannelTree does nothing when the list is empty.
            initChannelTree();
        }

        // Add property change listener (for auto-updating the GUI after changing of BPNG client properties)
        BPNGClientProperties2.getDefault().addPropertyChangeListener(this);

        // Runs after initComponents, because it binds to testerNameTextField.
        initBindings();

        // Hidden until the validation UI reports a problem; isPathValid uses its visibility as the
        // result.
        validationErrorLabel.setVisible(false);

        // Initialize validation
        valGroup.performValidation();
    }

    /**
     * A READ_WRITE binding between the client properties' nameOfTester and the tester name field,
     * so a change on either side is copied to the other.
     */
    private void initBindings() {
        org.jdesktop.beansbinding.BindingGroup bindingGroup = new BindingGroup();

        // tester name
        bindingGroup.addBinding(Bindings.createAutoBinding(
                org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE,
                BPNGClientProperties2.getDefault(),
                org.jdesktop.beansbinding.BeanProperty.create("nameOfTester"),
                testerNameTextField,
                org.jdesktop.beansbinding.BeanProperty.create("text")
        ));

        // The binding group is a local variable; only the active bindings outlive this method.
        bindingGroup.bind();
    }

    /**
     * Adds a UI that mirrors the validation group's state into the error label and into
     * ENABLE_CONVERSION_BUTTON events, then registers the target directory and tester name fields
     * with their validators.
     */
    private void initValidation() {

        valGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(final Problem problem) {
                // Shows the first problem's message in red and tells listeners to disable the
                // conversion button (old value true, new value false).
                validationErrorLabel.setText(problem.getMessage());
                validationErrorLabel.setVisible(true);
                updateUI();
                // Goes through the panel's own pcs, so only listeners added with
                // addPropertyChangeListenerCustom receive it.
                pcs.firePropertyChange(ENABLE_CONVERSION_BUTTON, true, false);
            }

            @Override
            public void clearProblem() {
                validationErrorLabel.setVisible(false);
                updateUI();
                // Sends new value true, so listeners can enable the conversion button again.
                pcs.firePropertyChange(ENABLE_CONVERSION_BUTTON, false, true);
            }
        });

        // field target directory
        valGroup.add(targetDirComboBox, new ValidNetworkPathValidator());

        // tester name
        testerNameTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        // Names the field after its label with every colon removed; a label "Name:" gives the name
        // "Name". The validation messages can then refer to the field by that name.
        testerNameTextField.setName(testerNameLabel.getText().replaceAll(":", ""));
        // The tester name must pass the file name validators, built here with the argument 30.
        // Document edits re-run the group through the listener added above.
        valGroup.add(testerNameTextField, FileNameValidator.getFileNameValidators(30));
    }

    // Method for adding a PropertyChangeListener (for receiving property changed of this panel)
    public void addPropertyChangeListenerCustom(final PropertyChangeListener listener) {
        // A separate support object from the one JComponent has built in. Listeners added with the
        // normal addPropertyChangeListener never receive ENABLE_CONVERSION_BUTTON, only listeners
        // added here.
        pcs.addPropertyChangeListener(listener);
    }

    // Method for removing a PropertyChangeListener 
    public void removePropertyChangeListenerCustom(final PropertyChangeListener listener) {
        // Removes a listener that was added through addPropertyChangeListenerCustom.
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tslDeviceTimeLabel = new javax.swing.JLabel();
        splitPanel = new javax.swing.JSplitPane();
        leftpartPanel = new javax.swing.JPanel();
        // The data selection panel is built with the admin, which is why the constructor assigns
        // admin before it calls initComponents.
        dataSelectionPlaceHolder = new DataSelectionPanel(admin, true);
        markerSelectionScrollPane = new javax.swing.JScrollPane();
        markerAndDefectSelectionPanelPlaceHolder = new javax.swing.JPanel();
        rightpartPanel = new javax.swing.JPanel();
        middlePanel = new javax.swing.JPanel();
        channelPane = new de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView();
        defaultComboBox = new de.braveto.bpng.client.nativelib.FormatComboBox();
        defaultColorIDLabel = new javax.swing.JLabel();
        Color defaultColor = null;
        // An admin default color ID of -1 leaves the color label with a null color; any other
        // value becomes the label's RGB color.
        if (admin.getDefaultColorID() != -1) defaultColor = new Color(admin.getDefaultColorID());
        defaultColorLabel = new ColorLabel(defaultColor);
        addChannelButton = new javax.swing.JButton();
        rightPanel = new javax.swing.JPanel();
        hintScrollPane = new javax.swing.JScrollPane();
        hintTextArea = new javax.swing.JTextArea();
        targetPathLabel = new javax.swing.JLabel();
        changeTargetButton = new javax.swing.JButton();
        // A combo box that keeps its entered values under the history key "TargetBaseDirHistory";
        // its selected item is the target path.
        targetDirComboBox = new de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox("TargetBaseDirHistory");
        jLabel1 = new javax.swing.JLabel();
        importButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        removeAllButton = new javax.swing.JButton();
        validationErrorLabel = new javax.swing.JLabel();
        channelFormatsPanelPlaceHolder = new javax.swing.JPanel();
        testerNameLabel = new javax.swing.JLabel();
        testerNameTextField = new javax.swing.JTextField();

        tslDeviceTimeLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.tslDeviceTimeLabel.text")); // NOI18N

        // This calls the overridden setCursor before dataSelectionPanel is assigned, which is why
        // that override checks it for null.
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        splitPanel.setBorder(null);

        leftpartPanel.setPreferredSize(new Dimension(420, 534));

        dataSelectionPlaceHolder.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        dataSelectionPlaceHolder.setPreferredSize(new java.awt.Dimension(405, 440));

        markerSelectionScrollPane.setBorder(null);
        // The marker area never shows a vertical scroll bar, so the block panels must fit the
        // fixed height of 150 that the layout below sets.
        markerSelectionScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        markerSelectionScrollPane.setPreferredSize(new java.awt.Dimension(380, 130));

        markerAndDefectSelectionPanelPlaceHolder.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.markerAndDefectSelectionPanelPlaceHolder.border.title"))); // NOI18N
        markerAndDefectSelectionPanelPlaceHolder.setMinimumSize(new java.awt.Dimension(370, 150));
        markerAndDefectSelectionPanelPlaceHolder.setPreferredSize(new java.awt.Dimension(370, 150));
        // A line axis BoxLayout lets the single block panel added at a time fill the placeholder.
        markerAndDefectSelectionPanelPlaceHolder.setLayout(new javax.swing.BoxLayout(markerAndDefectSelectionPanelPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));
        markerSelectionScrollPane.setViewportView(markerAndDefectSelectionPanelPlaceHolder);

        javax.swing.GroupLayout leftpartPanelLayout = new javax.swing.GroupLayout(leftpartPanel);
        leftpartPanel.setLayout(leftpartPanelLayout);
        leftpartPanelLayout.setHorizontalGroup(
            leftpartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, leftpartPanelLayout.createSequentialGroup().addContainerGap().addGroup(leftpartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(dataSelectionPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE).addComponent(markerSelectionScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)).addContainerGap()));
        leftpartPanelLayout.setVerticalGroup(
            leftpartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(leftpartPanelLayout.createSequentialGroup().addContainerGap().addComponent(dataSelectionPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(markerSelectionScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));

        splitPanel.setLeftComponent(leftpartPanel);

        middlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.middlePanel.border.title"))); // NOI18N

        channelPane.setOpaque(true);
        channelPane.setPreferredSize(new java.awt.Dimension(195, 2));

        defaultColorIDLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultColorIDLabel.text")); // NOI18N

        defaultColorLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultColorLabel.text")); // NOI18N
        defaultColorLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                defaultColorLabelMouseClicked(evt);
            }
        });

        ((ColorLabel) defaultColorLabel).setClickable(true);

        addChannelButton.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.addChannelButton.text")); // NOI18N
        addChannelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addChannelButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout middlePanelLayout = new javax.swing.GroupLayout(middlePanel);
        middlePanel.setLayout(middlePanelLayout);
        middlePanelLayout.setHorizontalGroup(
            middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(middlePanelLayout.createSequentialGroup().addContainerGap().addGroup(middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(middlePanelLayout.createSequentialGroup().addComponent(defaultColorIDLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(defaultColorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(addChannelButton).addGap(0, 0, Short.MAX_VALUE)).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, middlePanelLayout.createSequentialGroup().addGap(14, 14, 14).addGroup(middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(defaultComboBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(channelPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()));
        middlePanelLayout.setVerticalGroup(
            middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(middlePanelLayout.createSequentialGroup().addComponent(channelPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(defaultComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(13, 13, 13).addGroup(middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(defaultColorIDLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(middlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(defaultColorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(addChannelButton))).addContainerGap()));

        hintScrollPane.setBorder(null);
        hintScrollPane.setPreferredSize(new java.awt.Dimension(161, 65));

        hintTextArea.setEditable(false);
        hintTextArea.setBackground(new java.awt.Color(255, 255, 204));
        hintTextArea.setColumns(20);
        hintTextArea.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        hintTextArea.setLineWrap(true);
        hintTextArea.setRows(3);
        hintTextArea.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.hintTextArea.text")); // NOI18N
        hintTextArea.setWrapStyleWord(true);
        hintScrollPane.setViewportView(hintTextArea);

        targetPathLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.targetPathLabel.text")); // NOI18N
        targetPathLabel.setFocusable(false);

        changeTargetButton.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.changeTargetButton.text")); // NOI18N
        changeTargetButton.setFocusPainted(false);
        changeTargetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeTargetButtonActionPerformed(evt);
            }
        });

        targetDirComboBox.setToolTipText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.targetDirComboBox.toolTipText")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.jLabel1.text")); // NOI18N

        importButton.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.importButton.text")); // NOI18N
        importButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importButtonActionPerformed(evt);
            }
        });

        exportButton.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.exportButton.text")); // NOI18N
        // Export and remove all stay disabled until the first channel or spy group is added;
        // addChannel and addSpyGroup enable them.
        exportButton.setEnabled(false);
        exportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportButtonActionPerformed(evt);
            }
        });

        removeAllButton.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.removeAllButton.text")); // NOI18N
        removeAllButton.setEnabled(false);
        removeAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAllButtonActionPerformed(evt);
            }
        });

        validationErrorLabel.setForeground(java.awt.Color.red);
        validationErrorLabel.setText(org.openide.util.NbBundle.getBundle(ConversionGroupPanel.class).getString("ConversionGroupPanel.validationErrorLabel.text")); // NOI18N

        // Holds only the channel formats panel, added in the constructor, and lets it fill the
        // area.
        channelFormatsPanelPlaceHolder.setLayout(new javax.swing.BoxLayout(channelFormatsPanelPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));

        testerNameLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.testerNameLabel.text")); // NOI18N

        testerNameTextField.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.testerNameTextField.text")); // NOI18N

        javax.swing.GroupLayout rightPanelLayout = new javax.swing.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(rightPanelLayout.createSequentialGroup().addContainerGap().addComponent(validationErrorLabel).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(rightPanelLayout.createSequentialGroup().addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(channelFormatsPanelPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(hintScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(rightPanelLayout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(importButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(exportButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(removeAllButton)).addGroup(rightPanelLayout.createSequentialGroup().addComponent(targetPathLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(targetDirComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(changeTargetButton, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(rightPanelLayout.createSequentialGroup().addComponent(testerNameLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(testerNameTextField))).addContainerGap()));

        // Gives the target path and tester name labels the same width, so their fields line up.
        rightPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {targetPathLabel, testerNameLabel});

        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(rightPanelLayout.createSequentialGroup().addContainerGap().addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(targetPathLabel).addComponent(targetDirComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(changeTargetButton)).addGap(1, 1, 1).addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(testerNameLabel).addComponent(testerNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(validationErrorLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(removeAllButton).addComponent(importButton).addComponent(exportButton).addComponent(jLabel1)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(hintScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(channelFormatsPanelPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE).addContainerGap()));

        rightPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {targetPathLabel, testerNameLabel});

        javax.swing.GroupLayout rightpartPanelLayout = new javax.swing.GroupLayout(rightpartPanel);
        rightpartPanel.setLayout(rightpartPanelLayout);
        rightpartPanelLayout.setHorizontalGroup(
            rightpartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(rightpartPanelLayout.createSequentialGroup().addContainerGap().addComponent(middlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(rightPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        rightpartPanelLayout.setVerticalGroup(
            rightpartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(rightpartPanelLayout.createSequentialGroup().addContainerGap().addGroup(rightpartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(rightPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(middlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        splitPanel.setRightComponent(rightpartPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(splitPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1114, Short.MAX_VALUE).addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(splitPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes the current channel and format list to an XML file picked by the user. The list
     * includes disabled entries and expands spy groups into one entry per channel.
     */
    private void exportButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exportButtonActionPerformed
        // Create and show a file choose dialog
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.xmlFile.text"), "xml"));
        // Import uses the same preference key, so both dialogs open in the last directory used by
        // either one.
        final int returnVal = Dialoger.showFileChooserWithPrefStorage(chooser, "CONVERSION_EXPORT_KEY", "", JFileChooser.SAVE_DIALOG, this);

        // Exit on cancel
        if (returnVal == JFileChooser.CANCEL_OPTION) {
            return;
        }

        // Only CANCEL_OPTION returns early; any other return value goes on to read the selected
        // file.
        File selectedFile = chooser.getSelectedFile();

        // Append .xml extension if required
        final String selectedFilePath = selectedFile.getPath();

        // The check is case sensitive: "settings" becomes "settings.xml", but "settings.XML"
        // becomes "settings.XML.xml".
        if (!selectedFilePath.endsWith(".xml")) {
            selectedFile = new File(selectedFilePath + ".xml");
        }

        // File exists, overwrite?
        if (selectedFile.exists()) {
            // Only an explicit Yes continues; No or closing the dialog keeps the existing file.
            if (JOptionPane.showConfirmDialog(this, NbBundle.getMessage(ConversionGroupPanel.class, "FileExists.error.text", selectedFile.getPath()),
                    NbBundle.getMessage(ConversionGroupPanel.class, "OverWritePermission.text"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
        }

        // Export the channels
        final ImportExportConversionSettings exportSettings = new ImportExportConversionSettings(getChannelFormatSelection(false, true));
        final JAXBIO io = new JAXBIO();
        // With excludeDisabled false and resolveSpyGroups true, a spy group with three channels is
        // written as three entries that carry the group. loadFormatSettings folds them back into
        // one spy group entry.
        io.saveSettings(exportSettings, selectedFile);

        // Show info message in status bar
        StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.exportSettings.text"));
    }//GEN-LAST:event_exportButtonActionPerformed

    /**
     * Reads an exported settings file, asks how channels should be matched unless the user turned
     * that dialog off, and then replaces the current channel format list with the matched entries.
     */
    private void importButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_importButtonActionPerformed
        // Create and show a file choose dialog
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.xmlFile.text"), "xml"));
        final int returnVal = Dialoger.showFileChooserWithPrefStorage(chooser, "CONVERSION_EXPORT_KEY", "", JFileChooser.OPEN_DIALOG, this);

        // Exit on cancel
        if (returnVal == JFileChooser.CANCEL_OPTION) {
            return;
        }

        // Load the channels
        final JAXBIO<ImportExportConversionSettings> io = new JAXBIO<>();

        // A file that cannot be read as settings gives null; the user gets an error and the
        // current list stays as it is.
        final ImportExportConversionSettings importSettings = io.loadSettings(ImportExportConversionSettings.class, chooser.getSelectedFile());
        if (importSettings == null) {
            Dialoger.error(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.importSetting.invalidFile.error"));
            return;
        }

        // With the dialog suppressed, the stored import mode is used.
        boolean importSettingFlag = BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowImportExportChDialogAgain;
        // These stored values apply as they are when the method dialog is suppressed.
        isImportSettingsbyName = BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName;

        if (!importSettingFlag) {
            final ImportConversionSettingsMethodeDialog dialog = new ImportConversionSettingsMethodeDialog(WindowManager.getDefault().getMainWindow());
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);

            // Cancelling here leaves the current list untouched, even though the file was already
            // read.
            if (dialog.getReturnValue() == ImportConversionSettingsMethodeDialog.ReturnValue.RV_CANCELED) {
                return;
            }

            // The "don't show again" choice is saved on its own; the mode chosen below is saved in
            // any case, so the last answer becomes the mode for suppressed imports and for recent
            // settings.
            if (dialog.isShowNeverAgainSelected()) {
                BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowImportExportChDialogAgain = true;
                BPNGClientGUIProperties.getDefault().writeToXmlFile();
            }

            isImportSettingsbyName = dialog.isImportByChannelName();
            BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName = isImportSettingsbyName;
            BPNGClientGUIProperties.getDefault().writeToXmlFile();
        }

        // Clears the current entries first, so the import replaces the list rather than adding to
        // it.
        loadFormatSettings(importSettings, isImportSettingsbyName);

    }//GEN-LAST:event_importButtonActionPerformed

    /**
     * Clears every channel and spy group entry and returns the hint and buttons to their empty
     * state, the same as after the last entry is removed one by one.
     */
    private void removeAllButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeAllButtonActionPerformed
        channelFormatsPanel.removeAllSettings();

        hintScrollPane.setVisible(true);
        exportButton.setEnabled(false);
        removeAllButton.setEnabled(false);

        // Revalidates so the format panel's checks reflect the now empty list.
        channelFormatsPanel.validateChannelFormatSelection();

        updateUI();
    }//GEN-LAST:event_removeAllButtonActionPerformed

    /**
     * Adds each channel node selected in the tree with the default format; spy group and bus type
     * nodes in the selection are skipped by getSelectedChannelItems.
     */
    private void addChannelButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addChannelButtonActionPerformed
        final List<ChannelTreeChannelItem> selectedItems = getSelectedChannelItems();

        // The warning is shown without returning; the loop below then has nothing to add.
        if (selectedItems.isEmpty()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.noChannelsSelected.error.text"),
                    NbBundle.getMessage(ConversionGroupPanel.class, "Error.text"), JOptionPane.WARNING_MESSAGE);
        }

        for (final ChannelTreeChannelItem item : selectedItems) {
            // channelActivated does nothing while the panel is disabled, so selected channels are
            // ignored then.
            channelActivated(item.getLoggerChannel());
        }
    }//GEN-LAST:event_addChannelButtonActionPerformed

    /**
     * Opens the color dialog for the default color; a confirmed choice updates the label and the
     * admin's default color ID, which addChannel uses for new entries.
     */
    private void defaultColorLabelMouseClicked(final MouseEvent evt) {//GEN-FIRST:event_defaultColorLabelMouseClicked
        final ColorLabel l = (ColorLabel) evt.getSource();

        if (l == null) {
            return;
        }

        final Holder<Color> colorHolder = new Holder<>();

        // The dialog returns true on confirmation and leaves the chosen color in the holder; on
        // false the label and admin stay unchanged.
        if (ColorIdDialog.showColorIdDialog(l, ((ColorLabel) defaultColorLabel).getColor(), colorHolder)) {
            l.setColor(colorHolder.value);
            // The ID stored in the admin is the one the label reports after setColor.
            admin.setDefaultColorID(l.getId());
        }
    }//GEN-LAST:event_defaultColorLabelMouseClicked

    /**
     * Lets the user pick a target directory, repeating the dialog until a path passes the network
     * path check or the user cancels, then adds it to the history combo and re-runs validation.
     */
    private void changeTargetButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeTargetButtonActionPerformed
        final String uiSavedVal = UIManager.getString("FileChooser.fileNameLabelText");
        // The file name label text is a global UIManager setting, so the saved value is put back
        // before every exit from this method.
        UIManager.put("FileChooser.fileNameLabelText", "Name:");
        // The chooser starts in the directory currently selected in the combo.
        final JFileChooser pathChooser = new JFileChooser((String) targetDirComboBox.getSelectedItem());
        pathChooser.setDialogTitle(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.selectTargetDir.messageBox.title"));
        pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String newTarget = "";

        // An empty newTarget means no acceptable path yet; a rejected network path is reset to ""
        // so the dialog opens again.
        while (newTarget.isEmpty()) {
            final int ret = pathChooser.showDialog(this, NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.accept.confirm.text"));

            if ((ret == JFileChooser.CANCEL_OPTION) || (ret == JFileChooser.ERROR_OPTION)) {
                UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
                return;
            }

            newTarget = pathChooser.getSelectedFile().getPath();

            if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                newTarget = "";
            }

            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
        }

        // Adding the item to the history combo makes it the value that getTargetPath and the
        // validator read.
        targetDirComboBox.addItem(newTarget);
        valGroup.performValidation();
    }//GEN-LAST:event_changeTargetButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addChannelButton;
    private javax.swing.JButton changeTargetButton;
    private javax.swing.JPanel channelFormatsPanelPlaceHolder;
    /**
     * Declared as a JScrollPane but created as a ChannelTreeView; the constructor relies on that
     * cast.
     */
    private javax.swing.JScrollPane channelPane;
    /**
     * Created as a DataSelectionPanel; the constructor casts it into dataSelectionPanel.
     */
    private javax.swing.JPanel dataSelectionPlaceHolder;
    private javax.swing.JLabel defaultColorIDLabel;
    private javax.swing.JLabel defaultColorLabel;
    /**
     * Created as a FormatComboBox with a FormatComboBoxModel; channelActivated and
     * spyGroupActivated cast both.
     */
    private javax.swing.JComboBox defaultComboBox;
    private javax.swing.JButton exportButton;
    private javax.swing.JScrollPane hintScrollPane;
    private javax.swing.JTextArea hintTextArea;
    private javax.swing.JButton importButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel leftpartPanel;
    private javax.swing.JPanel markerAndDefectSelectionPanelPlaceHolder;
    private javax.swing.JScrollPane markerSelectionScrollPane;
    private javax.swing.JPanel middlePanel;
    private javax.swing.JButton removeAllButton;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JPanel rightpartPanel;
    private javax.swing.JSplitPane splitPanel;
    private javax.swing.JComboBox targetDirComboBox;
    private javax.swing.JLabel targetPathLabel;
    private javax.swing.JLabel testerNameLabel;
    private javax.swing.JTextField testerNameTextField;
    private javax.swing.JLabel tslDeviceTimeLabel;
    private javax.swing.JLabel validationErrorLabel;

    // End of variables declaration//GEN-END:variables
    public boolean isPathValid() {
        // Perform validation
        valGroup.performValidation();

        // The validation UI shows the error label on a problem and hides it when clear, so a
        // hidden label after validation means the target path and tester name passed.
        return !validationErrorLabel.isVisible();
    }

    // Getters
    String getTargetPath() {
        // Returns the combo's selected item as a String, or null when nothing is selected.
        return (String) this.targetDirComboBox.getSelectedItem();
    }

    @Override
    public boolean isEnabled() {
        // Returns the panel's own flag, not JComponent's state. setEnabled updates the flag only
        // inside its deferred runnable, so until that runs this still returns the old value.
        return enabled;
    }

    @Override
    public void setEnabled(final boolean b) {
        // Every change runs later on the event dispatch thread, so a caller sees the new state
        // only after queued events have run.
        final Runnable runnable = () -> {

            // Components which are not already disableded
            addChannelButton.setEnabled(b);
            defaultColorIDLabel.setEnabled(b);
            defaultComboBox.setEnabled(b);
            defaultColorLabel.setEnabled(b);
            targetDirComboBox.setEnabled(b);
            enabled = b;
            markerAndDefectSelectionPanelPlaceHolder.setEnabled(b);
            hintTextArea.setEnabled(b);

            // Set enabled for all inner components
            for (final Component c : getComponents()) {
                c.setEnabled(b);
            }

            for (final Component c : markerAndDefectSelectionPanelPlaceHolder.getComponents()) {
                c.setEnabled(b);
            }

            channelFormatsPanel.setEnabled(b);

            // Determine, if at least one channel is selected
            final boolean channelsSelected = !channelFormatsPanel.getChannelFormatGroups().isEmpty();

            // Revalidate buttons for channel tools
            importButton.setEnabled(enabled);
            // Export and remove all need both an enabled panel and at least one entry; import
            // needs only an enabled panel.
            exportButton.setEnabled(enabled && channelsSelected);
            removeAllButton.setEnabled(enabled && channelsSelected);

            // explicitly set the state of all components in the data selection panels and marker blocks
            dataSelectionPanel.setEnabled(enabled);
            markerBlockSelectionPanel.setEnabled(enabled);
            defectBlockSelectionPanel.setEnabled(enabled);
            updateUI();

            // If no channels were selected, disable any settings export
            if (!channelsSelected) {
                exportButton.setEnabled(false);
            }

            // The tree refresh is needed because isChannelNodeEnabled answers false for every node
            // while the panel is disabled.
            channelFormatsPanel.validateChannelFormatSelection();
            refreshChannelTreeView();
        };

        // run with invokeLater
        SwingUtilities.invokeLater(runnable);
    }

    // Getter for the current data selection type
    DataSelectionType getSelectionType() {
        // Delegates to the data selection panel; updateSelectedChannels switches on the same
        // value.
        return this.dataSelectionPanel.getSelectionType();
    }

    // Methods for adding & removing event table model listener
    void addDataSelectionPanelListener(final PropertyChangeListener l) {
        // Listeners added here get the data selection panel's own events, such as tab and
        // selection changes.
        this.dataSelectionPanel.addPropertyChangeListener(l);
    }

    void removeDataSelectionPanelListener(final PropertyChangeListener l) {
        this.dataSelectionPanel.removePropertyChangeListener(l);
    }

    // Load recent format settings from file in the config root
    private void loadRecentFormatSettings() {
        // Runs on the event dispatch thread after queued events, reading
        // "recentFormatSettings.xml" from the NetBeans config root. A missing or unreadable file
        // leaves the current list as it is.
        final Runnable runnable = () -> {
            final FileObject rootF = FileUtil.getConfigRoot();
            // The config root is turned into a java.io.File path so the settings file can be read
            // with JAXBIO.
            final File file = new File(FileUtil.toFile(rootF).getPath() + File.separator + "recentFormatSettings.xml");

            if (!file.exists()) {
                return;
            }

            final JAXBIO<ImportExportConversionSettings> io = new JAXBIO<>();
            final ImportExportConversionSettings importSettings = io.loadSettings(ImportExportConversionSettings.class, file);

            // Unlike a manual import, an unreadable file here is skipped without telling the user.
            if (importSettings != null) {
                // Match by name or number, as stored in the GUI properties
                loadFormatSettings(importSettings, BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName);
                channelFormatsPanel.validateChannelFormatSelection();
            }
        };

        // run with invokeLater
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Replaces the current list with the entries of importSettings that fit the connected logger:
     * spy group entries are kept when the group still has channels, and channel entries are kept
     * when a current channel matches. Entries that match nothing are dropped without notice.
     */
    private void loadFormatSettings(final ImportExportConversionSettings importSettings, final boolean importSettingsByName) {
        // first: remove all current settings from the lists
        channelFormatsPanel.removeAllSettings();

        // add spy groups, each group with the same format and file only once
        final Set<ChannelFormatSelection> addedSpyGroups = new HashSet<>();

        // iterate through all ChannelFormatSelections
        for (final ChannelFormatSelection sel : importSettings) {
            // An entry counts as a spy group entry when it has a group whose index is not -1; all
            // other entries are matched as single channels.
            if ((sel.getSpyGroup() != null) && (sel.getSpyGroup().getIndex() != -1)) {
                // A spy group entry is added only if the logger currently has channels for that
                // group, and only once per group, format and file (an export lists the group once
                // per channel).
                if ((!admin.getChannelsOfSpyGroup(sel.getSpyGroup()).isEmpty())
                        && addedSpyGroups.add(new ChannelFormatSelection(sel.getSpyGroup(), sel.getFormatId(), sel.getFileId()))) {
                    addSpyGroup(sel.getSpyGroup(), sel.getFormatId(), sel.getFileId());
                }

                // Spy group entries are never matched against single logger channels.
                continue;
            }

            // iterate through all current logger channels
            for (final ConversionChannel cc : allLoggerChannels) {
                final LoggerChannel ch = cc.getLoggerChannel();
                boolean channelMatch;

                // match by name or by number?
                if (importSettingsByName) {
                    // Match by channel type and name
                    channelMatch = (ch.getChannelType() == sel.getChannel().getChannelType()) && (ch.getName().equals(sel.getChannel().getName()));
                } else {
                    // Match by channel type and number
                    channelMatch = (ch.getChannelType() == sel.getChannel().getChannelType())
                            && ((ch.getIndex() + ch.getOffset()) == (sel.getChannel().getIndex() + sel.getChannel().getOffset()));
                }

                // if either is true, use the channel
                if (channelMatch) {
                    // restore channel name in any case! 
                    sel.getChannel().setName(ch.getName());
                    // The stored entry takes over the current channel's name and mainboard number.
                    sel.getChannel().setMainboardnumber(ch.getMainboardnumber());

                    // in case of matching by number, also restore the channel index and offset
                    if (!importSettingsByName) {
                        // With number matching, index and offset can differ even though their sums
                        // are equal, so the current values are copied into the stored entry.
                        sel.getChannel().setIndex(ch.getIndex());
                        sel.getChannel().setOffset(ch.getOffset());
                    }

                    // add it to the channel list
                    addChannel(ch.createCopy(), sel.getFormatId(), sel.getFileId());
                    // A copy of the logger channel is added with the stored format and file ID,
                    // not the default color.
                    break;
                }
            }
        }
    }

    // PropertyChangeListener interface
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Handles events from the admin, the data selection panel, the channel formats panel and
        // the client properties. Some names are compared exactly and others ignoring case, so a
        // sender must match the spelling used here.
        final String propName = evt.getPropertyName();

        if (propName.equals("DatabaseAssignmentChanged")) {
            channelFormatsPanel.validateChannelFormatSelection();
        } else if (propName.equals("FormatsInitialised")) {
            // Formats are now known, so the combo model is built. Recent settings are loaded only
            // if the channels arrived first; otherwise "dataChannelInit" loads them later.
            setFormatComboBoxModel();

            if ((allLoggerChannels != null) && !allLoggerChannels.isEmpty()) {
                loadFormatsAndShowHint();
            }
        } else if (propName.equals("dataChannelInit")) {
            // Refills allLoggerChannels and the available set before loading recent settings and
            // building the tree, both of which need the channel list.
            initLoggerChannels();

            if (!formatsLoaded) {
                loadFormatsAndShowHint();
            }

            // tree view
            initChannelTree();
        } else if (propName.equalsIgnoreCase("dataSelectionTabChanged")) {
            // Recomputes the selected channels for the new tab before swapping panels, then clears
            // the placeholder so exactly one block panel, or none, is shown.
            updateChannelTreeAndFormatSelection();
            this.markerAndDefectSelectionPanelPlaceHolder.removeAll();

            switch (this.dataSelectionPanel.getSelectionType()) {
                case EVENT_SELECTION:
                    this.markerAndDefectSelectionPanelPlaceHolder.setVisible(true);
                    markerSelectionScrollPane.setVisible(true);

                    this.markerAndDefectSelectionPanelPlaceHolder.add(this.markerBlockSelectionPanel);
                    this.markerAndDefectSelectionPanelPlaceHolder.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class,
                            "ConversionGroupPanel.markerAndDefectSelectionPanelPlaceHolder.border.title"))); // NOI18N

                    break;

                // Test drive selection shows the defect block panel under the alternative border
                // title.
                case TESTDRIVE_SELECTION:
                    this.markerAndDefectSelectionPanelPlaceHolder.setVisible(true);
                    markerSelectionScrollPane.setVisible(true);

                    // setting defect block sel instead of sync block sel
                    this.markerAndDefectSelectionPanelPlaceHolder.add(this.defectBlockSelectionPanel);
                    this.markerAndDefectSelectionPanelPlaceHolder.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class,
                            "ConversionGroupPanel.markerAndDefectSelectionPanelPlaceHolder.border.alternative.title"))); // NOI18N
                    break;

                // Time span selection has no block panel, so the placeholder and its scroll pane
                // are hidden.
                case TIMESPAN_SELECTION:
                    this.markerAndDefectSelectionPanelPlaceHolder.setVisible(false);
                    markerSelectionScrollPane.setVisible(false);
                    break;

                default:
                    break;
            }
            updateUI();
        } else if (propName.equalsIgnoreCase("eventSelectionChanged") || propName.equalsIgnoreCase("testDriveSelectionChanged")) {
            // Event and test drive selection changes are handled right away.
            updateChannelTreeAndFormatSelection();
        } else if (propName.equals("timeSpanSelectionChanged")) {
            // Time span changes are handled later on the event dispatch thread.
            onTimeSpanSelectionChanged();
        } else if (propName.equals("ShowWaitCursor")) {
            // The new value must be a Boolean; null or another type would throw here.
            final boolean updateInProgress = (boolean) evt.getNewValue();

            if (updateInProgress) {
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            } else {
                // A null cursor lets the panel use its parent's cursor again; the override passes
                // it on to the marker area and the data selection panel.
                this.setCursor(null);
            }
        } else if (propName.equals("ChannelFormatSelectionRemoved")) {
            // Mirrors addChannel: once the last entry is gone, the hint comes back and export and
            // remove all are disabled.
            if (channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
                hintScrollPane.setVisible(true);
                exportButton.setEnabled(false);
                removeAllButton.setEnabled(false);
            }
        }
    }

    /**
     * Tells the user that recent format settings were loaded and, if they ask, stores that this
     * hint should not be shown again.
     */
    public void showFormatSettingsLoaded() {
        final DontShowAgainDialog dialog = new DontShowAgainDialog(WindowManager.getDefault().getMainWindow(), true, false);
        // A null argument centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setText(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionTopComponent.recentFormatsLoaded.hint"));
        dialog.setVisible(true);

        if (dialog.isShowNeverAgainSelected()) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadFormatSettingsAgain = true;
            BPNGClientGUIProperties.getDefault().writeToXmlFile();
        }
    }

    // Load formats and show the hint for the user
    private void loadFormatsAndShowHint() {
        // Loading recent settings is a user preference; when it is off, nothing is loaded, but
        // formatsLoaded is still set.
        if (BPNGClientGUIProperties.getDefault().clientGUIProperties.loadRecentFormatSettings) {
            loadRecentFormatSettings();

            // Show a message to the user that the format settings was loaded
            if (!BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadFormatSettingsAgain) {
                // Run with invokeLater
                SwingUtilities.invokeLater(() -> {

                    if (!channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
                        showFormatSettingsLoaded();
                    }
                });
            }
        }

        // Also set when nothing was loaded, which keeps "dataChannelInit" from trying again.
        formatsLoaded = true;
    }

    // ExplorerManager.Provider interface
    @Override
    public ExplorerManager getExplorerManager() {
        // The tree view looks up this manager; its root context is set in initChannelTree and its
        // selection is read by getSelectedChannelItems.
        return explorerManager;
    }

    // UI elements
    public void channelActivated(final LoggerChannel channel) {
        // Ignored while the panel is disabled. The default combo's selected format ID is used; the
        // first entry is "UNDEFINED", which addChannel replaces with the per-type default format.
        if (isEnabled()) {
            final FormatComboBox fc = (FormatComboBox) defaultComboBox;
            FormatComboBox.FormatComboBoxModel fmod = (FormatComboBox.FormatComboBoxModel) fc.getModel();
            final String format = fmod.getFormatId(fc.getSelectedIndex());
            addChannel(channel, format);
        }
    }

    /**
     * Spy group version of channelActivated; "UNDEFINED" is resolved by addSpyGroup with the
     * Ethernet spy type's default.
     */
    public void spyGroupActivated(final SpyGroupInfo group) {
        if (isEnabled()) {
            final FormatComboBox fc = (FormatComboBox) defaultComboBox;
            FormatComboBox.FormatComboBoxModel fmod = (FormatComboBox.FormatComboBoxModel) fc.getModel();
            final String format = fmod.getFormatId(fc.getSelectedIndex());
            addSpyGroup(group, format);
        }
    }

    /**
     * Builds the default combo from the admin's formats, asked for with a null channel type, with
     * an "UNDEFINED" entry first. That first entry means "use the stored default format for the
     * channel type".
     */
    private void setFormatComboBoxModel() {
        final List<ConversionFormat> formats = admin.getAvailableFormats(null);
        final List<ConversionFormat> availableFormats = new ArrayList<>();

        HashMap<String, String> descMap = new HashMap<String, String>();
        // The placeholder entry gets the same bundle text for "de" and "en".
        descMap.put("de", NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultFormatsComboBox.text"));
        descMap.put("en", NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultFormatsComboBox.text"));

        availableFormats.add(new ConversionFormat("UNDEFINED", descMap, false, false, "", new ArrayList<>(), ""));
        availableFormats.addAll(formats);
        defaultComboBox.setModel(new FormatComboBox.FormatComboBoxModel(new ArrayList<>(availableFormats)));
    }

    /**
     * Clears and refills the channel list, wrapping each admin logger channel in a
     * ConversionChannel, then takes the admin's set of channels with data available.
     */
    private void initLoggerChannels() {
        allLoggerChannels.clear();
        admin.getLoggerChannels().forEach((loggerChannel_) -> {
            allLoggerChannels.add(new ConversionChannel(loggerChannel_));
        });

        channelsWithDataAvailable = admin.getChannelsWithDataAvailable();
    }

    /**
     * Returns the formats found in every set. For [{A,B,C},{B,C},{C,D}] only C is in all three, so
     * the result is {C}. No sets give a new empty set, and one set is returned itself.
     */
    private Set<ConversionFormat> getInterSection(List<Set<ConversionFormat>> formatSets) {
        Set<ConversionFormat> formats = new HashSet<>();

        if (formatSets.isEmpty()) {
            return formats;
        }

        Set<ConversionFormat> firstSet = formatSets.get(0);

        if (formatSets.size() == 1) {
            return firstSet;
        }

        for (ConversionFormat format : firstSet) {
            boolean foundInAllSets = true;

            // Starts at the second set, since every candidate already comes from the first.
            for (int i = 1; i < formatSets.size(); i++) {
                if (!formatSets.get(i).contains(format)) {
                    foundInAllSets = false;
                    break;
                }
            }

            if (foundInAllSets) {
                formats.add(format);
            }
        }
        return formats;
    }

    // ChannelTreeNodeMaster interface informal actions
    @Override
    public Action[] getActionForNode(final ChannelTreeBaseItem node, final boolean popup) {
        // Not used
        return null;
    }

    @Override
    public ChannelTreeNodeMaster.ChannelTreeContext getChannelTreeContext() {
        // Tells the shared channel tree classes that they are showing channels for conversion.
        return ChannelTreeNodeMaster.ChannelTreeContext.CTC_CONVERSION;
    }

    // Update time span control
    void updateTimeSpanCtrl() {
        // Passes the request to the data selection panel, which owns the time span controls.
        this.dataSelectionPanel.updateTimeSpanCtrl();
    }

    @Override
    public List<ConversionFormat> getFormatsForChannel(final ChannelType channelType) {
        // The channel formats panel gets the formats for a channel type from the admin.
        return admin.getAvailableFormats(channelType);
    }

    @Override
    public boolean isDataSelectedForChannel(final LoggerChannel channel) {
        // With the client property for converting PHY status without data set, Ethernet spy
        // channels count as having selected data whatever the current selection is.
        if (channel.getChannelType().equals(ChannelType.CH_ETH_SPY) && BPNGClientProperties2.getDefault().isConvertPhyStatusWithoutData()) {
            return true;
        }

        // Membership uses LoggerChannel's equality against the set last filled by
        // updateSelectedChannels.
        return channelsWithDataSelected.contains(channel);
    }

    @Override
    public boolean isDataSelectedForSpyGroup(final SpyGroupInfo spyGroup) {
        // A spy group has selected data when at least one Ethernet spy channel of the client's
        // logger belongs to it and passes isDataSelectedForChannel; the scan stops at the first
        // such channel.
        boolean available = false;

        final List<LoggerChannel> channels = admin.getBpngClient().getLoggerChannels();

        for (final LoggerChannel ch : channels) {
            if (ch instanceof EthernetSpyLoggerChannel) {
                if (((EthernetSpyLoggerChannel) ch).getSpyGroupInfo().equals(spyGroup) && isDataSelectedForChannel(ch)) {
                    available = true;
                    break;
                }
            }
        }

        return available;
    }

    @Override
    public void setCursor(final Cursor cursor) {
        // The cursor is passed on to the marker area and the data selection panel so the wait
        // cursor covers the whole panel.
        super.setCursor(cursor);

        markerSelectionScrollPane.setCursor(cursor);

        // initComponents calls setCursor before the constructor assigns dataSelectionPanel, so the
        // field can still be null here.
        if (dataSelectionPanel != null) {
            dataSelectionPanel.setCursor(cursor);
        }
    }

    // Initialize channel tree view
    private void initChannelTree() {
        // Without channels no tree is built and root stays null.
        if ((allLoggerChannels != null) && !allLoggerChannels.isEmpty()) {
            channelTreeView.setRootVisible(false);
            // The factory's nodes are created synchronously (the false flag), and the factory gets
            // this panel as its node master.
            root = new AbstractNode(Children.create(new ChannelTreeRootChildFactory(allLoggerChannels, this, null), false));
            explorerManager.setRootContext(root);
            updateUI();

            // Expand the nodes once the tree has been built
            SwingUtilities.invokeLater(() -> {
                final Children rootChildren = root.getChildren();

                for (int i = (rootChildren.getNodesCount() - 1); i >= 0; i--) {
                    final ChannelTreeBusTypeItem busTypeNode = rootChildren.getNodeAt(i).getLookup().lookup(ChannelTreeBusTypeItem.class);

                    if (busTypeNode != null) {
                        for (final ChannelTreeBaseItem child : busTypeNode.getChildNodes()) {
                            // A bus type node is expanded when any of its direct channel children
                            // asks to be expanded; the break stops checking its remaining
                            // children.
                            if (shouldChannelTreeChannelItemBeExpaneded(child)) {
                                channelTreeView.expandNode(busTypeNode);
                                break;
                            } else {
                                // Check if child is a spy group item that contains an expanded channel item
                                final ChannelTreeSpyGroupItem spyChild = child.getLookup().lookup(ChannelTreeSpyGroupItem.class);

                                // When a spy group holds a channel that asks to be expanded, both
                                // the bus type node and the spy group are expanded; the break
                                // leaves only the inner loop.
                                if (spyChild != null) {
                                    for (final ChannelTreeBaseItem spyChildChild : spyChild.getChildNodes()) {
                                        if (shouldChannelTreeChannelItemBeExpaneded(spyChildChild)) {
                                            channelTreeView.expandNode(busTypeNode);
                                            channelTreeView.expandNode(spyChild);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Update data for channel items (list of available data, selected data...)
                channelsWithDataSelected.clear();
                refreshChannelTreeView();
            });
        }
    }

    /**
     * True only for channel items whose own rule asks for expansion; other item types give false.
     */
    private boolean shouldChannelTreeChannelItemBeExpaneded(final ChannelTreeBaseItem item) {
        final ChannelTreeChannelItem channelChild = item.getLookup().lookup(ChannelTreeChannelItem.class);
        return (channelChild != null) && channelChild.shouldItemBeExpanded();
    }

    /**
     * Updates the view of the root's children and of their direct children only; nodes further
     * down are not visited here.
     */
    public void refreshChannelTreeView() {
        if (root == null) {
            return;
        }

        final Children rootChildren = root.getChildren();

        for (int i = (rootChildren.getNodesCount() - 1); i >= 0; i--) {
            final ChannelTreeBaseItem node = rootChildren.getNodeAt(i).getLookup().lookup(ChannelTreeBaseItem.class);

            if (node != null) {
                node.updateNodeView();

                for (final ChannelTreeBaseItem child : node.getChildNodes()) {
                    child.updateNodeView();
                }
            }
        }
    }

    @Override
    public boolean isChannelNodeEnabled(final ConversionChannel channel) {
        // A disabled panel turns every channel node off, whatever its data.
        if (!enabled) {
            return false;
        }

        // Check whether the channel has selected data
        for (final LoggerChannel c : channelsWithDataSelected) {
            if (c.equals(channel.getLoggerChannel())) {
                return true;
            }
        }

        return false;
    }

    public boolean isDataAvailableForChannel(final LoggerChannel channel) {
        // Answers from the set that initLoggerChannels takes from the admin.
        return channelsWithDataAvailable.contains(channel);
    }

    // Update selected channels. Should be called when list/timespan/time sync marker changes
    public void updateSelectedChannels() {
        // Takes the channels with selected data from the active selection type: the event or test
        // drive table's selected channels, or the admin's channels within the selected time spans.
        switch (this.dataSelectionPanel.getSelectionType()) {
            case EVENT_SELECTION:
                // Take the channels selected in the event table
                final EventTableModel eModel = dataSelectionPanel.getEventTableModel();
                if (eModel != null) {
                    // A null model keeps the previous set.
                    channelsWithDataSelected = eModel.getSelectedChannels();
                }
                break;
            case TIMESPAN_SELECTION:
                // Invalid time spans leave no channel selected, and the early return skips the
                // admin query.
                if (!this.dataSelectionPanel.isValidTS()) {
                    channelsWithDataSelected.clear();
                    return;
                }

                final List<TimeSpan> spans = dataSelectionPanel.getSelectedTimeSpans();
                // Take all channels in the selected timespans
                channelsWithDataSelected = admin.getChannelsInTimeSpans(spans);
                break;

            case TESTDRIVE_SELECTION:
                final TestDriveTableModel tModel = dataSelectionPanel.getTestDriveTableModel();
                if (tModel != null) {
                    channelsWithDataSelected = tModel.getSelectedChannels();
                }
                break;
            default:
                break;
        }
    }

    public void activateAllAvailableChannels() {
        // A copy, so a later resetSelectedChannels clears only the selection and not the available
        // set.
        channelsWithDataSelected = new HashSet<>(channelsWithDataAvailable);
    }

    public void resetSelectedChannels() {
        channelsWithDataSelected.clear();
    }

    /**
     * Returns the channel items among the tree's selected nodes; bus type and spy group nodes are
     * left out.
     */
    private List<ChannelTreeChannelItem> getSelectedChannelItems() {
        final List<ChannelTreeChannelItem> selectedItems = new ArrayList<>();
        final Node[] selectedNodes = explorerManager.getSelectedNodes();

        for (final Node n : selectedNodes) {
            if (n.getLookup().lookup(ChannelTreeChannelItem.class) != null) {
                selectedItems.add(n.getLookup().lookup(ChannelTreeChannelItem.class));
            }
        }

        return selectedItems;
    }

    private void onChannelTreeMouseClicked(final MouseEvent evt) {
    }

    private void onTimeSpanSelectionChanged() {
        // run the update later on the event dispatch thread
        SwingUtilities.invokeLater(() -> {
            // Later on the event dispatch thread, so the time span controls have settled before
            // the selection is read.
            updateChannelTreeAndFormatSelection();
        });
    }

    /**
     * The order matters: the selected set is recomputed first, the tree then reads it, and the
     * formats panel is validated against it last.
     */
    private void updateChannelTreeAndFormatSelection() {
        updateSelectedChannels();
        refreshChannelTreeView();
        channelFormatsPanel.validateChannelFormatSelection();
    }

    /**
     * Uses the admin's current default color ID.
     */
    public void addChannel(final LoggerChannel channel, final String format) {
        addChannel(channel, format, admin.getDefaultColorID());
    }

    public void addChannel(final LoggerChannel channel, String format, final int colorId) {
        // "UNDEFINED" is the combo's placeholder entry; it is replaced by the format stored for
        // this channel type in the GUI properties.
        if (format.equals("UNDEFINED")) {
            format = BPNGClientGUIProperties.getDefault().clientGUIProperties.formats.get(channel.getChannelType());
        }

        // On the first entry the hint disappears and export and remove all become available;
        // removal reverses this in propertyChange.
        if (channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
            this.hintScrollPane.setVisible(false);
            this.exportButton.setEnabled(true);
            this.removeAllButton.setEnabled(true);
            updateUI();
        }

        channelFormatsPanel.addChannel(channel, format, colorId);
    }

    private void addSpyGroup(final SpyGroupInfo group, final String format) {
        // Uses the admin's current default color ID.
        addSpyGroup(group, format, admin.getDefaultColorID());
    }

    public void addSpyGroup(final SpyGroupInfo group, String format, final int colorId) {
        // Spy groups use the format stored for the Ethernet spy channel type when the placeholder
        // is chosen.
        if (format.equals("UNDEFINED")) {
            format = BPNGClientGUIProperties.getDefault().clientGUIProperties.formats.get(ChannelType.CH_ETH_SPY);
        }

        // Same first-entry handling as addChannel.
        if (channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
            this.hintScrollPane.setVisible(false);
            this.exportButton.setEnabled(true);
            this.removeAllButton.setEnabled(true);
            updateUI();
        }

        channelFormatsPanel.addSpyGroup(group, format, colorId);
    }

    int getEventTableModelId() {
        // -1 stands for no model ID while the data selection panel is not there.
        if (dataSelectionPanel == null) {
            return -1;
        }

        return dataSelectionPanel.getEventModelId();
    }

    int getTestDriveTableModelId() {
        if (dataSelectionPanel == null) {
            return -1;
        }

        return dataSelectionPanel.getTestDriveModelId();
    }

    boolean validTimeSpansAdded() {
        // The time zone is checked only when the selected time spans pass their own check;
        // otherwise the result is false.
        if (dataSelectionPanel.checkSelectedTimeSpans()) {
            return dataSelectionPanel.checkTimeZone();
        }

        return false;
    }

    List<TimeSpan> getSelectedTimeSpans() {
        return this.dataSelectionPanel.getSelectedTimeSpans();
    }

    /**
     * Returns the formats panel's entries. With resolveSpyGroups, each spy group entry is replaced
     * by one entry per channel the admin lists for that group; a group with channels X and Y
     * yields two entries with the group's format, file ID and group, and the flag false.
     */
    List<ChannelFormatSelection> getChannelFormatSelection(final boolean excludeDisabled, final boolean resolveSpyGroups) {
        List<ChannelFormatSelection> channelFormatSelection = channelFormatsPanel.getChannelFormatSelection(excludeDisabled);

        if (resolveSpyGroups) {
            final List<ChannelFormatSelection> newList = new ArrayList<>();

            for (final ChannelFormatSelection sel : channelFormatSelection) {
                // Entries that already name a channel are kept unchanged and in place.
                if (sel.getChannel() != null) {
                    newList.add(sel);
                    continue;
                }

                final List<LoggerChannel> channelsOfSpyGroup = admin.getChannelsOfSpyGroup(sel.getSpyGroup());

                for (final LoggerChannel ch : channelsOfSpyGroup) {
                    newList.add(new ChannelFormatSelection(ch, sel.getFormatId(), sel.getFileId(), false, sel.getSpyGroup()));
                }
            }

            channelFormatSelection = newList;
        }

        return channelFormatSelection;
    }

    /**
     * On the first divider change after opening, moves the divider to the fraction saved in the
     * module preferences; after that it saves the current fraction on every move.
     */
    class JSplitPanelDividerLocationPropertyChangeListener implements PropertyChangeListener {

        // Constructor
        JSplitPanelDividerLocationPropertyChangeListener() {
        }

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("dividerLocation")) {
                // 0.0, the default, means no fraction has been saved yet.
                final float dividerLocation = NbPreferences.forModule(ConversionGroupPanel.class).getFloat(PREF_DIVIDERLOCATION_FLOAT, 0.0f);
                // The divider position as a fraction of the split pane's width; a divider at 330
                // px in a 1100 px wide pane gives 0.3.
                final float dividerLocationActual = (float) ((float) splitPanel.getDividerLocation() / splitPanel.getBounds().width);

                // The stored fraction is restored only once, only when one is saved, and only when
                // it differs from the current one.
                if ((dividerLocation != dividerLocationActual) && (conversionPanelLoaded == false) && (dividerLocation != 0.0)) {
                    // Set the new divider location (instead of the current one)
                    splitPanel.setDividerLocation(dividerLocation);
                    // Save the current value to the Preferences (recently visible value)
                    NbPreferences.forModule(ConversionGroupPanel.class).putFloat(PREF_DIVIDERLOCATION_FLOAT, dividerLocation);
                    // Set after restoring, so later moves go through the saving branch instead of
                    // being pulled back. The float argument widens to double, which picks
                    // JSplitPane's proportional setDividerLocation.
                    conversionPanelLoaded = true;
                } else if (dividerLocation != dividerLocationActual) {
                    // Save the current value to the Preferences (recently visible value)
                    NbPreferences.forModule(ConversionGroupPanel.class).putFloat(PREF_DIVIDERLOCATION_FLOAT, dividerLocationActual);
                }
            }
        }
    }

}

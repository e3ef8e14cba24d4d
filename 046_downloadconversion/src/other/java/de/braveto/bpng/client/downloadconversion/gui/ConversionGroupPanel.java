/*
 * A Swing panel on the NetBeans platform where the user sets up a data conversion. The user picks
 * data on the left (events, time spans or test drives), picks logger channels from a tree, gives
 * each channel an output format, and chooses a target directory that a validator checks. The panel
 * listens for property-change events from the transfer admin, the data selection panel, the
 * channel formats panel and the client properties, and routes all of them through propertyChange.
 * Three channel collections are shared by all the tree and format callbacks: the logger channels,
 * the channels with data, and the channels in the current selection. Recent format settings are
 * loaded only after both the formats and the channels are known, and either may arrive first, in
 * the constructor or later as an event.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.ConversionChannel;
import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.DontShowAgainDialog;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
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
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.ws.Holder;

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
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Serves three roles. It is the ExplorerManager provider for the channel tree view, the node
 * master that the tree asks about enabled and data-bearing channels, and the format master that
 * ChannelFormatsPanel asks for formats, data availability and DBC checks.
 */
public class ConversionGroupPanel extends JPanel implements ExplorerManager.Provider, PropertyChangeListener,
        ChannelTreeNodeMaster, ChannelFormatMaster {

    private static final boolean newConversionSettings = false;

    /**
     * Property name fired on the private pcs when path validation finds a problem (old true, new
     * false) or clears it (old false, new true). Only listeners added through
     * addPropertyChangeListenerCustom receive it.
     */
    public static final String ENABLE_CONVERSION_BUTTON = "ENABLE_CONVERSION_BUTTON";
    /**
     * Kept apart from JComponent's own change support, so custom listeners get only the events
     * fired here and not Swing's bound-property changes.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Supplies formats, logger channels, the default color, time-span channel lookups and
     * test-drive presence. The constructor registers this panel as its listener.
     */
    private final TransferAdmin admin;
    /**
     * The same object as dataSelectionPlaceHolder, cast once after initComponents has created it.
     */
    private final DataSelectionPanel dataSelectionPanel;

    /**
     * Mirrors the state that setEnabled applies. setEnabled writes it inside a queued runnable, so
     * isEnabled still returns the old value until the event dispatch thread runs that update.
     */
    private boolean enabled;
    /**
     * Debounce flag for time-span changes. It is true while a delayed refresh is pending, so
     * further timeSpanSelectionChanged events are dropped.
     */
    private boolean dataSelectionTimeSpanChanged;
    /**
     * Set by loadFormatsAndShowHint. The dataChannelInit branch checks it so that it does not load
     * the recent settings a second time.
     */
    private boolean formatsLoaded;
    /**
     * Filled in place by initLoggerChannels. It is final, so getLoggerChannels and the tree
     * factory see the same list object after every refill.
     */
    private final List<ConversionChannel> loggerChannels;
    /**
     * The logger channels whose isDataAvailable is true. It is rebuilt together with
     * loggerChannels.
     */
    private final Set<ConversionChannel> channelsWithDataAvailable;
    /**
     * Not final because updateSelectedChannels replaces it with the set returned by the table
     * models or by admin. activateAllAvailableChannels also replaces it, and resetSelectedChannels
     * clears whichever set it holds at that moment.
     */
    private Set<ConversionChannel> channelsWithDataSelected;
    /**
     * Holds the channel tree's root context and selection. addChannelButtonActionPerformed reads
     * its selected nodes.
     */
    private final ExplorerManager explorerManager;
    /**
     * Null until initChannelTree builds the tree. refreshChannelTreeView does nothing while it is
     * null.
     */
    private AbstractNode root;
    private final ChannelTreeView channelTreeView;

    /**
     * Validation group taken from a ValidationPanel that is never shown. Its UI, added in the
     * constructor, reports problems through invalidPathLabel.
     */
    private final ValidationGroup valGroup;
    /**
     * Shown in the marker/failure placeholder while event selection is active.
     */
    private final MarkerBlockSelectionPanel markerBlockSelectionPanel;
    /**
     * Shown in the same placeholder while test-drive selection is active.
     */
    private final FailureBlockSelectionPanel failureBlockSelectionPanel;
    private final ChannelFormatsPanel channelFormatsPanel;
    /**
     * Import matching mode. When true, channels match by type and name; when false, by type and
     * index plus offset. It is read from, and written back to, the client GUI properties during
     * import.
     */
    private boolean isImportSettingsbyName;

    /**
     * Creates new form ConversionGroupPanel
     */
    public ConversionGroupPanel(TransferAdmin adminArg) {
        admin = adminArg;
        // Registers early so that propertyChange also receives the admin's notifications, such as
        // the FormatsInitialised and dataChannelInit names it handles.
        admin.addPropertyChangeListener(this);
        // One properties object is shared by the event table model, the test-drive table model and
        // the marker block panel, so all three work on the same marker settings.
        MarkerSelectionProperties markerSelectionProperties = new MarkerSelectionProperties("Conversion");
        // Must run after admin is assigned, because it builds a DataSelectionPanel from admin and
        // reads the default color ID. It must run before the casts below, which need the
        // components it creates.
        initComponents();
        dataSelectionPanel = (DataSelectionPanel) dataSelectionPlaceHolder;
        dataSelectionPanel.getEventTableModel().setMarkerSelectionProperties(markerSelectionProperties);
        // The test-drive table model is set up only when the admin reports a test drive.
        if (admin.hasTestDrive()) {
            dataSelectionPanel.getTestDriveTableModel().setMarkerSelectionProperties(markerSelectionProperties);
        }

        // Brings tab switches and selection changes from the data selection panel into
        // propertyChange.
        dataSelectionPanel.addPropertyChangeListener(this);
        enabled = true;
        dataSelectionTimeSpanChanged = false;
        formatsLoaded = false;
        isImportSettingsbyName = false;

        loggerChannels = new ArrayList<>();
        channelsWithDataAvailable = new HashSet<>();
        channelsWithDataSelected = new HashSet<>();

        explorerManager = new ExplorerManager();

        root = null;
        // initComponents created channelPane as a ChannelTreeView, so this cast holds.
        channelTreeView = (ChannelTreeView) channelPane;
        channelTreeView.addTreeMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Compares the modifier mask for equality. A right or middle click with a modifier
                // key held down, such as Ctrl, gives a different mask and is not passed on.
                if (e.getModifiers() == InputEvent.BUTTON3_MASK
                        || (e.getModifiers() == InputEvent.BUTTON2_MASK)) {
                    onChannelTreeMouseClicked(e);
                }
            }
        });

        valGroup = new ValidationPanel().getValidationGroup();
        // The old and new values differ in each fire call, so PropertyChangeSupport delivers the
        // event every time instead of dropping it as an unchanged value.
        valGroup.addUI(new ValidationUI() {
            @Override
            public void showProblem(Problem problem) {
                invalidPathLabel.setText(problem.getMessage());
                invalidPathLabel.setVisible(true);
                updateUI();
                pcs.firePropertyChange(ENABLE_CONVERSION_BUTTON, true, false);
            }

            @Override
            public void clearProblem() {
                invalidPathLabel.setVisible(false);
                updateUI();
                pcs.firePropertyChange(ENABLE_CONVERSION_BUTTON, false, true);
            }
        });

        // Only the target directory combo box is validated. The result drives invalidPathLabel and
        // the ENABLE_CONVERSION_BUTTON event.
        valGroup.add(targetDirComboBox, new ValidNetworkPathValidator());

        // Placed in the placeholder at start. The first dataSelectionTabChanged event clears the
        // placeholder and puts in the panel that matches the selection type.
        markerBlockSelectionPanel = new MarkerBlockSelectionPanel(markerSelectionProperties);
        markerAndFailureSelectionPanelPlaceHolder.add(markerBlockSelectionPanel);

        // Not added here. It enters the placeholder only when the test-drive tab is selected.
        failureBlockSelectionPanel = new FailureBlockSelectionPanel();
        ((FormatComboBox) this.defaultComboBox).displayFormatLabelsWithExtension(true);
        // Passing this as the ChannelFormatMaster lets the formats panel call back into
        // getFormatsForChannel, checkDataAvailability and checkDBCAssignment.
        channelFormatsPanel = new ChannelFormatsPanel(this);
        // Lets propertyChange react to ChannelFormatSelectionRemoved, for example to show the hint
        // again when the last channel is removed.
        channelFormatsPanel.addPropertyChangeListener(this);
        channelFormatsPanelPlaceHolder.add(channelFormatsPanel);
        repaint();

        // Formats may already be loaded when the panel is built. If not, the FormatsInitialised
        // event fills the combo box later.
        if (admin.areFormatsInitialized()) {
            setFormatComboBoxModel();
        }
        // loggerChannels must be filled before the tree is built and before recent settings are
        // matched against it. Recent settings are loaded here only when the formats are also
        // ready; otherwise the FormatsInitialised branch loads them.
        if (admin.getDataChannelsInitStatus()) {
            initLoggerChannels();
            // Recent settings need both the formats and the channels.
            if (admin.areFormatsInitialized()) {
                loadFormatsAndShowHint();
            }
            initChannelTree();
        }

        // Brings client property changes, such as DbcAssignmentChanged, into propertyChange.
        BPNGClientProperties2.getDefault().addPropertyChangeListener(this);
        invalidPathLabel.setVisible(false);

        // The first validation run sets the label and fires ENABLE_CONVERSION_BUTTON according to
        // the initial target path.
        valGroup.performValidation();
    }

    /**
     * Registers on the private pcs rather than on Swing's support, so the listener gets
     * ENABLE_CONVERSION_BUTTON events and not the component's own bound properties.
     */
    public void addPropertyChangeListenerCustom(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListenerCustom(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        addChannelButton = new javax.swing.JButton();
        channelPanel = new javax.swing.JPanel();
        channelPane = new ChannelTreeView();
        jSplitPane1 = new javax.swing.JSplitPane();
        leftPanel = new javax.swing.JPanel();
        // Built with admin, which is why the constructor assigns admin before calling
        // initComponents.
        dataSelectionPlaceHolder = new DataSelectionPanel(admin, false);
        markerSelectionScrollPane = new javax.swing.JScrollPane();
        markerAndFailureSelectionPanelPlaceHolder = new javax.swing.JPanel();
        rightPanel = new javax.swing.JPanel();
        formatPanel = new javax.swing.JPanel();
        hintScrollPane = new javax.swing.JScrollPane();
        hintTextArea = new javax.swing.JTextArea();
        targetPathLabel = new javax.swing.JLabel();
        changeTargetButton = new javax.swing.JButton();
        targetDirComboBox = new AutoCompleteHistoryComboBox("TargetBaseDirHistory");
        jLabel1 = new javax.swing.JLabel();
        importButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        removeAllButton = new javax.swing.JButton();
        invalidPathLabel = new javax.swing.JLabel();
        channelFormatsPanelPlaceHolder = new javax.swing.JPanel();
        tslDeviceTimeLabel = new javax.swing.JLabel();
        defaultColorIDLabel = new javax.swing.JLabel();
        defaultComboBox = new FormatComboBox();
        // An admin color ID of -1 means no default color, so the ColorLabel gets null.
        Color defaultColor = null;
        if (admin.getDefaultColorID() != -1) {
            // Color(int) reads the ID as packed RGB with full alpha. For example, 0xFF0000 gives
            // pure red.
            defaultColor = new Color(admin.getDefaultColorID());
        }
        defaultColorLabel = new ColorLabel(defaultColor);

        tslDeviceTimeLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.tslDeviceTimeLabel.text")); // NOI18N

        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        leftPanel.setPreferredSize(new java.awt.Dimension(420, 534));

        dataSelectionPlaceHolder.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        dataSelectionPlaceHolder.setPreferredSize(new java.awt.Dimension(405, 440));

        markerSelectionScrollPane.setBorder(null);
        // The marker area never shows a vertical scroll bar. The layout keeps it at a fixed height
        // of 150 instead.
        markerSelectionScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        markerSelectionScrollPane.setPreferredSize(new java.awt.Dimension(380, 130));

        markerAndFailureSelectionPanelPlaceHolder.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.markerAndFailureSelectionPanelPlaceHolder.border.title"))); // NOI18N
        markerAndFailureSelectionPanelPlaceHolder.setMinimumSize(new java.awt.Dimension(370, 150));
        markerAndFailureSelectionPanelPlaceHolder.setPreferredSize(new java.awt.Dimension(370, 150));
        markerAndFailureSelectionPanelPlaceHolder.setLayout(new javax.swing.BoxLayout(markerAndFailureSelectionPanelPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));
        // The placeholder is the scroll pane's view, so propertyChange shows and hides both of
        // them together when the selection type changes.
        markerSelectionScrollPane.setViewportView(markerAndFailureSelectionPanelPlaceHolder);

        javax.swing.GroupLayout leftPanelLayout = new javax.swing.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dataSelectionPlaceHolder, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(markerSelectionScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dataSelectionPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(markerSelectionScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jSplitPane1.setLeftComponent(leftPanel);

        channelPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.channelPanel.border.title"))); // NOI18N

        channelPane.setOpaque(true);
        // The width of 195 matches the fixed width that the channel panel layout gives both the
        // tree and the default format combo box.
        channelPane.setPreferredSize(new java.awt.Dimension(195, 2));

        defaultColorIDLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultColorIDLabel.text")); // NOI18N

        defaultColorLabel.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultColorLabel.text")); // NOI18N
        // A click opens the color ID dialog through defaultColorLabelMouseClicked.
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

        javax.swing.GroupLayout channelPanelLayout = new javax.swing.GroupLayout(channelPanel);
        channelPanel.setLayout(channelPanelLayout);
        channelPanelLayout.setHorizontalGroup(
                channelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(channelPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(channelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(channelPanelLayout.createSequentialGroup()
                                        .addComponent(defaultColorIDLabel)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(defaultColorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(addChannelButton)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                          channelPanelLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(channelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(defaultComboBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(channelPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap())
        );

        channelPanelLayout.setVerticalGroup(
                channelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(channelPanelLayout.createSequentialGroup()
                        .addComponent(channelPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(defaultComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(13, 13, 13)
                        .addGroup(channelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(defaultColorIDLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(channelPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(defaultColorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(addChannelButton)))
                        .addContainerGap())
        );

        hintScrollPane.setBorder(null);
        hintScrollPane.setPreferredSize(new java.awt.Dimension(161, 65));

        // Read-only hint area. addChannel hides its scroll pane when the first channel is added;
        // remove-all and the removal of the last channel show it again.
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
        // Export stays disabled until addChannel adds the first channel. setEnabled later enables
        // it only while channels are present.
        exportButton.setEnabled(false);
        exportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportButtonActionPerformed(evt);
            }
        });

        removeAllButton.setText(org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.removeAllButton.text")); // NOI18N
        // Same rule as the export button: enabled only while at least one channel format group
        // exists.
        removeAllButton.setEnabled(false);
        removeAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAllButtonActionPerformed(evt);
            }
        });

        invalidPathLabel.setForeground(java.awt.Color.red);
        invalidPathLabel.setText(org.openide.util.NbBundle.getBundle(ConversionGroupPanel.class).getString("ConversionGroupPanel.invalidPathLabel.text")); // NOI18N

        // Holds channelFormatsPanel, which the constructor adds after initComponents.
        channelFormatsPanelPlaceHolder.setLayout(new javax.swing.BoxLayout(channelFormatsPanelPlaceHolder, javax.swing.BoxLayout.LINE_AXIS));

        javax.swing.GroupLayout formatPanelLayout = new javax.swing.GroupLayout(formatPanel);
        formatPanel.setLayout(formatPanelLayout);
        formatPanelLayout.setHorizontalGroup(
                formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(formatPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(invalidPathLabel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, formatPanelLayout.createSequentialGroup()
                        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(channelFormatsPanelPlaceHolder, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(hintScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, formatPanelLayout.createSequentialGroup()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(importButton)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(exportButton)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(removeAllButton))
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, formatPanelLayout.createSequentialGroup()
                                        .addComponent(targetPathLabel)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(targetDirComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(changeTargetButton, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        // Stacks the target path row, the validation message, the import/export row, the hint and
        // then the channel formats area. The formats area takes the remaining height.
        formatPanelLayout.setVerticalGroup(
                formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(formatPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(targetPathLabel)
                                .addComponent(targetDirComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(changeTargetButton))
                        .addGap(1, 1, 1)
                        .addComponent(invalidPathLabel)
                        .addGap(3, 3, 3)
                        .addGroup(formatPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(removeAllButton)
                                .addComponent(importButton)
                                .addComponent(exportButton)
                                .addComponent(jLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hintScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(channelFormatsPanelPlaceHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .addContainerGap())
        );

        javax.swing.GroupLayout rightPanelLayout = new javax.swing.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(channelPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formatPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formatPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(channelPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The split pane puts data selection on the left, and the channel tree plus format
        // settings on the right.
        jSplitPane1.setRightComponent(rightPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, javax.swing.GroupLayout.Alignment.TRAILING)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes the current channel format selections to an XML file. It asks for a file, adds the
     * .xml extension if missing, asks before overwriting, and then marshals the settings with
     * JAXB. Import uses the same chooser key string.
     */
    private void exportButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exportButtonActionPerformed
        try {
            final JFileChooser chooser = new JFileChooser();
            final FileFilter xmlFilter = new FileNameExtensionFilter(
                    NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.xmlFile.text"), "xml");
            chooser.setFileFilter(xmlFilter);
            int returnValue = Dialoger.showFileChooserWithPrefStorage(chooser, "CONVERSION_EXPORT_KEY", "",
                    JFileChooser.SAVE_DIALOG);
            // A cancelled chooser ends the export without writing anything.
            if (returnValue == JFileChooser.CANCEL_OPTION) {
                return;
            }
            File selectedFile = chooser.getSelectedFile();
            String selectedFilePath = selectedFile.getPath();
            // The check is case-sensitive. For example, "settings" becomes "settings.xml", and
            // "a.XML" becomes "a.XML.xml".
            if (!selectedFilePath.endsWith(".xml")) {
                selectedFile = new File(selectedFilePath + ".xml");
            }
            // The existence check runs on the name after the extension is added, so the
            // confirmation names the file that will actually be written.
            if (selectedFile.exists()) {
                final String fileExistsMessage = NbBundle.getMessage(ConversionGroupPanel.class, "FileExists.error.text", selectedFile.getPath());
                final String fileExistsTitle = NbBundle.getMessage(ConversionGroupPanel.class, "OverWritePermission.text");
                if (JOptionPane.showConfirmDialog(this, fileExistsMessage, fileExistsTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                        != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // false means disabled selections are exported as well.
            ImportExportConversionSettings exportSettings = new ImportExportConversionSettings(getChannelFormatSelection(false));
            final JAXBContext jaxbContext = JAXBContext.newInstance(ImportExportConversionSettings.class);
            final Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.marshal(exportSettings, selectedFile);
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.exportSettings.text"));
        } catch (final JAXBException ex) {
            // Marshalling failures are only reported through Exceptions.printStackTrace; the user
            // sees no dialog and no status text.
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_exportButtonActionPerformed

    /**
     * Reads format settings from an XML file. It works out whether channels match by name or by
     * index, possibly by asking the user, and replaces all current selections with the channels
     * that match.
     */
    private void importButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_importButtonActionPerformed
        try {
            final JFileChooser chooser = new JFileChooser();
            final FileFilter xmlFilter = new FileNameExtensionFilter(
                    NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.xmlFile.text"), "xml");
            chooser.setFileFilter(xmlFilter);
            int returnValue = Dialoger.showFileChooserWithPrefStorage(chooser, "CONVERSION_EXPORT_KEY", "",
                    JFileChooser.OPEN_DIALOG);
            if (returnValue == JFileChooser.CANCEL_OPTION) {
                return;
            }

            File selectedFile = chooser.getSelectedFile();
            final ImportExportConversionSettings importSettings;
            final JAXBContext jaxbContext = JAXBContext.newInstance(ImportExportConversionSettings.class);
            final Unmarshaller jaxbUnMarshaller = jaxbContext.createUnmarshaller();
            // Unmarshalling happens before the mode dialog, so a file that cannot be read fails
            // before the user is asked anything.
            importSettings = (ImportExportConversionSettings) jaxbUnMarshaller.unmarshal(selectedFile.toURI().toURL());

            // When the choice dialog is suppressed, the stored import mode is used.
            final boolean importSettingFlag = BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowImportExportChDialogAgain;
            // The stored mode is used unchanged when the dialog is suppressed.
            isImportSettingsbyName = BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName;

            // Cancelling the dialog returns before any settings or preferences change.
            if (importSettingFlag == false) {
                final ImportConversionSettingsMethodeDialog dialog = new ImportConversionSettingsMethodeDialog(
                        WindowManager.getDefault().getMainWindow());
                dialog.setLocationRelativeTo((Component) this);
                dialog.setVisible(true);
                if (dialog.getReturnValue() == ImportConversionSettingsMethodeDialog.ReturnValue.RV_CANCELED) {
                    return;
                }
                // The suppression choice is saved at once, so later imports skip the dialog and
                // reuse the mode stored below.
                if (dialog.isShowNeverAgainSelected()) {
                    BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowImportExportChDialogAgain = true;
                    BPNGClientGUIProperties.getDefault().writeToXmlDatabase(BPNGClientGUIProperties.getDefault().clientGUIProperties);
                }
                if (!dialog.isImportByChannelName()) {
                    isImportSettingsbyName = false;
                } else {
                    isImportSettingsbyName = true;
                }
                // The chosen mode becomes the stored default and is written out even when the
                // dialog will appear again next time.
                BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName = this.isImportSettingsbyName;
                BPNGClientGUIProperties.getDefault().writeToXmlDatabase(BPNGClientGUIProperties.getDefault().clientGUIProperties);
            }
            // loadFormatSettings clears the existing selections first, so an import replaces the
            // selections and does not add to them.
            loadFormatSettings(importSettings, isImportSettingsbyName);
        } catch (UnmarshalException e) {
            JOptionPane.showMessageDialog(this,
                    NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.importFormatSettings.unmarshalling.failure.text"),
                    NbBundle.getMessage(ConversionGroupPanel.class, "Error.text"),
                    JOptionPane.WARNING_MESSAGE);
        } catch (MalformedURLException | JAXBException ex) {
            JOptionPane.showMessageDialog(this,
                    NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.importFormatSettings.failure.text"),
                    NbBundle.getMessage(ConversionGroupPanel.class, "Error.text"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_importButtonActionPerformed

    /**
     * Returns the panel to its empty state: no selections, hint visible, export and remove-all
     * disabled. It then revalidates what remains.
     */
    private void removeAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeAllButtonActionPerformed
        channelFormatsPanel.removeAllSettings();
        hintScrollPane.setVisible(true);
        exportButton.setEnabled(false);
        removeAllButton.setEnabled(false);
        channelFormatsPanel.validateChannelFormatSelection();
        updateUI();
    }//GEN-LAST:event_removeAllButtonActionPerformed

    /**
     * Each selected channel item goes through channelActivated, which uses the default format and
     * ignores the call while the panel is disabled. Selected bus-type nodes are skipped. The
     * warning appears only when nothing at all is selected; a selection made only of bus nodes
     * adds nothing and shows no warning.
     */
    private void addChannelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addChannelButtonActionPerformed
        Node[] selectedNodes = explorerManager.getSelectedNodes();
        for (Node n : selectedNodes) {
            if (n instanceof ChannelTreeChannelItem) {
                channelActivated(((ChannelTreeChannelItem) n).getChannel());
            }
        }

        if (selectedNodes.length == 0) {
            JOptionPane.showMessageDialog(this,
                    NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.noChannelsSelected.error.text"),
                    NbBundle.getMessage(ConversionGroupPanel.class, "Error.text"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_addChannelButtonActionPerformed

    private void defaultColorLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_defaultColorLabelMouseClicked
        // The listener is attached only to defaultColorLabel, so the source here is that same
        // label.
        ColorLabel l = (ColorLabel) evt.getSource();
        if (l == null) {
            return;
        }

        Holder<Color> colorHolder = new Holder<>();
        // The dialog starts from the label's current color and returns true with the new color in
        // the holder. Only then are the label and the admin's default color ID updated.
        if (ColorIdDialog.showColorIdDialog(l, ((ColorLabel) defaultColorLabel).getColor(), colorHolder)) {
            l.setColor(colorHolder.value);

            admin.setDefaultColorID(l.getId());
        }
    }//GEN-LAST:event_defaultColorLabelMouseClicked

    /**
     * Lets the user pick a target directory. The chooser reopens until the path passes
     * CommonFunctions.isInvalidNetworkPath or the user cancels. The chosen path is added to the
     * history combo box and validation runs again.
     */
    private void changeTargetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeTargetButtonActionPerformed
        // The file-name label text is a global UIManager setting. The saved value is put back on
        // the cancel path and after each loop pass, so other choosers are not affected.
        final String uiSavedVal = UIManager.getString("FileChooser.fileNameLabelText");
        UIManager.put("FileChooser.fileNameLabelText", "Name:");
        final JFileChooser pathChooser = new JFileChooser((String) targetDirComboBox.getSelectedItem());
        pathChooser.setDialogTitle(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.selectTargetDir.messageBox.title"));
        pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        String newTarget = "";

        while (newTarget.isEmpty()) {
            final int ret = pathChooser.showDialog(this,
                    NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.accept.confirm.text"));
            if (ret == JFileChooser.APPROVE_OPTION) {
                newTarget = pathChooser.getSelectedFile().getPath();
                // A rejected path clears newTarget, so the loop shows the dialog again instead of
                // accepting the path.
                if (CommonFunctions.isInvalidNetworkPath(newTarget)) {
                    newTarget = "";
                }
            } else {
                UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
                return;
            }
            UIManager.put("FileChooser.fileNameLabelText", uiSavedVal);
        }
        targetDirComboBox.addItem(newTarget);
        // Validation runs again so that invalidPathLabel and the ENABLE_CONVERSION_BUTTON event
        // reflect the combo box's current selection.
        valGroup.performValidation();
    }//GEN-LAST:event_changeTargetButtonActionPerformed

    /**
     * Returns -1 when there is no data selection panel; otherwise it returns that panel's event
     * model ID.
     */
    int getEventTableModelId() {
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

    /**
     * Both checks must pass. The time zone check runs only when the selected time spans are valid.
     */
    boolean validTimeSpansAdded() {
        if (dataSelectionPanel.checkSelectedTimeSpans()) {
            return dataSelectionPanel.checkTimeZone();
        }

        return false;
    }

    /**
     * false leaves out the time-span entry still being edited, unlike
     * updateSelectedChannels(true), which includes it.
     */
    List<TimeSpan> getSelectedTimeSpans() {
        return dataSelectionPanel.getSelectedTimeSpans(false);
    }

    List<ChannelFormatSelection> getChannelFormatSelection(boolean excludeDisabled) {
        return channelFormatsPanel.getChannelFormatSelection(excludeDisabled);
    }

    /**
     * Uses the admin's current default color ID for the new channel.
     */
    public void addChannel(Channel channel, String format) {
        addChannel(channel, format, admin.getDefaultColorID());
    }

    /**
     * Adds one channel with a format and color to the formats panel. Adding the first channel
     * hides the hint and enables export and remove-all.
     */
    public void addChannel(Channel channel, String format, int colorId) {
        //test if default format == 'UNDEFINED'
        if (format.equals("UNDEFINED")) {
            // "UNDEFINED" is the placeholder entry at index 0 of the default format combo box. It
            // is replaced by the default format stored for the channel's type in the client GUI
            // properties.
            format = BPNGClientGUIProperties.getDefault().clientGUIProperties.formats.get(channel.getType());
        }
        // The emptiness check runs before the add, so the hint and buttons are switched only when
        // the first channel arrives.
        if (channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
            hintScrollPane.setVisible(false);
            exportButton.setEnabled(true);
            removeAllButton.setEnabled(true);
            updateUI();
        }
        channelFormatsPanel.addChannel(channel, format, colorId);
    }

    /**
     * Runs validation and then reads the label that the validation UI shows or hides. A visible
     * label means the path is invalid.
     */
    public boolean isPathValid() {
        valGroup.performValidation();
        return !invalidPathLabel.isVisible();
    }

    String getTargetPath() {
        return (String) targetDirComboBox.getSelectedItem();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * All changes, including the enabled field, are queued on the event dispatch thread, so they
     * take effect after this call returns.
     */
    @Override
    public void setEnabled(final boolean b) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                addChannelButton.setEnabled(b);
                defaultColorIDLabel.setEnabled(b);
                defaultComboBox.setEnabled(b);
                defaultColorLabel.setEnabled(b);
                targetDirComboBox.setEnabled(b);
                enabled = b;
                markerAndFailureSelectionPanelPlaceHolder.setEnabled(b);
                hintTextArea.setEnabled(b);

                //propagate the state to all child components
                for (Component c : getComponents()) {
                    c.setEnabled(b);
                }
                for (Component c : markerAndFailureSelectionPanelPlaceHolder.getComponents()) {
                    c.setEnabled(b);
                }
                channelFormatsPanel.setEnabled(b);

                // Export and remove-all are enabled only when the panel is enabled and at least
                // one channel format group exists.
                boolean channelsSelected = !channelFormatsPanel.getChannelFormatGroups().isEmpty();
                importButton.setEnabled(enabled);
                exportButton.setEnabled(enabled && channelsSelected);
                removeAllButton.setEnabled(enabled && channelsSelected);
                dataSelectionPanel.setEnabled(enabled);
                markerBlockSelectionPanel.setEnabled(enabled);
                failureBlockSelectionPanel.setEnabled(enabled);
                updateUI();

                if (!channelsSelected) {
                    exportButton.setEnabled(false);
                }
                // Revalidates the formats and redraws the tree, because isChannelNodeEnabled
                // depends on the enabled field set just above.
                channelFormatsPanel.validateChannelFormatSelection();
                refreshChannelTreeView();
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    DataSelectionType getSelectionType() {
        return dataSelectionPanel.getSelectionType();
    }

    /**
     * Lets outside listeners receive the same data selection events that this panel handles.
     */
    void addDataSelectionPanelListener(PropertyChangeListener l) {
        dataSelectionPanel.addPropertyChangeListener(l);
    }

    void removeDataSelectionPanelListener(PropertyChangeListener l) {
        dataSelectionPanel.removePropertyChangeListener(l);
    }

    // Loads the most recently used format settings from the config directory
    private void loadRecentFormatSettings() {
        // Queued on the event dispatch thread. It reads recentFormatSettings.xml from the platform
        // config root; if the file is missing nothing happens, and JAXB or URL failures are only
        // logged. The stored import mode decides how channels are matched.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    final FileObject rootF = FileUtil.getConfigRoot();
                    File file = new File(FileUtil.toFile(rootF).getPath() + File.separator + "recentFormatSettings.xml");
                    if (!file.exists()) {
                        return;
                    }

                    final ImportExportConversionSettings importSettings;
                    final JAXBContext jaxbContext = JAXBContext.newInstance(ImportExportConversionSettings.class);
                    final Unmarshaller jaxbUnMarshaller = jaxbContext.createUnmarshaller();
                    importSettings = (ImportExportConversionSettings) jaxbUnMarshaller.unmarshal(file.toURI().toURL());
                    loadFormatSettings(importSettings, BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName);

                    channelFormatsPanel.validateChannelFormatSelection();

                } catch (MalformedURLException | JAXBException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Clears all selections, then looks for the first logger channel that matches each imported
     * selection. Each match is added as a new ConversionChannel built from the logger channel,
     * with the stored format ID and file ID. Imported selections that match no logger channel are
     * dropped without any message.
     */
    private void loadFormatSettings(ImportExportConversionSettings importSettings, boolean isImportSettingsbyName) {
        channelFormatsPanel.removeAllSettings();
        if (isImportSettingsbyName == false) {
            for (ChannelFormatSelection sel : importSettings) {
                for (ConversionChannel ch : loggerChannels) {
                    // Matches on type and on the sum of index and offset. For example, a stored
                    // channel with index 2 and offset 1 (sum 3) matches a logger channel of the
                    // same type with index 3 and offset 0.
                    if (ch.getType() == sel.getChannel().getType()
                            && ch.getIndex() + ch.getOffset() == sel.getChannel().getIndex() + sel.getChannel().getOffset()) {
                        sel.getChannel().setIndex(ch.getIndex());
                        sel.getChannel().setOffset(ch.getOffset());
                        sel.getChannel().setName(ch.getName());
                        sel.getChannel().setMainboardnumber(ch.getMainboardnumber());
                        addChannel(new ConversionChannel(ch), sel.getFormatid(), sel.getFileId());
                        break; // one iteration enough
                    }
                }
            }
        } else {
            for (ChannelFormatSelection sel : importSettings) {
                for (ConversionChannel ch : loggerChannels) {
                    // Name matching uses equals, so it is case-sensitive: "CAN 1" does not match
                    // "can 1".
                    if (ch.getType() == sel.getChannel().getType() && ch.getName().equals(sel.getChannel().getName())) {
                        sel.getChannel().setName(ch.getName());
                        sel.getChannel().setMainboardnumber(ch.getMainboardnumber());
                        addChannel(new ConversionChannel(ch), sel.getFormatid(), sel.getFileId());
                        break; // one iteration enough
                    }
                }
            }
        }

    }

    /**
     * Routes the events of every source to which this panel listens. Some names are compared with
     * equals and others with equalsIgnoreCase, so a change in the letter case of an event name
     * affects only the equals branches.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final String propName = evt.getPropertyName();
        // A changed DBC assignment can turn CAN signal formats valid or invalid, so the selections
        // are checked again.
        if (propName.equals("DbcAssignmentChanged")) {
            channelFormatsPanel.validateChannelFormatSelection();
        } else if (propName.equals("FormatsInitialised")) {
            // Recent settings are loaded here only when the channels are already known, since
            // matching needs the logger channels.
            setFormatComboBoxModel();
            if (loggerChannels != null && !loggerChannels.isEmpty()) {
                loadFormatsAndShowHint();
            }
        } else if (propName.equals("dataChannelInit")) {
            // Refills the channel lists. Recent settings are loaded only once, guarded by
            // formatsLoaded, and the tree is rebuilt from the new list.
            initLoggerChannels();
            if (!formatsLoaded) {
                loadFormatsAndShowHint();
            }
            initChannelTree();
        } else if (propName.equalsIgnoreCase("dataSelectionTabChanged")) {
            // Works out the selected channels for the newly chosen selection type before the
            // placeholder is rebuilt.
            updateChannelTreeAndFormatSelection();
            // Cleared first so that the placeholder holds at most one panel: markers for events,
            // failures for test drives, and none for time spans.
            markerAndFailureSelectionPanelPlaceHolder.removeAll();
            switch (dataSelectionPanel.getSelectionType()) {
                case EVENT_SELECTION:
                    markerAndFailureSelectionPanelPlaceHolder.setVisible(true);
                    markerSelectionScrollPane.setVisible(true);
                    markerAndFailureSelectionPanelPlaceHolder.add(markerBlockSelectionPanel);
                    markerAndFailureSelectionPanelPlaceHolder.setBorder(javax.swing.BorderFactory.createTitledBorder(
                            org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class,
                                    "ConversionGroupPanel.markerAndFailureSelectionPanelPlaceHolder.border.title"))); // NOI18N
                    break;
                case TIMESPAN_SELECTION:
                    markerAndFailureSelectionPanelPlaceHolder.setVisible(false);
                    markerSelectionScrollPane.setVisible(false);
                    break;
                case TESTDRIVE_SELECTION:
                    markerAndFailureSelectionPanelPlaceHolder.setVisible(true);
                    markerSelectionScrollPane.setVisible(true);
                    markerAndFailureSelectionPanelPlaceHolder.add(failureBlockSelectionPanel);
                    markerAndFailureSelectionPanelPlaceHolder.setBorder(javax.swing.BorderFactory.createTitledBorder(
                            org.openide.util.NbBundle.getMessage(ConversionGroupPanel.class,
                                    "ConversionGroupPanel.markerAndFailureSelectionPanelPlaceHolder.border.alternative.title"))); // NOI18N
                    break;
                default:
                    break;
            }
            updateUI();
        } else if (propName.equalsIgnoreCase("eventSelectionChanged")
                || propName.equalsIgnoreCase("testDriveSelectionChanged")) {
            updateChannelTreeAndFormatSelection();
        } else if (propName.equals("timeSpanSelectionChanged")) {
            onTimeSpanSelectionChanged();
        } else if (propName.equals("ShowWaitCursor")) {
            // The new value is unboxed, so a null value would throw a NullPointerException here.
            boolean updateInProgress = (boolean) evt.getNewValue();
            if (updateInProgress) {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
            } else {
                // A null cursor makes the component use its parent's cursor. The setCursor
                // override passes it on to the child panels.
                setCursor(null);
            }
        } else if (propName.equals("ChannelFormatSelectionRemoved")) {
            // When the last channel format group is removed, the hint comes back and export and
            // remove-all are disabled again.
            if (channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
                hintScrollPane.setVisible(true);
                exportButton.setEnabled(false);
                removeAllButton.setEnabled(false);
            }
        }
    }

    public void showFormatSettingsLoaded() {
        // Modal dialog centered on the screen. Ticking never-again is saved, and
        // loadFormatsAndShowHint then skips this hint.
        final DontShowAgainDialog dialog = new DontShowAgainDialog(WindowManager.getDefault().getMainWindow(), true, false);
        dialog.setLocationRelativeTo(null); // center on screen
        dialog.setText(NbBundle.getMessage(ConversionGroupPanel.class, "ConversionTopComponent.recentFormatsLoaded.hint"));
        dialog.setVisible(true);
        if (dialog.isShowNeverAgainSelected()) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadFormatSettingsAgain = true;
            BPNGClientGUIProperties.getDefault().writeToXmlDatabase(BPNGClientGUIProperties.getDefault().clientGUIProperties);
        }
    }

    /**
     * Loads the recent settings only if the user option is on, and shows the loaded hint unless it
     * was suppressed. The hint check is queued after the queued load, so it runs later on the same
     * event queue and sees the loaded groups. It shows the hint only if something was loaded.
     */
    private void loadFormatsAndShowHint() {
        if (BPNGClientGUIProperties.getDefault().clientGUIProperties.loadRecentFormatSettings) {
            loadRecentFormatSettings();
            if (!BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadFormatSettingsAgain) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (!channelFormatsPanel.getChannelFormatGroups().isEmpty()) {
                            showFormatSettingsLoaded();
                        }
                    }
                });
            }
        }
        // Set even when the option is off, so the dataChannelInit branch does not try to load
        // again.
        formatsLoaded = true;
    }

    /**
     * NetBeans explorer views find their manager by searching up the component tree for an
     * ExplorerManager.Provider, so the ChannelTreeView placed inside this panel uses this manager.
     */
    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public void channelActivated(Channel channel) {
        if (isEnabled()) {
            String format = ((FormatComboBox.FormatComboBoxModel) defaultComboBox.getModel()).getFormatId(defaultComboBox.getSelectedIndex());
            addChannel(channel, format);
        }
    }

    /**
     * Returns the live internal list, which initLoggerChannels refills in place.
     */
    public List<ConversionChannel> getLoggerChannels() {
        return loggerChannels;
    }

    /**
     * Builds the default format combo box. Index 0 is an "UNDEFINED" placeholder with the same
     * localized text under "de" and "en", followed by every format the admin returns for a null
     * channel.
     */
    private void setFormatComboBoxModel() {
        final List<ConversionFormat> formats = admin.getAvailableFormats(null);
        final List<ConversionFormat> availableFormats = new ArrayList<>();
        final HashMap<String, String> descMap = new HashMap<>();
        descMap.put("de", NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultFormatsComboBox.text"));
        descMap.put("en", NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.defaultFormatsComboBox.text"));
        availableFormats.add(new ConversionFormat("UNDEFINED", descMap, false, false, "", new ArrayList<>(), ""));
        availableFormats.addAll(formats);
        defaultComboBox.setModel(new FormatComboBox.FormatComboBoxModel(availableFormats));
    }

    /**
     * Copies the admin's channels into the list and collects the data-bearing ones. Both
     * collections are cleared first, so a repeated dataChannelInit event does not add channels
     * twice.
     */
    private void initLoggerChannels() {
        loggerChannels.clear();
        loggerChannels.addAll(admin.getLoggerChannels());
        channelsWithDataAvailable.clear();
        for (final ConversionChannel ch : loggerChannels) {
            if (ch.isDataAvailable()) {
                channelsWithDataAvailable.add(ch);
            }
        }
    }

    /**
     * Returns the formats found in every set. For example, {A,B,C}, {B,C} and {C,D} give {C}. An
     * empty list gives a new empty set, and a single-set list returns that set itself rather than
     * a new one.
     */
    private Set<ConversionFormat> getInterSection(List<Set<ConversionFormat>> formatSets) {
        Set<ConversionFormat> formats = new HashSet<>();

        if (formatSets.isEmpty()) {
            return formats;
        }

        final Set<ConversionFormat> firstSet = formatSets.get(0);
        if (formatSets.size() == 1) {
            return firstSet;
        }

        for (final ConversionFormat format : firstSet) {
            boolean foundInAllSets = true;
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

    @Override
    public Action[] getActionForNode(final ChannelTreeBaseItem node, boolean popup) {
        return null;
    }

    /**
     * Tells the shared channel tree code that it is being used for conversion.
     */
    @Override
    public ChannelTreeContext getChannelTreeContext() {
        return ChannelTreeContext.CTC_CONVERSION;
    }

    void updateTimeSpanCtrl() {
        dataSelectionPanel.updateTimeSpanCtrl();
    }

    @Override
    public List<ConversionFormat> getFormatsForChannel(Channel channel) {
        return admin.getAvailableFormats(channel);
    }

    @Override
    public boolean checkDataAvailability(final Channel channel) {
        boolean available = false;
        for (final ConversionChannel ch : channelsWithDataSelected) {
            if (channel.equals(ch) && (channel.getFinalID() == ch.getFinalID())) {
                available = true;
                break;
            }
        }
        return available;
    }

    @Override
    public boolean checkDBCAssignment(final Channel channel, final String id) {
        //check DBC assignment only for the MDF_CAN_SIG formats
        if (channel.getType() == ChannelType.CH_CAN
                && (id.equals("MDF_CAN_SIG") || id.equals("MDF_CAN_SIG_4_10"))) {
            //check if a valid DBC is assigned
            final int index = channel.getFinalID() - 1;
            final Map<Integer, String> dbcAssignment = BPNGClientProperties2.getDefault().getDBCAssignment();
            if (!dbcAssignment.containsKey(index)) {
                return false;
            }
            return !dbcAssignment.get(index).isEmpty();
        }
        return true;
    }

    /**
     * Passes the cursor on to the marker area and the data selection panel. The null check is
     * needed because initComponents calls setCursor before dataSelectionPanel is assigned.
     */
    @Override
    public void setCursor(final Cursor cursor) {
        super.setCursor(cursor);
        markerSelectionScrollPane.setCursor(cursor);
        if (dataSelectionPanel != null) {
            dataSelectionPanel.setCursor(cursor);
        }
    }

    /**
     * Does nothing while there are no channels. Otherwise it builds the root from a child factory
     * over loggerChannels; with the false flag, the children are created synchronously. After
     * that, it queues work that expands each bus node holding a channel that asks to be expanded,
     * then clears the selected channels and redraws, so no channel shows as selected until the
     * next selection update.
     */
    private void initChannelTree() {
        if ((loggerChannels == null) || loggerChannels.isEmpty()) {
            return;
        }

        channelTreeView.setRootVisible(false);
        final ChannelTreeRootChildFactory channelTreeFactory = new ChannelTreeRootChildFactory(loggerChannels, this, null);
        root = new AbstractNode(Children.create(channelTreeFactory, false));
        explorerManager.setRootContext(root);
        updateUI();
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Children rootChildren = root.getChildren();
                // Bus nodes are walked from last to first. For each bus node, the inner loop stops
                // at the first channel that asks for expansion, because one hit is enough to
                // expand it.
                for (int i = rootChildren.getNodesCount() - 1; i >= 0; --i) {
                    Node busTypeNode = rootChildren.getNodeAt(i);
                    Children channels = busTypeNode.getChildren();
                    for (int j = 0; j < channels.getNodesCount(); ++j) {
                        Node n = channels.getNodeAt(j);
                        if (n instanceof ChannelTreeChannelItem) {
                            ChannelTreeChannelItem channel = (ChannelTreeChannelItem) n;
                            if (channel.shouldItemBeExpanded()) {
                                channelTreeView.expandNode(busTypeNode);
                                break;
                            }
                        }
                    }
                }
                channelsWithDataSelected.clear();
                refreshChannelTreeView();
            }
        });
    }

    /**
     * Redraws every bus node and the channel nodes below it, two levels deep, so that enabled and
     * availability states follow the current selection.
     */
    public void refreshChannelTreeView() {
        if (root == null) {
            return;
        }
        Children rootChildren = root.getChildren();
        for (int i = rootChildren.getNodesCount() - 1; i >= 0; --i) {
            Node busTypeNode = rootChildren.getNodeAt(i);
            if (busTypeNode instanceof ChannelTreeBaseItem) {
                ((ChannelTreeBaseItem) busTypeNode).updateNodeView();
            }
            Children channels = busTypeNode.getChildren();
            for (int j = 0; j < channels.getNodesCount(); ++j) {
                Node n = channels.getNodeAt(j);
                if (n instanceof ChannelTreeBaseItem) {
                    ((ChannelTreeBaseItem) n).updateNodeView();
                }
            }
        }
    }

    @Override
    public boolean isChannelNodeEnabled(final Channel channel) {
        if (!enabled) {
            return false;
        }

        for (final ConversionChannel c : channelsWithDataSelected) {
            if (c.equals(channel)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDataAvailableForChannel(final Channel channel) {
        for (final ConversionChannel c : channelsWithDataAvailable) {
            if ((c.getType() == channel.getType()) && (c.getIndex() == channel.getIndex())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Recomputes the selected channels for the active selection type. A missing table model keeps
     * the previous set. An invalid time span clears the set and returns. Valid time spans are
     * resolved through the admin, and the flag includes the entry still being edited.
     */
    public void updateSelectedChannels(boolean includeCurrentTimeSpanEntry) {
        switch (dataSelectionPanel.getSelectionType()) {
            case EVENT_SELECTION:
                final EventTableModel eModel = dataSelectionPanel.getEventTableModel();
                if (eModel != null) {
                    channelsWithDataSelected = eModel.getSelectedChannels();
                }
                break;
            case TIMESPAN_SELECTION:
                if (!dataSelectionPanel.isValidTS()) {
                    channelsWithDataSelected.clear();
                    return;
                }
                final List<TimeSpan> spans = dataSelectionPanel.getSelectedTimeSpans(includeCurrentTimeSpanEntry);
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
        // A new set filled from the available channels, so later clears of the selected set leave
        // channelsWithDataAvailable intact.
        channelsWithDataSelected = new HashSet<>(channelsWithDataAvailable);
    }

    /**
     * Despite its name, it returns the selected-channels set, the same instance this panel uses
     * and replaces.
     */
    public Set<ConversionChannel> getAvailableChannels() {
        return channelsWithDataSelected;
    }

    public void resetSelectedChannels() {
        channelsWithDataSelected.clear();
    }

    private void onChannelTreeMouseClicked(MouseEvent evt) {
    }

    /**
     * Debounces time-span changes. The first event starts a thread that waits 1000 ms and then
     * queues one refresh; events that arrive while the flag is set are ignored. For example,
     * events at 0, 300 and 800 ms give a single refresh at about 1000 ms, and an event at 1200 ms
     * starts a new cycle. If the sleep is interrupted, the flag stays set.
     */
    private void onTimeSpanSelectionChanged() {
        if (dataSelectionTimeSpanChanged) {
            return;
        }

        dataSelectionTimeSpanChanged = true;
        // The delay runs on a new background thread, and the refresh is then queued on the event
        // dispatch thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared before the refresh, so a change that arrives
                            // during or after the refresh starts a new delay.
                            dataSelectionTimeSpanChanged = false;
                            updateChannelTreeAndFormatSelection();
                        }
                    });
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }).start();
    }

    /**
     * The selected channels must be recomputed first, because both the tree redraw and the format
     * validation read them.
     */
    private void updateChannelTreeAndFormatSelection() {
        updateSelectedChannels(true);
        refreshChannelTreeView();
        channelFormatsPanel.validateChannelFormatSelection();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addChannelButton;
    private javax.swing.JButton changeTargetButton;
    private javax.swing.JPanel channelFormatsPanelPlaceHolder;
    /**
     * Declared as a JScrollPane, but it holds the ChannelTreeView that the constructor casts.
     */
    private javax.swing.JScrollPane channelPane;
    private javax.swing.JPanel channelPanel;
    /**
     * Holds the DataSelectionPanel that the constructor keeps as dataSelectionPanel.
     */
    private javax.swing.JPanel dataSelectionPlaceHolder;
    private javax.swing.JLabel defaultColorIDLabel;
    /**
     * Holds a ColorLabel; the click handler and the constructor depend on that cast.
     */
    private javax.swing.JLabel defaultColorLabel;
    /**
     * Holds a FormatComboBox, whose model is replaced by setFormatComboBoxModel.
     */
    private javax.swing.JComboBox defaultComboBox;
    private javax.swing.JButton exportButton;
    private javax.swing.JPanel formatPanel;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JScrollPane hintScrollPane;
    private javax.swing.JTextArea hintTextArea;
    private javax.swing.JButton importButton;
    private javax.swing.JLabel invalidPathLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel markerAndFailureSelectionPanelPlaceHolder;
    private javax.swing.JScrollPane markerSelectionScrollPane;
    private javax.swing.JButton removeAllButton;
    /**
     * An AutoCompleteHistoryComboBox. Its selected item is read as a String for the target path
     * and as the chooser's start directory.
     */
    private javax.swing.JComboBox targetDirComboBox;
    private javax.swing.JLabel targetPathLabel;
    private javax.swing.JLabel tslDeviceTimeLabel;
    // End of variables declaration//GEN-END:variables
}

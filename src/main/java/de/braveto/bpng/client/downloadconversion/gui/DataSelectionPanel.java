/*
 * Swing panel for choosing which recorded data to transfer, with an event table tab, a time span
 * tab and an optional test drive table tab, each backed by models obtained from the TransferAdmin.
 * Mouse handlers on the two tables either toggle row selection through the models or, over icon
 * areas, open voice note, screenshot, channel info and test drive information popups. Selection
 * changes, tab switches, refresh requests and time span changes forwarded from the embedded
 * TimeSpanCtrlPanel are announced as property change events through a private
 * PropertyChangeSupport. Callers register through addPropertyChangeListener and then read the
 * current state back through getSelectionType, getSelectedTimeSpans and the model getters. The
 * constructor must build all components before any model is installed, and setEnabled passes the
 * enabled state on to the tables, renderers and most controls.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveEntry;
import de.braveto.bpng.client.app.ui.TMColors;
import de.braveto.bpng.client.app.ui.tmsimplestyle.MouseEnteredTMSimpleStyleDialogContentAdapter;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialog;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialogContentPanel;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.MarkerScreenshot;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.downloadconversion.DataSelectionTableModel;
import de.braveto.bpng.client.downloadconversion.EventTableModel;
import de.braveto.bpng.client.downloadconversion.TestDriveTableModel;
import de.braveto.bpng.client.downloadconversion.TimeSpan;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.downloadconversion.WavePlayer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.View;

import org.openide.util.NbBundle;

/**
 * Implements PropertyChangeListener so it can receive the time span panel's events in
 * propertyChange and pass them on under this panel's own event name.
 */
public class DataSelectionPanel extends javax.swing.JPanel implements PropertyChangeListener {

    /**
     * The property change support
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    // definition of propertyChangeEvents
    /**
     * Name of the tab changed event.
     */
    public static final String PROP_TAB_CHANGED = "dataSelectionTabChanged";
    /**
     * Name of the refresh pressed event.
     */
    public static final String PROP_REFRESH = "rdbRefresh";
    /**
     * Name of the event selection changed event.
     */
    public static final String PROP_EVENT_SELECTION_CHANGED = "eventSelectionChanged";
    /**
     * Name of the timespan selection changed event.
     */
    public static final String PROP_TIMESPAN_SELECTION_CHANGED = "timeSpanSelectionChanged";
    /**
     * Name of the test drive selection changed event.
     */
    public static final String PROP_TESTDRIVE_SELECTION_CHANGED = "testDriveSelectionChanged";

    /**
     * Source of the table models, the column model lookup, the online and TSL flags, voice note
     * files and screenshots; every data fetch made by this panel goes through it.
     */
    private final TransferAdmin admin;
    /**
     * Mirrors the installed event model's isInfoEventIncluded flag and decides whether the
     * text-marker button and field are visible. It starts false so both stay hidden until a model
     * says otherwise.
     */
    private boolean infoEventIncluded;
    /**
     * Driven only by the play, pause and stop labels; playVoiceNote opens its own
     * VoiceNotePlayerDialog instead of using this player.
     */
    private final WavePlayer voiceNotePlayer;
    /**
     * Logger used by refresh to record button presses together with the client's logging
     * parameter.
     */
    private final Logger log;
    /**
     * Holds the dates offered in the data range combo box; its selected date is what
     * dataRangeComboBoxActionPerformed passes to the event model.
     */
    private final DataRangeComboModel dataRangeComboModel;

    // variable to supply a stable screenshot window location
    private Point tempLocation;
    /**
     * Assigned in setEventSelectionTableModel, which the constructor calls. setEnabled
     * dereferences it without a check, so that assignment must have happened first.
     */
    private EventAndTestDriveTableHeaderRenderer eventTableHeaderRenderer;
    /**
     * Custom column model for the event table, built from the admin's lookup; setEnabled also
     * recolours it.
     */
    private final EventTableColumnModel eventTableColumnModel;
    /**
     * Embedded time span editor; the time span getters and checks in this class all delegate to
     * it.
     */
    private final TimeSpanCtrlPanel timeSpanCtrlPanel;

    /**
     * Fixed at construction; every use of the test drive renderer and column model is guarded by
     * it, because both stay null without the tab.
     */
    private final boolean hasTestDriveTab;
    /**
     * Only assigned by setTestDriveSelectionTableModel, so it remains null when the panel has no
     * test drive tab.
     */
    private EventAndTestDriveTableHeaderRenderer testDriveTableHeaderRenderer;
    /**
     * Null when the panel has no test drive tab; setEnabled touches it only when hasTestDriveTab
     * is true.
     */
    private final TestDriveTableColumnModel testDriveTableColumnModel;

    /**
     * Creates new form DataSelectionPanel
     *
     * @param admin The TransferAdmin for this panel.
     * @param hasTestDriveTab True if the TestDriveTab shall be displayed
     */
    public DataSelectionPanel(TransferAdmin admin, boolean hasTestDriveTab) {
        this.admin = admin;
        infoEventIncluded = false;
        voiceNotePlayer = new WavePlayer();
        // The hex hash code suffix gives each panel instance its own logger name, so log lines
        // from two open panels can be told apart.
        log = Logger.getLogger(DataSelectionPanel.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));
        dataRangeComboModel = new DataRangeComboModel();
        // initComponents creates every Swing field; all later steps in the constructor touch those
        // fields, so it has to run first.
        initComponents();
        // Lets the drop-down list show up to 12 date entries before it needs a scroll bar.
        dataRangeComboBox.setMaximumRowCount(12);
        eventTableColumnModel = new EventTableColumnModel(this.admin.getLookup());
        // The table had autoCreateColumnsFromModel switched off in initComponents, so this custom
        // column model survives the setModel call further down instead of being rebuilt from the
        // model's column count.
        eventSelectionTable.setColumnModel(eventTableColumnModel);
        // Hides the text-marker controls for now; setEventSelectionTableModel below recomputes
        // their visibility from the installed model.
        selectTextEventsButton.setVisible(infoEventIncluded);
        selectionMarkerTextField.setVisible(infoEventIncluded);

        // the event table model is looked up by the admin's unique model id
        EventTableModel eventTableModel = this.admin.getEventTableModel(this.admin.getEventTableUniqueId());
        // Every change the model reports, not only the clicks handled in this class, reaches panel
        // listeners as an event selection change. The null old and new values make
        // PropertyChangeSupport fire each time, since it skips events only when both values are
        // equal and non-null.
        eventTableModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                pcs.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
            }
        });
        // Installs the model together with a fresh header renderer and a header click listener
        // that flips the timestamp sorting.
        setEventSelectionTableModel(eventTableModel);

        // The TSL event filter checkbox is shown only when the admin reports TSL.
        showTSLEventsCheckBox.setVisible(this.admin.isTSL());

        timeSpanCtrlPanel = new TimeSpanCtrlPanel(this.admin);
        // The time span panel also listens to the admin directly, so it receives the admin's
        // property changes without passing through this panel.
        this.admin.addPropertyChangeListener(timeSpanCtrlPanel);
        // Replaces the placeholder GroupLayout from initComponents with a horizontal BoxLayout so
        // the control panel can be added as the placeholder's single child.
        timespanPanel.setLayout(new BoxLayout(timespanPanel, BoxLayout.LINE_AXIS));
        timespanPanel.add(timeSpanCtrlPanel);

        // The control panel's timeSpanChanged events come back through propertyChange and are
        // re-fired as PROP_TIMESPAN_SELECTION_CHANGED.
        timeSpanCtrlPanel.addPropertyChangeListener(this);

        // The refresh buttons on all three tabs are hidden unless the admin is in online mode; all
        // of them lead to refresh.
        refreshButton.setVisible(this.admin.isOnlineMode());
        refresh2Button.setVisible(this.admin.isOnlineMode());
        refresh3Button.setVisible(this.admin.isOnlineMode());

        this.hasTestDriveTab = hasTestDriveTab;
        if (this.hasTestDriveTab) {
            // a TestDriveTab has to be displayed

            // the test drive table model is looked up by the admin's unique model id
            TestDriveTableModel testDriveTableModel = this.admin.getTestDriveTableModel(this.admin.getTestDriveTableUniqueId());
            // Same forwarding as for the event model: any change of the test drive model is
            // announced as a test drive selection change, with null values so it always fires.
            testDriveTableModel.addTableModelListener(new TableModelListener() {
                @Override
                public void tableChanged(TableModelEvent e) {
                    pcs.firePropertyChange(PROP_TESTDRIVE_SELECTION_CHANGED, null, null);
                }
            });
            setTestDriveSelectionTableModel(testDriveTableModel);

            // Here the column model is set after the data model; that order is fine because
            // automatic column creation is off for this table too, so setModel did not build
            // columns that would then need replacing.
            testDriveTableColumnModel = new TestDriveTableColumnModel(this.admin.getLookup());
            testDriveSelectionTable.setColumnModel(testDriveTableColumnModel);
        } else {
            // no TestDriveTab shall be displayed
            dataSelectionTabbedPane.remove(DataSelectionType.TESTDRIVE_SELECTION.index);
            // The field is final, so both branches must assign it.
            testDriveTableColumnModel = null;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The channel info, TSL info, defect and test drive start panels built below are not
        // placed in this panel's layout; the click handlers put them into popup dialogs. Three of
        // them are TMSimpleStyleDialogContentPanel instances because showTmDialog takes that type
        // and the handlers cast the plain JPanel fields back to it.
        channelInfoPanel = new TMSimpleStyleDialogContentPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        channelTable = new javax.swing.JTable();
        sectionLabel = new javax.swing.JLabel();
        voiceNotePlayerPanel = new javax.swing.JPanel();
        vnFileNameLabel = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        playLabel = new javax.swing.JLabel();
        pauseLabel = new javax.swing.JLabel();
        stopLabel = new javax.swing.JLabel();
        durationLabel = new javax.swing.JLabel();
        playTimeLabel = new javax.swing.JLabel();
        tslInfoPanel = new TMSimpleStyleDialogContentPanel();
        tslInfoLabel = new javax.swing.JLabel();
        defectPanel = new TMSimpleStyleDialogContentPanel();
        defectPanelHeadline = new javax.swing.JLabel();
        defectPanelDescriptionLabel = new javax.swing.JLabel();
        defectPanelReproducibiltyLabel = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        testDriveStartPanel = new javax.swing.JPanel();
        testDriveStartPanelHeadline = new javax.swing.JLabel();
        testDriveStartPanelVinLabel = new javax.swing.JLabel();
        testDriveStartPanelSWVersionLabel = new javax.swing.JLabel();
        testDriveStartPanelMapVersionLabel = new javax.swing.JLabel();
        testDriveStartPanelKilometersLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        dataSelectionTabbedPane = new javax.swing.JTabbedPane();
        eventTabPanel = new javax.swing.JPanel();
        dataRangeComboBox = new javax.swing.JComboBox();
        dataRangeLabel = new javax.swing.JLabel();
        eventSelectionScrollPane = new javax.swing.JScrollPane();
        eventSelectionTable = new javax.swing.JTable();
        clearSelectionButton = new javax.swing.JButton();
        selectMarkerButton = new javax.swing.JButton();
        selectAllButton = new javax.swing.JButton();
        selectTextEventsButton = new javax.swing.JButton();
        selectionMarkerTextField = new javax.swing.JTextField();
        refreshButton = new javax.swing.JButton();
        showTSLEventsCheckBox = new javax.swing.JCheckBox();
        timeSpanTabPanel = new javax.swing.JPanel();
        refresh2Button = new javax.swing.JButton();
        timespanPanel = new javax.swing.JPanel();
        testDriveTabPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        testDriveSelectionTable = new javax.swing.JTable();
        clearTestDriveSelectionButton = new javax.swing.JButton();
        selectAllTestDrivesButton = new javax.swing.JButton();
        refresh3Button = new javax.swing.JButton();

        // A null map gives an empty model with two columns and no rows until
        // prepareChannelInfoTable installs a model built from a real channel map.
        channelTable.setModel(new ChannelTableModel(null));
        channelTable.setFillsViewportHeight(true);
        jScrollPane3.setViewportView(channelTable);

        // Font style value 1 is Font.BOLD, so this and the other headlines use bold 11-point
        // Tahoma.
        sectionLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        sectionLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.sectionLabel.text")); // NOI18N

        javax.swing.GroupLayout channelInfoPanelLayout = new javax.swing.GroupLayout(channelInfoPanel);
        channelInfoPanel.setLayout(channelInfoPanelLayout);
        // The channel table's scroll pane stretches in both directions under a bold section
        // headline whose text prepareChannelInfoTable replaces for each popup.
        channelInfoPanelLayout.setHorizontalGroup(
            channelInfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
            .addGroup(channelInfoPanelLayout.createSequentialGroup()
                .addComponent(sectionLabel)
                .addContainerGap())
        );
        channelInfoPanelLayout.setVerticalGroup(
            channelInfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, channelInfoPanelLayout.createSequentialGroup()
                .addComponent(sectionLabel)
                .addGap(8, 8, 8)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
        );

        vnFileNameLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        vnFileNameLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.vnFileNameLabel.text")); // NOI18N

        playLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.playLabel.text")); // NOI18N
        // Play, pause and stop are plain labels that act as buttons through mouse-click listeners
        // driving voiceNotePlayer.
        playLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                playLabelMouseClicked(evt);
            }
        });

        pauseLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.pauseLabel.text")); // NOI18N
        pauseLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                pauseLabelMouseClicked(evt);
            }
        });

        stopLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.stopLabel.text")); // NOI18N
        stopLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                stopLabelMouseClicked(evt);
            }
        });

        durationLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.durationLabel.text")); // NOI18N

        playTimeLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.playTimeLabel.text")); // NOI18N

        // Player strip: file name on top, a separator, then the three control labels on the left
        // and play time and duration pushed to the right by a stretchable gap of at least 70
        // pixels.
        javax.swing.GroupLayout voiceNotePlayerPanelLayout = new javax.swing.GroupLayout(voiceNotePlayerPanel);
        voiceNotePlayerPanel.setLayout(voiceNotePlayerPanelLayout);
        voiceNotePlayerPanelLayout.setHorizontalGroup(
            voiceNotePlayerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voiceNotePlayerPanelLayout.createSequentialGroup()
                .addComponent(vnFileNameLabel)
                .addContainerGap(125, Short.MAX_VALUE))
            .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
            .addGroup(voiceNotePlayerPanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(playLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 13, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pauseLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stopLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 70, Short.MAX_VALUE)
                .addComponent(playTimeLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(durationLabel))
        );
        voiceNotePlayerPanelLayout.setVerticalGroup(
            voiceNotePlayerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(voiceNotePlayerPanelLayout.createSequentialGroup()
                .addComponent(vnFileNameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(voiceNotePlayerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pauseLabel)
                    .addComponent(playLabel)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, voiceNotePlayerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(durationLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(playTimeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(stopLabel)))
        );

        // Initial text only; handleTSLAsyncInfoClick replaces it with a message built from the
        // entry's TSL description.
        tslInfoLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.tslInfoLabel.text")); // NOI18N

        javax.swing.GroupLayout tslInfoPanelLayout = new javax.swing.GroupLayout(tslInfoPanel);
        tslInfoPanel.setLayout(tslInfoPanelLayout);
        tslInfoPanelLayout.setHorizontalGroup(
            tslInfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tslInfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tslInfoLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        tslInfoPanelLayout.setVerticalGroup(
            tslInfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tslInfoPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tslInfoLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // These defect labels show bundle placeholders until a MARKER click in the test drive
        // table fills them from the clicked entry.
        defectPanelHeadline.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        defectPanelHeadline.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.defectPanelHeadline.text")); // NOI18N

        defectPanelDescriptionLabel.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.defectPanelDescriptionLabel.text")); // NOI18N

        defectPanelReproducibiltyLabel.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.defectPanelReproducibiltyLabel.text")); // NOI18N

        jLabel5.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.jLabel5.text")); // NOI18N

        javax.swing.GroupLayout defectPanelLayout = new javax.swing.GroupLayout(defectPanel);
        defectPanel.setLayout(defectPanelLayout);
        defectPanelLayout.setHorizontalGroup(
            defectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(defectPanelLayout.createSequentialGroup()
                .addGroup(defectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(defectPanelDescriptionLabel)
                    .addComponent(defectPanelHeadline)
                    .addGroup(defectPanelLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(defectPanelReproducibiltyLabel)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        defectPanelLayout.setVerticalGroup(
            defectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(defectPanelLayout.createSequentialGroup()
                .addComponent(defectPanelHeadline)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(defectPanelDescriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(defectPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(defectPanelReproducibiltyLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        testDriveStartPanelHeadline.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        testDriveStartPanelHeadline.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.testDriveStartPanelHeadline.text")); // NOI18N

        testDriveStartPanelVinLabel.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.testDriveStartPanelVinLabel.text")); // NOI18N

        testDriveStartPanelSWVersionLabel.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.testDriveStartPanelSWVersionLabel.text")); // NOI18N

        testDriveStartPanelMapVersionLabel.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.testDriveStartPanelMapVersionLabel.text")); // NOI18N

        testDriveStartPanelKilometersLabel.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.testDriveStartPanelKilometersLabel.text")); // NOI18N

        // In the layout below jLabel1 to jLabel4 sit on the same rows as the VIN, software
        // version, map version and kilometer labels, in that order, and serve as their captions.
        jLabel1.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.jLabel1.text")); // NOI18N

        jLabel2.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.jLabel2.text")); // NOI18N

        jLabel3.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.jLabel3.text")); // NOI18N

        jLabel4.setText(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.jLabel4.text")); // NOI18N

        javax.swing.GroupLayout testDriveStartPanelLayout = new javax.swing.GroupLayout(testDriveStartPanel);
        testDriveStartPanel.setLayout(testDriveStartPanelLayout);
        // In each row a stretchable gap pushes the caption and its value apart; the headline row
        // ends in glue so it stays left-aligned.
        testDriveStartPanelLayout.setHorizontalGroup(
            testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(testDriveStartPanelLayout.createSequentialGroup()
                .addGroup(testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(testDriveStartPanelLayout.createSequentialGroup()
                        .addComponent(testDriveStartPanelHeadline)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testDriveStartPanelLayout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(testDriveStartPanelKilometersLabel))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testDriveStartPanelLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(testDriveStartPanelSWVersionLabel))
                    .addGroup(testDriveStartPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(testDriveStartPanelVinLabel))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testDriveStartPanelLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(testDriveStartPanelMapVersionLabel)))
                .addGap(6, 7, Short.MAX_VALUE))
        );
        testDriveStartPanelLayout.setVerticalGroup(
            testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(testDriveStartPanelLayout.createSequentialGroup()
                .addComponent(testDriveStartPanelHeadline)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(testDriveStartPanelVinLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addGroup(testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(testDriveStartPanelSWVersionLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(testDriveStartPanelMapVersionLabel)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testDriveStartPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(testDriveStartPanelKilometersLabel)
                    .addComponent(jLabel4))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Preferred size of 405 by 440 pixels sets the panel's initial size; the outer layout lets
        // it grow beyond that.
        dataSelectionTabbedPane.setPreferredSize(new java.awt.Dimension(405, 440));
        // Every tab switch goes to dataSelectionTabbedPaneStateChanged, which fires
        // PROP_TAB_CHANGED.
        dataSelectionTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                dataSelectionTabbedPaneStateChanged(evt);
            }
        });

        eventTabPanel.setPreferredSize(new java.awt.Dimension(380, 400));

        // The combo box shares dataRangeComboModel with the action handler, which reads its
        // selected date on every action.
        dataRangeComboBox.setModel(dataRangeComboModel);
        dataRangeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dataRangeComboBoxActionPerformed(evt);
            }
        });

        dataRangeLabel.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.dataRangeLabel.text")); // NOI18N

        // Column creation from the model is switched off so the EventTableColumnModel installed by
        // the constructor is kept when the real model replaces this empty placeholder.
        eventSelectionTable.setAutoCreateColumnsFromModel(false);
        eventSelectionTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        eventSelectionTable.setFillsViewportHeight(true);
        eventSelectionTable.setIntercellSpacing(new java.awt.Dimension(0, 1));
        // Rows are 25 pixels high. Column resizing and reordering are switched off below, so
        // column indices such as 2 and 4 used by the click handlers always point at the same
        // columns.
        eventSelectionTable.setRowHeight(25);
        eventSelectionTable.setShowVerticalLines(false);
        eventSelectionTable.getTableHeader().setResizingAllowed(false);
        eventSelectionTable.getTableHeader().setReorderingAllowed(false);
        // Mouse movement only changes the cursor: a hand over voice note or screenshot icons, the
        // inherited cursor elsewhere.
        eventSelectionTable.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                eventSelectionTableMouseMoved(evt);
            }
        });
        // Clicks toggle row selection or open icon and channel popups, depending on the column
        // hit.
        eventSelectionTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                eventSelectionTableMouseClicked(evt);
            }
        });
        eventSelectionScrollPane.setViewportView(eventSelectionTable);

        clearSelectionButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.clearSelectionButton.text")); // NOI18N
        // Focus painting is turned off on the action buttons, so no focus rectangle is drawn on
        // them.
        clearSelectionButton.setFocusPainted(false);
        clearSelectionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearSelectionButtonActionPerformed(evt);
            }
        });

        selectMarkerButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectMarkerButton.text")); // NOI18N
        selectMarkerButton.setFocusPainted(false);
        selectMarkerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectMarkerButtonActionPerformed(evt);
            }
        });

        selectAllButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectAllButton.text")); // NOI18N
        selectAllButton.setFocusPainted(false);
        selectAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });

        selectTextEventsButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectTextEventsButton.text")); // NOI18N
        selectTextEventsButton.setFocusPainted(false);
        selectTextEventsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectTextEventsButtonActionPerformed(evt);
            }
        });

        // Search text for selectTextEventsButton; both are visible only when the installed model
        // includes info events.
        selectionMarkerTextField.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectionMarkerTextField.text")); // NOI18N

        refreshButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.refreshButton.text")); // NOI18N
        refreshButton.setFocusPainted(false);
        refreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshButtonActionPerformed(evt);
            }
        });

        // Toggles whether the event model lists TSL events; the checkbox is only made visible in
        // TSL mode.
        showTSLEventsCheckBox.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.showTSLEventsCheckBox.text")); // NOI18N
        showTSLEventsCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showTSLEventsCheckBoxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout eventTabPanelLayout = new javax.swing.GroupLayout(eventTabPanel);
        eventTabPanel.setLayout(eventTabPanelLayout);
        // Top row: range label, combo box and refresh button pushed right; below it the table,
        // which takes all spare space, then the selection buttons, the TSL checkbox and the
        // text-marker controls.
        eventTabPanelLayout.setHorizontalGroup(
            eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(eventTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(eventTabPanelLayout.createSequentialGroup()
                        .addGroup(eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(eventTabPanelLayout.createSequentialGroup()
                                .addComponent(selectTextEventsButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(selectionMarkerTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(showTSLEventsCheckBox)
                            .addGroup(eventTabPanelLayout.createSequentialGroup()
                                .addComponent(clearSelectionButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(selectMarkerButton, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(selectAllButton)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(eventSelectionScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, eventTabPanelLayout.createSequentialGroup()
                        .addComponent(dataRangeLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(dataRangeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(refreshButton)))
                .addContainerGap())
        );
        eventTabPanelLayout.setVerticalGroup(
            eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(eventTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dataRangeLabel)
                    .addComponent(dataRangeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eventSelectionScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(selectMarkerButton)
                    .addComponent(selectAllButton)
                    .addComponent(clearSelectionButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(showTSLEventsCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(eventTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(selectTextEventsButton)
                    .addComponent(selectionMarkerTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11))
        );

        // Tabs are added in the order event, time span, test drive, giving indices 0, 1 and 2;
        // getSelectionType, the show methods and the constructor's tab removal depend on
        // DataSelectionType indices matching this order.
        dataSelectionTabbedPane.addTab(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.eventTabPanel.TabConstraints.tabTitle"), eventTabPanel); // NOI18N

        // Same preferred size as the event tab, so switching tabs does not change the pane's
        // preferred size.
        timeSpanTabPanel.setPreferredSize(new java.awt.Dimension(380, 400));

        refresh2Button.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.refresh2Button.text")); // NOI18N
        refresh2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refresh2ButtonActionPerformed(evt);
            }
        });

        // White placeholder whose GroupLayout below is replaced in the constructor by a BoxLayout
        // holding the TimeSpanCtrlPanel.
        timespanPanel.setBackground(new java.awt.Color(255, 255, 255));
        timespanPanel.setPreferredSize(new java.awt.Dimension(0, 395));

        javax.swing.GroupLayout timespanPanelLayout = new javax.swing.GroupLayout(timespanPanel);
        timespanPanel.setLayout(timespanPanelLayout);
        timespanPanelLayout.setHorizontalGroup(
            timespanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        timespanPanelLayout.setVerticalGroup(
            timespanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 387, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout timeSpanTabPanelLayout = new javax.swing.GroupLayout(timeSpanTabPanel);
        timeSpanTabPanel.setLayout(timeSpanTabPanelLayout);
        // The placeholder fills the tab with 2-pixel margins and sits below the refresh button,
        // which is pushed to the right edge.
        timeSpanTabPanelLayout.setHorizontalGroup(
            timeSpanTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, timeSpanTabPanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(timespanPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
                .addGap(2, 2, 2))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, timeSpanTabPanelLayout.createSequentialGroup()
                .addContainerGap(341, Short.MAX_VALUE)
                .addComponent(refresh2Button)
                .addContainerGap())
        );
        timeSpanTabPanelLayout.setVerticalGroup(
            timeSpanTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(timeSpanTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(refresh2Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timespanPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE))
        );

        dataSelectionTabbedPane.addTab(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.timeSpanTabPanel.TabConstraints.tabTitle"), timeSpanTabPanel); // NOI18N

        testDriveTabPanel.setPreferredSize(new java.awt.Dimension(400, 400));

        // As with the event table, automatic column creation is off so the
        // TestDriveTableColumnModel set in the constructor is kept.
        testDriveSelectionTable.setAutoCreateColumnsFromModel(false);
        testDriveSelectionTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        testDriveSelectionTable.setFillsViewportHeight(true);
        // Test drive rows are twice as tall as event rows, 50 against 25 pixels.
        testDriveSelectionTable.setRowHeight(50);
        testDriveSelectionTable.setShowVerticalLines(false);
        // Fixed column order keeps column 3 the icon column for the click handlers and the
        // timestamp column for the header sort listener.
        testDriveSelectionTable.getTableHeader().setResizingAllowed(false);
        testDriveSelectionTable.getTableHeader().setReorderingAllowed(false);
        testDriveSelectionTable.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                testDriveSelectionTableMouseMoved(evt);
            }
        });
        testDriveSelectionTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                testDriveSelectionTableMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(testDriveSelectionTable);

        clearTestDriveSelectionButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.clearTestDriveSelectionButton.text")); // NOI18N
        clearTestDriveSelectionButton.setFocusPainted(false);
        clearTestDriveSelectionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearTestDriveSelectionButtonActionPerformed(evt);
            }
        });

        selectAllTestDrivesButton.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectAllTestDrivesButton.text")); // NOI18N
        selectAllTestDrivesButton.setFocusPainted(false);
        selectAllTestDrivesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllTestDrivesButtonActionPerformed(evt);
            }
        });

        refresh3Button.setText(org.openide.util.NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.refresh3Button.text")); // NOI18N
        refresh3Button.setFocusPainted(false);
        refresh3Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refresh3ButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout testDriveTabPanelLayout = new javax.swing.GroupLayout(testDriveTabPanel);
        testDriveTabPanel.setLayout(testDriveTabPanelLayout);
        testDriveTabPanelLayout.setHorizontalGroup(
            testDriveTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(testDriveTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(testDriveTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
                    .addGroup(testDriveTabPanelLayout.createSequentialGroup()
                        .addComponent(clearTestDriveSelectionButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(selectAllTestDrivesButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, testDriveTabPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(refresh3Button)))
                .addContainerGap())
        );
        testDriveTabPanelLayout.setVerticalGroup(
            testDriveTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(testDriveTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(refresh3Button)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(testDriveTabPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(selectAllTestDrivesButton)
                    .addComponent(clearTestDriveSelectionButton))
                .addContainerGap())
        );

        // Third tab; the constructor removes it again when the panel is built without a test drive
        // tab.
        dataSelectionTabbedPane.addTab(NbBundle.getBundle(DataSelectionPanel.class).getString("DataSelectionPanel.testDriveTabPanel.TabConstraints.tabTitle"), testDriveTabPanel); // NOI18N

        // The tabbed pane fills the whole panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dataSelectionTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dataSelectionTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void dataRangeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dataRangeComboBoxActionPerformed
        // Reloads the event model for the date chosen in the combo box. Any exception, including a
        // ClassCastException from a model that is not an EventTableModel, goes to the application
        // ErrorHandler instead of leaving the Swing event handler.
        try {
            ((EventTableModel) eventSelectionTable.getModel()).updateList(dataRangeComboModel.getSelectedDate());

            // update table
            eventSelectionTable.revalidate();
            // revalidate plus repaint let the table pick up a changed row count after the reload.
            eventSelectionTable.repaint();
        } catch (Exception e) {
            ErrorHandler.getDefault().handle(e.getMessage(), e);
        }
    }//GEN-LAST:event_dataRangeComboBoxActionPerformed

    private void eventSelectionTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eventSelectionTableMouseClicked
        // super.isEnabled is the panel's own enabled flag, set by the overridden setEnabled.
        if (!super.isEnabled()) {
            return;
        }

        // The view column is used directly; with reordering disabled it equals the model column.
        int row = eventSelectionTable.rowAtPoint(evt.getPoint());
        int col = eventSelectionTable.columnAtPoint(evt.getPoint());
        EventTableModel eventModel = (EventTableModel) eventSelectionTable.getModel();
        EventListEntryBase event = eventModel.getEvent(row);

        // A click for which getEvent yields no entry does nothing further.
        if (event == null) {
            return;
        }

        // Included channels are worked out lazily on the first click on a selectable, non-headline
        // entry, with a wait cursor while the model does the work; the step is skipped once
        // isIncludedChannelsSet reports true.
        if (event.getType() != EventListEntryBase.EventType.HEADLINE && event.isSelectable() && !event.isIncludedChannelsSet()) {
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            ((EventTableModel) eventSelectionTable.getModel()).determineIncludedChannels(event);
            // A null cursor makes the panel show its parent's cursor again.
            this.setCursor(null);
        }

        // Column 2 acts only when the click lands on an icon rectangle; a click elsewhere in that
        // column falls through and toggles the row selection like the other columns.
        if (col == 2) { // Screenshots and Voice Notes
            if (event.hasVoiceNote() && handleVoiceNoteClick(event, eventSelectionTable, evt)) {
                return;
            }
            // The voice note is checked first, so where its icon and the screenshot icon overlap,
            // the voice note is played.
            if (event.hasScreenshots() && handleScreenshotClick(event, eventSelectionTable, evt, false)) {
                return;
            }
        } else if (col == 4) { // show channel info 
            // Column 4 opens a channel popup only for STARTUP entries with a non-empty channel
            // map, and in every case returns without changing the selection.
            if (event.getType() == EventListEntryBase.EventType.STARTUP && event.getChannelMap() != null && !event.getChannelMap().isEmpty()) {
                handleChannelInfoClick(event, evt);
            }
            return; // do only for event column
        }

        ((EventTableModel) eventSelectionTable.getModel()).eventClicked(row);
        // Listeners may hear this event twice per click: once from here and once through the model
        // listener added in the constructor, whenever eventClicked makes the model report a table
        // change.
        pcs.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_eventSelectionTableMouseClicked

    /**
     * Also called by refresh with a null argument, so the body must not use evt.
     */
    private void clearSelectionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearSelectionButtonActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).clearSelection();
        pcs.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_clearSelectionButtonActionPerformed

    /**
     * Delegates marker selection to the model, then announces the change to panel listeners.
     */
    private void selectMarkerButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectMarkerButtonActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).selectAllMarker();
        pcs.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_selectMarkerButtonActionPerformed

    /**
     * Selects every event through the model and announces the change.
     */
    private void selectAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllButtonActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).selectAllEvents();
        pcs.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_selectAllButtonActionPerformed

    private void selectTextEventsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectTextEventsButtonActionPerformed
        String text = selectionMarkerTextField.getText();
        // Empty search text is ignored. The handler fires no event itself; listeners learn of the
        // new selection only if the model reports a table change.
        if (text.isEmpty()) {
            return;
        }
        ((EventTableModel) eventSelectionTable.getModel()).selectTextMarker(text);
    }//GEN-LAST:event_selectTextEventsButtonActionPerformed

    private void dataSelectionTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_dataSelectionTabbedPaneStateChanged
        // When the time span tab becomes active its current entry is checked on a later pass of
        // the event queue, after the tab switch has been processed; the tab change event below is
        // fired at once for every tab.
        if (this.getSelectionType().equals(DataSelectionType.TIMESPAN_SELECTION)) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    checkTimeSpan();
                }
            });
        }
        pcs.firePropertyChange(PROP_TAB_CHANGED, null, null);
    }//GEN-LAST:event_dataSelectionTabbedPaneStateChanged

    /**
     * All three refresh buttons lead to the same refresh method.
     */
    private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refreshButtonActionPerformed
        refresh();
    }//GEN-LAST:event_refreshButtonActionPerformed

    private void eventSelectionTableMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eventSelectionTableMouseMoved
        // The tabbed pane's enabled flag, set by setEnabled, is the panel state here, so hover
        // feedback stops while the panel is disabled.
        if (!dataSelectionTabbedPane.isEnabled()) {
            return;
        }

        int row = eventSelectionTable.rowAtPoint(evt.getPoint());
        int col = eventSelectionTable.columnAtPoint(evt.getPoint());

        EventListEntryBase event = ((EventTableModel) eventSelectionTable.getModel()).getEvent(row);
        if (event == null) {
            return;
        }

        // Hovering over a voice note or screenshot icon in column 2 shows a hand cursor; any other
        // position resets the cursor to null.
        if (col == 2 && event.hasVoiceNote() && handleVoiceNoteMoved(event, eventSelectionTable, evt)) {
            return;
        }
        if (col == 2 && event.hasScreenshots() && handleScreenshotMoved(event, eventSelectionTable, evt)) {
            return;
        }

        setCursor(null);
    }//GEN-LAST:event_eventSelectionTableMouseMoved

    private void playLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_playLabelMouseClicked
        // Controls the panel's WavePlayer; the voice note dialog opened by playVoiceNote has its
        // own controls.
        voiceNotePlayer.play();
    }//GEN-LAST:event_playLabelMouseClicked

    private void pauseLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_pauseLabelMouseClicked
        voiceNotePlayer.pause();
    }//GEN-LAST:event_pauseLabelMouseClicked

    private void stopLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_stopLabelMouseClicked
        voiceNotePlayer.stop();
    }//GEN-LAST:event_stopLabelMouseClicked

    private void refresh2ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refresh2ButtonActionPerformed
        refresh();
    }//GEN-LAST:event_refresh2ButtonActionPerformed

    /**
     * The checkbox state goes straight to the model; revalidate and repaint let the table follow a
     * changed row count.
     */
    private void showTSLEventsCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showTSLEventsCheckBoxActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).displayTSLEvents(showTSLEventsCheckBox.isSelected());
        eventSelectionTable.revalidate();
        eventSelectionTable.repaint();
    }//GEN-LAST:event_showTSLEventsCheckBoxActionPerformed

    private void testDriveSelectionTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_testDriveSelectionTableMouseClicked
        // Mirrors the event table handler with column 3 as the icon column: voice note first, then
        // screenshots shown with the testDrive flag set, then an information popup for start or
        // defect entries.
        if (!super.isEnabled()) {
            return;
        }

        int row = testDriveSelectionTable.rowAtPoint(evt.getPoint());
        int col = testDriveSelectionTable.columnAtPoint(evt.getPoint());
        TestDriveTableModel eventModel = (TestDriveTableModel) testDriveSelectionTable.getModel();
        EventListEntryBase event = eventModel.getEvent(row);

        if (event == null) {
            return;
        }

        // Same lazy channel determination as in the event table, done by the test drive model.
        if (event.getType() != EventListEntryBase.EventType.HEADLINE && event.isSelectable() && !event.isIncludedChannelsSet()) {
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            ((TestDriveTableModel) testDriveSelectionTable.getModel()).determineIncludedChannels(event);
            this.setCursor(null);
        }

        // Column 3 never changes the selection, whether or not an icon or popup was hit.
        if (col == 3) { // Screenshots, Voice Notes and Text (Defect/Start)
            if (event.hasVoiceNote() && handleVoiceNoteClick(event, testDriveSelectionTable, evt)) {
                return;
            }
            if (event.hasScreenshots() && handleScreenshotClick(event, testDriveSelectionTable, evt, true)) {
                return;
            }
            // START_TESTDRIVE entries open the vehicle and start information popup, MARKER entries
            // the defect popup.
            if (event.getType().equals(EventListEntryBase.EventType.START_TESTDRIVE) || event.getType().equals(EventListEntryBase.EventType.MARKER)) {
                handleInformationOnDefectOrStartTestDriveClick(event, evt);
            }
            return; // do only for event column
        }

        ((TestDriveTableModel) testDriveSelectionTable.getModel()).eventClicked(row);
        // Selection toggling for every column except 3, followed by a test drive selection event.
        pcs.firePropertyChange(PROP_TESTDRIVE_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_testDriveSelectionTableMouseClicked

    private void testDriveSelectionTableMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_testDriveSelectionTableMouseMoved
        // Hover handling as for the event table, with column 3 as the icon column.
        if (!dataSelectionTabbedPane.isEnabled()) {
            return;
        }

        int row = testDriveSelectionTable.rowAtPoint(evt.getPoint());
        int col = testDriveSelectionTable.columnAtPoint(evt.getPoint());

        EventListEntryBase event = ((TestDriveTableModel) testDriveSelectionTable.getModel()).getEvent(row);
        if (event == null) {
            return;
        }

        if (col == 3 && event.hasVoiceNote() && handleVoiceNoteMoved(event, testDriveSelectionTable, evt)) {
            return;
        }
        if (col == 3 && event.hasScreenshots() && handleScreenshotMoved(event, testDriveSelectionTable, evt)) {
            return;
        }

        // Outside any icon the cursor goes back to the parent's cursor.
        setCursor(null);
    }//GEN-LAST:event_testDriveSelectionTableMouseMoved

    /**
     * Uses only DataSelectionTableModel methods, then announces a test drive selection change.
     */
    private void clearTestDriveSelectionButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearTestDriveSelectionButtonActionPerformed
        ((DataSelectionTableModel) testDriveSelectionTable.getModel()).clearSelection();
        pcs.firePropertyChange(PROP_TESTDRIVE_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_clearTestDriveSelectionButtonActionPerformed

    /**
     * Selects every test drive entry through the model and announces the change.
     */
    private void selectAllTestDrivesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllTestDrivesButtonActionPerformed
        ((DataSelectionTableModel) testDriveSelectionTable.getModel()).selectAllEvents();
        pcs.firePropertyChange(PROP_TESTDRIVE_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_selectAllTestDrivesButtonActionPerformed

    private void refresh3ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refresh3ButtonActionPerformed
        refresh();
    }//GEN-LAST:event_refresh3ButtonActionPerformed

    /**
     * Do stuff after the TopComponent has been opened.
     */
    void componentOpened() {
        // A zero-sized rectangle at the origin scrolls the event table to its top-left corner.
        eventSelectionTable.scrollRectToVisible(new Rectangle(new Point(0, 0)));
    }

    /**
     * Get the selection mode.
     *
     * @return the selection mode
     */
    public DataSelectionType getSelectionType() {
        // Maps the selected tab index back to a DataSelectionType; without the test drive tab only
        // indices 0 and 1 can come back.
        return DataSelectionType.fromIndex(dataSelectionTabbedPane.getSelectedIndex());
    }

    /**
     * Display the event tab
     */
    public void showEventSelection() {
        // Selecting a different tab triggers the change listener, so PROP_TAB_CHANGED follows.
        dataSelectionTabbedPane.setSelectedIndex(DataSelectionType.EVENT_SELECTION.index);
    }

    /**
     * Display the timespan tab
     */
    public void showTimeSelection() {
        dataSelectionTabbedPane.setSelectedIndex(DataSelectionType.TIMESPAN_SELECTION.index);
    }

    /**
     * Display the test drive tab
     */
    public void showTestDriveSelection() {
        // Only usable when the panel was built with hasTestDriveTab; otherwise the tab at this
        // index has been removed.
        dataSelectionTabbedPane.setSelectedIndex(DataSelectionType.TESTDRIVE_SELECTION.index);
    }

    /**
     * Set a model for the event tab
     *
     * @param newModel the model
     */
    final void setEventSelectionTableModel(EventTableModel newModel) {
        // Replaces the placeholder model; the custom column model stays because automatic column
        // creation is off.
        eventSelectionTable.setModel(newModel);
        eventTableHeaderRenderer = EventAndTestDriveTableHeaderRenderer.getForEventTable();
        eventSelectionTable.getTableHeader().setDefaultRenderer(eventTableHeaderRenderer);
        // Header width follows the total width of the columns; the height is fixed at 25 pixels,
        // matching the row height.
        eventSelectionTable.getTableHeader().setPreferredSize(new Dimension(eventSelectionTable.getColumnModel().getTotalColumnWidth(), 25));
        // Clicks on the header's timestamp column flip the model's sort order and the renderer's
        // sort icon.
        eventSelectionTable.getTableHeader().addMouseListener(
                new DataSelectionPanelChangeChronologicalOrderMouseListener(eventSelectionTable, eventTableHeaderRenderer));
        // The text-marker controls are shown only when the new model includes info events.
        infoEventIncluded = newModel.isInfoEventIncluded();
        selectTextEventsButton.setVisible(infoEventIncluded);
        selectionMarkerTextField.setVisible(infoEventIncluded);
        // Re-setting the viewport view and then calling updateUI lets the scroll pane and the
        // panel's look-and-feel pick up the new header and model.
        eventSelectionScrollPane.setViewportView(eventSelectionTable);
        updateUI();
    }

    /**
     * Set a model for the test drive tab
     *
     * @param newModel the model
     */
    final void setTestDriveSelectionTableModel(TestDriveTableModel newModel) {
        // Same steps as for the event table, with the test drive header renderer and the test
        // drive scroll pane.
        testDriveSelectionTable.setModel(newModel);
        testDriveTableHeaderRenderer = EventAndTestDriveTableHeaderRenderer.getForTestDriveTable();
        testDriveSelectionTable.getTableHeader().setDefaultRenderer(testDriveTableHeaderRenderer);
        testDriveSelectionTable.getTableHeader().setPreferredSize(new Dimension(testDriveSelectionTable.getColumnModel().getTotalColumnWidth(), 25));
        testDriveSelectionTable.getTableHeader().addMouseListener(
                new DataSelectionPanelChangeChronologicalOrderMouseListener(testDriveSelectionTable, testDriveTableHeaderRenderer));
        jScrollPane2.setViewportView(testDriveSelectionTable);
        updateUI();
    }

    /**
     * Get the id of the model.
     *
     * @return the id
     */
    int getEventModelId() {
        // Requires a DataSelectionTableModel to be installed; any other model makes the cast throw
        // ClassCastException.
        return ((DataSelectionTableModel) eventSelectionTable.getModel()).getId();
    }

    /**
     * Get the id of the test drive model.
     *
     * @return the id
     */
    int getTestDriveModelId() {
        // Same cast rule for the test drive table.
        return ((DataSelectionTableModel) testDriveSelectionTable.getModel()).getId();
    }

    @Override
    public void setEnabled(boolean b) {
        // The panel's own flag is set first; the table click handlers read it through
        // super.isEnabled().
        super.setEnabled(b);
        // The table background takes the colour TMColors gives for the enabled or disabled state.
        eventSelectionTable.setBackground(TMColors.WHITE.getColor(b));
        // Default cursor when enabled, wait cursor when disabled.
        mouseCursorHandler(b);

        // The tabbed pane's flag is also what the mouse-moved handlers check before giving hover
        // feedback.
        dataSelectionTabbedPane.setEnabled(b);

        dataRangeComboBox.setEnabled(b);
        dataRangeLabel.setEnabled(b);

        eventSelectionTable.setEnabled(b);
        // Header renderer and column model switch to their enabled or disabled colours.
        eventTableHeaderRenderer.setEnabledColors(b);
        eventTableColumnModel.setEnabledColors(b);

        clearSelectionButton.setEnabled(b);
        selectMarkerButton.setEnabled(b);
        // The text-marker controls follow the flag even while they are hidden.
        selectTextEventsButton.setEnabled(b);
        selectAllButton.setEnabled(b);
        selectionMarkerTextField.setEnabled(b);

        // The time span editor and the event tab's refresh button and TSL checkbox follow the flag
        // as well.
        timeSpanCtrlPanel.setEnabled(b);
        refreshButton.setEnabled(b);
        showTSLEventsCheckBox.setEnabled(b);

        // The test drive parts exist only with the tab, so they are updated only then.
        if (hasTestDriveTab) {
            testDriveSelectionTable.setBackground(TMColors.WHITE.getColor(b));
            testDriveSelectionTable.setEnabled(b);
            testDriveTableHeaderRenderer.setEnabledColors(b);
            testDriveTableColumnModel.setEnabledColors(b);
        }
    }

    // Show the default cursor when active, the wait cursor otherwise
    private void mouseCursorHandler(boolean isActive) {
        // After setEnabled(false) the wait cursor stays on the panel until setEnabled(true) sets
        // the default cursor again.
        if (isActive) {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else {
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Get the selected time spans.
     *
     * @return the selected time spans
     */
    public List<TimeSpan> getSelectedTimeSpans() {
        // Returns whatever list the time span editor builds.
        return timeSpanCtrlPanel.getSelectedTimeSpans();
    }

    /**
     * Set the selected time range.
     *
     * @param startTime start time
     * @param endTime end time
     */
    void setSelectedTimeRange(long startTime, long endTime) {
        // Passes both times unchanged to the time span editor.
        timeSpanCtrlPanel.setSelectedTimeRange(startTime, endTime);
    }

    /**
     * Enable or disable the download mode.
     *
     * @param isDownloadMode enable / disable
     */
    void setDownloadMode(boolean isDownloadMode) {
        ((DataSelectionTableModel) eventSelectionTable.getModel()).disableMarkerSelection(!isDownloadMode);

        // Marker selection is allowed only in download mode: passing false turns
        // disableMarkerSelection on for the event model and, when the tab exists, for the test
        // drive model.
        if (hasTestDriveTab) {
            ((DataSelectionTableModel) testDriveSelectionTable.getModel()).disableMarkerSelection(!isDownloadMode);
        }
        // updateUI lets the tables redraw rows whose selectability changed.
        updateUI();
    }

    /**
     * Get the model of the event tab.
     *
     * @return the model
     */
    EventTableModel getEventTableModel() {
        // Cast to the concrete event model; the constructor installs the admin's EventTableModel
        // here.
        return (EventTableModel) eventSelectionTable.getModel();
    }

    /**
     * Get the model of the test drive tab.
     *
     * @return the model
     */
    TestDriveTableModel getTestDriveTableModel() {
        // Requires the test drive tab; without it the table still holds its empty
        // DefaultTableModel placeholder and the cast fails.
        return (TestDriveTableModel) testDriveSelectionTable.getModel();
    }

    /**
     * Check timestamp.
     *
     * @return false if something is wrong.
     */
    boolean checkTimeSpan() {
        // Returns the editor's verdict on its current entry; the tab change handler also runs this
        // when the time span tab becomes active.
        return timeSpanCtrlPanel.checkCurrentTimeSpanEntry();
    }

    /**
     * Enable or disable the marker selection
     *
     * @param b enable / disable
     */
    void disableMarkerSelection(boolean b) {
        ((DataSelectionTableModel) eventSelectionTable.getModel()).disableMarkerSelection(b);
        // true disables and false enables marker selection on the event model; updateUI then
        // redraws.
        updateUI();
    }

    /**
     * Enable or disable the defect selection
     *
     * @param b enable / disable
     */
    void disableDefectSelection(boolean b) {
        ((DataSelectionTableModel) testDriveSelectionTable.getModel()).disableMarkerSelection(b);
        // In the test drive table defects are the MARKER entries, for which the click handler
        // opens the defect popup, so their selectability is switched through the same
        // disableMarkerSelection call.
        updateUI();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // The field initializer runs only after the superclass constructor, so a call made during
        // JPanel construction would see pcs as null; the check skips registration in that case.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Listeners registered here receive only the events this panel fires through pcs.
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the time span editor's timeSpanChanged events are passed on; every other property
        // name is ignored.
        if (evt.getPropertyName().equals("timeSpanChanged")) {
            // Old and new values are kept, so PropertyChangeSupport drops the event when both are
            // equal and non-null.
            pcs.firePropertyChange(PROP_TIMESPAN_SELECTION_CHANGED, evt.getOldValue(), evt.getNewValue());
        }
    }

    /**
     * Helper method to refresh the model.
     */
    private void refresh() {
        // The logging parameter from the admin's client is attached to the log record.
        log.log(Level.INFO, "*** GUI *** Refresh button pressed", admin.getBpngClient().getLoggingParameter());
        // Disabling first greys out the tables and controls and shows the wait cursor while the
        // refresh runs.
        setEnabled(false);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Clears the event selection through the button handler, which also fires
        // PROP_EVENT_SELECTION_CHANGED, before listeners are told to refresh; the test drive
        // selection is left as it was.
        clearSelectionButtonActionPerformed(null);
        // The panel stays disabled: nothing in this class calls setEnabled(true) afterwards, so
        // whoever handles PROP_REFRESH has to re-enable it.
        pcs.firePropertyChange(PROP_REFRESH, null, null);
    }

    /**
     * Update the timespan panel.
     */
    void updateTimeSpanCtrl() {
        // Timestamps from the model are in microseconds. The maximum is rounded up to the last
        // microsecond of its second: 5_123_456 gives (6_123_456 / 1_000_000) * 1_000_000 - 1 =
        // 5_999_999, and an exact 5_000_000 also becomes 5_999_999. The minimum is used unchanged.
        EventTableModel model = (EventTableModel) eventSelectionTable.getModel();
        // max rdb timestamp in timeRangeCtrl should be in millis and rounded to seconds+999ms and should not be after the intended round up second
        long maxTS = (model.getMaxRdbTimeStamp() + 1000000L) / 1000000L * 1000000L - 1L;
        long minTS = model.getMinRdbTimeStamp();
        // Date needs milliseconds, so both values are divided by 1000 (5_999_999 becomes 5999 ms);
        // the text forms are formatted in the zone stored with each timestamp.
        timeSpanCtrlPanel.updateStartAndEndTime(new Date(minTS / 1000L), getFormattedTime(minTS, model.getMinRdbTimeStampTZ()),
                new Date(maxTS / 1000L), getFormattedTime(maxTS, model.getMaxRdbTimeStampTZ()));
    }

    /**
     * Helper method to format timestamps with timezone.
     */
    private String getFormattedTime(long timeStamp, String timeZoneFromRdb) {
        // A zone string that convertFromPosixTZ cannot turn into a TimeZone (null result) falls
        // back to the JVM default zone.
        TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(timeZoneFromRdb);
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        // Only the time of day is shown. Example: 3_723_000_000 microseconds in UTC is 3_723_000
        // ms and formats as 01:02:03.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm:ss");
        timeStampFormat.setTimeZone(timeZone);

        return timeStampFormat.format(new Date(timeStamp / 1000L));
    }

    /**
     * Check TimeZone.
     *
     * @return false if something is wrong
     */
    boolean checkTimeZone() {
        // Delegates the time zone check to the time span editor.
        return timeSpanCtrlPanel.checkTimeZone();
    }

    /**
     * Check the selected time spans.
     *
     * @return false if something is wrong
     */
    boolean checkSelectedTimeSpans() {
        // Delegates to the editor; false means the selected spans did not pass its check.
        return timeSpanCtrlPanel.checkSelectedTimeSpans();
    }

    /**
     * Helper class for the channel info table.
     */
    private static class ChannelTableModel extends AbstractTableModel {

        /**
         * The type column
         */
        List<String> typeColumnValues;
        /**
         * The channel value column
         */
        List<String> channelColumnValues;

        /**
         * Constructor
         *
         * @param m the map with channel information
         */
        public ChannelTableModel(Map<String, Set<String>> m) {
            // The lists are created before the null check, so a null map yields a valid model with
            // zero rows.
            typeColumnValues = new ArrayList<>();
            channelColumnValues = new ArrayList<>();

            if (m == null) {
                return;
            }

            // Each key is a type and its value a set of channel names; one joined channel string
            // is built per type.
            Iterator<String> iter1 = m.keySet().iterator();
            List<String> tmpTypeList1 = new ArrayList<>();
            List<String> tmpTypeList2 = new ArrayList<>();
            List<String> tmpChannelList = new ArrayList<>();
            while (iter1.hasNext()) {
                String type = iter1.next();
                Set<String> val = m.get(type);
                // The set is copied into a list so it can be sorted without changing the map's
                // set.
                List<String> sortedList = new LinkedList<>(val);
                Collections.sort(sortedList, (String o1, String o2) -> {
                    // Names of the form # plus digits compare by their number, so #2 sorts before
                    // #10; any other pair compares as plain strings. Example: {A, #10, #2} sorts
                    // to #2, #10, A, since # is below A. A number too large for int would make
                    // parseInt throw.
                    if (o1.matches("#\\d+") && o2.matches("#\\d+")) {
                        Integer int1 = Integer.parseInt(o1.substring(1));
                        Integer int2 = Integer.parseInt(o2.substring(1));
                        return int1.compareTo(int2);
                    } else {
                        return o1.compareTo(o2);
                    }
                });

                Iterator<String> iter2 = sortedList.iterator();
                // Joins the sorted names with a comma and space, for example "#2, #10, A".
                String channels = "";
                while (iter2.hasNext()) {
                    channels += iter2.next();
                    if (iter2.hasNext()) {
                        channels += ", ";
                    }
                }
                // Each type goes into two lists: one is sorted for display, the other keeps
                // insertion order in step with tmpChannelList so indexOf can find each type's
                // channel string afterwards.
                tmpTypeList1.add(type);
                tmpTypeList2.add(type);
                // The html wrapper makes the label render through an html View, which
                // WordWrapTableCellRenderer uses to wrap the text and measure the row height.
                tmpChannelList.add("<html>" + channels + "</html>");
            }

            Collections.sort(tmpTypeList1);
            for (String type : tmpTypeList1) {
                String displayType = type;
                // A trailing _STANDALONE is cut for display, so FOO_STANDALONE shows as FOO; the
                // unshortened name is still used for the lookup below.
                if (type.endsWith("_STANDALONE")) {
                    displayType = type.substring(0, type.indexOf("_STANDALONE"));
                }

                typeColumnValues.add(displayType);
                // Map keys are unique, so indexOf finds exactly this type's position; the lookup
                // is linear, so the work grows quadratically with the number of types.
                int i = tmpTypeList2.indexOf(type);
                channelColumnValues.add(tmpChannelList.get(i));
            }
        }

        @Override
        public int getRowCount() {
            return typeColumnValues.size();
        }

        @Override
        public int getColumnCount() {
            // Two fixed columns: type and channels.
            return 2;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Column 0 is the display type; every other index returns the html channel string.
            if (columnIndex == 0) {
                return typeColumnValues.get(rowIndex);
            } else { //columnIndex == 1
                return channelColumnValues.get(rowIndex);
            }
        }

        @Override
        public String getColumnName(int column) {
            if (column == 0) {
                // Both headers come from the resource bundle.
                return NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.column.type.name");
            } else {
                return NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.column.interfaces.name");
            }
        }
    }

    /**
     * Start the player to play the given voice note
     *
     * @param voiceNote the voice note
     * @param evt the event
     */
    private void playVoiceNote(EventListEntryBase.MarkerData voiceNote, MouseEvent evt) {
        try {
            // The admin turns the voice note marker into a file path; the dialog plays that file
            // and opens at the mouse position.
            String path = admin.getVoiceNote(voiceNote);
            VoiceNotePlayerDialog dialog = new VoiceNotePlayerDialog(null, true, new File(path), voiceNote.markerIndex);

            Point locationOnScreen = evt.getLocationOnScreen();
            dialog.setLocation(locationOnScreen);
            dialog.setVisible(true);

        } catch (Exception ex) {
            // Any failure, in fetching or opening the dialog, ends in an error box with the
            // exception message and a localized title.
            JOptionPane.showMessageDialog(this,
                    ex.getMessage(),
                    NbBundle.getMessage(DataSelectionPanel.class, "Error.text"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Open a new window to display the given screenshots
     *
     * @param screenshots the screenshots
     * @param index the marker index
     * @param evt the event
     * @param testDrive true if it is a test drive
     */
    private void displayScreenshots(List<MarkerScreenshot> screenshots, long index, MouseEvent evt, boolean testDrive) {
        try {
            // The admin works on the passed list; if it throws, an error box is shown and nothing
            // else happens.
            admin.getScreenshots(screenshots);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this,
                    ex.getMessage(),
                    NbBundle.getMessage(DataSelectionPanel.class, "Error.text"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An empty list after the fetch shows no dialog.
        if (screenshots.isEmpty()) {
            return;
        }

        ImagePreviewDialog dialog = new ImagePreviewDialog(null, true, screenshots, index, testDrive);
        Point locationOnScreen = evt.getLocationOnScreen();
        // After the first preview, later ones reuse the location read from the previous dialog
        // right after its setVisible call returned; tempLocation lives as long as this panel.
        if (tempLocation != null) {
            dialog.setLocation(tempLocation);
        } else {
            dialog.setLocation(locationOnScreen);
        }
        dialog.setVisible(true);
        tempLocation = dialog.getLocation();
    }

    /**
     * Check if the time span is correct.
     *
     * @return true if ok
     */
    public boolean isValidTS() {
        return timeSpanCtrlPanel.isValidTS();
    }

    // helper to show TM-Dialog
    private void showTmDialog(TMSimpleStyleDialogContentPanel content, Point locationOnScreen, Dimension size) {
        // The size is given by the caller; every caller here uses a width of 330.
        TMSimpleStyleDialog dialog = new TMSimpleStyleDialog(null, false, size, content);
        // The passed point is moved 310 pixels left and 10 up, so a 330-pixel-wide popup has the
        // pointer near its right edge. Example: a click at screen (800, 400) places the dialog at
        // (490, 390). The caller's Point object is changed in place.
        locationOnScreen.x -= 310;
        locationOnScreen.y -= 10;
        dialog.setLocation(locationOnScreen);
        // The dialog is set to close itself once it loses focus.
        dialog.setDisposeOnFocusLost();
        dialog.setVisible(true);
        dialog.requestFocus();

    }

    /**
     * Handle a voice note click.
     *
     * @param event the event
     * @param source the sending table
     * @param evt the event
     * @return true if the autio-file was played
     */
    private boolean handleVoiceNoteClick(EventListEntryBase event, JTable source, MouseEvent evt) {
        // The clicked cell's rectangle and the icon rectangle stored on the voice note, relative
        // to the cell, are combined by checkPosition; only a click inside that icon plays the
        // note.
        if (checkPosition(source.getCellRect(source.rowAtPoint(evt.getPoint()), source.columnAtPoint(evt.getPoint()), true),
                event.getVoiceNote().iconRect, evt.getPoint())) {
            playVoiceNote(event.getVoiceNote(), evt);
            return true;
        }
        return false;
    }

    /**
     * Handle a voice note mouse-move.
     *
     * @param event the event
     * @param source the sending table
     * @param evt the event
     * @return true if the mouse-cursor was set
     */
    private boolean handleVoiceNoteMoved(EventListEntryBase event, JTable source, MouseEvent evt) {
        // Same hit test as the click, but it only sets a hand cursor.
        if (checkPosition(source.getCellRect(source.rowAtPoint(evt.getPoint()), source.columnAtPoint(evt.getPoint()), true),
                event.getVoiceNote().iconRect, evt.getPoint())) {
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
            return true;
        }
        return false;
    }

    /**
     * Handle a screenshot click.
     *
     * @param event the event
     * @param source the sending table
     * @param evt the event
     * @param testDrive true if it is a test drive
     * @return true if the screenshot was displayed
     */
    private boolean handleScreenshotClick(EventListEntryBase event, JTable source, MouseEvent evt, boolean testDrive) {
        // Hit test against the entry's screenshot icon rectangle, relative to the clicked cell.
        if (checkPosition(source.getCellRect(source.rowAtPoint(evt.getPoint()), source.columnAtPoint(evt.getPoint()), true),
                event.getScreenshotRect(), evt.getPoint())) {

            // create a copy of screenshot list
            List<MarkerScreenshot> screenshots = new ArrayList<>(event.getScreenshots());
            // sort list by camera index

            Collections.sort(screenshots, new Comparator<MarkerScreenshot>() {
                @Override
                public int compare(MarkerScreenshot o1, MarkerScreenshot o2) {
                    // Ascending camera index; sorting works on a copy, so the entry's own
                    // screenshot list keeps its order.
                    return Integer.compare(o1.getCamIndex(), o2.getCamIndex());
                }
            });

            // The entry's index and the testDrive flag are handed on to the preview dialog.
            displayScreenshots(screenshots, event.getIndex(), evt, testDrive);
            return true;
        }
        return false;
    }

    /**
     * Handle a screeenshot mouse-move.
     *
     * @param event
     * @param source
     * @param evt
     * @return true if the mouse-cursor was set
     */
    private boolean handleScreenshotMoved(EventListEntryBase event, JTable source, MouseEvent evt) {
        // Hover counterpart of handleScreenshotClick: a hand cursor when over the screenshot icon.
        if (checkPosition(source.getCellRect(source.rowAtPoint(evt.getPoint()), source.columnAtPoint(evt.getPoint()), true),
                event.getScreenshotRect(), evt.getPoint())) {
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
            return true;
        }
        return false;
    }

    // helper method for positioning of icon images
    private boolean checkPosition(Rectangle callRect, Rectangle iconRect, Point click) {
        // Moves the cell rectangle by the icon offset and gives it the icon's size, changing the
        // passed rectangle in place. Example: cell (200, 50, 100, 25) with icon (4, 5, 16, 16)
        // becomes (204, 55, 16, 16), so a click at (210, 60) hits and one at (230, 60) does not.
        callRect.x += iconRect.x;
        callRect.y += iconRect.y;
        callRect.width = iconRect.width;
        callRect.height = iconRect.height;
        return callRect.contains(click);
    }

    // helper method for components in TMSimpleStyleDialog
    private Component leftJustify(JPanel panel) {
        // Horizontal glue after the panel takes the spare width, keeping the panel at the left
        // edge of a vertical BoxLayout.
        Box b = Box.createHorizontalBox();
        b.add(panel);
        b.add(Box.createHorizontalGlue());
        return b;
    }

    private void handleInformationOnDefectOrStartTestDriveClick(EventListEntryBase event, MouseEvent evt) {
        // Each start popup gets a new vertical content panel, while the labels it shows are shared
        // fields filled anew for every click.
        if (event.getType().equals(EventListEntryBase.EventType.START_TESTDRIVE)) {
            // TMSimpleStyleDialog for available information about test driver and test-vehicle (start event)
            TMSimpleStyleDialogContentPanel content = new TMSimpleStyleDialogContentPanel();
            // The hover adapter ties the channel table to this popup's content panel, since the
            // table may be shown inside it below.
            channelTable.addMouseListener(new MouseEnteredTMSimpleStyleDialogContentAdapter(content));

            content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
            // Entries of these two types in the test drive table must be TestDriveEntry objects,
            // or the cast throws ClassCastException.
            TestDriveEntry entry = (TestDriveEntry) event;

            // set content
            testDriveStartPanelHeadline.setText(NbBundle.getMessage(DataSelectionPanel.class,
                    "DataSelectionPanel.testDriveStartPanel.headline.text", entry.getIndex(), entry.getTestName()));
            testDriveStartPanelVinLabel.setText(entry.getVIN());
            testDriveStartPanelSWVersionLabel.setText(entry.getSWVersion());
            testDriveStartPanelMapVersionLabel.setText(entry.getMapVersion());
            testDriveStartPanelKilometersLabel.setText(entry.getKilometers());

            // Adding the shared start panel to this new container takes it out of any earlier
            // popup's container, since a Swing component can have only one parent.
            content.add(leftJustify(testDriveStartPanel));

            // The channel section is added only when the entry carries a non-empty channel map.
            if (event.getChannelMap() != null && !event.getChannelMap().isEmpty()) {
                prepareChannelInfoTable(event, NbBundle.getMessage(DataSelectionPanel.class,
                        "DataSelectionPanel.recordedChannelsInTestDrive.text", event.getIndex()));
                content.add(leftJustify(channelInfoPanel));
            }
            // Popup size 330 by 220 pixels, placed relative to the click by showTmDialog.
            showTmDialog(content, evt.getLocationOnScreen(), new Dimension(330, 220));
        } else if (event.getType().equals(EventListEntryBase.EventType.MARKER)) {
            TestDriveEntry entry = (TestDriveEntry) event;
            // The defect popup reuses the single defectPanel, filled from the clicked entry's
            // index, text and reproducibility.
            defectPanelHeadline.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.defectPanel.headline.text", entry.getIndex()));
            defectPanelDescriptionLabel.setText(entry.getDefectText());
            defectPanelReproducibiltyLabel.setText(entry.getReproducibilty().toDisplayString());
            showTmDialog((TMSimpleStyleDialogContentPanel) defectPanel, evt.getLocationOnScreen(), new Dimension(330, 220));

        }
    }

    private void prepareChannelInfoTable(EventListEntryBase event, String headLine) {
        Map<String, Set<String>> map = event.getChannelMap();
        // A new model is installed on each call. channelTable still creates columns from its
        // model, so setModel rebuilds the columns and the width and renderer settings below must
        // be applied again every time.
        channelTable.setModel(new ChannelTableModel(map));
        channelTable.getTableHeader().setReorderingAllowed(false);
        channelTable.getTableHeader().setResizingAllowed(false);
        // The type column is fixed at 80 pixels.
        channelTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        channelTable.getColumnModel().getColumn(0).setMaxWidth(80);
        channelTable.getColumnModel().getColumn(0).setResizable(false);

        channelTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        channelTable.getColumnModel().getColumn(1).setResizable(true);
        // The channel column wraps its html text; the renderer subtracts the event table scroll
        // pane's scroll bar width when measuring.
        channelTable.getColumnModel().getColumn(1).setCellRenderer(new WordWrapTableCellRenderer(eventSelectionScrollPane));

        // The headline tells whether the channels belong to a recorded section or to a test drive.
        sectionLabel.setText(headLine);
        channelTable.addMouseListener(
                new MouseEnteredTMSimpleStyleDialogContentAdapter((TMSimpleStyleDialogContentPanel) channelInfoPanel));
    }

    private void handleChannelInfoClick(EventListEntryBase event, MouseEvent evt) {
        // Fills the shared channel panel for this entry and shows it in a popup at the click
        // position.
        prepareChannelInfoTable(event,
                NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.recordedChannelsInSection.text", event.getIndex()));
        showTmDialog((TMSimpleStyleDialogContentPanel) channelInfoPanel, evt.getLocationOnScreen(), new Dimension(330, 220));
    }

    private void handleTSLAsyncInfoClick(EventListEntryBase event, MouseEvent evt) {
        // Fills the TSL info label from the entry's TSL description and shows it in a shorter
        // popup, 330 by 85 pixels.
        tslInfoLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.tslMasterSlaveNoSyncEvent.description",
                event.getTSLDescription().toString()));
        showTmDialog((TMSimpleStyleDialogContentPanel) tslInfoPanel, evt.getLocationOnScreen(), new Dimension(330, 85));
    }

    // Renderer that wraps html cell text and adjusts the row height to it
    private static class WordWrapTableCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer {

        /**
         * One hidden label, shared by every instance, used only to measure wrapped html height; it
         * is never displayed.
         */
        private static final JLabel resizer = new JLabel();
        private final JScrollPane scrollPane;

        public WordWrapTableCellRenderer(JScrollPane pane) {
            // Text is aligned to the top of the cell, so the first line stays at the top when a
            // row grows taller.
            this.setVerticalAlignment(JLabel.TOP);
            scrollPane = pane;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass call prepares this renderer label with the value and selection
            // colours; the measuring below uses the separate resizer label.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            resizer.setText((String) value);
            int colWidth = table.getColumnModel().getColumn(column).getWidth();
            // Swing keeps the html View of a label under the client property "html"; without html
            // text it is null and the row height stays unchanged.
            View view = (View) resizer.getClientProperty("html");
            if (view == null) {
                return this;
            }
            // When the scroll pane is visible its vertical scroll bar width is taken off the
            // available column width.
            if (scrollPane.isVisible()) {
                colWidth -= scrollPane.getVerticalScrollBar().getSize().width;
            }
            // Laying out the View at the column width with zero height makes it wrap, so its
            // preferred vertical span is the wrapped text height.
            view.setSize(colWidth, 0f);
            float h = view.getPreferredSpan(View.Y_AXIS);
            // Two extra pixels are added after rounding up. Example: a span of 31.2 gives ceil 32
            // plus 2, so 34 pixels.
            int newHeight = (int) Math.ceil(h) + 2;
            // Sets the height of this row only, so rows with longer channel lists grow while the
            // others keep their height.
            table.setRowHeight(row, newHeight);
            return this;
        }
    }

    /**
     * Mouse listener to change the order of the table entries.
     */
    class DataSelectionPanelChangeChronologicalOrderMouseListener extends MouseAdapter {

        /**
         * The table whose header this listener is attached to; its model receives the sort switch.
         */
        private final JTable table;
        /**
         * May be null; then only the model's sorting is switched and no icon is changed.
         */
        private final DataSelectionTableHeaderRenderer renderer;

        /**
         * Constructor
         *
         * @param table the table where the mouse event happend
         * @param renderer the header renderer
         */
        public DataSelectionPanelChangeChronologicalOrderMouseListener(JTable table, DataSelectionTableHeaderRenderer renderer) {
            this.table = table;
            this.renderer = renderer;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Column 3 is the timestamp column in both tables, and fixed column order keeps it
            // there.
            int col = table.columnAtPoint(e.getPoint());
            if (col == 3) { // if click in timestamp column
                // Wait cursor while the model re-sorts its entries.
                DataSelectionPanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                TableModel model = table.getModel();
                // Models of other types are left unsorted, but the renderer icon still flips
                // below.
                if (model instanceof DataSelectionTableModel) {
                    ((DataSelectionTableModel) model).switchEventSorting();
                }
                if (renderer != null) {
                    renderer.switchSortingIcon();
                    // The header is refreshed on a later pass of the event queue, after this click
                    // has been handled, so the changed sort icon is painted.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            table.getTableHeader().updateUI();
                        }
                    });
                }
                // Default cursor again once the sort switch is done.
                DataSelectionPanel.this.setCursor(Cursor.getDefaultCursor());
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables

    private javax.swing.JPanel channelInfoPanel;
    /**
     * Shared by the channel popups and the test drive start popup; prepareChannelInfoTable swaps
     * its model each time.
     */
    private javax.swing.JTable channelTable;
    private javax.swing.JButton clearSelectionButton;
    private javax.swing.JButton clearTestDriveSelectionButton;
    private javax.swing.JComboBox dataRangeComboBox;
    private javax.swing.JLabel dataRangeLabel;
    /**
     * Its enabled flag, set in setEnabled, also gates hover feedback in both tables.
     */
    private javax.swing.JTabbedPane dataSelectionTabbedPane;
    private javax.swing.JPanel defectPanel;
    private javax.swing.JLabel defectPanelDescriptionLabel;
    private javax.swing.JLabel defectPanelHeadline;
    private javax.swing.JLabel defectPanelReproducibiltyLabel;
    private javax.swing.JLabel durationLabel;
    private javax.swing.JScrollPane eventSelectionScrollPane;
    /**
     * Holds the admin's event model after construction; most methods here cast getModel() to
     * EventTableModel or DataSelectionTableModel.
     */
    private javax.swing.JTable eventSelectionTable;
    private javax.swing.JPanel eventTabPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel pauseLabel;
    private javax.swing.JLabel playLabel;
    private javax.swing.JLabel playTimeLabel;
    private javax.swing.JButton refresh2Button;
    private javax.swing.JButton refresh3Button;
    private javax.swing.JButton refreshButton;
    private javax.swing.JLabel sectionLabel;
    private javax.swing.JButton selectAllButton;
    private javax.swing.JButton selectAllTestDrivesButton;
    private javax.swing.JButton selectMarkerButton;
    private javax.swing.JButton selectTextEventsButton;
    private javax.swing.JTextField selectionMarkerTextField;
    private javax.swing.JCheckBox showTSLEventsCheckBox;
    private javax.swing.JLabel stopLabel;
    /**
     * Keeps its empty DefaultTableModel placeholder when the panel is built without a test drive
     * tab.
     */
    private javax.swing.JTable testDriveSelectionTable;
    private javax.swing.JPanel testDriveStartPanel;
    private javax.swing.JLabel testDriveStartPanelHeadline;
    private javax.swing.JLabel testDriveStartPanelKilometersLabel;
    private javax.swing.JLabel testDriveStartPanelMapVersionLabel;
    private javax.swing.JLabel testDriveStartPanelSWVersionLabel;
    private javax.swing.JLabel testDriveStartPanelVinLabel;
    private javax.swing.JPanel testDriveTabPanel;
    private javax.swing.JPanel timeSpanTabPanel;
    /**
     * Placeholder that receives the TimeSpanCtrlPanel in the constructor.
     */
    private javax.swing.JPanel timespanPanel;
    private javax.swing.JLabel tslInfoLabel;
    private javax.swing.JPanel tslInfoPanel;
    private javax.swing.JLabel vnFileNameLabel;
    private javax.swing.JPanel voiceNotePlayerPanel;
    // End of variables declaration//GEN-END:variables
}

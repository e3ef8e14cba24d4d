/*
 * Builds a two-tab Swing panel for choosing what to transfer. The first tab shows an event table
 * backed by an EventTableModel taken from the TransferAdmin, and the second hosts a
 * TimeSpanCtrlPanel for choosing a time window. Clicks and button presses on the event tab go to
 * the table model, and each change is then announced as PROP_EVENT_SELECTION_CHANGED through a
 * private PropertyChangeSupport, which listeners join via addPropertyChangeListenerCustom.
 * Time-span changes from the child panel are relayed as PROP_TIMESPAN_SELECTION_CHANGED, tab
 * switches as PROP_TAB_CHANGED and refresh requests as PROP_REFRESH. The constructor must finish
 * before setEnabled runs, because setEnabled uses the header renderer and time-span panel that the
 * constructor creates.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.client.app.ui.tmsimplestyle.TMSimpleStyleDialog;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NGLogHandler;
import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.bpng.client.downloadconversion.EventTableModel;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.downloadconversion.WavePlayer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

/**
 * The data selection panel contains all necessary components to perform the data selection within the download and conversion step.
 * It displays the event list of the selected RDB. The user can control the data download / conversion by selecting or deselecting events.
 * The component contains all GUI elements that are required for event selection. In case the user wants to record in separate time spans,
 * the component contains the time span selection elements, too.
 */
public class DataSelectionPanel extends JPanel implements PropertyChangeListener {

    /**
     * Built in the constructor before initComponents, because initComponents hands this field to
     * the combo box; if it were created afterwards, the combo box would be given null.
     */
    DataRangeComboModel dataRangeComboModel = null;
    ArrayList<EventCellRenderer> cellRenderers = new ArrayList<EventCellRenderer>();
    /**
     * Replaced on every call to setEventSelectionTableModel. setEnabled dereferences it, so it is
     * non-null only once a model has been installed, which the constructor does as its last step.
     */
    EventTableHeaderRenderer headerRenderer = null;
    /**
     * Base name for the plain ResourceBundle lookups used by the channel pop-up (section label and
     * column names), kept apart from the NbBundle lookups in initComponents.
     */
    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle"; // NOI18N

    /** Support for sending PropertyChange-Events */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /** Event constants */
    public static String PROP_TAB_CHANGED = "dataSelectionTabChanged";
    /**
     * Fired by refresh() after the panel has been disabled. Like most events here it carries null
     * old and new values, and PropertyChangeSupport still delivers it because it only suppresses
     * events whose old and new values are non-null and equal.
     */
    public static String PROP_REFRESH = "rdbRefresh";
    /**
     * Fired by the table model listener in the constructor and explicitly by the click and button
     * handlers, always with null values so every firing reaches listeners.
     */
    public static String PROP_EVENT_SELECTION_CHANGED = "eventSelectionChanged";
    /**
     * Unlike the other events, this one carries the old and new values of the child panel's
     * "timeSpanChanged" event unchanged.
     */
    public static String PROP_TIMESPAN_SELECTION_CHANGED = "timeSpanSelectionChanged";

    /** Add PropertyChangeListener. @param listener */
    public void addPropertyChangeListenerCustom(final PropertyChangeListener listener) {
        // Registers with this panel's own support object, not with the Component's built-in one.
        // Listeners added through the inherited addPropertyChangeListener will never see the
        // custom events fired here.
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /** Remove PropertyChangeListener. @param listener */
    public void removePropertyChangeListenerCustom(final PropertyChangeListener listener) {
        // Counterpart of addPropertyChangeListenerCustom and works on the same private support
        // object.
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    /**
     * Created in the constructor. getSelectedTimeRange, checkTimeSpan, isValidTS, setEnabled and
     * updateTimeSpanCtrl all delegate to it, so none of them may run before construction
     * completes.
     */
    private TimeSpanCtrlPanel timeSpanCtrlPanel1 = null;
    /**
     * Stays false until setEventSelectionTableModel copies the model's flag; it controls whether
     * the text-marker button and field are visible.
     */
    private boolean infoEventIncluded = false;
    /**
     * Source of the event table model, online mode flag, logging id, voice note paths and
     * screenshots; it also feeds property changes to the time-span panel.
     */
    TransferAdmin admin = null;
    /**
     * Backs the play, pause and stop labels of voiceNotePlayerPanel. Voice notes opened from the
     * table use their own VoiceNotePlayerDialog instead of this player.
     */
    private final WavePlayer voiceNotePlayer = new WavePlayer();
    /**
     * Installed right after initComponents. Because the table's auto-create of columns is switched
     * off, this column model survives later model swaps instead of being rebuilt from the
     * EventTableModel.
     */
    private final EventTableColumnModel eventTableColumnModel;
    /**
     * Assigned in the constructor and used by refresh() to log button presses.
     */
    private Logger log = null;

    /** Creates new form DataSelectionPanel */
    public DataSelectionPanel(TransferAdmin transferAdmin) {

        // Must be assigned first, because the logger setup, the refresh button visibility and the
        // model lookup below all read from the admin.
        admin = transferAdmin;
        //create logger
        log = Logger.getLogger(DataSelectionPanel.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));
        // The logger name joins the simple class name, an underscore and this instance's hash code
        // in hex, so each panel gets its own logger; that name is then bound to the client's log
        // file id.
        NGLogHandler.getInstance().assignLoggerToLogFile(log.getName(), admin.getBpngClient().getLogFileId());

        //fill combobox
        dataRangeComboModel = new DataRangeComboModel();

        // Requires dataRangeComboModel to exist already, since the combo box is given that model
        // inside initComponents.
        initComponents();

        // Replaces the default column model created by initComponents. With auto-create off,
        // installing a new table model later keeps these columns.
        eventTableColumnModel = new EventTableColumnModel();
        eventSelectionTable.setColumnModel(eventTableColumnModel);

        // The child listens to the admin's property changes, and this panel listens to the child,
        // so the child's "timeSpanChanged" events arrive in propertyChange.
        timeSpanCtrlPanel1 = new TimeSpanCtrlPanel();
        admin.addPropertyChangeListener(timeSpanCtrlPanel1);
        // Replaces the GroupLayout set on jPanel3 in initComponents, which only defines an empty
        // 380 by 28 gap and has no slot for the child panel.
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));
        jPanel3.add(timeSpanCtrlPanel1);
        timeSpanCtrlPanel1.addPropertyChangeListener(this);

        //show/hide refresh buttons
        refreshButton.setVisible(admin.isOnlineMode());
        // Both refresh buttons are shown only in online mode.
        refresh2Button.setVisible(admin.isOnlineMode());

        // The date-range drop-down shows up to 12 entries before it scrolls.
        dataRangeComboBox.setMaximumRowCount(12);

        //show buttons for text marker
        selectTextEventsButton.setVisible(infoEventIncluded);
        // infoEventIncluded is still false here, so the text-marker controls start hidden;
        // setEventSelectionTableModel below resets them from the model's flag.
        selectionMarkerTextField.setVisible(infoEventIncluded);

        //add listeners
        final EventTableModel eventTableModel = admin.getEventTableModel(admin.getUniqueId());
        // Any table event from the model is turned into PROP_EVENT_SELECTION_CHANGED. The handlers
        // below also fire it explicitly, so one user action may notify listeners twice if the
        // model fires a table event as well.
        eventTableModel.addTableModelListener(new TableModelListener() {

            public void tableChanged(final TableModelEvent e) {
                propertyChangeSupport.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
            }
        });

        // Swaps the placeholder DefaultTableModel for the EventTableModel. All handlers cast the
        // table model to EventTableModel, so they depend on this step having run.
        setEventSelectionTableModel(eventTableModel);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Component creation and layout for the pop-up channel panel, the voice note player panel
        // and the two tabs. The event tab is added first, so it gets tab index 0.
        channelInfoPanel = new JPanel();
        jScrollPane3 = new JScrollPane();
        channelTable = new JTable();
        sectionLabel = new JLabel();
        voiceNotePlayerPanel = new JPanel();
        vnFileNameLabel = new JLabel();
        jSeparator1 = new JSeparator();
        playLabel = new JLabel();
        pauseLabel = new JLabel();
        stopLabel = new JLabel();
        durationLabel = new JLabel();
        playTimeLabel = new JLabel();
        dataSelectionTabbedPane = new JTabbedPane();
        eventTabPanel = new JPanel();
        // The diamond creates a generic combo box, but the field declared at the end of the class
        // is the raw JComboBox type.
        dataRangeComboBox = new JComboBox<>();
        dataRangeLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        eventSelectionTable = new JTable();
        clearSelectionButton = new JButton();
        selectMarkerButton = new JButton();
        selectAllButton = new JButton();
        selectTextEventsButton = new JButton();
        selectionMarkerTextField = new JTextField();
        refreshButton = new JButton();
        timeSpanTabPanel = new JPanel();
        jPanel3 = new JPanel();
        refresh2Button = new JButton();

        // Starts with ChannelTableModel(null), which has zero rows; a new model replaces it on
        // each qualifying click in column 3.
        channelTable.setModel(new ChannelTableModel(null));
        channelTable.setFillsViewportHeight(true);
        jScrollPane3.setViewportView(channelTable);

        // Style value 1 is Font.BOLD.
        sectionLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        sectionLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.sectionLabel.text")); // NOI18N

        GroupLayout channelInfoPanelLayout = new GroupLayout(channelInfoPanel);
        channelInfoPanel.setLayout(channelInfoPanelLayout);
        channelInfoPanelLayout.setHorizontalGroup(
            channelInfoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
            .addGroup(channelInfoPanelLayout.createSequentialGroup()
                .addComponent(sectionLabel)
                .addContainerGap())
        );
        channelInfoPanelLayout.setVerticalGroup(
            channelInfoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, channelInfoPanelLayout.createSequentialGroup()
                .addComponent(sectionLabel)
                .addGap(8, 8, 8)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
        );

        vnFileNameLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        vnFileNameLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.vnFileNameLabel.text")); // NOI18N

        playLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.playLabel.text")); // NOI18N
        // The play, pause and stop labels act as buttons through mouse listeners that call the
        // voiceNotePlayer.
        playLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                playLabelMouseClicked(evt);
            }
        });

        pauseLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.pauseLabel.text")); // NOI18N
        pauseLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                pauseLabelMouseClicked(evt);
            }
        });

        stopLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.stopLabel.text")); // NOI18N
        stopLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                stopLabelMouseClicked(evt);
            }
        });

        durationLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.durationLabel.text")); // NOI18N

        playTimeLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.playTimeLabel.text")); // NOI18N

        GroupLayout voiceNotePlayerPanelLayout = new GroupLayout(voiceNotePlayerPanel);
        voiceNotePlayerPanel.setLayout(voiceNotePlayerPanelLayout);
        voiceNotePlayerPanelLayout.setHorizontalGroup(
            voiceNotePlayerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(voiceNotePlayerPanelLayout.createSequentialGroup()
                .addComponent(vnFileNameLabel)
                .addContainerGap(125, Short.MAX_VALUE))
            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
            .addGroup(voiceNotePlayerPanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(playLabel, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pauseLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(stopLabel)
                .addPreferredGap(ComponentPlacement.RELATED, 70, Short.MAX_VALUE)
                .addComponent(playTimeLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(durationLabel))
        );
        voiceNotePlayerPanelLayout.setVerticalGroup(
            voiceNotePlayerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(voiceNotePlayerPanelLayout.createSequentialGroup()
                .addComponent(vnFileNameLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(voiceNotePlayerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pauseLabel)
                    .addComponent(playLabel)
                    .addGroup(Alignment.TRAILING, voiceNotePlayerPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(durationLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(playTimeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(stopLabel)))
        );

        dataSelectionTabbedPane.setPreferredSize(new Dimension(405, 440));
        // This listener is attached before any tab is added, so it already fires during
        // initComponents when the first addTab selects index 0.
        dataSelectionTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                dataSelectionTabbedPaneStateChanged(evt);
            }
        });

        eventTabPanel.setPreferredSize(new Dimension(380, 400));

        // Uses the combo model that the constructor created before calling initComponents.
        dataRangeComboBox.setModel(dataRangeComboModel);
        dataRangeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dataRangeComboBoxActionPerformed(evt);
            }
        });

        dataRangeLabel.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.dataRangeLabel.text")); // NOI18N

        // Keeps the table from rebuilding columns when its model changes, so the
        // EventTableColumnModel installed in the constructor stays in place.
        eventSelectionTable.setAutoCreateColumnsFromModel(false);
        // Empty placeholder model with no rows or columns, replaced in the constructor by the
        // EventTableModel.
        eventSelectionTable.setModel(new DefaultTableModel(new Object [][] {

        }, new String [] {

        }));
        eventSelectionTable.setFillsViewportHeight(true);
        // Zero horizontal and one pixel vertical spacing, together with hidden vertical lines,
        // gives rows separated only by horizontal lines.
        eventSelectionTable.setIntercellSpacing(new Dimension(0, 1));
        // Row height 25 matches the 25-pixel header height set in setEventSelectionTableModel and
        // the hit tests in the mouse handlers.
        eventSelectionTable.setRowHeight(25);
        eventSelectionTable.setShowVerticalLines(false);
        eventSelectionTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                eventSelectionTableMouseClicked(evt);
            }
        });
        // Mouse movement drives only the hand cursor over icons; clicks are handled separately.
        eventSelectionTable.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                eventSelectionTableMouseMoved(evt);
            }
        });
        jScrollPane1.setViewportView(eventSelectionTable);

        clearSelectionButton.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.clearSelectionButton.text")); // NOI18N
        clearSelectionButton.setFocusPainted(false);
        clearSelectionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearSelectionButtonActionPerformed(evt);
            }
        });

        selectMarkerButton.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectMarkerButton.text")); // NOI18N
        selectMarkerButton.setFocusPainted(false);
        selectMarkerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectMarkerButtonActionPerformed(evt);
            }
        });

        selectAllButton.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectAllButton.text")); // NOI18N
        selectAllButton.setFocusPainted(false);
        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });

        selectTextEventsButton.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectTextEventsButton.text")); // NOI18N
        selectTextEventsButton.setFocusPainted(false);
        selectTextEventsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectTextEventsButtonActionPerformed(evt);
            }
        });

        selectionMarkerTextField.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.selectionMarkerTextField.text")); // NOI18N

        refreshButton.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.refreshButton.text")); // NOI18N
        refreshButton.setFocusPainted(false);
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshButtonActionPerformed(evt);
            }
        });

        GroupLayout eventTabPanelLayout = new GroupLayout(eventTabPanel);
        eventTabPanel.setLayout(eventTabPanelLayout);
        eventTabPanelLayout.setHorizontalGroup(
            eventTabPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(eventTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(eventTabPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(eventTabPanelLayout.createSequentialGroup()
                        .addComponent(dataRangeLabel)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(dataRangeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(refreshButton))
                    .addGroup(eventTabPanelLayout.createSequentialGroup()
                        .addComponent(selectTextEventsButton)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(selectionMarkerTextField, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
                    .addGroup(eventTabPanelLayout.createSequentialGroup()
                        .addComponent(clearSelectionButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(selectMarkerButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(selectAllButton)))
                .addContainerGap())
        );
        eventTabPanelLayout.setVerticalGroup(
            eventTabPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(eventTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(eventTabPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(dataRangeLabel)
                    .addComponent(dataRangeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(eventTabPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(selectMarkerButton)
                    .addComponent(selectAllButton)
                    .addComponent(clearSelectionButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(eventTabPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(selectTextEventsButton)
                    .addComponent(selectionMarkerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19))
        );

        // Added first, so index 0 is the event tab, which is what isEventSelection tests.
        dataSelectionTabbedPane.addTab(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.eventTabPanel.TabConstraints.tabTitle"), eventTabPanel); // NOI18N

        jPanel3.setBackground(new Color(255, 255, 51));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Placeholder layout of an empty 380 by 28 area, discarded when the constructor installs a
        // BoxLayout and the TimeSpanCtrlPanel.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 380, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        refresh2Button.setText(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.refresh2Button.text")); // NOI18N
        refresh2Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refresh2ButtonActionPerformed(evt);
            }
        });

        GroupLayout timeSpanTabPanelLayout = new GroupLayout(timeSpanTabPanel);
        timeSpanTabPanel.setLayout(timeSpanTabPanelLayout);
        timeSpanTabPanelLayout.setHorizontalGroup(
            timeSpanTabPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(timeSpanTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timeSpanTabPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, timeSpanTabPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(refresh2Button)))
                .addContainerGap())
        );
        timeSpanTabPanelLayout.setVerticalGroup(
            timeSpanTabPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(timeSpanTabPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(refresh2Button)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(344, Short.MAX_VALUE))
        );

        // The time-span tab gets index 1; selecting it makes isEventSelection return false.
        dataSelectionTabbedPane.addTab(NbBundle.getMessage(DataSelectionPanel.class, "DataSelectionPanel.timeSpanTabPanel.TabConstraints.tabTitle"), timeSpanTabPanel); // NOI18N

        // The panel itself holds only the tabbed pane, stretched in both directions. The channel
        // and voice note panels are not added here; they are only used as dialog content.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(dataSelectionTabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(dataSelectionTabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the event list for the date chosen in the combo box, then revalidates and repaints
     * the table. Any exception is passed to ErrorHandler, so it does not escape the event dispatch
     * thread.
     */
    private void dataRangeComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dataRangeComboBoxActionPerformed
        try {
            ((EventTableModel) eventSelectionTable.getModel()).updateList(dataRangeComboModel.getSelectedDate());
            eventSelectionTable.revalidate();
            eventSelectionTable.repaint();
        } catch (final Exception e) {
            ErrorHandler.getDefault().handle(e.getMessage(), e);
        }
    }//GEN-LAST:event_dataRangeComboBoxActionPerformed

    /**
     * Dispatches a table click. Column 1 may open a voice note or screenshots, column 3 may open
     * the channel pop-up, and any other click toggles the row in the model and notifies listeners.
     */
    private void eventSelectionTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_eventSelectionTableMouseClicked
        // After setEnabled(false), for example during a refresh, clicks are ignored entirely.
        if (!super.isEnabled()) {
            return;
        }

        // A click below the last row gives row -1, which is passed to getEvent as is; the null
        // check after the lookup is the only guard before the event is used.
        int row = this.eventSelectionTable.rowAtPoint(evt.getPoint());
        int col = this.eventSelectionTable.columnAtPoint(evt.getPoint());

        EventTableModel eventModel = ((EventTableModel) eventSelectionTable.getModel());
        EventListEntry event = eventModel.getEvent(row);
        if (event == null) {
            return;
        }

        //determine included channels on the fly
        if ((event.getType() != EventListEntry.EventType.HEADLINE) && (event.isSelectable()) && (!event.isIncludedChannelsSet())) {
            // Included channels are determined lazily on the first click of a selectable
            // non-headline event. A wait cursor covers the call, and setting the cursor to null
            // afterwards restores the inherited one.
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            ((EventTableModel) eventSelectionTable.getModel()).determineIncludedChannels(event);
            setCursor(null);
        }

        //check if the event icon or screenshot icon has been clicked - and play related voice note, or show screenshot
        if (col == 1) {
            // Column 1 holds icons. The hit area is the cell shifted right by the icon's x offset
            // and narrowed to the icon's width. For example, a cell at x=120 with an icon offset
            // of 4 and width 16 accepts clicks from x=124 up to 139.
            if (event.hasVoiceNote()) {
                Rectangle cellRect = eventSelectionTable.getCellRect(row, col, true);

                cellRect.x += event.getVoiceNote().iconRect.x;
                cellRect.width = event.getVoiceNote().iconRect.width;

                Point point = evt.getPoint();
                if (cellRect.contains(point)) {
                    // Returning here keeps a click on the voice note icon from also toggling the
                    // event's selection.
                    playVoiceNote(event.getVoiceNote(), evt);
                    return;
                }
            }

            // Checked only when the click missed the voice note icon; it uses the same hit test
            // with the screenshot rectangle.
            if (event.hasScreenshots()) {
                Rectangle cellRect = eventSelectionTable.getCellRect(row, col, true);

                cellRect.x += event.getScreenshotRect().x;
                cellRect.width = event.getScreenshotRect().width;

                Point point = evt.getPoint();
                if (cellRect.contains(point)) {
                    displayScreenshots(event.getScreenshots(), event.getIndex(), evt);
                    return;
                }
            }

        } else if (col == 3) {
            //display channel info (if available)
            if ((event.getType() == EventListEntry.EventType.STARTUP) && (event.getChannelMap() != null) && (!event.getChannelMap().isEmpty())) {
                // Only startup events with a non-empty channel map open the pop-up. Any click in
                // column 3 still returns before eventClicked, so this column never toggles
                // selection.
                HashMap<String, HashSet<String>> map = event.getChannelMap();
                // setModel on channelTable rebuilds its columns, because auto-create is on by
                // default there. The widths are therefore set again on every click.
                channelTable.setModel(new ChannelTableModel(map));
                channelTable.getColumnModel().getColumn(0).setPreferredWidth(60);
                channelTable.getColumnModel().getColumn(0).setResizable(false);
                channelTable.getColumnModel().getColumn(1).setPreferredWidth(200);

                // The label is the localized prefix, then the event's index, then a colon.
                sectionLabel.setText(ResourceBundle.getBundle(bundlePath).getString("RECORDED_CHANNELS_IN_SECTION") + event.getIndex() + ':');

                //show channel info
                final TMSimpleStyleDialog dialog = new TMSimpleStyleDialog(null, false, new Dimension(330, 220));
                // The minimum size equals the initial 330 by 220, so the pop-up cannot shrink
                // below its starting size.
                dialog.setMinWidth(330);
                dialog.setMinHeight(220);
                // The same channelInfoPanel instance is reused as content for every pop-up, with
                // its table model and label updated just before.
                dialog.setContentPanel(channelInfoPanel);
                Point locationOnScreen = evt.getLocationOnScreen();
                // Moves the 330-wide pop-up so most of it lies left of the pointer. A click at
                // screen point (900, 400) places the dialog at (590, 390).
                locationOnScreen.x -= 310;
                locationOnScreen.y -= 10;
                dialog.setLocation(locationOnScreen);

                // The dialog closes itself when it loses focus. Requesting focus after it is shown
                // gives it focus that it can later lose.
                dialog.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent evt) {
                        dialog.dispose();
                    }
                });
                dialog.setVisible(true);
                dialog.requestFocus();
            }
            // Ends every column 3 click, whether or not a pop-up was shown.
            return;
        }

        ((EventTableModel) eventSelectionTable.getModel()).eventClicked(row);
        // Reached for clicks outside columns 1 and 3, or in column 1 off both icons. The row has
        // just been passed to eventClicked, and the change is then announced.
        propertyChangeSupport.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_eventSelectionTableMouseClicked

    /**
     * evt is never read, which is why refresh() can call this handler with null.
     */
    private void clearSelectionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearSelectionButtonActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).clearSelection();
        propertyChangeSupport.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_clearSelectionButtonActionPerformed

    /**
     * Asks the model to select all marker events, then notifies listeners.
     */
    private void selectMarkerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectMarkerButtonActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).selectAllMarker();
        propertyChangeSupport.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_selectMarkerButtonActionPerformed

    /**
     * Asks the model to select every event, then notifies listeners.
     */
    private void selectAllButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectAllButtonActionPerformed
        ((EventTableModel) eventSelectionTable.getModel()).selectAllEvents();
        propertyChangeSupport.firePropertyChange(PROP_EVENT_SELECTION_CHANGED, null, null);
    }//GEN-LAST:event_selectAllButtonActionPerformed

    /**
     * An empty field does nothing. Unlike the other selection handlers, this one fires no
     * PROP_EVENT_SELECTION_CHANGED itself; listeners hear of it only through a table event from
     * the model.
     */
    private void selectTextEventsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectTextEventsButtonActionPerformed
        String text = selectionMarkerTextField.getText();
        if (text.isEmpty()) {
            return;
        }
        ((EventTableModel) eventSelectionTable.getModel()).selectTextMarker(text);
    }//GEN-LAST:event_selectTextEventsButtonActionPerformed

    /**
     * When the time-span tab becomes selected, checkTimeSpan is queued with invokeLater so it runs
     * after the tab switch is processed, and its result is ignored. During initComponents the
     * selected index is 0, so nothing is queued while timeSpanCtrlPanel1 is still null.
     */
    private void dataSelectionTabbedPaneStateChanged(ChangeEvent evt) {//GEN-FIRST:event_dataSelectionTabbedPaneStateChanged
        if (!isEventSelection()) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    checkTimeSpan();
                }
            });
        }

        propertyChangeSupport.firePropertyChange(PROP_TAB_CHANGED, null, null);
    }//GEN-LAST:event_dataSelectionTabbedPaneStateChanged

    /**
     * Same action as refresh2Button on the time-span tab.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshButtonActionPerformed
        refresh();
    }//GEN-LAST:event_refreshButtonActionPerformed

    /**
     * Hover version of the click hit test, which also shrinks the rectangle by 5 pixels at the top
     * and bottom. With 25-pixel rows the hand cursor appears only within a 15-pixel vertical band,
     * while a click anywhere in the cell height is accepted.
     */
    private void eventSelectionTableMouseMoved(MouseEvent evt) {//GEN-FIRST:event_eventSelectionTableMouseMoved
        int row = this.eventSelectionTable.rowAtPoint(evt.getPoint());
        int col = this.eventSelectionTable.columnAtPoint(evt.getPoint());

        EventListEntry event = ((EventTableModel) eventSelectionTable.getModel()).getEvent(row);
        if (event == null) {
            return;
        }

        if ((col == 1) && (event.hasVoiceNote())) {
            Rectangle cellRect = eventSelectionTable.getCellRect(row, col, true);

            cellRect.x += event.getVoiceNote().iconRect.x;
            cellRect.y += 5;
            cellRect.width = event.getVoiceNote().iconRect.width;
            cellRect.height -= 10;

            Point point = evt.getPoint();
            if (cellRect.contains(point)) {
                setCursor(new Cursor(Cursor.HAND_CURSOR));
                return;
            }
        }

        if ((col == 1) && (event.hasScreenshots())) {
            Rectangle cellRect = eventSelectionTable.getCellRect(row, col, true);

            cellRect.x += event.getScreenshotRect().x;
            cellRect.y += 5;
            cellRect.width = event.getScreenshotRect().width;
            cellRect.height -= 10;

            Point point = evt.getPoint();
            if (cellRect.contains(point)) {
                setCursor(new Cursor(Cursor.HAND_CURSOR));
                return;
            }
        }

        // Neither icon is under the pointer, so the inherited cursor is restored.
        setCursor(null);

    }//GEN-LAST:event_eventSelectionTableMouseMoved

    /**
     * Controls the shared voiceNotePlayer; the three label handlers only forward the click.
     */
    private void playLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_playLabelMouseClicked
        voiceNotePlayer.play();
    }//GEN-LAST:event_playLabelMouseClicked

    private void pauseLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_pauseLabelMouseClicked
        voiceNotePlayer.pause();
    }//GEN-LAST:event_pauseLabelMouseClicked

    private void stopLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_stopLabelMouseClicked
        voiceNotePlayer.stop();
    }//GEN-LAST:event_stopLabelMouseClicked

    private void refresh2ButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refresh2ButtonActionPerformed
        refresh();
    }//GEN-LAST:event_refresh2ButtonActionPerformed

    /**
     * Scrolls the event table back to its top-left corner by requesting a zero-size rectangle at
     * the origin.
     */
    void componentOpened() {
        eventSelectionTable.scrollRectToVisible(new Rectangle(new Point(0, 0)));
    }

    /**
     * True while the event tab at index 0 is selected, false on the time-span tab.
     */
    public boolean isEventSelection() {
        return dataSelectionTabbedPane.getSelectedIndex() == 0;
    }

    /**
     * Installs a table model. The column model stays because auto-create is off, but a fresh
     * header renderer replaces the old one, so setEnabled must run again to give it the right
     * colors. The header's preferred width is the total column width and its height is 25.
     */
    final void setEventSelectionTableModel(EventTableModel newModel) {
        eventSelectionTable.setModel(newModel);
        headerRenderer = new EventTableHeaderRenderer();
        eventSelectionTable.getTableHeader().setDefaultRenderer(headerRenderer);
        eventSelectionTable.getTableHeader().setPreferredSize(new Dimension(eventSelectionTable.getColumnModel().getTotalColumnWidth(), 25));

        infoEventIncluded = newModel.isInfoEventIncluded();
        selectTextEventsButton.setVisible(infoEventIncluded);
        selectionMarkerTextField.setVisible(infoEventIncluded);

        // Puts the table back into the scroll pane's viewport after the model and header have
        // changed.
        jScrollPane1.setViewportView(eventSelectionTable);

        // updateUI reapplies the current look and feel to this panel.
        updateUI();
    }

    /**
     * Returns the id of the installed EventTableModel.
     */
    int getModelId() {
        return ((EventTableModel) (eventSelectionTable.getModel())).getId();
    }

    /**
     * JPanel.setEnabled does not affect children, so each control is switched here one by one.
     * When disabled, the table gets a fixed non-white background. headerRenderer and
     * timeSpanCtrlPanel1 must already exist.
     */
    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        if (b) {
            this.eventSelectionTable.setBackground(Color.WHITE);
        } else {
            this.eventSelectionTable.setBackground(new Color(0xf5f4ea));
        }
        dataSelectionTabbedPane.setEnabled(b);
        dataRangeComboBox.setEnabled(b);
        dataRangeLabel.setEnabled(b);
        eventSelectionTable.setEnabled(b);
        headerRenderer.setEnabledColors(b);

        eventTableColumnModel.setEnabledColors(b);

        clearSelectionButton.setEnabled(b);
        selectMarkerButton.setEnabled(b);
        selectTextEventsButton.setEnabled(b);
        selectAllButton.setEnabled(b);
        selectionMarkerTextField.setEnabled(b);
        timeSpanCtrlPanel1.setEnabled(b);

        refreshButton.setEnabled(b);
    }

    /**
     * The three Holders are output parameters filled by the time-span panel; the boolean result
     * comes from that panel unchanged.
     */
    boolean getSelectedTimeRange(Holder<Long> startTime, Holder<Long> endTime, Holder<String> timezone) {
        return timeSpanCtrlPanel1.getSelectedTimeRange(startTime, endTime, timezone);
    }

    /**
     * The flag is inverted: download mode true calls disableMarkerSelection(false), which keeps
     * marker selection enabled.
     */
    void setDownloadMode(boolean isDownloadMode) {
        EventTableModel model = (EventTableModel) (eventSelectionTable.getModel());
        model.disableMarkerSelection(!isDownloadMode);
        updateUI();
    }

    EventTableModel getEventTableModel() {
        return (EventTableModel) (eventSelectionTable.getModel());
    }

    /**
     * Delegates to the time-span panel. It is also called, deferred, when the time-span tab is
     * selected.
     */
    boolean checkTimeSpan() {
        return timeSpanCtrlPanel1.checkTimeSpan();
    }

    /**
     * Unlike setDownloadMode, this passes its flag to the model without inverting it.
     */
    void disableMarkerSelection(boolean b) {
        EventTableModel model = (EventTableModel) (eventSelectionTable.getModel());
        model.disableMarkerSelection(b);
        updateUI();
    }

    /**
     * The only source registered for this listener is the TimeSpanCtrlPanel. Only its
     * "timeSpanChanged" events are relayed, and all other property names are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();

        if (propName.equals("timeSpanChanged")) {
            propertyChangeSupport.firePropertyChange(PROP_TIMESPAN_SELECTION_CHANGED, evt.getOldValue(),
                    evt.getNewValue());
        }

    }

    /**
     * Order matters here. The panel is disabled first so clicks are ignored, then a wait cursor is
     * shown, the selection is cleared (which fires a selection change), and PROP_REFRESH is fired
     * last. Nothing in this class re-enables the panel or resets the cursor afterwards.
     */
    private void refresh() {
        //log event
        log.info("*** GUI *** Refresh button pressed");

        setEnabled(false);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        clearSelectionButtonActionPerformed(null);
        propertyChangeSupport.firePropertyChange(PROP_REFRESH, null, null);
    }

    /**
     * Fills the time-span panel from the model's latest RDB timestamp. The start is fixed at
     * "00:00", the end is the timestamp's clock time, and the same date is passed for both.
     */
    void updateTimeSpanCtrl() {

        //get time span info from event table model
        EventTableModel model = (EventTableModel) (eventSelectionTable.getModel());
        // Divided by 1000 before it becomes a Date, so the value is treated as microseconds. For
        // example, 3,600,000,000 becomes 3,600,000 ms, one hour.
        final long maxTS = model.getMaxRdbTimeStamp();
        String maxRdbTimeStampTZ = model.getMaxRdbTimeStampTZ();

        //get time zone and prepare string to display start and end time
        TimeZone timeZone = TimeFunctions.convertFromPosixTZ(maxRdbTimeStampTZ);
        // If the POSIX time zone string cannot be converted, the JVM default time zone is used.
        if (timeZone == null) { //in case of a conversion failure, use the default time zone
            timeZone = TimeZone.getDefault();
        }
        // 24-hour hours and minutes in the RDB's time zone, so the end time shows the local clock
        // time of the latest timestamp.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm");
        timeStampFormat.setTimeZone(timeZone);

        //get start and end time of recording, and update time span control panel

        String startTime = "00:00";
        // The end time is formatted from the same millisecond value that becomes the Date passed
        // next.
        final String endTime = timeStampFormat.format(new Date(maxTS / 1000));
        final Date date = new Date(maxTS / 1000);
        timeSpanCtrlPanel1.updateStartAndEndTime(date, startTime, date, endTime);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel channelInfoPanel;
    private JTable channelTable;
    private JButton clearSelectionButton;
    /**
     * Declared as a raw type, so the combo model and its items are not type-checked here.
     */
    private JComboBox dataRangeComboBox;
    private JLabel dataRangeLabel;
    private JTabbedPane dataSelectionTabbedPane;
    private JLabel durationLabel;
    private JTable eventSelectionTable;
    private JPanel eventTabPanel;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JLabel pauseLabel;
    private JLabel playLabel;
    private JLabel playTimeLabel;
    private JButton refresh2Button;
    private JButton refreshButton;
    private JLabel sectionLabel;
    private JButton selectAllButton;
    private JButton selectMarkerButton;
    private JButton selectTextEventsButton;
    private JTextField selectionMarkerTextField;
    private JLabel stopLabel;
    private JPanel timeSpanTabPanel;
    private JLabel vnFileNameLabel;
    private JPanel voiceNotePlayerPanel;
    // End of variables declaration//GEN-END:variables

    private static class ChannelTableModel extends AbstractTableModel {

        /**
         * Parallel lists indexed by row: the display type name and its comma-joined channels.
         */
        ArrayList<String> typeColumnValues = new ArrayList<String>();
        ArrayList<String> channelColumnValues = new ArrayList<String>();

        /**
         * Turns a map from type to channel names into rows sorted by type. A null map leaves both
         * lists empty, giving a table with zero rows.
         */
        public ChannelTableModel(HashMap<String, HashSet<String>> map) {

            if (map == null) {
                return;
            }

            Iterator<String> iter1 = map.keySet().iterator();

            ArrayList<String> tmpTypeList1 = new ArrayList<String>();
            ArrayList<String> tmpTypeList2 = new ArrayList<String>();
            ArrayList<String> tmpChannelList = new ArrayList<String>();

            // For each type, the channels are sorted as strings and joined with ", ". Every
            // channel gets a '#' prefix except for MOST, GPS, ECL and the complex-filter type.
            // Sorting is lexical, so type "A" with channels {"9", "10"} becomes "#10, #9".
            while (iter1.hasNext()) {
                String type = iter1.next();
                HashSet<String> val = map.get(type);

                //sort channel strings
                List sortedList = new LinkedList<String>(val);
                Collections.sort(sortedList);

                //combine all channels in a common string
                Iterator<String> iter2 = sortedList.iterator();
                String channels = "";
                while (iter2.hasNext()) {
                    if (!(type.equals("MOST") || type.equals("GPS")
                            || type.equals("ECL") || type.equals(ChannelType.CH_COMPLEXFILTER.toString()))) {
                        channels += '#';
                    }
                    channels += iter2.next();
                    if (iter2.hasNext()) {
                        channels += ", ";
                    }
                }

                // Two copies of the type list are kept. One is sorted to set the display order,
                // and the other keeps the build order so indexOf can find the matching entry in
                // tmpChannelList.
                tmpTypeList1.add(type);
                tmpTypeList2.add(type);
                tmpChannelList.add(channels);
            }

            // Sorting uses the full key including any "_STANDALONE" suffix. Map keys are unique,
            // so indexOf finds exactly one match per type.
            Collections.sort(tmpTypeList1);
            for (String type : tmpTypeList1) {
                String displayType = type;

                // endsWith guarantees the suffix is present, and the text before its first
                // occurrence is shown. For example, "A_STANDALONE" is shown as "A".
                if (type.endsWith("_STANDALONE")) {
                    displayType = type.substring(0, type.indexOf("_STANDALONE"));
                }

                typeColumnValues.add(displayType);

                int index = tmpTypeList2.indexOf(type);
                channelColumnValues.add(tmpChannelList.get(index));
            }
        }

        public int getRowCount() {
            return typeColumnValues.size();
        }

        /**
         * Column 0 is the type and column 1 holds the joined channel names.
         */
        public int getColumnCount() {
            return 2;
        }

        /**
         * Any column index other than 0 returns the channel string.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return typeColumnValues.get(rowIndex);
            } else {
                return channelColumnValues.get(rowIndex);
            }
        }

        /**
         * Both headers are looked up in the resource bundle on every call.
         */
        @Override
        public String getColumnName(int column) {
            if (column == 0) {
                return ResourceBundle.getBundle(bundlePath).getString("TYPE");
            } else {
                return ResourceBundle.getBundle(bundlePath).getString("INTERFACES");
            }
        }
    }

    /**
     * The admin maps the marker to a local file path. The dialog is opened on that file with the
     * marker's index and placed at the pointer's screen position.
     */
    private void playVoiceNote(EventListEntry.MarkerData voiceNote, MouseEvent evt) {
        final String path = admin.getVoiceNote(voiceNote);
        VoiceNotePlayerDialog dialog = new VoiceNotePlayerDialog(null, true, new File(path), voiceNote.markerIndex);
        Point locationOnScreen = evt.getLocationOnScreen();
        dialog.setLocation(locationOnScreen);
        dialog.setVisible(true);
    }

    /**
     * The list is passed to the admin before the dialog is built with that same list and the event
     * index, then shown at the pointer's screen position.
     */
    private void displayScreenshots(ArrayList<String> screenshots, long index, MouseEvent evt) {
        admin.getScreenshots(screenshots);

        ImagePreviewDialog dialog = new ImagePreviewDialog(null, true, screenshots, index);
        Point locationOnScreen = evt.getLocationOnScreen();
        dialog.setLocation(locationOnScreen);
        dialog.setVisible(true);
    }

    /**
     * Delegates to the time-span panel to report whether its current selection is valid.
     */
    public boolean isValidTS() {
        return timeSpanCtrlPanel1.isValidTS();
    }
}

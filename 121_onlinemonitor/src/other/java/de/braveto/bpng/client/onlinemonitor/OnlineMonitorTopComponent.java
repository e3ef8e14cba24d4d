/*
 * Shows a window that streams live trace messages from a connected device into a table. The user
 * picks channels and per-channel ID, address or text filters in a tree, and can log to a file,
 * export rows and set the device clock. The constructor builds two clients on one connection
 * string: streamingClient for channel data and bpngClient for session, time and message details.
 * Background workers connect both clients and build the channel tree. The streaming listener fills
 * the table and details models and reports errors, warnings and disconnects back through
 * propertyChange, which is the hub for events from the tree, dialogs, split pane and toolbar.
 * Start pushes the tree's channel selection and active filters into streamingClient before data
 * streaming begins, and closing the window detaches listeners and disconnects and releases both
 * clients on requestProcessor.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.bpng.client.configmanager.CurrentTslLoggerList;
import de.braveto.bpng.client.configmanager.TslLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BPNGStreaming;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;
import de.braveto.bpng.client.nativelib.StreamingChannel;
import de.braveto.bpng.client.nativelib.TMClientAction;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.TreeSelectionModel;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.Mnemonics;
import org.openide.awt.StatusDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

@TopComponent.Description(preferredID = "OnlineMonitorTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class OnlineMonitorTopComponent extends TopComponent implements ExplorerManager.Provider, ChannelTreeNodeMaster, PropertyChangeListener, OnlineSessionObserver {

    /**
     * Created in the constructor; startStreaming, setTime and the "refreshTime" event call
     * prepareConnection on it and abort when it returns false, and componentClosed cleans it up;
     * every use is null-checked.
     */
    private ConnectionObserver connectionObserver = null;
    private String title = "";
    /**
     * Holds " (tabName)"; appended to the window title and passed into the set-time progress text
     * so parallel windows can be told apart.
     */
    private String topComponentTitleAdding = "";
    private ChannelTreeView channelTree;
    private ExplorerManager explorerManager;
    /**
     * Carries channel data, filters and streaming start/stop; the close worker sets it to null
     * after release, which is why initChannelTree's done() checks it before reading the last
     * error.
     */
    private BPNGStreaming streamingClient;
    private BpngClient bpngClient;
    private OMStreamingListener streamingListener;
    /**
     * Row source for streamingTable, constructed with 10000; cleared by start, clear, display-mode
     * and time-zone changes.
     */
    private TraceMessageTableModel messageTableModel;
    private final PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    /**
     * True while the view should follow new rows; recomputed only when the user drags the vertical
     * scroll bar and read by the table-model listener before each scroll-to-end.
     */
    private boolean autoscroll = true;
    /**
     * The four EXPORT/CLEAR/VIEW strings are command ids handed to ContextMenuActionListener and
     * switched on there; they only need to be distinct.
     */
    private static final String EXPORT_ALL = "exportAllMessages";
    private static final String EXPORT_SELECTION = "exportSelection";
    private static final String CLEAR_TABLE = "clearMessageTable";
    private static final String VIEW_DETAILS = "viewMsgDetails";
    /**
     * Preference keys under this module's NbPreferences node: log file path, logging on/off state
     * and the export format id of the live log.
     */
    private static final String LOG_TRACES_PATH = "logTracesPathSettings";
    private static final String LOG_TRACES_STATUS = "logTracesStatus";
    private static final String LOG_TRACES_FORMAT = "logTracesFormat";
    /**
     * True from startStreaming until onStreamingStopped; it disables streamable tree nodes, both
     * export menu items and the controls in updateGUIComponents.
     */
    private boolean running = false;
    /**
     * Combined with running in updateGUIComponents so controls stay disabled while it is true.
     */
    private boolean dbcUpdateInProgress = false;
    private TraceExporter exporter = null;
    /**
     * Built inside the initChannelTree worker from the streaming client's channel list; null until
     * that worker finishes, and the DBC assignment and CAN filter dialogs dereference it.
     */
    private DBCHandler dbcHandler = null;
    /**
     * The DBC assignment panel and dialog are created on the first changeDBCAssignment call and
     * reused afterwards; the dialog is disposed on close only if visible.
     */
    private DBCAssignmentPanel dbcAssignmentPanel = null;
    private JDialog dbcAssignmentDialog = null;
    /**
     * CAN filter panel and its dialog, created lazily by showCANFilterDialog and then retargeted
     * to other CAN channels instead of being rebuilt.
     */
    private CanDBPanel canDBFilterPanel = null;
    private JDialog canDBPanelDialog = null;
    private ChannelTreeActionCreator actionCreator;
    /**
     * LIN and FlexRay share the IDFilterDialog type with different construction values;
     * onIDFilterDialogApplyButtonPressed picks one of the two by the channel type it receives.
     */
    private IDFilterDialog linFilterDialog;
    private MOSTFilterDialog mostFilterDialog;
    private IDFilterDialog flexrayFilterDialog;
    private SearchItemFilterDialg searchItemFilterDialog;
    /**
     * Fixed per window; get() compares it with the requested id to reuse an already opened window.
     */
    private final String idKey;
    /**
     * Queue for the connect, tree-building and shutdown workers, keeping the blocking client calls
     * off the event thread.
     */
    private final RequestProcessor requestProcessor = new RequestProcessor(OnlineMonitorTopComponent.class);
    /**
     * Value returned by startOnlineMonitorSession at the last start; 0 until streaming has been
     * started once.
     */
    private long sessionStartTime = 0;
    /**
     * Logger time zone read right after the session starts; stays empty until the first start.
     */
    private String loggerTimeZone = "";
    /**
     * Format of the live log file; restored from preferences in the constructor and changed by the
     * file chooser or the format combo box; stays null when the stored id matches no format.
     */
    private ConversionFormat captureFileFormat = null;
    /**
     * Copy of the export formats given to FormatComboBox; initComponents reads it, so it must be
     * filled first.
     */
    private ArrayList<ConversionFormat> exportFormats;
    /**
     * Divider position of rightSplitPane as a fraction of rightPanel's height, e.g. a divider at
     * 350 in a 500 pixel panel gives 0.7; reapplied whenever the panel's height changes.
     */
    private double factor;
    /**
     * Model of the docked details pane; fed by row selection in the table and also handed to the
     * streaming listener.
     */
    private MessageDetailsModel messageDetailsModel;
    /**
     * Detail models of popped-out frames opened in fixed-position mode, keyed like frameMap;
     * shared with the streaming listener, and an entry is removed when its frame closes.
     */
    private HashMap<String, MessageDetailsModel> modelMap = new HashMap<String, MessageDetailsModel>();
    /**
     * Open detail frames by message key so a second request for the same message focuses the
     * existing frame instead of opening another.
     */
    private HashMap<String, JFrame> frameMap = new HashMap<String, JFrame>();
    /**
     * Limits the differing-time-zone warning dialog to once per window, however often the client
     * reports it.
     */
    private boolean tslDifferentTZWarningShowed = false;
    /**
     * Registered on bpngClient in the constructor; the close worker clears its callback and
     * removes it before releasing the client.
     */
    private BPNGClientListener warningListener;

    private String getIdKey() {
        return idKey;
    }

    /**
     * Fires "CURSOR_STATUS_PROP" from WAIT to NORMAL on propChangeSender; get() calls it when an
     * already open window is reused.
     */
    private void firePropertyResetCursor() {
        propChangeSender.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
    }

    /**
     * Private constructor that only sets an empty id key; not reachable from
     * other classes.
     */
    private OnlineMonitorTopComponent() {
        // Leaves every other field at its default and builds no clients or components.
        idKey = "";
    }

    /**
     * Constructor, which creates a top component and initialize all it's
     * aspects.
     *
     * @param connectionString Connectionstring with IP-Addresses, i.e.
     * "192.168.1.10;192.168.1.11"
     * @param idKey TSL Only - MBNR of the currently opened logger, like
     * "600220636"
     * @param tabName TSL Only - Name of the Logger, like "MT"
     * @param numIPs Is 1 for an ECU
     * @throws BpngClient.BpngClientLibOutOfMemoryError
     */
    public OnlineMonitorTopComponent(String connectionString, String idKey, String tabName, int numIPs) throws BpngClient.BpngClientLibOutOfMemoryError {
        // The wait cursor stays until initChannelTree's done() calls setCursor(null), whether the
        // tree was built or not.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        explorerManager = new ExplorerManager();
        // Tree selection changes arrive as "selectedNodes" events and lead to
        // onChannelSelectionChanged.
        explorerManager.addPropertyChangeListener(this);
        exporter = new TraceExporter(this);

        // init table model
        messageTableModel = new TraceMessageTableModel(10000);

        this.idKey = idKey;

        // Looks up the stored format id (default "TMASC") among the online monitor export formats
        // and keeps the first match; with no match captureFileFormat stays null.
        String formatName = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_FORMAT, "TMASC");
        for (ConversionFormat fid : ConversionFormat.onlineMonitorExportFormats) {
            if (fid.getFormatId().equals(formatName)) {
                captureFileFormat = fid;
                break;
            }
        }

        // Two clients share one connection string: bpngClient handles the session, time and
        // message details, streamingClient handles channel data and filters.
        bpngClient = new BpngClient(numIPs, "OnlineMonitor", connectionString);
        streamingClient = new BPNGStreaming(connectionString);

        // Only a multi-address string (split on ';') registers loggers: each address is resolved
        // to a name and id, ids other than "NOT FOUND" are parsed as integers and added to the
        // logger list when the looked-up service is a CurrentTslLoggerList; a single address skips
        // this block.
        if (connectionString.contains(";")) {
            String[] ips = connectionString.split(";");
            for (int i = 0; i < ips.length; i++) {
                String name = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getNameForIp(ips[i]);
                String mbnr = ((NetworkAdminAccessInterface) Lookup.getDefault().lookup(NetworkAdminAccessInterface.class)).getMbnrForIP(ips[i]);
                // Integer.valueOf throws NumberFormatException here if the returned id is not a
                // plain integer.
                if (!mbnr.equals("NOT FOUND")) {
                    CurrentTslLoggerListInterface tslList = (CurrentTslLoggerListInterface) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
                    if (tslList instanceof CurrentTslLoggerList) {
                        TslLoggerInfo li = new TslLoggerInfo(ips[i], Integer.valueOf(mbnr));
                        li.setCurrentName(name);
                        ((CurrentTslLoggerList) tslList).add(li);
                    }
                }
            }
        }

        warningListener = new BPNGClientListener();
        // Handles only the different-time-zones warning code and ignores all other codes; the flag
        // is set before the dialog is queued so later reports of that code show nothing.
        warningListener.warning = new BpngClientLibInterface.ListenerFunctions.OnWarningFunction() {
            @Override
            public void callback(int code, String warnMsg) {
                final BpngClientLibInterface.BPNGWarningCode warningCode = BpngClientLibInterface.BPNGWarningCode.getBPNGWarningCode(code);
                if (warningCode.equals(BpngClientLibInterface.BPNGWarningCode.BPNG_WARNING_TSL_WITH_DIFFERENT_TIMEZONES)) {
                    if (!tslDifferentTZWarningShowed) {
                    tslDifferentTZWarningShowed = true;
                    final String message = warnMsg;
                    // The dialog is queued on the event thread with invokeLater rather than shown
                    // inside the client callback.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            JOptionPane.showMessageDialog(null, message, NbBundle.getMessage(BpngClient.class, "BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE);
                        }
                    });
                    }
                }
            }
        };
        // Registered before any connection is made so warnings from the first connect are seen.
        bpngClient.addListener(warningListener);

        // MessageDetailsPane needs to be created AFTER the BPNG-Client
        MessageDetailsPane messageDetailsPane = new MessageDetailsPane();
        // The docked details model takes bpngClient, so the client must exist here, as the comment
        // above requires.
        messageDetailsModel = new MessageDetailsModel(bpngClient);
        messageDetailsPane.setModel(messageDetailsModel);

        // The listener writes rows into messageTableModel, details into messageDetailsModel and
        // the popped-out models in modelMap, and reads session data through this window; its
        // status events come back through propertyChange.
        streamingListener = new OMStreamingListener(messageTableModel, messageDetailsModel, modelMap, this);
        streamingListener.addPropertyChangeListener(this);
        streamingClient.addStreamingListener(streamingListener);
        topComponentTitleAdding = " (" + tabName + ")";
        title = NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.traceMonitor.tab.title") + topComponentTitleAdding;
        // ConnectionObserver watches streamingClient for a connected device and gets the title
        // prefix up to " (" and the tab name separately, plus log parameters carrying the id key.
        connectionObserver = new ConnectionObserver(streamingClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.traceMonitor.tab.title") + " (", tabName, new ClientLogForwarder.ClientLogParameters("OnlineMonitor", idKey));

        // Copied before initComponents because FormatComboBox is built from this list.
        exportFormats = new ArrayList<ConversionFormat>(ConversionFormat.onlineMonitorExportFormats);

        // Call initComponents() AFTER exportFormats had been created.
        initComponents();

        // Puts the format restored from preferences into the combo box.
        exportFormatComboBox.setSelectedItem(captureFileFormat);

        detailsPanel.add(messageDetailsPane);
        factor = 0.7;
        // Deferred until the UI is ready: before layout rightPanel has no real height, so neither
        // the saved height nor the 0.7 ratio would mean anything.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                rightPannelCurrentHeight = rightPanel.getSize().height;
                rightSplitPane.setDividerLocation(factor);
            }
        });
        // Divider moves arrive as "dividerLocation" events, which recompute factor from the new
        // position.
        rightSplitPane.addPropertyChangeListener(this);
        ((FormatComboBox) exportFormatComboBox).displayFormatLabelsWithExtension(true);
        warningLabel.setVisible(false);
        setName(title);
        setIcon(ImageGetter.getImage("tracemonitor16x16.png"));
        startButton.setIcon(ImageGetter.getIcon("control_play_blue.png"));
        startButton.setDisabledIcon(ImageGetter.getIcon("control_play.png"));
        stopButton.setIcon(ImageGetter.getIcon("control_stop_blue.png"));
        stopButton.setDisabledIcon(ImageGetter.getIcon("control_stop.png"));
        clearButton.setIcon(ImageGetter.getIcon("control_clear_red.png"));
        // channelPane was created as a ChannelTreeView in initComponents but is declared as a
        // JScrollPane, so the cast recovers the tree type.
        channelTree = (ChannelTreeView) channelPane;
        channelTree.addPropertyChangeListener(this);
        // Replaces the empty DefaultTableModel installed by initComponents; columns are not
        // rebuilt from this model because initComponents turned autoCreateColumnsFromModel off.
        streamingTable.setModel(messageTableModel);
        streamingTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignores the intermediate events of a selection still being dragged so the
                // details pane updates once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int selectedRow = streamingTable.getSelectedRow();
                // Column 1 holds the Message object; any other value leaves the details pane
                // unchanged.
                Object value = messageTableModel.getValueAt(selectedRow, 1);
                if (value != null && value instanceof Message) {
                    Message msg = (Message) value;
                    messageDetailsModel.setMessage(msg);

                }
            }
        });

        JScrollBar bar = tableScrollPane.getVerticalScrollBar();
        bar.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                JScrollBar bar = (JScrollBar) evt.getSource();
                // The thumb sits at the bottom when value plus extent equals the maximum, e.g. 800
                // + 200 = 1000 turns autoscroll on while 700 + 200 turns it off; only dragging
                // changes it.
                int pos = bar.getValue() + bar.getModel().getExtent();
                autoscroll = pos == bar.getMaximum();
            }
        });

        // set path
        final String logPath = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_PATH, "");
        // Restores the last chosen log path; empty when none was stored.
        logFilePathTextField.setText(logPath);

        // scroll to end
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Moving the caret to the end after layout keeps the file name, not the start of a
                // long path, visible in the narrow field.
                logFilePathTextField.setCaretPosition(logPath.length());
            }
        });

        // Attached before the workers start so rows arriving from the first session already
        // trigger auto-scroll.
        addTableModelListener();

        // Both workers go to requestProcessor; the toolbar buttons stay disabled until
        // initBpngClient's worker connects and enables them.
        initBpngClient();
        initChannelTree();
        deviceTimeToolbar.enableButtons(false);
        deviceTimeToolbar.initDeviceTimeDisplayer(bpngClient.isTSLClient());
        deviceTimeToolbar.addPropertyChangeListener(this);
    }

    /**
     * Creates every widget, routes each widget event to its handler method below and lays out the
     * left control column, the table with warning label above the docked details panel, and the
     * device time toolbar on top; it reads exportFormats, so that list must exist before the call.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
private void initComponents() {

    timeZoneButtonGroup = new ButtonGroup();
    deviceTimeToolbar = new DeviceTimeToolbar();
    jSplitPane1 = new JSplitPane();
    leftPanel = new JPanel();
    channelPane = new ChannelTreeView();
    viewOptionsPanel = new JPanel();
    fixedPosCheckBox = new JCheckBox();
    hexViewCB = new JCheckBox();
    startButton = new JButton();
    stopButton = new JButton();
    clearButton = new JButton();
    loggingPanel = new JPanel();
    writeLogFileCB = new JCheckBox();
    logFilePathTextField = new JTextField();
    changeLogFileButton = new JButton();
    // Built from exportFormats; a null list at this point would break the combo box.
    exportFormatComboBox = new FormatComboBox(exportFormats);
    timestampPanel = new JPanel();
    utcRadioButton = new JRadioButton();
    loggerTZRadioButton = new JRadioButton();
    databaseButton = new JButton();
    rightPanel = new JPanel();
    rightSplitPane = new JSplitPane();
    jPanel1 = new JPanel();
    tableScrollPane = new JScrollPane();
    // The table receives this window at construction.
    streamingTable = new TraceMessageTable(this);
    warningLabel = new JLabel();
    detailsPanel = new JPanel();

    deviceTimeToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));
    deviceTimeToolbar.setMinimumSize(new Dimension(475, 26));
    deviceTimeToolbar.setPreferredSize(new Dimension(475, 26));

    jSplitPane1.setDividerLocation(200);

    leftPanel.setBackground(new Color(255, 255, 255));

    viewOptionsPanel.setBackground(new Color(255, 255, 255));
    viewOptionsPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.viewOptionsPanel.border.title"))); // NOI18N

    fixedPosCheckBox.setBackground(new Color(255, 255, 255));
    Mnemonics.setLocalizedText(fixedPosCheckBox, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.fixedPosCheckBox.text")); // NOI18N
    fixedPosCheckBox.setFocusPainted(false);
    fixedPosCheckBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            fixedPosCheckBoxActionPerformed(evt);
        }
    });

    hexViewCB.setBackground(new Color(255, 255, 255));
    Mnemonics.setLocalizedText(hexViewCB, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.hexViewCB.text")); // NOI18N
    hexViewCB.setFocusPainted(false);
    hexViewCB.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            hexViewCBActionPerformed(evt);
        }
    });

    GroupLayout viewOptionsPanelLayout = new GroupLayout(viewOptionsPanel);
    viewOptionsPanel.setLayout(viewOptionsPanelLayout);
    viewOptionsPanelLayout.setHorizontalGroup(
        viewOptionsPanelLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(viewOptionsPanelLayout.createSequentialGroup()
            .addComponent(fixedPosCheckBox)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addComponent(hexViewCB)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    viewOptionsPanelLayout.setVerticalGroup(
        viewOptionsPanelLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(viewOptionsPanelLayout.createParallelGroup(Alignment.BASELINE)
            .addComponent(fixedPosCheckBox)
            .addComponent(hexViewCB))
    );

    Mnemonics.setLocalizedText(startButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.startButton.text")); // NOI18N
    startButton.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.startButton.toolTipText")); // NOI18N
    startButton.setFocusPainted(false);
    startButton.setMargin(new Insets(0, 0, 0, 0));
    startButton.setPreferredSize(new Dimension(27, 23));
    startButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            startButtonActionPerformed(evt);
        }
    });

    Mnemonics.setLocalizedText(stopButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.stopButton.text")); // NOI18N
    stopButton.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.stopButton.toolTipText")); // NOI18N
    // Stop starts disabled; updateGUIComponents enables it only while streaming runs.
    stopButton.setEnabled(false);
    stopButton.setFocusPainted(false);
    stopButton.setMargin(new Insets(0, 0, 0, 0));
    stopButton.setPreferredSize(new Dimension(27, 23));
    stopButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            stopButtonActionPerformed(evt);
        }
    });

    Mnemonics.setLocalizedText(clearButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.clearButton.text")); // NOI18N
    clearButton.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.clearButton.toolTipText")); // NOI18N
    clearButton.setFocusPainted(false);
    clearButton.setMargin(new Insets(0, 0, 0, 0));
    clearButton.setMaximumSize(new Dimension(21, 21));
    clearButton.setMinimumSize(new Dimension(21, 21));
    clearButton.setPreferredSize(new Dimension(27, 23));
    clearButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            clearButtonActionPerformed(evt);
        }
    });

    loggingPanel.setBackground(new Color(255, 255, 255));
    loggingPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.loggingPanel.border.title"))); // NOI18N

    writeLogFileCB.setBackground(new Color(255, 255, 255));
    Mnemonics.setLocalizedText(writeLogFileCB, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.writeLogFileCB.text")); // NOI18N
    writeLogFileCB.setFocusPainted(false);
    writeLogFileCB.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            writeLogFileCBActionPerformed(evt);
        }
    });

    // Read-only: the path changes only through the file chooser and the format combo box, which
    // also keep the extension in line with the format.
    logFilePathTextField.setEditable(false);
    // This bundle text is overwritten in the constructor with the stored path.
    logFilePathTextField.setText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.logFilePathTextField.text")); // NOI18N
    logFilePathTextField.setPreferredSize(new Dimension(128, 20));

    changeLogFileButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
    Mnemonics.setLocalizedText(changeLogFileButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.changeLogFileButton.text")); // NOI18N
    changeLogFileButton.setFocusPainted(false);
    changeLogFileButton.setMargin(new Insets(0, 0, 0, 0));
    changeLogFileButton.setPreferredSize(new Dimension(21, 21));
    changeLogFileButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            changeLogFileButtonActionPerformed(evt);
        }
    });

    exportFormatComboBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            exportFormatComboBoxActionPerformed(evt);
        }
    });

    GroupLayout loggingPanelLayout = new GroupLayout(loggingPanel);
    loggingPanel.setLayout(loggingPanelLayout);
    loggingPanelLayout.setHorizontalGroup(
        loggingPanelLayout.createParallelGroup(Alignment.LEADING)
        .addComponent(exportFormatComboBox, 0, -1, Short.MAX_VALUE)
        .addComponent(writeLogFileCB)
        .addGroup(loggingPanelLayout.createSequentialGroup()
            .addComponent(logFilePathTextField, -1, -1, Short.MAX_VALUE)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(changeLogFileButton, -2, -1, -2))
    );
    loggingPanelLayout.setVerticalGroup(
        loggingPanelLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(loggingPanelLayout.createSequentialGroup()
            .addComponent(writeLogFileCB)
            .addPreferredGap(ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
            .addComponent(exportFormatComboBox, -2, -1, -2)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(loggingPanelLayout.createParallelGroup(Alignment.TRAILING)
                .addComponent(changeLogFileButton, -2, -1, -2)
                .addComponent(logFilePathTextField, -2, -1, -2))
            .addContainerGap())
    );

    timestampPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.timestampPanel.border.title"))); // NOI18N
    timestampPanel.setOpaque(false);

    timeZoneButtonGroup.add(utcRadioButton);
    // UTC is the default timestamp basis; startStreaming passes loggerTZRadioButton's state to the
    // session start.
    utcRadioButton.setSelected(true);
    Mnemonics.setLocalizedText(utcRadioButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.utcRadioButton.text")); // NOI18N
    utcRadioButton.setOpaque(false);
    utcRadioButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            utcRadioButtonActionPerformed(evt);
        }
    });

    timeZoneButtonGroup.add(loggerTZRadioButton);
    Mnemonics.setLocalizedText(loggerTZRadioButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.loggerTZRadioButton.text")); // NOI18N
    loggerTZRadioButton.setOpaque(false);
    loggerTZRadioButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            loggerTZRadioButtonActionPerformed(evt);
        }
    });

    GroupLayout timestampPanelLayout = new GroupLayout(timestampPanel);
    timestampPanel.setLayout(timestampPanelLayout);
    timestampPanelLayout.setHorizontalGroup(
        timestampPanelLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(timestampPanelLayout.createSequentialGroup()
            .addComponent(utcRadioButton)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(loggerTZRadioButton)
            .addGap(0, 0, Short.MAX_VALUE))
    );
    timestampPanelLayout.setVerticalGroup(
        timestampPanelLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(timestampPanelLayout.createParallelGroup(Alignment.BASELINE)
            .addComponent(utcRadioButton)
            .addComponent(loggerTZRadioButton))
    );

    Mnemonics.setLocalizedText(databaseButton, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.databaseButton.text")); // NOI18N
    databaseButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent evt) {
            databaseButtonActionPerformed(evt);
        }
    });

    GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
    leftPanel.setLayout(leftPanelLayout);
    leftPanelLayout.setHorizontalGroup(
        leftPanelLayout.createParallelGroup(Alignment.LEADING)
        .addComponent(channelPane)
        .addComponent(viewOptionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(leftPanelLayout.createSequentialGroup()
            .addGap(5, 5, 5)
            .addComponent(startButton, -2, 27, -2)
            .addGap(0, 0, 0)
            .addComponent(stopButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addComponent(loggingPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(timestampPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(leftPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(databaseButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
    );
    leftPanelLayout.setVerticalGroup(
        leftPanelLayout.createParallelGroup(Alignment.LEADING)
        .addGroup(leftPanelLayout.createSequentialGroup()
            .addGap(5, 5, 5)
            .addGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(stopButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(channelPane, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(databaseButton)
            .addGap(7, 7, 7)
            .addComponent(viewOptionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(timestampPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(loggingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );

    jSplitPane1.setLeftComponent(leftPanel);

    // Resizes lead to rightPanelComponentResized, which reapplies the stored divider ratio.
    rightPanel.addComponentListener(new ComponentAdapter() {
        @Override
        public void componentResized(ComponentEvent evt) {
            rightPanelComponentResized(evt);
        }
    });

    // This fixed location is replaced by the factor-based location once the UI is ready.
    rightSplitPane.setDividerLocation(400);
    rightSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

    // Keeps the columns fixed when the constructor swaps in the trace table model.
    streamingTable.setAutoCreateColumnsFromModel(false);
    streamingTable.setModel(new DefaultTableModel(
        new Object [][] {

        },
        new String [] {

        }
    ));
    streamingTable.setFillsViewportHeight(true);
    streamingTable.setShowHorizontalLines(false);
    streamingTable.setShowVerticalLines(false);
    streamingTable.addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent evt) {
            streamingTableMouseClicked(evt);
        }
    });
    tableScrollPane.setViewportView(streamingTable);

    warningLabel.setForeground(new Color(255, 0, 0));
    warningLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/error.png"))); // NOI18N
    Mnemonics.setLocalizedText(warningLabel, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.warningLabel.text")); // NOI18N

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(Alignment.LEADING)
        .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        .addComponent(warningLabel)
    );
    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
            .addGap(0, 0, 0)
            .addComponent(warningLabel))
    );

    rightSplitPane.setTopComponent(jPanel1);

    detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.LINE_AXIS));
    rightSplitPane.setRightComponent(detailsPanel);

    GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
    rightPanel.setLayout(rightPanelLayout);
    rightPanelLayout.setHorizontalGroup(
        rightPanelLayout.createParallelGroup(Alignment.LEADING)
        .addComponent(rightSplitPane)
    );
    rightPanelLayout.setVerticalGroup(
        rightPanelLayout.createParallelGroup(Alignment.LEADING)
        .addComponent(rightSplitPane)
    );

    jSplitPane1.setRightComponent(rightPanel);

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jSplitPane1)
                .addComponent(deviceTimeToolbar, GroupLayout.DEFAULT_SIZE, 829, Short.MAX_VALUE))
            .addGap(0, 0, 0))
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(deviceTimeToolbar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(jSplitPane1))
    );
}// </editor-fold>//GEN-END:initComponents

    /**
     * Clears the table, warning and details first so a new session starts empty; if startStreaming
     * then aborts on the connection check or listener preparation, the cleared state remains.
     */
    private void startButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_startButtonActionPerformed
        messageTableModel.clear();
        warningLabel.setVisible(false);
        messageDetailsModel.clear();
        startStreaming();
    }//GEN-LAST:event_startButtonActionPerformed

    private void stopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stopButtonActionPerformed
        // Stops data streaming and then resets running and the controls through
        // onStreamingStopped.
        stopStreaming();
    }//GEN-LAST:event_stopButtonActionPerformed

    private void clearButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearButtonActionPerformed
        // Clears only the view: warning label and details go too, the stream and its filters keep
        // running.
        messageTableModel.clear();
        warningLabel.setVisible(false);
        messageDetailsModel.clear();
    }//GEN-LAST:event_clearButtonActionPerformed

    /**
     * Both models are cleared before the mode change so rows from the chronological and
     * fixed-position layouts never mix; the docked details model is active only in fixed-position
     * mode.
     */
    private void fixedPosCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fixedPosCheckBoxActionPerformed
        TraceMessageTableModel.DisplayMode mode;
        if (fixedPosCheckBox.isSelected()) {
            mode = TraceMessageTableModel.DisplayMode.FIXED;
        } else {
            mode = TraceMessageTableModel.DisplayMode.CHRONOLOGICAL;
        }
        messageTableModel.clear();
        messageDetailsModel.clear();
        messageTableModel.setMode(mode);
        messageDetailsModel.setIsActive(fixedPosCheckBox.isSelected());
    }//GEN-LAST:event_fixedPosCheckBoxActionPerformed

    private void streamingTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_streamingTableMouseClicked
        // A right click on a row outside the current selection makes that row the only selection;
        // a click below the last row (-1) keeps the existing selection.
        if (SwingUtilities.isRightMouseButton(evt)) {
            Point point = evt.getPoint();
            int rowAtPoint = streamingTable.rowAtPoint(point);
            int[] selection = streamingTable.getSelectedRows();
            ArrayList<Integer> selectedRows = new ArrayList<Integer>();
            for (int i = 0; i < selection.length; i++) {
                selectedRows.add(selection[i]);
            }

            // if the row under the mouse isn't part of the selection
            // then select this row
            if (rowAtPoint != -1 && !selectedRows.contains(rowAtPoint)) {
                streamingTable.clearSelection();
                streamingTable.addRowSelectionInterval(rowAtPoint, rowAtPoint);
                selectedRows.clear();
                selectedRows.add(rowAtPoint);
            }

            // Export items are disabled while streaming, export of the selection also needs a
            // selected row, the details item needs exactly one selected row, and clearing is
            // always allowed.
            boolean msgsSelected = (streamingTable.getSelectedRowCount() != 0);
            JPopupMenu popupMenu = new JPopupMenu();
            JMenuItem item;
            item = new JMenuItem(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.menu.exportAll.text"));
            item.addActionListener(new ContextMenuActionListener(this, EXPORT_ALL));
            item.setEnabled(!running);
            popupMenu.add(item);
            item = new JMenuItem(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.menu.exportSelection.text"));
            item.addActionListener(new ContextMenuActionListener(this, EXPORT_SELECTION));
            item.setEnabled(!running && msgsSelected);
            popupMenu.add(item);
            popupMenu.addSeparator();
            item = new JMenuItem(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.menu.addWatch.text"));
            item.addActionListener(new ContextMenuActionListener(this, VIEW_DETAILS));
            item.setEnabled(selectedRows.size() == 1);
            popupMenu.add(item);
            popupMenu.addSeparator();
            item = new JMenuItem(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.menu.clearTable.text"));
            item.addActionListener(new ContextMenuActionListener(this, CLEAR_TABLE));
            item.setEnabled(true);
            popupMenu.add(item);
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        } else if (evt.getClickCount() == 2) {
            selectionInNewDetailsPane();
        }
    }//GEN-LAST:event_streamingTableMouseClicked

    private void changeLogFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changeLogFileButtonActionPerformed
        // Offers one filter per online-monitor format, then makes the current capture format's
        // filter the active one; filterFormatMap turns the chosen filter back into a format.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        HashMap<FileFilter, ConversionFormat> filterFormatMap = new HashMap<FileFilter, ConversionFormat>();
        FileFilter currentCaptureFormatFilter = null;
        for (ConversionFormat format : ConversionFormat.onlineMonitorExportFormats) {
            FileNameExtensionFilter filter = new FileNameExtensionFilter(format.getDescriptionName() + " (_#<n>." + format.getExtension() + ")", format.getExtension());
            chooser.setFileFilter(filter);
            filterFormatMap.put(filter, format);
            if (format.equals(captureFileFormat)) {
                currentCaptureFormatFilter = filter;
            }
        }
        chooser.setFileFilter(currentCaptureFormatFilter);

        // show current path
        String preferedPath = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_PATH, "");
        File preferedFile = new File(preferedPath);
        // Preselects the stored log path, or an empty name when none is stored.
        chooser.setSelectedFile(preferedFile);
        int ret = chooser.showSaveDialog(null);
        File selectedFile = chooser.getSelectedFile();
        // Cancel or no selected file leaves path, format and listener unchanged.
        if (ret == JFileChooser.CANCEL_OPTION || selectedFile == null) {
            return;
        } else {
            FileFilter filter = chooser.getFileFilter();
            captureFileFormat = filterFormatMap.get(filter);
            exportFormatComboBox.setSelectedItem(captureFileFormat);

            String selectedFilePath = selectedFile.getPath();
            // Forces the file extension of the chosen format: with an extension of ".xyz",
            // "/data/run.log" becomes "/data/run.xyz" and "/data/run" becomes "/data/run.xyz"; a
            // path already ending in ".xyz" is kept.
            if (!selectedFilePath.endsWith(captureFileFormat.getExtWithDot())) {
                int lastDot = selectedFilePath.lastIndexOf(".");
                if (lastDot != -1) {
                    selectedFilePath = selectedFilePath.substring(0, lastDot);
                }
                selectedFilePath = selectedFilePath + captureFileFormat.getExtWithDot();
            }
            // Path and format id are stored together so the next window restores a matching pair.
            NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_PATH, selectedFilePath);
            NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_FORMAT, captureFileFormat.getFormatId());
            logFilePathTextField.setText(selectedFilePath);
            logFilePathTextField.setCaretPosition(selectedFilePath.length());
            // The streaming listener writes the live log to this file in this format from now on.
            streamingListener.configureLogFile(selectedFilePath, captureFileFormat);
        }
    }//GEN-LAST:event_changeLogFileButtonActionPerformed

    private void writeLogFileCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_writeLogFileCBActionPerformed
        // Turns file writing on or off, then reconfigures the listener with the path and format
        // currently shown, and stores the checkbox state in preferences.
        streamingListener.writeToFile(writeLogFileCB.isSelected());
        streamingListener.configureLogFile(logFilePathTextField.getText(), captureFileFormat);
        NbPreferences.forModule(OnlineMonitorTopComponent.class).putBoolean(LOG_TRACES_STATUS, writeLogFileCB.isSelected());

    }//GEN-LAST:event_writeLogFileCBActionPerformed

    private void utcRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_utcRadioButtonActionPerformed
        // Rows already shown carry the old timestamp basis, so the table is emptied; the new basis
        // takes effect at the next session start.
        messageTableModel.clear();
    }//GEN-LAST:event_utcRadioButtonActionPerformed

    private void loggerTZRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loggerTZRadioButtonActionPerformed
        messageTableModel.clear();
    }//GEN-LAST:event_loggerTZRadioButtonActionPerformed

    /**
     * Last rightPanel height seen, first set when the UI is ready; used to tell height changes
     * from width-only resizes.
     */
    private int rightPannelCurrentHeight;

    private void rightPanelComponentResized(ComponentEvent evt) {//GEN-FIRST:event_rightPanelComponentResized
        int height = rightPanel.getSize().height;
        // re-apply the divider ratio when the height has changed
        if (rightPannelCurrentHeight != height) {
            rightPannelCurrentHeight = height;
            rightSplitPane.setDividerLocation(factor);
        }
    }//GEN-LAST:event_rightPanelComponentResized

    private void hexViewCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_hexViewCBActionPerformed
        // Tells the table model to redraw for the new hex/text choice; getFormat reports "HEX_TMT"
        // or "TMASC" from the same checkbox.
        messageTableModel.presentationModeChanged();
    }//GEN-LAST:event_hexViewCBActionPerformed

    private void databaseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_databaseButtonActionPerformed
        // Opens or reshows the DBC assignment dialog without focusing any channel.
        changeDBCAssignment(null);
    }//GEN-LAST:event_databaseButtonActionPerformed

    private void exportFormatComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exportFormatComboBoxActionPerformed

        // The format is stored even with no path, so the next file chooser starts with it.
        captureFileFormat = (ConversionFormat) exportFormatComboBox.getSelectedItem();

        String selectedFilePath = logFilePathTextField.getText();
        if (selectedFilePath.isEmpty()) {
                return; // A filepath must be chosen first
        }

        // Same extension rule as the file chooser: a trailing extension other than the format's is
        // replaced by it, a missing one is added.
        if (!selectedFilePath.endsWith(captureFileFormat.getExtWithDot())) {
            int lastDot = selectedFilePath.lastIndexOf(".");
            if (lastDot != -1) {
                selectedFilePath = selectedFilePath.substring(0, lastDot);
            }
            selectedFilePath = selectedFilePath + captureFileFormat.getExtWithDot();
        }
        NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_PATH, selectedFilePath);
        NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_FORMAT, captureFileFormat.getFormatId());

        logFilePathTextField.setText(selectedFilePath);
        logFilePathTextField.setCaretPosition(selectedFilePath.length());
        // The listener switches its live log to the adjusted path and new format.
        streamingListener.configureLogFile(selectedFilePath, captureFileFormat);


    }//GEN-LAST:event_exportFormatComboBoxActionPerformed

    /**
     * Switch the view of all IDs of all filter nodes to reflect HEX- or Decimal
     * representation of them.
     */
    void switchFilterIDView() {
        // Flips each filter node's hex flag on its own, so nodes that were out of step stay out of
        // step after the switch.
        ArrayList<ChannelTreeFilterItem> allFilterNodes = getAllFilterNodes();
        for (int i = 0; i < allFilterNodes.size(); i++) {
            allFilterNodes.get(i).setIDHexView(!allFilterNodes.get(i).isIDHexView());
        }
    }

    void writeProperties(final java.util.Properties p) {
        // Writes only a version entry; no window state is saved.
        p.setProperty("version", "1.0");
    }

    void readProperties(final java.util.Properties p) {
        // Reads the version entry and discards it; nothing is restored.
        p.getProperty("version");
    }

    /**
     * Getter for an instance of this TopComponent. If no instance already
     * exists, create a new OnlineMonitorTopComponent and returns it.
     *
     * @param info Defines connection, title and internId of the top component
     * @return OnlineMonitorTopComponent for given info
     */
    static OnlineMonitorTopComponent get(TMClientAction.ConnectionOpenInfo info) {
        // Scans the opened windows for one whose id key equals the requested id and reuses it;
        // otherwise builds and opens a new window, showing an error dialog and returning null if
        // the client library reports out of memory. A reused window only gets its cursor status
        // reset.
        OnlineMonitorTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof OnlineMonitorTopComponent)) {
                continue;
            }

            String id = ((OnlineMonitorTopComponent) tc).getIdKey();
            if (id.equals(info.mbnrString)) {
                matchingInstance = (OnlineMonitorTopComponent) tc;
                break;
            }
        }
        // no match found, create new instance
        if (matchingInstance == null) {
            try {
                matchingInstance = new OnlineMonitorTopComponent(info.connectionString, info.mbnrString, info.tabName, info.numIPs);
            } catch (BpngClient.BpngClientLibOutOfMemoryError ex) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(OnlineMonitorTopComponent.class, "BpngClient.outOfMemory.error.text"), "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
            // show window
            matchingInstance.open();
        } else {
            // reset status
            matchingInstance.firePropertyResetCursor();
        }
        return matchingInstance;
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER, so the window is not restored in the next session.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
        // Stops the table update timer and detaches the listener on the event thread first, so no
        // more rows or events reach this window while the clients shut down.
        messageTableModel.stopUpdateTimer();
        streamingListener.removePropertyChangeListener(this);
        streamingListener.cleanup();
        streamingClient.removePureCStreamingListener(streamingListener);
        if (connectionObserver != null)
        connectionObserver.cleanup();

        /**
         * Disconnect and release the clients in a background thread.
         */
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            // Disconnecting and releasing can block, so both clients shut down on
            // requestProcessor; streamingClient becomes null there, which initChannelTree's done()
            // checks.
            @Override
            protected Boolean doInBackground() throws Exception {
                bpngClient.disconnectLogger();
                streamingClient.disconnectLogger();
                streamingClient.releaseBPNGStreamingInterface();
                streamingClient = null;
                // The callback is cleared and the listener removed before bpngClient.release, so
                // no warning can reach this window after release.
                warningListener.warning = null;
                bpngClient.removeListener(warningListener);
                bpngClient.release();
                return true;
            }
        };
        this.requestProcessor.post(worker);

        // Only visible dialogs are disposed; dialogs that are already hidden are left alone.
        if (canDBPanelDialog != null && canDBPanelDialog.isVisible()) {
            canDBPanelDialog.dispose();
        }
        if (dbcAssignmentDialog != null && dbcAssignmentDialog.isVisible()) {
            dbcAssignmentDialog.dispose();
        }
        if (deviceTimeToolbar != null) {
            // The toolbar's own thread is stopped so it no longer polls the closed window's
            // client.
            deviceTimeToolbar.stopThread();
        }
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public boolean isChannelNodeEnabled(Channel channel) {
        // Streamable channels can be selected only while streaming is stopped; non-streaming
        // channels are always enabled.
        if (channel instanceof StreamingChannel) {
            return (((StreamingChannel) channel).isStreamable() && !running);
        }
        return true;
    }

    @Override
    public void channelActivated(Channel channel) {
    }

    @Override
    public boolean isDataAvailableForChannel(Channel channel) {
        // Every channel reports data as available.
        return true;
    }

    @Override
    public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup) {
        // Returns null until the initChannelTree worker has created actionCreator, so no node
        // actions exist while the tree is being built.
        if (actionCreator == null) {
            return null;
        }
        return actionCreator.createActions(node, popup);
    }

    @Override
    public ChannelTreeContext getChannelTreeContext() {
        // Identifies this tree as the online monitor's.
        return ChannelTreeContext.CTC_ONLINEMONITOR;
    }

    /**
     * Runs doInBackground on requestProcessor: connects streamingClient, builds the tree from its
     * streaming channels, creates dbcHandler from the channel list and XML, and hands it to the
     * details model and the new action creator. done() runs on the event thread, clears the wait
     * cursor in every case, and on a failed connect reports the last error and closes the window.
     */
    private void initChannelTree() {
        SwingWorker<Boolean, Void> initOnlineMonitorWorker;
        initOnlineMonitorWorker = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                // Returns false at once when the connect fails, leaving dbcHandler and
                // actionCreator null.
                if (!streamingClient.connectLogger()) {
                    return false;
                }

                channelTree.setRootVisible(false);

                ArrayList<StreamingChannel> streamingChannels = streamingClient.getStreamingChannels();
                ChannelTreeRootChildFactory channelTreeFactory = new ChannelTreeRootChildFactory(streamingChannels, OnlineMonitorTopComponent.this, channelTree);

                // Children are created eagerly (false) from the factory and installed as the
                // explorer root, which getAllChannelNodes later walks.
                explorerManager.setRootContext(new AbstractNode(Children.create(channelTreeFactory, false)));
                channelTree.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

                dbcHandler = new DBCHandler(streamingClient.getChannelList());
                dbcHandler.initialiseFromXML();
                messageDetailsModel.setDBCHandler(dbcHandler);

                actionCreator = new ChannelTreeActionCreator(dbcHandler, OnlineMonitorTopComponent.this);
                updateUI();
                return true;
            }

            @Override
            protected void done() {
                try {
                    setCursor(null);
                    boolean success = get();
                    if (!success) {
                        if (streamingClient != null) {
                            BpngClientLibInterface.BPNGError lastError = streamingClient.getLastError();
                            // An ambiguous-address error is reported with the not-connected
                            // message.
                            if (lastError.code == BpngClientLibInterface.BPNGErrCode.BPNG_AMBIGUOUS_IP.ordinal()) {
                                lastError.code = BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.ordinal();
                            }
                            ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(lastError));
                            // The close is deferred until the UI is ready so a window that fails
                            // during startup still closes cleanly.
                            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                                @Override
                                public void run() {
                                    close();
                                }
                            });
                        }
                    }
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // Calls SwingWorker's own done() after the handling above.
                super.done();
            }
        };
        this.requestProcessor.post(initOnlineMonitorWorker);
    }

    /**
     * Establish a connection to the bpngClient
     */
    private void initBpngClient() {
        // Connects bpngClient to the address streamingClient uses, then refreshes the device time
        // display and enables the toolbar buttons that the constructor disabled.
        SwingWorker<Boolean, Void> initBpngClientSW;
        initBpngClientSW = new SwingWorker<Boolean, Void>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                bpngClient.connectLogger(streamingClient.getIp());
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                deviceTimeToolbar.enableButtons(true);
                return true;
            }
        };
        this.requestProcessor.post(initBpngClientSW);
    }

    private void addTableModelListener() {
        // Every table change posts a scroll to the event thread; the autoscroll flag is read when
        // the runnable runs, not when the change happens.
        messageTableModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // scroll if table is auto-scrolling
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (autoscroll) {
                            // Scrolls to the cell in column 1 of the last row so the newest
                            // message is visible.
                            Rectangle rect = streamingTable.getCellRect(streamingTable.getRowCount() - 1, 1, true);
                            if (rect != null) {
                                streamingTable.scrollRectToVisible(rect);
                            }
                        }
                    }
                };
                SwingUtilities.invokeLater(runnable);

            }
        });
    }

    private void getAndSetFilter() {
        // Returns without touching the client when the tree has no root.
        Node root = explorerManager.getRootContext();
        if (root == null) {
            return;
        }
        // All client filters are cleared first so filters from the previous session cannot add to
        // the new ones.
        clearAllFilters();
        ArrayList<ChannelTreeChannelItem> channelNodes = getAllChannelNodes();
        for (ChannelTreeChannelItem cnode : channelNodes) {

            boolean active = cnode.isSelected();
            Channel channel = cnode.getChannel();

            // Each channel node's checked state turns its channel on or off in the client.
            streamingClient.setChannelFilter(channel.getType(), channel.getIndex(), active);
        }

        ArrayList<ChannelTreeFilterItem> filterNodes = getAllFilterNodes();
        for (ChannelTreeFilterItem fnode : filterNodes) {

            StreamingFilter filter = fnode.getFilter();
            // Inactive filter nodes stay in the tree but are not sent to the client.
            if (!filter.isActive()) {
                continue; // inactive filter
            }

            Channel channel = filter.getChannel();
            switch (filter.getType()) {
                case CAN_ID:
                    streamingClient.addCANIdFilter(channel.getIndex(), filter.getFilterID());
                    break;
                case LIN_ID:
                    streamingClient.addLINIdFilter(channel.getIndex(), filter.getFilterID());
                    break;
                case FLEXRAY_SLOT_ID:
                    streamingClient.addFlexRaySlotIdFilter(channel.getIndex(), filter.getFilterID());
                    break;
                case ETHERNET_TEXT:
                    streamingClient.addEthernetTextFilter(channel.getIndex(), filter.getFilterText());
                    break;
                case SERIAL_TEXT:
                    streamingClient.addSerialTextFilter(channel.getIndex(), filter.getFilterText());
                    break;
                // MOST filters have no channel index: control channels of either MOST variant get
                // a control filter, data channels a data filter, built from source and
                // destination.
                case MOST_SRC_DEST:
                    if (channel.getType() == ChannelType.CH_MOST150_CTRL || channel.getType() == ChannelType.CH_MOST25_CTRL) {
                        streamingClient.addMOSTCtrlFilter(filter.getMostSource(), filter.getMostDest());
                    } else if (channel.getType() == ChannelType.CH_MOST150_MDP || channel.getType() == ChannelType.CH_MOST25_MDP) {
                        streamingClient.addMOSTDataFilter(filter.getMostSource(), filter.getMostDest());
                    }
                    break;
            }
        }
    }

    /**
     * Export the Traces of the TraceMonitor
     *
     * @param onlySelected if true only the selection is exported, every trace
     * otherwise.
     */
    private void export(boolean onlySelected) {
        // Offers one filter per export format and preselects the one matching the current view
        // format ("HEX_TMT" when hex view is on, otherwise "TMASC").
        JFileChooser chooser = new JFileChooser();
        chooser.setAcceptAllFileFilterUsed(false);
        String currentFormat = hexViewCB.isSelected() ? "HEX_TMT" : "TMASC";
        HashMap<FileFilter, ConversionFormat> filterFormatMap = new HashMap<FileFilter, ConversionFormat>();
        FileNameExtensionFilter filterForCurrentFormat = null;

        for (ConversionFormat format : ConversionFormat.onlineMonitorExportFormats) {
            FileNameExtensionFilter filter = new FileNameExtensionFilter(format.getDescriptionName(), format.getExtension());
            filterFormatMap.put(filter, format);
            chooser.setFileFilter(filter);
            if (format.getFormatId().equals(currentFormat)) {
                filterForCurrentFormat = filter;
            }
        }
        if (filterForCurrentFormat != null) {
            chooser.setFileFilter(filterForCurrentFormat);
        }

        // show current path
        String lastPath = NbPreferences.forModule(Dialoger.class).get("exportOnlineMonitor", "");
        File lastFile = new File(lastPath);
        if (lastFile.getParentFile() != null) {
            lastPath = lastFile.getParent() + "\\.";
        }
        chooser.setSelectedFile(new File(lastPath));
        int ret = chooser.showSaveDialog(null);
        // Only an explicit cancel returns here.
        if (ret == JFileChooser.CANCEL_OPTION) {
            return;
        }
        File selectedFile = chooser.getSelectedFile();
        FileFilter fileFilter = chooser.getFileFilter();
        String selectedFilePath = selectedFile.getPath();
        currentFormat = filterFormatMap.get(fileFilter).getFormatId();

        // add whole suffix, if not given
        if (!selectedFilePath.endsWith(filterFormatMap.get(fileFilter).getExtWithDot())) {
            selectedFilePath = selectedFilePath + filterFormatMap.get(fileFilter).getExtWithDot();
        }
        NbPreferences.forModule(Dialoger.class).put("exportTraceMonitor", selectedFilePath);

        ArrayList<Message> messages = null;
        if (onlySelected) {
            // The selected row indices pick the messages; a null argument asks the model for all
            // messages.
            messages = messageTableModel.getMessages(streamingTable.getSelectedRows());
        } else {
            messages = messageTableModel.getMessages(null);
        }
        // The exporter writes the messages in the chosen format, using the client's ASCII version;
        // a false result gives a fixed error message, success shows the file path in the status
        // bar.
        boolean writeOk = exporter.export(messages, selectedFilePath, currentFormat, streamingClient.getTMAsciiVersion());
        // show message when done writing
        if (writeOk == false) {
            ErrorHandler.getDefault().handleCritical("Fehler beim Schreiben");
        } else {
            StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.exported.success.text") + ": " + selectedFilePath);
        }
    }

    /**
     * Enable or disable Components due the current State of the TraceTool
     */
    private void updateGUIComponents() {
        // Every listed control is enabled only when streaming is stopped and no DBC update is
        // running; stop is the inverse for streaming. The clear and database buttons and the
        // format combo box are never changed here.
        startButton.setEnabled(!running && !dbcUpdateInProgress);
        stopButton.setEnabled(running && !dbcUpdateInProgress);
        channelTree.setTreeEnabled(!running && !dbcUpdateInProgress);
        viewOptionsPanel.setEnabled(!running && !dbcUpdateInProgress);
        hexViewCB.setEnabled(!running && !dbcUpdateInProgress);
        fixedPosCheckBox.setEnabled(!running && !dbcUpdateInProgress);
        writeLogFileCB.setEnabled(!running && !dbcUpdateInProgress);
        changeLogFileButton.setEnabled(!running && !dbcUpdateInProgress);
        utcRadioButton.setEnabled((!running && !dbcUpdateInProgress));
        loggerTZRadioButton.setEnabled((!running && !dbcUpdateInProgress));

        deviceTimeToolbar.enableButtons(!running && !dbcUpdateInProgress);
    }

    /**
     * Respond to various propertyChanges sent out by differnet components
     * implementing PropertyChangeListener
     *
     * @param evt The sent PropertyChangeEvent
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Dispatches by property name, mostly on the sender's thread; unknown names are ignored.
        String propName = evt.getPropertyName();
        switch (propName) {
            // A streaming error only resets the window's state; the client is not asked to stop,
            // unlike the "StreamingDisconnected" case.
            case "StreamingErrorOccured":
                onStreamingStopped();
                break;
            case "StreamingWarningOccured":
                // The warning text stays visible until start or clear hides it.
                warningLabel.setText((String) evt.getNewValue());
                warningLabel.setVisible(true);
                break;
            case "selectedNodes":
                onChannelSelectionChanged();
                break;
            case "CanDBPanelApproveButtonPressed": {
                onCanDBPanelApproveButtonPressed();
                break;
            }
            case "IDFilterDialogApplyPressed": {
                // The dialog sends the channel it was applied for as the new value.
                Channel ch1 = (Channel) evt.getNewValue();
                onIDFilterDialogApplyButtonPressed(ch1);
                break;
            }
            case "MOSTFilterDialogApplyPressed": {
                Channel ch2 = (Channel) evt.getNewValue();
                onMOSTFilterDialogApplyButtonPressed(ch2);
                break;
            }
            case "SearchItemFilterDialogClosePressed": {
                Channel ch3 = (Channel) evt.getNewValue();
                onSearchItemFilterDialogApplyButtonPressed(ch3);
                break;
            }
            case "dividerLocation": {
                // Turns the new divider position into a height ratio, e.g. 280 on a 400 pixel
                // panel gives 0.7, which the resize handler then reapplies.
                double pos = ((Integer) evt.getNewValue()).doubleValue();
                factor = pos / rightPanel.getSize().height;
                break;
            }
            case "StreamingDisconnected":
                stopStreaming();
                break;
            case "DbcAssignmentUpdated":
                final PropertyChangeEvent finalEvent = evt;
                // Assignment updates run on a new plain thread so the dialog's event handling is
                // not held up by the handler.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dbcHandler.updateDBCAssignments((ArrayList) finalEvent.getNewValue());
                    }
                });
                thread.start();
                break;
            case "setTime":
                setTime();
                break;
            case "refreshTime":
                if (connectionObserver != null) {
                    // Aborts silently when the connection cannot be prepared; otherwise the
                    // buttons are disabled while the display reads the device time.
                    if (!connectionObserver.prepareConnection("")) {
                        return;
                    }
                }
                deviceTimeToolbar.enableButtons(false);
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
                deviceTimeToolbar.enableButtons(true);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the streaming.
     */
    private void startStreaming() {
        // Aborts when the connection observer cannot prepare a connection (it gets a message text
        // to use) or when the listener fails to prepare, in both cases before running is set.
        if (connectionObserver != null) {
            if (!connectionObserver.prepareConnection(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.cannotStartStreaming.message"))) {
                return;
            }
        }

        if (streamingListener.prepare() == false) {
            return;
        }
        // Filters must be in the client before data streaming starts so the first messages are
        // already filtered.
        getAndSetFilter();
        running = true;
        // The time-zone radio choice is fixed for the session here; the returned start time and
        // logger time zone are exposed to the listener through the observer getters.
        sessionStartTime = bpngClient.startOnlineMonitorSession(loggerTZRadioButton.isSelected());
        loggerTimeZone = bpngClient.getCurrentLoggerTimeZone();

        // Reset the client Properties to Default before streaming starts
        bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
        streamingClient.startDataStreaming();
        updateGUIComponents();
    }

    private void stopStreaming() {
        // Called both by the stop button and when the stream reports a disconnect.
        streamingClient.stopDataStreaming();
        onStreamingStopped();
    }

    private void onStreamingStopped() {
        // Shared by stop and by the error path: clears running, tells the listener the session
        // ended and re-enables the controls.
        running = false;
        streamingListener.streamingStopped();
        updateGUIComponents();
    }

    /**
     * Calls the GUI to change the Current DBCAssignement or shows the current
     * DBC Assignment Panel, if it was already open.
     *
     * @param channel the given channel to take focus to
     */
    public void changeDBCAssignment(Channel channel) {
        // The first call builds the panel from the handler's current assignments and registers
        // this window for its "DbcAssignmentUpdated" events; later calls only reshow the same
        // dialog, and a non-null channel gets focus in it.
        if (dbcAssignmentDialog == null) {
            dbcAssignmentPanel = new DBCAssignmentPanel(dbcHandler.getDBCAssignments());
            dbcAssignmentDialog = dbcAssignmentPanel.showGUI(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.dbAssignment.title"));
            dbcAssignmentPanel.addPropertyChangeListener(this);
        } else {
            dbcAssignmentDialog.setVisible(true);
        }
        if (channel != null) {
            dbcAssignmentPanel.setFocus(channel);
        }
    }

    /**
     * Shows the right filter dialog due given channels information.
     *
     * @param channel Channel, which information wanted to be returned.
     */
    public void showFilterDialog(Channel channel) {
        // Picks the dialog by bus type; other channel types open nothing.
        switch (channel.getType()) {
            case CH_CAN:
                showCANFilterDialog(channel);
                break;
            case CH_LIN:
                showLINFilterDialog(channel);
                break;
            case CH_FLEXRAY:
                showFlexrayFilterDialog(channel);
                break;
            case CH_MOST150_CTRL:
            case CH_MOST150_MDP:
            case CH_MOST25_CTRL:
            case CH_MOST25_MDP:
                showMOSTFilterDialog(channel);
                break;
            case CH_ETHERNET:
            case CH_SERIAL:
                showSearchItemFilterDialog(channel);
                break;
        }
    }

    /**
     * Shows the CAN-DB Filter dialog due given channel. If the filter dialog
     * was already open, it shows that dialog.
     *
     * @param channel Channel Item the dialog should be open for.
     */
    private void showCANFilterDialog(Channel channel) {
        // The first call builds the CAN panel without the channel chooser, registers it with
        // dbcHandler and registers this window for its approve event; later calls retitle it,
        // switch it to the new channel's index and show it if hidden.
        if (canDBPanelDialog == null) {
            canDBFilterPanel = new CanDBPanel(dbcHandler, false);
            canDBFilterPanel.showChannelChooserPanel(false);
            dbcHandler.addPropertyChangeListener(canDBFilterPanel);
            canDBFilterPanel.addPropertyChangeListener(this);
            canDBFilterPanel.setApproveButtonText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.canDBFilterPanel.approveButton.text"));
            canDBFilterPanel.setCancelButtonText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.canDBFilterPanel.cancelButton.text"));
            String dialogTitle = channel.getDisplayLabel() + " " + NbBundle.getMessage(OnlineMonitorTopComponent.class, "FilterDialog.title");
            canDBFilterPanel.setCanDBOfIndex(channel.getIndex());
            canDBPanelDialog = canDBFilterPanel.showGUI(dialogTitle);
        } else {
            String dialogTitle = channel.getDisplayLabel() + " " + NbBundle.getMessage(OnlineMonitorTopComponent.class, "FilterDialog.title");
            canDBFilterPanel.setDialogTitle(dialogTitle);
            canDBFilterPanel.setCanDBOfIndex(channel.getIndex());
            if (!canDBPanelDialog.isVisible()) {
                canDBPanelDialog.setVisible(true);
            }
        }
    }

    /**
     * Shows the LIN Filter dialog due given channel. If the filter dialog was
     * already open, just show that dialog.
     *
     * @param channel Channel Item the dialog should be open for.
     */
    private void showLINFilterDialog(Channel channel) {
        // Built once, modeless, with 0x0 and 63 and centred on the main window; later calls only
        // retarget it to the given channel and show it again if hidden.
        if (linFilterDialog == null) {
            linFilterDialog = new IDFilterDialog(channel, 0x0, 63, WindowManager.getDefault().getMainWindow(), false);
            linFilterDialog.addPropertyChangeListener(this);
            linFilterDialog.setVisible(true);
            linFilterDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            linFilterDialog.toFront();
        } else {
            linFilterDialog.setChannel(channel);
            if (!linFilterDialog.isVisible()) {
                linFilterDialog.setVisible(true);
            }
        }
    }

    /**
     * Shows the FlexRay Filter dialog due given channel. If the filter
     * dialog was already open, just show that dialog.
     *
     * @param channel Channel Item the dialog should be open for.
     */
    private void showFlexrayFilterDialog(Channel channel) {
        // Same pattern as the LIN dialog but constructed with 0x2 and 0x7ff.
        if (flexrayFilterDialog == null) {
            flexrayFilterDialog = new IDFilterDialog(channel, 0x2, 0x7ff, WindowManager.getDefault().getMainWindow(), false);
            flexrayFilterDialog.addPropertyChangeListener(this);
            flexrayFilterDialog.setVisible(true);
            flexrayFilterDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            flexrayFilterDialog.toFront();
        } else {
            flexrayFilterDialog.setChannel(channel);
            if (!flexrayFilterDialog.isVisible()) {
                flexrayFilterDialog.setVisible(true);
            }
        }
    }

    /**
     * Shows the MOST Control Filter dialog due given channel.If the filter
     * dialog was already open, just show that dialog.
     *
     * @param channel Channel Item the dialog should be open for.
     */
    private void showMOSTFilterDialog(Channel channel) {
        // One MOST dialog serves both MOST variants and both control and data channels; it is
        // retargeted rather than rebuilt.
        if (mostFilterDialog == null) {
            mostFilterDialog = new MOSTFilterDialog(channel, WindowManager.getDefault().getMainWindow(), false);
            mostFilterDialog.addPropertyChangeListener(this);
            mostFilterDialog.setVisible(true);
            mostFilterDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            mostFilterDialog.toFront();
        } else {
            mostFilterDialog.setChannel(channel);
            if (!mostFilterDialog.isVisible()) {
                mostFilterDialog.setVisible(true);
            }
        }
    }

    /**
     * Add the in the CAN-DB Filter Dialog selected CAN Traces to the Online
     * Monitor Filter table.
     *
     * @return true, if at least one filter was added. False otherwise
     */
    private boolean onCanDBPanelApproveButtonPressed() {
        // Uses the channel index of the first selected message to find the CAN channel node, then
        // adds one active include filter per selected message, named after the message; returns
        // false when the panel does not exist or no CAN node has that index.
        if (canDBFilterPanel == null) {
            return false;
        }
        List<CanDBMessage> selectedMessages = canDBFilterPanel.getSelectedMessages();
        int canIndex = selectedMessages.get(0).getChannelID();

        // get corresponding node
        ChannelTreeChannelItem channelNode = null;
        Channel nodeChannel = null;
        ArrayList<ChannelTreeChannelItem> allChannelNodes = getAllChannelNodes();
        for (int i = 0; i < allChannelNodes.size(); i++) {
            nodeChannel = allChannelNodes.get(i).getChannel();
            // Only CAN channels are matched, so a LIN or FlexRay channel with the same index is
            // never chosen.
            if (nodeChannel.getType() == ChannelType.CH_CAN && nodeChannel.getIndex() == canIndex) {
                channelNode = allChannelNodes.get(i);
                break;
            }
        }
        if (channelNode == null) {
            return false;
        }
        // add filters
        boolean added = false;
        for (CanDBMessage msg : selectedMessages) {
            StreamingFilter filter = new StreamingFilter(nodeChannel, StreamingFilter.FilterType.CAN_ID, msg.getCanID(), msg.getName(), StreamingFilter.FilterDirection.INCLUDE);
            filter.setActive(true);
            channelNode.addStreamingFilter(filter);
            added = true;
        }
        // Refreshing and expanding makes the new filter nodes show at once under their channel.
        channelNode.refreshChildren();
        channelTree.expandNode(channelNode);
        return added; // atLeastOneFilter
    }

    /**
     * Add selected Flexray or LIN Traces due given Dialog to the Online Monitor
     * Filter table.
     *
     * @return true, if at least one filter was added. False otherwise
     */
    private boolean onIDFilterDialogApplyButtonPressed(Channel channel) {
        // Picks the LIN or FlexRay dialog by channel type and returns false for any other type or
        // when no id was selected.
        IDFilterDialog dlg;
        if (channel.getType() == ChannelType.CH_LIN) {
            dlg = linFilterDialog;
        } else if (channel.getType() == ChannelType.CH_FLEXRAY) {
            dlg = flexrayFilterDialog;
        } else {
            return false;
        }
        ArrayList<Integer> ids = dlg.getSelectedIDs();
        if (ids.isEmpty()) {
            return false;
        }
        // get corresponding node
        ChannelTreeChannelItem channelNode = null;
        ArrayList<ChannelTreeChannelItem> allChannelNodes = getAllChannelNodes();
        for (int i = 0; i < allChannelNodes.size(); i++) {
            // No break: when several nodes equal the channel, the last one wins.
            if (allChannelNodes.get(i).getChannel().equals(channel)) {
                channelNode = allChannelNodes.get(i);
            }
        }
        if (channelNode == null) {
            return false;
        }

        // add filters
        StreamingFilter.FilterType ftype = StreamingFilter.FilterType.FLEXRAY_SLOT_ID;
        // FlexRay slot filters are the default; only LIN channels get LIN id filters.
        if (channel.getType() == ChannelType.CH_LIN) {
            ftype = StreamingFilter.FilterType.LIN_ID;
        }
        boolean added = false;
        for (Integer id : ids) {
            // Each selected id becomes its own active include filter with an empty name.
            StreamingFilter filter = new StreamingFilter(channel, ftype, id, "", StreamingFilter.FilterDirection.INCLUDE);
            filter.setActive(true);
            channelNode.addStreamingFilter(filter);
            added = true;
        }
        channelNode.refreshChildren();
        channelTree.expandNode(channelNode);
        return added; // atLeastOneFilter
    }

    /**
     * Add selected MOST Control Message Traces due given Dialog to the Online
     * Monitor Filter table.
     *
     * @return true, if at least one filter was added. False otherwise
     */
    private boolean onMOSTFilterDialogApplyButtonPressed(Channel channel) {
        // Reads one source and one destination address and adds a single active include filter for
        // them to the matching channel node.
        int src = mostFilterDialog.getSourceAddr();
        int tar = mostFilterDialog.getDestAddr();
        // get corresponding node
        ChannelTreeChannelItem channelNode = null;
        ArrayList<ChannelTreeChannelItem> allChannelNodes = getAllChannelNodes();
        for (int i = 0; i < allChannelNodes.size(); i++) {
            if (allChannelNodes.get(i).getChannel().equals(channel)) {
                channelNode = allChannelNodes.get(i);
            }
        }
        if (channelNode == null) {
            return false;
        }
        // add filters
        StreamingFilter filter = new StreamingFilter(channel, src, tar, "", StreamingFilter.FilterDirection.INCLUDE);
        filter.setActive(true);
        channelNode.addStreamingFilter(filter);
        channelNode.refreshChildren();
        channelTree.expandNode(channelNode);
        return true; // atLeastOneFilter
    }

    /**
     * Add entered Ethernet or Serial Monitor Traces to the Online Monitor
     * Filter table.
     *
     * @return true, if at least one filter was added. False otherwise
     */
    private boolean onSearchItemFilterDialogApplyButtonPressed(Channel channel) {
        // get corresponding node
        ChannelTreeChannelItem channelNode = null;
        // Finds the node for the channel, then adds one active include text filter from the
        // dialog's text: Ethernet or serial by channel type, false for any other type.
        ArrayList<ChannelTreeChannelItem> allChannelNodes = getAllChannelNodes();
        for (int i = 0; i < allChannelNodes.size(); i++) {
            if (allChannelNodes.get(i).getChannel().equals(channel)) {
                channelNode = allChannelNodes.get(i);
            }
        }
        if (channelNode == null) {
            return false;
        }

        // add filters
        StreamingFilter filter;
        if (channel.getType().equals(ChannelType.CH_ETHERNET)) {
            filter = new StreamingFilter(channel, StreamingFilter.FilterType.ETHERNET_TEXT, searchItemFilterDialog.getFilterText(), "", StreamingFilter.FilterDirection.INCLUDE);
        } else if (channel.getType().equals(ChannelType.CH_SERIAL)) {
            filter = new StreamingFilter(channel, StreamingFilter.FilterType.SERIAL_TEXT, searchItemFilterDialog.getFilterText(), "", StreamingFilter.FilterDirection.INCLUDE);
        } else {
            return false;
        }

        filter.setActive(true);
        channelNode.addStreamingFilter(filter);
        channelNode.refreshChildren();
        channelTree.expandNode(channelNode);
        return true; // atLeastOneFilter
    }

    /**
     * Only retargets a filter dialog that is already visible for the same bus type to the newly
     * selected channel; it never opens a dialog, and Ethernet and serial dialogs are not followed.
     */
    private void onChannelSelectionChanged() {

        Node[] selectedNodes = explorerManager.getSelectedNodes();
        if (selectedNodes == null || selectedNodes.length == 0) {
            return;
        }
        Node node = selectedNodes[0];
        if (node != null && node instanceof ChannelTreeChannelItem) {

            Channel channel = ((ChannelTreeChannelItem) node).getChannel();
            if (channel.getType() == ChannelType.CH_CAN && canDBPanelDialog != null && canDBPanelDialog.isVisible()) {
                showCANFilterDialog(channel);
            } else if (channel.getType() == ChannelType.CH_LIN && linFilterDialog != null && linFilterDialog.isVisible()) {
                showLINFilterDialog(channel);
            } else if (channel.getType() == ChannelType.CH_FLEXRAY && flexrayFilterDialog != null && flexrayFilterDialog.isVisible()) {
                showFlexrayFilterDialog(channel);
            } else if ((channel.getType() == ChannelType.CH_MOST150_CTRL || channel.getType() == ChannelType.CH_MOST150_MDP || channel.getType() == ChannelType.CH_MOST25_CTRL || channel.getType() == ChannelType.CH_MOST25_MDP) && mostFilterDialog != null && mostFilterDialog.isVisible()) {
                showMOSTFilterDialog(channel);
            }
        }
    }

    /**
     * Walks exactly two levels: root children are bus-type groups and their children that are
     * channel items are collected; deeper nodes are not visited. An empty list comes back when the
     * root has no children.
     */
    private ArrayList<ChannelTreeChannelItem> getAllChannelNodes() {
        ArrayList<ChannelTreeChannelItem> channelNodes = new ArrayList<ChannelTreeChannelItem>();
        Node root = explorerManager.getRootContext();
        Children busTypes = root.getChildren();
        if (busTypes == null) {
            return channelNodes;
        }
        for (int i = 0; i < busTypes.getNodesCount(); i++) {
            Node node = busTypes.getNodeAt(i);
            if (node != null && node.getChildren() != null) {
                Children children = node.getChildren();
                for (int j = 0; j < children.getNodesCount(); j++) {
                    Node cnode = children.getNodeAt(j);
                    if (cnode != null && cnode instanceof ChannelTreeChannelItem) {
                        channelNodes.add((ChannelTreeChannelItem) cnode);
                    }
                }
            }
        }
        return channelNodes;
    }

    /**
     * Returns all set Filter due the channel nodes currently shown in the
     * Online Monitor Channel Tree
     *
     * @return ArrayList with all set Filers on the channel tree nodes
     */
    private ArrayList<ChannelTreeFilterItem> getAllFilterNodes() {
        // Collects the direct children of each channel node that are filter items, in tree order.
        ArrayList<ChannelTreeFilterItem> filterNodes = new ArrayList<ChannelTreeFilterItem>();
        ArrayList<ChannelTreeChannelItem> channelNodes = getAllChannelNodes();
        for (ChannelTreeChannelItem cnode : channelNodes) {
            Children children = cnode.getChildren();
            if (children == null) {
                continue;
            }
            for (int i = 0; i < children.getNodesCount(); i++) {
                Node node = children.getNodeAt(i);
                if (node != null && node instanceof ChannelTreeFilterItem) {
                    filterNodes.add((ChannelTreeFilterItem) node);
                }
            }
        }
        return filterNodes;
    }

    /**
     * Clears all Filters set for the Online Monitor
     */
    private void clearAllFilters() {
        // MOST control and data filters are cleared once for all channels; the other bus types are
        // cleared per channel index, and channel types not listed are left alone.
        streamingClient.clearMOSTCtrlFilters();
        streamingClient.clearMOSTDataFilters();
        ArrayList<ChannelTreeChannelItem> channelNodes = getAllChannelNodes();
        for (ChannelTreeChannelItem cnode : channelNodes) {
            Channel channel = cnode.getChannel();
            switch (channel.getType()) {
                case CH_CAN:
                    streamingClient.clearCANIdFilters(channel.getIndex());
                    break;
                case CH_LIN:
                    streamingClient.clearLINIdFilters(channel.getIndex());
                    break;
                case CH_FLEXRAY:
                    streamingClient.clearFlexRaySlotIdFilters(channel.getIndex());
                    break;
                case CH_ETHERNET:
                    streamingClient.clearEthernetFilters(channel.getIndex());
                    break;
                case CH_SERIAL:
                    streamingClient.clearSerialFilters(channel.getIndex());
                    break;
            }
        }
    }

    /**
     * Handles the actions of the message table's context menu; the action is
     * chosen by the type given on creation.
     */
    class ContextMenuActionListener implements ActionListener {

        /**
         * Action for one context-menu item, fixed by the command string given at creation; as an
         * inner class, its clear command empties only the table model, leaving the warning label
         * and docked details as they are, unlike the clear button.
         */
        private final String type;
        private final OnlineMonitorTopComponent topComp;

        /**
         * tc is the window whose export or detail action is run.
         */
        public ContextMenuActionListener(OnlineMonitorTopComponent tc, String type) {
            topComp = tc;
            this.type = type;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A type matching none of the four commands does nothing.
            switch (type) {
                case EXPORT_ALL:
                    topComp.export(false);
                    break;
                case EXPORT_SELECTION:
                    topComp.export(true);
                    break;
                case CLEAR_TABLE:
                    messageTableModel.clear();
                    break;
                case VIEW_DETAILS:
                    topComp.selectionInNewDetailsPane();
                    break;
            }
        }
    }

    @Override
    public long getSessionStartTime() {
        // 0 until the first start.
        return sessionStartTime;
    }

    @Override
    public String getFormat() {
        // Follows the hex checkbox, the same rule export uses to preselect its format.
        return hexViewCB.isSelected() ? "HEX_TMT" : "TMASC";
    }

    @Override
    public BpngClient getBpngClientInstance() {
        // The session client, not the streaming client.
        return bpngClient;
    }

    @Override
    public String getLoggerTimeZone() {
        // Empty until the first start reads it.
        return loggerTimeZone;
    }

    /**
     * Update current logger time with current PC time
     */
    private void setTime() {

        // The connection check runs on the caller's thread; the clock work then runs on a new
        // thread with the toolbar and start button disabled and a progress indicator shown.
        if (connectionObserver != null) {
            if (!connectionObserver.prepareConnection("")) {
                return;
            }
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                deviceTimeToolbar.enableButtons(false);
                startButton.setEnabled(false);
                ProgressHandle progress = ProgressHandleFactory.createHandle(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.setTime.progress.text", topComponentTitleAdding));
                progress.setInitialDelay(0);
                progress.start();

                // The PC's wall-clock fields are copied into a calendar in the logger's zone, so
                // the device gets the same local time: PC at 12:00:00 in UTC+1 and a logger in
                // UTC+3 give 12:00:00 UTC+3, which is 09:00:00 UTC. An unparsable logger zone
                // falls back to the PC zone, giving the current instant.
                Calendar pcCal = Calendar.getInstance(TimeZone.getDefault());
                TimeZone loggerTz = TimeFunctions.convertFromPosixTZ(bpngClient.readCurrentTimeZone());
                if (loggerTz == null) {
                    loggerTz = TimeZone.getDefault();
                }
                Calendar loggerCal = Calendar.getInstance(loggerTz);
                loggerCal.set(pcCal.get(Calendar.YEAR), pcCal.get(Calendar.MONTH), pcCal.get(Calendar.DAY_OF_MONTH), pcCal.get(Calendar.HOUR_OF_DAY), pcCal.get(Calendar.MINUTE), pcCal.get(Calendar.SECOND));
                // Milliseconds are not reset by set and are dropped by the division, so whole
                // seconds go to the device.
                int sec = (int) (loggerCal.getTimeInMillis() / 1000);
                
                // A result of 1 posts the success notification; any other result posts the failure
                // notification, and -1 posts the busy notification before it.
                switch (bpngClient.setTime(sec))
                {
                    case -1:
                        /**
                         * Notification that the client lib is busy
                         */
                        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("warning.png"),
                            deviceTimeToolbar.getClientLibBusyText("setTime")));
                    default:
                        /**
                         * Execution failed
                         */
                        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("error.png"),
                            NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.setTime.fail")));
                        break;
                    case 1: 
                        ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"),
                            NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.setTime.success")));
                }

                // Buttons are re-enabled and the display refreshed on every outcome, including
                // failure.
                deviceTimeToolbar.enableButtons(true);
                startButton.setEnabled(true);             
                deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);

                progress.finish();
            }
        };
        Thread setTimeThread = new Thread(runnable);
        setTimeThread.start();
    }
    
    /**
     * Open a new Pane to show the content of given message.
     */
    private void selectionInNewDetailsPane()
    {
        /**
         * get selected row, and get message
         */
        int selectedRow = streamingTable.getSelectedRow();
        // The frame key is the message key in fixed-position mode and the message's text form
        // otherwise; an existing frame for the key is focused, or else a new frame with its own
        // details model, the shared dbcHandler and the current message is opened.
        Object value = messageTableModel.getValueAt(selectedRow, 1);
        final boolean isFixedPositionView = fixedPosCheckBox.isSelected(); 
        
        /**
         * pass message to model
         */
        final String key;
        if (value != null && value instanceof Message) {
            final Message msg = (Message) value;
            key = isFixedPositionView ? msg.getKey() : msg.getAsTMASCII();
            if (frameMap.containsKey(key)) { // request Frame Focus 
                frameMap.get(key).requestFocus();
            } else { // or generate a new pane
                MessageDetailsPane pane = new MessageDetailsPane();
                final MessageDetailsModel model = new MessageDetailsModel(bpngClient);
                model.setDBCHandler(dbcHandler);
                pane.setModel(model);
                model.setMessage(msg);
                model.setIsActive(isFixedPositionView);
                // Only fixed-position models are registered, so the streaming listener can keep
                // them updated; chronological frames show a fixed snapshot.
                if (isFixedPositionView) {
                    modelMap.put(key, model);
                }
                final JFrame frame = new JFrame(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.frame.title"));
                frame.setIconImage(ImageGetter.getImage("message.png"));
                // The frame is disposed on close, and the windowClosed handler then removes both
                // map entries so the message can be opened again.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        modelMap.remove(key);
                        frameMap.remove(key);                        
                        super.windowClosed(e);
                    }
                });
                frame.setContentPane(pane);
                frame.pack();
                frame.setLocationRelativeTo(this);
                frameMap.put(key, frame);
                frame.setVisible(true);
            }
        }
    }

    /**
     * Shows the Ethernet or Serial search item Filter dialog due given channel.
     * If the filter dialog was already open, just show that dialog.
     *
     * @param channel Channel Item the dialog should be open for.
     */
    private void showSearchItemFilterDialog(Channel channel) {
        // Built once, modeless, and centred on the main window; later calls retarget it to the
        // channel and reshow it if hidden.
        if (searchItemFilterDialog == null) {
            searchItemFilterDialog = new SearchItemFilterDialg(channel, WindowManager.getDefault().getMainWindow(), false);
            searchItemFilterDialog.addPropertyChangeListener(this);
            searchItemFilterDialog.setVisible(true);
            searchItemFilterDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            searchItemFilterDialog.toFront();
        } else {
            searchItemFilterDialog.setChannel(channel);
            if (!searchItemFilterDialog.isVisible()) {
                searchItemFilterDialog.setVisible(true);
            }
        }
    }
    // <editor-fold defaultstate="collapsed" desc="vars">
    private de.braveto.bpng.client.app.ui.DeviceTimeToolbar deviceTimeToolbar;
    private javax.swing.ButtonGroup timeZoneButtonGroup;
    private javax.swing.JButton changeLogFileButton;
    /**
     * Declared as a scroll pane but holds the ChannelTreeView built in initComponents.
     */
    private javax.swing.JScrollPane channelPane;
    private javax.swing.JButton clearButton;
    private javax.swing.JButton databaseButton;
    private javax.swing.JPanel detailsPanel;
    /**
     * Holds the FormatComboBox built from exportFormats; the constructor casts it back to that
     * type.
     */
    private javax.swing.JComboBox exportFormatComboBox;
    private javax.swing.JCheckBox fixedPosCheckBox;
    private javax.swing.JCheckBox hexViewCB;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JTextField logFilePathTextField;
    private javax.swing.JRadioButton loggerTZRadioButton;
    private javax.swing.JPanel loggingPanel;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JSplitPane rightSplitPane;
    private javax.swing.JButton startButton;
    private javax.swing.JButton stopButton;
    /**
     * Holds the TraceMessageTable built in initComponents, with the trace model installed by the
     * constructor.
     */
    private javax.swing.JTable streamingTable;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JPanel timestampPanel;
    private javax.swing.JRadioButton utcRadioButton;
    private javax.swing.JPanel viewOptionsPanel;
    private javax.swing.JLabel warningLabel;
    private javax.swing.JCheckBox writeLogFileCB;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}

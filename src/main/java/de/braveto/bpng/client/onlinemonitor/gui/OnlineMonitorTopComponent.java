/*
 * Builds the live trace monitor window for one logger unit. It connects a streaming client and a
 * separate device-time client, fills a channel tree from the streamed channels, and shows incoming
 * messages in a table with a details pane below it. Start, pause and stop drive a RunningStatus
 * field. Each state, view-mode, message-order and time-zone change is fired through a private
 * PropertyChangeSupport to the table model, the details models, the table and any external
 * windows. Tree check boxes and filter nodes are turned into channel and content filters on the
 * streaming client, either all at once when streaming starts or one at a time while it runs, with
 * the stream briefly stopped around each change. Settings go to and come from XML files, both on
 * demand and through a recent-settings file that is written when the window closes and offered
 * when it opens.
 */
package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.DontShowAgainDialog;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.JAXBIO;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBusTypeItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.configmanager.CurrentTslLoggerList;
import de.braveto.bpng.client.configmanager.TslLoggerInfo;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.downloadconversion.gui.BPNGClientGUIProperties;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BPNGStreaming;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;
import de.braveto.bpng.client.nativelib.StreamingChannel;
import de.braveto.bpng.client.nativelib.TMLibMessageBuffer;
import de.braveto.bpng.client.onlinemonitor.ChannelSettingsInfos;
import de.braveto.bpng.client.onlinemonitor.ChannelTreeActionCreator;
import de.braveto.bpng.client.onlinemonitor.ChannelTreeNodeStateHandler;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;
import de.braveto.bpng.client.onlinemonitor.ColumnKeySet;
import de.braveto.bpng.client.onlinemonitor.ContextMenuActionExecuter;
import de.braveto.bpng.client.onlinemonitor.FlexRayDBPanelApproveButtonPressedFilterCreator;
import de.braveto.bpng.client.onlinemonitor.HeapChecker;
import de.braveto.bpng.client.onlinemonitor.LinDBPanelApproveButtonPressedFilterCreator;
import de.braveto.bpng.client.onlinemonitor.MessageDetailsModel;
import de.braveto.bpng.client.onlinemonitor.MOSTFilterDialog;
import de.braveto.bpng.client.onlinemonitor.MessageOrder;
import de.braveto.bpng.client.onlinemonitor.MessageTableColumn;
import de.braveto.bpng.client.onlinemonitor.MessageTableKeyColumn;
import de.braveto.bpng.client.onlinemonitor.MessageSearchHandler;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OMStreamingListener;
import de.braveto.bpng.client.onlinemonitor.OnlineMonitorSettings;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.RunningStatus;
import de.braveto.bpng.client.onlinemonitor.SearchItemFilterDialg;
import de.braveto.bpng.client.onlinemonitor.TraceExporter;
import de.braveto.bpng.client.onlinemonitor.TraceMessageTableModel;
import de.braveto.bpng.client.onlinemonitor.ViewModus;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandlerController;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.openide.awt.StatusDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.filesystems.FileUtil;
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
import org.xml.sax.SAXException;

/**
 * A single component plays several roles. It is the provider of the explorer manager holding the
 * channel tree, the master that the tree asks for node actions and enabled state, and the listener
 * for events from its own child panels, dialogs and clients. It is also the session observer that
 * message conversion queries for start time, time zone and format. getPersistenceType is
 * overridden below, and that override decides the persistence type reported for instances.
 */
@TopComponent.Description(preferredID = "OnlineMonitorTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class OnlineMonitorTopComponent extends TMTopComponent implements ExplorerManager.Provider, ChannelTreeNodeMaster<LoggerChannelDecorator>, PropertyChangeListener,
				OnlineSessionObserver, ContextMenuActionExecuter {

	/**
	 * Keys in this module's NbPreferences. The path and format id are written whenever the user
	 * changes the log file or format. The write-log-file status is written each time streaming
	 * starts.
	 */
	private static final String LOG_TRACES_PATH = "logTracesPathSettings";
	private static final String LOG_TRACES_STATUS = "logTracesStatus";
	private static final String LOG_TRACES_FORMAT = "logTracesFormat";
	private static final Logger LOG = Logger.getLogger(OnlineMonitorTopComponent.class.getName());

	/**
	 * Holds the listeners registered through the overridden addPropertyChangeListener. The table
	 * model, details models, table and external windows therefore receive the OM* state events
	 * fired from this object, not from the Swing component's own support.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	/**
	 * Stays null until the unit constructor creates it; every caller checks for null before asking
	 * it to prepare the connection.
	 */
	private ConnectionObserver connectionObserver;

	private String title;
	/**
	 * Suffix of the form " (<unique id>)". It is appended to the tab title and inserted into the
	 * set-time progress text.
	 */
	private String topComponentTitleAdding;

	/**
	 * Same object as channelPane, cast once the widgets exist.
	 */
	private ChannelTreeView channelTree;

	/**
	 * Its root context holds the bus-type, channel and filter nodes of the main tree. Selection
	 * changes come back through propertyChange as PROP_SELECTED_NODES.
	 */
	private final ExplorerManager explorerManager;

	/**
	 * Owns the data stream and all device-side filters. It is set to null by the background
	 * teardown in componentClosed.
	 */
	private BPNGStreaming streamingClient;

	// Used to setTime
	// Note that this same object is used by the device time toolbar upper left
	// in the Online Monitor tab.
	private BpngClient bpngClient;

	/**
	 * Receives streamed messages and distributes them to the shared models and maps. It is set to
	 * null on close, which is why onStreamingStopped checks it before use.
	 */
	private OMStreamingListener streamingListener;

	private TraceMessageTableModel messageTableModel;
	/**
	 * Current run state, starting as STOPPED. It is changed only through setRunningState, so every
	 * transition reaches the listeners.
	 */
	private RunningStatus state;

	/**
	 * While true, updateGUIComponents keeps start, stop, pause and the device-time buttons
	 * disabled.
	 */
	private boolean dbcUpdateInProgress;
	private final TraceExporter exporter;
	private final DBHandlerController dbHandlerController;

	private JDialog dbAssignmentDialog;
	/**
	 * The CAN filter panel and its dialog are created on the first CAN filter request and then
	 * reused, only being retitled and retargeted to the new channel.
	 */
	private CanDBPanel canDBFilterPanel;
	private JDialog canDBPanelDialog;
	/**
	 * Stays null until initChannelTree's worker has built the tree. Until then getActionForNode
	 * returns null, so nodes offer no actions.
	 */
	private ChannelTreeActionCreator actionCreator;

	/**
	 * Both dialogs are created lazily and reused for later channels. Their apply and close events
	 * come back through propertyChange.
	 */
	private MOSTFilterDialog mostFilterDialog;
	private SearchItemFilterDialg searchItemFilterDialog;

	/**
	 * Private request processor with a throughput of 5, so up to five posted tasks run in
	 * parallel. Device connection, channel-tree setup and native teardown all run on it.
	 */
	private final RequestProcessor requestProcessor;
	/**
	 * Value returned by startOnlineMonitorSession. It stays 0 until the first start and is handed
	 * to converters through getSessionStartTime.
	 */
	private long sessionStartTime;
	/**
	 * Index-aligned with timeZoneComboBox. Entry 0 is always "UTC0", followed by the logger's
	 * zones after de-duplication.
	 */
	private List<String> timeZonesList;
	/**
	 * Format used for the streamed log file. It stays null when the stored preference id matches
	 * none of the online monitor export formats.
	 */
	private ConversionFormat captureFileFormat;

	private final List<ConversionFormat> exportFormats;

	/**
	 * Divider position of the right split as a fraction of the right panel's height. It starts at
	 * 0.7 and is recomputed on every divider move; for example, a divider at 300 in a 500-pixel
	 * panel gives 0.6.
	 */
	private double factor;

	/**
	 * Model behind the docked details pane. The streaming listener also receives it, so it can set
	 * the shown message directly.
	 */
	private final MessageDetailsModel messageDetailsModel;
	private final MessageDetailsPane messageDetailsPane;

	/**
	 * Keyed by message key and filled only for pop-out detail dialogs opened in fixed-position
	 * order. It is shared with the streaming listener so those dialogs can be refreshed as the
	 * message updates.
	 */
	private Map<String, MessageDetailsModel> detailsModelMap;
	/**
	 * At most one pop-out dialog per message key; asking again for the same key focuses the
	 * existing dialog.
	 */
	private Map<String, JDialog> dialogMap;

	/**
	 * Checked by the warning listener before it shows the TSL different-time-zones warning.
	 */
	private boolean tslDifferentTZWarningShowed;

	/**
	 * Attached to bpngClient to receive native warnings. Its callback is cleared and the listener
	 * removed during teardown.
	 */
	private final BPNGClientListener warningListener;

	/**
	 * Last seen height of the right panel. The divider fraction is reapplied only when the height
	 * actually changes.
	 */
	private int rightPannelCurrentHeight;

	private MessageSearchHandler msgHandler;
	/**
	 * Only removeAllSettings is called on it, at the start of every settings load.
	 */
	private final OnlineMonitorSettings onlineMonitorSettingsPanel;
	/**
	 * External table windows in the order they were opened. The last one's location is used to
	 * cascade the next window, and each window's tree roots are searched by getAllChannelNodes.
	 */
	private List<StreamingTableWindow> registeredDialogList;

	/**
	 * External windows by title, so a second request with an existing title adds channels to that
	 * window instead of opening a new one.
	 */
	private Map<String, StreamingTableWindow> externalWindowsMap = new HashMap<>();
	/**
	 * Channels moved to an external window. isChannelNodeEnabled disables their nodes in the main
	 * tree.
	 */
	private Set<StreamingChannel> channelInExternalWindows = new HashSet<>();
	/**
	 * Created on first use and then only shown again.
	 */
	private SearchWindows searchWindow;

	/// Currently visible view
	private ViewModus view;
	/// Currently displayed message order
	private MessageOrder order;

	/**
	 * Time zone id last passed to setTimeZone; it is saved with the settings.
	 */
	private String currentTimeZone;

	/// Link between a Channel ID and their Message Table
	private Map<Long, TraceMessageTableModel> sourceChannelID2ModelMap;

	// Maps each logger channel to its node in the main channel tree
	private final Map<LoggerChannel, ChannelTreeChannelItem> channelNodeMap;

	/**
	 * Started with each streaming session and stopped with it. It reports memory exhaustion back
	 * through onHeapSizeOutOfMemory.
	 */
	private HeapChecker heapChecker;

	/**
	 * Updates the check state of related nodes whenever a node is clicked, a filter is added or
	 * settings are restored.
	 */
	private ChannelTreeNodeStateHandler nodeStateHandler;

	/**
	 * Refilled by initTabColumKeyName each time settings are collected.
	 */
	private List<ColumnKey> tabColumKeyNameList;

	/// Message that is shown in the details view while streaming in chronological order, instead of
	/// updating the details for each selection change.
	private Message noDetailsHintMessage;

	/**
	 * Builds everything that needs no device: models, details pane, streaming listener, warning
	 * listener and the capture format from preferences. The models are created before the
	 * streaming listener because it takes them and the two shared maps at construction. Widgets
	 * are not built here; initComponents runs only in the unit constructor.
	 */
	private OnlineMonitorTopComponent() {
		registeredDialogList = new ArrayList<>();
		tabColumKeyNameList = new ArrayList<>();
		tslDifferentTZWarningShowed = false;
		dialogMap = new HashMap<>();
		detailsModelMap = new HashMap<>();
		captureFileFormat = null;
		sessionStartTime = 0L;
		timeZonesList = new ArrayList<>();
		// The component's toString is used as the processor name.
		requestProcessor = new RequestProcessor(this.toString(), 5);
		canDBPanelDialog = null;
		canDBFilterPanel = null;
		dbHandlerController = new DBHandlerController(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0);
		exporter = new TraceExporter(this);
		dbcUpdateInProgress = false;
		state = RunningStatus.STOPPED;
		title = "";
		topComponentTitleAdding = "";
		connectionObserver = null;

		// Receives the initial STOPPED state, then follows later changes as a listener.
		messageTableModel = new TraceMessageTableModel(state, this);
		this.addPropertyChangeListener(messageTableModel);
		onlineMonitorSettingsPanel = new OnlineMonitorSettings();

		explorerManager = new ExplorerManager();
		// Makes tree selection changes arrive in propertyChange.
		explorerManager.addPropertyChangeListener(this);
		view = null;
		order = null;
		currentTimeZone = "";
		sourceChannelID2ModelMap = new HashMap<>();
		channelNodeMap = new HashMap<>();
		heapChecker = new HeapChecker(this);
		nodeStateHandler = new ChannelTreeNodeStateHandler();

		// Shared placeholder for the details pane while messages stream in chronological order.
		noDetailsHintMessage = Message.createWarningMessage(
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.noDetailsHintMessage.text"), "",
						this);

		// The dialog is posted with invokeLater, so it is shown on the event dispatch thread
		// whatever thread reports the warning.
		warningListener = new BPNGClientListener();
		warningListener.warning = (code, warnMsg) -> {
			BpngClientLibInterface.BPNGWarningCode warningCode = BpngClientLibInterface.BPNGWarningCode.getBPNGWarningCode(code);

			// Only the TSL different-time-zones code is acted on; other warning codes are ignored.
			if (warningCode.equals(BpngClientLibInterface.BPNGWarningCode.BPNG_WARNING_TSL_WITH_DIFFERENT_TIMEZONES) && !tslDifferentTZWarningShowed) {
				String message = warnMsg;
				SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, message, NbBundle.getMessage(BpngClient.class,
								"BpngClient.warningDialog.title.text"), JOptionPane.WARNING_MESSAGE));
			}
		};

		messageDetailsModel = new MessageDetailsModel(state);
		this.addPropertyChangeListener(messageDetailsModel);
		messageDetailsPane = new MessageDetailsPane(this);
		messageDetailsPane.setModel(messageDetailsModel);

		// The listener writes into the same table model, details model and maps that this
		// component reads. It also reports StreamingError, Disconnected and Warning events back
		// through propertyChange.
		streamingListener = new OMStreamingListener(messageTableModel, messageDetailsModel, detailsModelMap, sourceChannelID2ModelMap, this);
		streamingListener.addPropertyChangeListener(this);

		// The wait cursor stays until initChannelTree's worker finishes and sets the cursor back
		// to null.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The format id defaults to "TMASC". The loop keeps the first export format with that id,
		// and leaves captureFileFormat null when none matches.
		String formatName = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_FORMAT, "TMASC");

		for (ConversionFormat fid : ConversionFormat.onlineMonitorExportFormats) {
			if (fid.getFormatId().equals(formatName)) {
				captureFileFormat = fid;
				break;
			}
		}

		// Copy handed to the format combo box in initComponents, so it must be assigned before
		// that call.
		exportFormats = new ArrayList<>(ConversionFormat.onlineMonitorExportFormats);

		// The table initially gets 70% of the right panel's height.
		factor = 0.7d;
	}

	/**
	 * Creates a new OnlineMonitorTopComponent for the given {@link LoggerUnit}.
	 *
	 * @param unit
	 *                 the specified LoggerUnit
	 */
	public OnlineMonitorTopComponent(LoggerUnit unit) throws BpngClientLibOutOfMemoryException {
		// Runs the device-independent setup first, so the models and listeners exist before the
		// clients and widgets are wired to them.
		this();
		this.unit = unit;

		// Separate client for device time, time zones, set time, restart and session start. The
		// device-time toolbar reads from this same client.
		bpngClient = new BpngClient(unit, true, "OnlineMonitor");
		bpngClient.addListener(warningListener);

		// Wired in both directions: the client pushes data to the listener, and the listener holds
		// the client.
		streamingClient = new BPNGStreaming(unit);
		streamingClient.addStreamingListener(streamingListener);
		streamingListener.setStreamingClient(streamingClient);

		// For a TSL unit, each logger of the unit is added to the global TSL logger list, but only
		// when the lookup yields a CurrentTslLoggerList.
		if (unit.isTSL()) {
			for (OnlineLoggerInfo oli : unit) {
				CurrentTslLoggerListInterface tslList = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);

				if (tslList instanceof CurrentTslLoggerList) {
					((CurrentTslLoggerList) tslList).add(new TslLoggerInfo(oli));
				}
			}
		}

		// For example, a unit id "A1" gives " (A1)", which is appended to the tab title.
		topComponentTitleAdding = " (" + unit.getUniqueId() + ")";

		title = NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.traceMonitor.tab.title") + topComponentTitleAdding;
		// Watches the streaming client's connection with this component as owner and forwards
		// client logs. Its property events also land in propertyChange.
		connectionObserver = new ConnectionObserver(streamingClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.traceMonitor.tab.title") + " (", unit.getUniqueId(),
						new ClientLogForwarder.ClientLogParameters("OnlineMonitor", unit.getMbnr()));
		connectionObserver.addPropertyChangeListener(this);

		// Widgets exist only after this call, so all widget setup below must follow it.
		initComponents();
		databaseButton.setEnabled(false); // Enabled once the recent settings have been handled.
		// Replaces the empty placeholder model that initComponents set.
		streamingTable.setModel(messageTableModel);
		detailsPanel.add(messageDetailsPane);
		// The table follows state, view-mode and order changes itself.
		this.addPropertyChangeListener((TraceMessageTable) streamingTable);

		// Sizes are known only once the UI is shown. The initial height is recorded and the
		// divider is set to the 0.7 fraction.
		WindowManager.getDefault().invokeWhenUIReady(() -> {
			rightPannelCurrentHeight = rightPanel.getSize().height;
			rightSplitPane.setDividerLocation(factor);
		});
		// Divider moves arrive as "dividerLocation" events and update factor.
		rightSplitPane.addPropertyChangeListener(this);

		warningLabel.setVisible(false);
		setName(title);
		setIcon(ImageGetter.getImage("tracemonitor16x16.png"));

		// channelPane was created as a ChannelTreeView in initComponents, so this cast holds.
		channelTree = (ChannelTreeView) channelPane;
		channelTree.addPropertyChangeListener(this);

		// Keeps the docked details pane in step with the table selection.
		streamingTable.getSelectionModel().addListSelectionListener((ListSelectionEvent e) ->
			{
				// In chronological order the running table keeps reinserting rows, so the pane
				// shows the hint message instead of following the selection.
				if (order.equals(MessageOrder.CHRONOLOGICAL) && (state.equals(RunningStatus.RUNNING))) {
					// Because the newly incoming messages are inserted and the table is sorted chronologically, a change of
					// selection during running would mean to update this field during running state which is useless and will
					// only add some overhead.
					messageDetailsModel.setMessage(noDetailsHintMessage);
					return;
				}

				// Only the final event of a selection gesture updates the pane.
				if (e.getValueIsAdjusting()) {
					return;
				}

				int selectedRow = streamingTable.getSelectedRow();

				if (selectedRow != -1) {
					// The view row is converted to a model row because the table may be sorted.
					int convertedSelectedRow = streamingTable.convertRowIndexToModel(selectedRow);
					// Column 1 of the model holds the Message object itself; other values are
					// ignored.
					Object value = messageTableModel.getValueAt(convertedSelectedRow, 1);

					if (value != null && value instanceof Message) {
						Message msg = (Message) value;
						messageDetailsModel.setMessage(msg);
					}
				}
			});
		// Restores the last log file path, or an empty field when none is stored.
		String logPath = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_PATH, "");
		logFilePathTextField.setText(logPath);

		// Moves the caret to the end after layout, so the file name part of a long path is what
		// stays visible.
		SwingUtilities.invokeLater(() -> logFilePathTextField.setCaretPosition(logPath.length()));

		// Restores the stored format in the combo box. With no stored id or no match, the combo
		// keeps its initial selection.
		String capFileFormat = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_FORMAT, "");

		for (ConversionFormat conv : exportFormats) {
			if (conv.getFormatId().equals(capFileFormat)) {
				exportFormatComboBox.setSelectedItem(conv);
			}
		}

		// Search runs over the main table model and table only.
		msgHandler = new MessageSearchHandler(messageTableModel, (TraceMessageTable) streamingTable);
		// Both methods post a background worker on requestProcessor. The two can run concurrently,
		// each connecting its own client.
		initBpngClient();
		initChannelTree();

		// Device-time buttons stay off until initBpngClient's worker has connected and read the
		// time.
		deviceTimeToolbar.enableButtons(false);
		deviceTimeToolbar.initDeviceTimeDisplayer(bpngClient.isTSLClient());
		deviceTimeToolbar.addPropertyChangeListener(this);

		// Index 0 means the tabular view and anything else the TMASC view. setViewMode then tells
		// every listener, including the table that was created with TMASC.
		ViewModus curView = viewModusComboBox.getSelectedIndex() == 0 ? ViewModus.TAB_VIEW : ViewModus.TMASC_VIEW;
		setViewMode(curView);

		// Index 0 is chronological and index 1 fixed position; both the order handler and the
		// settings loader rely on this layout.
		DefaultComboBoxModel orderModel = new DefaultComboBoxModel<>();
		orderModel.addElement(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.chronologicalOrder"));
		orderModel.addElement(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.fixedOrder"));
		orderComboBox.setModel(orderModel);

		MessageOrder curOrder = orderComboBox.getSelectedIndex() == 0 ? MessageOrder.CHRONOLOGICAL : MessageOrder.FIXED_POSITION;
		setMessageOrder(curOrder);
	}

	/**
	 * Fires an (internal) property change to notify that the wait state is over and the cursor can be reset.
	 */
	private void firePropertyResetCursor() {
		// Fired when get() finds an already open monitor, so listeners reset a wait cursor.
		pcs.firePropertyChange("CURSOR_STATUS_PROP", "WAIT", "NORMAL");
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// A superclass constructor runs before pcs is initialized, so a listener registration
		// arriving from it finds pcs null and is skipped.
		if (pcs != null) {
			pcs.addPropertyChangeListener(listener);
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Builds the widget tree: a device-time toolbar above a horizontal split. The left side
		// holds the run buttons, channel tree, database button and logging panel. The right side
		// is a vertical split with the table panel above the details panel.
		deviceTimeToolbar = new DeviceTimeToolbar();
		jSplitPane1 = new JSplitPane();
		leftPanel = new JPanel();
		channelPane = new ChannelTreeView();
		startButton = new JButton();
		stopButton = new JButton();
		clearButton = new JButton();
		pauseButton = new JButton();
		loggingPanel = new JPanel();
		writeLogFileCB = new JCheckBox();
		// Receives its own copy of exportFormats, so that list must be set before this method
		// runs.
		exportFormatComboBox = new FormatComboBox(new ArrayList<>(exportFormats));
		logFilePathTextField = new JTextField();
		changeLogFileButton = new JButton();
		jLabel1 = new JLabel();
		// Both fields accept digits only, which is what getAndSetLogFileSettings relies on when it
		// parses them.
		loggingFileSizeTextField = new ValidatorTextField(4, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
		jLabel2 = new JLabel();
		loggingTimeTextField = new ValidatorTextField(4, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
		databaseButton = new JButton();
		rightPanel = new JPanel();
		rightSplitPane = new JSplitPane();
		jPanel1 = new JPanel();
		warningLabel = new JLabel();
		searchButton = new JButton();
		loadSettingButton = new JButton();
		saveSettingsButton = new JButton();
		viewModusComboBox = new JComboBox<>();
		timeZoneComboBox = new JComboBox<>();
		orderComboBox = new JComboBox<>();
		configureColumnsButton = new JButton();
		tableScrollPane = new JScrollPane();
		// Created with the TMASC view and the current state. The combo-selected view is applied
		// afterwards through setViewMode events.
		streamingTable = new TraceMessageTable(this, configureColumnsButton, tableScrollPane, this,
						ViewModus.TMASC_VIEW, //Set default view to TMASC since the viewModusComboBox selection can be otherwise.
						getRunningState());
		detailsPanel = new JPanel();

		deviceTimeToolbar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));
		deviceTimeToolbar.setMinimumSize(new Dimension(475, 26));
		deviceTimeToolbar.setPreferredSize(new Dimension(475, 26));

		// Initial width of the left panel.
		jSplitPane1.setDividerLocation(200);

		leftPanel.setBackground(new Color(255, 255, 255));

		startButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_play_blue.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(startButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.startButton.text")); // NOI18N
		startButton.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.startButton.toolTipText")); // NOI18N
		startButton.setDisabledIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_play.png"))); // NOI18N
		startButton.setFocusPainted(false);
		startButton.setMargin(new Insets(0, 0, 0, 0));
		startButton.setPreferredSize(new Dimension(27, 23));
		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				startButtonActionPerformed(evt);
			}
		});

		stopButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_stop_blue.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(stopButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.stopButton.text")); // NOI18N
		stopButton.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.stopButton.toolTipText")); // NOI18N
		stopButton.setDisabledIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_stop.png"))); // NOI18N
		// Stop and pause start disabled because the initial state is STOPPED; updateGUIComponents
		// manages them afterwards.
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

		clearButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_clear_red.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(clearButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.clearButton.text")); // NOI18N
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

		pauseButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_pause_blue.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(pauseButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.pauseButton.text")); // NOI18N
		pauseButton.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.pauseButton.toolTipText")); // NOI18N
		pauseButton.setDisabledIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/control_pause.png"))); // NOI18N
		pauseButton.setEnabled(false);
		pauseButton.setFocusPainted(false);
		pauseButton.setMargin(new Insets(0, 0, 0, 0));
		pauseButton.setPreferredSize(new Dimension(27, 23));
		pauseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				pauseButtonActionPerformed(evt);
			}
		});

		loggingPanel.setBackground(new Color(255, 255, 255));
		loggingPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(OnlineMonitorTopComponent.class,
						"OnlineMonitorTopComponent.loggingPanel.border.title_1"))); // NOI18N

		writeLogFileCB.setBackground(new Color(255, 255, 255));
		org.openide.awt.Mnemonics.setLocalizedText(writeLogFileCB,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.writeLogFileCB.text")); // NOI18N
		writeLogFileCB.setFocusPainted(false);

		exportFormatComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				exportFormatComboBoxActionPerformed(evt);
			}
		});

		// Read-only; the path changes only through the file chooser, a format change or loaded
		// settings.
		logFilePathTextField.setEditable(false);
		logFilePathTextField.setText(
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.logFilePathTextField.text")); // NOI18N
		logFilePathTextField.setPreferredSize(new Dimension(128, 20));

		changeLogFileButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/folder.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(changeLogFileButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.changeLogFileButton.text")); // NOI18N
		changeLogFileButton.setFocusPainted(false);
		changeLogFileButton.setMargin(new Insets(0, 0, 0, 0));
		changeLogFileButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				changeLogFileButtonActionPerformed(evt);
			}
		});

		org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.jLabel1.text")); // NOI18N

		loggingFileSizeTextField.setText(
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.loggingFileSizeTextField.text")); // NOI18N

		org.openide.awt.Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.jLabel2.text")); // NOI18N

		loggingTimeTextField.setText(
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.loggingTimeTextField.text")); // NOI18N

		// The logging panel stacks the checkbox, format combo, path row, size row and time row.
		GroupLayout loggingPanelLayout = new GroupLayout(loggingPanel);
		loggingPanel.setLayout(loggingPanelLayout);
		loggingPanelLayout.setHorizontalGroup(loggingPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(loggingPanelLayout
						.createSequentialGroup().addContainerGap().addGroup(loggingPanelLayout.createParallelGroup(Alignment.LEADING)
										.addComponent(exportFormatComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(Alignment.TRAILING, loggingPanelLayout
														.createSequentialGroup().addComponent(logFilePathTextField,
																		GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
														.addPreferredGap(ComponentPlacement.RELATED).addComponent(changeLogFileButton))
										.addGroup(loggingPanelLayout.createSequentialGroup().addComponent(jLabel1)
														.addPreferredGap(ComponentPlacement.RELATED).addComponent(loggingFileSizeTextField,
																		GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE))
										.addGroup(loggingPanelLayout.createSequentialGroup().addComponent(writeLogFileCB).addGap(0, 0, Short.MAX_VALUE))
										.addGroup(loggingPanelLayout.createSequentialGroup().addComponent(jLabel2).addGap(24, 24, 24)
														.addComponent(loggingTimeTextField)))
						.addContainerGap()));
		loggingPanelLayout.setVerticalGroup(loggingPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(loggingPanelLayout
						.createSequentialGroup().addContainerGap().addComponent(writeLogFileCB).addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(exportFormatComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(loggingPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(changeLogFileButton)
										.addComponent(logFilePathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(loggingPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(loggingFileSizeTextField,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(loggingPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel2).addComponent(loggingTimeTextField,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		org.openide.awt.Mnemonics.setLocalizedText(databaseButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.databaseButton.text")); // NOI18N
		databaseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				databaseButtonActionPerformed(evt);
			}
		});

		// The left column puts the run-button row above the channel tree, with the database button
		// and logging panel below it.
		GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
		leftPanel.setLayout(leftPanelLayout);
		leftPanelLayout.setHorizontalGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(leftPanelLayout.createSequentialGroup()
										.addGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING)
														.addGroup(leftPanelLayout.createSequentialGroup().addGap(5, 5, 5)
																		.addComponent(startButton, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(ComponentPlacement.RELATED).addComponent(pauseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(ComponentPlacement.RELATED).addComponent(stopButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addComponent(clearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addComponent(channelPane).addGroup(leftPanelLayout.createSequentialGroup().addContainerGap()
																		.addComponent(databaseButton, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
														.addGroup(leftPanelLayout.createSequentialGroup().addContainerGap().addComponent(loggingPanel,
																		GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.addContainerGap()));
		leftPanelLayout.setVerticalGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(leftPanelLayout.createSequentialGroup().addGap(5, 5, 5)
										.addGroup(leftPanelLayout.createParallelGroup(Alignment.LEADING)
														.addComponent(startButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
														.addComponent(stopButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(clearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(pauseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED).addComponent(channelPane, GroupLayout.DEFAULT_SIZE, 333,
														Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(databaseButton)
										.addPreferredGap(ComponentPlacement.UNRELATED).addComponent(loggingPanel, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));

		jSplitPane1.setLeftComponent(leftPanel);

		// Resizing the right panel reapplies the stored divider fraction.
		rightPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent evt) {
				rightPanelComponentResized(evt);
			}
		});

		// Placeholder position, replaced by the factor once the UI is ready.
		rightSplitPane.setDividerLocation(396);
		rightSplitPane.setDividerSize(4);
		rightSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		rightSplitPane.setToolTipText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.rightSplitPane.toolTipText")); // NOI18N

		jPanel1.setPreferredSize(new Dimension(750, 390));
		jPanel1.setVerifyInputWhenFocusTarget(false);

		warningLabel.setForeground(new Color(255, 0, 0));
		warningLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/error.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(warningLabel, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.text")); // NOI18N
		warningLabel.setMinimumSize(new Dimension(10, 10));
		warningLabel.setName(""); // NOI18N

		searchButton.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/find.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(searchButton,
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.searchButton.text")); // NOI18N
		searchButton.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/gui/Bundle") // NOI18N
						.getString("OnlineMonitorTopComponent.searchButton.toolTipText")); // NOI18N
		searchButton.setFocusPainted(false);
		searchButton.setMargin(new Insets(0, 0, 0, 0));
		searchButton.setMaximumSize(new Dimension(6, 6));
		searchButton.setMinimumSize(new Dimension(6, 6));
		searchButton.setPreferredSize(new Dimension(30, 23));
		searchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				searchButtonActionPerformed(evt);
			}
		});

		org.openide.awt.Mnemonics.setLocalizedText(loadSettingButton,
						NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/gui/Bundle") // NOI18N
										.getString("OnlineMonitorTopComponent.loadSettingButton.text_1")); // NOI18N
		loadSettingButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				loadSettingButtonActionPerformed(evt);
			}
		});

		org.openide.awt.Mnemonics.setLocalizedText(saveSettingsButton,
						NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/gui/Bundle") // NOI18N
										.getString("OnlineMonitorTopComponent.saveSettingsButton.text_1")); // NOI18N
		saveSettingsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				saveSettingsButtonActionPerformed(evt);
			}
		});

		// Index 0 is the tabular view and index 1 the TMASC view, matching the mapping in
		// viewModusComboBoxActionPerformed and the settings loader.
		viewModusComboBox.setModel(new DefaultComboBoxModel<>(
						new String[] { NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.tabularView.text"),
										NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.bravetoView.text") }));
		viewModusComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				viewModusComboBoxActionPerformed(evt);
			}
		});

		// Starts empty; initBpngClient fills it with zone descriptions index-aligned with
		// timeZonesList.
		timeZoneComboBox.setMinimumSize(new Dimension(50, 20));
		timeZoneComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				timeZoneComboBoxActionPerformed(evt);
			}
		});

		orderComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				orderComboBoxActionPerformed(evt);
			}
		});

		org.openide.awt.Mnemonics.setLocalizedText(configureColumnsButton,
						NbBundle.getBundle("de/braveto/bpng/client/onlinemonitor/gui/Bundle") // NOI18N
										.getString("OnlineMonitorTopComponent.configureColumnsButton.text")); // NOI18N

		// Placeholder model, replaced by messageTableModel in the constructor.
		streamingTable.setModel(new DefaultTableModel(new Object[][] {}, new String[] {}));
		streamingTable.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				streamingTableKeyPressed(evt);
			}
		});
		tableScrollPane.setViewportView(streamingTable);

		// The top panel has a row of combos and buttons above the table, with the warning label
		// below the table.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
						jPanel1Layout.createParallelGroup(Alignment.LEADING)
										.addGroup(
														jPanel1Layout.createSequentialGroup()
																				.addGap(459, 459, 459)
																				.addComponent(warningLabel, GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																				.addGap(0, 0, Short.MAX_VALUE))
										.addGroup(Alignment.TRAILING,
														jPanel1Layout.createSequentialGroup()
																				.addGroup(
																								jPanel1Layout
																												.createParallelGroup(
																																Alignment.TRAILING)
																												.addComponent(tableScrollPane,
																																Alignment.LEADING)
																												.addGroup(
																																jPanel1Layout
																																				.createSequentialGroup()
																																				.addContainerGap()
																																				.addComponent(viewModusComboBox,
																																								GroupLayout.PREFERRED_SIZE,
																																								154,
																																								GroupLayout.PREFERRED_SIZE)
																																				.addPreferredGap(
																																								ComponentPlacement.RELATED)
																																				.addComponent(orderComboBox,
																																								GroupLayout.PREFERRED_SIZE,
																																								103,
																																								GroupLayout.PREFERRED_SIZE)
																																				.addPreferredGap(
																																								ComponentPlacement.RELATED)
																																				.addComponent(timeZoneComboBox,
																																								0, 43,
																																								Short.MAX_VALUE)
																																				.addPreferredGap(
																																								ComponentPlacement.UNRELATED)
																																				.addComponent(searchButton,
																																								GroupLayout.PREFERRED_SIZE,
																																								GroupLayout.DEFAULT_SIZE,
																																								GroupLayout.PREFERRED_SIZE)
																																				.addPreferredGap(
																																								ComponentPlacement.RELATED)
																																				.addComponent(loadSettingButton)
																																				.addPreferredGap(
																																								ComponentPlacement.UNRELATED)
																																				.addComponent(saveSettingsButton)
																																				.addPreferredGap(
																																								ComponentPlacement.RELATED)
																																				.addComponent(configureColumnsButton)))
																				.addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(5, 5, 5)
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
										.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
														.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(loadSettingButton,
																		GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
																		.addComponent(saveSettingsButton).addComponent(configureColumnsButton))
														.addComponent(searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(viewModusComboBox,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(timeZoneComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(orderComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)))
						.addGap(18, 18, 18)
						.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)));

		rightSplitPane.setTopComponent(jPanel1);

		jPanel1.getAccessibleContext().setAccessibleName(
						NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.jPanel1.AccessibleContext.accessibleName")); // NOI18N

		// The docked details pane is added here by the constructor.
		detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.LINE_AXIS));
		rightSplitPane.setBottomComponent(detailsPanel);

		GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
		rightPanel.setLayout(rightPanelLayout);
		rightPanelLayout.setHorizontalGroup(
						rightPanelLayout.createParallelGroup(Alignment.LEADING)
										.addGroup(Alignment.TRAILING, rightPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(rightSplitPane)));
		rightPanelLayout.setVerticalGroup(rightPanelLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(rightSplitPane, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE));

		jSplitPane1.setRightComponent(rightPanel);

		// The toolbar keeps a fixed height of 32 while the split takes the rest.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(deviceTimeToolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1042, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup()
						.addComponent(deviceTimeToolbar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)
						.addComponent(jSplitPane1)));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Blocks a second click at once, then starts streaming off the event dispatch thread; done
	 * resets the cursor and button states on it.
	 */
	private void startButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_startButtonActionPerformed
		startButton.setEnabled(false);
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

			@Override
			protected void done() {
				setCursor(null);
				updateGUIComponents();
			}

			@Override
			protected Boolean doInBackground() throws Exception {
				// Any early return inside startStreaming leaves the state STOPPED, which done then
				// reflects in the buttons.
				startStreaming();
				return true;
			}
		};
		worker.execute();
	}// GEN-LAST:event_startButtonActionPerformed

	/**
	 * Stopping runs synchronously on the event dispatch thread.
	 */
	private void stopButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_stopButtonActionPerformed
		stopStreaming();
		updateGUIComponents();
	}// GEN-LAST:event_stopButtonActionPerformed

	/**
	 * Hides a stale warning together with the messages.
	 */
	private void clearButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_clearButtonActionPerformed
		warningLabel.setVisible(false);
		clear();
	}// GEN-LAST:event_clearButtonActionPerformed

	/**
	 * Reapplies the proportional divider only when the height changes. For example, a height of
	 * 500 with factor 0.7 puts the divider at 350.
	 */
	private void rightPanelComponentResized(ComponentEvent evt) {// GEN-FIRST:event_rightPanelComponentResized
		int height = rightPanel.getSize().height;

		if (rightPannelCurrentHeight != height) {
			rightPannelCurrentHeight = height;
			rightSplitPane.setDividerLocation(factor);
		}
	}// GEN-LAST:event_rightPanelComponentResized

	/**
	 * A null channel opens the assignment dialog without focusing a particular channel.
	 */
	private void databaseButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_databaseButtonActionPerformed
		changeDatabaseAssignment(null);
	}// GEN-LAST:event_databaseButtonActionPerformed

	/**
	 * Pausing only changes the state; the device stream keeps running. startStreaming later
	 * returns straight to RUNNING without setting anything up again.
	 */
	private void pauseButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_pauseButtonActionPerformed
		setRunningState(RunningStatus.PAUSED);

		// Selection is always allowed while paused.
		streamingTable.setRowSelectionAllowed(true);
		updateGUIComponents();
	}// GEN-LAST:event_pauseButtonActionPerformed

	/**
	 * Adjusts the current log file path to the newly selected format. With an empty path, only the
	 * format field changes and nothing is stored.
	 */
	private void exportFormatComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_exportFormatComboBoxActionPerformed
		captureFileFormat = (ConversionFormat) exportFormatComboBox.getSelectedItem();

		String selectedFilePath = logFilePathTextField.getText();

		if (selectedFilePath.isEmpty()) {
			return;
		}

		// For example, "/data/trace.abc" with a format extension of ".xyz" becomes
		// "/data/trace.xyz", and "/data/trace" becomes "/data/trace.xyz".
		if (!selectedFilePath.endsWith(captureFileFormat.getExtWithDot())) {
			int lastDot = selectedFilePath.lastIndexOf(".");

			if (lastDot != -1) {
				selectedFilePath = selectedFilePath.substring(0, lastDot);
			}

			selectedFilePath = selectedFilePath + captureFileFormat.getExtWithDot();
		}

		// The path and format are persisted together, so the next window restores a matching pair.
		NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_PATH, selectedFilePath);
		NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_FORMAT, captureFileFormat.getFormatId());
		logFilePathTextField.setText(selectedFilePath);
		logFilePathTextField.setCaretPosition(selectedFilePath.length());
		// Points the listener at the adjusted file right away, not only at the next start.
		streamingListener.configureLogFile(selectedFilePath, captureFileFormat);
	}// GEN-LAST:event_exportFormatComboBoxActionPerformed

	private void changeLogFileButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_changeLogFileButtonActionPerformed

		// Save dialog offering one filter per export format, with no all-files filter. The map
		// turns the filter chosen by the user back into a format.
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);

		Map<FileFilter, ConversionFormat> filterFormatMap = new HashMap<>();

		FileFilter currentCaptureFormatFilter = null;

		// Each description adds "(_#<n>.ext)", a hint that numbered files are written.
		for (ConversionFormat format : ConversionFormat.onlineMonitorExportFormats) {
			FileNameExtensionFilter filter = new FileNameExtensionFilter(
								format.getDescriptionName() + " (_#<n>." + format.getExtension() + ")",
								format.getExtension());
			chooser.setFileFilter(filter);

			filterFormatMap.put(filter, format);

			if (format.equals(captureFileFormat)) {
				currentCaptureFormatFilter = filter;
			}
		}

		// Preselects the filter of the current capture format after all filters have been added.
		chooser.setFileFilter(currentCaptureFormatFilter);

		// Get preferred path
		String preferedPath = NbPreferences.forModule(OnlineMonitorTopComponent.class).get(LOG_TRACES_PATH, "");
		File preferedFile = new File(preferedPath);
		chooser.setSelectedFile(preferedFile);

		int ret = chooser.showSaveDialog(null);
		File selectedFile = chooser.getSelectedFile();

		// Cancel or no selection leaves path, format and preferences unchanged.
		if (ret == JFileChooser.CANCEL_OPTION || selectedFile == null) {
			return;
		}

		FileFilter filter = chooser.getFileFilter();
		// The format comes from the chosen filter, not from any extension the user typed.
		captureFileFormat = filterFormatMap.get(filter);
		exportFormatComboBox.setSelectedItem(captureFileFormat);

		String selectedFilePath = selectedFile.getPath();

		// The dot test looks only at the text after the last separator, so dots in directory names
		// do not matter. For example, "/data/run1/trace.txt" with ".xyz" becomes
		// "/data/run1/trace.xyz", and "/data/v1.2/trace" becomes "/data/v1.2/trace.xyz".
		if (!selectedFilePath.endsWith(captureFileFormat.getExtWithDot())) {
			int lastSlash = selectedFilePath.lastIndexOf(File.separator);
			int lastDot = selectedFilePath.substring(lastSlash).lastIndexOf(".");

			if (lastDot != -1) {
				selectedFilePath = selectedFilePath.substring(0, selectedFilePath.lastIndexOf("."));
			}

			selectedFilePath = selectedFilePath + captureFileFormat.getExtWithDot();
		}

		NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_PATH, selectedFilePath);
		NbPreferences.forModule(OnlineMonitorTopComponent.class).put(LOG_TRACES_FORMAT, captureFileFormat.getFormatId());
		logFilePathTextField.setText(selectedFilePath);
		logFilePathTextField.setCaretPosition(selectedFilePath.length());
		// Applies the new file immediately, as the format handler does.
		streamingListener.configureLogFile(selectedFilePath, captureFileFormat);

	}// GEN-LAST:event_changeLogFileButtonActionPerformed

	private void searchButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_searchButtonActionPerformed
		// Searching is offered only while not running, when the table contents are not changing.
		if (!state.equals(RunningStatus.RUNNING)) {
			showSearchWindow();
		}
	}// GEN-LAST:event_searchButtonActionPerformed

	private void viewModusComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_viewModusComboBoxActionPerformed
		int selectedIndex = viewModusComboBox.getSelectedIndex();
		ViewModus newViewMode = selectedIndex == 0 ? ViewModus.TAB_VIEW : ViewModus.TMASC_VIEW;

		setViewMode(newViewMode);
	}// GEN-LAST:event_viewModusComboBoxActionPerformed

	/**
	 * The file must pass schema validation before it is unmarshalled. An invalid file leads to a
	 * critical error, while IO and SAX failures are only printed.
	 */
	private void loadSettingButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_loadSettingButtonActionPerformed
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(OnlineMonitorTopComponent.class, "XmlFile.displayName"), "xml"));

		// The directory is remembered under the same key used by the save button, so load and save
		// start in the same place.
		int ret = Dialoger.showFileChooserWithPrefStorage(chooser, "CONVERSION_EXPORT_KEY", "", JFileChooser.OPEN_DIALOG, this);

		if (ret == JFileChooser.CANCEL_OPTION) {
			return;
		}

		try {
			File selectedFile = chooser.getSelectedFile();

			if (validateSettings(selectedFile)) {
				loadOnlineMonitorSettings((OnlineMonitorSettings) new JAXBIO().loadSettings(OnlineMonitorSettings.class, selectedFile));
			}
			else {
				ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.InvalidFile.error"));
			}
		}
		catch (SAXException | IOException ex) {
			Exceptions.printStackTrace(ex);
		}
	}// GEN-LAST:event_loadSettingButtonActionPerformed

	/**
	 * Writes the current settings snapshot, adding ".xml" when needed and asking before
	 * overwriting an existing file.
	 */
	private void saveSettingsButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_saveSettingsButtonActionPerformed
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(OnlineMonitorTopComponent.class, "XmlFile.displayName"), "xml"));

		if (Dialoger.showFileChooserWithPrefStorage(chooser, "CONVERSION_EXPORT_KEY", "", JFileChooser.SAVE_DIALOG,
							this) == JFileChooser.CANCEL_OPTION) {
			return;
		}

		File selectedFile = chooser.getSelectedFile();
		String selectedFilePath = selectedFile.getPath();

		// For example, "settings" becomes "settings.xml"; the existence check then applies to that
		// final name.
		if (!selectedFilePath.endsWith(".xml")) {
			selectedFile = new File(selectedFilePath + ".xml");
		}

		if (selectedFile.exists()) {
			if (JOptionPane.showConfirmDialog(this,
							NbBundle.getMessage(OnlineMonitorTopComponent.class, "FileExists.error.text", selectedFile.getPath()),
							NbBundle.getMessage(OnlineMonitorTopComponent.class, "Overwrite.question.text"), JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
				return;
			}
		}

		new JAXBIO().saveSettings(getOnlineMonitorSettings(), selectedFile);
	}// GEN-LAST:event_saveSettingsButtonActionPerformed

	private void streamingTableKeyPressed(KeyEvent evt) {// GEN-FIRST:event_streamingTableKeyPressed
		// Ctrl+F opens the search window, subject to the same not-running rule as the search
		// button.
		if (!state.equals(RunningStatus.RUNNING)) {
			if (evt.getKeyCode() == KeyEvent.VK_F && ((evt.getModifiers() & KeyEvent.CTRL_MASK) != 0)) {
				showSearchWindow();
			}
		}

	}// GEN-LAST:event_streamingTableKeyPressed

	/**
	 * Fires the new zone to listeners, then refreshes the docked and all pop-out details so their
	 * timestamps use it.
	 */
	private void timeZoneComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_timeZoneComboBoxActionPerformed
		String newTZ = getUsedTimeZone();
		setTimeZone(newTZ);
		// Refreshes the shown message; no new message is set.
		messageDetailsModel.updateMessage();

		for (MessageDetailsModel m : detailsModelMap.values()) {
			m.updateMessage();
		}
	}// GEN-LAST:event_timeZoneComboBoxActionPerformed

	private void orderComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_orderComboBoxActionPerformed
		// Index 1 selects fixed position; any other index, including -1, selects chronological.
		int selectedIndex = orderComboBox.getSelectedIndex();
		MessageOrder newOrder = selectedIndex == 1 ? MessageOrder.FIXED_POSITION : MessageOrder.CHRONOLOGICAL;

		setMessageOrder(newOrder);
	}// GEN-LAST:event_orderComboBoxActionPerformed

	/**
	 * Swaps Filter IDs between Hex and normal representation if in sensible value range
	 */
	public void switchFilterIDView() {
		// Covers filter nodes in the main tree and in external windows. Each node flips its own
		// flag, so nodes that differ keep differing.
		for (ChannelTreeFilterItem item : getAllFilterNodes()) {
			item.setIDHexView(!item.isIDHexView());
		}
	}

	/**
	 * Stores only a version marker.
	 */
	void writeProperties(Properties p) {
		p.setProperty("version", "1.0");
	}

	void readProperties(Properties p) {
		p.getProperty("version");
	}

	/**
	 * Returns the opened Online Monitor for the given unit, or creates and opens a new one if there is none.
	 *
	 * @return the matching {@link OnlineMonitorTopComponent}, or null if it could not be created
	 */
	public static OnlineMonitorTopComponent get(LoggerUnit unit) {
		// Reuses an open monitor whose id key equals the unit's mbnr. Otherwise it builds and
		// opens a new one, which immediately starts connecting in the background.
		OnlineMonitorTopComponent matchingInstance = null;

		// Go through all top components to see if the streaming instance is already
		// active
		for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
			if (tc instanceof OnlineMonitorTopComponent) {
				String id = ((OnlineMonitorTopComponent) tc).getIdKey();

				if (id.equals(unit.getMbnr())) {
					matchingInstance = (OnlineMonitorTopComponent) tc;
					break;
				}
			}
		}

		if (matchingInstance == null) {
			try {
				// Construction fails when the native library reports it is out of memory; the
				// exception shows its own dialog and the caller gets null.
				matchingInstance = new OnlineMonitorTopComponent(unit);
			}
			catch (BpngClientLibOutOfMemoryException ex) {
				ex.showDialog();
				return null;
			}
			matchingInstance.open();
		}
		else {
			// An existing instance is not reopened; listeners are only told to reset the wait
			// cursor.
			matchingInstance.firePropertyResetCursor();
		}

		return matchingInstance;
	}

	@Override
	public int getPersistenceType() {
		// Reported to the window system in place of the annotation's value.
		return TopComponent.PERSISTENCE_NEVER;
	}

	@Override
	public void componentClosed() {
		// Save settings to XML default file
		new JAXBIO().saveSettings(getOnlineMonitorSettings(), getPropXmlFile());
		// Each pass disposes and closes the first external window. The loop ends only when closing
		// removes the window from registeredDialogList, as removeDialog does.
		while (!registeredDialogList.isEmpty()) {
			registeredDialogList.get(0).dispose();
			registeredDialogList.get(0).onClose();
		}

		// Settings were already saved above, while the widgets and tree still held their values.
		registeredDialogList.clear();
		// Stops the table model's periodic refresh before the data sources go away.
		messageTableModel.stopUpdateTimer();
		// The listener is detached and cleaned up before clear(), so no new messages arrive while
		// the models are emptied.
		streamingListener.removePropertyChangeListener(this);
		streamingListener.cleanup();
		streamingClient.removePureCStreamingListener(streamingListener);
		streamingListener = null;

		actionCreator = null;

		// Clears the models, the table and any remaining windows. The shared buffer is cleared
		// here only if no other monitor is open.
		clear();

		heapChecker.stop();

		if (connectionObserver != null) {
			connectionObserver.cleanup();
		}

		OMMessageConverter.cleanup(this);

		// Another open monitor still uses the shared message buffer, which is therefore cleared
		// only when this is the last one.
		boolean allClosed = true;

		for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
			if (tc instanceof OnlineMonitorTopComponent && !tc.equals(this)) {
				allClosed = false;
			}
		} // End for TopComponent

		if (allClosed) {
			TMLibMessageBuffer.getInstance().clear();
		}

		// Native teardown runs in the background, so closing does not wait for the device. The
		// stream is stopped before both clients disconnect, and the streaming interface is
		// released before the warning listener is removed and bpngClient released.
		SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

			@Override
			protected Boolean doInBackground() throws Exception {
				streamingClient.stopDataStreaming();
				bpngClient.disconnectLogger();
				streamingClient.disconnectLogger();
				streamingClient.releaseBPNGStreamingInterface();
				streamingClient = null;
				warningListener.warning = null;
				bpngClient.removeListener(warningListener);
				bpngClient.release();
				return true;
			}
		};

		// A SwingWorker is a Runnable, so the request processor runs doInBackground on its own
		// thread.
		requestProcessor.post(worker);

		// Only visible dialogs are disposed here.
		if (canDBPanelDialog != null && canDBPanelDialog.isVisible()) {
			canDBPanelDialog.dispose();
		}

		if (dbAssignmentDialog != null && dbAssignmentDialog.isVisible()) {
			dbAssignmentDialog.dispose();
		}

		// Stops the toolbar's time-update thread.
		if (deviceTimeToolbar != null) {
			deviceTimeToolbar.stopThread();
		}

		Message.InternalConverter.releaseInstance(this);
	}
	// End componentClosed()

	@Override
	public ExplorerManager getExplorerManager() {
		return explorerManager;
	}

	// ChannelTreeNodeMaster impl
	@Override
	public boolean isChannelNodeEnabled(LoggerChannelDecorator channel) {
		// A streaming channel's node is enabled only if the channel can stream and has not been
		// moved to an external window. Nodes for other channel objects are always enabled.
		if (channel instanceof StreamingChannel) {
			StreamingChannel streamingChannel = (StreamingChannel) channel;
			return streamingChannel.isStreamable() && !channelInExternalWindows.contains(streamingChannel);
		}

		return true;
	}

	@Override
	public void channelActivated(LoggerChannel channel) {
		// nothing to do here
	}

	@Override
	public void spyGroupActivated(SpyGroupInfo group) {
		// nothing to do here
	}

	/**
	 * The live view treats data as available for every channel.
	 */
	@Override
	public boolean isDataAvailableForChannel(LoggerChannel channel) {
		return true;
	}

	@Override
	public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup) {
		// Actions depend on the DB handler controller, which is filled during tree initialization.
		if (actionCreator == null) // the actions are created once the channel tree is initialized
		{
			return null;
		}

		return actionCreator.createActions(node, popup);
	}

	@Override
	public ChannelTreeContext getChannelTreeContext() {
		return ChannelTreeContext.CTC_ONLINEMONITOR;
	}

	/**
	 * Inserts the nodes into the visual tree displaying the allowed channels and spy groups
	 */
	private void initChannelTree() {
		// Runs on requestProcessor: connect, build the tree, fill the DB handlers and then queue
		// loading of recent settings. A failed connection makes done report the error and close
		// the window.
		SwingWorker<Boolean, Void> initOnlineMonitorWorker = new SwingWorker<Boolean, Void>() {

			@Override
			protected Boolean doInBackground() throws Exception {

				// A false result skips all tree setup and leads done into the error path.
				if (!streamingClient.connectLogger()) {
					return false;
				}

				channelTree.setRootVisible(false);

				// Children.create with false builds the child nodes synchronously.
				ChannelTreeRootChildFactory channelTreeFactory = new ChannelTreeRootChildFactory(streamingClient.getStreamingChannels(),
									OnlineMonitorTopComponent.this, channelTree);
				explorerManager.setRootContext(new AbstractNode(Children.create(channelTreeFactory, false)));
				channelTree.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				// DB handlers are built from the logger's channel list, so the details pane and
				// the action creator below must be created after this.
				dbHandlerController.initializeFromChannelList(streamingClient.getChannelList(), CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);

				messageDetailsPane.setDbHandlerController(dbHandlerController);
				actionCreator = new ChannelTreeActionCreator(dbHandlerController, OnlineMonitorTopComponent.this);
				updateUI();
				// Only the main tree's nodes are mapped, which is what channelFilterChanged and
				// channelSubFilterChanged look up.
				channelNodeMap.clear();

				for (ChannelTreeChannelItem node : getAllChannelNodes(true)) {
					channelNodeMap.put(((StreamingChannel) node.getLookup().lookup(StreamingChannel.class)).getLoggerChannel(), node);
				}

				// The request processor hands the load to the event dispatch thread. Loading can
				// show dialogs and touches widgets, and it runs once the tree and actionCreator
				// exist.
				requestProcessor.post(() -> {
					SwingUtilities.invokeLater(() -> {
						loadRecentSettings();
					});
				});

				return true;
			}

			@Override
			protected void done() {
				try {
					setCursor(null);
					// get() yields the boolean from doInBackground; a failure there surfaces as
					// ExecutionException and is printed.
					boolean success = get();

					// The null check covers a window that was already closed and whose client has
					// been released.
					if (!success && streamingClient != null) {
						BpngClientLibInterface.BPNGError lastError = streamingClient.getLastError();

						// An ambiguous-IP error is reported with the not-connected message
						// instead.
						if (lastError.code == BpngClientLibInterface.BPNGErrCode.BPNG_AMBIGUOUS_IP.id) {
							lastError.code = BpngClientLibInterface.BPNGErrCode.BPNG_NOT_CONNECTED.id;
						}

						ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(lastError));
						// Closing is deferred until the window system is ready.
						WindowManager.getDefault().invokeWhenUIReady(() -> {
							OnlineMonitorTopComponent.this.close();
						});
					}
				}
				catch (InterruptedException | ExecutionException ex) {
					Exceptions.printStackTrace(ex);
				}

				super.done();
			}
		};

		requestProcessor.execute(initOnlineMonitorWorker);
	}

	/**
	 * Initializes the bpngClient used for the device time display, time setting and the time zone list.
	 */
	private void initBpngClient() {
		// Connects bpngClient and prepares it for online use, then updates the toolbar and fills
		// the time-zone combo. On either failure the toolbar buttons stay disabled and the combo
		// stays empty.
		SwingWorker<Boolean, Void> initBpngClientSW = new SwingWorker<Boolean, Void>() {

			@Override
			protected Boolean doInBackground() throws Exception {
				// The client is disconnected again only when preparation fails after a successful
				// connect.
				if (!bpngClient.connectLogger()) {
					return false;
				}

				if (!bpngClient.initOnlineForConfig()) {
					bpngClient.disconnectLogger();
					return false;
				}

				// Reads the device time once, then enables the toolbar buttons.
				deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
				deviceTimeToolbar.enableButtons(true);

				// The combo shows descriptions while timeZonesList keeps the ids at the same
				// indexes, which getUsedTimeZone depends on.
				createTimeZonesList();
				DefaultComboBoxModel tzModel = new DefaultComboBoxModel<>();

				for (String tz : timeZonesList) {
					String desc = TimeZoneUtilities.getDesc(tz);
					tzModel.addElement(desc);
				} // End for String Timezones

				timeZoneComboBox.setModel(tzModel);
				// Index 1 is the first logger zone after "UTC0", so the logger's own zone is the
				// initial choice.
				timeZoneComboBox.setSelectedIndex(1);
				return true;
			};
		};
		requestProcessor.execute(initBpngClientSW);
	}

	private void getAndSetFilter() {
		// Pushes the tree's whole filter state to the device before a session. Without a tree
		// there is nothing to send.
		Node root = explorerManager.getRootContext();

		if (root == null) {
			return;
		}

		// Everything is cleared first, so filters removed from the tree since the last session do
		// not stay on the device.
		clearAllFilters();

		// Each channel's selected flag becomes its channel filter.
		for (ChannelTreeChannelItem cnode : getAllChannelNodes()) // For all allowed/known channels
		{
			updateStreamingChannelFilter(cnode);
		}

		// Only active content filters are sent, since the earlier clear already removed everything
		// else.
		for (ChannelTreeFilterItem fnode : getAllFilterNodes()) {
			if (!fnode.getFilter().isActive()) {
				continue;
			}

			updateStreamingContentFilter(fnode.getFilter());
		}
	}

	private void getAndSetLogFileSettings() {
		// The listener gets the current checkbox state, path and format every time streaming
		// starts.
		streamingListener.writeToFile(writeLogFileCB.isSelected());
		streamingListener.configureLogFile(logFilePathTextField.getText(), captureFileFormat);

		// Set logger file size in MB. Converting MB to Bytes
		int maxSize = 0;
		long logTime = 0;

		// The time entry is multiplied by 1,000,000, so 60 becomes 60,000,000. An empty field
		// sends 0.
		if (!loggingTimeTextField.getText().isEmpty()) {
			logTime = (Long.parseLong(loggingTimeTextField.getText())) * 1000000;
		}

		// Megabytes become bytes, so 5 becomes 5 × 1024 × 1024 = 5,242,880. An empty field sends
		// 0.
		if (!loggingFileSizeTextField.getText().isEmpty()) {
			maxSize = Integer.parseInt(loggingFileSizeTextField.getText()) * 1024 * 1024;
		}

		streamingListener.setMaxLoggingFileSize(maxSize);
		streamingListener.setLoggingTime(logTime);

		// Only the checkbox state is persisted here; path and format were stored when they were
		// chosen.
		NbPreferences.forModule(OnlineMonitorTopComponent.class).putBoolean(LOG_TRACES_STATUS, writeLogFileCB.isSelected());

	}

	@Override
	public void clearMessageTableModels() {
		messageTableModel.clear();
	}

	/**
	 * Exports messages from messageTable to the selected file.
	 *
	 * @param onlySelected
	 *                         If true, only the selected messages of the table are exported, otherwise all messages of the table.
	 */
	@Override
	public void export(boolean onlySelected) {
		// Writes the selected or all table rows to a file in a format chosen in the dialog. TMASC
		// is preselected and the dialog opens in the last export directory.
		final JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(false);

		String currentFormat = "TMASC";

		HashMap<FileFilter, ConversionFormat> filterFormatMap = new HashMap<>();
		FileNameExtensionFilter filterForCurrentFormat = null;

		// One filter per export format; the map turns the chosen filter back into a format id.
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

		// The last export path is stored under the Dialoger module, not this one.
		String lastPath = NbPreferences.forModule(Dialoger.class).get("exportTraceMonitor", "");
		File lastFile = new File(lastPath);

		if (!lastPath.isEmpty()) {
			chooser.setCurrentDirectory(new File(lastFile.getParent()));
		}

		int ret = chooser.showSaveDialog(null);

		if (ret == JFileChooser.CANCEL_OPTION) {
			return;
		}

		File selectedFile = chooser.getSelectedFile();
		FileFilter fileFilter = chooser.getFileFilter();
		String selectedFilePath = selectedFile.getPath();
		// The format comes from the chosen filter, whatever extension was typed.
		currentFormat = filterFormatMap.get(fileFilter).getFormatId();

		// A missing extension is appended, so "out" becomes "out.ext". An existing different
		// extension is kept, and the format's extension is added after it.
		if (!selectedFilePath.endsWith(filterFormatMap.get(fileFilter).getExtWithDot())) {
			selectedFilePath = selectedFilePath + filterFormatMap.get(fileFilter).getExtWithDot();
		}

		NbPreferences.forModule(Dialoger.class).put("exportTraceMonitor", selectedFilePath);

		List<Message> messages = new ArrayList<>();

		// Selected view rows are converted to model rows; cells that are not messages are skipped.
		if (onlySelected) {
			// Get all selected Messages
			for (int selectedRow : streamingTable.getSelectedRows()) {
				int convertedSelectedRow = streamingTable.convertRowIndexToModel(selectedRow);
				Object value = messageTableModel.getValueAt(convertedSelectedRow, 1);

				if (value != null && value instanceof Message) {
					messages.add((Message) value);
				}
			}

		}
		else {
			messages = new ArrayList<>();

			// Iterating view indexes and converting each one exports the rows in their displayed
			// order.
			for (int i = 0; i < messageTableModel.getRowCount(); i++) {
				messages.add((Message) messageTableModel.getValueAt(streamingTable.convertRowIndexToModel(i), 1));
			}
		}

		// The streaming client supplies the ASCII format version. A false result from the exporter
		// becomes a critical error, and success goes to the status line.
		if (!exporter.export(messages, selectedFilePath, currentFormat, streamingClient.getTMAsciiVersion())) {
			ErrorHandler.getDefault().handleCritical("Fehler beim Schreiben"); // TODO I18N
		}
		else {
			StatusDisplayer.getDefault().setStatusText(
							NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.exported.success.text") + ": " + selectedFilePath);
		}
	}

	// End export()

	private void updateGUIComponents() {
		// In RUNNING, start is off and stop and pause are on. In PAUSED, start and stop are on and
		// pause is off. In STOPPED, only start is on. Logging fields and the database button are
		// editable only when STOPPED.
		boolean isRunning = state.equals(RunningStatus.RUNNING);
		startButton.setEnabled(!state.equals(RunningStatus.RUNNING) && !dbcUpdateInProgress);
		stopButton.setEnabled(!state.equals(RunningStatus.STOPPED) && !dbcUpdateInProgress);
		pauseButton.setEnabled(isRunning && !dbcUpdateInProgress);

		deviceTimeToolbar.enableButtons(!isRunning && !dbcUpdateInProgress);
		searchButton.setEnabled(!isRunning);

		/// Logging / File settings
		loggingFileSizeTextField.setEnabled(state.equals(RunningStatus.STOPPED));
		loggingTimeTextField.setEnabled(state.equals(RunningStatus.STOPPED));
		writeLogFileCB.setEnabled(state.equals(RunningStatus.STOPPED));
		loggingPanel.setEnabled(state.equals(RunningStatus.STOPPED));
		databaseButton.setEnabled(state.equals(RunningStatus.STOPPED));
		writeLogFileCB.setEnabled(state.equals(RunningStatus.STOPPED));
		exportFormatComboBox.setEnabled(state.equals(RunningStatus.STOPPED));
		changeLogFileButton.setEnabled(state.equals(RunningStatus.STOPPED));
		loggingFileSizeTextField.setEnabled(state.equals(RunningStatus.STOPPED));
		loggingTimeTextField.setEnabled(state.equals(RunningStatus.STOPPED));
		jLabel1.setEnabled(state.equals(RunningStatus.STOPPED));
		jLabel2.setEnabled(state.equals(RunningStatus.STOPPED));

		// Node views are refreshed too, since their enabled state can depend on external windows.
		updateAllNodes();
	}

	// End updateGUIComponents()

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Dispatches events by name from the streaming listener, explorer manager, filter panels
		// and dialogs, DB assignment pane, split pane, toolbar, channel tree and connection
		// observer.
		switch (evt.getPropertyName()) {
			// After a streaming error only the bookkeeping runs; the client is not told to stop.
			case "StreamingErrorOccured":
				onStreamingStopped();
				updateGUIComponents();
				break;

			// After a disconnect streaming is stopped, then control falls into the warning case,
			// which shows the event's new value as text.
			case "StreamingDisconnected":
				stopStreaming();
				updateGUIComponents();
				// falls through to display the message
			case "StreamingWarningOccured":
				warningLabel.setText((String) evt.getNewValue());
				warningLabel.setVisible(true);
				break;

			// Tree selection can retarget an already visible CAN or MOST filter dialog.
			case ExplorerManager.PROP_SELECTED_NODES:
				onChannelSelectionChanged();
				break;

			// Each DB panel's approve event turns its selected messages into filters on the
			// matching channel node.
			case "CanDBPanelApproveButtonPressed":
				onCanDBPanelApproveButtonPressed();
				break;

			case "LinDBPanelApproveButtonPressed":

				new LinDBPanelApproveButtonPressedFilterCreator().perform(evt, getAllChannelNodes(), nodeStateHandler, channelTree);

				break;

			case "FlexRayDBPanelApproveButtonPressed":
				new FlexRayDBPanelApproveButtonPressedFilterCreator().perform(evt, getAllChannelNodes(), nodeStateHandler, channelTree);
				break;
			case "MOSTFilterDialogApplyPressed":
				onMOSTFilterDialogApplyButtonPressed(((LoggerChannel) evt.getNewValue()));
				break;

			case "SearchItemFilterDialogClosePressed":
				onSearchItemFilterDialogApplyButtonPressed(((LoggerChannel) evt.getNewValue()));
				break;
			// For example, a position of 300 in a 500-pixel panel stores 0.6, which later resizes
			// reapply.
			case "dividerLocation":
				int pos = (int) evt.getNewValue();
				factor = (double) pos / (double) rightPanel.getSize().height;
				break;

			// Each bus type's assignment update runs on its own new thread.
			case "canDBAssignmentUpdated":
				startUpdateDBAssignmentThread(ChannelType.CH_CAN, evt.getNewValue());
				break;

			case "flexRayDBAssignmentUpdated":
				startUpdateDBAssignmentThread(ChannelType.CH_FLEXRAY, evt.getNewValue());
				break;

			case "linDBAssignmentUpdated":
				startUpdateDBAssignmentThread(ChannelType.CH_LIN, evt.getNewValue());
				break;

			case "ethernetDBAssignmentUpdated":
				startUpdateDBAssignmentThread(ChannelType.CH_ETHERNET, evt.getNewValue());
				break;

			case "ethernetSpyDBAssignmentUpdated":
				startUpdateDBAssignmentThread(ChannelType.CH_ETH_SPY, evt.getNewValue());
				break;

			// The toolbar requests setting the device time; setTime may end with an offer to
			// restart the device.
			case "setTime":
				setTime();
				break;
			// If the connection cannot be prepared, the displayed time is left as it is. Otherwise
			// the buttons are disabled while the time is re-read.
			case "refreshTime":
				if (connectionObserver != null) {
					if (!connectionObserver.prepareConnectionForMiscellaneous("")) {
						return;
					}
				}

				deviceTimeToolbar.enableButtons(false);
				deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
				deviceTimeToolbar.enableButtons(true);
				break;
			// The state handler updates the check states of related nodes first; the device
			// filters are then updated from those states.
			case "CheckStateChanged":
				nodeStateHandler.onCheckNodeClicked((ChannelTreeBaseItem) evt.getNewValue());
				onCheckNodeClicked((ChannelTreeBaseItem) evt.getNewValue());

				break;

			// Losing the logger interface disconnects the time client. A running or paused session
			// is also stopped and reported on the event dispatch thread.
			case "LoggerInterfaceDisconnected":
				bpngClient.disconnectLogger();

				RunningStatus rs = getRunningState();

				if (!rs.equals(RunningStatus.STOPPED)) {
					stopStreaming();
					SwingUtilities.invokeLater(() -> {
						updateGUIComponents();
						ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.LostConnectionErrorMessage"));
					});
				}

				break;

			default:
				;
		}
		// End switch
	}
	// End propertyChange

	/**
	 * Updates the dbHandler of the defined type channel in a new Thread
	 *
	 * @param chType
	 *                     the channel type of the dbHandler
	 * @param newValue
	 *                     the new DB assignments
	 */
	private void startUpdateDBAssignmentThread(ChannelType chType, Object newValue) {
		// The assignment update runs on a fresh thread so the event handler returns at once; a
		// missing handler for the type makes it a no-op.
		new Thread(() -> {
			if (dbHandlerController.getDBHandlerForChannelType(chType) != null) {
				dbHandlerController.getDBHandlerForChannelType(chType).updateDBAssignments((DBAssignmentList) newValue);
			}
		}).start();
	}

	private void startStreaming() {
		// Runs off the event dispatch thread. Every failure path sets the state back to STOPPED,
		// so the button states stay consistent.
		RunningStatus curState = state;
		setRunningState(RunningStatus.RUNNING);
		// While running, rows can be selected only in fixed-position order.
		streamingTable.setRowSelectionAllowed(order.equals(MessageOrder.FIXED_POSITION));

		// Resuming from PAUSED only changes the state, because the device stream was never
		// stopped.
		if (curState.equals(RunningStatus.PAUSED)) {
			return;
		}

		// A new session hides the previous warning.
		warningLabel.setVisible(false);

		// The connection must be ready before any settings are sent to the device.
		if (connectionObserver != null) {
			String addInfoOnFailure = NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.cannotStartStreaming.message");

			if (!connectionObserver.prepareConnectionForMiscellaneous(addInfoOnFailure)) {
				setRunningState(RunningStatus.STOPPED);
				return;
			}
		}

		// Log file settings go to the listener before prepare, which relies on them.
		getAndSetLogFileSettings();

		// If the listener cannot be prepared, streaming is not started, and the state returns to
		// STOPPED.
		if (!streamingListener.prepare()) {
			setRunningState(RunningStatus.STOPPED);
			return;
		}

		// Device filters are set before the session starts streaming.
		getAndSetFilter();

		// The session start time is taken from the device as the session begins.
		sessionStartTime = bpngClient.startOnlineMonitorSession();

		createTimeZonesList();
		// Listeners must match this event name exactly as it is spelled here.
		pcs.firePropertyChange("OlineMonitorSessionStarted", null, null);
		bpngClient.setClientProperties(BPNGClientProperties2.getDefault());
		heapChecker.start();

		// Everything above is configured before data starts flowing.
		boolean started = streamingClient.startDataStreaming();

		// The error is read before stopStreaming, then shown on the event dispatch thread.
		if (!started) {
			BpngClientLibInterface.BPNGError lastError = streamingClient.getLastError();
			SwingUtilities.invokeLater(() -> ErrorHandler.getDefault().handleCritical(BpngClientLibInterface.getBPNGErrorMessage(lastError)));
			stopStreaming();
		}
	}

	// End startStreaming()

	/**
	 * Stops the data streaming.
	 */
	private void stopStreaming() {
		// The device stream is stopped first, then the local state is reset.
		streamingClient.stopDataStreaming();
		// Allow selection in any ViewMode (like in chronological view used) from now
		// on, as in this way the user has more control.
		streamingTable.setRowSelectionAllowed(true);
		onStreamingStopped();
	}

	private void onStreamingStopped() {
		// Clears the table model's wait list, sets STOPPED and stops the heap checker.
		messageTableModel.clearWaitMsgList();
		setRunningState(RunningStatus.STOPPED);

		if (streamingListener != null) {
			// After close the listener is null, so there is nothing to notify.
			streamingListener.streamingStopped();
		}

		heapChecker.stop();
	}

	/**
	 * Triggers the DB Assignment panel to be shown.
	 *
	 * @param channel
	 *                    The selected channel from the tree node.
	 */
	public void changeDatabaseAssignment(LoggerChannel channel) {
		// A new pane is built each time. The dialog is kept in a field so componentClosed can
		// dispose it.
		DBAssignmentTabbebPane dbAssignmentPanel = new DBAssignmentTabbebPane(dbHandlerController);
		dbAssignmentDialog = dbAssignmentPanel.createDialog(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.dbAssignment.title"));
		dbAssignmentPanel.addPropertyChangeListener(this);
		dbAssignmentPanel.setFocus(channel);
		dbAssignmentDialog.setVisible(true);
	}

	public void showFilterDialog(LoggerChannel channel) {
		// Filter dialogs by channel type: CAN, LIN and FlexRay use database panels, the four MOST
		// types a source/destination dialog, and Ethernet, Ethernet spy and serial a text dialog.
		// Other types get nothing.
		switch (channel.getChannelType()) {
			case CH_CAN:
				showCANFilterDialog(channel);
				break;
			case CH_LIN:
				showLINFilterDialog(channel);
				break;
			case CH_FLEXRAY:
				showFlexRayFilterDialog(channel);
				break;
			case CH_MOST150_CTRL:
			case CH_MOST150_MDP:
			case CH_MOST25_CTRL:
			case CH_MOST25_MDP:
				showMOSTFilterDialog(channel);
				break;
			case CH_ETHERNET:
			case CH_ETH_SPY:
			case CH_SERIAL:
				showSearchItemFilterDialog(channel);
				break;
			default:
				// nothing to do
				break;
		}
	}

	/**
	 * The first call builds the panel. Later calls only retitle it, retarget it to the channel and
	 * show it again.
	 */
	private void showCANFilterDialog(LoggerChannel channel) {
		if (canDBPanelDialog == null) {
			canDBFilterPanel = new CanDBPanel(dbHandlerController.getCanDBHandler().getDbController(), false);
			canDBFilterPanel.showChannelChooserPanel(false);
			// The panel follows changes in the CAN database controller.
			dbHandlerController.getCanDBHandler().getDbController().addPropertyChangeListener(canDBFilterPanel);
			canDBFilterPanel.addPropertyChangeListener(this);
			canDBFilterPanel.setApproveButtonText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.canDBFilterPanel.approveButton.text"));
			canDBFilterPanel.setCancelButtonText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.canDBFilterPanel.cancelButton.text"));
			String dialogTitle = channel.getDisplayLabel() + " " + NbBundle.getMessage(OnlineMonitorTopComponent.class, "FilterDialog.title");
			// The panel is indexed by the channel's zero-based final id, which is also how
			// approved messages are matched back to a node.
			canDBFilterPanel.setCanDBOfIndex(channel.getFinalIDZeroBased());
			canDBPanelDialog = canDBFilterPanel.showGUI(dialogTitle);
		}
		else {
			// Reuses the panel for the newly chosen channel.
			String dialogTitle = channel.getDisplayLabel() + " " + NbBundle.getMessage(OnlineMonitorTopComponent.class, "FilterDialog.title");
			canDBFilterPanel.setDialogTitle(dialogTitle);
			canDBFilterPanel.setCanDBOfIndex(channel.getFinalIDZeroBased());

			if (!canDBPanelDialog.isVisible()) {
				canDBPanelDialog.setVisible(true);
				canDBPanelDialog.repaint();
			}
		}
	}
	// End showCANFilterDialog()

	private void showLINFilterDialog(LoggerChannel channel) {
		// A new LIN panel is created on every call, with this component as the listener for its
		// approve event.
		String dialogTitle = channel.getDisplayLabel() + " " + NbBundle.getMessage(OnlineMonitorTopComponent.class, "FilterDialog.title");
		LinDBPanelProvider.createAndShowGUI(dialogTitle,
							NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.canDBFilterPanel.approveButton.text"),
							NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.canDBFilterPanel.cancelButton.text"),
							WindowManager.getDefault().getMainWindow(), dbHandlerController.getLinDBHandler().getDbController(), this,
				false, false, false, false, false, channel.getIndex());

	}

	private void showFlexRayFilterDialog(LoggerChannel channel) {
		String dialogTitle = channel.getDisplayLabel() + " " + NbBundle.getMessage(OnlineMonitorTopComponent.class, "FilterDialog.title");
		// Like LIN, a new FlexRay panel is created on every call.
		FlexRayDBPanelProvider
						.createAndShowGUI(dialogTitle,
										NbBundle.getMessage(OnlineMonitorTopComponent.class,
														"OnlineMonitorTopComponent.canDBFilterPanel.approveButton.text"),
										NbBundle.getMessage(OnlineMonitorTopComponent.class,
														"OnlineMonitorTopComponent.canDBFilterPanel.cancelButton.text"),
										WindowManager.getDefault().getMainWindow(), dbHandlerController.getFlexRayDBHandler().getDbController(),
										this, false, false, false, false, false, channel.getIndex());
	}

	private void showMOSTFilterDialog(LoggerChannel channel) {
		// The MOST dialog is created once; later calls switch its channel and reshow it.
		if (mostFilterDialog == null) {
			mostFilterDialog = new MOSTFilterDialog(channel, WindowManager.getDefault().getMainWindow(), false);
			mostFilterDialog.addPropertyChangeListener(this);
			mostFilterDialog.setVisible(true);
			mostFilterDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
			mostFilterDialog.toFront();
		}
		else {

			mostFilterDialog.setChannel(channel);

			if (!mostFilterDialog.isVisible()) {
				mostFilterDialog.setVisible(true);
			}
		}
	}

	/**
	 * Adds include filters for the messages selected in the CAN database panel to the matching channel node.
	 *
	 * @return true if at least one filter was added
	 */
	private boolean onCanDBPanelApproveButtonPressed() {
		// Only the first selected message's channel id picks the node, and every selected message
		// becomes an active include CAN-id filter on it. The tree is expanded to show them.
		if (canDBFilterPanel == null) {
			return false;
		}

		List<CanDBMessage> selectedMessages = canDBFilterPanel.getSelectedMessages();

		if (selectedMessages.isEmpty()) {
			return false;
		}

		ChannelTreeChannelItem channelNode = null;
		LoggerChannel nodeChannel = null;

		// The loop breaks at the match, so nodeChannel holds the matched channel when channelNode
		// is set.
		for (ChannelTreeChannelItem item : getAllChannelNodes()) {
			nodeChannel = item.getLoggerChannel();

			if (nodeChannel.getChannelType() == ChannelType.CH_CAN && nodeChannel.getFinalIDZeroBased() == selectedMessages.get(0).getChannelID()) {
				channelNode = item;
				break;
			}
		}

		if (channelNode == null) {
			return false;
		}

		boolean added = false;

		for (CanDBMessage msg : selectedMessages) {
			StreamingFilter filter = new StreamingFilter(nodeChannel, StreamingFilter.FilterType.CAN_ID, msg.getCanID(), msg.getMessage(),
								StreamingFilter.FilterDirection.INCLUDE);
			filter.setActive(true);
			channelNode.addStreamingFilter(filter);
			nodeStateHandler.onFilterAdded(channelNode);
			added = true;
		}

		channelTree.expandNode(channelNode);
		return added;
	}

	/**
	 * Query type of selected node in order to update CanDBPanel correctly if that selected node is CAN type.
	 */
	private void onChannelSelectionChanged() {
		// Only the first selected node is considered.
		Node[] selectedNodes = explorerManager.getSelectedNodes();

		if (selectedNodes == null || selectedNodes.length == 0) {
			return;
		}

		ChannelTreeChannelItem node = selectedNodes[0].getLookup().lookup(ChannelTreeChannelItem.class);

		if (node != null) {
			LoggerChannel channel = node.getLoggerChannel();

			// A dialog follows the selection only when it is already visible; selection alone
			// never opens one.
			if (channel.getChannelType() == ChannelType.CH_CAN && canDBPanelDialog != null && canDBPanelDialog.isVisible()) {
				showCANFilterDialog(channel);
			}
			else if ((channel.getChannelType() == ChannelType.CH_MOST150_CTRL || channel.getChannelType() == ChannelType.CH_MOST150_MDP
							|| channel.getChannelType() == ChannelType.CH_MOST25_CTRL || channel.getChannelType() == ChannelType.CH_MOST25_MDP)
							&& mostFilterDialog != null && mostFilterDialog.isVisible()) {
				showMOSTFilterDialog(channel);
			}
		}
	} // End onChannelSelectionChanged()

	/**
	 * Refreshes every channel and filter node in the main tree and in all external windows.
	 */
	public void updateAllNodes() {
		for (ChannelTreeChannelItem item : getAllChannelNodes()) {
			item.updateNodeView();
		}

		for (ChannelTreeFilterItem item : getAllFilterNodes()) {
			item.updateNodeView();
		}
	}

	private boolean onMOSTFilterDialogApplyButtonPressed(LoggerChannel channel) {
		// Reads the source and destination addresses from the shared MOST dialog.
		int src = mostFilterDialog.getSourceAddr();
		int tar = mostFilterDialog.getDestAddr();

		ChannelTreeChannelItem channelNode = null;

		// No break, so the last node in the main and external trees that matches the channel
		// receives the filter.
		for (ChannelTreeChannelItem item : getAllChannelNodes()) {
			if (item.getLoggerChannel().equals(channel)) {
				channelNode = item;
			}
		}

		if (channelNode == null) {
			return false;
		}

		// One active include filter for the source/destination pair is added, and the tree expands
		// to show it.
		StreamingFilter filter = new StreamingFilter(channel, src, tar, "", StreamingFilter.FilterDirection.INCLUDE);
		filter.setActive(true);
		channelNode.addStreamingFilter(filter);
		nodeStateHandler.onFilterAdded(channelNode);
		channelTree.expandNode(channelNode);
		return true;
	}

	private boolean onSearchItemFilterDialogApplyButtonPressed(LoggerChannel channel) {
		// As with MOST, the last matching node across all trees wins.
		ChannelTreeChannelItem channelNode = null;

		for (ChannelTreeChannelItem item : getAllChannelNodes()) {
			if (item.getLoggerChannel().equals(channel)) {
				channelNode = item;
			}
		}

		if (channelNode == null) {
			return false;
		}

		StreamingFilter.FilterType type = null;

		// Ethernet and Ethernet spy get an Ethernet text filter and serial a serial text filter;
		// any other type adds nothing.
		switch (channel.getChannelType()) {
			case CH_ETHERNET:
			case CH_ETH_SPY:
				type = StreamingFilter.FilterType.ETHERNET_TEXT;
				break;
			case CH_SERIAL:
				type = StreamingFilter.FilterType.SERIAL_TEXT;
				break;
			default:
				return false;
		}

		StreamingFilter filter;
		// The filter text comes from the shared search-item dialog, with an empty name.
		filter = new StreamingFilter(channel, type, searchItemFilterDialog.getFilterText(), "", StreamingFilter.FilterDirection.INCLUDE);
		filter.setActive(true);
		channelNode.addStreamingFilter(filter);
		nodeStateHandler.onFilterAdded(channelNode);
		channelTree.expandNode(channelNode);

		return true;
	}

	/**
	 * @return all tree nodes representing channels.
	 */
	private List<ChannelTreeChannelItem> getAllChannelNodes() {
		// Includes the trees of external windows.
		return getAllChannelNodes(false);
	}

	private List<ChannelTreeChannelItem> getAllChannelNodes(boolean onlyDefaultRoot) {
		// The trees have three levels: root, bus-type nodes and channel nodes below them. Filter
		// nodes hang under channel nodes.
		List<ChannelTreeChannelItem> channelNodes = new ArrayList<>();

		List<Node> allRoots = new ArrayList<>();
		allRoots.add(explorerManager.getRootContext());

		// With onlyDefaultRoot false, each registered external window contributes its root after
		// the main one.
		if (!onlyDefaultRoot) {
			for (StreamingTableWindow win : registeredDialogList) {
				Node rn = win.getExplorerManager().getRootContext();
				allRoots.add(rn);
			}
		}

		for (Node rNode : allRoots) {
			Children busTypes = rNode.getChildren();

			// A root without children ends the whole walk and returns the nodes collected so far.
			if (busTypes == null) {
				return channelNodes;
			}

			for (int i = 0; i < busTypes.getNodesCount(); i++) {
				// Children that are not bus-type nodes are skipped.
				ChannelTreeBusTypeItem busTypeNode = (ChannelTreeBusTypeItem) busTypes.getNodeAt(i).getLookup().lookup(ChannelTreeBusTypeItem.class);

				if (busTypeNode != null && busTypeNode.getChildren() != null) {
					for (ChannelTreeBaseItem child : busTypeNode.getChildNodes()) {
						if (child.getLookup().lookup(ChannelTreeChannelItem.class) != null) {
							channelNodes.add(child.getLookup().lookup(ChannelTreeChannelItem.class));
						}
					}
				}
			}
		}

		return channelNodes;
	}

	// End getAllChannelNodes()

	/**
	 * @return all filter nodes which are currently present in the tree
	 */
	private List<ChannelTreeFilterItem> getAllFilterNodes() {
		// Filter nodes come from the same set of trees as getAllChannelNodes().
		List<ChannelTreeFilterItem> filterNodes = new ArrayList<>();

		for (ChannelTreeChannelItem channelNode : getAllChannelNodes()) {
			for (ChannelTreeBaseItem child : channelNode.getChildNodes()) {
				if (child.getLookup().lookup(ChannelTreeFilterItem.class) != null) {
					filterNodes.add(child.getLookup().lookup(ChannelTreeFilterItem.class));
				}
			}
		}

		return filterNodes;
	}

	/**
	 * Removes the logger message filters for all channels.
	 */
	private void clearAllFilters() {
		// MOST filters are not per channel, so both lists are cleared once.
		streamingClient.clearMOSTCtrlFilters();
		streamingClient.clearMOSTDataFilters();

		for (ChannelTreeChannelItem cnode : getAllChannelNodes()) // For all allowed/known channels
		{
			LoggerChannel channel = cnode.getLoggerChannel();

			// Other filters are cleared per channel index; types not listed fall to the default
			// branch.
			switch (channel.getChannelType()) {
				case CH_CAN:
					streamingClient.clearCANIdFilters(channel.getIndex());
					break;

				case CH_LIN:
					streamingClient.clearLINIdFilters(channel.getIndex());
					break;

				case CH_FLEXRAY:
					streamingClient.clearFlexRayFrameIdFilters(channel.getIndex());
					break;

				case CH_ETHERNET:
					streamingClient.clearEthernetFilters(channel.getIndex());
					break;

				case CH_SERIAL:
					streamingClient.clearSerialFilters(channel.getIndex());
					break;

				default:
					break;
			}
		}
	}

	// End clearAllFilters()

	// OnlineSessionObserver
	@Override
	public long getSessionStartTime() {
		return sessionStartTime;
	}

	@Override
	public String getFormat() {
		// The session always reports "TMASC", whatever view or export format is selected.
		return "TMASC";
	}

	@Override
	public String getUsedTimeZone() {
		// Falls back to "UTC0" when the combo or list is missing or the index is out of range. For
		// example, before initBpngClient fills the combo the index is -1, which also gives "UTC0".
		if (timeZoneComboBox == null || timeZonesList == null) {
			return "UTC0";
		}

		int selectedIndex = timeZoneComboBox.getSelectedIndex();

		if (selectedIndex == -1 || selectedIndex >= timeZonesList.size()) {
			return "UTC0";
		}

		return timeZonesList.get(selectedIndex);
	}

	/**
	 * Sets the device time in a worker and, when the result asks for it, offers a restart through
	 * SetTimeWorker.done.
	 */
	private void setTime() {
		SwingWorker<Boolean, Void> setTimeWorker;

		// With excluded loggers a temporary client on a copy of the unit does the work, being
		// connected, used, disconnected and released. Otherwise the shared bpngClient is used
		// after the connection is prepared.
		if (unit.hasExcluded()) {
			setTimeWorker = new SetTimeWorker() {
				@Override
				protected Boolean doInBackground() throws Exception {
					boolean restart = false;
					startProgress(
									NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.setTime.progress.text",
													topComponentTitleAdding),
									true);

					try {
						BpngClient bpng = new BpngClient(LoggerUnit.getCopy(unit, true), true, "SetTime");

						// The time value is derived from the logger's current time zone.
						// handleSetTimeResult turns the outcome into the restart flag.
						if (bpng.connectLogger()) {
							restart = handleSetTimeResult(bpng.setTime(getTimeValueForSetTime(bpng.readCurrentTimeZone())),
											deviceTimeToolbar.getClientLibBusyText("setTime"), bpng.isTSLClient(),
											BpngClient.wasLoginCanceled(bpng.getLastError()));

							bpng.disconnectLogger();
						}

						bpng.release();
					}
					catch (BpngClientLibOutOfMemoryException ex) {
						handleBpngClientLibOutOfMemoryException();
					}
					finally {
						// Progress ends and the main display is refreshed even when the call
						// fails.
						stopProgress(true);
						deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
					}

					return restart;
				}
			};
		}
		else {
			// Without a prepared connection nothing is started.
			if (connectionObserver != null) {
				if (!connectionObserver.prepareConnectionForMiscellaneous("")) {
					return;
				}
			}

			setTimeWorker = new SetTimeWorker() {
				@Override
				protected Boolean doInBackground() throws Exception {
					startProgress(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.setTime.progress.text", topComponentTitleAdding),
									true);
					boolean restart = handleSetTimeResult(bpngClient.setTime(getTimeValueForSetTime(bpngClient.readCurrentTimeZone())),
									deviceTimeToolbar.getClientLibBusyText("setTime"), bpngClient.isTSLClient(), BpngClient.wasLoginCanceled(bpngClient.getLastError()));
					stopProgress(true);
					// Refresh time of device on main viewer
					deviceTimeToolbar.updateDeviceTimeDisplayer(bpngClient);
					return restart;
				}
			};
		}

		if (setTimeWorker != null) {
			setTimeWorker.execute();
		}
	}

	// End setTime()
	private void restartDevice() {
		// Restarts the device in a worker; RestartDeviceWorker.done passes the integer result on
		// to handleRestartLoggerResult.
		SwingWorker<Integer, Void> restartWorker;

		// The same split as setTime: a temporary client for units with excluded loggers, otherwise
		// the shared client.
		if (unit.hasExcluded()) {
			restartWorker = new RestartDeviceWorker() {
				@Override
				protected Integer doInBackground() throws Exception {
					// Stays 0 when the temporary client cannot connect.
					int restart = 0;
					startProgress(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.restart.progress.text"), true);

					try {
						BpngClient bpng = new BpngClient(LoggerUnit.getCopy(unit, true), true, "Restart");

						if (bpng.connectLogger()) {
							restart = bpng.restartDevice(false);
							bpng.disconnectLogger();
						}

						bpng.release();
					}
					catch (BpngClientLibOutOfMemoryException ex) {
						handleBpngClientLibOutOfMemoryException();
					}
					finally {
						stopProgress(true);
					}

					return restart;
				}
			};
		}
		else {
			if (connectionObserver != null) {
				if (!connectionObserver.prepareConnectionForMiscellaneous("")) {
					return;
				}
			}

			restartWorker = new RestartDeviceWorker() {
				@Override
				protected Integer doInBackground() throws Exception {
					startProgress(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.restart.progress.text"), true);
					int restart = bpngClient.restartDevice(false);
					stopProgress(true);
					return restart;
				}
			};
		}

		if (restartWorker != null) {
			restartWorker.execute();
		}
	}

	// End restartDevice()

	@Override
	protected void startProgressInternal() {
		// While a set-time or restart is in progress, the toolbar and start button are off.
		deviceTimeToolbar.enableButtons(false);
		startButton.setEnabled(false);
	}

	@Override
	protected void stopProgressInternal() {
		// Re-enables both buttons when the progress ends.
		deviceTimeToolbar.enableButtons(true);
		startButton.setEnabled(true);
	}

	/**
	 * Opens up a new JDialog with the details of the selected message and updates it automatically if the selected message in the message table does
	 * change.
	 *
	 * @param msg
	 *                The selected Message.
	 */
	public void messageInNewDetailsPane(Message msg) {
		// Opens one pop-out details dialog per message key. In fixed-position order the dialog's
		// model is also registered so the streaming listener can update it; in chronological order
		// it shows a fixed snapshot.
		boolean isFixedPositionView = order.equals(MessageOrder.FIXED_POSITION);

		// A null message opens nothing.
		if (msg != null) { // Check if the dialog has already been opened
			String key = msg.getKey();

			// Asking again for an open message focuses its dialog.
			if (dialogMap.containsKey(key)) {
				dialogMap.get(key).requestFocus();
				return;
			}

			MessageDetailsPane pane = new MessageDetailsPane(OnlineMonitorTopComponent.this);
			// The model starts with the current state and then follows state and time-zone events.
			MessageDetailsModel model = new MessageDetailsModel(state);
			addPropertyChangeListener(model);
			pane.setDbHandlerController(dbHandlerController);
			pane.setModel(model);
			model.setMessage(msg);
			model.setMsgUpdateDesired(isFixedPositionView);

			// Only fixed-position dialogs are put where the streaming listener can update them.
			if (isFixedPositionView) {
				detailsModelMap.put(key, model);
			}

			// The dialog's owner is the frame containing this component.
			JDialog dlg = new JDialog(JOptionPane.getFrameForComponent(OnlineMonitorTopComponent.this),
								NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.frame.title"));
			dlg.setIconImage(ImageGetter.getImage("message.png"));
			dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dlg.addWindowListener(new WindowAdapter() {

				@Override
				public void windowClosed(WindowEvent e) {
					// Closing undoes the registration: the model leaves the update map and the
					// listener list, and the key is freed for a new dialog.
					MessageDetailsModel modelRemoved = detailsModelMap.remove(key);

					if (modelRemoved != null) {
						OnlineMonitorTopComponent.this.removePropertyChangeListener(modelRemoved);
					}

					dialogMap.remove(key);
					super.windowClosed(e);
				}
			});
			dlg.setContentPane(pane);
			dlg.pack();
			dlg.setLocationRelativeTo(OnlineMonitorTopComponent.this);
			dialogMap.put(key, dlg);
			dlg.setVisible(true);
		}
	}

	private void showSearchItemFilterDialog(LoggerChannel channel) {
		// Created once; later calls switch its channel and reshow it.
		if (searchItemFilterDialog == null) {
			searchItemFilterDialog = new SearchItemFilterDialg(channel, WindowManager.getDefault().getMainWindow(), false);
			searchItemFilterDialog.addPropertyChangeListener(this);
			searchItemFilterDialog.setVisible(true);
			searchItemFilterDialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
			searchItemFilterDialog.toFront();
		}
		else {
			searchItemFilterDialog.setChannel(channel);

			if (!searchItemFilterDialog.isVisible()) {
				searchItemFilterDialog.setVisible(true);
			}
		}
	}

	private OnlineMonitorSettings getOnlineMonitorSettings() {
		// Snapshot of view, order, time zone, logging fields, format, DB assignments, visible
		// columns and, for every channel node in all trees, the check state plus its filters.
		OnlineMonitorSettings onlMonSet = new OnlineMonitorSettings();

		// View and order are set during construction, so they are non-null here.
		onlMonSet.setViewModus(view.toString());
		onlMonSet.setMessageOrder(order.toString());
		onlMonSet.setTimeZone(currentTimeZone);
		onlMonSet.setWriteLogFileCB(writeLogFileCB.isSelected());
		onlMonSet.setSettingsChanged(isSettingsChanged());
		onlMonSet.setLogFilePath(logFilePathTextField.getText());
		ConversionFormat f = (ConversionFormat) exportFormatComboBox.getSelectedItem();
		onlMonSet.setFormatId(f.getFormatId());
		onlMonSet.setLoggingFileSize(loggingFileSizeTextField.getText());
		onlMonSet.setLoggingTime(loggingTimeTextField.getText());
		onlMonSet.setListsFromDBHandlerController(dbHandlerController);

		// Message-number and undefined columns are left out of the saved column list.
		initTabColumKeyName();

		for (ColumnKey key : tabColumKeyNameList) {
			onlMonSet.addTabColumKeyNameList(new ColumnKeySet(key));
		}

		// Channel nodes of external windows are included as well.
		for (ChannelTreeChannelItem channelNode : getAllChannelNodes()) {
			LoggerChannel ch = channelNode.getLoggerChannel();
			// Channels are identified by type and index, which is how loadOnlineMonitorSettings
			// finds them again.
			ChannelSettingsInfos chSetInf = new ChannelSettingsInfos(ch.getChannelType(), ch.getIndex(), channelNode.isSelected());

			for (ChannelTreeBaseItem child : channelNode.getChildNodes()) {
				ChannelTreeFilterItem filterNode = (ChannelTreeFilterItem) child.getLookup().lookup(ChannelTreeFilterItem.class);

				if (filterNode != null) {
					chSetInf.addStreamingFilter(filterNode.getFilter());
				}
			} // End for Nodes

			onlMonSet.addChannelSettingsInfos(chSetInf);
		}

		return onlMonSet;
	}

	/**
	 * Applies the given settings to the view, the log file settings, the DB assignments and the channel tree.
	 *
	 * @param importSettings
	 *                           the settings to apply, ignored if null
	 */
	private void loadOnlineMonitorSettings(OnlineMonitorSettings importSettings) {
		// Applies settings in a fixed order: view, order and time zone first, then logging fields,
		// format, DB assignments and columns. Finally the existing filters are replaced by the
		// loaded ones per channel, and any DB assignment errors are reported.
		if (importSettings == null) {
			return;
		}

		// Settings already held by the panel are dropped before the new ones are applied.
		onlineMonitorSettingsPanel.removeAllSettings();

		String viewString = importSettings.getViewModus();
		// Any saved value other than the tabular view's name selects the TMASC view.
		ViewModus newView = viewString.equals(ViewModus.TAB_VIEW.toString()) ? ViewModus.TAB_VIEW : ViewModus.TMASC_VIEW;
		setViewMode(newView);
		viewModusComboBox.setSelectedIndex(newView.equals(ViewModus.TAB_VIEW) ? 0 : 1);

		String msgOrderStr = importSettings.getMessageOrder();
		// Any value other than the fixed-position name selects chronological order.
		MessageOrder newOrder = msgOrderStr.equals(MessageOrder.FIXED_POSITION.toString()) ? MessageOrder.FIXED_POSITION : MessageOrder.CHRONOLOGICAL;
		setMessageOrder(newOrder);
		orderComboBox.setSelectedIndex(newOrder.equals(MessageOrder.CHRONOLOGICAL) ? 0 : 1);

		String timeZone = importSettings.getTimeZone();
		setTimeZone(timeZone);

		if (timeZoneComboBox.getItemCount() > 0) {
			// "UTC0" selects entry 0. Any other saved zone selects entry 1, which is the first
			// logger zone.
			timeZoneComboBox.setSelectedIndex(timeZone.equals("UTC0") ? 0 : 1);
		}

		// Refreshes the docked and pop-out details for the new zone.
		messageDetailsModel.updateMessage();

		for (MessageDetailsModel m : detailsModelMap.values()) {
			m.updateMessage();
		}

		// Logging fields are taken over as text, without parsing.
		writeLogFileCB.setSelected(importSettings.isWriteLogFileCB());
		logFilePathTextField.setText(importSettings.getLogFilePath());
		loggingFileSizeTextField.setText(importSettings.getLoggingFileSize());
		loggingTimeTextField.setText(importSettings.getLoggingTime());

		((FormatComboBox) exportFormatComboBox).setSelectedFormat(importSettings.getFormatId());

		// Update the DBC assignments
		importSettings.setDBAssignmentsOnDBHandlerController(dbHandlerController);
		updateTableColumnName(importSettings.getTabColumKeyNameList());
		// Filters are removed first, so loaded filters replace the current ones rather than adding
		// to them.
		removeAllFilters();

		// Each saved channel is matched by type and index. Saved channels with no node here are
		// skipped.
		for (ChannelSettingsInfos channelSetInfo : importSettings.getChannelSetInfosList()) {
			ChannelTreeChannelItem channelNode = null;
			LoggerChannel nodeChannel = null;

			for (ChannelTreeChannelItem item : getAllChannelNodes()) {
				nodeChannel = item.getLoggerChannel();

				// The first node with the same type and index gets the saved check state.
				if (nodeChannel.getChannelType().equals(channelSetInfo.getChannelTyp()) && nodeChannel.getIndex() == channelSetInfo.getChannelIndex()) {
					// Finds the matching node, which requires activation
					channelNode = item;
					channelNode.setSelected(channelSetInfo.isChannelActive());
					nodeStateHandler.onCheckNodeClicked(channelNode);

					// Also reset the current bus type node state ...
					ChannelTreeBaseItem parent = (ChannelTreeBaseItem) channelNode.getParentNode().getLookup().lookup(ChannelTreeBaseItem.class);

					// The parent bus-type node recomputes its check state from its children.
					if (parent != null) {
						parent.updateSelectedStateAccordingToChildren();
					}

					break;
				}
			} // End for getAllChannelNodes()

			if (channelNode == null) {
				continue;
			}

			// Each saved filter is rebuilt as an include filter for the matched channel.
			for (StreamingFilter msgFilter : channelSetInfo.getStreamFilterList()) {
				StreamingFilter filter;

				// A null channel type makes the filter from the saved type, id and name.
				if (null == nodeChannel.getChannelType()) {
					filter = new StreamingFilter(nodeChannel, msgFilter.getType(), msgFilter.getFilterID(), msgFilter.getName(),
										StreamingFilter.FilterDirection.INCLUDE);
				}
				else {
					switch (nodeChannel.getChannelType()) {
						case CH_LIN:
							StreamingFilter.FilterType ftype = StreamingFilter.FilterType.LIN_ID; // LIN filters are always restored as LIN ID filters

							filter = new StreamingFilter(nodeChannel, ftype, msgFilter.getFilterID(), msgFilter.getName(),
												StreamingFilter.FilterDirection.INCLUDE);
							break;

						case CH_FLEXRAY:
							filter = new StreamingFilter(nodeChannel, msgFilter.getType(), msgFilter.getFilterID(), msgFilter.getName(),
												StreamingFilter.FilterDirection.INCLUDE, msgFilter.getFlexBaseCycle(), msgFilter.getFlexRepetition());
							break;

						case CH_ETHERNET:
						case CH_ETH_SPY:
						case CH_SERIAL:
							// Text channels rebuild from the saved text, with the type taken from
							// the channel: serial gives a serial text filter, otherwise an
							// Ethernet text filter.
							StreamingFilter.FilterType type = nodeChannel.getChannelType().equals(ChannelType.CH_SERIAL) ? StreamingFilter.FilterType.SERIAL_TEXT : StreamingFilter.FilterType.ETHERNET_TEXT;

							filter = new StreamingFilter(nodeChannel, type, msgFilter.getFilterText(), "", StreamingFilter.FilterDirection.INCLUDE);
							break;

						default:
							filter = new StreamingFilter(nodeChannel, msgFilter.getType(), msgFilter.getFilterID(), msgFilter.getName(),
												StreamingFilter.FilterDirection.INCLUDE);
							break;
					} // End switch
				}

				// The saved active flag decides whether the filter is pushed when streaming
				// starts.
				filter.setActive(msgFilter.isActive());

				channelNode.addStreamingFilter(filter);
				nodeStateHandler.onFilterAdded(channelNode);
			} // End for SearchFilterItem

			channelTree.expandNode(channelNode);
		} // End for ConfigSettingsInfos

		// Assignment problems found while applying the settings are shown, and the assignment
		// dialog opens for corrections.
		if (dbHandlerController.hasErrors()) {
			// Showing a popup to open the DB assignment dialog and let the user
			// adjust the assignment to avoid errors in the imported settings.
			StringBuilder emsg = new StringBuilder();

			// The plural message is used when more than one assignment failed.
			if (dbHandlerController.getNumFailed() > 1) {
				emsg.append(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.dbAssignment.msgMultiple.error"));
			}
			else {
				emsg.append(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.dbAssignment.msgSingle.error"));
			}

			// The controller's detailed messages follow the headline.
			emsg.append('\n').append(dbHandlerController.getErrorMessages());
			JOptionPane.showMessageDialog(OnlineMonitorTopComponent.this, emsg,
								NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.dbcHandler.error"),
								JOptionPane.ERROR_MESSAGE);

			changeDatabaseAssignment(null);
		}

		// Error messages are cleared, so the next load reports only its own failures.
		dbHandlerController.clearErrorMessages();
	}

	/**
	 * @return the settings xml file which remembers the most recently used settings
	 */
	private File getPropXmlFile() {
		// Written by componentClosed and offered again when the next monitor opens.
		return new File(FileUtil.toFile(FileUtil.getConfigRoot()).getPath() + File.separator + "OnlineMonitorRecentSettings.xml");
	}

	/**
	 * Loads the most recently used settings, after asking the user unless this question was switched off.
	 */
	private void loadRecentSettings() {
		// Offers the recent-settings file when it exists. With the prompt switched off, the file
		// is loaded only if loadRecentOnlineSettings is set.
		boolean recentFileFlag = false;

		OnlineMonitorSettings importSettings = null;

		try {
			File selectedFile = getPropXmlFile();

			if (selectedFile.exists()) {
				recentFileFlag = true;
				// Unlike a manual load, the recent file is not schema-validated first.
				importSettings = (OnlineMonitorSettings) new JAXBIO().loadSettings(OnlineMonitorSettings.class, selectedFile);
			}

			// The flag records a previous "don't show again" choice.
			boolean loadSettingFlag = BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadOnlineSettingsAgain;

			if (!loadSettingFlag && recentFileFlag) {
				DontShowAgainDialog dialog = new DontShowAgainDialog(WindowManager.getDefault().getMainWindow(), true, true);
				dialog.setLocationRelativeTo(OnlineMonitorTopComponent.this);
				dialog.setText(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.loadRecentSettings.text"));
				dialog.setVisible(true);

				// "Never again" is stored before the answer is evaluated.
				if (dialog.isShowNeverAgainSelected()) {
					BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowLoadOnlineSettingsAgain = true;
					BPNGClientGUIProperties.getDefault().writeToXmlFile();
				}

				// Any answer other than deny loads the settings.
				if (!dialog.isDenyState()) {
					loadOnlineMonitorSettings(importSettings);
				}
			}
			else if (BPNGClientGUIProperties.getDefault().clientGUIProperties.loadRecentOnlineSettings && recentFileFlag) {
				loadOnlineMonitorSettings(importSettings);
			}
		}
		finally {
			// The database button is enabled after the recent settings are handled, even when
			// loading throws.
			databaseButton.setEnabled(true);
		}
	}

	public String showWindowTitelEnterDialog(String defaultValue) {
		// Returns null when the user cancels.
		return JOptionPane.showInputDialog(this, NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.EnterWindowTitle"),
							defaultValue);
	}

	/**
	 * Opens up a window of messages with corresponding channels and their filters.
	 *
	 * @param windowTitel
	 * @param channelsList
	 * @param filterMap
	 */
	public void showChannelsInNewWindow(String windowTitel, List<StreamingChannel> channelsList,
					Map<StreamingChannel, List<StreamingFilter>> filterMap) {
		// Opens an external table window for the given channels. A title that is already open adds
		// the channels to that window instead.
		if (externalWindowsMap.containsKey(windowTitel)) {
			showChannelsInExistingWindows(windowTitel, channelsList, filterMap);
			return;
		}

		// The new model starts with the current state, view and order, and follows later changes
		// as a listener.
		TraceMessageTableModel newModel = new TraceMessageTableModel(state, this);
		newModel.setCurrentView(view);
		newModel.setMessageOrder(order);
		addPropertyChangeListener(newModel);

		// When stopped, messages of the given channels already in the main table are copied in, if
		// the channel is selected. While running the window starts empty and is fed through
		// sourceChannelID2ModelMap.
		if (state.equals(RunningStatus.STOPPED)) {
			for (StreamingChannel ch : channelsList) {
				for (Message msg : messageTableModel.getMessageList()) {
					if (msg.getSourceChannelId() == ch.getSourceChannelId() && ch.getLoggerChannel().isSelected()) {
						newModel.addMessageInNewModel(msg);
					}
				}
			}
		}

		StreamingTableWindow streamingWindow = new StreamingTableWindow(WindowManager.getDefault().getMainWindow(), windowTitel, newModel, false, channelsList, filterMap, this);
		addPropertyChangeListener(streamingWindow);

		// The first window is centred on the table panel; later ones cascade from the last opened
		// one.
		if (registeredDialogList.isEmpty()) {
			streamingWindow.setLocationRelativeTo(jPanel1);
		}
		else {
			// For example, a last window at (100, 80) places the new one at (125, 105).
			Point location = registeredDialogList.get(registeredDialogList.size() - 1).getLocation();
			location.x += 25;
			location.y += 25;
			streamingWindow.setLocation(location);
		}

		// Marks the channels as external, which disables their main-tree nodes, and routes their
		// messages to the new model.
		for (StreamingChannel ch : channelsList) {
			channelInExternalWindows.add(ch);
			sourceChannelID2ModelMap.put(ch.getSourceChannelId(), newModel);
		}

		externalWindowsMap.put(windowTitel, streamingWindow);
		registeredDialogList.add(streamingWindow);
		streamingWindow.setResizable(true);
		streamingWindow.setVisible(true);
		updateAllNodes();
	}

	// End showChannelsInNewWindow()

	/**
	 * Adds the given channels to an already opened external window.
	 *
	 * @param existingWindow
	 * @param channelsList
	 * @param filterMap
	 */
	public void showChannelsInExistingWindows(String existingWindow, List<StreamingChannel> channelsList,
					Map<StreamingChannel, List<StreamingFilter>> filterMap) {
		// The temporary model only collects the stopped-state messages of the given channels.
		// Those are merged into the window's own model in sorted position.
		TraceMessageTableModel newModel = new TraceMessageTableModel(state, this);

		if (state.equals(RunningStatus.STOPPED)) {
			for (StreamingChannel ch : channelsList) {
				for (Message msg : messageTableModel.getMessageList()) {
					if (msg.getSourceChannelId() == ch.getSourceChannelId() && ch.getLoggerChannel().isSelected()) {
						newModel.addMessageInNewModel(msg);
					}
				}
			}
		}

		// The title must belong to an open window; this is called only after a containsKey check.
		StreamingTableWindow extWindow = externalWindowsMap.get(existingWindow);

		TraceMessageTableModel extModel = extWindow.getMessageTableModel();

		// Each channel joins the window's channel set with its filters, and the window's tree is
		// rebuilt.
		for (StreamingChannel streamingChannel : channelsList) {
			extWindow.addChannelsToOMChannelSet(streamingChannel, filterMap.get(streamingChannel));
			extWindow.updateChannelTree();
		}

		extModel.insertSorted(newModel.getMessageList());

		// Messages of these channels are routed to the window's existing model from now on.
		for (StreamingChannel ch : channelsList) {
			sourceChannelID2ModelMap.put(ch.getSourceChannelId(), extModel);
		}
		updateAllNodes();
	}

	// End showChannelsInExistingWindows()

	/**
	 * Gets the list of all currently registered external table windows.
	 *
	 * @return The list.
	 */
	public List<StreamingTableWindow> getRegisteredDialog() {
		return registeredDialogList;
	}

	public ChannelTreeActionCreator getActionCreator() {
		return actionCreator;
	}

	public RunningStatus getRunningState() {
		return state;
	}

	/**
	 * Gets called by an external window when a channel is removed from it, so the channel is available in the main tree again.
	 *
	 * @param channel
	 *                    The removed channel.
	 */
	public void removeChannelInExtWindow(StreamingChannel channel) {
		// Once removed, isChannelNodeEnabled enables the channel's main-tree node again, and its
		// messages are no longer routed to the window.
		channelInExternalWindows.remove(channel);
		sourceChannelID2ModelMap.remove(channel.getSourceChannelId());
	}

	/**
	 * Gets called by any external window when a channel is added to the external window.
	 *
	 * @param ch
	 *               The added channel.
	 */
	public void addChannelInExtWindow(StreamingChannel ch) {
		// Only marks the channel; message routing is not changed here.
		channelInExternalWindows.add(ch);
	}

	private boolean isSettingsChanged() {
		return true;
	}

	public JTable getStreamingTable() {
		return streamingTable;
	}

	@Override
	public BpngClient getBpngClient() {
		return bpngClient;
	}

	/**
	 * Opens the Search Window for the user. The user is allowed to set properties which will be applied to the search functionality of the
	 * MessageSearchHandler.
	 */
	private void showSearchWindow() {
		// Created once and kept above other windows.
		if (searchWindow == null) {
			searchWindow = new SearchWindows(msgHandler);
			searchWindow.setLocationRelativeTo(this);
			searchWindow.setAlwaysOnTop(true);
		}

		searchWindow.setVisible(true);
	}

	/**
	 * Changes the state of the Monitor and notifies the listeners.
	 */
	private void setRunningState(RunningStatus runningStatus) {
		// Fires "OMRunningStateChanged" with the old and new state. PropertyChangeSupport skips
		// the event when the two are equal, so setting the same state again notifies nobody.
		RunningStatus prevStatus = state;
		state = runningStatus;
		pcs.firePropertyChange("OMRunningStateChanged", prevStatus, state);
	}

	/**
	 * Selects if Tab or TMASC view will be displayed for all channels.
	 *
	 * @param newViewMode
	 *                        The correct view to display.
	 */
	private void setViewMode(ViewModus newViewMode) {
		ViewModus oldValue = view;
		// The first call has a null old value, so listeners always receive the initial view.
		view = newViewMode;
		pcs.firePropertyChange("OMViewModeChanged", oldValue, view);
	}

	private void setMessageOrder(MessageOrder newOrder) {
		// Listeners receive the new order before the table's selection rule is updated.
		MessageOrder oldValue = order;
		order = newOrder;
		pcs.firePropertyChange("OMMessageOrderChanged", oldValue, order);
		// Rows can be selected only in fixed-position order, the same rule startStreaming applies
		// while running.
		streamingTable.setRowSelectionAllowed(order.equals(MessageOrder.FIXED_POSITION));
	}

	private void setTimeZone(String newTZ) {
		// Listeners receive the zone id, not its description.
		String oldValue = currentTimeZone;
		currentTimeZone = newTZ;
		pcs.firePropertyChange("OMTimeZoneSelectionChanged", oldValue, currentTimeZone);
	}

	/**
	 * Removes a window which has been closed from the registered list and map.
	 *
	 * @param dlg
	 *                External OnlineMonitor window.
	 */
	public void removeDialog(StreamingTableWindow dlg) {
		// Windows are found in the map by their title, so titles must stay unchanged while a
		// window is open.
		registeredDialogList.remove(dlg);
		externalWindowsMap.remove(dlg.getTitle());
	}

	/**
	 * Updates the channel node check state in the channel tree.
	 *
	 * @param ch
	 *               Channel to be checked/unchecked
	 */
	public void channelFilterChanged(LoggerChannel ch) {
		// Mirrors a channel's selection, changed elsewhere, onto its main-tree node and lets the
		// state handler update related nodes.
		ChannelTreeChannelItem node = channelNodeMap.get(ch);

		if (node != null) {
			node.setSelected(ch.isSelected());
			nodeStateHandler.onCheckNodeClicked(node);
		}
	}

	void channelSubFilterChanged(StreamingFilter filter) {
		// Finds the filter node whose filter equals the given one and sets its check box from the
		// filter's active flag.
		ChannelTreeChannelItem node = channelNodeMap.get(filter.getLoggerChannel());

		if (node != null) {
			for (ChannelTreeBaseItem child : node.getChildNodes()) {
				ChannelTreeFilterItem filterChild = (ChannelTreeFilterItem) child.getLookup().lookup(ChannelTreeFilterItem.class);

				if (filterChild != null && filterChild.getFilter().equals(filter)) {
					filterChild.setSelected(filter.isActive());

					nodeStateHandler.onCheckNodeClicked(filterChild);
				}
			} // End for node.getChildNodes()
		}
	}

	private void clear() {
		// Empties the docked details, the main table and every external window.
		messageDetailsModel.clear();
		((TraceMessageTable) streamingTable).clearAll();

		for (StreamingTableWindow win : registeredDialogList) {
			win.clear();
		}

		// The shared message buffer is cleared only when no other online monitor is open.
		boolean allClosed = true;

		// This instance is excluded, so the buffer is cleared only when it is the last open
		// monitor.
		for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
			if (tc instanceof OnlineMonitorTopComponent && !tc.equals(this)) {
				allClosed = false;
			}
		}

		if (allClosed) {
			TMLibMessageBuffer.getInstance().clear();
		}
	}

	public void onHeapSizeOutOfMemory() {
		// Called by the heap checker: streaming is stopped and the error is shown on the event
		// dispatch thread.
		stopStreaming();
		updateGUIComponents();
		SwingUtilities.invokeLater(() -> ErrorHandler.getDefault()
				.handleCritical(NbBundle.getMessage(OnlineMonitorTopComponent.class, "OnlineMonitorTopComponent.HeapSizeOutOffMemory.error")));
	}

	/**
	 * Checks the state of a channel, if its inside the external window set.
	 *
	 * @return The state for the channel.
	 */
	public boolean isChannelInExternalWindow(StreamingChannel channel) {
		return channelInExternalWindows.contains(channel);
	}

	/**
	 * Initiates a list of all possible time zones for the logger
	 *
	 * @return List<String>
	 */
	private List<String> createTimeZonesList() {
		// Rebuilds the list from scratch on every call.
		timeZonesList = new ArrayList<>();
		timeZonesList.add("UTC0");

		// The logger reports its zones as one ';'-separated string.
		String zones = bpngClient.getCurrentLoggerTimeZone();

		String[] zonesArray = zones.split(";");
		Set<String> addedDescs = new HashSet<>();

		for (int i = 0; i < zonesArray.length; i++) {
			String desc = TimeZoneUtilities.getDesc(zonesArray[i]);

			// Zones with a description already seen are dropped, keeping the first. For example,
			// "A;B;C" where A and C share a description gives ["UTC0", "A", "B"].
			if (!addedDescs.contains(desc)) {
				addedDescs.add(desc);
				timeZonesList.add(zonesArray[i]);
			} // End if addedDescs.contains(desc)
		} // End for String Timezones

		return timeZonesList;
	}

	/**
	 * Tests the given xml to see if it is valid for an Online Monitor configuration.
	 *
	 * @param xmlFile
	 *                    The file to be read.
	 * @return Returns 'true' if valid configuration.
	 * @throws IOException
	 * @throws SAXException
	 */
	private boolean validateSettings(File xmlFile) throws IOException, SAXException {
		// Compiles the bundled schema on every call. Only a SAXException thrown during validation
		// maps to false; schema or IO failures propagate to the caller.
		Source schemaSource = new StreamSource(OnlineMonitorTopComponent.class.getResourceAsStream("/de/braveto/bpng/client/onlinemonitor/onlineMonitorSettings(V4.0.x).xsd"));
		Schema newSchema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schemaSource);

		try {
			Validator validator = newSchema.newValidator();
			// Do not resolve external DTDs or schemas referenced by the settings file
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
			validator.validate(new StreamSource(xmlFile));
		}
		catch (SAXException ex) {
			// The rejection reason is logged at INFO level.
			LOG.log(Level.INFO, "Validation of OnlineMonitor settings failed", ex);
			return false;
		}

		return true;
	}

	private void removeAllFilters() {
		List<StreamingFilter> filters;

		// Removes the filters of every channel node in all trees and refreshes each changed node
		// so its filter children disappear.
		for (ChannelTreeChannelItem item : getAllChannelNodes()) {
			filters = item.getStreamingFilters();

			if (filters != null && filters.size() > 0) {
				for (StreamingFilter fi : filters) {
					item.removeStreamingFilter(fi);
				}

				item.refreshChildren();
			}
		}
	}

	/**
	 * Applies the changed check state of a tree node to the running streaming.
	 */
	private void onCheckNodeClicked(ChannelTreeBaseItem channelTreeBaseItem) {
		// While stopped, nothing is sent; the whole tree state goes to the device at the next
		// start through getAndSetFilter.
		if (state.equals(RunningStatus.STOPPED)) {
			return;
		}

		// Filters are changed with the stream stopped, and the stream is restarted afterwards.
		streamingClient.stopDataStreaming();

		if (channelTreeBaseItem instanceof ChannelTreeBusTypeItem) {
			onBusTypeNodeCheckStateChanged((ChannelTreeBusTypeItem) channelTreeBaseItem);
		}
		else if (channelTreeBaseItem instanceof ChannelTreeChannelItem) {
			updateStreamingChannelFilter((ChannelTreeChannelItem) channelTreeBaseItem);
		}
		else if (channelTreeBaseItem instanceof ChannelTreeFilterItem) {
			updateStreamingContentFilter(((ChannelTreeFilterItem) channelTreeBaseItem).getFilter());
		}

		streamingClient.startDataStreaming();
	}

	private void onBusTypeNodeCheckStateChanged(ChannelTreeBusTypeItem busItem) {
		// Propagate changes to all child nodes
		for (ChannelTreeBaseItem node : busItem.getChildNodes()) {
			// A bus-type change pushes each child channel's selection; content filters below them
			// are left alone.
			if (node instanceof ChannelTreeChannelItem) {
				updateStreamingChannelFilter((ChannelTreeChannelItem) node);
			}
		}
	}

	private void updateStreamingChannelFilter(ChannelTreeChannelItem channelNode) {
		// Sends type, index, selected flag and mainboard number of the node's channel.
		streamingClient.setChannelFilter(channelNode.getLoggerChannel().getChannelType(), channelNode.getLoggerChannel().getIndex(), channelNode.isSelected(),
							channelNode.getLoggerChannel().getMainboardnumber());
	}

	private void updateStreamingContentFilter(StreamingFilter contentFilter) {
		LoggerChannel channel = contentFilter.getLoggerChannel();

		// The filter's active flag decides whether it is added to or removed from the device.
		if (contentFilter.isActive()) {
			addContentFilter(channel, contentFilter);
		}
		else {
			removeContentFilter(channel, contentFilter);
		}
	}

	/**
	 * Applies the state of a content filter that was changed outside the tree check boxes (e.g.
	 * removed) to the running streaming: an active filter is added, an inactive one removed.
	 */
	public void setContentFilter(StreamingFilter filter) {
		// Wraps the single filter in a list.
		setContentFilters(Collections.singletonList(filter));
	}

	/**
	 * Applies the states of the given content filters to the running streaming. While stopped,
	 * nothing is sent; the filters are set on the next start through getAndSetFilter.
	 */
	public void setContentFilters(List<StreamingFilter> filters) {
		if (state.equals(RunningStatus.STOPPED)) {
			return;
		}

		// As in onCheckNodeClicked, all updates happen between a stop and a restart of the stream.
		streamingClient.stopDataStreaming();

		for (StreamingFilter filter : filters) {
			updateStreamingContentFilter(filter);
		}

		streamingClient.startDataStreaming();
	}

	private void addContentFilter(LoggerChannel channel, StreamingFilter contentFilter) {
		// Maps the filter type to the matching client call. Id and text filters are per channel
		// index.
		switch (contentFilter.getType()) {

			case CAN_ID:
				streamingClient.addCANIdFilter(channel.getIndex(), contentFilter.getFilterID());
				break;

			case LIN_ID:
				streamingClient.addLINIdFilter(channel.getIndex(), contentFilter.getFilterID());
				break;

			case FLEXRAY_ID:
				streamingClient.addFlexRayFrameIdFilter(channel.getIndex(), contentFilter.getFilterID(), contentFilter.getFlexBaseCycle(),
									contentFilter.getFlexRepetition());
				break;

			case ETHERNET_TEXT:
				streamingClient.addEthernetTextFilter(channel.getIndex(), contentFilter.getFilterText());
				break;

			case SERIAL_TEXT:
				streamingClient.addSerialTextFilter(channel.getIndex(), contentFilter.getFilterText());
				break;

			case MOST_SRC_DEST:
				// MOST filters are global; the channel type chooses between the control and data
				// lists.
				if (channel.getChannelType() == ChannelType.CH_MOST150_CTRL || channel.getChannelType() == ChannelType.CH_MOST25_CTRL) {
					streamingClient.addMOSTCtrlFilter(contentFilter.getMostSource(), contentFilter.getMostDest());
				}
				else if (channel.getChannelType() == ChannelType.CH_MOST150_MDP || channel.getChannelType() == ChannelType.CH_MOST25_MDP) {
					streamingClient.addMOSTDataFilter(contentFilter.getMostSource(), contentFilter.getMostDest());
				}

				break;

			default:
				break;
		}
	}

	private void removeContentFilter(LoggerChannel channel, StreamingFilter contentFilter) {
		// Mirrors addContentFilter call for call, so an added filter can be removed with the same
		// values.
		switch (contentFilter.getType()) {
			case CAN_ID:
				streamingClient.removeCANIdFilter(channel.getIndex(), contentFilter.getFilterID());
				break;

			case LIN_ID:
				streamingClient.removeLINIdFilter(channel.getIndex(), contentFilter.getFilterID());
				break;

			case FLEXRAY_ID:
				streamingClient.removeFlexRayFrameIdFilter(channel.getIndex(), contentFilter.getFilterID(), contentFilter.getFlexBaseCycle(),
									contentFilter.getFlexRepetition());
				break;

			case ETHERNET_TEXT:
				streamingClient.removeEthernetTextFilter(channel.getIndex(), contentFilter.getFilterText());
				break;

			case SERIAL_TEXT:
				streamingClient.removeSerialTextFilter(channel.getIndex(), contentFilter.getFilterText());
				break;

			case MOST_SRC_DEST:
				if (channel.getChannelType() == ChannelType.CH_MOST150_CTRL || channel.getChannelType() == ChannelType.CH_MOST25_CTRL) {
					streamingClient.removeMOSTCtrlFilter(contentFilter.getMostSource(), contentFilter.getMostDest());
				}
				else if (channel.getChannelType() == ChannelType.CH_MOST150_MDP || channel.getChannelType() == ChannelType.CH_MOST25_MDP) {
					streamingClient.removeMOSTDataFilter(contentFilter.getMostSource(), contentFilter.getMostDest());
				}

				break;

			default:
				break;
		}
	}

	/**
	 * done runs on the event dispatch thread. A true result from doInBackground leads to
	 * restartDevice; failures are ignored.
	 */
	private abstract class SetTimeWorker extends SwingWorker<Boolean, Void> {

		@Override
		protected final void done() {
			try {
				if (get()) {
					restartDevice();
				}
			}
			catch (InterruptedException | ExecutionException ex) {
				// this is left intentionally blank
			}
		}
	}

	/**
	 * implementation of handling the restart to done()
	 */
	private abstract class RestartDeviceWorker extends SwingWorker<Integer, Void> {

		/**
		 * Passes the restart result to handleRestartLoggerResult on the event dispatch thread;
		 * failures are ignored.
		 */
		@Override
		protected final void done() {
			try {
				handleRestartLoggerResult(get());
			}
			catch (InterruptedException | ExecutionException ex) {
				// this is left intentionally blank
			}
		}
	}

	/**
	 * Fills the list with the column keys currently shown in the streaming table.
	 *
	 */
	private void initTabColumKeyName() {
		// Collects the key of every shown message column, except the message number and undefined
		// columns, in display order.
		tabColumKeyNameList.clear();

		for (int i = 0; i < streamingTable.getColumnCount(); i++) {
			TableColumn col = streamingTable.getColumnModel().getColumn(i);

			if (col instanceof MessageTableColumn) {

				ColumnKey key = ((MessageTableColumn) col).getColumnKey();

				if (!(key.equals(ColumnKey.COL_MSG_NBER) || key.equals(ColumnKey.UNDEF))) {
					tabColumKeyNameList.add(key);
				}
			}
		}
	}

	/**
	 * Update the table column names as defined in the xml settings file .
	 *
	 * @param colKeyNameList
	 */
	private void updateTableColumnName(List<ColumnKeySet> colKeyNameList) {
		// Make a copy, since we will remove from this list and do not want to modify the settings imported.
		List<ColumnKeySet> colNameList = new ArrayList<>();
		// The list arriving from the settings is not modified.
		colNameList.addAll(colKeyNameList);

		// get current column keys
		for (int i = 0; i < streamingTable.getColumnCount(); i++) {

			TableColumn col = streamingTable.getColumnModel().getColumn(i);

			if (col instanceof MessageTableColumn) {

				ColumnKey key = ((MessageTableColumn) col).getColumnKey();

				if (!(key.equals(ColumnKey.COL_MSG_NBER) || key.equals(ColumnKey.UNDEF))) {
					ColumnKeySet colSet = new ColumnKeySet(key);

					// Keys already shown are removed, leaving only the missing ones.
					if (colNameList.contains(colSet)) {
						// column in list exists. Remove them from list.
						colNameList.remove(colSet);
					}
				}
			} // end if col instanceof MessageTableColumn
		}

		// add new columns
		for (ColumnKeySet column : colNameList) {
			// Each remaining key is added unless the table already has a column with it.
			boolean columnAdded = false;

			for (int i = 0; i < streamingTable.getColumnCount(); i++) {
				TableColumn col = streamingTable.getColumnModel().getColumn(i);
				ColumnKey key = ((MessageTableColumn) col).getColumnKey();

				if (key.equals(column.getColKey())) {
					columnAdded = true;
					break;
				}
			} // End for the current colum key
			// if not added then add in the table
			if (!columnAdded) {
				// The new column is appended and then moved one position left, so it sits before
				// the last column. With 6 columns, for example, it goes from index 6 to 5.
				int colIndex = streamingTable.getColumnCount();
				MessageTableKeyColumn tableColumn1 = new MessageTableKeyColumn(colIndex, column.getColKey(), this);
				tableColumn1.setResizable(true);
				tableColumn1.setPreferredWidth(50);
				tableColumn1.setMinWidth(50);
				streamingTable.addColumn(tableColumn1);
				((TraceMessageTable) streamingTable).addDisplayedColumnKey(column.getColKey());
				streamingTable.moveColumn(colIndex, colIndex - 1);
			} // endif columnAdded
		} // End for col column keys

	} // end updateTableColumnName

	/**
	 * Widgets created by initComponents. streamingTable, channelPane and exportFormatComboBox are
	 * cast elsewhere to TraceMessageTable, ChannelTreeView and FormatComboBox, so those
	 * construction types must stay.
	 */
	private JButton changeLogFileButton;
	private JScrollPane channelPane;
	private JButton clearButton;
	private JButton configureColumnsButton;
	private JButton databaseButton;
	private JPanel detailsPanel;
	private DeviceTimeToolbar deviceTimeToolbar;
	private JComboBox exportFormatComboBox;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JSplitPane jSplitPane1;
	private JPanel leftPanel;
	private JButton loadSettingButton;
	private JTextField logFilePathTextField;
	private JTextField loggingFileSizeTextField;
	private JPanel loggingPanel;
	private JTextField loggingTimeTextField;
	private JComboBox orderComboBox;
	private JButton pauseButton;
	private JPanel rightPanel;
	private JSplitPane rightSplitPane;
	private JButton saveSettingsButton;
	private JButton searchButton;
	private JButton startButton;
	private JButton stopButton;
	private JTable streamingTable;
	private JScrollPane tableScrollPane;
	private JComboBox timeZoneComboBox;
	private JComboBox viewModusComboBox;
	private JLabel warningLabel;
	private JCheckBox writeLogFileCB;
	// End of variables declaration//GEN-END:variables
}

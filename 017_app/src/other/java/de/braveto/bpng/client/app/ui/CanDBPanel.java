/*
 * Shows a CAN database in a Swing panel so the user can search it and pick messages or signals per
 * channel, usually inside a dialog opened by showGUI. The constructor builds one CanDBFilterModel
 * per channel, plus one built without a channel ID when there is more than one channel, and puts
 * them in the channel combo box. After that, every change to the search text, the search options
 * or the channel goes through filter(), which copies the settings into the selected model, and
 * then through updateModel(), which refreshes the table, the tree and the progress display.
 * Selection changes are re-fired to listeners as NODE_SELECTION_CHANGED, and the OK button fires
 * APPROVE_BUTTON_PRESSED and saves view preferences. When signals are shown, a side info panel
 * sums up the selected signals, showing each attribute's shared value or a "different values"
 * text.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.app.util.CanDBChannelEntry;
import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalMap;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.DBChannelEntryBase;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultRowSorter;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Implements ExplorerManager.Provider so the BeanTreeView inside it can find explorerManager. The
 * panel also listens to the controller, to the explorer manager and to the search field's
 * document.
 */
public class CanDBPanel extends JPanel implements ExplorerManager.Provider, PropertyChangeListener, DocumentListener {

	private static final Logger LOG = Logger.getLogger(CanDBPanel.class.getName());
	/**
	 * Keys for the module preferences that keep the search options, the search text, the chosen
	 * tab and the chosen channel between openings.
	 */
	private static final String PREF_SEARCH_NODE = "DBC.SearchOption.Node";
	private static final String PREF_SEARCH_MESSAGE = "DBC.SearchOption.Message";
	private static final String PREF_SEARCH_SIGNAL = "DBC.SearchOption.Signal";
	private static final String PREF_TAB_NUMBER = "DBC.View.TabNumber";
	private static final String PREF_SEARCH_STRING = "DBC.Search.searchString";
	private static final String PREF_CHANNEL_SELECTION = "DBC.ChannelSelection.displayString";

	/**
	 * Fixed at construction. It picks the table model type, whether the signal search option is
	 * offered, whether node selection feeds the info panel and whether showGUI builds a split
	 * dialog.
	 */
	private final boolean showSignals;
	/**
	 * Read only by the OK handler, which closes the dialog after firing the approve event when
	 * this is true.
	 */
	private boolean closeDlgOnSignalSelection = false;

	private final JPopupMenu searchMenu = new JPopupMenu();
	private final JCheckBoxMenuItem nodeCheckBoxItem = new JCheckBoxMenuItem(BUNDLE.getString("CanDBPanel.searchOption.node"));
	private final JCheckBoxMenuItem messageCheckBoxItem = new JCheckBoxMenuItem(BUNDLE.getString("CanDBPanel.searchOption.message"));
	private final JCheckBoxMenuItem signalCheckBoxItem = new JCheckBoxMenuItem(BUNDLE.getString("CanDBPanel.searchOption.signal"));
	/**
	 * Stays null until showGUI runs. The OK and cancel handlers call methods on it, so the buttons
	 * expect the panel to be shown through showGUI.
	 */
	JDialog dialog = null;

	/// Explorer manager
	private final ExplorerManager explorerManager = new ExplorerManager();

	/// BeanTreeView for messages
	private BeanTreeView messageTreeView;

	/**
	 * When true, OK writes the chosen format and precision into the first selected signal, and
	 * format changes are checked against that signal's bit length.
	 */
	private boolean isExtendedSignalConfig = false;

	/// Property change support
	PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);

	/// Property change event names
	public static final String APPROVE_BUTTON_PRESSED = "CanDBPanelApproveButtonPressed";
	/**
	 * Each of these events is fired with two different boolean values, so PropertyChangeSupport
	 * never drops them as unchanged.
	 */
	public static final String CANCEL_BUTTON_PRESSED = "CanDBPanelCancelPressed";
	public static final String NODE_SELECTION_CHANGED = "CanDBPanelSelectionChanged";

	/**
	 * Static, so it is loaded before the instance field initializers above that read it. The
	 * bundle path comes from the package name with dots turned into slashes, followed by
	 * "/Bundle".
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CanDBPanel.class.getPackage().getName().replace(".", "/") + "/Bundle");
	/**
	 * Applied to both the table and the tree on each updateModel call, so a call to
	 * setSelectionMode takes effect at the next refresh.
	 */
	private SelectionMode selectionMode = SelectionMode.MULTIPLE_ITEMS;
	/**
	 * One instance is shared by every channel model in the combo box, and it reacts only to their
	 * "loaded" event.
	 */
	private final PropertyChangeListener filterModelListener;
	private final BusDBController<CanDBChannelEntry> canDBController;
	/**
	 * Kept as a field so updateModel can remove it and add it again, which leaves exactly one
	 * registration however often the table is refreshed. It ignores intermediate events that are
	 * fired while the user is still dragging a selection.
	 */
	private final ListSelectionListener tableSelectionListener = new ListSelectionListener() {

		@Override
		public void valueChanged(ListSelectionEvent e) {
			if (!e.getValueIsAdjusting()) {
				propChangeSender.firePropertyChange(NODE_SELECTION_CHANGED, true, false);
			}
		}
	};
	/**
	 * Placed on the right side of the split dialog only when signals are shown. It is filled by
	 * updateSignalInfoPanel and cleared to dashes by resetSignalInfoPanel.
	 */
	private final CanDBSignalInfoPanel signalInfoPanel;

	/**
	 * Localized texts used by SignalInfoPanelCollection when it builds the info panel strings.
	 */
	private static final String differentValues = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.differentValues.text");
	private static final String yes = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.yes.text");
	private static final String no = NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.no.text");

	/**
	 * The order of steps matters here. The search field exists only after initComponents, so the
	 * saved search text can be restored only after it. The item listener and the document listener
	 * are added only after the combo box has been filled and the text restored, so those setup
	 * steps don't trigger filtering early.
	 */
	private CanDBPanel(BusDBController<CanDBChannelEntry> canDBController, boolean showSignals, Set<Integer> channels) {
		// An empty set would leave the combo box without items, and getCurrentCanModel, which
		// almost every method needs, would then return null.
		if (channels.isEmpty()) {
			throw new IllegalArgumentException("Channel List may not be empty");
		}
		signalInfoPanel = new CanDBSignalInfoPanel();
		initCanDBSignalInfoPanel();

		this.showSignals = showSignals;

		initComponents();
		this.canDBController = canDBController;
		canDBController.addPropertyChangeListener(this);

		// Restores the search options. With no saved values only signal search is on.
		nodeCheckBoxItem.setSelected(NbPreferences.forModule(CanDBPanel.class).getBoolean(PREF_SEARCH_NODE, false));
		messageCheckBoxItem.setSelected(NbPreferences.forModule(CanDBPanel.class).getBoolean(PREF_SEARCH_MESSAGE, false));
		signalCheckBoxItem.setSelected(NbPreferences.forModule(CanDBPanel.class).getBoolean(PREF_SEARCH_SIGNAL, true));
		searchTextField.setText(NbPreferences.forModule(CanDBPanel.class).get(PREF_SEARCH_STRING, ""));

		searchMenu.add(nodeCheckBoxItem);
		searchMenu.add(messageCheckBoxItem);
		// The signal option appears in the menu only when signals are shown. If it is hidden but
		// was saved as checked, message search is switched on so that a visible option is active.
		if (showSignals) {
			searchMenu.add(signalCheckBoxItem);
		} else if (signalCheckBoxItem.isSelected()) {
			messageCheckBoxItem.setSelected(true);
		}

		searchOptionsButton.setToolTipText(BUNDLE.getString("CanDBPanel.searchMenu.toolTip"));

		// Shared by all three check box items: each toggle re-filters at once and gives focus back
		// to the search field.
		ActionListener filterAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				filter();
				searchTextField.requestFocusInWindow();
			}
		};
		nodeCheckBoxItem.addActionListener(filterAction);
		messageCheckBoxItem.addActionListener(filterAction);
		signalCheckBoxItem.addActionListener(filterAction);

		// The order of these items gives indices 0 = decimal, 1 = hexadecimal, 2 = binary, which
		// both formatComboBoxItemStateChanged and updateSignalFromExtendedConfiguration rely on.
		formatComboBox.addItem(BUNDLE.getString("CanDBPanel.formatCombobox.decimal.item"));
		formatComboBox.addItem(BUNDLE.getString("CanDBPanel.formatCombobox.hexadecimal.item"));
		formatComboBox.addItem(BUNDLE.getString("CanDBPanel.formatCombobox.binary.item"));

		// The field is declared as a JScrollPane, but initComponents creates a BeanTreeView in it,
		// so this cast holds.
		messageTreeView = (BeanTreeView) messageTreeScrollPane;

		messageTreeView.setRootVisible(false);
		// Tree selection feeds the signal info panel, which exists on screen only when signals are
		// shown.
		if (showSignals) {
			explorerManager.addPropertyChangeListener(new NodeSelectionListener());
		}

		// A model may report "loaded" from any thread, so the work is moved onto the event thread.
		// Only the model selected at that moment triggers a re-filter, so loads of other channels
		// stay unseen until the user picks them.
		filterModelListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent pce) {
				if ("loaded".equals(pce.getPropertyName())) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							CanDBFilterModel filterModel = (CanDBFilterModel) pce.getSource();
							if (filterModel.equals(getCurrentCanModel())) {
								filter();
							}
						}
					});
				}
			}
		};

		// Fill channel choice
		String displayString = NbPreferences.forModule(CanDBPanel.class).get(PREF_CHANNEL_SELECTION, "");
		// With several channels, a model built without a channel ID goes first. Each model's
		// toString is compared with the saved display string to restore the last choice. Adding
		// the first item to an empty combo box selects it, so some model is always selected even
		// when nothing matches.
		if (channels.size() > 1) {
			CanDBFilterModel canDBFilterModel = new CanDBFilterModel(canDBController, showSignals);
			canDBFilterModel.addPropertyChangeListener(filterModelListener);
			channelChooserComboBox.addItem(canDBFilterModel);
			if (canDBFilterModel.toString().equals(displayString)) {
				channelChooserComboBox.setSelectedItem(canDBFilterModel);
			}
		}

		// One model per channel ID, added in the set's iteration order. Each one registers the
		// shared loaded listener.
		for (Integer channelID : channels) {
			CanDBFilterModel canDBFilterModel = new CanDBFilterModel(canDBController, showSignals, channelID);
			canDBFilterModel.addPropertyChangeListener(filterModelListener);
			channelChooserComboBox.addItem(canDBFilterModel);
			if (canDBFilterModel.toString().equals(displayString)) {
				channelChooserComboBox.setSelectedItem(canDBFilterModel);
			}
		}

		// Shows the database name of the selected model in a field the user cannot edit, and
		// restores the tab that was saved when OK was last pressed.
		if (getCurrentCanModel() != null) {
			String path;
			path = getCurrentCanModel().getDBCDisplayName();
			dbcTextField.setEnabled(false);
			dbcTextField.setText(path);
			jTabbedPane1.setEnabledAt(0, true);
			jTabbedPane1.setSelectedIndex(NbPreferences.forModule(CanDBPanel.class).getInt(PREF_TAB_NUMBER, 0));
		}

		// A state change of 1 is ItemEvent.SELECTED, so only the newly chosen item is handled and
		// the deselection event is ignored. The new model receives the current search settings
		// through filter.
		channelChooserComboBox.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent e) {
				if ((e.getItem() instanceof CanDBFilterModel) && (e.getStateChange() == 1)) {
					CanDBFilterModel canDBModel = (CanDBFilterModel) e.getItem();
					showDBCPathPanel(true);
					dbcTextField.setText(canDBModel.getDBCDisplayName());
					filter();
				}
			}
		});

		// Registered after the saved search text was set, so restoring it does not filter before
		// the models exist.
		Document doc = searchTextField.getDocument();
		doc.addDocumentListener(this);

		// Routes explorer events to propertyChange, which re-fires tree selection changes as
		// NODE_SELECTION_CHANGED.
		explorerManager.addPropertyChangeListener(this);

		// filter runs at once, and on this first pass updateModel falls back to initModel because
		// the table still has its default model. init queues a second pass on the event thread
		// that runs after the constructor returns, so an extended-config flag set by the caller
		// right after construction still controls the visibility of its panel.
		init();
		filter();
	}

	/**
	 * Uses every channel the controller reports. An empty channel set makes the main constructor
	 * throw.
	 */
	public CanDBPanel(BusDBController<CanDBChannelEntry> canDBController, boolean showSignals) {
		this(canDBController, showSignals, canDBController.getExistingChannels());
	}

	/**
	 * With a single channel the combo box holds exactly one model and no model without a channel
	 * ID is added.
	 */
	public CanDBPanel(BusDBController<CanDBChannelEntry> canDBController, boolean showSignals, int channelID) {
		this(canDBController, showSignals, Collections.singleton(channelID));
	}

	/**
	 * Set closeDlgOnSignalSelection. If this flag is set the dialog which is shown after calling
	 * showGUI() will close automatically when a signal is selected.
	 *
	 * @param closeDlgOnSignalSelection switch the close mechanism
	 */
	public void setCloseDlgOnSignalSelection(boolean closeDlgOnSignalSelection) {
		this.closeDlgOnSignalSelection = closeDlgOnSignalSelection;
	}

	/**
	 * Creates the dialog Gui and set the visibility to true.
	 *
	 * @return JDialog Gui
	 */
	public JDialog showGUI(String title) {
		// Uses the application main window as parent and centres the dialog on it.
		return showGUI(title, WindowManager.getDefault().getMainWindow());
	}

	/**
	 * Does nothing before showGUI has created a dialog.
	 */
	public void setDialogTitle(String title) {
		if (dialog != null) {
			dialog.setTitle(title);
		}
	}

	/**
	 * Creates the dialog Gui with given title and set the visibility to true.
	 *
	 * @return JDialog Gui
	 */
	public JDialog showGUI(String title, Window parent) {
		// Removing before adding keeps a single registration when showGUI is called again. It also
		// re-attaches the panel after a previous dialog's windowClosed handler detached it.
		canDBController.removePropertyChangeListener(this);
		canDBController.addPropertyChangeListener(this);
		// An empty title is replaced by the bundle's default title. A null title would throw here.
		if (title.isEmpty()) {
			title = BUNDLE.getString("CanDBPanel.title");
		}

		// With signals, the panel goes on the left of a split dialog and the signal info panel on
		// the right. Otherwise the panel is the dialog's whole content.
		if (showSignals) {
			dialog = new DBSignalSplitDialog(parent, title);
			((DBSignalSplitDialog) dialog).getSplitPane().setLeftComponent(this);
			((DBSignalSplitDialog) dialog).getSplitPane().setRightComponent(signalInfoPanel);
		} else {
			dialog = new JDialog(parent, title);
			dialog.setContentPane(this);
		}

		// Disposing the dialog is what fires windowClosed, and that handler detaches the panel
		// from the controller's events.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent we) {
				canDBController.removePropertyChangeListener(CanDBPanel.this);
			}
		});
		setOpaque(true);
		// Pressing Enter anywhere in the dialog triggers the OK button.
		dialog.getRootPane().setDefaultButton(okButton);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);

		// Escape closes the dialog in the same way as cancel, through setVisible(false) and
		// dispose.
		KeyAdapter closeListener = new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
					dialog.setVisible(false);
					dialog.dispose();
				}
			}
		};

		// Allows to close the dialog by pressing the escape button
		addKeyListenerRecursive(dialog, closeListener);
		// Focus goes to the search field so the user can type a filter straight away.
		searchTextField.requestFocusInWindow();
		dialog.toFront();
		return dialog;
	}

	/**
	 * Walks the component tree depth first and adds the same listener to each component found.
	 * Components added to the dialog later do not get it.
	 */
	private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
		component.addKeyListener(keyListener);
		if (component instanceof Container) {
			Container container = (Container) component;
			for (Component subComponent : container.getComponents()) {
				addKeyListenerRecursive(subComponent, keyListener);
			}
		}
	}

	public void setApproveButtonText(String text) {
		okButton.setText(text);
		okButton.repaint();
	}

	public void setCancelButtonText(String text) {
		cancelButton.setText(text);
		cancelButton.repaint();
	}

	/**
	 * Each selected message contributes all of its signals that pass the current filter, looked up
	 * by sender name and message name. Directly selected signals are appended after them. A signal
	 * that is selected and also sits under a selected message is listed twice. The info panel
	 * builds sets from the list, so this does not change what it shows.
	 */
	public List<CanDBSignal> getSelectionAsSignalList() {

		List<CanDBSignal> result = new ArrayList<>();

		// Iterate over selected messages
		CanDBSignalMap filteredSignals = getCurrentCanModel().getFilteredSignalsMap();

		for (CanDBMessage message : getSelectedMessages()) {
			result.addAll(filteredSignals.getSignalList(message.getSenderName(), message.getName()));
		}

		result.addAll(getSelectedSignals());

		return result;
	}

	/**
	 * Tab 0 reads the explorer manager's selected tree nodes. The table tab maps each view row to
	 * its model row through the row sorter, because sorting reorders rows; for example, view row 0
	 * may be model row 5 after a sort. Rows that hold messages are skipped.
	 */
	public List<CanDBSignal> getSelectedSignals() {
		List<CanDBSignal> result = new ArrayList<>();

		if (jTabbedPane1.getSelectedIndex() == 0) {
			Node[] selectedNodes = explorerManager.getSelectedNodes();
			for (Node n : selectedNodes) {
				if (n instanceof CanDBSignalNode) {
					result.add(((CanDBSignalNode) n).getCANSignal());
				}
			}
		} else {
			int[] selectedRows = canMessageTable.getSelectedRows();
			CanDBTableModel model = (CanDBTableModel) canMessageTable.getModel();
			for (int i = 0; i < selectedRows.length; i++) {
				int index = selectedRows[i];
				int index2 = canMessageTable.getRowSorter().convertRowIndexToModel(index);
				Object object = model.getObject(index2);
				if (object instanceof CanDBSignal) {
					result.add((CanDBSignal) object);
				}
			}
		}
		return result;
	}

	/**
	 * Mirrors getSelectedSignals but keeps only message nodes or message rows, so a mixed
	 * selection is split between the two methods.
	 */
	public List<CanDBMessage> getSelectedMessages() {
		List<CanDBMessage> result = new ArrayList<>();

		if (jTabbedPane1.getSelectedIndex() == 0) {
			Node[] selectedNodes = explorerManager.getSelectedNodes();
			for (Node n : selectedNodes) {
				if (n instanceof CanDBMessageNode) {
					result.add(((CanDBMessageNode) n).getCANMessage());
				}
			}
		} else {
			int[] selectedRows = canMessageTable.getSelectedRows();
			CanDBTableModel model = (CanDBTableModel) canMessageTable.getModel();
			for (int i = 0; i < selectedRows.length; i++) {
				int index = selectedRows[i];
				int index2 = canMessageTable.getRowSorter().convertRowIndexToModel(index);
				Object object = model.getObject(index2);
				if (object instanceof CanDBMessage) {
					CanDBMessage canMessage = (CanDBMessage) object;
					result.add(canMessage);
				}
			}
		}
		return result;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// The tree view is created here as the first tab, index 0. Code throughout the panel tests
		// tab index 0 for the tree and 1 for the table.
		jTabbedPane1 = new JTabbedPane();
		messageTreeScrollPane = new BeanTreeView();
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		canMessageTable = new JTable();
		cancelButton = new JButton();
		extendedSignalConfigPanel = new JPanel();
		jLabel1 = new JLabel();
		formatComboBox = new JComboBox<>();
		jLabel2 = new JLabel();
		numPrecisionComboBox = new JComboBox<>();
		okButton = new JButton();
		databasePathLabel = new JLabel();
		dbcTextField = new JTextField();
		channelLabel = new JLabel();
		channelChooserComboBox = new JComboBox<>();
		searchOptionsButton = new JButton();
		searchTextField = new JTextField();
		searchLabel = new JLabel();
		progressBar = new JProgressBar();
		progressLabel = new JLabel();

		// Minimum and preferred sizes are both fixed to the same value, so pack gives the dialog
		// this size at first.
		setMinimumSize(new Dimension(472, 686));
		setPreferredSize(new Dimension(472, 686));

		jTabbedPane1.addTab(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.messageTreeScrollPane.TabConstraints.tabTitle"), messageTreeScrollPane); // NOI18N

		// A row sorter is needed because the selection getters and updateModel call getRowSorter,
		// and updateModel casts it to DefaultRowSorter.
		canMessageTable.setAutoCreateRowSorter(true);
		canMessageTable.setShowHorizontalLines(false);
		canMessageTable.setShowVerticalLines(false);
		jScrollPane1.setViewportView(canMessageTable);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);

		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
		);

		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
		);

		// The table becomes tab index 1.
		jTabbedPane1.addTab(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.jPanel1.TabConstraints.tabTitle"), jPanel1);

		cancelButton.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.cancelButton.text")); // NOI18N
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		extendedSignalConfigPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.representationType.border.text"))); // NOI18N

		jLabel1.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.jLabel1.text")); // NOI18N

		formatComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				formatComboBoxItemStateChanged(evt);
			}
		});

		jLabel2.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.jLabel2.text")); // NOI18N

		// Precision choices are the strings "0" to "7", which
		// updateSignalFromExtendedConfiguration parses as a short.
		numPrecisionComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"0", "1", "2", "3", "4", "5", "6", "7"})); // NOI18N

		GroupLayout extendedSignalConfigPanelLayout = new GroupLayout(extendedSignalConfigPanel);
		extendedSignalConfigPanel.setLayout(extendedSignalConfigPanelLayout);

		extendedSignalConfigPanelLayout.setHorizontalGroup(
				extendedSignalConfigPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(extendedSignalConfigPanelLayout.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel1)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
										.addGap(32, 32, 32)
										.addComponent(jLabel2)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		extendedSignalConfigPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{formatComboBox, numPrecisionComboBox});

		extendedSignalConfigPanelLayout.setVerticalGroup(
				extendedSignalConfigPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(extendedSignalConfigPanelLayout.createSequentialGroup()
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(extendedSignalConfigPanelLayout.createParallelGroup(Alignment.BASELINE)
														.addComponent(jLabel1)
														.addComponent(formatComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel2)
														.addComponent(numPrecisionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addContainerGap())
		);

		okButton.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.okButton.text")); // NOI18N
		okButton.setFocusPainted(false);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		databasePathLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.databasePathLabel.text")); // NOI18N

		dbcTextField.setEditable(false);
		// A placeholder that the constructor and updateModel replace with the selected model's
		// database name.
		dbcTextField.setText(DBChannelEntryBase.getDontUseDBString());

		channelLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.channelChooserLabel.text")); // NOI18N

		searchOptionsButton.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchOptionsButton.text")); // NOI18N
		searchOptionsButton.setIcon(ImageGetter.getIcon("findMenu.png"));

		// A small icon button with no border. Its action opens the search options popup.
		searchOptionsButton.setBorder(null);
		searchOptionsButton.setMaximumSize(new Dimension(2, 2));
		searchOptionsButton.setPreferredSize(new Dimension(25, 20));
		searchOptionsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				searchOptionsButtonActionPerformed(evt);
			}
		});

		// Replaced by the saved search string in the constructor.
		searchTextField.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchTextField.text")); // NOI18N

		searchLabel.setText(NbBundle.getMessage(CanDBPanel.class, "CanDBPanel.searchLabel.text")); // NOI18N

		progressLabel.setText(BUNDLE.getString("CanDBPanel.progressLabel.text")); // NOI18N

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);

		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
										.addContainerGap()
										.addGroup(layout.createParallelGroup(Alignment.LEADING)
														.addComponent(extendedSignalConfigPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
														.addGroup(layout.createSequentialGroup()
																		.addGroup(layout.createParallelGroup(Alignment.LEADING)
																						.addComponent(databasePathLabel)
																						.addComponent(channelLabel)
																						.addComponent(searchLabel))
																		.addPreferredGap(ComponentPlacement.UNRELATED)
																		.addGroup(layout.createParallelGroup(Alignment.LEADING)
																						.addGroup(layout.createSequentialGroup()
																										.addComponent(searchTextField)
																										.addPreferredGap(ComponentPlacement.RELATED)
																										.addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																						.addComponent(channelChooserComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.addComponent(dbcTextField)))
														.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
																		.addGap(0, 0, Short.MAX_VALUE)
																		.addComponent(cancelButton)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(okButton))
														.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
																		.addComponent(progressLabel)
																		.addPreferredGap(ComponentPlacement.RELATED)
																		.addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.addContainerGap())
		);
		// Cancel and OK are kept at the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancelButton, okButton});

		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
										.addContainerGap()
										.addGroup(layout.createParallelGroup(Alignment.BASELINE)
														.addComponent(channelChooserComboBox)
														.addComponent(channelLabel))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(Alignment.BASELINE)
														.addComponent(databasePathLabel)
														.addComponent(dbcTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(Alignment.LEADING)
														.addComponent(searchOptionsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addGroup(layout.createParallelGroup(Alignment.BASELINE)
																		.addComponent(searchLabel)
																		.addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(jTabbedPane1)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(extendedSignalConfigPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(Alignment.TRAILING)
														.addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(progressLabel))
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addGroup(layout.createParallelGroup(Alignment.BASELINE)
														.addComponent(cancelButton)
														.addComponent(okButton))
										.addGap(10, 10, 10))
		);
	}

	/**
	 * In extended mode the first selected signal is updated before the approve event fires, so
	 * listeners read the new format. The saved tab, search string and channel are restored by the
	 * next panel that is built. The search option flags are saved by the options button, not here.
	 */
	private void okButtonActionPerformed(ActionEvent evt) {

		if (isExtendedSignalConfig) {
			updateSignalFromExtendedConfiguration(getSelectedSignals());
			propChangeSender.firePropertyChange(APPROVE_BUTTON_PRESSED, false, true);
		} else {
			propChangeSender.firePropertyChange(APPROVE_BUTTON_PRESSED, false, true);
		}
		NbPreferences.forModule(CanDBPanel.class).put(PREF_TAB_NUMBER, String.valueOf(jTabbedPane1.getSelectedIndex()));
		NbPreferences.forModule(CanDBPanel.class).put(PREF_SEARCH_STRING, searchTextField.getText());
		NbPreferences.forModule(CanDBPanel.class).put(PREF_CHANNEL_SELECTION, getCurrentCanModel().toString());
		if (closeDlgOnSignalSelection) {
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	/**
	 * Only hides and disposes the dialog. Disposing fires windowClosed, which detaches the panel
	 * from the controller.
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {
		dialog.setVisible(false);
		dialog.dispose();
	}

	/**
	 * Hexadecimal is refused for signals longer than 32 bits and binary for signals longer than 8.
	 * For example, choosing binary for a 16-bit signal shows an error and resets the choice to
	 * decimal, which fires another SELECTED event that re-enables precision. Both non-decimal
	 * formats force precision 0. With no signal selected the length is 0, so every format is
	 * accepted.
	 */
	private void formatComboBoxItemStateChanged(ItemEvent evt) {
		if (!isExtendedSignalConfig) {
			return;
		}
		int signalLength = getSelectedSignalLength();

		if (evt.getStateChange() == ItemEvent.SELECTED) {
			switch (formatComboBox.getSelectedIndex()) {
				case 0:
					numPrecisionComboBox.setEnabled(true);
					break;
				case 1:
					if (signalLength > 32) {
						Dialoger.error(BUNDLE.getString("CanDBPanel.hex.format.error.text"));
						formatComboBox.setSelectedIndex(0);
					} else {
						numPrecisionComboBox.setSelectedIndex(0);
						numPrecisionComboBox.setEnabled(false);
					}
					break;
				case 2:
					if (signalLength > 8) {
						Dialoger.error(BUNDLE.getString("CanDBPanel.bin.format.error.text"));
						formatComboBox.setSelectedIndex(0);
					} else {
						numPrecisionComboBox.setSelectedIndex(0);
						numPrecisionComboBox.setEnabled(false);
					}
					break;
				default:
					break;// do nothing
			}
		}
	}

	/**
	 * Counts the checked options, counting signal only when it is offered. When exactly one option
	 * is checked, that item is disabled, so the user cannot uncheck the last one. For example,
	 * with only message checked the count is 1 and only the message item is disabled. The flags
	 * are saved as they are when the menu opens, so toggles made in the menu are stored at the
	 * next opening.
	 */
	private void searchOptionsButtonActionPerformed(ActionEvent evt) {
		Point pos = new Point();
		pos.x = 10;
		pos.y = 10;

		boolean signalSelected = signalCheckBoxItem.isSelected();
		boolean messageSelected = messageCheckBoxItem.isSelected();
		boolean nodeSelected = nodeCheckBoxItem.isSelected();

		int counter = 0;
		if (showSignals) {
			counter = signalSelected ? counter + 1 : counter;
		}
		counter = messageSelected ? counter + 1 : counter;
		counter = nodeSelected ? counter + 1 : counter;

		if (counter == 1) {
			signalCheckBoxItem.setEnabled(!signalSelected);
			messageCheckBoxItem.setEnabled(!messageSelected);
			nodeCheckBoxItem.setEnabled(!nodeSelected);
		} else {
			signalCheckBoxItem.setEnabled(true);
			messageCheckBoxItem.setEnabled(true);
			nodeCheckBoxItem.setEnabled(true);
		}

		NbPreferences.forModule(CanDBPanel.class).putBoolean(PREF_SEARCH_NODE, nodeCheckBoxItem.isSelected());
		NbPreferences.forModule(CanDBPanel.class).putBoolean(PREF_SEARCH_MESSAGE, messageCheckBoxItem.isSelected());
		NbPreferences.forModule(CanDBPanel.class).putBoolean(PREF_SEARCH_SIGNAL, signalCheckBoxItem.isSelected());

		// The popup appears 10 pixels right of and below the button's top-left corner.
		searchMenu.setLocation(pos);
		searchMenu.show(searchOptionsButton, pos.x, pos.y);
		searchMenu.setVisible(true);
	}

	/**
	 * Only the first selected signal is used. The method returns 0 when nothing is selected.
	 */
	private int getSelectedSignalLength() {
		List<CanDBSignal> selectedSignals = getSelectedSignals();

		if (selectedSignals.isEmpty()) {
			return 0;
		} else {
			CanDBSignal signal = selectedSignals.get(0);
			return signal.getLength();
		}
	}

	/**
	 * Changes only the first signal in the list. An unknown format index falls back to decimal,
	 * and the precision string, from "0" to "7", is parsed as a short.
	 */
	private void updateSignalFromExtendedConfiguration(List<CanDBSignal> selectedSignal) {
		if (selectedSignal.isEmpty()) {
			return;
		}
		CanDBSignal signal = selectedSignal.get(0);
		switch (formatComboBox.getSelectedIndex()) {
			case 0:
				signal.setFormatType(FormatType.DECIMAL);
				break;
			case 1:
				signal.setFormatType(FormatType.HEX_DECIMAL);
				break;
			case 2:
				signal.setFormatType(FormatType.BINARY);
				break;
			default:
				signal.setFormatType(FormatType.DECIMAL);
				break;
		}

		signal.setNumPrecision(Short.parseShort((String) numPrecisionComboBox.getSelectedItem()));
	}

	/**
	 * Returns the explorer manager.
	 *
	 * @return explorer manager
	 */
	@Override
	public ExplorerManager getExplorerManager() {
		return explorerManager;
	}

	/**
	 * Display or hide the approve button.
	 *
	 * @param display true for display
	 */
	public void displayApproveButton(boolean display) {
		okButton.setVisible(display);
	}

	/**
	 * Display or hide the cancel button.
	 *
	 * @param display true for display
	 */
	public void displayCancelButton(boolean display) {
		cancelButton.setVisible(display);
	}

	/**
	 * Shows or hides the database label and field together.
	 */
	private void showDBCPathPanel(boolean visible) {
		databasePathLabel.setVisible(visible);
		dbcTextField.setVisible(visible);
	}

	public void showChannelChooserPanel(boolean show) {
		channelChooserComboBox.setVisible(show);
		channelLabel.setVisible(show);
		updateUI();
	}

	/**
	 * Stored only here. updateModel applies it to the table and the tree at the next refresh.
	 */
	public void setSelectionMode(SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	/**
	 * The flag is read by init's deferred run, by the OK handler and by the format listener. It
	 * must be set before that deferred run to affect the visibility of the extended panel.
	 */
	public void setExtendedSignalConfig(boolean isExtendedSignalConfig) {
		this.isExtendedSignalConfig = isExtendedSignalConfig;
	}

	/**
	 * Every combo box item is a CanDBFilterModel, so this cast holds. The result is null only when
	 * nothing is selected.
	 */
	private CanDBFilterModel getCurrentCanModel() {
		return (CanDBFilterModel) channelChooserComboBox.getSelectedItem();
	}

	/**
	 * The progress bar and label stay visible and indeterminate while the current model is not
	 * loaded, and the "loaded" listener triggers a refresh once it is. An existing table model is
	 * updated in place, and only an unknown model type causes a new one to be built.
	 */
	private void updateModel() {
		boolean loaded = getCurrentCanModel().isLoaded();
		progressBar.setVisible(!loaded);
		progressLabel.setVisible(!loaded);

		progressBar.setIndeterminate(!loaded);
		TableModel tableModel = canMessageTable.getModel();
		if (tableModel instanceof CanDBSignalTableModel) {

			((CanDBSignalTableModel) tableModel).update(getCurrentCanModel().getSignalFilterResult());
		} else if (tableModel instanceof CanDBMessageTableModel) {
			((CanDBMessageTableModel) tableModel).update(getCurrentCanModel().getMessageFilterResult());
		} else {
			initModel();
		}

		try {
			messageTreeScrollPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			canMessageTable.getColumnModel().getColumn(0).setPreferredWidth(20);

			// Removing first means the shared listener stays registered exactly once, even though
			// this runs on every refresh.
			canMessageTable.getSelectionModel().removeListSelectionListener(tableSelectionListener);
			canMessageTable.getSelectionModel().addListSelectionListener(tableSelectionListener);
			canMessageTable.setSelectionMode(selectionMode.getListSelectionMode());
			messageTreeView.setSelectionMode(selectionMode.getTreeSelectionMode());

			// The tree is rebuilt from the current model's root node on every refresh.
			explorerManager.setRootContext(getCurrentCanModel().getRootNode());
			dbcTextField.setText(getCurrentCanModel().getDBCDisplayName());

			// JTable creates a new row sorter whenever initModel sets a model, and that drops any
			// comparator. Setting the comparator on each refresh keeps column 0 sorted by numeric
			// CAN ID.
			DefaultRowSorter<? extends TableModel, Object> rowSorter = (DefaultRowSorter<? extends TableModel, Object>) canMessageTable.getRowSorter();
			rowSorter.setComparator(0, new CanIDComparator());

			updateUI();
		} finally {
			// Runs in finally, so the wait cursor is cleared even if the refresh throws.
			messageTreeScrollPane.setCursor(null);
		}
	}

	/**
	 * Listeners added to the panel go to propChangeSender, which carries the events named above,
	 * not to the component's own property support.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propChangeSender.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propChangeSender.removePropertyChangeListener(listener);
	}

	/**
	 * Set the database name in the dbc text field.
	 *
	 * @param dbcPath the path to the database
	 */
	public void setDBCPathInTextField(String dbcPath) {
		// An empty path shows the "no database assigned" text in both the field and its tooltip. A
		// null path would throw.
		if (dbcPath.isEmpty()) {
			dbcTextField.setText(DBChannelEntryBase.getNoDBAssignedString());
			dbcTextField.setToolTipText(DBChannelEntryBase.getNoDBAssignedString());
		} else {
			dbcTextField.setText(dbcPath);
			dbcTextField.setToolTipText(dbcPath);
		}
	}

	/**
	 * Handles events from both the explorer manager and the controller, since the panel is
	 * registered on both. A history selection change refreshes only when the old and new strings
	 * differ, and a null old value would throw. A database change calls nullRootNode on the
	 * current model only, then refreshes it.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("selectedNodes")) {
			propChangeSender.firePropertyChange(NODE_SELECTION_CHANGED, true, false);
		}

		String propName = evt.getPropertyName();

		if (propName.equals("HISTORY_COMBO_SELECTION_CHANGED")) {
			String old = (String) evt.getOldValue(), nu = (String) evt.getNewValue();
			if (!old.equals(nu)) {
				updateModel();
			}
		} else if ("canDBChangedEvent".equals(propName)) {
			getCurrentCanModel().nullRootNode();
			updateModel();
		}
	}

	public final void showExtendedSignalConfigPanel(boolean show) {
		extendedSignalConfigPanel.setVisible(show);
		updateUI();
	}

	/**
	 * Each insert, removal or attribute change in the search text re-filters at once, so every
	 * keystroke triggers a refresh.
	 */
	@Override
	public void insertUpdate(DocumentEvent e) {
		filter();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		filter();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		filter();
	}

	/**
	 * Only the selected model receives the search text and flags. Switching channels runs this
	 * again through the combo box listener, so the newly chosen model picks up the same settings.
	 */
	private void filter() {

		CanDBFilterModel canModel = getCurrentCanModel();

		canModel.setFilterTerm(searchTextField.getText());
		canModel.setFilterSignal(signalCheckBoxItem.isSelected());
		canModel.setFilterMessageOrFrame(messageCheckBoxItem.isSelected());
		canModel.setFilterNode(nodeCheckBoxItem.isSelected());

		updateModel();
	}

	/**
	 * The model type follows showSignals. In signal mode, table selection updates the info panel
	 * only while the table tab is active and the selection yields signals, so an empty selection
	 * leaves the panel as it was. Any tab switch clears the panel to dashes.
	 */
	private void initModel() {
		TableModel tableModel;

		if (showSignals) {
			tableModel = new CanDBSignalTableModel(getCurrentCanModel().getSignalFilterResult());
			canMessageTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					if (jTabbedPane1.getSelectedIndex() == 1) {
						List<CanDBSignal> selectedSignals = getSelectionAsSignalList();
						if (!selectedSignals.isEmpty()) {
							updateSignalInfoPanel(selectedSignals);
						}
					}
				}
			});
			jTabbedPane1.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					resetSignalInfoPanel();
				}
			});
		} else {
			tableModel = new CanDBMessageTableModel(getCurrentCanModel().getMessageFilterResult());
		}

		canMessageTable.setModel(tableModel);
	}

	/**
	 * Deferred to the event thread so it runs after the constructor and any setters the caller
	 * runs straight after it.
	 */
	private void init() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				showExtendedSignalConfigPanel(isExtendedSignalConfig);
				initModel();
				updateModel();
			}
		});
	}

	/**
	 * Selects the first model whose channel set holds exactly one ID equal to index. Models with
	 * more or fewer IDs are skipped, and nothing changes when no model matches. A successful
	 * selection fires the combo box listener, which re-filters.
	 */
	public void setCanDBOfIndex(int index) {
		for (int i = 0; i < channelChooserComboBox.getItemCount(); i++) {
			CanDBFilterModel canDBModel = (CanDBFilterModel) channelChooserComboBox.getItemAt(i);
			Set<Integer> ids = canDBModel.getChannelIDs();
			Iterator<Integer> iterator = ids.iterator();
			if (ids.size() == 1) {
				int x = iterator.next();

				if (x == index) {
					channelChooserComboBox.setSelectedItem(canDBModel);
					return;
				}
			}
		}
	}

	private void initCanDBSignalInfoPanel() {
		resetSignalInfoPanel();
	}

	/**
	 * Puts a dash in each of the thirteen info labels, the same text SignalInfoPanelCollection
	 * uses for an empty attribute.
	 */
	private void resetSignalInfoPanel() {
		signalInfoPanel.getByteOrderLabel().setText("-");
		signalInfoPanel.getCanIdLabel().setText("-");
		signalInfoPanel.getCanTypeLabel().setText("-");
		signalInfoPanel.getDataTypeLabel().setText("-");
		signalInfoPanel.getEcuNameLabel().setText("-");
		signalInfoPanel.getFunctionLabel().setText("-");
		signalInfoPanel.getMessageNameLabel().setText("-");
		signalInfoPanel.getMultiplexerLabel().setText("-");
		signalInfoPanel.getMultiplexedLabel().setText("-");
		signalInfoPanel.getNameLabel().setText("-");
		signalInfoPanel.getSignalLengthLabel().setText("-");
		signalInfoPanel.getStartBitLabel().setText("-");
		signalInfoPanel.getUnitLabel().setText("-");
	}

	/**
	 * Collects each attribute into a set, so the size of the set tells whether all signals agree:
	 * one element means a shared value, more means different values. Null or empty units are
	 * skipped, so units "V" and "" give {"V"} and the panel shows V. CAN IDs are written in
	 * upper-case hex with at least three digits, so 0x1A becomes "0x01A".
	 */
	private void updateSignalInfoPanel(List<CanDBSignal> signals) {
		Set<String> names = new HashSet<>();
		Set<ValueType> valueTypes = new HashSet<>();
		Set<String> startBits = new HashSet<>();
		Set<Boolean> byteOrders = new HashSet<>();
		Set<String> signalLenghts = new HashSet<>();
		Set<String> functions = new HashSet<>();
		Set<String> units = new HashSet<>();
		Set<String> messageNames = new HashSet<>();
		Set<CanType> canTypes = new HashSet<>();
		Set<String> canIds = new HashSet<>();
		Set<String> ecuNames = new HashSet<>();
		Set<Boolean> multiplexers = new HashSet<>();
		Set<Boolean> multiplexeds = new HashSet<>();

		for (CanDBSignal signal : signals) {
			names.add(signal.getName());
			valueTypes.add(signal.getValueType());
			startBits.add(Integer.toString(signal.getStartBit()));
			byteOrders.add(signal.isByteOrderLE());
			signalLenghts.add(Integer.toString(signal.getLength()));
			functions.add(getFunction(signal));
			if (signal.getUnit() != null && !signal.getUnit().isEmpty()) {
				units.add(signal.getUnit());
			}
			messageNames.add(signal.getParentMessageName());
			canTypes.add(signal.getCanType());
			canIds.add("0x" + String.format("%03X", signal.getCanID()));
			ecuNames.add(signal.getSenderName());
			multiplexers.add(signal.isMultiplexer());
			multiplexeds.add(signal.isMultiplexed());
		}

		updateSignalInfoPanel(new SignalInfoPanelCollection(names, valueTypes, startBits,
				byteOrders, signalLenghts, functions, units, messageNames, canTypes, canIds,
				ecuNames, multiplexers, multiplexeds));
	}

	/**
	 * Copies each ready-made string from the collection into its label, with no further
	 * formatting.
	 */
	private void updateSignalInfoPanel(SignalInfoPanelCollection collection) {
		signalInfoPanel.getByteOrderLabel().setText(collection.byteOrder);
		signalInfoPanel.getCanIdLabel().setText(collection.canId);
		signalInfoPanel.getCanTypeLabel().setText(collection.canType);
		signalInfoPanel.getDataTypeLabel().setText(collection.dataType);
		signalInfoPanel.getEcuNameLabel().setText(collection.ecuName);
		signalInfoPanel.getFunctionLabel().setText(collection.function);
		signalInfoPanel.getMessageNameLabel().setText(collection.messageName);
		signalInfoPanel.getMultiplexerLabel().setText(collection.multiplexer);
		signalInfoPanel.getMultiplexedLabel().setText(collection.multiplexed);
		signalInfoPanel.getNameLabel().setText(collection.name);
		signalInfoPanel.getSignalLengthLabel().setText(collection.signalLength);
		signalInfoPanel.getStartBitLabel().setText(collection.startBit);
		signalInfoPanel.getUnitLabel().setText(collection.unit);
	}

	/**
	 * Turns each attribute set into one display string: size 0 gives "-", size 1 gives the value
	 * itself or its mapped text, and anything larger gives the localized "different values" text.
	 */
	private class SignalInfoPanelCollection {

		final String name;
		final String dataType;
		final String startBit;
		final String byteOrder;
		final String signalLength;
		final String function;
		final String unit;
		final String messageName;
		final String canType;
		final String canId;
		final String ecuName;
		final String multiplexer;
		final String multiplexed;

		public SignalInfoPanelCollection(Set<String> names, Set<ValueType> valueTypes, Set<String> startBits,
				Set<Boolean> byteOrders, Set<String> signalLengths, Set<String> functions, Set<String> units,
				Set<String> messageNames, Set<CanType> canTypes, Set<String> canIds, Set<String> ecuNames,
				Set<Boolean> multiplexers, Set<Boolean> multiplexeds) {
			switch (names.size()) {
				case 0:
					this.name = "-";
					break;
				case 1:
					this.name = names.iterator().next();
					break;
				default:
					this.name = differentValues;
			}

			switch (valueTypes.size()) {
				case 0:
					this.dataType = "-";
					break;
				case 1:
					// Every value type other than signed, float and double is shown as an unsigned
					// integer.
					switch (valueTypes.iterator().next()) {
						case SIGNED:
							this.dataType = "Signed Integer";
							break;
						case IEEE_FLOAT:
							this.dataType = "Float";
							break;
						case IEEE_DOUBLE:
							this.dataType = "Double";
							break;
						default:
							this.dataType = "Unsigned Integer";
							break;
					}
					break;
				default:
					this.dataType = differentValues;
			}

			switch (startBits.size()) {
				case 0:
					this.startBit = "-";
					break;
				case 1:
					this.startBit = startBits.iterator().next();
					break;
				default:
					this.startBit = differentValues;
			}

			switch (byteOrders.size()) {
				case 0:
					this.byteOrder = "-";
					break;
				case 1:
					// True means little endian, matching the isByteOrderLE values collected in
					// updateSignalInfoPanel.
					if (byteOrders.iterator().next()) {
						this.byteOrder = "Little Endian";
					} else {
						this.byteOrder = "Big Endian";
					}
					break;
				default:
					this.byteOrder = differentValues;
			}

			switch (signalLengths.size()) {
				case 0:
					this.signalLength = "-";
					break;
				case 1:
					this.signalLength = signalLengths.iterator().next();
					break;
				default:
					this.signalLength = differentValues;
			}

			switch (functions.size()) {
				case 0:
					this.function = "-";
					break;
				case 1:
					this.function = functions.iterator().next();
					break;
				default:
					this.function = differentValues;
			}

			switch (units.size()) {
				case 0:
					this.unit = "-";
					break;
				case 1:
					this.unit = units.iterator().next();
					break;
				default:
					this.unit = differentValues;
			}

			switch (messageNames.size()) {
				case 0:
					this.messageName = "-";
					break;
				case 1:
					this.messageName = messageNames.iterator().next();
					break;
				default:
					this.messageName = differentValues;
			}

			switch (canTypes.size()) {
				case 0:
					this.canType = "-";
					break;
				case 1:
					// Only EXTENDED is shown as "Extended". Every other CAN type is shown as
					// "Standard".
					switch (canTypes.iterator().next()) {
						case EXTENDED:
							this.canType = "Extended";
							break;
						default:
							this.canType = "Standard";
							break;
					}
					break;
				default:
					this.canType = differentValues;
			}

			switch (canIds.size()) {
				case 0:
					this.canId = "-";
					break;
				case 1:
					this.canId = canIds.iterator().next();
					break;
				default:
					this.canId = differentValues;
			}

			switch (ecuNames.size()) {
				case 0:
					this.ecuName = "-";
					break;
				case 1:
					this.ecuName = ecuNames.iterator().next();
					break;
				default:
					this.ecuName = differentValues;
			}

			switch (multiplexers.size()) {
				case 0:
					this.multiplexer = "-";
					break;
				case 1:
					// Uses the localized yes and no texts. The multiplexed attribute below follows
					// the same rule.
					if (multiplexers.iterator().next()) {
						this.multiplexer = yes;
					} else {
						this.multiplexer = no;
					}
					break;
				default:
					this.multiplexer = differentValues;
			}

			switch (multiplexeds.size()) {
				case 0:
					this.multiplexed = "-";
					break;
				case 1:
					if (multiplexeds.iterator().next()) {
						this.multiplexed = yes;
					} else {
						this.multiplexed = no;
					}
					break;
				default:
					this.multiplexed = differentValues;
			}
		}
	}

	/**
	 * Counterpart of the table listener in initModel, registered only in signal mode. It updates
	 * the info panel from tree selections while tab 0 is active and leaves the panel as it was
	 * when no signals are selected.
	 */
	private class NodeSelectionListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (jTabbedPane1.getSelectedIndex() != 0) {
				return;
			}

			if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
				List<CanDBSignal> selectedSignals = getSelectionAsSignalList();
				if (!selectedSignals.isEmpty()) {
					updateSignalInfoPanel(selectedSignals);
				}
			}
		}
	}

	/**
	 * A signal with a value table gets a localized label. Otherwise the linear formula is built: a
	 * factor of 1.0 shows plain "x", and other factors show up to ten decimals. The offset pattern
	 * adds a sign with spaces, and a zero offset is left out. For example, factor 0.5 and offset
	 * -40 give "f(x) = 0.5x - 40". DecimalFormat uses the default locale's decimal separator.
	 */
	private String getFunction(CanDBSignal signal) {
		if (signal.getValueTable() != null) {
			return NbBundle.getMessage(CanDBPanel.class, "CompuMethdoTextTable.displayValue");
		}

		StringBuilder result = new StringBuilder("f(x) = ");
		DecimalFormat factorFormatter = new DecimalFormat("0.##########");
		DecimalFormat offsetFormatter = new DecimalFormat(" + 0.##########; - 0.##########");

		if (signal.getFactor() == 1.0) {
			result.append("x");
		} else {
			result.append(String.format("%sx", factorFormatter.format(signal.getFactor())));
		}

		if (signal.getOffset() != 0.0) {
			result.append(String.format("%s", offsetFormatter.format(signal.getOffset())));
		}

		return result.toString();
	}

	/**
	 * Compares column 0 values as hex numbers after removing every x or X. "0x1A" becomes "01A",
	 * which is 26, and "0x100" becomes 256, so 0x100 sorts after 0x1A even though it sorts first
	 * as a string. A null or non-hex value returns -1 whichever side it is on, and the exception
	 * is logged at FINE.
	 */
	private static class CanIDComparator implements Comparator<Object> {

		@Override
		public int compare(Object o1, Object o2) {
			try {
				String firstStr = o1.toString().replace("x", "").replace("X", "");
				String secondStr = o2.toString().replace("x", "").replace("X", "");

				long first = Long.parseLong(firstStr, 16);
				long second = Long.parseLong(secondStr, 16);

				return Long.compare(first, second);
			} catch (NullPointerException | NumberFormatException ex) {
				LOG.log(Level.FINE, "Not a number", ex);
				return -1;
			}
		}
	}

	// Variables declaration - do not modify
	private JTable canMessageTable;
	private JButton cancelButton;
	/**
	 * Raw type; every item added is a CanDBFilterModel, and getCurrentCanModel and setCanDBOfIndex
	 * cast its items to that.
	 */
	private JComboBox channelChooserComboBox;
	private JLabel channelLabel;
	private JLabel databasePathLabel;
	private JTextField dbcTextField;
	private JPanel extendedSignalConfigPanel;
	/**
	 * Holds the three format names in the index order used by the format handlers.
	 */
	private JComboBox formatComboBox;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JTabbedPane jTabbedPane1;
	/**
	 * Declared as a scroll pane but holds the BeanTreeView created in initComponents.
	 */
	private JScrollPane messageTreeScrollPane;
	private JComboBox numPrecisionComboBox;
	private JButton okButton;
	private JProgressBar progressBar;
	private JLabel progressLabel;
	private JLabel searchLabel;
	private JButton searchOptionsButton;
	private JTextField searchTextField;
	// End of variables declaration
}

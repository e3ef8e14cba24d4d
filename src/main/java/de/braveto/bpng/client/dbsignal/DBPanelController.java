/*
 * Connects a DBPanel's channel box, frame tree, signal table, search menu and format panel to
 * filter models built by subclasses, and shows the panel in a split dialog. doBinding has to run
 * before showGUI. It fills the channel combo box with filter models, and the box's selected item
 * is the current model that every later step reads. Search text, search checkboxes, channel
 * changes and finished loads all lead to filter(). That method pushes the search settings into the
 * current model, and updateModel() then refreshes the table, tree and progress indicators. Tree or
 * table selections are collected as a set of signals that feeds the info panel and, on OK, is
 * fired as one property-change event per signal. Search and view settings are kept in NetBeans
 * preferences between dialogs.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.BusDBController;

import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.app.ui.DBSignalSplitDialog;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultRowSorter;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * T is the panel type, V the info panel type and S the signal type that selections are collected
 * as. Subclasses build the filter models and fill the info panel for S. The DocumentListener role
 * refilters on every edit of the search field.
 */
public abstract class DBPanelController<T extends DBPanel, V extends DBSignalInfoPanelInterface, S extends StandardDBSignal<? extends PositionField>> implements DocumentListener {

	private final T panel;

	private final V signalInfoPanel;

	private final BusDBController controller;

	/**
	 * Applied to both the signal table and the frame tree on every updateModel call.
	 */
	private final SelectionMode selectionMode;

	/**
	 * When false, the format panel is hidden and OK leaves each signal's format and precision as
	 * they are.
	 */
	private final boolean showFormatPanel;

	/**
	 * Passed unchanged into every filter model this controller creates.
	 */
	private final boolean showSignals;

	/**
	 * Shown by resolve and resolveValueType when the selected signals disagree on a property.
	 */
	protected static final String DIFFERENT_VALUES = NbBundle.getMessage(DBPanelController.class, "DBPanelController.differentValues.text");

	protected DBPanelController(T panel, BusDBController controller, V signalInfoPanel, boolean singleSelection, boolean showFormatPanel, boolean showSignalPanel, boolean showSignals) {
		this.panel = panel;
		this.signalInfoPanel = signalInfoPanel;
		this.controller = controller;
		if(singleSelection) {
			this.selectionMode = SelectionMode.SINGLE_ITEM;
		} else {
			this.selectionMode = SelectionMode.MULTIPLE_ITEMS;
		}
		this.showFormatPanel = showFormatPanel;
		this.showSignals = showSignals;
		// showGUI reads this visibility later to decide whether the split pane gets a right-hand
		// component.
		this.signalInfoPanel.getPanel().setVisible(showSignalPanel);
	}

	protected V getSignalInfoPanel() {
		return this.signalInfoPanel;
	}

	/**
	 * The order is needed: initTree fills the channel box, and initTable reads the current filter
	 * model from that box, so swapping them leaves no model to read. filter() runs immediately,
	 * while init() repeats updateModel after pending events. This variant offers every channel,
	 * plus an all-channels model when there are several.
	 */
	public final void doBinding(String okButtonText, String cancelButtonText) {
		this.initDBSignalInfoPanel();
		this.initTree(true, 0);
		this.initTable();
		this.initSearchMenu();
		this.initSignalFormatPanel();
		this.addSearchOptionsButtonAction();
		this.addAddOkButtonAction(okButtonText);
		this.setCancelButtonText(cancelButtonText);

		this.init();
		this.filter();
	}

	/**
	 * Only the model for the given channel is added. The channel box and its label are hidden, so
	 * the user cannot switch channels.
	 */
	public final void doBinding(String okButtonText, String cancelButtonText, int channel) {
		this.initDBSignalInfoPanel();
		this.initTree(false, channel);
		this.initTable();
		this.initSearchMenu();
		this.initSignalFormatPanel();
		this.addSearchOptionsButtonAction();
		this.addAddOkButtonAction(okButtonText);
		this.setCancelButtonText(cancelButtonText);

		this.panel.getChooseChannelComboBox().setVisible(false);
		this.panel.getChannelLabel().setVisible(false);

		this.init();
		this.filter();
	}

	private void initSignalFormatPanel() {
		if(!this.showFormatPanel) {
			this.panel.getSignalFormatConfigPanel().setVisible(false);
			return;
		}

		// The insertion order decimal, hex, binary gives indices 0, 1 and 2, which both this
		// listener and updateSignalFromExtendedConfiguration depend on.
		this.panel.getFormatComboBox().addItem(NbBundle.getMessage(DBPanelController.class, "DBPanelController.format.dec.text"));
		this.panel.getFormatComboBox().addItem(NbBundle.getMessage(DBPanelController.class, "DBPanelController.format.hex.text"));
		this.panel.getFormatComboBox().addItem(NbBundle.getMessage(DBPanelController.class, "DBPanelController.format.bin.text"));

		this.panel.getFormatComboBox().addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// The selection is read on every item event, including deselection, but it is used
				// only for SELECTED events.
				int signalLength = DBPanelController.this.getSelectedSignalLength();

				if(e.getStateChange() == ItemEvent.SELECTED) {
					switch(DBPanelController.this.panel.getFormatComboBox().getSelectedIndex()) {
						case 0:
							// Only decimal lets the user pick a precision.
							DBPanelController.this.panel.getNumPrecisionComboBox().setEnabled(true);
							break;
						case 1:
							// Hex is refused for signals longer than 32 bits and binary for longer
							// than 8, and the box falls back to decimal. The longest selected
							// signal's length is checked, and with no selection the length is 0,
							// so every format is allowed.
							if(signalLength > 32) {
								Dialoger.error(NbBundle.getMessage(DBPanelController.class, "DBPanelController.format.error.hex.text"));
								// Resetting to index 0 fires this listener again with decimal,
								// which re-enables the precision box.
								DBPanelController.this.panel.getFormatComboBox().setSelectedIndex(0);
							} else {
								// Hex and binary force the first precision entry and lock the box.
								DBPanelController.this.panel.getNumPrecisionComboBox().setSelectedIndex(0);
								DBPanelController.this.panel.getNumPrecisionComboBox().setEnabled(false);
							}
							break;
						case 2:
							if(signalLength > 8) {
								Dialoger.error(NbBundle.getMessage(DBPanelController.class, "DBPanelController.format.error.bin.text"));
								DBPanelController.this.panel.getFormatComboBox().setSelectedIndex(0);
							} else {
								DBPanelController.this.panel.getNumPrecisionComboBox().setSelectedIndex(0);
								DBPanelController.this.panel.getNumPrecisionComboBox().setEnabled(false);
							}
							break;
					}
				}

			}
		});
	}

	/**
	 * In tree view, a signal node adds its signal and a frame node adds all of its frame's
	 * signals. The set collapses duplicates, for example a frame and one of its own signals both
	 * selected. In table view, view rows are mapped through the row sorter to model rows, because
	 * sorting reorders the view.
	 */
	private Set<S> getSelectedSignals() {
		Set<S> result = new HashSet<>();

		if(this.panel.isTreeViewSelected()) {
			Node[] selectedNodes = this.panel.getExplorerManager().getSelectedNodes();

			for(Node n : selectedNodes) {
				if(n instanceof DBSignalNode) {
					this.addSignalToSet(((DBSignalNode) n).getDBSignal(), result);
				}
				if(n instanceof DBFrameNode) {
					this.addFrameToSet(((DBFrameNode) n).getFrame(), result);
				}
			}
		} else {
			int[] selectedRows = this.panel.getSignalTable().getSelectedRows();
			DBSignalTableModel<S> model = (DBSignalTableModel<S>) this.panel.getSignalTable().getModel();

			for(int i = 0; i < selectedRows.length; i++) {
				result.add(model.getDBSignal(this.panel.getSignalTable().getRowSorter().convertRowIndexToModel(selectedRows[i])));
			}
		}

		return result;
	}

	/**
	 * The list order follows the HashSet's iteration order, not the order of selection.
	 */
	private List<S> getSelectionAsSignalList() {
		return new ArrayList<>(this.getSelectedSignals());
	}

	/**
	 * Returns the length of the longest selected signal, so the format checks hold for every
	 * signal that gets the chosen format.
	 */
	private int getSelectedSignalLength() {
		int length = 0;
		for(S signal : this.getSelectionAsSignalList()) {
			// Example: selected signals of 8 and 40 bits give 40, so hex and binary are both
			// refused.
			length = Math.max(length, signal.getLength());
		}
		return length;
	}


	/**
	 * Builds the model that spans all channels; initTree uses it only when more than one channel
	 * exists.
	 */
	protected abstract DBFilterModel createDBFilterModel(BusDBController controller, boolean showSignals);

	/**
	 * Builds the model limited to one channel id.
	 */
	protected abstract DBFilterModel createDBFilterModel(BusDBController controller, boolean showSignals, int channel);

	private void initTree(boolean allChannels, int channel) {
		// Load notices can arrive off the event thread, so refiltering is posted to it. The
		// refilter runs only if the model that finished loading is still the selected one, so a
		// background load of another channel does not replace the view.
		PropertyChangeListener filterModelListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent pce) {
				if("loaded".equals(pce.getPropertyName())) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							DBFilterModel filterModel = (DBFilterModel) pce.getSource();
							if(filterModel.equals(DBPanelController.this.getCurrentFilterModel())) {
								DBPanelController.this.filter();
							}
						}
					});
				}
			}
		};

		// The toString of the channel model chosen last time, compared with each new model's
		// toString to restore that choice.
		String displayString = NbPreferences.forModule(DBPanel.class).get(this.panel.getChannelSelectionPref(), "");

		// When it exists, the all-channels model is added first. A default JComboBox model selects
		// its first added item, so this model is current unless a saved name matches a later one.
		if(allChannels && this.controller.getExistingChannels().size() > 1) {
			DBFilterModel filter = createDBFilterModel(this.controller, this.showSignals);
			filter.addPropertyChangeListener(filterModelListener);
			this.panel.getChooseChannelComboBox().addItem(filter);

			if(filter.toString().equals(displayString)) {
				this.panel.getChooseChannelComboBox().setSelectedItem(filter);
			}

			this.panel.getExplorerManager().setRootContext(filter.getRootNode());
		}

		Set<Integer> channels = this.controller.getExistingChannels();
		for(Integer channelId : channels) {
			// In single-channel mode, every other channel is skipped, so at most one model is
			// added.
			if(!allChannels && channelId != channel) {
				continue;
			}
			DBFilterModel filter = createDBFilterModel(this.controller, this.showSignals, channelId);
			filter.addPropertyChangeListener(filterModelListener);
			this.panel.getChooseChannelComboBox().addItem(filter);

			if(filter.toString().equals(displayString)) {
				this.panel.getChooseChannelComboBox().setSelectedItem(filter);
			}
		}
		if(!allChannels) {
			this.panel.getDatabaseTextField().setText(this.getCurrentFilterModel().getDBCDisplayName());
		}

		// If the box stayed empty, the current model is null and the text field and tab setup are
		// skipped.
		if(this.getCurrentFilterModel() != null) {
			this.panel.getDatabaseTextField().setEnabled(false);
			this.panel.getDatabaseTextField().setText(this.getCurrentFilterModel().getDBCDisplayName());

			this.panel.getTabbedPane().setEnabledAt(0, true);
			// Restores the tab index saved by saveSettings, defaulting to the first tab.
			this.panel.getTabbedPane().setSelectedIndex(NbPreferences.forModule(FlexRayDBPanel.class).getInt(this.panel.getTabNumberPref(), 0));
		}

		this.panel.getChooseChannelComboBox().addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only selection events matter; the deselect event of the previous item is
				// ignored.
				if(e.getItem() instanceof DBFilterModel
						&& e.getStateChange() == ItemEvent.SELECTED) {
					DBFilterModel model = (DBFilterModel) e.getItem();
					DBPanelController.this.panel.getDatabaseTextField().setVisible(true);
					DBPanelController.this.panel.getDatabaseTextField().setText(model.getDBCDisplayName());
					DBPanelController.this.filter();
				}
			}
		});
		this.panel.getFrameTreeScrollPane().setRootVisible(false);
		this.panel.getExplorerManager().addPropertyChangeListener(new NodeSelectionListener());
	}

	private void initTable() {
		// The table starts with the current model's filter result; the renderer gets row 0's
		// height for sizing.
		DBSignalTableModel<S> model = new DBSignalTableModel<>(this.getCurrentFilterModel().getSignalFilterResult());
		this.panel.getSignalTable().setModel(model);
		this.panel.getSignalTable().setDefaultRenderer(Object.class, new DBPanelSignalCellRenderer(this.panel.getSignalTable().getRowHeight(0)));
		this.panel.getSignalTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Table selections update the info panel only in table view. An empty selection
				// leaves the last shown values in place.
				if(!DBPanelController.this.panel.isTreeViewSelected()) {
					List<S> selectedSignals = DBPanelController.this.getSelectionAsSignalList();
					if(!selectedSignals.isEmpty()) {
						DBPanelController.this.updateSignalInfoPanel(selectedSignals);
					}
				}
			}
		});
		this.panel.getTabbedPane().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Switching between tree and table clears the info panel, because the shown values
				// belong to the other view's selection.
				DBPanelController.this.resetSignalInfoPanel();
			}
		});
	}

	private void initSearchMenu() {
		this.panel.getSearchMenu().add(this.panel.getNodeCheckBoxItem());
		this.panel.getSearchMenu().add(this.panel.getFrameCheckBoxItem());
		this.panel.getSearchMenu().add(this.panel.getSignalCheckBoxItem());
		// Restored search flags default to signals on and nodes and frames off, so at least one
		// search field is active on first use.
		this.panel.getNodeCheckBoxItem().setSelected(NbPreferences.forModule(FlexRayDBPanel.class).getBoolean(this.panel.getSearchNodePref(), false));
		this.panel.getFrameCheckBoxItem().setSelected(NbPreferences.forModule(FlexRayDBPanel.class).getBoolean(this.panel.getSearchFramePref(), false));
		this.panel.getSignalCheckBoxItem().setSelected(NbPreferences.forModule(FlexRayDBPanel.class).getBoolean(this.panel.getSearchSignalPref(), true));
		this.panel.getSearchTextField().setText(NbPreferences.forModule(FlexRayDBPanel.class).get(this.panel.getSearchStringPref(), ""));
		ActionListener filterAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DBPanelController.this.filter();
				// Returns focus to the search field after a menu click so typing continues there.
				DBPanelController.this.panel.getSearchTextField().requestFocusInWindow();
			}
		};
		this.panel.getNodeCheckBoxItem().addActionListener(filterAction);
		this.panel.getFrameCheckBoxItem().addActionListener(filterAction);
		this.panel.getSignalCheckBoxItem().addActionListener(filterAction);
		this.panel.getSearchTextField().getDocument().addDocumentListener(this);
	}

	private void addSearchOptionsButtonAction() {
		this.panel.getSearchOptionsButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Point pos = new Point();
				pos.x = 10;
				pos.y = 10;
				boolean signalSelected = DBPanelController.this.panel.getSignalCheckBoxItem().isSelected();
				boolean messageSelected = DBPanelController.this.panel.getFrameCheckBoxItem().isSelected();
				boolean nodeSelected = DBPanelController.this.panel.getNodeCheckBoxItem().isSelected();
				// Counts selected search options. Example: only frames selected gives counter 1,
				// which disables the frame item and enables the signal and node items.
				int counter = (signalSelected) ? 1 : 0;
				counter = (messageSelected) ? counter + 1 : counter;
				counter = (nodeSelected) ? counter + 1 : counter;
				// the last selected search option must not be deselectable
				if(counter == 1) {
					DBPanelController.this.panel.getSignalCheckBoxItem().setEnabled(!signalSelected);
					DBPanelController.this.panel.getFrameCheckBoxItem().setEnabled(!messageSelected);
					DBPanelController.this.panel.getNodeCheckBoxItem().setEnabled(!nodeSelected);
				} else {
					DBPanelController.this.panel.getSignalCheckBoxItem().setEnabled(true);
					DBPanelController.this.panel.getFrameCheckBoxItem().setEnabled(true);
					DBPanelController.this.panel.getNodeCheckBoxItem().setEnabled(true);
				}
				// The current flags are stored each time the menu opens, not only on close.
				NbPreferences.forModule(FlexRayDBPanel.class).putBoolean(DBPanelController.this.panel.getSearchNodePref(), DBPanelController.this.panel.getNodeCheckBoxItem().isSelected());
				NbPreferences.forModule(FlexRayDBPanel.class).putBoolean(DBPanelController.this.panel.getSearchFramePref(), DBPanelController.this.panel.getFrameCheckBoxItem().isSelected());
				NbPreferences.forModule(FlexRayDBPanel.class).putBoolean(DBPanelController.this.panel.getSearchSignalPref(), DBPanelController.this.panel.getSignalCheckBoxItem().isSelected());
				DBPanelController.this.panel.getSearchMenu().setLocation(pos);


				// The menu opens 10 pixels right of and below the button's top-left corner.
				DBPanelController.this.panel.getSearchMenu().show(DBPanelController.this.panel.getSearchOptionsButton(), pos.x, pos.y);
				DBPanelController.this.panel.getSearchMenu().setVisible(true);
			}
		});
	}

	private void addAddOkButtonAction(String buttonText) {
		this.panel.getOkButton().setText(buttonText);
		this.panel.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				List<S> selectedSignals = DBPanelController.this.getSelectionAsSignalList();
				// Nothing is fired when the selection is empty.
				if(selectedSignals.isEmpty()) {
					return;
				}
				// The format is written into the signals before the events fire, so listeners
				// receive signals that already carry the chosen format.
				if(DBPanelController.this.showFormatPanel) {
					DBPanelController.this.updateSignalFromExtendedConfiguration(selectedSignals);
				}
				for(S signal : selectedSignals) {
					// One event per signal, with null as the old value.
					DBPanelController.this.panel.getPropertyChangeSupport().firePropertyChange(DBPanelController.this.panel.getApproveButtonPressedProperty(), null, signal);
				}
			}
		});
	}

	/**
	 * The chosen format and precision are written to every signal of the selection. The precision
	 * box must hold strings that parse as a short, or parsing throws.
	 */
	private void updateSignalFromExtendedConfiguration(List<S> selectedSignal) {
		if(selectedSignal.isEmpty()) {
			return;
		}
		for(S signal : selectedSignal) {
		switch(this.panel.getFormatComboBox().getSelectedIndex()) {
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
		signal.setNumPrecision(Short.parseShort((String) this.panel.getNumPrecisionComboBox().getSelectedItem()));
		}
	}

	public void showGUI(String title, Window parent, boolean closeDialogOnSignalSelection) {
		// An empty title is replaced by a bundled default; a null title would throw here.
		if(title.isEmpty()) {
			title = NbBundle.getMessage(DBPanelController.class, "DBPanelController.default.window.title");
		}
		final DBSignalSplitDialog dialog = new DBSignalSplitDialog(parent, title);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.panel.setOpaque(true);

		dialog.getSplitPane().setLeftComponent(this.panel);
		// Keeps the constructor's visibility decision: a hidden info panel leaves the split pane
		// without a right side.
		if(!this.signalInfoPanel.getPanel().isVisible()) {
			dialog.getSplitPane().setRightComponent(null);
		} else {
			dialog.getSplitPane().setRightComponent(this.signalInfoPanel.getPanel());
		}
		dialog.getRootPane().setDefaultButton(this.panel.getOkButton());

		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);

		// Bindings are added after the dialog is shown, so only components present at that point
		// get the Escape listener.
		this.addCloseBindings(dialog, closeDialogOnSignalSelection);
		this.panel.getSearchTextField().requestFocusInWindow();
		dialog.toFront();
	}

	private void setCancelButtonText(String cancelButtonText) {
		this.panel.getCancelButton().setText(cancelButtonText);
	}

	/**
	 * Releasing Escape on any component in the dialog closes it, and Cancel always closes it. OK
	 * closes the dialog only when closeDialogOnSignalSelection is true; OK still fires its signals
	 * either way.
	 */
	private void addCloseBindings(final JDialog dialog, boolean closeDialogOnSignalSelection) {
		KeyListener keyCloseListener = new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				if(KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
					DBPanelController.this.onClose(dialog);
				}
			}
		};
		this.addKeyListenerRecursive(dialog, keyCloseListener);

		ActionListener buttonCloseListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DBPanelController.this.onClose(dialog);
			}
		};

		this.panel.getCancelButton().addActionListener(buttonCloseListener);
		if(closeDialogOnSignalSelection) {
			this.panel.getOkButton().addActionListener(buttonCloseListener);
		}

		// Closing through the window frame also stores the settings. After onClose, dispose fires
		// windowClosed as well, so the same values are written twice.
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				DBPanelController.this.saveSettings();
			}
		});
	}

	private void onClose(JDialog dialog) {
		this.saveSettings();
		dialog.setVisible(false);
		dialog.dispose();
	}

	/**
	 * Walks the whole component tree depth-first. Components added later do not receive the
	 * listener.
	 */
	private void addKeyListenerRecursive(final Component component, final KeyListener keyListener) {
		component.addKeyListener(keyListener);
		if(component instanceof Container) {
			Container container = (Container) component;
			for(Component subComponent : container.getComponents()) {
				this.addKeyListenerRecursive(subComponent, keyListener);
			}
		}
	}

	/**
	 * Called on every keystroke in the search field, through the document events, as well as from
	 * menu, channel and load events.
	 */
	private void filter() {
		DBFilterModel filterModel = this.getCurrentFilterModel();
		filterModel.setFilterTerm(this.panel.getSearchTextField().getText());

		filterModel.setFilterSignal(this.panel.getSignalCheckBoxItem().isSelected());
		filterModel.setFilterMessageOrFrame(this.panel.getFrameCheckBoxItem().isSelected());
		filterModel.setFilterNode(this.panel.getNodeCheckBoxItem().isSelected());

		this.updateModel();
	}

	/**
	 * Defers a refresh until queued events, such as combo box updates, have been handled.
	 */
	private void init() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				DBPanelController.this.updateModel();
			}
		});
	}

	private void updateModel() {
		// While the current model is still loading, an indeterminate progress bar and label are
		// shown. The model's loaded event later calls filter again, which hides them.
		boolean loaded = this.getCurrentFilterModel().isLoaded();
		this.panel.getProgressBar().setVisible(!loaded);
		this.panel.getProgressLabel().setVisible(!loaded);
		this.panel.getProgressBar().setIndeterminate(!loaded);
		try {
			((DBSignalTableModel) this.panel.getSignalTable().getModel()).update(this.getCurrentFilterModel().getSignalFilterResult());
		} catch(ClassCastException cex) {
			// If the table holds some other model type, the table is rebuilt from the current
			// filter result.
			initTable();
		}
		try {
			this.panel.getFrameTreeScrollPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			this.panel.getSignalTable().getColumnModel().getColumn(0).setPreferredWidth(20);

			this.panel.getSignalTable().setSelectionMode(this.selectionMode.getListSelectionMode());
			this.panel.getFrameTreeScrollPane().setSelectionMode(this.selectionMode.getTreeSelectionMode());


			this.panel.getExplorerManager().setRootContext(this.getCurrentFilterModel().getRootNode());

			DefaultRowSorter<? extends TableModel, Object> rowSorter = (DefaultRowSorter<? extends TableModel, Object>) this.panel.getSignalTable().getRowSorter();
			// Reinstalled on every refresh so that column 0 keeps sorting by signal id.
			rowSorter.setComparator(0, new DBSignal.DBSignalIdComparator());


			this.panel.updateUI();
		} finally {
			// Runs in finally, so the wait cursor is cleared even if a step above throws.
			this.panel.getFrameTreeScrollPane().setCursor(null);
		}
	}

	private DBFilterModel getCurrentFilterModel() {
		// The combo box selection is the only place the current model is held. It is null when the
		// box is empty.
		return (DBFilterModel) this.panel.getChooseChannelComboBox().getSelectedItem();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		this.filter();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		this.filter();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		this.filter();
	}

	private void initDBSignalInfoPanel() {
		// Every info field starts as "-".
		this.resetSignalInfoPanel();
	}

	private void resetSignalInfoPanel() {
		this.signalInfoPanel.getByteOrderLabel().setText("-");
		this.signalInfoPanel.getEcuNameLabel().setText("-");
		this.signalInfoPanel.getFrameNameLabel().setText("-");
		this.signalInfoPanel.getFunctionLabel().setText("-");
		this.signalInfoPanel.getNameLabel().setText("-");
		this.signalInfoPanel.getStartBitLabel().setText("-");
		this.signalInfoPanel.getUnitLabel().setText("-");
		this.signalInfoPanel.getSignalLengthLabel().setText("-");

		// Hook for subclass-specific fields; it runs after the shared labels are cleared.
		this.resetSignalInfoPanelInternal();
	}

	protected abstract void resetSignalInfoPanelInternal();


	@SuppressWarnings("unchecked")
    private void addSignalToSet(StandardDBSignal signal, Set<S> target) {
		try {
			target.add((S) signal);
		} catch(ClassCastException e) {
			//do nothing here
		}
	}

	private void addFrameToSet(Frame<S> frame, Set<S> target) {
		try {
			target.addAll((frame).getSignals());
		} catch(ClassCastException e) {
			//do nothing here
		}

	}

	/**
	 * A signal with a value table gets fixed bundled text. Otherwise the linear conversion is
	 * shown. Example: scale 0.5 and offset -40 give "f(x) = 0.5x - 40". Scale 1 and offset 0 give
	 * "f(x) = x", and a nonzero offset is appended with its own sign and up to ten fraction
	 * digits.
	 */
	protected String getFunction(S signal) {
		if(signal.getValueTable() != null) {
			return NbBundle.getMessage(DBPanelController.class, "DBPanelController.compuMethodTextTable.displayValue");
		}

		StringBuilder result = new StringBuilder("f(x) = ");
		DecimalFormat factorFormatter = new DecimalFormat("0.##########");
		DecimalFormat offsetFormatter = new DecimalFormat(" + 0.##########; - 0.##########");

		// An exact comparison, so a scale that is only close to 1 is still printed as a factor.
		if(signal.getScale() == 1) {
			result.append("x");
		} else {
			result.append(String.format("%sx", factorFormatter.format(signal.getScale())));
		}

		if(signal.getOffset() != 0) {
			result.append(String.format("%s", offsetFormatter.format(signal.getOffset())));
		}

		return result.toString();
	}

	private void saveSettings() {
		// The tab index is stored as a string, and Preferences.getInt in initTree parses it back.
		NbPreferences.forModule(DBPanel.class).put(this.panel.getTabNumberPref(), String.valueOf(this.panel.getTabbedPane().getSelectedIndex()));
		NbPreferences.forModule(DBPanel.class).put(this.panel.getSearchStringPref(), this.panel.getSearchTextField().getText());
		// Saves the current model's toString, which initTree matches to restore the channel
		// choice.
		NbPreferences.forModule(DBPanel.class).put(this.panel.getChannelSelectionPref(), this.getCurrentFilterModel().toString());
		NbPreferences.forModule(DBPanel.class).putBoolean(this.panel.getSearchNodePref(), this.panel.getNodeCheckBoxItem().isSelected());
		NbPreferences.forModule(DBPanel.class).putBoolean(this.panel.getSearchFramePref(), this.panel.getFrameCheckBoxItem().isSelected());
		NbPreferences.forModule(DBPanel.class).putBoolean(this.panel.getSearchSignalPref(), this.panel.getSignalCheckBoxItem().isSelected());

	}

	protected abstract void updateSignalInfoPanel(List<S> selectedSignals);

	/**
	 * Each field of the collection has already been reduced to one value, "-" or DIFFERENT_VALUES.
	 */
	protected void updateSignalInfoPanel(SignalInfoPanelCollection collection) {
		this.signalInfoPanel.getByteOrderLabel().setText(collection.byteOrder);
		this.signalInfoPanel.getEcuNameLabel().setText(collection.ecuName);
		this.signalInfoPanel.getFrameNameLabel().setText(collection.frameName);
		this.signalInfoPanel.getFunctionLabel().setText(collection.function);
		this.signalInfoPanel.getNameLabel().setText(collection.name);
		this.signalInfoPanel.getStartBitLabel().setText(collection.startBit);
		this.signalInfoPanel.getUnitLabel().setText(collection.unit);
		this.signalInfoPanel.getSignalLengthLabel().setText(collection.signalLength);

	}

	protected String getStringForByteOrder(boolean isByteOrderLE) {
		return isByteOrderLE ? "Little Endian" : "Big Endian";
	}

	/**
	 * Reacts only in tree view and only to changes of the selected nodes; an empty selection
	 * leaves the info panel unchanged.
	 */
	private class NodeSelectionListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if(!DBPanelController.this.panel.isTreeViewSelected()) {
				return;
			}
			if("selectedNodes".equals(evt.getPropertyName())) {
				List<S> selectedSignals = DBPanelController.this.getSelectionAsSignalList();
				if(!selectedSignals.isEmpty()) {
					DBPanelController.this.updateSignalInfoPanel(selectedSignals);
				}
			}
		}
	}

	/**
	 * Each set holds the distinct values of one property across the selected signals and is
	 * reduced once at construction. Example: names {"A", "B"} become DIFFERENT_VALUES, and an
	 * empty set becomes "-".
	 */
	protected class SignalInfoPanelCollection {
		final String name;
		final String startBit;
		final String byteOrder;
		final String signalLength;
		final String function;
		final String unit;
		final String frameName;
		final String ecuName;

		public SignalInfoPanelCollection(Set<String> names, Set<String> startBits, Set<String> byteOrders, Set<String> signalLengths,
		        Set<String> functions, Set<String> units, Set<String> frameNames, Set<String> ecuNames) {
			this.name = DBPanelController.this.resolve(names);
			this.startBit = DBPanelController.this.resolve(startBits);
			this.byteOrder = DBPanelController.this.resolve(byteOrders);
			this.signalLength = DBPanelController.this.resolve(signalLengths);
			this.function = DBPanelController.this.resolve(functions);
			this.unit = DBPanelController.this.resolve(units);
			this.frameName = DBPanelController.this.resolve(frameNames);
			this.ecuName = DBPanelController.this.resolve(ecuNames);
		}
	}

	/**
	 * Zero items give "-", one item gives that item, and two or more give DIFFERENT_VALUES.
	 */
	protected final String resolve(Set<String> items) {
		switch(items.size()) {
			case 0:
				return "-";
			case 1:
				return items.iterator().next();
			default:
				return DIFFERENT_VALUES;
		}
	}

	/**
	 * Same rule as resolve, but a single type is mapped to a label. Any type other than SIGNED,
	 * IEEE_FLOAT and IEEE_DOUBLE shows as "Unsigned Integer".
	 */
	protected final String resolveValueType(Set<ValueType> valueTypes) {
		switch(valueTypes.size()) {
			case 0:
				return "-";
			case 1:
				switch(valueTypes.iterator().next()) {
					case SIGNED:
						return "Signed Integer";
					case IEEE_FLOAT:
						return "Float";
					case IEEE_DOUBLE:
						return "Double";
					default:
						return "Unsigned Integer";
				}
			default:
				return DIFFERENT_VALUES;
		}
	}
}

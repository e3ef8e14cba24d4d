/*
 * Lets the user assign a DBC file path to each CAN channel number and keeps the working set in
 * curDBCProp, keyed by zero-based channel index, with "" meaning no database. load copies the
 * stored assignment from BPNGClientProperties2 and builds one row of widgets per entry through
 * createStructForProp. It then lays the rows out with addDBCsToGui and fills the combos later on
 * the event queue. Combo selections, the browse, remove and add buttons all edit curDBCProp, and
 * combo selections also fire DBC_ASSIGNMENT_CHANGED. store writes curDBCProp back only when it is
 * called.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox;
import de.braveto.bpng.client.app.ui.ChannelIdDocumentFilter;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.text.PlainDocument;

import org.openide.util.NbPreferences;

@SuppressWarnings("serial")
public class CANDbAssignmentPanel extends JPanel {

	/**
	 * Fires DBC_ASSIGNMENT_CHANGED with a null old value and the channel index as the new value,
	 * so listeners are notified even when the same index changes twice.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * A single label instance that finalizeGridBag moves to below the last row each time the rows
	 * are rebuilt.
	 */
	private JLabel gridBagFinalizer = new JLabel("");

	/**
	 * Maps a zero-based channel index to a DBC path, with "" for no database. load replaces it
	 * with a clone, and getCurrentDBCSettings hands out this same instance.
	 */
	private HashMap<Integer, String> curDBCProp = new HashMap<Integer, String>();

	/**
	 * The widgets of one row. index is the zero-based channel, and the label shows index + 1.
	 */
	class CanDBCChannelPanel {
		public int index;
		public JLabel label = null;
		public AutoCompleteHistoryComboBox combo = null;
		public JButton browseButton = null;
		public JButton removeButton = null;
	}

	/**
	 * The rows that currently exist. addDBCsToGui sorts them by index before placing them.
	 */
	private final List<CanDBCChannelPanel> channels = new ArrayList<CANDbAssignmentPanel.CanDBCChannelPanel>();

	/**
	 * NbPreferences key holding the last path approved in the browse dialog, which becomes the
	 * dialog's start selection when the combo has no path.
	 */
	static String prefsString = "LastDBCFileDirectory";

	/**
	 * Localized combo entry meaning no DBC. The combo listener stores it as "", and
	 * loadValuesToFields turns "" back into this entry.
	 */
	public static String DONT_USE_DATABASE = ResourceBundle.getBundle(
			"de/braveto/bpng/client/downloadconversion/gui/Bundle")
			.getString("NO_DBC_ASSIGNED");

	public static String DBC_ASSIGNMENT_CHANGED = "DbcAssignmentChanged";

	/**
	 * The history name passed to every row's combo.
	 */
	private static final String HISTORYNAME = "ConversionDBCHistoryCAN";

	public CANDbAssignmentPanel() {

		// Must run before anything else, because the document filter below needs indexTextField
		// and load needs contentPanel.
		initComponents();

		((PlainDocument) indexTextField.getDocument())
				.setDocumentFilter(new ChannelIdDocumentFilter());

		load();
	}

	/**
	 * Clears the stored assignment first so rows removed in the panel are dropped, then writes
	 * every entry, including those with "".
	 */
	void store() {
		BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
		cp2.clearDBCAssignment();
		for (Iterator<Integer> it = curDBCProp.keySet().iterator(); it
				.hasNext();) {
			int id = it.next();
			cp2.setDBCPath(id, curDBCProp.get(id));
		}
	}

	/**
	 * Works on a clone so panel edits reach the stored assignment only through store. Clearing
	 * channels leaves the old widgets on contentPanel until addDBCsToGui calls removeAll.
	 */
	void load() {
		BPNGClientProperties2 cp2 = BPNGClientProperties2.getDefault();
		curDBCProp = (HashMap<Integer, String>) cp2.getDBCAssignment().clone();

		channels.clear();

		for (Map.Entry<Integer, String> entry : curDBCProp.entrySet()) {
			createStructForProp(entry.getKey());
		}

		addDBCsToGui();

		// The combo selections are set after the current event finishes, once the rebuilt rows are
		// in the panel.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				loadValuesToFields();
			}
		});
	}

	/**
	 * Puts each map value into the combo of the row with the same index, showing DONT_USE_DATABASE
	 * for "". Each put only overwrites an existing key, so the entrySet iteration is not
	 * structurally modified.
	 */
	private void loadValuesToFields() {
		for (Map.Entry<Integer, String> entry : curDBCProp.entrySet()) {
			CanDBCChannelPanel panel = findPanelForProperty(entry.getKey());
			if (panel != null) {
				if (entry.getValue().isEmpty()) {
					panel.combo.setSelectedItem(DONT_USE_DATABASE);
					curDBCProp.put(panel.index, "");
				} else {
					panel.combo.setSelectedItem(entry.getValue());
					curDBCProp.put(panel.index, entry.getValue());
				}
			}
		}
		
		repaint();
	}

	/**
	 * Linear search over channels. Returns null when no row has that index.
	 */
	private CanDBCChannelPanel findPanelForProperty(int index) {
		for (CanDBCChannelPanel p : channels) {
			if (p.index == index) {
				return p;
			}
		}

		return null;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<Integer, String> getCurrentDBCSettings() {
		return curDBCProp;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Only delegates. Its single caller puts the map entry itself before calling it.
	 */
	private CanDBCChannelPanel addEntryAndCreateStructForProp(int index) {
		return createStructForProp(index);
	}

	/**
	 * Builds one row's widgets and listeners and appends the row to channels. It neither adds the
	 * row to contentPanel nor writes curDBCProp, so callers must follow it with addDBCsToGui.
	 */
	private CanDBCChannelPanel createStructForProp(int key) {
		final CanDBCChannelPanel struct = new CanDBCChannelPanel();
		struct.index = key;

		// For example, index 0 gives "CAN #1".
		struct.label = new JLabel("CAN #" + (struct.index + 1));

		struct.combo = new AutoCompleteHistoryComboBox(HISTORYNAME,
				DONT_USE_DATABASE);

		// Reacts only to HISTORY_COMBO_SELECTION_CHANGED. A null selection or DONT_USE_DATABASE is
		// stored as "", and any other selection is cast to String and stored as the path.
		struct.combo.addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				String propName = evt.getPropertyName();

				if (propName
						.equals("HISTORY_COMBO_SELECTION_CHANGED")) {
					AutoCompleteHistoryComboBox combo = (AutoCompleteHistoryComboBox) evt
							.getSource();
					Object selectedItem = combo.getSelectedItem();

					if (selectedItem != null
							&& !selectedItem.equals(DONT_USE_DATABASE)) {
						curDBCProp.put(struct.index,
								(String) combo.getSelectedItem());
					} else {
						curDBCProp.put(struct.index, "");
					}

					pcs.firePropertyChange(DBC_ASSIGNMENT_CHANGED, null,
							struct.index);
				}
			}
		});

		struct.browseButton = new JButton("");
		// Browse and remove buttons are pinned to 24x24 through the minimum, maximum and preferred
		// sizes.
		struct.browseButton.setMaximumSize(new Dimension(24, 24));
		struct.browseButton.setMinimumSize(new Dimension(24, 24));
		struct.browseButton.setPreferredSize(new Dimension(24, 24));
		struct.browseButton.setIcon(ImageGetter.getIcon("folder.png"));
		struct.browseButton.setToolTipText(ResourceBundle.getBundle(
				"de/braveto/bpng/client/downloadconversion/gui/Bundle")
				.getString("BROWSE_DBC_TOOLTIP"));
		// Starts the chooser at the combo's current path, or else at the last approved path. On
		// approval it remembers the path and adds it to the combo. curDBCProp is not written here
		// and changes only through the combo's selection listener.
		struct.browseButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				String preferedPath = NbPreferences.forModule(
						CANDbAssignmentPanel.class).get(prefsString, "");

				File file = null;
				Object selectedItem = struct.combo.getSelectedItem();
				if (selectedItem != null
						&& !selectedItem.equals(DONT_USE_DATABASE)) {
					file = new File((String) struct.combo.getSelectedItem());
				} else {
					file = new File(preferedPath);
				}

				fileChooser.setSelectedFile(file);
				int ret = fileChooser
						.showDialog(
								CANDbAssignmentPanel.this,
								java.util.ResourceBundle
										.getBundle(
												"de/braveto/bpng/client/downloadconversion/gui/Bundle")
										.getString("ACCEPT_DBC"));
				if (ret == JFileChooser.APPROVE_OPTION) {
					String newDbc = fileChooser.getSelectedFile().getPath();
					NbPreferences.forModule(CANDbAssignmentPanel.class).put(
							prefsString, newDbc);

					struct.combo.addItem(newDbc);
				}
			}
		});

		struct.removeButton = new JButton("");
		struct.removeButton.setMaximumSize(new Dimension(24, 24));
		struct.removeButton.setMinimumSize(new Dimension(24, 24));
		struct.removeButton.setPreferredSize(new Dimension(24, 24));
		struct.removeButton.setIcon(ImageGetter.getIcon("delete.png"));
		struct.removeButton.setToolTipText(ResourceBundle.getBundle(
				"de/braveto/bpng/client/downloadconversion/gui/Bundle")
				.getString("REMOVE_DBC_TOOLTIP"));
		// Removes the row and its map entry and rebuilds the grid without firing
		// DBC_ASSIGNMENT_CHANGED. The stored assignment loses the channel only when store runs.
		struct.removeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				curDBCProp.remove(struct.index);
				channels.remove(struct);
				addDBCsToGui();
				validate();
				repaint();
			}
		});

		channels.add(struct);

		return struct;
	}

	/**
	 * Rebuilds the grid from scratch in index order. The grid row is the position in the sorted
	 * list, not the channel index: channels 3 and 0 land on rows 1 and 0. The filler label is
	 * added only when at least one row exists.
	 */
	private void addDBCsToGui() {
		contentPanel.removeAll();

		Collections.sort(channels, new Comparator<CanDBCChannelPanel>() {
			@Override
			public int compare(CanDBCChannelPanel o1, CanDBCChannelPanel o2) {
				return Integer.compare(o1.index, o2.index);
			}
		});

		int i = 0;
		for (CanDBCChannelPanel panel : channels) {
			addDBCAssigment(panel, i++);
		}

		if (!channels.isEmpty()) {
			finalizeGridBag();
		}
	}

	private void addDBCAssigment(final CanDBCChannelPanel channelPanel,
			int index) {
		// The first row gets 10 pixels of top inset and the following rows get 5.
		final int topSpace = (index == 0 ? 10 : 5);

		GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.insets = new Insets(topSpace, 20, 0, 5);
		gbc.gridx = 0;
		gbc.gridy = index;
		gbc.anchor = GridBagConstraints.CENTER;
		contentPanel.add(channelPanel.label, gbc);

		gbc = new GridBagConstraints();
		gbc.insets = new java.awt.Insets(topSpace, 5, 5, 5);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = index;
		// The combo column is the only one with horizontal weight, so it absorbs all extra width.
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		contentPanel.add(channelPanel.combo, gbc);

		gbc = new java.awt.GridBagConstraints();
		gbc.insets = new java.awt.Insets(topSpace, 5, 5, 20);
		gbc.gridx = 2;
		gbc.gridy = index;
		gbc.anchor = GridBagConstraints.CENTER;
		contentPanel.add(channelPanel.browseButton, gbc);

		gbc = new java.awt.GridBagConstraints();
		gbc.insets = new java.awt.Insets(topSpace, 5, 5, 20);
		gbc.gridx = 3;
		gbc.gridy = index;
		gbc.anchor = GridBagConstraints.CENTER;
		contentPanel.add(channelPanel.removeButton, gbc);
	}

	// an empty label below the last row takes the spare height so the rows stay at the top
	private void finalizeGridBag() {

		GridBagConstraints gbc = new java.awt.GridBagConstraints();
		gbc.insets = new java.awt.Insets(0, 20, 0, 0);
		gbc.gridx = 0;
		// With 2 rows this is gridy 2, directly below the last row.
		gbc.gridy = channels.size();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weighty = 1;

		// Removing first keeps a single instance with fresh constraints when this runs twice in a
		// row, as it does after a new assignment is added.
		contentPanel.remove(gridBagFinalizer);

		contentPanel.add(gridBagFinalizer, gbc);
	}

	private JPanel contentPanel;
	private JTextField indexTextField;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JTextArea jTextArea1;
	private JButton newDBCAssigment;

	/**
	 * Builds the fixed frame: a read-only wrapped description on top, the scrolling contentPanel
	 * that holds the rows, and below it the add button, the channel number field and two labels,
	 * all arranged with GroupLayout.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		contentPanel = new JPanel();
		jScrollPane2 = new JScrollPane();
		jTextArea1 = new JTextArea();
		newDBCAssigment = new JButton();
		indexTextField = new JTextField();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();

		// The rows are placed with GridBagConstraints, so contentPanel needs this layout.
		contentPanel.setLayout(new GridBagLayout());

		jScrollPane1.setViewportView(contentPanel);

		jTextArea1.setColumns(20);
		jTextArea1.setEditable(false);
		jTextArea1.setFont(new java.awt.Font("Tahoma", 0, 11));
		jTextArea1.setLineWrap(true);
		jTextArea1.setRows(2);
		jTextArea1
				.setText(org.openide.util.NbBundle
						.getMessage(CANDbAssignmentPanel.class,
								"CANDbAssignmentPanel.jTextArea1.text"));
		jTextArea1.setWrapStyleWord(true);

		jScrollPane2.setViewportView(jTextArea1);

		newDBCAssigment.setText(org.openide.util.NbBundle.getMessage(
				CANDbAssignmentPanel.class,
				"CANDbAssignmentPanel.newDBCAssigment.text"));
		newDBCAssigment.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				newDBCAssigmentActionPerformed(evt);
			}
		});

		indexTextField.setText(org.openide.util.NbBundle.getMessage(
				CANDbAssignmentPanel.class,
				"CANDbAssignmentPanel.indexTextField.text"));
		indexTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				indexTextFieldFocusGained(evt);
			}
		});

		jLabel1.setText(org.openide.util.NbBundle.getMessage(
				CANDbAssignmentPanel.class, "CANDbAssignmentPanel.jLabel1.text"));

		jLabel2.setText(org.openide.util.NbBundle.getMessage(
				CANDbAssignmentPanel.class, "CANDbAssignmentPanel.jLabel2.text"));

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																jScrollPane2,
																GroupLayout.DEFAULT_SIZE,
																380,
																Short.MAX_VALUE)
														.addComponent(
																jScrollPane1,
																GroupLayout.DEFAULT_SIZE,
																380,
																Short.MAX_VALUE)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addComponent(
																				newDBCAssigment)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				jLabel1)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				indexTextField,
																				GroupLayout.PREFERRED_SIZE,
																				29,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				jLabel2)
																		.addGap(0,
																				0,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jScrollPane2,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addComponent(jScrollPane1,
												GroupLayout.DEFAULT_SIZE, 227,
												Short.MAX_VALUE)
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																newDBCAssigment)
														.addComponent(
																indexTextField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel1)
														.addComponent(jLabel2))
										.addContainerGap()));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				Alignment.LEADING).addComponent(jPanel1, Alignment.TRAILING,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	}

	/**
	 * The field holds a one-based channel number, so "3" becomes key 2 and a row labelled "CAN
	 * #3". Text that is not a number makes Integer.valueOf throw NumberFormatException.
	 */
	private void newDBCAssigmentActionPerformed(ActionEvent evt) {
		int key = Integer.valueOf(indexTextField.getText()) - 1;
		// An index that already exists adds nothing, and only the deferred refill below runs.
		if (!curDBCProp.containsKey(key)) {
			curDBCProp.put(key, "");
			addEntryAndCreateStructForProp(key);

			addDBCsToGui();

			finalizeGridBag();
			validate();
			repaint();
		}

		// Fills the new row's combo, which shows DONT_USE_DATABASE because its value is "".
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				loadValuesToFields();
			}
		});
	}

	/**
	 * Selects the whole number so the next keystrokes replace it.
	 */
	private void indexTextFieldFocusGained(FocusEvent evt) {
		indexTextField.setSelectionStart(0);
		indexTextField.setSelectionEnd(indexTextField.getText().length());
	}
}

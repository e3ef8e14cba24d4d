/*
 * Builds the wizard page where the user picks an A2L file and, optionally, a source for signals:
 * an ETAS file, a logger configuration file or an own configuration. Three editable combo boxes
 * each keep a newest-first file history. The history is loaded from NetBeans module preferences at
 * construction and written back whenever addHistoryItem adds a new existing file. The
 * import-signals checkbox and the source radio buttons both feed updateImportSourceRows, which
 * enables only the rows of the chosen source. Callers bracket a running import with
 * showWaitForImport and hideWaitForImport, and report its findings through showImportInfo.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.view.imports.A2LImportDialogService;
import de.braveto.bpng.client.ccpxcp.view.imports.info.ImportInfoPanel;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Package-private, so only code in this package can create or use the panel.
 */
final class ImportWizardLoadA2LPanel extends JPanel {

	/**
	 * Resolves to the Bundle resource in this class's own package; for example, package a.b.c
	 * gives a/b/c/Bundle. A missing bundle makes class initialization fail.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle
			.getBundle(ImportWizardLoadA2LPanel.class.getPackage()
					.getName()
					.replace(".", "/")
					.concat("/Bundle"));

	/**
	 * Prefixes passed to historyKey, so each combo box keeps its own set of preference keys.
	 * Changing a prefix orphans the history already stored under the old keys.
	 */
	private static final String A2L_HISTORY_ID = "";
	private static final String ETAS_HISTORY_ID = "ETAS_";
	private static final String LOGGER_CONFIG_HISTORY_ID = "LoggerConfig_";
	/**
	 * Caps both loading and saving to indices 0 to 6. At most seven paths per history survive a
	 * restart, even though addHistoryItem lets a model grow past that within a session.
	 */
	private static final int MAX_HISTORY_ENTRIES = 7;

	private javax.swing.JComboBox a2lFileComboBox;
	private javax.swing.JLabel a2lFileLabel;
	private javax.swing.JButton chooseA2LFile;
	private javax.swing.JButton chooseEtasFile;
	private javax.swing.JComboBox etasFileComboBox;
	private javax.swing.JLabel etasLabel;
	private ImportInfoPanel importInfoPanel;
	private javax.swing.JLabel loadLabel;
	private javax.swing.JProgressBar progressBar;
	private javax.swing.JCheckBox readSignalsFromETASCheckBox;
	private JRadioButton etasFileRadioButton;
	private JRadioButton loggerConfigRadioButton;
	private JRadioButton ownConfigRadioButton;
	/**
	 * Makes the three source radio buttons mutually exclusive.
	 */
	private ButtonGroup importSourceGroup;
	private javax.swing.JComboBox loggerConfigFileComboBox;

	/**
	 * Creates new form ImportWizardLoadA2LPanel
	 */
	public ImportWizardLoadA2LPanel() {
		// Must run first, because every statement below uses the components and models it creates.
		initComponents();
		final DefaultComboBoxModel a2lComboModel = (DefaultComboBoxModel) a2lFileComboBox.getModel();
		readFileHistory(a2lComboModel, A2L_HISTORY_ID);
		importInfoPanel.setVisible(false);
		progressBar.setVisible(false);
		loadLabel.setVisible(false);
		// Starts with signal import off, which also disables the source radio buttons and both
		// source file rows.
		setETAS(false);
		readFileHistory((DefaultComboBoxModel) etasFileComboBox.getModel(), ETAS_HISTORY_ID);
		readFileHistory((DefaultComboBoxModel) loggerConfigFileComboBox.getModel(), LOGGER_CONFIG_HISTORY_ID);
	}

	/**
	 * Selects the given A2L file and adds it to the file history.
	 *
	 * @param a2lPath the A2L file, ignored if null
	 */
	public void setA2LPath(final File a2lPath) {
		if (a2lPath != null) {
			// Only an existing regular file is added to the history, but its path is selected in
			// the box either way.
			addHistoryItem(a2lPath, (DefaultComboBoxModel) a2lFileComboBox.getModel(), A2L_HISTORY_ID);
		}
	}

	@Override
	public String getName() {
		// Returns the localized title from the bundle instead of the Swing component name set by
		// setName.
		return BUNDLE.getString("ImportWizardLoadA2LPanel.name");
	}

	public JComboBox getA2lFileComboBox() {
		return a2lFileComboBox;
	}

	public JComboBox getETASFileComboBox() {
		return etasFileComboBox;
	}

	/**
	 * Returns the same checkbox as getImportSignalsCheckBox. isImportSignals, isETAS and useEtas
	 * also all read this one checkbox.
	 */
	public JCheckBox getUseETASCheckBox() {
		return readSignalsFromETASCheckBox;
	}

	/**
	 * The checkbox that switches signal import on; the radio buttons below it pick the source.
	 */
	public JCheckBox getImportSignalsCheckBox() {
		return readSignalsFromETASCheckBox;
	}

	public JComboBox getLoggerConfigFileComboBox() {
		return loggerConfigFileComboBox;
	}

	public JRadioButton getEtasFileRadioButton() {
		return etasFileRadioButton;
	}

	public JRadioButton getLoggerConfigRadioButton() {
		return loggerConfigRadioButton;
	}

	public JRadioButton getOwnConfigRadioButton() {
		return ownConfigRadioButton;
	}

	public boolean isImportSignals() {
		return readSignalsFromETASCheckBox.isSelected();
	}

	/**
	 * A null value counts as "do not import signals".
	 */
	public void setImportSignals(final Boolean importSignals) {
		setETAS(Boolean.TRUE.equals(importSignals));
	}

	public void setETAS(final boolean useETAS) {
		// setSelected does not fire the checkbox's ActionListener, so the rows are refreshed
		// explicitly here.
		readSignalsFromETASCheckBox.setSelected(useETAS);
		updateImportSourceRows();
	}

	/**
	 * Enables the source radio buttons while signal import is on, and each source's file row only
	 * while its radio button is selected.
	 */
	private void updateImportSourceRows() {
		final boolean importSignals = readSignalsFromETASCheckBox.isSelected();
		etasFileRadioButton.setEnabled(importSignals);
		loggerConfigRadioButton.setEnabled(importSignals);
		ownConfigRadioButton.setEnabled(importSignals);
		// Example: with import on and the logger-config button selected, etas is false, so the
		// ETAS label, box and browse button are disabled and only the logger-config box is
		// enabled. Selecting own config enables none of the file rows.
		final boolean etas = importSignals && etasFileRadioButton.isSelected();
		etasLabel.setEnabled(etas);
		etasFileComboBox.setEnabled(etas);
		chooseEtasFile.setEnabled(etas);
		// The logger-config row has no label or browse button, so only its box is toggled.
		loggerConfigFileComboBox.setEnabled(importSignals && loggerConfigRadioButton.isSelected());
	}

	public boolean isETAS() {
		return readSignalsFromETASCheckBox.isSelected();
	}

	protected void showWaitForImport() {
		// Without a selected A2L file nothing is shown, since the tooltip text is formatted with
		// that file's name.
		final File file = getSelectedA2LFile();
		if (file != null) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			progressBar.setVisible(true);
			progressBar.setIndeterminate(true);
			progressBar.setToolTipText(String.format(BUNDLE.getString("ImportWizardLoadA2LPanel.waitForImport"),
					file.getName()));
			loadLabel.setVisible(true);
		}
	}

	protected void hideWaitForImport() {
		// Resets every indicator unconditionally, so it may be called even when showWaitForImport
		// showed nothing. A null cursor makes the panel use its parent's cursor again.
		setCursor(null);
		progressBar.setIndeterminate(false);
		progressBar.setValue(0);
		progressBar.setVisible(false);
		loadLabel.setVisible(false);
	}

	void showImportInfo(final ImportInfo importInfo) {
		// An empty result hides the panel, but the info is still passed to it.
		importInfoPanel.setVisible(!importInfo.isEmpty());
		importInfoPanel.setImportInfo(importInfo);
	}

	void hideImportInfo() {
		importInfoPanel.setVisible(false);
	}

	boolean useEtas() {
		return readSignalsFromETASCheckBox.isSelected();
	}

	File getSelectedA2LFile() {
		// The box is editable, so the selected item may be typed text. Null or empty text gives
		// null. Any other text becomes a File without an existence check; for example, typing
		// abc.a2l yields a path relative to the working directory.
		if (a2lFileComboBox.getSelectedItem() != null && !a2lFileComboBox.getSelectedItem()
				.toString().isEmpty()) {
			return new File(a2lFileComboBox.getSelectedItem().toString());
		} else {
			return null;
		}
	}

	/**
	 * Creates all components, wires their listeners and lays them out. It runs once, from the
	 * constructor, before any history is read.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
		a2lFileLabel = new JLabel();
		a2lFileComboBox = new JComboBox<>();
		chooseA2LFile = new JButton();
		progressBar = new JProgressBar();
		loadLabel = new JLabel();
		readSignalsFromETASCheckBox = new JCheckBox();
		etasLabel = new JLabel();
		etasFileComboBox = new JComboBox<>();
		chooseEtasFile = new JButton();
		importInfoPanel = new ImportInfoPanel();
		etasFileRadioButton = new JRadioButton();
		loggerConfigRadioButton = new JRadioButton();
		ownConfigRadioButton = new JRadioButton();
		importSourceGroup = new ButtonGroup();
		loggerConfigFileComboBox = new JComboBox<>();

		Mnemonics.setLocalizedText(a2lFileLabel, BUNDLE.getString("ImportWizardLoadA2LPanel.a2lFileLabel.text")); // NOI18N

		// Editable so a path can be typed; committing typed text or picking from the list fires
		// the action listener below.
		a2lFileComboBox.setEditable(true);
		// The history methods cast each box's model to DefaultComboBoxModel, so that type must
		// stay installed here and for the other two boxes.
		a2lFileComboBox.setModel(new DefaultComboBoxModel<>());
		a2lFileComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				a2lFileComboBoxActionPerformed(evt);
			}
		});

		chooseA2LFile.setIcon(ImageGetter.getIcon("folder.png"));
		Mnemonics.setLocalizedText(chooseA2LFile, BUNDLE.getString("ImportWizardLoadA2LPanel.chooseA2LFile.text")); // NOI18N
		chooseA2LFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				chooseA2LFileActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(loadLabel, BUNDLE.getString("ImportWizardLoadA2LPanel.nonDeterministic")); // NOI18N

		// This text and the ETAS label text come through NbBundle, which looks up the Bundle in
		// this class's package, the same one BUNDLE loads.
		Mnemonics.setLocalizedText(readSignalsFromETASCheckBox,
				NbBundle.getMessage(ImportWizardLoadA2LPanel.class,
				"ImportWizardLoadA2LPanel.readSignalsFromETASCheckBox.text")); // NOI18N
		readSignalsFromETASCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				readSignalsFromETASCheckBoxActionPerformed(evt);
			}
		});

		Mnemonics.setLocalizedText(etasLabel,
				NbBundle.getMessage(ImportWizardLoadA2LPanel.class,
				"ImportWizardLoadA2LPanel.etasLabel.text")); // NOI18N

		etasFileComboBox.setEditable(true);
		etasFileComboBox.setModel(new DefaultComboBoxModel<>());
		etasFileComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				etasFileComboBoxActionPerformed(evt);
			}
		});

		importSourceGroup.add(etasFileRadioButton);
		importSourceGroup.add(loggerConfigRadioButton);
		importSourceGroup.add(ownConfigRadioButton);
		// The ETAS file is the source selected by default.
		etasFileRadioButton.setSelected(true);
		Mnemonics.setLocalizedText(etasFileRadioButton, BUNDLE.getString("ImportWizardLoadA2LPanel.etasFileRadioButton.text")); // NOI18N
		Mnemonics.setLocalizedText(loggerConfigRadioButton, BUNDLE.getString("ImportWizardLoadA2LPanel.loggerConfigRadioButton.text")); // NOI18N
		Mnemonics.setLocalizedText(ownConfigRadioButton, BUNDLE.getString("ImportWizardLoadA2LPanel.ownConfigRadioButton.text")); // NOI18N
		// One shared listener: any change of source just recomputes which rows are enabled.
		final ActionListener sourceListener = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				updateImportSourceRows();
			}
		};
		etasFileRadioButton.addActionListener(sourceListener);
		loggerConfigRadioButton.addActionListener(sourceListener);
		ownConfigRadioButton.addActionListener(sourceListener);

		loggerConfigFileComboBox.setEditable(true);
		loggerConfigFileComboBox.setModel(new DefaultComboBoxModel<>());
		loggerConfigFileComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				// This box has no browse button, so typed or picked paths are recorded directly
				// here. A path that is not an existing file is selected but not stored.
				if (loggerConfigFileComboBox.getSelectedItem() != null) {
					addHistoryItem(new File(loggerConfigFileComboBox.getSelectedItem().toString()),
							(DefaultComboBoxModel) loggerConfigFileComboBox.getModel(), LOGGER_CONFIG_HISTORY_ID);
				}
			}
		});

		chooseEtasFile.setIcon(ImageGetter.getIcon("folder.png"));
		Mnemonics.setLocalizedText(chooseEtasFile, BUNDLE.getString("ImportWizardLoadA2LPanel.chooseEtasFile.text")); // NOI18N
		chooseEtasFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent evt) {
				chooseEtasFileActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally the radio buttons form one column, indented under the checkbox. The ETAS
		// row and the logger-config box form a second column, with the ETAS browse button placed
		// after both.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(importInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addComponent(a2lFileLabel)
										.addGap(18, 18, 18)
										.addComponent(a2lFileComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(chooseA2LFile))
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(readSignalsFromETASCheckBox)
												.addGroup(layout.createSequentialGroup()
														.addGap(21, 21, 21)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(etasFileRadioButton)
																.addComponent(loggerConfigRadioButton)
																.addComponent(ownConfigRadioButton))
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addGroup(layout.createSequentialGroup()
																		.addComponent(etasLabel)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(etasFileComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																.addComponent(loggerConfigFileComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(chooseEtasFile))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
										.addGap(0, 0, Short.MAX_VALUE)
										.addComponent(loadLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap())
		);
		// Vertically each radio button shares a baseline row with the file row it enables. The
		// import info panel, with a preferred height of 260, takes the spare height above the
		// progress row.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(a2lFileComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(a2lFileLabel)
												.addComponent(chooseA2LFile, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(readSignalsFromETASCheckBox)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(etasFileRadioButton)
												.addComponent(etasLabel)
												.addComponent(etasFileComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(chooseEtasFile, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(loggerConfigRadioButton)
												.addComponent(loggerConfigFileComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(ownConfigRadioButton)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(importInfoPanel, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(progressBar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(loadLabel, GroupLayout.Alignment.TRAILING)))
		);
	}

	private void chooseA2LFileActionPerformed(final ActionEvent evt) {
		// The dialog service is found through the global Lookup; a null result leaves the box
		// unchanged.
		final File file = Lookup.getDefault()
				.lookup(A2LImportDialogService.class)
				.browseForA2LFile();
		if (file != null) {
			addHistoryItem(file, (DefaultComboBoxModel) a2lFileComboBox.getModel(), A2L_HISTORY_ID);
		}
	}

	private void a2lFileComboBoxActionPerformed(final ActionEvent evt) {
		final File file = getSelectedA2LFile();
		if (file != null) {
			addHistoryItem(file, (DefaultComboBoxModel) a2lFileComboBox.getModel(), A2L_HISTORY_ID);
			// A newly chosen A2L file hides the import info left from the earlier file.
			importInfoPanel.setVisible(false);
		}
	}

	private void etasFileComboBoxActionPerformed(final ActionEvent evt) {
		final File file = new File(etasFileComboBox.getSelectedItem().toString());
		addHistoryItem(file, (DefaultComboBoxModel) etasFileComboBox.getModel(), ETAS_HISTORY_ID);
	}

	private void chooseEtasFileActionPerformed(final ActionEvent evt) {
		final File file = Lookup.getDefault()
				.lookup(A2LImportDialogService.class)
				.browseForETASFile();
		if (file != null) {
			addHistoryItem(file, (DefaultComboBoxModel) etasFileComboBox.getModel(), ETAS_HISTORY_ID);
		}
	}

	private void readSignalsFromETASCheckBoxActionPerformed(final ActionEvent evt) {
		// Shares the enabling rule with the radio-button listener.
		updateImportSourceRows();
	}

	/**
	 * Prepends an existing file's absolute path only once and then persists the history; the path
	 * is selected in every case. Example: a model holding [b, c] and file a gives [a, b, c] with a
	 * selected and keys 0 to 2 rewritten. Re-adding c only selects it, so its position stays.
	 */
	private void addHistoryItem(final File file, final DefaultComboBoxModel boxModel, final String historyID) {

		// Assertions run only with -ea; without it, a null file fails at the first method call
		// below.
		assert file != null;
		assert boxModel != null;

		if (file.isFile() && boxModel.getIndexOf(file.getAbsolutePath()) < 0) {
			boxModel.insertElementAt(file.getAbsolutePath(), 0);
			storeFileHistory(historyID, boxModel);
		}
		boxModel.setSelectedItem(file.getAbsolutePath());
	}

	private void readFileHistory(final DefaultComboBoxModel model, final String historyID) {
		// Clears the model first, so a second call does not duplicate entries. Missing or empty
		// keys are skipped, so a gap at index 2 leaves no blank entry.
		model.removeAllElements();
		final Preferences pref = NbPreferences.forModule(ImportWizardLoadA2LPanel.class);
		for (int i = 0; i < MAX_HISTORY_ENTRIES; i++) {
			final String value = pref.get(historyKey(historyID, i), "");
			if (!"".equals(value)) {
				model.addElement(value);
			}
		}
	}

	private void storeFileHistory(final String historyID, final ComboBoxModel model) {
		final Preferences pref = NbPreferences.forModule(ImportWizardLoadA2LPanel.class);
		for (int i = 0; i < MAX_HISTORY_ENTRIES; i++) {
			// DefaultComboBoxModel returns null for an index past its end, so with three entries
			// only keys 0 to 2 are written.
			final Object value = model.getElementAt(i);
			if (value != null) {
				pref.put(historyKey(historyID, i), value.toString());
			}
		}
	}

	private String historyKey(final String id, final int index) {
		// Example: prefix ETAS_ and index 3 give ETAS_FileHistory_3.
		return String.format("%sFileHistory_%d", id, index);
	}

}

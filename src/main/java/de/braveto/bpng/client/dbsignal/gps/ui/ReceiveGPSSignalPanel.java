/*
 * Builds the Swing form for a GPS signal condition. It has a signal combo, a comparison operator
 * combo, a value area, a red error label, and Abort and OK buttons. The value area holds one
 * editor at a time; the package-private display methods swap in the editor that fits a signal and
 * set the unit text beside it. The six numeric text fields accept only digits, plus, minus and one
 * decimal separator character. Getters hand out the components so a builder can wire listeners,
 * visibility and validation.
 */
package de.braveto.bpng.client.dbsignal.gps.ui;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.ui.PropertyChangeSupportDateSpinner;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Panel for showing GPS Signal selection in condition nodes.
 */
public class ReceiveGPSSignalPanel extends JPanel {

	/**
	 * Field initializers run before the constructor body, so this pattern is ready when
	 * initComponents builds the date spinner; the same string is also shown as the unit text next
	 * to that spinner, so the two always match.
	 */
	private final String currentDateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
	//button
	private JButton abortButton;
	//textfield
	private JTextField altitudeTextField;
	private JTextField courseTextField;
	//spinner
	private JSpinner dateSpinner;
	//label
	private JLabel errorLabel;
	//combobox
	private JComboBox gpsStatusValueComboBox;
	private JTextField latitudeTextField;
	private JTextField longitudeTextField;
	private JButton okButton;
	private JComboBox<CompareOperator> operatorComboBox;
	private JTextField satellitesTextField;
	private JComboBox<GpsSignalNames> signalComboBox;
	private JTextField speedTextField;
	//timefield
	private JSpinner timeSpinner;
	private JLabel unitLabel;
	/**
	 * GridBagLayout container whose contents are replaced by the display methods; it always ends
	 * up holding one editor followed by unitLabel.
	 */
	private JPanel valuePanel;

	/**
	 * Creates new form ReceiveGPSSignalPanel
	 */
	public ReceiveGPSSignalPanel() {
		// Must run first: it creates the six numeric fields as ValidatorTextField, which the casts
		// below depend on.
		initComponents();
		// One list instance is shared by all six numeric fields, so changing it changes what every
		// one of them accepts.
		List<Character> includeList = new ArrayList<>();
		includeList.add('0');
		includeList.add('1');
		includeList.add('2');
		includeList.add('3');
		includeList.add('4');
		includeList.add('5');
		includeList.add('6');
		includeList.add('7');
		includeList.add('8');
		includeList.add('9');
		includeList.add('+');
		includeList.add('-');
		// The separator is chosen by whether Double.toString(1.2) contains a comma; otherwise the
		// dot is allowed.
		Character comma = ((Double.toString(1.2)).contains(",") ? ',' : '.');
		includeList.add(comma);

		((ValidatorTextField) latitudeTextField).setIncludeCharacterList(includeList);
		((ValidatorTextField) latitudeTextField).setValidatorType(ValidatorTextField.ValidatorType.INCLUDE_LIST);
		((ValidatorTextField) longitudeTextField).setIncludeCharacterList(includeList);
		((ValidatorTextField) longitudeTextField).setValidatorType(ValidatorTextField.ValidatorType.INCLUDE_LIST);
		((ValidatorTextField) altitudeTextField).setIncludeCharacterList(includeList);
		((ValidatorTextField) altitudeTextField).setValidatorType(ValidatorTextField.ValidatorType.INCLUDE_LIST);
		((ValidatorTextField) speedTextField).setIncludeCharacterList(includeList);
		((ValidatorTextField) speedTextField).setValidatorType(ValidatorTextField.ValidatorType.INCLUDE_LIST);
		((ValidatorTextField) courseTextField).setIncludeCharacterList(includeList);
		((ValidatorTextField) courseTextField).setValidatorType(ValidatorTextField.ValidatorType.INCLUDE_LIST);
		((ValidatorTextField) satellitesTextField).setIncludeCharacterList(includeList);
		((ValidatorTextField) satellitesTextField).setValidatorType(ValidatorTextField.ValidatorType.INCLUDE_LIST);
	}

	// <editor-fold defaultstate="collapsed" desc="GETTER">
	public JComboBox<GpsSignalNames> getSignalComboBox() {
		return signalComboBox;
	}

	public JComboBox<CompareOperator> getOperatorComboBox() {
		return operatorComboBox;
	}

	public JComboBox<String> getGpsStatusValueComboBox() {
		return gpsStatusValueComboBox;
	}

	/**
	 * The cast holds because initComponents creates this field as a
	 * PropertyChangeSupportDateSpinner; callers read its value as a Date.
	 */
	public PropertyChangeSupportDateSpinner getTimeSpinner() {
		return (PropertyChangeSupportDateSpinner) timeSpinner;
	}

	public PropertyChangeSupportDateSpinner getDateSpinner() {
		return (PropertyChangeSupportDateSpinner) dateSpinner;
	}

	public JTextField getAltitudeTextField() {
		return altitudeTextField;
	}

	public JTextField getCourseTextField() {
		return courseTextField;
	}

	public JTextField getLatitudeTextField() {
		return latitudeTextField;
	}

	public JTextField getLongitudeTextField() {
		return longitudeTextField;
	}

	public JTextField getSatellitesTextField() {
		return satellitesTextField;
	}

	public JTextField getSpeedTextField() {
		return speedTextField;
	}

	public JLabel getUnitLabel() {
		return unitLabel;
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getAbortButton() {
		return abortButton;
	}

	public JLabel getErrorLabel() {
		return errorLabel;
	}

	// </editor-fold>
	private void initComponents() {
		// Declared as JTextField but created as ValidatorTextField so the constructor can set the
		// character filter.
		latitudeTextField = new ValidatorTextField();
		longitudeTextField = new ValidatorTextField();
		speedTextField = new ValidatorTextField();
		courseTextField = new ValidatorTextField();
		altitudeTextField = new ValidatorTextField();
		satellitesTextField = new ValidatorTextField();
		// Starts at the current moment, has no lower or upper bound (both null) and steps by day.
		SpinnerDateModel dsm = new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH);
		dateSpinner = new PropertyChangeSupportDateSpinner(dsm, currentDateFormat);

		//The constructor requires a "current" date, lowest and highest selectable dates, and an int representing the fields
		//(YEAR, MONTH, DAY_OF_MONTH, etc) to be selected and incremented when interacting with the spinners.
		SpinnerDateModel tsm = new SpinnerDateModel(new Date(), null, null, Calendar.HOUR_OF_DAY);
		// The time spinner edits in 24-hour form with dots as separators.
		timeSpinner = new PropertyChangeSupportDateSpinner(tsm, "HH.mm.ss");

		signalComboBox = new javax.swing.JComboBox<>();
		operatorComboBox = new javax.swing.JComboBox<>();
		valuePanel = new javax.swing.JPanel();
		unitLabel = new javax.swing.JLabel();
		gpsStatusValueComboBox = new javax.swing.JComboBox<>();
		okButton = new javax.swing.JButton();
		abortButton = new javax.swing.JButton();
		errorLabel = new javax.swing.JLabel();

		// Initial texts of the numeric fields come from the resource bundle, not from code.
		latitudeTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.latitudeTextField.text"));
		latitudeTextField.setPreferredSize(new java.awt.Dimension(120, 20));

		longitudeTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.longitudeTextField.text"));
		longitudeTextField.setPreferredSize(new java.awt.Dimension(120, 20));

		speedTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.speedTextField.text"));
		speedTextField.setPreferredSize(new java.awt.Dimension(120, 20));

		courseTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.courseTextField.text"));
		courseTextField.setPreferredSize(new java.awt.Dimension(120, 20));

		altitudeTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.altitudeTextField.text"));
		altitudeTextField.setPreferredSize(new java.awt.Dimension(120, 20));

		satellitesTextField.setText(org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.satellitesTextField.text"));
		satellitesTextField.setPreferredSize(new java.awt.Dimension(120, 20));

		setMinimumSize(new java.awt.Dimension(484, 60));

		// The signal combo shows up to 10 entries before it scrolls.
		signalComboBox.setMaximumRowCount(10);

		// Initial value-area layout: the status combo sits in column 0, and the unit label sits in
		// column 1 with weightx 1, so the label takes the spare width and the editor stays at the
		// left.
		valuePanel.setLayout(new java.awt.GridBagLayout());

		org.openide.awt.Mnemonics.setLocalizedText(unitLabel, org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.unitLabel.text"));
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		// Six pixels on each side separate the unit text from the editor and from the panel edge.
		gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 6);
		valuePanel.add(unitLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		valuePanel.add(gpsStatusValueComboBox, gridBagConstraints);

		org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.okButton.text")); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(abortButton, org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.abortButton.text")); // NOI18N
		errorLabel.setForeground(new java.awt.Color(255, 0, 0));

		org.openide.awt.Mnemonics.setLocalizedText(errorLabel, org.openide.util.NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.errorLabel.text")); // NOI18N
		// Horizontally there are two rows. The top row holds the signal combo, the operator combo
		// and the value area, which grows up to Short.MAX_VALUE. The bottom row holds the error
		// label, a stretchable gap of at least 255 pixels, then Abort and OK.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(signalComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(operatorComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(valuePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(errorLabel)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 255, Short.MAX_VALUE)
						.addComponent(abortButton)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(okButton)))
				.addContainerGap())
		);
		// Vertically, the combos align on their baseline beside the value area in a group that
		// does not resize. The error label is fixed at 14 pixels high, and the bottom gap is zero.
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(operatorComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(signalComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addComponent(valuePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(errorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(okButton)
						.addComponent(abortButton)))
				.addGap(0, 0, 0))
		);
	}

	/**
	 * Every display method follows the same order: clear the value area, add the editor, set the
	 * unit text, then re-add the label and refresh. The status combo needs no unit, so the label
	 * is blanked.
	 */
	void displayStatusValueComboBox() {
		valuePanel.add(gpsStatusValueComboBox, clearValuePanel());
		unitLabel.setText("");
		initValuePanel();
	}

	void displayDateValueSpinner() {
		valuePanel.add(dateSpinner, clearValuePanel());
		// The unit text is the date pattern itself, telling the user how to type the date.
		unitLabel.setText(currentDateFormat);
		initValuePanel();
	}

	void displayTimeValueSpinner() {
		valuePanel.add(timeSpinner, clearValuePanel());
		// Marks the time as UTC in the unit text.
		unitLabel.setText("hh.mm.ss (UTC)");
		initValuePanel();
	}

	void displayLatitudeTextField() {
		valuePanel.add(latitudeTextField, clearValuePanel());
		// Latitude and longitude share the decimal-degree unit text from the bundle.
		unitLabel.setText(NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.decimalDegree"));
		initValuePanel();
	}

	void displayLongitudeTextField() {
		valuePanel.add(longitudeTextField, clearValuePanel());
		unitLabel.setText(NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.decimalDegree"));
		initValuePanel();
	}

	void displayCourseTextField() {
		valuePanel.add(courseTextField, clearValuePanel());
		unitLabel.setText(NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.decimalDegree"));
		initValuePanel();
	}

	void displayAltitudeTextField() {
		valuePanel.add(altitudeTextField, clearValuePanel());
		unitLabel.setText(NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.decimalDegree"));
		initValuePanel();
	}

	void displaySpeedTextField() {
		valuePanel.add(speedTextField, clearValuePanel());
		// Speed uses a literal unit text rather than a bundle entry.
		unitLabel.setText("km/h");
		initValuePanel();
	}

	void displayNumSatellitesTextField() {
		valuePanel.add(satellitesTextField, clearValuePanel());
		unitLabel.setText(NbBundle.getMessage(ReceiveGPSSignalPanel.class, "ReceiveGPSSignalPanel.numberOfSatellites"));
		initValuePanel();
	}

	/**
	 * No gridx or gridy is set, so both stay RELATIVE and the label is placed right after the
	 * editor added just before; weightx 1 gives the label the spare width.
	 */
	private void addUnitLabelToLayout() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 6);
		valuePanel.add(unitLabel, gridBagConstraints);
	}

	/**
	 * removeAll also drops unitLabel, which initValuePanel re-adds. The returned constraints put
	 * the editor in row 0, anchored top-left, and the caller passes them to add.
	 */
	private GridBagConstraints clearValuePanel() {
		valuePanel.removeAll();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		return gridBagConstraints;
	}

	/**
	 * Force visual update of Panel.
	 */
	private void initValuePanel() {
		// Must come after the editor is added, because the label's RELATIVE position depends on
		// which component was added last.
		addUnitLabelToLayout();

		// doLayout positions the children at once, revalidate schedules a full layout pass, and
		// updateUI reinstalls this panel's look-and-feel delegate.
		valuePanel.doLayout();
		valuePanel.revalidate();
		updateUI();
	}
}

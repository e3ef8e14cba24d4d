/*
 * Turns the inherited GPS signal panel into a modal-style dialog in which the user picks one
 * received GPS signal, a comparison operator and a value. Validation problems are shown in the
 * panel's error label and disable OK until cleared. Pressing OK fires an event on this builder's
 * own PropertyChangeSupport; the listener then calls getSelection, which writes the signal,
 * operator, stored config value and display text into holders. Time and date are stored in fixed
 * compact formats but shown in the formats chosen in the general options; Esc, Abort and OK
 * dispose the dialog.
 */
package de.braveto.bpng.client.dbsignal.gps.ui;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.WindowConstants;
import javax.xml.ws.Holder;

import org.jdesktop.beansbinding.BindingGroup;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Dialog for selecting a GPS signal, which was received during a measurement
 */
public class ReceiveGPSSignalDialogBuilder extends ReceiveGPSSignalPanelBuilder {

	public static final String PROP_RECEIVE_GPS_SIGNAL_DIALOG_OK_BUTTON_PRESSED = "ReceiveGPSSignalDialogBuilderOkButtonPressed";
	/**
	 * Config values use fixed patterns independent of user preferences; a time of 14:05:09 is
	 * stored as "140509".
	 */
	private static final SimpleDateFormat GPS_SIGNAL_TIMEFORMAT_FOR_CONFIG = new SimpleDateFormat("HHmmss");
	private static final SimpleDateFormat GPS_SIGNAL_DATEFORMAT_FOR_CONFIG = new SimpleDateFormat("ddMMyy");

	public static ReceiveGPSSignalDialogBuilder create(PropertyChangeListener panelListener) {
		// Wraps the validation group of a fresh ValidationPanel, so the validators from the
		// superclass report into this builder's UI.
		return new ReceiveGPSSignalDialogBuilder(new ValidationGroupWrapper(new ValidationPanel().getValidationGroup()), panelListener);
	}
	/**
	 * Carries only the OK event to the listener passed to create; it is separate from the panel's
	 * own listeners.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private final ReceiveGPSSignalPanel panel;
	private final SimpleDateFormat gpsSignalDateFormatForView;
	private final SimpleDateFormat gpsSignalTimeFormatForView;

	private ReceiveGPSSignalDialogBuilder(ValidationGroupWrapper valGroup, PropertyChangeListener panelListener) {
		super(valGroup);
		pcs.addPropertyChangeListener(panelListener);
		panel = getPanel();

		// Routes validation results to showSettingsError, which blocks OK while any problem is
		// shown.
		valGroup.addUI(new ValidationUI() {

			@Override
			public void showProblem(Problem prblm) {
				showSettingsError(prblm);
			}

			@Override
			public void clearProblem() {
				showSettingsError(null);
			}
		});

		// Display formats come from the general options preferences, with defaults when no value
		// is stored there.
		gpsSignalDateFormatForView = new SimpleDateFormat(
				NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT));
		gpsSignalTimeFormatForView = new SimpleDateFormat(NbPreferences.forModule(GeneralOptionsPanel.class).get("TimeFormat", "HH:mm:ss"));
	}

	@Override
	protected void initCustomBindings(BindingGroup group, ReceiveGPSSignalPanel panel) {
		panel.getAbortButton().setVisible(true);
		panel.getOkButton().setVisible(true);

		panel.getOkButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Old false and new true always differ, so the event fires on every press.
				pcs.firePropertyChange(PROP_RECEIVE_GPS_SIGNAL_DIALOG_OK_BUTTON_PRESSED, false, true);
			}
		});
	}

	public void showGUI(String title, Window parent) {
		if (title.isEmpty()) {
			title = NbBundle.getMessage(ReceiveGPSSignalDialogBuilder.class, "ReceiveGPSSignalDialogBuilder.default.window.title");
		}
		// Each call builds a new dialog that is disposed on close, unlike a reusable hidden
		// dialog.
		final JDialog dialog = new JDialog(parent, title);
		dialog.setMinimumSize(new Dimension(500, 70));
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		panel.setOpaque(true); //content panes must be opaque
		dialog.setContentPane(panel);
		dialog.getRootPane().setDefaultButton(panel.getOkButton());
		dialog.pack();

		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
		// Bindings are added after pack and show, so the panel's child components already exist
		// when the recursion walks them.
		addCloseBindings(dialog);
		dialog.toFront();
	}

	/*Closes the dialog if the esc button is pressed. The key listener is registered
	 * on every component recursively, as well as on the abort and ok buttons.
	 */
	private void addCloseBindings(final JDialog dialog) {
		KeyAdapter keyCloseListener = new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent evt) {
				// Only Escape closes; other keys pass through to the components unchanged.
				if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
					dialog.setVisible(false);
					dialog.dispose();
				}
			}
		};

		// Key events reach only the focused component, so every component gets the listener to
		// make Esc work wherever focus is.
		addKeyListenerRecursive(dialog, keyCloseListener);

		ActionListener closeListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		};

		// Both buttons dispose the dialog, so OK closes it after a press.
		panel.getAbortButton().addActionListener(closeListener);
		panel.getOkButton().addActionListener(closeListener);
	}

	private void addKeyListenerRecursive(Component component, KeyListener keyListener) {
		component.addKeyListener(keyListener);
		// Only components present at this moment are covered; children added later get no
		// listener.
		if (component instanceof Container) {
			Container container = (Container) component;
			for (Component subComponent : container.getComponents()) {
				addKeyListenerRecursive(subComponent, keyListener);
			}
		}
	}

	private void showSettingsError(Problem problem) {
		// A null problem means validation passed, so the label is cleared and hidden and OK is
		// enabled again.
		if (problem == null) {
			panel.getErrorLabel().setText("");
			panel.getErrorLabel().setVisible(false);
			panel.getOkButton().setEnabled(true);
		} else {
			panel.getErrorLabel().setText(problem.getMessage());
			panel.getErrorLabel().setVisible(true);

			panel.getOkButton().setEnabled(false);
		}
	}

	public boolean getSelection(Holder<String> signal, Holder<String> comparator, Holder<String> value, Holder<String> viewText) {
		// A signal must be selected in both combo boxes; the switch and toString need non-null
		// items.
		final GpsSignalNames signalName = ((GpsSignalNames) panel.getSignalComboBox().getSelectedItem());
		//always report trigger event signal as string
		signal.value = signalName.toString();
		comparator.value = panel.getOperatorComboBox().getSelectedItem().toString();
		switch (signalName) {
			case GPS_TIME:
				// The spinner's Date is formatted twice, once for display and once in the compact
				// config form.
				final Date time = (Date) panel.getTimeSpinner().getValue();
				viewText.value = gpsSignalTimeFormatForView.format(time);
				//the config value is stored in the HHmmss format
				value.value = GPS_SIGNAL_TIMEFORMAT_FOR_CONFIG.format(time);
				break;
			case GPS_DATE:
				final Date date = (Date) panel.getDateSpinner().getValue();
				viewText.value = gpsSignalDateFormatForView.format(date);
				// the config value is stored in the ddMMyy format
				value.value = GPS_SIGNAL_DATEFORMAT_FOR_CONFIG.format(date);
				break;
			case GPS_STATUS:
				viewText.value = panel.getGpsStatusValueComboBox().getSelectedItem().toString();
				// For status and the text fields, the stored value is the displayed text
				// unchanged.
				value.value = viewText.value;
				break;
			case GPS_LATITUDE:
				viewText.value = panel.getLatitudeTextField().getText();
				value.value = viewText.value;
				break;
			case GPS_LONGITUDE:
				viewText.value = panel.getLongitudeTextField().getText();
				value.value = viewText.value;
				break;
			case GPS_SPEED:
				viewText.value = panel.getSpeedTextField().getText();
				value.value = viewText.value;
				break;
			case GPS_COURSE:
				viewText.value = panel.getCourseTextField().getText();
				value.value = viewText.value;
				break;
			case GPS_ALTITUDE:
				viewText.value = panel.getAltitudeTextField().getText();
				value.value = viewText.value;
				break;
			case GPS_SATELLITES:
				viewText.value = panel.getSatellitesTextField().getText();
				value.value = viewText.value;
				break;
			default:
				// For unlisted constants, signal and comparator are already written but value and
				// viewText are left untouched.
				return false;
		}

		return true;
	}
}

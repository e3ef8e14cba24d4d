/*
 * Shows the GPS signal selection panel in a non-modal dialog and reads the user's choice back as
 * strings. Problems reported by the validation group go to the panel's error label, and OK stays
 * disabled while one is shown. Pressing OK, by click or by Enter, fires a property change to the
 * listener passed to create and disposes the dialog. Escape and Abort only dispose it.
 * getSelection copies the current panel state into four holders: signal name, comparator, config
 * value and display text.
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

public class ReceiveGPSSignalDialogBuilder extends ReceiveGPSSignalPanelBuilder {

	/**
	 * Fired with old value false and new value true; because these always differ,
	 * PropertyChangeSupport delivers an event on every OK press.
	 */
	public final static String PROP_RECEIVE_GPS_SIGNAL_DIALOG_OK_BUTTON_PRESSED = "ReceiveGPSSignalDialogBuilderOkButtonPressed";
	
	/**
	 * Used for the display text of a GPS time; the colon form differs from the config form below,
	 * which has no separators.
	 */
	private final static SimpleDateFormat GPS_SIGNAL_TIMEFORMAT_FOR_VIEW = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Config form of a GPS time: six digits for hour, minute and second with no separators.
	 */
	private final static SimpleDateFormat GPS_SIGNAL_TIMEFORMAT_FOR_CONFIG = new SimpleDateFormat("HHmmss");
	/**
	 * Config form of a GPS date: two digits each for day, month and year.
	 */
	private final static SimpleDateFormat GPS_SIGNAL_DATEFORMAT_FOR_CONFIG = new SimpleDateFormat("ddMMyy");

	/**
	 * A fresh ValidationPanel is created only to take its validation group, so each dialog
	 * validates on its own; panelListener is the only receiver of the OK event.
	 */
	public static ReceiveGPSSignalDialogBuilder create(PropertyChangeListener panelListener) {
		return new ReceiveGPSSignalDialogBuilder(new ValidationGroupWrapper(new ValidationPanel().getValidationGroup()), panelListener);
	}

	/**
	 * Holds the OK-pressed listener; transient keeps it out of serialization.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private final ReceiveGPSSignalPanel panel;
	private final SimpleDateFormat gpsSignalDateFormatForView;

	private ReceiveGPSSignalDialogBuilder(ValidationGroupWrapper valGroup, PropertyChangeListener panelListener) {
		super(valGroup);
		this.pcs.addPropertyChangeListener(panelListener);
		// Read from the superclass after super(valGroup) has run; the field caches it for the
		// listeners and methods below.
		panel = getPanel();
		// Routes validation results to showSettingsError: a problem shows its message and disables
		// OK, and clearing it re-enables OK.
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

		// Read once at construction from module preferences, falling back to DEFAULT_DATE_FORMAT;
		// later preference changes only affect builders created afterwards.
		gpsSignalDateFormatForView = new SimpleDateFormat(NbPreferences.forModule(GeneralOptionsPanel.class)
				.get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT));
	}

	/**
	 * Shows both buttons and makes OK fire the property change; the dispose-on-OK listener is
	 * added separately in showGUI.
	 */
	@Override
	protected void initCustomBindings(BindingGroup group, ReceiveGPSSignalPanel panel) {
		panel.getAbortButton().setVisible(true);
		panel.getOkButton().setVisible(true);
		panel.getOkButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				pcs.firePropertyChange(PROP_RECEIVE_GPS_SIGNAL_DIALOG_OK_BUTTON_PRESSED, false, true);
			}
		});
	}

	public void showGUI(String title, Window parent) {
		// title must not be null; an empty title is replaced by the localized default.
		if (title.isEmpty()) {
			title = NbBundle.getMessage(ReceiveGPSSignalDialogBuilder.class, "ReceiveGPSSignalDialogBuilder.default.window.title");
		}
		final JDialog dialog = new JDialog(parent, title);
		dialog.setMinimumSize(new Dimension(500, 70));
		// Closing the window through its frame disposes it, as Escape and the buttons do.
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		panel.setOpaque(true);
		dialog.setContentPane(panel);
		//listen on enter key as well:
		dialog.getRootPane().setDefaultButton(panel.getOkButton());
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);

		// Runs after the dialog is visible, so the Escape listener reaches only the components in
		// the tree at this moment; editors swapped into the value area later do not get it.
		addCloseBindings(dialog);

		dialog.toFront();
	}

	/**
	 * Escape hides and disposes the dialog. Abort and OK both dispose it, and OK additionally
	 * keeps its property-change listener from initCustomBindings.
	 */
	private void addCloseBindings(final JDialog dialog) {
		KeyAdapter keyCloseListener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
					dialog.setVisible(false);
					dialog.dispose();
				}
			}
		};
		addKeyListenerRecursive(dialog, keyCloseListener);
		ActionListener closeListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		};
		panel.getAbortButton().addActionListener(closeListener);
		panel.getOkButton().addActionListener(closeListener);
	}

	/**
	 * Walks the component tree depth-first and attaches the same listener instance to every
	 * component, containers included.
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

	/**
	 * A null problem clears and hides the error label and enables OK; otherwise the problem's
	 * message is shown and OK is disabled.
	 */
	private void showSettingsError(Problem problem) {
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

	/**
	 * Expects a signal to be selected in the combo. For a constant without a case below it returns
	 * false after signal and comparator are filled, leaving value and viewText unchanged.
	 */
	public boolean getSelection(Holder<String> signal, Holder<String> comparator, Holder<String> value, Holder<String> viewText) {
		GpsSignalNames signalName = (GpsSignalNames) panel.getSignalComboBox().getSelectedItem();
		signal.value = signalName.toString();
		comparator.value = panel.getOperatorComboBox().getSelectedItem().toString();

		switch (signalName) {
			case GPS_TIME: {
				// Example: a spinner time of 14:05:09 gives view text "14:05:09" and config value
				// "140509".
				Date time = (Date) panel.getTimeSpinner().getValue();
				viewText.value = GPS_SIGNAL_TIMEFORMAT_FOR_VIEW.format(time);
				value.value = GPS_SIGNAL_TIMEFORMAT_FOR_CONFIG.format(time);
				break;
			}
			case GPS_DATE: {
				Date date = (Date) panel.getDateSpinner().getValue();
				// The view text follows the user's preferred date pattern; the config value always
				// uses the fixed day-month-year form.
				viewText.value = gpsSignalDateFormatForView.format(date);
				value.value = GPS_SIGNAL_DATEFORMAT_FOR_CONFIG.format(date);

				break;
			}
			case GPS_STATUS: {
				// For status and the numeric fields, the config value and the display text are the
				// same raw string.
				viewText.value = panel.getGpsStatusValueComboBox().getSelectedItem().toString();
				value.value = viewText.value;
				break;
			}
			case GPS_LATITUDE: {
				viewText.value = panel.getLatitudeTextField().getText();
				value.value = viewText.value;
				break;
			}
			case GPS_LONGITUDE: {
				viewText.value = panel.getLongitudeTextField().getText();
				value.value = viewText.value;
				break;
			}
			case GPS_SPEED: {
				viewText.value = panel.getSpeedTextField().getText();
				value.value = viewText.value;
				break;
			}
			case GPS_COURSE: {
				viewText.value = panel.getCourseTextField().getText();
				value.value = viewText.value;
				break;
			}
			case GPS_ALTITUDE: {
				viewText.value = panel.getAltitudeTextField().getText();
				value.value = viewText.value;
				break;
			}
			case GPS_SATELLITES: {
				viewText.value = panel.getSatellitesTextField().getText();
				value.value = viewText.value;
				break;
			}
			default:
				return false;
		}
		return true;
	}
}

/*
 * A ConfigError backed by a validation Problem. Severity decides the dialog type, and the
 * Problem's message is shown to the user. showNotification opens a non-modal HTML message with a
 * single close button. showOkCancelDialog sends warnings to ConfigDialogs and asks about
 * everything else with an OK/Cancel confirmation. Both must run on the Swing event thread.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.config.gui.ConfigDialogs;

import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.text.html.HTMLEditorKit;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

class DefaultConfigError extends ConfigError {

	/**
	 * Finds the bundle by turning the package's dots into slashes and appending "/Bundle". For
	 * this package, "de.braveto.bpng.client.configmanager.api" becomes
	 * "de/braveto/bpng/client/configmanager/api/Bundle".
	 */
	private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(DefaultConfigError.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

	private final Problem problem;

	public DefaultConfigError(Problem problem) {
		// Rejecting null here lets every other method use problem without checking it.
		if (problem == null) {
			throw new IllegalArgumentException("Problem may not be null");
		}
		this.problem = problem;
	}

	public DefaultConfigError(String errorMsg, Severity severity) {
		this(new Problem(errorMsg, severity));
	}

	/**
	 * FATAL maps to ERROR_MESSAGE and WARNING maps to WARNING_MESSAGE. Any other severity, such as
	 * INFO, maps to INFORMATION_MESSAGE.
	 */
	private int getNotifyMessageType() {
		if (problem.severity() == Severity.FATAL) {
			return NotifyDescriptor.ERROR_MESSAGE;
		}
		if (problem.severity() == Severity.WARNING) {
			return NotifyDescriptor.WARNING_MESSAGE;
		}
		return NotifyDescriptor.INFORMATION_MESSAGE;
	}

	@Override
	public void showNotification() {
		// The assert only runs when assertions are enabled. Without them, a call from another
		// thread goes on unchecked.
		assert SwingUtilities.isEventDispatchThread() : "Not in Event Dispatching Thread";

		final JButton closeButton = new JButton(BUNDLE.getString("DefaultConfigError.configProblem.close"));
		// Focus is requested once the button is in a displayed hierarchy. A request made before
		// the dialog appears would have no window to take effect in.
		closeButton.addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorAdded(AncestorEvent event) {
				closeButton.requestFocusInWindow();
			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {
			}

		});
		// The false argument makes the dialog non-modal, so notify returns without waiting. The
		// close button is both the only option and the default.
		NotifyDescriptor d = new DialogDescriptor(wrapText(problem), BUNDLE.getString("DefaultConfigError.configProblem.title"), false,
				new Object[]{closeButton}, closeButton, DialogDescriptor.DEFAULT_ALIGN, HelpCtx.DEFAULT_HELP, null);
		// The message type is set to ERROR_MESSAGE here for every severity, unlike
		// showOkCancelDialog.
		d.setMessageType(NotifyDescriptor.ERROR_MESSAGE);

		DialogDisplayer.getDefault().notify(d);
	}

	private JComponent wrapText(Problem problem) {
		// HONOR_DISPLAY_PROPERTIES makes the HTML use the component's font. setText is needed
		// again after setEditorKit, because installing a kit replaces the document and drops the
		// text given to the constructor.
		JEditorPane text = new JEditorPane("text/html", problem.getMessage());
		text.setEditorKit(new HTMLEditorKit());
		text.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);

		text.setText(problem.getMessage());
		// The "control" background and read-only state make the pane look like a label instead of
		// an input field.
		text.setBackground(UIManager.getColor("control"));
		text.setEditable(false);

		return text;
	}

	@Override
	public boolean showOkCancelDialog() {
		assert SwingUtilities.isEventDispatchThread() : "Not in Event Dispatching Thread";

		// Only WARNING goes to ConfigDialogs, which must be in the default Lookup. For the other
		// severities, true comes back only when OK is chosen, so Cancel or closing the dialog
		// gives false.
		if (getNotifyMessageType() == NotifyDescriptor.WARNING_MESSAGE) {
			// warnings are confirmed through the config dialogs
			ConfigDialogs configDialogs = Lookup.getDefault().lookup(ConfigDialogs.class);
			return configDialogs.showConfirmConfigWarning(problem.getMessage());
		}

		NotifyDescriptor d = new NotifyDescriptor.Confirmation(problem.getMessage(), NotifyDescriptor.OK_CANCEL_OPTION, getNotifyMessageType());
		return NotifyDescriptor.OK_OPTION.equals(
				DialogDisplayer.getDefault().notify(d));
	}

	@Override
	public Severity getSeverity() {
		return problem.severity();
	}

	@Override
	public Problem getProblem() {
		return this.problem;
	}
}

/*
 * Wraps a validation Problem as a ConfigError and shows it to the user through NetBeans dialogs.
 * The problem is fixed at construction and is never null. Its severity drives getSeverity and the
 * message type of the OK/Cancel confirmation. showNotification builds a non-modal dialog whose
 * only option is a localized close button and renders the message as HTML. Both dialog methods
 * assert that they run on the Swing event dispatch thread.
 */
package de.braveto.bpng.client.configmanager.api;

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

class DefaultConfigError extends ConfigError {

    /**
     * The bundle is resolved from the package path plus "/Bundle", so the close-button and title
     * keys must exist in that package's Bundle properties. A missing bundle fails class
     * initialization.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DefaultConfigError.class
        .getPackage().getName().replace(".", "/") + "/Bundle");
    private final Problem problem;

    public DefaultConfigError(Problem problem) {
        if (problem == null) {
            throw new IllegalArgumentException("Problem may not be null");
        }
        this.problem = problem;
    }

    public DefaultConfigError(String errorMsg, Severity severity) {
        this(new Problem(errorMsg, severity));
    }

    /**
     * FATAL maps to the error type and WARNING to the warning type; any other severity, such as
     * INFO, falls through to the information type.
     */
    private int getNotifyMessageType() {
        if (problem.severity() == Severity.FATAL) {
            return NotifyDescriptor.ERROR_MESSAGE;
        } else if (problem.severity() == Severity.WARNING) {
            return NotifyDescriptor.WARNING_MESSAGE;
        } else {
            return NotifyDescriptor.INFORMATION_MESSAGE;
        }
    }

    @Override
    public void showNotification() {
        assert SwingUtilities.isEventDispatchThread() : "Not in Event Dispatching Thread";
        final JButton closeButton = new JButton(
            BUNDLE.getString("DefaultConfigError.configProblem.close"));
        // Focus is requested only once the button is placed in the dialog's component hierarchy,
        // because before that it has no window to take focus in.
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
        // The false argument makes the dialog non-modal, and closeButton is both the only option
        // and the initial value.
        NotifyDescriptor descriptor = new DialogDescriptor(wrapText(problem),
            BUNDLE.getString("DefaultConfigError.configProblem.title"), false,
                new Object[] {
                    closeButton
                },
                closeButton, DialogDescriptor.DEFAULT_ALIGN, HelpCtx.DEFAULT_HELP, null);
        // The error message type is used here whatever the problem's severity, unlike
        // showOkCancelDialog, which derives it.
        descriptor.setMessageType(NotifyDescriptor.ERROR_MESSAGE);
        DialogDisplayer.getDefault().notify(descriptor);
    }

    private JComponent wrapText(Problem problem) {
        JEditorPane text = new JEditorPane("text/html", problem.getMessage());
        text.setEditorKit(new HTMLEditorKit());
        text.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        // The text is set again after installing the HTML kit, because setEditorKit replaces the
        // document and drops the content passed to the constructor.
        text.setText(problem.getMessage());
        text.setBackground(UIManager.getColor("control"));
        text.setEditable(false);
        return text;
    }

    @Override
    public boolean showOkCancelDialog() {
        assert SwingUtilities.isEventDispatchThread() : "Not in Event Dispatching Thread";
        NotifyDescriptor descriptor = new NotifyDescriptor.Confirmation(problem.getMessage(),
            NotifyDescriptor.
            OK_CANCEL_OPTION, getNotifyMessageType());
        // Returns true only when the user picks OK; Cancel or closing the dialog gives false.
        return NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(descriptor));
    }

    @Override
    public Severity getSeverity() {
        return problem.severity();
    }

    @Override
    public Problem getProblem() {
        return problem;
    }
}

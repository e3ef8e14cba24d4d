/*
 * Answers the native library's extraction-password callback. A password the caller already holds
 * is reused for each retry, and once those run out the user is asked in a dialog on the Swing
 * event thread. Each entered password is stored back in the caller, and cancelling the dialog
 * aborts the extraction.
 */
package de.braveto.bpng.client.nativelib;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class ExtractionPasswordListener extends BPNGClientListener {

    private final ExtractionCaller caller;

    public ExtractionPasswordListener(ExtractionCaller caller) {
        this.caller = caller;
        // Installs the handler in the extractionPasswordRequired callback field inherited from
        // BPNGClientListener.
        this.extractionPasswordRequired = retryCount -> { return handleCallback(retryCount); };
    }

    private String handleCallback(int retryCount) {
            String enteredPassword = null;
            // The retry count indexes the caller's list. With two stored passwords, retries 0 and
            // 1 reuse them, and retry 2 opens the dialog.
            if (caller.getPasswordListSize() > retryCount) {
                enteredPassword = caller.getPassword(retryCount);
            } else {
                // The Holder lets the lambda below write the result, because a lambda cannot
                // assign a local variable.
                Holder<String> p = new Holder<String>(enteredPassword);
                try {
                    if (SwingUtilities.isEventDispatchThread()) {
                        p.value = retrievePassword();
                    } else {
                        // The dialog must run on the event thread. invokeAndWait blocks this
                        // callback thread until the dialog closes.
                        SwingUtilities.invokeAndWait(() -> {
                            p.value = retrievePassword();
                        });
                    }
                    // Null means the dialog was cancelled; the abort is signalled and null is
                    // still returned.
                    if (p.value == null) {
                        caller.userAbort();
                    }
                } catch (InterruptedException | InvocationTargetException ex) {
                    // When waiting is interrupted or the dialog throws, the stack trace is
                    // reported, and whatever p.value holds is returned without calling userAbort.
                    Exceptions.printStackTrace(ex);
                }
                enteredPassword = p.value;
            }
            return enteredPassword;

    }

    private String retrievePassword() {
        if (!SwingUtilities.isEventDispatchThread()) {
            return null;
        }

        StringBuilder message = new StringBuilder(NbBundle.getMessage(ExtractionPasswordListener.class, "ExtractionPasswordListener.dialog.text"));
        if (caller.hasPasswords()) {
            message.append('\n').append(NbBundle.getMessage(ExtractionPasswordListener.class, "ExtractionPasswordListener.dialog.retry.text"));
        }
        String password = ExtractionPasswordDialog.showExtractionPasswordDialog(WindowManager.getDefault().getMainWindow(), message.toString());
        if (password != null) {
            // Storing the password lets a later callback with a matching retry count reuse it
            // without another dialog.
            caller.addPassword(password);
        }
        return password;
    }


    public static interface ExtractionCaller {
        boolean hasPasswords();
        int getPasswordListSize();
        String getPassword(int nr);
        void addPassword(String password);
        void userAbort();
    }

}

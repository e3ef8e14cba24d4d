package de.braveto.bpng.client.nativelib;

import javax.xml.ws.Holder;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Supplies the known extraction passwords and asks the user for a new one
 * once they are used up
 */
public class ExtractionPasswordListener extends BPNGClientListener {

    private final ExtractionCaller caller;

    /**
     *
     * @param caller the ExtractionCaller keeps the passwords already tried,
     * can add passwords and handles the user abort
     */
    public ExtractionPasswordListener(ExtractionCaller caller) {
        this.caller = caller;
        // The native library calls this with the retry number starting at 0. The return value is
        // the password to try, or null after the user aborts.
        this.extractionPasswordRequired = retryCount -> {
            return handleCallback(retryCount);
        };
    }

    private String handleCallback(int retryCount) {
        // Known passwords are handed out in list order, one per retry, before the user is
        // prompted.
        if (caller.getPasswordListSize() > retryCount) {
            return caller.getPassword(retryCount);
        }
		// no known password left for this retry, so ask the user

        Holder<String> enteredPassword = new Holder<>(null);
        try {
            // invokeAndWait must not be called from the Event Dispatch Thread, so the dialog runs
            // directly when already on it.
            if (SwingUtilities.isEventDispatchThread()) {
                enteredPassword.value = retrievePassword();
            } else {
                SwingUtilities.invokeAndWait(() -> {
                    enteredPassword.value = retrievePassword();
                });
            }
            // A null value means the dialog was cancelled, and the caller is told to abort.
            if (enteredPassword.value == null) {
                caller.userAbort();
            }
        } catch (InterruptedException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
        return enteredPassword.value;
    }

    /**
     * Must be called on the Event Dispatch Thread, otherwise returns null
     *
     * @return the user entered password or null in case the user aborted the
     * dialog
     */
    private String retrievePassword() {
        if (!SwingUtilities.isEventDispatchThread()) {
            return null;
        }
        StringBuilder message = new StringBuilder(NbBundle.getMessage(ExtractionPasswordListener.class, "ExtractionPasswordListener.dialog.text"));
        // After earlier passwords have failed, the dialog adds a hint that another attempt is
        // needed.
        if (caller.hasPasswords()) {
            message.append('\n').append(NbBundle.getMessage(ExtractionPasswordListener.class, "ExtractionPasswordListener.dialog.retry.text"));
        }
        final String password = ExtractionPasswordDialog.showExtractionPasswordDialog(WindowManager.getDefault().getMainWindow(), message.toString());
        if (password != null) {
            // The password the user entered is stored so the next retry index can reach it through
            // the caller.
            caller.addPassword(password);
        }
        return password;
    }

    public interface ExtractionCaller {

        boolean hasPasswords();

        int getPasswordListSize();

        String getPassword(int index);

        void addPassword(String password);

        void userAbort();
    }
}

/*
 * Builds one BPNGClientListener and fills its callback fields with handlers for login-data
 * requests, invalid password configuration, failed or reset login, and denied function access. The
 * login-data handler shows a dialog on the Swing event thread and returns whatever the dialog
 * yields. Two flags, set by the other callbacks, shape that dialog: authFailed stays set until the
 * reset callback clears it, and noRequiredPrivilege is cleared after each dialog is shown.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class PasswordListener {

    private final BPNGClientListener passwordListener;
    /**
     * Set by onLoginDataFailed, cleared by onResetLoginDataFailed, and passed to the next login
     * dialog.
     */
    private boolean authFailed = false;
    /**
     * Set by onFuncAccessDenied and reported only once, because the dialog runnable clears it
     * after showing.
     */
    private boolean noRequiredPrivilege = false;

    public PasswordListener() {
        passwordListener = new BPNGClientListener();
        init();
    }

    public BPNGClientListener get() {
        return passwordListener;
    }

    private void init() {
        passwordListener.onLoginDataRequired = new BpngClientLibInterface.ListenerFunctions.OnLogInDataRequired() {

            @Override
            public String callback(final int mbnr) {
                try {
                    // The Holder carries the dialog result out of the Runnable, since the
                    // anonymous class cannot assign a local variable.
                    final Holder<String> loginData = new Holder<String>();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            loginData.value = OnLogInDataDialog.showOnLoginDataDialog(mbnr, authFailed, noRequiredPrivilege);
                            // Cleared here so that a single access denial affects only the next
                            // prompt, not later ones.
                            noRequiredPrivilege = false;
                        }
                    };
                    // SwingUtilities.invokeAndWait throws an Error when it is called on the event
                    // thread, so the dialog runs directly there.
                    if (SwingUtilities.isEventDispatchThread()) {
                        runnable.run();
                    } else {
                        // Blocks the native callback thread until the dialog closes, so loginData
                        // is filled before it is returned.
                        SwingUtilities.invokeAndWait(runnable);
                    }

                    return loginData.value;
                } catch (InterruptedException | InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // If the wait is interrupted or the dialog throws, the callback returns an empty
                // string instead of login data.
                return "";
            }
        };

        passwordListener.onInvalidPwConfigFound = new BpngClientLibInterface.ListenerFunctions.OnInvalidPwConfigFound() {
            @Override
            public void callback(int mbnr) {
                // Looks up the display name for mbnr and reports it as a critical error, using the
                // localized text.
                ErrorHandler.getDefault().handleCritical(
                        NbBundle.getMessage(
                        BpngClient.class, "BPNGClientListener.onInvalidPwConfigFound.text",
                        Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForMbnr(mbnr)));
            }
        };

        passwordListener.onLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnLogInDataFailed() {
            @Override
            public void callback() {
                authFailed = true;
            }
        };

        passwordListener.onResetLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnResetLogInDataFailed() {
            @Override
            public void callback() {
                authFailed = false;
            }
        };

        passwordListener.onFuncAccessDenied = new BpngClientLibInterface.ListenerFunctions.OnFuncAccessDenied() {

            @Override
            public void callback() {
                noRequiredPrivilege = true;
            }
        };
    }
}

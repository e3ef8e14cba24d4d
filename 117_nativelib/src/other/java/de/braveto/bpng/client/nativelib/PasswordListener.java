/*
 * Builds a single BPNGClientListener whose callbacks answer login-data requests with a dialog on
 * the Swing event thread and record the outcome of earlier attempts. The failure and access-denied
 * callbacks set flags that the lambdas share through this instance. The next login dialog receives
 * those flags. Callers pass the listener obtained from get() to the client.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ErrorHandler;
import javax.xml.ws.Holder;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class PasswordListener {

    private final BPNGClientListener passwordListener;
    /**
     * This is set by onLoginDataFailed and cleared only by onResetLoginDataFailed, so every dialog
     * in between shows the failed state.
     */
    private boolean authFailed = false;
    private boolean noRequiredPrivilege = false;

    public PasswordListener() {
        passwordListener = new BPNGClientListener();
        init();
    }

    public BPNGClientListener get() {
        return passwordListener;
    }

    private void init() {

        passwordListener.onLoginDataRequired = (String mbnr) -> {

            try {
                Holder<String> loginData = new Holder<>();
                Runnable runnable = () -> {
                    loginData.value = OnLogInDataDialog.showOnLoginDataDialog(mbnr, authFailed, noRequiredPrivilege);
                    // This is cleared after each dialog, so a privilege-denied notice appears once
                    // per onFuncAccessDenied.
                    noRequiredPrivilege = false;
                };
                // The dialog runs directly when already on the event thread, because invokeAndWait
                // may not be called from that thread.
                if (SwingUtilities.isEventDispatchThread()) {
                    runnable.run();
                } else {
                    SwingUtilities.invokeAndWait(runnable);
                }
                return loginData.value;
            } catch (InterruptedException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
            // This is reached only when the wait is interrupted or the dialog throws. An empty
            // string is returned instead of the holder's value.
            return "";
        };

        passwordListener.onInvalidPwConfigFound = (String mbnr) -> {
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BpngClient.class, "BPNGClientListener.onInvalidPwConfigFound.text", Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getNameForMbnr(mbnr)));
        };

        passwordListener.onLoginDataFailed = () -> {
            authFailed = true;
        };

        passwordListener.onResetLoginDataFailed = () -> {
            authFailed = false;
        };

        passwordListener.onFuncAccessDenied = () -> {
            noRequiredPrivilege = true;
        };
    }
}

/*
 * Builds a BPNGClientListener whose callbacks collect login data for the native client and keep
 * login state between calls. onLoginDataFailed and onResetLoginDataFailed set and clear
 * authFailed, and onFuncAccessDenied sets noRequiredPrivilege. The next onLoginDataRequired passes
 * both flags to the login dialog to choose its status message. onInvalidPwConfigFound reports a
 * critical error naming the device.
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
    private boolean authFailed;
    private boolean noRequiredPrivilege = false;
    
    public PasswordListener() {
        authFailed = false;
        passwordListener = new BPNGClientListener();
        init();
    }

    public BPNGClientListener get() {
        return passwordListener;
    }

    private void init() {
        // Runs the dialog on the event dispatch thread, directly if already there, otherwise via
        // invokeAndWait, blocking the caller until the user answers. The Holder carries the result
        // out of the lambda, and a failed or interrupted hand-off yields an empty string.
        passwordListener.onLoginDataRequired = (final int mbnr) -> {
            try {
                Holder<String> loginData = new Holder<>();
                final Runnable runnable = () -> {
                    loginData.value = OnLogInDataDialog.showOnLoginDataDialog(mbnr, authFailed, noRequiredPrivilege);
                    //If Dialog has been closed, reset noRequiredPrivilege to false
                    noRequiredPrivilege = false;
                };
                if (SwingUtilities.isEventDispatchThread()) {
                    runnable.run();
                } else {
                    SwingUtilities.invokeAndWait(runnable);
                }
                return loginData.value;
            } catch (InterruptedException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
                return "";
            }
        };
        passwordListener.onInvalidPwConfigFound = (final int mbnr) -> {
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

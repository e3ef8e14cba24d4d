/*
 * Puts a Window menu item in place that restores the platform's default window layout by handing
 * the click to the NetBeans core reset action found through reflection. isEnabled checks a
 * client-mode service from the global Lookup, so the item works only in the default mode or when
 * no such service is registered; lazy = false makes the platform create the instance so that this
 * override is used.
 */
package de.braveto.bpng.client.branding;

import de.braveto.bpng.client.app.util.ClientModeAccessInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

@ActionID(category = "Window",
        id = "de.braveto.bpng.client.ResetWindows")
@ActionRegistration(lazy = false,
        displayName = "#CTL_ResetWindows")
@ActionReference(path = "Menu/Window", position = 2000)
public final class ResetWindowsAction extends AbstractAction {

    private final static Logger LOG = Logger.getLogger(ResetWindowsAction.class.getName());

    public ResetWindowsAction() {
        super(NbBundle.getMessage(ResetWindowsAction.class, "CTL_ResetWindows"));
    }

    /**
     * With no ClientModeAccessInterface in the Lookup the action stays enabled; otherwise it is
     * enabled only when the mode equals CM_DEFAULT. Calling equals on the constant turns a null
     * mode into false instead of an exception.
     */
    @Override
    public boolean isEnabled() {
        de.braveto.bpng.client.app.util.ClientModeAccessInterface clientModeAccess = Lookup.getDefault().lookup(de.braveto.bpng.client.app.util.ClientModeAccessInterface.class
        );
        return clientModeAccess == null || ClientModeAccessInterface.ClientMode.CM_DEFAULT.equals(clientModeAccess.getClientMode());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LOG.log(Level.INFO, "Reset windows performed");
        // Delegate to the platform's own reset windows action via reflection
        ClassLoader syscl;
        // The target class is named only as a string and loaded through the class loader
        // registered in the default Lookup, so this module needs no compile-time dependency on it.
        syscl = Lookup.getDefault().lookup(ClassLoader.class);
        Class<?> netbeansResetAction;
        try {
            netbeansResetAction = syscl.loadClass("org.netbeans.core.windows.actions.ResetWindowsAction");
            Method method;
            // reset is found as a public method with no parameters and invoked with a null target,
            // so it has to be static; what it returns is cast to ActionListener and given this
            // same event.
            method = netbeansResetAction.getMethod("reset");
            Object actionObj = method.invoke(null);
            ((ActionListener) actionObj).actionPerformed(e);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException | ClassCastException ex) {
            // Any reflection or cast failure goes to the platform's exception reporter, and the
            // click then has no further effect.
            Exceptions.printStackTrace(ex);
        }
    }

}

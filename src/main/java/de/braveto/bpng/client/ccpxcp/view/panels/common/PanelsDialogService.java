/*
 * Shows modal yes/no confirmation dialogs through the NetBeans DialogDisplayer. Each message comes
 * from a Bundle pattern with the given name filled into it by MessageFormat. Both methods return
 * true only when the user picks Yes; No or closing the dialog gives false.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class PanelsDialogService {

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(PanelsDialogService.class.getPackage().getName().replace(".", "/") + "/Bundle");

    public boolean askActivateEvent(String eventName) {
        NotifyDescriptor.Confirmation descriptor
                = new NotifyDescriptor.Confirmation(
                        MessageFormat.format(BUNDLE.getString("PanelsDialogService.AskActivate"), eventName),
                        NotifyDescriptor.YES_NO_OPTION,
                        NotifyDescriptor.QUESTION_MESSAGE);
        // notify blocks until the dialog is closed and returns the chosen option.
        final Object result = DialogDisplayer.getDefault().notify(descriptor);
        // Comparing against YES_OPTION turns No and a closed dialog alike into false.
        return NotifyDescriptor.YES_OPTION.equals(result);
    }

    public boolean askResetToDefaults(String featureName) {
        NotifyDescriptor.Confirmation descriptor
                = new NotifyDescriptor.Confirmation(
                        MessageFormat.format(BUNDLE.getString("PanelsDialogService.AskResetToDefault"), featureName),
                        NotifyDescriptor.YES_NO_OPTION,
                        NotifyDescriptor.QUESTION_MESSAGE);
        final Object result = DialogDisplayer.getDefault().notify(descriptor);
        return NotifyDescriptor.YES_OPTION.equals(result);
    }

}

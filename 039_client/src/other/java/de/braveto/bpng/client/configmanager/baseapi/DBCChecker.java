package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.CanDBController;
import de.braveto.bpng.client.app.util.CanDBControllerEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import javax.swing.JButton;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * Utility class for showing a "load a DBC" dialog.
 *
 */
public class DBCChecker {

    /**
     * Looks up a localized message for this class, with optional format parameters.
     */
    private static String bundle(String key, Object... params) {
        return org.openide.util.NbBundle.getMessage(DBCChecker.class, key, params);
    }

    /**
     * Shows warning dialog when no DBC files are loaded
     *
     * @return true if there are DBCs loaded;
     */
    public static boolean showDBCAvailable(CanDBController controller, final ConfigurationUIService confManager) {
        // An empty DBC list shows the dialog and returns false.
        if (controller.getExistingDBCs().isEmpty()) {
            showNoDBCDialog(controller, confManager, bundle("DBCChecker.noDBC.message"));
            return false;
        }

        return true;
    }

    /**
     * Shows warning dialog when the DBC for the given channel is not loaded successfully
     *
     * @return true if the DBC of the channel is loaded;
     */
    public static boolean showDBCAvailable(CanDBController controller, final ConfigurationUIService confManager, int localID) {
        // Assumes the controller has an entry for this local ID. Any state other than SUCCESS,
        // including loading, counts as unavailable.
        CanDBControllerEntry entry = controller.getDBCEntry(localID);

        if (entry.getState() != CanDBControllerEntry.LoadingState.SUCCESS) {
            showNoDBCDialog(controller, confManager, bundle("DBCChecker.noDBC.channelMessage", controller.getTSLChannelID(localID)));
            return false;
        }

        return true;
    }

    private static void showNoDBCDialog(CanDBController controller, final ConfigurationUIService confManager, String message) {

        JButton goToDBC = new JButton();
        // The action is installed first, and the button text is set afterwards because setAction
        // replaces the text with the action's name.
        goToDBC.setAction(new GoToNodeAction(confManager, controller));
        final JButton closeButton = new JButton(bundle("DBCChecker.closeButton.text"));
        final NotifyDescriptor desc = new NotifyDescriptor(
                message,
                bundle("DBCChecker.noDBC.title"),
                NotifyDescriptor.DEFAULT_OPTION,
                NotifyDescriptor.INFORMATION_MESSAGE,
                new Object[]{goToDBC, closeButton},
                goToDBC
        );

        goToDBC.setText(bundle("DBCChecker.goToDBCButton.text"));

        // Shown asynchronously, so the caller gets its result without waiting for the dialog.
        DialogDisplayer.getDefault().notifyLater(desc);
    }
}

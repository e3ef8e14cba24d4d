package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;

import javax.swing.JButton;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Helper class for {@code BusDBController}s. This class checks if a DBC is available,
 * and opens a dialog if not. This dialog offers to open the DBC pane
 * to load the DBC.
 * @see BusDBController
 */
public class DBCChecker {
    /**
     * Formats the message for bundleKey from this package's Bundle, substituting args into its
     * placeholders.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(DBCChecker.class, bundleKey, args);
    }

    /**
     * Checks that a DBC is available in the specified bus DB controller.
     * If not, displays a message, and offers to open the DBC pane in {@code uiService}.
     * @param controller The bus DB controller to check for.
     * @param uiService The available UI service.
     * @return True when a DBC was found, false otherwise.
     */
    public static boolean showDBCAvailable(BusDBController controller, ConfigurationUIService uiService) {
        // The check is on the whole controller, not on a single channel; see the overload below
        // for a per-channel check.
        if (!controller.isDBExisting()) {
            showNoDBCDialog(controller, uiService,
                bundle("DBCChecker.noDBC.message", controller.getBusTypeString()));
            return false;
        }
        return true;
    }

    /**
     * Checks that a DBC is available for the specified channel of the specified bus DB controller.
     * If not, displays a message, and offers to open the DBC pane in {@code uiService}.
     * @param controller The bus DB controller to check for.
     * @param dbcEntry The channel in the bus DB controller to check for.
     * @param uiService The available UI service.
     * @return True when a DBC was found, false otherwise.
     */
    public static boolean showDBCAvailable(BusDBController controller, DBChannelEntryBase dbcEntry,
            ConfigurationUIService uiService) {
        // Any state other than SUCCESS counts as no DBC, so a channel whose load failed or is
        // still loading triggers the dialog as well.
        if (dbcEntry.getState() != BusDBChannelEntry.LoadingState.SUCCESS) {
            showNoDBCDialog(controller, uiService,
                bundle("DBCChecker.noDBC.channelMessage",
                    getChannelString(controller, dbcEntry), controller.getBusTypeString()));
            return false;
        }
        return true;
    }


    /**
     * Shows a non-blocking information dialog whose default option opens the DBC pane through
     * GoToNodeAction; the close button only dismisses it.
     */
    private static void showNoDBCDialog(BusDBController controller, ConfigurationUIService uiService,
            String messageString) {

        // The action is set before the label, because setAction replaces the button text with the
        // action's name.
        JButton goToDBCAction = new JButton();
        goToDBCAction.setAction(new GoToNodeAction(uiService, controller));
        JButton closeButton = new JButton(bundle("DBCChecker.closeButton.text"));
        NotifyDescriptor desc = new NotifyDescriptor(
            messageString,
            bundle("DBCChecker.noDBC.title"),
            NotifyDescriptor.DEFAULT_OPTION,
            NotifyDescriptor.INFORMATION_MESSAGE,
            new Object[]{goToDBCAction, closeButton},
            goToDBCAction);
        // The bus-specific label must come after setAction, otherwise the action's own name would
        // overwrite it.
        goToDBCAction.setText(bundle("DBCChecker.goToDBCButton.text", controller.getBusTypeString()));

        // notifyLater queues the dialog and returns at once, so the caller gets false before the
        // user has answered.
        DialogDisplayer.getDefault().notifyLater(desc);
    }

    /**
     * FlexRay channels get a named label from a zero-based index, hence the minus one; other buses
     * show the one-based index, for example "#3" for final index 3.
     */
    private static String getChannelString(BusDBController controller, DBChannelEntryBase dbcEntry) {
        if (controller.getBusTypeString().equals(BusId.BUSID_FLEXRAY.toString())) {
            return LoggerChannel.getFlexRayLabel(dbcEntry.getFinalIndex() - 1);
        } else {
            return "#" + dbcEntry.getFinalIndex();
        }
    }

}

/*
 * Checks whether a bus database is available, either for the whole controller or for one channel
 * entry, and returns true at once when it is. When it is not, a localized message is built and an
 * information dialog is queued with a button that jumps to the node whose lookup holds the
 * controller, and the method returns false. Because the dialog is queued with notifyLater, the
 * false result comes back before the user has seen or answered it.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.DBChannelEntryBase;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import javax.swing.JButton;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Helper class to show a dialog if a selected device config has no
 * associated dbc database.
 *
 */
public class DBCChecker {
    
    /**
     * Looks the key up in the Bundle of this class's package and fills in the given arguments as
     * message parameters.
     */
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(DBCChecker.class, bundleKey, args);
    }

    /**
     * Passes on whether the controller's own database exists; the channel state is not looked at
     * here.
     */
    public static boolean showDBCAvailable(BusDBController controller, ConfigurationUIService uiService) {
        if (controller.isDBExisting()) {
            return true;
        }
        
        showNoDBCDialog(controller, uiService, bundle("DBCChecker.noDBC.message", controller.getBusTypeString()));
        return false;
    }

    /**
     * Only the SUCCESS loading state counts as available, so any other state of the entry shows
     * the dialog.
     */
    public static boolean showDBCAvailable(BusDBController controller, DBChannelEntryBase dbcEntry, ConfigurationUIService uiService) {
        if (dbcEntry.getState() == BusDBChannelEntry.LoadingState.SUCCESS) {
            return true;
        }
        
        showNoDBCDialog(controller, uiService, 
            bundle("DBCChecker.noDBC.channelMessage", getChannelString(controller, dbcEntry), controller.getBusTypeString())); 
        return false;
    }
    
    /**
     * The go-to button is the dialog's default option, so it starts out selected.
     */
    private static void showNoDBCDialog(BusDBController controller, ConfigurationUIService uiService, String messageString) {
        JButton goToDBCAction = new JButton();
        goToDBCAction.setAction(new GoToNodeAction(uiService, controller));
        
        JButton closeButton = new JButton(bundle("DBCChecker.closeButton.text"));
        
        NotifyDescriptor desc = new NotifyDescriptor(messageString,
                    bundle("DBCChecker.noDBC.title"),
                    NotifyDescriptor.DEFAULT_OPTION,
                    NotifyDescriptor.INFORMATION_MESSAGE,
        new Object[] { goToDBCAction, closeButton }, goToDBCAction);
        
        // setAction replaces the button text with the action's name, so the bus-specific label has
        // to be set after the action is assigned.
        goToDBCAction.setText(bundle("DBCChecker.goToDBCButton.text", controller.getBusTypeString()));
        DialogDisplayer.getDefault().notifyLater(desc);
    }

    /**
     * For FlexRay the channel index is lowered by one before the ID lookup and the ID is turned
     * into a FlexRay label. Other buses use the index unchanged and put "#" before the ID. For
     * example, index 2 gives the label for getTSLChannelID(1) on FlexRay, or "#" plus
     * getTSLChannelID(2) on other buses.
     */
    private static String getChannelString(BusDBController controller, DBChannelEntryBase dbcEntry) {
        if (controller.getBusTypeString().equals(BusId.BUSID_FLEXRAY.toString())) {
            return Channel.getFlexRayLabel(controller.getTSLChannelID(dbcEntry.getChannelIndex()-1));
            
        }
        else {
            return "#" + controller.getTSLChannelID(dbcEntry.getChannelIndex());
        }
    }
}

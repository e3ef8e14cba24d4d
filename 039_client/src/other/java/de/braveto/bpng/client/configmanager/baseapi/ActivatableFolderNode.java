/*
 * Folder node of the configuration tree whose context menu adds two bulk actions that switch the
 * items of a given list on or off. The node keeps the caller's list object itself, not a copy, and
 * hands it to both actions. Subclasses build their menus through createActionArray, placing their
 * own actions around the bulk block, and can label a folder with a device name through
 * generateNodeName.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.model.ActivatableItem;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ActivatableFolderNode<T extends ActivatableItem> extends ValidatingFolderNode {
    private final List<T> channelList;

    public ActivatableFolderNode(final String name, final Children children, final ConfigPanelProviderBase panelProvider, final List<T> itemList) {
        // Wraps the panel provider in a single-entry lookup and delegates to the lookup
        // constructor.
        this(name, children, Lookups.singleton(panelProvider), itemList);
    }

    public ActivatableFolderNode(final String name, final Children children, final Lookup lookup, final List<T> itemList) {
        super(children, lookup);
        channelList = itemList;
        setDisplayName(name);
        setName(name);
    }

    @Override
    public Action[] getActions(final boolean popup) {
        return createActionArray(new Action[]{}, new Action[]{});
    }

    /**
     * Concatenates firstActions, a block of separator, activate-all, deactivate-all and separator,
     * then lastActions into a new array; null entries are the separators. With 2 first and 1 last
     * action the result has 7 entries, and the bulk block sits at indices 2 to 5.
     */
    protected final Action[] createActionArray(final Action[] firstActions, final Action[] lastActions) {
        Action[] myActions = new Action[]{
            null, // separator
            new ActivateAllItemsAction(channelList),
            new DeactivateAllItemsAction(channelList),
            null // separator
        };
        final int allActionsSize = firstActions.length + myActions.length + lastActions.length;
        final Action[] result = new Action[allActionsSize];
        System.arraycopy(firstActions, 0, result, 0, firstActions.length);
        System.arraycopy(myActions, 0, result, firstActions.length, myActions.length);
        System.arraycopy(lastActions, 0, result, firstActions.length + myActions.length, lastActions.length);
        return result;
    }

    protected static String generateNodeName(final String title, final int mbnr) {
        // A device number of zero or below yields the bare title; otherwise the result is the
        // title, a dash, the localized device label, a colon, then the display name the registered
        // logger list gives for that number.
        if (mbnr <= 0) {
            return title;
        }

        final StringBuilder builder = new StringBuilder(title);
        builder.append(" - ");
        builder.append(NbBundle.getMessage(ConfigPanelBase.class, "STR_DEVICE"));
        builder.append(": ");
        builder.append(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(mbnr));
        return builder.toString();
    }
}

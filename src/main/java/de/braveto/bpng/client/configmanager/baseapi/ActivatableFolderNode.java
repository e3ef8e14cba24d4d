/*
 * Folder node that offers bulk activation actions over its children. createActionArray collects
 * every ActivatableItem found in the child nodes' lookups and places activate-all and
 * deactivate-all actions between caller-supplied leading and trailing actions. generateNodeName
 * builds titles that carry a device display name when a positive number is given.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ActivatableItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ActivatableFolderNode<T extends ActivatableItem> extends ValidatingFolderNode {

    /**
     * Wraps the panel provider in a single-item lookup so the node exposes it to lookup queries.
     */
    public ActivatableFolderNode(String name, Children children, ConfigPanelProviderBase panelProvider, ConfigurationUIService uiService) {
        this(name, children, Lookups.singleton(panelProvider), uiService);
    }

    public ActivatableFolderNode(String name, Children children, Lookup lookup, ConfigurationUIService uiService) {
        super(children, lookup, uiService);
        setDisplayName(name);
        setName(name);
    }

    /**
     * Declared final, like setName below, so subclasses cannot change the naming done in the
     * constructor.
     */
    @Override
    public final void setDisplayName(String s) {
        super.setDisplayName(s);
    }

    @Override
    public final void setName(String s) {
        super.setName(s);
    }

    @Override
    public Action[] getActions(boolean popup) {
        return createActionArray(new Action[]{}, new Action[]{});
    }

    /**
     * The child items are gathered once when the array is built, so the two actions work on the
     * children present at that moment. The null entries around them act as menu separators.
     * Example: two leading and one trailing action give an array of 2 + 4 + 1 = 7, with the block
     * of four at indexes 2 to 5.
     */
    protected final Action[] createActionArray(Action[] firstActions, Action[] lastActions) {
        List<ActivatableItem> channelList = getActivatableChildren();
        final Action[] myActions = new Action[]{
            null,
            new ActivateAllItemsAction(channelList),
            new DeactivateAllItemsAction(channelList),
            null
        };

        int allActionsSize = firstActions.length + myActions.length + lastActions.length;
        Action[] result = new Action[allActionsSize];

        System.arraycopy(firstActions, 0, result, 0, firstActions.length);
        System.arraycopy(myActions, 0, result, firstActions.length, myActions.length);
        System.arraycopy(lastActions, 0, result, firstActions.length + myActions.length, lastActions.length);
        return result;
    }

    /**
     * A number of zero or less returns the title unchanged. Otherwise the result is the title, ' -
     * ', the localized device label, ': ' and the display name that the default lookup's logger
     * list gives for that number.
     */
    protected static String generateNodeName(String title, int mbnr) {
        if (mbnr <= 0) {
            return title;
        }
        StringBuilder builder = new StringBuilder(title);
        builder.append(" - ");
        builder.append(NbBundle.getMessage(ConfigPanelBase.class, "device.text"));
        builder.append(": ");
        builder.append(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(mbnr));
        return builder.toString();
    }

    /**
     * @return a list of all activatable items of the child nodes in this folder
     */
    private List<ActivatableItem> getActivatableChildren() {
        List<ActivatableItem> result = new ArrayList<ActivatableItem>();
        // A child may expose several items, or none, in its lookup; all of them are added.
        for (Node node : getChildren().getNodes()) {
            result.addAll(node.getLookup().lookupAll(ActivatableItem.class));
        }
        return result;
    }

}

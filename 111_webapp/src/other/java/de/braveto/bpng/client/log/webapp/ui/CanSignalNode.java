/*
 * Shows one CAN signal as a leaf node named after its underlying signal. The signal itself is put
 * in the node's lookup, so actions that work on the selection can find it there. createSheet
 * exposes three properties in one set. The node keeps the signal list and explorer manager only to
 * hand them to the delete action in getActions.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.config.model.globals.CanSignal;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.webapp.model.CanSignalList;

import java.awt.Image;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

/**
 * Representation of a CanSignal in the UI as node.
 */
class CanSignalNode extends AbstractNode {

    private final CanSignal canSignal;
    private final CanSignalList canContainer;
    private final ExplorerManager explorerManager;

    CanSignalNode(CanSignal key, CanSignalList canContainer, final ExplorerManager explorerManager) {
        super(Children.LEAF, Lookups.singleton(key));
        this.canSignal = key;
        this.canContainer = canContainer;
        this.explorerManager = explorerManager;
        setName(canSignal.getSignal().getName());
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("signal.png");
    }

    public static String[] getColumnProperties() {
        // Entries alternate property name, then display name. The id pair uses the literal "id"
        // where the other two pairs use a NAME constant.
        return new String[]{UserSpecificSignalNameProperty.NAME, UserSpecificSignalNameProperty.DISPLAY_NAME,
                            "id", SignalIdProperty.DISPLAY_NAME,
                            ChannelProperty.NAME, ChannelProperty.DISPLAY_NAME};
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();
        set.put(new UserSpecificSignalNameProperty(canSignal));
        set.put(new SignalIdProperty(canSignal));
        set.put(new ChannelProperty(canSignal));
        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns one shared instance, so these setters overwrite whatever
        // container and explorer manager another node set. The action then works with the values
        // from whichever node last built its action list.
        DeleteCANSignalNode deleteNode = SystemAction.get(DeleteCANSignalNode.class);
        deleteNode.setCanContainer(canContainer);
        deleteNode.setExplorerManager(explorerManager);
        return new Action[]{deleteNode};
    }
}

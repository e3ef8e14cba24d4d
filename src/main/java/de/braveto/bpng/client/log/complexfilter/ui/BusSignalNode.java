/*
 * Leaf node for one signal entry of a filter, named after its database signal and showing its
 * status icon. Its lookup holds only the entry, and its property sheet shows id, channel and
 * container. Its single context action is the shared DeleteBusSignalNode action, set up with the
 * owning Filter and explorer manager.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.awt.Image;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class BusSignalNode extends AbstractNode {

    private final DBSignalConfigEntry busSignal;
    private final ComplexFilter complexFilter;
    private final Filter filter;
    private final ExplorerManager explorerManager;

    BusSignalNode(DBSignalConfigEntry key, Filter filter, ComplexFilter complexFilter, ExplorerManager explorerManager) {
        super(Children.LEAF, Lookups.singleton(key));
        this.busSignal = key;
        this.filter = filter;
        this.explorerManager = explorerManager;
        this.complexFilter = complexFilter;
        setName(busSignal.getDBSignal().getName());
    }

    @Override
    public Image getIcon(int type) {
        return busSignal.getStatus().getIcon();
    }

    public static String[] getColumnProperties() {
        // Pairs of a property name and a column title, in the same order as createSheet adds the
        // three properties.
        return new String[]{"id", SignalIdProperty.DISPLAY_NAME, "channel", SignalChannelProperty.DISPLAY_NAME, "finfo", SignalContainerProperty.DISPLAY_NAME};
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        Sheet.Set set = new Sheet.Set();
        set.put(new SignalIdProperty(busSignal));
        // Unlike the other two properties, the channel property also needs the ComplexFilter.
        set.put(new SignalChannelProperty(busSignal, complexFilter));
        set.put(new SignalContainerProperty(busSignal.getDBSignal()));
        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get yields one shared instance, so its filter and explorer manager are
        // reset to this node's values each time the menu is built.
        DeleteBusSignalNode deleteNode = SystemAction.get(DeleteBusSignalNode.class);
        deleteNode.setFilter(filter);
        deleteNode.setExplorerManager(explorerManager);
        return new Action[]{deleteNode};
    }

}

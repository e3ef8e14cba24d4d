/*
 * Shows one notification bus as a leaf row in a NetBeans node tree, with the bus object in its
 * lookup and one property that links the bus to the shared notification level configuration.
 * BusNotificationLevelNodeFactory creates one such node for each bus that has channels.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.notifications.model.NotificationBus;
import de.braveto.bpng.client.log.notifications.model.NotificationLevelConfig;

import java.awt.Image;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.lookup.Lookups;

public class BusNotificationLevelNode extends AbstractNode {

    private final NotificationBus bus;
    private final NotificationLevelConfig config;

    /**
     * The constructor is package-private, so only code in this package can create these nodes. The
     * node's name is the bus's toString, and the bus also sits in the lookup for callers that look
     * it up by type.
     */
    BusNotificationLevelNode(NotificationBus bus, NotificationLevelConfig config) {
        super(Children.LEAF, Lookups.singleton(bus));
        this.bus = bus;
        this.config = config;
        this.setName(bus.toString());
    }

    public static String[] getColumnProperties() {
        return new String[] {NotificationLevelProperty.NAME, NotificationLevelProperty.NAME};
    }

    @Override
    protected Sheet createSheet() {
        final Sheet sheet = new Sheet();

        final Sheet.Set set = new Sheet.Set();
        set.put(new NotificationLevelProperty(bus, config));
        sheet.put(set);

        return sheet;
    }

    @Override
    public Image getIcon(int type) {
        // Returns the same icon for every type argument.
        return ImageGetter.getImage("logger.png");
    }

    @Override
    public Action[] getActions(boolean popup) {
        // No context menu actions for this node
        return new Action[0];
    }
}

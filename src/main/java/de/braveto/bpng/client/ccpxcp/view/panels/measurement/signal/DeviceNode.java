/*
 * Builds the tree node for one imported device, with one GroupNode child per group in the device's
 * observable group list, each child sharing the same AbstractDeviceT. The nested factory listens
 * to that list and rebuilds its keys whenever a group is added or removed. The device's name
 * becomes the display name, and the device itself is placed in the node's lookup.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.ccpxcp.importer.etas.Device;
import de.braveto.bpng.client.ccpxcp.importer.etas.Group;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class DeviceNode extends AbstractNode {

    private static final Image ICON = ImageGetter.getImage("ecu.png");

    public DeviceNode(Device device, AbstractDeviceT deviceT) {
        // Passing false to Children.create makes the child nodes build synchronously on the
        // calling thread rather than in the background; the device sits in the lookup so it can be
        // found from the node.
        super(Children.create(new DeviceChildNodeFactory(device.getGroups(), deviceT), false), Lookups.singleton(device));
        setDisplayName(device.getName());
    }

    @Override
    public Image getIcon(int type) {
        return ICON;
    }

    @Override
    public Image getOpenedIcon(int type) {
        // Expanded and collapsed states show the same icon.
        return getIcon(type);
    }

    static class DeviceChildNodeFactory extends ChildFactory<Group> {

        ObservableList<Group> groups;
        AbstractDeviceT deviceT;

        public DeviceChildNodeFactory(ObservableList<Group> groups, AbstractDeviceT deviceT) {

            this.groups = groups;
            this.deviceT = deviceT;

            // Each add or remove calls refresh(true), which reruns createKeys immediately instead
            // of waiting for a batched refresh.
            groups.addObservableListListener(new ObservableListAdapter<Group>() {
                @Override
                protected void elementAdded(Group addedElement) {
                    refresh(true);
                }

                @Override
                protected void elementRemoved(Group removedElement) {
                    refresh(true);
                }
            });
        }

        @Override
        protected boolean createKeys(List<Group> list) {
            // Keys are the Group objects themselves, in list order, so an empty list gives a
            // device with no children; returning true marks the key list as complete.
            list.addAll(groups);
            return true;
        }

        @Override
        protected Node createNodeForKey(Group key) {
            // Every group node receives the same deviceT, which later supplies the raw signals
            // shown under that group.
            return new GroupNode(key, deviceT);
        }
    }
}

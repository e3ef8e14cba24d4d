/*
 * Tree node for one imported group, whose children come from ETASRawSignalsNodeFactory and whose
 * label shows the group name and its element count. It registers its own listener on the element
 * list, separate from the factory's, so the label is updated on every add or remove. getInfoName
 * returns the bare name without the count.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;
import de.braveto.bpng.client.ccpxcp.importer.etas.Group;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GroupNode extends AbstractNode {

    private static final Image ICON = ImageGetter.getImage("message.png");
    private final Group group;

    public GroupNode(Group group, AbstractDeviceT device) {
        super(Children.create(new ETASRawSignalsNodeFactory(group, device), false), Lookups.singleton(group));
        // The field must be set before updateDisplayName runs, since that method reads it.
        this.group = group;
        updateDisplayName();
        group.getElements().addObservableListListener(new ObservableListAdapter<ImportSignalElement>() {

            @Override
            protected void elementAdded(ImportSignalElement addedElement) {
                updateDisplayName();
            }

            @Override
            protected void elementRemoved(ImportSignalElement removedElement) {
                updateDisplayName();
            }
        });
    }

    private void updateDisplayName() {
        // The bundle message receives the name as first argument and the element count as second;
        // the count is of group elements, so it can exceed the shown signal nodes when some names
        // match no device signal.
        setDisplayName(NbBundle.getMessage(GroupNode.class, "GroupNode.name.label", group.getName(), group.getElements().size()));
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

    public String getInfoName() {
        return group.getName();
    }
}

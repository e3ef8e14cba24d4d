/*
 * Supplies the children of a GroupNode: those raw signals of the device whose names appear among
 * the group's element names, each shown as a RawSignalNode. A listener on the group's element list
 * recomputes the keys whenever an element is added or removed.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;
import de.braveto.bpng.client.ccpxcp.importer.etas.Group;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.beans.IntrospectionException;
import java.util.List;
import java.util.Set;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class ETASRawSignalsNodeFactory extends ChildFactory<RawSignal> {

    private final AbstractDeviceT device;
    private final Group group;

    public ETASRawSignalsNodeFactory(Group group, AbstractDeviceT device) {
        this.group = group;
        this.device = device;
        group.getElements().addObservableListListener(new ObservableListAdapter<ImportSignalElement>() {

            @Override
            protected void elementAdded(ImportSignalElement addedElement) {
                refresh(true);
            }

            @Override
            protected void elementRemoved(ImportSignalElement removedElement) {
                refresh(true);
            }
        });
    }

    @Override
    protected boolean createKeys(List<RawSignal> toPopulate) {
        // The loop walks the device's signals, not the group's elements, so keys follow device
        // order; with group names {A, C} and device signals A, B, C the keys are A then C. A group
        // name with no matching device signal yields no node, and two device signals both named A
        // would both be added.
        Set<String> elementNames = group.getElementNames();
        for (RawSignal signal : device.getRawSignal()) {
            if (elementNames.contains(signal.getName())) {
                toPopulate.add(signal);
            }
        }
        return true;
    }

    @Override
    protected Node createNodeForKey(RawSignal key) {
        // When node construction throws IntrospectionException, the trace is printed and
        // Node.EMPTY is returned in its place so the other children still build.
        try {
            return new RawSignalNode(key, device, null);
        } catch (IntrospectionException ex) {
            Exceptions.printStackTrace(ex);
            return Node.EMPTY;
        }
    }

}

/*
 * Builds the children of a device's DAQ view from the device's DAQ lists and measurement signals.
 * Listeners set up in the constructor on signal additions, signal removals and the DAQ collection
 * each call refresh, which reruns createKeys. Each createKeys run also attaches one shared
 * property listener to every signal, so edits of a start event or short name revalidate the panel.
 * Keys are of two kinds: Daq objects become DAQ nodes with their own child factory, and SignalT
 * objects become signal nodes.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.app.binding.ObservableListAdapter;
import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Children of the DAQ view: one node per DAQ list of the device (holding its signals), followed by
 * one node per signal that is in no DAQ list. Rebuilt whenever signals or DAQ lists are added or
 * removed.
 */
public class MeasurementSignalFactory extends ChildFactory<Object> {

    private final AbstractDeviceT deviceT;
    private final CCPXCPModel model;
    private final DeviceConfig deviceConfig;
    private final TMExplorerManager explorerManager;
    private final PropertyChangeListener eventChangedListener;

    public MeasurementSignalFactory(AbstractDeviceT deviceT, CCPXCPModel model, ValidationGroup validationGroup,
                                    DeviceConfig deviceConfig, TMExplorerManager explorerManager) {
        this.deviceT = deviceT;
        this.model = model;
        this.deviceConfig = deviceConfig;
        this.explorerManager = explorerManager;

        // Two listener instances are registered, one for additions and one for removals, and both
        // trigger the same full refresh. This class never unregisters them.
        deviceT.getMeasurement().addSignalAddedListener(new NodeModelListener());
        deviceT.getMeasurement().addSignalRemovedListener(new NodeModelListener());
        deviceT.getDaq().addObservableListListener(new ObservableListAdapter<Daq>() {
            @Override
            protected void elementAdded(Daq addedElement) {
                // Passing true recomputes the keys right away instead of scheduling it for later.
                refresh(true);
            }

            @Override
            protected void elementRemoved(Daq removedElement) {
                refresh(true);
            }
        });

        // Reruns the panel's validation when a signal's start event or short name changes.
        eventChangedListener = new EventChangeListener(validationGroup);
    }

    @Override
    protected boolean createKeys(List<Object> list) {
        // DAQ lists are added first, in the device's order, so they appear above the signals that
        // belong to no DAQ list.
        list.addAll(deviceT.getDaq());
        for (SignalT signal : deviceT.getMeasurement().getSignal()) {
            // Signals of a DAQ list are shown below their DAQ node.
            if (signal.getDaqNo() == null) {
                list.add(signal);
            }
            // createKeys runs again on every refresh, and removing before adding keeps each signal
            // from getting the same listener registered twice.
            signal.removePropertyChangeListener(eventChangedListener);
            signal.addPropertyChangeListener(eventChangedListener);
        }
        // Returning true tells the ChildFactory the key list is complete.
        return true;
    }

    @Override
    protected Node createNodeForKey(Object key) {
        if (key instanceof Daq) {
            Daq daq = (Daq) key;
            // false creates this DAQ node's children synchronously rather than in the background.
            return new DAQNode(Children.create(new DAQChildrenFactory(daq, deviceT, model, deviceConfig), false),
                    daq, model, deviceT, deviceConfig, explorerManager);
        }
        // Any key that is not a Daq must be a SignalT, because createKeys adds only these two
        // kinds.
        return new MeasurementSignalNode(deviceT, (SignalT) key, deviceConfig);
    }

    private class NodeModelListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            refresh(true);
        }
    }

    private static class EventChangeListener implements PropertyChangeListener {

        private final ValidationGroup validationGroup;

        EventChangeListener(ValidationGroup validationGroup) {
            this.validationGroup = validationGroup;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // All other property changes of a signal are ignored.
            if ("startEvent".equals(evt.getPropertyName()) || "shortName".equals(evt.getPropertyName())) {
                validationGroup.performValidation();
            }
        }
    }
}

/*
 * Builds the child nodes of the signal tree, one SignalNode per signal of the device's
 * measurement, all sharing one SignalManager created here for the device. Added or removed signals
 * trigger a refresh that rebuilds the keys. Each listed signal gets a listener that re-runs the
 * given validation group when its start event or short name changes.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalManager;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class SignalViewFactory extends ChildFactory<SignalT> {

    private static final Logger LOG = Logger.getLogger(SignalViewFactory.class.getName());

    private final PropertyChangeListener eventChangedListener;
    private final AbstractDeviceT deviceT;
    private final DeviceConfig deviceConfig;
    private final SignalManager signalManager;

    public SignalViewFactory(AbstractDeviceT deviceT, CCPXCPModel model, ValidationGroup validationGroup, DeviceConfig deviceConfig) {
        this.deviceT = deviceT;
        this.deviceConfig = deviceConfig;
        // One manager for the device, handed to every node this factory creates.
        this.signalManager = new SignalManager(deviceT);

        // Separate listener instances for add and remove, both of which only refresh the children.
        deviceT.getMeasurement().addSignalAddedListener(new NodeModelListener());
        deviceT.getMeasurement().addSignalRemovedListener(new NodeModelListener());

        eventChangedListener = new EventChangeListener(validationGroup);
    }
    
    @Override
    protected boolean createKeys(List<SignalT> list) {
        
        // Keys follow the measurement's signal order. Returning true tells ChildFactory the key
        // list is complete after this one pass.
        for (SignalT signal : deviceT.getMeasurement().getSignal()) {
            list.add(signal);
            signal.addPropertyChangeListener(eventChangedListener);
        }
        
        return true;
    }

    @Override
    protected Node createNodeForKey(final SignalT key) {
        return new SignalNode(signalManager, key, deviceT);
    }

    private class NodeModelListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            // Passing true asks ChildFactory to recompute the keys immediately.
            refresh(true);
        }
    }

    private static class EventChangeListener implements PropertyChangeListener {

        private final ValidationGroup validationGroup;

        public EventChangeListener(ValidationGroup validationGroup) {
            this.validationGroup = validationGroup;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only these two properties re-run the validation group; other signal changes are
            // ignored.
            if ("startEvent".equals(evt.getPropertyName())) {
                validationGroup.performValidation();
            } else if ("shortName".equals(evt.getPropertyName())) {
                validationGroup.performValidation();
            }
        }
    }
}

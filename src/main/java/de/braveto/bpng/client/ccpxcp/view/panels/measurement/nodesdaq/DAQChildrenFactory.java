/*
 * Supplies the child nodes of a DAQ in the node tree, one MeasurementSignalNode per signal the DAQ
 * currently holds. The constructor registers listeners for signal additions and removals on the
 * DAQ. Each such event calls refresh, after which ChildFactory calls createKeys again and rebuilds
 * the nodes from the new signal list.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

public class DAQChildrenFactory extends ChildFactory<SignalT> {
    private static final Logger LOG = Logger.getLogger(DAQChildrenFactory.class.getName());
    private final AbstractDeviceT deviceT;
    private final CCPXCPModel model;
    private final Daq daq;
    private final DeviceConfig deviceConfig;

    public DAQChildrenFactory(Daq daq, AbstractDeviceT deviceT, CCPXCPModel model, DeviceConfig deviceConfig) {
        this.daq = daq;
        this.deviceT = deviceT;
        this.model = model;
        this.deviceConfig = deviceConfig;
        daq.addSignalAddedListener(new SignalsChangedListener());
        daq.addSignalRemovedListener(new SignalsChangedListener());
    }

    /**
     * Handles added and removed signals alike, because createKeys always rereads the whole signal
     * array rather than applying the single change.
     */
    private class SignalsChangedListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent e) {
            refresh(true);
        }
    }

    @Override
    protected boolean createKeys(List<SignalT> list) {
        // The signals themselves are the keys, so createNodeForKey receives each signal directly;
        // returning true tells ChildFactory the key list is complete after this one pass.
        list.addAll(Arrays.asList(daq.getSignals()));
        return true;
    }

    @Override
    protected Node createNodeForKey(SignalT signalT) {
        return new MeasurementSignalNode(deviceT, signalT, deviceConfig);
    }
}

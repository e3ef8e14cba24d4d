/*
 * Removes the signals held by the selected nodes from the device set through setDeviceT. It is
 * enabled whenever any selected node's lookup contains a SignalT. After each run it clears
 * deviceT, so setDeviceT must be called again before every invocation, or performAction throws
 * IllegalStateException.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.NodeAction;

/**
 * Removes a signal from a signal-list.
 */
public class RemoveSignalAction extends NodeAction {

    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(RemoveSignalAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private AbstractDeviceT deviceT;

    public AbstractDeviceT getDeviceT() {
        return deviceT;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes the action run synchronously rather than on a background thread.
        return false;
    }

    public void setDeviceT(AbstractDeviceT deviceT) {
        this.deviceT = deviceT;
    }

    @Override
    protected boolean enable(Node[] activatedNodes) {
        return !findSelectedSignals(activatedNodes).isEmpty();
    }

    @Override
    protected void performAction(Node[] activatedNodes) {
        if (deviceT == null) {
            throw new IllegalStateException("Device was not initialized");
        }
        // Each signal is removed silently from the Daq matching its DAQ number, and removeFinished
        // is then called once for the whole batch.
        for (SignalT signal : findSelectedSignals(activatedNodes)) {
            Daq daq = deviceT.findDaq(signal.getDaqNo());
            deviceT.getMeasurement().removeSignalSilently(signal, daq);
        }
        deviceT.getMeasurement().removeFinished();
        deviceT = null;

    }

    private List<SignalT> findSelectedSignals(Node[] nodes) {
        List<SignalT> result = new ArrayList<SignalT>();
        for (Node node : nodes) {
            // lookupAll gathers every SignalT in each node's lookup, so one node can contribute
            // several signals and a node without any contributes none.
            result.addAll(node.getLookup().lookupAll(SignalT.class));
        }
        return result;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("RemoveSignalAction.name");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}

/*
 * Tree node for one DAQ of a device; it carries the DAQ in its lookup and shows it as "DAQ
 * #<number> (<name>)". It offers actions to add a signal, paste, and open the DAQ details, and a
 * property sheet with start condition, event channel and interval. Signals dragged or pasted from
 * the same device are moved into this DAQ. If the DAQ was empty and its start event is OFF, the
 * first such signal switches the start event to DEVICE_CONNECTED.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.EventT;
import de.braveto.bpng.client.ccpxcp.model.measurement.PredefinedEvent;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal.AddSignalWizardAction;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.actions.PasteAction;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

public class DAQNode extends AbstractNode {
    private static final Logger LOG = Logger.getLogger(DAQNode.class.getName());
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DAQNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final Daq daq;
    private final CCPXCPModel model;
    private final AbstractDeviceT deviceT;
    private final TMExplorerManager explorerManager;

    public DAQNode(Children children, Daq daq, CCPXCPModel model, AbstractDeviceT deviceT, DeviceConfig deviceConfig, TMExplorerManager explorerManager) {
        // Putting the DAQ in the lookup lets context-sensitive code find it from the selected
        // node.
        super(children, Lookups.singleton(daq));
        this.daq = daq;
        this.model = model;
        this.deviceT = deviceT;
        this.explorerManager = explorerManager;
        // For example, DAQ number 2 named Fast is shown as DAQ #2 (Fast).
        setName(String.format("DAQ #%d (%s)", daq.getDaqNo(), daq.getName()));
        setShortDescription(BUNDLE.getString("DAQNode.shortDesc"));
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("message.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageGetter.getImage("message.png");
    }

    @Override
    public Action[] getActions(boolean context) {
        // Actions are built anew on each call, so the wizard gets this node's explorer manager and
        // the details action gets the transport the device currently maps to the DAQ's transport
        // ID.
        AddSignalWizardAction addSignalWizardAction = new AddSignalWizardAction(model, deviceT, daq);
        addSignalWizardAction.setExplorerManager(explorerManager);
        return new Action[]{
            addSignalWizardAction,
            SystemAction.get(PasteAction.class),
            new DAQDetailsAction(daq, deviceT.findDaqTransport(daq.getTransportID()))
        };
    }

    @Override
    protected Sheet createSheet() {
        // A single default set holds the three properties; each is bound to this node's DAQ, and
        // mode and interval are also bound to its device.
        Sheet result = new Sheet();
        Sheet.Set set = new Sheet.Set();
        result.put(set);
        set.put(new DAQStartProperty("startCondition", BUNDLE.getString("DAQNode.startCondition.name"),
                BUNDLE.getString("DAQNode.startCondition.shortDesc"), daq));
        set.put(new DAQModeProperty("mode", Integer.class, BUNDLE.getString("DAQNode.mode.name"),
                BUNDLE.getString("DAQNode.mode.shortDesc"), daq, deviceT));
        set.put(new DAQIntervalProperty("interval", String.class, BUNDLE.getString("DAQNode.interval.name"),
                BUNDLE.getString("DAQNode.interval.shortDesc"), daq, deviceT));
        return result;
    }

    @Override
    public PasteType getDropType(final Transferable transferable, final int action, final int index) {
        try {
            // A transferable without this flavor throws UnsupportedFlavorException, which is
            // logged at FINEST and leads to null, so the drop is refused.
            SignalTransfer transfer = (SignalTransfer)transferable.getTransferData(SignalTransfer.DATA_FLAVOR);
            final SignalT signal =  transfer.getSignal();
            if (!deviceT.equals(transfer.getDevice())) {
                return null;	// only signals of the same device can be dropped
            }
                // The move runs only when the paste is performed, not when the drop type is merely
                // requested.
                return new PasteType() {
                    @Override
                    public Transferable paste() throws IOException {
                        // Emptiness must be read before the move, because afterwards the DAQ
                        // already holds the signal.
                        boolean daqEmpty = daq.isEmpty();
                        deviceT.moveSignal(signal, daq);
                        // set start condition to connected if there are no signals in the daq yet
                        if (daqEmpty &&  daq.getStartEvent().equals(PredefinedEvent.getInstance(EventT.OFF))) {
                            daq.setStartEvent(PredefinedEvent.getInstance(EventT.DEVICE_CONNECTED));
                        }
                        return null;
                    }
                };
        } catch (UnsupportedFlavorException ex) {
            LOG.log(Level.FINEST, "Could not add node to DAQNode", ex);
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, "Adding node to DAQNode failed.", ex);
        }
        return null;
    }

    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> s) {
        super.createPasteTypes(t, s);
        // Reuses the drop logic for clipboard paste; getDropType ignores the action and the index,
        // so zeros are passed.
        PasteType p = getDropType(t, 0, 0);
        if (p != null) {
            s.add(p);
        }
    }
}

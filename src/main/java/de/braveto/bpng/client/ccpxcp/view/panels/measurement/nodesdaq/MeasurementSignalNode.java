/*
 * A leaf node in a NetBeans node tree that stands for one measured signal of a device, carrying
 * the device and signal in its lookup so actions can find them. Its property sheet exposes the
 * start condition, measure mode and interval of the signal. Its context menu offers details, cut
 * and remove. Cutting and dragging both hand out the same kind of transferable built from the
 * signal and its device.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.ModeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.RemoveSignalAction;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.SignalDetailsAction;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.actions.CutAction;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

/**
 * This class represents a node in a tree that represents a signal of a specific
 * device or DAQ list.
 *
 */
public class MeasurementSignalNode extends AbstractNode {

    /**
     * The bundle path is derived from this class's package name with dots turned into slashes plus
     * "/Bundle", and it is loaded once per class.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(MeasurementSignalNode.class
                    .getPackage().getName().replace(".", "/")
                    .concat("/Bundle"));
    private final SignalT signalT;
    private final AbstractDeviceT deviceT;
    private final DeviceConfig deviceConfig;

    public MeasurementSignalNode(
            AbstractDeviceT deviceT, SignalT signalT,
            DeviceConfig deviceConfig) {
        // Children.LEAF gives the node no children, and the fixed lookup exposes exactly the
        // device and the signal to anything that queries this node.
        super(Children.LEAF, Lookups.fixed(deviceT, signalT));
        this.signalT = signalT;
        // The display name is taken once from the signal here.
        setDisplayName(signalT.getName());
        this.deviceT = deviceT;
        this.deviceConfig = deviceConfig;
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("signal.png");
    }

    @Override
    protected Sheet createSheet() {
        Sheet result = new Sheet();
        Sheet.Set set = new Sheet.Set();
        result.put(set);

        PropertySupport.ReadWrite<Event> startCondition
                = new MeasurementStartProperty("startCondition",
                                               BUNDLE.getString("MeasurementSignalNode.startCondition"),
                                               BUNDLE.getString("MeasurementSignalNode.startCondition.toolTip"),
                                               signalT) {
            @Override
            public boolean canWrite() {
                // The start condition is writable only while getDaqNo() returns null and the
                // device configuration reports short upload support; otherwise the sheet shows it
                // read-only.
                return MeasurementSignalNode.this.signalT.getDaqNo() == null
                        && MeasurementSignalNode.this.deviceConfig.supportsShortUpload();
            }
        };

        PropertySupport.ReadWrite<ModeT> mode
                = new MeasureModeProperty("mode", ModeT.class,
                                          BUNDLE.getString("MeasurementSignalNode.measureMode"),
                                          BUNDLE.getString("MeasurementSignalNode.measureMode.desc"),
                                          signalT, deviceT, deviceConfig);

        PropertySupport.ReadWrite<String> rate = new IntervalProperty(deviceT, signalT);
        set.put(startCondition);
        set.put(mode);
        set.put(rate);
        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns one shared instance, so the device is set on it each time this
        // menu is built, just before the action is handed out.
        RemoveSignalAction removeAction = SystemAction.get(RemoveSignalAction.class);
        removeAction.setDeviceT(deviceT);
        // The null entry renders as a separator between the cut action and the remove action.
        return new Action[]{new SignalDetailsAction(deviceT, signalT),
                    SystemAction.get(CutAction.class),
                    null,
                    removeAction
                };
    }

    @Override
    public Transferable clipboardCut() throws IOException {
        // Cut delegates to drag, so the clipboard and drag-and-drop carry the same SignalTransfer.
        return drag();
    }

    @Override
    public boolean canCut() {
        // Cutting is always allowed for a signal node.
        return true;
    }

    @Override
    public Transferable drag() throws IOException {
        return new SignalTransfer(signalT, deviceT);
    }
}

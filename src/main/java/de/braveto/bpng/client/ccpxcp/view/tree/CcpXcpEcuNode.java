/*
 * Tree node for one configured ECU device, used as a leaf under a CCP/XCP folder. Its lookup fixes
 * the model, device, transport and panel provider, so the activate, deactivate and remove actions
 * find what they need through the global context when the node is selected. A property listener on
 * the device rebuilds label and tooltip when name, deviceID, active or tslOffset change; inactive
 * devices get a suffix, a different tooltip and a gray italic HTML name. Icons for error, warning
 * and normal state are supplied for the validating base class.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

/**
 * Representation of an ECU node in System tree.
 */
public class CcpXcpEcuNode extends ValidatingNode {

    private static final Logger LOG = Logger
            .getLogger(CcpXcpEcuNode.class.getName());

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CcpXcpEcuNode.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    private final DeviceConfig device;
    
    public CcpXcpEcuNode(final Children children,
            final CCPXCPModel scenario, final DeviceConfig device,
            final Transport transport, final ConfigPanelProviderBase configPanelProvider,
            final ConfigurationUIService uiService) {
        // Lookups.fixed exposes exactly these four objects; RemoveDeviceAction needs both the
        // device and the model from here, the activate and deactivate actions only the device.
        super(children, Lookups.fixed(scenario, device,
                transport, configPanelProvider), configPanelProvider, uiService);
        this.device = device;
        // The listener keeps the label in step with the device; the first label is built right
        // after registration.
        device.addPropertyChangeListener(new DisplayNameListener());
        assembleAndSetDisplayName();
    }

    private void assembleAndSetDisplayName() {
        // Active devices get an empty suffix; inactive ones get " -- " plus the localized inactive
        // text.
        final String inactive = this.device.isActive() ? ""
                : String.format(" -- %s", BUNDLE.getString("CcpXcpEcuNode.Inactive"));
        // Active tooltip formats the calibration protocol into the bundle pattern as argument {0};
        // inactive devices use a fixed text.
        final String toolTipText = this.device.isActive() ? MessageFormat.format(
                BUNDLE.getString("CcpXcpEcuNode.Active.ToolTipText"), device.getCalibrationProtocol()) : BUNDLE
                .getString("CcpXcpEcuNode.Inactive.ToolTipText");
        // The pattern is applied with String.format, so it needs %-style specifiers; its first
        // argument combines deviceID and tslOffset with +, then come the name and the inactive
        // suffix.
        setDisplayName(String.format(BUNDLE.getString("CcpXcpEcuNode.DisplayName"), this.device
                .getDeviceID() + this.device.getTslOffset(), this.device.getName(), inactive));
        setShortDescription(toolTipText);
    }

    @Override
    public String getHtmlDisplayName() {
        // Active devices keep the default HTML name; inactive ones are wrapped in gray italic
        // markup.
        if (this.device.isActive()) {
            return super.getHtmlDisplayName();
        }
        // Return a grayed out html formatted display name
        return String.format("<html><font color='!inactiveCaptionText'><i>%s</i></font></html>",
                getDisplayName());
    }

    @Override
    public Action[] getActions(final boolean b) {
        // Recomputed on each call, so the menu offers the opposite of the device's current state:
        // deactivate when active, activate when inactive.
        Class<? extends SystemAction> activateAction;
        if (this.device.isActive()) {
            activateAction = DeactivateDeviceAction.class;
        } else {
            activateAction = ActivateDeviceAction.class;
        }
        // SystemAction.get returns the shared instance of each action class, so all ECU nodes use
        // the same action objects.
        return new Action[] { SystemAction.get(activateAction), SystemAction.get(RemoveDeviceAction.class) };
    }

    @Override
    protected Image errorIcon() {
        return ImageGetter.getImage("ecu_error.png");
    }

    @Override
    protected Image warningIcon() {
        return ImageGetter.getImage("ecu_warning.png");
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getImage("ecu.png");
    }

    @Override
    protected void setNodeDisplayName() {
        // ignore automatically created display name change events
    };

    private class DisplayNameListener implements PropertyChangeListener {

        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            // Each listed property rebuilds name and tooltip; any other property name falls
            // through to default and changes nothing.
            switch (evt.getPropertyName()) {
            case "name":
                assembleAndSetDisplayName();
                break;
            case "deviceID":
                assembleAndSetDisplayName();
                break;
            case "active":
                assembleAndSetDisplayName();
                break;
            case "tslOffset":
                assembleAndSetDisplayName();
                break;
            default:
                break;
            }
        }

    }
}

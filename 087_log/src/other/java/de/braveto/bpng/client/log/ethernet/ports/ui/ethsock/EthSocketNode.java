/*
 * Presents one Ethernet socket configuration as an activatable explorer node whose property sheet
 * shows the active state, channel, mode, MII logging, keep-awake and speed. The constructor
 * subscribes to the socket's bean events and re-fires them under the sheet property names, so rows
 * such as mode or MII logging refresh when the model changes underneath them. getColumnProperties
 * supplies the matching table columns for a whole FPGAE configuration and adds keep-awake only
 * when that configuration enables it. Context actions activate or deactivate items through the
 * shared explorer manager, and the default action selects the socket's node in the configuration
 * UI.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.PortMode;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class EthSocketNode extends ActivatableItemNode<EthSocketConfig> {

    private final FPGAEConfig fpgaeConfig;
    private final EthSocketConfig socket;
    private final ExplorerManager explorerManager;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EthSocketNode.class, bundleKey, args);
    }

    public EthSocketNode(EthSocketConfig socket, final FPGAEConfig fpgaeConfig, ExplorerManager explorerManager, ConfigurationUIService configUIService) {
        super(socket, configUIService);
        this.socket = socket;
        this.fpgaeConfig = fpgaeConfig;
        this.explorerManager = explorerManager;

        // The listener stays attached for the node's lifetime and translates model property names
        // into sheet property names; events with any other name are ignored.
        this.socket.addPropertyChangeListener(new PropertyChangeListener() {
            @Override public void propertyChange(PropertyChangeEvent evt) {
                if ("portMode".equals(evt.getPropertyName())) {
                    PortMode oldMode = (PortMode)evt.getOldValue();
                    PortMode newMode = (PortMode)evt.getNewValue();
                    // The mode row shows strings, so this event carries the PortMode display names
                    // rather than the enum objects.
                    firePropertyChange(PropMode.NAME,
                            oldMode.getDisplayName(),
                            newMode.getDisplayName());
                    // we need to change the logging property also if the mode has changed, since they are dependent
                    firePropertyChange(PropMiiLogging.NAME,
                            oldMode.isMiiAlwaysEnabled(),
                            newMode.isMiiAlwaysEnabled());
                    // Keep-awake is refreshed on a mode change too; because the old value is null,
                    // the event is not dropped as unchanged even when the flag itself stays the
                    // same.
                    firePropertyChange(PropKeepAwake.NAME, null, socket.isKeepAwake());
                }
                else if ("ethernetChannelStr".equals(evt.getPropertyName())) {
                    firePropertyChange(PropChannelNo.NAME, evt.getOldValue(), evt.getNewValue());
                }
                else if ("portLabel".equals(evt.getPropertyName())) {
                    // A label change alters the node's title rather than a sheet row, so only the
                    // display name is recomputed.
                    setNodeDisplayName();
                }
            }
        });
    }

    /**
     * Returns the column ids as alternating property-name and display-name entries, in column
     * order. Example: with keep-awake disabled the array holds 10 strings (five pairs); with it
     * enabled, 12.
     */
    public static String[] getColumnProperties(final FPGAEConfig fpgaeConfig) {
        List<String> result = new ArrayList<String>();
        result.add(PropActive.NAME);
        result.add(PropActive.DISPLAY_NAME);
        result.add(PropMode.NAME);
        result.add(PropMode.DISPLAY_NAME);
        result.add(PropChannelNo.NAME);
        result.add(PropChannelNo.DISPLAY_NAME);
        result.add(PropMiiLogging.NAME);
        result.add(PropMiiLogging.DISPLAY_NAME);
        result.add(PropSpeed.NAME);
        result.add(PropSpeed.DISPLAY_NAME);
        if (fpgaeConfig.isKeepAwakeEnabled()) {
            result.add(PropKeepAwake.NAME);
            result.add(PropKeepAwake.DISPLAY_NAME);
        }

        return result.toArray(new String[result.size()]);
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = new Sheet.Set();

        // All six properties go into one default set, and keep-awake is added even when its table
        // column is hidden; whether each row can be edited is decided by that property's own
        // canWrite.
        set.put(new PropActive(this.socket));
        set.put(new PropChannelNo(this.socket));
        set.put(new PropMode(this.socket));
        // MII logging needs the FPGAE version because its editability rules differ for version
        // 1.0.
        set.put(new PropMiiLogging(this.socket, this.fpgaeConfig.getVersion()));
        set.put(new PropKeepAwake(this.socket));
        set.put(new PropSpeed(this.socket));

        sheet.put(set);
        return sheet;
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getImage("rj45_port.png");
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns a shared instance, so each call re-points that single action at
        // this node's explorer manager before handing it out.
        ActivateItemAction activateAction = (ActivateItemAction) (Object) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateAction = (DeactivateItemAction) (Object) SystemAction.get(DeactivateItemAction.class);
        activateAction.setExplorerManager(explorerManager);
        deactivateAction.setExplorerManager(explorerManager);
        return new Action[] { activateAction, deactivateAction };
    }

    @Override
    public Action getPreferredAction() {
        // A fresh action is built on each call; when invoked, it asks the inherited UI service to
        // select the node whose lookup holds this socket.
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                uiService.selectNodeByLookupContent(socket);
            }
        };
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("config.ethernet.ports");
    }

}

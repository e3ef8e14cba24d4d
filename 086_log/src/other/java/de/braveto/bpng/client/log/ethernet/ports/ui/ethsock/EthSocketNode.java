/*
 * Presents one Ethernet socket configuration as an explorer node that can be activated and
 * deactivated. Its settings appear as sheet properties and as table columns. The constructor
 * subscribes to the socket, so model changes are re-fired as node property changes and the visible
 * cells refresh. getColumnProperties chooses which columns show for a given hardware
 * configuration. createSheet always supplies the full property set. The actions share the explorer
 * manager passed in at construction.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.log.ethernet.ports.model.EthSocketConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.model.PortMode;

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

@SuppressWarnings({"UseOfObsoleteCollectionType", "unchecked"})
public class EthSocketNode extends ActivatableItemNode<EthSocketConfig> {

    // Formats a localized message from this class's resource bundle, substituting args into the
    // text looked up by bundleKey.
    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(EthSocketNode.class, bundleKey, args);
    }

    private final FPGAEConfig fpgaeConfig;
    private final EthSocketConfig socket;
    private final ExplorerManager explorerManager;

    public EthSocketNode(EthSocketConfig socket, FPGAEConfig fpgaeConf, ExplorerManager explorerManager, ConfigurationUIService configUIService) {
        super(socket, configUIService);
        this.socket = socket;
        this.fpgaeConfig = fpgaeConf;
        this.explorerManager = explorerManager;
        // Translates socket model property names into this node's property names. Without this
        // relay, the table cells bound to the node would keep showing stale values after the model
        // changes.
        this.socket.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Mode display name, MII logging availability and keep-awake all depend on the
                // port mode, so a single portMode change fires three node events. The keep-awake
                // event passes null as the old value so it is not dropped as unchanged.
                if ("portMode".equals(evt.getPropertyName())) {
                    PortMode oldMode = (PortMode) evt.getOldValue();
                    PortMode newMode = (PortMode) evt.getNewValue();
                    firePropertyChange("mode", socket.getModeName(oldMode), socket.getModeName(newMode));
                    firePropertyChange("miiLogging", socket.canDisableMiiLogging(oldMode), socket.canDisableMiiLogging(newMode));
                    firePropertyChange("keepAwake", null, socket.isKeepAwake());
                } else if ("ethernetChannelStr".equals(evt.getPropertyName())) {
                    firePropertyChange("ethernetChannelStr", evt.getOldValue(), evt.getNewValue());
                } else if ("portLabel".equals(evt.getPropertyName())) {
                    // A label change alters only the node's display name, not any property cell.
                    setNodeDisplayName();
                }
            }
        });
    }

    // Builds a flat array that alternates property name and display name, so entries always come
    // in pairs. With all options the array holds 12 entries. A simple port-forwarding variant with
    // keep-awake disabled drops the mode and keep-awake pairs, leaving 8.
    public static String[] getColumnProperties(FPGAEConfig fpgaeConfig) {
        List<String> result = new ArrayList<String>();
        result.add("active");
        result.add(ChannelActiveProperty.DISPLAY_NAME);
        if (!fpgaeConfig.getFPGAEVariant().isSimplePortForwardingSystem()) {
            result.add("mode");
            result.add(PropMode.DISPLAY_NAME);
        }
        result.add("ethernetChannelStr");
        result.add(PropChannelNo.DISPLAY_NAME);
        result.add("miiLogging");
        result.add(PropMiiLogging.DISPLAY_NAME);
        result.add("speed");
        result.add(PropSpeed.DISPLAY_NAME);
        if (fpgaeConfig.isKeepAwakeEnabled()) {
            result.add("keepAwake");
            result.add(PropKeepAwake.DISPLAY_NAME);
        }
        return result.toArray(new String[result.size()]);
    }

    @Override
    protected Sheet createSheet() {
        // The sheet always holds all six properties regardless of variant; only the column list
        // decides which of them are shown.
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = new Sheet.Set();
        set.put(new ChannelActiveProperty(socket));
        set.put(new PropChannelNo(socket));
        set.put(new PropMode(socket));
        set.put(new PropMiiLogging(socket, fpgaeConfig.getFPGAEVariant()));
        set.put(new PropKeepAwake(socket));
        set.put(new PropSpeed(socket));
        sheet.put(set);
        return sheet;
    }

    @Override
    public Action[] getActions(boolean context) {
        // SystemAction.get returns a shared instance, so the explorer manager is set again on each
        // call to point the actions at this node's explorer.
        ActivateItemAction activateAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);
        activateAction.setExplorerManager(explorerManager);
        deactivateAction.setExplorerManager(explorerManager);
        return new Action[]{
                    activateAction, deactivateAction
                };
    }

    @Override
    public Action getPreferredAction() {
        // A new action is built on every call; invoking it asks the UI service to select the node
        // whose lookup contains this socket.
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

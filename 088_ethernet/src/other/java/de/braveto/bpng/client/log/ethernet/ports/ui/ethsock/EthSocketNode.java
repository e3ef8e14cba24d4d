/*
 * Wraps one Ethernet socket configuration as an activatable node in the NetBeans explorer, with a
 * property sheet for activation, channel, port mode, MII logging, keep-awake and speed. A listener
 * on the socket turns model changes into node property changes or a display name update. The
 * static getColumnProperties builds the matching column list for a given FPGA variant.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui.ethsock;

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

public class EthSocketNode extends ActivatableItemNode<EthSocketConfig> {

    private final FPGAEConfig fpgaeConfig;
    private final EthSocketConfig socket;
    private final ExplorerManager explorerManager;

    /**
     * Looks up messages in the bundle of this class's package and fills args into the message
     * placeholders.
     */
    private static String bundle(String bundleKey, final Object... args) {
        return NbBundle.getMessage(EthSocketNode.class, bundleKey, args);
    }

    public EthSocketNode(EthSocketConfig socket, FPGAEConfig fpgaeConf,
                  ExplorerManager explorerManager,
                  ConfigurationUIService configUIService) {
        super(socket, configUIService);
        this.socket = socket;
        this.fpgaeConfig = fpgaeConf;                
        this.explorerManager = explorerManager;
        
        // forward socket changes as property changes of this node
        socket.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A port mode change affects three properties. The mode text is sent as display
                // names. The MII logging name is sent with canDisableMiiLogging for the old and
                // new mode, not the logging flag itself. Keep-awake is sent with a null old value,
                // so the event is not dropped as unchanged.
                if ("portMode".equals(evt.getPropertyName())) {
                    PortMode oldMode = (PortMode) evt.getOldValue();
                    PortMode newMode = (PortMode) evt.getNewValue();
                    firePropertyChange("mode", socket.getModeName(oldMode), socket.getModeName(newMode));
                    firePropertyChange(PropMiiLogging.NAME, socket.canDisableMiiLogging(oldMode), socket.canDisableMiiLogging(newMode));
                    firePropertyChange("keepAwake", null, socket.isKeepAwake());                    
                } else if ("ethernetChannelStr".equals(evt.getPropertyName())) {
                    firePropertyChange("ethernetChannelStr", evt.getOldValue(), evt.getNewValue());
                } else if ("portLabel".equals(evt.getPropertyName())) {
                    // A label change alters the node name, not a sheet property, so the name is
                    // recomputed instead of firing a property change.
                    setNodeDisplayName();
                }
            }
        });
    }

    /**
     * Returns name and display name pairs flattened into one array. Example: an SPFP variant
     * without keep-awake gives eight entries (active, channel, MII logging, speed). A non-SPFP
     * variant with keep-awake gives twelve.
     */
    public static String[] getColumnProperties(FPGAEConfig fpgaeConfig) {
        List<String> result = new ArrayList<>();
        result.add("active");
        result.add(PropActive.DISPLAY_NAME);
        if (!fpgaeConfig.getFPGAEVariant().isSimplePortForwardingSystem()) {
            // not shown in case of SPFP
            result.add("mode");
            result.add(PropMode.DISPLAY_NAME);
        }
        result.add("ethernetChannelStr");
        result.add(PropChannelNo.DISPLAY_NAME);
        result.add(PropMiiLogging.NAME);
        result.add(PropMiiLogging.DISPLAY_NAME);
        result.add("speed");
        result.add(PropSpeed.DISPLAY_NAME);
        if (fpgaeConfig.isKeepAwakeEnabled()) {
            result.add("keepAwake");
            result.add(PropKeepAwake.DISPLAY_NAME);
        }
        return result.toArray(new String[result.size()]);
    }
    
    /**
     * Unlike getColumnProperties, the sheet holds all six properties for every variant.
     */
    @Override
    protected Sheet createSheet() {
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = new Sheet.Set();
        set.put(new PropActive(socket));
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
        // Both actions are shared SystemAction singletons. Each call sets this node's explorer
        // manager on them, replacing the manager that any node set last.
        ActivateItemAction activateAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);

        activateAction.setExplorerManager(explorerManager);
        deactivateAction.setExplorerManager(explorerManager);

        return new Action[]{activateAction, deactivateAction};        
    }

    @Override
    public Action getPreferredAction() {
        // Builds a new action on each call. When invoked, it asks the UI service to select the
        // node whose lookup contains this socket.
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

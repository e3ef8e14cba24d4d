/*
 * Abstract explorer node for one port channel, built in one of two modes. The panel-view
 * constructor, with a ConfigPanelProvider, keeps the superclass actions and an empty property
 * sheet. The overview constructor, with an ExplorerManager, fills the sheet and offers go-to,
 * activate and deactivate actions, plus a preferred action that selects the channel's node. Both
 * modes attach listeners that refresh the node's name, and a forwarder that refreshes the icon,
 * which defaultIcon picks from the group's 5E and port-forwarding state.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.PortChannelSendProperty;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.PortChannelSpyLoggingProperty;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.PortGroupForwardingProperty;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group.PropBroadRReachMode;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

public abstract class PortConfigChildNode<T extends PortChannel, S extends EthernetPortSettingGroup<T>>
        extends ActivatableItemNode<T> {

    private final PortChannelContext<T, S> context;

    /**
     * Set only by the overview constructor; it stays null in panel view, where getActions does not
     * use it.
     */
    private ExplorerManager explorerManager;

    /**
     * True only for the ConfigPanelProvider constructor; it decides the sheet content, the actions
     * and the preferred action.
     */
    private final boolean panelView;

    /**
     * Updates the icon of this node when anything on the port config changes (e.g. port forwarding mode).
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final PortConfigChangedListenerForwarder forwarder;

    private final boolean isBroadRReachFeatureActive;

    protected PortConfigChildNode(
            PortChannelContext<T, S> context,
            ConfigPanelProvider configPanelProvider,
            boolean isBroadRReachFeatureActive) {
        super(context.getChannel(), configPanelProvider, context.getUiService());

        panelView = true;
        this.context = context;

        // refresh node name when mode changed
        context.getChannel().addPropertyChangeListener(evt -> {
            if (evt.getPropertyName().equals("miiLogging")) {
                // Announces a name change, with the channel's toString as the new name.
                firePropertyChange(PROP_NAME, "", context.getChannel().toString());
            }
        });

        // refresh node display name when socket type changed
        if (context.getChannel().getMini() != null) {
            context.getChannel().getMini().addPropertyChangeListener(evt -> {
                if (evt.getPropertyName().equals("socketType")) {
                    setNodeDisplayName();
                }
            });
        }

        // On a forwarded port-config change, fireIconChange makes the icon be read again, so
        // defaultIcon reflects the new forwarding state.
        forwarder = new PortConfigChangedListenerForwarder(context.getGroup(), e -> fireIconChange());

        this.isBroadRReachFeatureActive = isBroadRReachFeatureActive;
    }

    protected PortConfigChildNode(
            PortChannelContext<T, S> context,
            ExplorerManager explorerManager,
            boolean isBroadRReachFeatureActive) {
        super(context.getChannel(), context.getUiService());

        panelView = false;
        this.context = context;
        this.explorerManager = explorerManager;

        // Overview mode re-fires every group property change on this node under the same name and
        // values. On miiLogging it also fires a name change, using getName here rather than the
        // toString used in panel view.
        context.getGroup().addPropertyChangeListener(evt -> {
            firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());

            if (evt.getPropertyName().equals("miiLogging")) {
                firePropertyChange(PROP_NAME, "", context.getChannel().getName());
            }
        });

        forwarder = new PortConfigChangedListenerForwarder(context.getGroup(), e -> fireIconChange());

        this.isBroadRReachFeatureActive = isBroadRReachFeatureActive;
    }

    private Sheet.Set createPropertySet() {
        Sheet.Set result = new Sheet.Set();
        // The device name is shown only for channels that belong to a package, that is, whose
        // package id is not -1.
        if (!context.isStandalone()) {
            result.put(new DeviceNameProperty(context.getChannel().getPackageId()));
        }
        result.put(new ChannelActiveProperty(context.getChannel()));

        result.put(new PortChannelSpyLoggingProperty(context.getChannel()));
        // The send property is told whether the group offers switch mode.
        result.put(new PortChannelSendProperty(
                context.getChannel(),
                context.getGroup().isSwitchModeAvailable()));
        // A group-wide forwarding property is added only for simple port-forwarding systems.
        if (context.getGroup().isSimplePortForwardingSystem()) {
            result.put(new PortGroupForwardingProperty(context.getGroup()));
        }

        // Wakeable channels get both wake-up and keep-awake properties; other channels get only a
        // keep-awake property built with a null first argument.
        if (context.getChannel().isWakeable()) {
            result.put(new WakeUpProperty(context.getChannel()));
            result.put(new KeepAwakeProperty(context.getChannel()));
        } else {
            result.put(new KeepAwakeProperty(null, context.getChannel()));
        }

        if (isBroadRReachFeatureActive) {
            result.put(new PropBroadRReachMode(context.getChannel()));
        }

        return result;
    }

    protected final Sheet createSheet() {
        Sheet sheet = new Sheet();

        // In panel view the sheet stays empty.
        if (!panelView) {
            sheet.put(createPropertySet());
        }

        return sheet;
    }

    @Override
    public final Action[] getActions(boolean isContextAction) {
        if (panelView) {
            return super.getActions(isContextAction);
        }

        // SystemAction.get returns shared instances, so setExplorerManager replaces the manager
        // for every holder of these actions; the node last asked for actions sets it.
        ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
        DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
        activateChannelAction.setExplorerManager(explorerManager);
        deactivateChannelAction.setExplorerManager(explorerManager);

        // The null entry acts as a separator between the navigation action and the activation
        // actions.
        return new Action[]{
            new GoToNodeAction(uiService, context.getChannel()),
            null,
            activateChannelAction,
            deactivateChannelAction
        };
    }

    @Override
    public final Action getPreferredAction() {
        if (panelView) {
            return super.getPreferredAction();
        }

        // A new action is built on each call; running it selects the node whose lookup contains
        // this channel.
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                uiService.selectNodeByLookupContent(context.getChannel());
            }
        };
    }

    @Override
    protected Image defaultIcon() {
        // 5E groups keep the superclass icon. Other groups show a 16×16 linked icon while port
        // forwarding is on and an unlinked icon otherwise.
        if (context.getGroup().is5E()) {
            return super.defaultIcon();
        } else if (context.getGroup().isPortForwarding()) {
            return ImageGetter.getScaledImage(
                    "linked.png",
                    16, 16);
        } else {
            return ImageGetter.getScaledImage(
                    "unlinked.png",
                    16, 16);
        }
    }
}

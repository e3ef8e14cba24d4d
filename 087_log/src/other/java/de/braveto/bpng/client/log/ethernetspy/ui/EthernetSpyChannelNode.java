/*
 * Presents one Ethernet spy channel as a node in one of two modes, chosen by its factory methods.
 * createForTree builds a node with a config panel provider whose presenter comes from
 * PanelPresenterFactory. For that node panelView is true, so it shows an empty property sheet and
 * the inherited actions. createForOverviewPanel builds a node tied to an explorer manager. That
 * node lists channel and group properties, offers go-to, activate and deactivate actions, and by
 * default selects the channel's node through uiService. The overview variant also relays property
 * changes from the spy group and channel to its own listeners.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.baseapi.ActivatableItemNode;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterFactory;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyKeepAwakeProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyLoggingProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyPortForwardingProperty;
import de.braveto.bpng.client.log.ethernetspy.ui.overview.EthernetSpyWakeUpProperty;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;

public class EthernetSpyChannelNode extends ActivatableItemNode<EthernetSpyChannelProperties> {

    private final EthernetSpyChannelContext context;
    /**
     * Set only by the overview constructor and null for tree nodes, which never read it because
     * getActions uses it only when panelView is false.
     */
    private ExplorerManager explorerManager;
    /**
     * True for tree nodes built with a panel provider, false for overview-panel nodes; it selects
     * the sheet content, the actions and the preferred action.
     */
    private final boolean panelView;

    /**
     * Create an instance of {@link EthernetSpyChannelNode} and includes a {@link ConfigPanelProvider}
     *
     * @param context the {@link EthernetSpyChannelContext}
     * @return A new instance of {@link EthernetSpyChannelNode}
     */
    public static EthernetSpyChannelNode createForTree(EthernetSpyChannelContext context) {
        return new EthernetSpyChannelNode(context, new ConfigPanelProviderDefault(
                new PanelPresenterFactory(context)));
    }

    public static EthernetSpyChannelNode createForOverviewPanel(EthernetSpyChannelContext context, ExplorerManager explorerManager) {
        return new EthernetSpyChannelNode(context, explorerManager);
    }

    private EthernetSpyChannelNode(EthernetSpyChannelContext context,
            ConfigPanelProvider panelProvider) {
        super(context.getSpyChannel(), panelProvider, context.getUiService());
        this.panelView = true;
        this.context = context;
    }

    private EthernetSpyChannelNode(EthernetSpyChannelContext context,
            ExplorerManager explorerManager) {
        super(context.getSpyChannel(), context.getUiService());
        this.panelView = false;
        this.context = context;
        this.explorerManager = explorerManager;
        // register for propertyChanged event from the spy group
        context.getSpyGroup().addPropertyChangeListener(
                new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Forwards each group event unchanged to this node's listeners, since the overview
                // sheet includes a property built from the spy group.
                firePropertyChange(evt.getPropertyName(), evt.getOldValue(),
                        evt.getNewValue());
            }
        });
        context.getSpyChannel().addPropertyChangeListener(
                new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // A wakeUp change is re-announced as a keepAwake change with a null old value and
                // the channel's current keep-awake value; this listener forwards no other channel
                // events.
                if (evt.getPropertyName().equals("wakeUp")) {
                    firePropertyChange("keepAwake",
                            null, context.getSpyChannel().isKeepAwake());
                }
            }
        });

    }

    @Override
    protected void setNodeDisplayName() {
        super.setNodeDisplayName();
    }

    @Override
    protected Sheet createSheet() {
        Sheet sheet = new Sheet();
        // Only overview nodes fill the sheet; tree nodes get an empty sheet.
        if (!panelView) {
            sheet.put(createPropertySet());
        }
        return sheet;
    }

    @Override
    public Action[] getActions(boolean isContextAction) {
        if (panelView) {
            return super.getActions(isContextAction);
        } else {
            // Add Activate and Deactivate Actions
            ActivateItemAction activateChannelAction = SystemAction.get(ActivateItemAction.class);
            DeactivateItemAction deactivateChannelAction = SystemAction.get(DeactivateItemAction.class);
            // SystemAction.get hands out shared action instances, so the explorer manager is set
            // again each time the actions are built, pointing them at this overview's manager.
            activateChannelAction.setExplorerManager(explorerManager);
            deactivateChannelAction.setExplorerManager(explorerManager);
            // The null entry acts as a menu separator between the go-to action and the
            // activate/deactivate pair.
            return new Action[] { new GoToNodeAction(uiService, context.getSpyChannel()), null,
                activateChannelAction, deactivateChannelAction };
        }
    }

    private Sheet.Set createPropertySet() {
        Sheet.Set result = new Sheet.Set();

        // The device name property is added only when the context is not standalone.
        if (!context.isStandalone()) {
            result.put(new DeviceNameProperty(context.getSpyChannel()));
        }
        result.put(new EthernetSpyLoggingProperty(context.getSpyChannel()));
        result.put(new EthernetSpyPortForwardingProperty(context.getSpyGroup()));
        // Wake-up appears only for channels that support it, while keep-awake is always listed.
        if (context.getSpyChannel().isWakeUpSupported()) {
            result.put(new EthernetSpyWakeUpProperty(context.getSpyChannel()));
        }
        result.put(new EthernetSpyKeepAwakeProperty(context.getSpyChannel()));
        return result;
    }



    @Override
    public Action getPreferredAction() {
        if (panelView) {
            return super.getPreferredAction();
        } else {
            // A new action is built on each call; running it asks uiService to select the node
            // whose lookup contains this channel.
            return new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent ae) {
                    uiService.selectNodeByLookupContent(context.getSpyChannel());

                }
            };
        }
    }

    /**
     * Static class to create an instance of {@link ConfigPanelPresenter}
     */
    static class PanelPresenterFactory implements ConfigPanelPresenterFactory {

        private final EthernetSpyChannelContext context;

        public PanelPresenterFactory(EthernetSpyChannelContext context) {
            this.context = context;
        }

        @Override
        public ConfigPanelPresenter createConfigPanelPresenter() {
            // Each call creates a new presenter, and with it a new panel, for the same channel
            // context.
            return EthernetSpyPanelPresenter.create(context);
        }
    }

}

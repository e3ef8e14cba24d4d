/*
 * Shows the LIN channels of one configuration as a table inside a configuration panel. The
 * constructor lays out a holder panel, puts an OutlineView with active and baud-rate columns into
 * it, and gives an ExplorerManager a root with one child per channel, made by
 * LINChannelNodeFactory. Each LINChannelNode keeps its label in step with the channel's active
 * state and name through a property listener, and draws inactive channels greyed and in italics.
 * Each node offers a go-to action, which selects the channel's node elsewhere in the UI, and the
 * shared activate and deactivate actions. The panel has no fields to sync or validate, so those
 * hooks do nothing.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ActivateItemAction;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.DeactivateItemAction;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class LINFolderPanel extends ConfigPanelBase implements ExplorerManager.Provider {

    private final List<LINChannel> linChannelList;
    private final ExplorerManager explorerManager;
    private final ConfigurationUIService uiService;
    private javax.swing.JPanel linChannelsPanel;

    public LINFolderPanel(List<LINChannel> linChannels, final ConfigurationUIService uiService) {
        super(uiService);
        // initComponents has to run first because initChannelTable adds the outline view to the
        // holder panel created there.
        initComponents();
        initChannelTable();
        explorerManager = new ExplorerManager();
        this.linChannelList = linChannels;
        this.uiService = uiService;

        // createRootNode hands the uiService field, not the parameter, to the node factory, so
        // this call must stay after that field is assigned or every channel node would get null.
        explorerManager.setRootContext(createRootNode(linChannels, explorerManager));
    }

    private void initComponents() {
        linChannelsPanel = new JPanel();

        linChannelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        linChannelsPanel.setLayout(new BoxLayout(linChannelsPanel, BoxLayout.LINE_AXIS));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        // Both groups let the holder panel grow without limit from a preferred size of 400 by 300.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(linChannelsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(linChannelsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }

    @Override
    public void updatePanelFromProp() {
        //nothing to do
    }

    @Override
    public void updatePropFromPanel() {
        //nothing to do
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // No checks are made, so this panel never reports a configuration error.
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        //nothing to do
    }

    private void initChannelTable() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.channelColumn.name"));
        // setPropertyColumns takes alternating property names and column titles, so this makes two
        // columns: the active property titled ChannelActiveProperty.DISPLAY_NAME and the baudrate
        // property titled from the bundle. The hidden root leaves only channel rows visible.
        ov.setPropertyColumns(new String[]{"active", ChannelActiveProperty.DISPLAY_NAME, "baudrate", NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name")});
        ov.getOutline().setRootVisible(false);
        linChannelsPanel.add(ov);
    }

    private Node createRootNode(List<LINChannel> linChannels, final ExplorerManager explorerManager) {
        // The false flag makes the channel nodes get created synchronously.
        Children childs = Children.create(new LINChannelNodeFactory(linChannels, explorerManager, uiService), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Builds a new root with the same factory as createRootNode, over the list and manager passed
     * in.
     */
    protected Node createNodeForKey(List<LINChannel> linChannels, final ExplorerManager explorerManager) {
        Children childs = Children.create(new LINChannelNodeFactory(linChannels, explorerManager, uiService), false);
        Node root = new AbstractNode(childs);
        return root;
    }

    private static class LINChannelNodeFactory extends ChildFactory<LINChannel> {

        private final List<LINChannel> linChannels;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;

        public LINChannelNodeFactory(List<LINChannel> canChannels, ExplorerManager explorerManager, final ConfigurationUIService uiService) {
            this.linChannels = canChannels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<LINChannel> list) {
            // Keys are the list's channels in its own order, unsorted; returning true marks the
            // key list as complete.
            list.addAll(linChannels);
            return true;
        }

        @Override
        protected Node createNodeForKey(LINChannel key) {
            return new LINChannelNode(key, linChannels, explorerManager, uiService);
        }
    }

    private static class LINChannelNode extends AbstractNode {

        private final LINChannel linChannel;
        private final List<LINChannel> linChannelList;
        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;

        public LINChannelNode(final LINChannel pChannel, final List<LINChannel> linList, final ExplorerManager explorerManager, final ConfigurationUIService uiService) {
            // A leaf whose lookup holds just its channel, so code that works on the selected
            // nodes' lookups can reach the channel.
            super(Children.LEAF, Lookups.singleton(pChannel));
            this.linChannel = pChannel;
            this.linChannelList = linList;
            this.explorerManager = explorerManager;
            this.uiService = uiService;

            // The first label is the plain channel text even for an inactive channel; the suffix
            // appears only after an active change event, while getHtmlDisplayName greys inactive
            // channels from the start.
            setDisplayName(pChannel.toString());

            linChannel.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    // A change of active to true restores the plain label, and any other new value
                    // adds the inactive suffix; for a channel whose text is LIN1, false gives LIN1
                    // -- followed by the bundle's inactive text.
                    if ("active".equals(pce.getPropertyName())) {
                        if (Boolean.TRUE.equals(pce.getNewValue())) {
                            setDisplayName(linChannel.toString());
                        } else {
                            setDisplayName(linChannel.toString()
                                    + " -- " + NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.inactiveChannel.text"));
                        }
                    }
                    // A rename rebuilds the label from the channel alone, which drops an inactive
                    // suffix even while the channel stays inactive.
                    if ("name".equals(pce.getPropertyName())) {
                        setDisplayName(linChannel.toString());
                    }
                }
            });
            setShortDescription(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.LINChannelDescription.text"));
        }

        @Override
        public Image getIcon(int type) {
            return ImageGetter.getScaledImage("page_white_wrench.png", 16, 16);
        }

        @Override
        public String getHtmlDisplayName() {
            // The '!' prefix names a UIManager colour key for the NetBeans HTML renderer, so an
            // inactive label LIN1 becomes <font color='!inactiveCaptionText'><i>LIN1</i></font>.
            if (linChannel.isActive()) {
                return super.getHtmlDisplayName();
            } else {
                return String.format("<font color='!inactiveCaptionText'><i>%s</i></font>", getDisplayName());
            }
        }

        @Override
        public Action getPreferredAction() {
            // The default action on double-click or Enter is the same go-to action that heads the
            // context menu.
            return new GoToNodeAction(uiService, linChannel);
        }

        @Override
        protected Sheet createSheet() {
            Sheet result = new Sheet();
            Sheet.Set set = new Sheet.Set();
            set.put(new ChannelActiveProperty(linChannel));
            set.put(new LINChannelBaudrateProperty(linChannel, NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name"), NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.baudrateColumn.name")));
            result.put(set);
            return result;
        }

        @Override
        public Action[] getActions(boolean context) {
            // SystemAction.get returns one shared instance per class, so setting the explorer
            // manager here changes it for every node using these actions; they act on the manager
            // of the last menu built. The null entry becomes a menu separator.
            ActivateItemAction activateChannelAction = (ActivateItemAction) SystemAction.get(ActivateItemAction.class);
            DeactivateItemAction deactivateChannelAction = (DeactivateItemAction) SystemAction.get(DeactivateItemAction.class);

            activateChannelAction.setExplorerManager(explorerManager);
            deactivateChannelAction.setExplorerManager(explorerManager);

            return new Action[]{new GoToNodeAction(uiService, linChannel), null,
                    activateChannelAction, deactivateChannelAction
            };
        }

        private static class GoToNodeAction extends AbstractAction {

            private final ConfigurationUIService uiService;
            private final LINChannel linChannel;//only for lookup

            public GoToNodeAction(final ConfigurationUIService uiService, final LINChannel linChannel) {
                super(NbBundle.getMessage(LINFolderPanel.class, "LINFolderPanel.editAction.item"));
                this.uiService = uiService;
                this.linChannel = linChannel;
            }

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Selects the node in the configuration UI whose lookup contains this channel, not
                // a row of this table.
                uiService.selectNodeByLookupContent(linChannel);
            }
        }
    }

}

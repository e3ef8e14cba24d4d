/*
 * Supplies the overview panel of the camera folder, a FolderPanel that shows every camera channel
 * of the context as one row of an OutlineView. Each call to createConfigPanelPresenter makes a
 * fresh ExplorerManager and hands it both to the panel and to each row node, so the table and its
 * rows share one manager. The rows come from a synchronous child factory sorted by channel ID plus
 * TSL offset. Which columns appear depends on whether any channel belongs to a package.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

class CameraFolderPanelProvider extends ConfigPanelProviderBase {

    public final ConfigurationUIService uiService;
    private final List<CameraChannel> cameraChannels;

    public CameraFolderPanelProvider(CameraUIContext context) {
        this.cameraChannels = context.getCameraChannels();
        this.uiService = context.getUiService();
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        ExplorerManager explorerManager = new ExplorerManager();
        return new FolderPanel(createRootNode(cameraChannels, explorerManager),
                createOutlineView(),
                explorerManager,
                uiService);
    }

    private OutlineView createOutlineView() {
        final OutlineView ov = new OutlineView(
                NbBundle.getMessage(CameraFolderPanelProvider.class, "CameraChannelTableNode.channeltext.name"));
        ArrayList<String> propertyColumns = new ArrayList<>();

        // Set when at least one channel has a package id other than -1. An empty channel list, or
        // one where every id is -1, leaves it false, which drops the device name column and picks
        // the standalone persistence key.
        boolean tsl = false;
        for (CameraChannel c : cameraChannels) {
            if (c.getPackageId() != -1) {
                tsl = true;
                break;
            }
        }

        if (tsl) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
        }
        propertyColumns.add("active");
        propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
        propertyColumns.add("ethernetInterface");
        propertyColumns.add(NbBundle.getMessage(CameraFolderPanelProvider.class, "CameraChannelTableNode.connectorColumn.name"));
        propertyColumns.add("targetIP");
        propertyColumns.add(NbBundle.getMessage(CameraFolderPanelProvider.class, "CameraChannelTableNode.ipAddress.name"));

        // OutlineView takes property names and display names in alternating pairs, so each
        // property name added above is followed by its label: 4 pairs with tsl set, otherwise 3.
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        // Separate persistence keys keep the saved layouts of the two column sets apart, since
        // their column counts differ.
        ov.putClientProperty("OverviewTablePersistenceKey", tsl ? "config.camera.overview.tsl" : "config.camera.overview.standalone");
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);

        return ov;
    }

    private Node createRootNode(List<CameraChannel> cameraChannels, ExplorerManager explorerManager) {
        Children childs = Children.create(new CameraChannelNodeFactory(cameraChannels, explorerManager, uiService), false);
        // Create the container node:
        Node root = new AbstractNode(childs);
        return root;

    }

    private static class CameraChannelNodeFactory extends ChildFactory<CameraChannel> {

        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final List<CameraChannel> cameraChannels;

        public CameraChannelNodeFactory(List<CameraChannel> cameraChannels, ExplorerManager explorerManager, ConfigurationUIService uiService) {
            this.cameraChannels = cameraChannels;
            this.explorerManager = explorerManager;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<CameraChannel> toPopulate) {
            // The context list is copied into the key list before sorting, so the sort leaves the
            // context's own order untouched.
            toPopulate.addAll(cameraChannels);
            Collections.sort(toPopulate, new Comparator<CameraChannel>() {
                @Override
                public int compare(CameraChannel o1, CameraChannel o2) {
                    // Sorting on the sum orders channels by offset position. For example, channel
                    // 1 with offset 8 (sum 9) sorts after channel 3 with offset 0 (sum 3).
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(CameraChannel channel) {
            return new CameraChannelTableNode(channel, explorerManager, uiService);
        }
    }
}

/*
 * Builds the table panel shown for the digital-input folder: an OutlineView with one row per DI
 * channel. One ExplorerManager is shared by the row factory and the FolderPanel. The columns
 * depend on the data. A device-name column appears only when some channel belongs to a package. A
 * wake-up column appears only when some common settings carry wake-up entries. Each row node
 * receives the wake-up entry that covers its channel, if there is one.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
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

class DIFolderPanelProvider extends ConfigPanelProviderBase {

    private final List<DIChannel> diChannels;
    private final ConfigurationUIService uiService;
    private final DIProviderContainer provContainer;

    public DIFolderPanelProvider(List<DIChannel> diChannel, ConfigurationUIService uiService, DIProviderContainer provContainer) {
        this.diChannels = diChannel;
        this.uiService = uiService;
        this.provContainer = provContainer;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        final ExplorerManager exManager = new ExplorerManager();
        // The same ExplorerManager goes both to the row factory through createRootNode and to the
        // FolderPanel.
        return new FolderPanel(createRootNode(exManager), createOutlineView(), exManager);
    }

    private OutlineView createOutlineView() {
        final OutlineView ov = new OutlineView(NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanelProvider.channelColumn.name"));
        // setPropertyColumns takes alternating property-name and display-name strings, so each
        // column adds two entries.
        final ArrayList<String> propertyColumns = new ArrayList<String>();
        boolean addLoggerName = false;
        for (DIChannel d : diChannels) {
            // If every channel has package id -1, the device-name column is left out.
            if (d.getPackageId() != -1) {
                addLoggerName = true;
                break;
            }
        }

        boolean addWakeUp = false;
        for (DICommonEntry common : provContainer.getCommons()) {
            // Any one non-empty wake-up list among the commons is enough to add the wake-up
            // column.
            if (!common.getCommon().getWakeUpList().isEmpty()) {
                addWakeUp = true;
            }
        }

        if (addLoggerName) {
            propertyColumns.add("value");
            propertyColumns.add(NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanelProvider.deviceName.name"));
        }
        propertyColumns.add("active");
        propertyColumns.add(NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanelProvider.isActiveColumn.name"));
        if (addWakeUp) {
            propertyColumns.add("wakeUp");
            propertyColumns.add(NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanel.wakeUpColumn.name"));
        }
        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        return ov;
    }

    private Node createRootNode(ExplorerManager exManager) {
        // Synchronous child creation, as in DIFolderNode.
        Children childs = Children.create(new DIChannelNodeFactory(provContainer, exManager, uiService), false);
        Node root = new AbstractNode(childs);

        return root;
    }

    private static class DIChannelNodeFactory extends ChildFactory<DIChannel> {

        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final DIProviderContainer provContainer;

        public DIChannelNodeFactory(DIProviderContainer provContainer, ExplorerManager exManager, ConfigurationUIService uiService) {
            this.explorerManager = exManager;
            this.uiService = uiService;
            this.provContainer = provContainer;
        }

        @Override
        protected boolean createKeys(List<DIChannel> toPopulate) {
            toPopulate.addAll(provContainer.getDIChannel());
            Collections.sort(toPopulate, new Comparator<DIChannel>() {
                @Override
                public int compare(DIChannel o1, DIChannel o2) {
                    // Rows sort by channel id plus TSL offset. Channel 0 with offset 1 sorts as 1,
                    // which places it after channel 0 with offset 0 and before channel 3 with
                    // offset 0. Ties keep their input order because Collections.sort is stable.
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });

            return true;
        }

        @Override
        protected Node createNodeForKey(DIChannel key) {
            // Stays null when no common of the channel's package has a wake-up entry containing
            // this channel; the row node is still created.
            WakeUpEntry entry = null;

            for (DICommonEntry e : provContainer.getCommons()) {
                if (e.getPackageId() == key.getPackageId()) {
                    for (WakeUpEntry wue : e.getCommon().getWakeUpList()) {
                        if (wue.containsChannel(key.getChannelID())) {
                            entry = wue;
                            break;
                        }
                    }
                    // Stops at the first matching entry, scanning commons in list order.
                    if (entry != null) {
                        break;
                    }
                }
            }

            return new DIChannelTableNode(key, entry, explorerManager, uiService);
        }
    }
}

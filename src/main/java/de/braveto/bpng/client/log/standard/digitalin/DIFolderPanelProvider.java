/*
 * Builds the configuration panel that lists digital input channels as rows of an OutlineView
 * table. The columns are chosen from what the given channels support, and the rows come from the
 * channels held in DIProviderContainer. Each row is a DIChannelTableNode. It gets the channel's
 * group from its provider and any wake-up entry that a common entry of the same package holds for
 * that channel. A persistence key is built alongside the column list, so each distinct column set
 * gets its own stored table layout.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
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

/**
 * Panel provider for the digital input overview; the base class calls createConfigPanelPresenter
 * to get the panel.
 */
class DIFolderPanelProvider extends ConfigPanelProviderBase{

    /**
     * Used only to decide which columns appear; the table rows are read from provContainer
     * instead.
     */
    private final List<DIChannel> diChannels;
    private final ConfigurationUIService uiService;
    private final DIProviderContainer provContainer;
    
    public DIFolderPanelProvider(List<DIChannel> diChannel, ConfigurationUIService uiService,
            DIProviderContainer provContainer){
        this.diChannels = diChannel;
        this.uiService = uiService;
        this.provContainer = provContainer;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        // The same ExplorerManager instance is handed both to the node factory, which passes it to
        // every row node, and to the FolderPanel.
        ExplorerManager exManager = new ExplorerManager();
        return new FolderPanel(createRootNode(exManager), createOutlineView(), exManager, uiService);
    }

    private OutlineView createOutlineView() {
        // The first argument is the header of the node column, looked up in this package's bundle.
        OutlineView ov = new OutlineView(NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanelProvider.channelColumn.name"));

        // Holds alternating property name and display name entries, the pair layout that
        // OutlineView.setPropertyColumns takes.
        ArrayList<String> propertyColumns = new ArrayList<String>();
        // Each column decision below appends a suffix. For example, standalone channels with
        // wake-up and mode give
        // "config.digitalin.overview.standalone.wakeup1.mode.sampleinterval". The edge type and
        // threshold columns add no suffix.
        StringBuilder persistenceKey = new StringBuilder("config.digitalin.overview");
        boolean tsl = false;
        boolean wakeup = false;
        boolean keepAwake = false;
        boolean mode = false;
        boolean threshold = false;

        // A flag turns true if any one channel has the feature. An empty list leaves every flag
        // false, which leaves only the active column.
        for (DIChannel d : diChannels) {
            if (d.getPackageId() != -1) {
                tsl = true;
            }
            if (d.isWakeable()) {
                wakeup = true;
            }
            if (d.isKeepAwakable()) {
                keepAwake = true;
            }
            if (d.isModeActive()) {
                mode = true;
            }
            if (d.isThresholdActive()) {
                threshold = true;
            }
        }

        // When no channel is wakeable itself but some common entry has a non-empty wake-up list,
        // the wake-up column is still shown.
        boolean addOldStyleWakeUp = false;
        if (!wakeup) {
            for (DICommonEntry common : provContainer.getCommons()) {
                if (!common.getCommon().getWakeUpList().isEmpty()) {
                    addOldStyleWakeUp = true;
                }
            }
        }

        if (tsl) {
            propertyColumns.add("value");
            propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
            persistenceKey.append(".tsl");
        } else {
            persistenceKey.append(".standalone");
        }

        propertyColumns.add("active");
        propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);

        // Both wake-up branches use the property name "wakeUp" and the suffix ".wakeup1". Only the
        // header text differs: a label from this class's bundle, or WakeUpProperty's display name.
        if (addOldStyleWakeUp) {
            propertyColumns.add("wakeUp");
            propertyColumns.add(NbBundle.getMessage(DIFolderPanelProvider.class, "DIFolderPanel.wakeUpColumn.name"));
            persistenceKey.append(".wakeup1");
        } else if (wakeup)  {
            propertyColumns.add("wakeUp");
            propertyColumns.add(WakeUpProperty.DISPLAY_NAME);
            persistenceKey.append(".wakeup1");
        } else {
            persistenceKey.append(".wakeup0");
        }

        if(keepAwake) {
            propertyColumns.add("keepAwake");
            propertyColumns.add(KeepAwakeProperty.DISPLAY_NAME);
            persistenceKey.append(".keepAwake");
        }
        // Mode support adds three columns: mode, sampling interval and edge type. Only the first
        // two extend the persistence key.
        if(mode) {
            propertyColumns.add("mode");
            propertyColumns.add(DigitalInModeProperty.DISPLAY_NAME);
            persistenceKey.append(".mode");
            propertyColumns.add("samplingInterval");
            propertyColumns.add(DigitalInSamplingIntervalProperty.DISPLAY_NAME);
            persistenceKey.append(".sampleinterval");
            propertyColumns.add("edgeType");
            propertyColumns.add(DigitalInEdgeTypeProperty.DISPLAY_NAME);
        }
        if(threshold) {
            propertyColumns.add("threshold");
            propertyColumns.add(DigitalInThresholdProperty.DISPLAY_NAME);
        }

        ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
        // The key and a revision of 0 are stored as client properties on the view under these
        // names.
        ov.putClientProperty("OverviewTablePersistenceKey", persistenceKey.toString());
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);

        return ov;
    }

    private Node createRootNode(ExplorerManager exManager) {
        // A false second argument makes the children synchronous, so the keys are computed on the
        // calling thread when the nodes are first needed.
        Children childs = Children.create(new DIChannelNodeFactory(provContainer,exManager, uiService),false);
        Node root = new AbstractNode(childs);
        return root;
    }

    /**
     * Turns every channel of the container into one table row node.
     */
    private static class DIChannelNodeFactory extends ChildFactory<DIChannel> {

        private final ExplorerManager explorerManager;
        private final ConfigurationUIService uiService;
        private final DIProviderContainer provContainer;
        
        public DIChannelNodeFactory(DIProviderContainer provContainer, ExplorerManager exManager, ConfigurationUIService uiService) {
            explorerManager = exManager;
            this.uiService = uiService;
            this.provContainer = provContainer;
        }

        @Override
        protected boolean createKeys(List<DIChannel> toPopulate) {
            toPopulate.addAll(provContainer.getDIChannel());
            Collections.sort(toPopulate, new Comparator<DIChannel>() {
                @Override
                public int compare(DIChannel o1, DIChannel o2) {
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(), o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(DIChannel key) {
            WakeUpEntry entry = null;
            for (DICommonEntry e : provContainer.getCommons()) {
                if (e.getPackageId() == key.getPackageId()) {
                    for (WakeUpEntry wue : e.getCommon().getWakeUpList()) {
                        if (wue.containsChannel(key.getChannelID())) {
                            entry = wue;
                            break;
                        }
                    }

                    if (entry != null) {
                        break;
                    }
                }
            }
            return new DIChannelTableNode(provContainer.getChannelProviderForChannel(key).getDIChannelGroupForChannel(key),
                   key, entry, explorerManager,uiService);
        }
    }
}

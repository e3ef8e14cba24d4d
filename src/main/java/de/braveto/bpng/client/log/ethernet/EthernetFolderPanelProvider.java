/*
 * Builds the overview panel for the Ethernet folder: a FolderPanel that pairs an OutlineView table
 * with a root node whose children are the context's Ethernet channels, one
 * EthernetChannelTableNode each. One ExplorerManager is created per panel and handed both to the
 * FolderPanel and to every row node, so they all work on the same manager. Whether the context is
 * TSL decides two extra columns and the persistence key placed on the table.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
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

class EthernetFolderPanelProvider extends ConfigPanelProviderBase {
    private final EthernetUIContext context;

    EthernetFolderPanelProvider(EthernetUIContext context) {
        this.context = context;
    }
    
    @Override
    protected FolderPanel createConfigPanelPresenter() {
	final ExplorerManager explorerManager = new ExplorerManager();
	return new FolderPanel(
		createRootNode(context, explorerManager),
		createOutlineView(),
		explorerManager, 
		context.getUiService());
    }
    
    private OutlineView createOutlineView() {
	// The constructor argument is the header of the tree column, read from the resource bundle.
	final OutlineView ov = new  OutlineView(
		NbBundle.getMessage(
			EthernetFolderPanelProvider.class, 
			"EthernetFolderPanel.channelColumn.name"));
	
	// setPropertyColumns takes alternating property names and column headers, so entries must be
	// added in pairs; for example "active" is followed by the ChannelActiveProperty display name.
	final ArrayList<String> propertyColumns = new ArrayList<>();
	
	// Only TSL contexts get the "value" and device-name columns, and they are added first so they
	// come before the shared columns.
	if (context.isTSL()) {
	    propertyColumns.add("value");
	    propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
	}
	
	propertyColumns.add("active");
	propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
	propertyColumns.add("ethernetInterface");
	propertyColumns.add(NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.connectorColumn.name"));
	propertyColumns.add("protocol");
	propertyColumns.add(NbBundle.getMessage(EthernetFolderPanelProvider.class,"EthernetFolderPanel.ProtocolColumn.name"));
	// "targetIP" and "loggerIP" are the names that EthernetIpAddressProperty and
	// EthernetLoggerIpAddressProperty register, which is how these columns find their values.
	propertyColumns.add("targetIP");
	propertyColumns.add(NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.ipAdress.name"));
	propertyColumns.add("loggerIP");
	propertyColumns.add(NbBundle.getMessage(EthernetFolderPanelProvider.class, "EthernetFolderPanel.loggerIp.name"));
	propertyColumns.add("keepAwake");
	propertyColumns.add(NbBundle.getMessage(EthernetFolderPanelProvider.class,"EthernetFolderPanel.keepAwakeColumn.name"));
	
	ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
	
	// The key differs between TSL and standalone, matching their different column sets.
	ov.putClientProperty("OverviewTablePersistenceKey", context.isTSL() ? 
		"config.ethernet.overview.tsl" : "config.ethernet.overview.standalone");
	
	ov.putClientProperty("OverviewTablePersistenceRevision", 0);
	
	return ov;
    }
    
    private Node createRootNode(EthernetUIContext context, ExplorerManager explorerManager) {
        // Passing false makes the channel rows load synchronously.
        final Children childs = Children.create(new EthernetChannelNodeFactory(context, explorerManager), false);
        final Node root = new AbstractNode(childs);
        return root;
    }

    private static class EthernetChannelNodeFactory extends ChildFactory<EthernetProperties> {

        private final EthernetUIContext context;
	    private final ExplorerManager explorerManager;

        public EthernetChannelNodeFactory(EthernetUIContext context, ExplorerManager explorerManager) {
            this.context = context;
	        this.explorerManager = explorerManager;
        }

	    @Override
        protected boolean createKeys(List<EthernetProperties> toPopulate) {
            // The keys are the channel property objects themselves, one row per channel.
            toPopulate.addAll(context.getEthernetChannels());
            // Rows are ordered by channel ID plus TSL offset; for example channel 2 with offset 0
            // (sum 2) comes before channel 1 with offset 4 (sum 5).
            Collections.sort(toPopulate, new Comparator<EthernetChannel>() {
                @Override
                public int compare(EthernetChannel o1, EthernetChannel o2) {
                    return Integer.compare(o1.getChannelID() + o1.getTslOffset(),o2.getChannelID() + o2.getTslOffset());
                }
            });
            return true;
	}

	@Override
	protected Node createNodeForKey(EthernetProperties channel) {
	    // Each row node receives the shared ExplorerManager along with its channel and the
	    // context.
	    return new EthernetChannelTableNode(channel, context, explorerManager);
	}
    }
}

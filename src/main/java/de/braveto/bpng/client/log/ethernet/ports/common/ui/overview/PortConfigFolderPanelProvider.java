/*
 * Builds the Ethernet port overview panel: a FolderPanel that pairs a root node of all port
 * channels with an OutlineView whose columns depend on the context. One explorer manager is
 * created per panel and is shared by the root node, which passes it to its row nodes, and by the
 * panel itself. The column set and a persistence key are derived together from the same context
 * flags, so different column layouts are stored under different keys.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui.overview;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.api.KeepAwakeProperty;
import de.braveto.bpng.client.configmanager.api.WakeUpProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group.PropBroadRReachMode;
import de.braveto.bpng.client.log.ethernet.ports.spy.ui.EthernetSpyUIContext;

import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.util.NbBundle;

public class PortConfigFolderPanelProvider extends ConfigPanelProviderBase {

	private final EthernetSpyUIContext context;
	
	public PortConfigFolderPanelProvider(EthernetSpyUIContext context) {
		this.context = context;
	}
	
	@Override
	protected FolderPanel createConfigPanelPresenter() {
		final ExplorerManager explorerManager = new ExplorerManager();
		return new FolderPanel(new PortConfigFolderPanelRootNode(context, explorerManager),
				               createOutlineView(), explorerManager, context.getUiService());
	}


	private OutlineView createOutlineView() {
		// Suffixes are appended in a fixed order, giving for example
		// config.ethernetspy.overview.tsl.wakeup when the context is not standalone and has
		// wakeable channels. The port forwarding and BroadR-Reach columns do not change the key.
		final StringBuilder persistenceKey = new StringBuilder("config.ethernetspy.overview");
	
		final OutlineView ov = new OutlineView(NbBundle.getMessage(PortConfigFolderPanelProvider.class, "PortConfigFolderPanelProvider.column.channel.name"));
		// OutlineView expects alternating entries, a property name followed by its column header,
		// so items are always added in pairs.
		final List<String> propertyColumns = new ArrayList<>();

		if (context.isStandalone()) {
			persistenceKey.append(".standalone");
		} else {
			persistenceKey.append(".tsl");
			//No port name in standalone
			propertyColumns.add("value");
			propertyColumns.add(DeviceNameProperty.DISPLAY_NAME_WO_INDEX);
		}
		
       	// These names must match the property names the row nodes register, for example miiLogging
       	// and sendEnabled in this package's property classes.
       	propertyColumns.add("active");
    	propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);
    	
		propertyColumns.add("miiLogging");
		propertyColumns.add(PortChannelSpyLoggingProperty.DISPLAY_NAME);
		
		propertyColumns.add("sendEnabled");
		propertyColumns.add(PortChannelSendProperty.DISPLAY_NAME);
    		    	
		if (context.containsSimplePortForwardingSystem()) {
        	propertyColumns.add("portForwarding");
        	propertyColumns.add(PortGroupForwardingProperty.DISPLAY_NAME);
		}
    	
        if (context.containsWakeableChannels()) {
			persistenceKey.append(".wakeup");
        	propertyColumns.add("wakeUp");
        	propertyColumns.add(WakeUpProperty.DISPLAY_NAME);
        } else {
			persistenceKey.append(".nowakeup");
        }        
    	
    	propertyColumns.add("keepAwake");
    	propertyColumns.add(KeepAwakeProperty.DISPLAY_NAME);
    	
        if (context.containsBroadRReachChannels()) {
        	propertyColumns.add("broadRReachMode");
        	propertyColumns.add(PropBroadRReachMode.DISPLAY_NAME);
        }

    	
    	ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));
    	
        ov.putClientProperty("OverviewTablePersistenceKey", persistenceKey.toString());
        ov.putClientProperty("OverviewTablePersistenceRevision", 0);
        
        return ov;
	}

	
}

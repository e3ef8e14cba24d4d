/*
 * Builds the Ethernet spy overview panel: a FolderPanel that combines a root folder node, an
 * outline table and one ExplorerManager, with table columns chosen from the UI context. The column
 * set and the table's persistence key are built together, so each layout (standalone or TSL, with
 * or without wakeable channels) is stored under its own key.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.ethernetspy.ui.EthernetSpyUIContext;

import java.util.ArrayList;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.util.NbBundle;

public class EthernetSpyFolderPanelProvider extends ConfigPanelProviderBase {

	private final EthernetSpyUIContext context;

	public EthernetSpyFolderPanelProvider(final EthernetSpyUIContext context) {
		this.context = context;
	}

	@Override
	protected FolderPanel createConfigPanelPresenter() {

		// This single instance is passed to both the root node and the panel.
		final ExplorerManager explorerManager = new ExplorerManager();

		return new FolderPanel(new EthernetSpyFolderNode(context, explorerManager), createOutlineView(), explorerManager,
				context.getUiService());
	}

	private OutlineView createOutlineView() {

		final StringBuilder persistenceKey = new StringBuilder("config.ethernetspy.overview");
		final OutlineView ov = new OutlineView(
				NbBundle.getMessage(EthernetSpyFolderPanelProvider.class, "EthernetSpyFolderPanelProvider.column.channel.name"));

		// Entries come in pairs, property name then column header, as
		// OutlineView.setPropertyColumns expects.
		final ArrayList<String> propertyColumns = new ArrayList<String>();

		// Value and device name columns (TSL only)
		if (context.isStandalone()) {
			persistenceKey.append(".standalone");
		}
		else {
			persistenceKey.append(".tsl");
			propertyColumns.add("value");
			propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
		}

		propertyColumns.add("miiLogging");
		propertyColumns.add(EthernetSpyLoggingProperty.DISPLAY_NAME);

		propertyColumns.add("portForwarding");
		propertyColumns.add(EthernetSpyPortForwardingProperty.DISPLAY_NAME);

		// For example, TSL with wakeable channels gives the key
		// "config.ethernetspy.overview.tsl.wakeup" and six property columns: value, device name,
		// MII logging, port forwarding, wake-up and keep-awake.
		if (context.containsWakeableChannels()) {
			persistenceKey.append(".wakeup");
			propertyColumns.add("wakeUp");
			propertyColumns.add(EthernetSpyWakeUpProperty.DISPLAY_NAME);
		}
		else {
			persistenceKey.append(".nowakeup");
		}

		propertyColumns.add("keepAwake");
		propertyColumns.add(EthernetSpyKeepAwakeProperty.DISPLAY_NAME);

		ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));

		ov.putClientProperty("OverviewTablePersistenceKey", persistenceKey.toString());
		ov.putClientProperty("OverviewTablePersistenceRevision", 0);

		return ov;
	}
}

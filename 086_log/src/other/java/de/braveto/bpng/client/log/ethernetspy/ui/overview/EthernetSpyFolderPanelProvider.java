/*
 * Supplies the Ethernet spy overview panel as a FolderPanel made of the folder node tree, an
 * outline view, a new explorer manager and the UI service. The view's property columns depend on
 * two context flags, standalone mode and wakeable channels. The persistence key is built in the
 * same steps, so each distinct column layout is stored under its own key.
 */
package de.braveto.bpng.client.log.ethernetspy.ui.overview;

import de.braveto.bpng.client.configmanager.api.ChannelActiveProperty;
import de.braveto.bpng.client.configmanager.api.DeviceNameProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.ethernetspy.ui.EthernetSpyUIContext;

import java.util.ArrayList;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.util.NbBundle;

/**
 * The overview table for the Ethernet Spy.
 *
 */
public class EthernetSpyFolderPanelProvider extends ConfigPanelProviderBase {
  private final EthernetSpyUIContext context;

  public EthernetSpyFolderPanelProvider(EthernetSpyUIContext context) {
    this.context = context;
  }

  @Override
  protected FolderPanel createConfigPanelPresenter() {
    // create the explorer manager (needed for OV table)
    ExplorerManager explorerManager = new ExplorerManager();

    // The same explorer manager goes to both the folder node and the panel, so the child nodes and
    // the view work against one manager.
    return new FolderPanel(
        new EthernetSpyFolderNode(context, explorerManager),
        createOutlineView(),
        explorerManager,
        context.getUiService());
  }

  private OutlineView createOutlineView() {
    // Segments are appended in order. For example, a non-standalone context with wakeable channels
    // yields config.ethernetspy.overview.tsl.wakeup.
    final StringBuilder persistenceKey = new StringBuilder("config.ethernetspy.overview");

    // default property to be used for table display name
    OutlineView ov = new OutlineView(NbBundle.getMessage(EthernetSpyFolderPanelProvider.class,
        "EthernetSpyFolderPanelProvider.column.channel.name"));
    // the first column will be created automatically
    // the following columns will contain the given properties in the given order
    final ArrayList<String> propertyColumns = new ArrayList<>();

    if (context.isStandalone()) {
      persistenceKey.append(".standalone");
    }
    else {
      persistenceKey.append(".tsl");
      // Only outside standalone mode is the value property included, under the device name header.
      propertyColumns.add("value");
      propertyColumns.add(DeviceNameProperty.DISPLAY_NAME);
    }
    propertyColumns.add("active");
    propertyColumns.add(ChannelActiveProperty.DISPLAY_NAME);

    propertyColumns.add(EthernetSpyLoggingProperty.NAME);
    propertyColumns.add(EthernetSpyLoggingProperty.DISPLAY_NAME);

    propertyColumns.add(EthernetSpySendProperty.NAME);
    propertyColumns.add(EthernetSpySendProperty.DISPLAY_NAME);

    propertyColumns.add(EthernetSpyPortForwardingProperty.NAME);
    propertyColumns.add(EthernetSpyPortForwardingProperty.DISPLAY_NAME);

    // The wake-up column appears only when the context has wakeable channels, and the keep-awake
    // column always follows after it.
    if (context.containsWakeableChannels()) {
      persistenceKey.append(".wakeup");
      propertyColumns.add(EthernetSpyWakeUpProperty.NAME);
      propertyColumns.add(EthernetSpyWakeUpProperty.DISPLAY_NAME);
    }
    else {
      persistenceKey.append(".nowakeup");
    }

    propertyColumns.add(EthernetSpyKeepAwakeProperty.NAME);
    propertyColumns.add(EthernetSpyKeepAwakeProperty.DISPLAY_NAME);

    // finally specify columns (and properties)
    ov.setPropertyColumns(propertyColumns.toArray(new String[propertyColumns.size()]));

    ov.putClientProperty("OverviewTablePersistenceKey", persistenceKey.toString());
    ov.putClientProperty("OverviewTablePersistenceRevision", 0);
    return ov;
  }
}

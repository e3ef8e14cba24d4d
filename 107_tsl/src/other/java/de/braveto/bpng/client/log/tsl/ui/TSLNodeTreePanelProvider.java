/*
 * Builds a NetBeans folder panel that shows TSL configurations as a tree table.
 * createConfigPanelPresenter hands a FolderPanel a root node, an outline view and a new
 * ExplorerManager. The root's children come from a nested child factory that takes every
 * configuration in the list, sorts them by device id and wraps each in a TSLCascadeTableNode. All
 * of those nodes share one UI service and one validator list.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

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

public class TSLNodeTreePanelProvider extends ConfigPanelProviderBase {
  private final ConfigFileList<TSLConfiguration> tslConfigs;
  private final ConfigurationUIService uiService;
  private final TSLCascadeBusRangeValidatorList validatorList;

  TSLNodeTreePanelProvider(ConfigFileList<TSLConfiguration> tslConfigs, final ConfigurationUIService uiService, final TSLCascadeBusRangeValidatorList validatorList) {
    super(0);
    this.tslConfigs = tslConfigs;
    this.uiService = uiService;
    this.validatorList = validatorList;
  }

  @Override
  protected FolderPanel createConfigPanelPresenter() {
    // Each call creates its own ExplorerManager, so every presenter gets a separate one rather
    // than sharing one.
    ExplorerManager explorerManager = new ExplorerManager();

    return new FolderPanel(
      createRootNode(tslConfigs),
      createOutlineView(),
      explorerManager);
  }

  private OutlineView createOutlineView() {
    // The constructor argument is the header of the tree column, read from the resource bundle.
    final OutlineView ov = new OutlineView(NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.loggerColumn.name"));
    // The array holds pairs of a property name followed by its column header, so its length must
    // stay even and each pair must stay aligned; for example "canChannelStart" appears under the
    // CANChannelStart text.
    ov.setPropertyColumns(new String[]{"canChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CANChannelStart.name"),
      "linChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.LINChannelStart.name"),
      "serialChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.SERIALChannelStart.name"),
      "fpgaEChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FPGAEChannelStart.name"),
      "analogChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ANALOGChannelStart.name"),
      "digitalInChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.DIGITALINChannelStart.name"),
      "flexRayChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.FLEXRAYChannelStart.name"),
      "ethernetChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.ETHERNETChannelStart.name"),
      "cameraChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CAMERAChannelStart.name"),
      "ccpXcpChannelStart",
      NbBundle.getMessage(TSLNodeTreePanelProvider.class, "TSLNodeTreePanel.CCPXCPChannelStart.name")});

    return ov;
  }

  private Node createRootNode(final ConfigFileList<TSLConfiguration> tslConfigs) {
    // Passing false makes the factory compute its keys synchronously on the calling thread instead
    // of in the background.
    final Children childs = Children.create(new CascadingNodeFactory(tslConfigs, uiService, validatorList), false);
    final Node root = new AbstractNode(childs);
    return root;
  }

  private static class CascadingNodeFactory extends ChildFactory<TSLConfiguration> {
    private final ConfigurationUIService uIService;
    private final ConfigFileList<TSLConfiguration> tslConfigs;
    private final TSLCascadeBusRangeValidatorList validatorList;

    /**
     * @param tslConfigs Config file list of {@link TSLConfiguration} which is controlled here
     */
    public CascadingNodeFactory(final ConfigFileList<TSLConfiguration> tslConfigs, final ConfigurationUIService uiService, final TSLCascadeBusRangeValidatorList validatorList) {
      this.tslConfigs = tslConfigs;
      this.uIService = uiService;
      this.validatorList = validatorList;
    }

    @Override
    protected boolean createKeys(final List<TSLConfiguration> toPopulate) {
      // An empty configuration list leaves the root with no children.
      toPopulate.addAll(tslConfigs.getCollection());
      // Sorts in ascending device id order, so ids 3, 1, 2 become 1, 2, 3. Integer.compare avoids
      // the overflow that subtracting ids could cause, and because Collections.sort is stable,
      // equal ids keep their order from the list.
      Collections.sort(toPopulate, new Comparator<TSLConfiguration>() {
        @Override
        public int compare(final TSLConfiguration o1, final TSLConfiguration o2) {
          return Integer.compare(o1.getTslDeviceId(), o2.getTslDeviceId());
        }
      });

      // Returning true tells ChildFactory that the key list is complete.
      return true;
    }

    @Override
    protected Node createNodeForKey(final TSLConfiguration channel) {
      // Each configuration key becomes one node, and every node gets the same UI service and
      // validator list.
      return new TSLCascadeTableNode(channel, uIService, validatorList);
    }
  }

}

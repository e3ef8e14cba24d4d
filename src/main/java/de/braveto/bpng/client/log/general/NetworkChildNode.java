/*
 * Creates a leaf tree node for the network settings of the selected general config files. Its
 * lookup holds the panel provider first, then each file's network properties; the node offers no
 * context actions.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class NetworkChildNode extends ValidatingNode {

  public NetworkChildNode(ConfigFileList<? extends GeneralConfig> configFiles,
      ConfigFileList<? extends TSLDeviceTypeProperty> tslConfigs, ConfigurationUIService uiService) {
    this(new NetworkPanelProvider(configFiles, tslConfigs, uiService), configFiles, uiService);
  }

  /**
   * The public constructor builds the provider inline and passes it here, because one instance is
   * needed both in the lookup array and as a super argument, and nothing can be stored before
   * super runs.
   */
  private NetworkChildNode(NetworkPanelProvider panel, ConfigFileList<? extends GeneralConfig> networkProperties,
      ConfigurationUIService uiService) {
    super(Children.LEAF, Lookups.fixed(createLookupObjectArray(panel, networkProperties)), panel, uiService);
    setName(NbBundle.getMessage(GeneralNodeTree.class, "NetworkProperties.name"));

    initChangeListener();
  }

  public String getNodeName() {
    return getName();
  }

  @Override
  public Action[] getActions(boolean popup) {
    return new Action[0];
  }

  @Override
  protected void setNodeDisplayName() {
    setDisplayName(NbBundle.getMessage(GeneralNodeTree.class, "NetworkProperties.name"));
  }

  private static Object[] createLookupObjectArray(NetworkPanelProvider panel,
      ConfigFileList<? extends GeneralConfig> configFiles) {
    // One slot for the provider plus one per file: two files give length 3, with the provider at
    // index 0 and network properties at 1 and 2.
    Object[] retVal = new Object[configFiles.size() + 1];
    retVal[0] = panel;
    int i=1;
    for(GeneralConfig g: configFiles) {
      retVal[i++] = g.getNetworkProperties();
    }
    return retVal;
  }
}

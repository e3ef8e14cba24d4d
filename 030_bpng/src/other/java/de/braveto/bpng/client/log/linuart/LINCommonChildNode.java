package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.LINCommon;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Leaf node for the settings common to all LIN channels of one package.
 */
public class LINCommonChildNode extends ValidatingNode {

  private final int packageId;

  public LINCommonChildNode(final LINCommon linCommon, final LINChannelProvider channelProvider, final ConfigurationUIService uiService) {
    this(new LINCommonPanelProvider(linCommon, channelProvider, uiService), linCommon, uiService);
  }

  private LINCommonChildNode(final LINCommonPanelProvider panel, final LINCommon commonProperties, final ConfigurationUIService uiService) {
    super(Children.LEAF, Lookups.fixed(panel, commonProperties), panel, uiService);
    // The package id is read once here, so the display name keeps it even if the common properties
    // change later.
    this.packageId = commonProperties.getPackageId();
    initChangeListener();
  }

  /**
   * Set the name of the node to {@code name}.
   *
   * @param name {@code String} containing the name of the node
   */
  public void setNodeName(final String name) {
    this.setName(name);
  }

  /**
   * Get the node's name.
   *
   * @return {@code String} containing the name of the node
   */
  public String getNodeName() {
    return getName();
  }

  @Override
  public Action[] getActions(boolean popup) {
    // Returns an empty array so the node has no popup menu.
    return new Action[]{};
  }

  protected void setNodeDisplayName() {
    // Example: the general settings label combined with package 2 gives that package's own name.
    setDisplayName(generateNodeName(NbBundle.getMessage(LINFolderNode.class, "STR_GENERAL_SETTINGS"), this.packageId));
  }
}

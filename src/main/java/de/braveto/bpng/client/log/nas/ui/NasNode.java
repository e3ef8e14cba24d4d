/*
 * Shows one NAS configuration as a leaf in the tree. It exposes the configuration and its panel
 * provider through a fixed lookup, and its name is the bundle text plus the package id.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class NasNode extends ValidatingNode {

  /**
   * Copied once in the constructor, so the display name keeps the package id the configuration had
   * when the node was made.
   */
  private final int packageId;

  public NasNode(final ConfigPanelProvider panelProvider, final NasConfiguration configuration,
      final ConfigurationUIService configurationUIService) {
    super(Children.LEAF, Lookups.fixed(configuration, panelProvider), panelProvider,
        configurationUIService);
    this.packageId = configuration.getPackageId();

    initChangeListener();
  }

  @Override
  protected void setNodeDisplayName() {
    setDisplayName(generateNodeName(NbBundle.getMessage(NasNode.class, "NasNode.name"),
        this.packageId));
  }


}

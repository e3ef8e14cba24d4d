/*
 * Supplies the folder node that groups the NAS configuration nodes. createInstance builds its
 * children from a NasNodeFactory and passes them to the private constructor, which names the
 * folder from the resource bundle.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.nas.model.NasConfiguration;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;

class NasFolderNode extends ValidatingFolderNode {

  public static NasFolderNode createInstance(
      final ConfigFileList<NasConfiguration> nasConfigs,
      final ConfigurationUIService configurationUIService) {
    // Passing false asks for the children to be computed synchronously rather than in the
    // background.
    return new NasFolderNode(
        Children.create(new NasNodeFactory(nasConfigs, configurationUIService), false),
        configurationUIService);
  }

  private NasFolderNode(final Children children,
      final ConfigurationUIService configurationUIService) {
    super(children, configurationUIService);
    setName(NbBundle.getMessage(NasFolderNode.class, "NasNode.name"));
  }

  @Override
  public Action[] getActions(final boolean context) {
    // Returns no actions, so the folder offers an empty context menu.
    return new Action[0];
  }
}

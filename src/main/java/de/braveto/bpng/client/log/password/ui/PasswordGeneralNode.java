/*
 * A leaf node for the general password settings. The given panel provider is both the node's only
 * lookup content and its panel provider, and the display name comes from the package bundle.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;

import java.awt.Image;
import java.util.ResourceBundle;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

/**
 * Node that presents general configuration data from password configuration.
 */
public class PasswordGeneralNode extends ValidatingNode {

  /*$ get bundle reference to Bundle.properties dynamic at runtime $*/
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
      PasswordGeneralNode.class.getPackage().getName().replace(".", "/")
      .concat("/Bundle"));

  PasswordGeneralNode(ConfigPanelProviderDefault createGeneralProvider, ConfigurationUIService uiService) {
    // Children.LEAF means the node has no children, and Lookups.fixed exposes exactly the
    // provider.
    super(Children.LEAF, Lookups.fixed(createGeneralProvider), createGeneralProvider, uiService);
    setNodeDisplayName();
  }

  /**
   * Called from the constructor, so an override in a subclass would run before that subclass's
   * fields are initialized.
   */
  protected void setNodeDisplayName() {
    setDisplayName(BUNDLE.getString("PasswordGeneralNode.Node.text"));
  }
  
  @Override
  protected Image defaultIcon() {
    // Returns the superclass icon unchanged.
    return super.defaultIcon();
  }  
  
}

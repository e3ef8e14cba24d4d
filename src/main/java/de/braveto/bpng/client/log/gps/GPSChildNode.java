/*
 * Shows a GPS configuration as a leaf node in the node tree. The public constructor builds the
 * panel provider from the config file and puts it in the node's lookup with the file's GPS
 * properties. The display name joins a bundle text with the package id.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GPSChildNode extends ValidatingNode {
   
   /**
    * Copied once at construction, so a later package id change on the properties does not rename
    * this node.
    */
   private final int packageId;
   
   public GPSChildNode(GPSConfigFile configFile, ConfigurationUIService uiService) {
      this(new GPSPanelProvider(configFile, uiService), configFile.getGPSProperties(), uiService);
   }
   
   private GPSChildNode(GPSPanelProvider panel, GPSProperties gpsProp, ConfigurationUIService uiService) {
      super(Children.LEAF, Lookups.fixed(new Object[]{panel, gpsProp}), panel, uiService);
      this.packageId = gpsProp.getPackageId();
      initChangeListener();
   }

   @Override
   public Action[] getActions(boolean context) {
      return new Action[]{};
   }
   
   @Override
   protected void setNodeDisplayName() {
      setDisplayName(generateNodeName(NbBundle.getMessage(GPSChildNode.class, "GPSChildNode.name"), this.packageId));
   }

	@Override
	public HelpCtx getHelpCtx() {
		return new HelpCtx("config.gps");
	}
}

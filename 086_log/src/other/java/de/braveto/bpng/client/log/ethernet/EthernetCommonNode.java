/*
 * Leaf node for the shared Ethernet settings of one config file; its lookup holds its panel
 * provider and the common properties. The display name combines a bundle label with the file's
 * package id, and help switches to the DLT topic when the DLT license type is active.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class EthernetCommonNode extends ValidatingNode {

    private final int packageId;
    private final HelpCtx helpCtx;

    public EthernetCommonNode(EthernetConfigFile cfgFile, final ConfigurationUIService uiService) {
        this(cfgFile, 
                new EthernetCommonPanelProvider(cfgFile.getCommonProperties(), cfgFile, uiService), uiService);
    }

    private EthernetCommonNode(final EthernetConfigFile cfgFile, EthernetCommonPanelProvider ncpp, final ConfigurationUIService uiService) {
        
        // Both the panel provider and the common properties go into the fixed lookup, so code can
        // find either of them through the node.
        super(Children.LEAF, Lookups.fixed(ncpp, cfgFile.getCommonProperties()), ncpp, uiService);
        this.setName(NbBundle.getMessage(EthernetCommonNode.class, "EthernetCommonNode.name"));
        // Stored for setNodeDisplayName, which builds the label from it.
        this.packageId = cfgFile.getPackageId();
        this.initChangeListener();
        if (cfgFile.getSchemaFile().getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG)) {
            this.helpCtx = new HelpCtx("config.dlt");
        }
        else {
            this.helpCtx = super.getHelpCtx();
        }
    }

    @Override
    protected void setNodeDisplayName() {
        // Uses the same bundle key as the plain name; generateNodeName adds the package id to it.
        this.setDisplayName(generateNodeName(NbBundle.getMessage(EthernetCommonNode.class, "EthernetCommonNode.name"), this.packageId));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return this.helpCtx;
    }
    
    
}

/*
 * Provides a leaf configuration node for an Ethernet configuration file's common properties. Its
 * lookup holds a panel provider built from those properties, the channel provider and the UI
 * service, plus the properties themselves. Construction also records the file's package id for the
 * display name and picks the help context through a license check.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;

import org.openide.nodes.Children;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class EthernetCommonNode extends ValidatingNode {

    private final int packageId;
    private final HelpCtx helpCtx;

    public EthernetCommonNode(final EthernetConfigFile configurationFile, final EthernetChannelProvider channelProvider,
            final ConfigurationUIService uiService) {
        // Delegating lets one panel provider instance both sit in the lookup and serve as the
        // node's panel provider.
        this(configurationFile, new EthernetCommonPanelProvider(configurationFile.getCommonProperties(), channelProvider,
                uiService), uiService);
    }

    private EthernetCommonNode(final EthernetConfigFile configurationFile,
            final EthernetCommonPanelProvider panelProvider,
            final ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panelProvider, configurationFile.getCommonProperties()), panelProvider,
                uiService);
        this.setName(NbBundle.getMessage(EthernetCommonNode.class,
                "EthernetCommonNode.name")); //$NON-NLS-1$
        this.packageId = configurationFile.getPackageId();
        initChangeListener();
        // The help context is chosen only here, so a later change in license state does not change
        // what getHelpCtx returns.
        if (configurationFile.getConfigVariant()
            .isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG)) {
            this.helpCtx = new HelpCtx("config.dlt");
        } else {
            this.helpCtx = super.getHelpCtx();
        }
   }

    protected void setNodeDisplayName() {
        // Combines the localized base name with the package id captured at construction.
        setDisplayName(generateNodeName(NbBundle.getMessage(EthernetCommonNode.class, "EthernetCommonNode.name"), packageId));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return helpCtx;
    }

}

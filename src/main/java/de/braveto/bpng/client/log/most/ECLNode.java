/*
 * Leaf node for the ECL channel of a channel provider in the configuration tree. Its lookup holds
 * an ECLPanelProvider and the channel, and its display name is rebuilt from the channel's name and
 * package id.
 */
package de.braveto.bpng.client.log.most;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class ECLNode extends ValidatingNode {
    private final ECLChannel eclProp;

    public ECLNode(ECLChannelProvider most150Config, ConfigurationUIService uiService) {
        // Reads the ECL channel once here, so the node keeps that channel object even if the
        // provider later returns another one.
        this(new ECLPanelProvider(most150Config, uiService), most150Config.getECLChannel(), uiService);
    }

    private ECLNode(ConfigPanelProviderBase panelProvider, ECLChannel eclProp, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(panelProvider, eclProp), panelProvider, uiService);
        this.eclProp = eclProp;
        setName(eclProp.getName());
        initChangeListener();
    }

    @Override
    protected void setNodeDisplayName() {
        // Reads the stored channel on every call, so a changed name or package id shows up the
        // next time this runs.
        setDisplayName(generateNodeName(eclProp.getName(), eclProp.getPackageId()));
    }
}

/*
 * Leaf node that opens the general settings panel of a TSA configuration and has a fixed localized
 * display name. The short constructor builds the default panel provider from a
 * TSAGeneralPanelBuilder and TSAGeneralBindings; the long one accepts any provider. Both expose
 * the configuration and the provider through the node's lookup and then call initChangeListener.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class TSAGeneralNode extends ValidatingNode {

    TSAGeneralNode(TSAConfiguration tsaConfig, ConfigurationUIService uiService) {
        this(tsaConfig, createTSLConfigurationPanelProvider(tsaConfig, uiService), uiService);

    }

    TSAGeneralNode(TSAConfiguration tsaConfig, ConfigPanelProvider panelProvider, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(tsaConfig, panelProvider), panelProvider, uiService);
        initChangeListener();
    }

    @Override
    protected final void setNodeDisplayName() {
        setDisplayName(NbBundle.getMessage(TSAGeneralNode.class, "TSAGeneralNode.nodeDisplayName.text"));
    }

    /**
     * Builds the same kind of provider as TSANodeFactory.createTSAGeneralProvider.
     */
    private static ConfigPanelProvider createTSLConfigurationPanelProvider(TSAConfiguration tsaConfig, ConfigurationUIService uiService) {
        return new ConfigPanelProviderDefault(new TSAGeneralPanelBuilder(tsaConfig, new TSAGeneralBindings(uiService)));
    }
}

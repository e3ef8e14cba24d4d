/*
 * Turns the digital input providers registered in a configuration lookup into the node tree for a
 * log view, yielding at most one folder node that wraps the providers together with the
 * configuration UI service.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DICommonProvider;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

import java.util.Collection;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * Log data type which creates the folder node for the digital input channels
 * found in the configuration lookup.
 */
public class LogDataTypeDI_FPGAA extends LogDataType {

    public LogDataTypeDI_FPGAA() {
        super();
    }

    /**
     * Returns a zero-length array rather than null when nothing is registered, so callers can add
     * the result without a null check.
     */
    public Node[] getNodes(Lookup confManagrLookup) {
        ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);
        Collection<? extends DIChannelProvider> diProviders = confManagrLookup.lookupAll(DIChannelProvider.class);
        Collection<? extends DICommonProvider> diCommonProviders = confManagrLookup.lookupAll(DICommonProvider.class);
        DIProviderContainer provContainer = new DIProviderContainer(diProviders, diCommonProviders);
        // Only when both collections are empty is the folder skipped; common providers alone still
        // produce a folder.
        if (diProviders.isEmpty() && diCommonProviders.isEmpty()) {
            return new Node[]{};
        }
        
        // The folder receives the container holding both provider collections plus the UI service,
        // which may be null if the lookup holds none.
        DIFolderNode nodeTree = new DIFolderNode(provContainer,uiService); 
        return new Node[]{nodeTree};
    }  
    
}

/*
 * Provides the leaf node for the general settings of the TSL configuration list. The public
 * constructor first builds a panel provider around a TSLGeneralPanelBuilder. It then passes that
 * provider both as the node's panel provider and, together with the first configuration in the
 * list, into the node's lookup.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class TSLGeneralNode extends ValidatingNode {

    public TSLGeneralNode(ConfigFileList<? extends TSLConfiguration> tslConfigs, ConfigurationUIService uiService) {
        this(createTSLGeneralPanelProvider(tslConfigs), tslConfigs, uiService);
    }

    private TSLGeneralNode(ConfigPanelProvider panelProvider, ConfigFileList<? extends TSLConfiguration> tslConfigs, ConfigurationUIService uiService) {
        // iterator().next() requires a non-empty list; an empty one throws NoSuchElementException.
        super(Children.LEAF, Lookups.fixed(panelProvider, tslConfigs.iterator().next()), panelProvider, uiService);
        setNodeDisplayName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[0];
    }

    /**
     * This is called from the constructor, and because it is final no subclass override can run
     * before the subclass is initialized.
     */
    @Override
    protected final void setNodeDisplayName() {
        setName(NbBundle.getMessage(TSLGeneralNode.class, "STR_GENERAL_TSL"));
    }

    private static ConfigPanelProviderDefault createTSLGeneralPanelProvider(ConfigFileList<? extends TSLConfiguration> tslConfigs) {
        return new ConfigPanelProviderDefault(new TSLGeneralPanelBuilder(tslConfigs, new TSLGeneralPanelBindings()));
    }
}

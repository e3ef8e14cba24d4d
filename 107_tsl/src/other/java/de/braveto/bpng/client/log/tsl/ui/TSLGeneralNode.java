/*
 * Leaf tree node for the general TSL settings. It builds a chain of bindings, panel builder,
 * presenter factory and panel provider from the configuration list, and puts the provider in its
 * lookup. It offers no context actions and takes its name from the resource bundle.
 */
package de.braveto.bpng.client.log.tsl.ui;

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

    public TSLGeneralNode(int index, ConfigFileList<TSLConfiguration> tslConfigs) {
        // The index is not used, and the panel argument is null; only the provider built from the
        // configurations matters.
        this(null, createTSLGeneralPanelProvider(tslConfigs));
    }

    private TSLGeneralNode(TSLGeneralPanel panel, ConfigPanelProvider panelProvider) {
        // The provider goes both into the node's lookup and to the superclass, so both can reach
        // the same instance.
        super(Children.LEAF, Lookups.fixed(panelProvider), panelProvider);
        setNodeDisplayName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no popup actions.
        return new Action[0];
    }

    protected final void setNodeDisplayName() {
        setName(NbBundle.getMessage(TSLGeneralNode.class, "STR_GENERAL_TSL"));
    }

    private static ConfigPanelProviderDefault createTSLGeneralPanelProvider(ConfigFileList<TSLConfiguration> tslConfigs) {
        // The bindings go into the builder, the builder into the presenter factory, and the
        // factory into the provider, which creates the presenter when it is asked for.
        return new ConfigPanelProviderDefault(new TSLGeneralPanelPresenterFactory(new TSLGeneralPanelBuilder(tslConfigs, new TSLGeneralPanelBindings())));
    }

}

/*
 * Represents one TSL configuration as a leaf node in a NetBeans node tree. The public constructor
 * builds a panel provider from the configuration and device settings, wrapping bindings in a
 * builder, a presenter factory and a default provider. It then hands that provider to the private
 * constructor. The node publishes the provider and the configuration through a fixed lookup.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class TSLSingleConfigurationNode extends ValidatingNode {
        
    public TSLSingleConfigurationNode(final TSLConfiguration file, final DeviceConfig deviceCfg, final ConfigurationUIService uiService) {
        // The provider is built in a static helper because a constructor call must be the first
        // statement, so no local variable can be created before delegating.
        this(createTSLSingleConfigurationPanelProvider(file, deviceCfg), file, uiService);
    }
    
    private TSLSingleConfigurationNode(final ConfigPanelProvider panelProvider, final TSLConfiguration file, final ConfigurationUIService uiService) {
        // Children.LEAF gives the node no children.
        super(Children.LEAF, Lookups.fixed(new Object[]{panelProvider, file}), panelProvider, uiService);
        this.initChangeListener();
    }  
    
    
    public void setNodeName(String name) {
        this.setName(name);
    }
    
    public String getNodeName() {
        return this.getName();
    }
    
    private static ConfigPanelProviderDefault createTSLSingleConfigurationPanelProvider(final TSLConfiguration tslConfiguration, final DeviceConfig deviceCfg) {

        return new ConfigPanelProviderDefault(
                new TSLSingleConfigurationPanelPresenterFactory(new TSLSingleConfigurationPanelBuilder(tslConfiguration, deviceCfg, new TSLSingleConfigurationPanelBindings())));
    }

    /**
     * @return an empty array, this node offers no actions.
     */
    public Action[] getActions(final boolean ctx) {
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // TSLCascadeChildNode lives in this same package, so the display name is looked up in this
        // package's message bundle.
        this.setDisplayName(NbBundle.getMessage(TSLCascadeChildNode.class, "TSLSingleConfigurationNode.DisplayName")); 
    }
}

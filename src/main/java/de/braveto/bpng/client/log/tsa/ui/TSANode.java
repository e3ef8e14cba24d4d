/*
 * Leaf node for one imported module. Its display name comes from a bundle pattern filled with the
 * module name. The name is regenerated on any property change of the module, not only on a name
 * change. The context menu offers a single delete action bound to this module and its
 * configuration. The lookup exposes the module and its panel provider.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class TSANode extends ValidatingNode {

    private final TSAModule tsaModule;
    private final TSAConfiguration tsaConfig;

    public TSANode(Children children, TSAModule module, ConfigPanelProvider createTSAProvider, TSAConfiguration tsaConfig, ConfigurationUIService uiService) {
        super(children, Lookups.fixed(module, createTSAProvider), createTSAProvider, uiService);
        tsaModule = module;
        this.tsaConfig = tsaConfig;
        generateName();
        tsaModule.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                generateName();
            }
        });
    }

    @Override
    protected void setNodeDisplayName() {
    }

    @Override
    protected Image defaultIcon() {
        return ImageGetter.getImage("package_blue.png");
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The delete action is a shared singleton, so it is reconfigured for this module each time
        // the menu is built.
        DeleteModulAction deleteModulAction = SystemAction.get(DeleteModulAction.class);
        deleteModulAction.setProperties(tsaModule, tsaConfig);
        return new Action[]{deleteModulAction};
    }

    private void generateName() {
        setDisplayName(NbBundle.getMessage(TSANode.class, "TSANode.modulePatternString.text", tsaModule.getName()));
    }
}

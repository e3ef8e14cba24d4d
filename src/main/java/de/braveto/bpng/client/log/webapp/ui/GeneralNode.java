/*
 * Leaf tree node for a web app's general settings; its lookup exposes the configuration and its
 * panel provider. Its name is a bundle message formatted with the panel provider as the argument.
 * The name is rebuilt whenever the UI service reports a change of the current logger.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class GeneralNode extends ValidatingNode {

    private final ConfigPanelProviderDefault configPanelProvider;

    public GeneralNode(WebAppConfiguration webApp, ConfigPanelProviderDefault configPanelProvider, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(webApp, configPanelProvider), uiService);
        this.configPanelProvider = configPanelProvider;
        setNodeDisplayName();
        // The provider is the message argument, so its string form is read again on each logger
        // change and the name follows it.
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                setNodeDisplayName();
            }
        });
    }

    /**
     * Final because the constructor calls it, and an override would run before a subclass finished
     * initialising.
     */
    protected final void setNodeDisplayName() {
        setName(NbBundle.getMessage(GeneralNode.class, "GeneralNode.name", configPanelProvider));
    }
}

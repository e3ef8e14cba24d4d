/*
 * Supplies the children of a configuration folder from a list of UUID keys. The keys stand for an
 * add node, one node per module keyed by its session UUID, and the general settings node. Changes
 * to the observable module list rebuild the keys and refresh the children, and createNodeForKey
 * maps each key back to a node. Replacements and property changes leave the keys untouched, since
 * module nodes update their own names.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class TSANodeFactory extends ChildFactory<UUID> {

    private final ConfigurationUIService uiService;
    /**
     * Rebuilt in full by updateKeys; createKeys copies it on each refresh.
     */
    private final List<UUID> keys = new ArrayList<UUID>();
    /**
     * Random keys, shared by every factory, that mark the two fixed nodes. Module keys come from
     * the modules' session UUIDs instead.
     */
    private static final UUID KEY_ADD_MODULE_NODE = UUID.randomUUID();
    private static final UUID KEY_GENERAL_NODE = UUID.randomUUID();
    private final TSAConfiguration tsaConfig;

    public TSANodeFactory(TSAConfiguration tsaConfig, ConfigLookup config) {
        this.tsaConfig = tsaConfig;
        uiService = config.lookup(ConfigurationUIService.class);
        tsaConfig.getTSAModuleObservableList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                updateKeys();
            }

            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                updateKeys();
            }

            @Override
            public void listElementReplaced(ObservableList ol, int i, Object o) {
            }

            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
            }
        });
        // Builds the initial key list, so the children exist before any list change.
        updateKeys();
    }

    @Override
    protected boolean createKeys(List<UUID> list) {
        // Returning true marks the key list as complete in a single pass.
        list.addAll(keys);
        return true;
    }

    @Override
    protected Node createNodeForKey(UUID key) {
        // The fixed keys are checked before the module lookup.
        if (KEY_ADD_MODULE_NODE.equals(key)) {
            return new AddTSANode(Children.LEAF, tsaConfig);
        }
        if (KEY_GENERAL_NODE.equals(key)) {
            return new TSAGeneralNode(tsaConfig, createTSAGeneralProvider(tsaConfig, uiService), uiService);
        }
        TSAModule module = tsaConfig.getTSUModuleWithIndex(key);
        // If no module has this key, for example because it was removed after the keys were built,
        // Node.EMPTY is returned in place of a module node.
        if (module == null) {
            return Node.EMPTY;
        }
        return new TSANode(Children.LEAF, module, createTSAProvider(module), tsaConfig, uiService);
    }

    private ConfigPanelProvider createTSAGeneralProvider(TSAConfiguration tsaConfig, ConfigurationUIService uiService) {
        return new ConfigPanelProviderDefault(new TSAGeneralPanelBuilder(tsaConfig, new TSAGeneralBindings(uiService)));
    }

    private ConfigPanelProvider createTSAProvider(TSAModule module) {
        return new ConfigPanelProviderDefault(new TSAPanelBuilder(module, new TSABindings()));
    }

    // Key order: add node first, then one key per module, general node last.
    private void updateKeys() {
        // With modules A and B, the list becomes: add key, A's session UUID, B's session UUID,
        // general key.
        keys.clear();
        keys.add(KEY_ADD_MODULE_NODE);
        for (TSAModule tsa : tsaConfig.getTSAModuleList()) {
            keys.add(tsa.getSessionUuid());
        }
        keys.add(KEY_GENERAL_NODE);
        // Passing true refreshes immediately, so createKeys runs again with the new list.
        refresh(true);
    }
}

/*
 * Supplies the complex-filter folder's children, keyed by UUID: an add-filter key first, one key
 * per filter session UUID in list order, and a general key last. The keys live in a list that only
 * updateKeys and clearALLKeys change. createKeys merely copies it, so callers must update the keys
 * and then refresh. createNodeForKey maps the two reserved keys to fixed nodes and resolves every
 * other key as a filter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class ComplexFilterNodeFactory extends ChildFactory<UUID> {

    private static final Logger LOG = Logger.getLogger(ComplexFilterNodeFactory.class.getName());

    private final ComplexFilter complexFilter;
    private final ConfigurationUIService uiService;
    private final DBConfigFile dBCANConfigFile;
    /**
     * The order in this list is the order of the child nodes.
     */
    private final List<UUID> keys = new ArrayList<>();

    /**
     * Generated once when the class loads and shared by every factory instance.
     */
    private static final UUID KEY_ADD_FILTER = UUID.randomUUID();
    private static final UUID KEY_GENERAL = UUID.randomUUID();

    public ComplexFilterNodeFactory(final ComplexFilter config, final DBConfigFile dbcCan, final ConfigurationUIService uiService) {
        this.complexFilter = config;
        this.dBCANConfigFile = dbcCan;
        this.uiService = uiService;
        // Filling the keys here lets the first createKeys call produce children without an
        // explicit refresh.
        updateKeys();
    }

    @Override
    protected boolean createKeys(final List<UUID> list) {
        // Returning true marks the key list as complete.
        list.addAll(keys);
        return true;
    }

    @Override
    protected Node createNodeForKey(final UUID key) {
        if (KEY_ADD_FILTER.equals(key)) {
            return new AddFilterNode(Children.LEAF, complexFilter);
        }
        if (KEY_GENERAL.equals(key)) {
            return new ComplexFilterGeneralNode(complexFilter, createGeneralProvider(complexFilter), uiService);
        }

        // A key that matches no filter is logged as severe and becomes Node.EMPTY rather than
        // throwing.
        final Filter filter = complexFilter.getFilterWithIndex(key);
        if (filter == null) {
            LOG.severe(String.format("Do not know how to create a node for \"%s\"", key.toString()));
            return Node.EMPTY;
        }
        return new ComplexFilterFilterNode(Children.LEAF, complexFilter, filter, createFilterProvider(complexFilter, filter), uiService);
    }

    /**
     * For filters A and B this yields [add-filter, A's session UUID, B's session UUID, general],
     * so both reserved nodes always frame the filters.
     */
    public final void updateKeys() {
        keys.clear();
        keys.add(KEY_ADD_FILTER);
        for (Filter f : complexFilter.getObservableFilterList()) {
            keys.add(f.getSessionUuid());
        }
        keys.add(KEY_GENERAL);
    }

    /**
     * After this, createKeys returns an empty list until updateKeys runs again.
     */
    public void clearALLKeys() {
        keys.clear();
    }

    /**
     * Each general node gets its own ComplexFilterGeneralBindings, so each panel has a separate
     * BindingGroup.
     */
    private ConfigPanelProviderDefault createGeneralProvider(final ComplexFilter filter) {
        return new ConfigPanelProviderDefault(
                new ComplexFilterGeneralPanelBuilder(filter, new ComplexFilterGeneralBindings(), dBCANConfigFile)
        );
    }

    private ConfigPanelProviderDefault createFilterProvider(final ComplexFilter complexFilter, final Filter filter) {
        return new ConfigPanelProviderDefault(
                new ComplexFilterFilterPanelBuilder(complexFilter, filter, dBCANConfigFile, uiService, new ComplexFilterFilterBindings(uiService))
        );
    }

    public void refresh() {
        // true requests an immediate refresh.
        refresh(true);
    }
}

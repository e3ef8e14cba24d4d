/*
 * Produces the configuration-tree entries for complex filters. Complex filters are sorted by
 * package id when there are more than one. Each is paired with the database config of the same
 * package id. It gets a folder node only if that config holds a CAN, LIN or FlexRay bus database,
 * or the package has analog or digital-in channels. No qualifying filter yields no node and one
 * yields its folder directly; two or more are wrapped in a single feature folder.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.global.BusID;

import java.util.ArrayList;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class ConfigUIProviderComplexFilter extends ConfigUIProvider {

    @Override
    public Node[] getNodes(final ConfigLookup config) {
        final ConfigFileList<? extends ComplexFilter> complexFilters = getComplexFilter(config);
        final ConfigFileList<? extends DBConfigFile> dbCANConfigs = config.getConfigFiles(DBConfigFile.class);
        final ConfigurationUIService uiService = config.lookup(ConfigurationUIService.class);
        
        final ArrayList<Node> nodeList = new ArrayList<>();
        for (final ComplexFilter file : complexFilters) {
            DBConfigFile dbc = dbCANConfigs.getConfigWithPackageId(file.getPackageId());
            // Only offer a node when a CAN/LIN/FlexRay database or analog/digital-in channels are available
            if (dbc.containsBusDB(BusID.CAN) || dbc.containsBusDB(BusID.LIN) || dbc.containsBusDB(BusID.FLEX_RAY) ||
                    !file.getConfig().lookup(ChannelProvider.class).getAnalogChannels(file.getPackageId()).isEmpty() ||
                    !file.getConfig().lookup(ChannelProvider.class).getDigitalInChannels(file.getPackageId()).isEmpty())
                nodeList.add(createFolderNode(file, dbc, uiService));
        }

        if (nodeList.isEmpty()) {
            return new Node[0];
        }

        // The result never holds more than one top-level node.
        final Node res[] = new Node[1];
        if (nodeList.size() > 1) {
            // For example, two qualifying packages give two folder nodes under one feature folder,
            // which carries the same localized name as a single folder.
            res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(ConfigUIProviderComplexFilter.class, "ComplexFilterFolderNode.name"), uiService);
        } else {
            res[0] = nodeList.get(0);
        }
        return res;
    }

    /**
     * Returns a {@code ConfigFileList} of {@link ComplexFilter}s sorted by their package ids if there is more than one of them.
     *
     * @param config the {@code ConfigLookup} to get the complex filters from
     * @return the {@code ConfigFileList} of {@code ComplexFilters}
     */
    private ConfigFileList<? extends ComplexFilter> getComplexFilter(final ConfigLookup config) {
        final ConfigFileList<? extends ComplexFilter> result = config.getConfigFiles(ComplexFilter.class);
        // Sorting is skipped when the list has zero or one entry.
        if (result.size() > 1) {
            result.sortByPackageId(config);
        }
        return result;
    }

    private AbstractNode createFolderNode(final ComplexFilter file, final DBConfigFile dbcConfig, final ConfigurationUIService uiService) {
        // This check runs only when assertions are enabled.
        assert uiService != null;

        // The factory is built before the folder node because the node's public constructor
        // creates its children from it.
        return new ComplexFilterFolderNode(file, new ComplexFilterNodeFactory(file, dbcConfig, uiService), uiService);
    }
}

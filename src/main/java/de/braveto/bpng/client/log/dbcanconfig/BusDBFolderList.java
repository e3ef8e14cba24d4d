/*
 * Groups several configuration file lists of bus database configurations and answers queries
 * across all of them. Each query walks every list. isEmpty is true when there are no lists or
 * every list is empty. getConfigWithPackageId takes at most one match from each list and skips
 * lists without one. getPackageIds merges the IDs of the non-empty lists into a sorted set without
 * duplicates.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Contains a list of all available DBCFileLists, i.e. configurations of all the databases of a specific type (LIN or
 * CAN) for all configuration files loaded.
 */
public class BusDBFolderList {

    /**
     * List of DBConfig-lists, one for each loaded configuration (i.e. package ID).
     */
    private final List<ConfigFileList<? extends BusDBConfig>> dbConfigList;

    public BusDBFolderList() {
        dbConfigList = new ArrayList<>();
    }

    public void addConfigFileList(ConfigFileList<? extends BusDBConfig> DBCFileList) {
        dbConfigList.add(DBCFileList);
    }

    /**
     * Sorts each contained list on its own; the order of the lists themselves is unchanged.
     */
    public void sortByPackageId(ConfigLookup config) {
        for (ConfigFileList<? extends BusDBConfig> configFileList : dbConfigList) {
            configFileList.sortByPackageId(config);
        }
    }

    public boolean isEmpty() {
        for (ConfigFileList<? extends BusDBConfig> configFileList : dbConfigList) {
            if (!configFileList.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an empty list when no contained list has a configuration for the ID.
     */
    public List<BusDBConfig> getConfigWithPackageId(Integer packageId) {
        final List<BusDBConfig> result = new ArrayList<>();

        for (ConfigFileList<? extends BusDBConfig> configFileList : dbConfigList) {
            BusDBConfig busConfig = configFileList.getConfigWithPackageId(packageId);

            if (busConfig != null) {
                result.add(busConfig);
            }
        }

        return result;
    }

    Iterable<ConfigFileList<? extends BusDBConfig>> getFiles() {
        return dbConfigList;
    }

    /**
     * The TreeSet removes IDs that appear in several lists and returns them in ascending order,
     * for example lists with {3, 1} and {1, 2} give [1, 2, 3].
     */
    Collection<? extends Integer> getPackageIds() {
        final Set<Integer> result = new TreeSet<>();

        for (ConfigFileList<? extends BusDBConfig> configFileList : dbConfigList) {
            if (!configFileList.isEmpty()) {
                result.addAll(configFileList.getPackageIds());
            }
        }

        return result;
    }
}

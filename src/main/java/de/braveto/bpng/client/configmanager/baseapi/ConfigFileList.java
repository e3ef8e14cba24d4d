package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * List of Configuration files
 */
public class ConfigFileList<T extends ConfigItem> implements Iterable<T> {

    /**
     * Constructor
     */
    public ConfigFileList() {

        this.internal = new ArrayList<>();
    }

    /**
     * Constructor
     */
    public ConfigFileList(Collection<? extends T> col) {

        this.internal = new ArrayList<>(col);
    }

    /**
     * Returns a new collection containing all ConfigItems that were previously added. Changing
     * this collection will not afflict the ConfigItems added to this instance.
     *
     * @return Collection
     */
    public Collection<? extends T> getCollection() {

        return new ArrayList<>(this.internal);
    }

    /**
     * Get the first Config File with the specified PackageID
     *
     * @param packageId Packet ID
     * @return ConfigFile Object
     */
    public T getConfigWithPackageId(int packageId) {

        // Returns the first match in list order; later items with the same package id are only
        // reachable through getConfigListWithPackageId. Returns null when nothing matches or the
        // list is empty.
        for (T cf : this.internal) {
            if (cf.getPackageId() == packageId) {
                return cf;
            }
        }
        return null;
    }

    /**
     * Creates a new Map which maps PackageIDs to ConfigItem objects.
     *
     * @return Map
     */
    public Map<Integer, T> getAsMap() {

        // When several items share a package id, the one latest in list order wins, because each
        // put overwrites the earlier entry.
        Map<Integer, T> result = new HashMap<>();
        for (T file : this) {
            result.put(file.getPackageId(), file);
        }
        return result;
    }

    /**
     * Get a List of Config Files with the specified PackageID
     *
     * @param packageId Packet ID
     * @return List of ConfigFile Objects.
     */
    public List<T> getConfigListWithPackageId(int packageId) {

        List<T> result = new ArrayList<>();
        for (T current : this.internal) {
            if (current.getPackageId() == packageId) {
                result.add(current);
            }
        }
        return result;
    }

    /**
     * @return a Set of PackageIDs in all contained ConfigItems.
     */
    public Set<Integer> getPackageIds() {

        Set<Integer> result = new HashSet<>();
        for (T current : this.internal) {
            result.add(current.getPackageId());
        }
        return result;
    }

    /**
     * Returns true if none of the packageIds in this ConfigFileList is -1.
     *
     * @return boolean
     */
    public boolean isTSL() {

        // The package id -1 marks a standalone config. An empty list contains no -1, so it counts
        // as TSL.
        return !this.containsId(-1);
    }

    /**
     * Returns true if any of the packageIds in this ConfigFileList is -1.
     *
     * @return boolean
     */
    public boolean isStandalone() {

        return !this.isTSL();
    }

    /**
     * Returns true if the ConfigFileList contains a value with the indicated packageId
     *
     * @return boolean
     */
    public boolean containsId(int id) {

        for (T cf : this.internal) {
            if (cf.getPackageId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the ConfigFileList is empty (doesn't contain any value)
     *
     * @return boolean
     */
    public boolean isEmpty() {

        return this.internal.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return this.internal.iterator();
    }

    /**
     * Checks the features which are active in respect to the Configuration Type
     *
     * @param type type of the configuration
     * @return package ids of the configs in which the feature is active
     */
    public List<Integer> checkFeatureActive(ConfigFileType type) {

        List<Integer> retVal = new ArrayList<>();

        // An empty list returns an empty result, because the type check below reads the first
        // element.
        if (this.internal.isEmpty()) {
            return retVal;
        }

        // The first element decides the cast for every item. A list that mixes firmware and device
        // configs would throw ClassCastException inside the loop. A list of any other type yields
        // an empty result.
        if (this.internal.get(0) instanceof FirmwareConfig) {
            for (ConfigItem f : this.internal) {
                if (((FirmwareConfig) f).isFeatureActive(type)) {
                    retVal.add(f.getPackageId());
                }
            }
        } else if (this.internal.get(0) instanceof DeviceConfig) {
            for (ConfigItem f : this.internal) {
                if (((DeviceConfig) f).isFeatureActive(type)) {
                    retVal.add(f.getPackageId());
                }
            }
        }
        return retVal;
    }

    /**
     * Removes Configuration Files from list, if they are not contained in validConfigs.
     *
     * @param validConfigs ConfigList with ids of the configurations which are allowed to remain
     */
    public void removeInvalidConfigs(ArrayList<Integer> validConfigs) {
        // Removing by index shifts the later items left, so the index steps back once to look at
        // the item that moved into slot i.
        for (int i = 0; i < this.internal.size(); i++) {
            if (!validConfigs.contains(this.internal.get(i).getPackageId())) {
                this.internal.remove(i);
                i--; // Because element was removed
            }
        }
    }

    /**
     * @return the size of the list
     */
    public int size() {
        return this.internal.size();
    }

    /**
     * Sorts the configs by their packageId.
     *
     * @param lookup
     */
    public void sortByPackageId(ConfigLookup lookup) {
        // Zero or one item is already sorted, and this early return also skips the lookup call.
        if (size() <= 1) {
            return;
        }

        final ConfigFileList<TSLDeviceTypeProperty> tslConfigs = new ConfigFileList<>(lookup.lookupAll(TSLDeviceTypeProperty.class));
        // With more items than TSL device entries, some items cannot have a matching entry, so the
        // list is left unsorted.
        if (this.internal.size() > tslConfigs.size()) {
            return;
        }
        for (T cfg : this.internal) {
            if (!tslConfigs.containsId(cfg.getPackageId())) {
                return;
            }
        }

        java.util.Collections.sort(this.internal, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Each item's id is mapped to the first TSL entry with the same id. Every item has
                // a matching entry here, because the list is left unsorted otherwise.
                TSLDeviceTypeProperty t1 = tslConfigs.getConfigWithPackageId(o1.getPackageId());
                TSLDeviceTypeProperty t2 = tslConfigs.getConfigWithPackageId(o2.getPackageId());
                return Integer.compare(t1.getPackageId(), t2.getPackageId());
            }
        });
    }

    /**
     * @return the config item with the lowest package id of the list
     */
    public T getConfigWithLowestPackageId() {
        if (isEmpty()) {
            return null;
        }

        // Starts from the first item. On ties the earliest item with the lowest id is kept,
        // because only a strictly smaller id replaces it.
        T actPackage = this.internal.iterator().next();
        for (T cfg : this.internal) {
            if (cfg.getPackageId() < actPackage.getPackageId()) {
                actPackage = cfg;
            }
        }

        return actPackage;
    }

    /**
     * The internal list
     */
    private final List<T> internal;
}

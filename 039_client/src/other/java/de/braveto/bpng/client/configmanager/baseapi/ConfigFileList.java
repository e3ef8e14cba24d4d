/*
 * Ordered list of configuration items that are looked up, filtered and sorted by package id.
 * Several items may share a package id: getConfigWithPackageId returns only the first match,
 * getConfigListWithPackageId returns all of them. removeInvalidConfigs and sortByTSLId change the
 * list in place, while getCollection hands out a copy.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.model.ConfigItem;
import de.braveto.bpng.client.configmanager.files.DeviceConfig;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.openide.util.Lookup;

public class ConfigFileList<T extends ConfigItem> implements Iterable<T> {
    private final ArrayList<T> internal;

    public ConfigFileList() {
        internal = new ArrayList<>();
    }

    public ConfigFileList(Collection<? extends T> col) {
        internal = new ArrayList<>(col);
    }

    public Collection<? extends T> getCollection() {
        // A copy, so the caller's changes don't reach this list; iterator, in contrast, walks the
        // live list.
        return new ArrayList<>(internal);
    }

    public T getConfigWithPackageId(final int packageId) {
        for (T cf : internal) {
            if (cf.getPackageId() == packageId) {
                return cf;
            }
        }
        // Null when no item has the id.
        return null;
    }

    public List<T> getConfigListWithPackageId(final int packageId) {
        List<T> result = new ArrayList<>();

        for (T current : internal) {
            if (current.getPackageId() == packageId) {
                result.add(current);
            }
        }

        return result;
    }

    public Set<Integer> getPackageIds() {
        Set<Integer> result = new HashSet<>();

        for (T current : internal) {
            result.add(current.getPackageId());
        }

        return result;
    }

    public boolean containsId(int id) {
        for (T cf : internal) {
            if (cf.getPackageId() == id) {
                return true;
            }
        }

        return false;
    }

    public boolean isEmpty() {
        return internal.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return internal.iterator();
    }

    public ArrayList<Integer> checkFeatureActive(final ConfigFileType type) {
        ArrayList<Integer> retVal = new ArrayList<>();

        if (internal.isEmpty()) {
            return retVal;
        }

        // The first element decides whether the items are read as firmware or device configs, so
        // every element must be of that same class for its cast to succeed; any other type gives
        // an empty result. The result holds, in list order, the package ids of the items whose
        // feature for the given type is active.
        if (internal.get(0) instanceof FirmwareConfig) {
            for (ConfigItem f : internal) {
                if (((FirmwareConfig) f).isFeatureActive(type)) {
                    retVal.add(f.getPackageId());
                }
            }
        } else if (internal.get(0) instanceof DeviceConfig) {
            for (ConfigItem f : internal) {
                if (((DeviceConfig) f).isFeatureActive(type)) {
                    retVal.add(f.getPackageId());
                }
            }
        }

        return retVal;
    }

    public void removeInvalidConfigs(final ArrayList<Integer> validConfigs) {
        for (int i = 0; i < internal.size(); i++) {
            // remove invalid element
            if (!validConfigs.contains(internal.get(i).getPackageId())) {
                internal.remove(i);
                // Stepping i back makes the element that shifted into slot i get checked next; ids
                // 1, 2, 3 with only 3 valid remove 1 and 2 and leave 3.
                --i;
            }
        }
    }

    public int size() {
        return internal.size();
    }

    /**
     * Sorts the elements of this ConfigFileList in place by the TSL device id of the TSLDeviceTypeProperty
     * with the same package id in the given Lookup. Does nothing if the number of elements differs.
     */
    public void sortByTSLId(Lookup lookup) {
        // Copies every TSLDeviceTypeProperty in the lookup into a list so that each can be found
        // by its package id.
        final ConfigFileList<TSLDeviceTypeProperty> tslConfigs = new ConfigFileList<>(
            lookup.lookupAll(TSLDeviceTypeProperty.class));
        if (internal.size() != tslConfigs.size()) {
            return;
        }

        Collections.sort(internal, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Each item is paired with the property of its own package id and ordered by that
                // device id ascending; items of packages 5 and 7 with device ids 3 and 1 come out
                // as 7, then 5.
                final TSLDeviceTypeProperty t1 = tslConfigs.getConfigWithPackageId(o1.getPackageId());
                final TSLDeviceTypeProperty t2 = tslConfigs.getConfigWithPackageId(o2.getPackageId());
                final int result = Integer.compare(t1.getTslDeviceId(), t2.getTslDeviceId());
                return result;
            }
        });
    }
}

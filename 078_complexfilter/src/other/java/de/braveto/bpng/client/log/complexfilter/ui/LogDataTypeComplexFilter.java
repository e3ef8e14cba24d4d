/*
 * Builds the navigation nodes for complex-filter configurations found in the configuration lookup
 * that is passed to getNodes. getNodes stores that lookup in a field, and the private list getters
 * and createFolderNode read it, so they only work after getNodes has set it. Filters are offered
 * only when license and firmware files exist, and each one must pass both the license check and
 * the firmware feature check. The remaining filters are sorted, each is paired with the DBC
 * configuration of its package, and they are returned as an empty array, a single node, or one
 * folder node wrapping all of them.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.util.ArrayList;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class LogDataTypeComplexFilter extends LogDataType {

    /**
     * Replaced on every getNodes call; it is null before the first call, so any helper that reads
     * it earlier throws a NullPointerException.
     */
    private Lookup confManagrLookup;

    @SuppressWarnings("unchecked")
    private LicenseFileList getConfigFiles() {
        return new LicenseFileList(confManagrLookup.lookupAll(LicenseFile.class));
    }

    @SuppressWarnings("unchecked")
    private ConfigFileList<FirmwareConfig> getFirmwareConfigs() {
        return new ConfigFileList<FirmwareConfig>(confManagrLookup.lookupAll(FirmwareConfig.class));
    }

    @SuppressWarnings("unchecked")
    private ConfigFileList<ComplexFilter> getComplexFilter() {
        return new ConfigFileList<ComplexFilter>(confManagrLookup.lookupAll(ComplexFilter.class));
    }

    @SuppressWarnings("unchecked")
    private ConfigFileList<DBCANConfigFile> getDBCANConfigFiles() {
        return new ConfigFileList<DBCANConfigFile>(confManagrLookup.lookupAll(DBCANConfigFile.class));
    }

    @Override
    public Node[] getNodes(Lookup lookup) {
        confManagrLookup = lookup;
        LicenseFileList licenseFile = getConfigFiles();
        ConfigFileList<FirmwareConfig> fwConfigFile = getFirmwareConfigs();
        ConfigFileList<ComplexFilter> complexFilters = getComplexFilter();
        ConfigFileList<DBCANConfigFile> dbCANConfigs = getDBCANConfigFiles();

        ArrayList<Node> nodeList = new ArrayList<>();
        // Without at least one license file and one firmware config, no filter node is built and
        // the method returns an empty array.
        if (!licenseFile.isEmpty() && !fwConfigFile.isEmpty()) {
            // Ids with an active complex-filter license; the loop below adds the ids from the
            // second license type, skipping any that are already present.
            ArrayList<Integer> validIds = licenseFile.checkLicenseActive(LicenseProvider.BPNGLicenseType.LT_COMPLEX_FILTER);
            // an active FDA Daimler license also enables the complex filter
            for (Integer i : licenseFile.checkLicenseActive(LicenseProvider.BPNGLicenseType.LT_FDA_DAIMLER)) {
                if (!validIds.contains(i)) {
                    validIds.add(i);
                }
            }

            // The two removals run one after the other, so a filter is kept only if it passes the
            // license ids and also the firmware feature check.
            complexFilters.removeInvalidConfigs(validIds);
            complexFilters.removeInvalidConfigs(fwConfigFile.checkFeatureActive(ConfigFileType.CFT_COMPLEXFILTER));

            // Sorting is skipped when there are zero filters or one filter.
            if (complexFilters.size() > 1) {
                complexFilters.sortByTSLId(confManagrLookup);
            }

            for (ComplexFilter file : complexFilters) {
                // The cast assumes that the config found for this package id is a DBCANConfigFile.
                DBCANConfigFile dbc = (DBCANConfigFile) dbCANConfigs.getConfigWithPackageId(file.getPackageId());
                nodeList.add(createFolderNode(file, dbc));
            }
        }

        // Example: three surviving filters give one folder node, named from the bundle key, that
        // holds all three; one filter gives its own node directly.
        if (nodeList.isEmpty()) {
            return new Node[]{};
        } else {
            Node[] res = new Node[1];
            if (nodeList.size() > 1) {
                res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(LogDataTypeComplexFilter.class, "ComplexFilterFolderNode.name"));
            } else {
                res[0] = nodeList.get(0);
            }
            return res;
        }
    }

    private AbstractNode createFolderNode(ComplexFilter file, DBCANConfigFile dbcConfig) {
        // The assert only runs when assertions are enabled; otherwise a null service is passed on
        // to the node and its factory.
        ConfigurationUIService uiService = confManagrLookup.lookup(ConfigurationUIService.class);
        assert uiService != null;
        return new ComplexFilterFolderNode(file, new ComplexFilterNodeFactory(file, dbcConfig, uiService), uiService);
    }

}

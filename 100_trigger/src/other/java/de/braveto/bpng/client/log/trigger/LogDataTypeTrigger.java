/*
 * Builds the configuration-tree nodes for the trigger feature from the configuration manager's
 * lookup. It pairs each firmware configuration that has the trigger or remote-control feature
 * active with the trigger config, license and DBCAN config that share its package id. It makes one
 * TriggerFolderNode per complete match and returns them either as that single node or grouped
 * under one folder node.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLFeatureFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.LicenseFileList;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;
import de.braveto.bpng.client.configmanager.files.FirmwareConfig;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;

import java.util.ArrayList;

import org.jdesktop.observablecollections.ObservableList;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class LogDataTypeTrigger extends LogDataType {

    /**
     * Set only by getNodes, so the private list getters below give valid results only after
     * getNodes has stored the lookup here.
     */
    private Lookup confManagrLookup;

    /**
     * Each getter collects every instance of one file type registered in the stored lookup and
     * wraps them in a list that can be searched by package id.
     */
    private ConfigFileList<TriggerConfig> getTriggerConfigs() {
        return new ConfigFileList(confManagrLookup.lookupAll(TriggerConfig.class));
    }

    private ConfigFileList<FirmwareConfig> getFirmwareFiles() {
        return new ConfigFileList(confManagrLookup.lookupAll(FirmwareConfig.class));
    }

    private LicenseFileList getLicenseFiles() {
        return new LicenseFileList(confManagrLookup.lookupAll(LicenseFile.class));
    }

    private ConfigFileList<DBCANConfigFile> getDBCANConfigFiles() {
        return new ConfigFileList(confManagrLookup.lookupAll(DBCANConfigFile.class));
    }

    @Override
    public Node[] getNodes(Lookup confManagrLookup) {
        // Must come before the getter calls that follow, since they read this field.
        this.confManagrLookup = confManagrLookup;
        final LicenseFileList licenses = getLicenseFiles();
        final ArrayList<Node> nodeList = new ArrayList<Node>();
        final ConfigFileList<TriggerConfig> configs = getTriggerConfigs();
        final ConfigFileList<DBCANConfigFile> dbCANConfigs = getDBCANConfigFiles();
        ConfigurationUIService configurationUIService = (ConfigurationUIService) confManagrLookup.lookup(ConfigurationUIService.class);
        // A missing UI service aborts the whole build with an exception rather than returning
        // fewer nodes.
        if (configurationUIService == null) {
            throw new NullPointerException(String.format("Could not find \"%s\"", ConfigurationUIService.class.getName()));
        }
        ConfigFileList<FirmwareConfig> fwCfgs = getFirmwareFiles();
        // Sorting happens only when there is more than one firmware config, so it sets the order
        // of the folder nodes built below.
        if (fwCfgs.size() > 1) {
            fwCfgs.sortByTSLId(confManagrLookup);
        }
        for (FirmwareConfig fw : fwCfgs) {
            if (fw.isFeatureActive(ConfigFileType.CFT_TRIGGER) || fw.isFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)) {
                TriggerConfig configFile = configs.getConfigWithPackageId(fw.getPackageId());
                LicenseFile licenseFile   = licenses.getLicenseWithPackageId(fw.getPackageId());
                DBCANConfigFile dbCANConfigFile  = dbCANConfigs.getConfigWithPackageId(fw.getPackageId());
                // A firmware entry is skipped without notice unless all three matching files
                // exist; for example, a firmware with a trigger config but no license gives no
                // node.
                if ((configFile != null) && (licenseFile != null) && (dbCANConfigFile != null)) {
                    nodeList.add(new TriggerFolderNode(configFile, dbCANConfigFile, licenseFile, configurationUIService, configFile.getTriggerContainer()));
                }
            }
        }
        
        // No match gives an empty array, one match returns that node as is, and two or more are
        // wrapped in one feature folder with the bundle title, so the result never holds more than
        // one node.
        if (nodeList.isEmpty()) return new Node[0];
        final Node[] res = new Node[1];
        if (nodeList.size() > 1) res[0] = TSLFeatureFolderNode.createInstance(nodeList, NbBundle.getMessage(LogDataTypeTrigger.class, "STR_TRIGGER_TITLE"));
        else res[0] = nodeList.get(0);
        return res;
    }
    
    /**
     * Merges the trigger lists of all containers by adding entries from the second container
     * onward into the list obtained from the first; an empty input returns null rather than an
     * empty list.
     */
    private ObservableList<TriggerProperties> findTriggerProperties(ArrayList<ComplexTriggerContainer> triggers) {
        if (!triggers.isEmpty()) {
            ObservableList<TriggerProperties> allTriggerProperties = triggers.get(0).getCTList();
            for (int i=1; i<triggers.size(); ++i) {
                allTriggerProperties.addAll(triggers.get(i).getCTList());
            }
            return allTriggerProperties;
        }
        return null;
    }
}

/*
 * Opens a recorded data set for signal filtering, keeping the configuration, filter list and
 * channel database settings that the filtering run will use. The constructor loads the data set's
 * own configuration first, then creates and initializes an offline BpngClient for the same path,
 * so the config, filter and client are all in place once the object exists. Later calls to
 * loadConfig keep the first configuration but replace its filter list and copy database paths
 * across by channel index. filterData writes the current configuration to a temporary zip and
 * hands that path, with the target, to the same client that registered listeners observe.
 */
package de.braveto.bpng.client.signalfiltering;

import de.braveto.bpng.client.app.util.CanDBChannelEntry;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.config.gui.ConfigWriterService;
import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.ConfigInfoFactory;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.schema.ValidationException;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.TMFileTypes;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.parser.common.lin.LinDBChannelEntry;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.openide.util.Exceptions;

public class SignalFilteringController {

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Set by the first successful loadConfig and never replaced afterwards; later loads only
     * change its filter list and database paths.
     */
    private Config loadedConfig = null;
    private ComplexFilter complexFilter = null;
    /**
     * May stay null if the first reading package holds no DBConfigFile, in which case later
     * database path matching does nothing.
     */
    private DBConfigFile dbConfigFile = null;
    private BpngClient client = null;
    /**
     * Passed to every BpngConnection that readConfig opens.
     */
    private final BpngClient.BpngClientInitCallbacks initCallbacks;

    /**
     * Only data and config file types are accepted by loadConfig; any other type makes it return
     * false.
     */
    private final Set<TMFileTypes.FILETYPES> validFileTypes;

    /**
     * Throws InvalidDataSet when the file type is not accepted, the config cannot be read, it has
     * no reading package or filter, or offline initialization of the client fails.
     */
    SignalFilteringController(final File offlineData, BpngClient.BpngClientInitCallbacks bpngInitCallbacks) throws InvalidDataSet, BpngClientLibOutOfMemoryException {
        initCallbacks = bpngInitCallbacks;
        // Must be filled before loadConfig runs below, because loadConfig checks the file type
        // against this set.
        validFileTypes = new HashSet<>();
        validFileTypes.add(TMFileTypes.FILETYPES.DATA);
        validFileTypes.add(TMFileTypes.FILETYPES.CONFIG);
        
        if(!this.loadConfig(offlineData)) {
            throw new InvalidDataSet();
        }
        // The member count is read from the data set path and given to the client constructor
        // together with the path and name.
        int numTSLMembers = CommonFunctions.getNumTSLMembersFromAbstract(offlineData.getAbsolutePath());
        client = new BpngClient(offlineData.getAbsolutePath(), false, numTSLMembers, "Filtering", offlineData.getName());
        // The client is assigned before this check, so it already exists even when initialization
        // fails and the constructor throws.
        boolean initOffline = client.initOffline(offlineData.getAbsolutePath());
        if(!initOffline) {
            throw new InvalidDataSet();
        }
    }

    /**
     * Returns true only when a filter was found; on a second or later call the newly read config
     * is dropped once its filters and database paths have been taken over.
     */
    public boolean loadConfig(final File configFile) {
        TMFileTypes.FILETYPES fileType = OfflineDataNode.getFileTypeForFile(configFile);
        if (!validFileTypes.contains(fileType)) {
            return false;
        }
        Config tmpConfig = readConfig(configFile);
        if (tmpConfig == null) {
            return false;
        }
        // Every CAN, LIN and FlexRay channel of the freshly read config is marked active; only the
        // first load's config is kept, so only its activation lasts.
        enableAllFilterChannels(tmpConfig);
        List<ConfigPackage> readingPackages = tmpConfig.getReadingPackages();
        // Only the first reading package is used; with no packages the method falls through and
        // returns false.
        if (!readingPackages.isEmpty()) {
            final ConfigPackage cp = readingPackages.get(0);
            
        final ComplexFilter filter = cp.getPackageLookup().lookup(ComplexFilter.class);
        if (filter == null) {
            return false;
        }
        // A null loadedConfig marks the first load, which stores the config, filter and database
        // settings as they are.
        if(loadedConfig == null) {
            loadedConfig = tmpConfig;
            this.complexFilter = filter;
            this.dbConfigFile = cp.getPackageLookup().lookup(DBConfigFile.class);
        }
        else {
            // Replace the filters of the already loaded config with those of the new one
            complexFilter.getObservableFilterList().clear();
            // Re-adds every filter except the last, then appends the last one on its own line
            // below; an empty incoming filter list leaves the list empty.
            if (!filter.getObservableFilterList().isEmpty()) {
                // For incoming filters A, B, C, subList(0, 2) adds A and B and the next line adds
                // C, so the list ends as A, B, C in the same order.
                complexFilter.getObservableFilterList().addAll(filter.getObservableFilterList().subList(0, filter.getObservableFilterList().size() - 1));
                complexFilter.getObservableFilterList().add(filter.getObservableFilterList().get(filter.getObservableFilterList().size() - 1));
            }
            final DBConfigFile tmpDbConfig =cp.getPackageLookup().lookup(DBConfigFile.class);
            // Database paths are copied into the entries that already exist, not by replacing
            // dbConfigFile.
            matchDBConfig(tmpDbConfig);
        }
        return true;
        }
        return false;
    }
    
    private void enableAllFilterChannels(Config config) {
        ChannelGroup<CANChannel> canChannels = config.getChannels(CANChannel.class);
        for(Channel ch : canChannels.toList()) {
            ch.setActive(true);
        }
        ChannelGroup<LINChannel> linChannels = config.getChannels(LINChannel.class);
        for(Channel ch : linChannels.toList()) {
            ch.setActive(true);
        }
        ChannelGroup<FlexRayChannel> flexrayChannels = config.getChannels(FlexRayChannel.class);
        for(Channel ch : flexrayChannels.toList()) {
            ch.setActive(true);
        }
    }

    /**
     * Returns null when no local config info is created, the connection cannot be opened, or
     * reading throws an I/O or out-of-memory exception, which is printed first.
     */
    private Config readConfig(File configFile) {
        final ConfigReader reader = ConfigReaderFactory.createConfigReader();
        final ConfigInfo info = ConfigInfoFactory.createLocalConfigInfo(configFile, false);
        if (info != null) {
            BpngConnection bpng;
            try {
                bpng = BpngConnection.initConnection(info, this.initCallbacks);
                if (bpng == null) {
                    return null; // TODO error handling
                }
                Config configFromFile = reader.readConfig(bpng);
                return configFromFile;
            } catch (BpngClientLibOutOfMemoryException | IOException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        }
        return null;
    }
    
    /**
     * The getters return the state set by the first successful load; the constructor ensures the
     * config and filter are present for a constructed object.
     */
    public Config getConfig() {
        return loadedConfig;
    }
    
    public ComplexFilter getComplexFilter() {
        return complexFilter;
    }
    
    public DBConfigFile getDbConfigFile() {
        return dbConfigFile;
    }

    /**
     * Writes loadedConfig, that is the first config with its current filters and database paths;
     * write or validation errors are printed and give false.
     */
    public boolean saveConfig(File targetConfigFile) {
        try {
            ConfigWriterService writer = new ConfigWriterService();
            writer.writeLocalConfig(loadedConfig, targetConfigFile);
            return true;
        } catch (IOException | ValidationException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        } 
    }

    // Takes the DB paths per channel index from the given config; channels without a match get an empty path
    private void matchDBConfig(DBConfigFile tmpDbConfig) {
        // Without a DB config from the first load there is nothing to match into, and without a
        // new DB config there is nothing to match from, so nothing changes.
        if(dbConfigFile != null && tmpDbConfig != null) {
            Collection<CanDBChannelEntry> canListFromDataSet = dbConfigFile.getCanDBController().getDBChannelList();
            Collection<CanDBChannelEntry> canListFromConfig = tmpDbConfig.getCanDBController().getDBChannelList();
            // Each entry takes the path of the first config entry with the same channel index. For
            // data set indices 0 and 1 with only index 1 in the config, entry 0 gets an empty path
            // and entry 1 the config's path.
            for (CanDBChannelEntry ce1 : canListFromDataSet) {
                boolean found = false;
                int index = ce1.getChannelIndex();
                for (CanDBChannelEntry ce2 : canListFromConfig) {
                    if(ce2.getChannelIndex() == index) {
                        found = true;
                        ce1.setDBPath(ce2.getDBPath());
                        break;
                    }
                }
                if(!found) {
                    ce1.setDBPath("");
                }
            }
            // LIN entries follow the same index matching rule as CAN.
            Collection<LinDBChannelEntry> linListFromDataSet = dbConfigFile.getLinDBController().getDBChannelList();
            Collection<LinDBChannelEntry> linListFromConfig = tmpDbConfig.getLinDBController().getDBChannelList();
            for (LinDBChannelEntry ce1 : linListFromDataSet) {
                boolean found = false;
                int index = ce1.getChannelIndex();
                for (LinDBChannelEntry ce2 : linListFromConfig) {
                    if(ce2.getChannelIndex() == index) {
                        found = true;
                        ce1.setDBPath(ce2.getDBPath());
                        break;
                    }
                }
                if(!found) {
                    ce1.setDBPath("");
                }
            }
            // FlexRay entries follow the same index matching rule as CAN.
            Collection<FlexRayDBChannelEntry> frListFromDataSet = dbConfigFile.getFlexRayDBController().getDBChannelList();
            Collection<FlexRayDBChannelEntry> frListFromConfig = tmpDbConfig.getFlexRayDBController().getDBChannelList();
            for (FlexRayDBChannelEntry ce1 : frListFromDataSet) {
                boolean found = false;
                int index = ce1.getChannelIndex();
                for (FlexRayDBChannelEntry ce2 : frListFromConfig) {
                    if(ce2.getChannelIndex() == index) {
                        found = true;
                        ce1.setDBPath(ce2.getDBPath());
                        break;
                    }
                }
                if(!found) {
                    ce1.setDBPath("");
                }
            }
        }
    }

    /**
     * The fda flag and target are passed unchanged to the client; false comes from a failed save,
     * a failed temp file creation or a failed filter run.
     */
    public boolean filterData(String target, boolean fda) {
        try {
            // createTempFile creates an empty file to reserve a unique name; removing it leaves
            // just that path for saveConfig to write the zip to.
            File tmpConfig = File.createTempFile("filterConfig", ".zip");
            if(tmpConfig.exists()) {
                tmpConfig.delete();
            }
            if(!saveConfig(tmpConfig)) {
                return false;
            }
            // The client reads the filter configuration from the temporary zip path, so the save
            // above must succeed first.
            final boolean ret = client.filterSignals(tmpConfig.getAbsolutePath(), target, fda);
            if(!ret) {
                BpngClientLibInterface.BPNGError lastError = client.getLastError();
                int x = lastError.code;
            }
            // Returns the result of filterSignals.
            return ret;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
    }

    /**
     * Does nothing while no client exists.
     */
    void addListener(BPNGClientListener listener) {
        if(client != null) 
        {
            // A SignalFilteringListener gets the client's logging parameter before it is
            // registered with the client.
            if(listener instanceof SignalFilteringListener) {
                ((SignalFilteringListener)listener).setLogParam(client.getLoggingParameter());
            }
            client.addListener(listener);
        }
    }

    /**
     * Stops at the first active filter; an empty filter list gives false.
     */
    boolean filterActive() {
        boolean atLeastOneActive = false;
        for(Filter f:complexFilter.getObservableFilterList()){
            if(f.isActive()){
                atLeastOneActive = true;
                break;
            }
        }
        return atLeastOneActive;
    }

    /**
     * Thrown by the constructor when the data set cannot be loaded as a configuration or opened
     * offline.
     */
    public static class InvalidDataSet extends Exception {
    }
}

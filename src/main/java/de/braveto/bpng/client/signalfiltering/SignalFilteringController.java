/*
 * Loads a filter configuration from an offline data set, lets later config files replace its
 * filter list and database paths, and runs signal filtering through a native client. The
 * constructor first loads the data set's own config through loadConfig. That reads it over a
 * BpngConnection, activates every CAN, LIN and FlexRay channel, and takes the ComplexFilter and
 * DBConfigFile from the first reading package. Only then is the BpngClient built and initialized.
 * filterData writes the held config to a temporary zip with saveConfig and passes that path to the
 * client, whose listeners are registered through addListener.
 */
package de.braveto.bpng.client.signalfiltering;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.config.gui.ConfigWriterService;
import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.ConfigInfoFactory;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.ConfigReader;
import de.braveto.bpng.client.configmanager.ConfigReaderFactory;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.schema.ValidationException;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.imageexplorer.OfflineDataNode;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.openide.util.Exceptions;

public class SignalFilteringController {
    
    /**
     * Set by the first successful loadConfig only; later loads leave this object in place, and
     * saveConfig writes it out.
     */
    private Config loadedConfig;
    /**
     * Taken from the first reading package on the first load; later loads clear and refill its
     * observable list in place, so the same list object stays in use.
     */
    private ComplexFilter complexFilter;
    /**
     * Stays null when the first package has no DBConfigFile, in which case matchDBConfig does
     * nothing on later loads.
     */
    private DBConfigFile dbConfigFile = null;
    
    private final BpngClient client;
    
    private final BpngClient.BpngClientInitCallbacks initCallbacks;

    /**
     * File types loadConfig accepts, DATA and CONFIG; any other type makes it return false.
     */
    private final Set<TMFileTypes.FILETYPE> validFileTypes;
    
    /**
     * validFileTypes and initCallbacks must be assigned before loadConfig runs, because it reads
     * both. The client is created only after the config has loaded, and either a failed load or a
     * failed initialize ends in InvalidDataSet.
     */
    SignalFilteringController(File offlineData, BpngClient.BpngClientInitCallbacks bpngInitCallbacks )
        throws InvalidDataSet, BpngClientLibOutOfMemoryException {
        complexFilter = null;
        loadedConfig = null; 
        initCallbacks = bpngInitCallbacks;
        validFileTypes = new HashSet<>();
        validFileTypes.add(TMFileTypes.FILETYPE.DATA);
        validFileTypes.add(TMFileTypes.FILETYPE.CONFIG);
        if(!loadConfig(offlineData)) {
            throw new InvalidDataSet();
        }
        // The logger unit is chosen from the offline file together with the TSL member count read
        // from its absolute path.
        client = new BpngClient(LoggerUnit.getForOfflineFile(offlineData, 
                BpngClientLibInterface.getNumTSLMembersFromOfflineData(offlineData.getAbsolutePath())), false,"Filtering");
        if(!client.initialize()) {
            throw new InvalidDataSet();

        }
    }
    
    /**
     * Returns true only when the file type is accepted, the config reads, it has at least one
     * reading package and that package yields a ComplexFilter. The first success stores config,
     * filter and DB config; any later success keeps those objects and only swaps the filter
     * entries and DB paths.
     */
    public final boolean loadConfig(File configFile) {

        if(!validFileTypes.contains(OfflineDataNode.getFileTypeForFile(configFile)))   {
            return false;
        }
        
        Config tmpConfig = readConfig(configFile);
        if (tmpConfig == null) {
            return false;
        }
        // Every CAN, LIN and FlexRay channel is made active before the filter is taken, whatever
        // the file stored.
        enableAllFilterChannels(tmpConfig);
        List<ConfigPackage> readingPackages = tmpConfig.getReadingPackages();
        if (!readingPackages.isEmpty()) {
            // Only the first reading package is used; further packages are ignored.
            ConfigPackage cp = readingPackages.get(0);

            ComplexFilter filter = cp.getPackageLookup().lookup(ComplexFilter.class);
            if(filter == null) {
                return false;
            }
            //init
            if(loadedConfig == null) {
                loadedConfig = tmpConfig;
                complexFilter = filter;
                dbConfigFile = cp.getPackageLookup().lookup(DBConfigFile.class);
            }
            //update
            else {
                //replace the filter list with the loaded one
                complexFilter.getObservableFilterList().clear();
                if (!filter.getObservableFilterList().isEmpty()) {
                    // All entries but the last are copied first and the last is appended on its
                    // own, so the new file's final entry also ends up last here; an empty new list
                    // leaves the filter list empty.
                    complexFilter.getObservableFilterList().addAll(filter.getObservableFilterList().subList(0, filter.getObservableFilterList().size()-1));
                    //use new global filter as default filter
                    complexFilter.getObservableFilterList().add(filter.getObservableFilterList().get(filter.getObservableFilterList().size()-1));
                }
                
                //replace dbc files but keep links
                DBConfigFile tmpDbConfig = cp.getPackageLookup().lookup(DBConfigFile.class);
                // The DB config object itself is kept; only its channel paths are overwritten from
                // the new file.
                matchDBConfig(tmpDbConfig);
                
            }
            return true;
        }
        return false;
    }

    
    //auxillary private methods
    private void enableAllFilterChannels(Config config) {

        ChannelGroup<CANChannel> canChannels =  config.getChannels(CANChannel.class);
        for (Channel channel : canChannels.toList()) {
            channel.setActive(true);
        }
        ChannelGroup<LINChannel> linChannels =  config.getChannels(LINChannel.class);
        for (Channel channel : linChannels.toList()) {
            channel.setActive(true);
        }
        ChannelGroup<FlexRayChannel> flexrayChannels =  config.getChannels(FlexRayChannel.class);
        for (Channel channel : flexrayChannels.toList()) {
            channel.setActive(true);
        }     
    }

    /**
     * Yields null when no local ConfigInfo can be made, when the connection cannot open, or when
     * reading throws an I/O or out-of-memory error; init failures reach the user through
     * initCallbacks passed to the connection.
     */
    private Config readConfig(File configFile) {
        ConfigReader reader = ConfigReaderFactory.createConfigReader();
        ConfigInfo info =  ConfigInfoFactory.createLocalConfigInfo(configFile, false);
        if (info != null) {
            try {
                BpngConnection bpng = null;
                bpng = BpngConnection.initConnection(info, initCallbacks);
                if(bpng == null) {
                    return null;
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
     * I/O and validation failures are printed and turn into false.
     */
    public boolean saveConfig(File targetConfigFile) {
        try {        
            ConfigWriterService writer = new ConfigWriterService();
            writer.writeLocalConfig(loadedConfig, targetConfigFile);
            return true;
        } catch (IOException | ValidationException ex) {
            Exceptions.printStackTrace(ex);
        }
        return false;

    }
    
    /**
     * For each CAN, LIN and FlexRay entry of the data set's DB config, copies the DB path of the
     * new config's entry with the same channel index, or sets the empty string when none matches.
     * Example: data set channels 0, 1 and 2 with new config channels 0 and 2 leave channel 1 with
     * an empty path, and entries only in the new config are not added. Nothing happens if either
     * DB config is null.
     */
    private void matchDBConfig(DBConfigFile tmpDbConfig) {
        if (dbConfigFile != null && tmpDbConfig != null) {
            //Can
            Collection<CanDBChannelEntry> canListFromDataSet = dbConfigFile.getCanDBController().getDBChannelList();
            Collection<CanDBChannelEntry> canListFromConfig = tmpDbConfig.getCanDBController().getDBChannelList();
            for (CanDBChannelEntry ce1 : canListFromDataSet) {
                boolean found = false;
                int index = ce1.getChannelIndex();
                for (CanDBChannelEntry ce2 : canListFromConfig) {
                    if (ce2.getChannelIndex() == index) {
                        found = true;
                        ce1.setDBPath(ce2.getDBPath());
                        break;
                    }
                }
                
                if (!found) {
                    ce1.setDBPath("");
                }
            }
            
            //Lin
            Collection<LinDBChannelEntry> linListFromDataSet = dbConfigFile.getLinDBController().getDBChannelList();
            Collection<LinDBChannelEntry> linListFromConfig = tmpDbConfig.getLinDBController().getDBChannelList();
            for (LinDBChannelEntry ce1 : linListFromDataSet) {
                boolean found = false;
                int index = ce1.getChannelIndex();
                for (LinDBChannelEntry ce2 : linListFromConfig) {
                    if (ce2.getChannelIndex() == index) {
                        found = true;
                        ce1.setDBPath(ce2.getDBPath());
                        break;
                    }
                }
                if (!found) {
                    ce1.setDBPath("");
                }
            }
            
            //FR
            Collection<FlexRayDBChannelEntry> frListFromDataSet = dbConfigFile.getFlexRayDBController().getDBChannelList();
            Collection<FlexRayDBChannelEntry> frListFromConfig = tmpDbConfig.getFlexRayDBController().getDBChannelList();
            for (FlexRayDBChannelEntry ce1 : frListFromDataSet) {
                boolean found = false;
                int index = ce1.getChannelIndex();
                for (FlexRayDBChannelEntry ce2 : frListFromConfig) {
                    if (ce2.getChannelIndex() == index) {
                        found = true;
                        ce1.setDBPath(ce2.getDBPath());
                        break;
                    }
                }
                if (!found) {
                    ce1.setDBPath("");
                }
            }
        }
    }
    
    /**
     * Saves the config to a temporary zip and hands its path to the native client. An I/O
     * error while creating the file, a failed save or a failed filtering run yields false.
     */
    public boolean filterData(String target, boolean fda) {
        try {
            // createTempFile already makes an empty file; it is removed so that only its unique
            // path is handed to saveConfig.
            File tmpConfig = File.createTempFile("filterConfig", ".zip");
            if(tmpConfig.exists()) {
                tmpConfig.delete();
            }
            if (!saveConfig(tmpConfig)) {
                return false;
            }
            // fda goes straight to the native call; progress and status arrive through listeners
            // added with addListener.
            boolean ret = client.filterSignals(tmpConfig.getAbsolutePath(), target, fda);
            if (!ret) {
                BpngClientLibInterface.BPNGError lastError = client.getLastError();
                int code = lastError.code;
                return false;
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
        
        return true;
    }
    
    /**
     * A SignalFilteringListener is given the client's logging parameters before registration, so
     * its progress log entries carry them.
     */
    void addListener(BPNGClientListener listener) {
        if (client != null) {
            if (listener instanceof SignalFilteringListener) {
                ((SignalFilteringListener) listener).setLogParam(client.getLoggingParameter());
            }
            client.addListener(listener);
        }
    }
    
    /**
     * True as soon as one filter in the list is active; an empty list gives false.
     */
    boolean filterActive() {
        boolean atLeastOneActive = false;
        for (Filter f : complexFilter.getObservableFilterList()) {
            if (f.isActive()) {
                atLeastOneActive = true;
                break;
            }
        }
        return atLeastOneActive;
    }
    
    /**
     * Thrown by the constructor when the offline data cannot be loaded as a config or the client
     * fails to initialize.
     */
    public static class InvalidDataSet extends Exception {}
    
}

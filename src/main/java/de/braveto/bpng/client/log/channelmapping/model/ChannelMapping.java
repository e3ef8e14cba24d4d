/*
 * Holds the list of channel mappings for one config package, together with its owning Config,
 * package id and schema defaults. XML binding goes through JiBX marshal and unmarshal hooks that
 * delegate to marshallers looked up by this class's name. The mappings get their channel provider
 * from this object: add and setConfig push the current config and package id into each affected
 * Mapping, which then resolves its channel. Two notification paths exist: property change
 * listeners hear when the whole list is replaced, and ChangeListeners are told after each add.
 */
package de.braveto.bpng.client.log.channelmapping.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ChannelMappingInterface;
import de.braveto.bpng.client.configmanager.api.Config;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class ChannelMapping implements ChannelMappingInterface, IUnmarshallable, IMarshallable {

    public static final String PROP_MAPPING_LIST = "mappingList";
    /**
     * Starts as an empty observable list; both getters recreate it whenever it is null, so callers
     * never receive null.
     */
    private ObservableList<Mapping> mappingList = createMappingList();
    private String backupArchive;
    private ConfigVariant configVariant;
    
    private int packageId;

    private Config config;

    private ChannelMappingDefaults defaults;
    
    private static ObservableList<Mapping> createMappingList() {
        return ObservableCollections.observableList(new ArrayList<Mapping>());
    }


    /**
     * Listeners and the property support are runtime state and are excluded from Java
     * serialization.
     */
    private final transient Set<ChangeListener> changeListeners = new HashSet<>();
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    public ChannelMapping() {
    }
    
    /**
     * @return the mappingList
     */
    public List<Mapping> getMappingList() {
        if (mappingList == null) {
            mappingList = createMappingList();
        }
        return mappingList;
    }
    
    /**
     * Returns the same instance as getMappingList, typed as ObservableList so callers can watch
     * element changes.
     */
    public ObservableList<Mapping> getObservableMappingList() {
        if (mappingList == null) {
            mappingList = createMappingList();
        }
        return mappingList;
    }

    /**
     * @param list the mappingList to set
     */
    public void setMappingList(List<Mapping> list) {
        // A null argument becomes an empty list, so the field is never null after this call.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<Mapping> oldVal = mappingList;
        mappingList = ObservableCollections.observableList(list);
        // Only whole-list replacement is reported under PROP_MAPPING_LIST; single additions and
        // removals are not announced through this support.
        pcs.firePropertyChange(PROP_MAPPING_LIST, oldVal, mappingList);
    }

    /**
     * @return the backupArchive
     */
    public String getBackupArchive() {
        return backupArchive;
    }

    /**
     * @param backupArchive the backupArchive to set
     */
    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public void setConfigVariant(ConfigVariant variant) {
        configVariant = variant;
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_CHANNEL_MAPPING;
    }

    /**
     * @return the packageId
     */
    public int getPackageId() {
        return packageId;
    }

    /**
     * @param packageId the packageId to set
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }  
    
    // listener methods
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void addMappingListChangedListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    /**
     * Binds the mapping to this config and package before adding it, so it resolves its channel,
     * then notifies every registered ChangeListener with this object as source; config must
     * already be set, because setTSLChannelProvider calls config.getLookup().
     */
    public void add(Mapping mapping) {
        mapping.setTSLChannelProvider(config, packageId);
        getMappingList().add(mapping);
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : changeListeners) {
            listener.stateChanged(event);
        }
    }

    /**
     * Unlike add, removal and clearing notify no ChangeListener; only observers of the observable
     * list see them.
     */
    public void remove(Mapping mapping) {
        getMappingList().remove(mapping);
    }

    public void removeAllSignals() {
        getMappingList().clear();
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Rebinds each existing mapping so it resolves its channel through the new config; it uses the
     * current packageId, so that must be set first.
     */
    public void setConfig(Config config) {
        this.config = config;
        for(Mapping map : mappingList) {
            map.setTSLChannelProvider(config, packageId);
        }
    }

    public void setDefaults(ChannelMappingDefaults defaults) {
        this.defaults = defaults;
    }

    public ChannelMappingDefaults getDefaults() {
        return defaults;
    }


    @Override
    public String getSchemaLocation() {
        // Always reports the default location, and setSchemaLocation discards its argument, so a
        // location read from XML is not kept.
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
    }

    // Implementation of the org.jibx.runtime.IUnmarshallable interface
    public void unmarshal(IUnmarshallingContext unmctx) throws JiBXException {
        // Fills this instance in place using the JiBX unmarshaller registered under the class's
        // fully qualified name; marshal below uses the same name.
        unmctx.getUnmarshaller("de.braveto.bpng.client.log.channelmapping.model.ChannelMapping").unmarshal(this, unmctx);
    }

    // Shared by the org.jibx.runtime.IMarshallable and IUnmarshallable interfaces
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.channelmapping.model.ChannelMapping";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.channelmapping.model.ChannelMapping";
    }

    // Implementation of the org.jibx.runtime.IMarshallable interface
    public void marshal(IMarshallingContext mctx) throws JiBXException {
        mctx.getMarshaller("de.braveto.bpng.client.log.channelmapping.model.ChannelMapping").marshal(this, mctx);
    }

    // Additional declarations
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.channelmapping.JiBX_bindingFactory|";
}

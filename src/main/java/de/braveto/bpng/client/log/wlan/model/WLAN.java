/*
 * Holds the root of the WLAN configuration: an active flag, an observable list of WlanConfig
 * entries, a package id, defaults, a config variant and a logger connection. Changes to the active
 * flag reach PropertyChangeListeners through pcs, while list observers attach to the observable
 * list itself. EAP file names are fetched from the logger through the connection and cached in a
 * set that upload and delete keep in step. setLoggerConnection must come before any connection,
 * EAP or crypt call, and setConfigVariant before getConfigVersion, because those methods
 * dereference the fields directly. XML reading and writing go to the JiBX marshaller and
 * unmarshaller registered under this class's name.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Root node of configuration for WLAN subsystem.
 */
public class WLAN implements ConfigRoot, PropertyChangeable, LoggerConnectionCrypt, IUnmarshallable, IMarshallable {

    /**
     * Property name carried by the events that setActive fires, so listeners can filter on it.
     */
    public static final String PROP_ACTIVE = "active";
    private boolean active;

    /**
     * setWLANConfigList replaces this list rather than refilling it, so observers added through
     * addWLANConfigListObserver stay on the old list; add them after any replacement.
     */
    private ObservableList<WlanConfig> WLANConfigList;

    private String backupArchive;

    private String licenseFeature;

    private int packageId;

    private WLANDefaults defaults;

    private LoggerConnectionConfig loggerConnection;

    private ConfigVariant configVariant;

    /**
     * Cache of the file names the logger reports for this package. It is final, so the set handed
     * out by getEAPFileList stays the live cache, and it is filled lazily.
     */
    private final Set<String> loggerEAPFiles;

    /**
     * Starts with an empty list and an empty cache; every other field stays null, zero or false
     * until it is set.
     */
    public WLAN() {
        WLANConfigList = ObservableCollections.observableList(
            new ArrayList<WlanConfig>());
        loggerEAPFiles = new HashSet<String>();
    }

    /**
     * Transient, so Java serialization leaves it out; events name this WLAN as their source.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public void setLoggerConnection(LoggerConnectionConfig loggerConnection) {
        this.loggerConnection = loggerConnection;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        boolean oldActive = this.active;
        this.active = active;
        // PropertyChangeSupport sends no event when the old and new values are equal, so setting
        // the same flag twice notifies listeners only once.
        pcs.firePropertyChange(PROP_ACTIVE, oldActive, active);
    }

    /**
     * @return the WLANConfigList
     */
    public List<WlanConfig> getWLANConfigList() {
        // Returns the live observable list, so edits made through it notify the registered list
        // observers.
        return WLANConfigList;
    }

    /**
     * @param list the WLANConfigList to set
     */
    public void setWLANConfigList(List<WlanConfig> list) {
        // Copies the given entries into a fresh list, so later edits to the caller's list are not
        // seen; a null argument throws NullPointerException from the ArrayList copy.
        WLANConfigList = ObservableCollections.observableList(
            new ArrayList<WlanConfig>(list));
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public String getLicenseFeature() {
        return licenseFeature;
    }

    public void setLicenseFeature(String licenseFeature) {
        this.licenseFeature = licenseFeature;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_WLAN;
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
        // Pushes the id only to the entries present now; entries added afterwards keep whatever id
        // they already carry.
        for (WlanConfig config : WLANConfigList) {
            config.setPackageId(packageId);
        }
    }

    public void setDefaults(WLANDefaults defaults) {
        this.defaults = defaults;
    }

    public WLANDefaults getDefaults() {
        return defaults;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    public void addWLANConfigListObserver(ObservableListListener listener) {
        WLANConfigList.addObservableListListener(listener);
    }

    public void removeWLANConfigListObserver(ObservableListListener listener) {
        WLANConfigList.removeObservableListListener(listener);
    }

    /**
     * @return the configVariant
     */
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * @param configVariant the configVariant to set
     */
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    public TMVersionNumber getConfigVersion() {
        // Throws NullPointerException unless setConfigVariant has supplied a variant.
        return configVariant.getConfigVersion();
    }

    // Hint: equals() and hashCode() only consider the active flag and the config list.
    @Override
    public int hashCode() {
        // Mixes only the flag and the list hash h, to match equals: active gives 13 * (13 * 3 + 1)
        // + h = 520 + h, and inactive gives 507 + h.
        int hash = 3;
        hash = 13 * hash + (this.active ? 1 : 0);
        hash = 13 * hash + Objects.hashCode(this.WLANConfigList);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }

        final WLAN other = (WLAN) obj;

        if (this.active != other.active) {
            return false;
        } else if (this.WLANConfigList.size() != other.WLANConfigList.size()) {
            return false;
        }

        // Compares entries pairwise by position through WlanConfig.equals, so the same entries in
        // a different order make the objects unequal.
        for (int i = 0; i < this.WLANConfigList.size(); i++) {
            if (!this.WLANConfigList.get(i).equals(other.WLANConfigList.get(i))) {
                return false;
            }
        }

        return true;
    }

    public boolean isRemoteConnection() {
        return loggerConnection.isRemoteConnection();
    }

    public boolean checkConnection() {
        // Short-circuits: a local connection returns false without ever calling
        // prepareConnectionForMiscellaneousStuff.
        return isRemoteConnection() && loggerConnection.prepareConnectionForMiscellaneousStuff("");
    }

    public boolean uploadEAPFile(File eapFile) {
        if (isRemoteConnection() && loggerConnection.uploadEAPFile(packageId, eapFile)) {
            // Runs only after a successful upload. If the cache was still empty, getEAPFileList
            // first loads the logger's list, and the set ignores the name if it is already there.
            getEAPFileList().add(eapFile.getName());
            return true;
        }
        return false;
    }

    public boolean deleteEAPFile(String eapFile) {
        // A name that is neither cached nor reported by the logger counts as already deleted, so
        // true comes back without contacting the logger.
        if (!getEAPFileList().contains(eapFile)) {
            return true;
        }

        if (isRemoteConnection() && loggerConnection.deleteEAPFile(packageId, eapFile)) {
            // The cache loses the name only once the logger confirms the deletion.
            loggerEAPFiles.remove(eapFile);
            return true;
        }
        return false;
    }

    public Set<String> getEAPFileList() {
        // fetch the list from the logger only if nothing is cached yet and a remote connection exists
        if (loggerEAPFiles.isEmpty() && isRemoteConnection()) {
            // The logger answers with a space-separated list. Splitting on a single space leaves
            // empty tokens where spaces are doubled or leading: a.pem, two spaces, then b.pem
            // yields a.pem, an empty token and b.pem, and only the two names are kept.
            for (String file : loggerConnection.getEAPFileList(packageId).split(" ")) {
                if (!file.isEmpty()) {
                    loggerEAPFiles.add(file);
                }
            }
        }
        // Returns the cache itself. Once it holds any name it is never reloaded, while an empty
        // cache triggers a new fetch on every call.
        return loggerEAPFiles;
    }

    @Override
    public String encrypt(String encrypted) {
        // Both crypt methods pass the text straight to the logger connection, so they need
        // setLoggerConnection to have run.
        return loggerConnection.encrypt(encrypted);
    }

    @Override
    public String decrypt(String decrypted) {
        return loggerConnection.decrypt(decrypted);
    }

    public void setSchemaLocation(@SuppressWarnings("unused") String schemaLocation) {
        // ignore schema location set by JiBX
    }

    /**
     * Reports the default location regardless of what JiBX passed to setSchemaLocation.
     */
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    /**
     * Implement unmarshal method for extension of default JiBX mapping.
     *
     * @param ctx    Contex of JiBX
     * @throws JiBXException on errors during the unmarshalling
     */
    @Override
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Looks up the unmarshaller registered under the same class name that JiBX_className
        // returns; JiBX_binding_01Factory maps WLAN to its access class in the extmemdevice
        // package.
        ctx.getUnmarshaller("de.braveto.bpng.client.log.wlan.model.WLAN").unmarshal(this, ctx);
    }

    /**
     * Get name of the class as used by JiBX.
     *
     * @return name of the class.
     */
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.wlan.model.WLAN";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.wlan.model.WLAN";
    }

    /**
     * Implement marshal method for extension of default JiBX mapping.
     *
     * @param ctx    Contex of JiBX
     * @throws JiBXException on errors during the marshalling
     */
    @Override
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Same class-name lookup as unmarshal, on the marshalling side.
        ctx.getMarshaller("de.braveto.bpng.client.log.wlan.model.WLAN").marshal(this, ctx);
    }

    /**
     * Names the binding factory between pipe delimiters, which ties this class to
     * JiBX_binding_01Factory.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory|";
}

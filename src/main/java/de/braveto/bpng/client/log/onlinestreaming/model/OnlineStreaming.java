/*
 * Holds the online-streaming configuration as a config root: an active flag, an optional backup
 * archive name, a list of license features, schema defaults and the config variant it was read
 * for. JiBX reads and writes it through marshal and unmarshal, which look up the binding's
 * marshaller by this class's name. Only setActive notifies property-change listeners. The license
 * features travel in XML as one space-separated attribute, converted by the two static methods
 * below.
 */
package de.braveto.bpng.client.log.onlinestreaming.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IListItemDeserializer;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;

public class OnlineStreaming implements ConfigRoot, IUnmarshallable, IMarshallable {
    public final static String PROP_ACTIVE = "active";
    public final static String PROP_WRITE_TO_DISK = "writeToDisk";

    private int packageId;

    private boolean active;
    private boolean writeToDisk;

    private String backupArchive;
    /**
     * Starts empty, but unmarshalling a file without the licenseFeature attribute replaces it with
     * null, so readers must allow for null.
     */
    private List<String> licenseFeatures = new ArrayList<>();

    /**
     * Not part of the XML; filled from the schema after the object is read.
     */
    private OnlineStreamingDefaults defaults;

    private ConfigVariant configVariant;

    /**
     * Only setActive fires events, so listeners added below receive PROP_ACTIVE changes only.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ONLINE_STREAMING;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport sends no event when the old and new values are equal, so setting
        // the same value again is silent.
        pcs.firePropertyChange(PROP_ACTIVE, oldValue, this.active);
    }

    // Always reported as enabled; the stored value is not used.
    public boolean isWriteToDisk() {
        return true;
    }

    // Ignores the given value.
    public void setWriteToDisk(boolean writeToDisk) {
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public List<String> getLicenseFeatures() {
        // Returns the stored list itself, not a copy, so changes by the caller alter this object;
        // the result may be null.
        return licenseFeatures;
    }

    public void setLicenseFeatures(List<String> list) {
        // Stores the given reference as is, null included.
        licenseFeatures = list;
    }

    /**
     * @param rawValues Same type as the 'rawValues' argument type of the
     *            {@link #setLicenseFeatures(List)} setter method
     * @return The 'rawValues' argument encoded as a string
     */
    public static String serializeLicenseFeatures(List<String> rawValues) {
        if (rawValues == null)
            return null;
        else {
            StringBuilder buff = new StringBuilder();
            for (Iterator<String> iter = rawValues.iterator(); iter.hasNext(); ) {
                // A space goes before every item after the first, so ["A", "B"] becomes "A B".
                // Items must not contain whitespace, or they come back split when read.
                if (buff.length() > 0)
                    buff.append(' ');
                String value = iter.next();
                buff.append(value);

            }
            return buff.toString();
        }
    }

    /**
     * @param encodedValues List of licenseFeatures encoded as a single string
     * @return List of licenseFeatures decoded from the encoded string
     */
    public static List<String> deserializeLicenseFeatures(String encodedValues)
            throws JiBXException {
        // Each whitespace-separated token is returned unchanged as a String, so "A B" reads back
        // as ["A", "B"].
        IListItemDeserializer ldser = new IListItemDeserializer() {
            public Object deserialize(String text) {
                return text;
            }
        };
        return Utility.deserializeList(encodedValues, ldser);
    }

    /* Technical elements */
    public OnlineStreamingDefaults getDefaults() {
        return defaults;
    }

    public void setDefaults(OnlineStreamingDefaults defaults) {
        this.defaults = defaults;
    }

    @Override
    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    @Override
    public String getSchemaLocation() {
        // Delegates to getDefaultSchemaLocation, so any value passed to setSchemaLocation has no
        // effect.
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // the schema location is always the default one
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void unmarshal(IUnmarshallingContext arg0) throws JiBXException {
        // Passing this makes the access class fill this instance instead of creating a new one.
        arg0.getUnmarshaller("de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming")
                .unmarshal(this, arg0);
    }

    @Override
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming";
    }

    @Override
    public void marshal(IMarshallingContext arg0) throws JiBXException {
        arg0.getMarshaller("de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming").marshal(this, arg0);
    }

    /**
     * Names the binding factory class between bar separators, tying this class to that factory.
     */
    final public static String JiBX_bindingList = "|de.braveto.bpng.client.log.onlinestreaming.model.JiBX_bindingFactory|";
}

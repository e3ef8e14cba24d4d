/*
 * Holds the external memory device settings: config update mode, firmware update mode, external
 * logging mode and backup archive. It also holds the package id, config variant, defaults and data
 * storage properties that are attached after reading. The getters for the three modes store a
 * default when the field is null, and their setters fire property change events. Setting the
 * logging mode or the data storage properties recomputes the removable-media flag, which works
 * only once a config variant is set. JiBX marshalling and unmarshalling go through the context's
 * marshaller and unmarshaller registered under this class's name.
 */
package de.braveto.bpng.client.log.extmemdevice.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.log.general.DataStorageProperties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class ExtMemDevice implements ExtMemDeviceInterface, IUnmarshallable, IMarshallable {

    /**
     * Event name fired by setExternalLoggingMode; listeners compare against this constant.
     */
    public static final String PROP_EXTERNAL_LOGGING_MODE = "externalLoggingMode";

    private ConfigUpdateType configUpdateMode;

    private ConfigVariant configVariant;

    private DataStorageProperties dataStorageProperties;

    private FwUpdateType fwUpdateMode;

    private ExternalLoggingType externalLoggingMode;
    private String backupArchive;

    private int packageId;

    /**
     * Set after reading from the package's schema file; null until then.
     */
    private ExtMemDeviceDefaults defaults;

    // notifies listeners about property changes
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Names the JiBX binding factory this class is bound through.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.log.extmemdevice.JiBX_bindingFactory|";

    /**
     * Gets the value of the configUpdateMode property, defaulting to {@link ConfigUpdateType#USER}.
     * <p/>
     * @return possible object is {@link ConfigUpdateType }
     *
     */
    public ConfigUpdateType getConfigUpdateMode() {
        // Stores the default instead of only returning it, so the field itself becomes USER; no
        // change event is fired for that.
        if (configUpdateMode == null) {
            configUpdateMode = ConfigUpdateType.USER;
        }

        return configUpdateMode;
    }

    /**
     * Sets the value of the configUpdateMode property.
     * <p/>
     * @param value allowed object is {@link ConfigUpdateType }
     *
     */
    public void setConfigUpdateMode(ConfigUpdateType value) {
        ConfigUpdateType oldValue = configUpdateMode;
        configUpdateMode = value;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null.
        pcs.firePropertyChange("configUpdateMode", oldValue, configUpdateMode);
    }

    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * Gets the value of the fwUpdateMode property, defaulting to {@link FwUpdateType#USER}.
     * <p/>
     * @return possible object is {@link FwUpdateType }
     *
     */
    public FwUpdateType getFwUpdateMode() {
        if (fwUpdateMode == null) {
            // As with the config update mode, the default is stored silently, without an event.
            fwUpdateMode = FwUpdateType.USER;
        }

        return fwUpdateMode;
    }

    /**
     * Sets the value of the fwUpdateMode property.
     * <p/>
     * @param value allowed object is {@link FwUpdateType }
     *
     */
    public void setFwUpdateMode(FwUpdateType value) {
        FwUpdateType oldValue = fwUpdateMode;
        fwUpdateMode = value;
        pcs.firePropertyChange("fwUpdateMode", oldValue, fwUpdateMode);
    }

    public ExternalLoggingType getExternalLoggingMode() {
        if (externalLoggingMode == null) {
            // A null logging mode becomes OFF here, but updateDataStorageProperties reads the
            // field directly.
            externalLoggingMode = ExternalLoggingType.OFF;
        }
        return externalLoggingMode;
    }

    public void setExternalLoggingMode(ExternalLoggingType externalLoggingMode) {
        ExternalLoggingType oldValue = this.externalLoggingMode;
        this.externalLoggingMode = externalLoggingMode;
        // The flag is updated before the event, so listeners already see the new removable-media
        // state.
        updateDataStorageProperties();
        pcs.firePropertyChange(PROP_EXTERNAL_LOGGING_MODE, oldValue, this.externalLoggingMode);
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_EXT_MEM_DEVICE;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public ExtMemDeviceDefaults getDefaults() {
        return defaults;
    }

    public void setDefaults(ExtMemDeviceDefaults defaults) {
        this.defaults = defaults;
    }

    public void setDataStorageProperties(DataStorageProperties dataStorageProperties) {
        this.dataStorageProperties = dataStorageProperties;
        // Recomputes the flag right away from the current logging mode, so setting the properties
        // alone can change it.
        updateDataStorageProperties();
    }

    public DataStorageProperties getDataStorageProperties() {
        return dataStorageProperties;
    }

    // removable media is active only for parallel external logging (config version 8.8.2 and later)
    private void updateDataStorageProperties() {
        // Does nothing while the properties or the variant are missing, or while the version is
        // below 8.8.2. Example: at 8.8.2, PARALLEL sets the flag to true, while OFF or a
        // still-null mode sets it to false.
        if ((dataStorageProperties != null) &&
                (configVariant != null) &&
                configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)) {
            dataStorageProperties.setRemovableMediaActive(ExternalLoggingType.PARALLEL.equals(externalLoggingMode));
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * True unless both update modes are OFF. Unset modes go through the getters' USER default, so
     * they make this true.
     */
    public boolean isExternalFWUpdateOrConfigurationActivated() {
        return !getConfigUpdateMode().equals(ConfigUpdateType.OFF) || !getFwUpdateMode().equals(
                FwUpdateType.OFF);
    }

    @Override
    public String getSchemaLocation() {
        // schema is fix
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        // not needed
    }

    /**
     * Looks up the unmarshaller registered under this class's name and passes this instance as the
     * target object.
     */
    @Override
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice").unmarshal(this, ctx);
    }

    /**
     * Both names equal the first mapped name in the binding factory.
     */
    @Override
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice" ;
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice";
    }

    @Override
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Looks up the marshaller registered under the same class name and writes this instance
        // through it.
        ctx.getMarshaller("de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice").marshal(this, ctx);
    }
}

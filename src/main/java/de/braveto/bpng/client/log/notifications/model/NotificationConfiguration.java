/*
 * Holds one notification logging configuration: a per-bus level table, disk usage and power
 * management settings, defaults, two support flags, and the ConfigRoot package id and variant. It
 * reports itself as the CFT_NOTIFICATION file type. XML reading and writing go through JiBX.
 * unmarshal and marshal look up the handler registered under this class's mapping name, which the
 * binding factory maps to JiBX_binding_02NotificationConfiguration_access, and pass this object to
 * it.
 */
package de.braveto.bpng.client.log.notifications.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 *
 * Data structure representing the content of a notification logging
 * configuration.
 */
public class NotificationConfiguration implements ConfigRoot, IUnmarshallable, IMarshallable {

    /**
     * Each of the three nested setting objects stays null until it is set or filled by
     * unmarshalling.
     */
    private NotificationLevelConfig notificationLevel;
    private DiskUsageNotificationConfig diskUsage;
    private PowerManagementNotificationConfig powerManagement;
    private String backupArchive;
    private ConfigVariant configVariant;
    /**
     * Stays 0 until setPackageId is called.
     */
    private int packageId;
    private NotificationsDefaults defaults;
    /**
     * Both support flags default to false.
     */
    private boolean notificationLevelSupported;
    private boolean powerManagementSupported;

    public NotificationLevelConfig getNotificationLevel() {
        return notificationLevel;
    }

    public void setNotificationLevel(NotificationLevelConfig notificationLevel) {
        this.notificationLevel = notificationLevel;
    }

    public DiskUsageNotificationConfig getDiskUsage() {
        return diskUsage;
    }

    public void setDiskUsage(DiskUsageNotificationConfig diskUsage) {
        this.diskUsage = diskUsage;
    }

    public PowerManagementNotificationConfig getPowerManagement() {
        return powerManagement;
    }

    public void setPowerManagement(PowerManagementNotificationConfig powerManagement) {
        this.powerManagement = powerManagement;
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_NOTIFICATION;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setDefaults(NotificationsDefaults defaults) {
        this.defaults = defaults;
    }

    public NotificationsDefaults getDefaults() {
        return defaults;
    }

    public boolean isNotificationLevelSupported() {
        return notificationLevelSupported;
    }

    public void setNotificationLevelSupported(boolean notificationLevelSupported) {
        this.notificationLevelSupported = notificationLevelSupported;
    }

    public boolean isPowerManagementSupported() {
        return powerManagementSupported;
    }

    public void setPowerManagementSupported(boolean powerManagementSupported) {
        this.powerManagementSupported = powerManagementSupported;
    }

    @Override
    public void setConfigVariant(ConfigVariant type) {
        configVariant = type;
    }

    @Override
    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * Always returns the default location; setSchemaLocation discards its argument, so a value
     * passed there is never returned here.
     */
    @Override
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    @Override
    public void setSchemaLocation(String s) {
    }
    /**
     * Lists the two binding factories between '|' separators; JiBX reads this static field to find
     * the factories that can bind this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.notifications.model.JiBX_binding_01Factory|" +
        "de.braveto.bpng.client.log.notifications.model.JiBX_binding_02Factory|";
    
    /**
     * Passing this makes the unmarshaller fill the current instance rather than create a new one;
     * the lookup name must match JiBX_getName.
     */
    @Override
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ((org.jibx.runtime.IUnmarshaller)ctx.getUnmarshaller(
            "de.braveto.bpng.client.log.notifications.model.NotificationConfiguration"))
            .unmarshal(this, ctx);
    }
    
    /** {@inheritDoc} */
    public String JiBX_getName() {
        // This name, also returned by JiBX_className, is the key used for both the marshaller and
        // the unmarshaller lookups.
        return "de.braveto.bpng.client.log.notifications.model.NotificationConfiguration";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.notifications.model.NotificationConfiguration";
    }
    
    /**
     * Writes this object through the marshaller registered under the same mapping name, which
     * writes the NotificationConfiguration element.
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ((org.jibx.runtime.IMarshaller)ctx.getMarshaller(
            "de.braveto.bpng.client.log.notifications.model.NotificationConfiguration"))
            .marshal(this, ctx);
    }
}

/*
 * Loads the notification configuration feature from a config package. isActive gates the feature
 * on the firmware flag and a minimum config version. readConfigFeatureFiles unmarshals the
 * notification XML with a JiBX binding chosen by version, and adds defaults read from the
 * package's notification XSD, the package id and product-based support flags. The class itself
 * serves as the BindingMapper handed to the resulting file holder, so that holder uses
 * getBindingName for its binding choice too.
 */
package de.braveto.bpng.client.log.notifications.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.AbstractConfigFeature;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFilesDefault;
import de.braveto.bpng.client.configmanager.api.ConfigFileJiBX;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.io.IOException;
import java.io.InputStream;

public class NotificationsConfigFeature extends AbstractConfigFeature implements ConfigFileJiBX.BindingMapper {

    /**
     * The reader is stateless, so a single instance is shared across all reads done by this
     * feature.
     */
    private final NotificationDefaultsReader defaultsReader = new NotificationDefaultsReader();

    @Override
    public boolean isActive(final ConfigPackage configPackage) {
        // Both conditions must hold: the firmware must enable the notification file type, and the
        // package version must be CLIENT_CONFIG_VERSION_9_1_0 or later.
        return configPackage.getFirmwareConfig().isFeatureActive(ConfigFileType.CFT_NOTIFICATION)
                && configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
    }

    @Override
    protected ConfigFeatureFiles readConfigFeatureFiles(final ConfigPackage readingPackage,
            final Config config, final ConfigReaderInfo readerInfo) throws IOException {
        // try-with-resources closes the XML stream once unmarshalling and the rest of this block
        // finish, or when an exception leaves it.
        try (InputStream inStream = readingPackage.getXMLFileAsStream(ConfigFileType.CFT_NOTIFICATION)) {
            final NotificationConfiguration notificationConfiguration = createNotificationConfiguration(
                    inStream, readingPackage.getConfigVersion());
            notificationConfiguration.setDefaults(
                    defaultsReader.readDefaults(readingPackage.loadXSDFile(ConfigFileType.CFT_NOTIFICATION)));
            notificationConfiguration.setPackageId(readingPackage.getPackageId());
            notificationConfiguration.setNotificationLevelSupported(
                    readingPackage.getProduct().isLoggingDevice());
            // Power management needs both a version at or above CLIENT_CONFIG_VERSION_9_2_5 and an
            // LSS device. This is the same threshold that switches the binding, so a package old
            // enough for binding_01 never gets power management enabled.
            notificationConfiguration.setPowerManagementSupported(readingPackage.getConfigVersion()
                                 .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5)
                        && readingPackage.getProduct().isLSSDevice());

            return ConfigFeatureFilesDefault.createForJiBX(notificationConfiguration, this);
        }
    }

    private NotificationConfiguration createNotificationConfiguration(
            final InputStream inStream,
            final TMVersionNumber ver) throws IOException {

        return JiBXHelper.unmarshall(inStream, getBindingName(ver), NotificationConfiguration.class);
    }



    @Override
    public String getBindingName(final TMVersionNumber targetVersion) {

        // Versions below CLIENT_CONFIG_VERSION_9_2_5 map to binding_01, and that version or
        // anything newer maps to binding_02.
        return targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_5) ? "binding_01" : "binding_02";
    }

    @Override
    protected ConfigFileType getConfigFileType() {
        return ConfigFileType.CFT_NOTIFICATION;
    }

}

/*
 * Checks whether all notification configurations carry the same disk usage settings. If they do
 * not, it adds a message naming the device of the configuration with the lowest package id.
 * validate stores its lookup in a field that the helper reads, so the field must be set before the
 * files are collected. Differences never fail validation, because every path returns TSL_OK.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.notifications.model.DiskUsageNotificationConfig;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import java.util.HashSet;
import java.util.Set;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ConfigValidatorTSLNotifications implements ConfigValidatorTSL {

    /**
     * Set at the start of each validate call and read only by getNotificationConfigFiles.
     */
    private Lookup confManagrLookup;

    private ConfigFileList<NotificationConfiguration> getNotificationConfigFiles() {
        return new ConfigFileList(confManagrLookup.lookupAll(NotificationConfiguration.class));
    }

    @Override
    public TSL_VALIDATION_STATUS validate(Lookup confManagrLookup, ConfigReaderInfo readerInfo) {
        this.confManagrLookup = confManagrLookup;
        ConfigFileList<NotificationConfiguration> notificationConfigFiles = getNotificationConfigFiles();

        // Settings that compare equal collapse into one entry in the set, so more than one entry
        // means at least two configurations differ. For example, three files where two share
        // settings and one differs leave two entries.
        Set<DiskUsageNotificationConfig> diskUsageNotificationConfigs = new HashSet<DiskUsageNotificationConfig>();
        NotificationConfiguration firstConfig = notificationConfigFiles.getConfigWithLowestPackageId();
        // With no configurations there is nothing to compare.
        if (firstConfig == null) {
            return TSL_VALIDATION_STATUS.TSL_OK;
        }
        diskUsageNotificationConfigs.add(firstConfig.getDiskUsage());
        for (NotificationConfiguration f : notificationConfigFiles) {
            diskUsageNotificationConfigs.add(f.getDiskUsage());
        }

        String masterConfigDeviceName = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)
                .getDisplayNameForMbnr(firstConfig.getPackageId());

        if (diskUsageNotificationConfigs.size() > 1) {
            readerInfo.add(NbBundle.getMessage(ConfigValidatorTSLNotifications.class,
                    "ConfigValidatorTSLNotifications.unequalConfigString", NbBundle.getMessage(
                            ConfigValidatorTSLNotifications.class, "DiskUsageNotificationNode.name"),
                    masterConfigDeviceName));
        }


        // The header is set whether or not a mismatch message was added.
        readerInfo.setHeader(NbBundle.getMessage(ConfigValidatorTSLNotifications.class, "ConfigValidatorTSLNotifications.unequalConfig.hint"));
        return TSL_VALIDATION_STATUS.TSL_OK;
    }
}

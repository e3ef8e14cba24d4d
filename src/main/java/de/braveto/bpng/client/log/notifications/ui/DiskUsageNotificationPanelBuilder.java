/*
 * Builds the disk usage notification form for a list of configurations. The configuration with the
 * lowest package id supplies both the presenter's settings and the validator ranges.
 * createPresenter must run first, because initBindings and initValidators use the panel and
 * presenter it creates. initBindings ends by binding the whole group, so all four add calls have
 * to come before that.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public class DiskUsageNotificationPanelBuilder implements ConfigPanelBuilderInterface {

    private DiskUsageNotificationPanel panel;
    private final DiskUsageNotificationPanelBindings bindings;
    private final ConfigFileList<? extends NotificationConfiguration> configurations;
    private DiskUsageNotificationPanelPresenter presenter;

    public DiskUsageNotificationPanelBuilder(DiskUsageNotificationPanelBindings bindings, ConfigFileList<? extends NotificationConfiguration> configurations) {
        this.bindings = bindings;
        this.configurations = configurations;
    }

    @Override
    public void createPresenter() {
        panel = new DiskUsageNotificationPanel();
        // Needs at least one configuration, since the result of the lowest-package-id lookup is
        // dereferenced directly.
        presenter = new DiskUsageNotificationPanelPresenter(configurations.getConfigWithLowestPackageId().getDiskUsage(),
                panel);
    }

    @Override
    public DiskUsageNotificationPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        bindings.addActiveBinding(configurations, panel.getActiveCheckBox());
        bindings.addWarningLevelBinding(configurations, panel.getDiskUsageWarningLevelThreshold());
        bindings.addErrorLevelBinding(configurations, panel.getDiskUsageErrorLevelThreshold());
        // Adds the read binding that drives the panel's activeEnabled, and through it the enabled
        // state of the threshold rows.
        bindings.addEnableBindings(configurations, panel);
        bindings.bind();
    }

    @Override
    public void initValidators() {

        // Each threshold field gets two validators in the validation group: one requires a valid
        // integer, and one limits the value to the range taken from the defaults of the
        // lowest-package-id configuration.
        presenter.getValGroup().add(panel.getDiskUsageWarningLevelThreshold(),
                                    StringValidators.REQUIRE_VALID_INTEGER);
        presenter.getValGroup().add(panel.getDiskUsageWarningLevelThreshold(),
                                    MinMaxValidator.createForIntegerRange(configurations.getConfigWithLowestPackageId().getDefaults()
                .getWarningLevelRange()));
        presenter.getValGroup().add(panel.getDiskUsageErrorLevelThreshold(), StringValidators.REQUIRE_VALID_INTEGER);
        presenter.getValGroup().add(panel.getDiskUsageErrorLevelThreshold(),
                                    MinMaxValidator.createForIntegerRange(configurations.getConfigWithLowestPackageId().getDefaults()
                .getErrorLevelRange()));
    }

}

/*
 * Wires the power-management notification settings panel to its configuration. createPresenter
 * builds a fresh panel and its presenter, then initBindings binds the two-power-sources checkbox
 * to the configuration and sets the panel's border title. initBindings uses the panel, so it must
 * run after createPresenter, or it fails on a null panel. When the configuration has a package id
 * other than -1, the title includes that id and is rebuilt whenever the current TSL logger
 * changes.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import org.openide.util.NbBundle;

public class PowerManagementNotificationPanelBuilder implements ConfigPanelBuilderInterface {

    private final NotificationConfiguration config;
    private PowerManagementNotificationPanel panel;
    private final PowerManagementNotificationPanelBindings bindings;
    private PowerManagementNotificationPanelPresenter presenter;
    private final ConfigurationUIService uiService;

    public PowerManagementNotificationPanelBuilder(PowerManagementNotificationPanelBindings bindings, NotificationConfiguration config, ConfigurationUIService uiService) {
        this.config = config;
        this.bindings = bindings;
        this.uiService = uiService;
    }

    /**
     * Each call replaces both the panel and the presenter; getPresenter returns null until this
     * has run.
     */
    public void createPresenter() {
        this.panel = new PowerManagementNotificationPanel();
        this.presenter = new PowerManagementNotificationPanelPresenter(this.config, this.panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Needs createPresenter first because it reads the checkbox from the panel.
     */
    public void initBindings() {
        bindings.addTwoPowerSourcesBinding(config, panel.getTwoPowerSourcesCheckBoxCheckBox());
        bindings.bind();
        addDisplayLabelChangeListener();
    }

    private void addDisplayLabelChangeListener() {
        // A package id of -1 gets the plain bundle title and no change listener.
        if (this.config.getPackageId() == -1) {
            this.panel.setPowerManagementNotificationConfigPanelTitle(NbBundle.getMessage(PowerManagementNotificationPanel.class, "PowerManagementNotificationPanel.powerManagementNotificationConfigPanel.border.title"));
        } else {
            this.panel.setPowerManagementNotificationConfigPanelTitle(ValidatingNode.generateNodeName(NbBundle.getMessage(PowerManagementNotificationPanel.class, "PowerManagementNotificationPanel.powerManagementNotificationConfigPanel.border.title"), this.config.getPackageId()));
            // The listener reads config.getPackageId() again each time it fires, and each
            // initBindings call registers another listener.
            this.uiService.addCurrentTSLLoggerChangeListener(e ->
                    panel.setPowerManagementNotificationConfigPanelTitle(ValidatingNode.generateNodeName(NbBundle.getMessage(PowerManagementNotificationPanel.class, "PowerManagementNotificationPanel.powerManagementNotificationConfigPanel.border.title"), config.getPackageId()))
            );
        }
    }

}

/*
 * Wires a TAF configuration panel to its model through a single binding group, and keeps the
 * panel's titled border up to date. Bindings are collected by the add methods and only take effect
 * once bind is called. The border title is built from a localized node name plus the package id,
 * once at setup and again on every logger change.
 */
package de.braveto.bpng.client.log.taf.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.taf.model.TAFConfiguration;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;

public class TAFConfigurationPanelBindings {
    private final BindingGroup bindingGroup = new BindingGroup();
    private final ConfigurationUIService uiService;

    public TAFConfigurationPanelBindings(final ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    public void addDisplayLabelChangeListener(final int packageId, final TAFConfigurationPanel panel) {
        panel.setBorder(
            BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(
                NbBundle.getMessage(TAFConfigurationPanelBindings.class, "TAFChildNode.name"),
                packageId)));

        // The border is rebuilt on every current TSL logger change so that the title is generated
        // again from the same name and package id.
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent e) {
                panel.setBorder(
                    BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(
                        NbBundle.getMessage(TAFConfigurationPanelBindings.class, "TAFChildNode.name"),
                            packageId)));
            }
        });
    }

    /**
     * Activates every binding added to the group so far, so call it after addActiveBinding, as
     * TAFConfigurationPanelSet.initBindings does.
     */
    public void bind() {
        bindingGroup.bind();
    }

    public void addActiveBinding(final TAFConfiguration config,
        final JCheckBox activeBox) {

        // READ_WRITE means that on bind the checkbox takes the config's active value, and from
        // then on toggling the box writes back to the config.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
            config, BeanProperty.<TAFConfiguration, Boolean>create(
                TAFConfiguration.PROP_ACTIVE),
            activeBox, BeanProperty.<JCheckBox, Boolean>create("selected")));
    }
}

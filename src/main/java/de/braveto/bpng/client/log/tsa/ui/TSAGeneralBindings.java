/*
 * Binds a configuration's general settings to its panel. The configuration's active flag has a
 * two-way binding to a checkbox. The panel gets a titled border built from a localized headline
 * and the package id. The border is set immediately and rebuilt each time the UI service reports a
 * change of the current logger. The checkbox binding takes effect only after bind is called.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;

public class TSAGeneralBindings {

    private final BindingGroup bindingGroup;
    private final ConfigurationUIService uiService;

    public TSAGeneralBindings(ConfigurationUIService uiService) {
        this.uiService = uiService;
        this.bindingGroup = new BindingGroup();
    }

    public void addActiveBinding(TSAConfiguration tsaConfig, JCheckBox activeBox) {
        // READ_WRITE means toggling the checkbox writes the active flag back to the configuration,
        // and changes to the flag update the checkbox.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, tsaConfig,
                BeanProperty.create("active"), activeBox,
                BeanProperty.create("selected")));
    }

    public void addDisplayLabelChangeListener(final int packageId, final JPanel generalPanel) {
        generalPanel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(TSAGeneralBindings.class, "TSAGeneralBindings.borderTitle.headLine.text"), packageId)));
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Rebuilds the same title as the initial border, using the captured package id.
                generalPanel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(TSAGeneralBindings.class, "TSAGeneralBindings.borderTitle.headLine.text"), packageId)));
            }
        });
    }

    public void bind() {
        bindingGroup.bind();
    }
}

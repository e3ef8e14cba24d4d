/*
 * Binds the FPGAE port group panel's logging mode combo box to the config and builds the group's
 * border title. The box lists the config's logging modes and stays two-way linked to
 * currentPortMode, with an extra listener that reselects by index on each mode change.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanelBaseBindings;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

import javax.swing.JComboBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class FPGAEPortConfigGroupBindings extends PortConfigGroupPanelBaseBindings<FPGAEConfig> {

    FPGAEPortConfigGroupBindings(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService) {
        super(fpgaeConfig, uiService);
    }

    @Override
    public void addPortModeBinding(JComboBox comboBox) {
        // Read-only: the box's items come from the group's logging modes.
        getBindingGroup().addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                getGroup().getLoggingModes(), comboBox));

        // Two-way: picking an item sets currentPortMode, and a change to currentPortMode updates
        // the selection.
        getBindingGroup().addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                getGroup(), BeanProperty.create("currentPortMode"),
                comboBox, BeanProperty.create("selectedItem")
        ));

        getGroup().addPropertyChangeListener(evt -> {
            if (evt.getPropertyName().equals("currentPortMode")) {
                // Selects the first entry equal to the new mode by index. If no entry matches, the
                // selection is left as it was.
                for (int i = 0; i < comboBox.getItemCount(); i++) {
                    if (comboBox.getModel().getElementAt(i).equals(evt.getNewValue())) {
                        comboBox.setSelectedIndex(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected String createBorderTitle() {
        // The title joins the bundle's port config name with the group's package id.
        return ConfigPanelBase.generateBorderTitle(
                NbBundle.getMessage(FPGAEPortConfigGroupBindings.class, "PortConfigNode.name"),
                getGroup().getPackageId());
    }
}

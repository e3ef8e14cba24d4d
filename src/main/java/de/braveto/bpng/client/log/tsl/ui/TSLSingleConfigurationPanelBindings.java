/*
 * Collects Beans Binding links between a TSL configuration and Swing check boxes in one binding
 * group, which does nothing until bind is called. The first-interface hint label is handled
 * outside the group by a property change listener on the configuration, which acts as soon as it
 * is added.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class TSLSingleConfigurationPanelBindings {
    private final BindingGroup bindingGroup = new BindingGroup();

    public void addActiveBinding(TSLConfiguration tslConfiguration, JCheckBox activeCheckBox) {
        // Two-way: toggling the check box writes tslActive, and model changes update the
        // selection.
        Binding<TSLConfiguration, Boolean, JCheckBox, Boolean> activeCheckBoxBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                tslConfiguration,
                BeanProperty.create("tslActive"),
                activeCheckBox,
                BeanProperty.create("selected"));
        bindingGroup.addBinding(activeCheckBoxBinding);
    }

    public void addDisableFirstIfaceBinding(final TSLConfiguration tslConfiguration, JCheckBox disableFirstIfaceCheckBox, final JLabel disableFirstIfaceActivatedHintLabel) {
        // Binding for the check box and listener for the hint label
        Binding<TSLConfiguration, Boolean, JCheckBox, Boolean> disableFirstIfaceCheckBoxBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                tslConfiguration,
                BeanProperty.create("disableFirstIface"),
                disableFirstIfaceCheckBox,
                BeanProperty.create("selected"));
        // the check box is only enabled while TSL is active
        Binding<TSLConfiguration, Boolean, JCheckBox, Boolean> enabledBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                tslConfiguration,
                BeanProperty.create("tslActive"),
                disableFirstIfaceCheckBox,
                BeanProperty.create("enabled"));
        // The enabled binding is READ only, so the check box's enabled state never writes back to
        // the model.
        bindingGroup.addBinding(enabledBinding);
        bindingGroup.addBinding(disableFirstIfaceCheckBoxBinding);

        // Sets the label once from the current value, since the listener below only reacts to
        // later changes; for example, disableFirstIface already true shows the hint immediately.
        disableFirstIfaceActivatedHintLabel.setVisible(tslConfiguration.isDisableFirstIface());
        tslConfiguration.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Other property changes are ignored; the new value is unboxed, so the event must
                // carry a non-null Boolean.
                if (evt.getPropertyName().equals("disableFirstIface")) {
                    disableFirstIfaceActivatedHintLabel.setVisible((Boolean) evt.getNewValue());
                }
            }
        });
    }

    public void bind() {
        // Activates every binding added to the group; the auto bindings copy the configuration's
        // current values into the check boxes when bound.
        bindingGroup.bind();
    }

}

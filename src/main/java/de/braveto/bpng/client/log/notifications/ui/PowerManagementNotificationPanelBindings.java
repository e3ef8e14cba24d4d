/*
 * Collects Beans Binding links between power-management settings and Swing controls into one group
 * and activates them together. Bindings are added first and bind is called afterwards.
 */
package de.braveto.bpng.client.log.notifications.ui;

import de.braveto.bpng.client.log.notifications.model.NotificationConfiguration;

import javax.swing.JCheckBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class PowerManagementNotificationPanelBindings {
    private final BindingGroup bindingGroup;
    
    public PowerManagementNotificationPanelBindings() {
        bindingGroup = new BindingGroup();
    }
   
    public void addTwoPowerSourcesBinding(NotificationConfiguration config, JCheckBox twoPowerSourcesCheckBox) {
        // READ_WRITE keeps the checkbox's selected state and the twoPowerSources property of the
        // power-management object in step in both directions once bound.
        this.bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                    config.getPowerManagement(),
                                    BeanProperty.create("twoPowerSources"),
                                    twoPowerSourcesCheckBox,
                                    BeanProperty.create("selected")));
    }
    
    public void bind() {
        this.bindingGroup.bind();
    }
}

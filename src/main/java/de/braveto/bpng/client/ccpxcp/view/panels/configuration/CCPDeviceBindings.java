/*
 * Adds the CCP-only binding of a config's ecuAddress property to a text field. It joins the group
 * inherited from DeviceBindings, which DefaultDeviceConfigPolicy activates by calling bind.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.app.binding.LongToHexConverter;
import de.braveto.bpng.client.ccpxcp.model.configuration.CCPDeviceConfig;

import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;

public class CCPDeviceBindings extends DeviceBindings {

    public void addEcuAddressBinding(CCPDeviceConfig device, JTextField address) {
        // READ_WRITE keeps the field text and the config property in step in both directions.
        Binding bind = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, device,
                BeanProperty.<CCPDeviceConfig, String>create("ecuAddress"),
                address, BeanProperty.<JTextField, String>create("text"));
        // Converter<Long, String> translates between the model's address value and the field text.
        final Converter<Long, String> longToHexConverter = new LongToHexConverter();
        bind.setConverter(longToHexConverter);
        // Only adds to the shared group; the binding takes effect when bind is called later.
        group.addBinding(bind);
    }

}

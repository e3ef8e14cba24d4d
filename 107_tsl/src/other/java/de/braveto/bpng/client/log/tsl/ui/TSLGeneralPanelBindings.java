/*
 * Keeps the TSL ID text field and the ID of every TSL configuration in step through one binding
 * group. Bindings are only collected by addTslNameBinding and start working when bind() is called,
 * so the calls must come in that order.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class TSLGeneralPanelBindings {

    /**
     * Collects every binding added here so that one bind() call activates all of them.
     */
    private final BindingGroup bindingGroup;


    public TSLGeneralPanelBindings() {
        super();
        bindingGroup = new BindingGroup();
    }

    /**
     * Binds the TSL ID field to the _master_ TSL configuration and keeps the TSL ID of all other
     * configurations in sync with the master.
     */
    public void addTslNameBinding(ConfigFileList<TSLConfiguration> tslConfigurations,
                                           JTextField tslNameLabel) {

        TSLConfiguration masterConfig = null;

        // find the master configuration
        for (TSLConfiguration tsl : tslConfigurations) {
            // Only the first configuration flagged as master is bound to the field; the break
            // stops the search there.
            if (tsl.isTslMaster()) {

                // bind panel field <-> master TSL
                bindingGroup.addBinding((Binding) Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        tsl, BeanProperty.create("tslId"), tslNameLabel, BeanProperty.create("text")));

                masterConfig = tsl;
                break;
            }
        }

        // Without a master nothing is bound, not even the text field.
        if (masterConfig == null) {
            return;
        }

        for (TSLConfiguration tsl : tslConfigurations) {
            if (!tsl.isTslMaster()) {
                // Each non-master ID is bound two ways to the master's ID, so an edit in the field
                // reaches the master and from there every other configuration.
                bindingGroup.addBinding((Binding) Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        tsl, BeanProperty.create("tslId"),
                        masterConfig, BeanProperty.create("tslId")));
            }
        }
    }


    /**
     * Activates all collected bindings; bindings added through addTslNameBinding before this call
     * are the ones that take effect.
     */
    public void bind() {
        bindingGroup.bind();
    }

}

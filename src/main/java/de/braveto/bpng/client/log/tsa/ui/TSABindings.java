/*
 * Collects one-way bindings from a module's properties to text fields, all in one group that is
 * activated by bind. Each add method only registers a binding. The fields show nothing until bind
 * is called, and after that they follow later property changes of the module. The architecture
 * binding needs a converter because its source is an ArchitectureType value rather than text. The
 * border title is set directly rather than through a binding.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.log.tsa.model.ArchitectureType;
import de.braveto.bpng.client.log.tsa.model.TSAModule;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbBundle;

public class TSABindings {

    private final BindingGroup bindingGroup;

    public TSABindings() {
        bindingGroup = new BindingGroup();
    }
    

    public void addNameBinding(TSAModule tsaModule, JTextField nameTextField) {
        // READ copies values from the module to the field only, so edits in the field never reach
        // the module.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tsaModule,
                BeanProperty.create("name"), nameTextField,
                BeanProperty.create("text")));

    }

    public void addVersionBinding(TSAModule tsaModule, JTextField versionTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tsaModule,
                BeanProperty.create("version"), versionTextField,
                BeanProperty.create("text")));
    }

    public void addMinFWVersionBinding(TSAModule tsaModule, JTextField minFWVersionTextField) {
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tsaModule,
                BeanProperty.create("minFWVersion"), minFWVersionTextField,
                BeanProperty.create("text")));
    }
    
    public void addArchitectureBinding(TSAModule tsaModule, JTextField architectureTextField) {
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, tsaModule,
                BeanProperty.create("architecture"), architectureTextField,
                BeanProperty.create("text"));
        // Under the READ strategy only convertForward is used; the reverse direction is not
        // requested.
        binding.setConverter(new Converter<ArchitectureType, String>() {

            @Override
            public String convertForward(ArchitectureType s) {
                return s.toString();
            }

            @Override
            public ArchitectureType convertReverse(String t) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        });

        bindingGroup.addBinding(binding);
    }

    public void addDisplayLabelChangeListener(JPanel tsaPanel, String name) {
        // The module name fills the argument of the bundle message pattern. The title is set once
        // here and is not updated if the name later changes.
        tsaPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TSABindings.class, "TSABindings.borderTitle.headLine.text", name)));
    }
    
    public void bind(){
        // Call this after all add methods, so the group binds every registered binding at once.
        bindingGroup.bind();
    }
}

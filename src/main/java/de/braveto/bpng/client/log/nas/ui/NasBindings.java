/*
 * Gathers bindings that tie a NasConfiguration to its Swing controls. Callers add bindings first
 * and then call bind to activate the whole group.
 */
package de.braveto.bpng.client.log.nas.ui;

import de.braveto.bpng.client.log.nas.model.NasConfiguration;
import de.braveto.bpng.client.log.nas.model.NasMode;

import java.util.Arrays;

import javax.swing.JComboBox;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;

public class NasBindings {

  /**
   * Every binding added here joins this one group, so a single bind call activates all of them.
   */
  private final BindingGroup bindingGroup = new BindingGroup();

  public void addOperationModeBinding(final NasConfiguration configuration,
      final JComboBox<NasMode> comboBoxOperationMode) {
    // READ only: the combo box items are filled from the NasMode constants in declaration order
    // and never written back.
    this.bindingGroup.addBinding(SwingBindings
        .createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, Arrays.asList(NasMode.values()),
            comboBoxOperationMode));
    // READ_WRITE keeps the configuration's mode property and the combo box selection in step in
    // both directions.
    this.bindingGroup.addBinding(
        Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, configuration,
            BeanProperty.create("mode"), comboBoxOperationMode, BeanProperty.create("selectedItem")));
  }

  public void bind() {
    this.bindingGroup.bind();
  }
}

/*
 * Assembles a FlexRayControllerPanel step by step. The panel exists from construction, and
 * withBorder and withUnit change it at once. withBaudrateBinding only queues bindings in a shared
 * BindingGroup, and build activates them and returns the panel, so binding calls must come before
 * build.
 */
package de.braveto.bpng.client.log.flexray.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;

import java.util.Arrays;

import javax.swing.border.Border;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;

public class FlexRayControllerPanelBuilder {

	private final BindingGroup bindingGroup;
	private final FlexRayControllerPanel panel = new FlexRayControllerPanel();

	public FlexRayControllerPanelBuilder() {
		bindingGroup = new BindingGroup();
	}

	public FlexRayControllerPanelBuilder withBorder(final Border border) {
		panel.setBorder(border);
		return this;
	}

	public FlexRayControllerPanelBuilder withUnit(final String unit) {
		panel.setUnit(unit);
		return this;
	}

	public FlexRayControllerPanelBuilder withBaudrateBinding(final FlexRayController controller) {
		// combo-box items are only read from the baud rate list; the selected item is bound
		// separately to the controller.
		bindingGroup.addBinding(
				SwingBindings.createJComboBoxBinding(
						AutoBinding.UpdateStrategy.READ, Arrays.asList(FlexRayBaudRate.values()), panel.getBaudrateBox()));
		// READ_WRITE keeps the controller's baudrate and the combo box's selected item in step
		// both ways: choosing an item writes the controller, and a change to the controller's
		// baudrate moves the selection.
		bindingGroup.addBinding(
				Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, controller, BeanProperty.create("baudrate"), panel
						.getBaudrateBox(), BeanProperty.create("selectedItem")));
		return this;
	}

	public FlexRayControllerPanel build() {
		// bind covers only the bindings the group holds at this point, so a binding added after
		// build is not active.
		bindingGroup.bind();
		return panel;
	}
}

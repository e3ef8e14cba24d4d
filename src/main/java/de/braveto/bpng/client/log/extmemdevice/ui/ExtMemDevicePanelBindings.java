/*
 * Collects Beans Binding bindings between an ExtMemDevice and the panel's combo boxes in one
 * BindingGroup. Nothing takes effect until bind() runs, so every add method must be called first.
 * Each add method adds two bindings: a READ_ONCE binding that fills the combo's items from a list,
 * and a READ_WRITE binding that keeps a model property in step with the combo's selectedItem. The
 * class also sets the panel's titled border, rebuilds it when the UI service reports a logger
 * change, and passes node selection requests on to the UI service.
 */
package de.braveto.bpng.client.log.extmemdevice.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.extmemdevice.model.ConfigUpdateType;
import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;
import de.braveto.bpng.client.log.extmemdevice.model.ExternalLoggingType;
import de.braveto.bpng.client.log.extmemdevice.model.FwUpdateType;
import de.braveto.bpng.client.log.general.DataStorageProperties;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class ExtMemDevicePanelBindings
{
	/**
	 * Shared by every add method so one bind() call activates all of them.
	 */
	private final BindingGroup bindingGroup = new BindingGroup();
	private final ConfigurationUIService uiService;

	public ExtMemDevicePanelBindings(final ConfigurationUIService uiService)
	{
		this.uiService = uiService;
	}

	public void addExternalLoggingBinding(final ExtMemDevice config,
			final JComboBox<ExternalLoggingType> externalLoggingModeComboBox)
	{
		// define internal binding
		this.bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
				ExternalLoggingType.getValueList(),
				externalLoggingModeComboBox));
		// define external binding
		final Binding<ExtMemDevice, ExternalLoggingType, JComboBox<ExternalLoggingType>, ExternalLoggingType>
		binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				config,
				BeanProperty.create("externalLoggingMode"),
				externalLoggingModeComboBox,
				BeanProperty.create("selectedItem"));
		this.bindingGroup.addBinding(binding);
	}

	public void addConfigurationUpdateModeBinding(final ExtMemDevice config,
			final JComboBox<ConfigUpdateType> configurationUpdateModeComboBox)
	{
		// The offered modes depend on the config variant, so two devices may show different lists.
		final List<ConfigUpdateType> configUpdateModes = ConfigUpdateType
				.getValues(config.getConfigVariant());
		// A stored mode that is not in the variant's list is reset to OFF before binding, so the
		// starting selection never comes from outside the offered items.
		if (!configUpdateModes.contains(config.getConfigUpdateMode()))
		{
			config.setConfigUpdateMode(ConfigUpdateType.OFF);
		}
		// define internal binding
		this.bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
				configUpdateModes, configurationUpdateModeComboBox));
		// define external binding
		final Binding<ExtMemDevice, ConfigUpdateType, JComboBox<ConfigUpdateType>, ConfigUpdateType>
		binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				config,
				BeanProperty
				.create("configUpdateMode"),
				configurationUpdateModeComboBox,
				BeanProperty.create("selectedItem"));
		this.bindingGroup.addBinding(binding);

	}

	public void addFwUpateModeBinding(final ExtMemDevice config,
			final JComboBox<FwUpdateType> fwUpateModeComboBox)
	{
		// The firmware modes follow the same rule: they come from the variant, and a stored mode
		// outside that list becomes OFF before binding.
		final List<FwUpdateType> fwUpdateTypes = FwUpdateType.getValues(config.getConfigVariant());
		if (!fwUpdateTypes.contains(config.getFwUpdateMode()))
		{
			config.setFwUpdateMode(FwUpdateType.OFF);
		}
		// define internal binding
		this.bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
				fwUpdateTypes, fwUpateModeComboBox));
		// define external binding
		final Binding<ExtMemDevice, FwUpdateType, JComboBox<FwUpdateType>, FwUpdateType>
		bindingFwUpdate = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				config,
				BeanProperty.create("fwUpdateMode"),
				fwUpateModeComboBox,
				BeanProperty.create("selectedItem"));
		this.bindingGroup.addBinding(bindingFwUpdate);
	}

	/**
	 * packageId is passed to generateBorderTitle together with the node name from the bundle to
	 * make the border title.
	 */
	public void addDisplayLabelChangeListener(final int packageId, final ExtMemDevicePanel panel)
	{
		// Property Change Listener ---------------------------------------------------------------
		panel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle
				.getMessage(ExtMemDevicePanelBindings.class, "ExtMemDeviceNode.name"), packageId)));
		// On each logger change the border is rebuilt from the same message and packageId, so the
		// shown title is whatever generateBorderTitle returns at that moment.
		this.uiService.addCurrentTSLLoggerChangeListener(new ChangeListener()
		{

			@Override
			public void stateChanged(final ChangeEvent e)
			{
				panel.setBorder(BorderFactory
						.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle
								.getMessage(ExtMemDevicePanelBindings.class, "ExtMemDeviceNode.name"),
								packageId)));
			}
		});
		// Property Change Listener End -------------------------------------------------------------
	}

	public void selectDataStorageNode(DataStorageProperties dataStorage)
	{
		// Selects the tree node whose lookup contains this data storage object.
		this.uiService.selectNodeByLookupContent(dataStorage);
	}

	public void bind()
	{
		// Binds all bindings added so far; call it after every add method.
		this.bindingGroup.bind();
	}
}

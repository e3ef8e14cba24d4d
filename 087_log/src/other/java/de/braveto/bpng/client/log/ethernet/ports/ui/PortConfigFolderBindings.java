/*
 * Collects the bindings for the port folder panel and updates its titled border. Port-mode
 * bindings are gathered in one BindingGroup and activated together by bind(). The border title is
 * built from the bundle text and the package id, and it is rebuilt on each change event from the
 * UI service.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class PortConfigFolderBindings
{

	private final FPGAEConfig fpgaeConfig;
	private final BindingGroup bindingGroup;
	private final ConfigurationUIService uiService;

	PortConfigFolderBindings(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService)
	{
		this.fpgaeConfig = fpgaeConfig;
		this.uiService = uiService;
		bindingGroup = new BindingGroup();
	}

	void addPortModeBinding(JComboBox comboBox)
	{
		// The READ binding fills the combo box items from the logging modes, and the READ_WRITE
		// binding links the selected item with currentPortMode in both directions.
		bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, fpgaeConfig.getLoggingModes(), comboBox));

		bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, fpgaeConfig, BeanProperty.create("currentPortMode"),
				comboBox, BeanProperty.create("selectedItem")));
	}

	/**
	 * Must run after addPortModeBinding, because it only activates bindings already in the group.
	 */
	void bind()
	{
		bindingGroup.bind();
	}

	/**
	 * Sets the titled border immediately, then rebuilds it with the same packageId each time the
	 * UI service reports a change.
	 */
	public void addDisplayLabelChangeListener(final int packageId, final JPanel portConfigPanel)
	{
		portConfigPanel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle.getMessage(PortConfigFolderBindings.class,
				"PortConfigFolderPanel.border.title"), packageId)));
		uiService.addCurrentTSLLoggerChangeListener(new ChangeListener()
		{

			@Override
			public void stateChanged(ChangeEvent e)
			{
				portConfigPanel.setBorder(BorderFactory.createTitledBorder(ConfigPanelBase.generateBorderTitle(NbBundle
						.getMessage(PortConfigFolderBindings.class, "PortConfigFolderPanel.border.title"), packageId)));
			}
		});
	}
}

package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.ui.HtmlPanel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * A helper class to bind an EthernetPortSettingGroup instance to a viewable UI Panel.
 *
 * @param 	<T>	The type of {@link EthernetPortSettingGroup} that should be bound to the UI.
 */
public abstract class PortConfigGroupPanelBaseBindings<T extends EthernetPortSettingGroup<? extends PortChannel>> {

	/**
	 * This field is protected and also has a getter, so subclasses can use either one.
	 */
	protected final T group;

	private final BindingGroup bindingGroup;

	private final ConfigurationUIService uiService;

	/**
	 * Constructor.
	 *
	 * @param group the group to be bound to the ui
	 * @param uiService the ui service
	 */
	protected PortConfigGroupPanelBaseBindings(final T group, final ConfigurationUIService uiService) {
		this.group = group;
		bindingGroup = new BindingGroup();
		this.uiService = uiService;
	}

	/**
	 * Bindings added by subclasses through getBindingGroup take effect only once this is called.
	 */
	public void bind() {
		bindingGroup.bind();
	}

	protected T getGroup() {
		return group;
	}

	protected BindingGroup getBindingGroup() {
		return bindingGroup;
	}

	/**
	 * Subclasses add their combo box binding to the binding group; it becomes active only after
	 * bind.
	 */
	public abstract void addPortModeBinding(JComboBox portModeComboBox);

	/**
	 * The title is set right away and again each time the current logger changes, because
	 * createBorderTitle may depend on it.
	 */
	public void addDisplayLabelChangeListener(final JPanel portConfigPanel) {
		portConfigPanel.setBorder(BorderFactory.createTitledBorder(createBorderTitle()));
		uiService.addCurrentTSLLoggerChangeListener(e -> portConfigPanel.setBorder(BorderFactory.createTitledBorder(createBorderTitle())));
	}

	public void bindHtmlPanel(final HtmlPanel htmlPanel) {
		// One controller is shared by every listener below, so any change to the group or a
		// channel redraws the same panel.
		final DiagramController diagramController = new DiagramController(htmlPanel, group);
		// This throws NoSuchElementException when the group has no port channels; the first
		// channel gets a second listener through the loop below.
		group.getPortChannels().iterator().next().addPropertyChangeListener(new DiagramChangeListener(diagramController));
		group.addPropertyChangeListener(new DiagramChangeListener(diagramController));
		for (PortChannel channel : group.getPortChannels()) {
			channel.addPropertyChangeListener(new DiagramChangeListener(diagramController));
		}
	}

	protected abstract String createBorderTitle();

	/**
	 * A class to listen to changes to a port channel.
	 */
	private class DiagramChangeListener implements PropertyChangeListener {

		private final DiagramController diagramController;

		/**
		 * Constructor.
		 *
		 * @param diagramController the diagram controller
		 */
		public DiagramChangeListener(final DiagramController diagramController) {
			this.diagramController = diagramController;
		}

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			diagramController.update();
		}
	}

}

/*
 * Keeps the titled border of one controller's baud-rate panel in step with its channels' mapping.
 * The constructor registers the presenter with each of the controller's channels. The panel is
 * built lazily on the first getFlexRayControllerPanel call. A change to mappingActive or
 * mappingChannelID rebuilds the border title, which ends with the display IDs of the first two
 * channels and a closing parenthesis.
 */
package de.braveto.bpng.client.log.flexray.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayController;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.openide.util.NbBundle;

public class FlexRayControllerPresenter implements PropertyChangeListener {

	private final FlexRayController controller;

	private FlexRayControllerPanel panel;


	public FlexRayControllerPresenter(final FlexRayController controller) {
		this.controller = controller;
		this.panel = null;
		for (final Channel ch : controller.getFlexRayChannels()) {
			ch.addPropertyChangeListener(this);
		}
	}

	public JPanel getFlexRayControllerPanel() {
		if (panel == null) {
			panel = new FlexRayControllerPanelBuilder()
				.withUnit(controller.getFlexRayBaudrateUnit())
				.withBorder(createBorder())
				.withBaudrateBinding(controller)
				.build();
		}
		return panel;
	}

	/**
	 * Goes through getFlexRayControllerPanel, so it also builds the panel when none exists yet.
	 */
	public void updateLabels() {
		getFlexRayControllerPanel().setBorder(
			BorderFactory.createTitledBorder(createBaudratePanelName(controller)));
	}

	/**
	 * Reads the channels at index 0 and 1, so the controller must have at least two channels, or
	 * get throws.
	 */
	private static String createBaudratePanelName(final FlexRayController flexRayController) {
		final StringBuilder result = new StringBuilder(NbBundle.getMessage(FlexRayGeneralPanel.class,
			"FlexRayGeneralPanel.controllerBaudratePanel.border.title"));
		result.append(FlexRayGeneralPanel.getDisplayID(retrieveChannelId(flexRayController.getFlexRayChannels().get(0))));
		result.append(' ');
		result.append(FlexRayGeneralPanel.getDisplayID(retrieveChannelId(flexRayController.getFlexRayChannels().get(1))));
		return result.append(')').toString();
	}

	/**
	 * Gives the 1-based ID shown for a channel. With mapping active, mappingChannelID 1 gives 2,
	 * shown as 1B. Otherwise channelID 2 with tslOffset 1 gives 3, shown as 2A.
	 */
	private static int retrieveChannelId(final FlexRayChannel channel) {
		return channel.isMappingActive()
				? channel.getMappingChannelID() + 1
				: channel.getChannelID() + channel.getTslOffset();
	}

	private Border createBorder() {
		return BorderFactory.createTitledBorder(createBaudratePanelName(controller));
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
			case "mappingActive":
			case "mappingChannelID":
				updateLabels();
				break;
			default:
				break;
		}
	}
}

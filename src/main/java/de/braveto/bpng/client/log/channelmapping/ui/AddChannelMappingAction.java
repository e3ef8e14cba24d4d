package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;
import de.braveto.bpng.client.log.global.BusID;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

/**
 * Action performed when adding channel mapping to the existing channel
 * mapping list.
 */
public class AddChannelMappingAction extends AbstractAction {

  private final ChannelMapping channelMapping;

  /**
   * @param channelMapping the channel mapping to modify
   */
	public AddChannelMappingAction(ChannelMapping channelMapping) {
		// The text key is looked up on the DeleteChannelMappingAction bundle class, so the entry
		// must live in that package's bundle.
		super(NbBundle.getMessage(DeleteChannelMappingAction.class, "AddChannelMappingAction.contextMenuItem.text"));
		this.channelMapping = channelMapping;
	}

	/**
	 * Method that uses channelMapping to add channel mapping when action is performed.
   * @see de.braveto.bpng.client.log.channelmapping.model.ChannelMapping
	 * @param e the action event
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
    assertChannelMappingNotNull();

		// A new row always starts as GPIO with channel 0 mapped to 0; the user edits it
		// afterwards.
		final Mapping toAdd = new Mapping();
		toAdd.setBusID(BusID.GPIO);
		toAdd.setChannelID(0);
		toAdd.setMapChannelID(0);
		channelMapping.add(toAdd);
	}

  /**
   * Fails fast with IllegalStateException instead of a NullPointerException inside add.
   */
  private void assertChannelMappingNotNull() {
    if (channelMapping == null) {
      throw new IllegalStateException("Channel mapping was not initialized");
    }
  }

}

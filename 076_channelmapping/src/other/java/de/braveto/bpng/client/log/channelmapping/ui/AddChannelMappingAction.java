/*
 * Context-menu action that appends a new Mapping to the ChannelMapping it was built with, preset
 * to the GPIO bus with channel 0 mapped to channel 0.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.config.model.globals.BusID;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

public class AddChannelMappingAction extends AbstractAction {

  private final ChannelMapping channelMapping;

  public AddChannelMappingAction(ChannelMapping channelMapping) {
    super(NbBundle.getMessage(DeleteChannelMappingAction.class,
            "AddChannelMappingAction.contextMenuItem.text"));
    this.channelMapping = channelMapping;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    assertChannelMappingNotNull();
    
    // The fresh mapping has no channel provider yet, so findActChannel returns early and these
    // setters resolve no actual channel.
    Mapping mapping = new Mapping();
    mapping.setBusID(BusID.GPIO);
    mapping.setChannelID(0);
    mapping.setMapChannelID(0);
    channelMapping.add(mapping);
  }

  private void assertChannelMappingNotNull() {
    if (channelMapping == null) {
      throw new IllegalStateException("Channel mapping was not initialized");
    }
  }

}

package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.explorer.ExplorerManager;
import org.openide.util.NbBundle;

/**
 * Bindings for the channel mapping config panel options.
 * For example the add and delete button
 */
public class ChannelMappingConfigurationBindings {

  private final ConfigurationUIService uiService;
  
  public ChannelMappingConfigurationBindings(ConfigurationUIService uiService) {
    this.uiService = uiService;
  }

  /**
   * Add action when adding channel mapping to the preexisting channel
   * mapping.
   * @param addButton the add button
   * @param mapping the channel mapping to be added to
   */
  public void addAddChannelMappingAction(JButton addButton, final ChannelMapping mapping) {
    AddChannelMappingAction action = new AddChannelMappingAction(mapping);
    addButton.addActionListener(action);
  }

  /**
   * Action when deleting channel mapping in the channel mapping
   * list of existing channel mappings.
   * @param removeButton the delete button 
   * @param mapping  the channel mapping to delete from
   * @param explorerManager the explorer manager
   */
  public void addRemoveChannelMappingAction(JButton removeButton, final ChannelMapping mapping, ExplorerManager explorerManager) {
    DeleteChannelMappingAction action = new DeleteChannelMappingAction(mapping, explorerManager);
    removeButton.addActionListener(action);
  }

	/**
	 * Sets the device name label text and keeps it updated when the current
	 * TSL logger changes.
	 *
	 * @param packageId the package id, -1 clears the label
	 * @param deviceNameLabel the label to update
	 */
	public void addDisplayLabelChangeListener(final int packageId, final JLabel deviceNameLabel) {
		// With no package there is no name to show and no listener is added.
		if (packageId == -1) {
			deviceNameLabel.setText("");
		} else {
			deviceNameLabel.setText(ValidatingNode.generateNodeName(
					NbBundle.getMessage(ChannelMappingConfigurationBindings.class, "ChannelMappingConfigurationPanel.outlineView.name.text"), packageId));
			// The name is regenerated whenever the current TSL logger changes, since the generated
			// text depends on it.
			uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent e) {
          deviceNameLabel.setText(ValidatingNode.generateNodeName(
              NbBundle.getMessage(ChannelMappingConfigurationBindings.class, "ChannelMappingConfigurationPanel.outlineView.name.text"), packageId));
        }
      });
		}
	}

}

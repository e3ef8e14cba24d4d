/*
 * Leaf node for one Mapping in the outline. Its display name is mapping.toString(), refreshed when
 * the bus, source channel or target channel changes or when the mapping reports a channel change.
 * Its property sheet supplies the three table columns named by getColumnProperties. The icon
 * reflects the mapping's validation state, and the context menu offers deletion.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.lookup.Lookups;

public class ChannelMappingNode extends AbstractNode {

  private final Mapping mapping;
  private final ChannelMapping channelMapping;
  private final ExplorerManager explorerManager;

  ChannelMappingNode(Mapping mapping, ChannelMapping channelMapping, ExplorerManager explorerManager) {
    // The mapping in the node's lookup is what DeleteChannelMappingAction collects from selected
    // nodes.
    super(Children.LEAF, Lookups.singleton(mapping));
    this.mapping = mapping;
    this.channelMapping = channelMapping;
    this.explorerManager = explorerManager;
    this.channelMapping.getConfig().getLookup();
    setDisplayName(mapping.toString());
    mapping.addPropertyChangeListener(new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        // Other property names are ignored, so only these three rename the node.
        switch (evt.getPropertyName()) {
          case "busID":
          case "channelID":
          case "mapChannelID": {
            setDisplayName(ChannelMappingNode.this.mapping.toString());
            break;
          }
          default:
        }
      }
    });
    
    mapping.addChannelChangeListener(new ChangeListener() {
        
        @Override
        public void stateChanged(ChangeEvent e) {
        
            setDisplayName(ChannelMappingNode.this.mapping.toString());
        }
      
    });
  }

  @Override
  public Image getIcon(int type) {
    // Chosen each time the icon is requested, from the mapping's current validation flag.
    if (mapping.isValidationError()) {
      return ImageGetter.getImage("error.png");
    } else {
      return ImageGetter.getImage("numbersign.png");
    }
  }
  
  /**
   * Alternates property name and column title for panel.setColumns. A name must match a property
   * put in createSheet for its column to show values.
   */
  public static String[] getColumnProperties() {
    return new String[] {"busId", ChannelMappingBusIDProperty.DISPLAY_NAME,
      "channelId", ChannelMappingChannelIDProperty.DISPLAY_NAME, 
        ChannelMappingMappingIDProperty.NAME, ChannelMappingMappingIDProperty.DISPLAY_NAME};
  }

  @Override
  protected Sheet createSheet() {
    Sheet sheet = new Sheet();
    Sheet.Set set = new Sheet.Set();

    set.put(new ChannelMappingBusIDProperty(mapping, channelMapping));
    set.put(new ChannelMappingChannelIDProperty(mapping, channelMapping));
    // Unlike the other two properties, this one needs only the mapping, not the whole channel
    // mapping.
    set.put(new ChannelMappingMappingIDProperty(mapping));

    sheet.put(set);
    return sheet;
  }

  @Override
  public Action[] getActions(boolean context) {
    // A fresh action on each call. It deletes whatever the explorer currently selects, not just
    // this node.
    return new Action[]{new DeleteChannelMappingAction(channelMapping, explorerManager)};
  }
}

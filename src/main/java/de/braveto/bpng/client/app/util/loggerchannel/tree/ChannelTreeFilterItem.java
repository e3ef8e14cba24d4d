/*
 * Shows one StreamingFilter as a checkable leaf node in the logger channel tree. The constructor
 * picks the two icons by filter type and builds the display name. The node's checked state is the
 * filter's own active flag, and its enabled state comes from the master node and the filter's
 * logger channel. Switching between hex and decimal ID view rebuilds the display name.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;

import org.openide.nodes.Children;

public class ChannelTreeFilterItem extends ChannelTreeBaseItem {

  private StreamingFilter filter;
  private Image enabledIcon, disabledIcon;
  private boolean hexView;

  /**
   * Creation of a new ItemNode.
   *
   * @param theFilter the referenced StreamingFilter
   * @param theMaster the master node
   */
  public ChannelTreeFilterItem(StreamingFilter theFilter, ChannelTreeNodeMaster theMaster) {
    // A leaf node: a filter item never has child nodes.
    super(theMaster, Children.LEAF);
    this.filter = theFilter;
    // Hex view is the starting mode, so the first display name is built in hex.
    this.hexView = true;
    // Icons are chosen once here. ID and MOST filters get the message icons; every other type uses
    // one empty placeholder for both states.
    switch (this.filter.getType()) {
      case CAN_ID:
      case LIN_ID:
      case FLEXRAY_ID:
        this.disabledIcon = ImageGetter.getImage("message_disabled.png");
        this.enabledIcon = ImageGetter.getImage("message.png");
        break;
      case MOST_SRC_DEST:
        this.disabledIcon = ImageGetter.getImage("message_disabled.png");
        this.enabledIcon = ImageGetter.getImage("message.png");
        break;
      default:
        this.disabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
        this.enabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
    }
    this.createAndSetDisplayName();
  }

  /**
   * Getter for the StreamingFilter.
   *
   * @return the StreamingFilter
   */
  public StreamingFilter getFilter() {
    return this.filter;
  }

  /**
   * The type argument is not used. The icon follows isEnabled on each call, so it changes as soon
   * as the master or the channel selection changes.
   */
  public Image getIcon(int type) {
    if (this.isEnabled()) {
      return this.enabledIcon;
    } else {
      return this.disabledIcon;
    }
  }

  @Override
  public boolean isEnabled() {
    // Enabled only when the master reports this filter's node enabled and the filter's logger
    // channel is selected.
    return this.master.isChannelNodeEnabled(this.filter) && this.filter.getLoggerChannel().isSelected();
  }

  @Override
  public Boolean isSelected() {
    return this.filter.isActive();
  }

  @Override
  public void setSelected(Boolean flag) {
    // The filter's active flag is written first. isSelected reads the state back from the filter,
    // so the filter stays the one source of the checked state.
    this.filter.setActive(flag);
    super.setSelected(flag);
  }

  @Override
  public boolean isCheckable() {
    return true;
  }

  /**
   * Setter for the IDView.
   *
   * @param flag hex or dec view
   */
  public void setIDHexView(boolean flag) {
    // The name is rebuilt only when the mode actually changes.
    if (flag != this.hexView) {
      this.hexView = flag;
      this.createAndSetDisplayName();
    }
  }

  public boolean isIDHexView() {
    return this.hexView;
  }

  private void createAndSetDisplayName() {
    String name = "";
    if (this.hexView) {
      switch (this.filter.getType()) {
        case CAN_ID:
          // %03X pads to at least three uppercase hex digits, so ID 26 shows as "Name (0x01A)".
          name = this.filter.getName() + " (" + String.format("0x%03X", this.filter.getFilterID()) + ")";
          break;
        case LIN_ID:
          name = this.filter.getName() + " (" + String.format("0x%03X", this.filter.getFilterID()) + ")";
          break;
        case FLEXRAY_ID:
          name = this.filter.getName() + " (" + String.format("0x%03X", this.filter.getFilterID()) + ")";
          break;
        case MOST_SRC_DEST:
          // A value of -1 means no address is set and shows as [????]. Source 16 with dest -1
          // gives "[0010] -> [????]".
          if (this.filter.getMostSource() == -1) {
            name = "[????] -> ";
          } else {
            name = "[" + String.format("%04X", this.filter.getMostSource()) + "] -> ";
          }
          if (this.filter.getMostDest() == -1) {
            name += "[????]";
          } else {
            name += "[" + String.format("%04X", this.filter.getMostDest()) + "]";
          }
          break;
        case SERIAL_TEXT:
        case MII_TEXT:
        case ETHERNET_TEXT:
          name = this.filter.getFilterText();
          break;
        // Types not listed keep the empty name.
        default:
          break;
      }
    } else {
      switch (this.filter.getType()) {
        case CAN_ID:
          // In decimal view only CAN keeps the filter name; LIN and FlexRay show just "ID n" or
          // "Slot n".
          name = this.filter.getName() + " (" + String.format("%d", this.filter.getFilterID()) + ")";
          break;
        case LIN_ID:
          name = "ID " + String.format("%d", this.filter.getFilterID());
          break;
        case FLEXRAY_ID:
          name = "Slot " + String.format("%d", this.filter.getFilterID());
          break;
        case MOST_SRC_DEST:
          if (this.filter.getMostSource() == -1) {
            name = "[????] -> ";
          } else {
            name = "[" + String.format("%d", this.filter.getMostSource()) + "] -> ";
          }
          if (this.filter.getMostDest() == -1) {
            name += "[????]";
          } else {
            name += "[" + String.format("%d", this.filter.getMostDest()) + "]";
          }
          break;
        case SERIAL_TEXT:
        case MII_TEXT:
        case ETHERNET_TEXT:
          name = this.filter.getFilterText();
          break;
        default:
          break;
      }
    }
    this.setDisplayName(name);
  }
}

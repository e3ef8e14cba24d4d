/*
 * Leaf node in the logger channel tree that shows one streaming filter as a checkable item. The
 * constructor picks an enabled and a disabled icon by filter type and builds the display name.
 * getIcon and the inherited italic rendering then switch on isEnabled, which needs both the master
 * to enable the filter and the filter's logger channel to be selected. The check box reads and
 * writes the filter's active flag, so the check state lives in the filter rather than in the base
 * class field. Each node holds its own hex or decimal choice for IDs, and the name is rebuilt only
 * when that choice changes.
 */
package de.braveto.bpng.client.app.util.loggerchannel.tree;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;

import org.openide.nodes.Children;

public class ChannelTreeFilterItem extends ChannelTreeBaseItem {

    private StreamingFilter filter;
    private Image enabledIcon;
    private Image disabledIcon;
    /**
     * Set true in the constructor, so new nodes show IDs in hexadecimal.
     */
    private boolean hexView;

    public ChannelTreeFilterItem(StreamingFilter filter, ChannelTreeNodeMaster master) {
        super(master, Children.LEAF);
        this.filter = filter;
        this.hexView = true;

        // Bus ID filters and MOST source/destination filters get the message icons. Text filters
        // and any other type get a blank 2x2 image in both states.
        switch (filter.getType()) {
            case CAN_ID:
            case FLEXRAY_ID:
            case LIN_ID:
                this.disabledIcon = ImageGetter.getImage("message_disabled.png");
                this.enabledIcon = ImageGetter.getImage("message.png");
                break;
            case MOST_SRC_DEST:
                this.disabledIcon = ImageGetter.getImage("message_disabled.png");
                this.enabledIcon = ImageGetter.getImage("message.png");
                break;
            case ETHERNET_TEXT:
            case SERIAL_TEXT:
            default:
                this.disabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
                this.enabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
                break;
        }

        createAndSetDisplayName();
    }

    public StreamingFilter getFilter() {
        return filter;
    }

    @Override
    public Image getIcon(int type) {
        if (isEnabled()) {
            return this.enabledIcon;
        } else {
            return this.disabledIcon;
        }
    }

    @Override
    public boolean isEnabled() {
        // Both conditions are required: a filter under an unselected logger channel stays disabled
        // even when the master would enable it.
        return master.isChannelNodeEnabled(filter) && this.filter.getLoggerChannel().isSelected();
    }

    @Override
    public Boolean isSelected() {
        // The checked state comes from the filter's active flag, not from the base class field, so
        // changes made to the filter elsewhere show up here.
        return this.filter.isActive();
    }

    @Override
    public void setSelected(Boolean bln) {
        // The filter is updated first. The super call then stores the same value in the base field
        // and fires the icon and name change events, so the view repaints.
        this.filter.setActive(bln);
        super.setSelected(bln);
    }

    @Override
    public boolean isCheckable() {
        // Overrides the base rule, so filter nodes are checkable in every tree context.
        return true;
    }

    public void setIDHexView(boolean flag) {
        // The name is rebuilt only on an actual change, which avoids needless name change events.
        if (flag != this.hexView) {
            this.hexView = flag;
            createAndSetDisplayName();
        }
    }

    public boolean isIDHexView() {
        return this.hexView;
    }

    /**
     * Hex mode gives the name plus the ID as at least three upper-case hex digits: ID 291 gives
     * "Name (0x123)" and ID 5 gives "Name (0x005)". Decimal mode gives "Name (291)" for CAN, but
     * "Slot 291" for FlexRay and "ID 291" for LIN, without the name. A type that matches no case
     * keeps the empty name.
     */
    private void createAndSetDisplayName() {
        String name = "";
        if (this.hexView) {
            switch (filter.getType()) {
                case CAN_ID:
                    name = filter.getName() + " (" + String.format("0x%03X", filter.getFilterID()) + ")";
                    break;
                case FLEXRAY_ID:
                    name = filter.getName() + " (" + String.format("0x%03X", filter.getFilterID()) + ")";
                    break;
                case LIN_ID:
                    name = filter.getName() + " (" + String.format("0x%03X", filter.getFilterID()) + ")";
                    break;
                case MOST_SRC_DEST:
                    // A value of -1 marks an unset source or destination and is shown as "[????]".
                    // Any other value is padded to four hex digits, so source 0x1A2B with an unset
                    // destination gives "[1A2B] -> [????]".
                    if (filter.getMostSource() == -1) {
                        name = "[????] -> ";
                    } else {
                        name = "[" + String.format("%04X", filter.getMostSource()) + "] -> ";
                    }
                    if (filter.getMostDest() == -1) {
                        name = name + "[????]";
                    } else {
                        name = name + "[" + String.format("%04X", filter.getMostDest()) + "]";
                    }
                    break;
                case ETHERNET_TEXT:
                case SERIAL_TEXT:
                    // Text filters show their filter text unchanged in both modes.
                    name = filter.getFilterText();
                    break;
            }
        } else {
            switch (filter.getType()) {
                case CAN_ID:
                    name = filter.getName() + " (" + String.format("%d", filter.getFilterID()) + ")";
                    break;
                case FLEXRAY_ID:
                    name = "Slot " + String.format("%d", filter.getFilterID());
                    break;
                case LIN_ID:
                    name = "ID " + String.format("%d", filter.getFilterID());
                    break;
                case MOST_SRC_DEST:
                    // Same layout as the hex branch but in plain decimal, so source 0x1A2B gives
                    // "[6699] -> ".
                    if (filter.getMostSource() == -1) {
                        name = "[????] -> ";
                    } else {
                        name = "[" + String.format("%d", filter.getMostSource()) + "] -> ";
                    }
                    if (filter.getMostDest() == -1) {
                        name = name + "[????]";
                    } else {
                        name = name + "[" + String.format("%d", filter.getMostDest()) + "]";
                    }
                    break;
                case ETHERNET_TEXT:
                case SERIAL_TEXT:
                    name = filter.getFilterText();
                    break;
            }
        }

        setDisplayName(name);
    }
}

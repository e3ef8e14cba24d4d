/*
 * Shows one streaming filter as a checkable leaf under its channel. The checkbox state is stored
 * in the filter's active flag, and the node is enabled only while its channel is enabled and
 * selected. The display name is built from the filter type, with IDs shown in hex or decimal
 * depending on a toggle.
 */
package de.braveto.bpng.client.app.ui;

import de.braveto.bpng.client.app.util.ChanneTreelNodeMaster;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.ResourceBundle;

import org.openide.nodes.Children;

public class ChannelTreeFilterItem extends ChannelTreeBaseItem
{
    private StreamingFilter filter;
    private Image enabledIcon;
    private Image disabledIcon;
    private boolean hexView;

    /**
     * The bundle path comes from the package name with dots turned into slashes, e.g.
     * "de/braveto/bpng/client/app/ui/Bundle".
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(ChannelTreeFilterItem.class.getPackage().getName().replace(".", "/") + "/Bundle");

    public ChannelTreeFilterItem(final StreamingFilter filter, ChanneTreelNodeMaster master)
    {
        super(master, Children.LEAF);
        this.filter = filter;
        // Hex view is on by default, so the first name built in the constructor uses hex IDs.
        hexView = true;
        // ID and MOST filters get message icons, while text filters and any other type get an
        // empty image for both states.
        switch(filter.getType())
        {
        case CAN_ID:
        case FLEXRAY_ID:
        case LIN_ID:
            disabledIcon = ImageGetter.getImage("message_disabled.png");
            enabledIcon = ImageGetter.getImage("message.png");
            break;
        case MOST_SRC_DEST:
            disabledIcon = ImageGetter.getImage("message_disabled.png");
            enabledIcon = ImageGetter.getImage("message.png");
            break;
        case ETHERNET_TEXT:
        case SERIAL_TEXT:
            disabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
            enabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
            break;
        default:
            disabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
            enabledIcon = ImageGetter.getImage("emptyIcon2x2.png");
            break;
        }
        createAndSetDisplayName();
    }

    public StreamingFilter getFilter()
    {
        return filter;
    }

    @Override
    public Image getIcon(final int i)
    {
        if(isEnabled())
        {
            return enabledIcon;
        }
        else
        {
            return disabledIcon;
        }
    }

    @Override
    public boolean isEnabled()
    {
        // The channel must be enabled by the master and also selected. A filter on an unselected
        // channel therefore shows the disabled icon.
        return master.isChannelNodeEnabled(filter.getChannel()) && filter.getChannel().isSelected();
    }

    @Override
    public Boolean isSelected()
    {
        // The checkbox reads the filter's active flag, so it reflects changes made directly on the
        // filter.
        return filter.isActive();
    }

    @Override
    public void setSelected(final Boolean bln)
    {
        filter.setActive(bln);
        super.setSelected(bln);
    }

    @Override
    public boolean isCheckable()
    {
        return true;
    }

    public void setIDHexView(boolean flag)
    {
        // The name is rebuilt only when the flag really changes.
        if(flag != hexView)
        {
            hexView = flag;
            createAndSetDisplayName();
        }
    }

    public boolean isIDHexView()
    {
        return hexView;
    }

    private void createAndSetDisplayName()
    {
        String name = "";
        if(hexView)
        {
            switch(filter.getType())
            {
            case CAN_ID:
                // "%03X" pads to at least three upper-case hex digits. For example, name "Msg"
                // with ID 26 becomes "Msg (0x01A)", while larger IDs simply use more digits.
                name = filter.getName() + " (" + String.format("0x%03X", filter.getFilterID()) + ")";
                break;
            case FLEXRAY_ID:
                name = filter.getName() + " (" + String.format("0x%03X", filter.getFilterID()) + ")";
                break;
            case LIN_ID:
                name = filter.getName() + " (" + String.format("0x%03X", filter.getFilterID()) + ")";
                break;
            case MOST_SRC_DEST:
                // A value of -1 is shown as "[????]". For example, source 256 and dest -1 give
                // "[0100] -> [????]".
                if(filter.getMostSource() == -1)
                {
                    name = "[????] -> ";
                }
                else
                {
                    name = "[" + String.format("%04X", filter.getMostSource()) + "] -> ";
                }
                if(filter.getMostDest() == -1)
                {
                    name += "[????]";
                }
                else
                {
                    name += "[" + String.format("%04X", filter.getMostDest()) + "]";
                }
                break;
            case ETHERNET_TEXT:
            case SERIAL_TEXT:
                name = filter.getFilterText();
                break;
            // Types not listed here leave the name as an empty string.
            default:
                break;
            }
        }
        else
        {
            switch(filter.getType())
            {
            case CAN_ID:
                // In decimal mode only CAN keeps the filter name. For example, ID 26 gives "Msg
                // (26)" for CAN, "Slot 26" for FlexRay and "ID 26" for LIN.
                name = filter.getName() + " (" + String.format("%d", filter.getFilterID()) + ")";
                break;
            case FLEXRAY_ID:
                name = "Slot " + String.format("%d", filter.getFilterID());
                break;
            case LIN_ID:
                name = "ID " + String.format("%d", filter.getFilterID());
                break;
            case MOST_SRC_DEST:
                if(filter.getMostSource() == -1)
                {
                    name = "[????] -> ";
                }
                else
                {
                    name = "[" + String.format("%d", filter.getMostSource()) + "] -> ";
                }
                if(filter.getMostDest() == -1)
                {
                    name += "[????]";
                }
                else
                {
                    name += "[" + String.format("%d", filter.getMostDest()) + "]";
                }
                break;
            case ETHERNET_TEXT:
            case SERIAL_TEXT:
                name = filter.getFilterText();
                break;
            default:
                break;
            }
        }

        this.setDisplayName(name);
    }

}

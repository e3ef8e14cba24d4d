package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerStatus;
import de.braveto.bpng.client.app.util.HiddenFeatures;

import java.awt.Color;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import org.openide.util.NbBundle;

/**
 * Abstract node representing an online network device.
 *
 */
public abstract class AbstractNetworkDeviceNode extends DefaultMutableTreeNode {

    private static final int ONE_SECOND_IN_MILLIS = 1000;
    private static final int FIVE_SECONDS_IN_MILLIS = 5000;

    protected AbstractNetworkDeviceNode() {
    }

    /**
     * Get the tooltip of the node/Column
     *
     * @param col the column index
     * @return the tooltip String, or null if there is none
     */
    public final String getTooltipText(int col) {
        // Column indexes past the last ColumnType get no tooltip; a negative index is not caught
        // here and would fail on the array access below.
        if (col > NetworkDevicesOutlineColumnModel.ColumnType.values().length - 1) {
            return null;
        }
        NetworkDevicesOutlineColumnModel.ColumnType column;
        column = NetworkDevicesOutlineColumnModel.ColumnType.values()[col];
        switch (column) {
            case COL_DEVICE_NAME:
                return getColumn0ToolTipText();
            case COL_DEVICE_IP:
                // The SFP address is shown only in expert mode and only when the node reports a
                // non-empty one, so getSFPIp must never return null.
                if (!this.getSFPIp().isEmpty() && HiddenFeatures.getDefault().isExpertMode()) {
                    return "SFP " + this.getSFPIp();
                }
                return null;
            case COL_DEVICE_CONNECTED_USER:
                if (this.isOccupied()) {
                    // Underscores in the user name become spaces, undoing the replacement
                    // ConnectionObserver applies to the local user name.
                    return NbBundle.getMessage(AbstractNetworkDeviceNode.class,
                            "NetworkDevicesOutline.connectedOtherIcon.tooltip", getCurrentUser().replace('_', ' '));
                }
                return null;
            case COL_DEVICE_STATE:
                // Only error, firmware update, warning and duplicate TSL IP states carry a state
                // tooltip; every other status yields null.
                switch (this.getStatus()) {
                    case LS_ERROR:
                        return NbBundle.getMessage(AbstractNetworkDeviceNode.class,
                                "NetworkDevicesOutline.errorMode.tooltip");
                    case LS_FWUPDATE:
                        return NbBundle.getMessage(AbstractNetworkDeviceNode.class,
                                "NetworkDevicesOutline.firmwareUpdate.tooltip");
                    case LS_WARNING:
                        return NbBundle.getMessage(AbstractNetworkDeviceNode.class,
                                "NetworkDevicesOutline.warningMode.tooltip");
                    case LS_TSL_DUPLICATE_IP:
                        return NbBundle.getMessage(AbstractNetworkDeviceNode.class,
                                "NetworkDevicesOutline.tslDuplicateIP.tooltip");
                    default:
                        break;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * 
     * @return the background color of the node/Column, always null
     */
    public final Color getBackground() {
        return null;
    }

    /**
     * Get the foreground color of the node/Column
     *
     * @return gray if the device is not responding, black otherwise
     */
    public final Color getForeground() {
        return isNotResponding() ? Color.GRAY : Color.BLACK;
    }

    /**
     * Build the HTML display name of the node
     *
     * @return the display name, bold for newly detected devices and italic for occupied ones
     */
    public final String generateDisplayName() {
        // The tags wrap symmetrically, bold outside and italic or paragraph inside, so the closing
        // order must mirror the opening order to keep the HTML well nested.
        StringBuilder builder = new StringBuilder();
        boolean writeBold = writeBold();
        boolean isOccupied = isOccupied();

        if (writeBold) {
            builder.append("<b>");
        }
        if (isOccupied) {
            builder.append("<i>");
        } else {
            builder.append("<p>");
        }

        builder.append(getDisplayString());

        if (isOccupied) {
            builder.append("</i>");
        } else {
            builder.append("</p>");
        }
        if (writeBold) {
            builder.append("</b>");
        }

        return builder.toString();
    }
    /**
     * Check whether the device was detected more than one second after the first device.
     *
     * @return true, if any of the device's MBNRs was detected later
     */
    private boolean createdAfterScanStartDelay() {
        for (String mbnr : getMbnr()) {
            if (NetworkAdmin.getInstance().getDetectionTime(mbnr)
                    > NetworkAdmin.getInstance().getFirstDeviceDetectionTime() + ONE_SECOND_IN_MILLIS) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while any MBNR was detected no more than five seconds ago, measured against the current
     * wall clock; an empty MBNR list gives false.
     */
    private boolean lessFiveSecondsOnline() {
        for (String mbnr : getMbnr()) {
            if (System.currentTimeMillis() - NetworkAdmin.getInstance().getDetectionTime(mbnr) <= FIVE_SECONDS_IN_MILLIS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bold marks devices that appeared after the initial scan burst: more than one second since
     * the first detection, detected later than that first second, and still within its first five
     * seconds online.
     */
    private boolean writeBold() {
        return System.currentTimeMillis() - NetworkAdmin.getInstance().getFirstDeviceDetectionTime() > ONE_SECOND_IN_MILLIS
                && createdAfterScanStartDelay() && lessFiveSecondsOnline();
    }

    /**
     * Get is repaint request require
     *
     * @return is repaint request require 
     */
    public boolean delayedRepaintRequired() {
        return writeBold();
    }

    /**
     * Get the column0 tooltip text.
     *
     * @return The column0 tooltip text.
     */
    protected abstract String getColumn0ToolTipText();

    /**
     * Get the specified the current user.
     *
     * @return the specified current user.
     */
    protected abstract String getCurrentUser();

    /**
     * Get the logger status.
     *
     * @return logger status.
     */
    protected abstract LoggerStatus getStatus();

    /**
     * Get the Icon.
     *
     * @return the Icon
     */
    protected abstract Icon getIcon();

    /**
     * Get is not responding.
     *
     * @return is not responding.
     */
    protected abstract boolean isNotResponding();

    /**
     * Get the MBNRs.
     *
     * @return the MBNRs.
     */
    protected abstract List<String> getMbnr();

    /**
     * Get is occupied.
     *
     * @return is occupied 
     */
    protected abstract boolean isOccupied();

    /**
     * Get the display string.
     *
     * @return the display string.
     */
    protected abstract String getDisplayString();

    /**
     * Get the DeviceNodes.
     *
     * @return the DeviceNodes.
     */
    protected abstract Set<NetworkDeviceNode> getDeviceNodes();

    /**
     * Get the TSLNetwork ID.
     *
     * @return the TSLNetwork ID .
     */
    protected abstract int getTSLNetworkId();

    /**
     * Get the SFP Ip.
     *
     * @return the SFP ip
     */
    protected abstract String getSFPIp();
}

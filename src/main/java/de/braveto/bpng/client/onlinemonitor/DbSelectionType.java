/*
 * Describes, for each bus type, which database files may be loaded and how channels are labeled in
 * the database selection UI. Each constant holds its channel type, a localized tab title read from
 * the bundle when the enum class initializes, and its accepted file extensions. NO_DATABASE has an
 * empty title and no extensions.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.util.NbBundle;

public enum DbSelectionType {
    CAN_DATABASE(ChannelType.CH_CAN, NbBundle.getMessage(DbSelectionType.class, "DbSelectionType.tabTitle.CAN_DATABASE"),
            "dbc", "arxml", "xml"),
    FLEXRAY_DATABASE(ChannelType.CH_FLEXRAY,
            NbBundle.getMessage(DbSelectionType.class, "DbSelectionType.tabTitle.FLEXRAY_DATABASE"), "arxml", "xml"),
    LIN_DATABASE(ChannelType.CH_LIN, NbBundle.getMessage(DbSelectionType.class, "DbSelectionType.tabTitle.LIN_DATABASE"),
            "ldf", "arxml", "xml"),
    ETHERNET_DATABASE(ChannelType.CH_ETHERNET, NbBundle.getMessage(DbSelectionType.class, "DbSelectionType.tabTitle.ETHERNET_DATABASE"), "arxml", "xml"),
    ETHERNET_SPY_DATABASE(ChannelType.CH_ETH_SPY, NbBundle.getMessage(DbSelectionType.class, "DbSelectionType.tabTitle.ETHERNET_SPY_DATABASE"), "arxml", "xml"),
    NO_DATABASE(ChannelType.CH_UNDEFINED, "");

    public final ChannelType channelType;
    private final String tabTitle;
    private final List<String> validFileExtensions;

    DbSelectionType(ChannelType channelType, String tabTitle, String... validFileExtensions) {
        this.channelType = channelType;
        this.tabTitle = tabTitle;
        // Copies the varargs into a list owned by the constant.
        this.validFileExtensions = new ArrayList<>(Arrays.asList(validFileExtensions));
    }

    /**
     * Exact, case-sensitive match against extensions stored without a leading dot: "dbc" passes
     * for CAN_DATABASE, ".dbc" and "DBC" do not; NO_DATABASE accepts nothing.
     */
    public boolean isValidFileExtension(String extension) {
        return validFileExtensions.contains(extension);
    }

    public String getTabTitle() {
        return tabTitle;
    }

    /**
     * Any channel type without a case here, such as CH_UNDEFINED, throws AssertionError, so
     * NO_DATABASE is never returned.
     */
    public static DbSelectionType getForChannelType(ChannelType channelType) {
        switch (channelType) {
            case CH_CAN:
                return CAN_DATABASE;
            case CH_LIN:
                return LIN_DATABASE;
            case CH_ETHERNET:
                return ETHERNET_DATABASE;
            case CH_ETH_SPY:
                return ETHERNET_SPY_DATABASE;
            case CH_FLEXRAY:
                return FLEXRAY_DATABASE;
            default:
                throw new AssertionError(channelType.name());
        }
    }

    public String getChannelLabelForIndex(int index) {
        StringBuilder builder = new StringBuilder();

        switch (this) {
            case CAN_DATABASE:
            case LIN_DATABASE:
            case ETHERNET_DATABASE:
            case ETHERNET_SPY_DATABASE:
                // Channel numbers are shown one-based: CAN index 0 gives the channel type's text
                // followed by " #1:".
                builder.append(channelType.toString()).append(" #").append(index + 1).append(':');
                break;
            case FLEXRAY_DATABASE:
                // two FlexRay channel indices (A and B) share one channel number
                builder.append(channelType.toString()).append(" #").append((index / 2) + 1);
                // Even indices are A, odd are B: index 3 gives " #2" then "B:" (3 / 2 + 1 = 2, 3 %
                // 2 = 1).
                if (index % 2 == 0)
                    builder.append("A:");
                else
                    builder.append("B:");
                break;
            // NO_DATABASE yields an empty label.
            case NO_DATABASE:
                break;
            default:
                throw new AssertionError(name());
        }

        return builder.toString();
    }
}

package de.braveto.bpng.client.app.util.loggerchannel;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import java.io.Serializable;
import java.util.Objects;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * One channel of a logger (or of a logger in a TSL) as the client library reports it. Instances
 * are made by {@link LoggerChannelFactory}.
 */
public class LoggerChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Marks a channel that belongs to no TSL member; getDisplayLabel never adds a logger name for
     * it, and GPS and ECL channels with it fall through to the plain numbered label.
     */
    public static final int STANDALONE_MAINBOARDNUMBER = -1;
    /**
     * In equals, a channel with this mainboard number matches a channel of the same type and final
     * id on any mainboard, in either direction.
     */
    public static final int INDEPENDENT_TSL_MAINBOARDNUMBER = 0;

    private final ChannelType channelType;
    private int index;
    private String channelName;
    private int mainboardnumber;
    private int offset;
    private boolean mappingActive;
    private int mappedChannelId;
    private boolean selected;
    private boolean channelFromTSL;
    /**
     * Not serialized, so a deserialized channel has a null lookup; getLoggerName then falls back
     * to the default lookup.
     */
    private transient Lookup lookup;

    protected LoggerChannel(ChannelType channelType) {
        this.channelType = channelType;
        this.index = 0;
        this.channelName = "";
        this.mainboardnumber = STANDALONE_MAINBOARDNUMBER;
        // With index 0 and offset 1, a fresh channel reports final id 1.
        this.offset = 1;
        this.mappingActive = false;
        // Only read while mappingActive is true, so this value never reaches getFinalID on its
        // own.
        this.mappedChannelId = -1;
        this.selected = false;
        this.channelFromTSL = false;
        this.lookup = Lookup.getDefault();
    }

    /**
     * Copies every value except the selection, which starts out false.
     */
    protected LoggerChannel(LoggerChannel other) {
        this.channelType = other.channelType;
        this.index = other.index;
        this.channelName = other.channelName;
        this.mainboardnumber = other.mainboardnumber;
        this.offset = other.offset;
        this.mappingActive = other.mappingActive;
        this.mappedChannelId = other.mappedChannelId;
        // A copy starts unselected, so selecting it does not show up as a selection of the source.
        this.selected = false;
        this.channelFromTSL = other.channelFromTSL;
        // The copy shares the same Lookup reference rather than looking one up again.
        this.lookup = other.lookup;
    }

    /**
     * Always builds a plain LoggerChannel through the copying constructor.
     */
    public LoggerChannel createCopy() {
        return new LoggerChannel(this);
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return channelName;
    }

    public void setName(String channelName) {
        this.channelName = channelName;
    }

    public int getMainboardnumber() {
        return mainboardnumber;
    }

    public void setMainboardnumber(int mainboardnumber) {
        this.mainboardnumber = mainboardnumber;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * Package-private, like setMappedChannelId, so only code in this package can switch mapping on
     * or off.
     */
    void setMappingActive(boolean mappingActive) {
        this.mappingActive = mappingActive;
    }

    public int getMappedChannelId() {
        return mappedChannelId;
    }

    void setMappedChannelId(int mappedChannelId) {
        this.mappedChannelId = mappedChannelId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChannelFromTSL() {
        return channelFromTSL;
    }

    public void setChannelFromTSL(boolean channelFromTSL) {
        this.channelFromTSL = channelFromTSL;
    }

    public void setLookup(Lookup lookup) {
        this.lookup = lookup;
    }

    /**
     * The number the user sees: the mapped id plus one when mapping is on, else index plus offset.
     */
    public int getFinalID() {
        // Example: index 2, offset 1, mapping off gives 3; mapping on with mappedChannelId 4 gives
        // 5, whatever index and offset are.
        return mappingActive ? mappedChannelId + 1 : index + offset;
    }

    public int getFinalIDZeroBased() {
        // FlexRay labels are built from this zero-based value.
        return getFinalID() - 1;
    }

    /**
     * The part of the type name before the first space ("MOST150 CTRL" gives "MOST150"); complex
     * filter and Ethernet spy keep their full name, so they get folders of their own.
     */
    public String getBusTypeName() {
        String str = channelType.toString();
        // When the name has no space, indexOf returns -1 and the full name is kept.
        int firstSpace = str.indexOf(' ');
        if (firstSpace != -1 && channelType != ChannelType.CH_COMPLEXFILTER && channelType != ChannelType.CH_ETH_SPY) {
            str = str.substring(0, firstSpace);
        }
        return str;
    }

    /**
     * The bus whose ordinal goes into streaming source channel ids; BUSID_UNKNOWN for channel
     * types that are not streamed from a bus.
     */
    public BusId getBusId() {
        switch (channelType) {
            case CH_CAN:
                return BusId.BUSID_CAN;
            case CH_LIN:
                return BusId.BUSID_LIN;
            case CH_SERIAL:
                return BusId.BUSID_SERIAL;
            case CH_ETHERNET:
            case CH_ETH_SPY:
                return BusId.BUSID_ETHERNET;
            case CH_FLEXRAY:
                return BusId.BUSID_FLEXRAY;
            case CH_ANALOG_IN:
                return BusId.BUSID_ANALOG;
            case CH_DIGITAL_IN:
                return BusId.BUSID_GPIO;
            case CH_MOST25_CTRL:
            case CH_MOST25_MDP:
            case CH_MOST25_SYNC:
                return BusId.BUSID_MOST25;
            case CH_MOST150_CTRL:
            case CH_MOST150_MDP:
            case CH_MOST150_MEP:
                return BusId.BUSID_MOST150;
            case CH_CCPXCP:
                return BusId.BUSID_CCPXCP;
            case CH_GPS:
                return BusId.BUSID_GPS;
            case CH_ECL:
                return BusId.BUSID_ECL;
            default:
                return BusId.BUSID_UNKNOWN;
        }
    }

    public String getDisplayLabel() {
        return getDisplayLabel(true, true);
    }

    /**
     * @param inclusiveBaseType prefix the label with the bus type
     * @param inclusiveLoggerName add the name of the TSL member the channel belongs to, where the
     * channel type shows it
     * @return the label, e.g. "CAN #3 (Engine)"
     */
    public String getDisplayLabel(boolean inclusiveBaseType, boolean inclusiveLoggerName) {
        // The logger name is added only when the caller asks for it, the channel came from a TSL,
        // and it sits on a real mainboard.
        final boolean withLogger = inclusiveLoggerName && channelFromTSL
                && mainboardnumber != STANDALONE_MAINBOARDNUMBER;

        if (channelType == ChannelType.CH_COMPLEXFILTER) {
            if (withLogger) {
                // Filters are numbered from index plus one, ignoring offset and mapping, unlike
                // the numbers built from getFinalID below.
                return "FILTER #" + (index + 1) + " (" + getLoggerName() + ")";
            }
            return "FILTER #" + (index + 1);
        } else if (channelType == ChannelType.CH_UNDEFINED) {
            // Undefined channels get one localized text from the bundle key "GENERAL"; name,
            // number and logger are never shown.
            return NbBundle.getMessage(LoggerChannel.class, "GENERAL");
        }

        final String typeName = channelType.toString();
        // MOST channels are detected from the type name text, not from a fixed list of enum
        // values.
        final boolean isMOSTChannel = typeName.contains("MOST");
        StringBuilder label;
        if (inclusiveBaseType) {
            if (isMOSTChannel) {
                // Keeps the text up to and including the first space, so "MOST150 CTRL" gives the
                // prefix "MOST150 ".
                label = new StringBuilder(typeName.substring(0, typeName.indexOf(' ') + 1));
            } else {
                label = new StringBuilder(typeName + " ");
            }
        } else {
            label = new StringBuilder();
        }

        if (channelType == ChannelType.CH_FLEXRAY) {
            // Example: final id 3 gives zero-based 2, so the label ends in "#2A".
            label.append("#").append(getFlexRayLabel(getFinalIDZeroBased()));
        } else if (channelType == ChannelType.CH_CCPXCP) {
            label.append("ECU #").append(getFinalID());
            if (withLogger) {
                label.append(" (").append(getLoggerName()).append(")");
            }
        } else if (channelType == ChannelType.CH_GPS && mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
            // The builder is replaced, so the prefix from inclusiveBaseType is dropped and a GPS
            // channel on a mainboard shows no number.
            label = new StringBuilder("GPS");
            if (withLogger) {
                label.append(" (").append(getLoggerName()).append(")");
            }
        } else if (channelType == ChannelType.CH_ECL && mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
            // Like GPS: an ECL channel on a mainboard shows only "ECL", plus the logger name when
            // allowed.
            label = new StringBuilder("ECL");
            if (withLogger) {
                label.append(" (").append(getLoggerName()).append(")");
            }
        } else if (isMOSTChannel) {
            // MOST channels show their sub-type after the space instead of a number, e.g. "MOST150
            // CTRL" when the prefix is included, "CTRL" when not.
            label.append(typeName.substring(typeName.indexOf(' ') + 1));
            if (withLogger) {
                label.append(" (").append(getLoggerName()).append(")");
            }
        } else if (channelType != ChannelType.CH_TTY) {
            label.append("#").append(getFinalID());
        }

        // CCP/XCP channels show the logger instead of the channel name.
        if (!channelName.isEmpty() && channelType != ChannelType.CH_CCPXCP) {
            if (channelType == ChannelType.CH_TTY) {
                label.append(channelName);
            } else {
                label.append(" (").append(channelName).append(")");
            }
        }

        // For TTY the logger name follows the channel name, so the order is type, name, logger.
        if (channelType == ChannelType.CH_TTY && withLogger) {
            label.append(" (").append(getLoggerName()).append(")");
        }
        return label.toString();
    }

    private String getLoggerName() {
        // Covers a null lookup after deserialization or after setLookup(null).
        final Lookup current = lookup != null ? lookup : Lookup.getDefault();
        // The display name is keyed by this channel's mainboard number.
        return current.lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(mainboardnumber);
    }

    /**
     * Even ids are side A, odd ids side B of the same pair: 0 gives "1A", 1 gives "1B", 2 "2A".
     */
    public static String getFlexRayLabel(int channelID) {
        StringBuilder builder = new StringBuilder();
        // Example: id 3 gives ceil(4 / 2.0) = 2 and, being odd, side B, so "2B".
        builder.append((int) Math.ceil((channelID + 1) / 2.0));
        builder.append((channelID & 0x01) == 0 ? "A" : "B");
        return builder.toString();
    }

    @Override
    public String toString() {
        // Example output with mapping off: type name, then ";index(2);offset(1);mbnr(-1)==>
        // ;cascaded(3)".
        StringBuilder builder = new StringBuilder(channelType.toString());
        builder.append(";index(").append(index).append(")");
        builder.append(";offset(").append(offset).append(")");
        builder.append(";mbnr(").append(mainboardnumber).append(")");
        builder.append("==> ");
        if (mappingActive) {
            // Shows the same one-based number that getFinalID returns when mapping is on.
            builder.append(";mapped(").append(mappedChannelId + 1).append(")");
        } else {
            builder.append(";cascaded(").append(index + offset).append(")");
        }
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // The mainboard number is left out of the hash because equals lets mainboard 0 match any
        // mainboard; equal channels always share type and final id, so they get the same hash.
        int hash = 3;
        hash = 67 * hash + Objects.hashCode(channelType);
        hash = 67 * hash + getFinalID();
        return hash;
    }

    /**
     * Channels are equal when type and user-facing number match and they belong to the same
     * logger; mainboard number 0 (independent of a TSL member) matches every logger.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // LoggerChannel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LoggerChannel other = (LoggerChannel) obj;
        // Example: same type and final id on mainboards 0 and 5 are equal; on 2 and 5 they are
        // not; two standalone channels (-1 and -1) are equal.
        return channelType == other.channelType && getFinalID() == other.getFinalID()
                && (mainboardnumber == INDEPENDENT_TSL_MAINBOARDNUMBER || mainboardnumber == other.mainboardnumber
                || other.mainboardnumber == INDEPENDENT_TSL_MAINBOARDNUMBER);
    }
}

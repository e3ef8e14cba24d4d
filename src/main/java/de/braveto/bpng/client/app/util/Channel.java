/*
 * Describes one logger channel by bus type, index, offset, mainboard number and an optional
 * mapping to another channel id, and turns it into display labels, a packed numeric source id and
 * an identity for equals and hashCode. The number shown, compared and returned by getFinalID is
 * mappedChannelId + 1 when mapping is active, otherwise index + offset. For channels on a
 * mainboard, labels fetch a display name from the CurrentTslLoggerListInterface found through the
 * lookup. addChangeListener registers a listener with that same interface, and finalize removes it
 * again.
 */
package de.braveto.bpng.client.app.util;

import java.io.Serializable;
import java.util.Objects;

import javax.swing.event.ChangeListener;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class Channel implements Serializable {

    /**
     * Marks a channel that sits on no mainboard: labels then carry no mainboard display name,
     * addChangeListener ignores the channel, and getSourceChannelId puts 0 in the upper 32 bits.
     */
    public final static int STANDALONE_MAINBOARDNUMBER = -1;
    /**
     * Acts as a wildcard in equals and equalsIgnoreMapping: if either side has mainboard number 0,
     * the mainboard numbers are not compared.
     */
    public static final int INDEPENDENT_TSL_MAINBOARDNUMBER = 0;
    protected ChannelType channelType;
    protected int index;
    protected String channelName;
    protected int mainboardnumber;
    /**
     * Added to index to get the displayed number; the default constructor uses 1, so index 0 shows
     * as #1.
     */
    protected int offset;
    protected Lookup lookup;
    /**
     * Kept so finalize can unregister it; only addChangeListener sets it, and only for certain
     * channel types.
     */
    private ChangeListener listener;
    protected boolean mappingActive;
    /**
     * Zero-based and shown as mappedChannelId + 1; -1 while no mapping is set.
     */
    protected int mappedChannelId;
    private boolean selected;
    /**
     * Final, so only the protected constructor with an explicit flag can create a channel where
     * this is true.
     */
    private final boolean tpeOnlyBusload;

    /**
     * Creates an undefined, standalone channel that resolves services through the global default
     * lookup.
     */
    public Channel() {
        channelName = "";
        channelType = ChannelType.CH_UNDEFINED;
        index = 0;
        mainboardnumber = STANDALONE_MAINBOARDNUMBER;
        offset = 1;
        lookup = Lookup.getDefault();
        listener = null;

        mappingActive = false;
        mappedChannelId = -1;
        selected = false;
        tpeOnlyBusload = false;
    }

    /**
     * Copies every field, including the lookup and listener references, but always starts
     * unselected.
     */
    protected Channel(Channel matchingChannel) {
        // Quick'n'Dirty-Copy
        channelName = matchingChannel.channelName;
        channelType = matchingChannel.channelType;
        index = matchingChannel.index;
        mainboardnumber = matchingChannel.mainboardnumber;
        offset = matchingChannel.offset;
        lookup = matchingChannel.lookup;
        listener = matchingChannel.listener;

        mappingActive = matchingChannel.mappingActive;
        mappedChannelId = matchingChannel.mappedChannelId;
        selected = false;
        tpeOnlyBusload = matchingChannel.tpeOnlyBusload;
    }

    /**
     * Same copy as above, except the busload flag comes from the caller instead of the source
     * channel.
     */
    protected Channel(Channel matchingChannel, boolean tpeOnlyBusload) {
        // Quick'n'Dirty-Copy
        channelName = matchingChannel.channelName;
        channelType = matchingChannel.channelType;
        index = matchingChannel.index;
        mainboardnumber = matchingChannel.mainboardnumber;
        offset = matchingChannel.offset;
        lookup = matchingChannel.lookup;
        listener = matchingChannel.listener;

        mappingActive = matchingChannel.mappingActive;
        mappedChannelId = matchingChannel.mappedChannelId;
        selected = false;
        this.tpeOnlyBusload = tpeOnlyBusload;
    }

    /**
     * The listener stays null and selection and busload flag start false; only addChangeListener
     * and setSelected change the first two later.
     */
    public Channel(ChannelType chType, int index, String channelName, int mainboardnumber, int offset, Lookup lookup, boolean mappingActive, int mappedIndex) {
        this.channelType = chType;
        this.index = index;
        this.channelName = channelName;
        this.mainboardnumber = mainboardnumber;
        this.offset = offset;
        this.lookup = lookup;
        this.mappingActive = mappingActive;
        this.mappedChannelId = mappedIndex;

        listener = null;
        selected = false;
        tpeOnlyBusload = false;
    }

    /**
     * Packs mainboard, bus and raw index into one long; mainboard numbers of 0 or below count as
     * 0, and neither offset nor mapping is used. Example: mainboard 2, bus ordinal 1, index 3
     * gives (2 << 32) | (1 << 8) | 3 = 8589934851.
     */
    public long getSourceChannelId() {
        final int bus = getBusId().ordinal();
        long id = 0;

        if (mainboardnumber > 0) {
            id = (long) mainboardnumber;
        }
        // mainboard number in the upper 32 bits, bus id and channel index below
        final long upId = id << 32;
        final long downId = ((((long) bus) << 8) | ((long) index));
        return upId | downId;
    }

    /**
     * With startIndexAtOne the cascaded number is shown; without it, one less for unmapped
     * channels and the raw mapped id for mapped ones. Example: index 0, offset 1 gives "#1" or
     * "#0".
     */
    public String toString(boolean startIndexAtOne) {
        String sRetVal = channelType.toString();
        if (startIndexAtOne) {
            sRetVal += " #" + (mappingActive ? mappedChannelId + 1 : index + offset);
        } else {
            sRetVal += " #" + (mappingActive ? mappedChannelId : (index + offset) - 1);
        }
        return sRetVal;
    }

    /**
     * Debug text showing raw fields, then the mapped number (mappedChannelId + 1) or the cascaded
     * index + offset.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(channelType.toString());
        builder.append(";index(").append(index).append(")");
        builder.append(";offset(").append(offset).append(")");
        builder.append(";mbnr(").append(mainboardnumber).append(")");
        builder.append("==> ");
        if (mappingActive) {
            builder.append(";mapped(").append(mappedChannelId + 1).append(")");
        } else {
            builder.append(";cascaded(").append(index + offset).append(")");
        }

        return builder.toString();
    }

    /**
     * The hash uses the type and the cascaded number that equals compares. The mainboard number is
     * left out because equals treats 0 as a wildcard.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 67 * hash + Objects.hashCode(channelType);
        hash = 67 * hash + getFinalID();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Channel other = (Channel) obj;
        // Compares cascaded numbers, so a mapped channel with mappedChannelId 4 equals an unmapped
        // channel of the same type with index 4 and offset 1, since both give 5.
        final int thisCascaded = mappingActive ? mappedChannelId + 1 : index + offset;
        final int otherCascaded = other.mappingActive ? other.mappedChannelId + 1 : other.index + other.offset;

        return channelType == other.channelType && thisCascaded == otherCascaded
                && (mainboardnumber == INDEPENDENT_TSL_MAINBOARDNUMBER || mainboardnumber == other.mainboardnumber
                || other.mainboardnumber == INDEPENDENT_TSL_MAINBOARDNUMBER);
    }

    /**
     * Same test as equals but always uses index + offset, even when mapping is active; other must
     * not be null and its class is not checked.
     */
    public boolean equalsIgnoreMapping(Channel other) {

        final int thisIndex = index + offset;
        final int otherIndex = other.index + other.offset;

        return channelType == other.channelType && thisIndex == otherIndex
                && (mainboardnumber == INDEPENDENT_TSL_MAINBOARDNUMBER || mainboardnumber == other.mainboardnumber
                || other.mainboardnumber == INDEPENDENT_TSL_MAINBOARDNUMBER);
    }

    /**
     * Complex filters and undefined channels return early. The other types build an optional
     * base-type prefix, a number part, the channel name and possibly a mainboard display name.
     * Example: an unmapped, standalone CAN channel with index 0, offset 1 and name "Engine" gives
     * the type text, then "#1 (Engine)".
     */
    public String getDisplayLabel(boolean inclusiveBaseType) {
        StringBuilder label;

        if (channelType.equals(ChannelType.CH_COMPLEXFILTER)) {
            if (mainboardnumber == Channel.STANDALONE_MAINBOARDNUMBER) {
                return "FILTER #" + (index + 1);
            } else {
                return "FILTER #" + (index + 1) + " (" + ((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mainboardnumber) + ")";
            }

        } else if (channelType.equals(ChannelType.CH_UNDEFINED)) {
            return NbBundle.getMessage(Channel.class, "GENERAL");
        }

        // MOST channels are detected by their type text, whose first word is treated as the base
        // type and the rest as the subchannel part.
        boolean isMOSTChannel = channelType.toString().contains("MOST");

        if (inclusiveBaseType) {
            if (isMOSTChannel) {
                // Keeps the text up to and including the first space; the remainder is appended at
                // the MOST branch below.
                label = new StringBuilder(channelType.toString().substring(0, channelType.toString().indexOf(" ") + 1));
            } else {
                label = new StringBuilder(channelType.toString() + " ");
            }

        } else {
            label = new StringBuilder();
        }

        if (channelType == ChannelType.CH_FLEXRAY) {
            // FlexRay labels take a zero-based id: the mapped id as is, or index - 1 + offset,
            // which getFlexRayLabel turns into a pair number and side.
            label.append("#").append(getFlexRayLabel(mappingActive ? mappedChannelId : index - 1 + offset));
        } else if (channelType == ChannelType.CH_CCPXCP) {
            label.append("ECU #").append(mappingActive ? mappedChannelId + 1 : index + offset);
            if (mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
                label.append(" (").append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mainboardnumber)).append(")");
            }
        } else if (channelType == ChannelType.CH_GPS && mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
            // GPS and ECL channels on a mainboard discard any base-type prefix and show only the
            // fixed name with the mainboard display name.
            label = new StringBuilder();
            label.append("GPS (").append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mainboardnumber)).append(")");
        } else if (channelType == ChannelType.CH_ECL && mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
            label = new StringBuilder();
            label.append("ECL (").append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mainboardnumber)).append(")");
        } else if (isMOSTChannel) {
            label.append(channelType.toString().substring(channelType.toString().indexOf(" ") + 1));
            if (mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
                label.append(" (").append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mainboardnumber)).append(")");
            }

        } else if (channelType != ChannelType.CH_TTY) {
            // TTY channels get no number; their name alone identifies them.
            label.append("#").append(mappingActive ? mappedChannelId + 1 : index + offset);
        }

        // CCP/XCP labels never include the channel name; TTY names are appended without
        // parentheses.
        if (!channelName.isEmpty() && channelType != ChannelType.CH_CCPXCP) {
            if (channelType != ChannelType.CH_TTY) {
                label.append(" (");
            }
            label.append(channelName);
            if (channelType != ChannelType.CH_TTY) {
                label.append(")");
            }
        }

        // For TTY the mainboard name comes after the channel name, because TTY skipped the number
        // branch above.
        if (channelType == ChannelType.CH_TTY && mainboardnumber != STANDALONE_MAINBOARDNUMBER) {
            label.append(" (").append(((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).getDisplayNameForMbnr(mainboardnumber)).append(")");
        }
        return label.toString();
    }

    /**
     * Even ids map to side A and odd ids to side B of the same pair, numbered ceil((id + 1) / 2).
     * Examples: 0 gives 1A, 1 gives 1B, 2 gives 2A, 3 gives 2B.
     */
    public static String getFlexRayLabel(int channelID) {
        StringBuilder builder = new StringBuilder();

        if ((channelID & 0x01) == 0) {
            builder.append((int) Math.ceil((channelID + 1) / 2.0));
            builder.append("A");
        } else {
            builder.append((int) Math.ceil((channelID + 1) / 2.0));
            builder.append("B");
        }
        return builder.toString();
    }

    /**
     * Returns the type text before its first space. Complex filters and texts without a space are
     * returned whole.
     */
    public String getBusTypeName() {
        String str = channelType.toString();
        int firstSpace = str.indexOf(' ');

        if (firstSpace != -1 && !channelType.equals(ChannelType.CH_COMPLEXFILTER)) {
            str = str.substring(0, firstSpace);
        }
        return str;
    }

    /**
     * Registers only for channels on a mainboard whose type is one of the MOST, CCP/XCP, GPS, ECL
     * or complex filter cases; other calls are silently ignored. Only the latest accepted listener
     * is kept for finalize.
     */
    public void addChangeListener(ChangeListener listener) {
        if (mainboardnumber == STANDALONE_MAINBOARDNUMBER) {
            return;
        }

        switch (this.channelType) {
            case CH_MOST25_CTRL:
            case CH_MOST25_MDP:
            case CH_MOST25_SYNC:
            case CH_MOST150_CTRL:
            case CH_MOST150_MDP:
            case CH_MOST150_MEP:
            case CH_MOST150_STREAM:
            case CH_CCPXCP:
            case CH_GPS:
            case CH_ECL:
            case CH_COMPLEXFILTER:
                this.listener = listener;
                ((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).addChangeListener(listener);
                break;
            default:
                break;
        }
    }

    /**
     * Same cascaded number that equals compares and hashCode mixes in.
     */
    public int getFinalID() {
        return mappingActive ? mappedChannelId + 1 : index + offset;
    }

    /**
     * Unregisters the kept listener when the channel is garbage-collected, provided a lookup and a
     * listener were set.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (lookup != null && listener != null) {
            ((CurrentTslLoggerListInterface) lookup.lookup(CurrentTslLoggerListInterface.class)).removeChangeListener(listener);
        }
    }

    /**
     * Maps the channel type to the bus used in the source id. Types without a bus of their own,
     * such as MOST150 streams, TTY, filters and undefined channels, return BUSID_UNKNOWN.
     */
    private BusId getBusId() {
        switch (this.channelType) {
            case CH_CAN:
                return BusId.BUSID_CAN;
            case CH_LIN:
                return BusId.BUSID_LIN;
            case CH_SERIAL:
                return BusId.BUSID_SERIAL;
            case CH_ETHERNET:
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

    public boolean isTPEOnlyBusload() {
        return tpeOnlyBusload;
    }

    /**
     * @return the channelName
     */
    public String getName() {
        return channelName;
    }

    /**
     * @param channelName the channelName to set
     */
    public void setName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Includes the base type prefix by default.
     */
    public String getDisplayLabel() {
        return getDisplayLabel(true);
    }

    /**
     * @return the mappingActive
     */
    public boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * @param mappingActive the mappingActive to set
     */
    public void setMappingActive(boolean mappingActive) {
        this.mappingActive = mappingActive;
    }

    /**
     * @return the mappedChannelId
     */
    public int getMappedChannelId() {
        return mappedChannelId;
    }

    /**
     * @param mappedChannelId the mappedChannelId to set
     */
    public void setMappedChannelId(int mappedChannelId) {
        this.mappedChannelId = mappedChannelId;
    }

    /**
     * @param lookup the lookup to set
     */
    public void setLookup(Lookup lookup) {
        this.lookup = lookup;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param type the channelType to set
     */
    public void setType(ChannelType type) {
        this.channelType = type;
    }

    /**
     * @return the channelType
     */
    public ChannelType getType() {
        return channelType;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    /**
     * @return the mainboardnumber
     */
    public int getMainboardnumber() {
        return mainboardnumber;
    }

    /**
     * @param mainboardnumber the mainboardnumber to set
     */
    public void setMainboardnumber(int mainboardnumber) {
        this.mainboardnumber = mainboardnumber;
    }

    /**
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}

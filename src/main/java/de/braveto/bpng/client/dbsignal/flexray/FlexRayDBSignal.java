/*
 * Describes a signal carried in FlexRay frames, where each position field places it in a slot,
 * base cycle and repetition. Besides copy and update support, it bounds the signal length by the
 * FlexRay payload and knows an optional update bit and multiplexer signal. It also builds plain or
 * HTML container names listing every slot the signal occupies.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.util.List;

import org.openide.util.NbBundle;

public class FlexRayDBSignal extends StandardDBSignal<FlexRayPositionField> {

    //Properties
    public static final String PROP_UPDATE_BIT_AVAILABLE = "updateBitAvailable";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_FRAME_NAME = "frameName";
    /**
     * 2032 equals the frame limit of 254 data bytes times 8, i.e. the payload counted in bits.
     */
    private static final int MAX_PAYLOAD_SIZE = 2032;
    private boolean updateBitAvailable;
    private FlexRayDBSignal multiplexerSignal;

    /**
     * The multiplexer reference is shared with the original, not copied.
     */
    public FlexRayDBSignal(FlexRayDBSignal org) {
        super(org);
        this.updateBitAvailable = org.updateBitAvailable;
        this.multiplexerSignal = org.multiplexerSignal;
    }

    public FlexRayDBSignal() {
        this.updateBitAvailable = false;
        this.multiplexerSignal = null;
    }

    /**
     * Only the update-bit change fires an event here; the multiplexer reference is replaced
     * silently.
     */
    public void updateSignal(FlexRayDBSignal org) {
        super.updateSignal(org);

        setUpdateBitAvailable(org.updateBitAvailable);
        this.multiplexerSignal = org.multiplexerSignal;
    }

    /**
     * Gives the room left after the first start bit once it is normalized for byte order; for
     * example, a normalized start bit of 16 leaves 2032 - 16 = 2016.
     */
    @Override
    public int checkMaxLength(boolean isCAN_FD) {
        // Bei Flexray muss die entsprechende Bit-Reihenfolge beruecksichtigt werden.
        return MAX_PAYLOAD_SIZE - normalizeStartBit(getFirstStartBit(), isByteOrderLE());
    }

    @Override
    public DBSignal getCopy() {
        return new FlexRayDBSignal(this);
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_FLEXRAY;
    }

    @Override
    public String getEventElementString() {
        return "FLEXRAY";
    }

    /**
     * Counts as manually defined when the first position still carries the localized empty-item
     * text that the position-field factories use as their default message.
     */
    @Override
    public boolean isManuallyDefined() {
        return NbBundle.getMessage(FlexRayDBSignal.class, "FlexRayDBSignal.emptyItem.text").equals(getFirstPositionField().getMessage());
    }

    public boolean isUpdateBitAvailable() {
        return updateBitAvailable;
    }

    public void setUpdateBitAvailable(boolean aUpdateBitAvailable) {
        boolean oldValue = this.updateBitAvailable;
        this.updateBitAvailable = aUpdateBitAvailable;
        pcs.firePropertyChange(PROP_UPDATE_BIT_AVAILABLE, oldValue, this.updateBitAvailable);
    }

    @Override
    protected String createContainerName(boolean useHTML) {
        List<FlexRayPositionField> positionList = getPositionList();
        if (useHTML) {
            return generateHTMLContainerName(positionList);
        } else {
            return generateContainerName(positionList);
        }
    }

    public static int getMaxPayloadSize() {
        return MAX_PAYLOAD_SIZE;
    }

    /**
     * Builds an HTML table with a header row and one row per position field, giving frame name,
     * base cycle, repetition text and slot.
     */
    public static String generateHTMLContainerName(List<FlexRayPositionField> positionList) {
        StringBuilder builder = new StringBuilder("<html><table border=\"1\">");
        builder.append("<tr><th>Frame-Name</th><th>Base Cycle</th><th>Cycle-Repetition</th><th>Slot-Id</th></tr>");
        for (FlexRayPositionField positionField : positionList) {
            builder.append("<tr><td>").append(positionField.getMessage()).append("</td>");
            builder.append("<td>").append(positionField.getBaseCycle()).append("</td>");
            builder.append("<td>").append(positionField.getCycleRepetition()).append("</td>");
            builder.append("<td>").append(positionField.getSlot()).append("</td>");
            builder.append("</tr>");
        }
        builder.append("</html>");
        return builder.toString();
    }

    /**
     * One position gives just its slot text. Several are wrapped, so two slot texts A and B give
     * "Slots ((A); B); )", and an empty list gives "Slots (()".
     */
    public static String generateContainerName(List<FlexRayPositionField> positionList) {
        StringBuilder builder = new StringBuilder();
        if (positionList.size() == 1) {
            builder.append(generateSlotName(positionList.get(0)));
        } else {
            builder.append("Slots ((");
            for (FlexRayPositionField positionField : positionList) {
                builder.append(generateSlotName(positionField)).append("); ");
            }
            builder.append(")");
        }
        return builder.toString();
    }

    /**
     * Example with base cycle 0, slot 5 and repetition _1: "Slot (Base-Cycle(0); Slot-Id(5);
     * Cycle-Repetition(Cycle Repetition 1))", since the repetition is written with its display
     * text.
     */
    private static String generateSlotName(FlexRayPositionField field) {
        StringBuilder builder = new StringBuilder();
        builder.append("Slot (");
        builder.append("Base-Cycle(").append(field.getBaseCycle()).append("); ");
        builder.append("Slot-Id(").append(field.getSlot()).append("); ");
        builder.append("Cycle-Repetition(").append(field.getCycleRepetition()).append(")");
        builder.append(")");
        return builder.toString();
    }

    @Override
    protected FlexRayPositionField getDefaultPositionField() {
        return FlexRayPositionField.createDefault();
    }

    @Override
    public FlexRayDBSignal getMultiplexerSignal() {
        return multiplexerSignal;
    }

    /**
     * Only FlexRay signals are accepted; anything else, null included, leaves the current
     * multiplexer unchanged and returns false.
     */
    @Override
    public boolean setMultiplexerSignal(StandardDBSignal<FlexRayPositionField> signal) {
        if (signal instanceof FlexRayDBSignal) {
            this.multiplexerSignal = (FlexRayDBSignal) signal;
            return true;
        }
        return false;
    }
}

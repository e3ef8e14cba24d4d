/*
 * Represents a signal of a CAN bus database, adding to the standard signal a CAN FD flag, minimum
 * and maximum values, receiver node names and an optional multiplexer signal. The copy constructor
 * and updateSignal duplicate the receiver list but share the multiplexer reference. Static helpers
 * build plain or HTML descriptions of the messages a signal sits in from its position fields, each
 * giving message name and hexadecimal CAN ID.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.util.ArrayList;
import java.util.List;

public class CanDBSignal extends StandardDBSignal<CanPositionField> {

    private boolean canfd;
    private double min;
    private double max;
    private List<String> signalReceivers;
    /**
     * Shared with copies rather than duplicated, so copies point at the same multiplexer instance.
     */
    private CanDBSignal multiplexerSignal;

    public CanDBSignal() {
        this.canfd = false;
        this.min = 0.0;
        this.max = 0.0;
        this.signalReceivers = new ArrayList<>();
        this.multiplexerSignal = null;
    }

    public CanDBSignal(CanDBSignal signal) {
        super(signal);

        this.canfd = signal.canfd;
        this.min = signal.min;
        this.max = signal.max;
        // A fresh list keeps later changes to either signal's receivers from reaching the other.
        this.signalReceivers = new ArrayList<>();
        for(String signalReceiver : signal.signalReceivers) {
            this.signalReceivers.add(signalReceiver);
        }
        this.multiplexerSignal = signal.multiplexerSignal;
    }

    public boolean isCanfd() {
        return canfd;
    }

    public void setCanfd(boolean canfd) {
        this.canfd = canfd;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMax() {
        return max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMin() {
        return min;
    }

    /**
     * Returns the stored list itself, and the setter stores the given list without copying, so
     * outside changes show up in this signal.
     */
    public List<String> getSignalReceivers() {
        return signalReceivers;
    }

    public void setSignalReceivers(List<String> signalReceivers) {
        this.signalReceivers = signalReceivers;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Only the CAN FD flag joins the base hash; min, max, receivers and the multiplexer count
        // for neither hash nor equality.
        hash = 79 * hash + (this.canfd ? 1 : 0);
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
        if (!super.equals(obj)) {
            return false;
        }
        final CanDBSignal other = (CanDBSignal) obj;
        return this.canfd == other.canfd;
    }

    @Override
    public int checkMaxLength(boolean isCanFD) {
        // 512 data bits for CAN FD, 64 for classic CAN
        int remainingLength = (isCanFD ? 512 : 64) - normalizeStartBit(getFirstStartBit(), isByteOrderLE());
        // For example, a normalized start bit of 8 on classic CAN leaves 64 - 8 = 56 bits.
        return remainingLength;
    }

    @Override
    public String toString() {
        // The text leaves out the CAN FD flag and the multiplexer signal.
        final StringBuilder builder = new StringBuilder("CanDBSignal{");
        builder.append(super.toString()).append(" ");
        builder.append(", min=").append(min);
        builder.append(", max=").append(max);
        builder.append(", signalReceivers=").append(signalReceivers);
        return builder.toString();
    }

    @Override
    public boolean isManuallyDefined() {
        // Exactly one position field with an empty message name counts as manually defined; two
        // fields or a named message do not.
        return (getPositionList().size() == 1) && (getPositionList().get(0).getMessage().equals(""));
    }

    /**
     * Base data is copied first, then the CAN fields; receivers go into a new list and the
     * multiplexer reference is shared, as in the copy constructor.
     */
    public void updateSignal(CanDBSignal signal) {
        super.updateSignal(signal);
        this.canfd = signal.canfd;
        this.min = signal.min;
        this.max = signal.max;
        this.signalReceivers = new ArrayList<>();
        for(String signalReceiver: signal.signalReceivers) {
            this.signalReceivers.add(signalReceiver);
        }
        this.multiplexerSignal = signal.multiplexerSignal;
    }

    @Override
    public DBSignal getCopy() {
        return new CanDBSignal(this);
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_CAN;
    }

    @Override
    public String getEventElementString() {
        return "CAN";
    }

    @Override
    public String createContainerName(boolean html) {
        String result;

        if (html) {
            result = generateHTMLContainerName(getPositionList());
        } else {
            result = generateContainerName(getPositionList());
        }

        return result;
    }

    public static String generateHTMLContainerName(List<CanPositionField> positionFields) {
        StringBuilder builder = new StringBuilder("<html>");
        for (CanPositionField field : positionFields) {
            builder.append("<h1>Message-Name \"").append(field.getMessage()).append("\"</h1>");
            // Each position field gets its own heading and table, and IDs are padded to three hex
            // digits, so 0x1A shows as 0x01A while longer extended IDs print in full.
            builder.append("<table><tr><td>CAN-Id</td><td>0x").append(String.format("%03X", field.getCanID())).append("</td></tr></table>");
        }
        return builder.append("</html>").toString();
    }

    public static String generateContainerName(List<CanPositionField> positionFields) {
        StringBuilder builder = new StringBuilder();
        // One field gives e.g. Message (Speed); CAN-Id(0x01A), two give Messages ((A ->
        // CAN-Id(0x001); B -> CAN-Id(0x002); ), and an empty list gives Messages (().
        if(positionFields.size() == 1) {
            builder.append("Message (").append(positionFields.get(0).getMessage());
            builder.append("); CAN-Id(0x").append(String.format("%03X", positionFields.get(0).getCanID())).append(")");
        } else {
            builder.append("Messages (").append("(");
            for (CanPositionField field : positionFields) {
                builder.append(field.getMessage()).append(" -> CAN-Id(0x").append(String.format("%03X", field.getCanID())).append("); ");
            }
            builder.append(")");
        }
        
        return builder.toString();
    }

    @Override
    protected CanPositionField getDefaultPositionField() {
        return CanPositionField.createDefault();
    }

    @Override
    public CanDBSignal getMultiplexerSignal() {
        return multiplexerSignal;
    }

    @Override
    public boolean setMultiplexerSignal(StandardDBSignal<CanPositionField> multiplexerSignal) {
        // A null argument fails the instanceof test, so it returns false and leaves the current
        // multiplexer in place rather than clearing it.
        if (multiplexerSignal instanceof CanDBSignal) {
            this.multiplexerSignal = (CanDBSignal) multiplexerSignal;

            return true;
        } else {
            return false;
        }
    }

}

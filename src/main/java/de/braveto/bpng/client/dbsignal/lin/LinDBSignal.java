/*
 * LIN signal built on the standard signal model with LIN position fields. It keeps an optional
 * multiplexer signal and produces plain or HTML descriptions of the frames the signal sits in.
 * Copies and updates share the multiplexer instance instead of cloning it.
 */
package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.util.List;

import org.openide.util.NbBundle;

public class LinDBSignal extends StandardDBSignal<LinPositionField> {

    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_FRAME_NAME = "frameName";

    private LinDBSignal multiplexerSignal;

    public LinDBSignal() {
        this.multiplexerSignal = null;
    }

    LinDBSignal(final LinDBSignal signal) {
        super(signal);
        this.multiplexerSignal = signal.multiplexerSignal;
    }

    @Override
    public DBSignal getCopy() {
        return new LinDBSignal(this);
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_LIN;
    }

    public void updateSignal(LinDBSignal signal) {
        super.updateSignal(signal);
        this.multiplexerSignal = signal.multiplexerSignal;
    }

    @Override
    public String getEventElementString() {
        return "LIN";
    }

    /**
     * A signal counts as manually defined when its first position field's message equals the
     * localized empty-item text.
     */
    @Override
    public boolean isManuallyDefined() {
        return NbBundle.getMessage(LinDBSignal.class, "LinDBSignal.emptyItem.text").equals(getFirstPositionField().getMessage());
    }

    @Override
    protected String createContainerName(boolean html) {
        return html ? generateHTMLContainerName(getPositionList()) : generateContainerName(getPositionList());
    }
    
    /**
     * Writes one heading and a two-row table per field, with ids as three hex digits. For example,
     * LIN id 26 appears as "0x01A".
     */
    public static String generateHTMLContainerName(final List<LinPositionField> positionFields) {
        final StringBuilder builder = new StringBuilder("<html>");
        for (LinPositionField field : positionFields) {
            builder.append("<h1>").append("Frame-Name \"").append(field.getMessage()).append("\"</h1>");
            builder.append("<table><tr>");
            builder.append("<td>").append("LIN-Id").append("</td><td>0x").append(String.format("%03X", field.getLinID())).append("</td></tr>");
            builder.append("<tr><td>").append("Protected LIN-Id").append("</td><td>0x").append(String.format("%03X", field.getProtectedLinID())).append("</td></tr>");
            builder.append("</table>");
        }
        return builder.append("</html>").toString();
    }

    /**
     * One field gives "Message (Door); LIN-Id(0x01A); Protected LIN-Id(0x09A)". Several fields are
     * listed inside "Messages ((...)". An empty list also takes the multi-field branch and yields
     * "Messages (()".
     */
    public static String generateContainerName(final List<LinPositionField> positionFields) {
        final StringBuilder builder = new StringBuilder();
        if (positionFields.size() == 1) {
            builder.append("Message (").append(positionFields.get(0).getMessage());
            builder.append("); LIN-Id(0x").append(String.format("%03X", positionFields.get(0).getLinID()));
            builder.append("); Protected LIN-Id(0x").append(String.format("%03X", positionFields.get(0).getProtectedLinID())).append(")");
        } else {
            builder.append("Messages ((");
            for (LinPositionField field : positionFields) {
                builder.append(field.getMessage()).append(" -> ");
                builder.append("LIN-Id").append("(0x").append(String.format("%03X", field.getLinID())).append("); ");
                builder.append("Protected LIN-Id").append("(0x").append(String.format("%03X", field.getProtectedLinID())).append(")) ");
            }
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    protected LinPositionField getDefaultPositionField() {
        return LinPositionField.createDefault();
    }

    @Override
    public LinDBSignal getMultiplexerSignal() {
        return multiplexerSignal;
    }

    /**
     * Only another LIN signal is accepted. Any other type leaves the current multiplexer unchanged
     * and returns false.
     */
    @Override
    public boolean setMultiplexerSignal(final StandardDBSignal<LinPositionField> multiplexerSignal) {
        if (multiplexerSignal instanceof LinDBSignal) {
            this.multiplexerSignal = (LinDBSignal) multiplexerSignal;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The frame holds 64 bits. Whatever lies before the normalized start bit is subtracted, so a
     * normalized start of 16 leaves 48 bits.
     */
    @Override
    public int checkMaxLength(boolean isCanFD) {
        return 8 * LinCommunication.MAX_DATABYTES - normalizeStartBit(getFirstStartBit(), isByteOrderLE());
    }
}

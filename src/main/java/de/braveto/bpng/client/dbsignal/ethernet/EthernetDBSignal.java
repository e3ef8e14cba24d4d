/*
 * Defines a signal placed inside Ethernet frames, built on StandardDBSignal with
 * EthernetPositionField positions and tagged with the MII bus id. Besides the inherited state, it
 * keeps a reference to a multiplexer signal, which copies and updates carry over as the same
 * object. Its container name describes where the signal sits, either as plain text or as an HTML
 * table with one row per position field.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;

import java.util.List;

import org.openide.util.NbBundle;

public class EthernetDBSignal extends StandardDBSignal<EthernetPositionField> {

    private EthernetDBSignal multiplexerSignal;

    public EthernetDBSignal() {
        this.multiplexerSignal = null;
    }

    public EthernetDBSignal(EthernetDBSignal signal) {
        super(signal);
        this.multiplexerSignal = signal.multiplexerSignal;
    }

    @Override
    public DBSignal getCopy() {
        return new EthernetDBSignal(this);
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_MII;
    }

    public void updateSignal(EthernetDBSignal dbSignal) {
        super.updateSignal(dbSignal);
        this.multiplexerSignal = dbSignal.multiplexerSignal;
    }

    @Override
    public String getEventElementString() {
        return "MII";
    }

    @Override
    public boolean isManuallyDefined() {
        // A signal counts as manually defined when its first position's message equals the
        // localized empty-item text from the resource bundle.
        return this.getFirstPositionField().getMessage().equals(NbBundle.getMessage(EthernetDBSignal.class, "EthernetDBSignal.emptyItem.text"));
    }

    @Override
    protected String createContainerName(boolean html) {
        return html ? generateHTMLContainerName(getPositionList()) : generateContainerName(getPositionList());
    }

    /*
     * Uses HTML-formatted string to display multiple IDs which requires more space.
     */
    public static String generateHTMLContainerName(List<EthernetPositionField> positionFields) {
        // The header has eleven columns; the rows come from getHtmlTableRow, where
        // EthernetIPDUPositionField appends its PDU-ID cell under the last heading.
        StringBuilder builder = new StringBuilder();

        builder.append("<html><table border=\"1\">");
        builder.append("<tr>");
        builder.append("<th>Sender</th>");
        builder.append("<th>Frame-Name</th>");
        builder.append("<th>Source-MAC</th>");
        builder.append("<th>Source-IP</th>");
        builder.append("<th>Source-Port</th>");
        builder.append("<th>Destination-MAC</th>");
        builder.append("<th>Destination-IP</th>");
        builder.append("<th>Destination-Port</th>");
        builder.append("<th>IP-Protocol</th>");
        builder.append("<th>VLAN ID</th>");
        builder.append("<th>Add. Identification</th>");
        builder.append("</tr>");

        for (EthernetPositionField field : positionFields) {
            builder.append("<tr>");
            builder.append(field.getHtmlTableRow());
            builder.append("</tr>");
        }

        builder.append("</table></html>");
        return builder.toString();
    }

    /**
     * Returns a single container name for a positionField list.
     */
    public static String generateContainerName(List<EthernetPositionField> positionFields) {
        StringBuilder builder = new StringBuilder();

        // One field gives "Message X"; otherwise names are appended with no separator, so fields A
        // and B give "Messages (AB)", and an empty list gives "Messages ()".
        if (positionFields.size() == 1) {
            builder.append("Message ").append(positionFields.get(0).getContainerName());
        } else {
            builder.append("Messages (");
            for (EthernetPositionField field : positionFields) {
                builder.append(field.getContainerName());
            }
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    protected EthernetPositionField getDefaultPositionField() {
        // New signals start with an IPDU position whose start bit, source port and PDU id are -1
        // and whose protocol is TCP.
        return EthernetIPDUPositionField.createDefault();
    }

    @Override
    public StandardDBSignal getMultiplexerSignal() {
        return multiplexerSignal;
    }

    @Override
    public boolean setMultiplexerSignal(StandardDBSignal<EthernetPositionField> multiplexerSignal) {
        // Only an Ethernet signal is accepted; any other type, including null, leaves the current
        // multiplexer unchanged and returns false.
        if(multiplexerSignal instanceof EthernetDBSignal) {
            this.multiplexerSignal = (EthernetDBSignal) multiplexerSignal;
            return true;
        }
        return false;
    }

    @Override
    public int checkMaxLength(boolean isCanFD) {
        // The limit is 32767 minus the normalized first start bit, e.g. 32767 - 8 = 32759; isCanFD
        // plays no part.
        return 32767 - normalizeStartBit(getFirstStartBit(), isByteOrderLE());
    }

}

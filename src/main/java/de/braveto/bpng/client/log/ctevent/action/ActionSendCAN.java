package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.log.ctevent.CANMessageOnChannel;
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbBundle;

/**
 * Action that sends one CAN message on a selected channel; the message and channel are written to
 * and read from the ini format by ActionSendCANFormat.
 */
public class ActionSendCAN extends CTActionBase implements CANMessageOnChannel {

    private static final ActionSendCANFormat FORMATTER = new ActionSendCANFormat();

    private CANChannel channel;
    private final CanDBMessage canDBMessage = new CanDBMessage();

    private final PropertyChangeSupport pcs =
            new PropertyChangeSupport(this);

    public static ActionSendCAN createFromIniString(String iniString, ImportState importer, CTContext context) {
        return FORMATTER.createActionFromIniString(iniString, importer, context);
    }

    public ActionSendCAN(CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
    }

    /**
     * Deep copy: data bytes are copied one by one and each signal is cloned, so the duplicate can
     * be edited without changing the source message.
     */
    public ActionSendCAN(ActionSendCAN action) {
        super(action.getContext(), action.getActionGroup());
        this.channel = action.getChannel();
        this.canDBMessage.setMessage(action.getCanDBMessage().getMessage());
        this.canDBMessage.setSenderName(action.getCanDBMessage().getSenderName());
        this.canDBMessage.setDlc(action.getCanDBMessage().getDlc());
        this.canDBMessage.setCanID(action.getCanDBMessage().getCanID());
        this.canDBMessage.setCantype(action.getCanDBMessage().getCantype());

        byte[] dataBytes = action.getCanDBMessage().getDataBytes();

        for (int i = 0; i < dataBytes.length; i++) {
            this.canDBMessage.setDataByte(i, dataBytes[i]);
        }

        for (CanDBSignal currentSignal : action.getCanDBMessage().getSignals()) {
            CanDBSignal signal = new CanDBSignal(currentSignal);
            this.canDBMessage.addSignal(signal);
        }
    }

    @Override
    public CANChannel getChannel() {
        return channel;
    }

    @Override
    public void setChannel(CANChannel channel) {
        final CANChannel oldValue = this.channel;
        this.channel = channel;
        // Fired only when old and new channel differ, as PropertyChangeSupport skips equal
        // non-null values.
        pcs.firePropertyChange("channel", oldValue, this.channel);
    }

    @Override
    public CanDBMessage getCanDBMessage() {
        return canDBMessage;
    }

    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        return FORMATTER.toIniString(channel, canDBMessage, targetVersion);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ActionSendCAN other = (ActionSendCAN) obj;
        // Channels are compared by identity, so two equal but separate channel objects make the
        // actions unequal.
        if (this.channel != other.channel) {
            return false;
        }
        if (this.canDBMessage != other.canDBMessage && (this.canDBMessage == null || !this.canDBMessage.equals(other.canDBMessage))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // The hash uses the channel ID while equals uses identity; identical channels always give
        // equal IDs, so the equals and hashCode contract holds.
        hash = 23 * hash + (this.channel != null ? this.channel.getChannelID() : 0);
        hash = 23 * hash + (this.canDBMessage != null ? this.canDBMessage.hashCode() : 0);
        return hash;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionSendCAN(this);
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.text");
    }

    @Override
    public String displayColumnString(final String action) {
        return NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.text");
    }

    @Override
    public String getHtmlText(final String triggerName) {

        final StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<html>");

        sBuilder.append("<table width=100%>");
        sBuilder.append("<td><b>");
        sBuilder.append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.text"));
        sBuilder.append("</b></td>");
        sBuilder.append("<td align=\"right\"><p>(");
        sBuilder.append(triggerName);
        sBuilder.append(")</p></td>");
        sBuilder.append("</table>");

        sBuilder.append("<br/>");

        sBuilder.append("<table width=\"100%\" border=\"0\">");

        sBuilder.append("<tr>");
        sBuilder.append("<td width=75 bgcolor=#E0ECF8>");
        sBuilder.append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.htmlTable.colChannel.text"));
        sBuilder.append("</td>");
        // Left empty if no channel is set, which happens when the imported channel index could not be
        // mapped.
        sBuilder.append("<td>").append(channel != null ? channel.toString() : "").append("</td>");
        sBuilder.append("</tr>");

        sBuilder.append("<tr>");
        sBuilder.append("<td bgcolor=#E0ECF8>");
        sBuilder.append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.htmlTable.colCANID.text"));
        sBuilder.append("</td>");
        sBuilder.append("<td>");
        sBuilder.append(canDBMessage.getCanIDHex());
        sBuilder.append("</td>");
        sBuilder.append("</tr>");

        sBuilder.append("<tr>");
        sBuilder.append("<td bgcolor=#E0ECF8>");
        sBuilder.append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.htmlTable.colDataBytes.text"));
        sBuilder.append("</td>");
        sBuilder.append("<td>");
        sBuilder.append(canDBMessage.getDataBytesHex());
        sBuilder.append("</td>");
        sBuilder.append("</tr>");

        return sBuilder.toString();
    }

    @Override
    public boolean isRCDependent() {
        return false;
    }
}

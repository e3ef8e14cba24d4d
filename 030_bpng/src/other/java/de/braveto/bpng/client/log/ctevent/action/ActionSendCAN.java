/*
 * Represents an action that sends one CAN message on a chosen CAN channel. Reading and writing the
 * ini form both go to one static ActionSendCANFormat, and this class holds the channel and the
 * message that the formatter reads. Channel changes go through setChannel, which notifies
 * registered property change listeners. Changes made directly to the message returned by
 * getCanDBMessage fire nothing here.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.CanDBMessage;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.log.ctevent.CANMessageOnChannel;
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbBundle;

public class ActionSendCAN extends CTActionBase implements CANMessageOnChannel {

	/**
	 * All actions share this one formatter, both for createFromIniString and for toIniString.
	 */
	private static final ActionSendCANFormat FORMATTER = new ActionSendCANFormat();

	public static ActionSendCAN createFromIniString(String iniString, ImportState importer, CTContext context, int actionIndex) {
		return FORMATTER.createActionFromIniString(iniString, importer, context, actionIndex);
	}

	private CANChannel channel;
	/**
	 * Final and created here, so it is never null. The copy constructor fills it field by field
	 * rather than replacing it.
	 */
	private final CanDBMessage canDBMessage = new CanDBMessage();
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public ActionSendCAN(int actionIndex, CTContext context) {
		super(actionIndex, context);
	}

	/**
	 * Copies the channel reference as is, but rebuilds the message fields, data bytes and signals
	 * into this action's own message. Each signal is duplicated through the CanDBSignal copy
	 * constructor.
	 */
	public ActionSendCAN(ActionSendCAN action) {
		super(action.getActionIndex(), action.getContext());
		this.channel = action.getChannel();
		this.canDBMessage.setName(action.getCanDBMessage().getName());
		this.canDBMessage.setSenderName(action.getCanDBMessage().getSenderName());
		this.canDBMessage.setDlc(action.getCanDBMessage().getDlc());
		this.canDBMessage.setCanID(action.getCanDBMessage().getCanID());
		this.canDBMessage.setCanType(action.getCanDBMessage().getCanType());
		// Bytes are copied one index at a time through setDataByte, for as many bytes as the
		// source message returns.
		final byte[] dataBytes = action.getCanDBMessage().getDataBytes();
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
		// The old value is captured before assignment so listeners receive both values.
		// PropertyChangeSupport sends no event when the old and new values are equal and non-null.
		CANChannel oldValue = this.channel;
		this.channel = channel;
		pcs.firePropertyChange("channel", oldValue, this.channel);
	}

	@Override
	public CanDBMessage getCanDBMessage() {
		return canDBMessage;
	}

	@Override
	public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
		// sourceVersion is unused; only targetVersion reaches the formatter.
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
		// Channels are compared by identity, not equals, so two actions on distinct but equivalent
		// channel objects are unequal.
		if (this.channel != other.channel) {
			return false;
		}
		return (this.canDBMessage == other.canDBMessage) || ((this.canDBMessage != null) && this.canDBMessage.equals(other.canDBMessage));
	}

	@Override
	public int hashCode() {
		int hash = 3;
		// The channel contributes its channel id. Identical channels share that id, which keeps
		// hashCode consistent with equals.
		hash = 23 * hash + (channel != null ? channel.getChannelID() : 0);
		hash = 23 * hash + (canDBMessage != null ? canDBMessage.hashCode() : 0);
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
	public String displayColumnString(String action) {
		return NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.text");
	}

	/**
	 * Builds the HTML by hand: a title row with the trigger name, then one labelled row each for
	 * channel, CAN id and data bytes.
	 */
	@Override
	public String getHtmlText(String triggerName) {
		StringBuilder sBuilder = new StringBuilder();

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
		sBuilder.append("<td width=75 bgcolor=#E0ECF8>").append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.htmlTable.colChannel.text")).append("</td>");
		// Left empty if no channel is set.
		sBuilder.append("<td>").append(channel != null ? channel.toString() : "").append("</td>");
		sBuilder.append("</tr>");

		sBuilder.append("<tr>");
		sBuilder.append("<td bgcolor=#E0ECF8>").append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.htmlTable.colCANID.text")).append("</td>");
		// The CAN id and data bytes are shown in the hex text the message itself produces.
		sBuilder.append("<td>").append(canDBMessage.getCanIDHex()).append("</td>");
		sBuilder.append("</tr>");

		sBuilder.append("<tr>");
		sBuilder.append("<td bgcolor=#E0ECF8>").append(NbBundle.getMessage(ActionSendCAN.class, "ActionSendCAN.htmlTable.colDataBytes.text")).append("</td>");
		sBuilder.append("<td>").append(canDBMessage.getDataBytesHex()).append("</td>");
		sBuilder.append("</tr>");

		return sBuilder.toString();
	}

	@Override
	public boolean isRCDependent() {
		return false;
	}
}

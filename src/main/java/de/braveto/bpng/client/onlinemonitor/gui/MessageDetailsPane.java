/*
 * Shows the message selected in a MessageDetailsModel as HTML in a read-only editor pane. The pane
 * holds the trace text, the decoded column table and, when a database frame matches, the decoded
 * signal values. A "MsgDetailsSet" event rebuilds the whole HTML. A "MsgDetailsUpdate" event
 * instead rewrites, in place, the elements whose ids that build assigned, and two flags guarded by
 * one mutex merge bursts of these events into passes on the event thread. Frames are looked up per
 * bus through the DBHandlerController by channel and id; frames that contain PDUs are tokenized,
 * and each PDU's frame is resolved on its own. setModel and setDbHandlerController must be called
 * before events arrive, because builds read both.
 */
package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.EthernetFrameParameters;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.Frame;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.ethernet.IpProtocolType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.nativelib.MessageList;
import de.braveto.bpng.client.nativelib.SingletonMessageList;
import de.braveto.bpng.client.onlinemonitor.ColumnKey;
import de.braveto.bpng.client.onlinemonitor.MessageDetailsModel;
import de.braveto.bpng.client.onlinemonitor.OMMessageConverter;
import de.braveto.bpng.client.onlinemonitor.OnlineSessionObserver;
import de.braveto.bpng.client.onlinemonitor.ResolvedSignal;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandlerController;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;
import de.braveto.bpng.client.onlinemonitor.messages.MessageType;
import de.braveto.bpng.client.onlinemonitor.phystatus.DecodedRegisterValue;
import de.braveto.bpng.client.onlinemonitor.phystatus.TJA1100RegisterValues;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Registered as a property change listener on its model, and reacts only to the two property names
 * handled in propertyChange.
 */
public class MessageDetailsPane extends JScrollPane implements PropertyChangeListener {

	/**
	 * The HTML view, whose document keeps the element ids that updateMessageDetailsPanel later
	 * finds and replaces.
	 */
	private final JEditorPane contentPane;
	/**
	 * Resource URLs kept as strings and written unquoted into img src attributes of the generated
	 * HTML.
	 */
	private final String messageIconPath;
	private final String signalIconPath;
	/**
	 * Holds the selected message and is read on every build and update, so it must be set through
	 * setModel before any event arrives.
	 */
	private MessageDetailsModel model;
	/**
	 * Native converter that columnizes raw bytes into key/value pairs, renders the "TMASC" text
	 * and tokenizes messages into PDUs.
	 */
	private final MessageConverter converter;
	private DBHandlerController dbHandlerController;
	/**
	 * Guards detailsUpdateInProcess and updateAgain, which propertyChange writes on the caller's
	 * thread and the update runnable reads on the event thread.
	 */
	private final Object mutex = new Object();
	/**
	 * True from the moment an update pass is posted until that pass finishes, so further update
	 * events do not post more runnables.
	 */
	private boolean detailsUpdateInProcess;
	/**
	 * Set when an update event arrives while a pass is pending or running; the runnable consumes
	 * it and reposts itself once.
	 */
	private boolean updateAgain;
	private final Runnable updateDetailsRunnable;

	/**
	 * Creates the details pane.
	 *
	 * @param observer observer used to create the message converter
	 */
	public MessageDetailsPane(OnlineSessionObserver observer) {
		super();
		contentPane = new JEditorPane();
		messageIconPath = getClass().getResource("/de/braveto/bpng/client/images/message.png").toString();
		signalIconPath = getClass().getResource("/de/braveto/bpng/client/images/signal.png").toString();
		converter = OMMessageConverter.createOMMessageConverter(observer);
		setViewportView(contentPane);

		// The text/html content type installs an HTMLEditorKit and an HTMLDocument, which the cast
		// below and the HTMLDocument cast in updateMessageDetailsPanel rely on.
		contentPane.setContentType("text/html");
		contentPane.setEditable(false);
		detailsUpdateInProcess = false;
		updateAgain = false;
		// Runs on the event dispatch thread. If an update event arrived while a pass was
		// running, the runnable is posted again, so the final state is shown without holding the
		// event thread. Requests during one pass are merged into the next pass.
		updateDetailsRunnable = new Runnable() {
			@Override
			public void run() {
				updateMessageDetailsPanel();
				boolean again;
				synchronized (mutex) {
					again = updateAgain;
					updateAgain = false;
				}
				if (again) {
					SwingUtilities.invokeLater(this);
				}
			}
		};

		// Set css style
		HTMLEditorKit editorKit = (HTMLEditorKit) contentPane.getEditorKit();
		// Rules go into the kit's stylesheet, so they apply to every text set later; "pre1" styles
		// the trace line and "sigTable" indents the signal tables.
		StyleSheet styleSheet = editorKit.getStyleSheet();
		StringBuilder ruleTab1 = new StringBuilder();
		ruleTab1.append("table, td {");
		ruleTab1.append("border: 0px solid black; ");
		ruleTab1.append("font-family:monospace, sans-serif; ");
		ruleTab1.append("font-size:12; ");
		ruleTab1.append("padding-left: 0px; padding-right: 10px; padding-top: 0px; padding-bottom: 0px;");
		ruleTab1.append("text-align: left;");
		ruleTab1.append("}");
		styleSheet.addRule(ruleTab1.toString());
		styleSheet.addRule(".pre1 {font-family:monospace; font-size:12;}");
		styleSheet.addRule(".sigTable {padding-left: 10px;}");

		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		// Keep the scroll position when the text changes
		((DefaultCaret) contentPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
	}

	@Override
	public final void setViewportView(Component view) {
		super.setViewportView(view);
	}

	@Override
	public final void setHorizontalScrollBarPolicy(int verticalScrollBarPolicy) {
		super.setHorizontalScrollBarPolicy(verticalScrollBarPolicy);
	}

	@Override
	public final void setVerticalScrollBarPolicy(int verticalScrollBarPolicy) {
		super.setVerticalScrollBarPolicy(verticalScrollBarPolicy);
	}

	/**
	 * Full rebuild used for "MsgDetailsSet". It produces the ids that later in-place updates
	 * depend on: 'msg' for the trace line, and for each column key or signal name the id made by
	 * getIdFromKey.
	 */
	private void initMessageDetailsPanel() {
		Message selectedMessage = model.getMessage();

		if (selectedMessage == null) {
			contentPane.setText("");
			return;
		}

		// Warnings carry no byte layout to decode, so their content string is shown as
		// preformatted text and no frame is looked up.
		if (selectedMessage.getType().equals(MessageType.WARNING)) {
			contentPane.setText("<html><pre>" + selectedMessage.getContentString() + "</pre></html>");
			return;
		}

		KeyValueListImpl list = converter.columnize(selectedMessage.getByteArray());
		ColumnizedMessage columnizedMessage = ColumnizedMessage.getForNormalMessage(selectedMessage, list);
		Frame<? extends StandardDBSignal> frame = getDBFrameForColumnizedMessage(columnizedMessage);

		MessageList pdus = tokenizePdus(selectedMessage, frame);

		StringBuilder html = new StringBuilder("<html>");

		// Base-frame signals are resolved only when the message was not split into PDUs; otherwise
		// the loop below adds each PDU's signals from that PDU's own frame.
		addBaseMessageToDetailsHTML(html, columnizedMessage, !pdus.hasPduMessages(), frame);

		// Each PDU is wrapped as a trace message and columnized separately. The base columnized
		// message is passed as its container, so the frame lookup can use the container's bus and
		// channel.
		for (int i = 0; i < pdus.getSize(); i++) {
			addSignalsFromPduMessageToDetailsHTML(html, ColumnizedMessage.getForPduMessage(Message.createTraceMessage(pdus.getMessage(i)),
				converter.columnize(pdus.getMessage(i)), columnizedMessage));
		}

		html.append("</html>");
		contentPane.setText(html.toString());
		contentPane.updateUI();
		((DefaultCaret) contentPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

		// Released only after the loop, because the loop reads every PDU message out of the list.
		pdus.release();
	}

	/**
	 * Only frames that declare PDUs are tokenized. Otherwise a singleton list stands in, so the
	 * callers' loops run over it uniformly.
	 */
	private MessageList tokenizePdus(Message message, Frame<? extends StandardDBSignal> frame) {
		// With no frame, or a frame without PDUs, the message is not tokenized at all.
		if (frame != null && frame.containsPDUs()) {
			return converter.tokenize(message.getByteArray());
		}
		return new SingletonMessageList();
	}

	/**
	 * Writes the message icon, the localized label and the TMASC trace text into a pre with id
	 * 'msg', the element updateMessageDetailsPanel replaces first.
	 */
	private void addBaseMessageToDetailsHTML(StringBuilder html, ColumnizedMessage columnizedMessage, boolean resolveSignals, Frame<? extends StandardDBSignal> frame) {
		html.append("<table>");
		html.append("<tr><td><img src=");
		html.append(messageIconPath);
		html.append("></img>&nbsp;<b>").append(NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.Message.Label")).append(":</b><br>");
		String tmAsciiMsg = converter.convertMessage(columnizedMessage.getMessage().getByteArray(), "TMASC");
		html.append("<pre class='pre1' id='msg'>").append(tmAsciiMsg).append("</pre></td></tr>");
		html.append("</table><br>");

		addSignalsFromMessageToDetailsHTML(html, columnizedMessage, frame, resolveSignals);
	}

	/**
	 * Lays out one row with up to two cells, the column table and the signal list. The outer table
	 * is opened and closed only when at least one cell has content, so an empty columnized message
	 * with no signals adds nothing.
	 */
	private void addSignalsFromMessageToDetailsHTML(StringBuilder html, ColumnizedMessage columnizedMessage, Frame<? extends StandardDBSignal> frame, boolean resolveSignals) {
		List<KeyValuePair> signals;
		if (resolveSignals) {
			signals = resolveSignals(frame, columnizedMessage);
		} else {
			signals = Collections.emptyList();
		}

		// Show message and signals side by side (2 parts)
		if (!columnizedMessage.isEmpty() || !signals.isEmpty()) {
			html.append("<table><tr>");
		}

		if (!columnizedMessage.isEmpty()) {
			html.append("<td valign=\"top\"><table>");
			html.append(createHTMLColumnizedMessageTable(columnizedMessage));
			html.append("</td>");
		}

		if (!signals.isEmpty()) {
			// For PHY status messages the row is closed and a new one is opened, so the symbol
			// table appears below the column table instead of beside it.
			if (columnizedMessage.isPhyStatusMessage()) {
				html.append("</tr><tr>");
			}
			html.append("<td valign=\"top\">");
			html.append(createHTMLCurrentMsgDBName(columnizedMessage, frame));
			html.append(createHTMLSignalTableLabel(columnizedMessage.isPhyStatusMessage()));
			if (columnizedMessage.isPhyStatusMessage()) {
				html.append(createHTMLPHYStatusSymbolTable(signals));
			} else {
				html.append(createHTMLSignalTable(signals));
			}
			html.append("</td>");
		}

		if (!columnizedMessage.isEmpty() || !signals.isEmpty()) {
			html.append("</tr></table>");
		}
	}

	/**
	 * Writes nothing when the PDU has no matching frame or yields no signals, so unknown PDUs
	 * leave no empty table.
	 */
	private void addSignalsFromPduMessageToDetailsHTML(StringBuilder html, ColumnizedMessage columnizedMessage) {
		Frame<? extends StandardDBSignal> frame = getDBFrameForColumnizedPduMessage(columnizedMessage);
		List<KeyValuePair> signals = resolveSignals(frame, columnizedMessage);

		if (signals.isEmpty()) {
			return;
		}

		html.append("<table><tr>");
		html.append("<td valign=\"top\">");
		html.append(createHTMLCurrentMsgDBName(columnizedMessage, frame));
		html.append(createHTMLSignalTableLabel(false));
		html.append(createHTMLSignalTable(signals));
		html.append("</td>");
		html.append("</tr></table>");
	}

	/**
	 * In-place refresh used for "MsgDetailsUpdate". It replaces the 'msg' pre and every td whose
	 * id matches a column key or signal name, so the layout and the scroll position stay as built.
	 * It assumes the ids written by the last full build are present.
	 */
	private void updateMessageDetailsPanel() {
		try {
			synchronized (mutex) {
				// Set again here because the runnable may be reposted from the runnable itself,
				// and that path does not go through propertyChange.
				detailsUpdateInProcess = true;
			}
			Message msg = model.getMessage();

			if (msg == null) {
				contentPane.setText("");
				return;
			}

			if (msg.getType().equals(MessageType.WARNING)) {
				contentPane.setText("<html><pre>" + msg.getContentString() + "</pre></html>");
				return;
			}

			KeyValueListImpl list = converter.columnize(msg.getByteArray());
			ColumnizedMessage columnizedMessage = ColumnizedMessage.getForNormalMessage(msg, list);
			HTMLDocument document = (HTMLDocument) contentPane.getDocument();
			Element element = document.getElement("msg");
			String convertedMsg = converter.convertMessage(msg.getByteArray(), "TMASC");
			StringBuilder sb = new StringBuilder();
			sb.append("<pre id='msg'>").append(convertedMsg).append("</pre>");
			// setOuterHTML replaces the whole element, so the new pre carries id 'msg' again to be
			// found by the next update.
			document.setOuterHTML(element, sb.toString());

			for (KeyValuePair p : columnizedMessage) {
				addColumenizedMessageSignalToHtmlDocument(document, element, p);
			}

			Frame<? extends StandardDBSignal> frame = getDBFrameForColumnizedMessage(columnizedMessage);
			MessageList pdus = tokenizePdus(msg, frame);
			try {
				// Uses the same split as the full build: base-frame signals when there are no
				// PDUs, otherwise each PDU's signals from its own frame.
				if (!pdus.hasPduMessages()) {
					for (KeyValuePair p : resolveSignals(frame, columnizedMessage)) {
						addColumenizedMessageSignalToHtmlDocument(document, element, p);
					}
				}
				for (int i = 0; i < pdus.getSize(); i++) {
					ColumnizedMessage pduMessage = ColumnizedMessage.getForPduMessage(Message.createTraceMessage(pdus.getMessage(i)),
						converter.columnize(pdus.getMessage(i)), columnizedMessage);
					for (KeyValuePair p : resolveSignals(getDBFrameForColumnizedPduMessage(pduMessage), pduMessage)) {
						addColumenizedMessageSignalToHtmlDocument(document, element, p);
					}
				}
			} finally {
				// Inside finally, so the token list is released even when replacing an element
				// throws.
				pdus.release();
			}

		} catch (BadLocationException | IOException ex) {
			// The error is printed and the pass ends; the outer finally still clears the
			// in-process flag, so later events can post new passes.
			Exceptions.printStackTrace(ex);
		} finally {
			synchronized (mutex) {
				detailsUpdateInProcess = false;
			}
		}
	}

	private String getIdFromKey(String key) {
		// HTML Text elements does not accept blanks as id
		// In this cases we exchange ' ' with '_'
		return key.replaceAll(" ", "_");
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		switch (propName) {
			// A pass is posted only when none is pending; otherwise updateAgain is set, and the
			// running pass reposts the runnable when it finishes. For example, three events during
			// one running pass lead to one extra pass rather than three.
			case "MsgDetailsUpdate":
				boolean invokeUpdate;
				synchronized (mutex) {
					invokeUpdate = !detailsUpdateInProcess;
					updateAgain = !invokeUpdate;
					if (invokeUpdate) {
						detailsUpdateInProcess = invokeUpdate;
					}
				}
				if (invokeUpdate) {
					SwingUtilities.invokeLater(updateDetailsRunnable);
				}
				break;
			// The full rebuild runs immediately on the event thread, or is posted there from other
			// threads; property names other than these two are ignored.
			case "MsgDetailsSet":
				if (SwingUtilities.isEventDispatchThread()) {
					initMessageDetailsPanel();
				} else {
					SwingUtilities.invokeLater(() -> {
						initMessageDetailsPanel();
					});
				}
				break;
		}
	}

	/**
	 * Sets the model and registers this pane as its listener.
	 *
	 * @param messageDetailsModel the model to set
	 */
	public void setModel(MessageDetailsModel messageDetailsModel) {
		// Events are only received from this model after registration, and the build methods read
		// model, so this call precedes any rendering.
		messageDetailsModel.addPropertyChangeListener(this);
		model = messageDetailsModel;
	}

	public MessageDetailsModel getModel() {
		return model;
	}

	/**
	 * A database frame takes precedence. PHY status decoding is used only when no frame was found,
	 * and any other message yields an empty list.
	 */
	private List<KeyValuePair> resolveSignals(Frame<? extends StandardDBSignal> frame, ColumnizedMessage columnizedMessage) {
		if (frame != null) {
			return initializeSignalsFromDataBytes(frame, columnizedMessage);
		} else if (columnizedMessage.isPhyStatusMessage()) {
			return resolvePhyStatusMessage(columnizedMessage);
		}
		return Collections.emptyList();
	}

	/**
	 * Builds the criteria for matching an Ethernet PDU frame. A column value of "-" means the
	 * value is not available and leaves that parameter unset.
	 */
	private EthernetFrameParameters getEthernetFrameParametersFromColumnizedMessage(ColumnizedMessage columnizedMessage) {
		EthernetFrameParameters parameters = new EthernetFrameParameters();
		parameters.setSourceMac(columnizedMessage.getValueOf(ColumnKey.COL_ETH_SRC_MAC));
		parameters.setDestinationMac(columnizedMessage.getValueOf(ColumnKey.COL_ETH_DST_MAC));
		String vlanId = columnizedMessage.getValueOf(ColumnKey.COL_ETH_VLAN_ID_C_TAG);
		// The VLAN id and its flag are set together only when the text parses as a short; "100"
		// sets 100, while "-" or a non-number leaves both unset.
		if (!vlanId.equals("-")) {
			try {
				parameters.setVlanID(Short.parseShort(vlanId));
				parameters.setHasVlanID(true);
			} catch (NumberFormatException e) {
				// no valid VLAN id, leave it unset
			}
		}
		parameters.setSourceIp(columnizedMessage.getValueOf(ColumnKey.COL_ETH_SRC_IP));
		parameters.setDestinationIp(columnizedMessage.getValueOf(ColumnKey.COL_ETH_DST_IP));
		String protocol = columnizedMessage.getValueOf(ColumnKey.COL_ETH_IP_PROTOCOL);
		// "-" maps to OTHER. UDP and TCP are recognised by comparing against their XML values, and
		// any other text leaves the protocol unset.
		if (protocol.equals("-")) {
			parameters.setProtocol(EthernetFrameParameters.Protocol.OTHER);
		} else if (protocol.equals(IpProtocolType.UDP.getXmlValue())) {
			parameters.setProtocol(EthernetFrameParameters.Protocol.UDP);
		} else if (protocol.equals(IpProtocolType.TCP.getXmlValue())) {
			parameters.setProtocol(EthernetFrameParameters.Protocol.TCP);
		}
		try {
			parameters.setSourcePort(Integer.parseInt(columnizedMessage.getValueOf(ColumnKey.COL_ETH_SRC_PORT)));
		} catch (NumberFormatException e) {
			// no valid source port, leave it unset
		}
		try {
			parameters.setDestinationPort(Integer.parseInt(columnizedMessage.getValueOf(ColumnKey.COL_ETH_DST_PORT)));
		} catch (NumberFormatException e) {
			// no valid destination port, leave it unset
		}
		return parameters;
	}

	/**
	 * Extracts the register values and the PHY type from the columns; if a key appears more than
	 * once, the last pair wins.
	 */
	private List<KeyValuePair> resolvePhyStatusMessage(ColumnizedMessage columnizedMessage) {
		String regValues = "";
		String phyType = "";

		// Scan columnized message for register values and phy type
		for (KeyValuePair p : columnizedMessage) {
			if (p.key.equals("Register values")) {
				regValues = p.value;
			} else if (p.key.equals("PHY-Type")) {
				phyType = p.value;
			}
		}

		// Without register values there is nothing to decode, whatever the PHY type says.
		if (regValues.isEmpty()) {
			return new ArrayList<>();
		}

		// Only the TJA1100 type is decoded; any other type, including an empty one, gives an empty
		// list.
		switch (phyType) {
			case "TJA1100":
				TJA1100RegisterValues phyValues = new TJA1100RegisterValues(regValues);
				return phyValues.getDecodedRegisterValues();

		}
		return new ArrayList<>();
	}

	/**
	 * Decodes signals by loading the message payload into the database frame and letting the frame
	 * compute each signal value from those bytes.
	 */
	private List<KeyValuePair> initializeSignalsFromDataBytes(Frame<? extends StandardDBSignal> dbFrame, ColumnizedMessage columnizedMessage) {
		List<KeyValuePair> list = new ArrayList<>();
		if (dbFrame != null) {
			byte[] byteArray = columnizedMessage.getMessage().getByteArray();

			int i;
			// Copies payload bytes from the payload offset into frame bytes 0 and up, and stops at
			// the payload length or at the end of the array. For example, offset 8, length 8 and a
			// 12-byte array copy 4 bytes.
			for (i = 0; i < columnizedMessage.getPayloadLen()
				&& (i + columnizedMessage.getPayloadOffset()) < byteArray.length; i++) {
				dbFrame.setDataByte(i, byteArray[i + columnizedMessage.getPayloadOffset()]);
			}
			dbFrame.setDlc(byteArray.length);
			// The DLC that remains set is the count of bytes actually copied, 4 in the example
			// above.
			dbFrame.setDlc(i);
			// Must follow the byte and DLC setup, because the frame derives every signal value
			// from them.
			dbFrame.initSignalValuesFromDataBytes();
			// Add each signal of the frame to the list
			for (StandardDBSignal signal : dbFrame.getSignals()) {
				if (isSignalAvailableByMultiplexer(signal)) {
					// Signals not selected by the current multiplexer value show "---" instead of
					// a value, so every signal of the frame still gets a row.
					list.add(new ResolvedSignal(signal.getName(), getFormatedValuedFromSignal(signal)));
				} else {
					// Signal is not selected by the current multiplexer value
					list.add(new ResolvedSignal(signal.getName(), "---"));
				}
			}
		}
		return list;
	}

	// Convert Channel String to Integer
	// Expects Value like 1A
	private int stringChannelToInteger(String str) {
		// Traced: "1A" gives 1, "1B" gives 2, "2A" gives 3, "2B" gives 4, so A maps to 2n-1 and B
		// to 2n. A single character has prefix 0, so "A" gives -1 and "B" gives 0; text with
		// neither letter gives -1.
		int channel = -1;
		String seq = "";
		int tempChValue = 0;
		int value;
		if (str.length() > 1) {
			seq = str.substring(0, str.length() - 1);
			tempChValue = Integer.parseInt(seq);
		}
		if (str.contains("A")) {
			value = tempChValue - 1;
			channel = tempChValue + value;
		} else if (str.contains("B")) {
			channel = tempChValue * 2;
		}
		return channel;
	}

	/**
	 * Sets the controller used to look up database frames.
	 *
	 * @param dbHandlerController DBHandlerController to use
	 */
	public void setDbHandlerController(DBHandlerController dbHandlerController) {
		this.dbHandlerController = dbHandlerController;
	}

	private boolean isSignalAvailableByMultiplexer(StandardDBSignal signal) {
		// A non-multiplexed signal is always shown. A multiplexed one is shown only when the
		// multiplexer's current raw value equals its multiplex value; for example, multiplexer
		// value 2 selects signals with multiplex value 2.
		return !signal.isMultiplexed() || (signal.getMultiplexerSignal().getValue().longValue() == signal.getMultiplexValue());
	}

	/**
	 * Formats the physical value as a width-12 integer part, at most four fraction digits, the
	 * unit, and any value-table entries equal to the value.
	 */
	private String getFormatedValuedFromSignal(StandardDBSignal signal) {
		DBValueDescTable dbValTable;

		final double value = signal.calculatePhysicalValue(signal.getValue());
		StringBuilder valString = new StringBuilder();
		final String sValue = toPlainDecimal(value);
		// The plain decimal text ends in ".0" exactly for whole values. Other results keep
		// their fraction digits here.
		if (!sValue.endsWith(".0")) {
			CommonFunctions.prependToBuilder(valString
				, sValue.substring(0, sValue.indexOf('.'))
				, 12, ' ');
			valString.append('.');
			String sub = sValue.substring(sValue.indexOf(".") + 1);
			if (sub.length() > 4) {
				sub = sub.substring(0, 4);
			}
			while (sub.endsWith("0")) {
				sub = sub.substring(0, sub.length() - 1);
			}
			valString.append(sub);
		} else {
			// Whole values print without a fraction; for example, 42.0 prints as "42".
			CommonFunctions.prependToBuilder(valString
				, BigDecimal.valueOf(value).toBigInteger().toString(), 12, ' ');
		}
		valString.append(' ').append(signal.getUnit());
		dbValTable = signal.getValueTable();
		if (dbValTable != null) {
			valString.append(' ');
			for (ValueDescriptionTableEntryInterface val : dbValTable.getTableEntries()) {
				// Matches use exact double equality, and every matching entry is appended.
				if (value == val.getValue()) {
					valString.append(" [ ").append(val.getValue()).append(" --> ")
						.append(val.getValueDescription()).append(" ]");
				}
			}
		}
		return valString.toString();
	}

	/**
	 * Double.toString switches to exponent form for large and small magnitudes. Such values are
	 * rewritten in plain digits with at least one fraction digit: 1.0E7 becomes "10000000.0", and
	 * 1.5E-4 becomes "0.00015".
	 */
	private static String toPlainDecimal(double value) {
		String s = Double.toString(value);
		if (s.indexOf('E') < 0) {
			return s;
		}
		BigDecimal bd = BigDecimal.valueOf(value);
		return bd.setScale(Math.max(bd.scale(), 1)).toPlainString();
	}

	private void addColumenizedMessageSignalToHtmlDocument(HTMLDocument document,
		Element element, KeyValuePair columnizedMessageSignals)
		throws BadLocationException, IOException {
		// Finds the target td by the id made from the key, and replaces it with a td carrying the
		// same id and the new value, so the next update can find it again.
		String id = getIdFromKey(columnizedMessageSignals.key);
		element = document.getElement(id);
		StringBuilder builder = new StringBuilder();
		builder.append("<td id='").append(id).append("'>").append(columnizedMessageSignals.value).append("</td>");
		document.setOuterHTML(element, builder.toString());
	}

	/**
	 * Turns the 1-based channel column into the 0-based index the database handlers use; values
	 * below 1 pass through unchanged. For example, CAN "1" gives 0, and FlexRay "2B" gives 4 and
	 * then 3.
	 */
	private int getChannel(ColumnizedMessage columnizedMessage, boolean isFlexRay) {
		int channel;

		if (isFlexRay) {
			// Channel format has to be for ex. 1A or 2A. Because of given FlexRay-Message format
			channel = stringChannelToInteger(
				columnizedMessage.getValueOf(ColumnKey.COL_CHANNEL_INDEX));
		} else {
			channel = Integer.parseInt(
				columnizedMessage.getValueOf(ColumnKey.COL_CHANNEL_INDEX));
		}

		if (channel >= 1) {
			channel = channel - 1;
		}
		return channel;
	}

	/**
	 * One row per signal; the value cell's id comes from getIdFromKey, so updates can replace just
	 * that cell.
	 */
	private String createHTMLSignalTable(List<KeyValuePair> signals) {
		StringBuilder html = new StringBuilder();
		html.append("<table class='sigTable'>");

		// Add each signal to table
		for (KeyValuePair sig : signals) {
			html.append("<tr>");
			html.append("<td>\t<img src=").append(signalIconPath).append("></img>&nbsp;&nbsp;")
				.append(sig.key)
				.append("</td>");
			html.append("<td id=\"").append(getIdFromKey(sig.key)).append("\">")
				.append(sig.value)
				.append("</td>");
			html.append("</tr>");
		}

		html.append("</table>");
		return html.toString();
	}

	private String createHTMLPHYStatusSymbolTable(List<KeyValuePair> signals) {
		StringBuilder html = new StringBuilder();
		html.append("<table class='sigTable'>");

		// Register values are listed in reverse order, each followed by its decoded symbols
		for (int i = signals.size() - 1; i >= 0; i--) {
			KeyValuePair sig = signals.get(i);
			html.append("<tr>");
			html.append("<td><br>\t<b>").append(sig.key).append("</b></td>");
			html.append("<td id=\"").append(getIdFromKey(sig.key)).append("\"><br><b>")
				.append(sig.value)
				.append("</b></td>");
			html.append("</tr>");

			if (sig instanceof DecodedRegisterValue) {
				DecodedRegisterValue decodedVal = (DecodedRegisterValue) sig;
				for (KeyValuePair sym : decodedVal.getSymbols()) {
					html.append("<tr>");
					html.append("<td>\t&nbsp;&nbsp;&nbsp;&nbsp;<img src=").append(signalIconPath).append("></img>&nbsp;")
						.append(sym.key)
						.append("</td>");
					html.append("<td id=\"").append(getIdFromKey(sym.key)).append("\">&nbsp;&nbsp;&nbsp;&nbsp;")
						.append(sym.value)
						.append("</td>");
					html.append("</tr>");
				}
			}
		}
		html.append("</table>");
		return html.toString();
	}

	/**
	 * PHY status messages get the "symbols" label after an extra line break; all other messages
	 * get the "signals" label.
	 */
	private String createHTMLSignalTableLabel(boolean isPhyStatusMessage) {
		StringBuilder html = new StringBuilder();
		String label;

		if (isPhyStatusMessage) {
			label = "<br>" + NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.symbols.label");
		} else {
			label = NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.signals.label");
		}

		html.append("<p style=\"font-family:Arial, sans-serif; font-size:12\"><b>&nbsp;");
		html.append(label);
		html.append(":</b></p>");
		return html.toString();
	}

	/**
	 * Returns an empty string when there is no frame or the frame has no message name.
	 */
	private String createHTMLCurrentMsgDBName(ColumnizedMessage message, Frame dbFrame) {
		StringBuilder html = new StringBuilder();
		if (dbFrame != null && dbFrame.getMessage() != null) {
			if (message.isPduMessage()) {
				if (message.getContainerMessage().isEthernetSpyMessage()
					|| message.getContainerMessage().isMIIMessage()) {
					// PDUs inside Ethernet or MII containers show their frame name; other PDUs
					// show their id in hex, for example 26 as "0x1a".
					html.append("<b>&nbsp;PDU: </b>&nbsp;&nbsp;").append(dbFrame.getMessage());
				} else {
					html.append("<b>&nbsp;PDU-ID: </b>&nbsp;&nbsp;0x").append(Long.toHexString(message.getPduId()));
				}
			} else if (message.isCANMessage()) {
				html.append("<b>&nbsp;")
					.append(NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.Message.Name"))
					.append(":</b>&nbsp;&nbsp;").append(dbFrame.getMessage());
			} else {
				html.append("<b>&nbsp;")
					.append(NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.Frame"))
					.append(":</b>&nbsp;&nbsp;").append(dbFrame.getMessage());
			}
		}
		return html.toString();
	}

	/**
	 * Emits rows and the closing table tag only; callers write the opening tag. A key without a
	 * column label is shown as it is.
	 */
	private String createHTMLColumnizedMessageTable(ColumnizedMessage columnizedMessage) {
		StringBuilder html = new StringBuilder();
		for (KeyValuePair p : columnizedMessage) {
			String label = ColumnKey.getColumnLabel(p.key);
			if (label.isEmpty()) {
				label = p.key;
			}
			html.append("<tr>");
			html.append("<td><b>").append(label).append("</b></td>");
			html.append("<td id=\"").append(getIdFromKey(p.key)).append("\">")
				.append(p.value)
				.append("</td>");
			html.append("</tr>");
		}
		html.append("</table>");
		return html.toString();
	}

	/**
	 * Fetch dbFrame for provided ColumnizedMessage.
	 *
	 * @param columnizedMessage
	 * @return DBFrame which correspond to the provided ColumnizedMessage.
	 */
	private Frame<? extends StandardDBSignal> getDBFrameForColumnizedMessage(ColumnizedMessage columnizedMessage) {
		Frame<? extends StandardDBSignal> dbFrame;
		if (columnizedMessage.isCANMessage()) {
			dbFrame = getDBFrameForCan(columnizedMessage);
		} else if (columnizedMessage.isLINMessage()) {
			dbFrame = getDBFrameForLin(columnizedMessage);
		} else if (columnizedMessage.isFlexRayMessage()) {
			dbFrame = getDBFrameForFlexRay(columnizedMessage);
		} else if (columnizedMessage.isEthernetSpyMessage() || columnizedMessage.isMIIMessage()) {
			dbFrame = getDummyEthernetFrame(columnizedMessage);
		} else {
			dbFrame = null;
		}
		return dbFrame;
	}

	/**
	 * The container's bus decides the lookup, and LIN is not among the branches, so a PDU inside a
	 * LIN container resolves to null.
	 */
	private Frame<? extends StandardDBSignal> getDBFrameForColumnizedPduMessage(ColumnizedMessage columnizedPduMessage) {
		Frame<? extends StandardDBSignal> frame = null;
		if (columnizedPduMessage.getContainerMessage().isCANMessage()) {
			frame = getDBFrameForCan(columnizedPduMessage.getContainerMessage());
		} else if (columnizedPduMessage.getContainerMessage().isFlexRayMessage()) {
			frame = getDBFrameForFlexRay(columnizedPduMessage.getContainerMessage());
		} else if (columnizedPduMessage.getContainerMessage().isEthernetSpyMessage() || columnizedPduMessage.getContainerMessage().isMIIMessage()) {
			frame = getDBFrameForEthernetPdu(columnizedPduMessage.getContainerMessage(), columnizedPduMessage);
		}

		if (frame != null) {
			// Narrows the container frame to the PDU with this message's PDU id.
			frame = frame.getPduWithId(columnizedPduMessage.getPduId());
		}

		return frame;
	}

	/**
	 * Looks up by the 0-based channel and the filter id; the result is null when the channel has
	 * no database entry or no frame has that id.
	 */
	private Frame<? extends StandardDBSignal> getDBFrameForCan(ColumnizedMessage columnizedMessage) {
		CanDBChannelEntry dbChannelEntry = dbHandlerController.getCanDBHandler()
			.getDBChannelEntry(
				getChannel(columnizedMessage, false));
		CanDBMessage canDBMessage = null;
		if (dbChannelEntry != null) {
			canDBMessage = (CanDBMessage) dbChannelEntry.getFrameWithId(columnizedMessage.getFilterId());
		}
		return canDBMessage;
	}

	private Frame<? extends StandardDBSignal> getDBFrameForLin(ColumnizedMessage columnizedMessage) {

		LinDBChannelEntry dbChannelEntry = dbHandlerController.getLinDBHandler()
			.getDBChannelEntry(
				getChannel(columnizedMessage, false));
		LinDBFrame dbFrame = null;
		if (dbChannelEntry != null) {
			dbFrame = (LinDBFrame) dbChannelEntry.getFrameWithId(columnizedMessage.getFilterId());
		}
		return dbFrame;
	}

	private Frame<? extends StandardDBSignal> getDBFrameForFlexRay(ColumnizedMessage columnizedMessage) {

		String slotIdStr = columnizedMessage.getValueOf(ColumnKey.COL_SLOT_ID);
		// An empty slot or cycle column becomes -1, and that value skips the lookup below.
		if (slotIdStr.isEmpty()) {
			slotIdStr = "-1";
		}
		int slotId = Integer.parseInt(slotIdStr);

		String cycleStr = columnizedMessage.getValueOf(ColumnKey.COL_CYCLE_COUNT);
		if (cycleStr.isEmpty()) {
			cycleStr = "-1";
		}
		byte cycleCountFromMessage = Byte.parseByte(cycleStr);

		FlexRayDBChannelEntry dbChannelEntry = dbHandlerController.getFlexRayDBHandler()
			.getDBChannelEntry(getChannel(columnizedMessage, true));
		FlexRayDBFrame dbFrame = null;
		if (dbChannelEntry != null && slotId != -1 && cycleCountFromMessage != -1) {
			// The first frame in the slot that matches wins. For example, cycle 5 matches a frame
			// with base cycle 1 and repetition 4, because 5 % 4 = 1.
			for (FlexRayDBFrame fframe : dbChannelEntry.getFrameList(slotId)) {
				// Cycle count matches the base cycle directly
				if (cycleCountFromMessage == fframe.getBaseCycle()) {
					dbFrame = fframe;
					break;
				} else // Otherwise match the cycle count against the frame's cycle repetition
				{
					if ((cycleCountFromMessage % fframe.getCycleRepetition().repetitionCount)
						== fframe.getBaseCycle()) {
						dbFrame = fframe;
						break;
					}
				}
			}
		}

		return dbFrame;
	}

	/**
	 * MII messages use the spy handler and other Ethernet messages use the Ethernet handler. The
	 * placeholder is returned only when that channel has a database entry.
	 */
	private Frame<? extends StandardDBSignal> getDummyEthernetFrame(ColumnizedMessage columnizedMessage) {
		EthernetDBChannelEntry dbChannelEntry;

		if (columnizedMessage.isMIIMessage()) {
			dbChannelEntry = dbHandlerController.getEthernetSpyDBHandler()
				.getDBChannelEntry(
					getChannel(columnizedMessage, false));
		} else {
			dbChannelEntry = dbHandlerController.getEthernetDBHandler()
				.getDBChannelEntry(
					getChannel(columnizedMessage, false));
		}
		if (dbChannelEntry != null) {
			// containsPDUs returns true, so tokenizePdus always splits these messages; the real
			// frame of each PDU comes from getDBFrameForEthernetPdu.
			return new Frame<StandardDBSignal>("", "", 0, 0) {
				protected Frame<StandardDBSignal> createPduFrameForPduId(long pduId) {
					throw new UnsupportedOperationException("Not supported yet.");
				}

				public int getIdentifier() {

					return 0;
				}

				@Override
				public boolean containsPDUs() {
					return true;
				}
			};
		} else {
			return null;
		}
	}

	/**
	 * The candidate frames are those listed under the PDU id. The first one whose parameters match
	 * the container's parameters, ignoring any unavailable ones, is chosen.
	 */
	private Frame<? extends StandardDBSignal> getDBFrameForEthernetPdu(ColumnizedMessage culumnizedContainerMessage,
		ColumnizedMessage columnizedPduMessage) {
		EthernetDBChannelEntry dbChannelEntry;
		if (culumnizedContainerMessage.isMIIMessage()) {
			dbChannelEntry = dbHandlerController.getEthernetSpyDBHandler()
				.getDBChannelEntry(
					getChannel(culumnizedContainerMessage, false));
		} else {
			dbChannelEntry = dbHandlerController.getEthernetDBHandler()
				.getDBChannelEntry(
					getChannel(culumnizedContainerMessage, false));
		}
		EthernetDBFrame dbFrame = null;
		if (dbChannelEntry != null) {
			EthernetFrameParameters parameters = getEthernetFrameParametersFromColumnizedMessage(culumnizedContainerMessage);
			for (EthernetDBFrame frame : dbChannelEntry.getFrameList((int) columnizedPduMessage.getPduId())) {
				if (frame.getParameters().equalsIgnoreNotAvailableParametersAndPduId(parameters)) {
					dbFrame = frame;
					break;
				}
			}
		}
		return dbFrame;
	}
}

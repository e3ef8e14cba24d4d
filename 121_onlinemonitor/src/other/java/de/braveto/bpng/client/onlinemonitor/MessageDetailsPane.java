/*
 * Renders one message as HTML in a read-only editor pane: its converted text, its column values
 * and the signals decoded through a CAN, FlexRay or LIN database. A SET event from the model
 * rebuilds the whole document. An UPDATE event instead replaces single elements found by id, so it
 * depends on the ids written by the last full build. Updates are coalesced: one runnable is queued
 * at a time, and events that arrive while it is busy make it queue itself once more. The model and
 * the database handlers are dereferenced directly, so they must be set before events arrive.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntryInterface;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.nativelib.KeyValueListImpl;
import de.braveto.bpng.client.nativelib.KeyValuePair;
import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.ColumnizedMessage;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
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
 * Fenster fuer die Nachrichten Details
 *
 */
public class MessageDetailsPane extends JScrollPane implements PropertyChangeListener {
	private final JEditorPane contentPane = new JEditorPane();
	/**
	 * Resource URLs are written straight into the img src attributes of the generated HTML.
	 */
	private final String messageIconPath = getClass().getResource("/de/braveto/bpng/client/images/message.png").toString();
	private final String signalIconPath = getClass().getResource("/de/braveto/bpng/client/images/signal.png").toString();
	private MessageDetailsModel model;
	private final MessageConverter converter;
	private DBCHandler dbcHandler;
	private DBFlexRayHandler dbFlexRayHandler;
	private LDFHandler dbLinHandler;
	/**
	 * Set as a side effect by the signal resolvers, shown once by the full build, then reset to
	 * null.
	 */
	private String currentMsgDBName;
	private final Object mutex = new Object();
	/**
	 * Both flags are read and written only under mutex, from the listener thread and the event
	 * thread.
	 */
	private boolean detailsUpdateInProcess;
	private boolean updateAgain;
	private final Runnable updateDetailsRunnable;

	public MessageDetailsPane(final OnlineSessionObserver observer) {
		converter = OMMessageConverter.createOMMessageConverter(observer);
		setViewportView(contentPane);
		contentPane.setContentType("text/html");
		contentPane.setEditable(false);
		detailsUpdateInProcess = false;
		updateAgain = false;
		// After each update, updateAgain is read and cleared in one locked step. If it was set,
		// the runnable queues itself again, so the newest message is shown at least once more.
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

		// These rules apply to every table and to the pre1 class used for the message text.
		HTMLEditorKit editorKit = (HTMLEditorKit) contentPane.getEditorKit();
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

		currentMsgDBName = null;

		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		((DefaultCaret) contentPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
	}

	void setDBCHandler(DBCHandler dbcHandler) {
		this.dbcHandler = dbcHandler;
	}

	/**
	 * Full rebuild, run on the event thread. With no message the pane is emptied.
	 */
	private void initMessageDetailsPanel() {
		Message msg = model.getMessage();
		if (msg == null) {
			contentPane.setText("");
			return;
		}
		KeyValueListImpl list = converter.columnize(msg.getByteArray());
		ColumnizedMessage columnizedMessage = new ColumnizedMessage(msg, list);
		StringBuilder html = new StringBuilder();

		html.append("<html>");
		html.append("<table>");
		html.append("<tr><td><img src=").append(messageIconPath).append("></img>&nbsp;<b>")
				.append(NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.Message.Label")).append(":</b><br>");
		String tmAsciiMsg = converter.convertMessage(msg.getByteArray(), "TMASC");
		html.append("<pre class='pre1' id='msg'>").append(tmAsciiMsg).append("</pre></td></tr>");
		html.append("</table><br>");

		// Signals are resolved before any signal HTML is written because the resolvers set
		// currentMsgDBName, which the header below shows.
		List<KeyValuePair> signals = new ArrayList<>();
		if (columnizedMessage.isCANMessage()) {
			signals = resolveCanSignals(columnizedMessage);
		} else if (columnizedMessage.isFlexRayMessage()) {
			signals = resolveFlexRaySignals(columnizedMessage);
		} else if (columnizedMessage.isLINMessage()) {
			signals = resolveLinSignals(columnizedMessage);
		}

		// The outer row table is opened only when there is a column or a signal. The same test at
		// the end closes it, so the tags stay balanced.
		if (!columnizedMessage.isEmpty() || !signals.isEmpty()) {
			html.append("<table><tr>");
		}

		if (!columnizedMessage.isEmpty()) {
			html.append("<td valign=\"top\"><table>");
			for (KeyValuePair p : columnizedMessage) {
				// Keys without a label are shown raw.
				String label = ColumnKey.getColumnLabel(p.key);
				if (label.isEmpty()) {
					label = p.key;
				}
				html.append("<tr>");
				html.append("<td><b>").append(label).append("</b></td>");
				// The cell id comes from the key so the update path can find this cell later, for
				// example key "a b" gives id "a_b".
				html.append("<td id=\"").append(getIdFromKey(p.key)).append("\">").append(p.value).append("</td>");
				html.append("</tr>");
			}
			html.append("</table></td>");
		}

		if (!signals.isEmpty()) {
			html.append("<td valign=\"top\">");

			// The name line appears only if a resolver matched a database entry.
			if (currentMsgDBName != null) {
				if (columnizedMessage.isCANMessage()) {
					html.append("<b>&nbsp;").append(NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.Message.Name"))
							.append("</b>").append("<b>:</b>&nbsp;&nbsp;").append(currentMsgDBName);
				} else {
					html.append(
							"<b>&nbsp;").append(NbBundle.getMessage(MessageDetailsPane.class, "MessageDetailsPane.Frame")).append(
							"</b>").append("<b>:</b>&nbsp;&nbsp;").append(currentMsgDBName);
				}
			}

			html.append("<p style=\"font-family:Arial, sans-serif; font-size:12\"><b>&nbsp;Signale:</b></p>");
			html.append("<table class='sigTable'>");
			for (KeyValuePair sig : signals) {
				html.append("<tr>");
				html.append("<td>\t<img src=").append(signalIconPath).append("></img>&nbsp;&nbsp;").append(
						sig.key).append("</td>");
				html.append("<td id=\"").append(getIdFromKey(sig.key)).append("\">").append(sig.value).append("</td>");
				html.append("</tr>");
			}
			html.append("</table></td>");
		}

		if (!columnizedMessage.isEmpty() || !signals.isEmpty()) {
			html.append("</tr></table>");
		}
		html.append("</html>");
		contentPane.setText(html.toString());
		contentPane.updateUI();
		((DefaultCaret) contentPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		// Reset so a later message whose lookup fails does not show this message's name.
		currentMsgDBName = null;
	}

	/**
	 * In-place refresh. It replaces the pre element with id msg, then each column and signal cell
	 * by id, without rebuilding the page.
	 */
	private void updateMessageDetailsPanel() {
		try {
			synchronized (mutex) {
				detailsUpdateInProcess = true;
			}
			Message msg = model.getMessage();
			if (msg == null) {
				contentPane.setText("");
				return;
			}
			KeyValueListImpl list = converter.columnize(msg.getByteArray());
			ColumnizedMessage columnizedMessage = new ColumnizedMessage(msg, list);


			HTMLDocument document = (HTMLDocument) contentPane.getDocument();
			Element element = document.getElement("msg");
			String convertedMsg = converter.convertMessage(msg.getByteArray(), "TMASC");
			StringBuilder sb = new StringBuilder();
			sb.append("<pre id='msg'>").append(convertedMsg).append("</pre>");
			document.setOuterHTML(element, sb.toString());

			for (KeyValuePair p : columnizedMessage) {
				addColumenizedMessageSignalToHtmlDocument(document, element, p);
			}

			if (columnizedMessage.isCANMessage()) {
				for (KeyValuePair p : resolveCanSignals(columnizedMessage)) {
					addColumenizedMessageSignalToHtmlDocument(document, element, p);
				}
			} else if (columnizedMessage.isFlexRayMessage()) {
				for (KeyValuePair p : resolveFlexRaySignals(columnizedMessage)) {
					addColumenizedMessageSignalToHtmlDocument(document, element, p);
				}
			} else if (columnizedMessage.isLINMessage()) {
				for (KeyValuePair p : resolveLinSignals(columnizedMessage)) {
					addColumenizedMessageSignalToHtmlDocument(document, element, p);
				}
			}
		} catch (BadLocationException | IOException ex) {
			Exceptions.printStackTrace(ex);
		} finally {
			// Cleared on every exit path, including the early return and exceptions, so later
			// UPDATE events can queue a new run.
			synchronized (mutex) {
				detailsUpdateInProcess = false;
			}
		}
	}

	private String getIdFromKey(String key) {
		return key.replaceAll(" ", "_");
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		switch (propName) {
			case MessageDetailsModel.PROP_MSG_DETAILS_SET:
				// Already on the event thread, so build now; any other thread queues the build.
				if (SwingUtilities.isEventDispatchThread()) {
					initMessageDetailsPanel();
					return;
				}
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						initMessageDetailsPanel();
					}
				});
				break;

			case MessageDetailsModel.PROP_MSG_DETAILS_UPDATE:
				boolean invokeUpdate;
				// If no update is running, the busy flag is set here, before queuing, so a second
				// event that comes before the runnable starts only sets updateAgain. For example,
				// three quick events give one queued run plus one rerun.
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
		}
	}

	public void setModel(MessageDetailsModel messageDetailsModel) {
		messageDetailsModel.addPropertyChangeListener(this);
		this.model = messageDetailsModel;
	}

	public MessageDetailsModel getModel() {
		return model;
	}

	/**
	 * The channel column is parsed as a number, throwing NumberFormatException otherwise. Values
	 * of 1 and above are lowered by one, and 0 stays 0. The frame is looked up by filter id,
	 * payload bytes are copied in and the signals decoded. Multiplexed signals whose multiplexer
	 * does not match are shown as "---". With no channel entry or frame, the list is empty.
	 */
	private List<KeyValuePair> resolveCanSignals(ColumnizedMessage cmsg) {
		List<KeyValuePair> list = new ArrayList<KeyValuePair>();
		int channel = Integer.parseInt(cmsg.getValueOf(ColumnKey.COL_CHANNEL_INDEX));
		if (channel >= 1) {
			channel--;
		}
		CanDBChannelEntry dbChannelEntry = (CanDBChannelEntry) dbcHandler.getDBChannelEntry(channel);
		CanDBMessage dbMsg = null;
		if (dbChannelEntry != null) {
			dbMsg = dbChannelEntry.getFrameWithId(cmsg.getFilterId());
		}
		if (dbMsg != null) {
			currentMsgDBName = dbMsg.getMessage();
			byte[] byteArray = cmsg.getMessage().getByteArray();
			// Stops at the payload length or the end of the array, whichever comes first. For
			// example, offset 10, length 8 and an array of 16 bytes copy only 6 bytes.
			for (int i = 0; i < cmsg.getPayloadLen() && i + cmsg.getPayloadOffset() < byteArray.length; i++) {
				dbMsg.setDataByte(i, byteArray[i + cmsg.getPayloadOffset()]);
			}
			dbMsg.initSignalValuesFromDataBytes();
			for (CanDBSignal signal : dbMsg.getSignals()) {
				if (isSignalAvailableByMultiplexer(signal)) {
					list.add(new ResolvedSignal(signal.getName(), getFormatedValuedFromSignal(signal)));
				} else {
					list.add(new ResolvedSignal(signal.getName(), "---"));
				}
			}
		}
		return list;
	}

	void setDBFlexRayHandler(DBFlexRayHandler dbFlexrayHandler) {
		dbFlexRayHandler = dbFlexrayHandler;
	}

	private List<KeyValuePair> resolveFlexRaySignals(ColumnizedMessage cmsg) {
		List<KeyValuePair> list = new ArrayList<KeyValuePair>();
		// An empty slot or cycle becomes -1, which skips the frame lookup below. Byte.parseByte
		// accepts only -128 to 127.
		int channel = stringChannelToInteger(cmsg.getValueOf(ColumnKey.COL_CHANNEL_INDEX));
		String slotIdStr = cmsg.getValueOf(ColumnKey.COL_SLOT_ID);
		if (slotIdStr.isEmpty()) {
			slotIdStr = "-1";
		}
		int slotId = Integer.parseInt(slotIdStr);
		String cycleStr = cmsg.getValueOf(ColumnKey.COL_CYCLE_COUNT);
		if (cycleStr.isEmpty()) {
			cycleStr = "-1";
		}
		byte cycleCountFromMessage = Byte.parseByte(cycleStr);

		if (channel >= 1) {
			channel--;
		}

		FlexRayDBChannelEntry dbChannelEntry = (FlexRayDBChannelEntry) dbFlexRayHandler.getDBChannelEntry(channel);
		FlexRayDBFrame dbFrame = null;

		if (dbChannelEntry != null && slotId != -1 && cycleCountFromMessage != -1) {
			// Takes the first frame in slot order whose base cycle equals the cycle, or equals the
			// cycle modulo its repetition. For example, cycle 9, repetition 4 and base 1 match,
			// since 9 % 4 = 1.
			for (FlexRayDBFrame fframe : dbChannelEntry.getFrameList(slotId)) {
				if (cycleCountFromMessage == fframe.getBaseCycle()) {
					dbFrame = fframe;
					break;
				} else if (cycleCountFromMessage % fframe.getCycleRepetition().repetitionCount == fframe.getBaseCycle()) {
					dbFrame = fframe;
					break;
				}
			}
		}
		if (dbFrame != null) {
			currentMsgDBName = dbFrame.getMessage();
			byte[] byteArray = cmsg.getMessage().getByteArray();
			for (int i = 0; i < cmsg.getPayloadLen() && i + cmsg.getPayloadOffset() < byteArray.length; i++) {
				dbFrame.setDataByte(i, byteArray[i + cmsg.getPayloadOffset()]);
			}
			// The DLC is set to the length of the whole byte array, not the payload length.
			dbFrame.setDlc(byteArray.length);

			dbFrame.initSignalValuesFromDataBytes();
			for (FlexRayDBSignal signal : dbFrame.getSignals()) {
				list.add(new ResolvedSignal(signal.getName(), getFormatedValuedFromSignal(signal)));
			}
		}
		return list;
	}

	private List<KeyValuePair> resolveLinSignals(ColumnizedMessage cmsg) {
		List<KeyValuePair> list = new ArrayList<KeyValuePair>();
		int channel = Integer.parseInt(cmsg.getValueOf(ColumnKey.COL_CHANNEL_INDEX));
		int linId = Integer.parseInt(cmsg.getValueOf(ColumnKey.COL_LIN_ID).trim());
		if (channel >= 1) {
			channel--;
		}

		LinDBChannelEntry dbChannelEntry = (LinDBChannelEntry) dbLinHandler.getDBChannelEntry(channel);
		LinDBFrame dbFrame = null;

		if (dbChannelEntry != null) {
			// Frames are listed by filter id, then narrowed to the zero-based channel and the
			// trimmed LIN id.
			for (LinDBFrame lFrame : dbChannelEntry.getFrameList(cmsg.getFilterId())) {
				if (lFrame.getChannelID() == channel && lFrame.getLinID() == linId) {
					dbFrame = lFrame;
					break;
				}
			}
		}
		if (dbFrame != null) {
			currentMsgDBName = dbFrame.getMessage();
			byte[] byteArray = cmsg.getMessage().getByteArray();
			for (int i = 0; i < cmsg.getPayloadLen() && i + cmsg.getPayloadOffset() < byteArray.length; i++) {
				dbFrame.setDataByte(i, byteArray[i + cmsg.getPayloadOffset()]);
			}

			dbFrame.initSignalValuesFromDataBytes();
			for (LinDBSignal signal : dbFrame.getSignals()) {
				list.add(new ResolvedSignal(signal.getName(), getFormatedValuedFromSignal(signal)));
			}
		}
		return list;
	}

	/**
	 * Parses every character but the last as a number and maps the channel letters in sequence: nA
	 * gives 2n-1 and nB gives 2n. So "1A" gives 1, "1B" gives 2 and "2A" gives 3. A single
	 * character gives 0 before mapping, so "A" gives -1. A string with neither letter gives -1.
	 */
	private int stringChannelToInteger(String str) {
		int channel = -1;

		int tempChValue = 0;
		if (str.length() > 1) {
			String var = str.substring(0, str.length() - 1);
			tempChValue = Integer.parseInt(var);
		}

		if (str.contains("A")) {
			int value = tempChValue - 1;
			channel = tempChValue + value;
		} else if (str.contains("B")) {
			channel = tempChValue * 2;
		}
		return channel;
	}

	void setDBLinHandler(LDFHandler dbLinHandler) {
		this.dbLinHandler = dbLinHandler;
	}

	/*
	 * Liefert true, falls das als Parameter uebergebene Signal angezeigt werden soll.
	 *
	 * Das ist der Fall, falls es
	 * kein Multiplex Signal ist,
	 * oder sein Multiplexer Signal den korrekten Multiplex Wert aufweist.
	 */
	private boolean isSignalAvailableByMultiplexer(CanDBSignal signal) {
		// Compares the raw value of the multiplexer signal with this signal's multiplex value.
		return !signal.isMultiplexed() || signal.getMultiplexerSignal().getValue() == signal.getMultiplexValue();
	}

	/**
	 * Computes the physical value from the raw one. For float types, the Double.toString text is
	 * split at '.' and the two parts are passed to the builder helpers with widths 12 and 4. Other
	 * types are cast to long, which truncates toward zero, so 3.9 becomes 3. The unit follows,
	 * then a bracket for each value-table entry equal to the physical value.
	 */
	private String getFormatedValuedFromSignal(StandardDBSignal signal) {
		double value = signal.calculatePhysicalValue(signal.getValue());
		StringBuilder valString = new StringBuilder();

		if (signal.getValueType().equals(ValueType.IEEE_DOUBLE) || signal.getValueType().equals(ValueType.IEEE_FLOAT)) {
			String sValue = Double.toString(value);
			CommonFunctions.prependToBuilder(valString, sValue.substring(0, sValue.indexOf('.')), 12, ' ');
			valString.append('.');
			CommonFunctions.appendToBuilder(valString, sValue.substring(sValue.indexOf('.') + 1), 4, '0');
		} else {
			CommonFunctions.prependToBuilder(valString, Long.toString((long) value), 12, ' ');
		}

		valString.append(' ').append(signal.getUnit());
		DBValueDescTable dbValTable = signal.getValueTable();
		if (dbValTable != null) {
			valString.append(' ');
			for (ValueDescriptionTableEntryInterface val : dbValTable.getTableEntries()) {
				if (value == val.getValue()) {
					valString.append(" [ ").append(val.getValue()).append(" --> ").append(val.getValueDescription()).append(" ]");
				}
			}
		}

		return valString.toString();
	}

	private void addColumenizedMessageSignalToHtmlDocument(HTMLDocument document, Element element,
			KeyValuePair columnizedMessageSignals) throws BadLocationException, IOException {
		// The replacement cell keeps the same id, so later updates find it again.
		String id = getIdFromKey(columnizedMessageSignals.key);
		element = document.getElement(id);
		StringBuilder builder = new StringBuilder();
		builder.append("<td id='").append(id).append("'>").append(columnizedMessageSignals.value).append("</td>");
		document.setOuterHTML(element, builder.toString());
	}
}

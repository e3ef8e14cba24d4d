package de.braveto.bpng.client.nativelib;

import java.text.MessageFormat;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ClientLogForwarder extends Handler {

	private static ClientLogForwarder INSTANCE = null;

	/**
	 * Registers a single handler on the root logger. This is not synchronized, so it should run
	 * once from a single thread.
	 */
	static void init() {
		if (INSTANCE == null) {
			INSTANCE = new ClientLogForwarder();
			Logger.getLogger("").addHandler(INSTANCE);
		}
	}

	public static class ClientLogParameters {

		public String featureComponent; // RW deleted, IO operation etc.
		public String dataSource; // offline or label of vehicle

		public ClientLogParameters(String comp, String source) {
			featureComponent = comp;
			dataSource = source;
		}
	}

	/**
	 * Forwards every record from the root logger to the native log, except those coming back from
	 * the native side.
	 */
	@Override
	public void publish(LogRecord record) {
		if (record == null || record.getLoggerName() == null || record.getMessage() == null) {
			return;
		}

		// check, if this log record is a CLIENT log record (otherwise the endless loop will start if the server calls this method)
		ClientLogParameters logParam = null;
		Object[] parameters = record.getParameters();
		for (int i = 0; parameters != null && i < parameters.length; i++) {
			// Records that carry the native LogListenerFunc came from the library itself;
			// forwarding them would write back into the library and loop endlessly.
			if (parameters[i] instanceof BpngClientLibInterface.BpngClientLibrary.LogListenerFunc) {
				// this log record is from the BPNG (Server side), because the parameter LogListenerFunc was set 
				return;
			} else if (parameters[i] instanceof ClientLogParameters) {
				logParam = (ClientLogParameters) parameters[i];
				break;
			}
		}
		if (logParam == null) {
			// log params are missing in this log record
			logParam = new ClientLogParameters("", "");
		}

		String severity = "[INFO]";
		if (record.getLevel() == Level.WARNING) {
			severity = "[WARNING]";
		} else if (record.getLevel() == Level.SEVERE) {
			severity = "[ERROR]";
		}

		// The parameters also contain the ClientLogParameters object, so a placeholder such as {0}
		// that points at it is rendered with that object's toString.
		// It is formatted only when it holds such a placeholder; otherwise, or if formatting
		// fails, the raw text is used.
		String msg = record.getMessage();
		if (parameters != null && parameters.length > 0
				&& (msg.contains("{0") || msg.contains("{1") || msg.contains("{2") || msg.contains("{3"))) {
			try {
				msg = MessageFormat.format(msg, parameters);
			} catch (IllegalArgumentException e) {
				msg = record.getMessage();
			}
		}
		// The message is made to end in CRLF unless it already ends in a newline. A lone CR only
		// gets LF appended, which gives "a\r" -> "a\r\n".
		if (!msg.endsWith("\n")) {
			if (msg.endsWith("\r")) {
				msg += "\n";
			} else {
				msg += "\r\n";
			}
		}
		// Keeps only the simple class name: "a.b.Foo" becomes "Foo". A record without a source
		// class name gets an empty name here.
		String sourceClassName = record.getSourceClassName() == null ? ""
				: record.getSourceClassName().substring(record.getSourceClassName().lastIndexOf(".") + 1);
		BpngClientLibInterface.BpngClientLibrary.INSTANCE.writeLog(msg, severity, logParam.featureComponent, logParam.dataSource,
				sourceClassName + "." + record.getSourceMethodName());

	}

	@Override
	public void flush() {
	}

	@Override
	public void close() throws SecurityException {
	}
}

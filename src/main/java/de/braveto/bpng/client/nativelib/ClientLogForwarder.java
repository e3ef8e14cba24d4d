package de.braveto.bpng.client.nativelib;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Forwarder class for adding the client library as handler to all module loggers
 *
 */
public class ClientLogForwarder extends Handler {

    /**
     * Set once by init() and never cleared, so the root logger carries at most one forwarder from
     * this class.
     */
    private static ClientLogForwarder INSTANCE = null;

    /** A MessageFormat placeholder such as {0}. */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\d");

    /**
     * Must be called once to register the forwarder at the root logger
     */
    static void init() {
        // A second call to init() does nothing, which keeps records from being forwarded twice.
        if (INSTANCE == null) {
            INSTANCE = new ClientLogForwarder();
            Logger.getLogger("").addHandler(INSTANCE);
        }
    }

    /**
     * Parameter object class to convey some context information
     */
    public static class ClientLogParameters {

        public String featureComponent;
        public String dataSource;

        public ClientLogParameters(String comp, String source) {
            featureComponent = comp;
            dataSource = source;
        }
    }

    /**
     * Getting a new message from a logger.
     */
    @Override
    public void publish(LogRecord record) {
        // A record without a logger name is dropped before any formatting is done.
        if (record == null || record.getLoggerName() == null) {
            return;
        }
        if (record.getMessage() == null) {
            // a record without message is only reported locally if it carries an exception
            Throwable thrown = record.getThrown();
            if (thrown != null) {
                // Only the stack trace reaches stderr; nothing from such a record is passed to
                // writeLog.
                Logger.getLogger("").severe("NullPointerException occurred");
                thrown.printStackTrace();
            }
            return;
        }
        ClientLogParameters logParam = null;
        Object[] parameters = record.getParameters();
        // The scan stops at the first ClientLogParameters, so a LogListenerFunc placed after it in
        // the array is not detected.
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            if (parameters[i] instanceof BpngClientLibInterface.BpngClientLibrary.LogListenerFunc) {
                // These records already came from the native library, and forwarding them would
                // send them back to where they started.
                return; // we don't forward messages coming via LogListenerFunc
            }
            if (parameters[i] instanceof ClientLogParameters) {
                logParam = (ClientLogParameters) parameters[i];
                break;
            }
        }
        if (logParam == null) {
            // default parameters
            logParam = new ClientLogParameters("", "");
        }

        // Any level other than WARNING and SEVERE, including FINE and CONFIG, is reported as
        // "[INFO]".
        String severity = "[INFO]";
        if (record.getLevel() == Level.WARNING) {
            severity = "[WARNING]";
        } else if (record.getLevel() == Level.SEVERE) {
            severity = "[ERROR]";
        }

        // With parameters present and a placeholder such as {0} in it, the message is treated as a
        // MessageFormat pattern; if that pattern is invalid, the message is kept as it is.
        String msg = record.getMessage();
        if (parameters != null && PLACEHOLDER.matcher(msg).find()) {
            try {
                msg = MessageFormat.format(msg, parameters);
            } catch (IllegalArgumentException e) {
                msg = record.getMessage();
            }
        }
        msg = appendNewLine(msg);
        if (record.getThrown() != null) {
            ByteArrayOutputStream stackTraceStream = new ByteArrayOutputStream();
            PrintWriter stackTraceWriter = new PrintWriter(stackTraceStream);
            record.getThrown().printStackTrace(stackTraceWriter);
            stackTraceWriter.flush();
            // Decoded with the platform default charset, which is the same one PrintWriter used to
            // encode it.
            msg += new String(stackTraceStream.toByteArray());
            msg = appendNewLine(msg);
        }

        String sourceClassName = record.getSourceClassName();
        if (sourceClassName != null) {
            // Keeps only the simple class name, so "a.b.Foo" becomes "Foo"; a name without a dot
            // stays whole.
            sourceClassName = sourceClassName.substring(sourceClassName.lastIndexOf(".") + 1);
        } else {
            sourceClassName = "";
        }

        // If the source method name is null, the location is sent as "Foo.null".
        BpngClientLibInterface.BpngClientLibrary.INSTANCE.writeLog(msg, severity, logParam.featureComponent, logParam.dataSource, sourceClassName + "." + record.getSourceMethodName());
    }

    /**
     * Makes every message end in a line break: "x" becomes "x\r\n", "x\r" becomes "x\r\n", and
     * "x\n" stays as it is.
     */
    private String appendNewLine(String msg) {
        if (!msg.endsWith("\n")) {
            if (msg.endsWith("\r")) {
                msg += "\n";
            } else {
                msg += "\r\n";
            }
        }
        return msg;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() throws SecurityException {
    }
}

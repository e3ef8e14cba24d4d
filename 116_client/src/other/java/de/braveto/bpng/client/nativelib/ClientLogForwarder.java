/*
 * Forwards java.util.logging records to the native client library. init() registers one shared
 * instance of this handler on the root logger. publish() turns each record into a severity tag, a
 * message ending in a line break (with any stack trace appended) and a "Class.method" source. It
 * sends these to writeLog together with the feature component and data source taken from a
 * ClientLogParameters log parameter. Records that carry a LogListenerFunc parameter are dropped,
 * so messages that came from the library are not sent back to it.
 */
package de.braveto.bpng.client.nativelib;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ClientLogForwarder extends Handler{

    /**
     * Set by init(); once it is non-null, later calls to init() do not add another handler to the
     * root logger.
     */
    private static ClientLogForwarder INSTANCE = null;
    
    static void init() {
        if (INSTANCE == null) {
            INSTANCE = new ClientLogForwarder();
            Logger.getLogger("").addHandler(INSTANCE);
        }
    }

    /**
     * Passed among a record's log parameters to tag it with the feature component and data source
     * that publish() hands to the library.
     */
    public static class ClientLogParameters {

        public String featureComponent;
        public String dataSource;

        public ClientLogParameters(String comp, String source){
            featureComponent = comp;
            dataSource = source;
        }
        
    }    

    
    @Override
    public void publish(LogRecord record) {
        if (   record == null
            || record.getLoggerName() == null
            || record.getMessage() == null) {
            return;
        }
        ClientLogParameters logParam = null;
        Object[] parameters = record.getParameters();
        // Parameters are scanned in order. A LogListenerFunc found before any ClientLogParameters
        // drops the record, and the first ClientLogParameters ends the scan.
        for(int i = 0; parameters != null && i < parameters.length; i++) {
            if (parameters[i] instanceof BpngClientLibInterface.BpngClientLibrary.LogListenerFunc) {
                //records coming from the native log listener are not forwarded back to the library
                return;
            }
            if (parameters[i] instanceof ClientLogParameters) {
                logParam = (ClientLogParameters)parameters[i];
                break;
            }
        }
        // Records without tagging parameters are sent with empty component and data source
        // strings.
        if (logParam == null) {
            logParam = new ClientLogParameters("", "");
        }
        // Only WARNING and SEVERE get their own tags. Every other level, such as FINE or CONFIG,
        // is sent as [INFO].
        String severity = "[INFO]";
        if(record.getLevel() == Level.WARNING) {
            severity = "[WARNING]";
        } else if (record.getLevel() == Level.SEVERE) {
            severity = "[ERROR]";
        }
        // The message is formatted as a MessageFormat pattern only when it holds placeholders and
        // parameters are present; otherwise, or if formatting fails, the raw text is used.
        String msg = record.getMessage();
        // Only placeholders {0 to {3 trigger formatting, so a message whose only placeholder is
        // {4} is sent with the placeholder text left in.
        if (parameters != null && parameters.length > 0
            && (msg.contains("{0") || msg.contains("{1") || msg.contains("{2") || msg.contains("{3"))) {
            try {
                msg = MessageFormat.format(msg, parameters);
            } catch (IllegalArgumentException e) {
                msg = record.getMessage();
            }
        }
        msg = appendNewLine(msg);
        if (record.getThrown() != null) {
            final ByteArrayOutputStream stackTraceStream = new ByteArrayOutputStream();
            final PrintWriter stackTraceWriter = new PrintWriter(stackTraceStream);
            record.getThrown().printStackTrace(stackTraceWriter);
            stackTraceWriter.flush();        
            msg += new String(stackTraceStream.toByteArray());
            msg = appendNewLine(msg);
        }
        // Keeps the simple class name, e.g. "a.b.Foo" becomes "Foo". With no dot, lastIndexOf
        // returns -1 and the whole name is kept.
        String sourceClassName = record.getSourceClassName().substring(record.getSourceClassName().lastIndexOf(".") + 1);
        BpngClientLibInterface.BpngClientLibrary.INSTANCE.writeLog(msg, severity, logParam.featureComponent, logParam.dataSource, sourceClassName+"."+record.getSourceMethodName());
    }
    
    /**
     * Makes the text end in a line break: "abc" becomes "abc\r\n", "abc\r" becomes "abc\r\n", and
     * "abc\n" is returned unchanged.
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

    /**
     * Records are passed straight on in publish(), so nothing is buffered and flush() and close()
     * have no work to do.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() throws SecurityException {
    }

}

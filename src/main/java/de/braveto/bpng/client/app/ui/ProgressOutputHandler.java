package de.braveto.bpng.client.app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.openide.util.Exceptions;
import org.openide.windows.InputOutput;
import org.openide.windows.OutputEvent;
import org.openide.windows.OutputListener;
import org.openide.windows.OutputWriter;

/**
 * Writes the records of one logger into an output window tab. A record whose parameters are an
 * action key and a value, for example {"OpenConversionDir", dir}, is shown as a link; clicking it
 * sends the listener a property change named by the key with the value as new value.
 */
public class ProgressOutputHandler extends Handler {

    private final String loggerName;
    private final InputOutput io;
    private final PropertyChangeListener listener;

    public ProgressOutputHandler(String loggerName, InputOutput io, PropertyChangeListener listener) {
        this.loggerName = loggerName;
        this.io = io;
        this.listener = listener;
        setFormatter(new SimpleFormatter());
    }

    @Override
    public void publish(LogRecord record) {
        // Only an exact name match is written. Records of child loggers of loggerName are skipped
        // as well.
        if (!loggerName.equals(record.getLoggerName()) || !isLoggable(record)) {
            return;
        }
        OutputWriter writer = record.getLevel().intValue() >= Level.WARNING.intValue() ? io.getErr() : io.getOut();
        Object[] params = record.getParameters();
        // Only a record with exactly two String parameters becomes a link. Any other record is
        // written as plain text, with its parameters filled in by formatMessage.
        if (params != null && params.length == 2 && params[0] instanceof String && params[1] instanceof String) {
            final String action = (String) params[0];
            final String value = (String) params[1];
            try {
                // A link line shows the raw message text, with no parameter substitution.
                writer.println(record.getMessage(), new OutputListener() {
                    @Override
                    public void outputLineSelected(OutputEvent ev) {
                    }

                    @Override
                    public void outputLineAction(OutputEvent ev) {
                        // The listener is called directly, not through a PropertyChangeSupport, so
                        // every click reaches it, even a repeated click on the same link.
                        listener.propertyChange(new PropertyChangeEvent(ProgressOutputHandler.this, action, null, value));
                    }

                    @Override
                    public void outputLineCleared(OutputEvent ev) {
                    }
                });
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            // Only the message is written; SimpleFormatter's date, level and source prefix is left
            // out.
            writer.println(getFormatter().formatMessage(record));
        }
        // Flushed after every record, so each line appears as soon as it is logged.
        writer.flush();
    }

    @Override
    public void flush() {
        io.getOut().flush();
        io.getErr().flush();
    }

    @Override
    public void close() {
        io.getOut().close();
        io.getErr().close();
    }
}

package de.braveto.bpng.client.app.ui;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.openide.util.NbBundle;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

/**
 * Shows the application log in a tab of the output window (debug runs and expert mode).
 */
public final class LogOutput {

    private static final LogOutput DEFAULT = new LogOutput();

    private InputOutput io;

    private LogOutput() {
    }

    public static LogOutput getDefault() {
        return DEFAULT;
    }

    /**
     * Opens the log tab and sends every record of the root logger to it. Further calls only bring
     * the tab to front.
     */
    public synchronized void initLogOutput() {
        // A later call adds no second handler, so no record is printed twice.
        if (io != null) {
            io.select();
            return;
        }
        io = IOProvider.getDefault().getIO(NbBundle.getMessage(LogOutput.class, "LogOutput.windowName"), false);
        io.select();
        final InputOutput target = io;
        final Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (!isLoggable(record)) {
                    return;
                }
                final String text = getFormatter().format(record);
                // Records of WARNING and above go to the error stream, all others to normal
                // output.
                if (record.getLevel().intValue() >= java.util.logging.Level.WARNING.intValue()) {
                    target.getErr().print(text);
                } else {
                    target.getOut().print(text);
                }
            }

            @Override
            public void flush() {
                target.getOut().flush();
            }

            @Override
            public void close() {
                target.getOut().close();
            }
        };
        handler.setFormatter(new SimpleFormatter());
        // The handler sits on the root logger and is never removed. It receives the records of
        // every logger that passes records on to its parents.
        Logger.getLogger("").addHandler(handler);
    }
}

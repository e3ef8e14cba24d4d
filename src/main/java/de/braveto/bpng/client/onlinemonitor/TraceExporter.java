/*
 * Writes messages to a text file in the "TMASC" format, turning each message's bytes into a line
 * through a converter built for the session observer. export asks the user before overwriting an
 * existing file, builds a header line from the first converted message plus the given version,
 * then writes one converted line per message. It reports the outcome only through its boolean
 * result. Listeners can be added to the property-change support.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.nativelib.MessageConverter;
import de.braveto.bpng.client.onlinemonitor.messages.Message;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.swing.JOptionPane;

import org.openide.util.NbBundle;

public class TraceExporter {

    /**
     * Package-visible; events from it name this exporter as their source.
     */
    PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final MessageConverter converter;

    public TraceExporter(OnlineSessionObserver observer) {

        converter = OMMessageConverter.createOMMessageConverter(observer);

    }

    void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    void removePropertyChangelListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Returns false for an empty list, a declined overwrite, any format other than "TMASC", or an
     * IOException, and returns true only after every line is written. The header is built before
     * the file is opened, so an unsupported format leaves an existing file untouched.
     */
    public boolean export(List<Message> messages, String path, String format, String tmasciiVersion) {
        if (!messages.isEmpty()) {
            File file = new File(path);
            if (file.exists()) {
                if (JOptionPane.showConfirmDialog(null,
                        NbBundle.getMessage(TraceExporter.class, "TraceExporter.questionOverwrite.text", path),
                        NbBundle.getMessage(TraceExporter.class, "TraceExporter.exportDialog.title") + "?",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                    return false;
                }
            }
            try {
                // Every line, including the last, ends with the platform line separator.
                String newline = System.getProperty("line.separator");
                StringBuilder sbuilder = new StringBuilder();
                String msg;
                String firstMsg;
                if (format.equals("TMASC")) {
                    // version header: timestamp prefix of the first message followed by the format version
                    firstMsg = converter.convertMessage(messages.get(0).getByteArray(), "TMASC");
                    // The converted first message must have at least 26 characters, or substring
                    // throws StringIndexOutOfBoundsException.
                    sbuilder.append(firstMsg.substring(0, 26));
                    sbuilder.append("SYSTEM MSG  | [VERSION] Braveto-ASCII-Format BLUEPIRAT v");
                    sbuilder.append(tmasciiVersion);
                } else {
                    return false;
                }

                // Opening the FileWriter truncates the file rather than appending, and
                // try-with-resources closes it even when writing fails.
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(sbuilder.toString() + newline);
                    for (Message m : messages) {
                        // The first message is converted again here, so it appears both in the
                        // header prefix and as the first data line.
                        msg = converter.convertMessage(m.getByteArray(), "TMASC");
                        writer.write(msg + newline);
                    }
                }
            } catch (IOException ex) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}

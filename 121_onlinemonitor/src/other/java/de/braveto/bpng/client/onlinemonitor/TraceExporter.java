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

/**
 * Exporter for online monitor messages. These can be converted from a list of
 * message byte arrays to a file in a given format.
 *
 */
class TraceExporter {

    PropertyChangeSupport propertyChangeSupport;
    private final MessageConverter converter;

    public TraceExporter(final OnlineSessionObserver observer) {
        propertyChangeSupport = new PropertyChangeSupport(this);
        converter = OMMessageConverter.createOMMessageConverter(observer);
    }

    /**
     * Adds a property change listener for fired changes on this class.
     *
     * @param listener Property change listener instance.
     */
    void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Removes a property change listener.
     *
     * @param listener Property change listener instance to be removed.
     */
    void removePropertyChangelListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Exports a list of message byte arrays to a file in a given format.
     *
     * @param messages A list of message byte arrays to be exported.
     * @param path Path to the target file.
     * @param format Format the messages should be stored in.
     * @param tmasciiVersion TMAscii version, only required if target format is
     * TMASC
     * @return True if export succeeded, false otherwise.
     */
    boolean export(final List<Message> messages, final String path, final String format, final String tmasciiVersion) {
        // An empty list writes no file, since the header needs the first message.
        if (messages.isEmpty()) {
            return false;
        }
        final File file = new File(path);
        // Asks before overwriting; anything other than Yes, including closing the dialog, cancels
        // the export.
        if (file.exists()) {
            // Display a dialog to ask the user if she wants to overwrite the
            // existing file.
            final int selection = JOptionPane.showConfirmDialog(null,
                    NbBundle.getMessage(TraceExporter.class, "TraceExporter.questionOverwrite.text", path), //NOI18N
                    NbBundle.getMessage(TraceExporter.class, "TraceExporter.exportDialog.title") + "?", //NOI18N
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (selection != JOptionPane.YES_OPTION) {
                // User decided to not overwrite the file
                return false;
            }
        }
        try {
            String newline = System.getProperty("line.separator"); //NOI18N

            final StringBuilder sbuilder = new StringBuilder();
            // TMASC is the only format written; any other format returns false before a file is
            // created or overwritten.
            if (format.equals("TMASC")) { //NOI18N
                // The first message's converted line supplies the header prefix, so the header
                // takes its leading fields from that message.
                final String firstMsg = converter.convertMessage(messages.get(0).getByteArray(), "TMASC"); //NOI18N
                // Takes the first 26 characters of the converted line; a shorter line throws
                // StringIndexOutOfBoundsException, which the IOException handler does not catch.
                sbuilder.append(firstMsg.substring(0, 26)); //NOI18N
                sbuilder.append("SYSTEM MSG  | [VERSION] Braveto-ASCII-Format blue PiraT 2 v"); //NOI18N
                sbuilder.append(tmasciiVersion);
            } else {
                // Not yet supported.
                return false;
            }
            // try-with-resources closes the writer even when a conversion or write fails, and the
            // file is truncated before the first write.
            try (final FileWriter writer = new FileWriter(file)) {
                writer.write(sbuilder.toString() + newline);
                for (Message m : messages) {
                    // Each message is converted again with the same format, so the first message
                    // appears once in the header prefix and again as the first data line.
                    writer.write(converter.convertMessage(m.getByteArray(), "TMASC") + newline); //NOI18N
                }
            }

            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}

package de.braveto.bpng.client.onlinemonitor;

/**
 * A class representing a message displayed by the online monitor.
 *
 */
public class Message {
    
    /** Marks the message as a warning that will be marked red */
    boolean isWarning = false;

    /** The message text */
    String message = "";

    public Message() {
    
    }

    /**
     * Both fields are package-visible so the table renderer can read isWarning and the exporter
     * can read the raw text.
     */
    public Message(String msg, boolean warn) {
        message = msg;
        isWarning = warn;
    }

    @Override
    public String toString() {
    
        // The table cell text and each exported trace line come from this, so it must stay the
        // bare message text.
        return message;
    }
}

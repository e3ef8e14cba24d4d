package de.braveto.bpng.client.configmanager.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the messages that come up while a configuration is read (for example settings that
 * were corrected or dropped), so that they can be shown to the user once reading is done. An
 * optional header introduces the messages.
 */
public class ConfigReaderInfo {

    /**
     * Kept in the order of add(), so getMessages lists them in that order.
     */
    private final List<String> messages = new ArrayList<>();
    private String header;

    /**
     * Adds a message to the collected ones.
     *
     * @param message the message text
     */
    public void add(String message) {
        messages.add(message);
    }

    /**
     * @return the collected messages in the order they were added
     */
    public List<String> getMessages() {
        // The list is returned read-only, so messages can only be added through add() and removed
        // through clear().
        return Collections.unmodifiableList(messages);
    }

    /**
     * Sets the text that introduces the messages.
     *
     * @param header the header text
     */
    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public boolean hasHeader() {
        // An empty header counts as no header, the same as null.
        return header != null && !header.isEmpty();
    }

    /**
     * Removes all messages and the header.
     */
    public void clear() {
        messages.clear();
        header = null;
    }
}

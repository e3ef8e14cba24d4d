/*
 * Stores recipients as a map from integer slot to entry and announces bulk changes to property
 * change listeners under PROP_RECIPIENTS, which lets bindings follow the list. addRecipient,
 * addRecipients and setRecipients fire one event carrying a snapshot of the old map; setRecipient
 * changes one slot without firing.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipientList {

    public static final String PROP_RECIPIENTS = "recipients";
    private final Map<Integer, String> recipients;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public RecipientList() {
        recipients = new HashMap<>();
    }

    void addRecipient(String phoneNumber) {
        // oldValue is a copy taken before the change, so the fired event carries the previous
        // contents and PropertyChangeSupport sends it.
        Map<Integer, String> oldValue = new HashMap<>(recipients);
        // The key is the current count, so with slots 0 and 1 filled the new entry goes to slot 2.
        recipients.put(recipients.size(), phoneNumber);
        pcs.firePropertyChange(PROP_RECIPIENTS, oldValue, recipients);
    }

    void addRecipients(RecipientList recipientList) {
        Map<Integer, String> oldValue = new HashMap<>(recipients);
        // Source keys are kept as they are, so a source entry at an existing slot replaces that
        // slot's value.
        recipients.putAll(recipientList.recipients);
        pcs.firePropertyChange(PROP_RECIPIENTS, oldValue, recipients);
    }

    public List<String> getRecipients() {
        // A new list in the map's iteration order; changing it does not touch the stored entries.
        return new ArrayList<>(recipients.values());
    }

    public void setRecipients(List<String> recipients) {
        Map<Integer, String> oldValue = new HashMap<>(this.recipients);
        this.recipients.clear();
        for (String phoneNumber : recipients) {
            // Renumbers from 0 in list order: ["a", "b"] becomes {0: "a", 1: "b"}.
            this.recipients.put(this.recipients.size(), phoneNumber);
        }
        pcs.firePropertyChange(PROP_RECIPIENTS, oldValue, this.recipients);
    }

    public String getRecipient(int index) {
        // Returns null when the slot has no entry.
        return recipients.get(index);
    }

    public void setRecipient(int index, String number) {
        recipients.put(index, number);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

}

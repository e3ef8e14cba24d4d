/*
 * Holds one channel's DBC path, load state and parsed messages, plus a CanDBFilter built from
 * those messages for searching. setState fires PROP_STATE to listeners and empties the messages
 * for every state other than SUCCESS, so only a successfully loaded entry exposes messages.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CanDBControllerEntry {

    public static final String PROP_STATE = "state";
    /**
     * isFailure is true only for FAILURE_NOT_FOUND and FAILURE_INVALID.
     */
    public enum LoadingState {
        UNLOADED(false),
        SUCCESS(false),
        FAILURE_NOT_FOUND(true),
        FAILURE_INVALID(true);
        private final boolean failure;

        private LoadingState(boolean failure) {
            this.failure = failure;
        }

        public boolean isFailure() {
            return failure;
        }
    }

    /**
     * Builds an entry that already counts as successfully loaded from messages held in memory,
     * with an empty path instead of a file.
     */
    public static CanDBControllerEntry createEntry(int channelIndex, List<CanDBMessage> messages) {
        CanDBControllerEntry result = new CanDBControllerEntry(channelIndex);
        result.setCanDBMessages(messages);
        result.setState(LoadingState.SUCCESS);
        result.setCanDatabasePath("");
        return result;
    }
    List<CanDBMessage> canDBMessages = new ArrayList<>();
    private File canDatabaseFile = new File("");
    private final int channelIndex;
    boolean isLoaded = false;
    private volatile LoadingState state = LoadingState.UNLOADED;
    private int tslOffset = 1;
    private final CanDBFilter filter = new CanDBFilter();
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public CanDBControllerEntry(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public List<CanDBMessage> getCanDBMessages() {
        return canDBMessages;
    }

    /**
     * Stores the given list itself, stamps each message with this channel index and rebuilds the
     * filter from the signals of all messages; an empty list clears the filter.
     */
    public void setCanDBMessages(List<CanDBMessage> canDBMessages) {
        this.canDBMessages = canDBMessages;
        List<CanDBSignal> filterList = new ArrayList<>();
        for (CanDBMessage message : canDBMessages) {
            message.setChannelID(channelIndex);
            filterList.addAll(message.getSignals());
        }
        filter.setSignalList(filterList);
        filter.setMessageList(canDBMessages);
    }

    /**
     * The selection flags persist in the shared filter, so filterMessages leaves signalSelected as
     * the last filterSignals call set it.
     */
    public List<CanDBSignal> filterSignals(String searchTerm, boolean signalSelected, boolean messageSelected, boolean nodeSelected) {
        filter.setSignalSelected(signalSelected);
        filter.setMessageSelected(messageSelected);
        filter.setNodeSelected(nodeSelected);
        return filter.filterSignals(searchTerm);
    }

    public List<CanDBMessage> filterMessages(String searchTerm, boolean messageSelected, boolean nodeSelected) {
        filter.setMessageSelected(messageSelected);
        filter.setNodeSelected(nodeSelected);
        return filter.filterMessages(searchTerm);
    }

    public String getCanDatabasePath() {
        return canDatabaseFile.getPath();
    }

    public void setCanDatabasePath(String canDatabasePath) {
        canDatabaseFile = new File(canDatabasePath);
    }

    public LoadingState getState() {
        return state;
    }

    /**
     * Any state but SUCCESS replaces the messages with an empty immutable list before the change
     * is fired; PropertyChangeSupport skips the event when the state is unchanged.
     */
    public void setState(LoadingState state) {
        if (state != LoadingState.SUCCESS) {
            setCanDBMessages(Collections.<CanDBMessage>emptyList());
        }
        final LoadingState oldVal = this.state;
        this.state = state;
        pcs.firePropertyChange(PROP_STATE, oldVal, this.state);

    }

    public boolean containsMessage(String messageName) {
        for (CanDBMessage message : getCanDBMessages()) {
            if (messageName.equals(message.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks every message with the given name, not only the first, and compares names exactly.
     */
    public boolean containsSignal(String messageName, String signalName) {
        for (CanDBMessage message : getCanDBMessages()) {
            if (messageName.equals(message.getName())) {
                for (CanDBSignal signal : message.getSignals()) {
                    if (signalName.equals(signal.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void setTslOffset(int tslOffset) {
        this.tslOffset = tslOffset;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Shows the offset-adjusted number; index 0 with the default offset 1 gives "CAN-Kanal
        // #1".
        builder.append("CAN-Kanal #").append(channelIndex + tslOffset);
        return builder.toString();
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}

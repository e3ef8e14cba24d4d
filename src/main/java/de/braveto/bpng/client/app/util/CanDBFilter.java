/*
 * Keeps two list filters, one over signals and one over messages. Each filter has a handler that
 * turns an object into named index values and picks the fields a search looks in. The handlers are
 * inner classes that read this object's three selected flags when they are asked for query fields.
 * Both lists start empty until setSignalList or setMessageList supplies data.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.util.filter.CaseSensitiveSpecialCharactersListFilter;
import de.braveto.bpng.client.app.util.filter.StaticListFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search in the messages and signals of one CAN database by signal name, message name and
 * sending node. Which of these are searched is chosen with the three selected flags.
 */
public class CanDBFilter {

    private final StaticListFilter<CanDBSignal> signalFilter;
    private final StaticListFilter<CanDBMessage> messageFilter;
    private boolean signalSelected = true;
    private boolean messageSelected = true;
    private boolean nodeSelected = true;

    public CanDBFilter() {
        this.signalFilter = new CaseSensitiveSpecialCharactersListFilter<>(new FilterHandlerSignal(), new ArrayList<CanDBSignal>());
        this.messageFilter = new CaseSensitiveSpecialCharactersListFilter<>(new FilterHandlerMessage(), new ArrayList<CanDBMessage>());
    }

    public void setSignalSelected(boolean signalSelected) {
        this.signalSelected = signalSelected;
    }

    public void setMessageSelected(boolean messageSelected) {
        this.messageSelected = messageSelected;
    }

    public void setNodeSelected(boolean nodeSelected) {
        this.nodeSelected = nodeSelected;
    }

    public void setSignalList(List<CanDBSignal> signals) {
        signalFilter.setData(signals);
    }

    public void setMessageList(List<CanDBMessage> messages) {
        messageFilter.setData(messages);
    }

    public List<CanDBSignal> filterSignals(String searchTerm) {
        return signalFilter.filterObjects(searchTerm);
    }

    public List<CanDBMessage> filterMessages(String searchTerm) {
        return messageFilter.filterObjects(searchTerm);
    }

    private class FilterHandlerMessage implements StaticListFilter.FilterHandler<CanDBMessage> {

        @Override
        public String[] getIndexedFields() {
            // The query field names below are taken from these names. Each value from
            // getIndexedValues belongs to the field at the same position.
            return new String[]{"message", "senderName"};
        }

        @Override
        public String[] getIndexedValues(CanDBMessage message) {
            return new String[]{message.getName(), message.getSenderName()};
        }

        @Override
        public List<String> getQueryFields(String searchTerm) {
            // Messages have no signal name, so signalSelected is not consulted; with message and
            // node both off, the list is empty.
            List<String> result = new ArrayList<>();
            if (messageSelected) {
                result.add("message");
            }
            if (nodeSelected) {
                result.add("senderName");
            }
            return result;
        }
    }

    private class FilterHandlerSignal implements StaticListFilter.FilterHandler<CanDBSignal> {

        @Override
        public String[] getIndexedFields() {
            // A signal is also indexed by its parent message and its sender, so a message or node
            // search finds every signal of that message or node.
            return new String[]{"name", "message", "senderName"};
        }

        @Override
        public String[] getIndexedValues(CanDBSignal signal) {
            return new String[]{signal.getName(), signal.getParentMessageName(), signal.getSenderName()};
        }

        @Override
        public List<String> getQueryFields(String searchTerm) {
            // For example, with only nodeSelected true the list is ["senderName"], and a signal is
            // found by its sender alone.
            List<String> result = new ArrayList<>();
            if (signalSelected) {
                result.add("name");
            }
            if (messageSelected) {
                result.add("message");
            }
            if (nodeSelected) {
                result.add("senderName");
            }
            return result;
        }
    }
}

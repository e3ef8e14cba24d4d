/*
 * Searches frames and signals by text, each through its own CaseSensitiveNoSpecialCharactersFilter
 * over a list given to setFramesList or setSignalList. Each filter uses an inner handler that
 * indexes an object's message and sender name, plus the name for signals. The three selection
 * flags start on and are read at query time to decide which of those fields a search term is
 * matched against.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.filter.CaseSensitiveNoSpecialCharactersFilter;
import de.braveto.bpng.client.app.util.filter.StaticListFilter;

import java.util.ArrayList;
import java.util.List;

public class StandardDBFilter<T extends Frame, V extends StandardDBSignal> {

    private final StaticListFilter<V> signalFilter;
    private final StaticListFilter<T> frameFilter;
    private boolean signalSelected;
    private boolean frameSelected;
    private boolean nodeSelected;

    public StandardDBFilter() {
        this.signalSelected = true;
        this.frameSelected = true;
        this.nodeSelected = true;
        // The raw cast adapts the filter to StaticListFilter<V>; both filters start with empty
        // lists until data is set.
        this.signalFilter = (StaticListFilter) new CaseSensitiveNoSpecialCharactersFilter(new FilterHandlerSignal(), new ArrayList<V>());
        this.frameFilter = (StaticListFilter) new CaseSensitiveNoSpecialCharactersFilter(new FilterHandlerFrame(), new ArrayList<T>());
    }

    public void setSignalSelected(boolean signalSelected) {
        this.signalSelected = signalSelected;
    }

    public void setFrameSelected(boolean frameSelected) {
        this.frameSelected = frameSelected;
    }

    public void setNodeSelected(boolean nodeSelected) {
        this.nodeSelected = nodeSelected;
    }

    public void setSignalList(List<V> currentSignals) {
        this.signalFilter.setData(currentSignals);
    }

    public void setFramesList(List<T> currentFrames) {
        this.frameFilter.setData(currentFrames);
    }

    public List<V> filterSignals(String searchTerm) {
        return signalFilter.filterObjects(searchTerm);
    }

    public List<T> filterFrames(String searchTerm) {
        return frameFilter.filterObjects(searchTerm);
    }

    /**
     * Frames index no name field, so the signal flag has no effect on frame searches.
     */
    private class FilterHandlerFrame implements StaticListFilter.FilterHandler<T> {

        public String[] getIndexedFields() {
            return new String[]{"message", "senderName"};
        }

        @Override
        public String[] getIndexedValues(T indexedObject) {
            // The order must match getIndexedFields: message first, then sender name.
            return new String[]{indexedObject.getMessage(), indexedObject.getSenderName()};
        }

        public List<String> getQueryFields(String searchTerm) {
            List<String> result = new ArrayList<String>();
            if (frameSelected) {
                result.add("message");
            }
            if (nodeSelected) {
                result.add("senderName");
            }
            return result;
        }
    }

    private class FilterHandlerSignal implements StaticListFilter.FilterHandler<V> {

        public String[] getIndexedFields() {
            return new String[]{"name", "message", "senderName"};
        }

        @Override
        public String[] getIndexedValues(V signal) {
            // The values line up with getIndexedFields: name, message names, sender names.
            return new String[]{signal.getName(), signal.getMessageNames(), signal.getSenderNames()};
        }

        /**
         * The flags are read on each query, so a change applies to the next search; with all three
         * off, the list of query fields is empty.
         */
        public List<String> getQueryFields(String newTerm) {
            List<String> result = new ArrayList<String>();
            if (signalSelected) {
                result.add("name");
            }
            if (frameSelected) {
                result.add("message");
            }
            if (nodeSelected) {
                result.add("senderName");
            }
            return result;
        }
    }
}

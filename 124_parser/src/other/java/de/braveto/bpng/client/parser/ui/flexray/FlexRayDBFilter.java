/*
 * Lets a search term be matched against the short name, frame name and sender name of FlexRay
 * signals, using a StaticListFilter over a signal list. The handler declares all three fields as
 * indexed and gives each signal's values for them. At query time it returns only the fields whose
 * flag is set, so the three setters narrow which fields the next filterSignals call searches. The
 * signals to search are supplied through setSignalList.
 */
package de.braveto.bpng.client.parser.ui.flexray;

import de.braveto.bpng.client.app.util.filter.StaticListFilter;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters FlexRay signals by short name, frame name and sender name.
 */
public class FlexRayDBFilter {

    private final StaticListFilter<FlexRayDBSignal> signalFilter;
    /**
     * All three flags start true, so a new filter searches all three fields.
     */
    private boolean signalSelected = true;
    private boolean frameSelected = true;
    private boolean nodeSelected = true;

    public FlexRayDBFilter() {
        this.signalFilter = new StaticListFilter(new FilterHandlerSignal(), new ArrayList<FlexRayDBSignal>());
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

    public void setSignalList(List<FlexRayDBSignal> currentSignals) {
        this.signalFilter.setData(currentSignals);
    }

    public List<FlexRayDBSignal> filterSignals(String searchTerm) {
        return signalFilter.filterObjects(searchTerm);
    }

    private class FilterHandlerSignal implements StaticListFilter.FilterHandler<FlexRayDBSignal> {

        @Override
        public String[] getIndexedFields() {
            // The field names are listed in the same order as getIndexedValues returns the
            // matching values: short name, frame name, sender name.
            return new String[] { FlexRayDBSignal.PROP_SHORT_NAME, FlexRayDBSignal.PROP_FRAME_NAME, FlexRayDBSignal.PROP_SENDER_NAME };
        }

        @Override
        public String[] getIndexedValues(FlexRayDBSignal signal) {
            return new String[] { signal.getShortName(), signal.getFrameName(), signal.getSenderName()};
        }

        @Override
        public List<String> getQueryFields(String newTerm) {
            // The flags are read each time a query runs, so a setter called between searches
            // affects the next search. If all three flags are false, the list is empty.
            List<String> result = new ArrayList<>();
            if (signalSelected) {
                result.add(FlexRayDBSignal.PROP_SHORT_NAME);
            }
            if (frameSelected) {
                result.add(FlexRayDBSignal.PROP_FRAME_NAME);
            }
            if (nodeSelected) {
                result.add(FlexRayDBSignal.PROP_SENDER_NAME);
            }
            return result;
        }
    }

}

/*
 * Wraps two StaticListFilter instances, one over LIN signals and one over LIN frames. Three flags
 * let the caller choose which indexed fields a search term is matched against. Callers load data
 * with setSignalList and setFrameList, then call filterSignals or filterFrames; until a list is
 * set, its filter works on an empty list. The flags are read inside getQueryFields rather than
 * copied at construction, so changing one affects later queries without reloading data.
 */
package de.braveto.bpng.client.parser.ui.lin;

import de.braveto.bpng.client.app.util.filter.StaticListFilter;
import de.braveto.bpng.client.parser.common.lin.LinDBFrame;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to filter a LDF for underlying LDFSignals and LDFMessages.
 *
 *
 */
public class LinDBFilter {

    private final StaticListFilter<LinDBSignal> signalFilter;
    private final StaticListFilter<LinDBFrame> frameFilter;
    /**
     * All three flags start true, so by default getQueryFields returns every indexed field name.
     */
    private boolean signalSelected = true;
    private boolean frameSelected = true;
    private boolean nodeSelected = true;

    public LinDBFilter() {
        // The handlers are inner, non-static classes, so they read this instance's current flags.
        this.signalFilter = new StaticListFilter<LinDBSignal>(new FilterHandlerSignal(), new ArrayList<LinDBSignal>());
        this.frameFilter = new StaticListFilter<LinDBFrame>(new FilterHandlerFrame(), new ArrayList<LinDBFrame>());
    }

    public List<LinDBFrame> filterFrames(String searchTerm) {
        return frameFilter.filterObjects(searchTerm);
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

    public void setSignalList(List<LinDBSignal> currentSignals) {
        signalFilter.setData(currentSignals);
    }

    public void setFrameList(List<LinDBFrame> currentFrames) {
        frameFilter.setData(currentFrames);
    }

    public List<LinDBSignal> filterSignals(String searchTerm) {
        return signalFilter.filterObjects(searchTerm);
    }

    private class FilterHandlerFrame implements StaticListFilter.FilterHandler<LinDBFrame> {

        public FilterHandlerFrame() {
        }

        @Override
        public String[] getIndexedFields() {
            // These names pair by position with getIndexedValues: "name" with the frame name and
            // "senderName" with the sender name.
            return new String[]{"name", "senderName"};
        }

        @Override
        public String[] getIndexedValues(LinDBFrame indexedObject) {
            return new String[]{indexedObject.getFrameName(), indexedObject.getSenderName()};
        }

        @Override
        public List<String> getQueryFields(String searchTerm) {
            List<String> result = new ArrayList<>();
            // frameSelected and nodeSelected each add one field; with both false the returned list
            // is empty.
            if (frameSelected) {
                result.add("name");
            }
            if (nodeSelected) {
                result.add("senderName");
            }
            return result;
        }
    }

    private class FilterHandlerSignal implements StaticListFilter.FilterHandler<LinDBSignal> {


        @Override
        public String[] getIndexedFields() {
            // Positions match getIndexedValues: signal name, parent frame name, sender name.
            return new String[]{"name", "parentFrameName", "senderName"};
        }

        @Override
        public String[] getIndexedValues(LinDBSignal signal) {
            return new String[]{signal.getSignalName(), signal.getFrameName(), signal.getSenderName()};

        }

        @Override
        public List<String> getQueryFields(String newTerm) {
            List<String> result = new ArrayList<>();
            // frameSelected maps to "parentFrameName" here, so one flag narrows by frame in both
            // the frame and the signal search.
            if (signalSelected) {
                result.add("name");
            }
            if (frameSelected) {
                result.add("parentFrameName");
            }
            if (nodeSelected) {
                result.add("senderName");
            }
            return result;
        }

    }

}

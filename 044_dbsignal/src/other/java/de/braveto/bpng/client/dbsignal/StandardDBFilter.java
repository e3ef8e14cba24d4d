/*
 * Filters lists of signals and frames by a search term by delegating to two StaticListFilter
 * instances, each given an inner handler. A handler names the indexed fields, supplies each
 * object's values for them, and picks which fields a search queries. The three boolean flags start
 * true and are read each time a handler builds its query fields, so changing them affects the next
 * filterSignals or filterFrames call. The lists to search are set with setSignalList and
 * setFramesList.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.filter.StaticListFilter;

import java.util.ArrayList;
import java.util.List;

public class StandardDBFilter<T extends Frame, V extends StandardDBSignal>{

    private final StaticListFilter<V> signalFilter;
    private final StaticListFilter<T> frameFilter;
    /**
     * signalSelected only adds the signal "name" field; frameSelected adds "message" and
     * nodeSelected adds "senderName" for both signals and frames.
     */
    private boolean signalSelected = true;
    private boolean frameSelected = true;
    private boolean nodeSelected = true;

    public StandardDBFilter() {
        // Both filters start with empty lists, so a search before setting data finds nothing to
        // match.
        this.signalFilter = new StaticListFilter<V>(new FilterHandlerSignal(), new ArrayList<V>());
        this.frameFilter = new StaticListFilter<T>(new FilterHandlerFrame(), new ArrayList<T>());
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
        signalFilter.setData(currentSignals);
    }
    
    public void setFramesList(List<T> currentFrames) {
        frameFilter.setData(currentFrames);
    }   

    public List<V> filterSignals(String searchTerm) {
        return signalFilter.filterObjects(searchTerm);
    } 
    
    public List<T> filterFrames(String searchTerm) {
        return frameFilter.filterObjects(searchTerm);
    }   
    
    /**
     * Inner, not static, so it can read the outer instance's flags.
     */
    private class FilterHandlerFrame implements StaticListFilter.FilterHandler<T> {

        public FilterHandlerFrame() {
        }                

        public String[] getIndexedFields() {
            // getIndexedValues returns its values in the same order as these names.
            return new String[]{"message", "senderName"};
        }

        @Override
        public String[] getIndexedValues(T indexedObject) {
            return new String[]{indexedObject.getMessage(), indexedObject.getSenderName()};
        }

        /**
         * The search term is not used; frames have no "name" field, so signalSelected has no
         * effect here. With frameSelected and nodeSelected both false the list is empty.
         */
        public List<String> getQueryFields(String searchTerm) {
            List<String> result = new ArrayList<String>();
            if(StandardDBFilter.this.frameSelected){
                result.add("message");
            }
            if(StandardDBFilter.this.nodeSelected){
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
            // Signals are indexed by their combined message and sender names, as they can belong
            // to several positions.
            return new String[]{signal.getName(), signal.getMessageNames(), signal.getSenderNames()};
        }

        /**
         * Example: signalSelected true, frameSelected false and nodeSelected true give ["name",
         * "senderName"].
         */
        public List<String> getQueryFields(String newTerm) {
            List<String> result = new ArrayList<String>();
            if(StandardDBFilter.this.signalSelected){
                result.add("name");
            }
            if(StandardDBFilter.this.frameSelected){
                result.add("message");
            }
            if(StandardDBFilter.this.nodeSelected){
                result.add("senderName");
            }                       
            
            return result;
        }
    }
}

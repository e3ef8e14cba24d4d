package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.StreamingFilter;

/**
 * One message filter of a channel, persisted with the channel settings.
 */
public class MessageFilter {

    private int filterId;
    private String filterName;
    private StreamingFilter.FilterType filterTyp;
    private String filterText;
    private boolean filterActive;

    /**
     * Package-private, so only this package can create filters outside of JAXB unmarshalling.
     */
    MessageFilter() {
        // required by Jaxb
    }
    
    /**
     * The constructor stores the values as given; null name, text or type are not rejected.
     */
    MessageFilter(int id, String name, StreamingFilter.FilterType typ, String filterText, boolean filterActive) {
        filterId = id;
        filterName = name;
        this.filterText = filterText;
        filterTyp = typ;
        this.filterActive = filterActive;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public StreamingFilter.FilterType getFilterTyp() {
        return filterTyp;
    }

    public void setFilterTyp(StreamingFilter.FilterType filterTyp) {
        this.filterTyp = filterTyp;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public boolean isFilterActive() {
        return filterActive;
    }

    public void setFilterActive(boolean filterActive) {
        this.filterActive = filterActive;
    }
}

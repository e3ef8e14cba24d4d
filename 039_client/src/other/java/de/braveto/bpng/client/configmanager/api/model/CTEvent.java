package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.CanDBSignalEntry;

import java.util.Collection;

/**
 * CT event interface
 * 
 * 
 */
public interface CTEvent {
    /**
     * Generates the String used in the ini file for this event.
     * 
     * @return the String used in the ini file.
     */
    public String toIniString();

    /**
     * Gets list of composite {@link CanDBSignalEntry}s referenced in this event.
     * It might be required to enable multiple RCs in order to generate this
     * event.
     * 
     * @return list
     */
    public Collection<? extends CanDBSignalEntry> getCompositeCanSignals();

    /**
     * @return the string containing the concrete event type string
     */
    public String getEventTypeString();

    /**
     * a String that represents this object within the display column
     * 
     * @return gets a String that is used to represent this object in the list
     */
    public String displayColumnString();

    /**
     * Gets the tooltip text in HTML format.
     * This HTML string should be in the format required by Java HTML package .
     * 
     * @return tooltip text
     */
    public String getHtmlText();
}

package de.braveto.bpng.client.log.ctevent.event.complex;

/**
 * This interface is used to implement a view element
 *
 */
public interface ElementInterface {

    /**
     * Get element text displayed on the view
     *
     * @return element text displayed on the view
     */
    public String getViewText();

    /**
     * Get element text displayed in FKT configuration
     *
     * @return element text displayed in FKT configuration
     */
    public String getConfigText();

    /**
     * Get view text size
     *
     * @return text size
     */
    public int getViewTextSize();

    /**
     * Check if the element is selectable or not by user
     *
     * @return true for selectable false for unselectable
     */
    public boolean isSelectable();
}

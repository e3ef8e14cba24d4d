/*
 * Holds a trigger's view text as an ordered list of text elements with an error message and an
 * element container index. toString joins the elements' texts in list order.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.event.complex.ElementViewText;

import java.util.ArrayList;
import java.util.List;

public class CompleteViewText {
    
    private List<ElementViewText> viewText;
    private String errorMessage;
    private int elementContainerIndex;

    /**
     * Constructor.
     * @param viewText the view text elements
     * @param errorMessage the error message
     */
    public CompleteViewText(ArrayList<ElementViewText> viewText, String errorMessage) {
        this.viewText = viewText;
        this.errorMessage = errorMessage;

        // Both constructors start the index at 0; only the setter changes it.
        elementContainerIndex = 0;
    }
    
    /**
     * Constructor.
     */
    public CompleteViewText() {
        // Starts with no elements and an empty error message.
        this(new ArrayList<ElementViewText>(), "");
    }
    
    public String getErrorMessage() {
        return errorMessage;
    }
    
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
    public List<ElementViewText> getViewText() {
        return viewText;
    }

    public void setViewText(List<ElementViewText> viewText) {
        this.viewText = viewText;
    }

    public int getElementContainerIndex() {
        return elementContainerIndex;
    }

    public void setElementContainerIndex(int elementContainerIndex) {
        this.elementContainerIndex = elementContainerIndex;
    }

    @Override
    public String toString() {
        StringBuilder viewTextStr = new StringBuilder();
        // Texts are joined with no separator, so elements "A" and "B" give "AB"; viewText must be
        // non-null.
        for (int index = 0; index < viewText.size(); index++) {
            viewTextStr.append(viewText.get(index).getViewText());
        }
        
        return viewTextStr.toString();
    }
}

/*
 * Holds the ordered list of view elements that make up one displayed expression, together with an
 * error message and an index counter, and rebuilds the displayed string by joining each element's
 * view text in list order.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.util.ArrayList;

/**
 * An object for a complete view raw string is explained
 *
 */
public class CompleteViewText {
    private ArrayList<ElementViewText> viewText = new ArrayList<>();
    private String errorMessage = "";
    /**
     * for ${}
     */
    private int elementContainerIndex = 0;

    /**
     * Stores the given list itself, not a copy, so later changes made through the caller's
     * reference also show up here and in toString.
     */
    public CompleteViewText(ArrayList<ElementViewText> viewText, String errorMessage) {
        this.viewText = viewText;
        this.errorMessage = errorMessage;
    }

    public CompleteViewText() {
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<ElementViewText> getViewText() {
        return viewText;
    }

    public void setViewText(ArrayList<ElementViewText> viewText) {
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
        // An empty list yields an empty string.
        StringBuilder viewTextStr = new StringBuilder();
        for (int index = 0; index < viewText.size(); index++) {
            viewTextStr.append(viewText.get(index).getViewText());
        }
        return viewTextStr.toString();
    }
}

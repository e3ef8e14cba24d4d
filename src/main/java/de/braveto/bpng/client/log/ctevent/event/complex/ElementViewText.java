/*
 * Mutable holder for one piece of view text, with a display colour and a start position in the
 * view. Equality and the hash code use only the text and the start index and ignore the colour.
 * Two pieces that differ only in colour therefore compare equal and hash alike.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

public class ElementViewText {
    
    public enum TextColor {
        BLACK, BLUE, RED;
    };
    
    private TextColor color;
    private String viewText;
    private int startIndexInView;

    /**
     * Defaults to empty black text at index 0.
     */
    public ElementViewText() {
        this.color = TextColor.BLACK;
        this.viewText = "";
        this.startIndexInView = 0;
    }

    public ElementViewText(TextColor color, String viewText, int startIndexInView) {
        this.color = color;
        this.viewText = viewText;
        this.startIndexInView = startIndexInView;
    }

    public TextColor getColor() {
        return color;
    }

    public void setColor(TextColor color) {
        this.color = color;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public int getStartIndexInView() {
        return startIndexInView;
    }

    public void setStartIndexInView(int startIndexInView) {
        this.startIndexInView = startIndexInView;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals an instance of this
        // class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ElementViewText other = (ElementViewText) obj;
        // The null-aware comparison treats two null texts as equal and a null text as unequal to
        // any non-null one.
        if ((this.viewText == null) ? (other.viewText != null) : !this.viewText.equals(other.viewText)) {
            return false;
        }
        if (this.startIndexInView != other.startIndexInView) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // The hash combines the same two fields that equals checks, so equal objects get equal
        // hashes. A null text contributes 0.
        hash = 83 * hash + (this.viewText != null ? this.viewText.hashCode() : 0);
        hash = 83 * hash + this.startIndexInView;
        return hash;
    }
}

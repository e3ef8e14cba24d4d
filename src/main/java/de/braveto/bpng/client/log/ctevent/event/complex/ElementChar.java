/*
 * Models a single literal character as a black, non-selectable element whose view and
 * configuration text are the same one-character string.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * This class is used to model a char element for view
 *
 */
public class ElementChar extends ElementBase implements ElementInterface {

    private String character = "";

    public ElementChar(int position, char character) {
        super(ElementBase.ElementType.ET_CHAR, Color.BLACK);
        this.startIndexInView = position;
        // Storing one char keeps the view text length at 1, so the end index is set to start plus
        // one.
        this.character = Character.toString(character);
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    public String getViewText() {
        return character;
    }

    @Override
    public String getConfigText() {
        return character;
    }

    @Override
    public final int getViewTextSize() {
        return getViewText().length();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected ElementBase duplicate() {
        // charAt(0) is present because the constructor stores exactly one character.
        return new ElementChar(startIndexInView, character.charAt(0));
    }
}

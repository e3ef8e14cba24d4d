/*
 * Models one character of a numeric literal as a black, non-selectable element whose view and
 * configuration text are both that character.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * This class is used to model Digit element on a text
 *
 */
public class ElementDigit extends ElementBase implements ElementInterface {

    private final char digit;

    public ElementDigit(int position, char digit) {
        super(ElementBase.ElementType.ET_DIGIT, Color.BLACK);
        this.startIndexInView = position;
        this.digit = digit;
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    public String getViewText() {
        // String.valueOf of a char always yields one character, so the span is exactly one long;
        // the char is used exactly as given.
        return String.valueOf(digit);
    }

    @Override
    public String getConfigText() {
        return String.valueOf(digit);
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
        return new ElementDigit(startIndexInView, digit);
    }

}

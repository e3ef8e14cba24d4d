/*
 * Models a closing bracket as a black, non-selectable element whose view and configuration text
 * are both ")", so its span is one character long.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;

/**
 * This class is used to model ")" element in a configuration string
 *
 */
public class ElementCloseBracket extends ElementBase implements ElementInterface {

    public ElementCloseBracket(int position) {
        super(ElementBase.ElementType.ET_BRACKET_CLOSE, Color.BLACK);
        this.startIndexInView = position;
        this.endIndexInView = startIndexInView + getViewTextSize();
    }

    @Override
    public String getViewText() {
        return ")";
    }

    @Override
    public String getConfigText() {
        return ")";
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
        // The copy keeps the start position and measures its end again, giving start plus one.
        return new ElementCloseBracket(startIndexInView);
    }

}

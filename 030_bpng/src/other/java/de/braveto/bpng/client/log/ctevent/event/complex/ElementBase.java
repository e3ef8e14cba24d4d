/*
 * Supplies the shared state of every element in an editable expression text: its kind, its drawing
 * color and the character span it occupies in the displayed string. Subclasses set the start index
 * and derive the end index from the length of their view text. getValidSubsequentElements encodes
 * which element kinds may follow this one, giving a grammar that input can be checked against, and
 * duplicate copies an element with the same span and content.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;
import java.util.ArrayList;

public abstract class ElementBase {

    public static enum ElementType {

        ET_BRACKET_OPEN, ET_BRACKET_CLOSE,
        ET_COMPARE, ET_LOGIC,
        ET_CAN_SIGNAL, ET_LIN_SIGNAL, ET_FLEXRAY_SIGNAL, ET_DIGITAL_IN, ET_RC_FK,
        ET_DIGIT, ET_POINT, ET_SIGN, ET_NOT, ET_CHAR,
        ET_PREDEFINED_EVENT, ET_ANALOG_IN,
        //These element can not be drawn on Panel, it is used to hold invalid
        ET_INVALID
    }

    protected int startIndexInView = 0;
    /**
     * One past the last character of the span, since subclasses compute it as start plus view text
     * length: a one-character element starting at 5 ends at 6, and an element with empty text has
     * end equal to start.
     */
    protected int endIndexInView = 0;
    protected ElementType elementType = ElementType.ET_INVALID; //To can store info about element type
    protected Color elementColor = Color.BLACK;

    protected ElementBase(ElementType type, Color color) {
        this.elementType = type;
        this.elementColor = color;
    }

    public Color getElementColor() {
        return elementColor;
    }

    public void setElementColor(Color colorType) {
        this.elementColor = colorType;
    }

    public ElementType getElementType() {
        return elementType;
    }

    public void setElementType(ElementType elementType) {
        this.elementType = elementType;
    }

    public int getEndIndexInView() {
        return endIndexInView;
    }

    public void setEndIndexInView(int endIndexInView) {
        this.endIndexInView = endIndexInView;
    }

    public int getStartIndexInView() {
        return startIndexInView;
    }

    public void setStartIndexInView(int startIndexInView) {
        this.startIndexInView = startIndexInView;
    }

    /**
     * Builds a new list on every call, so callers may modify the result; kinds without a case,
     * such as ET_CHAR and ET_INVALID, get an empty list, so nothing is allowed to follow them.
     */
    public ArrayList<ElementType> getValidSubsequentElements() {
        ArrayList<ElementType> validSubsequentElements = new ArrayList<>();

        switch (elementType) {
            // After an opening bracket come only the listed signal, input and event kinds or
            // another opening bracket; a logic, compare, negation or closing element here is not
            // allowed.
            case ET_BRACKET_OPEN:
                validSubsequentElements.add(ElementType.ET_CAN_SIGNAL);
                validSubsequentElements.add(ElementType.ET_LIN_SIGNAL);
                validSubsequentElements.add(ElementType.ET_FLEXRAY_SIGNAL);
                validSubsequentElements.add(ElementType.ET_DIGITAL_IN);
                validSubsequentElements.add(ElementType.ET_RC_FK);
                validSubsequentElements.add(ElementType.ET_BRACKET_OPEN);
                validSubsequentElements.add(ElementType.ET_PREDEFINED_EVENT);
                validSubsequentElements.add(ElementType.ET_ANALOG_IN);

                break;
            case ET_BRACKET_CLOSE:
                validSubsequentElements.add(ElementType.ET_LOGIC);
                validSubsequentElements.add(ElementType.ET_BRACKET_CLOSE);
                break;
            case ET_COMPARE:
                validSubsequentElements.add(ElementType.ET_DIGIT);
                validSubsequentElements.add(ElementType.ET_SIGN);
                break;
            case ET_LOGIC:
                validSubsequentElements.add(ElementType.ET_BRACKET_OPEN);
                validSubsequentElements.add(ElementType.ET_CAN_SIGNAL);
                validSubsequentElements.add(ElementType.ET_LIN_SIGNAL);
                validSubsequentElements.add(ElementType.ET_FLEXRAY_SIGNAL);
                validSubsequentElements.add(ElementType.ET_DIGITAL_IN);
                validSubsequentElements.add(ElementType.ET_RC_FK);
                validSubsequentElements.add(ElementType.ET_PREDEFINED_EVENT);
                validSubsequentElements.add(ElementType.ET_ANALOG_IN);
                validSubsequentElements.add(ElementType.ET_NOT);
                break;
            // Bus and analog signals must be followed by a comparison or a negation, so they
            // cannot directly close a bracket; "signal > 5" passes signal, compare, digit in turn.
            case ET_CAN_SIGNAL:
            case ET_LIN_SIGNAL:
            case ET_FLEXRAY_SIGNAL:
            case ET_ANALOG_IN:
                validSubsequentElements.add(ElementType.ET_COMPARE);
                validSubsequentElements.add(ElementType.ET_NOT);
                break;
            // Digital inputs, predefined events and ET_RC_FK stand alone and may be followed only
            // by a closing bracket or a logic element.
            case ET_DIGITAL_IN:
                validSubsequentElements.add(ElementType.ET_BRACKET_CLOSE);
                validSubsequentElements.add(ElementType.ET_LOGIC);
                break;
            case ET_PREDEFINED_EVENT:
                validSubsequentElements.add(ElementType.ET_BRACKET_CLOSE);
                validSubsequentElements.add(ElementType.ET_LOGIC);
                break;
            case ET_RC_FK:
                validSubsequentElements.add(ElementType.ET_BRACKET_CLOSE);
                validSubsequentElements.add(ElementType.ET_LOGIC);
                break;
            // Digits may repeat and take a point, so "12.5" is digit, digit, point, digit; a point
            // must itself be followed by a digit.
            case ET_DIGIT:
                validSubsequentElements.add(ElementType.ET_BRACKET_CLOSE);
                validSubsequentElements.add(ElementType.ET_DIGIT);
                validSubsequentElements.add(ElementType.ET_POINT);
                validSubsequentElements.add(ElementType.ET_LOGIC);
                break;
            case ET_POINT:
                validSubsequentElements.add(ElementType.ET_DIGIT);
                break;
            case ET_SIGN:
                validSubsequentElements.add(ElementType.ET_DIGIT);
                break;
            case ET_NOT:
                validSubsequentElements.add(ElementType.ET_BRACKET_OPEN);
                validSubsequentElements.add(ElementType.ET_DIGIT);
                validSubsequentElements.add(ElementType.ET_SIGN);
                break;
            default:
                break;
        }

        return validSubsequentElements;
    }

    /**
     * Return a element that clone from current
     *
     * @return a copy version of current object
     */
    protected abstract ElementBase duplicate();

}

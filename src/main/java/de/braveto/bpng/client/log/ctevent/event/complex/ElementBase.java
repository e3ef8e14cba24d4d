/*
 * Base for each element of an event expression. It holds the element's type, display colour, and
 * start and end positions in the view text, and encodes which element types may follow which.
 * Subclasses supply the view text, the config text and a duplicate. The type chosen at
 * construction drives getValidSubsequentElements, so changing it through setElementType also
 * changes what may follow.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public abstract class ElementBase implements ElementInterface {

  /**
   * Kinds of expression element. ET_INVALID is the default type and, like ET_CHAR, has no
   * permitted successors.
   */
  public enum ElementType {
    ET_BRACKET_OPEN, ET_BRACKET_CLOSE, ET_COMPARE, ET_LOGIC, ET_CAN_SIGNAL, ET_LIN_SIGNAL, ET_FLEXRAY_SIGNAL, ET_ETH_SPY_SIGNAL, ET_LOGGER_SIGNAL, ET_DIGITAL_IN, ET_RC_FK, ET_DIGIT, ET_POINT, ET_SIGN, ET_NOT, ET_CHAR, ET_PREDEFINED_EVENT, ET_ANALOG_IN, ET_GPS_SIGNAL, ET_INVALID
  }

  /**
   * Start and end character offsets of this element within the displayed expression; subclasses
   * set the end to the start plus their view text length.
   */
  protected int startIndexInView = 0;
  protected int endIndexInView = 0;
  protected ElementType elementType = ElementType.ET_INVALID;
  protected Color elementColor = Color.BLACK;

  protected ElementBase(ElementType type, Color color) {
    elementType = type;
    elementColor = color;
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
   * Returns a fresh list of the types allowed directly after an element of this type. For example,
   * the sequence BRACKET_OPEN, CAN_SIGNAL, COMPARE, SIGN, DIGIT, POINT, DIGIT, BRACKET_CLOSE is
   * accepted step by step, while a POINT followed by anything but a DIGIT is not.
   */
  public List<ElementType> getValidSubsequentElements() {
    List<ElementType> validSubsequentElements = new ArrayList<>();

    switch (elementType) {
      // An opening bracket starts an operand: another bracket, a signal, an input or a predefined
      // event may follow, but not NOT or a number.
      case ET_BRACKET_OPEN:
        validSubsequentElements.add(ElementType.ET_BRACKET_OPEN);
        validSubsequentElements.add(ElementType.ET_CAN_SIGNAL);
        validSubsequentElements.add(ElementType.ET_LIN_SIGNAL);
        validSubsequentElements.add(ElementType.ET_FLEXRAY_SIGNAL);
        validSubsequentElements.add(ElementType.ET_ETH_SPY_SIGNAL);
        validSubsequentElements.add(ElementType.ET_DIGITAL_IN);
        validSubsequentElements.add(ElementType.ET_RC_FK);
        validSubsequentElements.add(ElementType.ET_PREDEFINED_EVENT);
        validSubsequentElements.add(ElementType.ET_ANALOG_IN);
        validSubsequentElements.add(ElementType.ET_LOGGER_SIGNAL);
        validSubsequentElements.add(ElementType.ET_GPS_SIGNAL);
        break;
      // A logger signal is treated like a complete condition, as a closing bracket is: only a
      // logic operator or another closing bracket may follow.
      case ET_BRACKET_CLOSE:
      case ET_LOGGER_SIGNAL:
        validSubsequentElements.add(ElementType.ET_LOGIC);
        validSubsequentElements.add(ElementType.ET_BRACKET_CLOSE);
        break;
      // The right side of a comparison is either a number, started by a digit or a sign, or one of
      // the listed signal and input types. ETH_SPY, GPS, logger and predefined elements are not
      // allowed here.
      case ET_COMPARE:
        validSubsequentElements.add(ElementType.ET_DIGIT);
        validSubsequentElements.add(ElementType.ET_SIGN);
        validSubsequentElements.add(ElementType.ET_CAN_SIGNAL);
        validSubsequentElements.add(ElementType.ET_LIN_SIGNAL);
        validSubsequentElements.add(ElementType.ET_FLEXRAY_SIGNAL);
        validSubsequentElements.add(ElementType.ET_DIGITAL_IN);
        validSubsequentElements.add(ElementType.ET_RC_FK);
        validSubsequentElements.add(ElementType.ET_ANALOG_IN);
        break;
      // After a logic operator the next operand starts; unlike after an opening bracket, NOT is
      // also allowed.
      case ET_LOGIC:
        validSubsequentElements.add(ElementType.ET_BRACKET_OPEN);
        validSubsequentElements.add(ElementType.ET_CAN_SIGNAL);
        validSubsequentElements.add(ElementType.ET_LIN_SIGNAL);
        validSubsequentElements.add(ElementType.ET_FLEXRAY_SIGNAL);
        validSubsequentElements.add(ElementType.ET_ETH_SPY_SIGNAL);
        validSubsequentElements.add(ElementType.ET_DIGITAL_IN);
        validSubsequentElements.add(ElementType.ET_RC_FK);
        validSubsequentElements.add(ElementType.ET_PREDEFINED_EVENT);
        validSubsequentElements.add(ElementType.ET_ANALOG_IN);
        validSubsequentElements.add(ElementType.ET_GPS_SIGNAL);
        validSubsequentElements.add(ElementType.ET_NOT);
        validSubsequentElements.add(ElementType.ET_LOGGER_SIGNAL);
        break;
      // These signals are values that need a comparison, or NOT, before the condition is complete.
      case ET_CAN_SIGNAL:
      case ET_LIN_SIGNAL:
      case ET_FLEXRAY_SIGNAL:
      case ET_ETH_SPY_SIGNAL:
      case ET_ANALOG_IN:
      case ET_GPS_SIGNAL:
        validSubsequentElements.add(ElementType.ET_COMPARE);
        validSubsequentElements.add(ElementType.ET_NOT);
        break;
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
      // Digits may repeat and may be split by a point; a number ends with a closing bracket or a
      // logic operator.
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

  protected abstract ElementBase duplicate();
}

/*
 * Interval limit kinds read from FIBEX XML, with INVALID standing for any unrecognized text.
 */
package de.braveto.bpng.client.fibex.model;

public enum IntervalType {

  //@formatter:off
  OPEN,
  CLOSED,
  INFINITE,
  INVALID;
  //@formatter:on

  public static IntervalType fromXmlValue(String xmlValue) {
    // The match is exact and case-sensitive, so "open" maps to INVALID; a null argument throws
    // NullPointerException in the string switch.
    switch (xmlValue) {
      case "OPEN":
        return IntervalType.OPEN;
      case "CLOSED":
        return IntervalType.CLOSED;
      case "INFINITE":
        return IntervalType.INFINITE;
      default:
        return IntervalType.INVALID;
    }
  }

}

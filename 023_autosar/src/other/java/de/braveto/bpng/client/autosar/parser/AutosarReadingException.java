/*
 * Public checked exception that wraps a cause; outside this package, only this subtype can be
 * named in a catch clause.
 */
package de.braveto.bpng.client.autosar.parser;

public class AutosarReadingException extends AutosarException {

  public AutosarReadingException(final Exception cause) {
    super(cause);
  }

}

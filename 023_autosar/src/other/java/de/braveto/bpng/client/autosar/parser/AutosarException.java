/*
 * Package-private checked exception base that only wraps another exception as its cause.
 */
package de.braveto.bpng.client.autosar.parser;

class AutosarException extends Exception {

  public AutosarException(final Exception cause) {
    super(cause);
  }
}

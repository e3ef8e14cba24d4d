/*
 * Contract for objects reporting validity, a severity and an error message.
 */
package de.braveto.bpng.client.terminal;

import org.netbeans.validation.api.Severity;

public interface ValidationInterface {

    boolean isValid();

    Severity getSeverity();

    String getErrorMessage();

}

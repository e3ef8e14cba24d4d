/*
 * Contract for checking one filter table cell; it returns a Problem when the value fails and null
 * when it passes.
 */
package de.braveto.bpng.client.log.ethernet.filter.ui;

import org.netbeans.validation.api.Problem;

public interface FilterValidator {

    Problem validateRow(int row, CharSequence value);
}

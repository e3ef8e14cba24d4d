/*
 * Checks that the text of a signal-length field is an integer of at least 1 that does not exceed
 * the current length of the bound LinDBSignal. Both range checks can add problems in one pass,
 * while text that cannot be parsed produces only the not-an-integer problem.
 */
package de.braveto.bpng.client.log.ctevent.event.lin;

import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;

import java.text.MessageFormat;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class LINSignalLengthValidator implements Validator<String> {

    private final LinDBSignal linSignal;

    public LINSignalLengthValidator(LinDBSignal linSignal) {
        this.linSignal = linSignal;
    }

    @Override
    public void validate(Problems problems, String name, String toValidate) {
        int length;
        try {
            length = Integer.parseInt(toValidate);
            // Zero or a negative number is reported with the default severity.
            if (length <= 0) {
                problems.add(MessageFormat.format(NbBundle.getMessage(LINSignalLengthValidator.class, "LINSignalLengthValidator.mustNotBeSmallerThanOne.text"), name));
            }
            // The upper bound is read from the signal on each call; with a signal length of 8,
            // entering 9 yields a FATAL problem and entering 8 passes.
            if (length > linSignal.getLength()) {
                problems.add(MessageFormat.format(NbBundle.getMessage(LINSignalLengthValidator.class, "LINSignalLengthValidator.mustNotBeLongerThan.text"), name, linSignal.getLength()), Severity.FATAL);
            }
        } catch (NumberFormatException ex) {
            // Blank text, letters, or digits beyond the int range all end here and name the
            // rejected text.
            problems.add(MessageFormat.format(NbBundle.getMessage(LINSignalLengthValidator.class, "LINSignalLengthValidator.notAValidInteger.text"), name, toValidate));
        }
    }

    public Class<String> modelType() {
        return String.class;
    }
}

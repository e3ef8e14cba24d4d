package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * The denominator of a <a href="http://en.wikipedia.org/wiki/Rational_function">rational function</a>.
 * <p>
 *
 */
public class CompuDenominator extends CompuCoeffs implements Validateable {

    @Override
    public boolean isValid() {
        return isLinearDenominator();
    }

    /**
     * Determines if this is the denominator of a linear function.
     * <p>
     * This is the case when the exponent of 0 has a non-zero value
     * and no <i>x</i> exists.
     *
     * @return {@code true} if this a denominator of a linear function.
     */
    public boolean isLinearDenominator() {
        // A denominator of [4] is linear, while [4, 0, 1] is not because x^2 is non-zero.
        return coeffNotZero(X0) && !hasX();
    }

    private boolean hasX() {
        for (int i = 0; i < getCoeffs().size(); i++) {
            // Coefficients that are explicitly zero above x^0 are allowed.
            if (i > X0 && getCoeff(i) != 0) {
                return true;
            }
        }
        return false;
    }
}

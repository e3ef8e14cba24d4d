package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * The numerator of a <a href="http://en.wikipedia.org/wiki/Rational_function">rational function</a>.
 * <p>
 *
 */
public class CompuNumerator extends CompuCoeffs implements Validateable {

    @Override
    public boolean isValid() {
        return isLinearNumerator();
    }

    /**
     * Determines if this is the numerator of a linear function.<br>
     * <p>
     * This is the case when the exponent of 1 has a non-zero value
     * and no exponent x<sup>n &ge; 2</sup> exists.
     *
     * @return {@code true} if this a numerator of a linear function.
     */
    public boolean isLinearNumerator() {
        // A numerator of [3, 2] means 3 + 2x and is linear; [3, 0] is not, because x^1 is zero.
        return coeffNotZero(X1) && !hasExponents();
    }

    private boolean hasExponents() {
        for (int i = 0; i < getCoeffs().size(); i++) {
            // Zero coefficients above x^1 are allowed.
            if (i > X1 && getCoeff(i) != 0) {
                return true;
            }
        }
        return false;
    }
}

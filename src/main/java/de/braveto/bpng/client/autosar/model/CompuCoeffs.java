package de.braveto.bpng.client.autosar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Numerator or denominator of a rational linear or non-linear function.
 *
 */
public class CompuCoeffs {

    /** The index of the x<sup>{@code 0}</sup> coefficient. */
    public static final int X0 = 0;
    /** The index of the x<sup>{@code 1}</sup> coefficient. */
    public static final int X1 = 1;
    /**
     * Index i holds the coefficient of x^i, so the list [2, 0.5] means 2 + 0.5x.
     */
    private List<Double> coeffs;

    /**
     * Provides the used coefficients of the rational linear or non-linear function.
     * <p>
     *
     * @return coefficients
     */
    public List<Double> getCoeffs() {
        if (coeffs == null) {
            coeffs = new ArrayList<>();
        }
        return coeffs;
    }

    /**
     * ADDS the given coefficient to the coefficients top-down, so that
     * the first given value is defined for {@code 1}, the second and so on
     * are defined for {@code x^1, x^2...}
     * <p>
     *
     * @param coeff the coefficient to add
     */
    public void addCoeff(double coeff) {
        getCoeffs().add(coeff);
    }

    /**
     * Query the given exponent and returns the associated coefficient.
     * <p>
     *
     * @param xExp the exponent of interest
     * @return coefficient
     */
    public double getCoeff(int xExp) {
        // Throws IndexOutOfBoundsException when the exponent is undefined; check coeffExists
        // first.
        return getCoeffs().get(xExp);
    }

    /**
     * Queries if the given exponent is defined.
     * <p>
     *
     * @param xExp the exponent of interest
     * @return {@code true} if a coefficient is defined for the exponent
     */
    public boolean coeffExists(int xExp) {
        // For a list of size 2, exponents 0 and 1 exist and exponent 2 does not.
        return getCoeffs().size() > xExp;
    }

    /**
     * Queries if the given exponent is defined and its coefficient is not zero.
     * <p>
     *
     * @param xExp the exponent of interest
     * @return {@code true} if the coefficient is defined and not zero
     */
    public boolean coeffNotZero(int xExp) {
        return coeffExists(xExp) && getCoeff(xExp) != 0;
    }
}

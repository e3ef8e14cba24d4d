/*
 * Holds the six coefficients of a rational function and reduces it to a factor and an offset when
 * it is linear. getOffset and getFactor return NaN unless isLinear holds.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

public class RatFuncConverter {
    private final double coeffA;
    private final double coeffB;
    private final double coeffC;
    private final double coeffD;
    private final double coeffE;
    private final double coeffF;

    public RatFuncConverter(double coeffA, double coeffB, double coeffC, double coeffD, double coeffE, double coeffF) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffC = coeffC;
        this.coeffD = coeffD;
        this.coeffE = coeffE;
        this.coeffF = coeffF;
    }

    public static RatFuncConverter createIdentity() {
        // Sets B and F to 1 and all others to 0, which isLinear accepts, with factor 1 and offset
        // computed as -0.0.
        return new RatFuncConverter(0, 1, 0, 0, 0, 1);
    }

    public boolean isLinear() {
        // Requires A, D and E to be exactly zero and B and F to be non-zero, so the divisions
        // below never divide by zero.
        return coeffA == 0 && coeffD == 0 && coeffE == 0 && coeffB != 0 && coeffF != 0;
    }

    public double getOffset() {
        if (!isLinear()) {
            return Double.NaN;
        }
        // Example: B = 2 and C = 4 give an offset of -4 / 2 = -2.
        return -coeffC / coeffB;
    }

    public double getFactor() {
        if (!isLinear()) {
            return Double.NaN;
        }
        // Example: B = 2 and F = 6 give a factor of 6 / 2 = 3.
        return coeffF / coeffB;
    }


}

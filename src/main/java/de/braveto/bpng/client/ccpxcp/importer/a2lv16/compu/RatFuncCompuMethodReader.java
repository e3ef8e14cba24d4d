/*
 * Reads the six coefficients of a rational-function compu method from the flat child list of its
 * A2L subtree. Coefficients A to F are the first to sixth children after the COEFFS keyword, and
 * each public method passes its position to the same lookup. The lookup returns null when the
 * keyword is absent, a child is missing or a value does not parse, logging a warning for the last
 * two. The public methods then return the caller's default.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportRatFunc;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RatFuncCompuMethodReader extends AbstractCompuMethodReader implements CompuMethodImportRatFunc {

    private static final Logger LOG = Logger.getLogger(RatFuncCompuMethodReader.class.getName());
    private static final String COEFFS = "COEFFS";

    @Override
    public void initCompuTree(A2Lv16Tree compuTree) {
        // Delegates unchanged to the base class initialisation.
        super.initCompuTree(compuTree);
    }

    private Double readCoeff(A2Lv16Tree compuTree, int position) {
        for (int i = 0; i < compuTree.getChildren().size(); i++) {
            // Each occurrence of COEFFS is tried in order. A failed read logs and moves on, so a
            // later well-formed occurrence can still supply the value.
            if (COEFFS.equals(compuTree.getChildren().get(i).getText())) {
                try {
                    // Example: children [COEFFS, 0, 1, 0, 0, 0, 1] with COEFFS at index 0 and
                    // position 6 read index 6, giving 1.0 for coefficient F.
                    return compuTree.getChildren().get(i + position).convertToDouble();
                } catch (NumberFormatException ex) {
                    LOG.log(Level.WARNING, String.format("Invalid A2L. Not a valid float: \"%s\" in COMPU_METHOD \"%s\".", compuTree.getChildren().get(i + position).getText(), readName()), ex);
                } catch (IndexOutOfBoundsException ex) {
                    LOG.log(Level.WARNING, String.format("Invalid A2L. Coeff #%d not found for linear COMPU_METHOD \"%s\".", position, readName()), ex);
                }
            }
        }
        return null;
    }

    /**
     * Returns the coefficient as a Double, or the given default (which may be null) when no usable
     * value is found.
     */
    private Double readCoeff(Double defaultVal, int position) {
        Double d = readCoeff(getCompuTree(), position);
        return (d == null ? defaultVal : d);
    }

    @Override
    public Double importRatFuncCoeffA(Double defaultVal) {
        // Positions 1 to 6 map to A to F in the order the values follow COEFFS, so changing a
        // number here reads a different coefficient.
        return readCoeff(defaultVal, 1);
    }

    @Override
    public Double importRatFuncCoeffB(Double defaultVal) {
        return readCoeff(defaultVal, 2);
    }

    @Override
    public Double importRatFuncCoeffC(Double defaultVal) {
        return readCoeff(defaultVal, 3);
    }

    @Override
    public Double importRatFuncCoeffD(Double defaultVal) {
        return readCoeff(defaultVal, 4);
    }

    @Override
    public Double importRatFuncCoeffE(Double defaultVal) {
        return readCoeff(defaultVal, 5);
    }

    @Override
    public Double importRatFuncCoeffF(Double defaultVal) {
        return readCoeff(defaultVal, 6);
    }
}

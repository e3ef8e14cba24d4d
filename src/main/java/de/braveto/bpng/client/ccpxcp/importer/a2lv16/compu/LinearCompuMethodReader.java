/*
 * Reads the factor and offset of a linear compu method from the flat child list of its A2L
 * subtree. Both values are found relative to the COEFFS_LINEAR keyword: the factor is the first
 * child after it and the offset the second. The lookup returns null when the keyword is absent,
 * when the value is missing or when its text does not parse. It logs a warning for the last two
 * cases, and the public methods then return the caller's default.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportLinear;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LinearCompuMethodReader extends AbstractCompuMethodReader implements CompuMethodImportLinear {

    private static final String COEFFS_LINEAR = "COEFFS_LINEAR";
    private static final Logger LOG = Logger.getLogger(LinearCompuMethodReader.class.getName());

    @Override
    public Double importLinearFactor(Double defaultVal) {
        return readLinearCoeff(defaultVal, 1);
    }

    @Override
    public Double importLinearOffset(Double defaultVal) {
        return readLinearCoeff(defaultVal, 2);
    }

    private Double readLinearCoeff(Double defaultVal, int position) {
        // A null result from the lookup means not found or not parseable. In that case the
        // caller's default, which may itself be null, is returned.
        Double d = readLinearCoeff(getCompuTree(), position);
        return (d == null ? defaultVal : d);
    }

    private Double readLinearCoeff(A2Lv16Tree compuTree, int position) {
        // Scans every child. If the keyword occurs more than once, a failed read at one occurrence
        // is logged and the scan moves on to the next, so the first successful read wins.
        for (int i = 0; i < compuTree.getChildren().size(); i++) {
            if (COEFFS_LINEAR.equals(compuTree.getChildren().get(i).getText())) {
                try {
                    // Example: children [COEFFS_LINEAR, 2.5, 10] with the keyword at index 0 and
                    // position 2 read index 2, giving an offset of 10.0.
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
}

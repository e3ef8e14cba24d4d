/*
 * Reads the formula text of one compu method from its parsed A2L subtree, which it gets from the
 * base reader. When the formula is absent, it logs a warning naming the compu method and returns
 * the caller's default.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportForm;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FormCompuMethodReader extends AbstractCompuMethodReader implements CompuMethodImportForm {

    private static final Logger LOG = Logger.getLogger(FormCompuMethodReader.class.getName());

    @Override
    public String importFormula(String defaultVal) {
        try {
            // An empty list of FORMULA containers means the formula is missing, so the default is
            // returned.
            List<A2Lv16Tree> formula = getCompuTree().getChildContainer("FORMULA");
            if (formula.isEmpty()) {
                LOG.log(Level.WARNING, formulaNotFoundMsg());
                return defaultVal;
            }
            // Uses the first child of the first FORMULA container as the formula. A container with
            // no children throws IndexOutOfBoundsException, which the handler below treats as a
            // missing formula.
            return formula.get(0).getChildren().get(0).getText();
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, formulaNotFoundMsg(), ex);
            return defaultVal;
        }
    }

    private String formulaNotFoundMsg() {
        return String.format("Invalid A2L: Formula not found for compu method \"%s\"", readName());
    }
}

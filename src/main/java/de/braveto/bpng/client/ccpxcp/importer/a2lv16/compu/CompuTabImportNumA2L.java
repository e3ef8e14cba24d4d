/*
 * Reads a numeric conversion table: the numeric default, whether values are interpolated, and the
 * rows as pairs of input and output values.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportNum;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportNum;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CompuTabImportNumA2L extends CompuTabImportAbstract implements CompuTabImportNum {

    private static final Logger LOG = Logger.getLogger(CompuTabImportNumA2L.class.getName());

    @Override
    public Double importDefaultValueNumeric(final Double defaultVal) {
        final A2Lv16Tree result = getCompuTree().findTaggedChild("DEFAULT_VALUE_NUMERIC");
        return result == null ? defaultVal : result.convertToDouble();
    }

    @Override
    public boolean importInterpolation(final boolean defaultVal) {
        // Child 2 holds the table type; get(2) is unguarded, so a node with fewer than three
        // children throws IndexOutOfBoundsException.
        final String compuMethodType = ((A2Lv16Tree) getCompuTree().getChildren().get(2)).getText();
        switch (compuMethodType) {
            case "TAB_INTP":
                return true;
            case "TAB_NOINTP":
                return false;
            default:
                LOG.log(Level.WARNING, "Not a numerical conversion table type: \"{0}\"", compuMethodType);
                return defaultVal;
        }
    }

    @Override
    public Iterator<? extends CompuTabRowImportNum> rowIterator() {
        final A2Lv16Tree compuTabA2L = getCompuTree();
        // The pair count sits at child 3 and each row takes two children, so rows start at
        // children 4, 6, 8 and so on; each call makes a fresh iterator with its own row reader.
        return new CompuTabRowIterator<>(3, compuTabA2L, 2, new CompuTabRowImportNumA2L());
    }

}

/*
 * Reads one verbal row from the table node: a numeric input at the parse position and its text
 * output right after it. CompuTabRowIterator sets the node once and moves the position for each
 * row.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportVerbal;

public class CompuTabRowImportVerbalA2L implements CompuTabRowImportVerbal, StatefullRowParser {

    private A2Lv16Tree compuTree;
    /**
     * Both reads depend on this being set; before setParsePosition it is 0, which points at the
     * table's first child.
     */
    private int parsePosition;

    @Override
    public Double importInValue(final Double defaultVal) {
        final Double result = compuTree.getChildAsDouble(parsePosition, compuTree.getText(), "InValue");
        return result == null ? defaultVal : result;
    }

    @Override
    public String importOutValue(final String defaultVal) {
        final String result = compuTree.getChildAsString(parsePosition + 1, compuTree.getText(), "OutValue");
        return result == null ? defaultVal : result;
    }

    @Override
    public void setParsePosition(final int parsePosition) {
        this.parsePosition = parsePosition;
    }

    @Override
    public void initCompuTree(final A2Lv16Tree compuTree) {
        this.compuTree = compuTree;
    }

}

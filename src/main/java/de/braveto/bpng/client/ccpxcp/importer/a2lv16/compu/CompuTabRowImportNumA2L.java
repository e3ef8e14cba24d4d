/*
 * Reads one numeric row, input then output, from the table node at the parse position set by
 * CompuTabRowIterator, which reuses this one instance for every row.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportNum;

class CompuTabRowImportNumA2L implements CompuTabRowImportNum, StatefullRowParser {

    private A2Lv16Tree compuTree;
    /**
     * Child index of the row's input value; the output is the next child. It stays 0 until
     * setParsePosition is called.
     */
    private int parsePosition;

    @Override
    public Double importInValue(final Double defaultVal) {
        final Double result = compuTree.getChildAsDouble(parsePosition, compuTree.getText(), "InValue");
        return result == null ? defaultVal : result;
    }

    @Override
    public Double importOutValue(final Double defaultVal) {
        final Double result = compuTree.getChildAsDouble(parsePosition + 1, compuTree.getText(), "OutValue");
        return result == null ? defaultVal : result;
    }

    @Override
    public void initCompuTree(final A2Lv16Tree currentRow) {
        compuTree = currentRow;
    }

    @Override
    public void setParsePosition(final int parsePosition) {
        this.parsePosition = parsePosition;
    }

}

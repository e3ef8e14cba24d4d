/*
 * Reads one range row from the table node: the lower and upper input bounds at the parse position
 * and the next child, then the text output at the third. CompuTabRowIterator reuses this single
 * instance and moves its position per row.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabRowImportVerbalRange;

public class CompuTabRowImportVerbalRangeA2L implements CompuTabRowImportVerbalRange, StatefullRowParser {

    private int parsePosition;
    private A2Lv16Tree compuTree;

    @Override
    public Double importInValueMin(final Double defaultVal) {
        final Double result = compuTree.getChildAsDouble(parsePosition, compuTree.getText(), "InValueMin");
        return result == null ? defaultVal : result;
    }

    @Override
    public Double importInValueMax(final Double defaultVal) {
        final Double result = compuTree.getChildAsDouble(parsePosition + 1, compuTree.getText(), "InValueMax");
        return result == null ? defaultVal : result;
    }

    @Override
    public String importOutValue(final String defaultVal) {
        // With the range table's layout, the first row has its minimum at child 3, its maximum at
        // 4 and its output at 5.
        final String result = compuTree.getChildAsString(parsePosition + 2, compuTree.getText(), "OutValue");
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

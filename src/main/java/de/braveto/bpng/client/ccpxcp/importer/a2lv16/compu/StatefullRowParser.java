/*
 * Package-private contract for parsers that keep a current parse position and are initialised with
 * a compu tree.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;

interface StatefullRowParser {
    void setParsePosition(int parsePosition);

    void initCompuTree(A2Lv16Tree compuTree);
}

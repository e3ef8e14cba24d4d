/*
 * Reads the reference to the conversion table of a tabular compu method from its A2L subtree. It
 * returns the caller's default when no COMPU_TAB_REF child is found.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportTab;

public class TabCompuMethodReader extends AbstractCompuMethodReader implements CompuMethodImportTab {
    @Override
    public String importCompuTabRef(String defaultVal) {
        A2Lv16Tree compuTabRef = getCompuTree().findTaggedChild("COMPU_TAB_REF");
        if (compuTabRef == null) {
            return defaultVal;
        }
        return compuTabRef.getText();
    }
}

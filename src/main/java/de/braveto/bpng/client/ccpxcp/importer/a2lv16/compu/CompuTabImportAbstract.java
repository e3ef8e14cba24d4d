/*
 * Holds one conversion table node and reads its identifier from child 0 and its DEFAULT_VALUE
 * entry, returning the caller's default when a lookup yields nothing; subclasses add the row
 * handling.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImport;

import java.util.logging.Logger;

public class CompuTabImportAbstract implements CompuTabImport {

    private static final Logger LOG = Logger.getLogger(CompuTabImportAbstract.class.getName());
    private A2Lv16Tree compuTree;

    public void initCompuTree(final A2Lv16Tree a2lTree) {
        compuTree = a2lTree;
    }

    protected final A2Lv16Tree getCompuTree() {
        return compuTree;
    }

    @Override
    public String importID(final String defaultVal) {
        // No null check on compuTree, so initCompuTree must be called before any import or this
        // throws NullPointerException. The node's own text is the label passed to
        // getChildAsString.
        final String result = compuTree.getChildAsString(0, compuTree.getText(), "Name");
        return result == null ? defaultVal : result;
    }

    @Override
    public String importDefaultVal(final String defaultVal) {
        final A2Lv16Tree tree = compuTree.findTaggedChild("DEFAULT_VALUE");
        return tree == null ? defaultVal : tree.getText();
    }

}

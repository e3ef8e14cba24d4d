/*
 * Reads the name, format and unit of a COMPU_METHOD node by fixed child position: child 0 for the
 * name, 3 for the format and 4 for the unit. initCompuTree must be called first; until then every
 * import returns its default. A node with too few children makes the matching import log a warning
 * and return the default, and subclasses reach the node through getCompuTree.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImport;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains common logic for reading data from an A2L COMPU_METHOD.
 */
public abstract class AbstractCompuMethodReader implements CompuMethodImport {

    private A2Lv16Tree compuTree;
    private static final Logger LOG = Logger.getLogger(AbstractCompuMethodReader.class.getName());

    @Override
    public String importName(final String defaultVal) {
        if (compuTree == null) {
            return defaultVal;
        }
        try {
            return ((A2Lv16Tree) compuTree.getChildren().get(0)).getText();
        } catch (final IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, "Invalid A2L. Found COMPU_METHOD without name.", ex);
            return defaultVal;
        }
    }

    @Override
    public String importUnit(final String defaultVal) {
        if (compuTree == null) {
            return defaultVal;
        }
        try {
            return ((A2Lv16Tree) compuTree.getChildren().get(4)).getText();
        } catch (final IndexOutOfBoundsException ex) {
            // readName is used here, so a node lacking even a name still produces this message
            // instead of failing.
            LOG.log(Level.WARNING, String.format("Invalid A2L. No unit found for COMPU_METHOD '%s'", readName()));
            return defaultVal;
        }
    }

    /**
     * Returns the name or an empty string if reading the name is not possible.
     */
    protected final String readName() {
        return importName("");
    }

    /**
     * Can be called again to switch to another node; passing null returns every import to its
     * defaults.
     */
    public void initCompuTree(final A2Lv16Tree compuTree) {
        this.compuTree = compuTree;
    }

    protected final A2Lv16Tree getCompuTree() {
        return compuTree;
    }

    @Override
    public String importFormat(final String defaultVal) {
        if (compuTree == null) {
            return defaultVal;
        }
        try {
            return ((A2Lv16Tree) compuTree.getChildren().get(3)).getText();
        } catch (final IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Invalid A2L. No format found for COMPU_METHOD '%s'", readName()));
            return defaultVal;
        }
    }

}

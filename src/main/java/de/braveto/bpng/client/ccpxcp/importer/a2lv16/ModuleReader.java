/*
 * Reads module-level identifiers from an A2L MODULE tree: the module name from the first child,
 * and the ECU name and EPK value from the first MOD_PAR container. Missing data is logged as a
 * warning. The name reader then returns an empty string and the other two return null.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ModuleReader {

    private static final Logger LOG = Logger.getLogger(ModuleReader.class.getName());

    /**
     * The module name is the text of the first child. If the child list is empty or the tree is in
     * an unusable state, the two caught exceptions are logged and an empty string is returned, so
     * callers get a non-null name.
     */
    public String readModuleName(A2LTreeFinder moduleTree) {
        try {
            return ((A2Lv16Tree) moduleTree.getChildren().get(0)).getText();
        } catch (ArrayIndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, "Violation of ASAM MCD-2MC standard: Found a MODULE without name.", ex);
            return "";
        } catch (IllegalStateException ex) {
            LOG.log(Level.WARNING, "Violation of ASAM MCD-2MC standard: Found a MODULE without name.", ex);
            return "";
        }
    }

    /**
     * Only the first MOD_PAR container is searched. Its children form a flat keyword/value
     * sequence, so the ECU name is the text of the child right after the "ECU" keyword. If MOD_PAR
     * is missing or no "ECU" keyword occurs, the loop ends and null is returned.
     */
    public String readECUName(A2Lv16Tree moduleTree) {
        List<A2Lv16Tree> modParList = moduleTree.getChildContainer("MOD_PAR");
        if (modParList.isEmpty()) {
            LOG.warning("Container MOD_PAR not found. Cannot read ECU name.");
        } else {
            Iterator<A2Lv16Tree> iter = modParList.get(0).getChildren().iterator();
            // iterate over the children
            while (iter.hasNext()) {
                A2Lv16Tree child = iter.next();
                // search for the text ECU
                if ("ECU".equals(child.getText())) {
                    // return the name of the ECU
                    return iter.next().getText();
                }
            }
        }
        return null;
    }

    /**
     * Same keyword/value scan as readECUName, but it looks for "EPK" and returns the text of the
     * next child.
     */
    public String readEPKField(A2Lv16Tree moduleTree) {
        List<A2Lv16Tree> modParList = moduleTree.getChildContainer("MOD_PAR");
        if (modParList.isEmpty()) {
            LOG.warning("Container MOD_PAR not found. Cannot read EPK field.");
        } else {
            Iterator<A2Lv16Tree> iter = modParList.get(0).getChildren().iterator();
            // iterate over the children
            while (iter.hasNext()) {
                A2Lv16Tree child = iter.next();
                // search for the text EPK
                if ("EPK".equals(child.getText())) {
                    // return the value of the EPK field
                    return iter.next().getText();
                }
            }
        }
        return null;
    }
}

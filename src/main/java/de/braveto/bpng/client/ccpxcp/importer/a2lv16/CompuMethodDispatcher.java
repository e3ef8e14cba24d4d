/*
 * Picks a reader for an A2L COMPU_METHOD subtree by its conversion type keyword, which is the
 * tree's third child. One reader instance is held per type name, and getReader primes the chosen
 * instance with the tree through initCompuTree before returning it. Repeated requests for a type
 * therefore hand out the same object, re-initialised with the new tree. A null tree maps to the
 * NO_COMPU_METHOD reader, and an unrecognised type falls back to that reader without initialising
 * it.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.AbstractCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.FormCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.IdentityCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.LinearCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.NoCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.RatFuncCompuMethodReader;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu.TabCompuMethodReader;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class CompuMethodDispatcher {

    private final static Logger LOG = Logger.getLogger(CompuMethodDispatcher.class.getName());
    private final static String COMPU_METHOD_LINEAR = "LINEAR";
    private final static String COMPU_METHOD_IDENTICAL = "IDENTICAL";
    private final static String COMPU_METHOD_RATFUNC = "RAT_FUNC";
    private final static String COMPU_METHOD_TAB_VERB = "TAB_VERB";
    private final static String COMPU_METHOD_TAB_INTP = "TAB_INTP";
    private final static String COMPU_METHOD_TAB_NOINTP = "TAB_NOINTP";
    private final static String COMPU_METHOD_FORM = "FORM";

    /**
     * Holds eight keys; TAB_VERB, TAB_INTP and TAB_NOINTP each get their own TabCompuMethodReader
     * instance.
     */
    private final Map<String, AbstractCompuMethodReader> delegateMap = new HashMap<>(7);

    public CompuMethodDispatcher() {
        delegateMap.put("NO_COMPU_METHOD", new NoCompuMethodReader());
        delegateMap.put(COMPU_METHOD_IDENTICAL, new IdentityCompuMethodReader());
        delegateMap.put(COMPU_METHOD_LINEAR, new LinearCompuMethodReader());
        delegateMap.put(COMPU_METHOD_RATFUNC, new RatFuncCompuMethodReader());
        delegateMap.put(COMPU_METHOD_TAB_VERB, new TabCompuMethodReader());
        delegateMap.put(COMPU_METHOD_TAB_INTP, new TabCompuMethodReader());
        delegateMap.put(COMPU_METHOD_TAB_NOINTP, new TabCompuMethodReader());
        delegateMap.put(COMPU_METHOD_FORM, new FormCompuMethodReader());
    }

    /**
     * For children [name, description, "LINEAR", ...] this returns "LINEAR". With fewer than three
     * children it logs a warning and returns "NO_COMPU_METHOD".
     */
    private String readType(final A2Lv16Tree compuTree) {
        if (compuTree == null) {
            return "NO_COMPU_METHOD";
        }

        try {
            return compuTree.getChildren().get(2).getText();
        } catch (IndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, String.format("Invalid A2L. COMPU_METHOD \"%s\" has no conversion type.",
                    compuTree.getChildren().get(0)), ex);
            return "NO_COMPU_METHOD";
        }
    }

    final AbstractCompuMethodReader getReader(final A2Lv16Tree tree) {
        // A null tree maps to "NO_COMPU_METHOD", which is in the map, so that reader is
        // initialised with null.
        String compuMethodType = readType(tree);
        AbstractCompuMethodReader reader = delegateMap.get(compuMethodType);
        if (reader == null) {
            // The {0} placeholder is filled in by java.util.logging's message formatting.
            LOG.log(Level.WARNING, "No compu method reader for conversion type \"{0}\"", compuMethodType);
            // The fallback reader is returned without initCompuTree, so it keeps whatever tree it
            // last received.
            return delegateMap.get("NO_COMPU_METHOD");
        } else {
            reader.initCompuTree(tree);
        }
        return reader;
    }
}

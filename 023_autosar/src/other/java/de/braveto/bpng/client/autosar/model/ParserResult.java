/*
 * Collects what a parse yields: each Referrable handed to add goes into one AutosarDB, and each
 * problem is recorded with a severity and a message.
 */
package de.braveto.bpng.client.autosar.model;

import java.util.ArrayList;
import java.util.List;

public class ParserResult {

    public static enum Severity {
        ERROR, WARNING, INFO
    };

    private final AutosarDB autosarDB = new AutosarDB();

    // current knowledge of parser which Autosar Object it is currently parsing data for.
    private Referrable currentParentObject;

    private final List<ParserProblem> problems = new ArrayList<ParserProblem>();

    public void addProblem(Severity severity, String message) {
        problems.add(new ParserProblem(severity, message));
    }

    /**
     * The boolean from AutosarDB.add is not passed on, so a caller can't see whether a null or
     * duplicate path was refused.
     */
    public void add(Referrable referrable) {
        autosarDB.add(referrable);
    }

    public AutosarDB getAutosarDB() {
        return autosarDB;
    }

}

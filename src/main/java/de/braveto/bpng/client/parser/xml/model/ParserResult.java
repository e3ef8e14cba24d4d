/*
 * Collects problems reported during parsing in arrival order and forwards parsed Referrables to
 * the DB given at construction. containsError and getFirstError scan that list from front to back,
 * so the earliest ERROR reported is the one returned. A null from getFirstError means no error was
 * added.
 */
package de.braveto.bpng.client.parser.xml.model;

import de.braveto.bpng.client.parser.xml.DB;

import java.util.ArrayList;
import java.util.List;

public class ParserResult implements ParserProblemHandler {

    private final DB dB;

    private final List<ParserProblem> problems = new ArrayList<>();

    public ParserResult(DB dB) {
        this.dB = dB;
    }

    @Override
    public void addProblem(Severity severity, String message) {
        problems.add(new ParserProblem(severity, message));
    }

    public boolean containsError() {
        for (ParserProblem problem : problems) {
            if (Severity.ERROR.equals(problem.getSeverity())) {
                return true;
            }
        }
        return false;
    }

    public ParserProblem getFirstError() {
        for (ParserProblem problem : problems) {
            if (Severity.ERROR.equals(problem.getSeverity())) {
                return problem;
            }
        }
        return null;
    }

    public void add(Referrable referrable) {
        dB.add(referrable);
    }

    public DB getDB() {
        return dB;
    }

}

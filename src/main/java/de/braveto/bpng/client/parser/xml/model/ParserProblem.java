/*
 * Pairs one parser problem's severity with its message, both set once in the constructor and only
 * read afterwards through the getters.
 */
package de.braveto.bpng.client.parser.xml.model;

import de.braveto.bpng.client.parser.xml.model.ParserProblemHandler.Severity;

/**
 * One problem found while parsing, with its severity and description.
 */
public class ParserProblem {

    private final Severity severity;
    private final String message;

    /**
     * Neither argument is checked, so a null severity or message is stored as given.
     */
    public ParserProblem(Severity severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Callback through which parsing code reports problems, each tagged with a severity.
 */
package de.braveto.bpng.client.parser.xml.model;

public interface ParserProblemHandler {

    public void addProblem(Severity severity, String description);

    public enum Severity {

        ERROR, WARNING, INFO;
    }
}

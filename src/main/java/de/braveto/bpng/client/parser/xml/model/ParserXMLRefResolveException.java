/*
 * Checked exception for unresolved XML references or missing data, created only through static
 * factories because the constructor is private. Each factory builds its message from the
 * reference, the destination or the class's simple name. The missing-data factory is
 * package-private.
 */
package de.braveto.bpng.client.parser.xml.model;

public class ParserXMLRefResolveException extends Exception {

    static ParserXMLRefResolveException createMissingDataException(Class<?> clazz, String details) {
        return new ParserXMLRefResolveException("Did not find " + clazz.getSimpleName() + ", " + details);
    }

    private ParserXMLRefResolveException(String errorMessage) {
        super(errorMessage);
    }

    public static ParserXMLRefResolveException createMissingRefException(String reference) {
        return new ParserXMLRefResolveException("Could not resolve XML reference \"" + reference + "\"");
    }

    public static ParserXMLRefResolveException createMissingRefException(String reference, String dest) {
        return new ParserXMLRefResolveException("Could not resolve XML reference \"" + reference + "\" with dest \"" + dest + "\"");
    }
}

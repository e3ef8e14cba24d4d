package de.braveto.bpng.client.parser.xml.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The child parsers of one element, each wrapped and found by the local name of its start element.
 */
class ParserChildren {

    /**
     * Keyed by local name only, so two child elements with the same local name in different
     * namespaces share one parser.
     */
    private final Map<String, ParserWrapper> children = new HashMap<>();

    ParserChildren(Parser[] parsers) {
        for (Parser parser : parsers) {
            // a later parser for the same element replaces an earlier one
            children.put(parser.getStartElement(), new ParserWrapper(parser));
        }
    }

    boolean containsChild(String localName) {
        return children.containsKey(localName);
    }

    /**
     * Returns null for a name with no parser.
     */
    ParserWrapper getChild(String localName) {
        return children.get(localName);
    }
}

package de.braveto.bpng.client.parser.xml.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the path of the open XML elements and the path of the SHORT-NAMEs given to them, e.g.
 * "/Package/Cluster" for a cluster named "Cluster" inside a package named "Package".
 */
class ParserPathHandler {

    /**
     * The path of every open element, the innermost last, so no path is built twice.
     */
    private final List<Path> paths = new ArrayList<>();
    /**
     * One entry per open element, kept in step with paths; an entry stays null until a SHORT-NAME
     * inside that element closes.
     */
    private final List<String> shortNames = new ArrayList<>();

    void addElement(String localName) {
        paths.add(Path.build(getXmlPath(), localName));
        shortNames.add(null);
    }

    /**
     * An end with no open element is ignored, so an extra end event leaves both lists empty.
     */
    void removeElement() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            shortNames.remove(shortNames.size() - 1);
        }
    }

    /**
     * Called at the end of a SHORT-NAME element, while it is still open: the name belongs to the
     * element that encloses the SHORT-NAME.
     */
    void addShortName(String shortName) {
        // With only the SHORT-NAME itself open, there is no enclosing element and the name is
        // dropped.
        if (shortNames.size() > 1) {
            shortNames.set(shortNames.size() - 2, shortName);
        }
    }

    Path getXmlPath() {
        return paths.isEmpty() ? Path.ROOT : paths.get(paths.size() - 1);
    }

    Path getParentXmlPath() {
        return paths.size() < 2 ? Path.ROOT : paths.get(paths.size() - 2);
    }

    /**
     * Elements without a short name add nothing, so with no names the result is the empty string.
     */
    String getShortNamePath() {
        StringBuilder builder = new StringBuilder();
        for (String shortName : shortNames) {
            if (shortName != null) {
                builder.append('/').append(shortName);
            }
        }
        return builder.toString();
    }
}

package de.braveto.bpng.client.parser.xml.internal;

import java.util.Objects;

/**
 * Immutable XML element path such as "/AUTOSAR/AR-PACKAGES/AR-PACKAGE". Each element is preceded
 * by a slash, and the root path is the empty string.
 */
public final class Path {

    private static final String SEPARATOR = "/";

    /**
     * The document level above the first element; it has no last element and no parent.
     */
    public static final Path ROOT = new Path("");

    private final String path;

    private Path(String path) {
        this.path = path;
    }

    /**
     * Appends each tag name as a further element, so build(ROOT, "A", "B") gives "/A/B".
     */
    public static Path build(Path path, String... tagNames) {
        StringBuilder builder = new StringBuilder(path.path);
        for (String tagName : tagNames) {
            builder.append(SEPARATOR).append(tagName);
        }
        return new Path(builder.toString());
    }

    /**
     * Appends the text as it is, so the suffix brings its own leading slash, e.g. "/CHILD".
     */
    public Path concat(String suffix) {
        return new Path(path + suffix);
    }

    /**
     * The name of the innermost element, or the empty string for the root.
     */
    public String getLastElement() {
        // For "/A/B" the last slash is at index 2, giving "B"; for ROOT lastIndexOf is -1 and the
        // whole empty string comes back.
        return path.substring(path.lastIndexOf(SEPARATOR) + 1);
    }

    /**
     * The path without its innermost element; the parent of a first-level element is ROOT, and
     * the root is its own parent.
     */
    public Path getParentPath() {
        int index = path.lastIndexOf(SEPARATOR);
        // Index 0 means a first-level path like "/A", and -1 means the root; both give ROOT.
        return index <= 0 ? ROOT : new Path(path.substring(0, index));
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Equality is by path text alone, so a path from build and one from concat are equal when
        // their text matches.
        return path.equals(((Path) obj).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return path;
    }
}

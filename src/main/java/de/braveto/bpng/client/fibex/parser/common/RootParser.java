/*
 * Parses the top-level FIBEX element and checks its VERSION attribute against a fixed set of
 * supported versions. Any other version is rejected with a localized message. Unlike the
 * tag-driven parsers, this one gets its children from the caller and returns them unchanged, so
 * the caller decides which sections of the file are parsed.
 */
package de.braveto.bpng.client.fibex.parser.common;

import de.braveto.bpng.client.fibex.model.FIBEX;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

import java.util.HashSet;
import java.util.Set;

import org.openide.util.NbBundle;

public class RootParser implements Parser<FIBEX> {

    /**
     * A version equal to this value is reported as an invalid file rather than an unsupported
     * version.
     */
    private final static String INVALID_VERSION = "0.0.0";
    /**
     * The match is exact, so "4.1.0" is accepted but "4.1" or "4.1.0 " is not.
     */
    private final static Set<String> SUPPORTED_VERSIONS;
    static {
        SUPPORTED_VERSIONS = new HashSet<>();
        SUPPORTED_VERSIONS.add("3.1.0");
        SUPPORTED_VERSIONS.add("3.1.1");
        SUPPORTED_VERSIONS.add("4.0.0");
        SUPPORTED_VERSIONS.add("4.1.0");
        SUPPORTED_VERSIONS.add("4.1.1");
    }

    private final Parser[] children;

    /**
     * The varargs array is stored and later returned by createChildren without copying.
     */
    public RootParser(Parser... children) {
        this.children = children;
    }

    @Override
    public Parser[] createChildren() {
        return children;
    }

    @Override
    public String getStartElement() {
        // The element name is a literal rather than a FIBEXTags lookup, because this parser holds
        // no tag set.
        return "FIBEX";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, FIBEX resultObject) throws ParserReadingException {
        if (reader.containsAttributeForPath(startElementPath)) {
            String version = reader.getAttributeValue("VERSION", true);
            // Any version outside the set stops parsing by throwing ParserReadingException, so
            // setVersion below is skipped.
            if (!SUPPORTED_VERSIONS.contains(version)) {
                String exception;
                if (version.equals(INVALID_VERSION)) {
                    // Both messages come from resource bundle keys and include the reader's
                    // current line number. The unsupported-version message also includes the
                    // version found.
                    exception = NbBundle.getMessage(RootParser.class, "RootParser.invalidFile", reader.getLineNumber());
                } else {
                    exception = NbBundle.getMessage(RootParser.class, "RootParser.unsupportedFIBEXVersion", version, reader.getLineNumber());
                }
                throw new ParserReadingException(exception);
            }
            // Reached only for a supported version, so a rejected file never gets a version on its
            // FIBEX result.
            resultObject.setVersion(version);
        }
    }

    @Override
    public Class<FIBEX> getResultClass() {
        return FIBEX.class;
    }
}

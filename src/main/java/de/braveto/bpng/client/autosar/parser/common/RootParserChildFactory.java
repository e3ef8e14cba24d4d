package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.parser.xml.internal.Parser;

import java.util.HashSet;
import java.util.Set;

/**
 * Creates AUTOSAR version specific XML parsers for additional root elements.
 */
public abstract class RootParserChildFactory {

    /**
     * AUTOSAR 4 is recognised by this single namespace only.
     */
    private static final String AR_VERSION_4 = "http://autosar.org/schema/r4.0";

    private static final Set<String> AR_VERSIONS_3 = new HashSet<>();

    static {
        AR_VERSIONS_3.add("http://autosar.org/3.1.4.DAI.4");
        AR_VERSIONS_3.add("http://autosar.org/3.2.1");
        AR_VERSIONS_3.add("http://autosar.org/3.2.2");
        AR_VERSIONS_3.add("http://autosar.org/3.2.3");
    }

    /**
     * Only an exact match with one of the listed namespaces counts.
     */
    public static boolean isAutosar3(final String xmlns) {
        return AR_VERSIONS_3.contains(xmlns);
    }

    public static boolean isAutosar4(final String xmlns) {
        return AR_VERSION_4.equals(xmlns);
    }

    /**
     * Gets the specific list of XML parsers used for the given AUTOSAR version.
     */
    public abstract Parser[] createRootChildren(final String autosarVersion);

    /**
     * By default only the AUTOSAR 3 namespaces are supported; subclasses override this for AUTOSAR
     * 4.
     */
    public boolean supportsAutosarVersion(final String autosarVersion) {
        return AR_VERSIONS_3.contains(autosarVersion);
    }
}

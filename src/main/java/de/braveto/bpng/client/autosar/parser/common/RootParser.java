/*
 * Parses the root AUTOSAR element, records its default XML namespace as the version, and hands the
 * choice of child parsers to a RootParserChildFactory. handleStreamElement must see the root's
 * attributes before createChildren runs, because createChildren reads the namespace stored there.
 */
package de.braveto.bpng.client.autosar.parser.common;

import de.braveto.bpng.client.autosar.model.Autosar;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

import org.openide.util.NbBundle;

public class RootParser implements Parser<Autosar> {

    /**
     * Stays null until handleStreamElement stores an accepted namespace, and createChildren passes
     * it to the factory as it is.
     */
    private String xmlns;
    private final RootParserChildFactory factory;

    public RootParser(RootParserChildFactory factory) {
        this.factory = factory;
    }

    @Override
    public Parser<?>[] createChildren() {
        // Checks again so that children are never built for a namespace the factory rejects.
        if (!factory.supportsAutosarVersion(xmlns)) {
            throw new IllegalStateException("Unsupported AUTOSAR Namespace " + xmlns);
        }
        return factory.createRootChildren(xmlns);
    }

    @Override
    public String getStartElement() {
        return "AUTOSAR";
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, Autosar resultObject) throws ParserReadingException {

        if (reader.containsAttributeForPath(startElementPath)) {
            final String xmlNameSpace = reader.getNameSpace("");

            // Rejects an unsupported namespace with a localized message that gives its last path
            // segment and the reader's position.
            if (!factory.supportsAutosarVersion(xmlNameSpace)) {
                throw new ParserReadingException(NbBundle.getMessage(RootParser.class,
                        "RootParser.unsupportedArVersion",
                        getVersionFromNS(xmlNameSpace),
                        reader.getLineNumber(),
                        reader.getColumnNumber()));
            }
            resultObject.setXmlns(xmlNameSpace);
            this.xmlns = xmlNameSpace;
        }
    }

    @Override
    public Class<Autosar> getResultClass() {
        return Autosar.class;
    }

    private String getVersionFromNS(String xmlNameSpace) {
        // Keeps the text after the last slash, so for example a/b/4.0 gives 4.0.
        String[] split = xmlNameSpace.split("/");
        return split[split.length - 1];
    }
}

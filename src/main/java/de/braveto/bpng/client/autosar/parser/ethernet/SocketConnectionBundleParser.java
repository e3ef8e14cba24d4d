/*
 * Reads a SOCKET-CONNECTION-BUNDLE into a SocketConnectionBundle. It keeps the SERVER-PORT-REF
 * text itself and passes socket connections and IPdu identifiers to two child parsers.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.SocketConnectionBundle;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

public class SocketConnectionBundleParser implements Parser<SocketConnectionBundle> {

    @Override
    public String getStartElement() {
        return "SOCKET-CONNECTION-BUNDLE";
    }

    @Override
    public Parser[] createChildren() {
        // SocketConnectionIPduIdentifierParser is also a child of SocketConnectionParser, so it
        // appears at both levels. Both child classes are package-private, so only code in this
        // package can create them.
        return new Parser[] {
                new SocketConnectionParser(),
                new SocketConnectionIPduIdentifierParser()
        };
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SocketConnectionBundle resultObject) throws ParserReadingException {
        if (reader.containsTextForPath(startElementPath, "SERVER-PORT-REF")) {
            resultObject.setServerPortRef(reader.getCurrentText());
        }
    }

    @Override
    public Class<SocketConnectionBundle> getResultClass() {
        return SocketConnectionBundle.class;
    }
}

/*
 * Reads a SOCKET-CONNECTION-IPDU-IDENTIFIER element into a SocketConnectionIPduIdentifier that
 * holds a numeric header ID and a PDU triggering reference. The class is package-private, and
 * SocketConnectionParser and SocketConnectionBundleParser use it as a child.
 */
package de.braveto.bpng.client.autosar.parser.ethernet;

import de.braveto.bpng.client.autosar.model.SocketConnectionIPduIdentifier;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.Path;
import de.braveto.bpng.client.parser.xml.internal.StreamElement;

class SocketConnectionIPduIdentifierParser implements Parser<SocketConnectionIPduIdentifier> {

    @Override
    public String getStartElement() {
        return "SOCKET-CONNECTION-IPDU-IDENTIFIER";
    }

    @Override
    public Parser[] createChildren() {
        return new Parser[0];
    }

    @Override
    public void handleStreamElement(StreamElement reader, Path startElementPath, SocketConnectionIPduIdentifier resultObject) throws ParserReadingException {
        // These are two separate if statements rather than an else-if chain, so both tests run for
        // every element.
        if (reader.containsTextForPath(startElementPath, "HEADER-ID")) {
            // The header ID is read as a long, with 0 as the argument to getCurrentTextAsLong.
            resultObject.setHeaderId(reader.getCurrentTextAsLong(0));
        }

        if (reader.containsTextForPath(startElementPath, "PDU-TRIGGERING-REF")) {
            resultObject.setPduTriggeringRef(reader.getCurrentText());
        }
    }

    @Override
    public Class<SocketConnectionIPduIdentifier> getResultClass() {
        return SocketConnectionIPduIdentifier.class;
    }
}

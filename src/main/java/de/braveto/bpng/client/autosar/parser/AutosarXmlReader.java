/*
 * Streams through an AUTOSAR XML document element by element. Each element whose local name the
 * root parser claims is handed to it, and the parser fills an AutosarDB held in a ParserResult.
 * The static factories choose a RootParser with a bus-specific child factory for FlexRay, CAN or
 * Ethernet, or accept any Parser directly. Each public read starts from a fresh, empty AutosarDB.
 */
package de.braveto.bpng.client.autosar.parser;

import de.braveto.bpng.client.autosar.model.AutosarDB;
import de.braveto.bpng.client.autosar.parser.can.RootParserChildFactoryCan;
import de.braveto.bpng.client.autosar.parser.common.RootParser;
import de.braveto.bpng.client.autosar.parser.ethernet.RootParserChildFactoryEthernet;
import de.braveto.bpng.client.autosar.parser.flexray.RootParserChildFactoryFlexRay;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.ParserWrapper;
import de.braveto.bpng.client.parser.xml.internal.StreamReader;
import de.braveto.bpng.client.parser.xml.model.ParserResult;

import java.io.InputStream;

public class AutosarXmlReader {

    /**
     * The root parser is always held inside a ParserWrapper, which supplies the isParserFor and
     * read calls used by the streaming loop.
     */
    private final ParserWrapper rootParser;

    public static AutosarXmlReader createSystemTemplateForFlexRay() {
        return new AutosarXmlReader(new RootParser(new RootParserChildFactoryFlexRay()));
    }

    public static AutosarXmlReader createSystemTemplateForCan() {
        return new AutosarXmlReader(new RootParser(new RootParserChildFactoryCan()));
    }

    public static AutosarXmlReader createSystemTemplateForEthernet() {
        return new AutosarXmlReader(new RootParser(new RootParserChildFactoryEthernet()));
    }

    /**
     * Lets any Parser serve as the root, so the same streaming loop can run with a parser other
     * than RootParser.
     */
    public static AutosarXmlReader create(Parser parser) {
        return new AutosarXmlReader(parser);
    }

    private AutosarXmlReader(Parser rootParser) {
        this.rootParser = new ParserWrapper(rootParser);
    }

    /**
     * Every call creates its own ParserResult around a new AutosarDB, so results of separate reads
     * are never merged.
     */
    public ParserResult readAutosarXml(InputStream inputStream) throws ParserReadingException {
        return readAutosarXml(inputStream, new ParserResult(new AutosarDB()));
    }

    private ParserResult readAutosarXml(InputStream inputStream, ParserResult result) throws ParserReadingException  {
        // The reader is built with the same result object that the parsers fill, so both work on
        // one ParserResult.
        StreamReader reader = StreamReader.createFromStream(inputStream, result);
        // run over entire autosar xml
        while (reader.nextElement()) {
            // Elements the root parser does not claim are skipped; the loop keeps advancing until
            // nextElement reports no further element.
            if (rootParser.isParserFor(reader.getLocalName())) {
                rootParser.read(result, reader);
            }
        }
        return result;
    }
}

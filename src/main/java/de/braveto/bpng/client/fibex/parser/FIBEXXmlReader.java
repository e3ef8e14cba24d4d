package de.braveto.bpng.client.fibex.parser;

import de.braveto.bpng.client.fibex.model.FIBEXDB;
import de.braveto.bpng.client.fibex.parser.can.CanClusterParser;
import de.braveto.bpng.client.fibex.parser.common.ChannelParser;
import de.braveto.bpng.client.fibex.parser.common.CodingParser;
import de.braveto.bpng.client.fibex.parser.common.EcuParser;
import de.braveto.bpng.client.fibex.parser.common.FrameParser;
import de.braveto.bpng.client.fibex.parser.common.PduParser;
import de.braveto.bpng.client.fibex.parser.common.RootParser;
import de.braveto.bpng.client.fibex.parser.common.SignalParser;
import de.braveto.bpng.client.fibex.parser.common.UnitParser;
import de.braveto.bpng.client.fibex.parser.flexray.FlexRayClusterParser;
import de.braveto.bpng.client.fibex.parser.internal.FIBEXTags;
import de.braveto.bpng.client.fibex.parser.lin.LinClusterParser;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.internal.Parser;
import de.braveto.bpng.client.parser.xml.internal.ParserWrapper;
import de.braveto.bpng.client.parser.xml.internal.StreamReader;
import de.braveto.bpng.client.parser.xml.model.ParserResult;

import java.io.InputStream;

/**
 * Streams a FIBEX XML document through one root parser and collects everything into a ParserResult
 * backed by a FIBEXDB.
 */
public class FIBEXXmlReader {
    
    /**
     * Creates a FIBEXXmlReader for CAN.
     * @return the resulting FIBEXXmlReader
     */
    public static FIBEXXmlReader createForCan() {
        // One FIBEXTags instance is shared by all parsers of this reader, so they all use the same
        // tag names.
        FIBEXTags tags = new FIBEXTags();
        // Only the cluster parser differs between the CAN, FlexRay and LIN factories; the other
        // seven parsers are the same.
        return new FIBEXXmlReader(new RootParser(new CanClusterParser(tags), new ChannelParser(tags),
            new EcuParser(tags), new PduParser(tags), new FrameParser(tags), new SignalParser(tags),
                new CodingParser(tags), new UnitParser(tags)));
    }
    
    /**
     * Creates a FIBEXXmlReader for FlexRay.
     * @return the resulting FIBEXXmlReader
     */
    public static FIBEXXmlReader createForFlexRay() {
        FIBEXTags tags = new FIBEXTags();
        return new FIBEXXmlReader(new RootParser(new FlexRayClusterParser(tags), new ChannelParser(tags),
            new EcuParser(tags), new PduParser(tags), new FrameParser(tags), new SignalParser(tags),
                new CodingParser(tags), new UnitParser(tags)));
    }
    
    /**
     * Creates a FIBEXXmlReader for LIN.
     * @return the resulting FIBEXXmlReader
     */
    public static FIBEXXmlReader createForLIN() {
        FIBEXTags tags = new FIBEXTags();
        return new FIBEXXmlReader(new RootParser(new LinClusterParser(tags), new ChannelParser(tags),
            new EcuParser(tags), new PduParser(tags), new FrameParser(tags), new SignalParser(tags),
                new CodingParser(tags), new UnitParser(tags)));
    }
    
    
    /**
     * Creates a new FIBEXXmlReader.
     * @param rootParser the root parser which is the entry point of the parser
     * @return the resulting FIBEXXmlReader
     */
    public static FIBEXXmlReader create(Parser rootParser) {
        return new FIBEXXmlReader(rootParser);
    }
    
    private final ParserWrapper rootParser;
    
    private FIBEXXmlReader(Parser rootParser) {
        // Wrapped once here; the same wrapper serves every read on this reader.
        this.rootParser = new ParserWrapper(rootParser);
    }
    
    /**
     * Reads a stream of XML data from the passed InputStream and returns the result as
     * ParserResult.
     * @param inputStream Stream of XML data in FIBEX format
     * @return ParserResult containing information from the parsed XML
     * @throws ParserReadingException is thrown if the passed InputStream cannot
     *                         be read or contains invalid data.
     */
    public ParserResult readFIBEXXml(InputStream inputStream) throws ParserReadingException {
        // Each call starts with a new FIBEXDB, so results of separate reads never mix.
        return readFIBEXXml(inputStream, new ParserResult(new FIBEXDB()));
    }
    
    private ParserResult readFIBEXXml(InputStream inputStream, ParserResult result) throws ParserReadingException {
        StreamReader reader = StreamReader.createFromStream(inputStream, result);
        
        // Elements the root parser does not claim are skipped, so an input with no matching
        // element returns an empty result rather than failing.
        while(reader.nextElement()) {
            if(rootParser.isParserFor(reader.getLocalName())) {
                // The same reader is handed on, so the root parser continues from the current
                // stream position.
                rootParser.read(result, reader);
            }
        }
        
        return result;
    }
}

/*
 * Drives the parsing of an AUTOSAR XML stream. It walks the stream element by element and hands
 * each element whose local name the wrapped root parser accepts to that parser, which fills a
 * ParserResult. The FlexRay factory builds a root parser with six child parsers, while the generic
 * factory accepts any root parser. The result object is filled in place and returned.
 */
package de.braveto.bpng.client.autosar.parser;

import de.braveto.bpng.client.autosar.model.ParserResult;
import de.braveto.bpng.client.autosar.parser.flexray.BooleanLiteralParser;
import de.braveto.bpng.client.autosar.parser.flexray.FlexRayClusterParser;
import de.braveto.bpng.client.autosar.parser.flexray.ISignalParser;
import de.braveto.bpng.client.autosar.parser.flexray.IntegerLiteralParser;
import de.braveto.bpng.client.autosar.parser.flexray.RootParser;
import de.braveto.bpng.client.autosar.parser.flexray.SignalIPduParser;
import de.braveto.bpng.client.autosar.parser.flexray.SystemSignalParser;
import de.braveto.bpng.client.autosar.parser.internal.AutosarStreamReader;
import de.braveto.bpng.client.autosar.parser.internal.Parser;
import de.braveto.bpng.client.autosar.parser.internal.ParserWrapper;

import java.io.InputStream;

public class AutosarXmlReader {

  /**
   * Wrapped once in the constructor; every read goes through the wrapper's isParserFor and read.
   */
  private final ParserWrapper rootParser;

  public static AutosarXmlReader createSystemTemplateForFlexRay() {
    return new AutosarXmlReader(new RootParser(
        new IntegerLiteralParser(),
        new BooleanLiteralParser(),
        new FlexRayClusterParser(),
        new SystemSignalParser(),
        new SignalIPduParser(),
        new ISignalParser()
    ));
  }

  public static AutosarXmlReader create(final Parser rootParser) {
    return new AutosarXmlReader(rootParser);
  }

  private AutosarXmlReader(final Parser rootParser) {
    this.rootParser = new ParserWrapper(rootParser);
  }

  public ParserResult readAutosarXml(final InputStream inputStream) throws AutosarReadingException {
    // Starts from an empty ParserResult.
    return readAutosarXml(inputStream, new ParserResult());
  }

  /**
   * The given result is filled and the same object is returned, so one result can be passed for
   * several streams. The stream is not closed here, so the caller remains responsible for it.
   */
  public ParserResult readAutosarXml(final InputStream inputStream, final ParserResult result) throws AutosarReadingException {
    final AutosarStreamReader reader = AutosarStreamReader.createFromStream(inputStream);
    while (reader.nextElement()) {
      // Elements the root parser does not claim are skipped. The loop ends when nextElement
      // returns false.
      if (rootParser.isParserFor(reader.getLocalName())) {
        rootParser.read(result, reader);
      }
    }
    return result;
  }

}

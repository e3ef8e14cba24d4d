package de.braveto.bpng.client.parser.xml.internal;

import de.braveto.bpng.client.parser.ParserReadingException;

/**
 * Reads one XML element, named by getStartElement, into a new instance of the result class. Nested
 * elements that have a parser of their own are read by the children and handed to the result
 * through its {@link ParserXmlAdd} methods; everything else inside the element is passed to
 * handleStreamElement.
 *
 * @param <T> the type of the object built from the element
 */
public interface Parser<T> {

    /**
     * Parsers for the nested elements that are read into objects of their own; an empty array for
     * a leaf element.
     */
    Parser[] createChildren();

    /**
     * The class instantiated for each element; it needs a public no-argument constructor.
     */
    Class<T> getResultClass();

    /**
     * Local name of the element this parser reads, e.g. "COMPU-SCALE".
     */
    String getStartElement();

    /**
     * Called for the start of the element and for every event inside it that no child parser
     * takes.
     *
     * @param reader the current event
     * @param startElementPath the XML path of the element this parser reads
     * @param resultObject the object built for the element
     * @throws ParserReadingException if the XML could not be read
     */
    void handleStreamElement(StreamElement reader, Path startElementPath, T resultObject) throws ParserReadingException;
}

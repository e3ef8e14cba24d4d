/*
 * Wraps a StAX event reader so XML parsers can walk a document one start or end tag at a time,
 * with the current tag name, collected text and position in the tree kept for them. Each call to
 * nextElement moves to the next start or end element. On the way it folds character data into a
 * text buffer, skips other events, and updates a ParserPathHandler that tracks the element path
 * and the SHORT-NAME path. Callers then ask the query methods whether the current event is the
 * start or end of a given tag below a given parent path, and read attributes or convert the text.
 * All queries reflect only the latest event, so they must be used between calls to nextElement.
 */
package de.braveto.bpng.client.parser.xml.internal;

import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.model.ByteOrder;
import de.braveto.bpng.client.parser.xml.model.ParserProblemHandler;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class StreamReader implements StreamElement {

    private static final Logger LOG = Logger.getLogger(StreamReader.class.getName());
    /**
     * Holds the text collected since the last start tag; it is null after an end tag, so character
     * data outside a leaf element is discarded until the next start tag.
     */
    private StringBuilder content;
    private XMLEvent currentEvent;
    private String currentText;
    private boolean endElement;
    private String localName;
    private final ParserProblemHandler problems;
    private final XMLEventReader reader;
    private final ParserPathHandler pathHandler;
    private boolean startElement;

    /**
     * Creates a new factory on every call, and wraps any failure to create the reader in a
     * ParserReadingException.
     */
    public static StreamReader createFromStream(InputStream inputStream, ParserProblemHandler problems) throws ParserReadingException {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // do not resolve external entities
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            return new StreamReader(factory.createXMLEventReader(inputStream), problems);
        } catch (XMLStreamException ex) {
            throw new ParserReadingException(ex);
        }
    }

    /**
     *
     * @param streamReader the underlying XML event reader
     * @param problems handles the parser problems
     */
    StreamReader(final XMLEventReader streamReader, final ParserProblemHandler problems) {
        this.reader = streamReader;
        this.problems = problems;
        this.pathHandler = new ParserPathHandler();
    }

    public boolean isEndElement() {
        return endElement;
    }

    @Override
    public String getLocalName() {
        return localName;
    }

    public boolean isStartElement() {
        return startElement;
    }

    @Override
    public boolean containsAttributeForPath(final Path path) {
        // A full path matches the start tag of its last element when the current parent path
        // equals the path without that element; for example, path A, B, C matches the start of C
        // under A, B.
        return isStartOf(path.getLastElement(), path.getParentPath());
    }

    @Override
    public boolean containsAttributeForPath(Path path, String... subTagNames) {
        return containsAttributeForPath(Path.build(path, subTagNames));
    }

    @Override
    public boolean containsAttributeForPath(Path path, String subTagName) {
        return isStartOf(subTagName, path);
    }

    @Override
    public boolean containsTextForPath(final Path path) {
        // Text is only ready at the end tag, so this checks for the end of the path's last element
        // below its parent path.
        return isEndOf(path.getLastElement(), path.getParentPath());
    }

    @Override
    public boolean containsTextForPath(Path path, String... subTagNames) {
        return containsTextForPath(Path.build(path, subTagNames));
    }

    @Override
    public boolean containsTextForPath(Path path, String subTagName) {
        return isEndOf(subTagName, path);
    }

    @Override
    public String getShortNamePath() {
        return pathHandler.getShortNamePath();
    }

    @Override
    public String getCurrentText() {
        return currentText;
    }

    @Override
    public Path getXmlPath() {
        return pathHandler.getXmlPath();
    }

    public boolean isStartOf(String tagName) {
        return startElement && localName.equals(tagName);
    }

    /**
     * At a start event the tag has already been pushed onto the path handler, so its parent is
     * read through getParentPath.
     */
    private boolean isStartOf(final String tagName, final Path tagParentPath) {
        return isStartOf(tagName) && getParentPath().equals(tagParentPath);
    }

    /**
     * @param tagName the tag name
     * @return true if the current event is an end event and if the current tag
     * name equals tagName
     */
    public boolean isEndOf(final String tagName) {
        return endElement && this.localName.equals(tagName);
    }

    /**
     *
     * @param tagName the tag name
     * @param tagParentPath the parent path of the tag
     * @return true if the current event is the end of tagName below tagParentPath
     */
    public boolean isEndOf(final String tagName, final Path tagParentPath) {
        // By the time an end event is reported, the element has already been removed from the path
        // handler, so getXmlPath here is the parent's path and is compared directly.
        return isEndOf(tagName) && getXmlPath().equals(tagParentPath);
    }

    /**
     *
     * @param path the full path of the tag
     * @return true if the current event is the end of the tag at path
     */
    public boolean isEndOf(final Path path) {
        // The root path has no last element that could end, so it never matches.
        if (Path.ROOT.equals(path)) {
            return false;
        } else {
            return isEndOf(path.getLastElement()) && path.getParentPath().equals(getXmlPath());
        }
    }

    @Override
    public String getNameSpace(final String ns) {
        if (this.currentEvent != null && this.currentEvent.isStartElement()) {
            return this.currentEvent.asStartElement().getNamespaceURI(ns);
        }
        return null;
    }

    @Override
    public String getAttributeValue(final String attributeName, final boolean attrRequired) {
        // check for local attribute
        if (this.currentEvent != null && this.currentEvent.isStartElement()) {
            Attribute attribute = this.currentEvent.asStartElement().getAttributeByName(QName.valueOf(attributeName));
            if (attribute != null) {
                return attribute.getValue();
            }
        }

        if (attrRequired) {
            LOG.log(Level.WARNING, "Attribute {0} is required at {1} but was not found", new Object[]{attributeName, this.pathHandler.getXmlPath()});
        }
        return null;
    }

    /**
     * Evaluates the next XML element
     *
     * @return true if there is another element
     * @throws ParserReadingException if the XML could not be read
     */
    public boolean nextElement() throws ParserReadingException {
        // Character data and unrecognized events recurse into the next event, so every true return
        // sits on a start or end tag. False means the reader is exhausted or the document has
        // ended.
        if (!reader.hasNext()) {
            // then no more elements!
            return false;
        }
        try {
            currentEvent = reader.nextEvent();
        } catch (XMLStreamException ex) {
            throw new ParserReadingException(ex);
        }

        if (currentEvent.isEndDocument()) {
            return false;
        } else if (currentEvent.isStartElement()) {
            StartElement elem = currentEvent.asStartElement();

            // on startElement, reset the accumulated text
            content = new StringBuilder();
            currentText = null;
            startElement = true;
            endElement = false;
            // The tag name is pushed onto the path before returning, so queries during the start
            // event see the element as part of the current path.
            localName = elem.getName().getLocalPart();

            pathHandler.addElement(localName);
            return true;
        } else if (currentEvent.isCharacters()) {

            // The buffer is null after any end tag, so text between an end tag and the next start
            // tag is dropped.
            if (content != null) {
                content.append(currentEvent.asCharacters().getData());
            }

            // characters are not an end or start event
            startElement = false;
            endElement = false;
            return nextElement();
        } else if (currentEvent.isEndElement()) {
            // on endElement, set the current text to the accumulated value
            startElement = false;
            endElement = true;
            localName = currentEvent.asEndElement().getName().getLocalPart();
            // Example: for <A><B>x</B></A>, the end of B yields the text x, but the end of A
            // yields null because B's end already cleared the buffer; text inside A before <B> is
            // lost as well, since B's start reset the buffer.
            if (content == null) {
                currentText = null;
            } else {
                currentText = content.toString();
                // The short name is handed to the path handler before the element is popped, so
                // the handler receives it while SHORT-NAME is still the current element.
                if ("SHORT-NAME".equals(localName)) {
                    pathHandler.addShortName(currentText);
                }
            }

            pathHandler.removeElement();

            // to ensure only string between start and end will be processed:
            content = null;

            return true;
        } else {
            // unknown event!
            return nextElement();
        }
    }

    @Override
    public int getCurrentTextAsInt(final int defaultValue) {
        try {
            if (this.getCurrentText() == null) {
                throw new NumberFormatException("null");
            }
            return Integer.decode(this.getCurrentText());
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not an integer : {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
        }

        LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);
        return defaultValue;
    }

    private void logException(final NumberFormatException ex) {
        LOG.log(Level.INFO, "Current XML path: \"{0}\"", getXmlPath());
        LOG.log(Level.WARNING, "Problem while parsing", ex);
    }

    @Override
    public long getCurrentTextAsLong(final long defaultValue) {
        try {
            if (this.getCurrentText() == null) {
                throw new NumberFormatException("null");
            }
            return Long.decode(this.getCurrentText());
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not a long : {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
        }

        LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);
        return defaultValue;
    }

    @Override
    public double getCurrentTextAsDouble(final double defaultValue) {
        try {
            if (this.getCurrentText() == null) {
                throw new NumberFormatException("null");
            }
            return Double.parseDouble(this.getCurrentText());
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not a double: {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
        }

        LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);
        return defaultValue;
    }

    /**
     * Only text equal to true, ignoring case, gives true; null, empty or any other text gives
     * false, and nothing is logged.
     */
    public boolean getCurrentTextAsBoolean() {
        return Boolean.parseBoolean(this.getCurrentText());
    }

    public ByteOrder getCurrentTextAsByteOrder(ByteOrder defaultValue) {

        // Matching is exact and case-sensitive; null returns the default silently, while an
        // unknown value logs a warning first.
        if (currentText == null) {
            return defaultValue;
        }

        switch (currentText) {
            case "MOST-SIGNIFICANT-BYTE-FIRST":
                return ByteOrder.MSB_FIRST;
            case "MOST-SIGNIFICANT-BYTE-LAST":
                return ByteOrder.MSB_LAST;
            default:
                LOG.log(Level.WARNING, "Found unknown byte order \"{0}\"", currentText);

                // if nothing was found, return default
                return defaultValue;
        }
    }

    /**
     *
     * @return the path snippet of the parent
     */
    public Path getParentPath() {
        return pathHandler.getParentXmlPath();
    }

    @Override
    public int getLineNumber() {
        // Gives -1 before the first event has been read.
        return currentEvent == null ? -1 : currentEvent.getLocation().getLineNumber();
    }

    @Override
    public int getColumnNumber() {
        return currentEvent == null ? -1 : currentEvent.getLocation().getColumnNumber();
    }

    @Override
    public void addProblem(Severity severity, String errorMessage) {
        this.problems.addProblem(severity, errorMessage);
    }
}

/*
 * Wraps a StAX event reader as a pull cursor that stops only on element start and end events and
 * folds character data into the text of the element that closes. Each nextElement call updates
 * shared state (start and end flags, local name, gathered text, current event). It also keeps a
 * ParserPathHandler in step: a path segment is added on every start and removed on every end, and
 * SHORT-NAME text is passed to it first. Callers step with nextElement and then query that state
 * through the path predicates, attribute lookup and typed text converters. Attributes are only
 * readable on a start event, and text only on an end event.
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
    private final XMLEventReader reader;
    private final ParserProblemHandler problems;
    private final ParserPathHandler pathHandler;
    /**
     * After nextElement returns true, exactly one of startElement and endElement is set; a
     * character event clears both but is never returned on its own.
     */
    private boolean startElement;
    private boolean endElement;
    /**
     * Non-null only between a start tag and the next end tag of any element; character data
     * outside that window is dropped.
     */
    private StringBuilder content;
    /**
     * Null until the first element is read; isStartOf and isEndOf test their flag first, so they
     * never dereference it while null.
     */
    private String localName;
    /**
     * Cleared at each start and set at each end, so it holds text only while positioned on an end
     * event.
     */
    private String currentText;
    private XMLEvent currentEvent;




    /**
     * Builds a reader from the default StAX factory; a failure to create the event reader surfaces
     * as ParserReadingException.
     */
    public static StreamReader createFromStream(InputStream inputStream, ParserProblemHandler problems) throws ParserReadingException {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // do not resolve external entities of the input document
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            return new StreamReader(factory.createXMLEventReader(inputStream), problems);
        } catch (XMLStreamException ex) {
            throw new ParserReadingException(ex);
        }
    }

    StreamReader(XMLEventReader streamReader, ParserProblemHandler problems) {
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

    
  /**
   * Attributes belong to the start event, so a path has attributes available exactly when the
   * cursor is on the start of its last element under its parent path.
   */
  @Override
    public boolean containsAttributeForPath(final Path path) {
        return isStartOf(path);
    }

  @Override
    public boolean isStartOf(final Path path) {
        return isStartOf(path.getLastElement(), path.getParentPath());
    }
    
  @Override
    public boolean containsAttributeForPath(Path path, String... subTagNames) {
        return this.containsAttributeForPath(Path.build(path, subTagNames));
    }

  /**
   * Here the given path is the parent, and subTagName is the element whose start is expected.
   */
  @Override
    public boolean containsAttributeForPath(Path path, String subTagName) {
        return isStartOf(subTagName, path);

    }
    
  /**
   * Text is complete only when its element closes, so this tests for the end of the path's last
   * element under its parent.
   */
  @Override
    public boolean containsTextForPath(Path path) {
        return isEndOf(path.getLastElement(), path.getParentPath());
    }

  @Override
    public boolean containsTextForPath(Path path, String... subTagNames) {
        return this.containsTextForPath(Path.build(path, subTagNames));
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
        return (startElement && localName.equals(tagName));
    }

    /**
     * Compared against getParentPath because on a start event the new element has already been
     * pushed onto the path handler.
     */
    private boolean isStartOf(String tagName, Path tagParentPath) {
        return isStartOf(tagName) && getParentPath().equals(tagParentPath);
    }

    public boolean isEndOf(String tagName) {
        return (endElement && localName.equals(tagName));
    }

    
    /**
     * The end event has already popped its element from the path handler, so the current XML path
     * is that element's parent and is compared directly with tagParentPath.
     */
    public boolean isEndOf(String tagName, Path tagParentPath) {
        return (isEndOf(tagName) && getXmlPath().equals(tagParentPath));
    }

    public boolean isEndOf(Path path) {
        // The root path has no element of its own to close, so it never counts as ended.
        if (Path.ROOT.equals(path)) {
            return false;
        }
        return isEndOf(path.getLastElement()) && path.getParentPath().equals(getXmlPath());
    }

    @Override
    public String getNameSpace(String ns) {
        // The prefix is resolved in the namespace context of the current start element; on any
        // other event, or before the first one, null is returned.
        if (currentEvent != null && currentEvent.isStartElement()) {
            return currentEvent.asStartElement().getNamespaceURI(ns);
        }
        return null;
    }

    @Override
    public String getAttributeValue(String attributeName, boolean attrRequired) {
        if (currentEvent != null && currentEvent.isStartElement()) {
            // QName.valueOf reads a plain name as a local name with no namespace, and the
            // {uri}local form as a namespaced one.
            Attribute attribute = currentEvent.asStartElement().getAttributeByName(QName.valueOf(attributeName));
            if (attribute != null) {
                return attribute.getValue();
            }
        }
        // A missing required attribute is only logged; null is still returned and nothing goes to
        // the problem handler.
        if (attrRequired) {
            LOG.log(Level.WARNING, "Attribute {0} is required at {1} but was not found", new Object[]{attributeName, pathHandler.getXmlPath()});
        }
        return null;
    } 
    


    /**
     * Advances to the next start or end element, returning false at end of document or when no
     * events are left; character and other events are consumed by calling itself again.
     */
    public boolean nextElement() throws ParserReadingException {
        if (!reader.hasNext()) {
            return false;
        }
        try {
            this.currentEvent = reader.nextEvent();
            if (currentEvent.isEndDocument()) {
                return false;
            } else if (currentEvent.isStartElement()) {
                StartElement elem = currentEvent.asStartElement();
                // Each start discards text gathered so far, so a parent with child elements keeps
                // no text: for <A><B>1</B></A> the end of B yields "1" but the end of A yields
                // null.
                content = new StringBuilder();
                currentText = null;
                startElement = true;
                endElement = false;
                localName = elem.getName().getLocalPart();

                pathHandler.addElement(localName);
                return true;
            } else if (currentEvent.isCharacters()) {
                // Content is null from an end tag until the next start, so text between closing
                // tags, such as indentation, is ignored.
                if (content != null) {
                    content.append(currentEvent.asCharacters().getData());
                }
                startElement = false;
                endElement = false;
                return nextElement();
            } else if (currentEvent.isEndElement()) {
                startElement = false;
                endElement = true;
                localName = currentEvent.asEndElement().getName().getLocalPart();

                if (content == null) {
                    currentText = null;
                } else {
                    currentText = content.toString();
                    // The short name is handed over before removeElement, while the SHORT-NAME
                    // element is still the last path segment.
                    if (Tags.TAG_SHORT_NAME.equals(localName)) {
                        pathHandler.addShortName(currentText);
                    }
                }

                pathHandler.removeElement();
                // Clearing the buffer here is what makes the parent of a finished child report
                // null text.
                content = null;
                return true;
            } else {
                return nextElement();
            }
        } catch (XMLStreamException ex) {
            throw new ParserReadingException(ex);
        }

    }

    /**
     * Integer.decode also accepts prefixed forms: "0x1F" and "#1F" give 31, and "010" gives 8 as
     * octal.
     */
    @Override
    public int getCurrentTextAsInt(int defaultValue) {
        try {
            // Missing text is turned into a NumberFormatException so it takes the same logging and
            // default path as malformed input.
            if (getCurrentText() == null) {
                throw new NumberFormatException("null");
            }
            return Integer.decode(getCurrentText());
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not an integer : {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
            LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);
            return defaultValue;
        }

    }

    private void logException(NumberFormatException ex) {
        LOG.log(Level.INFO, "Current XML path: \"{0}\"", getXmlPath());
        LOG.log(Level.WARNING, "Problem while parsing", ex);
    }

    /**
     * Same rules as the int variant but with Long.decode, so values past the int range, such as
     * "4294967296", parse.
     */
    @Override
    public long getCurrentTextAsLong(long defaultValue) {
        try {
            if (getCurrentText() == null) {
                throw new NumberFormatException("null");
            }
            return Long.decode(getCurrentText());
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not a long : {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
            LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);
            return defaultValue;
        }
    }

    /**
     * Uses Double.parseDouble, so decimal and exponent forms such as "1.5e3" parse, while a decode
     * prefix such as "#1F" falls back to the default.
     */
    @Override
    public double getCurrentTextAsDouble(double defaultValue) {
        try {
            if (getCurrentText() == null) {
                throw new NumberFormatException("null");
            }
            return Double.parseDouble(getCurrentText());
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not a double: {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
            LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);
            return defaultValue;
        }
    }
    /**
     * Only "true" in any letter case gives true; null or any other text gives false, with no
     * logging.
     */
    @Override
    public boolean getCurrentTextAsBoolean() {
        return Boolean.parseBoolean(getCurrentText());
    }

    @Override
    public ByteOrder getCurrentTextAsByteOrder(ByteOrder defaultValue) {
        // Null text returns the default silently; only an unrecognised non-null value is logged.
        if (currentText == null) {
            return defaultValue;
        }
        switch (currentText) {
            case "MOST-SIGNIFICANT-BYTE-FIRST":
                return ByteOrder.MSB_FIRST;
            case "MOST-SIGNIFICANT-BYTE-LAST":
                return ByteOrder.MSB_LAST;
            case "OPAQUE":
                return ByteOrder.OPAQUE;
            default:
                LOG.log(Level.WARNING, "Found unknown byte order \"{0}\"", currentText);
                return defaultValue;
        }



    }

    public Path getParentPath() {
        return pathHandler.getParentXmlPath();
    }

    /**
     * Returns -1 before the first event has been read.
     */
    @Override
    public int getLineNumber() {
        return (this.currentEvent == null) ? -1 : this.currentEvent.getLocation().getLineNumber();
    }
    @Override
    public int getColumnNumber() {
        return (this.currentEvent == null) ? -1 : this.currentEvent.getLocation().getColumnNumber();
    }

    /**
     * Forwards to the handler given at construction.
     */
    @Override
    public void addProblem(ParserProblemHandler.Severity severity, String errorMessage) {
        this.problems.addProblem(severity, errorMessage);
    }
}

/*
 * Turns a StAX event stream into a cursor that stops only at start and end elements. It gathers
 * the character data of the current element and keeps track of the XML path and the short name
 * path through ParserPathHandler. Callers create it with createFromStream and then call
 * nextElement repeatedly. All getters and path predicates describe the event where the cursor last
 * stopped. Start events expose attributes, and end events expose the collected text. That text can
 * be converted to int, long, double, boolean or byte order, falling back to a caller-supplied
 * default when conversion fails. Problems are passed on to the ParserProblemHandler.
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

/**
 * Wrapper class, which manages XML elements and there content, especially
 * current XML path elements and its associated Autosar short name path.
 */
public class StreamReader implements StreamElement {

    private static final Logger LOG = Logger.getLogger(StreamReader.class.getName());
    /**
     * Non-null only between a start element and the next end event.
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
     * External entity support is turned off on the factory before the event reader is created.
     * Stream errors are wrapped in ParserReadingException.
     */
    public static StreamReader createFromStream(InputStream inputStream, ParserProblemHandler problems) throws ParserReadingException {
        try {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            return new StreamReader(factory.createXMLEventReader(inputStream), problems);
        } catch (XMLStreamException ex) {
            throw new ParserReadingException(ex);
        }
    }

    /**
     * Creates a StreamElement from a XMLEventReader.
     */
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

    @Override
    public boolean containsAttributeForPath(Path path) {
        // Attributes exist only on start events, so this is true only at the start of exactly this
        // path.
        return isStartOf(path);
    }

    @Override
    public boolean isStartOf(Path path) {
        return isStartOf(path.getLastElement(), path.getParentPath());
    }

    @Override
    public boolean containsAttributeForPath(Path path, String... subTagNames) {
        return containsAttributeForPath(Path.build(path, subTagNames));
    }

    @Override
    public boolean containsAttributeForPath(Path path, String subTagName) {
        // True at the start of subTagName when it is a direct child of path.
        return isStartOf(subTagName, path);
    }

    @Override
    public boolean containsTextForPath(Path path) {
        // Text is available only at end events, which is why this is checked with isEndOf.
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

    private boolean isStartOf(String tagName, Path tagParentPath) {
        // At a start event the element has already been pushed onto the path, so its parent is
        // compared through getParentPath.
        return isStartOf(tagName) && getParentPath().equals(tagParentPath);
    }

    public boolean isEndOf(String tagName) {
        return endElement && localName.equals(tagName);
    }

    public boolean isEndOf(String tagName, Path tagParentPath) {
        // At an end event the element has already been popped, so the current XML path itself is
        // the parent.
        return isEndOf(tagName) && getXmlPath().equals(tagParentPath);
    }

    public boolean isEndOf(Path path) {
        // The root path is never reported as ended.
        if (Path.ROOT.equals(path)) {
            return false;
        }
        return isEndOf(path.getLastElement()) && path.getParentPath().equals(getXmlPath());
    }

    @Override
    public String getNameSpace(String ns) {
        if (currentEvent != null && currentEvent.isStartElement()) {
            return currentEvent.asStartElement().getNamespaceURI(ns);
        } else {
            return null;
        }
    }

    @Override
    public String getAttributeValue(String attributeName, boolean attrRequired) {
        if (currentEvent != null && currentEvent.isStartElement()) {
            Attribute attribute = currentEvent.asStartElement().getAttributeByName(QName.valueOf(attributeName));
            if (attribute != null) {
                return attribute.getValue();
            }
        }
        if (attrRequired) {
            LOG.log(Level.WARNING, "Attribute {0} is required at {1} but was not found", new Object[]{attributeName, pathHandler.getXmlPath()});
        }
        return null;
    }

    /**
     * Character data and any other events that are not elements are consumed recursively, so a
     * call that returns true always ends on a start or end element. It returns false at the end of
     * the document or when no events remain.
     */
    public boolean nextElement() throws ParserReadingException {
        if (reader.hasNext()) {
            StartElement elem;
            try {
                currentEvent = reader.nextEvent();
                if (currentEvent.isEndDocument()) {
                    return false;
                } else if (currentEvent.isStartElement()) {
                    elem = currentEvent.asStartElement();
                    // A new buffer at each start element drops text seen earlier. For
                    // <A>a<B>b</B>c</A>, the end of B carries "b", while "c" is not collected and
                    // the end of A carries null. Only elements without child elements have text.
                    content = new StringBuilder();
                    currentText = null;
                    startElement = true;
                    endElement = false;
                    localName = elem.getName().getLocalPart();
                    pathHandler.addElement(localName);
                    return true;
                } else if (currentEvent.isCharacters()) {
                    if (content != null) {
                        // characters following an end element are not collected
                        content.append(currentEvent.asCharacters().getData());
                    }
                    startElement = false;
                    endElement = false;

                    return nextElement();
                } else if (currentEvent.isEndElement()) {

                    startElement = false;
                    endElement = true;
                    localName = currentEvent.asEndElement().getName().getLocalPart();
                    // A null buffer means another end event came directly before this one, so the
                    // element has no text of its own.
                    if (content == null) {
                        currentText = null;
                    } else {
                        currentText = content.toString();
                        // The short name is recorded before SHORT-NAME is popped, so by the time
                        // callers see this end event, getShortNamePath already reflects it.
                        if (Tags.TAG_SHORT_NAME.equals(localName)) {
                            pathHandler.addShortName(currentText);
                        }
                    }
                    // The element is popped here, so at end events getXmlPath returns the parent's
                    // path.
                    pathHandler.removeElement();
                    content = null;
                    return true;
                } else {
                    return nextElement();
                }
            } catch (XMLStreamException ex) {
                throw new ParserReadingException(ex);
            }
        }
        return false;
    }

    @Override
    public int getCurrentTextAsInt(int defaultValue) {
        try {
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

    @Override
    public double getCurrentTextAsDouble(double defaultValue) {
        try {
            String text = getCurrentText();
            if (text == null) {
                throw new NumberFormatException("null");
            }
            // if has binary prefix
            if (text.startsWith("0b")) {
                Long l = Long.parseLong(text.substring(2), 2);
                return l.doubleValue();
            } // if has hex prefix
            else if (text.startsWith("0x")) {
                Long l = Long.parseLong(text.substring(2), 16);
                return l.doubleValue();
            }
            if (text.toLowerCase().equals("inf") || text.toLowerCase().equals("+inf")) {
                return Double.POSITIVE_INFINITY;
            } else if (text.toLowerCase().equals("-inf")) {
                return Double.NEGATIVE_INFINITY;
            }
            return Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            LOG.log(Level.INFO, "Value of {0} is not a double: {1}", new Object[]{localName, getCurrentText()});
            logException(ex);
            LOG.log(Level.INFO, "Setting value to default: {0}", defaultValue);

            return defaultValue;
        }
    }

    @Override
    public boolean getCurrentTextAsBoolean() {
        // True only for "true", ignoring case. Null and every other text give false.
        return Boolean.parseBoolean(getCurrentText());
    }

    @Override
    public ByteOrder getCurrentTextAsByteOrder(ByteOrder defaultValue) {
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

    @Override
    public int getLineNumber() {
        // Returns -1 before the first event has been read.
        return currentEvent == null ? -1 : currentEvent.getLocation().getLineNumber();
    }

    @Override
    public int getColumnNumber() {
        return currentEvent == null ? -1 : currentEvent.getLocation().getColumnNumber();
    }

    @Override
    public void addProblem(ParserProblemHandler.Severity severity, String errorMessage) {
        problems.addProblem(severity, errorMessage);
    }

}

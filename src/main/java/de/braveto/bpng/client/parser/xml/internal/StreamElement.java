package de.braveto.bpng.client.parser.xml.internal;

import de.braveto.bpng.client.parser.xml.model.ByteOrder;
import de.braveto.bpng.client.parser.xml.model.ParserProblemHandler;

/**
 * Read-only view of the current XML event used by element parsers, plus problem reporting through
 * ParserProblemHandler.
 */
public interface StreamElement extends ParserProblemHandler {

    /**
     * Returns the current text
     *
     * @return the text
     */
    String getCurrentText();

    /**
     * Returns the current parents path name
     *
     * @return the path
     */
    Path getXmlPath();

    /**
     * Returns the short name of the path
     *
     * @return the path
     */
    String getShortNamePath();

    /**
     *
     * @return true if the current event is an end event and if the current tag
     * name equals tagName
     * @param path the path of the tag name
     * @param tags the tag names
     */
    boolean containsTextForPath(Path path, String... tags);

    /**
     *
     * @param path the parent path of the tag
     * @param tags the tag name
     * @return true if the current event is the end event of the tag below path
     */
    boolean containsTextForPath(Path path, String tags);

    /**
     *
     * @param path the path of the tag name
     * @return true if the current event is an end event and if the current tag
     * name equals tagName
     */
    boolean containsTextForPath(Path path);

    /**
     *
     * @return true if the current event is a start event and if the current tag
     * name equals tagName
     * @param path the path of the tag name
     * @param tags the tag names
     */
    boolean containsAttributeForPath(Path path, String... tags);

    /**
     *
     * @param path the parent path of the tag
     * @param tag the tag name
     * @return true if the current event is the start event of the tag below path
     */
    boolean containsAttributeForPath(Path path, String tag);

    /**
     *
     * @param path the path of the tag name
     * @return true if the current event is a start event and if the current tag
     * name equals tagName
     */
    boolean containsAttributeForPath(Path path);

    /**
     * @param path the full path of the tag
     * @return true if the current event is the start event of the tag at path
     */
    boolean isStartOf(Path path);

    /**
     *
     * @return the line number of the current event
     */
    int getLineNumber();

    /**
     *
     * @return the column number of the current event
     */
    int getColumnNumber();

    /**
     *
     * @param defaultValue value returned in case the conversion is invalid
     * @return the value as a double or the default value
     */
    double getCurrentTextAsDouble(double defaultValue);

    /**
     *
     * @param defaultValue value returned in case the conversion is invalid
     * @return the value as an int
     */
    int getCurrentTextAsInt(int defaultValue);

    /**
     *
     * @param defaultValue value returned in case the conversion is invalid
     * @return the value as an long
     */
    long getCurrentTextAsLong(long defaultValue);

    /**
     * Parses a string to evaluate the byte order
     *
     * @param defaultValue byte order
     * @return the byte order enum entry
     */
    ByteOrder getCurrentTextAsByteOrder(ByteOrder defaultValue);

    /**
     *
     * @return the value as a boolean
     */
    boolean getCurrentTextAsBoolean();

    /**
     * Returns the namespace URI bound to a prefix on the current element
     *
     * @param xml the namespace prefix
     * @return the namespace URI
     */
    String getNameSpace(String xml);

    /**
     * Local part of the current tag name, without any namespace prefix.
     */
    String getLocalName();

    /**
     * Returns the value of a local attribute
     *
     * @param nodeName the name of the local attribute
     * @param required true if the attribute is expected
     * @return the value as String
     */
    String getAttributeValue(String nodeName, boolean required);

    /**
     * Records a parser problem with the given severity; it does not stop parsing.
     */
    void addProblem(Severity severity, String errorMessage);

}

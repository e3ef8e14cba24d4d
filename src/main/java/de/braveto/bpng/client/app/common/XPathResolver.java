package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.pair.BytePair;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.app.util.pair.LongPair;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class XPathResolver {

    private static final Logger LOG = Logger.getLogger(XPathResolver.class.getName());

    /**
     * One XPath instance is shared by every call on this resolver. XPath objects are not
     * thread-safe, so a resolver should not be used from several threads at once.
     */
    private final XPath xPath;

    public XPathResolver() {
        ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
        // The factory is created under a throwaway child loader whose parent is the current
        // context loader, and the original loader is put back right after, so the thread's context
        // loader is the same before and after construction. If newInstance throws, the child
        // loader stays set on the thread.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], currentClassLoader));
        XPathFactory xpfactory = XPathFactory.newInstance();
        xPath = xpfactory.newXPath();
        Thread.currentThread().setContextClassLoader(currentClassLoader);

        NamespaceContext nsc = new NamespaceContextImpl();
        xPath.setNamespaceContext(nsc);
    }

    /**
     * Get the min max range byte read from an xPath expression
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return BytePair (minValue, maxValue).
     */
    public BytePair getByteRangeValue(Document doc, String xPathExpression) {
        try {
            StringBuilder minInclusiveExp = new StringBuilder(xPathExpression);
            minInclusiveExp.append("/xs:minInclusive/@value");

            byte minVal = getByteValue(doc, minInclusiveExp.toString());

            StringBuilder maxInclusiveExp = new StringBuilder(xPathExpression);
            maxInclusiveExp.append("/xs:maxInclusive/@value");

            byte maxVal = getByteValue(doc, maxInclusiveExp.toString());
            // A maximum of 0, whether written as 0 or absent from the schema, is treated as "no
            // range" and yields null even when a minimum was found. So a range such as -10..0
            // cannot be expressed through this method.
            if (maxVal == 0) {
                return null;
            }

            return new BytePair(minVal, maxVal);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Failed to read range value from schema file {0}", ex);
        }

        return null;
    }

    /**
     * Get the min max range integer read from an xPath expression
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return IntegerPair(minValue, maxValue).
     */
    public IntegerPair getIntegerRangeValue(Document doc, String xPathExpression) {
        try {
            StringBuilder minInclusiveExp = new StringBuilder(xPathExpression);
            minInclusiveExp.append("/xs:minInclusive/@value");

            int minVal = getIntegerValue(doc, minInclusiveExp.toString());

            StringBuilder maxInclusiveExp = new StringBuilder(xPathExpression);
            maxInclusiveExp.append("/xs:maxInclusive/@value");

            int maxVal = getIntegerValue(doc, maxInclusiveExp.toString());
            // A maximum of 0, or no maxInclusive at all, means "no range" and yields null
            // regardless of the minimum. A minInclusive of 5 without a maxInclusive therefore
            // gives null, not 5..0.
            if (maxVal == 0) {
                return null;
            }

            return new IntegerPair(minVal, maxVal);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Failed to read range value from schema file {0}", ex);
        }

        return null;
    }

    /**
     * Get the min max range long read from an xPath expression
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return LongPair(minValue, maxValue).
     */
    public LongPair getLongRangeValue(Document doc, String xPathExpression) {
        try {
            StringBuilder minInclusiveExp = new StringBuilder(xPathExpression);
            minInclusiveExp.append("/xs:minInclusive/@value");

            long minVal = getLongValue(doc, minInclusiveExp.toString());

            StringBuilder maxInclusiveExp = new StringBuilder(xPathExpression);
            maxInclusiveExp.append("/xs:maxInclusive/@value");

            long maxVal = getLongValue(doc, maxInclusiveExp.toString());
            // Same rule as the integer case: a maximum of 0 or a missing maximum yields null, so
            // callers cannot tell "no range" from a range ending at 0.
            if (maxVal == 0) {
                return null;
            }

            return new LongPair(minVal, maxVal);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Failed to read range value from schema file {0}", ex);
        }

        return null;
    }

    /**
     * Get integer value of defined range from schema.
     *
     * @param doc xml document
     * @param baseXPathExpression base xpath expression to look in the document
     * @param firstValueXPath second part of xpath expression of the first
     * value to read
     * @param secondValueXpath second part of xpath expression of the second
     * value to read
     * @return min and max values of the range of a parameter/attribute.
     */
    public IntegerPair getIntegerRangeValue(Document doc, String baseXPathExpression, String firstValueXPath, String secondValueXpath) {

        try {
            StringBuilder firstValueXPathExp = new StringBuilder(baseXPathExpression);
            firstValueXPathExp.append(firstValueXPath);
            // The parts are joined by plain string concatenation, so the caller supplies any
            // separating slash. For example, base "//a" with part "/@min" gives "//a/@min".
            int firstVal = getIntegerValue(doc, firstValueXPathExp.toString());

            StringBuilder secondValueXPathExp = new StringBuilder(baseXPathExpression);
            secondValueXPathExp.append(secondValueXpath);
            int secondVal = getIntegerValue(doc, secondValueXPathExp.toString());
            // Only the second value decides whether a pair is returned. A second value of 0 or a
            // missing one gives null, while a missing first value silently becomes 0.
            if (secondVal == 0) {
                return null;
            }

            return new IntegerPair(firstVal, secondVal);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "getRangeValue(basXPath, firstXPath, secondXPath): Fail to read range value from schema file {0}", ex);
        }

        return null;
    }

    /**
     * Check the existence of an xPathExpression in the given xml document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return true if the expression exists in the given document, otherwise
     * false.
     */
    public boolean isElementExistInSchema(Document doc, String xPathExpression) {
        if (doc == null) {
            return false;
        }

        boolean retVal = false;
        try {

            XPathExpression expr = xPath.compile(xPathExpression);

            Object result = expr.evaluate(doc, XPathConstants.BOOLEAN);
            // The expression is evaluated as a boolean, so under XPath rules an empty node-set
            // gives false and a non-empty one gives true. A syntax error is logged and also
            // reported as false.
            retVal = ((Boolean) result).booleanValue();
        } catch (XPathExpressionException ex) {
            LOG.log(Level.INFO, "Failed to read xpath \"{0}\" from schema file", xPathExpression);
            LOG.log(Level.FINE, ex.getMessage(), ex);
        }

        return retVal;
    }

    /**
     * Gets the Byte value from the given document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return byte which is read at the expression, if any otherwise return 0.
     * @throws NumberFormatException if the read string cannot be parsed as Byte.
     */
    public byte getByteValue(Document doc, String xPathExpression) throws NumberFormatException {
        String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return 0;
        }

        // Leading or trailing whitespace is not stripped, so an attribute value like " 5" throws
        // NumberFormatException here.
        return Byte.parseByte(rawValue);
    }

    /**
     * Gets the integer value from the given document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return integer which is read at the expression, if any otherwise return
     * 0.
     * @throws NumberFormatException if the read string cannot be parsed as
     * Integer.
     */
    public int getIntegerValue(Document doc, String xPathExpression) throws NumberFormatException {
        String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return 0;
        }

        return Integer.parseInt(rawValue);
    }

    /**
     * Gets the long value from the given document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return long which is read at the expression, if any otherwise return 0.
     * @throws NumberFormatException if the read string cannot be parsed as Long.
     */
    public long getLongValue(Document doc, String xPathExpression) throws NumberFormatException {
        String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return 0;
        }

        return Long.parseLong(rawValue);
    }

    /**
     * Get the raw value read from the xml document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return string read from the expression.
     */
    private String getRawValue(Document doc, String xPathExpression) {
        // A null document or expression reads as "no value", which the typed getters turn into 0,
        // false, the given default or "".
        if (doc == null || xPathExpression == null) {
            return null;
        }

        try {
            XPathExpression expr = xPath.compile(xPathExpression);
            Object result = expr.evaluate(doc, XPathConstants.NODESET);

            NodeList nodes = (NodeList) result;
            if (nodes.getLength() > 0) {
                // Only the first match is used when the expression selects several nodes.
                // getNodeValue is meaningful for attribute and text nodes and is null for element
                // nodes, so expressions should end at an attribute such as @value.
                return nodes.item(0).getNodeValue();
            } else {
                LOG.log(Level.INFO, "Empty result for xpath \"{0}\".", xPathExpression);
            }
        } catch (XPathExpressionException ex) {
            LOG.log(Level.SEVERE, MessageFormat.format("Invalid xpath expression: \"{0}\"", xPathExpression), ex);
        }

        return null;
    }

    /**
     * Get the value read from the xml document as boolean
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return boolean read from the expression, false if there is none.
     */
    public boolean getBooleanValue(Document doc, String xPathExpression) {
        return getBooleanValue(doc, xPathExpression, false);
    }

    /**
     * Get the value read from the xml document as boolean
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @param defaultValue default value to return.
     * @return boolean read from the expression, the default value if there
     * is none.
     */
    public boolean getBooleanValue(Document doc, String xPathExpression, boolean defaultValue) {
        String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return defaultValue;
        }

        // Boolean.parseBoolean gives true only for "true", ignoring case. Any other text, such as
        // "1" or "yes", gives false rather than the default value.
        return Boolean.parseBoolean(rawValue);
    }

    /**
     * Gets the string value from the given document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return string read from the given xml document at the xpath expression.
     */
    public String getStringValue(Document doc, String xPathExpression) {
        String result = getRawValue(doc, xPathExpression);
        if (result == null) {
            // A missing value and an empty attribute value both come back as "", so callers cannot
            // tell them apart.
            return "";
        }

        return result;
    }

    /**
     * Gets the list of string values from the given document
     *
     * @param doc xml document
     * @param xPathExpression xpath expression
     * @return list of string values read from the given xml document at the
     * xpath expression.
     */
    public final List<String> getList(Document doc, String xPathExpression) {
        List<String> simpleList = new ArrayList<>();
        try {
            // With no document the result is an empty list, so the global lookups can iterate over
            // documents that failed to load without a special case.
            if (doc == null) {
                return simpleList;
            }
            XPathExpression expr = xPath.compile(xPathExpression);
            Object result = expr.evaluate(doc, XPathConstants.NODESET);
            NodeList nodes = (NodeList) result;

            for (int i = 0; i < nodes.getLength(); i++) {
                // Every selected node must be an element carrying a "value" attribute, as in
                // xs:enumeration entries. Empty values are dropped, so an enumeration of "", "A"
                // gives the list [A].
                String Val = nodes.item(i).getAttributes().getNamedItem("value").getTextContent();
                if (!Val.isEmpty()) {
                    simpleList.add(Val);
                }
            }
        } catch (XPathExpressionException | DOMException ex) {
            LOG.log(Level.WARNING, "Failed to read array list from schema file", ex);
        }

        return simpleList;
    }

    /**
     * This class maps the xml namespace prefixes.
     */
    private static class NamespaceContextImpl implements NamespaceContext {

        private final Map<String, String> nameSpaces = new HashMap<>();

        public NamespaceContextImpl() {
            // The map is keyed by namespace URI with the prefix as value. Only the prefixes "xs"
            // and "tmng" can be used in expressions passed to this resolver.
            nameSpaces.put("http://www.w3.org/2001/XMLSchema", "xs");
            nameSpaces.put("http://www.braveto.de/bpng", "tmng");
        }

        @Override
        public String getNamespaceURI(String prefix
        ) {
            // An unknown prefix maps to the empty string, so the lookup finds nothing instead of
            // throwing.
            String nameSpaceURI = "";
            for (String key : nameSpaces.keySet()) {
                if (nameSpaces.get(key).equals(prefix)) {
                    nameSpaceURI = key;
                    break;
                }
            }
            return nameSpaceURI;
        }

        @Override
        public String getPrefix(String namespaceURI
        ) {
            return nameSpaces.get(namespaceURI);
        }

        @Override
        public Iterator getPrefixes(String namespaceURI
        ) {
            // All known prefixes are returned whatever URI is asked for.
            return nameSpaces.values().iterator();
        }
    }
}

package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.pair.IntegerPair;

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
    private final XPath xPath;


    public XPathResolver() {
        // Create the XPath factory with a fresh child class loader as context class loader
        ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
        // The XPath factory is created with a fresh child loader as context class loader, and the
        // previous loader is restored right after.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {}, currentClassLoader));
        XPathFactory xpfactory = XPathFactory.newInstance();
        this.xPath = xpfactory.newXPath();
        // Restoring the loader is not in a finally block; if the factory throws, the thread keeps
        // the child loader.
        Thread.currentThread().setContextClassLoader(currentClassLoader);

        // Register Namespaces : necessary for handling the new schema XSD
        NamespaceContext nsc = new NamespaceContextImpl();
        xPath.setNamespaceContext(nsc);
    }

    /**
     * Reads the ranges from embedded type <code>tmng:Integer[2]</code> or <code>tmng:Integer[4]</code> from a
     * <code>minInclusive</code> and a <code>maxInclusive</code> XML tag. To read types defined in
     * <code>simpleType</code> ranges, use {@link SchemaFileBase#getRangeFromGlobals(java.lang.String)} instead.
     *
     * @param xPathExpression the XML schema <minInclusive value=""/> and <maxInclusive value=""/> places
     * @return a pair containing the min and max inclusive range values read or
     *         null if the max value is missing or 0
     * @category XsdParsing
     */
    public IntegerPair getRangeValue(Document doc, final String xPathExpression) {
        try {
            StringBuilder minInclusiveExp = new StringBuilder(xPathExpression);
            // The base path must name the restriction element, for example ".../xs:restriction"
            // becomes ".../xs:restriction/xs:minInclusive/@value".
            minInclusiveExp.append("/xs:minInclusive/@value");

            // A missing min reads as 0, so only the max decides whether a range exists.
            int minVal = getIntegerValue(doc, minInclusiveExp.toString());

            StringBuilder maxInclusiveExp = new StringBuilder(xPathExpression);
            maxInclusiveExp.append("/xs:maxInclusive/@value");

            int maxVal = getIntegerValue(doc, maxInclusiveExp.toString());

            // A max of 0 counts as missing, so a real range like [-5, 0] can't be expressed and
            // yields null.
            if (maxVal == 0) {
                return null;
            }

            return new IntegerPair(minVal, maxVal);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "Failed to read range value from schema file {0}", ex);
            return null;
        }
    }

    /**
     * @param baseXPathExpression as defined in  {@link #getIntegerValue(org.w3c.dom.Document, java.lang.String)}
     * @param firstValueXPath as defined in  {@link #getIntegerValue(org.w3c.dom.Document, java.lang.String)}
     * @param secondValueXpath as defined in  {@link #getIntegerValue(org.w3c.dom.Document, java.lang.String)}
     * @return the two integer values at XPaths base/first and base/second or null if the second is missing or 0
     * @category XsdParsing
     */
    public IntegerPair getRangeValue(Document doc, final String baseXPathExpression, final String firstValueXPath, final String secondValueXpath) {
        try {
            StringBuilder firstValueXPathExp = new StringBuilder(baseXPathExpression);
            // Parts are joined as is, so the first or second path must begin with "/" itself.
            firstValueXPathExp.append(firstValueXPath);
            final int firstVal = getIntegerValue(doc, firstValueXPathExp.toString());

            StringBuilder secondValueXPathExp = new StringBuilder(baseXPathExpression);
            secondValueXPathExp.append(secondValueXpath);
            final int secondVal = getIntegerValue(doc, secondValueXPathExp.toString());

            if (secondVal == 0) {
                return null;
            }

            return new IntegerPair(firstVal, secondVal);
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "getRangeValue(basXPath, firstXPath, secondXPath): Fail to read range value from schema file {0}", ex);
            return null;
        }
    }

    /**
     * Checks whether an element exists in this schema using the raw XPath expression. Note that that no leading slashes
     * are automatically added.
     *
     * @param xPathExpression the expression to evaluate
     * @return {@code true} if the xpath expression returns at least one node
     */
    public boolean isElementExistInSchema(final Document doc, final String xPathExpression) {
        
        if (doc == null) {
            return false;
        }
        boolean retVal = false;
        try {
            XPathExpression expr = xPath.compile(xPathExpression);
            // Evaluated as BOOLEAN, so a node-set expression is true for one or more nodes and a
            // numeric expression is true when it is non-zero.
            Object result = expr.evaluate(doc, XPathConstants.BOOLEAN);

            retVal = (boolean) result;
        } catch (XPathExpressionException ex) {
            LOG.log(Level.INFO, "Failed to read xpath \"{0}\" from schema file", xPathExpression);
            LOG.log(Level.FINE, ex.getMessage(), ex);
        }

        return retVal;
    }

    /**
     * @param xPathExpression the expression to evaluate
     * @return the integer value at the given expression or 0 if it does not exist
     * @category XsdParsing
     */
    public int getIntegerValue(final Document doc, final String xPathExpression) throws NumberFormatException {
        final String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return 0;
        }
        // Value text is parsed strictly; surrounding whitespace or a decimal point throws
        // NumberFormatException.
        return Integer.parseInt(rawValue);
    }

    /**
     * Returns the value of the specified node as a long if it exists, or 0 if not.
     *
     * @param xPathExpression the valid node to search the raw value in
     * @return the long value
     * @throws NumberFormatException if the XML stores an invalid long syntax
     * @category XsdParsing
     */
    public long getLongValue(final Document doc, final String xPathExpression) throws NumberFormatException {
        final String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return 0;
        }
        return Long.parseLong(rawValue);
    }

    /**
     * Returns the value of the specified node as a raw string extracted via XPath.
     *
     * @param xPathExpression the valid node to search the raw value in
     * @return the node's value stored or {@code null} if the node does not exist
     * @category XsdParsing
     */
    private String getRawValue(final Document doc, final String xPathExpression) {
        if (doc == null || xPathExpression == null) {
            return null;
        }

        try {
            final XPathExpression expr = xPath.compile(xPathExpression);
            final NodeList nodes = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
            if (nodes.getLength() > 0) {
                // Only the first matching node is used; any later matches are ignored.
                return nodes.item(0).getNodeValue();
            } else {
                LOG.log(Level.INFO, "Empty result for xpath \"{0}\".", xPathExpression);
                return null;
            }
        } catch (XPathExpressionException ex) {
            LOG.log(Level.SEVERE, MessageFormat.format("Invalid xpath expression: \"{0}\"", xPathExpression), ex);

            return null;
        }
    }

    /**
     * @param xPathExpression as defined in  {@link #getIntegerValue(org.w3c.dom.Document, java.lang.String)}
     * @return the boolean value at the given expression or <code>false</code> if expression does not match anything
     * @category XsdParsing
     */
    public boolean getBooleanValue(final Document doc, final String xPathExpression) {
        return getBooleanValue(doc, xPathExpression, false);
    }

    /**
     * @param xPathExpression as defined in  {@link #getIntegerValue(org.w3c.dom.Document, java.lang.String)}
     * @param defaultValue the value to return if the element does not exist
     * @return the boolean value at the given expression or <code>defaultValue</code>
     *         if expression does not match anything
     * @category XsdParsing
     */
    public boolean getBooleanValue(final Document doc, final String xPathExpression, boolean defaultValue) {
        final String rawValue = getRawValue(doc, xPathExpression);
        if (rawValue == null) {
            return defaultValue;
        } else {
            // Any text other than "true" in any case reads as false, and a present value overrides
            // the default.
            return Boolean.parseBoolean(rawValue);
        }
    }

    /**
     * @param xPathExpression as defined in  {@link #getIntegerValue(org.w3c.dom.Document, java.lang.String)}
     * @return returns the String contained within the attribute tag of the specified element or an empty string
     * @category XsdParsing
     */
    public String getStringValue(final Document doc, final String xPathExpression) {
        final String result = getRawValue(doc, xPathExpression);
        if (result == null) {
            return "";
        }

        return result;
    }

    /**
     * @param xPathExpression the expression selecting the elements whose <code>value</code> attributes are read
     * @return an array list of string representation of the element specified by the xPatExpression
     * @category XsdParsing
     */
    public final List<String> getList(final Document doc, final String xPathExpression) {
        final List<String> simpleList = new ArrayList<>();

        try {
            if (doc == null) {
                return simpleList;
            }
            XPathExpression expr = xPath.compile(xPathExpression);
            Object result = expr.evaluate(doc, XPathConstants.NODESET);
            NodeList nodes = (NodeList) result;
            for (int i = 0; i < nodes.getLength(); i++) {
                // Each matched node must have a value attribute; if it is missing this throws
                // NullPointerException, which is not caught here.
                final String Val = nodes.item(i).getAttributes().getNamedItem("value").getTextContent();
                // Empty values are dropped, so the list size can be smaller than the number of
                // matched nodes.
                if (!Val.isEmpty()) { // Ignore empty strings
                    simpleList.add(Val);
                }
            }
            
        } catch (XPathExpressionException | DOMException ex) {
            LOG.log(Level.WARNING, "Failed to read array list from schema file", ex);
        }

        return simpleList;
    }

    /**
     * Maps our namespace to a useful prefix such that XPaths for imported XSDs don't need to be extra long.
     *
     * @category XPathResolver
     */
    private static class NamespaceContextImpl implements NamespaceContext {

        /**
         * Keyed by namespace URI, mapping to its prefix; this is the reverse of the lookup
         * direction XPath needs.
         */
        private final Map<String, String> nameSpaces = new HashMap<>();

        public NamespaceContextImpl() {
            // Note: Its mandatory to register the "xs" namespace.
            nameSpaces.put("http://www.w3.org/2001/XMLSchema", "xs");
            nameSpaces.put("http://www.braveto.de/bpng", "tmng");
        }


        /**
         * Note: Do not return NULL object instead return empty string  when the prefix has default namespace >
         * for the XSD based XPath resolution, we need namespace strings for node traversal. If we fail to provide
         * namespace string the xPath query behaves unexpectedly.
         * @param prefix of the namespace
         * @return namespace
         */
        @Override
        public String getNamespaceURI(String prefix) {
            String nameSpaceURI = "";

            // Reverse lookup by value; an unknown prefix gives "", which the XPath API expects
            // instead of null.
            for (String key : nameSpaces.keySet()) {
                if (nameSpaces.get(key).equals(prefix)) {
                    nameSpaceURI = key;
                    break;
                }
            }
            return nameSpaceURI;
        }

        @Override
        public String getPrefix(String namespaceURI) {
            return nameSpaces.get(namespaceURI);
        }



        @Override
        public Iterator getPrefixes(String namespaceURI) {
            // Returns all registered prefixes regardless of the namespace URI
            return nameSpaces.values().iterator();
        }

    }
}

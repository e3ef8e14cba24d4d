/*
 * Evaluates XPath expressions against DOM documents, mainly XSD schemas, and converts the first
 * match into an int, long, boolean, string or min/max pair. A single XPath object is built in the
 * constructor with a namespace context binding the xs and tmng prefixes, so expressions can use
 * those prefixes. Most typed getters go through getRawValue, which turns a null document, a null
 * expression, no match or an invalid expression into null. Each getter then maps null to its own
 * default: 0, 0L, false or the empty string.
 */
package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.TMPair;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
    private static final Logger LOG =
            Logger.getLogger( XPathResolver.class.getName() );

    private static class NamespaceContextImpl implements NamespaceContext {

        /**
         * Keyed by namespace URI with the prefix as value, so getPrefix is a direct lookup while
         * getNamespaceURI must search the values.
         */
        private final Map<String, String> nameSpaces = new HashMap<>();

        public NamespaceContextImpl() {
            nameSpaces.put( "http://www.w3.org/2001/XMLSchema", "xs" );
            nameSpaces.put( "http://www.braveto.de/bpng", "tmng" );
        }

        @Override
        public String getNamespaceURI( String prefix ) {
            // An unbound prefix gives the empty string, which XPath treats as no namespace.
            String nameSpaceURI = "";
            for( String key : nameSpaces.keySet() ) {
                if( nameSpaces.get( key ).equals( prefix ) ) {
                    nameSpaceURI = key;
                    break;
                }
            }
            return nameSpaceURI;
        }

        @Override
        public String getPrefix( String namespaceURI ) {
            return nameSpaces.get( namespaceURI );
        }

        @Override
        public Iterator getPrefixes( String namespaceURI ) {
            return nameSpaces.values().iterator();
        }
    }

    private final XPath xPath;

    public XPathResolver() {
        ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
        // temporarily wrap the context class loader while the XPath factory is created
         Thread.currentThread().setContextClassLoader(new URLClassLoader( new URL[]{} , currentClassLoader ));

        XPathFactory xpfactory = XPathFactory.newInstance();
        
        xPath = xpfactory.newXPath();

         // The original context class loader is put back right after the XPath is created; the
         // wrapper has no URLs of its own and delegates to that loader.
         Thread.currentThread().setContextClassLoader( currentClassLoader );

        NamespaceContext nsc = new NamespaceContextImpl();
        xPath.setNamespaceContext(nsc);
    }

    public TMPair<Integer, Integer> getRangeValue(Document doc, String xPathExpression) {
        try {
            final StringBuilder minInclusiveExp = new StringBuilder(xPathExpression);
            minInclusiveExp.append( "/xs:minInclusive/@value" );
            final int minVal = getIntegerValue( doc, minInclusiveExp.toString() );
            final StringBuilder maxInclusiveExp = new StringBuilder(xPathExpression);
            maxInclusiveExp.append( "/xs:maxInclusive/@value" );
            final int maxVal = getIntegerValue( doc, maxInclusiveExp.toString() );

            if( maxVal == 0 ) {
                return null;
            } else {
                return new TMPair<>( minVal, maxVal );
            }
        } catch( NumberFormatException ex ) {
            LOG.log( Level.WARNING, "Failed to read range value from schema file {0}", ex );
            return null;
        }
    }

    /**
     * Same rule as the two-argument form, but with caller-supplied sub-paths: null when the second
     * value is 0 or missing, or when either value is not an integer.
     */
    public TMPair<Integer, Integer> getRangeValue(Document doc, String baseXPathExpression, String firstValueXPath, String secondValueXpath) {
        try {
            final StringBuilder firstValueXPathExp = new StringBuilder(baseXPathExpression);
            firstValueXPathExp.append( firstValueXPath );
            final int firstVal = getIntegerValue( doc, firstValueXPathExp.toString() );
            final StringBuilder secondValueXPathExp = new StringBuilder(baseXPathExpression);
            secondValueXPathExp.append( secondValueXpath );
            final int secondVal = getIntegerValue( doc, secondValueXPathExp.toString() );

            if( secondVal == 0 ) {
                return null;
            } else {
                return new TMPair<>( firstVal, secondVal );
            }
        } catch( NumberFormatException ex ) {
            LOG.log( Level.WARNING, "getRangeValue(basXPath, firstXPath, secondXPath): Fail to read range value from schema file {0}", ex );
            return null;
        }
    }

    /**
     * Evaluated as an XPath boolean, so a node-set is true when it has at least one node. A null
     * document, or an expression that fails to compile or evaluate, gives false.
     */
    public boolean isElementExistInSchema(Document doc, String xPathExpression) {
        boolean retVal;
        if (doc == null)
        	return false;
        try {

            XPathExpression expr = xPath.compile( xPathExpression );

            Object result = expr.evaluate( doc, XPathConstants.BOOLEAN );

            retVal = (Boolean) result;
        } catch( XPathExpressionException ex ) {
            LOG.log( Level.WARNING, "Failed to read xpath from schema file", ex );
            retVal = false;
        }

        return retVal;
    }

    /**
     * A missing value and a literal 0 both return 0; a value such as "12a", or one beyond int
     * range, throws NumberFormatException.
     */
    public int getIntegerValue(Document doc, String xPathExpression) throws NumberFormatException {
        final String rawValue = getRawValue( doc, xPathExpression );
        if( rawValue == null ) {
            return 0;
        } else {
            return Integer.parseInt( rawValue );
        }
    }

    public long getLongValue(Document doc, String xPathExpression) throws NumberFormatException {
        final String rawValue = getRawValue( doc, xPathExpression );
        if( rawValue == null ) {
            return 0L;
        } else {
            return Long.parseLong( rawValue );
        }
    }
    
    /**
     * Only the first matching node is used, through getNodeValue. For attribute and text nodes
     * that is their text, while for an element node DOM returns null, which callers then treat
     * like no match.
     */
    private String getRawValue( Document doc, String xPathExpression ) {
        if( doc == null || xPathExpression == null ) {
            return null;
        } else {
            try {
                XPathExpression expr = xPath.compile( xPathExpression );
                NodeList nodes = (NodeList) expr.evaluate( doc, XPathConstants.NODESET );
                
                if( nodes.getLength() > 0 ) {
                    return nodes.item( 0 ).getNodeValue();
                } else {
                    LOG.log( Level.INFO, "Empty result for xpath \"{0}\".", xPathExpression );
                    return null;
                }
            } catch( XPathExpressionException ex ) {
                LOG.log( Level.SEVERE, MessageFormat.format( "Invalid xpath expression: \"{0}\"", xPathExpression ), ex );
                return null;
            }
        }
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case; "1" or "yes" give
     * false.
     */
    public boolean getBooleanValue( Document doc, String xPathExpression ) {
        final String rawValue = getRawValue( doc, xPathExpression );
        if( rawValue == null ) {
            return false;
        } else {
            return Boolean.parseBoolean( rawValue );
        }
    }

    public String getStringValue( Document doc, String xPathExpression ) {
        String result = getRawValue( doc, xPathExpression );
        if( result == null ) {
            return "";
        } else {
            return result;
        }
    }

    /**
     * Collects the value attribute of every matched node and drops empty ones; a null document
     * gives an empty list. On an XPath or DOM exception the warning is logged and the values
     * gathered up to that point are returned.
     */
    public final ArrayList<String> getArrayList(Document doc ,String xPathExpression) {
        ArrayList<String> simpleList = new ArrayList<>();
        try {
            String Val;
            if (doc == null)
            	return simpleList;
            XPathExpression expr = xPath.compile( xPathExpression );
            Object result = expr.evaluate( doc, XPathConstants.NODESET );
            NodeList nodes = (NodeList) result;
            for( int i = 0; i < nodes.getLength(); i++ ) {
                Val = nodes.item( i ).getAttributes().getNamedItem( "value" ).getTextContent();
                if( ! Val.isEmpty() ) {
                    simpleList.add( Val );
                }
            }
        } catch( XPathExpressionException | DOMException ex ) {
            LOG.log( Level.WARNING, "Failed to read array list from schema file", ex );
        }
        return simpleList;
    }
}

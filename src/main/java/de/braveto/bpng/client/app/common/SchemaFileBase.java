package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.pair.IntegerPair;
import de.braveto.bpng.client.app.util.pair.LongPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.xpath.XPath;

import org.w3c.dom.Document;

public abstract class SchemaFileBase {

    private static final Logger LOG = Logger.getLogger(SchemaFileBase.class.getName());

    /**
     * This field is never assigned in this class; all lookups go through xPathResolver instead.
     */
    protected XPath xPath = null;
    /**
     * Set only by loadSchemaFile. Until then the local getters see a null document and return
     * their "no value" results (0, false, "", an empty list or null ranges).
     */
    private Document doc = null;
    public final static String GLOBALS_XSD_NAME = "Globals.xsd";
    public final static String SIGNAL_DESCRIPTION_XSD_NAME = "SignalDescription.xsd";

    /**
     * Starts at 1.0.0 until setConfigVersion is called; the parse method does not change it here.
     */
    private TMVersionNumber xsdConfigVersion = new TMVersionNumber("1.0.0");

    /**
     * XPathResolver to resolve all requests related to Xpath
     */
    private final XPathResolver xPathResolver = new XPathResolver();
    /**
     * reference of globals objects
     */
    private List<Document> globalSchemas;
    
    /**
     * The variant is fixed at construction and is available to subclasses while they parse.
     */
    protected final ConfigVariant variant;

    /**
     * Creates a schema file for the given variant.
     */
    protected SchemaFileBase(ConfigVariant variant) {
        this.variant = variant;
    }

    /**
     * Provide the basic functionality for all schemas. It's the part of loading
     * XSD-Schema
     *
     * @param schemaFile input stream of the XML Schema.
     * @param schemaName name of the Schema
     * @param globalSchemas list of documents to access global schema
     * @throws IOException Exception
     */
    protected void loadSchemaFile(InputStream schemaFile, String schemaName, List<Document> globalSchemas) throws IOException {
        // The document and the global schema list are replaced together on each load, so a later
        // parse fully overwrites what an earlier one set.
        doc = new XMLParser().parseXmlFile(schemaFile, schemaName);
        this.globalSchemas = globalSchemas;
    }

    /**
     * Parse given schema into this class.
     *
     * @param schemaFile input stream of the XML Schema.
     * @param versionNumber the targeted schema version.
     * @param schemaName name of the Schema
     * @param globalSchemas list of documents to access global schema
     * @throws IOException Exception
     */
    public abstract void parse(InputStream schemaFile, final TMVersionNumber versionNumber, String schemaName, List<Document> globalSchemas) throws IOException;

    /**
     * Read list from Global Schema
     *
     * @param xPathExpression : XPath expression
     * @return list of String
     */
    protected final List<String> getListFromGlobals(String xPathExpression) {
        List<String> result = new ArrayList<>();
        // globalSchemas is null until loadSchemaFile has run, so every *FromGlobals method needs a
        // prior load. Results from all global documents are concatenated in list order, and
        // duplicates are kept.
        for (Document document : globalSchemas) {
            result.addAll(xPathResolver.getList(document, xPathExpression));
        }
        return result;
    }

    /**
     * get Integer value from Global schema via xPath ,if value is not available
     * default value of the parameter is returned
     *
     * @param xPathExpression
     * @param defaultVal : default value
     * @return value of the xpath expression
     * @throws NumberFormatException
     */
    protected final int getIntegerFromGlobals(String xPathExpression, int defaultVal) {
        // The first global document that contains the element wins, and later documents are not
        // consulted. An element that exists but has no readable value still returns 0 from that
        // document, not the default.
        for (Document document : globalSchemas) {
            if (isElementExistInSchema(document, xPathExpression)) {
                // Throws NumberFormatException if the found value is not an integer; the default
                // does not cover that case.
                return xPathResolver.getIntegerValue(document, xPathExpression);
            }
        }
        // The default is used only when no global document contains the expression at all.
        LOG.log(Level.WARNING, "XPath expression not found in global XSDs: {0}", xPathExpression);
        return defaultVal;
    }

    /**
     * Get the xPathResolver
     *
     * @return reference of xPathResolver
     */
    public XPathResolver getxPathResolver() {
        return xPathResolver;
    }

    /**
     * Checks if the element at the given xPahtExpression is exists in the
     * schema file
     *
     * @param xPathExpression xpath of the expression to look for
     * @return true if exists.
     */
    protected final boolean isElementExistInSchema(String xPathExpression) {
        return isElementExistInSchema(doc, xPathExpression);
    }

    /**
     * Checks if the element at the given xPahtExpression is exists in the
     * schema file
     *
     * @param schema xml document reference
     * @param xPathExpression xpath of the expression to look for
     * @return true if exists.
     */
    private boolean isElementExistInSchema(Document schema, String xPathExpression) {
        return xPathResolver.isElementExistInSchema(schema, xPathExpression);
    }

    /**
     * get Integer value via xPath
     *
     * @param xPathExpression xpath of the expression to look for
     * @return value of the xpath expression
     * @throws NumberFormatException
     */
    protected final int getIntegerValue(String xPathExpression) {
        // A missing value gives 0 rather than an error, so 0 cannot be told apart from "not
        // present".
        return xPathResolver.getIntegerValue(doc, xPathExpression);
    }

    /**
     * get Long value via xPath
     *
     * @param xPathExpression xpath of the expression to look for
     * @return value of the xpath expression
     * @throws NumberFormatException
     */
    protected final long getLongValue(String xPathExpression) {
        return xPathResolver.getLongValue(doc, xPathExpression);
    }

    /**
     * get boolean value via xPath.
     *
     * @param xPathExpression xpath of the expression to look for
     * @return value of the xpath expression
     */
    protected final boolean getBooleanValue(String xPathExpression) {
        return xPathResolver.getBooleanValue(doc, xPathExpression);
    }

    /**
     * get boolean value via xPath, if value is not available default value of
     * the parameter is returned
     *
     * @param xPathExpression xpath of the expression to look for
     * @param defaultValue default value to be returned.
     * @return value of the xpath expression
     */
    protected final boolean getBooleanValue(String xPathExpression, boolean defaultValue) {
        return xPathResolver.getBooleanValue(doc, xPathExpression, defaultValue);
    }

    /**
     * get String value via xpath expression
     *
     * @param xPathExpression xpath of the expression to look for
     * @return value of the xpath expression
     */
    protected final String getStringValue(String xPathExpression) {
        // Never null: a missing or empty value both give "".
        return xPathResolver.getStringValue(doc, xPathExpression);
    }

    /**
     * Gets the list against the xpath from xml file
     *
     * @param xPathExpression xpath of the expression to look for
     * @return list of string values
     */
    protected final List<String> getList(String xPathExpression) {
        return xPathResolver.getList(doc, xPathExpression);
    }

    /**
     * Get integer range value from global schemas
     *
     * @param xPathExpression : xPath for int range value element
     * @return min,max range value of a parameter/attribute, or null if none
     * is found
     * @throws NumberFormatException
     */
    protected final TMRange<Integer> getIntegerRangeFromGlobals(String xPathExpression) {
        // Documents are tried in list order, and the first one that yields a pair with a non-zero
        // maximum wins. A document whose maximum is 0 is skipped, so the search moves on to the
        // next document.
        for (Document document : globalSchemas) {
            IntegerPair result = xPathResolver.getIntegerRangeValue(document, xPathExpression);
            if (result != null) {
                return new TMRange<Integer>(result);
            }
        }
        return null;
    }

    /**
     * Get long range value from global schemas
     *
     * @param xPathExpression : xPath for long range value element
     * @return min,max range value of a parameter/attribute, or null if none
     * is found
     * @throws NumberFormatException
     */
    protected final TMRange<Long> getLongRangeFromGlobals(String xPathExpression) {
        // Same first-match order as the integer variant; null means no global document gave a
        // range with a non-zero maximum.
        for (Document document : globalSchemas) {
            LongPair result = xPathResolver.getLongRangeValue(document, xPathExpression);
            if (result != null) {
                return new TMRange<>(result);
            }
        }
        return null;
    }

    /**
     * Get Min-Max value of a Attribute/Parameter from schema
     *
     * @param xPathExpression : xPath of the range restriction
     * @return min,max range value, or null if there is none
     * @throws NumberFormatException
     */
    protected final TMRange<Integer> getIntegerRange(String xPathExpression) {
        IntegerPair pair = xPathResolver.getIntegerRangeValue(doc, xPathExpression);
        // The resolver returns null for a missing maximum, a maximum of 0 or an unparsable value;
        // all of these map to a null range here.
        if (pair == null) {
            return null;
        }
        return new TMRange<Integer>(pair);
    }

    /**
     * Min/max of a range restriction as pair, or null when the schema has none.
     */
    protected final TMPair<Integer, Integer> getRangeValue(String xPathExpression) {
        TMRange<Integer> range = getIntegerRange(xPathExpression);
        return range == null ? null : new TMPair<Integer, Integer>(range.getLowerBound(), range.getUpperBound());
    }

    /**
     * Get Min-Max value of a Attribute/Parameter from schema
     *
     * @param baseXPathExpression : base xPath of the range values
     * @param firstValueXPath : xPath part of the first value, appended to the base
     * @param secondValueXpath : xPath part of the second value, appended to the base
     * @return range built from the first and second value
     * @throws NumberFormatException
     */
    protected final TMRange<Integer> getIntegerRange(String baseXPathExpression, String firstValueXPath, String secondValueXpath) {
        // As in the single-path overload, a second value of 0 or a missing one leaves the resolver
        // returning null, which maps to a null range here.
        IntegerPair pair = xPathResolver.getIntegerRangeValue(doc, baseXPathExpression, firstValueXPath, secondValueXpath);
        if (pair == null) {
            return null;
        }
        return new TMRange<Integer>(pair);
    }

    /**
     * Get the range long Value if there is any range for this value.
     *
     * @param xPathExpression : xPath for the value.
     * @return min,max range value of a parameter/attribute, or null if there
     * is none
     * @throws NumberFormatException
     */
    protected final TMRange<Long> getLongRange(String xPathExpression) {
        LongPair pair = xPathResolver.getLongRangeValue(doc, xPathExpression);
        // Null for a missing maximum, a maximum of 0 or an unparsable value, as in the integer
        // overload.
        if (pair == null) {
            return null;
        }
        return new TMRange<Long>(pair);
    }

    /**
     * Gets the configuration Version
     *
     * @return configVersion
     */
    public TMVersionNumber getConfigVersion() {
        return xsdConfigVersion;
    }

    /**
     * Sets the configuration version
     *
     * @param configVersion : config version
     */
    public void setConfigVersion(TMVersionNumber configVersion) {
        this.xsdConfigVersion = configVersion;
    }

}

package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.pair.IntegerPair;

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
    public static final String GLOBALS_XSD_NAME = "Globals.xsd";
    public static final String SIGNAL_DESCRIPTION_XSD_NAME = "SignalDescription.xsd";

    private Document doc = null;
    protected XPath xPath = null;
    /**
     * The version of the XSD, independent of the actual config's version.
     */
    private TMVersionNumber xsdConfigVersion = new TMVersionNumber("1.0.0");
    private final XPathResolver xPathResolver;
    private List<Document> globalSchemas;

    /**
     * The variant of the config file this schema file belongs to.
     */
    protected final ConfigVariant variant;

    /**
     * @param variant the config's variant
     * @category constructor
     */
    protected SchemaFileBase(final ConfigVariant variant) {
        this.xPathResolver = new XPathResolver();
        this.variant = variant;
    }

    /**
     * Sets the schema and the global schemata to this class. The global schemata are meant to be those that describe
     * elements in this schema referred to across schemata.
     *
     * @param schemaFile the XSD schema file of this specific class
     * @param schemaName the name of the schema file to be used for logging and exceptions
     * @param globalSchemas all global schemata
     * @throws IOException on failure to read a schema file
     * @category XsdParsing
     */
    protected void loadSchemaFile(final InputStream schemaFile, final String schemaName, final List<Document> globalSchemas) throws IOException {
        // Must be called before any getter; until then doc is null and all lookups give their
        // missing-value defaults.
        doc = new XMLParser().parseXmlFile(schemaFile, schemaName);
        // Global schemas are stored as passed; the global lookups throw NullPointerException if
        // they are null or not yet set.
        this.globalSchemas = globalSchemas;
    }

    /**
     * searches the XPath expression in the global schemata and returns a list of all hits.
     *
     * @param xPathExpression the expression to evaluate
     * @return the list with all hits
     * @category XsdParsing
     */
    protected final List<String> getListFromGlobals(final String xPathExpression) {
        final List<String> result = new ArrayList<>();
        // Hits from all global schemas are added in list order; duplicates across schemas are
        // kept.
        for (final Document document : globalSchemas) {
            result.addAll(xPathResolver.getList(document, xPathExpression));
        }
        return result;
    }

    protected final int getIntegerFromGlobals(final String xPathExpression, final int defaultVal) {
        // The first global schema that has the element decides; later schemas are not checked.
        for (final Document document : globalSchemas) {
            // A missing element yields the default and a warning, while an element that exists but
            // is not a number throws NumberFormatException.
            if (isElementExistInSchema(document, xPathExpression)) {
                return xPathResolver.getIntegerValue(document, xPathExpression);
            }
        }

        LOG.log(Level.WARNING, "XPath expression not found in global XSDs: {0}", xPathExpression);
        return defaultVal;
    }

    /**
     * @return the resolver to evaluate xPath expressions
     * @category XsdParsing
     */
    public XPathResolver getxPathResolver() {
        return xPathResolver;
    }

    /**
     * Checks whether an element exists in this schema using the raw XPath expression. Note that that no leading slashes
     * are automatically added.
     *
     * @param xPathExpression the expression to evaluate
     * @return {@code true} if the xpath expression returns at least one node
     */
    protected final boolean isElementExistInSchema(final String xPathExpression) {
        return isElementExistInSchema(doc, xPathExpression);
    }

    private boolean isElementExistInSchema(final Document schema, final String xPathExpression) {
        return xPathResolver.isElementExistInSchema(schema, xPathExpression);
    }

    /**
     * Reads an integer value from the current schema.
     *
     * @param xPathExpression the expression to evaluate
     * @return the integer value at the given expression or 0 if it does not exist
     * @category XsdParsing
     */
    protected final int getIntegerValue(final String xPathExpression) {
        return xPathResolver.getIntegerValue(doc, xPathExpression);
    }

    /**
     * @param xPathExpression as defined in  {@link #getIntegerValue(java.lang.String)}
     * @return the long value at the given expression
     * @category XsdParsing
     */
    protected final long getLongValue(final String xPathExpression) {
        return xPathResolver.getLongValue(doc, xPathExpression);
    }

    protected final boolean getBooleanValue(final String xPathExpression) {
        return xPathResolver.getBooleanValue(doc, xPathExpression);
    }

    /**
     * @param xPathExpression as defined in  {@link #getIntegerValue(java.lang.String)}
     * @param defaultValue the value to return if the element does not exist
     * @return the boolean value at the given expression or <code>defaultValue</code>
     *         if expression does not match anything
     * @category XsdParsing
     */
    protected final boolean getBooleanValue(final String xPathExpression, boolean defaultValue) {
        return xPathResolver.getBooleanValue(doc, xPathExpression, defaultValue);
    }

    /**
     * @param xPathExpression as defined in  {@link #getIntegerValue(java.lang.String)}
     * @return returns the String contained within the attribute tag of the specified element or an empty string
     * @category XsdParsing
     */
    protected final String getStringValue(final String xPathExpression) {
        return xPathResolver.getStringValue(doc, xPathExpression);
    }

    /**
     * @param xPathExpression as defined in
     *         {@link XPathResolver#getList(org.w3c.dom.Document, java.lang.String)}
     * @return an array list of string representation of the element specified by the xPatExpression
     * @category XsdParsing
     */
    protected final List<String> getList(final String xPathExpression) {
        return xPathResolver.getList(doc, xPathExpression);
    }

    /**
     * Reads the ranges from embedded type <code>tmng:Integer[2]</code> or <code>tmng:Integer[4]</code> from a
     * <code>minInclusive</code> and a <code>maxInclusive</code> XML tag. To read types defined in
     * <code>simpleType</code> ranges, use {@link #getRangeFromGlobals(java.lang.String)} instead.
     *
     * @param xPathExpression the XML schema <minInclusive value=""/> and <maxInclusive value=""/> places
     * @return a pair containing the min and max inclusive range values read or
     *         null if the max value is missing or 0
     * @category XsdParsing
     */
    protected final IntegerPair getRangeValue(final String xPathExpression) {
        return xPathResolver.getRangeValue(doc, xPathExpression);
    }

    /**
     * Reads the ranges in the global schemata using {@link #getRangeValue(java.lang.String)}. This is the correct
     * way to read ranges defined in a <code>simpleType</code> so if you encounter a usage of this method where
     * only embedded <code>tmng:Integer[2]</code> types are read from <minInclusive>/<maxInclusive> tags, replace it
     * with {@link #getRange(java.lang.String)}!
     *
     * @param xPathExpression the XML schema <minInclusive value=""/> and <maxInclusive value=""/> places
     * @return a range containing the min and max inclusive values or {@code null}
     * @category XsdParsing
     */
    protected final TMRange<Integer> getRangeFromGlobals(final String xPathExpression) {
        // Returns the first non-null range; a schema whose max is missing or 0 is skipped, so a
        // range with max 0 is never found.
        for (final Document document : globalSchemas) {
            final IntegerPair result = xPathResolver.getRangeValue(document, xPathExpression);
            if (result != null) {
                return new TMRange<>(result);
            }
        }

        return null;
    }

    /**
     * Reads the embedded ranges in the current schema
     * using {@link #getRangeValue(java.lang.String)} and wraps it as {@link TMRange}. Note that references to simpleType
     * ranges need to be resolved using {@link #getRangeFromGlobals(java.lang.String)}.
     *
     * @param xPathExpression the XML schema <minInclusive value=""/> and <maxInclusive value=""/> places
     * @return a range or {@code null}
     * @category XsdParsing
     */
    protected final TMRange<Integer> getRange(final String xPathExpression) {
        final IntegerPair pair = xPathResolver.getRangeValue(doc, xPathExpression);
        // A null pair, from a missing or zero max or a bad number, is passed on as null rather
        // than as an empty range.
        if (pair == null) {
            return null;
        }
        return new TMRange<>(pair);
    }

    /**
     * @param baseXPathExpression as defined in  {@link #getIntegerValue(java.lang.String)}
     * @param firstValueXPath as defined in  {@link #getIntegerValue(java.lang.String)}
     * @param secondValueXpath as defined in  {@link #getIntegerValue(java.lang.String)}
     * @return the two integer values at XPaths base/first and base/second or null if the second is missing or 0
     * @category XsdParsing
     */
    protected final IntegerPair getRangeValue(final String baseXPathExpression, final String firstValueXPath, final String secondValueXpath) {
        return xPathResolver.getRangeValue(doc, baseXPathExpression, firstValueXPath, secondValueXpath);
    }

    /**
     * Returns the version of the XML schema file currently used, as read from the config.
     *
     * @return the version
     * @category ConfigGetSet
     */
    public TMVersionNumber getConfigVersion() {
        return xsdConfigVersion;
    }

    /**
     * Set the version of the XML schema as written in the config.
     *
     * @param configVersion the version
     */
    public void setConfigVersion(final TMVersionNumber configVersion) {
        this.xsdConfigVersion = configVersion;
    }

    /**
     * Implementations are expected to load the schema through loadSchemaFile and record the
     * version.
     */
    public abstract void parse(final InputStream schemaFile, final TMVersionNumber configVersion, final String schemaName, final List<Document> globalSchemas) throws IOException;
}

/*
 * Base for classes that read values out of one parsed XSD schema, with a separate list of global
 * schemas as a further source. A subclass calls loadSchemaFile to parse its own schema and hand
 * over the global schemas, then uses the protected getters. These all pass an XPath expression and
 * the parsed document to a shared XPathResolver. Until loadSchemaFile has run, the document is
 * null and the own-schema getters return the resolver's empty defaults.
 */
package de.braveto.bpng.client.app.common;

import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.xpath.XPath;

import org.w3c.dom.Document;

public abstract class SchemaFileBase {
    private static final Logger LOG =
            Logger.getLogger( SchemaFileBase.class.getName() );
    public static final String GLOBALS_XSD_NAME = "Globals.xsd";
    public static final String SIGNAL_DESCRIPTION_XSD_NAME = "SignalDescription.xsd"; 
    
    private Document doc = null;
    protected XPath xPath = null;
    /**
     * Starts at 1.0.0 and changes only through setConfigVersion.
     */
    protected String xsdConfigVersion = "1.0.0";
    /**
     * One resolver per instance, created in the constructor and exposed by getxPathResolver.
     */
    private final XPathResolver xPathResolver;
    /**
     * Set only by loadSchemaFile; the global lookups iterate it, so they require loadSchemaFile to
     * have been called first.
     */
    private List<Document> globalSchemas;

    //=========================================================================
    protected SchemaFileBase() {
        xPathResolver = new XPathResolver();
    }

    public abstract void reset();

    /**
     * Each call replaces both the parsed document and the global schema list.
     */
    protected void loadSchemaFile( InputStream schemaFile, String schemaName, List<Document> globalSchemas ) throws IOException {
        XMLParser xp = new XMLParser();
        doc = xp.parseXmlFile( schemaFile, schemaName );
        this.globalSchemas = globalSchemas;
    }
    
    /**
     * Concatenates the matches from every global schema in list order, so a value defined in two
     * globals appears twice; a schema without matches contributes nothing.
     */
    protected final ArrayList<String> getListFromGlobals( String xPathExpression ) {
        final ArrayList<String> valueList = new ArrayList<>();
        
        for( final Document document : globalSchemas ) {
            valueList.addAll( xPathResolver.getArrayList( document, xPathExpression ) );
        }
        
        return valueList;
    }
    
    /**
     * Takes the value from the first global schema in which the expression matches, and later
     * schemas are not consulted. Example: if only the second global defines it, that integer is
     * returned; if none does, a warning is logged and defaultVal returned. A matching node whose
     * value cannot be read yields 0, not defaultVal.
     */
    protected final int getIntegerFromGlobals( String xPathExpression, final int defaultVal ) {
        for( final Document document : globalSchemas ) {
            if( isElementExistInSchema( document, xPathExpression ) ) {
                return xPathResolver.getIntegerValue( document, xPathExpression );
            }
        }
        
        LOG.log( Level.WARNING, "XPath expression not found in global XSDs: {0}", xPathExpression );
        return defaultVal;
    }

    //=========================================================================
    public XPathResolver getxPathResolver() {
        return xPathResolver;
    }
    
    protected final boolean isElementExistInSchema(String xPathExpression) {
        return isElementExistInSchema( doc, xPathExpression );
    }
    
    /**
     * Private overload used for the global schemas; the protected one checks the own document.
     */
    private boolean isElementExistInSchema(Document schema, String xPathExpression ) {
        return xPathResolver.isElementExistInSchema( schema, xPathExpression );
    }
    
    protected final int getIntegerValue(String xPathExpression) {
        return xPathResolver.getIntegerValue( doc, xPathExpression );
    }

    protected final long getLongValue(String xPathExpression) {
        return xPathResolver.getLongValue( doc, xPathExpression );
    }
    
    protected final boolean getBooleanValue(String xPathExpression) {
        return xPathResolver.getBooleanValue( doc, xPathExpression );
    }

    protected final String getStringValue(String xPathExpression) {
        return xPathResolver.getStringValue( doc, xPathExpression );
    }

    protected final ArrayList<String> getArrayList(String xPathExpression) {
        return xPathResolver.getArrayList( doc, xPathExpression );
    }

    /**
     * Reads xs:minInclusive and xs:maxInclusive below the given expression.
     */
    protected final TMPair<Integer, Integer> getRangeValue(String xPathExpression) {
       return xPathResolver.getRangeValue( doc, xPathExpression );
    }

    /**
     * getRangeValue returns null when the max is 0 or cannot be parsed, and so does this method.
     */
    protected final TMRange<Integer> getRange( String xPathExpression ) {
        TMPair<Integer, Integer> pair = xPathResolver.getRangeValue( doc, xPathExpression );
        if ( pair == null ) {
            return null;
        }
        return new TMRange<>( pair.getFirst(), pair.getSecond() );
    }

    /**
     * The two sub-paths are appended directly to the base expression, so they must start with
     * their own "/".
     */
    protected final TMPair<Integer, Integer> getRangeValue(String baseXPathExpression 
            , String firstValueXPath, String secondValueXpath) {
        return xPathResolver.getRangeValue( doc, baseXPathExpression, firstValueXPath, secondValueXpath );
    }

    // Getter and Setter for xsd config version
    public String getConfigVersion() {
        return this.xsdConfigVersion;
    }
    
    public void setConfigVersion(String configVersion) {
        this.xsdConfigVersion = configVersion;
    }

}

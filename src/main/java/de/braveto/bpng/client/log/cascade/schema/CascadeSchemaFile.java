/*
 * Reads a cascade schema and records which of eight fixed element objects it defines. parse loads
 * the schema through the base class, then probes each element with its XPath strings. For each
 * element found, it stores the schema default (and the range for the integer-style elements) and
 * adds the element to elementContainer. compare, isFeatureActive and getElementByName only query
 * that list, so they report nothing until parse has succeeded. A failed parse or reset empties the
 * list again.
 */
package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Cascade schema file
 *
 */
public class CascadeSchemaFile extends SchemaFileBase {

    private static final Logger log = Logger.getLogger("config.loggeneral" + ".CascadeSchemaFile");
    /**
     * Holds only the elements found by the last successful parse, in probe order. Each element is
     * added at most once per parse. For the element classes whose code is shown, equals checks
     * only class, maxOccur and name, so comparisons through this list ignore defaults, ranges and
     * XSD versions.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<>();
    /**
     * The element objects are created once per schema file and reused. Each parse overwrites their
     * version, default and range in place rather than creating new ones.
     */
    private final CANChannelStartElement canChannelStartElement = new CANChannelStartElement();
    private final CameraChannelStartElement cameraChannelStartElement = new CameraChannelStartElement();
    private final CascadingModeElement cascadingModeElement = new CascadingModeElement();
    private final EthernetChannelStartElement ethernetChannelStartElement = new EthernetChannelStartElement();
    private final FlexRayChannelStartElement flexRayChannelStartElement = new FlexRayChannelStartElement();
    private final LINChannelStartElement linChannelStartElement = new LINChannelStartElement();
    private final MOSTChannelStartElement mostChannelStartElement = new MOSTChannelStartElement();
    private final SerialChannelStartElement serialChannelStartElement = new SerialChannelStartElement();

    public CascadeSchemaFile(ConfigVariant variant) {
        super(variant);
    }

    /**
     * An unsupported version is replaced by the current config version before it is passed to the
     * elements, so all eight always receive a version string.
     */
    private void setElementsConfigVersion(final String configVersion) {
        String confVersion = CommonFunctions.isConfigVersionSupported(configVersion) ? configVersion : CommonFunctions.CURRENT_CONFIG_VERSION.toString();

        canChannelStartElement.setXSDVersion(confVersion);
        cameraChannelStartElement.setXSDVersion(confVersion);
        cascadingModeElement.setXSDVersion(confVersion);
        ethernetChannelStartElement.setXSDVersion(confVersion);
        flexRayChannelStartElement.setXSDVersion(confVersion);
        linChannelStartElement.setXSDVersion(confVersion);
        mostChannelStartElement.setXSDVersion(confVersion);
        serialChannelStartElement.setXSDVersion(confVersion);
    }
    
    /**
     * Parse schema file
     *
     * @param schemaFile Schema file input stream
     * @param configVersion Configuration version
     * @param schemaName Name of schema file
     * @param globalSchemas List of global schemas
     * @throws java.io.IOException Error during parsing schema file
     */
    public void parse(InputStream schemaFile, TMVersionNumber configVersion, String schemaName, final List<Document> globalSchemas) throws IOException {
        try {
            // Clearing first keeps elements from an earlier parse from remaining listed when the
            // new schema lacks them.
            elementContainer.clear();
            // The version is stamped on every element before loading, so the elements carry the
            // new version even if the load then throws.
            setElementsConfigVersion(configVersion.toString());
            setConfigVersion(configVersion);
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

            // Must run before any isElementExistInSchema or value lookup, because those queries
            // read the schema loaded here; a load failure leaves through the catch below.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            log.log(Level.FINE, "Schema path: {0}", schemaName);
        
            // Reused for every integer element; it is always assigned just before it is read.
            int defVal;

            // Each integer element follows the same steps: confirm it exists, read its default
            // attribute, read its restriction as a range, then list it. An element that is absent
            // keeps whatever default and range an earlier parse gave it but is not listed.
            if (isElementExistInSchema(canChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(canChannelStartElement.getXPathToReadDefaultValue());
                canChannelStartElement.setRange(getRangeValue(canChannelStartElement.getXPathToGetRange()));
                canChannelStartElement.setDefaultValue(defVal);
                elementContainer.add(canChannelStartElement);
            }
            // Setting the default before the range here has no effect on the result, because the
            // two setters are independent.
            if (isElementExistInSchema(cameraChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(cameraChannelStartElement.getXPathToReadDefaultValue());
                cameraChannelStartElement.setDefaultValue(defVal);
                cameraChannelStartElement.setRange(getRangeValue(cameraChannelStartElement.getXPathToGetRange()));
                elementContainer.add(cameraChannelStartElement);
            }

            // The cascading element has a string default and no range, so it uses getStringValue
            // and skips the range read.
            if (isElementExistInSchema(cascadingModeElement.getXPathToCheckElement())) {
                String stringVal = getStringValue(cascadingModeElement.getXPathToReadDefaultValue());
                cascadingModeElement.setDefaultValue(stringVal);
                elementContainer.add(cascadingModeElement);
            }

            if (isElementExistInSchema(ethernetChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(ethernetChannelStartElement.getXPathToReadDefaultValue());
                ethernetChannelStartElement.setDefaultValue(defVal);
                ethernetChannelStartElement.setRange(getRangeValue(ethernetChannelStartElement.getXPathToGetRange()));
                elementContainer.add(ethernetChannelStartElement);
            }

            if (isElementExistInSchema(flexRayChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(flexRayChannelStartElement.getXPathToReadDefaultValue());
                flexRayChannelStartElement.setDefaultValue(defVal);
                flexRayChannelStartElement.setRange(getRangeValue(flexRayChannelStartElement.getXPathToGetRange()));
                elementContainer.add(flexRayChannelStartElement);
            }

            if (isElementExistInSchema(linChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(linChannelStartElement.getXPathToReadDefaultValue());
                linChannelStartElement.setDefaultValue(defVal);
                linChannelStartElement.setRange(getRangeValue(linChannelStartElement.getXPathToGetRange()));
                elementContainer.add(linChannelStartElement);
            }

            if (isElementExistInSchema(mostChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(mostChannelStartElement.getXPathToReadDefaultValue());
                mostChannelStartElement.setDefaultValue(defVal);
                mostChannelStartElement.setRange(getRangeValue(mostChannelStartElement.getXPathToGetRange()));
                elementContainer.add(mostChannelStartElement);
            }            
            
            if (isElementExistInSchema(serialChannelStartElement.getXPathToCheckElement())) {
                defVal = getIntegerValue(serialChannelStartElement.getXPathToReadDefaultValue());
                serialChannelStartElement.setDefaultValue(defVal);
                serialChannelStartElement.setRange(getRangeValue(serialChannelStartElement.getXPathToGetRange()));
                elementContainer.add(serialChannelStartElement);
            }
            
            log.log(Level.INFO, "parse(), OK");          
        } catch (IOException exception) {
            elementContainer.clear();          
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

    /**
     * Compare schema file
     *
     * @param schemaFile Schema file
     * @return Whether both schema files contain the same elements
     */
    public boolean compare(CascadeSchemaFile schemaFile) {
        // Checks both directions: every element of the other file must be in this list, then every
        // element here must be in the other list. The first miss logs its name and returns false.
        // Two empty lists compare as equal.
        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            if (!elementContainer.contains(schemaFile.elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in cascade schema file, Client: false   Logger: true",
                        schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }
        // The second pass catches elements that exist only in this file, which the first pass
        // cannot see.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (!schemaFile.elementContainer.contains(elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in cascade schema file file, Client: true   Logger: false",
                        elementContainer.get(i).getName());
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether feature is active or not
     *
     * @param elementNameInSchema Element name in schema
     * @return Whether feature is active
     */
    public boolean isFeatureActive(String elementNameInSchema) {
        // Matching is by element name, ignoring case, so "canchannelstart" finds CANChannelStart.
        // A match returns at once, and the log line is written only when no listed element
        // matches.
        boolean retVal = false;
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return true;
            }
        }
        if (!retVal) {
            log.log(Level.INFO, "isFeatureActive(): {0} not found", new Object[]{elementNameInSchema});
        }
        return retVal;
    }

    /**
     * Get element by name in schema
     *
     * @param elementNameInSchema Element name in schema
     * @return Schema element, or null if not found
     */
    public SchemaElementInterface getElementByName(String elementNameInSchema) {
        // Uses the same case-insensitive name match and returns the first hit. It returns null
        // when nothing matches or when parse has not filled the list.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return elementContainer.get(i);
            }
        }
        return null;
    }

    /**
     * Empties only the list. The element objects keep the defaults, ranges and versions from the
     * last parse until the next parse overwrites them.
     */
    public void reset() {
        elementContainer.clear();
    }
}

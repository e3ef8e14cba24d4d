package de.braveto.bpng.client.log.gps.schema;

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
 * this class represents an image of the schema file for the gps.<br>
 * it holds all the single elements: gps, elements that have a value, min/max occurence and so on.<br>
 * these elements can be used to check if the panel can be shown and to get the default values for a new panel.
 */
public class GPSSchemaFile extends SchemaFileBase {
    /**
     * In-memory image of the GPS XSD: an element goes into the container only if the schema
     * declares it.
     */
    private static final Logger log = Logger.getLogger("config.loggeneral.GPSSchemaFile");
    private final ArrayList<SchemaElementInterface> elementContainer;
    /**
     * A single ActiveElement instance is reused on every parse, so each parse overwrites its
     * default value and version.
     */
    private final ActiveElement activeElement;

    public GPSSchemaFile() {
        elementContainer = new ArrayList<SchemaElementInterface>();
        activeElement = new ActiveElement();
    }

    private void setElementsConfigVersion(final String configVersion) {
        // An unsupported config version falls back to the current one, but only for the element;
        // xsdConfigVersion keeps the raw value.
        String confVersion = CommonFunctions.isConfigVersionSupported(configVersion) ? configVersion : CommonFunctions.CURRENT_CONFIG_VERSION;
        activeElement.setXSDVersion(confVersion);
    }

    public void parse(final InputStream configFile, final String configVersion, final String schemaName, final List<Document> globalSchemas) throws IOException {
        try {
            // Cleared first so that elements from a previous schema do not survive a parse of a
            // schema without them.
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            xsdConfigVersion = configVersion;

            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(configFile, schemaName, globalSchemas);

            log.log(Level.FINE, "Schema path: {0}", schemaName);

            if (isElementExistInSchema(activeElement.getXPathToCheckElement())) {
                // This default becomes the initial "active" state for a new panel.
                boolean defVal = getBooleanValue(activeElement.getXPathToReadDefaultValue());
                activeElement.setDefaultValue(defVal);
                elementContainer.add(activeElement);
            }

            log.log(Level.INFO, "parse(), OK");

        } catch (final IOException exception) {
            // After a failed load the container is empty, so every feature then reports as not
            // active.
            elementContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

    /**
     * Two-way containment through equals, so both schemas must declare the same elements with the
     * same name and maxOccur.
     */
    public boolean compare(final GPSSchemaFile schemaFile) {
        //check if all elements of the input file are inside the local container....
        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            if (elementContainer.contains(schemaFile.elementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: false   Logger: true", schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }
        //and vice versa
        for (int i = 0; i < elementContainer.size(); i++) {
            if (schemaFile.elementContainer.contains(elementContainer.get(i)) == false) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName() + " file, Client: true   Logger: false", elementContainer.get(i).getName());
                return false;
            }
        }
        return true;
    }

    /**
     * checks if an element is available in the schema file
     * @param elementNameInSchema the name of the element to check
     */
    public boolean isFeatureActive(final String elementNameInSchema) {
        // Names are matched ignoring case.
        boolean retVal = false;
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return true;
            }
        }
        if (!retVal) {
            log.log(Level.INFO, "isFeatureActive(): {0} not found", new Object[] {elementNameInSchema});
        }
        return retVal;
    }

    public SchemaElementInterface getElementByName(final String elementNameInSchema) {
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return elementContainer.get(i);
            }
        }
        return null;
    }

    @Override
    public void reset() {
        elementContainer.clear();
    }
}

/*
 * Reads a remote-control XSD and records which optional elements it defines, so that client and
 * logger schemas can be compared and features can be queried. The base class loads the schema in
 * parse, then XPath lookups on it fill the single reused RecordLengthElement, which is added to
 * the element list only if the schema declares it. compare checks that both lists hold equal
 * elements in both directions. isFeatureActive and getElementByName search the list by name,
 * ignoring case. So parse must run before any query, and a failed parse leaves the list empty.
 */
package de.braveto.bpng.client.log.remotectrl.schema;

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

public class RemoteCtrlSchemaFile extends SchemaFileBase {

    private static final Logger log = Logger.getLogger("config.loggeneral.RemoteCtrlSchemaFile");
    /**
     * Holds the elements found by the last parse; since it is cleared first and gets at most one
     * add, it never holds more than one entry.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<>();
    /**
     * One instance is kept for the object's lifetime, and each parse overwrites its default, unit,
     * range and version.
     */
    private final RecordLengthElement recordLengthElement = new RecordLengthElement();

    private void setElementsConfigVersion(String configVersion) {
        // An unsupported version falls back to CommonFunctions.CURRENT_CONFIG_VERSION for the
        // element only.
        String confVersion = (CommonFunctions.isConfigVersionSupported(configVersion)) ? configVersion : CommonFunctions.CURRENT_CONFIG_VERSION;

        recordLengthElement.setXSDVersion(confVersion);
    }

    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            //first remove existing entry
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            // The field keeps configVersion exactly as passed, even when the element received the
            // fallback version.
            this.xsdConfigVersion = configVersion;

            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

            //call parent class
            super.loadSchemaFile(schemaFile, schemaName, globalSchemas);

            log.log(Level.FINE, "Schema path: {0}", schemaName);

            // If the element is absent, the list stays empty, so isFeatureActive("recordLength")
            // returns false and getElementByName returns null.
            if (isElementExistInSchema(recordLengthElement.getXPathToCheckElement())) {
                int defVal = getIntegerValue(recordLengthElement.getXPathToReadDefaultValue());
                String unit = getStringValue(recordLengthElement.getXPathToReadUnit());

                recordLengthElement.setRecordLenRange(getRangeValue(recordLengthElement.getXPathToGetRecordLenRange()));
                recordLengthElement.setDefaultValue(defVal);
                recordLengthElement.setUnit(unit);
                elementContainer.add(recordLengthElement);
            }

            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            // Clearing here means a failed parse never leaves an element from a previous run
            // before the exception is rethrown.
            elementContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

    /**
     * Matching uses the elements' equals, which for RecordLengthElement compares only maxOccur and
     * name, so schemas whose defaults or units differ still compare equal. The log text tells
     * which side lacks the entry.
     */
    public boolean compare(RemoteCtrlSchemaFile schemaFile) {


        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            if (!elementContainer.contains(schemaFile.elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName() + " file, Client: false   Logger: true", schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }
        for (int i = 0; i < elementContainer.size(); i++) {
            if (!schemaFile.elementContainer.contains(elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName() + " file, Client: true   Logger: false", elementContainer.get(i).getName());
                return false;
            }
        }
        return true;
    }
    
    public boolean isFeatureActive(String elementNameInSchema)
    {
        boolean retVal = false;
        for (int i = 0; i < elementContainer.size(); i++) 
        {
            // The name match ignores case, so "RECORDLENGTH" matches "recordLength".
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) 
            {
                return true;
            } 
        }
        // Reaching this point means no name matched, because a match returns early.
        if (!retVal)
        {
            log.log(Level.INFO, "isFeatureActive(): {0} not found", new Object[]{elementNameInSchema});
        }

        return retVal;
    }

    public SchemaElementInterface getElementByName(String elementNameInSchema)
    {
        for (int i = 0; i < elementContainer.size(); i++) 
        {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) 
            {
                return elementContainer.get(i);
            } 
        }
        // Null is returned when nothing matches, including after reset or a failed parse.
        return null;
    }
    
    public void reset()
    {
        elementContainer.clear();
    }
}

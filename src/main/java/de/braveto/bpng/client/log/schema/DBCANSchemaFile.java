/*
 * Reads a DBC CAN XSD schema and records which of two known elements, the channel ID and the file
 * path, it defines. parse must run before the query methods. It clears the element list, tags both
 * elements with a config version, loads the schema through the base class and adds each element
 * whose check XPath matches. compare, isFeatureActive and getElementByName then work on that list,
 * and reset empties it. The element objects are created once and reused, so the file path default
 * keeps the last value that was read.
 */
package de.braveto.bpng.client.log.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class DBCANSchemaFile extends SchemaFileBase{

    private static final Logger log = Logger.getLogger("config.logdbcanconfig.DBCANSchemaFile");

    /**
     * Holds only the elements found by the latest successful parse. It is empty before any parse,
     * after reset and after a failed parse.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<>();

    private final ChannelIDElement channelIDElement = new ChannelIDElement();
    private final FilePathElement filePathElement = new FilePathElement();

    public DBCANSchemaFile() {
        super(null);
    }

    private void setElementsConfigVersion(String configVersion){
        // An unsupported version falls back to the current one for the elements only; the base
        // class below still gets the version as passed.
        String confVersion = CommonFunctions.isConfigVersionSupported(configVersion) ? configVersion : CommonFunctions.CURRENT_CONFIG_VERSION.toString();
        channelIDElement.setXSDVersion(confVersion);
        filePathElement.setXSDVersion(confVersion);
    }

    @Override
    public void parse(InputStream schemaFile, TMVersionNumber versionNumber, String schemaName, List<Document> globalSchemas) throws IOException {
        parse(schemaFile, versionNumber.toString(), schemaName, globalSchemas);
    }

    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException
    {
        try {
            // Cleared first so that a second parse keeps no elements from the previous schema.
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            setConfigVersion(new TMVersionNumber(configVersion));

            loadSchemaFile(schemaFile, schemaName, globalSchemas);

            log.log(Level.FINE, "Schema path: {0}", schemaName);
            // *** can_config_element
            if (isElementExistInSchema(channelIDElement.getXPathToCheckElement())) 
                elementContainer.add(channelIDElement);

            // *** can_filepath
            if (isElementExistInSchema(filePathElement.getXPathToCheckElement())) {
                // read default value from schema file
                String defVal = getStringValue(filePathElement.getXPathToReadDefaultValue());
                // The value comes from the schema's default attribute and is what toXMLString
                // later writes out.
                filePathElement.setDefaultValue(defVal);
                elementContainer.add(filePathElement);
            }        
        } catch (IOException exception) {
            // Without this, elements added before the failure would stay and make a half-read
            // schema look valid.
            elementContainer.clear(); // make sure that no invalid schema element is used
            throw exception;
        }
    }

    /**
     * Returns true only when both lists hold the same elements by equals, in any order. The first
     * loop finds entries that only the other file has, and the second finds those that only this
     * one has. Each miss is logged before returning false. Two empty lists compare equal.
     */
    public boolean compare(DBCANSchemaFile schemaFile)
    {
        // Compare the schema
        // Elements in clients list
        for (int i =0;i<schemaFile.elementContainer.size();i++)
        {
            if (!elementContainer.contains(schemaFile.elementContainer.get(i)))
            {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName() + " file, Client: false   Logger: true", 
                        schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }

        // Elements in loggers list
        for (int i =0;i<elementContainer.size();i++)
        {
            if (!schemaFile.elementContainer.contains(elementContainer.get(i)))
            {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName() + " file, Client: true   Logger: false", 
                        elementContainer.get(i).getName());
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if an Element with given name occurs in the schema file
     * @param elementNameInSchema
     * @return
     */
    public boolean isFeatureActive(String elementNameInSchema)
    {
        boolean retVal = false;
        for (int i =0;i<elementContainer.size();i++)
        {
            // Names match ignoring case, so "FILEPATH" finds the file path element.
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema)==0)
            {
                return true;
            }
        }
        if (!retVal)
            log.log(Level.INFO, "isFeatureActive(): {0} not found", new Object[]{elementNameInSchema});
        return retVal;
    }

    /**
     * Returns an Element with given name occurring in the schema file if occurs
     * @param elementNameInSchema
     * @return
     */
    public SchemaElementInterface getElementByName(String elementNameInSchema)
    {
        for (int i =0;i<elementContainer.size();i++)
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema)==0)
                return elementContainer.get(i);
        // Null means the last parse did not find that element or no parse has run.
        return null;
    }

    public void reset() {
        elementContainer.clear();
    }
}

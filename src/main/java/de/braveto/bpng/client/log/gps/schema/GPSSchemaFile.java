package de.braveto.bpng.client.log.gps.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class GPSSchemaFile extends SchemaFileBase {

    private static final Logger LOG = Logger.getLogger("config.loggeneral.GPSSchemaFile");


    /**
     * Creates a new instance of GPSSchemaFile
     */
    public GPSSchemaFile(ConfigVariant configVariant) {
       super(configVariant);
    }

    /**
     * if the schema file contain active a GPS element return true
     */
    public boolean isActiveActive() {
        // XPath over the loaded schema, true when GPSConfiguration's sequence declares an "active"
        // element.
        return isElementExistInSchema("//xs:element[@name='GPSConfiguration']/xs:complexType/xs:sequence/xs:element[@name='active']");
    }
   
    /**
     * @return the default value of active from schema file
     */    
    public boolean getActiveDefaultValue (){
         // Reads the schema's default attribute of "active"; callers check isActiveActive first.
         return getBooleanValue("//xs:element[@name='GPSConfiguration']/xs:complexType/xs:sequence/xs:element[@name='active']/@default");
    }
    
    /**
     * Parses the schema file
     *
     * @param schemaFile - schema file
     * @param configVersion config version
     * @param schemaName - schema name
     * @param globalSchemas - global schema documents
     * @throws IOException throw exception, if parsing fails.
     */
    public void parse(InputStream schemaFile, TMVersionNumber configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // The version is set before loading, so it is in place during loadSchemaFile.
            setConfigVersion(configVersion);
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", schemaName);
            LOG.log(Level.INFO, "parse(), OK");

        } catch (IOException exception) {
            LOG.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }
}

/*
 * Reads the trigger schema (XSD) to tell whether its TriggerConfiguration sequence declares
 * Trigger and RCMonitor child elements, and what maxOccurs limit each has. Each query passes an
 * XPath expression to the inherited SchemaFileBase helpers, isElementExistInSchema or
 * getIntegerValue. parse records the config version in the inherited xsdConfigVersion field, then
 * hands the stream, schema name and global schemas to the inherited loadSchemaFile.
 */
package de.braveto.bpng.client.log.trigger.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class TriggerSchemaFile extends SchemaFileBase
{

    private static final Logger log = Logger.getLogger("config.logtrigger.TriggerSchemaFile");

    public TriggerSchemaFile(ConfigVariantDetails variant)
    {
        super(variant);
    }

    /**
     * True when the schema declares a Trigger element directly inside the TriggerConfiguration
     * sequence.
     */
    public boolean isTriggerActive()
    {
        return isElementExistInSchema(
                "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Trigger']");
    }

    /**
     * The maxOccurs attribute of that Trigger declaration, converted to int by getIntegerValue.
     */
    public int getTriggerMaxOccurs()
    {
        return getIntegerValue(
                "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Trigger']/@maxOccurs");
    }

    public boolean isRCMonitorActive()
    {
        return isElementExistInSchema(
                "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='RCMonitor']");
    }

    public int getRCMonitorMaxOccurs()
    {
        return getIntegerValue(
                "//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='RCMonitor']/@maxOccurs");
    }
    
    public void parse(final InputStream schemaFile, final String configVersion, final String schemaName, final  List <Document> globalSchemas) 
        throws IOException 
    {  	
        try {
        	// The version is stored before loading, so it is already set even when loadSchemaFile
        	// throws.
        	this.xsdConfigVersion = configVersion;    	
        	log.log(Level.INFO,"parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
        	log.log(Level.FINE,"Schema path: {0}",schemaName);
            log.log(Level.INFO,"parse(), OK");
        }
        catch (IOException exception) {
        	log.log(Level.INFO,"parse(), NOK");
            throw exception;
        }
	}
}

/*
 * Answers questions about a loaded XML schema by XPath lookups into its canChannelConfig complex
 * type: whether the channelID, filePath and busType elements are declared, and what default
 * filePath declares; parse must load the schema before these queries.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class DBCANSchemaFile extends SchemaFileBase
{
	private static final Logger log = Logger.getLogger("config.logdbcanconfig.DBCANSchemaFile");

	public DBCANSchemaFile(ConfigVariant variant)
	{
		super(variant);
	}

	/**
	 * Active means the schema declares a channelID element inside canChannelConfig's sequence.
	 */
	public boolean isChannelIDActive()
	{
		return isElementExistInSchema("//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='channelID']");
	}

	public boolean isFilePathActive()
	{
		return isElementExistInSchema("//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='filePath']");
	}

	public String getFilePathDefaultValue()
	{
		// Reads the default attribute of the filePath declaration, so the value comes from the
		// schema itself.
		return getStringValue("//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='filePath']/@default");
	}

	public boolean isBusTypeActive()
	{
		return isElementExistInSchema("//xs:complexType[@name='canChannelConfig']/xs:sequence/xs:element[@name='busType']");
	}

	@Override
	public void parse(InputStream schemaFile, TMVersionNumber configVersion, String schemaName, List<Document> globalSchemas) throws IOException
	{
		try
		{
			// Stored before loading, so the version is set even when loading fails.
			setConfigVersion(configVersion);
			log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

			loadSchemaFile(schemaFile, schemaName, globalSchemas);
			log.log(Level.FINE, "Schema path: {0}", schemaName);

			log.log(Level.INFO, "parse(), OK");
		}
		catch(IOException exception)
		{
			log.log(Level.INFO, "parse(), NOK", exception);
			// Rethrown after logging so callers still see the failure.
			throw exception;
		}
	}
}

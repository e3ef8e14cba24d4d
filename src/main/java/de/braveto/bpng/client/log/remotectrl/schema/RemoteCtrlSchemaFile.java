package de.braveto.bpng.client.log.remotectrl.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * This class reads constraints which depends on the schema version for schema
 * remote control.
 *
 */
public class RemoteCtrlSchemaFile extends SchemaFileBase {

	private static final Logger LOG = Logger
			.getLogger("config.loggeneral.RemoteCtrlSchemaFile");

	/**
	 * Common constructor of RemoteCtrlSchemaFile
	 *
	 * @param configVariant
	 *            The type of the configuration
	 */
	public RemoteCtrlSchemaFile(final ConfigVariant configVariant) {
		super(configVariant);
	}

	/**
	 * Returns the information about the property record length
	 *
	 * @return True, if the property record length exists in the schema. False
	 *         otherwise.
	 */
	public boolean isRecordLengthActive() {
		final String xpath = "//xs:element[@name="
				+ "'RemoteControlConfiguration']" + "/xs:complexType"
				+ "/xs:sequence/xs:element[@name='rcVoice']"
				+ "/xs:complexType/xs:all"
				+ "/xs:element[@name='recordLength']";
		return isElementExistInSchema(xpath);
	}

	/**
	 * Returns the default value of the property record length.
	 *
	 * @return The default value of the property record length.
	 */
	public int getRecordLengthDefaultValue() {
		final String xpath = "//xs:element[@name="
				+ "'RemoteControlConfiguration']" + "/xs:complexType"
				+ "/xs:sequence/xs:element[@name='rcVoice']"
				+ "/xs:complexType/xs:all"
				+ "/xs:element[@name='recordLength']/@default";
		return getIntegerValue(xpath);
	}

	/**
	 * Returns the unit of the property record length.
	 *
	 * @return The unit of the property record length.
	 */
	public String getRecordLengthUnit() {
		final String xpath = "//xs:element[@name="
				+ "'RemoteControlConfiguration']" + "/xs:complexType"
				+ "/xs:sequence/xs:element[@name='rcVoice']"
				+ "/xs:complexType/xs:all"
				+ "/xs:element[@name='recordLength']/@tmng:unit";
		return getStringValue(xpath);
	}

	/**
	 * Returns the range of the property record length.
	 *
	 * @return The range of the property record length
	 */
	public TMRange<Integer> getRecordLengthRange() {
		final String xpath = "//xs:element[@name="
				+ "'RemoteControlConfiguration']" + "/xs:complexType"
				+ "/xs:sequence/xs:element[@name='rcVoice']"
				+ "/xs:complexType/xs:all"
				+ "/xs:element[@name='recordLength']/xs:simpleType"
				+ "/xs:restriction";

		return getIntegerRange(xpath);
	}

	@Override
	public void parse(final InputStream schemaFile,
			final TMVersionNumber configVersion, final String schemaName,
			final List<Document> mergedSchemas) throws IOException {
		try {
			setConfigVersion(configVersion);
			LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

			loadSchemaFile(schemaFile, schemaName, mergedSchemas);

			LOG.log(Level.FINE, "Schema path: {0}", schemaName);

			LOG.log(Level.INFO, "parse(), OK");
		} catch (final IOException exc) {
			LOG.log(Level.INFO, "parse(), NOK");
			throw exc;
		}
	}

}

/*
 * Reads the trigger section of a configuration schema. parse stores the configuration version and
 * then hands the stream to the base class's loadSchemaFile. The query methods run XPath
 * expressions through the base class helpers, each looking inside the complex type of the
 * TriggerConfiguration element for a child element named Trigger or RCMonitor. The is...Active
 * methods ask isElementExistInSchema whether that path matches, and the ...MaxOccurs methods read
 * its maxOccurs attribute as an int.
 */
package de.braveto.bpng.client.log.trigger.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class TriggerSchemaFile extends SchemaFileBase {

    private static final Logger LOG = Logger.getLogger("config.logtrigger.TriggerSchemaFile");

    public TriggerSchemaFile(ConfigVariantDetails configVariantDetails) {
        super(configVariantDetails);
    }

    public boolean isTriggerActive() {
        return isElementExistInSchema("//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Trigger']");
    }

    public int getTriggerMaxOccurs() {
        return getIntegerValue("//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='Trigger']/@maxOccurs");
    }

    public boolean isRCMonitorActive() {
        return isElementExistInSchema("//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='RCMonitor']");
    }

    public int getRCMonitorMaxOccurs() {
        return getIntegerValue("//xs:element[@name='TriggerConfiguration']/xs:complexType/xs:sequence/xs:element[@name='RCMonitor']/@maxOccurs");
    }

    /**
     * The version is stored before the stream is loaded. An IOException from loading is logged as
     * NOK and rethrown unchanged, so OK is logged only when loading finished without one.
     */
    public void parse(InputStream schemaStream, TMVersionNumber configVer, String path, List<Document> validatedSchemas) throws IOException {
        try {
            setConfigVersion(configVer);

            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVer);

            loadSchemaFile(schemaStream, path, validatedSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", path);

        } catch (java.io.IOException ex) {
            LOG.log(Level.INFO, "parse(), NOK");
            throw ex;
        }
        LOG.log(Level.INFO, "parse(), OK");
    }
}

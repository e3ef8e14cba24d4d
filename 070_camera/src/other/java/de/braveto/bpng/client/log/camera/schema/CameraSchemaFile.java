/*
 * Reads a camera channel XSD schema and records which known camera elements it defines, together
 * with their default values, units and ranges. parse loads the schema through the base class, then
 * probes each element's XPath in a fixed order and adds the ones found to elementContainer. Every
 * query method reads that list. compare checks two parsed schemas for the same element set in both
 * directions, and isFeatureActive and getElementByName look up entries by case-insensitive name.
 * The element objects are created once and reused, so each parse overwrites their version and
 * default values.
 */
package de.braveto.bpng.client.log.camera.schema;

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

public class CameraSchemaFile extends SchemaFileBase {

    private static final Logger log = Logger.getLogger("config.logcamera.CameraSchemaFile");
    /**
     * Holds only the elements found by the last successful parse; it is empty before any parse,
     * after reset and after a failed parse.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<SchemaElementInterface>();
    private final NameElement nameElement = new NameElement();
    private final ChannelIDElement channelIDElement = new ChannelIDElement();
    private final NumChannelsElement numChannelsElement;
    private final ContainerIDElement containerIDElement;
    private ActiveElement activeElement;
    private final AdminPassElement adminPassElement;
    private final IpElement ipElement;
    private final TimeRefreshElement timeRefreshElement;
    private final VideoLengthElement videoLengthElement;
    private final VideoMarkerOnlyElement videoMarkerOnlyElement;
    private final HostIpElement hostIpElement;
    private final HostMaskElement hostMaskElement;
    private final VideoChannelElement videoChannelElement;
    private final DeviceElement deviceElement;

    /**
     * All descriptors exist from construction, so parse can fill them in any number of times
     * without creating new ones.
     */
    public CameraSchemaFile() {
        numChannelsElement = new NumChannelsElement();
        containerIDElement = new ContainerIDElement();
        activeElement = new ActiveElement();
        adminPassElement = new AdminPassElement();
        ipElement = new IpElement();
        videoChannelElement = new VideoChannelElement();
        hostIpElement = new HostIpElement();
        hostMaskElement = new HostMaskElement();
        timeRefreshElement = new TimeRefreshElement();
        videoLengthElement = new VideoLengthElement();
        videoMarkerOnlyElement = new VideoMarkerOnlyElement();
        deviceElement = new DeviceElement();
    }

    /**
     * Sets config version of each correspond XSDObject.
     *
     * <p>
     * If the XSD schema version is supported it is used as is, otherwise the
     * current config version is used.</p>
     *
     * @param configVersion string format major.minor.patch.
     */
    private void setElementsConfigVersion(String configVersion) {
        // An unsupported version falls back to the current config version for the element
        // descriptors only; parse still stores the raw value in xsdConfigVersion.
        final String confVersion = CommonFunctions.isConfigVersionSupported(configVersion)
                ? configVersion : CommonFunctions.CURRENT_CONFIG_VERSION;
        nameElement.setXSDVersion(confVersion);
        channelIDElement.setXSDVersion(confVersion);
        activeElement.setXSDVersion(confVersion);
        numChannelsElement.setXSDVersion(confVersion);
        containerIDElement.setXSDVersion(confVersion);
        activeElement.setXSDVersion(confVersion);
        adminPassElement.setXSDVersion(confVersion);
        ipElement.setXSDVersion(confVersion);
        videoChannelElement.setXSDVersion(confVersion);
        hostIpElement.setXSDVersion(confVersion);
        hostMaskElement.setXSDVersion(confVersion);
        timeRefreshElement.setXSDVersion(confVersion);
        videoLengthElement.setXSDVersion(confVersion);
        videoMarkerOnlyElement.setXSDVersion(confVersion);
        deviceElement.setXSDVersion(confVersion);
    }

    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // Clearing first makes a re-parse start from an empty list, so elements missing from
            // the new schema drop out.
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            xsdConfigVersion = configVersion;
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            // Must run before the XPath probes below, which query the document it loads.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);

            log.log(Level.FINE, "Schema path: {0}", schemaName);

            // For the channel count, the value read from the default path is stored as maxOccur
            // rather than as a default value.
            if (isElementExistInSchema(numChannelsElement.getXPathToCheckElement())) {
                final int maxOccur = getIntegerValue(numChannelsElement.getXPathToReadDefaultValue());
                numChannelsElement.setMaxOccur(maxOccur);
                elementContainer.add(numChannelsElement);
            }
            if (isElementExistInSchema(nameElement.getXPathToCheckElement())) {
                final String defVal = getStringValue(nameElement.getXPathToReadDefaultValue());
                nameElement.setDefaultValue(defVal);
                elementContainer.add(nameElement);
            }
            // Only presence is recorded for the channel ID; no default is read.
            if (isElementExistInSchema(channelIDElement.getXPathToCheckElement())) {
                elementContainer.add(channelIDElement);
            }
            if (isElementExistInSchema(containerIDElement.getXPathToCheckElement())) {
                final long defVal = getLongValue(containerIDElement.getXPathToReadDefaultValue());
                containerIDElement.setDefaultValue(defVal);
                elementContainer.add(containerIDElement);
            }
            if (isElementExistInSchema(activeElement.getXPathToCheckElement())) {
                final boolean defVal = getBooleanValue(activeElement.getXPathToReadDefaultValue());
                activeElement.setDefaultValue(defVal);
                elementContainer.add(activeElement);
            }
            if (isElementExistInSchema(adminPassElement.getXPathToCheckElement())) {
                final String defVal = getStringValue(adminPassElement.getXPathToReadDefaultValue());
                adminPassElement.setDefaultValue(defVal);
                elementContainer.add(adminPassElement);
            }
            if (isElementExistInSchema(ipElement.getXPathToCheckElement())) {
                final String defVal = getStringValue(ipElement.getXPathToReadDefaultValue());
                ipElement.setDefaultValue(defVal);
                elementContainer.add(ipElement);
            }
            if (isElementExistInSchema(videoChannelElement.getXPathToCheckElement())) {
                final String defVal = getStringValue(videoChannelElement.getXPathToReadDefaultValue());
                videoChannelElement.setDefaultValue(defVal);
                elementContainer.add(videoChannelElement);
            }
            if (isElementExistInSchema(hostIpElement.getXPathToCheckElement())) {
                final String defaultVal = getStringValue(hostIpElement.getXPathToReadDefaultValue());
                hostIpElement.setDefaultValue(defaultVal);
                elementContainer.add(hostIpElement);
            }
            if (isElementExistInSchema(hostMaskElement.getXPathToCheckElement())) {
                final String defaultVal = getStringValue(hostMaskElement.getXPathToReadDefaultValue());
                hostMaskElement.setDefaultValue(defaultVal);
                elementContainer.add(hostMaskElement);
            }
            // Time refresh and video length also take a unit and a range from the schema, besides
            // the integer default.
            if (isElementExistInSchema(timeRefreshElement.getXPathToCheckElement())) {
                final int defVal = getIntegerValue(timeRefreshElement.getXPathToReadDefaultValue());
                final String unit = getStringValue(timeRefreshElement.getXPathToReadUnit());
                timeRefreshElement.setDefaultValue(defVal);
                timeRefreshElement.setUnit(unit);
                timeRefreshElement.setRange(getRangeValue(timeRefreshElement.getXPathToGetRange()));
                elementContainer.add(timeRefreshElement);
            }
            if (isElementExistInSchema(videoLengthElement.getXPathToCheckElement())) {
                final int defVal = getIntegerValue(videoLengthElement.getXPathToReadDefaultValue());
                final String unit = getStringValue(videoLengthElement.getXPathToReadUnit());
                videoLengthElement.setDefaultValue(defVal);
                videoLengthElement.setUnit(unit);
                videoLengthElement.setRange(getRangeValue(videoLengthElement.getXPathToGetRange()));
                elementContainer.add(videoLengthElement);
            }
            if (isElementExistInSchema(videoMarkerOnlyElement.getXPathToCheckElement())) {
                final boolean defVal = getBooleanValue(videoMarkerOnlyElement.getXPathToReadDefaultValue());
                videoMarkerOnlyElement.setDefaultValue(defVal);
                elementContainer.add(videoMarkerOnlyElement);
            }
            if (isElementExistInSchema(deviceElement.getXPathToCheckElement())) {
                final String defValue = getStringValue(deviceElement.getXPathToReadDefaultValue());
                deviceElement.setDefaultValue(defValue);
                elementContainer.add(deviceElement);
            }

            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            elementContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

    /**
     * Both loops use the elements' equals, which for the element types shown here compares only
     * name and maxOccur, so differing default values still match. Returns false at the first entry
     * missing on either side and logs it. The log text treats this instance as the Client side and
     * the argument as the Logger side.
     */
    public boolean compare(final CameraSchemaFile schemaFile) {
        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            if (!elementContainer.contains(schemaFile.elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                        + " file, Client: false   Logger: true",
                        schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }

        for (int i = 0; i < elementContainer.size(); i++) {
            if (!schemaFile.elementContainer.contains(elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                        + " file, Client: true   Logger: false",
                        elementContainer.get(i).getName());
                return false;
            }
        }

        return true;
    }

    /**
     * Matches names case-insensitively, so "ACTIVE" finds the "active" entry. An unmatched name is
     * logged at INFO and yields false, as does any name after reset or before parse.
     */
    public boolean isFeatureActive(String elementNameInSchema) {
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
     * Returns the first case-insensitive match, or null when the name is absent or no schema has
     * been parsed.
     */
    public SchemaElementInterface getElementByName(final String elementNameInSchema) {
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return elementContainer.get(i);
            }
        }
        return null;
    }

    /**
     * Empties the element list without touching the defaults stored in the descriptors; parse must
     * run again before lookups succeed.
     */
    public void reset() {
        elementContainer.clear();
    }
}

/*
 * Builds the list of WLAN settings that a loaded XSD schema supports, and answers lookups and
 * comparisons against that list. parse resets the container, stamps a config version on every
 * element object, loads the schema stream, then probes one XPath per element. Each element found
 * gets its defaults, allowed values or lengths from the schema and is appended to
 * elementContainer. The other methods (isFeatureActive, getElementByName, compare) only read that
 * list, so they reflect the most recent successful parse. reset empties it.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.log.wlan.AuthMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

public class WLANSchemaFile extends SchemaFileBase {

    /**
     * Shared by all instances; the messages log the version, the schema name, missing features and
     * comparison mismatches.
     */
    private static final Logger log = Logger.getLogger("config.loggeneral.WLANSchemaFile");

    /**
     * Holds only the element objects whose XPath check matched in the last parse, in the order
     * parse probes them. Membership tests use each element's equals, which looks at class and
     * maxOccur but not at defaults or lists.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<>();

    /* Elements list under WLAN Tag */
    ActiveElement activeElement = new ActiveElement();
    AuthenticationModeElement authenticationModeElement = new AuthenticationModeElement();
    DHCPModeElement dhcpModeElement = new DHCPModeElement();
    IPElement ipElement = new IPElement();
    NetmaskElement netmaskElement = new NetmaskElement();
    NetworkNameESSIDElement networkNameESSIDElement = new NetworkNameESSIDElement();
    OperatingModeElement operatingModeElement = new OperatingModeElement();
    /* Element list under WEP authentication mode */
    WEPKeyLengthElement wepKeyLengthElement = new WEPKeyLengthElement();
    WEPKeyInputTypeElement wepKeyInputTypeElement = new WEPKeyInputTypeElement();
    /* Element list under WPA-PSK authentication mode */
    WPAPSKKeyInputTypeElement wpaKeyInputTypeElement = new WPAPSKKeyInputTypeElement();
    WPAPSKHexKeyElement wpaHexKeyElement = new WPAPSKHexKeyElement();
    WPAPSKKeyLengthElement wpaKeyLengthElement = new WPAPSKKeyLengthElement();
    WPAPSKPassphraseKeyElement wpaPassphraseKeyElement = new WPAPSKPassphraseKeyElement();

    /**
     * Chooses one version and gives it to all thirteen element objects, including those parse
     * later leaves out because the schema lacks them. A supported version is used as is; any other
     * value, such as an unknown string, falls back to CommonFunctions.CURRENT_CONFIG_VERSION.
     */
    private void setElementsConfigVersion(final String configVersion) {
        String confVersion;
        if (CommonFunctions.isConfigVersionSupported(configVersion)) {
            // set versions to config version
            confVersion = configVersion;
        } else {
            confVersion = CommonFunctions.CURRENT_CONFIG_VERSION;
        }
        activeElement.setXSDVersion(confVersion);
        authenticationModeElement.setXSDVersion(confVersion);
        dhcpModeElement.setXSDVersion(confVersion);
        ipElement.setXSDVersion(confVersion);
        netmaskElement.setXSDVersion(confVersion);
        networkNameESSIDElement.setXSDVersion(confVersion);
        operatingModeElement.setXSDVersion(confVersion);
        wepKeyLengthElement.setXSDVersion(confVersion);
        wepKeyInputTypeElement.setXSDVersion(confVersion);
        wpaKeyInputTypeElement.setXSDVersion(confVersion);
        wpaHexKeyElement.setXSDVersion(confVersion);
        wpaKeyLengthElement.setXSDVersion(confVersion);
        wpaPassphraseKeyElement.setXSDVersion(confVersion);
    }

    /**
     * Parses the file from the input stream.
     *
     * @param configFile    stream of the schema file
     * @param configVersion version of the configuration
     * @param schemaName    name of the schema, used for logging
     * @param globalSchemas globally shared schema documents
     * @throws IOException if loading the schema fails
     */
    public void parse(final InputStream configFile, final String configVersion, final String schemaName,
                      final List<Document> globalSchemas)
            throws IOException {
        try {
            // Clearing first keeps a second parse on the same object from appending duplicates or
            // keeping elements that the new schema no longer has.
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            // Keeps the version exactly as passed in, even when setElementsConfigVersion fell back
            // to the current version for the elements.
            xsdConfigVersion = configVersion;

            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            // Loading has to come before every isElementExistInSchema and value lookup below,
            // because those queries run against the schema that this call loads.
            loadSchemaFile(configFile, configVersion, globalSchemas);

            log.log(Level.FINE, "Schema path: {0}", schemaName);

            // Every block follows the same pattern: check that the element exists, copy its
            // default and any value lists from the schema, then append it. An element that is
            // absent keeps its previous field values but is simply not added.
            if (isElementExistInSchema(activeElement.getXPathToCheckElement())) {
                boolean defVal;
                defVal = getBooleanValue(activeElement.getXPathToReadDefaultValue());
                activeElement.setDefaultValue(defVal);
                elementContainer.add(activeElement);
            }

            // Reads the allowed modes first, then the default. The default is converted with
            // AuthMode.fromXmlString only when it is non-empty; an empty string leaves the
            // element's earlier default untouched.
            if (isElementExistInSchema(authenticationModeElement.getXPathToCheckElement())) {
                authenticationModeElement.setAuthModeList(getAuthModes());
                String defVal = getStringValue(authenticationModeElement.getXPathToReadDefaultValue());
                if (!"".equals(defVal)) {
                    authenticationModeElement.setDefaultValue(AuthMode.fromXmlString(defVal));
                }
                elementContainer.add(authenticationModeElement);
            }

            if (isElementExistInSchema(dhcpModeElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(dhcpModeElement.getXPathToReadDefaultValue());
                dhcpModeElement.setDefaultValue(defVal);
                // Replaces the element's list with the enumeration values found at the DHCP-mode
                // list path.
                dhcpModeElement.setDHCPModeList(getArrayList(dhcpModeElement.getXPathToGetDHCPModeList()));
                elementContainer.add(dhcpModeElement);
            }

            if (isElementExistInSchema(ipElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(ipElement.getXPathToReadDefaultValue());
                ipElement.setDefaultValue(defVal);
                elementContainer.add(ipElement);
            }

            if (isElementExistInSchema(netmaskElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(netmaskElement.getXPathToReadDefaultValue());
                netmaskElement.setDefaultValue(defVal);
                elementContainer.add(netmaskElement);
            }

            if (isElementExistInSchema(networkNameESSIDElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(networkNameESSIDElement.getXPathToReadDefaultValue());
                networkNameESSIDElement.setDefaultValue(defVal);
                elementContainer.add(networkNameESSIDElement);
            }

            if (isElementExistInSchema(operatingModeElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(operatingModeElement.getXPathToReadDefaultValue());
                operatingModeElement.setDefaultValue(defVal);
                operatingModeElement.setOpertaingModeList(getArrayList(operatingModeElement
                        .getXPathToGetOperatingModeList()));
                elementContainer.add(operatingModeElement);
            }
            if (isElementExistInSchema(wepKeyLengthElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(wepKeyLengthElement.getXPathToReadDefaultValue());
                wepKeyLengthElement.setDefaultValue(defVal);
                wepKeyLengthElement.setWepKeyLengthList(getArrayList(wepKeyLengthElement.getXPathToGetWepKeyTypeList()));
                elementContainer.add(wepKeyLengthElement);
            }
            if (isElementExistInSchema(wepKeyInputTypeElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(wepKeyInputTypeElement.getXPathToReadDefaultValue());
                wepKeyInputTypeElement.setDefaultVal(defVal);
                wepKeyInputTypeElement.setWepKeyTypeList(getArrayList(wepKeyInputTypeElement
                        .getXPathToGetWepKeyTypeList()));
                elementContainer.add(wepKeyInputTypeElement);
            }
            if (isElementExistInSchema(wpaKeyInputTypeElement.getXPathToCheckElement())) {
                String defVal;
                defVal = getStringValue(wpaKeyInputTypeElement.getXPathToReadDefaultValue());
                wpaKeyInputTypeElement.setDefaultValue(defVal);
                wpaKeyInputTypeElement.setWpaKeyTypeList(getArrayList(wpaKeyInputTypeElement
                        .getXPathToGetWpaPskKeyTypeList()));
                elementContainer.add(wpaKeyInputTypeElement);
            }
            if (isElementExistInSchema(wpaHexKeyElement.getXPathToCheckElement())) {
                // Reads only the fixed key length as an Integer; parse reads no default value for
                // this element.
                wpaHexKeyElement.setWPAPSKHexKeyLength(getIntegerValue(wpaHexKeyElement
                        .getXPathToGetWPAPSKHexKeyLength()));
                elementContainer.add(wpaHexKeyElement);
            }

            if (isElementExistInSchema(wpaKeyLengthElement.getXPathToCheckElement())) {
                String value = getStringValue(wpaKeyLengthElement.getXPathToReadDefaultValue());
                wpaKeyLengthElement.setDefaultValue(value);
                // Fills the WPA-PSK key length list from the path that this element's
                // getXPathToGetWepKeyTypeList returns.
                wpaKeyLengthElement.setWPAPSKKeyLengthList(getArrayList(wpaKeyLengthElement
                        .getXPathToGetWepKeyTypeList()));
                elementContainer.add(wpaKeyLengthElement);
            }

            if (isElementExistInSchema(wpaPassphraseKeyElement.getXPathToCheckElement())) {
                // Reads a min/max pair below the passphrase type path by appending the two
                // attribute suffixes passed here to the base XPath.
                wpaPassphraseKeyElement.setWPAPSKPPKeyRange(getRangeValue(wpaPassphraseKeyElement
                        .getXPathToGetWPAPSKPPKeyRange(), " /xs:minLength/@value", "/xs:maxLength/@value"));
                elementContainer.add(wpaPassphraseKeyElement);
            }
            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            // Remove any possible incomplete elements from the element container
            elementContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            // Rethrown after logging so the caller still sees the failure, while the list is left
            // empty rather than partial.
            throw exception;
        }
    }

    /**
     * Compares two xsd files.
     *
     * @param schemaFile will be compared with the schema file that was loaded
     * @return true if both contain the same elements
     */
    public boolean compare(WLANSchemaFile schemaFile) {
        /* Checking the supporting elements from schema file 1 are present in
        schema file 2 */
        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            // Entry in the argument's container with no equal in this one; the first such entry
            // ends the comparison with false.
            if (!elementContainer.contains(schemaFile.elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName()
                                                      + " file, Client: false   Logger: true",
                        schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }
        /* Checking the supporting elements from schema file 2 are present in
        schema file 1 */
        for (int i = 0; i < elementContainer.size(); i++) {
            // Entry in this container with no equal in the argument's; it is reported with the
            // opposite flags in the message.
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
     * Check if a particular feature is present in the schema. Feature name is
     * passed as input string
     *
     * @param elementNameInSchema String containing the field name as defined
     *                            in the xsd file
     * @return True if element is present in XSD .
     */
    public boolean isFeatureActive(String elementNameInSchema) {
        // Matches names without regard to case, so "WEPKEYTYPE" finds the wepKeyType element.
        // Returns false for every name before parse has run, or after reset or a failed parse.
        boolean retVal = false;
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                retVal = true;
                break;
            }
        }
        if (!retVal) {
            // A missing feature is logged at INFO level, not as an error, because callers may
            // probe for optional elements.
            log.log(Level.INFO, "isFeatureActive(): {0} not found", new Object[] {elementNameInSchema});
        }
        return retVal;
    }

    /**
     * Get an element by name .
     *
     * @param elementNameInSchema String containing the field name as defined
     *                            in the xsd file
     * @return The corresponding element from the config schema
     */
    public SchemaElementInterface getElementByName(String elementNameInSchema) {
        // Uses the same case-insensitive name match as isFeatureActive and returns the first hit.
        // It returns null when no element matches, so callers must check the result.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return elementContainer.get(i);
            }
        }
        return null;
    }

    /**
     * Removes all elements from the list.
     */
    public void reset() {
        // Leaves the element objects and their stored defaults as they are; only the list of
        // supported elements is emptied.
        elementContainer.clear();
    }

    /**
     * Converts each string at the authentication-mode list path with AuthMode.fromXmlString,
     * keeping schema order. An empty enumeration yields an empty list.
     */
    private ArrayList<AuthMode> getAuthModes() {
        final ArrayList<AuthMode> result = new ArrayList<>();
        for (final String authModeString : getArrayList(authenticationModeElement.getXPathToGetAuthModeList())) {
            result.add(AuthMode.fromXmlString(authModeString));
        }
        return result;
    }
}

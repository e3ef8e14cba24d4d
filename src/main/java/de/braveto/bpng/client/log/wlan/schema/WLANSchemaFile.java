/*
 * Reads a WLAN configuration XSD through the SchemaFileBase helpers into a fixed set of element
 * objects, and records in elementContainer which of them the schema declares. parse must run
 * first: it clears the container, sets one version string on every element, loads the schema, and
 * then fills and registers each element whose check XPath is found. The is…Active methods look
 * names up in the container. The value getters read the element objects directly. compare checks
 * that two parsed instances hold equal elements in both directions.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.log.wlan.AuthMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Parses the WLAN configuration schema file.
 */
public class WLANSchemaFile extends SchemaFileBase {

    private static final Logger log = Logger.getLogger("config.loggeneral.WLANSchemaFile");

    //-------------------------------------------------------------------------//
    /**
     * The element container includes all configuration entries, which are evaluated at the end and
     * compared with another configuration to identify mismatches.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<>();
    //initialize all supported elements here

    ActiveElement activeElement = new ActiveElement();
    /**
     * These element objects live as long as this instance and are reused by every parse. Values
     * from an earlier parse stay on an element that a later schema lacks, even though it is then
     * missing from elementContainer.
     */
    AuthenticationModeElement authenticationModeElement = new AuthenticationModeElement();
    DHCPModeElement dhcpModeElement = new DHCPModeElement();
    IPElement ipElement = new IPElement();
    NetmaskElement netmaskElement = new NetmaskElement();
    NetworkNameESSIDElement networkNameESSIDElement = new NetworkNameESSIDElement();
    OperatingModeElement operatingModeElement = new OperatingModeElement();
    WEPKeyLengthElement wepKeyLengthElement = new WEPKeyLengthElement();
    WEPKeyInputTypeElement wepKeyInputTypeElement = new WEPKeyInputTypeElement();
    WPAPSKKeyInputTypeElement wpaKeyInputTypeElement = new WPAPSKKeyInputTypeElement();
    WPAPSKHexKeyElement wpaHexKeyElement = new WPAPSKHexKeyElement();
    WPAPSKKeyLengthElement wpaKeyLengthElement = new WPAPSKKeyLengthElement();
    WPAPSKPassphraseKeyElement wpaPassphraseKeyElement = new WPAPSKPassphraseKeyElement();
    //-------------------------------------------------------------------------//

    public WLANSchemaFile(ConfigVariant configVariant) {
        super(configVariant);
    }

    /**
     * Sets the given config version on all elements, or the current version if the given one
     * isn't supported.
     */
    private void setElementsConfigVersion(TMVersionNumber configVersion) {
        String confVersion;

        // Example: if the given version is not supported, every element gets
        // CURRENT_CONFIG_VERSION instead of it.
        if (CommonFunctions.isConfigVersionSupported(configVersion.toString())) {
            confVersion = configVersion.toString();
        } else {
            confVersion = CommonFunctions.CURRENT_CONFIG_VERSION.toString();
        }

        // Each element field declared above receives the same version here, so any new element
        // field has to be added to this list as well.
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
     * Reads the passed XSD and writes the relevant information to {@link #elementContainer}.
     *
     * If parsing did not succeed, {@link #elementContainer} is cleared.
     *
     * @param configFile XSD file.
     * @param configVersion version of the file.
     * @param schemaName name of the schema, used for debugging.
     * @param globalSchemas schemas passed on when loading the schema file.
     * @throws IOException if parsing fails.
     */
    @Override
    public void parse(InputStream configFile, TMVersionNumber configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // Clearing first makes sure elements found by a previous parse do not stay registered
            // when this schema lacks them.
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            // The base class stores the version exactly as passed, while the elements above may
            // hold the fallback version.
            setConfigVersion(configVersion);

            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            // The existence checks and value reads below run against the schema loaded here, so
            // this call has to come before them.
            loadSchemaFile(configFile, schemaName, globalSchemas);
            
            log.log(Level.FINE, "Schema path: {0}", schemaName);

            // Each block that follows works the same way: an element is filled and added only if
            // its check XPath finds it in the schema. The order of the adds does not matter for
            // compare, which uses contains.
            if (isElementExistInSchema(activeElement.getXPathToCheckElement())) {
                boolean defVal = getBooleanValue(activeElement.getXPathToReadDefaultValue());
                activeElement.setDefaultValue(defVal);
                elementContainer.add(activeElement);
            }
            if (isElementExistInSchema(authenticationModeElement.getXPathToCheckElement())) {
                // the mode list must be known before the default value is validated against it
                authenticationModeElement.setAuthModeList(getAuthModes());
                // This read happens after the list is set, so the parsed mode is validated against
                // this schema's enumeration.
                String defVal = getStringValue(authenticationModeElement.getXPathToReadDefaultValue());
                // An empty default attribute is skipped, so the default stays WpaPsk or whatever
                // an earlier parse left. A non-empty value still goes through setDefaultValue's
                // list check.
                if (!"".equals(defVal)) {
                    authenticationModeElement.setDefaultValue(AuthMode.fromXmlString(defVal));
                }
                elementContainer.add(authenticationModeElement);
            }
            if (isElementExistInSchema(dhcpModeElement.getXPathToCheckElement())) {
                String defVal = getStringValue(dhcpModeElement.getXPathToReadDefaultValue());
                dhcpModeElement.setDefaultValue(defVal);
                // Copies the list returned by getList into a new ArrayList before handing it to
                // the element.
                dhcpModeElement.setDHCPModeList(new ArrayList<>(getList(dhcpModeElement.getXPathToGetDHCPModeList())));
                elementContainer.add(dhcpModeElement);
            }
            if (isElementExistInSchema(ipElement.getXPathToCheckElement())) {
                String defVal = getStringValue(ipElement.getXPathToReadDefaultValue());
                ipElement.setDefaultValue(defVal);
                elementContainer.add(ipElement);
            }
            if (isElementExistInSchema(netmaskElement.getXPathToCheckElement())) {
                String defVal = getStringValue(netmaskElement.getXPathToReadDefaultValue());
                netmaskElement.setDefaultValue(defVal);
                elementContainer.add(netmaskElement);
            }
            if (isElementExistInSchema(networkNameESSIDElement.getXPathToCheckElement())) {
                String defVal = getStringValue(networkNameESSIDElement.getXPathToReadDefaultValue());
                networkNameESSIDElement.setDefaultValue(defVal);
                elementContainer.add(networkNameESSIDElement);
            }
            if (isElementExistInSchema(operatingModeElement.getXPathToCheckElement())) {
                String defVal = getStringValue(operatingModeElement.getXPathToReadDefaultValue());
                operatingModeElement.setDefaultValue(defVal);
                operatingModeElement.setOpertaingModeList(new ArrayList<>(getList(operatingModeElement.getXPathToGetOperatingModeList())));
                elementContainer.add(operatingModeElement);
            }
            if (isElementExistInSchema(wepKeyLengthElement.getXPathToCheckElement())) {
                String defVal = getStringValue(wepKeyLengthElement.getXPathToReadDefaultValue());
                wepKeyLengthElement.setDefaultValue(defVal);
                wepKeyLengthElement.setWepKeyLengthList(new ArrayList<>(getList(wepKeyLengthElement.getXPathToGetWepKeyTypeList())));
                elementContainer.add(wepKeyLengthElement);
            }
            if (isElementExistInSchema(wepKeyInputTypeElement.getXPathToCheckElement())) {
                String defVal = getStringValue(wepKeyInputTypeElement.getXPathToReadDefaultValue());
                wepKeyInputTypeElement.setDefaultVal(defVal);
                wepKeyInputTypeElement.setWepKeyTypeList(new ArrayList<>(getList(wepKeyInputTypeElement.getXPathToGetWepKeyTypeList())));
                elementContainer.add(wepKeyInputTypeElement);
            }
            if (isElementExistInSchema(wpaKeyInputTypeElement.getXPathToCheckElement())) {
                String defVal = getStringValue(wpaKeyInputTypeElement.getXPathToReadDefaultValue());
                wpaKeyInputTypeElement.setDefaultValue(defVal);
                wpaKeyInputTypeElement.setWpaKeyTypeList(new ArrayList<>(getList(wpaKeyInputTypeElement.getXPathToGetWpaPskKeyTypeList())));
                elementContainer.add(wpaKeyInputTypeElement);
            }
            if (isElementExistInSchema(wpaHexKeyElement.getXPathToCheckElement())) {
                // The hex key element is given only an integer length read from the schema; no
                // default value or list is read for it.
                wpaHexKeyElement.setWPAPSKHexKeyLength(getIntegerValue(wpaHexKeyElement.getXPathToGetWPAPSKHexKeyLength()));
                elementContainer.add(wpaHexKeyElement);
            }
            if (isElementExistInSchema(wpaKeyLengthElement.getXPathToCheckElement())) {
                String value = getStringValue(wpaKeyLengthElement.getXPathToReadDefaultValue());
                wpaKeyLengthElement.setDefaultValue(value);
                wpaKeyLengthElement.setWPAPSKKeyLengthList(new ArrayList<>(getList(wpaKeyLengthElement.getXPathToGetWepKeyTypeList())));
                elementContainer.add(wpaKeyLengthElement);
            }
            if (isElementExistInSchema(wpaPassphraseKeyElement.getXPathToCheckElement())) {
                TMRange<Integer> range = getIntegerRange(wpaPassphraseKeyElement.getXPathToGetWPAPSKPPKeyRange(), " /xs:minLength/@value", "/xs:maxLength/@value");
                // When no range is found, the element is still added but keeps whatever pair it
                // already held.
                if (range != null) {
                    wpaPassphraseKeyElement.setWPAPSKPPKeyRange(new TMPair<Integer, Integer>(range.getLowerBound(), range.getUpperBound()));
                }
                elementContainer.add(wpaPassphraseKeyElement);
            }
            log.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            // On an IOException the container is emptied so that no partial result remains, and
            // the exception is rethrown to the caller. Other exception types are not caught here.
            elementContainer.clear();
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

    /**
     * Compare two instances of this class, to check that all features are available in both
     * instances.
     *
     * @param schemaFile instance of this class
     * @return true if {@link #elementContainer} of client and {@code schemaFile} have the same
     * entries. False otherwise.
     */
    public boolean compare(WLANSchemaFile schemaFile) {
        //compare the first instance with the second
        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            // contains relies on each element's equals. For AuthenticationModeElement that
            // compares only maxOccur and name, so differing defaults or mode lists do not count as
            // a mismatch. This loop looks for entries of the argument that are missing in this
            // instance, and the log treats the argument as the logger side and this instance as
            // the client.
            if (!this.elementContainer.contains(schemaFile.elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName()
                        + " file, Client: false   Logger: true",
                        schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }
        //compare the second instance with the first
        for (int i = 0; i < this.elementContainer.size(); i++) {
            // The reverse pass finds entries this instance has but the argument lacks. Because
            // both passes use contains, duplicates and ordering do not affect the result.
            if (!schemaFile.elementContainer.contains(this.elementContainer.get(i))) {
                log.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + getClass().getName()
                        + " file, Client: true   Logger: false",
                        this.elementContainer.get(i).getName());
                return false;
            }
        }
        return true; //no difference found
    }

    /**
     * Matches names case-insensitively, so "AuthenticationMode" finds "authenticationMode". retVal
     * is never changed, so the method returns true on the first match and otherwise logs and
     * returns false. Before parse, or after reset, every name is reported as inactive.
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
     * Returns the element with the given name from {@link #elementContainer}.
     *
     * @param elementNameInSchema name to search for.
     * @return a {@link SchemaElementInterface} or null if no match was found in
     * {@link #elementContainer}.
     */
    public SchemaElementInterface getElementByName(String elementNameInSchema) {
        // Uses the same case-insensitive match as isFeatureActive and returns the first matching
        // element.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return elementContainer.get(i);
            }
        }
        return null;
    }

    public void reset() {
        // Clears only the registry. The element objects keep their last values, so the value
        // getters still return them.
        elementContainer.clear();
    }

    /*
     * Per-element accessors for the last parse. An element is active when the schema has it; the
     * values come from the element objects filled by parse.
     */
    public boolean isActiveActive() {
        return isFeatureActive(activeElement.getName());
    }

    public boolean getActiveDefaultValue() {
        return activeElement.getDefaultValue();
    }

    public boolean isAuthenticationModeActive() {
        return isFeatureActive(authenticationModeElement.getName());
    }

    /**
     * Returns the element's value even when isAuthenticationModeActive is false; in that case it
     * is WpaPsk or a value left from an earlier parse.
     */
    public AuthMode getAuthenticationModeDefaultValue() {
        return authenticationModeElement.getDefaultValue();
    }

    public boolean isDHCPModeActive() {
        return isFeatureActive(dhcpModeElement.getName());
    }

    public List<String> getDHCPModes() {
        return dhcpModeElement.getDHCPModeList();
    }

    public String getDHCPModeDefaultValue() {
        return dhcpModeElement.getDefaultValue();
    }

    public boolean isIpActive() {
        return isFeatureActive(ipElement.getName());
    }

    public String getIpDefaultValue() {
        return ipElement.getDefaultValue();
    }

    public boolean isNetmaskActive() {
        return isFeatureActive(netmaskElement.getName());
    }

    public String getNetmaskDefaultValue() {
        return netmaskElement.getDefaultValue();
    }

    public boolean isNetworkNameESSIDActive() {
        return isFeatureActive(networkNameESSIDElement.getName());
    }

    public String getNetworkNameESSIDDefaultValue() {
        return networkNameESSIDElement.getDefaultValue();
    }

    public boolean isOperatingModeActive() {
        return isFeatureActive(operatingModeElement.getName());
    }

    public List<String> getOperatingModeList() {
        return operatingModeElement.getOperatingModeList();
    }

    public String getOperatingModeDefaultValue() {
        return operatingModeElement.getDefaultValue();
    }

    public boolean isWEPKeyInputTypeActive() {
        return isFeatureActive(wepKeyInputTypeElement.getName());
    }

    public List<String> getWEPKeyInputTypeList() {
        return wepKeyInputTypeElement.getWepKeyTypeList();
    }

    public String getWEPKeyInputTypeDefaultValue() {
        return wepKeyInputTypeElement.getDefaultVal();
    }

    public boolean isWEPKeyLengthActive() {
        return isFeatureActive(wepKeyLengthElement.getName());
    }

    public List<String> getWEPKeyLengthList() {
        return wepKeyLengthElement.getWepKeyLengthList();
    }

    public String getWEPKeyLengthDefaultValue() {
        return wepKeyLengthElement.getDefaultValue();
    }

    public boolean isWPAPSKKeyInputTypeActive() {
        return isFeatureActive(wpaKeyInputTypeElement.getName());
    }

    public List<String> getWPAPSKKeyInputTypeList() {
        return wpaKeyInputTypeElement.getWpaKeyTypeList();
    }

    public String getWPAPSKKeyInputTypeDefaultValue() {
        return wpaKeyInputTypeElement.getDefaultValue();
    }

    public boolean isWPAPSKKeyLengthActive() {
        return isFeatureActive(wpaKeyLengthElement.getName());
    }

    public List<String> getWPAPSKKeyLengthList() {
        return wpaKeyLengthElement.getWPAPSKKeyLengthList();
    }

    public String getWPAPSKKeyLengthDefaultValue() {
        return wpaKeyLengthElement.getDefaultValue();
    }

    public boolean isWPAPSKPassphraseKeyActive() {
        return isFeatureActive(wpaPassphraseKeyElement.getName());
    }

    public TMRange<Integer> getWPAPSKPassphraseKeyRange() {
        // Builds a new TMRange from the stored pair on each call.
        return new TMRange<Integer>(wpaPassphraseKeyElement.getWPAPSKPPKeyRange());
    }

    public boolean isWPAPSKHexKeyActive() {
        return isFeatureActive(wpaHexKeyElement.getName());
    }

    public Integer getWPAPSKHexKeyLength() {
        return wpaHexKeyElement.getWPAPSKHexKeyLength();
    }

    /**
     * Return a list of valid authentication modes defined in the XSD.
     */
    private ArrayList<AuthMode> getAuthModes() {
        // Converts each enumeration string from the schema with AuthMode.fromXmlString, keeping
        // the order that getList returns. parse stores this list on the element before reading the
        // default, so that setDefaultValue can validate the default against it.
        ArrayList<AuthMode> result = new ArrayList<>();
        for (String authModeString : getList(authenticationModeElement.getXPathToGetAuthModeList())) {
            result.add(AuthMode.fromXmlString(authModeString));
        }
        return result;
    }
}

/*
 * Describes the authenticationMode entry of the WLAN schema. It holds three XPath expressions that
 * the schema parser uses to find the element, read its default attribute and list the allowed
 * enumeration values, and it stores the allowed AuthMode list and a default value that starts as
 * WpaPsk. setAuthModeList must be called before setDefaultValue, because a default that is not in
 * the list is rejected and only a warning is logged. equals and hashCode use only maxOccur and
 * name, so the default, the list and the XSD version never affect equality.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.log.wlan.AuthMode;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for client file and logger file comparation, to represent an authenticationMode
 * element.
 *
 */
public class AuthenticationModeElement implements SchemaElementInterface {

    private static final Logger LOG = Logger.getLogger(AuthenticationModeElement.class.getName());
    private int maxOccur = 1;
    private final String name = "authenticationMode";
    /**
     * Stays WpaPsk when the schema gives no default or gives one that is not in
     * authenticationModeList.
     */
    private AuthMode defaultVal = AuthMode.WpaPsk;
    private final String xPathToCheckElement = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/"
            + "xs:element[@name='authenticationMode']";
    private final String xPathToReadDefaultValue = "//xs:element[@name='WLAN']"
            + "/xs:complexType/xs:sequence/xs:element[@name='authenticationMode']/@default";
    private final String xPathToGetAuthModeList = "//xs:simpleType[@name='wlanAuthMode']"
            + "/xs:restriction/xs:enumeration";
    private ArrayList<AuthMode> authenticationModeList = new ArrayList<>();
    /**
     * Store which xsd version we evaluate
     */
    private String XSDVersion = "1.0.0";

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public AuthMode getDefaultValue() {
        return defaultVal;
    }

    /**
     * @param defaultVal must be a valid {@link #authenticationModeList} entry, else it isn't set
     * and a warning is logged.
     */
    public void setDefaultValue(AuthMode defaultVal) {
        // The list starts empty, so every call made before setAuthModeList is rejected and the
        // default stays WpaPsk. contains matches entries with equals.
        if (authenticationModeList.contains(defaultVal)) {
            this.defaultVal = defaultVal;
        } else {
            LOG.log(Level.WARNING, "Tried to set invalid default value: \"{0}\"", defaultVal);
        }
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetAuthModeList() {
        return xPathToGetAuthModeList;
    }

    /**
     * Returns a list of possible authentication modes.
     */
    public ArrayList<AuthMode> getAuthModeList() {
        // Returns the stored list itself, so changes made by a caller also change what later
        // setDefaultValue calls accept.
        return authenticationModeList;
    }

    public void setAuthModeList(ArrayList<AuthMode> authModeList) {
        // Keeps the reference as passed. A null list would make the next setDefaultValue call fail
        // on contains.
        this.authenticationModeList = authModeList;
    }

    public ElementType getType() {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString() {
        // Wraps the default's toString in the element name, giving "<authenticationMode>" +
        // defaultVal + "</authenticationMode>".
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AuthenticationModeElement other = (AuthenticationModeElement) obj;
        if (this.maxOccur != other.maxOccur) {
            return false;
        }
        // name is final and the same string in every instance, so in practice only maxOccur can
        // make two instances unequal.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }

        //it is enough for compare functionality, because the name declare all members in a class
        return true;
    }

    /**
     * Defined alongside equals(), based on the same members.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // Example: with maxOccur 1 this gives 97 * 3 + 1 = 292, and then 97 * 292 plus the name's
        // hash.
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public AuthenticationModeElement() {
    }

    public void setXSDVersion(String XSDVersion) {
        this.XSDVersion = XSDVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }
}

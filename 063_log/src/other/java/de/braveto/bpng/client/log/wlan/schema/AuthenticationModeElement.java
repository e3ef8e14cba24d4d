/*
 * Describes the authentication mode element of a WLAN schema: its occurrence limit, its default
 * AuthMode, the allowed modes, and XPath expressions that locate the element, its default
 * attribute and its enumeration in an XSD. The allowed list starts empty and is filled through
 * setAuthModeList. setDefaultValue accepts only listed values, so the list must be set before the
 * default can change. equals and hashCode consider only maxOccur and name.
 */
package de.braveto.bpng.client.log.wlan.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.log.wlan.AuthMode;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents the "authenticationMode" XML element within the WLAN schema.
 */
public class AuthenticationModeElement implements SchemaElementInterface
{
    private static final Logger LOG = Logger.getLogger(AuthenticationModeElement.class.getName());
    private int maxOccur;
    private final String name;
    private AuthMode defaultVal;
    private final String xPathToCheckElement;
    private final String xPathToReadDefaultValue;
    private final String xPathToGetAuthModeList;
    /**
     * Holds the exact list passed to setAuthModeList. getAuthModeList hands out that same object,
     * so changes made by callers alter what setDefaultValue accepts.
     */
    private ArrayList<AuthMode> authenticationModeList; //contains all data in the enumeration
    private String XSDVersion = "1.0.0";

    public AuthenticationModeElement()
    {
        this.authenticationModeList = new ArrayList<AuthMode>();
        maxOccur = 1;
        name = "authenticationMode";
        defaultVal = AuthMode.WpaPsk;
        // Selects the xs:element named authenticationMode in the sequence of the WLAN element's
        // complex type. The next path adds /@default to read its default attribute. The third path
        // selects the enumeration entries of the wlanAuthMode simple type.
        xPathToCheckElement = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='authenticationMode']";
        xPathToReadDefaultValue = "//xs:element[@name='WLAN']/xs:complexType/xs:sequence/xs:element[@name='authenticationMode']/@default";
        xPathToGetAuthModeList = "//xs:simpleType[@name='wlanAuthMode']/xs:restriction/xs:enumeration";
    }

    public int getMaxOccur()
    {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur)
    {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName()
    {
        return name;
    }
    
    public AuthMode getDefaultValue()
    {
        return defaultVal;
    }

    public void setDefaultValue(AuthMode defaultVal)
    {
        // While the list is still the empty one from the constructor, every value is rejected and
        // logged at WARNING, so the default stays WpaPsk. If setAuthModeList was given null,
        // contains throws a NullPointerException.
        if (authenticationModeList.contains(defaultVal))
        {
            this.defaultVal = defaultVal;
        } else
        {
            LOG.log(Level.WARNING, "Tried to set invalid auth mode default value: \"{0}\"", defaultVal);
        }
    }

    public String getXPathToCheckElement()
    {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue()
    {
        return xPathToReadDefaultValue;
    }

    public String getXPathToGetAuthModeList()
    {
        return xPathToGetAuthModeList;
    }

    public ArrayList<AuthMode> getAuthModeList()
    {
        return authenticationModeList;
    }

    public void setAuthModeList(ArrayList<AuthMode> authModeList)
    {
        this.authenticationModeList = authModeList;
    }

    public ElementType getType()
    {
        return ElementType.STRING_ELEMENT;
    }

    public String toXMLString()
    {
        // Uses the string conversion of defaultVal, so the element's text is whatever the AuthMode
        // value converts to.
        return "<" + name + ">" + defaultVal + "</" + name + ">";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison keeps subclasses from ever equalling this class.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final AuthenticationModeElement other = (AuthenticationModeElement) obj;
        if (this.maxOccur != other.maxOccur)
        {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // For maxOccur 1 this gives 3*97+1 = 292, then 292*97 plus the name's hash. It uses the
        // same two fields as equals, so equal objects hash alike.
        int hash = 3;
        hash = 97 * hash + this.maxOccur;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion)
    {
        this.XSDVersion = xsdVersion;
    }

    public String getXSDVersion()
    {
        return this.XSDVersion;
    }
}

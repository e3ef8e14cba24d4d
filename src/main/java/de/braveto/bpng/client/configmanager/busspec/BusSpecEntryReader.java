/*
 * Reads bus-list entry values out of DOM elements, either from attributes or from the text of
 * direct child elements named by the constants below. Each typed getter falls back to the caller's
 * default when the value is missing, and numeric parse failures also fall back to the default.
 * Misses are logged at FINER and parse failures at WARNING, with the offending node serialized to
 * XML through a lazily created, cached Transformer. A few getters also normalise on/off strings.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.openide.util.Exceptions;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BusSpecEntryReader {

    private static final Logger LOG = Logger.getLogger(BusSpecEntryReader.class.getName());

    private static final String ATTR_TYPE               = "type";
    private static final String ATTR_SHORTCUT_NAME      = "shortcut";
    private static final String ATTR_CONTAINER_ID       = "containerId";
    private static final String ATTR_VERSION            = "version";

    private static final String SIGNAL_TYPE             = "signalType";
    private static final String NAME_DE                 = "nameDe";
    private static final String NAME_EN                 = "nameEn";
    private static final String RATE_OF_TRANSFER        = "rateOfTransfer";
    private static final String PROTOCOL                = "protocol";
    private static final String DEBUG_LEVEL             = "debuglevel";
    private static final String DLT_NAME                = "DLTName";
    private static final String IP_ADDRESS_ECU          = "ipAddressEcu";
    private static final String IP_ADDRESS_LOGGER       = "ipAddressLogger";
    private static final String NETWORK_MASK            = "networkMask";
    private static final String PORT                    = "port";
    private static final String DLT_TRACE_STATUS        = "dlttracestatus";
    private static final String VLAN_ID                 = "protVID";
    private static final String DLT_VERBOSE_MODE        = "dltverbosemode";

    private static final String COM_PARAMETER                = "comParameter";
    
    
    private Transformer transformer;

    public BusSpecEntryReader() {
    }

    public String getType(final Element entryNode, final String defaultValue) {
        return getAttrStringValue(entryNode, ATTR_TYPE, defaultValue);
    }

    public String getShortcutName(final Element entryNode, final String defaultValue) {
        return getAttrStringValue(entryNode, ATTR_SHORTCUT_NAME, defaultValue);
    }

    public String getVersion(final Element entryNode, final String defaultValue) {
        return getAttrStringValue(entryNode, ATTR_VERSION, defaultValue);
    }

    public long getContainerId(final Element entryNode, final long defaultValue) {
        return getAttrLongValue(entryNode, ATTR_CONTAINER_ID, defaultValue);
    }

    /**
     * Passes null as the default, so a missing signalType child yields null rather than a string.
     */
    public String getSignalType(final Node entryNode) {
        return getSignalType(entryNode, null);
    }

    public String getSignalType(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, SIGNAL_TYPE, defaultValue);
    }

    public String getNameDe(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, NAME_DE, defaultValue);
    }

    public String getNameEn(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, NAME_EN, defaultValue);
    }

    public long getRateOfTransfer(final Node entryNode, final long defaultValue) {
        return getLongValue(entryNode, RATE_OF_TRANSFER, defaultValue);
    }

    public String getProtocol(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, PROTOCOL, defaultValue);
    }

    public int getDebugLevel(final Node entryNode, int debugLevel) {
        return getIntValue(entryNode, DEBUG_LEVEL, debugLevel);
    }

    public String getIpAddressEcu(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, IP_ADDRESS_ECU, defaultValue);
    }

    public String getIpAddressLogger(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, IP_ADDRESS_LOGGER, defaultValue);
    }

    public String getNetworkMask(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, NETWORK_MASK, defaultValue);
    }

    public long getPort(final Node entryNode, final long defaultValue) {
        return getLongValue(entryNode, PORT, defaultValue);
    }

    public String getComParameter(final Node entryNode, final String defaultValue) {
        return getStringValue(entryNode, COM_PARAMETER, defaultValue);
    }

    public String getDLTName(final Element entryNode, String defaultValue) {
        return getStringValue(entryNode, DLT_NAME, defaultValue);
    }

    /**
     * Accepts "on" or "off" in any case and returns them as "On" or "Off". Any other text, for
     * example "yes", returns defaultValue just like a missing child does.
     */
    public String getDltTraceStatus(final Element entryNode, final String defaultValue) {
        final String unformattedResult = getStringValue(entryNode, DLT_TRACE_STATUS, defaultValue);
        if ("on".equalsIgnoreCase(unformattedResult)) {
            return "On";
        } else if ("off".equalsIgnoreCase(unformattedResult)) {
            return "Off";
        }
        return defaultValue;
    }

    public int getVlanID(final Element entryNode, final int defaultValue) {
        return getIntValue (entryNode, VLAN_ID, defaultValue);
    }

    /**
     * Only a missing child gives defaultValue. A present but empty child such as <nameDe/> returns
     * "", not the default.
     */
    private String getStringValue(final Node parentNode, final String childName, final String defaultValue) {
        final String result = getChildNodeText(parentNode, childName);
        return result == null ? defaultValue : result;
    }

    /**
     * Long.parseLong accepts decimal digits only, with an optional sign. Text such as " 500", with
     * surrounding whitespace, or "0x1F" is logged as a warning and defaultValue is returned.
     */
    private long getLongValue(final Node parentNode, final String childName, final long defaultValue) {
        final String text = getChildNodeText(parentNode, childName);
        if (text != null) {
            try {
                return Long.parseLong(text);
            } catch (final NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Not an integer: \"%s\" of node \"%s\"", childName, getNodeDescription(parentNode)),
                        ex);
            }
        }
        LOG.log(Level.FINER, String.format("Using default value \"%d\".", defaultValue));

        return defaultValue;
    }

    /**
     * Unlike getLongValue, Integer.decode also accepts "0x"/"#" hex and a leading-zero octal form.
     * So "0x10" yields 16 and "010" yields 8, not 10. Unparseable text is logged and replaced by
     * defaultValue.
     */
    private int getIntValue(final Node parentNode, final String childName, final int defaultValue) {
        final String text = getChildNodeText(parentNode, childName);
        if (text != null) {
            try {
                return Integer.decode(text);
            } catch (final NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Not an integer: \"%s\" of node \"%s\"", childName, getNodeDescription(parentNode)),
                        ex);
            }
        }
        LOG.log(Level.FINER, String.format("Using default value \"%d\".", defaultValue));

        return defaultValue;
    }

    /**
     * Searches direct children only, matching the node name exactly and case-sensitively, and
     * returns the first match. getTextContent concatenates all descendant text, so nested markup
     * inside the child is flattened. Returns null when no child matches, which the callers treat
     * as "use the default".
     */
    private String getChildNodeText(final Node parentNode, final String childName) {
        final NodeList childs = parentNode.getChildNodes();
        for (int i = 0; i < childs.getLength(); i++) {
            final Node child = childs.item(i);
            if (childName.equals(child.getNodeName())) {
                return child.getTextContent();
            }
        }
        LOG.log(Level.FINER, String.format("Child \"%s\" does not exist in node \"%s\"", childName, getNodeDescription(parentNode)));

        return null;
    }

    /**
     * Serializes the node without an XML declaration for log messages. If the transform fails, the
     * stack trace goes to the platform exception handler and "" is returned, so logging never
     * throws.
     */
    private String getNodeDescription(Node node) {
        try {
            final StringWriter buffer = new StringWriter();
            getTransformer().setOutputProperty("omit-xml-declaration", "yes");
            getTransformer().transform(new DOMSource(node), new StreamResult(buffer));
            return buffer.toString();
        } catch (TransformerException ex) {
            Exceptions.printStackTrace(ex);
        }
        return "";
    }

    /**
     * Created on first use and then reused for every later description by this reader instance.
     */
    private Transformer getTransformer() throws TransformerConfigurationException {
        if (transformer == null) {
            final TransformerFactory transFactory = TransformerFactory.newInstance();
            transformer = transFactory.newTransformer();

        }
        return transformer;
    }

    /**
     * hasAttribute separates an absent attribute from an empty one. An attribute written as
     * type="" returns "", not defaultValue.
     */
    private String getAttrStringValue(final Element node, final String attrName, final String defaultValue) {
        if (node.hasAttribute(attrName)) {
            return node.getAttribute(attrName);
        }
        LOG.log(Level.FINER, String.format("Attribute \"%s\" does not exist in node \"%s\"", attrName, getNodeDescription(node)));

        return defaultValue;
    }

    private long getAttrLongValue(final Element node, final String attrName, final long defaultValue) {
        if (node.hasAttribute(attrName)) {
            try {
                return Long.parseLong(node.getAttribute(attrName));
            } catch (final NumberFormatException ex) {
                LOG.log(Level.WARNING,
                        String.format("Not an integer: attribute \"%s\" of node \"%s\"", attrName, getNodeDescription(node)),
                        ex);
                // return default value
                return defaultValue;
            }
        }
        LOG.log(Level.FINER, String.format("Attribute \"%s\" does not exist in node \"%s\"", attrName, getNodeDescription(node)));
        return defaultValue;
    }

    /**
     * Reads an attribute, not a child element, and substitutes "on" when it is absent. A missing
     * dltverbosemode therefore yields true whatever defaultValue is, while defaultValue is
     * returned only for present values other than on or off, for example "auto".
     */
    public boolean getDltVerboseMode(final Element entryNode, boolean defaultValue) {
        final String value = getAttrStringValue(entryNode, DLT_VERBOSE_MODE, "on");
        if ("on".equalsIgnoreCase(value)) {
            return true;
        } else if ("off".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Reads the same protVID child as getVlanID, with -1 as the fallback. A missing child, a
     * non-numeric value or "0" all mean inactive, while "5" means active.
     */
    public boolean isVlanActive(Element entryNode) {
        // Vlan is active if vlanID is > 0
        return getIntValue(entryNode, VLAN_ID, -1) > 0 ? true : false;
    }
}

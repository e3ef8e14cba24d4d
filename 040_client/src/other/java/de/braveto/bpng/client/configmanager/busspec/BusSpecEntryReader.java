/*
 * Reads the settings of one bus specification entry from a DOM element. The type, shortcut,
 * version and containerId values come from the element's attributes, and every other setting comes
 * from the text of a named direct child element. Each public getter calls a small set of private
 * helpers. These find the attribute or child, convert the text to long or int where needed, and
 * return the caller's default when the value is absent or does not parse. Missing values and parse
 * failures are logged, and the logged node is written out as XML by a Transformer that is created
 * once and then reused.
 */
package de.braveto.bpng.client.configmanager.busspec;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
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
	private static final String ATTR_TYPE = "type";
	private static final String ATTR_SHORTCUT_NAME = "shortcut";
	private static final String ATTR_CONTAINER_ID = "containerId";
	private static final String ATTR_VERSION = "version";
	private static final String SIGNAL_TYPE = "signalType";
	private static final String NAME_DE = "nameDe";
	private static final String NAME_EN = "nameEn";
	private static final String RATE_OF_TRANSFER = "rateOfTransfer";
	private static final String PROTOCOL = "protocol";
	private static final String DEBUG_LEVEL = "debuglevel";
	private static final String DLT_NAME = "DLTName";
	private static final String IP_ADDRESS_ECU = "ipAddressEcu";
	private static final String IP_ADDRESS_LOGGER = "ipAddressLogger";
	private static final String NETWORK_MASK = "networkMask";
	private static final String PORT = "port";
	private static final String DLT_TRACE_STATUS = "dlttracestatus";
	private static final String VLAN_ID = "protVID";
	private static final String DLT_VERBOSE_MODE = "dltverbosemode";
	private static final String COM_PARAMETER = "comParameter";
	private static final String BASE_CAN_ID = "baseCanId";
	/**
	 * Stays null until getTransformer first needs it, then serves every later log message of this
	 * reader instance.
	 */
	private Transformer transformer;
	private static final String RATE_OF_TRANSFER2 = "rateOfTransfer2";
	private static final String BUS_TYPE = "busType";
	private static final String CANFD_STANDARD = "CANFD_standard";
	private static final String CANFD_STANDARD_NEW = "canFdStandard";
	private static final String NOT_AVAILABLE = "n/a";
	private static final String TAGS = "tags";

	public String getType(Element entryNode, String defaultValue) {
		return getAttrStringValue(entryNode, ATTR_TYPE, defaultValue);
	}

	public String getShortcutName(Element entryNode, String defaultValue) {
		return getAttrStringValue(entryNode, ATTR_SHORTCUT_NAME, defaultValue);
	}

	public String getVersion(Element entryNode, String defaultValue) {
		return getAttrStringValue(entryNode, ATTR_VERSION, defaultValue);
	}

	public long getContainerId(Element entryNode, long  defaultValue) {

		return getAttrLongValue(entryNode, ATTR_CONTAINER_ID, defaultValue);
	}

	/**
	 * Passes null as the default, so a missing signalType child gives null.
	 */
	public String getSignalType(Node entryNode) {
		return getSignalType(entryNode, null);
	}

	public String getSignalType(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, SIGNAL_TYPE, defaultValue);
	}

	public String getNameDe(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, NAME_DE, defaultValue);
	}

	public String getNameEn(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, NAME_EN, defaultValue);
	}

	public long getRateOfTransfer(Node entryNode, long defaultValue) {
		return getLongValue(entryNode, RATE_OF_TRANSFER, defaultValue);
	}
	
	public long getRateOfTransfer2(Node entryNode, long defaultValue) {
		return getLongValue(entryNode, RATE_OF_TRANSFER2, defaultValue);
	}

	public String getBusType(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, BUS_TYPE, defaultValue);
	}

	/**
	 * Reads CANFD_standard first, using "n/a" to mark a missing child. A child whose text is
	 * literally "n/a" is treated the same way, so canFdStandard is tried next, with "" when that
	 * child is missing too.
	 */
	public String getCanFDStandard(Node entryNode) {
		String val = getStringValue(entryNode, CANFD_STANDARD, NOT_AVAILABLE);
		if (val.equals(NOT_AVAILABLE))
			val = getStringValue(entryNode, CANFD_STANDARD_NEW, "");

		return val;
	}

	public String getProtocol(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, PROTOCOL, defaultValue);
	}

	public int getDebugLevel(Node entryNode, int debugLevel) {
		return getIntValue(entryNode, DEBUG_LEVEL, debugLevel);
	}

	public String getIpAddressEcu(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, IP_ADDRESS_ECU, defaultValue);
	}
	
	public String getIpAddressLogger(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, IP_ADDRESS_LOGGER, defaultValue);
	}

	public String getNetworkMask(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, NETWORK_MASK, defaultValue);
	}

	public long getPort(Node entryNode, long defaultValue) {
		return getLongValue(entryNode, PORT, defaultValue);
	}

	public String getComParameter(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, COM_PARAMETER, defaultValue);

	}

	public long getBaseCanID(Node entryNode, long defaultValue) {
		return getLongValue(entryNode, BASE_CAN_ID, defaultValue);
	}

	public String getDLTName(Element entryNode, String defaultValue) {
		return getStringValue(entryNode, DLT_NAME, defaultValue);
	}
	
	public String getTags(Node entryNode, String defaultValue) {
		return getStringValue(entryNode, TAGS, defaultValue);
	}

	/**
	 * Matches "on" and "off" in any letter case and returns "On" or "Off". Any other text returns
	 * defaultValue, and so does a missing child. For example, "ON" gives "On" and "yes" gives
	 * defaultValue.
	 */
	public String getDltTraceStatus(Element entryNode, String defaultValue) {
		String unformattedResult = getStringValue(entryNode, DLT_TRACE_STATUS, defaultValue);
		if("on".equalsIgnoreCase(unformattedResult)){
			return "On";
		}
		if("off".equalsIgnoreCase(unformattedResult)){
			return "Off";
		}
		return defaultValue;
	}
	
	public int getVlanID(Element entryNode, int  defaultValue) {
		return getIntValue(entryNode, VLAN_ID, defaultValue);
	}

	/**
	 * Only a missing child gives the default. An empty child element gives "", because
	 * getTextContent returns an empty string for it.
	 */
	private String getStringValue(Node parentNode, String childName, String defaultValue) {
		String result = getChildNodeText(parentNode, childName);
		return (result == null) ? defaultValue : result;

	}

	/**
	 * Long.decode accepts decimal, hex with a 0x, 0X or # prefix, and octal with a leading 0. For
	 * example, "0x7FF" gives 2047 and "010" gives 8. The text is not trimmed, so surrounding
	 * whitespace makes the parse fail, which logs a warning and returns the default.
	 */
	private long getLongValue(Node parentNode, String childName, long defaultValue) {
		String text = getChildNodeText(parentNode, childName);
		if (text != null) {
			try {
				return Long.decode(text);
			} catch (NumberFormatException ex) {
				LOG.log(Level.WARNING, String.format("Not a long: \"%s\" of node \"%s\"", childName, getNodeDescription(parentNode)), ex);
			}
		}
		LOG.log(Level.FINER, String.format("Using default value \"%d\".", defaultValue));
		return defaultValue;
	}
	
	/**
	 * Works like getLongValue but uses Integer.decode. Values outside the int range, such as
	 * "0x80000000", fail to parse and give the default.
	 */
	private int getIntValue(Node parentNode, String childName, int defaultValue) {
		String text = getChildNodeText(parentNode, childName);
		if (text != null) {
			try {
				return Integer.decode(text);
			} catch (NumberFormatException ex) {
				LOG.log(Level.WARNING, String.format("Not an integer: \"%s\" of node \"%s\"", childName, getNodeDescription(parentNode)), ex);
			}
		}
		LOG.log(Level.FINER, String.format("Using default value \"%d\".", defaultValue));
		return defaultValue;
	}

	/**
	 * Searches only direct children and returns the first one whose node name matches exactly,
	 * with case counted. getTextContent joins the text of all descendants of that child. A
	 * namespace prefix is part of the node name, so "x:port" does not match "port".
	 */
	private String getChildNodeText(Node parentNode, String childName) {
		NodeList children = parentNode.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (childName.equals(child.getNodeName())) {
				return child.getTextContent();
			}
		}
		LOG.log(Level.FINER, String.format("Child \"%s\" does not exist in node \"%s\"", childName, getNodeDescription(parentNode)));
		return null;
	}

	/**
	 * Writes the node and its subtree as XML without a declaration. It is used only to build log
	 * messages. If the transform fails, the stack trace is printed through the platform Exceptions
	 * helper and "" is returned, so logging never throws.
	 */
	private String getNodeDescription(Node node) {
		try {
			StringWriter buffer = new StringWriter();
			// Set on every call because the transformer is shared; setting it again has no further
			// effect.
			getTransformer().setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			getTransformer().transform(new DOMSource(node), new StreamResult(buffer));
			return buffer.toString();
		} catch (TransformerException ex) {
			Exceptions.printStackTrace(ex);
			return "";
		}
	}

	private Transformer getTransformer() throws TransformerConfigurationException {
		if (transformer == null) {
			TransformerFactory transFactory = TransformerFactory.newInstance();
			transformer = transFactory.newTransformer();
		}
		return transformer;
	}

	/**
	 * hasAttribute is checked first because getAttribute returns "" for an absent attribute, which
	 * would make a missing value look like an empty one.
	 */
	private String getAttrStringValue(Element node, String attrName, String defaultValue) {
		if (node.hasAttribute(attrName)) {
			return node.getAttribute(attrName);
		} else {
			LOG.log(Level.FINER, String.format("Attribute \"%s\" does not exist in node \"%s\"", attrName, getNodeDescription(node)));
			return defaultValue;
		}
	}

	/**
	 * Unlike getLongValue, this uses Long.parseLong, which accepts only decimal with an optional
	 * sign. So "0x10" returns defaultValue and logs a warning.
	 */
	private long getAttrLongValue(Element node, String attrName, long defaultValue) {
		if (node.hasAttribute(attrName)) {
			try {
				return Long.parseLong(node.getAttribute(attrName));
			} catch (NumberFormatException ex) {
				LOG.log(Level.WARNING, String.format("Not an integer: attribute \"%s\" of node \"%s\"", attrName, getNodeDescription(node)), ex);
				return defaultValue;

			}
		} else {
			LOG.log(Level.FINER, String.format("Attribute \"%s\" does not exist in node \"%s\"", attrName, getNodeDescription(node)));
			return defaultValue;
		}
	}

	/**
	 * "undefined" marks a missing child, so absence returns defaultValue. The result is a boxed
	 * Boolean, so a null default comes back as null.
	 */
	public Boolean getDltVerboseMode(Element entryNode, Boolean defaultValue) {
		String value = getStringValue(entryNode, DLT_VERBOSE_MODE, "undefined");
		if("on".equalsIgnoreCase(value)){
			return true;
		}
		if("off".equalsIgnoreCase(value)){
			return false;
		}
		return defaultValue;

	}
	
	/**
	 * Returns true only when protVID parses to a positive int. A missing or unparsable value
	 * becomes -1 and gives false, and "0" also gives false.
	 */
	public boolean isVlanActive(Element entryNode){
		return getIntValue(entryNode, VLAN_ID, -1)>0;
	}
}

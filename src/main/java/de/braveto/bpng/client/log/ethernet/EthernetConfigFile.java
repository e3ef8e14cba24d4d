package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetProtocolType;
import de.braveto.bpng.client.configmanager.api.model.IPAddressType;
import de.braveto.bpng.client.log.global.EthernetInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSetting;
import de.braveto.bpng.client.configmanager.api.interfaces.LoggerIPSettingProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.ethernet.schema.EthernetSchemaFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Klasse fuer das Lesen der Ethernet-Konfigurationsdatei.
 */

public class EthernetConfigFile extends ConfigFileBase implements LoggerIPSettingProvider, EthernetChannelProvider
{
    private static final Logger log = Logger.getLogger("config.logethernet.EthernetConfigFile");

	private final static String DEFAULT_ETHERNET_DOCUMENT_TAG	= "tmng:EthernetConfiguration";

	// XML-Tags ===========================================================================
	public static final String	TAG_ETHERNET_COMMON		= "EthernetCommon";		// Parent tag.
	public static final String	TAG_KEEP_AWAKE			= "keepAwake";
	public static final String	TAG_CHANNEL_IDS			= "channelIDs";
	public static final String	TAG_ETHERNET_START		= "EthernetChannel";	// Parent-tag.
	public static final String	TAG_CHANNEL_ID			= "channelID";
	public static final String	TAG_IP					= "ip";
	public static final String	TAG_PORT				= "port";
	public static final String	TAG_NAME				= "name";				// Ethernet device name
	public static final String	TAG_ACTIVE				= "active";				// Activity flag of a device
	public static final String	TAG_HOST_IP				= "hostIp";
	public static final String	TAG_HOST_MASK			= "hostMask";
	public static final String	TAG_GATEWAY				= "gateway";
	public static final String	TAG_PROTOCOL			= "protocol";
	public static final String	TAG_DEBUG_LEVEL			= "debugLevel";
	public static final String	TAG_TIMEOUT				= "timeout";			// Timeout of ethernet logger thread
	public static final String	TAG_CONTAINER_ID		= "containerID";
	public static final String	TAG_AUTOSAR_VERSION		= "AUTOSARVersion";
	public static final String	TAG_DLT_VERSION			= "DLTVersion";
	public static final String	TAG_ECU_ID				= "ECUID";
	public static final String	TAG_DLT_LOG_LEVEL		= "DLTLogLevel";
	public static final String	TAG_DLT_VERBOSE_MODE	= "DLTVerboseMode";
	public static final String	TAG_TRACE_STATUS		= "traceStatus";
	public static final String	TAG_VLAN_ACTIVE			= "vlan";				// Whether VLAN is activated.
	public static final String	TAG_VLAN_ID				= "vlanID";
	public static final String	TAG_DEVICE				= "device";
	public static final String	TAG_MAC_FILTER			= "MACFilter";			// Start tag.
	public static final String	TAG_MACADDRESS			= "MACADDRESS";
	public static final String	TAG_IP_FILTER			= "IPFilter";			// Start tag
	public static final String	TAG_FILTER_IP_ADDRESS	= "IPADDRESS";
	public static final String	TAG_VLAN_FILTER			= "VLANFilter";			// Start tag
	public static final String	TAG_VLANNETWORK			= "VLANNETWORK";
	public static final String	TAG_PORT_FILTER			= "PORTFilter";			// Start tag
	public static final String	TAG_FILTER_PORT			= "PORT";
	public static final String	TAG_FILTER_OWN_MAC		= "filterOwnMAC";

	//	 INTERNE VARIABLEN
	private final ConfigVariant configVariant;

	private StringBuilder currentTagValue = new StringBuilder();	// CHAR buffer for current XML tag
	private final List<EthernetProperties> configPropList = new ArrayList<>();	// List with container for the ethernet-
																// properties

	private EthernetCommonProperties commonProp;
	private KeepAwakeEntry currentKeepAwakeEntry = null;

	private EthernetProperties currentEthernetProp;

	private ArrayList<String> protocolListFromSchema = new ArrayList<>(); //Daten aus dem Schema-File.
	private ArrayList<String> dltLogLevelListFromSchema = new ArrayList<>(); //Daten aus dem Schema-File.
	private ArrayList<String> traceStatusListFromSchema = new ArrayList<>(); //Daten aus dem Schema-File.

	private int numEthernetChannelsFromSchema = 0; 							//Daten aus dem Schema-File.

	private EthernetDefaultConfig ethernetDefaultConfig = null;

	private final EthernetSchemaFile schemaFile;

	public EthernetConfigFile (ConfigVariant configVariant)
	{
		super(ConfigFileType.CFT_ETHERNET);
		this.schemaFile = new EthernetSchemaFile(configVariant);
		this.configVariant = configVariant;
		numEthernetChannelsFromSchema = 0;
	}


	/*
	 * Muss jedesmal aufgerufen werden, bevor ein EThernet-File eingelesen wird!!!
	 */
	public void resetParam()
	{
		// Must run before a new read. Otherwise the placeholders from the previous file stay in
		// the list, and fillArrayListByEthernetProperties appends a second set after them.
		if (configPropList != null)
		{
			configPropList.clear(); //Loeschen aller Eintraege
		}
	}

	// ---------------------------------------------------------------------------------
	/**
	 * Determination of the number of ethernet-channels.
	 * Is a number <> 0 not in the schema-file, the return-value is the temporary
	 * number of channels.
	 *
	 * @return number of ethernet-channels (see above!)
	 */
	public int getNumEthernetChannels ()
	{
		// The schema count takes precedence. The list size is used only when the schema does not
		// define a channel count, which getNumEthernetChannelsFromSchema reports as 0.
		if (numEthernetChannelsFromSchema != 0)
		{
			return numEthernetChannelsFromSchema;
		}
		else
		{
			return configPropList.size();
		}
	}


	// ------------------------------------------------------------------------------------
	// SAX handler methods of the ConfigFileBase instance.
	// ------------------------------------------------------------------------------------

	/** {@inheritDoc} */
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// xml start-tag detected -> SAX-Parser calls this method!!!
		// --> Save the start-tag as subtag.
		// --> Ethernet-tag detected -> create empty EthernetProperties.
		currentElementsStack.push(qName);      // Puffer den aktuellen (Sub)-Tag fuer den Zugriff auf Parent-Tag

		if (qName.equals(TAG_ETHERNET_START))
		{
			// Each channel starts from the schema defaults. Values that are not present in the XML
			// keep those defaults.
			currentEthernetProp = new EthernetProperties(ethernetDefaultConfig, configVariant); 	//Erzeugen des Eintrags
			// The allowed-value lists are passed by reference. They must already be filled by
			// initReading before parsing begins.
			currentEthernetProp.setProtocolList(protocolListFromSchema);	//Setzen der erlaubten Protokollaten
			currentEthernetProp.setDltLogLevelList(dltLogLevelListFromSchema);	// Setzen der erlaubten DLT-Loglevel
			currentEthernetProp.setTraceStatusList(traceStatusListFromSchema); // Setzen der erlaubten TraceStatus-Liste
		}
		else if(qName.equals(TAG_ETHERNET_COMMON)) {
			// A new common block is created each time the tag opens. Any keepAwake entries
			// collected earlier in the same file are discarded.
			commonProp = new EthernetCommonProperties(schemaFile.getNumChannels(), schemaFile.getKeepAwakeActiveDefaultValue());
		}
		else if(qName.equals(TAG_KEEP_AWAKE)) {
			// Children of keepAwake (active, channelIDs) write into this entry. It is attached to
			// commonProp only when the keepAwake tag closes.
			currentKeepAwakeEntry = new KeepAwakeEntry();
		}
		// The buffer is replaced on every start tag. For a leaf tag it therefore holds only that
		// tag's own text when endElement runs.
		currentTagValue = new StringBuilder(); // push a new empty string
	}

	/** {@inheritDoc} */
	@Override
	public void characters (char[] ch, int start, int length) throws SAXException {
		// collect the next string into a work-buffer
		currentTagValue.append(ch, start, length);
	}

	/** {@inheritDoc} */
	@Override
	public void endElement (String uri, String localName, String qName) throws SAXException {
		// SAX-parser detect the <Tag></Tag> -> complett.
		// Save all wanted parameter into the produced container EthernetProperties().
		try {
			// Pop before peeking so that parent is the tag enclosing the one just closed, not the
			// closed tag itself. This lets the same "active" tag be told apart under
			// EthernetChannel, MACFilter, IPFilter, VLANFilter and keepAwake.
			currentElementsStack.pop();
			String parent = currentElementsStack.peek();	// Parent-Tag merken, ermoeglicht Unterscheidung von
			// IP-Filter und VLAN-Filter

			if (qName.equals(TAG_ETHERNET_START)) {
				// Tag <ethernet>-Ende erreicht -> Einlesen Ethernet-Parameter abgeschlossen
				// Eintrag anhand der "ChannelID" überschreiben
				for (int pos = 0; pos < configPropList.size(); pos++) {
					// A parsed channel replaces the placeholder with the same channel ID that
					// fillArrayListByEthernetProperties created. If no placeholder has that ID,
					// for example an ID at or above the schema channel count, the parsed channel
					// is dropped and the list keeps its size.
					if (configPropList.get(pos).getChannelID() == currentEthernetProp.getChannelID()) {
						configPropList.set(pos, currentEthernetProp);
						return;
					}
				}
				// Return early so the closing EthernetChannel tag is not checked against any of
				// the single-value tags below.
				return;
			} else if (qName.equals(TAG_NAME)) {
				// Characters speichern:
				currentEthernetProp.setName(currentTagValue.toString());
			} else if (qName.equals(TAG_ACTIVE)) {
				//Besonderheit zwischen Device aktiv und MAC - Filter, IP-Filter bzw. VLAN - Filter Aktiv Zugehörigkeit beachten
				if (TAG_ETHERNET_START.equals(parent)) {
					// Device on/off flag. It applies only when "active" sits directly under
					// EthernetChannel.
					currentEthernetProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
				} else if (TAG_MAC_FILTER.equals(parent)) {
					currentEthernetProp.setMACFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
				} else if (TAG_IP_FILTER.equals(parent)) {
					currentEthernetProp.setIPFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
				} else if (TAG_VLAN_FILTER.equals(parent)) {
					currentEthernetProp.setVLANFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
				} else if (TAG_PORT_FILTER.equals(parent)) {
					currentEthernetProp.setPortFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
				} else if (TAG_KEEP_AWAKE.equals(parent)) {
					// A keepAwake "active" outside EthernetCommon still writes to the entry. The
					// entry is only stored if commonProp exists.
					currentKeepAwakeEntry.setActive(Boolean.parseBoolean(currentTagValue.toString()));
				}
			} else if (qName.equals(TAG_CHANNEL_ID)) { // zugeordnete Channel-ID
				// The channel ID decides which placeholder slot this channel will overwrite when
				// its tag closes.
				currentEthernetProp.setChannelID(Integer.parseInt(currentTagValue.toString()));
			} else if (qName.equals(TAG_IP)) {
				currentEthernetProp.setTargetIP(currentTagValue.toString());
			} else if (qName.equals(TAG_PORT)) {
				currentEthernetProp.setPort(Integer.parseInt(currentTagValue.toString()));
			} else if (qName.equals(TAG_HOST_IP)) {
				currentEthernetProp.setLoggerIP(currentTagValue.toString());
				// IPv6 addresses are written with colons, IPv4 addresses never are.
				currentEthernetProp.setIpAddressType(currentTagValue.toString().contains(":") ? IPAddressType.IP_V6 : IPAddressType.IP_V4);
			} else if (qName.equals(TAG_GATEWAY)) {
				currentEthernetProp.setGatewayIP(currentTagValue.toString());
			} else if (qName.equals(TAG_HOST_MASK)) {
				currentEthernetProp.setSubnetMask(currentTagValue.toString());
			} else if (qName.equals(TAG_PROTOCOL)) {
				setProtocol(currentTagValue.toString());
			} else if (qName.equals(TAG_DEBUG_LEVEL)) {
				// Unknown numbers fall back to Level_2 in setDbgLevel. Non-numeric text goes to
				// the NumberFormatException handler instead.
				setDbgLevel(Integer.parseInt(currentTagValue.toString()));
			} else if (qName.equals(TAG_AUTOSAR_VERSION)) {
				currentEthernetProp.setAutosarVersion(currentTagValue.toString());
			} else if (qName.equals(TAG_DLT_VERSION)) {
				currentEthernetProp.setDLTVersion(currentTagValue.toString());
			} else if (qName.equals(TAG_ECU_ID)) {
				currentEthernetProp.setECUId(currentTagValue.toString());
			} else if (qName.equals(TAG_CONTAINER_ID)) {
				currentEthernetProp.setContainerID(Long.parseLong(currentTagValue.toString()));
			} else if (qName.equals(TAG_TIMEOUT)) {
				currentEthernetProp.setTimeout(Integer.parseInt(currentTagValue.toString()));
			} else if (qName.equals(TAG_DLT_LOG_LEVEL)) {
				setDltLogLevel(currentTagValue.toString());
			} else if (qName.equals(TAG_TRACE_STATUS)) {
				setTraceStatus(currentTagValue.toString());
			} else if (qName.equals(TAG_DLT_VERBOSE_MODE)) {
				currentEthernetProp.setDltVerboseMode(Boolean.parseBoolean(currentTagValue.toString()));
			} else if (qName.equals(TAG_VLAN_ACTIVE)) {
				currentEthernetProp.setVlanActive(Boolean.parseBoolean(currentTagValue.toString()));
			} else if (qName.equals(TAG_VLAN_ID)) {
				currentEthernetProp.setVlanID(Integer.parseInt(currentTagValue.toString()));
			} else if (qName.equals(TAG_DEVICE)) {
				// The device is looked up by its XML name through EthernetInterface.
				currentEthernetProp.setEthernetInterface(EthernetInterface.findFromXmlName(currentTagValue.toString()));
			} else if (qName.equals(TAG_MACADDRESS) && parent.equals(TAG_MAC_FILTER)) {
				// neuer MAC-Filter Eintrag gefunden
				currentEthernetProp.addMacFilter(currentTagValue.toString());
			} else if (qName.equals(TAG_FILTER_IP_ADDRESS) && parent.equals(TAG_IP_FILTER)) {
				// neue IP-filter Eintrag gefunden
				currentEthernetProp.addIPFilter(currentTagValue.toString());
			} else if (qName.equals(TAG_VLANNETWORK) && parent.equals(TAG_VLAN_FILTER)) {
				// neuer VLAN-filter Eintrag gefunden
				currentEthernetProp.addVLANFilter(Integer.parseInt(currentTagValue.toString()));
			} else if (qName.equals(TAG_FILTER_PORT) && parent.equals(TAG_PORT_FILTER)) {
				currentEthernetProp.addPortFilter(currentTagValue.toString());
			} else if (qName.equals(TAG_FILTER_OWN_MAC)) {
				currentEthernetProp.setFilterOwnMac(Boolean.parseBoolean(currentTagValue.toString()));
			} else if(qName.equals(TAG_CHANNEL_IDS)) {
				currentKeepAwakeEntry.setChannelIDs(currentTagValue.toString());
			} else if (qName.equals(TAG_KEEP_AWAKE) && commonProp != null) {
				commonProp.addKeepAwakeEntry(currentKeepAwakeEntry);
			} // endif
		} catch (NumberFormatException ex) {
			// A malformed number is only logged. The field keeps its default, and parsing
			// continues with the next tag.
			log.log(Level.WARNING,"NumberFormatException: {0}={1}",
					new Object[] {qName,currentTagValue});
		} catch (NullPointerException ex) {	//Wenn kein Ethernet-Channel in der Schemadatei vorhanden ist, wird das configurafile.xml nicht gelesen.
			// Tags arriving before any EthernetChannel or keepAwake element has been opened reach
			// a null holder. They are logged and skipped rather than aborting the parse.
			log.log(Level.WARNING,"NullPointerException: {0}={1}",
					new Object[] {qName,currentTagValue});
		}
	}

	// Interne MEthoden ======================================================================

	@Override
	protected Document createOutputDocument(TMVersionNumber configFileVersion, ConfigPackage targetPackage) throws ParserConfigurationException {
		Document doc = createDocument();
		Element rootElement = createDOMTree(DEFAULT_ETHERNET_DOCUMENT_TAG, doc, targetPackage);

		// The common block is written only when the schema has it and the input file contained
		// EthernetCommon, because only then is commonProp set.
		if(schemaFile.isEthernetCommonActive() && commonProp != null) {
			rootElement.appendChild(createEthernetCommonNode(commonProp, doc));
		}

		// Channels are written in list order. The loop expects the list to hold at least
		// getNumEthernetChannels() entries, which fillArrayListByEthernetProperties provides when
		// the schema sets a count.
		for(int i=0; i < getNumEthernetChannels(); i++)
		{
			EthernetProperties prop = configPropList.get(i);
			Element propertyElement = convertPropToXmlElement(prop, doc, schemaFile, targetPackage, configFileVersion);
			rootElement.appendChild(propertyElement);
		}
		return doc;
	}

	private Element convertPropToXmlElement(EthernetProperties property, Document doc, EthernetSchemaFile schemaFile,
			ConfigVariant configVariant, TMVersionNumber configVersion) {

		String rootEthernetElementText = TAG_ETHERNET_START;
		Element rootEthernetElement = doc.createElement(rootEthernetElementText);

		// code addition for channel id start
		if (schemaFile.isChannelIdActive()) {
			Element channelElement = doc.createElement(TAG_CHANNEL_ID);
			Text channelText = doc.createTextNode(Integer.toString(property.getChannelID()));
			channelElement.appendChild(channelText);
			rootEthernetElement.appendChild(channelElement);
		}
		// code addition for channel id ends here

		// code addition for device active start
		if (schemaFile.isActiveActive()) {
			Element isActiveElement = doc.createElement(TAG_ACTIVE);
			Text isActiveText = doc.createTextNode(Boolean.toString(property.isActive()));
			isActiveElement.appendChild(isActiveText);
			rootEthernetElement.appendChild(isActiveElement);
		}
		// code addition for device active ends here

		// code addition for device name start
		if(schemaFile.isNameActive())
		{
			Element nameElement = doc.createElement(TAG_NAME);
			Text nameText = doc.createTextNode(property.getName());
			nameElement.appendChild(nameText);
			rootEthernetElement.appendChild(nameElement);
		}
		// code addition for device name ends here

		// code addition for device start
		if(schemaFile.isDeviceActive())
		{
			Element deviceElement = doc.createElement(TAG_DEVICE);
			Text deviceText = doc.createTextNode(property.getEthernetInterface().getXmlName());
			deviceElement.appendChild(deviceText);
			rootEthernetElement.appendChild(deviceElement);
		}
		// code addition for device ends here

		// code addition for ip address start
		if(schemaFile.isIpActive())
		{
			Element ipElement = doc.createElement(TAG_IP);
			Text ipText = doc.createTextNode(property.getTargetIP());
			ipElement.appendChild(ipText);
			rootEthernetElement.appendChild(ipElement);
		}
		// code addition for ip address ends here

		// code addition for port start
		if(schemaFile.isPortActive())
		{
			Element portElement = doc.createElement(TAG_PORT);
			Text portText = doc.createTextNode(Integer.toString(property.getPort()));
			portElement.appendChild(portText);
			rootEthernetElement.appendChild(portElement);
		}
		// code addition for port ends here

		// code addition for protocol start
		if(schemaFile.isProtocolActive())
		{
			Element protocolElement = doc.createElement(TAG_PROTOCOL);
			// The license attribute is always written on the protocol tag, whatever the chosen
			// protocol is.
			protocolElement.setAttribute("tmng:licenseFeature", "dltBMWLog");
			Text protocolText = null ;
			// Without the matching license, "DLT BMW" is written out as "GNLogger". All other
			// protocols are written unchanged, and a missing one as "GNLogger" too.
			if( EthernetProtocolType.DLT.equals(property.getProtocol()) && !configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG))
			{
				protocolText = doc.createTextNode(EthernetProtocolType.GN_LOG.getXmlName());
			}else{
				protocolText = doc.createTextNode(property.getProtocol() != null ? property.getProtocol().getXmlName() : EthernetProtocolType.GN_LOG.getXmlName());
			}
			protocolElement.appendChild(protocolText);
			rootEthernetElement.appendChild(protocolElement);
		}
		// code addition for protocol ends here

		// code addition for hostIp start
		if(schemaFile.isHostIpActive())
		{
			Element hostIPElement = doc.createElement(TAG_HOST_IP);
			Text hostIPText = doc.createTextNode(property.getLoggerIP());
			hostIPElement.appendChild(hostIPText);
			rootEthernetElement.appendChild(hostIPElement);
		}
		// code addition for hostIp ends here

		// code addition for hostMask start
		if(schemaFile.isHostMaskActive())
		{
			Element hostMaskElement = doc.createElement(TAG_HOST_MASK);
			Text hostMaskText = doc.createTextNode(property.getSubnetMask());
			hostMaskElement.appendChild(hostMaskText);
			rootEthernetElement.appendChild(hostMaskElement);
		}
		// code addition for hostMask ends here

		if(schemaFile.isGatewayIpActive())
		{
			Element gatewayElement = doc.createElement(TAG_GATEWAY);
			Text gatewayText = doc.createTextNode(property.getGatewayIP());
			gatewayElement.appendChild(gatewayText);
			rootEthernetElement.appendChild(gatewayElement);
		}

		// code addition for timeout start
		if(schemaFile.isTimeoutActive())
		{
			Element timeoutElement = doc.createElement(TAG_TIMEOUT);
			Text timeoutText = doc.createTextNode(Integer.toString(property.getTimeout()));
			timeoutElement.appendChild(timeoutText);
			rootEthernetElement.appendChild(timeoutElement);
		}
		// code addition for timeout ends here

		// code addition for debugLevel start
		if(schemaFile.isDebugLevelActive())
		{
			Element debuglevelElement = doc.createElement(TAG_DEBUG_LEVEL);
			// The debug level is written as the enum's toString text, not as the number 0 to 3
			// that was read.
			Text debugLevelText = doc.createTextNode(property.getDebugLevel().toString());
			debuglevelElement.appendChild(debugLevelText);
			rootEthernetElement.appendChild(debuglevelElement);
		}
		// code addition for debugLevel ends here

		// code addition for autosar version start
		if(schemaFile.isAutosarVersionActive())
		{
			Element autosarElement = doc.createElement(TAG_AUTOSAR_VERSION);
			Text autosarText = doc.createTextNode(property.getAutosarVersion());
			autosarElement.appendChild(autosarText);
			rootEthernetElement.appendChild(autosarElement);
		}
		// code addition for autosar version ends here

		// code addition for dltVersion start
		if(schemaFile.isDLTVersionActive())
		{
			Element dltVersionElement = doc.createElement(TAG_DLT_VERSION);
			Text dltVersionText = doc.createTextNode(property.getDLTVersion());
			dltVersionElement.appendChild(dltVersionText);
			rootEthernetElement.appendChild(dltVersionElement);
		}
		// code addition for dltVersion ends here

		// code addition for ecuId start
		if(schemaFile.isECUIDActive())
		{
			Element ecuIdElement = doc.createElement(TAG_ECU_ID);
			Text ecuIdText = doc.createTextNode(property.getECUId());
			ecuIdElement.appendChild(ecuIdText);
			rootEthernetElement.appendChild(ecuIdElement);
		}
		// code addition for ecuId ends here

		// code addition for traceStatus start
		if(schemaFile.isTraceStatusActive())
		{
			Element traceStatusElement = doc.createElement(TAG_TRACE_STATUS);
			Text traceStatusText = doc.createTextNode(property.getTraceStatus());
			traceStatusElement.appendChild(traceStatusText);
			rootEthernetElement.appendChild(traceStatusElement);
		}
		// code addition for traceStatus ends here

		// code addition for DLTLogLevel start
		if(schemaFile.isDLTLogLevelActive())
		{
			Element dltLogLevelElement = doc.createElement(TAG_DLT_LOG_LEVEL);
			Text dltLogLevelText = doc.createTextNode(property.getDltLogLevel());
			dltLogLevelElement.appendChild(dltLogLevelText);
			rootEthernetElement.appendChild(dltLogLevelElement);
		}
		// code addition for DLTLogLevel ends here

		// code addition for DLTVerboseMode start
		if(schemaFile.isDLTVerboseModeActive())
		{
			Element dltVerboseModeElement = doc.createElement(TAG_DLT_VERBOSE_MODE);
			Text dltLogLevelText = doc.createTextNode(String.valueOf(property.getDltVerboseMode()));
			dltVerboseModeElement.appendChild(dltLogLevelText);
			rootEthernetElement.appendChild(dltVerboseModeElement);
		}
		// code addition for DLTVerboseMode ends here

		// code addition for containerID start
		if(schemaFile.isContainerIDActive())
		{
			Element containerIDElement = doc.createElement(TAG_CONTAINER_ID);
			Text containerIDText = doc.createTextNode(String.valueOf(property.getContainerID()));
			containerIDElement.appendChild(containerIDText);
			rootEthernetElement.appendChild(containerIDElement);
		}
		// code addition for containerID ends here

		// code addition for vlan Active start
		if(schemaFile.isVLANIDActive())
		{
			Element vlanElement = doc.createElement(TAG_VLAN_ACTIVE);
			Text vlanActiveText = doc.createTextNode(Boolean.toString(property.isVlanActive()));
			vlanElement.appendChild(vlanActiveText);
			rootEthernetElement.appendChild(vlanElement);
		}
		// code addition for vlan Active ends here

		// code addition for vlan ID start
		if(schemaFile.isVLANIDActive())
		{
			Element vlanIDElement = doc.createElement(TAG_VLAN_ID);
			Text vlanIDText = doc.createTextNode(String.valueOf(property.getVlanID()));
			vlanIDElement.appendChild(vlanIDText);
			rootEthernetElement.appendChild(vlanIDElement);
		}
		// code addition for vlan ID ends here

		// code addition for ethernet MAC filter start
		if(schemaFile.isMACFilterActive())
		{
			Element macFilterElement = doc.createElement(TAG_MAC_FILTER);
			// code addition for MACFilter active start
			appendActiveTag(doc, macFilterElement, property.isMacFilterActive());
			// code addition for macFilterActive ends here
			appendFilterList(doc, macFilterElement, TAG_MACADDRESS, property.getMACFilters());

			rootEthernetElement.appendChild(macFilterElement);
		}
		// code addition for ethernet MAC filter ends here

		if(schemaFile.isIPFilterActive())
		{
			Element ipFilterElement = doc.createElement(TAG_IP_FILTER);
			// code addition for IPFilter active start
			appendActiveTag(doc, ipFilterElement, property.isIpFilterActive());
			// code addition for IPFilter active ends here
			appendFilterList(doc, ipFilterElement, TAG_FILTER_IP_ADDRESS, property.getIPFilters());

			rootEthernetElement.appendChild(ipFilterElement);
		}

		if(schemaFile.isPortFilterActive())
		{
			Element portFilterElement = doc.createElement(TAG_PORT_FILTER);
			appendActiveTag(doc, portFilterElement, property.isPortFilterActive());
			appendFilterList(doc, portFilterElement, TAG_FILTER_PORT, property.getPortFilters());

			rootEthernetElement.appendChild(portFilterElement);
		}

		if(schemaFile.isVLANFilterActive())
		{
			Element vlanFilterElement = doc.createElement(TAG_VLAN_FILTER);
			// code addition for VLANFilter active start
			appendActiveTag(doc, vlanFilterElement, property.isVlanFilterActive());
			// code addition for VLANFilter active ends here
			appendFilterList(doc, vlanFilterElement, TAG_VLANNETWORK, property.getVLANFilters());

			rootEthernetElement.appendChild(vlanFilterElement);
		}

		// code addition for filterOwnMAC start
		if (schemaFile.isFilterOwnMacActive()) {
			Element filterOwnElement = doc.createElement(TAG_FILTER_OWN_MAC);
			Text filterOwnText = doc.createTextNode(Boolean.toString(property.isFilterOwnMac()));
			filterOwnElement.appendChild(filterOwnText);
			rootEthernetElement.appendChild(filterOwnElement);
		}
		// code addition for filterOwnMAC ends here

		return rootEthernetElement;
	}

	/** Appends an {@code <active>} tag to {@code parent}.*/
	private void appendActiveTag(Document doc, Element parent, boolean activeValue) {
		Element activeElem = doc.createElement(TAG_ACTIVE);
		Text activeText = doc.createTextNode(Boolean.toString(activeValue));
		activeElem.appendChild(activeText);
		parent.appendChild(activeElem);
	}

	/**
	 * Each value is written through toString. An empty array leaves the filter block holding only
	 * its active tag.
	 */
	private void appendFilterList(Document doc, Element parent, String filterElemName, Object[] filterValues) {
		for(Object filter : filterValues) {
			Element filterElem = doc.createElement(filterElemName);
			Text filterText = doc.createTextNode(filter.toString());
			filterElem.appendChild(filterText);
			parent.appendChild(filterElem);
		}
	}


public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException
{
	log.log(Level.INFO,"readConfigFile(), ConfigVersion:{0}, SrcPath:{1}",  new Object[] {configPackage.getConfigVersion().toString(), getConfigFileXMLName(configPackage)});

	// Order matters here. The list is cleared, then the schema is parsed, then the lists and
	// defaults are taken from it, and only then are the placeholders built, because they use those
	// defaults.
	resetParam();
	schemaFile.parse(configPackage.getXSDFileAsStream(configType), configPackage.getConfigVersion(), configPackage.getXSDName(configType), configPackage.getGlobalSchemas());

	// Gives 0 when the schema does not define a channel count. In that case no placeholders are
	// created, and parsed channels have nothing to replace.
	numEthernetChannelsFromSchema = getNumEthernetChannelsFromSchema(schemaFile);
	protocolListFromSchema = getProtocolListFromSchema(schemaFile);
	dltLogLevelListFromSchema = getDLTLogLevelListFromSchema(schemaFile); // Lesen des DLT-LogLevels
	traceStatusListFromSchema = getTraceStatusListFromSchema(schemaFile); // Lesen der TraceStatus Liste aus Schemadatei

	// A fresh default set is built for each read, so schema defaults from a previous file do not
	// carry over.
	ethernetDefaultConfig = new EthernetDefaultConfig();
	readEthernetDefaultConfigFromSchema(ethernetDefaultConfig, schemaFile);

	fillArrayListByEthernetProperties();
	log.log(Level.INFO, "readConfigFile(), OK");
}

	/**
	 * liefert den Block mit den Parametern des Loggers, der channelID entspricht <br>
	 * @param index channelID
	 * @return  Properties zum Logger channelID oder null, wenn nicht vorhanden.
	 */
	public EthernetProperties getEthernetProperties(int index)
	{
		for (int pos = 0; pos < configPropList.size(); pos++)
		{
			if (configPropList.get(pos).getChannelID() == index)
			{
				return configPropList.get(pos);
			}
		}
		return null;
	}

	private void fillArrayListByEthernetProperties()
{
	// Creates one placeholder per schema channel, with IDs 0 to n-1. For example, a count of 4
	// gives IDs 0, 1, 2 and 3, which parsed channels later overwrite by ID.
	for (int i = 0; i < numEthernetChannelsFromSchema; i++) {
		EthernetProperties ethProp = new EthernetProperties(ethernetDefaultConfig, configVariant); // Anlegen der Container, für spätere Eintraege
		// Only the protocol list is set on placeholders. The DLT log level and trace status lists
		// are set only on channels read from the file.
		ethProp.setProtocolList(protocolListFromSchema);
		ethProp.setChannelID(i);
		ethProp.setPackageId(getPackageId());
		configPropList.add(ethProp);
	}
}


	/**
	 * Setzt den Debuglevel gemaess dem uebergebenen Wert (0..3); andere Werte ergeben Level_2.
	 */
	private void setDbgLevel(int debugLevel)
{
	// Maps 0 to 3 onto Level_0 to Level_3. Any other number, for example 7 or -1, becomes Level_2.
	switch (debugLevel) {
		case 0:
			currentEthernetProp.setDebugLevel(EthernetProperties.DEBUG_LEVEL.Level_0);

			break;

		case 1:
			currentEthernetProp.setDebugLevel(EthernetProperties.DEBUG_LEVEL.Level_1);

			break;

		case 2:
			currentEthernetProp.setDebugLevel(EthernetProperties.DEBUG_LEVEL.Level_2);

			break;

		case 3:
			currentEthernetProp.setDebugLevel(EthernetProperties.DEBUG_LEVEL.Level_3);

			break;

		default:
			// default level = Level_2:
			currentEthernetProp.setDebugLevel(EthernetProperties.DEBUG_LEVEL.Level_2);
	} // end switch
}

	/**
	 * Setzt das im Attribut protocol aktuelle Protokoll, wenn es in der Liste der im Schema-File angegebenen Protokolle
	 * enthalten ist. Ansonsten wird es auf null gesetzt!!!
	 */
	private void setProtocol(String protocol)
	{
		boolean isExist = false;

		// The match ignores case; the protocol type is then found by the schema's spelling. For
		// example, "dlt bmw" matches a schema entry "DLT BMW".
		for (int i = 0; i < protocolListFromSchema.size(); i++) {
			if (protocol.equalsIgnoreCase(protocolListFromSchema.get(i))) {
				isExist = true;
				protocol = protocolListFromSchema.get(i);

				break;
			}
		}

		if (isExist) {
			currentEthernetProp.setProtocol(EthernetProtocolType.findByXmlName(protocol));
		} else {
			// A protocol not in the list is stored as null. If the schema has no protocol element
			// the list is empty, so every protocol becomes null.
			currentEthernetProp.setProtocol(null);
		}
	}

	/**
	 * Setzt die im Attribut DLTLogLevel aktuelle Loglevel, wenn es in der Liste der im Schema-File angegebenen Loglevel
	 * enthalten ist. Ansonsten wird es auf "DLT_LOG_ERROR" gesetzt!!!
	 */
	private void setDltLogLevel(String logLevel)
{
	boolean isExist = false;

	for (int i = 0; i < dltLogLevelListFromSchema.size(); i++) {
		if (logLevel.equalsIgnoreCase(dltLogLevelListFromSchema.get(i))) {
			isExist = true;

			break;
		}
	}

	if (isExist) {
		currentEthernetProp.setDltLogLevel(logLevel);
	} else {
		// An unknown level, or any level when the schema list is empty, becomes "DLT_LOG_ERROR".
		currentEthernetProp.setDltLogLevel("DLT_LOG_ERROR");
	}
}

	/**
	 * Setzt den Attribut traceStatus, wenn er in der Liste der im Schema-File angegebenen Trace-Status
	 * enthalten ist. Ansonsten wird er auf "On" gesetzt!!!
	 */
	private void setTraceStatus(String traceStatus)
{
	boolean isExist = false;

	for (int i = 0; i < traceStatusListFromSchema.size(); i++) {
		if (traceStatus.equalsIgnoreCase(traceStatusListFromSchema.get(i))) {
			isExist = true;

			break;
		}
	}

	if (isExist) {
		currentEthernetProp.setTraceStatus(traceStatus);
	} else {
		// An unknown trace status, or any status when the schema list is empty, becomes "On".
		currentEthernetProp.setTraceStatus("On");
	}
}

	/**
	 * Rueckgabe des Parameters laut Schema-File!!!
	 */
	private int getNumEthernetChannelsFromSchema(EthernetSchemaFile configSchema)
{
	// A return value of 0 means that no fixed count exists. getNumEthernetChannels then falls back
	// to the list size.
	if (configSchema.isNumChannelsActive()) {
		return configSchema.getNumChannels();
	} else {
		return 0;
	}
}

	/**
	 * Ermitteln der Liste der erlaubten Protokolle aus der Schemadatei
	 */
	private ArrayList<String> getProtocolListFromSchema(EthernetSchemaFile configSchema)
{
	// An empty list is returned rather than null, so the membership loops in the setters work when
	// the schema lacks the element.
	if (configSchema.isProtocolActive()) {
		return new ArrayList<>(configSchema.getProtocolList());
	} else {
		return new ArrayList<>();
	}
}

	/**
	 * Ermitteln der Liste der Loglevel. Aus der Schemadatei
	 */
	private ArrayList<String> getDLTLogLevelListFromSchema(EthernetSchemaFile configSchema)
{
	if (configSchema.isDLTLogLevelActive()) {
		return new ArrayList<>(configSchema.getDLTLogLevelList());
	} else {
		return new ArrayList<>();
	}
}

	/**
	 * Ermitteln der Liste der verschiedenen Trace-Status Liste. Aus der Schemadatei
	 */
	private ArrayList<String> getTraceStatusListFromSchema(EthernetSchemaFile configSchema)
{
	if (configSchema.isTraceStatusActive()) {
		return new ArrayList<>(configSchema.getTraceStatusList());
	} else {
		return new ArrayList<>();
	}
}

	/**
	 * Ermitteln der defaultWerte fuer die einzelnen Elemente des ethernetTag!!!
	 */
	private void readEthernetDefaultConfigFromSchema(EthernetDefaultConfig ethernetDefaultCfg, EthernetSchemaFile configSchema)
{
	if (configSchema.isNameActive()) {
		ethernetDefaultCfg.setName(configSchema.getNameDefaultValue());
	}

	if (configSchema.isIpActive()) {
		ethernetDefaultCfg.setIp(configSchema.getIpDefaultValue());
	}

	if (configSchema.isActiveActive()) {
		ethernetDefaultCfg.setDeviceActive(configSchema.getActiveDefaultValue());
	}

	if (configSchema.isHostIpActive()) {
		ethernetDefaultCfg.setHostIp(configSchema.getHostIpDefaultValue());
	}

	if (configSchema.isHostMaskActive()) {
		ethernetDefaultCfg.setHostMask(configSchema.getHostMaskDefaultValue());
	}

	if (configSchema.isGatewayIpActive()) {
		ethernetDefaultCfg.setGatewayIp(configSchema.getGatewayIpDefaultValue());
	}

	if (configSchema.isProtocolActive()) {
		ethernetDefaultCfg.setProtocol(configSchema.getProtocolDefaultValue());
	}

	if (configSchema.isDebugLevelActive()) {
		ethernetDefaultCfg.setDebugLevel(configSchema.getDebugLevelDefaultValue());
	}

	if (configSchema.isPortActive()) {
		ethernetDefaultCfg.setPort(configSchema.getPortDefaultValue());
	}

	if (configSchema.isTimeoutActive()) {
		// A missing range is only logged. The timeout default below is still applied.
		TMRange<Integer> timeoutRange = configSchema.getTimeoutRange();

		if (timeoutRange != null) {
			ethernetDefaultCfg.setTimeoutRange(timeoutRange);
		} else {
			log.info("Timeout range not found in schema file");
		}

		ethernetDefaultCfg.setTimeout(configSchema.getTimeoutDefaultValue());
	}

	if (configSchema.isAutosarVersionActive()) {
		ethernetDefaultCfg.setAutosarVersion(configSchema.getAutosarVersionDefaultValue());
	}

	if (configSchema.isDLTVersionActive()) {
		ethernetDefaultCfg.setDLTVersion(configSchema.getDLTVersionDefaultValue());
	}

	if (configSchema.isECUIDActive()) {
		ethernetDefaultCfg.setECUId(configSchema.getECUIDDefaultValue());
	}

	if (configSchema.isDLTLogLevelActive()) {
		ethernetDefaultCfg.setDltLogLevel(configSchema.getDLTLogLevelDefaultValue());
	}

	if (configSchema.isDLTVerboseModeActive()) {
		ethernetDefaultCfg.setDltVerboseMode(configSchema.getDLTVerboseDefaultValue());
	}

	if (configSchema.isTraceStatusActive()) {
		ethernetDefaultCfg.setTraceStatus(configSchema.getTraceStatusDefaultValue());
	}

	if (configSchema.isContainerIDActive()) {
		ethernetDefaultCfg.setContainerID(configSchema.getContainerIDDefaultValue());
	}

	if (configSchema.isVLANIDActive()) {
		ethernetDefaultCfg.setVLANActive(configSchema.getVLANActiveDefaultValue());
	}

	if (configSchema.isVLANIDActive()) {
		ethernetDefaultCfg.setVLANId(configSchema.getVLANIDDefaultValue());
	}
}

	@Override
	public EthernetSchemaFile getSchemaFile()
{
	return schemaFile;
}

	private Node createEthernetCommonNode(EthernetCommonProperties commonProp, Document doc) {
		Node result = doc.createElement(TAG_ETHERNET_COMMON);
		// One keepAwake element per entry, each with active followed by channelIDs. With no
		// entries the EthernetCommon element is written empty.
		for(KeepAwakeEntry keepAwakeEntry : commonProp.getKeepAwakeEntries()) {
			Node keepAwake = doc.createElement(TAG_KEEP_AWAKE);
			Node active = doc.createElement(TAG_ACTIVE);
			Node channelIDs = doc.createElement(TAG_CHANNEL_IDS);

			active.setTextContent(Boolean.toString(keepAwakeEntry.isActive()));
			channelIDs.setTextContent(keepAwakeEntry.getChannelIDs());

			keepAwake.appendChild(active);
			keepAwake.appendChild(channelIDs);
			result.appendChild(keepAwake);
		}
		return result;
	}

	@Override
	public EthernetCommonProperties getCommonProperties() {
		return commonProp;
	}

	@Override
	public List<? extends LoggerIPSetting> getLoggerIPSettings() {
		// Returns the live internal list through an unchecked cast. Changes made by later reads
		// become visible to holders of this reference.
		return (List<? extends LoggerIPSetting>)(List<?>)configPropList;
			//All the Properties also implement the LoggerIPSetting-Interface.
			//Therefore the list can be explicitly cast.
	}

	@Override
	public List<EthernetChannel> getEthernetChannels() {
		// Returns a new list, so callers can change it without affecting the stored channels. The
		// channel objects themselves are shared.
		return new ArrayList<EthernetChannel>(configPropList);
	}

	@Override
	public void setPackageId(int packageId) {
		// The package ID is passed on to every channel and to the common block, if one exists.
		// Placeholders also receive it when they are created.
		super.setPackageId(packageId);
		for(EthernetProperties channel : configPropList) {
			channel.setPackageId(packageId);
		}
		if(commonProp != null) {
			commonProp.setPackageId(packageId);
		}
	}




	/**
	 * Ignored: the variant is fixed at construction, because the schema file was already built from
	 * it.
	 */
	@Override
	public void setConfigVariant(ConfigVariant configVariant) {
	}

	@Override
	public ConfigVariant getConfigVariant() {
		return this.configVariant;
	}

	@Override
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	@Override
	public void setSchemaLocation(String schemaLocation) {
		// nothing
	}
}

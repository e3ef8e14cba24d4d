/*
 * Holds a single WLANSetup for a configuration package, fills it from the package's WLAN XML
 * through SAX callbacks and writes it back as a DOM document. The constructor parses the XSD into
 * a WLANSchemaFile, builds a WLANDefaultConfig from the elements the schema enables, and creates a
 * default setup, so getWLANSetup is non-null before any XML is read. While parsing, startElement
 * starts a fresh text buffer, characters appends to it, and endElement stores the text in the
 * setup by tag name. At endDocument the auth mode becomes WepOpenNoAuth if no key element appeared
 * and every auth mode seen was WepOpen.
 */
package de.braveto.bpng.client.log.wlan;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.wlan.authbuilder.WLANAuthModeBuilderFactory;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Represents the content of the wlan config file.
 *
 */
@Deprecated
public class WLANConfigFile extends ConfigFileBase {

    private static final Logger LOG = Logger.getLogger("config.loggeneral.WLANConfigFile");//NOI18N
    // Tag names of Config File Element
    public static final String TAG_DHCP = "dhcp";//NOI18N
    public static final String TAG_NETMASK = "netmask";//NOI18N
    public static final String TAG_WEP_KEY_TYPE = "wepKeyType";//NOI18N
    public static final String TAG_WEP_KEY_LENGTH = "wepKeyLength";//NOI18N
    public static final String TAG_WEP_PASSPHRASE_KEY = "wepPassphraseKey";//NOI18N
    public static final String TAG_WEP_ASCII_KEY = "wepASCIIKey";//NOI18N
    public static final String TAG_WEP_HEX_KEY = "wepHexKey";//NOI18N
    public static final String TAG_WPA_PSK_KEY_TYPE = "wpaPSKKeyType";//NOI18N
    public static final String TAG_WPA_PSK_KEY_LENGTH = "wpaPSKKeyLength";//NOI18N
    public static final String TAG_WPA_PSK_PASSPHRASE_KEY = "wpaPSKPassphraseKey";//NOI18N
    public static final String TAG_WPA_PSK_HEX_KEY = "wpaPSKHexKey";//NOI18N
    private static final String DEFAULT_WLAN_DOCUMENT_TAG = "tmng:WLAN";//NOI18N
    //	XmlTags
    private static final String TAG_ACTIVE = "active";//NOI18N
    private static final String TAG_IP = "ip";//NOI18N
    private static final String TAG_OPERATING_MODE = "operatingMode";//NOI18N
    private static final String TAG_ESSID = "ESSID";//NOI18N
    private static final String TAG_AUTH_MODE = "authenticationMode";//NOI18N
    private static final String TAG_CHANNEL = "channel";//NOI18N
    
    /**
     * The SAX parser may split one element's text across several characters calls; they are
     * concatenated here until endElement reads the result.
     */
    private StringBuilder currentTagValue = new StringBuilder();
    /**
     * Decrypts the WPA-PSK passphrase on read and is passed to the auth-mode builder on write.
     */
    private final LoggerConnectionCrypt crypt;
    /**
     * Built from the schema in initReading; every setup created by createWLANProperty starts from
     * these defaults.
     */
    private WLANDefaultConfig wlanDefaultConfig = null;
    private final WLANSchemaFile schemaFile;
    private WLANSetup currentWLANSetup;
    /**
     * Starts true, is cleared by any key element or by a non-WepOpen auth mode, and is evaluated
     * only in endDocument.
     */
    private boolean isWepOpenNoAuth = true;
    private final ConfigPackage configPackage;

    public WLANConfigFile(ConfigPackage configPackage, LoggerConnectionCrypt crypt) throws IOException {
        super(ConfigFileType.CFT_WLAN);        
        this.schemaFile = new WLANSchemaFile(configPackage);
        this.crypt = crypt;
        this.configPackage = configPackage;
        // Must run after schemaFile and configPackage are assigned, because it parses the schema
        // taken from the package.
        initReading();
    }

    /** {@inheritDoc} */
    public void resetParam() {
        //Reset the current WLANSetup
        currentWLANSetup = null;
        // Each read starts by assuming open WEP without authentication until the XML shows
        // otherwise.
        isWepOpenNoAuth = true;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if(qName.equals(TAG_ACTIVE)) {
            // createWLANProperty creates a setup only if none exists, so this matters only after
            // resetParam has cleared it; otherwise the existing setup is reused.
            createWLANProperty();
        }
        
        // Replacing the buffer at every start tag means a parent's text before a child element is
        // dropped, and only the innermost text reaches endElement.
        currentTagValue = new StringBuilder();
    }


    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            if(qName.equals(TAG_ACTIVE)) {
                // Boolean.parseBoolean yields false for anything other than "true" in any letter
                // case, including empty text.
                currentWLANSetup.setActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if(qName.equals(TAG_DHCP)) {
                currentWLANSetup.setDhcpMode(currentTagValue.toString());
            } else if(qName.equals(TAG_NETMASK)) {
                currentWLANSetup.setSubnetMask(currentTagValue.toString());
            } else if(qName.equals(TAG_IP)) {
                currentWLANSetup.setLoggerIP(currentTagValue.toString());
            } else if(qName.equals(TAG_OPERATING_MODE)) {
                currentWLANSetup.setOpMode(currentTagValue.toString());
            } else if(qName.equals(TAG_ESSID)) {
                currentWLANSetup.setEssid(currentTagValue.toString());
            } else if(qName.equals(TAG_AUTH_MODE)) {
                final AuthMode authMode = AuthMode.fromXmlString(currentTagValue.toString());
                currentWLANSetup.setAuthMode(authMode);
                // The AND makes the flag sticky: once one auth mode other than WepOpen is seen, it
                // stays false.
                isWepOpenNoAuth = isWepOpenNoAuth && AuthMode.WepOpen.equals(authMode);
            } 
            // This second chain handles the key tags; its names differ from those in the first
            // chain, so a tag matches at most one branch overall.
            if(qName.equals(TAG_WEP_KEY_TYPE)) {
                currentWLANSetup.setKeyType(currentTagValue.toString());
                isWepOpenNoAuth = false;
            } else if(qName.equals(TAG_WPA_PSK_KEY_TYPE)) {
                currentWLANSetup.setKeyType(currentTagValue.toString());
                isWepOpenNoAuth = false;
            } else if(qName.equals(TAG_WEP_KEY_LENGTH)) {
                currentWLANSetup.setKeyLength(currentTagValue.toString());
                isWepOpenNoAuth = false;
            } else if(qName.equals(TAG_WPA_PSK_KEY_LENGTH)) {
                currentWLANSetup.setKeyLength(currentTagValue.toString());
                isWepOpenNoAuth = false;
            } else if(qName.equals(TAG_WEP_PASSPHRASE_KEY) || qName.equals(TAG_WEP_ASCII_KEY) || qName.equals(TAG_WEP_HEX_KEY) || qName.equals(TAG_WPA_PSK_PASSPHRASE_KEY) || qName.equals(TAG_WPA_PSK_HEX_KEY)) {
                // Decryption depends on the source package version: in a package of 8.9.0 or
                // higher only wpaPSKPassphraseKey is decrypted, while the WEP keys and the PSK hex
                // key are stored exactly as read.
                final boolean decryptionRequired = configPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0);
                final String key = decryptionRequired && qName.equals(TAG_WPA_PSK_PASSPHRASE_KEY) ? crypt.decrypt(currentTagValue.toString()) : currentTagValue.toString();
                // All five key tags write the same field, so if several appear, the last one read
                // wins.
                currentWLANSetup.setKey(key);
                isWepOpenNoAuth = false;
            } else if(qName.equals(TAG_CHANNEL)) {
                // Non-numeric text such as an empty channel throws NumberFormatException, which is
                // caught below; the channel then keeps its previous value.
                currentWLANSetup.setChannel(Integer.valueOf(currentTagValue.toString()));
            }
        } catch(NumberFormatException e) {
            // Bad values are only logged; parsing goes on, and the setup keeps its default or
            // earlier value.
            LOG.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});//NOI18N
        } catch(NullPointerException e) {
            // A null setup or value is logged instead of aborting the whole parse.
            LOG.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});//NOI18N
        }
    }
    
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // Example: a file with authenticationMode WepOpen and no wep or wpa key tags ends with
        // WepOpenNoAuth; adding wepKeyType leaves it WepOpen.
        if(isWepOpenNoAuth) {
            currentWLANSetup.setAuthMode(AuthMode.WepOpenNoAuth);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException {
        //append the head
        final Document doc = createDocument();
        // The root element uses the namespaced tmng:WLAN tag.
        final Element rootElement = createDOMTree(DEFAULT_WLAN_DOCUMENT_TAG, doc, targetPackage);
        rootElement.setAttribute("tmng:licenseFeature","wlan");//NOI18N
        // append all properties from the config file
        final boolean encryptionRequired = targetPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0);
        appendPropertyToXmlElement(rootElement,doc, schemaFile,encryptionRequired);
        return doc;
    }

    /**
     * Appends elements in a fixed order: active, operatingMode, ESSID, ip, netmask, dhcp,
     * authenticationMode, then the key elements from the builder, then channel. Each is gated by
     * the schema, except channel.
     */
    private void appendPropertyToXmlElement(Element rootElement, Document doc, WLANSchemaFile writingConfigSchema, boolean encryptionRequired) {
        // <active>
        if(writingConfigSchema.isActiveActive()) {
            final Element isActiveElement = doc.createElement(TAG_ACTIVE);	 
            final Text isActiveText = doc.createTextNode(Boolean.toString(currentWLANSetup.isActive()));
            isActiveElement.appendChild(isActiveText);
            rootElement.appendChild(isActiveElement);
        }

        // <operatingMode>
        if(writingConfigSchema.isOperatingModeActive()) {
            final Element operatingModeElement = doc.createElement(TAG_OPERATING_MODE);
            final Text opModeText = doc.createTextNode(currentWLANSetup.getOpMode());
            operatingModeElement.appendChild(opModeText);
            rootElement.appendChild(operatingModeElement);
        }

        if(writingConfigSchema.isNetworkNameESSIDActive()) {
            //	<ESSID>
            final Element essidElement = doc.createElement(TAG_ESSID);
            final Text essidText = doc.createTextNode(currentWLANSetup.getEssid());
            essidElement.appendChild(essidText);
            rootElement.appendChild(essidElement);
        }

        if(writingConfigSchema.isIpActive()) {
            //	<ip>
            final Element ipElement = doc.createElement(TAG_IP);
            // The ip and netmask use their output forms rather than the stored values.
            final Text ipElementText = doc.createTextNode(currentWLANSetup.getLoggerIPForOutput());//NOI18N
            ipElement.appendChild(ipElementText);
            rootElement.appendChild(ipElement);
        }

        if(writingConfigSchema.isNetmaskActive()) {
            final Element netmaskElement = doc.createElement(TAG_NETMASK);
            final Text netmaskElementText = doc.createTextNode(currentWLANSetup.getSubnetMaskForOutput());
            netmaskElement.appendChild(netmaskElementText);
            rootElement.appendChild(netmaskElement);
        }

        // <dhcp>
        if(writingConfigSchema.isDHCPModeActive()) {
            final Element dhcpElement = doc.createElement(TAG_DHCP);	 
            final Text dhcpElementText = doc.createTextNode(currentWLANSetup.getDhcpMode());//NOI18N
            dhcpElement.appendChild(dhcpElementText);
            rootElement.appendChild(dhcpElement);
        }

        // <authenticationMode>
        if(writingConfigSchema.isAuthenticationModeActive()) {
            final Element authModeElement = doc.createElement(TAG_AUTH_MODE);	 
            final Text authModeElementText = doc.createTextNode(currentWLANSetup.getAuthMode().getXmlName());
            authModeElement.appendChild(authModeElementText);
            rootElement.appendChild(authModeElement);
        }
        
        // <AuthModeBuilder>
        final WLANAuthModeBuilderFactory authModeFactory = new WLANAuthModeBuilderFactory(doc, currentWLANSetup, writingConfigSchema);
        // The builder is chosen by the schema's config version and writes the key elements itself,
        // encrypting when the flag is set.
        authModeFactory.createAuthModeBuilder(writingConfigSchema.getConfigVersion()).build(rootElement, crypt, encryptionRequired);
        
        // Channel depends only on the operating mode, not on the schema: "Master" writes it, while
        // "Managed" or "Ad-hoc" omit it.
        if(WLANConstants.OPMODE_MASTER.equals(currentWLANSetup.getOpMode())) {
            // <channel>
            final Element channelElement = doc.createElement(TAG_CHANNEL);	 
            final Text channelElementText = doc.createTextNode(Integer.toString(currentWLANSetup.getChannel()));
            channelElement.appendChild(channelElementText);
            rootElement.appendChild(channelElement);
        }
    }
    

    private void initReading() throws IOException {
        LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion(), getConfigFileXMLName(configPackage)});//NOI18N
        resetParam();
        // The schema must be parsed first, because the defaults below are read from it.
        schemaFile.parse(configPackage.getXSDFileAsStream(configType), configPackage.getConfigVersion(), configPackage.getXSDName(configType), configPackage.getGlobalSchemas());
        // get default values
        wlanDefaultConfig = new WLANDefaultConfig();
        readWLANDefaultConfigFromSchema(wlanDefaultConfig, schemaFile);
        // Creating the setup after the defaults ensures that it starts from the schema's default
        // values.
        createWLANProperty();
        LOG.log(Level.INFO, "readConfigFile(), OK");//NOI18N
    }
    
    /**
     * Returns the first WLANSetup from the configFile<br/> someone give it to the ChildNode as
     * LookupContent.
     *
     * @return the WLAN setup
     */
    public WLANSetup getWLANSetup() {
        return currentWLANSetup;
    }

    /**
     * just call if you need a fresh wlanSetup<br/> create default one if null
     */
    private void createWLANProperty() {
        // Only a missing setup is replaced; an existing one keeps the values already parsed.
        if(currentWLANSetup == null) {
            currentWLANSetup = new WLANSetup(wlanDefaultConfig, configPackage);
            // The package id comes from the base class and tags the setup with its package.
            currentWLANSetup.setPackageId(getPackageId());
        }
    }
    

    // <editor-fold desc="DefaultValues aus der Schemadatei auslesen" defaultstate = "collapsed">
    /**
     * Read all default value from schema file.
     */
    private void readWLANDefaultConfigFromSchema(WLANDefaultConfig wlanDefaultConfig, WLANSchemaFile configSchema) {
        // Aus schemadaten pruefen ob Element gewuenscht ist
        // Elemente mit Werten besetzen
        if(configSchema.isActiveActive()) {
            // Only elements that the schema enables receive defaults; any other element keeps
            // WLANDefaultConfig's own initial value.
            wlanDefaultConfig.setActive(configSchema.getActiveDefaultValue());
        }
        if(configSchema.isDHCPModeActive()) {
            wlanDefaultConfig.setDhcpModeList(configSchema.getDHCPModes());
            wlanDefaultConfig.setDhcpMode(configSchema.getDHCPModeDefaultValue());
        }
        if(configSchema.isNetmaskActive()) {
            wlanDefaultConfig.setNetmask(configSchema.getNetmaskDefaultValue());
        }
        if(configSchema.isIpActive()) {
            wlanDefaultConfig.setIp(configSchema.getIpDefaultValue());
        }
        if(configSchema.isOperatingModeActive()) {
            wlanDefaultConfig.setOperatingModeList(configSchema.getOperatingModeList());
            wlanDefaultConfig.setOperatingMode(configSchema.getOperatingModeDefaultValue());
        }
        if(configSchema.isNetworkNameESSIDActive()) {
            wlanDefaultConfig.setNetworkNameEssid(configSchema.getNetworkNameESSIDDefaultValue());
        }
        if(configSchema.isAuthenticationModeActive()) {
            wlanDefaultConfig.setAuthenticationMode(configSchema.getAuthenticationModeDefaultValue());
        }
        if(configSchema.isWEPKeyInputTypeActive()) {
            wlanDefaultConfig.setWepKeyInputTypeList(configSchema.getWEPKeyInputTypeList());
            wlanDefaultConfig.setWepKeyInputType(configSchema.getWEPKeyInputTypeDefaultValue());
        }
        if(configSchema.isWEPKeyLengthActive()) {
            wlanDefaultConfig.setWepKeyLengthList(configSchema.getWEPKeyLengthList());
            wlanDefaultConfig.setWepKeyLength(configSchema.getWEPKeyLengthDefaultValue());
        }
        if(configSchema.isWPAPSKKeyInputTypeActive()) {
            wlanDefaultConfig.setWpaKeyInputTypeList(configSchema.getWPAPSKKeyInputTypeList());
            wlanDefaultConfig.setWpaKeyInputType(configSchema.getWPAPSKKeyInputTypeDefaultValue());
        }
        if(configSchema.isWPAPSKKeyLengthActive()) {
            wlanDefaultConfig.setWpaKeyLengthList(configSchema.getWPAPSKKeyLengthList());
            wlanDefaultConfig.setWpaKeyLength(configSchema.getWPAPSKKeyLengthDefaultValue());
        }
        if(configSchema.isWPAPSKPassphraseKeyActive()) {
            // For WPA-PSK keys only the passphrase range and the hex length are taken; there is no
            // default key value.
            wlanDefaultConfig.setWpaPassphraseKeyRange(configSchema.getWPAPSKPassphraseKeyRange());
        }
        if(configSchema.isWPAPSKHexKeyActive()) {
            wlanDefaultConfig.setWpaHexKeyLength(configSchema.getWPAPSKHexKeyLength());
        }
    }


    // </editor-fold>
    
    /**
     * Verknuepfte ConfigVariante Ueber den Lookup und nicht mehr ueber diese Setter!
     */
    @Override
    public void setConfigVariant(ConfigVariant variant) {
    }

    /** {@inheritDoc} */
    @Override
    public ConfigVariant getConfigVariant() {
        // The package itself serves as the variant; setConfigVariant above ignores its argument,
        // so this cannot be changed.
        return configPackage;
    }

    @Override
    public WLANSchemaFile getSchemaFile() {
        return schemaFile;
    }

    /** {@inheritDoc} */
    @Override
    public String getSchemaLocation() {
        // Always the default location; setSchemaLocation below ignores its argument.
        return getDefaultSchemaLocation();
    }

    /** {@inheritDoc} */
    @Override
    public void setSchemaLocation(String schemaLocation) {
    }
}

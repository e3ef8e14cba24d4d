/*
 * Picks the builder that writes the WLAN auth section. The setup's auth mode chooses WEP open, WEP
 * shared key or WPA-PSK, and the client config version chooses the layout for versions before
 * 4.7.0 or from 4.7.0 on. The document and setup given to the constructor go to every builder it
 * creates, so each builder appends nodes owned by that same document; the schema goes only to the
 * builders that consult it.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.log.wlan.AuthMode;
import de.braveto.bpng.client.log.wlan.WLANSetup;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import org.w3c.dom.Document;

/**
 * Creates the builder that writes the WLAN auth mode part of a ClientConfig XML.
 */
@Deprecated
public class WLANAuthModeBuilderFactory {
	private final Document doc;
	private final WLANSchemaFile writingConfigSchema;
	private final WLANSetup wlanSetup;
	
	public WLANAuthModeBuilderFactory(Document doc,WLANSetup wlanSetup,WLANSchemaFile writingConfigSchema) {
		this.doc = doc;
		this.writingConfigSchema = writingConfigSchema;
		this.wlanSetup = wlanSetup;
	}

	/**
	 * Modes are checked in the order open, shared key, WPA-PSK. An auth mode matching none of
	 * them, including null, ends in an IllegalArgumentException that names the mode.
	 */
	public WLANAuthModeBuilder createAuthModeBuilder(TMVersionNumber configVersion) {
		if(isWepOpen()) {
			return createWepOpenBuilder(configVersion);
		} else if(isWepSharedKey()) {
			return createWepSharedKeyBuilder(configVersion);
		} else if(isWPAPSK()) {
			return createWPAPSKBuilder(configVersion);
		} else {
			throw new IllegalArgumentException(String.format("Unknown auth mode: \"%s\"",wlanSetup.getAuthMode()));
		}
	}

	private WLANAuthModeBuilder createWepOpenBuilder(TMVersionNumber configVersion) {
		// Versions that compare less than 4.7.0 get the V460 builder, which asks the schema about
		// optional elements; 4.7.0 itself and later get the V470 builder.
		if(configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_7_0)) {
			return new WLANAuthModeBuilderWEPV460(doc,wlanSetup,writingConfigSchema,WLANAuthModeBuilder.TAG_WEP_OPEN_START);
		} else {
			return new WLANAuthModeBuilderWEPV470(doc,wlanSetup,WLANAuthModeBuilder.TAG_WEP_OPEN_START);
		}
	}

	private WLANAuthModeBuilder createWepSharedKeyBuilder(TMVersionNumber configVersion) {
		if(configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_7_0)) {
			return new WLANAuthModeBuilderWEPV460(doc,wlanSetup,writingConfigSchema,WLANAuthModeBuilder.TAG_WEP_SHARED_START);
		} else {
			return new WLANAuthModeBuilderWEPV470(doc,wlanSetup,WLANAuthModeBuilder.TAG_WEP_SHARED_START);
		}
	}
	
	private WLANAuthModeBuilder createWPAPSKBuilder(TMVersionNumber configVersion) {
		if(configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_7_0)) {
			return new WLANAuthModeBuilderWPAPSKV460(doc,wlanSetup,writingConfigSchema);
		} else {
			return new WLANAuthModeBuilderWPAPSKV470(doc,wlanSetup,writingConfigSchema);
		}

	}	

	
	private boolean isWepOpen() {
		// WepOpenNoAuth is grouped with WepOpen, so both get the open tag, but the 4.7.0+ WEP
		// builder then writes nothing for the no-auth case.
		return AuthMode.WepOpen.equals(wlanSetup.getAuthMode()) || AuthMode.WepOpenNoAuth.equals(wlanSetup.getAuthMode());
	}

	private boolean isWepSharedKey() {
		return AuthMode.WepSharedKey.equals(wlanSetup.getAuthMode());
	}
	
	private boolean isWPAPSK() {
		return AuthMode.WpaPsk.equals(wlanSetup.getAuthMode());
	}


}

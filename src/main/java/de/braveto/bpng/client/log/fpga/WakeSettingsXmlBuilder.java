package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeSettings;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class WakeSettingsXmlBuilder {

	/** Private static constants */
	private static final String TAG_WAKEUP = "wakeUp";
	private static final String TAG_KEEP_AWAKE = "keepAwake";

	private static final String TAG_CHANNEL_IDS = "channelIDs";

	/** Public static constants */
	public static final String TAG_ACTIVE = "active";

	/** The document */
	private final Document doc;

	/** The wake settings that shall be rendered */
	private final WakeSettings wakeSettings;

	/**
	 * Constructor
	 * 
	 * @param document the document that shall be extended by the wake settings
	 * @param wakeSettings the wake settings that should get rendered into xml
	 */
	public WakeSettingsXmlBuilder(final Document document, final WakeSettings wakeSettings) {
		this.doc = document;
		this.wakeSettings = wakeSettings;
	}

	/**
	 * This method adds an xml representation of the wake up settings to the given parental element.
	 * 
	 * @param parentElement the element to which the new elements shall be appended as children
	 * @param active whether to add the wake up element to the xml
	 * @param activeState whether to add the switch to enable the wake up to the xml
	 * @param channelIds whether to add the value to the xml
	 */
	public void buildWakeUp(final Element parentElement, final boolean active, final boolean activeState, final boolean channelIds) {
		if (active) {
			for (final WakeUpEntry entry : this.wakeSettings.getWakeUpList()) {
				Element element = doc.createElement(TAG_WAKEUP);

				if (activeState) {
					createTextNode(this.doc, TAG_ACTIVE, Boolean.toString(entry.isActive()), element);
				}
				if (channelIds) {
					createTextNode(this.doc, TAG_CHANNEL_IDS, entry.toXmlString(), element);
				}

				parentElement.appendChild(element);
			}
		}
	}

	/**
	 * This method adds an xml representation of the wake up settings to the given parental element.
	 * 
	 * @param parentElement the element to which the new elements shall be appended as children
	 */
	public void buildWakeUp(final Element parentElement) {
		for (final WakeUpEntry entry : this.wakeSettings.getWakeUpList()) {
			Element element = doc.createElement(TAG_WAKEUP);

			createTextNode(this.doc, TAG_ACTIVE, Boolean.toString(entry.isActive()), element);
			createTextNode(this.doc, TAG_CHANNEL_IDS, entry.toXmlString(), element);

			parentElement.appendChild(element);
		}
	}

	/**
	 * This method adds an xml representation of the keep awake settings to the given parental element.
	 * 
	 * @param parentElement the element to which the new elements shall be appended as children
	 */
	public void buildKeepAwake(final Element parentElement) {
		for (final KeepAwakeEntry entry : this.wakeSettings.getKeepAwakeList()) {
			Element element = doc.createElement(TAG_KEEP_AWAKE);

			createTextNode(this.doc, TAG_ACTIVE, Boolean.toString(entry.isActive()), element);
			createTextNode(this.doc, TAG_CHANNEL_IDS, entry.toXmlString(), element);

			parentElement.appendChild(element);
		}
	}

	/**
	 * This method adds an xml representation of the keep awake settings to the given parental element.
	 * 
	 * @param parentElement the element to which the new elements shall be appended as children
	 * @param active whether to add the keep awake entry to the xml
	 * @param activeState whether to add the switch to enable the keep awake to the xml
	 * @param channelIds whether to add the value to the xml
	 */
	public void buildKeepAwake(final Element parentElement, final boolean active, final boolean activeState, final boolean channelIds) {
		if (active) {
			for (final KeepAwakeEntry entry : this.wakeSettings.getKeepAwakeList()) {
				Element element = doc.createElement(TAG_KEEP_AWAKE);

				if (activeState) {
					createTextNode(this.doc, TAG_ACTIVE, Boolean.toString(entry.isActive()), element);
				}
				if (channelIds) {
					createTextNode(this.doc, TAG_CHANNEL_IDS, entry.toXmlString(), element);
				}

				parentElement.appendChild(element);
			}
		}
	}

	/**
	 * Creates an element holding the given text and appends it to the parent element.
	 * 
	 * @param document the document that contains the parentElement
	 * @param tagName the name of the element that shall be created
	 * @param value the value of the element
	 * @param parentElement the element to which the new element shall be appended as child
	 */
	private void createTextNode(final Document document, final String tagName, final String value, Element parentElement) throws DOMException {
		Element element = document.createElement(tagName);
		Text text = document.createTextNode(value);

		element.appendChild(text);

		parentElement.appendChild(element);
	}

}

/*
 * Reads the default values that the TSL configuration schema (XSD) declares and collects them into
 * a TSLConfigurationDefaults object. readDefaults calls one private reader per setting, and each
 * reader asks the SchemaFile for the @default attribute of one child element of TSLConfiguration,
 * passing a fallback along with the XPath. The device type and cascade settings go through a
 * string round trip: their enum fallback is turned into its XML string, the string is read, and
 * then it is converted back to the enum. The class has only static constants, so one instance can
 * serve any number of schema files.
 */
package de.braveto.bpng.client.log.tsl.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.tsl.model.TSLConfigurationDefaults;
import de.braveto.bpng.client.log.tsl.model.TslCascadeType;
import de.braveto.bpng.client.log.tsl.model.TslDeviceType;

public class TSLConfigurationDefaultsReader {

	private static final String XPATH_TSL_ACTIVE = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLActive']/@default";
	private static final String XPATH_TSL_ID = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLId']/@default";
	private static final String XPATH_TSL_DEVICE_ID = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLDeviceId']/@default";
	private static final String XPATH_TSL_DEVICE_TYPE = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLDeviceType']/@default";
	private static final String XPATH_TSL_CASCADE = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLCascade']/@default";
	private static final String XPATH_CAN_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='CANChannelStart']/@default";
	private static final String XPATH_LIN_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='LINChannelStart']/@default";
	private static final String XPATH_SERIAL_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='serialChannelStart']/@default";
	private static final String XPATH_ETHERNET_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='ethernetChannelStart']/@default";
	private static final String XPATH_ANALOG_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='analogChannelStart']/@default";
	private static final String XPATH_DIGITAL_IN_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='digitalInChannelStart']/@default";
	private static final String XPATH_FPGAE_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='fpgaEChannelStart']/@default";
	private static final String XPATH_CAMERA_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='cameraChannelStart']/@default";
	private static final String XPATH_FLEXRAY_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='FlexRayChannelStart']/@default";
	private static final String XPATH_CCPXCP_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='CcpXcpChannelStart']/@default";

	/**
	 * Builds a new defaults object on every call and fills all fifteen settings from the same
	 * schema file. Each read is paired with a fallback: false for active, an empty id, device id
	 * 0, MASTER, cascade OFF, and 1 for every channel start. For example, if the schema declares
	 * default="5" on CANChannelStart, the CAN start is read from that attribute with 1 as its
	 * fallback.
	 */
	public TSLConfigurationDefaults readDefaults(SchemaFile file) {
		TSLConfigurationDefaults res = new TSLConfigurationDefaults();
		res.setTslActive(readTSLActive(file, false));
		res.setTslId(readTSLId(file, ""));
		res.setTslDeviceId(readTSLDeviceId(file, 0));
		res.setTslDeviceType(readTSLDeviceType(file, TslDeviceType.MASTER));
		res.setTslCascade(readTSLCascade(file, TslCascadeType.OFF));
		res.setCANChannelStart(readCANChannelStart(file, 1));
		res.setLINChannelStart(readLINChannelStart(file, 1));
		res.setSerialChannelStart(readSerialChannelStart(file, 1));
		res.setEthernetChannelStart(readEthernetChannelStart(file, 1));
		res.setAnalogChannelStart(readAnalogChannelStart(file, 1));
		res.setDigitalInChannelStart(readDigitalInChannelStart(file, 1));
		res.setFpgaEChannelStart(readFpgaEChannelStart(file, 1));
		res.setCameraChannelStart(readCameraChannelStart(file, 1));
		res.setFlexRayChannelStart(readFlexRayChannelStart(file, 1));
		res.setCcpXcpChannelStart(readCcpXcpChannelStart(file, 1));
		return res;
	}

	private boolean readTSLActive(SchemaFile file, boolean defValue) {
		return file.getBooleanValue(XPATH_TSL_ACTIVE, defValue);
	}

	private String readTSLId(SchemaFile file, String defValue) {
		return file.getStringValue(XPATH_TSL_ID, defValue);
	}

	/**
	 * The device id is read as an int, while the TSL id above is read as a string.
	 */
	private int readTSLDeviceId(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_TSL_DEVICE_ID, defValue);
	}

	/**
	 * The fallback enum is passed to the schema lookup as its XML string, and the string that
	 * comes back is parsed by convert. So whatever xmlValue returns for the fallback must be a
	 * string that convert accepts, or the fallback path yields whatever convert returns for it.
	 */
	private TslDeviceType readTSLDeviceType(SchemaFile file, TslDeviceType defValue) {
		String val = file.getStringValue(XPATH_TSL_DEVICE_TYPE, defValue.xmlValue());
		return TslDeviceType.convert(val);
	}

	/**
	 * Same string round trip as the device type, using the cascade enum's xmlValue and convert.
	 */
	private TslCascadeType readTSLCascade(SchemaFile file, TslCascadeType defValue) {
		String val = file.getStringValue(XPATH_TSL_CASCADE, defValue.xmlValue());
		return TslCascadeType.convert(val);
	}

	/**
	 * The channel-start readers from here on differ only in their XPath constant; readDefaults
	 * gives each of them the fallback 1.
	 */
	private int readCANChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_CAN_CHANNEL_START, defValue);
	}

	private int readLINChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_LIN_CHANNEL_START, defValue);
	}

	private int readSerialChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_SERIAL_CHANNEL_START, defValue);
	}

	private int readEthernetChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_ETHERNET_CHANNEL_START, defValue);
	}

	private int readAnalogChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_ANALOG_CHANNEL_START, defValue);
	}

	private int readDigitalInChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_DIGITAL_IN_CHANNEL_START, defValue);
	}

	private int readFpgaEChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_FPGAE_CHANNEL_START, defValue);
	}

	private int readCameraChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_CAMERA_CHANNEL_START, defValue);
	}

	private int readFlexRayChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_FLEXRAY_CHANNEL_START, defValue);
	}

	private int readCcpXcpChannelStart(SchemaFile file, int defValue) {
		return file.getIntegerValue(XPATH_CCPXCP_CHANNEL_START, defValue);
	}
}

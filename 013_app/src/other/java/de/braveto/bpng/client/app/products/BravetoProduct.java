package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Abstraction of a complete braveto product that is composed of a main board and extension board.
 */
public interface BravetoProduct {
	
	/**
	 * @return Product's short name. This should allow end users to uniquely identify the product.
	 */
	String getProductShortName();
	
	
	/**
	 * @return Product's full name. This might also contain additional information which will not be of interest to end users.
	 */
	String getProductLongName();
	
	
	/**
	 * @return Short name of the product which may be used as prefix in product-specific file names 
	 */
	String getProductFileNamePrefix();

	
	/**
	 * @return true if the product is a logging device; false otherwise
	 */
	boolean isLoggingDevice();
	
	
	/**
	 * @return true if the product has a touch-sensitive display; false otherwise
	 */
	boolean isTouchDevice();

	
	/**
	 * @return Type of FPGAE available on this product.
	 */
	FPGAEType getFpgae();
	
	
	/**
	 * @param configVersion Version number of the configuration data format supported by the product
	 * @return True if eth0 and eth1 interfaces can be bridged on this product.
	 */
	boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion);
	
	
	/**
	 * @return Number of TSL ports that this product has. Might be zero.
	 */
	int getTSLPortCount();
	
	
	/**
	 * @return Number of Ethernet interfaces that this device exposes. Might be zero.
	 */
	int getEthInterfaceCount();
	
	
	/**
	 * @return ID of the product used by the license tool.
	 */
	String getLicenseToolId();

	
	/**
	 * @param configVersion Version number of the configuration data format currently supported by the client
	 * @return The base clock of CAN controllers of this product in MHz.
	 */
	int getCANBaseClock(TMVersionNumber configVersion);
	
	
	/**
	 * @return True if the product has a rotary/push button that can be used to select a menu item.
	 */
	boolean hasRotaryPushButtonMenu();
	
	/**
	 * @return True if the product has a Wine server.
	 */
	boolean hasWineServer();

	/**
	 * @param channelID Analog input channel unique ID (see TM device).
	 * @return Type of connection between signal ground and system ground (chassis) for the given analog channel.
	 */
	GroundConnectionType getAnalogGroundConnectionType(int channelID);

	
	/**
	 * @param channelID Digital input channel unique ID (see TM device).
	 * @return Type of connection between signal ground and system ground (chassis) for the given digital channel.
	 */
	GroundConnectionType getDigitalGroundConnectionType(int channelID);
	
	
	/**
	 * @return String describing this product using a HTML paragraph element.
	 */
	String getProductsHtmlLabel();
	
	/**
	 * @return firmware packet type
	 */
	FirmwarePacketType getFirmwarePacketType();
}

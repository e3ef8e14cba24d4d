/*
 * Identifies a device product from a main board and an extension board hardware variant number.
 * The numbers come either from hex strings or, for older configs, from which config file types are
 * present. Both factory methods end in the constructor, which stores the two numbers and has
 * BravetoProductFactory create the matching product. Instances never change after construction.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.products.BravetoProductFactory;

import java.text.MessageFormat;
import java.util.Set;

/**
 * Simple device class.
 * 
 */
public class ProductInfo {
    private final BravetoProduct product;
    private final int extHWVariant;
    private final int mbHWVariant;
    
    /**
     * Parses both values as hex, e.g. "10" and "11" give 16 and 17. A null or empty extension
     * value means 0. A parse failure becomes InvalidProductException with both input strings.
     */
    public static ProductInfo createFromHexStrings(String mbVarValue, String extVarValue) throws InvalidProductException
    {
        try {
            int mbVariant = Integer.parseInt(mbVarValue, 16);
            int extVariant;
            if (extVarValue == null || extVarValue.equals(""))
            {
                extVariant = 0;
            } else {
                extVariant = Integer.parseInt(extVarValue, 16);
            }
            
            return new ProductInfo(mbVariant, extVariant);
        } catch (NumberFormatException ex) {
            throw new InvalidProductException(MessageFormat.format("Invalid device type, main board: {0}, extension board: {1}", mbVarValue, extVarValue));
        }
    }
    
    // legacy method for old configs
    public static ProductInfo createForLegacyConfigs(Set<ConfigFileType> configFileTypes, TMVersionNumber configVersion) throws InvalidProductException
    {
        // Configs at version 8.9.0 or higher are rejected with an unchecked exception, so this
        // path serves older configs only.
        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            throw new UnsupportedOperationException("Device detection from device config only supported for legacy configs (xsd <= 8.8.0)");
        }
        
        // The main board is checked first, so an unknown set fails there before the extension
        // board is examined.
        int mbHWVariant = getMainBoardHWVariant(configFileTypes);
        int extHWVariant = getExtBoardHWVariant(configFileTypes);
        return new ProductInfo(mbHWVariant, extHWVariant);
    }
    
    // derives the main board hardware variant id from the config file types present
    private static int getMainBoardHWVariant(Set<ConfigFileType> configFileTypes) throws InvalidProductException {
        // Any FPGA mini type gives 16. Otherwise LIN UART together with CAN FPGAB gives 6 if
        // Ethernet FPGA is also present, else 1. For example, LIN_UART, CAN_FPGAB and
        // ETHERNET_FPGA give 6.
        if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI1) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI2) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI3) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI4) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_MOST150) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_FLEXRAY) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_20_LIN) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_4_CANFD) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_12_CANFD) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_RC_TOUCH) ||
            configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_BPREMOTE))
            return 16;
        else if (configFileTypes.contains(ConfigFileType.CFT_LIN_UART) && configFileTypes.contains(ConfigFileType.CFT_CAN_FPGAB))
            if (configFileTypes.contains(ConfigFileType.CFT_ETHERNET_FPGA))
                return 6;
            else
                return 1;
        else
            throw new InvalidProductException("Unknown device type");
    }
    
    // derives the extension board hardware variant id from the config file types present
    private static int getExtBoardHWVariant(Set<ConfigFileType> configFileTypes) throws InvalidProductException {
        // The first check that matches wins, so a set holding both MINI1 and MINI_12_CANFD gives
        // 17. MINI3 and MOST150 share 19, and MINI4 and FLEXRAY share 20. CAN FPGAB with LIN UART
        // gives 0 only when no mini or OEM type is present.
        if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI1))
            return 17;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI2))
            return 18;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI3) || configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_MOST150))
            return 19;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI4) || configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_FLEXRAY))
            return 20;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_RC_TOUCH))
            return 21;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_BPREMOTE))
            return 22;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_12_CANFD))
            return 24;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_20_LIN))
            return 25;
        else if (configFileTypes.contains(ConfigFileType.CFT_FPGA_MINI_4_CANFD))
            return 27;
        else if (configFileTypes.contains(ConfigFileType.CFT_OEM0))
            return 2;
        else if (configFileTypes.contains(ConfigFileType.CFT_OEM1))
            return 4;
        else if (configFileTypes.contains(ConfigFileType.CFT_CAN_FPGAB) && configFileTypes.contains(ConfigFileType.CFT_LIN_UART))
            return 0;
        else
            throw new InvalidProductException("Unknown device type");
    }
    
    /**
     * Both numbers are stored before the factory call; an unknown pair makes the factory throw
     * InvalidProductException, and then no instance is created.
     */
    public ProductInfo(int mbHWVariant, int extHWVariant) throws InvalidProductException {
        this.mbHWVariant = mbHWVariant;
        this.extHWVariant = extHWVariant;
        this.product = BravetoProductFactory.getInstance().createDevice(mbHWVariant, extHWVariant);
    }

    public BravetoProduct getProduct() {
        return product;
    }

    public int getExtHWVariant() {
        return extHWVariant;
    }
    
    public int getMbHWVariant() {
        return mbHWVariant;
    }
}

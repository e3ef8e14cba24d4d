package de.braveto.bpng.client.app.products;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FPGAEType;
import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Implementation of functionality which is shared across all headless BPMini products but not shared with (BPMini-based) display devices. 
 */
public abstract class BluePiraTMiniStandard extends BluePiraTMini {
	
	public BluePiraTMiniStandard(MainBoardBPMini mainBoard) {
		super(mainBoard);
	}
	

	/**
	 * @return Name of the variant of this product (e.g. "LIN" for "blue PiraT Mini LIN") as it appears in product names.
	 * If there is no extension board, an empty String is returned.
	 */
	protected abstract String getProductVariantString();
	
	
	@Override
	public final boolean isTouchDevice() {
		return false;
	}
	
	
	@Override
	public final boolean isLoggingDevice() {
		return true;
	}
	
	
	@Override
	public String getProductLongName() {
		return createName(mainBoard.getMBLongName());
	}
	
	
	@Override
	public String getProductShortName() {
		return createName(mainBoard.getMBShortName());
	}
	

	@Override
	public String getLicenseToolId() {
		// One license ID is shared by all headless Mini variants, independent of the variant
		// string.
		return "BluePiraT Mini";
	}
	
	
	@Override
	public String getProductFileNamePrefix() {
		// Uses the board short name, not getProductShortName(), so the variant is not repeated:
		// e.g. "bPMini_LIN" rather than "bPMini LIN_LIN".
		return new StringBuilder(mainBoard.getMBShortName()).append('_').append(getProductVariantString()).toString();
	}

	
	@Override
	public FPGAEType getFpgae() {
		return FPGAEType.FPGAE_BP_MINI;
	}
	
	
	@Override
	public int getCANBaseClock(TMVersionNumber configVersion) {
		// Configuration version 8.4.0 or higher gives 40 MHz; anything older gives 50 MHz.
		return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_4_0) ? 40 : 50;
	}
	
	
	@Override
	public int getEthInterfaceCount() {
		return 2;
	}
	
	
	@Override
	public boolean isEth0Eth1Bridgeable(TMVersionNumber configVersion) {
		// Bridging is only offered from configuration version 8.7.0 on.
		return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0);
	}
	
	/**
	 * @param prefix Base name of the product
	 * @return Name based on the base name of the product and the variant name of the product that is yielded by {@link #getProductVariantString()}
	 */
	private String createName(String prefix) {
		// An empty variant yields the bare base name; any other value is appended after a single
		// space, e.g. "bPMini" + "LIN" gives "bPMini LIN".
		String suffix = getProductVariantString();
		if ("".equals(suffix)) {
			return prefix;
		} else {
			return new StringBuilder(prefix).append(' ').append(suffix).toString();
		}
	}
	
	
	
	@Override
	public String getProductsHtmlLabel() {
		return "<p style=\"font-weight: bold;font-size:large;color:#002C5E\">blue PiraT Mini</p>";
	}
	
}

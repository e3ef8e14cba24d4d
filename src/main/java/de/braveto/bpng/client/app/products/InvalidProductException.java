/*
 * IOException for unrecognised hardware. The factory methods build English messages that show the
 * variant in hex. The localized message is always the bundle's generic unknown-device text,
 * whatever message was passed in.
 */
package de.braveto.bpng.client.app.products;

import java.io.IOException;

import org.openide.util.NbBundle;

public class InvalidProductException extends IOException {
	static InvalidProductException unknownMainBoard(int mbHWVariant) {
		return new InvalidProductException("Unknown main board variant: 0x" + Integer.toHexString(mbHWVariant));
	}
	static InvalidProductException unknownExtBoard(String productType, int extHWVariant) {
		// %X prints uppercase hex, so 26 becomes 0x1A, while unknownMainBoard's toHexString gives
		// lowercase 0x1a.
		return new InvalidProductException(String.format("Unknown %s extension board variant: 0x%X", productType, extHWVariant));
	}

	public InvalidProductException(String message) {
		super(message);
	}

	@Override
	public String getLocalizedMessage() {
		// use translated message
		return NbBundle.getMessage(InvalidProductException.class, "InvalidProductException.unknownDeviceType");
	}
}

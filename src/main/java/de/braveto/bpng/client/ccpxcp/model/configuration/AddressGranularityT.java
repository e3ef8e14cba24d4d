package de.braveto.bpng.client.ccpxcp.model.configuration;

/**
 * Address granularity, as set in A2L file (via ADDRESS_GRANULARITY).
 */
@SuppressWarnings("unused")
public enum AddressGranularityT {
	/**
	 * Described element is byte-aligned.
	 */
	BYTE,
	/**
	 * Described element is 16-bit-aligned.
	 */
	WORD,
	/**
	 * Described element is 32-bit aligned.
	 */
	DWORD
}

package de.braveto.bpng.client.app.products;

/**
 * Factory for creating {@link BravetoProduct} implementations depending on the device's main and extension board versions.
 */
public class BravetoProductFactory {
	
	/**
	 * Special extension board ID which means "no extension board installed". Note that standalone products (like BPMini in different variants)
	 * have extension board IDs different from this one, themselves.
	 */
	public static final int NO_EXT_BOARD = 0;
	
	/**
	 * Lazily created without synchronization, so concurrent first calls may each build their own
	 * instance.
	 */
	private static BravetoProductFactory instance;
	
	
	/**
	 * @return Singleton instance of {@link BravetoProductFactory}.
	 */
	public static final BravetoProductFactory getInstance() {
		if (instance == null) {
			instance = new BravetoProductFactory();
		}
		return instance;
	}
	
	
	/**
	 * @param mbHWVariant Main board hardware variant ID as retrieved from device.
	 * @param extHWVariant Extension board hardware variant ID as retrieved from device.
	 * @return Implementation of {@link BravetoProduct} which describes a product with the given hardware components.
	 * @throws InvalidProductException if the product with the given hardware component IDs is not defined.
	 */
	public BravetoProduct createDevice(int mbHWVariant, int extHWVariant) throws InvalidProductException {
		// Variants 1 and 6 are both blue PiraT2 boards and share the extension mapping in
		// createBP2; 16 selects the Mini board.
		switch (mbHWVariant) {
		case 1: return createBP2(new MainBoardBP2v1x(), extHWVariant);
		case 6: return createBP2(new MainBoardBP2v2x(), extHWVariant);
		case 16: return createBPMini(new MainBoardBPMini(), extHWVariant);
		// Any main board ID not listed is rejected instead of falling back to a default product.
		default: throw InvalidProductException.unknownMainBoard(mbHWVariant);
		}
	}
	
	
	/**
	 * @param mb Main board
	 * @param extHWVariant Extension board hardware variant ID (or {@link #NO_EXT_BOARD})
	 * @return Product which consists of the given main board and extension board 
	 * @throws InvalidProductException if the product with the given hardware component IDs is not defined.
	 */
	private BravetoProduct createBP2(MainBoardBP2 mb, int extHWVariant) throws InvalidProductException {
		switch (extHWVariant) {
		// Only blue PiraT2 boards accept NO_EXT_BOARD; the Mini mapping has no case for 0 and
		// throws.
		case NO_EXT_BOARD: return new BluePiraT2NoExt(mb);
		case 2: return new BluePiraT2Most150(mb);   
		case 3: return new BluePiraT2Most25NoCAN(mb);
		case 4: return new BluePiraT2Most25(mb);
		// This ID is known but deliberately rejected with its own message, unlike unknown IDs.
		case 5: throw new InvalidProductException("Extension board 'universal' is not supported");
		default: throw InvalidProductException.unknownExtBoard("bP2", extHWVariant);
		}
	}
	
	
	/**
	 * @param mb Main board
	 * @param extHWVariant Extension board hardware variant ID
	 * @return Product which consists of the given main board and extension board 
	 * @throws InvalidProductException if the product with the given hardware component IDs is not defined.
	 */
	private BluePiraTMini createBPMini(MainBoardBPMini mb, int extHWVariant) throws InvalidProductException {
		// Mini IDs run from 17 to 25 and then 27; 26 and 0 fall through to the unknown-board
		// error. Display products such as the touch devices are chosen here too.
		switch (extHWVariant) {
		case 17: return new BluePiraTMiniCAN(mb);
		case 18: return new BluePiraTMiniLIN(mb);
		case 19: return new BluePiraTMiniMost150(mb);
		// The Mini board object is created fresh for each product, so products never share one
		// board instance.
		case 20: return new BluePiraTMiniFlexray(mb);
		case 21: return new RemoteControlTouch(mb);
		case 22: return new BluePiraTRemote(mb);
		case 23: return new BluePiraTTouch(mb);
		case 24: return new BluePiraTMini12CANFD(mb);
		case 25: return new BluePiraTMini20LIN(mb);
		case 27: return new BluePiraTMini4CANFD(mb);
		default: throw InvalidProductException.unknownExtBoard("bPMini", extHWVariant);
		}
	}
	
}

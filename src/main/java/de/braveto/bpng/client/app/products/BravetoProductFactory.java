/*
 * Turns the two hardware variant codes of a device into a product object. createDevice picks the
 * main board class from the first code. A family-specific method then picks the product class from
 * the extension code and wraps the board. Each call builds new board and product objects, and the
 * shared instance holds no state. Any code not listed raises InvalidProductException, whose
 * message names the main board code or the family and extension code.
 */
package de.braveto.bpng.client.app.products;

public class BravetoProductFactory {
    /**
     * Valid only in the BP2 family; the Mini and Rapid methods send 0 to their default branch and
     * throw.
     */
    public static final int NO_EXT_BOARD = 0;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static BravetoProductFactory instance;

    public static final BravetoProductFactory getInstance() {
        if (instance == null) {
            instance = new BravetoProductFactory();
        }
        return instance;
    }

    /**
     * Example: (0x06, NO_EXT_BOARD) gives BluePiraT2NoExt on a MainBoardBP2v2x, whose getFpgae
     * then returns FPGAE_BP2_5E; (0x70, 0x73) gives BluePiraTRapidAETH100Plus.
     */
    public BravetoProduct createDevice(int mbHWVariant, int extHWVariant) throws InvalidProductException {
        switch (mbHWVariant) {
            case 0x01:
                return createBP2(new MainBoardBP2v1x(), extHWVariant);
            case 0x06:
                return createBP2(new MainBoardBP2v2x(), extHWVariant);
            case 0x10:
                return createBPMini(new MainBoardBPMini(), extHWVariant);
            case 0x70:
                return createBPRapid(new MainBoardBPRapid(), extHWVariant);
        }
        throw InvalidProductException.unknownMainBoard(mbHWVariant);
    }

    private BravetoProduct createBP2(MainBoardBP2 mb, int extHWVariant) throws InvalidProductException {
        switch (extHWVariant) {
            case NO_EXT_BOARD:
                return new BluePiraT2NoExt(mb);

            case 0x02:
                return new BluePiraT2Most150(mb);
            case 0x03:
                return new BluePiraT2Most25NoCAN(mb);
            case 0x04:
                return new BluePiraT2Most25(mb);
            case 0x05:
                // A listed code that is rejected with its own message instead of the generic
                // unknown-board one.
                throw new InvalidProductException("Extension board 'universal' is not supported");
            default:
                throw InvalidProductException.unknownExtBoard("bP2", extHWVariant);
        }
    }

    /**
     * Extension codes here run from 0x11 upward and skip 0x1A, which throws like any unlisted
     * code.
     */
    private BluePiraTMiniFamily createBPMini(MainBoardBPMini mb, int extHWVariant) throws InvalidProductException {
        switch (extHWVariant) {
            case 0x11:
                return new BluePiraTMiniCAN(mb);
            case 0x12:
                return new BluePiraTMiniLIN(mb);
            case 0x13:
                return new BluePiraTMiniMost150(mb);
            case 0x14:
                return new BluePiraTMiniFlexray(mb);
            case 0x15:
                return new RemoteControlTouch(mb);
            case 0x16:
                return new BluePiraTRemote(mb);
            case 0x17:
                return new BluePiraTTouch(mb);
            case 0x18:
                return new BluePiraTMini12CANFD(mb);
            case 0x19:
                return new BluePiraTMini20LIN(mb);
            case 0x1B:
                return new BluePiraTMini4CANFD(mb);
            default:
                throw InvalidProductException.unknownExtBoard("bPMini", extHWVariant);
        }
    }

    private BluePiraTRapid createBPRapid(MainBoardBPRapid mb, int extHWVariant) throws InvalidProductException {
        switch (extHWVariant) {
            case 0x71:
                return new TraceCollector(mb);
            case 0x72:
                return new BluePiraTRapidAETH100(mb);
            case 0x73:
                return new BluePiraTRapidAETH100Plus(mb);
            case 0x75:
                return new BluePiraTRapidAEth1000Plus(mb);
            default:
                throw InvalidProductException.unknownExtBoard("bPRapid", extHWVariant);
        }
    }
}

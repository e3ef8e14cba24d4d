/*
 * Holds constants only: one enum names the FlexRay parameters taken from a FIBEX file, and two
 * enums each list a controller's configuration registers with name, byte address and reset value.
 * No code here parses a file or computes a register value. Callers read the tables through each
 * constant's getters or walk them with values(). The two register tables carry identical entries.
 */
package de.braveto.bpng.client.log.fibex2xml;

/**
 * Definitions for turning FIBEX FlexRay cluster and controller parameters into the configuration
 * registers of the logger's FlexRay communication controllers (E-Ray register set).
 */
public final class Fibex2XmlDefs {

    /**
     * Private and empty, so the class cannot be instantiated and serves only as a holder for its
     * nested enums.
     */
    private Fibex2XmlDefs() {
    }

    /**
     * FlexRay parameters read from a FIBEX file (cluster and controller level).
     */
    public enum FIBEX_IDS {
        /**
         * These constants carry no data; their declaration order fixes ordinal() and the order of
         * values(), so inserting or reordering entries shifts both for any code that relies on
         * them.
         */
        FLXID_LISTEN_TIMEOUT,
        FLXID_LISTEN_NOISE,
        FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE,
        FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL,
        FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH,
        FLXID_T_S_S_TRANSMITTER,
        FLXID_CAS_RX_LOW_MAX,
        FLXID_SAMPLE_CLOCK_PERIOD,
        FLXID_WAKEUP_SYMBOL_RX_WINDOW,
        FLXID_WAKEUP_PATTERN,
        FLXID_WAKEUP_SYMBOL_RX_IDLE,
        FLXID_WAKEUP_SYMBOL_RX_LOW,
        FLXID_WAKEUP_SYMBOL_TX_IDLE,
        FLXID_WAKEUP_SYMBOL_TX_LOW,
        FLXID_PAYLOAD_LENGTH_STATIC,
        FLXID_LATEST_TX,
        FLXID_MICRO_PER_CYCLE,
        FLXID_MACRO_PER_CYCLE,
        FLXID_SYNC_NODE_MAX,
        FLXID_MICRO_INITIAL_OFFSET_A,
        FLXID_MICRO_INITIAL_OFFSET_B,
        FLXID_MACRO_INITIAL_OFFSET_A,
        FLXID_MACRO_INITIAL_OFFSET_B,
        FLXID_NETWORK_IDLE_TIME,
        FLXID_NETWORK_IDLE_TIME_START,
        FLXID_OFFSET_CORRECTION_START,
        FLXID_DELAY_COMPENSATION_A,
        FLXID_DELAY_COMPENSATION_B,
        FLXID_CLUSTER_DRIFT_DAMPING,
        FLXID_DECODING_CORRECTION,
        FLXID_ACCEPTED_STARTUP_RANGE,
        FLXID_MAX_DRIFT,
        FLXID_STATIC_SLOT,
        FLXID_NUMBER_OF_STATIC_SLOTS,
        FLXID_MINISLOT,
        FLXID_NUMBER_OF_MINISLOTS,
        FLXID_ACTION_POINT_OFFSET,
        FLXID_MINISLOT_ACTION_POINT_OFFSET,
        FLXID_DYNAMIC_SLOT_IDLE_PHASE,
        FLXID_OFFSET_CORRECTION_OUT,
        FLXID_RATE_CORRECTION_OUT,
        FLXID_EXTERN_OFFSET_CORRECTION,
        FLXID_EXTERN_RATE_CORRECTION
    }

    /**
     * Configuration registers of FlexRay controller 0: name, address and reset value.
     */
    public enum CONTROLLER_CONFIG_REG_ID_0 {

        /**
         * Each entry gives name, byte address and reset value. Addresses rise in steps of four,
         * one 32-bit register each, except that 0x009C between MHDC and GTUC1 has no entry.
         * values() therefore walks the registers in ascending address order.
         */
        SUCC2("SUC Configuration Register 2", 0x0084L, 0x01000504L),
        SUCC3("SUC Configuration Register 3", 0x0088L, 0x00000011L),
        NEMC("NEM Configuration Register", 0x008CL, 0x00000000L),
        PRTC1("PRT Configuration Register 1", 0x0090L, 0x084C0633L),
        PRTC2("PRT Configuration Register 2", 0x0094L, 0x0F2D0A0EL),
        MHDC("MHD Configuration Register", 0x0098L, 0x00000000L),
        GTUC1("GTU Configuration Register 1", 0x00A0L, 0x00000280L),
        GTUC2("GTU Configuration Register 2", 0x00A4L, 0x0002000AL),
        GTUC3("GTU Configuration Register 3", 0x00A8L, 0x02020000L),
        GTUC4("GTU Configuration Register 4", 0x00ACL, 0x00080007L),
        GTUC5("GTU Configuration Register 5", 0x00B0L, 0x0E000000L),
        GTUC6("GTU Configuration Register 6", 0x00B4L, 0x00020000L),
        GTUC7("GTU Configuration Register 7", 0x00B8L, 0x00020004L),
        GTUC8("GTU Configuration Register 8", 0x00BCL, 0x00000002L),
        GTUC9("GTU Configuration Register 9", 0x00C0L, 0x00000101L),
        GTUC10("GTU Configuration Register 10", 0x00C4L, 0x00020005L),
        GTUC11("GTU Configuration Register 11", 0x00C8L, 0x00000000L);

        /**
         * Set once by the constructor from the constant's arguments and never changed afterwards.
         */
        private final String name;
        private final long address;
        /**
         * Held as a long, so any 32-bit reset value up to 0xFFFFFFFF stays non-negative.
         */
        private final long defaultVal;

        private CONTROLLER_CONFIG_REG_ID_0(String name, long address, long defaultVal) {
            this.name = name;
            this.address = address;
            this.defaultVal = defaultVal;
        }

        /**
         * @return descriptive name of the register
         */
        public String getName() {
            return name;
        }

        /**
         * @return register address in the controller
         */
        public long getAddress() {
            return address;
        }

        /**
         * @return register value after reset of the controller
         */
        public long getDefaultVal() {
            return defaultVal;
        }
    }

    /**
     * Configuration registers of FlexRay controller 1: name, address and reset value.
     */
    public enum CONTROLLER_CONFIG_REG_ID_1 {

        /**
         * Same registers, addresses and reset values as CONTROLLER_CONFIG_REG_ID_0, entry for
         * entry. The two tables are separate types, so a change to one does not reach the other
         * and must be repeated there.
         */
        SUCC2("SUC Configuration Register 2", 0x0084L, 0x01000504L),
        SUCC3("SUC Configuration Register 3", 0x0088L, 0x00000011L),
        NEMC("NEM Configuration Register", 0x008CL, 0x00000000L),
        PRTC1("PRT Configuration Register 1", 0x0090L, 0x084C0633L),
        PRTC2("PRT Configuration Register 2", 0x0094L, 0x0F2D0A0EL),
        MHDC("MHD Configuration Register", 0x0098L, 0x00000000L),
        GTUC1("GTU Configuration Register 1", 0x00A0L, 0x00000280L),
        GTUC2("GTU Configuration Register 2", 0x00A4L, 0x0002000AL),
        GTUC3("GTU Configuration Register 3", 0x00A8L, 0x02020000L),
        GTUC4("GTU Configuration Register 4", 0x00ACL, 0x00080007L),
        GTUC5("GTU Configuration Register 5", 0x00B0L, 0x0E000000L),
        GTUC6("GTU Configuration Register 6", 0x00B4L, 0x00020000L),
        GTUC7("GTU Configuration Register 7", 0x00B8L, 0x00020004L),
        GTUC8("GTU Configuration Register 8", 0x00BCL, 0x00000002L),
        GTUC9("GTU Configuration Register 9", 0x00C0L, 0x00000101L),
        GTUC10("GTU Configuration Register 10", 0x00C4L, 0x00020005L),
        /**
         * Last register listed; 0x00C8 is the highest address in the table.
         */
        GTUC11("GTU Configuration Register 11", 0x00C8L, 0x00000000L);

        private final String name;
        private final long address;
        private final long defaultVal;

        /**
         * Runs once per constant when the enum is initialised; enum constructors are implicitly
         * private, so no further entries of this type can be created.
         */
        private CONTROLLER_CONFIG_REG_ID_1(String name, long address, long defaultVal) {
            this.name = name;
            this.address = address;
            this.defaultVal = defaultVal;
        }

        /**
         * @return descriptive name of the register
         */
        public String getName() {
            return name;
        }

        /**
         * @return register address in the controller
         */
        public long getAddress() {
            return address;
        }

        /**
         * @return register value after reset of the controller
         */
        public long getDefaultVal() {
            // Returns the reset value fixed at construction; nothing is read from the controller
            // itself.
            return defaultVal;
        }
    }
}

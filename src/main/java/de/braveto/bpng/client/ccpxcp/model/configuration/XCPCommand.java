package de.braveto.bpng.client.ccpxcp.model.configuration;

/** 
 * Enumeration of Standard Commands, created for easier and more readable access of request type codes
 *  
 */
public enum XCPCommand {
// STANDARD COMMANDS
    /**
     * Connect to an XCP slave device.
     */
    CONNECT(0xFF, false),

    /**
     * Instructs the XCP slave device to return to the disconnected state.
     */
    DISCONNECT(0xFE, false),

    /**
     * Used to retrieve the current session status.
     */
    GET_STATUS(0xFD, false),

    /**
     * Command is used for clearing an eventually present command transfer in the slave
     * device.
     */
    SYNCH(0xFC, false),

    /**
     * This command shall be implemented if the slave device supports Block transfer
     * mode or Interleaved transfer mode or both.
     */
    GET_COMM_MODE_INFO(0xFB, true),

    /**
     * This command provides identification between the master and the slave device.
     */
    GET_ID(0xFA, true),

    /**
     * This command shall request to store the current data pointer in slave device
     * memory.
     */
    SET_REQUEST(0xF9, true),

    /**
     * This command shall request a seed from the slave device.
     */
    GET_SEED(0xF8, true),

    /**
     * This command shall send a key to the slave device.
     */
    UNLOCK(0xF7, true),

    /**
     * This command shall set the Memory Transfer Address.
     */
    SET_MTA(0xF6, true),

    /**
     * This command shall upload data to an XCP master block.
     */
    UPLOAD(0xF5, true),

    /**
     * This command shall upload data to an XCP master block with limited size.
     */
    SHORT_UPLOAD(0xF4, true),

    /**
     * The command Build Checksum shall be used to calculate a checksum over a slave
     * device memory block.
     */
    BUILD_CHECKSUM(0xF3, true),

    /**
     * This command shall be used to exchange transport specific information between the
     * Master and the slave devices.
     */
    TRANSPORT_LAYER_CMD(0xF2, true),

    /**
     * This command shall be used to invoke a user defined function on a slave device.
     */
    USER_CMD(0xF1, true),

// MEMORY CALIBRATION
    /**
     * This command shall download the data given in
     * the parameter field to the address previously set by SET_MTA.
     */
    DOWNLOAD(0xF0, false),

    /**
     * This command shall be used together with the DOWNLOAD command in order to
     * download bigger amounts of calibration data to the slave device.
     */
    DOWNLOAD_NEXT(0xEF, true),

    /**
     * This command can be used to download a block of calibration data with a fixed number of
     * 6 data bytes.
     */
    DOWNLOAD_MAX(0xEE, true),

    /**
     * This command shall download the data given in
     * the parameter field to the address given by the parameter field.
     */
    SHORT_DOWNLOAD(0xED, true),

    /**
     * This command is for modifying flags in slave device memory.
     */
    MODIFY_BITS(0xEC, true),



//PAGE SWITCHING
    /**
     * This command shall set the calibration page, the logical data segment
     * number and the mapping address range accessing mode.
     */
    SET_CAL_PAGE(0xEB, true),

    /**
     * This command shall get the calibration page,
     * the logical data segment number and the mapping address range accessing mode,
     * referring to the currently activated page in slave device memory.
     */
    GET_CAL_PAGE(0xEA, true),

    /**
     * This command shall get
     * general information about the paging processor.
     */
    GET_PAG_PROCESSOR_INFO(0xE9, true),

    /** This command shall get information
     * about a particular ECU data memory segment.
     */
    GET_SEGMENT_INFO(0xE8, true),

    /**
     * This command shall get the
     * properties of a particular calibration page.
     */
    GET_PAGE_INFO(0xE7, true),

    /**
     * This command shall set ECU calibration memory into freeze state or restart it.
     */
    SET_SEGMENT_MODE(0xE6, true),

    /**
     * This command shall get the calibration memory segment
     * mode for a normal calibration segment.
     */
    GET_SEGMENT_MODE(0xE5, true),

    /**
     * This command shall copy a calibration
     * page.
     */
    COPY_CAL_PAGE(0xE4, true),

    // DATA ACQUISITION AND STIMULATION
    /**
     * This command shall initialize the DAQ data pointer of a particular ODT
     * entry for write access.
     */
    SET_DAQ_PTR(0xE2, false),

    /**
     * This command shall be used to write a data element to the ODT entry
     * referred to by the DAQ Data Pointer.
     */
    WRITE_DAQ(0xE1, false),

    /**
     * This command shall configure a DAQ list data transfer mode and DAQ
     * event channel number and/or prescaler.
     */
    SET_DAQ_LIST_MODE(0xE0, false),

    /**
     * This command shall start, stop, or select a particular DAQ list for
     * transmit.
     */
    START_STOP_DAQ_LIST(0xDE, false),

    /**
     * This command shall start, stop, or prepare for start all selected
     * (by command START_STOP_DAQ_LIST) DAQ lists which are assigned to the
     * requested DAQ event channel.
     */
    START_STOP_SYNCH(0xDD, false),

    /**
     * This command shall write DAQ list elements.
     */
    WRITE_DAQ_MULTIPLE(0xC7, true),

    /**
     * This command shall initialize the DAQ data pointer for
     * a particular ODT entry for read access and sends the data
     * DAQ Data Pointer.
     */
    READ_DAQ(0xDB, true),

    /**
     * This command shall transmit the current synchronized SLAVE clock
     * information.
     */
    GET_DAQ_CLOCK(0xDC, true),

    /**
     * This command shall return information depending on DAQ list
     * processor resource and optimization mode.
     */
    GET_DAQ_PROCESSOR_INFO(0xDA, true),

    /**
     * This command shall return DAQ resolution specific information.
     */
    GET_DAQ_RESOLUTION_INFO(0xD9, true),

    /**
     * This command shall return the current DAQ list operation mode.
     */
    GET_DAQ_LIST_MODE(0xDF, true),

    /**
     * This command shall return properties of available event
     * channels based on the requested event channel number.
     */
    GET_DAQ_EVENT_INFO(0xD7, true),

    /**
     * This command shall clear a specific DAQ list.
     */
    CLEAR_DAQ_LIST(0xE3, false),

    /**
     * This command shall return properties depending on the given DAQ
     * list number.
     */
    GET_DAQ_LIST_INFO(0xD8, true),

    /**
     * This command shall free all DAQ list related data.
     */
    FREE_DAQ(0xD6, false),

    /**
     * This command shall allocate memory for a given number of DAQ list
     * entries.
     */
    ALLOC_DAQ(0xD5, false),

    /**
     * This command shall allocate memory for the ODT entries of the DAQ
     * list specified.
     */
    ALLOC_ODT(0xD4, false),

    /**
     * This command shall allocate memory for a given
     * number of ODT entries.
     */
    ALLOC_ODT_ENTRY(0xD3, false),

    // PROGRAMMING
    /**
     * This command shall signal the slave device to start the
     * programming sequence.
     */
    PROGRAM_START(0xD2, false),

    /**
     * This command shall signal the slave device to clear the
     * previously set memory area.
     */
    PROGRAM_CLEAR(0xD1, false),

    /**
     * This command shall signal the next batch of program/data
     * to the slave device.
     */
    PROGRAM(0xD0, false),

    /**
     * This command shall start the program execution with the
     * internal self-start routine of the slave device.
     */
    PROGRAM_RESET(0xCF, false),

    /**
     * This command shall return properties of current slave device
     * programming resource.
     */
    GET_PGM_PROCESSOR_INFO(0xCE, true),

    /**
     * This command shall return sector specific information,
     * based on the given Clear Sequence Number or the Programming Sequence Number.
     */
    GET_SECTOR_INFO(0xCD, true),

    /**
     * This command shall signal the slave device to prepare for
     * programming.
     */
    PROGRAM_PREPARE(0xCC, true),

    /**
     * This command shall format the memory within the previous established
     * limits.
     */
    PROGRAM_FORMAT(0xCB, true),

    /**
     * This command shall be used to download a block of program data
     * with a fixed number of 6 data elements. This command should be used in conjunction
     * with the PROGRAM command to download a larger amount of program data.
     */
    PROGRAM_NEXT(0xCA, true),

    /**
     * This command shall download a block of program data with a fixed
     * number of 6 Program/Data. This command can be used to download a larger amount
     * of Calibration Data by using PROGRAM_MAX subsequently.
     */
    PROGRAM_MAX(0xC9, true),

    /**
     * This command shall check if a data block is equal to the values
     * programmed into the non-volatile memory and return a checksum over them.
     */
    PROGRAM_VERIFY(0xC8, true),
    /**
     * Codes are declared grouped by feature, not in numeric order, so nothing may rely on
     * ordinal() or values() order matching the code. Codes run downward from 0xFF (CONNECT) to
     * 0xC7 (WRITE_DAQ_MULTIPLE), each used once. A lookup by code has to scan all constants, since
     * no reverse map is kept.
     */
    ;

    /**
     * Command code as an int in the range 0x00 to 0xFF. When written to a single byte, values
     * above 0x7F come out negative as a signed Java byte, for example 0xFF becomes -1.
     */
    private final int code;
    /**
     * Marks whether the command is flagged as optional rather than mandatory. Each constant fixes
     * this flag and it never changes at runtime.
     */
    private final boolean optional;

    /**
     * Enum constructors are implicitly private. The two values are fixed per constant at class
     * load.
     */
    private XCPCommand(final int code, final boolean optional) {
        this.code = code;
        this.optional = optional;
    }

    /**
     * Returns the raw command code, for example 0xF6 (246) for SET_MTA.
     */
    public int getCode() {
        return this.code;
    }

    /**
     * True for commands created with the optional flag set, for example GET_SEED and UNLOCK. False
     * for CONNECT, DOWNLOAD, the DAQ setup commands and the basic programming commands.
     */
    public boolean isOptional() {
        return this.optional;
    }
}

/*
 * Turns FIBEX parameter values, held in a map handed in at construction, into the 32-bit contents
 * of the FlexRay controller configuration registers. For a given register constant, a getter looks
 * up the parameters that register needs and keeps a value only when its entry exists and its
 * Boolean is true. It then masks each value to its field width and ORs the shifted fields
 * together, so every result lies between 0 and 0xFFFFFFFF. Two getters do this for the two
 * register enums with identical layouts, and getParsedControllerConfig walks every constant of the
 * enum chosen by the controller number, wrapping each computed value with the constant's name,
 * address and default. The map is the only state and this class only reads it.
 */
package de.braveto.bpng.client.log.fibex2xml;

import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.log.fibex2xml.Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_0;
import de.braveto.bpng.client.log.fibex2xml.Fibex2XmlDefs.CONTROLLER_CONFIG_REG_ID_1;
import de.braveto.bpng.client.log.fibex2xml.Fibex2XmlDefs.FIBEX_IDS;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class to calculate the current controller configuration registers based on fibex and offline log data
 *
 */
public class CalculateControllerConfig {
    
    // container to hold all FlexRay FIBEX IDs with an optional Boolean (for failures)
    private HashMap<FIBEX_IDS, TMPair<Long, Boolean>> fibexIdMap = null;
    
    /**
     * Class constructor 
     * 
     * @param idMap hashmap with all  fibex parameters for dedicated logfile data
     */
    public CalculateControllerConfig(HashMap<FIBEX_IDS, TMPair<Long, Boolean>> idMap) {
        // The map is kept by reference, not copied, so entries the caller adds or changes later
        // show up in later getter calls. It must not be null, because both getters call isEmpty on
        // it before anything else.
        this.fibexIdMap = idMap;
    }
    
    /**
     * Get the value for a specific controllerID0 register 
     * 
     * @param regID ControllerID0 register
     * @return value for dedicated regID
     */
    public long getControllerID0Value(CONTROLLER_CONFIG_REG_ID_0 regID) {
        // An empty map gives 0 for every register without looking at regID. A map that is
        // non-empty but lacks the keys for a register still reaches the branch below, where each
        // missing field falls back to 0, so a register with none of its keys also ends up 0.
        if (fibexIdMap.isEmpty()) {
            return 0;
        }
        
        // The branches compare enum constants by identity, one register per branch, and a constant
        // that matches none of them drops through to the final return of 0. SUCC2 packs listen
        // timeout into the low bits and the decremented listen noise from bit 24 up.
        if (regID == CONTROLLER_CONFIG_REG_ID_0.SUCC2) {
            // Both fields start at 0 so that a parameter that is absent, or whose flag is not
            // true, adds nothing to the packed value.
            long listenNoise = 0;
            long listenTimeout = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_TIMEOUT) != null) {
                
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_TIMEOUT).getSecond() == true) {
                    // A parameter is taken only when its entry exists and its Boolean is true, and
                    // the Long in the pair is unboxed into the local. Every other parameter in
                    // both getters is read with this same two-step guard. This class never writes
                    // to the map, so the repeated get calls on one key return the same pair.
                    listenTimeout = fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_TIMEOUT).getFirst();
                }
            }
            
            // If the noise entry exists but its flag is not true, listenNoise stays 0 and the
            // decrement below is skipped by its > 0 guard, so the field ends up 0 rather than 0xF.
            if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_NOISE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_NOISE).getSecond() == true) {
                    listenNoise = fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_NOISE).getFirst();
                }                
            }
            
            // GTU_ListenNoise = ListenNoiseStandard – 1;
            listenNoise = (listenNoise > 0) ? listenNoise - 1 : 0;           
            // The mask keeps listen timeout in bits 0..20 so it cannot spill into the noise field
            // at bit 24.
            listenTimeout = listenTimeout & 0x001FFFFF;
            // Only the low 4 bits of the noise survive. For example, 0x13 becomes 3.
            listenNoise = listenNoise & 0x0000000F;
            
            // Example: listen noise 5 and timeout 3 give 4 << 24 | 3 = 0x04000003.
            return (listenNoise << 24 | listenTimeout);            
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.SUCC3) {
            // SUCC3 packs the two clock-correction counts into one byte: the fatal count in bits
            // 4-7 and the passive count in bits 0-3.
            long maxWithoutClockCorrectionPassive = 0;
            long maxWithoutClockCorrectionFatal = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE) != null) {
                
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE).getSecond() == true) {
                    // The passive count goes into the low nibble of the result without any shift.
                    maxWithoutClockCorrectionPassive = fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL).getSecond() == true) {
                    maxWithoutClockCorrectionFatal = fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL).getFirst();
                }   
            }  
            
            // Each count keeps only its low 4 bits, so 16 becomes 0 and a negative stored value
            // such as -1 becomes 15; the mask also keeps the fatal field from reaching past bit 7
            // after the shift.
            maxWithoutClockCorrectionPassive = maxWithoutClockCorrectionPassive & 0x0000000F;
            maxWithoutClockCorrectionFatal = maxWithoutClockCorrectionFatal & 0x0000000F;
            
            // Example: passive 5 and fatal 10 give 10 << 4 | 5 = 0xA5, which is 165.
            return (maxWithoutClockCorrectionFatal << 4 | maxWithoutClockCorrectionPassive);            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.NEMC) {
            // NEMC holds a single field, the network management vector length, in its low 4 bits,
            // with nothing shifted.
            long networkManagementVectorLength = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH) != null) {
                
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH).getSecond() == true) {
                    networkManagementVectorLength = fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH).getFirst();
                }
            }
            
            // Only the low 4 bits remain, so a length of 8 stays 8 while 20 (0x14) becomes 4.
            networkManagementVectorLength = networkManagementVectorLength & 0x0000000F;            
            
            return (networkManagementVectorLength);            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.PRTC1) {
            // PRTC1 combines six fields: the transmitter value in bits 0-3, the CAS receive-low
            // maximum in bits 4-10, strobePoint in bits 12-13, the baud rate prescaler in bits
            // 14-15, the wakeup receive window in bits 16-24 and the wakeup pattern in bits 26-31.
            // Bits 11 and 25 are left 0 by the masks and shifts.
            long taSTransmitter = 0;
            long maxClaAfterCasRcvLow = 0;
            long strobePoint = 0;
            long baudRatePrescaler = 0;
            // Held as a double because the prescaler choice below compares it against fractional
            // periods.
            double sampleClockPeriod = 0;
            long wup22Bit = 0;
            long wakeupPattern = 0;

            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_T_S_S_TRANSMITTER) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_T_S_S_TRANSMITTER).getSecond() == true) {
                    // The transmitter value ends up in the lowest 4 bits of PRTC1 after its mask
                    // further down.
                    taSTransmitter = fibexIdMap.get(FIBEX_IDS.FLXID_T_S_S_TRANSMITTER).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_CAS_RX_LOW_MAX) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_CAS_RX_LOW_MAX).getSecond() == true) {
                    // The CAS receive-low maximum is masked to 7 bits and shifted by 4, filling
                    // bits 4-10, so values above 127 wrap: 130 becomes 2.
                    maxClaAfterCasRcvLow = fibexIdMap.get(FIBEX_IDS.FLXID_CAS_RX_LOW_MAX).getFirst();
                }   
            }  
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_SAMPLE_CLOCK_PERIOD) != null) {
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_SAMPLE_CLOCK_PERIOD).getSecond() == true) {
                    // set the time value for the PRTC1 register
                    sampleClockPeriod = fibexIdMap.get(FIBEX_IDS.FLXID_SAMPLE_CLOCK_PERIOD).getFirst();
                }
            }
            
            // set the baud rate prescaler regarding the clock sample period
            if (sampleClockPeriod == 0.0125) {
                // The prescaler is chosen by exact double equality with the period: 0.0125 gives
                // 0, 0.025 gives 1 and 0.05 gives 2. It is shifted by 14, so it occupies bits
                // 14-15 of the result.
                baudRatePrescaler = 0;
            } else if (sampleClockPeriod == 0.025) {
                // Prescaler 1 shifted by 14 sets bit 14, adding 0x4000 to the register value.
                baudRatePrescaler = 1;
            } else if (sampleClockPeriod == 0.05) {
                // Prescaler 2 sets bit 15, adding 0x8000; the largest value used, 2, stays inside
                // the two bits below the receive window at bit 16.
                baudRatePrescaler = 2;
            } else
            {
                // Any other period, including 0 when the entry is missing or not flagged true,
                // falls back to prescaler 0, the same code as 0.0125.
                baudRatePrescaler = 0;
            }
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_WINDOW) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_WINDOW).getSecond() == true) {
                    // The wakeup symbol receive window is stored in wup22Bit and later masked to 9
                    // bits and placed at bits 16-24.
                    wup22Bit = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_WINDOW).getFirst();
                }
            }
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_PATTERN) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_PATTERN).getSecond() == true) {
                    // The wakeup pattern takes the top 6 bits of the 32-bit value, bits 26-31.
                    wakeupPattern = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_PATTERN).getFirst();
                }
            }
            
            // These masks cap each field at its width so that, after shifting, no field spills
            // into its neighbour; for example a receive window of 0x3FF is cut to 0x1FF before it
            // is shifted by 16.
            taSTransmitter = taSTransmitter & 0x0000000F;            
            maxClaAfterCasRcvLow = maxClaAfterCasRcvLow & 0x0000007F;
            wup22Bit = wup22Bit & 0x000001FF;
            wakeupPattern = wakeupPattern & 0x0000003F;

            // Example with prescaler 0: transmitter 10 (0xA), CAS maximum 87 (0x57), receive
            // window 301 (0x12D) and pattern 33 (0x21) give 0x84000000 | 0x012D0000 | 0x570 | 0xA
            // = 0x852D057A. The top field ends at bit 31, so the result fits in 32 bits.
            return (wakeupPattern << 26 | wup22Bit << 16 | baudRatePrescaler << 14 | strobePoint << 12 | maxClaAfterCasRcvLow << 4 | taSTransmitter);            
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.PRTC2) {
            // PRTC2 holds four wakeup symbol timings, one per byte: receive idle in bits 0-5,
            // receive low in bits 8-13, transmit idle in bits 16-23 and transmit low in bits
            // 24-29.
            long rxIdle = 0;
            long rxLow = 0;
            long txIdle = 0;
            long txLow = 0;

            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_IDLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_IDLE).getSecond() == true) {
                    rxIdle = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_IDLE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_LOW) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_LOW).getSecond() == true) {
                    rxLow = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_LOW).getFirst();
                }   
            } 
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_IDLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_IDLE).getSecond() == true) {
                    txIdle = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_IDLE).getFirst();
                }   
            } 
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_LOW) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_LOW).getSecond() == true) {
                    txLow = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_LOW).getFirst();
                }   
            }           
           
            // Transmit idle keeps 8 bits and the other three keep 6 bits, so each stays within its
            // byte; a receive idle of 64 (0x40) becomes 0.
            rxIdle = rxIdle & 0x0000003F;            
            rxLow = rxLow & 0x0000003F;
            txIdle = txIdle & 0x000000FF;
            txLow = txLow & 0x0000003F;

            // Example: receive idle 59 (0x3B), receive low 55 (0x37), transmit idle 180 (0xB4) and
            // transmit low 60 (0x3C) give 0x3CB4373B.
            return (txLow << 24 | txIdle << 16 | rxLow << 8 | rxIdle);
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.MHDC) {
            // MHDC packs the static payload length in bits 0-6 and the latest transmit value in
            // bits 16-28.
            long payloadLengthStatic = 0;
            long latestTx = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_PAYLOAD_LENGTH_STATIC) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_PAYLOAD_LENGTH_STATIC).getSecond() == true) {
                    payloadLengthStatic = fibexIdMap.get(FIBEX_IDS.FLXID_PAYLOAD_LENGTH_STATIC).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_LATEST_TX) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_LATEST_TX).getSecond() == true) {
                    latestTx = fibexIdMap.get(FIBEX_IDS.FLXID_LATEST_TX).getFirst();
                }   
            }  
            
            // Payload length keeps 7 bits, so 128 becomes 0; latest transmit keeps 13 bits, up to
            // 8191.
            payloadLengthStatic = payloadLengthStatic & 0x0000007F;
            latestTx = latestTx & 0x00001FFF;
            
            // Example: payload length 16 and latest transmit 100 (0x64) give 0x00640010.
            return (latestTx << 16 | payloadLengthStatic);
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC1) {
            // GTUC1 is a single 20-bit field holding the micro-per-cycle value, returned without a
            // shift.
            long microPerCycle = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_PER_CYCLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_PER_CYCLE).getSecond() == true) {
                    microPerCycle = fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_PER_CYCLE).getFirst();
                }
            }
            
            // Only bits 0-19 survive: 200000 (0x30D40) is kept unchanged, while 0x123456 becomes
            // 0x23456.
            microPerCycle = microPerCycle & 0x000FFFFF;            
            
            return (microPerCycle);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC2) {
            // GTUC2 packs macro-per-cycle in bits 0-13 and the sync node maximum in bits 16-19.
            // The same macro-per-cycle key is read again for GTUC4, so both registers work from
            // one stored value.
            long macroPerCycle = 0;
            long syncNodeMax = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getSecond() == true) {
                    macroPerCycle = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_SYNC_NODE_MAX) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_SYNC_NODE_MAX).getSecond() == true) {
                    syncNodeMax = fibexIdMap.get(FIBEX_IDS.FLXID_SYNC_NODE_MAX).getFirst();
                }
            }
            
            // Macro-per-cycle keeps 14 bits, up to 16383; the sync node maximum keeps 4 bits, so
            // 16 becomes 0.
            macroPerCycle = macroPerCycle & 0x00003FFF;
            syncNodeMax = syncNodeMax & 0x0000000F;
            
            // Example: macro-per-cycle 5000 (0x1388) and sync node maximum 15 give 0x000F1388.
            return (syncNodeMax << 16 | macroPerCycle);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC3) {
            // GTUC3 holds the initial offsets for A and B: the micro offsets in bytes 0 and 1 and
            // the macro offsets in bytes 2 and 3.
            long microInitialOffsetA = 0;
            long microInitialOffsetB = 0;
            long macroInitialOffsetA = 0;
            long macroInitialOffsetB = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_A) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_A).getSecond() == true) {
                    microInitialOffsetA = fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_A).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_B) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_B).getSecond() == true) {
                    microInitialOffsetB = fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_B).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_A) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_A).getSecond() == true) {
                    macroInitialOffsetA = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_A).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_B) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_B).getSecond() == true) {
                    macroInitialOffsetB = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_B).getFirst();
                }
            }
            
            // Micro offsets keep 8 bits and macro offsets 7 bits, so a macro offset of 128 wraps
            // to 0 and the top bit of each of the upper two bytes is always 0.
            microInitialOffsetA = microInitialOffsetA & 0x000000FF;
            microInitialOffsetB = microInitialOffsetB & 0x000000FF;
            macroInitialOffsetA = macroInitialOffsetA & 0x0000007F;
            macroInitialOffsetB = macroInitialOffsetB & 0x0000007F;
            
            // Example: micro offsets 31 (0x1F) for both A and B and macro offsets 11 (0x0B) for
            // both give 0x0B0B1F1F.
            return (macroInitialOffsetB << 24 | macroInitialOffsetA << 16 | microInitialOffsetB << 8 | microInitialOffsetA);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC4) {
            // GTUC4 holds two derived values rather than raw ones: the network idle time start in
            // bits 0-13 and the offset correction start, reduced by one, in bits 16-29.
            long macroPerCycle = 0;
            long networkIdleTime = 0;
            long networkIdleTimeStart = 0;
            long offsetCorrectionStart = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getSecond() == true) {
                    // Macro-per-cycle is read from the same key as in GTUC2; here it only feeds
                    // the subtraction that yields the idle time start.
                    macroPerCycle = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME).getSecond() == true) {
                    // The network idle time is subtracted from macro-per-cycle further down, and
                    // only when macro-per-cycle is the larger of the two.
                    networkIdleTime = fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME_START) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME_START).getSecond() == true) {
                    networkIdleTimeStart = fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME_START).getFirst();
                }
            }
            
            // GTU_NetworkIdleTimeStart = MacroPerCycle – NetworkIdleTime – 1;
            networkIdleTimeStart = (macroPerCycle > 0 && macroPerCycle > networkIdleTime) ? macroPerCycle - networkIdleTime - 1 : 0;
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_START) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_START).getSecond() == true) {
                    // The offset correction start is read raw; the decrement below it stops at 0,
                    // so a missing or 0 entry yields 0 rather than -1.
                    offsetCorrectionStart = fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_START).getFirst();
                }
            }
            
            // GTU_OffsetCorrectionStart = OffsetCorrectionStart – 1;
            offsetCorrectionStart = (offsetCorrectionStart > 0) ? offsetCorrectionStart - 1 : 0; 
            
            // The idle time start is macro-per-cycle minus idle time minus 1 when macro-per-cycle
            // is positive and larger than the idle time, else 0: 5000 and 100 give 4899 (0x1323),
            // while 100 and 100 give 0. An offset correction start of 4981 becomes 4980 (0x1374).
            // Both then keep 14 bits.
            networkIdleTimeStart = networkIdleTimeStart & 0x00003FFF;
            offsetCorrectionStart = offsetCorrectionStart & 0x00003FFF;
            
            // With the values above the result is 0x1374 << 16 | 0x1323 = 0x13741323.
            return (offsetCorrectionStart << 16 | networkIdleTimeStart);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC5) {
            // GTUC5 packs delay compensation A in bits 0-7, B in bits 8-15, the cluster drift
            // damping in bits 16-20 and the decoding correction in bits 24-31.
            long delayCompensationA = 0;
            long delayCompensationB = 0;
            long clusterDriftDamping = 0;
            long decodingCorrection = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_A) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_A).getSecond() == true) {
                    delayCompensationA = fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_A).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_B) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_B).getSecond() == true) {
                    delayCompensationB = fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_B).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_CLUSTER_DRIFT_DAMPING) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_CLUSTER_DRIFT_DAMPING).getSecond() == true) {
                    clusterDriftDamping = fibexIdMap.get(FIBEX_IDS.FLXID_CLUSTER_DRIFT_DAMPING).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DECODING_CORRECTION) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DECODING_CORRECTION).getSecond() == true) {
                    decodingCorrection = fibexIdMap.get(FIBEX_IDS.FLXID_DECODING_CORRECTION).getFirst();
                }
            }
            
            // Drift damping keeps 5 bits, so 32 becomes 0; the other three keep 8 bits each.
            delayCompensationA = delayCompensationA & 0x000000FF;
            delayCompensationB = delayCompensationB & 0x000000FF;
            clusterDriftDamping = clusterDriftDamping & 0x0000001F;
            decodingCorrection = decodingCorrection & 0x000000FF;
            
            // Example: delay compensation 1 for both A and B, drift damping 2 and decoding
            // correction 48 (0x30) give 0x30020101.
            return (decodingCorrection << 24 | clusterDriftDamping << 16 | delayCompensationB << 8 | delayCompensationA);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC6) {
            // GTUC6 packs the accepted startup range in bits 0-10 and the maximum drift in bits
            // 16-26.
            long acceptedStartupRange = 0;
            long maxDrift = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_ACCEPTED_STARTUP_RANGE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_ACCEPTED_STARTUP_RANGE).getSecond() == true) {
                    acceptedStartupRange = fibexIdMap.get(FIBEX_IDS.FLXID_ACCEPTED_STARTUP_RANGE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_DRIFT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_DRIFT).getSecond() == true) {
                    maxDrift = fibexIdMap.get(FIBEX_IDS.FLXID_MAX_DRIFT).getFirst();
                }
            }
            
            // Both values keep 11 bits, so anything above 2047 wraps; 2048 becomes 0.
            acceptedStartupRange = acceptedStartupRange & 0x000007FF;
            maxDrift = maxDrift & 0x000007FF;
            
            // Example: startup range 212 (0xD4) and maximum drift 601 (0x259) give 0x025900D4.
            return (maxDrift << 16 | acceptedStartupRange);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC7) {
            // GTUC7 packs the static slot value in bits 0-9 and the number of static slots in bits
            // 16-25.
            long staticSlot = 0;
            long numberOfStaticSlots = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_STATIC_SLOT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_STATIC_SLOT).getSecond() == true) {
                    staticSlot = fibexIdMap.get(FIBEX_IDS.FLXID_STATIC_SLOT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_STATIC_SLOTS) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_STATIC_SLOTS).getSecond() == true) {
                    numberOfStaticSlots = fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_STATIC_SLOTS).getFirst();
                }
            }
            
            // Both keep 10 bits, up to 1023; 1024 wraps to 0.
            staticSlot = staticSlot & 0x000003FF;
            numberOfStaticSlots = numberOfStaticSlots & 0x000003FF;
            
            // Example: static slot 50 (0x32) and 60 static slots (0x3C) give 0x003C0032.
            return (numberOfStaticSlots << 16 | staticSlot);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC8) {
            // GTUC8 packs the minislot value in bits 0-5 and the number of minislots in bits
            // 16-28.
            long minislot = 0;
            long numberOfMinislots = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT).getSecond() == true) {
                    minislot = fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_MINISLOTS) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_MINISLOTS).getSecond() == true) {
                    numberOfMinislots = fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_MINISLOTS).getFirst();
                }
            }
            
            // The minislot keeps 6 bits, up to 63, and the minislot count 13 bits, up to 8191.
            minislot = minislot & 0x00003F;
            numberOfMinislots = numberOfMinislots & 0x00001FFF;
            
            // Example: minislot 8 and 300 minislots (0x12C) give 0x012C0008.
            return (numberOfMinislots << 16 | minislot);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC9) {
            // GTUC9 packs three small offsets, one per byte: the action point offset in bits 0-5,
            // the minislot action point offset in bits 8-12 and the dynamic slot idle phase in
            // bits 16-17.
            long actionPointOffset = 0;
            long minislotActionPointOffset = 0;
            long dynamicSlotIdlePhase = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_ACTION_POINT_OFFSET) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_ACTION_POINT_OFFSET).getSecond() == true) {
                    actionPointOffset = fibexIdMap.get(FIBEX_IDS.FLXID_ACTION_POINT_OFFSET).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT_ACTION_POINT_OFFSET) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT_ACTION_POINT_OFFSET).getSecond() == true) {
                    minislotActionPointOffset = fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT_ACTION_POINT_OFFSET).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DYNAMIC_SLOT_IDLE_PHASE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DYNAMIC_SLOT_IDLE_PHASE).getSecond() == true) {
                    dynamicSlotIdlePhase = fibexIdMap.get(FIBEX_IDS.FLXID_DYNAMIC_SLOT_IDLE_PHASE).getFirst();
                }
            }
            
            // The masks are 6, 5 and 2 bits wide, so an idle phase of 4 becomes 0 and an action
            // point offset of 64 becomes 0.
            actionPointOffset = actionPointOffset & 0x3F;
            minislotActionPointOffset = minislotActionPointOffset & 0x1F;
            dynamicSlotIdlePhase = dynamicSlotIdlePhase & 0x03;
            
            // Example: action point offset 2, minislot action point offset 2 and idle phase 1 give
            // 0x00010202.
            return (dynamicSlotIdlePhase << 16 | minislotActionPointOffset << 8 | actionPointOffset);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC10) {
            // GTUC10 packs the offset correction out value in bits 0-13 and the rate correction
            // out value in bits 16-26.
            long offsetCorrectionOut = 0;
            long rateCorrectionOut = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_OUT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_OUT).getSecond() == true) {
                    offsetCorrectionOut = fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_OUT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_RATE_CORRECTION_OUT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_RATE_CORRECTION_OUT).getSecond() == true) {
                    rateCorrectionOut = fibexIdMap.get(FIBEX_IDS.FLXID_RATE_CORRECTION_OUT).getFirst();
                }
            }
            
            // Offset correction out keeps 14 bits and rate correction out 11 bits, so 0x4000 and
            // 0x800 would each wrap to 0.
            offsetCorrectionOut = offsetCorrectionOut & 0x00003FFF;    
            rateCorrectionOut = rateCorrectionOut & 0x000007FF;
            
            // Example: offset correction out 127 (0x7F) and rate correction out 601 (0x259) give
            // 0x0259007F.
            return (rateCorrectionOut << 16 | offsetCorrectionOut);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_0.GTUC11) {
            // GTUC11 places the extern offset correction in bits 16-18 and the extern rate
            // correction in bits 24-26; only these two are read from the map.
            long externOffsetCorrectionControl = 0;
            long externRateCorrectionControl = 0;
            long externOffsetCorrection = 0;
            long externRateCorrection = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_OFFSET_CORRECTION) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_OFFSET_CORRECTION).getSecond() == true) {
                    externOffsetCorrection = fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_OFFSET_CORRECTION).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_RATE_CORRECTION) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_RATE_CORRECTION).getSecond() == true) {
                    externRateCorrection = fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_RATE_CORRECTION).getFirst();
                }
            }
            
            // Each correction keeps 3 bits, so 8 becomes 0 and 9 becomes 1.
            externOffsetCorrection = externOffsetCorrection & 0x00000007;    
            externRateCorrection = externRateCorrection & 0x00000007;
            
            // Example: extern offset correction 2 and extern rate correction 3 give 3 << 24 | 2 <<
            // 16 = 0x03020000.
            return (externRateCorrection << 24 | externOffsetCorrection << 16 | externRateCorrectionControl  | externOffsetCorrectionControl);
            
        }  
      
        // Reached by any register constant that no branch above matches; that register is reported
        // as 0, the same as when the map is empty.
        return 0;
    }
    
     /**
     * Get the value for a specific controllerID1 register 
     * 
     * @param regID ControllerID1 register
     * @return value for dedicated regID
     */
    public long getControllerID1Value(CONTROLLER_CONFIG_REG_ID_1 regID) {
        // Same empty-map rule as getControllerID0Value: every register of the second controller
        // reads 0.
        if (fibexIdMap.isEmpty()) {
            return 0;
        }
        
        // Each branch here reads the same FIBEX keys and applies the same masks and shifts as the
        // branch of the same name in getControllerID0Value, so for one map both controllers get
        // identical register values and only the enum type of the argument differs. A change to a
        // field layout has to be made in both getters to keep them in step.
        if (regID == CONTROLLER_CONFIG_REG_ID_1.SUCC2) {
            long listenNoise = 0;
            long listenTimeout = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_TIMEOUT) != null) {
                
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_TIMEOUT).getSecond() == true) {
                    listenTimeout = fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_TIMEOUT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_NOISE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_NOISE).getSecond() == true) {
                    listenNoise = fibexIdMap.get(FIBEX_IDS.FLXID_LISTEN_NOISE).getFirst();
                }                
            }
            
            // GTU_ListenNoise = ListenNoiseStandard – 1;
            listenNoise = (listenNoise > 0) ? listenNoise - 1 : 0;           
            // The 21-bit mask keeps timeouts up to 2097151; 401202 (0x61F32) is unchanged, while
            // 0x200000 becomes 0.
            listenTimeout = listenTimeout & 0x001FFFFF;
            // The > 0 guard above matters here: without it an absent noise value would become -1,
            // which this mask would turn into 15.
            listenNoise = listenNoise & 0x0000000F;
            
            // Example: listen noise 2 and timeout 401202 give 1 << 24 | 0x61F32 = 0x01061F32.
            return (listenNoise << 24 | listenTimeout);            
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.SUCC3) {
            long maxWithoutClockCorrectionPassive = 0;
            long maxWithoutClockCorrectionFatal = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE) != null) {
                
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE).getSecond() == true) {
                    maxWithoutClockCorrectionPassive = fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_PASSIVE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL).getSecond() == true) {
                    maxWithoutClockCorrectionFatal = fibexIdMap.get(FIBEX_IDS.FLXID_MAX_WITHOUT_CLOCK_CORRECTION_FATAL).getFirst();
                }   
            }  
            
            maxWithoutClockCorrectionPassive = maxWithoutClockCorrectionPassive & 0x0000000F;
            maxWithoutClockCorrectionFatal = maxWithoutClockCorrectionFatal & 0x0000000F;
            
            // Same layout as SUCC3 for the first controller: passive 3 and fatal 4 give 0x43.
            return (maxWithoutClockCorrectionFatal << 4 | maxWithoutClockCorrectionPassive);            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.NEMC) {
            long networkManagementVectorLength = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH) != null) {
                
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH).getSecond() == true) {
                    networkManagementVectorLength = fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_MANAGEMENT_VECTOR_LENGTH).getFirst();
                }
            }
            
            networkManagementVectorLength = networkManagementVectorLength & 0x0000000F;            
            
            // A vector length of 12 is returned as 12 (0xC), while 16 would come back as 0.
            return (networkManagementVectorLength);            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.PRTC1) {
            long taSTransmitter = 0;
            long maxClaAfterCasRcvLow = 0;
            long strobePoint = 0;
            long baudRatePrescaler = 0;
            double sampleClockPeriod = 0;
            long wup22Bit = 0;
            long wakeupPattern = 0;

            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_T_S_S_TRANSMITTER) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_T_S_S_TRANSMITTER).getSecond() == true) {
                    taSTransmitter = fibexIdMap.get(FIBEX_IDS.FLXID_T_S_S_TRANSMITTER).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_CAS_RX_LOW_MAX) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_CAS_RX_LOW_MAX).getSecond() == true) {
                    maxClaAfterCasRcvLow = fibexIdMap.get(FIBEX_IDS.FLXID_CAS_RX_LOW_MAX).getFirst();
                }   
            }  
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_SAMPLE_CLOCK_PERIOD) != null) {
                // check if there was an calculation error for the value in the file
                if (fibexIdMap.get(FIBEX_IDS.FLXID_SAMPLE_CLOCK_PERIOD).getSecond() == true) {
                    // set the time value for the PRTC1 register
                    sampleClockPeriod = fibexIdMap.get(FIBEX_IDS.FLXID_SAMPLE_CLOCK_PERIOD).getFirst();
                }
            }
            
            // set the baud rate prescaler regarding the clock sample period
            if (sampleClockPeriod == 0.0125) {
                // The prescaler choice is identical to the first controller's, with 0.0125 mapped
                // to 0.
                baudRatePrescaler = 0;
            } else if (sampleClockPeriod == 0.025) {
                baudRatePrescaler = 1;
            } else if (sampleClockPeriod == 0.05) {
                baudRatePrescaler = 2;
            } else
            {
                // As before, an unmatched or absent period leaves bits 14-15 at 0.
                baudRatePrescaler = 0;
            }
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_WINDOW) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_WINDOW).getSecond() == true) {
                    wup22Bit = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_WINDOW).getFirst();
                }
            }
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_PATTERN) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_PATTERN).getSecond() == true) {
                    wakeupPattern = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_PATTERN).getFirst();
                }
            }
            
            taSTransmitter = taSTransmitter & 0x0000000F;            
            maxClaAfterCasRcvLow = maxClaAfterCasRcvLow & 0x0000007F;
            wup22Bit = wup22Bit & 0x000001FF;
            wakeupPattern = wakeupPattern & 0x0000003F;

            // Example with prescaler 1 (period 0.025) and every other field 0: the result is 1 <<
            // 14 = 0x4000; adding transmitter 5 gives 0x4005.
            return (wakeupPattern << 26 | wup22Bit << 16 | baudRatePrescaler << 14 | strobePoint << 12 | maxClaAfterCasRcvLow << 4 | taSTransmitter);            
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.PRTC2) {
            long rxIdle = 0;
            long rxLow = 0;
            long txIdle = 0;
            long txLow = 0;

            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_IDLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_IDLE).getSecond() == true) {
                    rxIdle = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_IDLE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_LOW) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_LOW).getSecond() == true) {
                    rxLow = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_RX_LOW).getFirst();
                }   
            } 
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_IDLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_IDLE).getSecond() == true) {
                    txIdle = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_IDLE).getFirst();
                }   
            } 
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_LOW) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_LOW).getSecond() == true) {
                    txLow = fibexIdMap.get(FIBEX_IDS.FLXID_WAKEUP_SYMBOL_TX_LOW).getFirst();
                }   
            }           
           
            rxIdle = rxIdle & 0x0000003F;            
            rxLow = rxLow & 0x0000003F;
            txIdle = txIdle & 0x000000FF;
            txLow = txLow & 0x0000003F;

            // Example: all four timings at 0x20 give 0x20202020; transmit idle alone can carry a
            // full byte such as 0xFF.
            return (txLow << 24 | txIdle << 16 | rxLow << 8 | rxIdle);
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.MHDC) {
            long payloadLengthStatic = 0;
            long latestTx = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_PAYLOAD_LENGTH_STATIC) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_PAYLOAD_LENGTH_STATIC).getSecond() == true) {
                    payloadLengthStatic = fibexIdMap.get(FIBEX_IDS.FLXID_PAYLOAD_LENGTH_STATIC).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_LATEST_TX) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_LATEST_TX).getSecond() == true) {
                    latestTx = fibexIdMap.get(FIBEX_IDS.FLXID_LATEST_TX).getFirst();
                }   
            }  
            
            payloadLengthStatic = payloadLengthStatic & 0x0000007F;
            latestTx = latestTx & 0x00001FFF;
            
            // Example: payload length 127 and latest transmit 8191 give the largest packable
            // value, 0x1FFF007F.
            return (latestTx << 16 | payloadLengthStatic);
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC1) {
            long microPerCycle = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_PER_CYCLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_PER_CYCLE).getSecond() == true) {
                    microPerCycle = fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_PER_CYCLE).getFirst();
                }
            }
            
            microPerCycle = microPerCycle & 0x000FFFFF;            
            
            // Returned without shifting; 1048576 (0x100000) would come back as 0.
            return (microPerCycle);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC2) {
            long macroPerCycle = 0;
            long syncNodeMax = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getSecond() == true) {
                    macroPerCycle = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_SYNC_NODE_MAX) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_SYNC_NODE_MAX).getSecond() == true) {
                    syncNodeMax = fibexIdMap.get(FIBEX_IDS.FLXID_SYNC_NODE_MAX).getFirst();
                }
            }
            
            macroPerCycle = macroPerCycle & 0x00003FFF;
            syncNodeMax = syncNodeMax & 0x0000000F;
            
            // Example: macro-per-cycle 16383 and sync node maximum 1 give 0x00013FFF.
            return (syncNodeMax << 16 | macroPerCycle);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC3) {
            long microInitialOffsetA = 0;
            long microInitialOffsetB = 0;
            long macroInitialOffsetA = 0;
            long macroInitialOffsetB = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_A) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_A).getSecond() == true) {
                    microInitialOffsetA = fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_A).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_B) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_B).getSecond() == true) {
                    microInitialOffsetB = fibexIdMap.get(FIBEX_IDS.FLXID_MICRO_INITIAL_OFFSET_B).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_A) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_A).getSecond() == true) {
                    macroInitialOffsetA = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_A).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_B) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_B).getSecond() == true) {
                    macroInitialOffsetB = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_INITIAL_OFFSET_B).getFirst();
                }
            }
            
            microInitialOffsetA = microInitialOffsetA & 0x000000FF;
            microInitialOffsetB = microInitialOffsetB & 0x000000FF;
            macroInitialOffsetA = macroInitialOffsetA & 0x0000007F;
            macroInitialOffsetB = macroInitialOffsetB & 0x0000007F;
            
            // Example: micro offset A 0x10, micro offset B 0x20, macro offset A 0x05 and macro
            // offset B 0x06 give 0x06052010.
            return (macroInitialOffsetB << 24 | macroInitialOffsetA << 16 | microInitialOffsetB << 8 | microInitialOffsetA);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC4) {
            long macroPerCycle = 0;
            long networkIdleTime = 0;
            long networkIdleTimeStart = 0;
            long offsetCorrectionStart = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getSecond() == true) {
                    macroPerCycle = fibexIdMap.get(FIBEX_IDS.FLXID_MACRO_PER_CYCLE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME).getSecond() == true) {
                    networkIdleTime = fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME_START) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME_START).getSecond() == true) {
                    networkIdleTimeStart = fibexIdMap.get(FIBEX_IDS.FLXID_NETWORK_IDLE_TIME_START).getFirst();
                }
            }
            
            // GTU_NetworkIdleTimeStart = MacroPerCycle – NetworkIdleTime – 1;
            networkIdleTimeStart = (macroPerCycle > 0 && macroPerCycle > networkIdleTime) ? macroPerCycle - networkIdleTime - 1 : 0;
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_START) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_START).getSecond() == true) {
                    offsetCorrectionStart = fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_START).getFirst();
                }
            }
            
            // GTU_OffsetCorrectionStart = OffsetCorrectionStart – 1;
            offsetCorrectionStart = (offsetCorrectionStart > 0) ? offsetCorrectionStart - 1 : 0; 
            
            networkIdleTimeStart = networkIdleTimeStart & 0x00003FFF;
            offsetCorrectionStart = offsetCorrectionStart & 0x00003FFF;
            
            // Example: macro-per-cycle 3000, idle time 50 and offset correction start 2980 give
            // 2949 (0xB85) and 2979 (0xBA3), packed as 0x0BA30B85.
            return (offsetCorrectionStart << 16 | networkIdleTimeStart);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC5) {
            long delayCompensationA = 0;
            long delayCompensationB = 0;
            long clusterDriftDamping = 0;
            long decodingCorrection = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_A) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_A).getSecond() == true) {
                    delayCompensationA = fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_A).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_B) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_B).getSecond() == true) {
                    delayCompensationB = fibexIdMap.get(FIBEX_IDS.FLXID_DELAY_COMPENSATION_B).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_CLUSTER_DRIFT_DAMPING) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_CLUSTER_DRIFT_DAMPING).getSecond() == true) {
                    clusterDriftDamping = fibexIdMap.get(FIBEX_IDS.FLXID_CLUSTER_DRIFT_DAMPING).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DECODING_CORRECTION) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DECODING_CORRECTION).getSecond() == true) {
                    decodingCorrection = fibexIdMap.get(FIBEX_IDS.FLXID_DECODING_CORRECTION).getFirst();
                }
            }
            
            delayCompensationA = delayCompensationA & 0x000000FF;
            delayCompensationB = delayCompensationB & 0x000000FF;
            clusterDriftDamping = clusterDriftDamping & 0x0000001F;
            decodingCorrection = decodingCorrection & 0x000000FF;
            
            // Example: delay compensation A 3, B 4, drift damping 31 and decoding correction 0x40
            // give 0x401F0403.
            return (decodingCorrection << 24 | clusterDriftDamping << 16 | delayCompensationB << 8 | delayCompensationA);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC6) {
            long acceptedStartupRange = 0;
            long maxDrift = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_ACCEPTED_STARTUP_RANGE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_ACCEPTED_STARTUP_RANGE).getSecond() == true) {
                    acceptedStartupRange = fibexIdMap.get(FIBEX_IDS.FLXID_ACCEPTED_STARTUP_RANGE).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_DRIFT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MAX_DRIFT).getSecond() == true) {
                    maxDrift = fibexIdMap.get(FIBEX_IDS.FLXID_MAX_DRIFT).getFirst();
                }
            }
            
            acceptedStartupRange = acceptedStartupRange & 0x000007FF;
            maxDrift = maxDrift & 0x000007FF;
            
            // Example: both values at 2047 give the largest packable value, 0x07FF07FF.
            return (maxDrift << 16 | acceptedStartupRange);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC7) {
            long staticSlot = 0;
            long numberOfStaticSlots = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_STATIC_SLOT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_STATIC_SLOT).getSecond() == true) {
                    staticSlot = fibexIdMap.get(FIBEX_IDS.FLXID_STATIC_SLOT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_STATIC_SLOTS) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_STATIC_SLOTS).getSecond() == true) {
                    numberOfStaticSlots = fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_STATIC_SLOTS).getFirst();
                }
            }
            
            staticSlot = staticSlot & 0x000003FF;
            numberOfStaticSlots = numberOfStaticSlots & 0x000003FF;
            
            // Example: static slot 1023 and 2 static slots give 0x000203FF.
            return (numberOfStaticSlots << 16 | staticSlot);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC8) {
            long minislot = 0;
            long numberOfMinislots = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT).getSecond() == true) {
                    minislot = fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_MINISLOTS) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_MINISLOTS).getSecond() == true) {
                    numberOfMinislots = fibexIdMap.get(FIBEX_IDS.FLXID_NUMBER_OF_MINISLOTS).getFirst();
                }
            }
            
            minislot = minislot & 0x00003F;
            numberOfMinislots = numberOfMinislots & 0x00001FFF;
            
            // Example: minislot 63 and 8191 minislots give 0x1FFF003F.
            return (numberOfMinislots << 16 | minislot);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC9) {
            long actionPointOffset = 0;
            long minislotActionPointOffset = 0;
            long dynamicSlotIdlePhase = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_ACTION_POINT_OFFSET) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_ACTION_POINT_OFFSET).getSecond() == true) {
                    actionPointOffset = fibexIdMap.get(FIBEX_IDS.FLXID_ACTION_POINT_OFFSET).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT_ACTION_POINT_OFFSET) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT_ACTION_POINT_OFFSET).getSecond() == true) {
                    minislotActionPointOffset = fibexIdMap.get(FIBEX_IDS.FLXID_MINISLOT_ACTION_POINT_OFFSET).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_DYNAMIC_SLOT_IDLE_PHASE) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_DYNAMIC_SLOT_IDLE_PHASE).getSecond() == true) {
                    dynamicSlotIdlePhase = fibexIdMap.get(FIBEX_IDS.FLXID_DYNAMIC_SLOT_IDLE_PHASE).getFirst();
                }
            }
            
            actionPointOffset = actionPointOffset & 0x3F;
            minislotActionPointOffset = minislotActionPointOffset & 0x1F;
            dynamicSlotIdlePhase = dynamicSlotIdlePhase & 0x03;
            
            // Example: action point offset 63, minislot action point offset 31 and idle phase 3
            // give 0x00031F3F.
            return (dynamicSlotIdlePhase << 16 | minislotActionPointOffset << 8 | actionPointOffset);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC10) {
            long offsetCorrectionOut = 0;
            long rateCorrectionOut = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_OUT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_OUT).getSecond() == true) {
                    offsetCorrectionOut = fibexIdMap.get(FIBEX_IDS.FLXID_OFFSET_CORRECTION_OUT).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_RATE_CORRECTION_OUT) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_RATE_CORRECTION_OUT).getSecond() == true) {
                    rateCorrectionOut = fibexIdMap.get(FIBEX_IDS.FLXID_RATE_CORRECTION_OUT).getFirst();
                }
            }
            
            offsetCorrectionOut = offsetCorrectionOut & 0x00003FFF;    
            rateCorrectionOut = rateCorrectionOut & 0x000007FF;
            
            // Example: offset correction out 0x3FFF and rate correction out 0x7FF give 0x07FF3FFF.
            return (rateCorrectionOut << 16 | offsetCorrectionOut);
            
        } else if (regID == CONTROLLER_CONFIG_REG_ID_1.GTUC11) {
            long externOffsetCorrectionControl = 0;
            long externRateCorrectionControl = 0;
            long externOffsetCorrection = 0;
            long externRateCorrection = 0;
            
            // check if we have a value for the fibex parameter
            if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_OFFSET_CORRECTION) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_OFFSET_CORRECTION).getSecond() == true) {
                    externOffsetCorrection = fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_OFFSET_CORRECTION).getFirst();
                }
            }
            
            if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_RATE_CORRECTION) != null) {
                if (fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_RATE_CORRECTION).getSecond() == true) {
                    externRateCorrection = fibexIdMap.get(FIBEX_IDS.FLXID_EXTERN_RATE_CORRECTION).getFirst();
                }
            }
            
            externOffsetCorrection = externOffsetCorrection & 0x00000007;    
            externRateCorrection = externRateCorrection & 0x00000007;
            
            // Example: both extern corrections at 7 give 0x07070000.
            return (externRateCorrection << 24 | externOffsetCorrection << 16 | externRateCorrectionControl  | externOffsetCorrectionControl);
            
        }  
      
        // Same fallback as the first controller's getter: an unmatched constant reads 0.
        return 0;
    }
       
    /**
     * Method to get a parsed list of the controller config registers for a dedicated CC device
     * 
     * @param ccID Controller ID of the registers to parse
     * @return list with parsed data for dedicated CC
     */
    public ArrayList<ControllerConfig> getParsedControllerConfig(int ccID) {
        // A new list is built on every call, so the caller owns it and its values reflect the map
        // as it is at call time.
        ArrayList<ControllerConfig> controllerConfigContainer = new ArrayList<>();
        
        // store the data for controller 0
        if (ccID == 0) {
            // One ControllerConfig is added per constant, in the order values() returns them,
            // which is the enum's declaration order.
            for (CONTROLLER_CONFIG_REG_ID_0 configReg : CONTROLLER_CONFIG_REG_ID_0.values()) {
                ControllerConfig controlConf = new ControllerConfig();
                // shortName comes from the constant's toString, while name, address and default
                // come from the enum's own getters.
                controlConf.setShortName(configReg.toString());
                controlConf.setName(configReg.getName());
                controlConf.setAddress(configReg.getAddress());
                // The value is computed here through getControllerID0Value, so an empty map gives
                // 0 for every entry while name, address and default are still filled in.
                controlConf.setValue(getControllerID0Value(configReg));
                // The default is copied from the enum constant and does not depend on the map, so
                // it stays the same whatever the log data holds.
                controlConf.setDefaultVal(configReg.getDefaultVal());

                controllerConfigContainer.add(controlConf);
            }
            
            // store the data for controller 1
        } else if (ccID == 1) {
            // Controller 1 uses its own enum and getter, so the entries carry that enum's names,
            // addresses and defaults, while each computed value matches that of the same-named
            // register of controller 0.
            for (CONTROLLER_CONFIG_REG_ID_1 configReg : CONTROLLER_CONFIG_REG_ID_1.values()) {
                ControllerConfig controlConf = new ControllerConfig();
                controlConf.setShortName(configReg.toString());
                controlConf.setName(configReg.getName());
                controlConf.setAddress(configReg.getAddress());
                controlConf.setValue(getControllerID1Value(configReg));
                controlConf.setDefaultVal(configReg.getDefaultVal());

                controllerConfigContainer.add(controlConf);
            }
        } else {
            // Any ccID other than 0 or 1, negative numbers included, gets the controller 0 list,
            // so the returned list is empty only if that enum has no constants.
            for (CONTROLLER_CONFIG_REG_ID_0 configReg : CONTROLLER_CONFIG_REG_ID_0.values()) {
                ControllerConfig controlConf = new ControllerConfig();
                controlConf.setShortName(configReg.toString());
                controlConf.setName(configReg.getName());
                controlConf.setAddress(configReg.getAddress());
                controlConf.setValue(getControllerID0Value(configReg));
                controlConf.setDefaultVal(configReg.getDefaultVal());

                controllerConfigContainer.add(controlConf);
            }
        }
        
        return controllerConfigContainer;
    }  
}

/*
 * Converts between coded CAN identifiers and plain 11-bit standard or 29-bit extended IDs, and
 * checks that a coded value fits its type. In a coded value, bit 31 marks an extended frame. A
 * coded value counts as standard when bits 31 and up are all clear. encodeCanID sets bit 31 for
 * any non-standard type, and decodeCanID masks it off again, so 0x123 encoded as extended gives
 * 0x8000_0123 and decodes back to 0x123.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.log.global.CanType;

public class CanIDDecoder
{
    public static long decodeCanID(long canIDcoded)
    {
        long canID = 0;

        if (isStandardType(canIDcoded)) {
            canID = canIDcoded;

            // Standard IDs are returned unchanged, so a value above 0x7FF, such as 0x800, is
            // rejected rather than truncated.
            if (isOutOfStandardRange(canIDcoded)) {
                String errorMessage = msgInvalidCanID(canIDcoded, "Standard", 11);
                IllegalArgumentException iae = new IllegalArgumentException(errorMessage);
                throw iae;
            }
        }
        else {
            if (isOutOfExtendedRange(canIDcoded)) {
                String errorMessage = msgInvalidCanID(canIDcoded, "Extended", 29);
                IllegalArgumentException iae = new IllegalArgumentException(errorMessage);
                throw iae;
            }

            canID = canIDcoded & 0x1FFF_FFFF;
        }


        return canID;
    }

    public static long encodeCanID(int canID, CanType cantype)
    {
        long canIDcoded = canID;
        return cantype == CanType.STANDARD ? canIDcoded : canIDcoded | 0x8000_0000L;
    }

    public static boolean isValidID(long canIDcoded)
    {
        return     isStandardType(canIDcoded) && !isOutOfStandardRange(canIDcoded)
                || !isStandardType(canIDcoded) && !isOutOfExtendedRange(canIDcoded);
    }

    public static boolean isStandardType(long canIDcoded)
    {
        return (canIDcoded & 0xFFFF_FFFF_8000_0000l) == 0;
    }

    private static boolean isOutOfExtendedRange(long canIDcoded) {
        // Only values wider than 32 bits are rejected here; bits 29 and 30 are dropped by the mask
        // in decodeCanID.
        return (canIDcoded & 0xFFFF_FFFF_8000_0000L)!=0 &&  canIDcoded > 0xFFFF_FFFFL;
    }

    private static boolean isOutOfStandardRange(long canIDcoded) {
        return canIDcoded > 0x7FF;
    }

    private static String msgInvalidCanID(long canIDcoded, String type, int maxBits) {
        return 
                String.format("Invalid CAN ID: \"0x%X\". %s type may not be longer than %d bits", 
                        canIDcoded, type, maxBits);
    }
    
    

}

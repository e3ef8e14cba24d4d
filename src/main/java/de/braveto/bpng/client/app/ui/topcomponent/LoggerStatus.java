/*
 * Maps numeric status codes to logger states. fromId reads a map filled once from values() and
 * returns LS_OK for any unknown code.
 */
package de.braveto.bpng.client.app.ui.topcomponent;

import java.util.HashMap;
import java.util.Map;

public enum LoggerStatus
{
    LS_OK(0x0),
    LS_ERROR(0x1),
    LS_NOSYNC(0x2),
    LS_WARNING(0x3),
    LS_FWUPDATE(0x4),
    LS_MEM(0x5),
    LS_RING(0x6),
    LS_TSL_DUPLICATE_IP(0x63);
    
    public final int id;

    private LoggerStatus(int id)
    {
        this.id = id;
    }
    
    private static final Map<Integer, LoggerStatus> idMap = new HashMap<Integer, LoggerStatus>();

    static
    {
        for (LoggerStatus type : LoggerStatus.values())
        {
            idMap.put(type.id, type);
        }
    }

    public static LoggerStatus fromId(int id)
    {
        if (idMap.containsKey(id))
        {
            return idMap.get(id);
        }

        return LS_OK;
    }
    
    /**
     * The narrowing cast keeps the low eight bits; every code here fits in a byte.
     */
    public byte getId(){
        return (byte)id;
    }
}

/*
 * Maps numeric occupation codes to states. fromId reads a map filled once from values() and falls
 * back to NOT_OCCUPIED for unknown codes.
 */
package de.braveto.bpng.client.app.ui.topcomponent;

import java.util.HashMap;
import java.util.Map;

public enum OccupiedState
{
    NOT_OCCUPIED(0),
    OCCUPIED_BY_CLIENT(1),
    OCCUPIED_BY_TEMP_CONFIG(2);
    
    public final int id;

    private OccupiedState(int id)
    {
        this.id = id;
    }
    
    private static final Map<Integer, OccupiedState> idMap = new HashMap<Integer, OccupiedState>();

    static
    {
        for (OccupiedState type : OccupiedState.values())
        {
            idMap.put(type.id, type);
        }
    }

    public static OccupiedState fromId(int id)
    {
        if (idMap.containsKey(id))
        {
            return idMap.get(id);
        }

        return NOT_OCCUPIED;
    }
    
    public byte getId(){
        return (byte)id;
    }
    
    /**
     * True only for OCCUPIED_BY_CLIENT, so OCCUPIED_BY_TEMP_CONFIG counts as not occupied here,
     * unlike the separate check in LoggerUnit.getOccupiedState.
     */
    public boolean isOccupied()
    {
        switch(this)
        {
            case OCCUPIED_BY_CLIENT:
                return true;
            default:
                return false;
        }
    }
}

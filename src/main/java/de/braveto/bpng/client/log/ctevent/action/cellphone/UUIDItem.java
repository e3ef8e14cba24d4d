package de.braveto.bpng.client.log.ctevent.action.cellphone;

import java.util.UUID;

/**
 * Anything that can be identified by a UUID.
 */
public interface UUIDItem {

    public UUID getUUID();
}

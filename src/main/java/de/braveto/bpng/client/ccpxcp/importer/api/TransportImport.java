/*
 * Base of every transport import, giving the transport version as an enum and as raw text, and the
 * name of the transport layer instance.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;

public interface TransportImport {

    String TRANSPORT_LAYER_INSTANCE = "TRANSPORT_LAYER_INSTANCE";

    TransportVersionType importTransportVersion(TransportVersionType defaultVal);

    String importTransportVersionString(String defaultVal);

    String importTransportLayerInstance(String defaultVal);
}

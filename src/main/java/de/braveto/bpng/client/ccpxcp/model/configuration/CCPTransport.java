package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IUnmarshallingContext;

/**
 * Configuration type for CCP transports.
 *
 */
public class CCPTransport extends AbstractCANTransport {

    /*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v02Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory"
        + "|";

    public CCPTransport(DeviceConfig deviceConfig) {
        super(deviceConfig);
    }

    /**
     * Constructor used during unmarshalling.
     * For creating a new instance, use {@link #CCPTransport(DeviceConfig)}.
     * @param prov device configuration
     */
    private CCPTransport(DeviceConfigProvider prov) {
        super(prov);
    }

    /**
     * @see CANTransport#unmarshalCANTransport(org.jibx.runtime.IUnmarshallingContext)
     * @param context JiBX unmarshaller context
     * @return new {@link CCPTransport} object
     */
    @SuppressWarnings("unused") // called by JiBX
    public static CCPTransport unmarshalCCPTransport(IUnmarshallingContext context) {
        // Expects the DeviceConfigProvider two levels down the JiBX object stack, as in
        // CANTransport.
        final DeviceConfigProvider devConfProv = (DeviceConfigProvider) context.getStackObject(2);
        return new CCPTransport(devConfProv);
    }

    /**
     * Unmarshals a CCP transport for the v02 binding, where the {@link DeviceConfigProvider}
     * is found at position 1 of the unmarshaller context stack.
     *
     * @param context JiBX unmarshaller context
     * @return new {@link CCPTransport} object
     * @see #unmarshalCCPTransport(org.jibx.runtime.IUnmarshallingContext)
     */
    @SuppressWarnings("unused") // called by JiBX
    public static CCPTransport unmarshallCCPTransportBindingv02(IUnmarshallingContext context) {
        // The v02 binding nests one level less, so the provider sits at index 1; using the wrong
        // index for a binding gives a ClassCastException or the wrong object.
        final DeviceConfigProvider devConfProv = (DeviceConfigProvider) context.getStackObject(1);
        return new CCPTransport(devConfProv);
    }
}

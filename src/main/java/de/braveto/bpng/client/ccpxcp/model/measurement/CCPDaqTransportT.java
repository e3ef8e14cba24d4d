/*
 * Adds a CAN identifier and its identifier type to a DAQ transport. Both start null until set, and
 * CCPDeviceT.setTransport fills them from the transport's slave identifier when either is missing.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.config.model.globals.CanType;

public class CCPDaqTransportT extends DaqTransportT implements CanDaqTransport
{
    protected Long id;
    protected CanType idType;

    public CCPDaqTransportT ()
    {
    }

    @Override
    public Long getId()
    {
        return id;
    }

    public void setId (Long value)
    {
        this.id = value;
    }

    @Override
    public CanType getIdType()
    {
        return idType;
    }

    public void setIdType (CanType value)
    {
        this.idType = value;
    }

    /**
     * Both transport ID accessors only delegate to the superclass.
     */
    @Override
    public Integer getTransportID()
    {
        return super.getTransportID();

    }

    @Override
    public void setTransportID(Integer transportID)
    {
        super.setTransportID(transportID);
    }

    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory"
        +"|";

}

/*
 * Models a CCP device with an observable DAQ list, a list of DAQ transports and an event channel
 * list that is created on first use, on top of fixed answers for DAQ configuration, timestamps and
 * ODT entry size. Setting a transport fills missing CAN identifiers on the DAQ transports already
 * in the list. DAQ transports added after setTransport are not filled in.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class CCPDeviceT extends AbstractDeviceT
{

    public CCPDeviceT ()
    {
        this.setDaqConfigType(DaqConfigTypeT.STATIC);   // CCP devices use a static DAQ configuration
    }

    /**
     * getCcpDaqList and getDaq both return this field, so they hand out the same observable
     * object.
     */
    private ObservableList<CCPDaq> ccpDaqList = ObservableCollections.observableList(new ArrayList<CCPDaq>());
    private List<CCPDaqTransportT> ccpDaqTransport = new ArrayList<CCPDaqTransportT>();
    private List<EventChannelCCP> eventChannel;

    public List<CCPDaq> getCcpDaqList()
        { return ccpDaqList; }
    @Override
    public List<? extends EventChannelT> getEventChannel() {
        return getEventChannelCCP();
    }

    /**
     * Creates the list on first use, so after setEventChannel(null) this getter simply starts a
     * fresh empty list.
     */
    private List<EventChannelCCP> getEventChannelCCP(){
        if( eventChannel == null ){
            eventChannel = new ArrayList<EventChannelCCP>();
        }
        return eventChannel;
    }

    /**
     * A null argument yields a new empty observable list. Either way the field gets a new
     * ObservableList object, so listeners registered on the previous one are not carried over.
     */
    public void setCcpDaqList (List<CCPDaq> ccpDaq)
    {
        if (ccpDaq == null)
            ccpDaqList = ObservableCollections.observableList(new ArrayList<CCPDaq>());
        else
            ccpDaqList = ObservableCollections.observableList(ccpDaq);
    }

    public boolean isTimestampFixed()
    {
        return false; // CCP does not support timestamps
    }

    @Override
    protected int getMaxOdtEntrySizeDaq()
    {
        return 7; // maximum size of an ODT entry for CCP
    }

    /**
     * Runs the superclass logic first. For a CCPTransport, each DAQ transport missing its id or id
     * type gets both from the slave identifier, so a transport with id 0x100 but no type has its
     * id replaced too. Other transport types leave the DAQ transports untouched.
     */
    @Override
    public void setTransport (Transport transport)
    {
        super.setTransport(transport);
        if (transport instanceof CCPTransport)
        {
            for (CCPDaqTransportT daqTransport : this.getCcpDaqTransportList())
            {
                CCPTransport ccpTransport = (CCPTransport)transport;
                if (daqTransport.getId() == null || daqTransport.getIdType() == null)
                {
                    daqTransport.setId(ccpTransport.getIdSlave());
                    daqTransport.setIdType(ccpTransport.getIdSlaveType());
                }
            }

        }
    }

    public List<CCPDaqTransportT> getCcpDaqTransportList()
        { return this.ccpDaqTransport; }

    public void setCcpDaqTransportList (List<CCPDaqTransportT> ccpDaqTransport)
        { this.ccpDaqTransport = ccpDaqTransport; }

    @Override
    public List<? extends DaqTransportT> getDaqTransport()
        { return getCcpDaqTransportList();  }

    @Override
    public ObservableList<? extends Daq> getDaq()
        { return ccpDaqList; }

    @Override
    public TimestampFieldTypeT getTimestampFieldType()
    {
        return TimestampFieldTypeT.NO;  // CCP does not support timestamps
    }

    @Override
    public boolean isTimestampSupported()
    {
        return false;   // CCP does not support timestamps
    }

    public void setEventChannel(List<EventChannelCCP> eventChannel) {
        this.eventChannel = eventChannel;
    }

    void addEventChannels(Collection<EventChannelCCP> newChannels) {
        final List<EventChannelCCP> eventChannelCCP = getEventChannelCCP();
        eventChannelCCP.addAll(newChannels);

    }

    public void addEventChannel(EventChannelCCP eventChannel) {
        getEventChannelCCP().add(eventChannel);
    }

    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory"
        +"|";

}

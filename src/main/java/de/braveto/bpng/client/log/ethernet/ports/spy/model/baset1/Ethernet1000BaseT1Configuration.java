package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

import de.braveto.bpng.client.app.common.ConfigFileType;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class Ethernet1000BaseT1Configuration extends EthernetT1Configuration<Socket1000BaseT1> implements IUnmarshallable, IMarshallable
{
    /** Name of the JiBX binding definition list that includes this mapping. */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.JiBX_eth1000BaseT1Factory|";      

    @Override
    protected Socket1000BaseT1 createSocket() {
        return new Socket1000BaseT1();
    }
    
    @Override
    public final ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ETHERNET_1000BaseT1;
    }

    /**
     * Unmarshal object from XML.
     *
     * @param ictx input unmarshalling context
     * @throws JiBXException on error
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller("de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration").unmarshal(this, ictx);
    }

    /**
     * Get compiled type mapping name. This returns the name used in a binding definition and any associated error
     * messages (usually the class name itself).
     *
     * @return type name
     */
    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration";
    }

    /**
     * Marshal object to XML.
     *
     * @param ictx
     * @throws JiBXException
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        ictx.getMarshaller("de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet1000BaseT1Configuration").marshal(this, ictx);
    }
}

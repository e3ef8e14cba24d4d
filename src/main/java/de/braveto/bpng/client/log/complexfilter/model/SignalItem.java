/*
 * Pairs a bus identifier with a signal number as a JiBX-bindable item. It is either created empty
 * for JiBX and filled through the setters, or built directly from a database signal configuration
 * entry. In that case the entry's bus constant is mapped to BusID and its signal id is copied.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.log.global.BusID;

import java.math.BigInteger;

public class SignalItem {
    
    private BusID bus;
    private BigInteger signal;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v01Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";

    public SignalItem() {
        // required by JiBX
    }
    
    /**
     * Package-private, so only code in this package can build an item from a configuration entry.
     */
    SignalItem(DBSignalConfigEntry dbSignalConfigEntry) {
        // Maps each of the five handled bus constants to its BusID counterpart; note that
        // BUSID_FLEXRAY maps to FLEX_RAY.
        switch (dbSignalConfigEntry.getBus()) {
            case BUSID_ANALOG: this.bus = BusID.ANALOG; break;
            case BUSID_CAN: this.bus = BusID.CAN; break;
            case BUSID_FLEXRAY: this.bus = BusID.FLEX_RAY; break;
            case BUSID_GPIO: this.bus = BusID.GPIO; break;
            case BUSID_LIN: this.bus = BusID.LIN; break;
            // Any other bus constant stops construction with an AssertionError carrying the
            // constant's name.
            default: throw new AssertionError(dbSignalConfigEntry.getBus().name());
        }
        // The numeric id is wrapped with BigInteger.valueOf, so an entry with id 3 yields
        // BigInteger 3.
        this.signal = BigInteger.valueOf(dbSignalConfigEntry.getSignalId());
    }

    public BusID getBus() {
        return bus;
    }

    public void setBus(BusID bus) {
        this.bus = bus;
    }

    public BigInteger getSignal() {
        return signal;
    }

    public void setSignal(BigInteger signal) {
        this.signal = signal;
    }
}

/*
 * Ties CAN signals to the SignalList base, which keeps CanSignal items built from CanDBSignal
 * database entries.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;

public class CanSignalList extends SignalList<CanSignal, CanDBSignal> {

    /**
     * Supplies the conversion step that SignalList declares for each database entry by handing it
     * to CanSignal's factory method.
     */
    @Override
    protected CanSignal createFromDBSignalEntry(DBSignalConfigEntry<CanDBSignal> dse) {
        return CanSignal.createFromCanDBSignalEntry(dse);
    }

    /**
     * Names the JiBX binding factories that map this class, v01 through v07, which is more than
     * the analog or digital lists list.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v01Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";
}

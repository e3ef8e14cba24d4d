/*
 * Ties FlexRay signals to the SignalList base, which stores FlexRaySignal items built from
 * FlexRayDBSignal database entries.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;

public class FlexRaySignalList extends SignalList<FlexRaySignal, FlexRayDBSignal>{
    /**
     * JiBX binding factories v02 through v07 map this class; v01 is absent here.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";

    /**
     * Overrides the SignalList conversion step and delegates each database entry to
     * FlexRaySignal's factory method.
     */
    @Override
	protected FlexRaySignal createFromDBSignalEntry(DBSignalConfigEntry<FlexRayDBSignal> dse) {
		return FlexRaySignal.createFromDBSignalEntry(dse);
	}
}

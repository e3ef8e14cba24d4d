/*
 * Ties Ethernet signals to the SignalList base, converting EthernetDBSignal entries into
 * EthernetSignal items.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;

public class EthernetSignalList extends SignalList<EthernetSignal, EthernetDBSignal>{

    /**
     * Only the v06 and v07 JiBX factories map this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";

	@Override
	protected EthernetSignal createFromDBSignalEntry(DBSignalConfigEntry<EthernetDBSignal> dse) {
		return EthernetSignal.createFromDBSignalEntry(dse);
	}

}

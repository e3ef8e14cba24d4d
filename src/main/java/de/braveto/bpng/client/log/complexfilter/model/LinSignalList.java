/*
 * Specializes the generic signal list for LIN signals. SignalList does the rebuilding and
 * numbering, and this class supplies only the step that turns each LIN database entry into a
 * LinSignal element.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;

public class LinSignalList extends SignalList<LinSignal, LinDBSignal> {
    /**
     * Pipe-delimited names of the JiBX binding factory classes in this package that cover this
     * class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";

    @Override
    protected LinSignal createFromDBSignalEntry(DBSignalConfigEntry<LinDBSignal> canDBSignalEntry) {
        // Delegates the conversion to LinSignal's static factory with the entry unchanged.
        return LinSignal.createFromDBSignalEntry(canDBSignalEntry);
    }
}

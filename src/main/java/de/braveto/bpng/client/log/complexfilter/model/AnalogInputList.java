/*
 * Holds a complex filter's analog inputs as AnalogInput objects built from database signal
 * entries. The list is iterable in insertion order. resetSignalList replaces the whole contents
 * and numbers each entry's signal id from zero. addSignal appends one converted entry and leaves
 * its id unchanged. Every access goes through getSignalList, which rebuilds the list if it was set
 * to null.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AnalogInputList implements Iterable<AnalogInput> {
    private List<AnalogInput> signalList = new ArrayList<AnalogInput>();

    @Override
    public Iterator<AnalogInput> iterator() {
        return getSignalList().iterator();
    }

    /**
     * The list is cleared first, so a repeated call does not duplicate inputs. Ids follow the
     * collection's iteration order, so three entries get 0, 1 and 2. Each id is written to the
     * source entry before that entry is converted.
     */
    void resetSignalList(Collection<? extends DBSignalConfigEntry<AnalogDBInput>> analogInputs) {
        getSignalList().clear();
        int index = 0;
        for (DBSignalConfigEntry<AnalogDBInput> aInput  : analogInputs) {
            aInput.setSignalId(index);
            addSignal(aInput);
            index++;
        }
    }

    public void addSignal(DBSignalConfigEntry<AnalogDBInput> aInput) {
        getSignalList().add(AnalogInput.createFromDBSignalEntry(aInput));
    }

    /**
     * A null list, for example after setSignalList(null), is replaced with an empty one, so
     * neither callers nor iterator() ever get null.
     */
    public List<AnalogInput> getSignalList()
    {
        if(signalList == null) {
            signalList = new ArrayList<AnalogInput>();
        }
        return signalList;
    }
    
    public void setSignalList(List<AnalogInput> list) {
        this.signalList = list;
    }
    
    /**
     * Pipe-separated names of the JiBX binding factories that map this class, here v03 through
     * v07.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";
}

/*
 * Holds a complex filter's digital inputs as DigitalInput objects built from database signal
 * entries. resetSignalList rebuilds the whole list and numbers each entry's signal id from zero.
 * addSignal appends a single entry and keeps its existing id. All reads go through getSignalList,
 * which rebuilds the list if it was set to null.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.xml.model.DigitalInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DigitalInputList implements Iterable<DigitalInput> {
	private List<DigitalInput> signalList = new ArrayList<DigitalInput>();

	@Override
	public Iterator<DigitalInput> iterator() {
		return getSignalList().iterator();
	}

	/**
	 * The list is cleared first, so calling this twice does not double the inputs. Ids follow
	 * iteration order, so two entries get 0 and 1.
	 */
	void resetSignalList(Collection<? extends DBSignalConfigEntry<DigitalDBInput>> dInputs) {
		getSignalList().clear();
		int index = 0;
		for (DBSignalConfigEntry<DigitalDBInput> diInput : dInputs) {
			diInput.setSignalId(index);
			addSignal(diInput);
			index++;
		}
	}

	public void addSignal(DBSignalConfigEntry<DigitalDBInput> dInput) {
		getSignalList().add(DigitalInput.createFromDBSignalEntry(dInput));
	}
	
	/**
	 * Replaces a null list with an empty one, so the iterator never gets null.
	 */
	public List<DigitalInput> getSignalList()
	{
		if(signalList == null) {
			signalList = new ArrayList<DigitalInput>();
		}
		return signalList;
	}
	
	public void setSignalList(List<DigitalInput> list) {
		this.signalList = list;
	}
	
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";
}

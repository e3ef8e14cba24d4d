/*
 * Keeps an ordered list of bus-specific signal elements and rebuilds it from database signal
 * configuration entries. resetSignalList clears the list and numbers each entry by position. It
 * then passes each entry through addSignal to the subclass's createFromDBSignalEntry, inserting a
 * generated entry for the multiplexer right after each multiplexed signal. The getter and the
 * iterator replace a null list with an empty one before use.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.StandardDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class SignalList<T extends BusSignal, V extends StandardDBSignal> implements Iterable<T> {

	private List<T> signalList = new ArrayList<>();
	
	public final List<T> getSignalList() {
	    if (signalList == null) {
	        signalList = new ArrayList<>();
	    }
		return signalList;
	}
	
	/**
	 * Stores the given list itself, so a later reset clears and refills that same list; null is
	 * accepted and replaced lazily by the getter or iterator.
	 */
	public final void setSignalList(List<T> signalList) {
		this.signalList = signalList;
	}
	
	@Override
    public final Iterator<T> iterator() {
	    if (signalList == null) {
	        signalList = new ArrayList<>();
	    }
        return signalList.iterator();
    }

    /**
     * Ids run consecutively from 0 across configured and generated entries: for A, multiplexed B,
     * C the ids are A=0, B=1, B's multiplexer=2, C=3. Expects a non-null list, since clear is
     * called without the lazy check.
     */
    final void resetSignalList(Collection<? extends DBSignalConfigEntry<V>> dbSignalEntries) {
		signalList.clear();
		int i = 0;
		for (DBSignalConfigEntry<V> dbSignalConfigEntry : dbSignalEntries) {
			// The id is written back into the caller's entry, so the passed entries are modified.
			dbSignalConfigEntry.setSignalId(i++);
			addSignal(dbSignalConfigEntry);
			
			// a multiplexed signal is followed by an entry for its multiplexer signal
			if (dbSignalConfigEntry.getDBSignal().isMultiplexed()) {
				// The generated multiplexer entry reuses the multiplexed signal's channel.
				final DBSignalConfigEntry<V> multiplexerDBSignalEntry = new DBSignalConfigEntry(
				        dbSignalConfigEntry.getChannel(), (DBSignal) dbSignalConfigEntry.getDBSignal().getMultiplexerSignal());
				multiplexerDBSignalEntry.setSignalId(i++);
				addSignal(multiplexerDBSignalEntry);
			}
		}
	}
	
	private void addSignal(DBSignalConfigEntry<V> canDBSignalEntry) {
		signalList.add(createFromDBSignalEntry(canDBSignalEntry));
	}

	protected abstract T createFromDBSignalEntry(DBSignalConfigEntry<V> canDBSignalEntry);

}

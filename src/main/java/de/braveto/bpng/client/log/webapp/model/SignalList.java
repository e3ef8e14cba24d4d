/*
 * Keeps an observable list of bus signals with IDs drawn from a DynamicIDManager, plus a separate
 * list of multiplexer signals. add, remove, setSignalList and removeAllSignals keep the IDs and
 * the list in step. getSignalListWithMux prunes muxList to the muxes that the current multiplexed
 * signals point to, numbers them after the highest signal ID and appends them.
 * setSignalListWithMux does the reverse, separating prefixed multiplexers from ordinary signals.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.app.util.DynamicIDManager;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableList;

public abstract class SignalList<T extends BusSignal> {

	private static final Logger LOG = Logger.getLogger(SignalList.class.getName());

	public static final String TM_MUX_PREFIX = "#:internal:#-mux ";

	private final List<T> muxList = new ArrayList<>();

	/**
	 * The initializer runs during SignalList construction, so overrides of
	 * createSignalListInternal must not rely on subclass instance fields; the subclasses shown
	 * only call a static factory.
	 */
	private ObservableList<T> signalList = createSignalListInternal();

	private final DynamicIDManager idManager = new DynamicIDManager(20);

	private String licenseFeature = "webApp";

	protected abstract ObservableList<T> createSignalListInternal();

	public ObservableList<T> getSignalList() {
		if (signalList == null) {
			signalList = createSignalListInternal();
			idManager.reset();
		}
		return signalList;
	}

	/**
	 * A null list is accepted, and the next getSignalList call replaces it with a fresh list and
	 * resets the IDs.
	 */
	public void setSignalList(ObservableList<T> signalList) {
		idManager.reset();
		if (signalList != null) {
			for (T signal : signalList) {
				idManager.allocateID(signal.getId());
			}
		}
		this.signalList = signalList;
	}

	public String getLicenseFeature() {
		return licenseFeature;
	}

	public void setLicenseFeature(String licenseFeature) {
		this.licenseFeature = licenseFeature;
	}
	
	/**
	 * Returns the display name of the second signal found with an already-seen key, or null when
	 * all keys differ or the list is empty.
	 */
	public String getDoubleSignalName() {
		Set<String> names = new HashSet<>();
		for (BusSignal signal : getSignalList()) {
			if (names.contains(signal.getSignalKey())) {
				return signal.getDisplayName();
			}
			names.add(signal.getSignalKey());
		}
		return null;
	}

	public void add(T element) {
		int newID = idManager.allocateID();
		element.setId(newID);
		getSignalList().add(element);
	}

	public void remove(T element) {
		getSignalList().remove(element);
		idManager.deallocateID(element.getId());
	}

	public void removeAllSignals() {
		getSignalList().clear();
		idManager.reset();
	}

	public List<T> getSignalListWithMux() {
		resetMuxList();
		List<T> result = new ArrayList<>(getSignalList());
		// With signal IDs 3 and 7 and two muxes, the muxes get 8 and 9. With an empty list, maxId
		// stays 0 and they get 1 and 2.
		int maxId = 0;
		for (T signal : getSignalList()) {
			maxId = Math.max(maxId, signal.getId());
		}
		for (int i = 0; i < muxList.size(); i++) {
			muxList.get(i).setId(maxId + 1 + i);
		}
		result.addAll(muxList);
		return result;
	}

	public void addMuxSignal(T sig) {
		muxList.add(sig);
	}

	private void resetMuxList() {
		// getMuxForSignal searches muxList, so the new set must be fully built before muxList is
		// cleared. The set drops duplicate muxes and does not keep their order.
		Set<T> newMuxList = new HashSet<>();
		for (T signal : getSignalList()) {
			if (Boolean.TRUE.equals(signal.getSignal().getMultiplexed())) {
				T mux = getMuxForSignal(signal);
				if (mux == null) {
					LOG.log(Level.SEVERE, "Multiplexer not found for signal {0}", signal.getSignal().getName());
				} else {
					newMuxList.add(mux);
				}
			}
		}
		muxList.clear();
		muxList.addAll(newMuxList);
	}

	protected abstract boolean checkMuxContainsSignalPositions(T mux, T signal);

	protected T getMuxForSignal(T signal) {
		for (T mux : muxList) {
			if (mux.getChannel() == signal.getChannel()) {
				if (checkMuxContainsSignalPositions(mux, signal)) {
					return mux;
				}
			}
		}
		return null;
	}

	public void setSignalListWithMux(List<T> signalListWithMux) {
		if (signalListWithMux == null) {
			return;
		}
		// Existing contents are kept and entries are appended. Muxes keep their incoming IDs,
		// while other signals get fresh IDs through add.
		for (T signal : signalListWithMux) {
			if (Boolean.TRUE.equals(signal.getSignal().getMultiplexer())
					&& signal.getSignal().getName().startsWith(TM_MUX_PREFIX)) {
				muxList.add(signal);
			} else {
				add(signal);
			}
		}
	}
}

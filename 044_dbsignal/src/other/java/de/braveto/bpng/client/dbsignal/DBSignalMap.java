package de.braveto.bpng.client.dbsignal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class representation of the Database as: <br>
 * Map(nodeName, Map(FrameName, List(signal)))
 */
public class DBSignalMap<T extends StandardDBSignal<? extends PositionField>> {

	/**
	 * TreeMap keeps senders and then message names in sorted order for display; a missing sender
	 * name sorts first.
	 */
	private final Map<String, Map<String, List<T>>> tree = new TreeMap<>(Comparator.nullsFirst(Comparator.naturalOrder()));

	/**
	 * A signal lying in several messages or senders is listed under each of them; adding it twice
	 * duplicates it in the same list.
	 */
	public void addSignal(final T signal) {
		for (final PositionField pos : signal.getPositionList()) {
			final Map<String, List<T>> FrameMap = this.getSenderMap(pos.getSenderName());

			List<T> signals = FrameMap.get(pos.getMessage());
			if (signals == null) {
				signals = new ArrayList<>();
				FrameMap.put(pos.getMessage(), signals);
			}
			signals.add(signal);
		}
	}

	/**
	 * Creates the sender entry on first use, so lookups never return null.
	 */
	private Map<String, List<T>> getSenderMap(final String nodeName) {
		Map<String, List<T>> result = this.tree.get(nodeName);
		if (result == null) {
			result = new TreeMap<>();
			this.tree.put(nodeName, result);
		}
		return result;
	}

	/**
	 * Also creates empty entries for unknown sender or message names, so plain lookups grow the
	 * map.
	 */
	public List<T> getSignalList(final String nodeName, final String frameName) {
		final Map<String, List<T>> FrameMap = this.getSenderMap(nodeName);
		List<T> signals = FrameMap.get(frameName);
		if (signals == null) {
			signals = new ArrayList<>();
			FrameMap.put(frameName, signals);
		}
		return signals;
	}
}

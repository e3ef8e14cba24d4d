/*
 * Merges the lookups of every node in a config panel container into one ProxyLookup, so callers
 * can search all of them with one query.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.config.gui.ConfigNodePanelContainer;

import java.util.Collection;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.lookup.ProxyLookup;

public class ConfigUIModel {

	private final List<Node> list;
	private final ProxyLookup lookup;

	public ConfigUIModel(ConfigNodePanelContainer container) {
		this.list = container.asList();
		// The node list and their lookups are captured once here, so nodes the container gains
		// later are not searched. Delegates keep list order, and lookup returns the first match in
		// that order.
		Lookup[] lookups = new Lookup[list.size()];
		for (int i = 0; i < lookups.length; i++) {
			lookups[i] = list.get(i).getLookup();
		}
		lookup = new ProxyLookup(lookups);
	}

	public <T> Collection<? extends T> lookupAll(Class<T> clazz) {
		return lookup.lookupAll(clazz);
	}

	public <T> T lookup(Class<T> clazz) {
		return lookup.lookup(clazz);
	}
}

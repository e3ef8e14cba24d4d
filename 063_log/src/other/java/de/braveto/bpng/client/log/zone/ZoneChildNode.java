/*
 * Builds a leaf node for the time zone and country settings. The public constructor takes the
 * first entry of the config file list. It puts a ZonePanelProvider for the whole list, plus that
 * entry's time zone and country properties, into a fixed lookup, and names the node from a
 * resource bundle.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.general.GeneralNodeTree;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * ChildNode for the Zone (TimeZone / Country) node in the LoggerConfig node
 * tree.
 *
 */
public class ZoneChildNode
						extends ValidatingNode {

	/**
	 * Calls iterator().next() twice, so the list must hold at least one file.
	 */
	public ZoneChildNode(ConfigFileList<? extends GeneralConfig> configFile) {
		this(new ZonePanelProvider(configFile),
				configFile.iterator().next().getTimeZoneProperties(),
				configFile.iterator().next().getCountryProperties());
	}

	private ZoneChildNode(ZonePanelProvider panel, TimeZoneProperties tzProp, CountryProperties cProp) {
		super(Children.LEAF, (Lookups.fixed(new Object[]{panel, tzProp, cProp})), panel);
		setNodeDisplayName();
	}

	public Action[] getActions(boolean popup) {
		return new Action[0];
	}

	/**
	 * Kept final because the constructor calls it, so a subclass cannot change it before
	 * construction finishes.
	 */
	protected final void setNodeDisplayName() {
		setName(NbBundle.getMessage(GeneralNodeTree.class, "STR_TIME_ZONE")); //NOI18N
	}

}

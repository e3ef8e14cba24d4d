/*
 * Leaf node in the configuration tree for the time zone and country settings. The public
 * constructor takes the time zone and country properties of the first entry in the config file
 * list and puts them in the node's lookup, along with a panel provider built from the whole list.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.general.CountryProperties;
import de.braveto.bpng.client.log.general.GeneralConfig;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class ZoneChildNode extends ValidatingNode {

    public ZoneChildNode(ConfigFileList<? extends GeneralConfig> configFile,
                         ConfigurationUIService uiService) {
        this(new ZonePanelProvider(configFile,uiService),
                configFile.iterator().next().getTimeZoneProperties(),
                configFile.iterator().next().getCountryProperties()
                ,uiService);
    }

    private ZoneChildNode(final ZonePanelProvider panel,
                          final TimeZoneProperties tzProp,
                          final CountryProperties cProp,final ConfigurationUIService uiService) {
        // Children.LEAF means the node has no children; Lookups.fixed exposes exactly the panel
        // provider, the time zone properties and the country properties.
        super(Children.LEAF, Lookups.fixed(panel, tzProp, cProp), panel,uiService);
        setNodeDisplayName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[]{};
    }

    /**
     * Being final, this method cannot be overridden, so the call from the constructor always runs
     * this version; the name comes from the resource bundle.
     */
    final protected void setNodeDisplayName() {
        setName(NbBundle.getMessage(ZoneChildNode.class, "ZoneChildNode.name"));
    }
}

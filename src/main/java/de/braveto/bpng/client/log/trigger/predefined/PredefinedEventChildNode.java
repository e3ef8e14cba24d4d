/*
 * A leaf configuration node that presents the predefined-event panel under a name read from the
 * resource bundle. The public constructor builds a PredefinedEventPanelProvider from the trigger
 * configuration, DB CAN config file and UI service. The private constructor puts that one provider
 * into the node's lookup and also hands it to ValidatingNode.
 */
package de.braveto.bpng.client.log.trigger.predefined;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class PredefinedEventChildNode extends ValidatingNode
{

	public PredefinedEventChildNode( TriggerConfig configFile, DBConfigFile dBCANConfigFile, ConfigurationUIService uIService )
	{
		// Going through a second constructor lets one provider instance reach both the lookup and
		// the superclass, since it must exist before super is called.
		this( new PredefinedEventPanelProvider( configFile, dBCANConfigFile, uIService ), uIService );
	}

	private PredefinedEventChildNode( PredefinedEventPanelProvider panelProvider, ConfigurationUIService uIService )
	{
		super( Children.LEAF, Lookups.singleton( panelProvider ), panelProvider, uIService );
		setNodeDisplayName();
	}

	public Action[] getActions( boolean popup )
	{
		// An empty array leaves the node without context-menu entries.
		return new Action[ 0 ];
	}

	protected void setNodeDisplayName()
	{
		setName( NbBundle.getMessage( PredefinedEventChildNode.class, "STR_EVENT_MANAGEMENT" ) );

	}

}

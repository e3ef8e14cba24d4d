package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;

/**
 * Reach into one CT configuration: its factories, containers, configuration data and package id,
 * on top of what CTContext already offers.
 */
public interface CTConfig extends CTContext {

    public ConfigVariantDetails getConfigVariant();
    public ActionFactory getActionFactory();
    public CTContainer getTriggerContainer();
    public PredefinedEventContainer getPredefinedEventContainer();
    public EventFactory getEventFactory();
    public Config getConfig();
    public int getPackageId();
}

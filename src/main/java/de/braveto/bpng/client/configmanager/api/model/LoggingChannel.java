package de.braveto.bpng.client.configmanager.api.model;

/**
 * This is a channel (e.g. Can-1, Eth-Camera, etc) which can be deactivated in logging node. For
 * Components (e.g. sampleConfig, templateEditor) only ActivatableItens should be visible. Therefore
 * only this interface should be implemented by channels.
 *
 */
public interface LoggingChannel extends ActivatableItem {

    /**
     * Is this Channel a BusSpecChannel depends on the BusSpec of the config.
     *
     * @return boolean
     */
    public boolean isBusSpecChannel();
}

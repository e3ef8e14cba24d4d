/*
 * Builds the panel, presenter and bindings for one online streaming config in steps that must run
 * in order. createPresenter creates the panel and the presenter, initBindings then binds the
 * config to the panel's boxes, and getPresenter returns the result. The presenter factory calls
 * them in this order.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

/**
 * Builds panel for online streaming config
 */
class OnlineStreamingPanelBuilder implements ConfigPanelBuilderInterface {

    /**
     * Null until createPresenter runs; initBindings needs it.
     */
    private OnlineStreamingPanel panel;

    private final OnlineStreamingBindings bindings;
    private final OnlineStreaming onlineStreaming;
    private OnlineStreamingPanelPresenter presenter;

    /**
     * Constructor
     *
     * @param onlineStreaming config shown in the panel
     * @param bindings bindings between config and panel
     */
    public OnlineStreamingPanelBuilder(OnlineStreaming onlineStreaming, OnlineStreamingBindings bindings) {
        this.bindings = bindings;
        this.onlineStreaming = onlineStreaming;
    }

    public void createPresenter() {
        panel = new OnlineStreamingPanel();
        // The presenter receives the config's defaults along with the config and the new panel.
        presenter = new OnlineStreamingPanelPresenter(onlineStreaming, onlineStreaming.getDefaults(), panel);
    }

    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Fails if called before createPresenter, because panel is still null then.
     */
    public void initBindings() {
        bindings.addActiveBinding(onlineStreaming, panel.getActiveBox());
        bindings.addWriteToDiskBinding(onlineStreaming, panel.getWriteToDiskBox());
        bindings.bind();
    }

    /**
     * No validators are added here; the rule lives in the presenter's validateConfigImpl.
     */
    public void initValidators() {
        // empty
    }

}

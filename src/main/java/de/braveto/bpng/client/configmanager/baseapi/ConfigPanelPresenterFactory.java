package de.braveto.bpng.client.configmanager.baseapi;

/**
 * A factory for creating a standard
 * {@link ConfigPanelPresenter}.<br>
 * Will be created by {@link ConfigPanelProviderDefault} with a builder
 * implementing
 * {@link ConfigPanelBuilderInterface}.<br>
 * To create a {@link ConfigPanelPresenter}
 * the {@link #createConfigPanelPresenter() } must be called.
 */
public class ConfigPanelPresenterFactory {

    /**
     * The {@link ConfigPanelBuilderInterface} used for creating a new
     * {@link ConfigPanelPresenter}.
     */
    private final ConfigPanelBuilderInterface builder;

    public ConfigPanelPresenterFactory(ConfigPanelBuilderInterface builder) {
        this.builder = builder;
    }

    /**
     * Creates a new {@link ConfigPanelPresenter}.
     * Using the used {@link ConfigPanelBuilderInterface} the functions for
     * creating the
     * {@link ConfigPanelPresenter}
     * will be called in a predefined order.
     *
     * @return the new {@link ConfigPanelPresenter}
     */
    public ConfigPanelPresenter createConfigPanelPresenter() {

        // The order is fixed: bindings need the presenter, and validators come after bindings.
        this.builder.createPresenter();
        this.builder.initBindings();
        this.builder.initValidators();
        // Each call runs the whole builder sequence again. Callers cache the result, as
        // ConfigPanelProviderDefault does.
        return this.builder.getPresenter();
    }
}

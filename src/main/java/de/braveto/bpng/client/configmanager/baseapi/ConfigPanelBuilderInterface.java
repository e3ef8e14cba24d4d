package de.braveto.bpng.client.configmanager.baseapi;

/**
 * This class is needed for the creation of a
 * {@link ConfigPanelPresenter}.<br>
 * To create a ConfigPanelPresenter, {@link #createPresenter() } needs to
 * be called first, then the {@link #initBindings() } and after that
 * {@link #initValidators() }.<br>
 * At the end of {@link ConfigPanelPresenterFactory#createConfigPanelPresenter()
 * ConfigPanelPresenterFactory.createConfigPanelPresenter()} the presenter will be returned with
 * {@link  #getPresenter()}.
 *
 */
public interface ConfigPanelBuilderInterface {
    /**
     * Function will be called first in the creation process of a
     * {@link ConfigPanelPresenter}
     */
    public void createPresenter();

    /**
     * Function will be called second in the creation process of a
     * {@link ConfigPanelPresenter}.<br>
     * Should create and initialize the binding of a standard ConfigPanel.
     */
    public void initBindings();

    /**
     * Function will be called third in the creation process of a
     * {@link ConfigPanelPresenter}.<br>
     * Should create and initialize the NB-validators of a standard
     * ConfigPanel.<br>
     * <b>Notice:</b> Default implementation does nothing.
     */
    public default void initValidators() {
    }

    /**
     * The function should return the created
     * {@link ConfigPanelPresenter}.
     *
     * @return the created ConfigPanelPresenter
     */
    public ConfigPanelPresenter getPresenter();
}

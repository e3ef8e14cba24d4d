package de.braveto.bpng.client.configmanager.api;

/**
 * Validation that involves more than one config panel.
 */
public interface MultiPanelValidator {

    /**
     * Validates the given config model.
     *
     * @param model The config model.
     * @param ui The ConfigurationUI service.
     * @return the resulting ConfigError
     */
    public ConfigError validate(ConfigUIModel model, ConfigurationUIService ui);

    /**
     * Performs the validation.
     *
     * @param implicitDelete Whether or not the deletion is implicit.
     * @return the result of the validation
     */
    public boolean performValidation(boolean implicitDelete);

}

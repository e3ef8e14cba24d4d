package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;

/**
 * Base class for action presenters: keeps the presented action, ignores selection changes and
 * reports no config error. Subclasses build the panel and override what they need.
 *
 * @param <T> specific {@link CTActionBase} type
 */
public abstract class ActionPresenterAbstract<T extends CTActionBase> implements ActionPresenter<T> {

    /**
     * Set once in the constructor and never replaced.
     */
    private final T action;

    protected ActionPresenterAbstract(T action) {
        this.action = action;
    }

    @Override
    public T getAction() {
        return action;
    }

    /**
     * No-op defaults, so subclasses only override the callbacks they use.
     */
    @Override
    public void onPanelSelected() {
    }

    @Override
    public void onPanelDeselected() {
    }

    /**
     * Default reports no error; subclasses with input checks override it.
     */
    @Override
    public ConfigError validateConfig() {
        return ConfigError.NO_ERROR;
    }
}

/*
 * Checks an online streaming config again whenever its active or writeToDisk property changes. The
 * listener added in the constructor calls validateConfig, inherited from the base class, and
 * validateConfigImpl holds this panel's rule. Active streaming without writing to disk gives a
 * warning taken from the bundle; every other combination gives no error.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreamingDefaults;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import org.netbeans.validation.api.Severity;

/**
 * Controller for online streaming panel
 */
class OnlineStreamingPanelPresenter extends ConfigPanelPresenterSimple {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(OnlineStreamingPanelPresenter.class.getPackage().getName().replace(".","/").concat("/Bundle"));

    private final OnlineStreaming onlineStreaming;
    private final OnlineStreamingDefaults defaults;

    /**
     * Constructor
     *
     * @param onlineStreaming for online streaming
     * @param defaults for online streaming
     * @param panel for online streaming
     */
    public OnlineStreamingPanelPresenter(OnlineStreaming onlineStreaming, OnlineStreamingDefaults defaults, OnlineStreamingPanel panel) {
        super(panel);
        this.onlineStreaming = onlineStreaming;
        this.defaults = defaults;

        // The anonymous listener keeps a reference to this presenter, so the config keeps the
        // presenter reachable for as long as the listener stays registered.
        onlineStreaming.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the two properties that the rule reads start validation; changes to other
                // properties do not run it.
                if (evt.getPropertyName().equals("active") || evt.getPropertyName().equals("writeToDisk")) {
                    validateConfig();
                }
            }
        });
    }

    @Override
    protected ConfigError validateConfigImpl() {
        // For example, active=true with writeToDisk=false gives the warning, active=true with
        // writeToDisk=true gives no error, and active=false gives no error whatever writeToDisk
        // is.
        if (onlineStreaming.isActive() && !onlineStreaming.isWriteToDisk()) {
            return ConfigError.create(BUNDLE.getString("OnlineStreamingPanelPresenter.noTracefiles"), Severity.WARNING);
        }
        return ConfigError.NO_ERROR;
    }

}

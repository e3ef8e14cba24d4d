package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.log.ctevent.ActionPresenter;
import de.braveto.bpng.client.log.ctevent.ActionUIProvider;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.openide.util.Lookup;

/**
 * Contains a collection of {@link ActionPresenter}s that are required by a trigger config <b>panel</b>.
 * This class links the configuration panel with the UI implementation of CT actions.
 */
class ActionPresenterContainer {

    private static final Logger LOG = Logger.getLogger(ActionPresenterContainer.class.getName());
    private static final ActionPresenter EMPTY_PRESENTER = new ActionPresenterEmpty();

    private final Map<Class, ActionUIProvider> actionProviders;
    private final Map<Class<? extends CTActionBase>, ActionPresenter> actionPresenters;
    private final CTUIContext context;
    private final CTProperties ct;

    /**
     * initializes the action presenter container.
     *
     * @param context the object that holds the services, required by the actual action panel.
     * @param ct the trigger for which the action panels will be used.
     */
    public ActionPresenterContainer(CTUIContext context, CTProperties ct) {
        this.context = context;
        this.ct = ct;

        // get all actionUIProviders
        Collection<? extends ActionUIProvider> actionUIProviders
                = Lookup.getDefault().lookupAll(ActionUIProvider.class);
        // Both maps are sized for one entry per registered provider. Presenters are filled lazily
        // on first request.
        actionProviders = new HashMap<>(actionUIProviders.size());
        actionPresenters = new HashMap<>(actionUIProviders.size());

        for (ActionUIProvider actionProvider : actionUIProviders) {
            // Providers are keyed by their exact action type. If two providers report the same
            // type, only the last one iterated is kept.
            actionProviders.put(actionProvider.getActionType(), actionProvider);
        }
    }

    /**
     * get the action presenter object that matches the class of the given action.
     *
     * @param triggerAction the action that will be displayed.
     *
     * @return the requested action presenter.
     */
    public ActionPresenter getActionPresenter(CTActionBase triggerAction) {
        /* Note:
         * if the requested presenter is found we return it earlier. so if the provider is null
         * then an implementation is missing. In this case an empty JPanel is returned as a backup.
         */

        ActionPresenter result = actionPresenters.get(triggerAction.getClass());

        // Presenters are created once per action class and cached. A later call with another
        // instance of the same class gets the presenter built for the first instance.
        if (result == null) {
            ActionUIProvider provider = getProvider(triggerAction);

            // Without a provider the shared empty presenter is cached as well, so the warning is
            // logged only once per action class.
            result = (provider == null) ? EMPTY_PRESENTER : provider.createActionPresenter(triggerAction, context, ct);
            actionPresenters.put(triggerAction.getClass(), result);
        }

        return result;
    }

    private ActionUIProvider getProvider(CTActionBase triggerAction) {
        // The lookup uses the exact runtime class, so a subclass of a registered action type finds
        // no provider.
        ActionUIProvider provider = actionProviders.get(triggerAction.getClass());
        if (provider == null) {
            LOG.log(Level.WARNING, "No registered provider for action class \"{0}\"", new Object[]{triggerAction.getClass()});
            return null;
        }
        return provider;
    }

    /**
     * Fallback presenter: a blank panel and no action (getAction returns null), and it never
     * reports a config error. One instance is shared by all classes without a provider.
     */
    private static class ActionPresenterEmpty implements ActionPresenter {

        private final JPanel actionPanel;

        public ActionPresenterEmpty() {
            actionPanel = new JPanel();
        }

        @Override
        public JPanel getActionPanel() {
            return actionPanel;
        }

        @Override
        public CTActionBase getAction() {
            return null;
        }

        @Override
        public void onPanelSelected() {
        }

        @Override
        public void onPanelDeselected() {
        }

        @Override
        public ConfigError validateConfig() {
            return ConfigError.NO_ERROR;
        }
    }
}

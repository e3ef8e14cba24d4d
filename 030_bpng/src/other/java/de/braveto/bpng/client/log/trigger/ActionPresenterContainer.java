/*
 * Caches one ActionPresenter per trigger action index and builds each on first request from the
 * ActionUIProvider registered for the action's runtime class. The constructor gathers every
 * ActionUIProvider from the default Lookup into a map keyed by action type. getActionPresenter
 * checks the index cache, then asks getProvider, and stores whatever it gets. Actions without a
 * provider receive a do-nothing presenter whose panel is empty and whose validation reports no
 * error.
 */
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
 * Collection of available {@link ActionPresenter} instances.
 */
class ActionPresenterContainer {

    private static final Logger LOG = Logger.getLogger(ActionPresenterContainer.class.getName());
    /**
     * A single instance serves every index that lacks a provider, so all of them hand out the same
     * JPanel.
     */
    private static final ActionPresenter EMPTY_PRESENTER = new ActionPresenterEmpty();

    /**
     * If two providers report the same action type, the one met last in lookup order replaces the
     * earlier one.
     */
    private final Map<Class, ActionUIProvider> actionProviders;
    /**
     * Keyed by getActionIndex rather than by the action object, so a later action with an already
     * cached index gets the earlier presenter.
     */
    private final Map<Integer, ActionPresenter> actionPresenters;
    private final CTUIContext context;
    private final CTProperties ct;

    public ActionPresenterContainer(CTUIContext context, CTProperties ct) {
        this.context = context;
        this.ct = ct;
        Collection<? extends ActionUIProvider> actionUIProviders = Lookup
                .getDefault()
                .lookupAll(ActionUIProvider.class);
        actionProviders = new HashMap<Class, ActionUIProvider>(actionUIProviders.size());
        actionPresenters = new HashMap<Integer, ActionPresenter>(actionUIProviders.size());
        for (ActionUIProvider actionProvider : actionUIProviders) {
            actionProviders.put(actionProvider.getActionType(), actionProvider);
        }
    }

    /**
     * Once an index holds a presenter, including the empty one, it is returned without asking
     * providers again, so the missing-provider warning appears once per index.
     */
    public ActionPresenter getActionPresenter(CTActionBase triggerAction) {
        ActionPresenter result = actionPresenters.get(triggerAction.getActionIndex());
        if (result == null) {
            ActionUIProvider provider = getProvider(triggerAction);
            result = provider == null
                    ? EMPTY_PRESENTER
                    : provider.createActionPresenter(
                    triggerAction,
                    context,
                    ct);
            actionPresenters.put(triggerAction.getActionIndex(), result);
        }
        return result;
    }

    private ActionUIProvider getProvider(CTActionBase triggerAction) {
        // Matches the exact runtime class only, so a subclass of a registered action type finds no
        // provider.
        ActionUIProvider provider = actionProviders.get(triggerAction.getClass());
        if (provider == null) {
            LOG.log(Level.WARNING, "No registered provider for action class \"{0}\"", new Object[]{triggerAction.getClass()});
            return null;
        }
        return provider;
    }
    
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

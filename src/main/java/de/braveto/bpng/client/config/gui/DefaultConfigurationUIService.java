/*
 * Backs the configuration editor: it selects and finds nodes through a TMExplorerManager wrapper,
 * and it validates the panels tied to the config nodes. Each node's presenter comes from
 * ConfigUIProvider; base presenters are synced between panel and properties before they are
 * checked. Full validation checks every node one by one and then runs every MultiPanelValidator
 * found in the default Lookup over a shared ConfigUIModel. Changes to the current TSL logger list
 * are relayed to this service's own change listeners. closeConfig notifies the close handles and
 * removes that relay listener.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.ChangeSupport;
import org.openide.util.Lookup;

public class DefaultConfigurationUIService implements ConfigurationUIService {

    private static final Logger LOG = Logger.getLogger(DefaultConfigurationUIService.class.getName());

    private final ConfigNodePanelContainer configNodePanelContainer;
    private final TMExplorerManager tmExplorerManager;
    /**
     * Close handles are called in registration order when closeConfig runs.
     */
    private final List<CloseHandle> closeHandleList = new ArrayList<>();
    private final ChangeSupport cs = new ChangeSupport(this);
    /**
     * Relays logger list changes to listeners added through addCurrentTSLLoggerChangeListener. It
     * is kept in a field so closeConfig can remove this same instance.
     */
    private final ChangeListener changeListener = (ChangeEvent ce) -> cs.fireChange();

    public DefaultConfigurationUIService(ExplorerManager explorerManager) {
        tmExplorerManager = new TMExplorerManager(explorerManager);

        configNodePanelContainer = new ConfigNodePanelContainer(explorerManager);

        CurrentTslLoggerListInterface tslLoggerList = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        // With no logger list registered in Lookup, the relay listener is never attached.
        if (tslLoggerList != null) {
            tslLoggerList.addChangeListener(changeListener);
        }

    }

    public ConfigNodePanelContainer getConfigNodePanelContainer() {
        return configNodePanelContainer;
    }

    @Override
    public void selectNode(Node nodeToBeSelected) {
        tmExplorerManager.selectNode(nodeToBeSelected);
    }

    @Override
    public void selectNodeByLookupContent(Object obj) {
        tmExplorerManager.selectNodeByLookupContent(obj);
    }

    @Override
    public Node findNodeByLookupContent(Object obj) {
        return tmExplorerManager.findNodeByLookupContent(obj);
    }

    @Override
    public boolean validateCurrentPanel() {
        // Only the first selected node is checked, and with nothing selected the method returns
        // true. Panel edits are pushed into properties first, and only fatal errors fail; warnings
        // pass silently.
        Node[] nodes = tmExplorerManager.getSelectedNodes();
        if (nodes.length > 0) {
            updateProperties(ConfigUIProvider.getPresenterForNode(nodes[0]));

            ConfigError error = validateNode(nodes[0]);
            if (error.isFatal()) {
                error.showNotification();
                return false;
            }
        }
        return true;
    }

    @Override
    public void addCurrentTSLLoggerChangeListener(ChangeListener changeListener) {
        cs.addChangeListener(changeListener);
    }

    @Override
    public void removeCurrentTSLLoggerChangeListener(ChangeListener changeListener) {
        cs.removeChangeListener(changeListener);
    }

    void closeConfig() {
        for (CloseHandle handle : closeHandleList) {
            handle.onConfigClosing();
        }

        // Detaches the relay listener that the constructor attached to the logger list.
        Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).removeChangeListener(changeListener);
    }

    void updateProperties(ConfigPanelPresenter configPanel) {
        // Presenters that are not ConfigPanelPresenterBase have no panel-to-property sync and are
        // left as they are.
        if (configPanel instanceof ConfigPanelPresenterBase) {
            ((ConfigPanelPresenterBase) configPanel).updatePropFromPanel();
        }
    }

    ConfigError validateNode(Node node) {
        // get the corresponding panel presenter and return the result of its validation
        return validatePanel(ConfigUIProvider.getPresenterForNode(node));
    }

    private ConfigError validatePanel(ConfigPanelPresenter currentPresenter) {
        // A node without a presenter counts as NO_ERROR, so it never blocks validation.
        if (currentPresenter != null) {
            return currentPresenter.validateConfig();
        } else {
            return ConfigError.NO_ERROR;
        }
    }

    @Override
    public boolean validateAllConfiguration(boolean sendConfigToLogger) {
        LOG.info("validateAllConfiguration()...");
        // The two public variants differ only in whether per-panel warnings prompt the user;
        // cross-panel warnings prompt in both.
        return validateAllConfiguration(sendConfigToLogger, true);
    }

    @Override
    public boolean validateAllConfigurationIgnoreWarnings(boolean sendConfigToLogger) {
        LOG.info("validateAllConfigurationIgnoreWarnings()...");
        return validateAllConfiguration(sendConfigToLogger, false);
    }

    /**
     * Stops at the first failure and selects the failing node so the user sees the right panel.
     * For example, a warning with validateWarning set selects the node and shows an OK/Cancel
     * dialog, and Cancel returns false.
     */
    private boolean validateAllConfiguration(boolean sendConfigToLogger, boolean validateWarning) {
        // iterate over all config nodes and validate their corresponding
        // configPanel presenters
        for (Node currentNode : configNodePanelContainer.asList()) {
            ConfigPanelPresenter panelPresenter = ConfigUIProvider.getPresenterForNode(currentNode);
            if (panelPresenter == null) {
                continue;
            }
            // Refreshes the panel from properties before validating; this is the reverse of the
            // panel-to-property sync used in validateCurrentPanel.
            updatePanel(panelPresenter);
            ConfigError error = panelPresenter.validateConfig();
            if (error.isFatal()) {
                selectNode(currentNode);
                error.showNotification();
                return false;
            } else if (error.isWarning() && validateWarning) {

                selectNode(currentNode);
                boolean valid = error.showOkCancelDialog();
                if (!valid) {
                    return false;
                }
            }
        }

        // now do the cross-panel validations that require multiple panels
        // collect all model data in the ConfigUIModel
        ConfigUIModel configUI = new ConfigUIModel(configNodePanelContainer);
        for (MultiPanelValidator validator : Lookup.getDefault().lookupAll(MultiPanelValidator.class)) {
            // Each validator decides from sendConfigToLogger whether it applies; the ones that
            // decline are skipped.
            if (validator.performValidation(sendConfigToLogger)) {
                ConfigError error = validator.validate(configUI, this);

                boolean valid;
                // Cross-panel warnings always prompt, whatever validateWarning is. Any other
                // result is shown as a notification and fails only when fatal.
                if (error.isWarning()) {
                    valid = error.showOkCancelDialog();
                } else {
                    error.showNotification();
                    valid = !error.isFatal();
                }
                if (!valid) {
                    return false;
                }
            }
        }

        LOG.info("validateAllConfiguration() - OK");
        return true;
    }

    @Override
    public void addCloseHandle(CloseHandle handle) {
        closeHandleList.add(handle);
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return tmExplorerManager.getExplorerManager();
    }

    void updatePanel(ConfigPanelPresenter configPresenter) {
        // make sure update from prop is finished before the config UI is
        // displayed
        if (configPresenter instanceof ConfigPanelPresenterBase) {
            ((ConfigPanelPresenterBase) configPresenter).updatePanelFromProp();
        }
    }

}

/*
 * Provides the configuration UI's node selection and validation. Selection and node lookup go
 * through a TMExplorerManager that wraps the given ExplorerManager. Validation gets each node's
 * presenter from LogDataType.getPresenterForNode and asks it for a ConfigError. Change events from
 * the CurrentTslLoggerListInterface in the default Lookup are passed on to listeners registered
 * here through a ChangeSupport. The constructor subscribes to that source, and closeConfig
 * notifies the close handles and then unsubscribes, so closeConfig belongs at the end of the
 * service's life.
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
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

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
     * Filled by addCloseHandle and called in insertion order by closeConfig. Entries are never
     * removed.
     */
    private final List<CloseHandle> closeHandleList = new ArrayList<>(); // handlers which will be notified when closing the config.

    private final ChangeSupport cs = new ChangeSupport(this);

    /**
     * Kept as one instance so that the constructor and closeConfig add and remove the same
     * listener object on the logger list.
     */
    private final ChangeListener changeListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent ce) {
            cs.fireChange();
        }
    };

    /**
     * Both helpers wrap the same ExplorerManager, so selection changes made through one are seen
     * by the other. The cast expects a CurrentTslLoggerListInterface to be registered in the
     * default Lookup.
     */
    public DefaultConfigurationUIService(ExplorerManager explorerManager) {
        tmExplorerManager = new TMExplorerManager(explorerManager);
        configNodePanelContainer = new ConfigNodePanelContainer(explorerManager);
        ((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).addChangeListener(changeListener);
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
        // Only the first selected node is checked. updateProperties first copies the panel's
        // current input into its properties, so the check sees what the user typed. Warnings, no
        // error and an empty selection all return true; only a fatal error shows its notification
        // and returns false.
        Node[] nodes = tmExplorerManager.getSelectedNodes();
        if (nodes.length > 0) {
            updateProperties(LogDataType.getPresenterForNode(nodes[0]));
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
        ((CurrentTslLoggerListInterface)Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).removeChangeListener(changeListener);
    }

    /**
     * Presenters that are not a ConfigPanelPresenterBase, including null, are left untouched.
     */
    void updateProperties(ConfigPanelPresenter configPanel) {
        if (configPanel instanceof ConfigPanelPresenterBase) {
            ((ConfigPanelPresenterBase)configPanel).updatePropFromPanel();
        }
    }

    ConfigError validateNode(Node node) {
        return validatePanel(LogDataType.getPresenterForNode(node));
    }

    /**
     * A node without a presenter counts as having no error.
     */
    private ConfigError validatePanel(ConfigPanelPresenter currentPresenter) {
        if (currentPresenter != null) {
            return currentPresenter.validateConfig();
        } else {
            return ConfigError.NO_ERROR;
        }
    }

    /**
     * Runs in two phases and stops at the first rejection, so nodes after it stay unchecked. For
     * each node with a presenter, updatePanel first pushes the stored properties into the panel,
     * the reverse of validateCurrentPanel. A fatal error selects the node, shows its notification
     * and fails. A warning selects the node and fails only if the user cancels the OK/Cancel
     * dialog.
     */
    @Override
    public boolean validateAllConfiguration(boolean sendConfigToLogger) {
        LOG.info("validateAllConfiguration()...");

        for (Node currentNode : configNodePanelContainer.asList()) {
            ConfigPanelPresenter panelPresenter = LogDataType.getPresenterForNode(currentNode);
            if (panelPresenter == null) {
                continue;
            }

            updatePanel(panelPresenter);

            ConfigError error = panelPresenter.validateConfig();
            if (error.isFatal()) {
                selectNode(currentNode);
                error.showNotification();
                return false;
            } else if (error.isWarning()) {
                selectNode(currentNode);
                boolean valid = error.showOkCancelDialog();
                if (!valid) {
                    return false;
                }
            }
        }

        // validate config
        ConfigUIModel configUI = new ConfigUIModel(configNodePanelContainer);
        // Second phase: each MultiPanelValidator found in the Lookup that accepts this
        // sendConfigToLogger value checks the whole model. A warning asks OK/Cancel. Any other
        // result is passed to showNotification and fails only if it is fatal.
        for (MultiPanelValidator validator : Lookup.getDefault().lookupAll(MultiPanelValidator.class)) {
            if (validator.performValidation(sendConfigToLogger)) {
                boolean valid;
                ConfigError error = validator.validate(configUI, this);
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
    public void addCloseHandle(ConfigurationUIService.CloseHandle handle) {
        closeHandleList.add(handle);
    }

    /**
     * This is the property-to-panel direction, the reverse of updateProperties. It is a no-op for
     * presenters that are not a ConfigPanelPresenterBase.
     */
    void updatePanel(ConfigPanelPresenter configPresenter) {
        if (configPresenter instanceof ConfigPanelPresenterBase) {
            ((ConfigPanelPresenterBase)configPresenter).updatePanelFromProp();
        }
    }
}

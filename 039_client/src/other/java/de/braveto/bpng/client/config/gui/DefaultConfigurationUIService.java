/*
 * Connects the configuration screens to the NetBeans explorer. Node selection and lookup calls are
 * passed to a TMExplorerManager wrapper, and validation runs the ConfigPanelPresenter that
 * LogDataType finds for each node. Change events from the CurrentTslLoggerListInterface in the
 * default Lookup are passed on, through a ChangeSupport, to listeners registered here. The relay
 * is attached in the constructor and detached in closeConfig, which first notifies every
 * registered CloseHandle.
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

    private final List<CloseHandle> closeHandleList = new ArrayList<CloseHandle>();

    private final TMExplorerManager tmExplorerManager;

    private final ChangeSupport cs = new ChangeSupport(this);

    /**
     * Passes each logger-list change on to the listeners held by cs, with this service as the
     * source. It is kept in a field so closeConfig can remove this same instance.
     */
    private final ChangeListener changeListener = new ChangeListener() {
        @Override public void stateChanged(final ChangeEvent ce) {
            cs.fireChange();
        }
    };


    public DefaultConfigurationUIService(final ExplorerManager explorerManager) {
        this.tmExplorerManager = new TMExplorerManager(explorerManager);
        this.configNodePanelContainer = new ConfigNodePanelContainer(explorerManager);
        // The logger list is optional. If none is registered, nothing is relayed and the
        // TSL-logger listeners added here never fire.
        final CurrentTslLoggerListInterface tslLoggerList = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        if (tslLoggerList != null) {
            tslLoggerList.addChangeListener(this.changeListener);
        }
    }

    public ConfigNodePanelContainer getConfigNodePanelContainer() {
        return this.configNodePanelContainer;
    }

    @Override
    public void selectNode(final Node nodeToBeSelected) {
        this.tmExplorerManager.selectNode(nodeToBeSelected);
    }

    @Override
    public void selectNodeByLookupContent(final Object obj) {
        this.tmExplorerManager.selectNodeByLookupContent(obj);
    }

    @Override
    public Node findNodeByLookupContent(final Object obj) {
        return this.tmExplorerManager.findNodeByLookupContent(obj);
    }

    @Override
    public boolean validateCurrentPanel() {
        // Only the first selected node is checked, and with nothing selected the result is true.
        // Panel values are copied into the properties before validating, so the check sees what
        // the user has typed.
        final Node[] nodes = this.tmExplorerManager.getSelectedNodes();
        if (nodes.length > 0) {
            updateProperties(LogDataType.getPresenterForNode(nodes[0]));
            final ConfigError error = validateNode(nodes[0]);
            // Warnings are ignored here; only a fatal error shows its notification and blocks
            // leaving the panel.
            if (error.isFatal()) {
                error.showNotification();
                return false;
            }
        }
        return true;
    }

    @Override
    public void addCurrentTSLLoggerChangeListener(final ChangeListener changeListener) {
        this.cs.addChangeListener(changeListener);
    }

    @Override
    public void removeCurrentTSLLoggerChangeListener(final ChangeListener changeListener) {
        this.cs.removeChangeListener(changeListener);
    }

    void closeConfig() {
        // Handles run in the order they were added, before the relay listener is removed. The list
        // is not cleared, so calling this again notifies them again.
        for (final CloseHandle handle : this.closeHandleList) {
            handle.onConfigClosing();
        }
        final CurrentTslLoggerListInterface tslLoggerList = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class);
        if (tslLoggerList != null) {
            tslLoggerList.removeChangeListener(this.changeListener);
        }
    }

    void updateProperties(final ConfigPanelPresenter configPanel) {
        if (configPanel instanceof ConfigPanelPresenterBase) {
            ((ConfigPanelPresenterBase) configPanel).updatePropFromPanel();
        }
    }

    ConfigError validateNode(final Node node) {
        return validatePanel(LogDataType.getPresenterForNode(node));
    }

    private ConfigError validatePanel(final ConfigPanelPresenter currentPresenter) {
        // A node with no presenter counts as error-free.
        if (currentPresenter != null) {
            return currentPresenter.validateConfig();
        }
        return ConfigError.NO_ERROR;
    }

    @Override
    public boolean validateAllConfiguration(final boolean sendConfigToLogger) {
        LOG.info("validateAllConfiguration()...");
        // Stops at the first fatal error, or at a warning the user cancels. In both cases the
        // offending node is selected first so its panel is visible. Each panel is refreshed from
        // its properties before it is validated, which is the opposite direction from
        // validateCurrentPanel.
        for (final Node currentNode : this.configNodePanelContainer.asList()) {
            final ConfigPanelPresenter panelPresenter = LogDataType.getPresenterForNode(currentNode);
            if (panelPresenter == null) {
                continue;
            }
            updatePanel(panelPresenter);
            final ConfigError error = panelPresenter.validateConfig();
            if (error.isFatal()) {
                selectNode(currentNode);
                error.showNotification();
                return false;
            } else if (error.isWarning()) {
                selectNode(currentNode);
                final boolean valid = error.showOkCancelDialog();
                if (!valid) {
                    return false;
                }
            }
        }

        final ConfigUIModel configUI = new ConfigUIModel(this.configNodePanelContainer);
        // Cross-panel validators run only after every single panel has passed, and each decides
        // through performValidation(sendConfigToLogger) whether it applies. A warning asks
        // OK/Cancel. Any other result has showNotification called and blocks only if it is fatal.
        for (final MultiPanelValidator validator : Lookup.getDefault().lookupAll(MultiPanelValidator.class)) {
            if (validator.performValidation(sendConfigToLogger)) {
                final ConfigError error = validator.validate(configUI, this);
                boolean valid = false;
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
    public void addCloseHandle(final CloseHandle handle) {
        this.closeHandleList.add(handle);
    }

    void updatePanel(final ConfigPanelPresenter configPresenter) {
        if (configPresenter instanceof ConfigPanelPresenterBase) {
            ((ConfigPanelPresenterBase) configPresenter).updatePanelFromProp();
        }
    }

}

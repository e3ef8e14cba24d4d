/*
 * Drives the configuration view from the explorer's selection. A listener registered on the
 * ExplorerManager reacts to each selection change in two steps: it detaches from and validates the
 * previously selected node and records it in a NodeHistory, then shows the panel of the newly
 * selected node and routes its error events to the validation label. Back and forward navigation,
 * and the menu actions listing earlier or later nodes, replay that history by asking the UI
 * service to select a node. The remaining methods create channel and trigger actions or pass
 * validation and container requests on to the DefaultConfigurationUIService.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.validation.api.Problem;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

/**
 * Controller for the configuration panel
 */
class ConfigController {

    private static final Logger LOG = Logger.getLogger(ConfigController.class.getName());

    /**
     * Service that validates nodes, updates panels and properties, and is asked to select nodes
     * during history navigation.
     */
    private final DefaultConfigurationUIService uiService;

    /**
     * label to display validation problems
     */
    private final JLabel validationLabel;

    /**
     * Internal JPanel required set an empty panel if ConfigPanelPresenter is null object
     */
    private final JPanel emptyPanel = new JPanel();

    /**
     * One shared listener instance, so the same object that was added to a newly shown presenter
     * can later be removed from it when that node is left.
     */
    private final ConfigErrorListener configErrorListener = new ConfigErrorListener();

    /**
     * Receives the panel to display; failures it throws are caught and logged in showConfigPanel.
     */
    private final PanelUpdater updater;
    /**
     * Previously left nodes, filled by the selection listener and read by the navigation methods
     * and the history actions.
     */
    private final NodeHistory nodeHistory = new NodeHistory();

    /**
     * Constructor
     *
     * @param explorerManager The ExplorerManager of the application
     * @param validationLabel Label to show error feedbacks
     * @param updater To update the config panel
     * @param defUiService Service for UI interaction
     */
    public ConfigController(final ExplorerManager explorerManager, JLabel validationLabel, PanelUpdater updater,
            DefaultConfigurationUIService defUiService) {
        this.validationLabel = validationLabel;
        this.updater = updater;
        this.uiService = defUiService;
        explorerManager.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Selection events are expected on the Swing event thread because the handlers
                // below change Swing components directly.
                assert SwingUtilities.isEventDispatchThread() : String.format("Should be EDT: %s",
                        Thread.currentThread().getName());
                // The property name is compared ignoring case, so any capitalisation of the
                // selected-nodes name is accepted; all other explorer properties are ignored.
                if (evt.getPropertyName().equalsIgnoreCase("SelectedNodes")) {
                    switchNode((Node[]) evt.getOldValue(), (Node[]) evt.getNewValue());
                }
            }

            // Only the first node of each array is used. The old node is handled first, so its
            // presenter stops reporting errors before the new one starts. An empty array on either
            // side skips that half; for example, the very first selection has no old node.
            private void switchNode(Node[] oldNodes, Node[] newNodes) {
                if (oldNodes.length > 0) {
                    handleOldNode(oldNodes[0]);
                }
                if (newNodes.length > 0) {
                    handleNewNode(newNodes[0]);
                }
            }

            private void handleOldNode(Node node) {
                final ConfigPanelPresenter configPresenter = ConfigUIProvider.getPresenterForNode(node);
                // The label is cleared only when the old node had a presenter; for nodes without
                // one it keeps its current content.
                if (configPresenter != null) {
                    updateValidationLabel(ConfigError.NO_ERROR);
                    configPresenter.removePropertyChangeListener(configErrorListener);
                }
                // The old node is validated and its presenter handed back to the service before
                // the history records the node.
                uiService.validateNode(node);
                uiService.updateProperties(configPresenter);
                // add the previous node to the navigation history
                nodeHistory.addNode(node);
            }

            private void handleNewNode(Node newNode) {
                logSelectedNode(newNode);

                // get new config panel from the node and show it
                ConfigPanelPresenter panelPresenter = ConfigUIProvider.getPresenterForNode(newNode);
                // A node without a presenter shows the shared empty panel, and the validation
                // label is left as it is.
                if (panelPresenter == null) {
                    showConfigPanel(emptyPanel);
                } else {
                    // The service updates the panel before the listener is attached and before the
                    // panel is displayed; afterwards the label shows the result of validating the
                    // new node.
                    uiService.updatePanel(panelPresenter);
                    panelPresenter.addPropertyChangeListener(configErrorListener);
                    showConfigPanel(panelPresenter.getConfigPanel());
                    updateValidationLabel(uiService.validateNode(newNode));
                }
            }

            private void logSelectedNode(Node selectedNode) {
                if (selectedNode == null) {
                    LOG.log(Level.INFO, "No config node selected");
                } else {
                    // Builds a breadcrumb by prepending each ancestor's name, stopping at a
                    // missing parent or at one whose display name is null or empty. Example: node
                    // "Channel 1" under "Channels" under a root with an empty name logs "Selected
                    // config node: Channels, Channel 1".
                    StringBuilder logMsg = new StringBuilder(selectedNode.getDisplayName());
                    Node currentNode = selectedNode.getParentNode();
                    while (currentNode != null && currentNode.getDisplayName() != null &&
                            !currentNode.getDisplayName().equals("")) {
                        logMsg.insert(0, ", ");
                        logMsg.insert(0, currentNode.getDisplayName());
                        currentNode = currentNode.getParentNode();
                    }
                    logMsg.insert(0, "Selected config node: ");
                    LOG.log(Level.INFO, logMsg.toString());
                }
            }
        });
    }

    /**
     * Gets the node from node history and changes the displayed entry in the explorer view to it
     */
    public void navigateBack() {
        // Guarded so that an empty back history does nothing; the node is selected through the
        // service rather than by showing its panel directly.
        if (nodeHistory.canNavigateBack()) {
            Node lastNode = nodeHistory.navigateBack();
            uiService.selectNode(lastNode);
        }
    }

    /**
     * @return true if user can go back in node navigation
     */
    public boolean canNavigateBack() {
        return nodeHistory.canNavigateBack();
    }

    /**
     * Sets new node in Navigation
     */
    public void navigateForward() {
        // Same guard as in navigateBack, applied to the forward history.
        if (nodeHistory.canNavigateForward()) {
            Node nextNode = nodeHistory.navigateForward();
            uiService.selectNode(nextNode);
        }
    }

    /**
     * @return True if user can go forward in node navigation
     */
    public boolean canNavigateForward() {
        return nodeHistory.canNavigateForward();
    }

    /**
     * Gets last saved node
     *
     * @return the last node
     */
    public Node getLastNode() {
        return nodeHistory.getLastNode();
    }

    /**
     * Gets next saved node
     *
     * @return the next node
     */
    public Node getNextNode() {
        return nodeHistory.getNextNode();
    }

    /**
     * @return a List<Action> with LastNodeActions
     */
    public List<Action> getLastNodeActions() {
        // Each entry gets its 1-based position in the collection from getLastNodes; choosing the
        // third entry, for example, steps back three times.
        Collection<Node> lastNodes = nodeHistory.getLastNodes();
        List<Action> result = new ArrayList<>(lastNodes.size());
        int counter = 1;
        for (Node node : lastNodes) {
            result.add(new LastNodeAction(node, counter, nodeHistory, uiService));
            counter++;
        }
        return result;
    }

    /**
     * @return a List<Action> with NextNodeActions
     */
    public List<Action> getNextNodeActions() {
        // Mirrors getLastNodeActions: the entry at position n in getNextNodes makes its action
        // step forward n times.
        Collection<Node> nextNodes = nodeHistory.getNextNodes();
        List<Action> result = new ArrayList<>(nextNodes.size());
        int counter = 1;
        for (Node node : nextNodes) {
            result.add(new NextNodeAction(node, counter, nodeHistory, uiService));
            counter++;
        }
        return result;
    }

    public ConfigNodePanelContainer getConfigNodePanelContainer() {
        return this.uiService.getConfigNodePanelContainer();
    }

    void clearHistory() {
        nodeHistory.clearHistory();
    }

    public JPanel createConfigPanelWrapper() {
        JPanel result = new JPanel();
        // CardLayout shows one child component at a time.
        result.setLayout(new CardLayout());
        return result;
    }

    /**
     * A null problem clears the icon and the text. Otherwise the problem's severity supplies the
     * icon and colour, and the message is wrapped in html tags so the JLabel renders it as HTML.
     */
    private void updateValidationLabel(ConfigError configError) {
        Problem problem = configError.getProblem();
        if (problem == null) {
            validationLabel.setIcon(null);
            validationLabel.setText("");
        } else {
            validationLabel.setIcon(problem.severity().icon());
            validationLabel.setText("<html>" + problem.getMessage() + "</html>");
            validationLabel.setForeground(problem.severity().color());
        }
    }

    boolean validateCurrentPanel() {
        return this.uiService.validateCurrentPanel();
    }


    /**
     * Creates an action that activates all channels
     *
     * @return an action which activates all channels
     */
    Action createActivateAllChannelsAction() {
        // Each create method builds a new action bound to the service's current panel container.
        return new ChannelsActivateAction(uiService.getConfigNodePanelContainer());
    }

    /**
     * Creates an action that deactivates all channels
     *
     * @return an action which deactivates all channels
     */
    Action createDeactivateAllChannelsAction() {
        return new ChannelsDeactivateAction(uiService.getConfigNodePanelContainer());
    }

    /**
     * Creates an action that activates all trigger
     *
     * @return an action which activates all trigger
     */
    Action createActivateAllTriggerAction() {
        return new TriggerActivateAction(uiService.getConfigNodePanelContainer());
    }

    /**
     * Creates an action that deactivates all trigger
     *
     * @return an action which deactivates all trigger
     */
    Action createDeactivateAllTriggerAction() {
        return new TriggerDeactivateAction(uiService.getConfigNodePanelContainer());
    }

    private ConfigPanelPresenter findCurrentPresenter() {
        for (Node node : uiService.getConfigNodePanelContainer().getSelectedNodes()) {
            ConfigPanelPresenter configPresenter = ConfigUIProvider.getPresenterForNode(node);
            if (configPresenter != null) {
                return configPresenter;
            }
        }
        // Presenter not found
        return null;
    }

    /**
     * Shows the given panel as config panel
     * @param panel JPanel to show
     */
    private void showConfigPanel(JPanel panel) {
        try {
            // Exceptions from the updater are logged at SEVERE and not rethrown, so a failing
            // panel does not propagate out of the selection listener.
            updater.updatePanel(panel);
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "showConfigPanel(): Fail to show panel", e);
        }
    }

    boolean validateAllConfiguration(boolean sendConfigToLogger) {
        return this.uiService.validateAllConfiguration(sendConfigToLogger);
    }

    /**
     * Listener for config error changes of the shown panel
     *
     */
    private class ConfigErrorListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only configError events update the label, and their new value is cast to
            // ConfigError, so it must be of that type.
            if ("configError".equals(evt.getPropertyName())) {
                updateValidationLabel((ConfigError) evt.getNewValue());
            }
        }
    }

    /**
     * History menu entry labelled with the node's name and icon. Activating it steps back counter
     * times and selects each node passed through the service; with counter 2 there are two back
     * steps and two selections.
     */
    private static class LastNodeAction extends AbstractAction {

        private final Node node;
        private final int counter;
        private final NodeHistory nodeHistory;
        private final ConfigurationUIService uiService;

        public LastNodeAction(Node node, int counter, NodeHistory nodeHistory, ConfigurationUIService uiService) {
            super(node.getDisplayName(), new ImageIcon(node.getIcon(0)));
            this.node = node;
            this.counter = counter;
            this.nodeHistory = nodeHistory;
            this.uiService = uiService;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Node current;
            for (int i = 0; i < counter; i++) {
                current = nodeHistory.navigateBack();
                uiService.selectNode(current);
            }
        }
    }

    /**
     * Forward counterpart of LastNodeAction: it calls navigateForward counter times and selects
     * every node it passes.
     */
    private static class NextNodeAction extends AbstractAction {

        private final Node node;
        private final NodeHistory nodeHistory;
        private final ConfigurationUIService uiService;
        private final int counter;

        public NextNodeAction(Node node, int counter, NodeHistory nodeHistory,
                                     ConfigurationUIService uiService) {
            super(node.getDisplayName(), new ImageIcon(node.getIcon(0)));
            this.counter = counter;
            this.node = node;
            this.nodeHistory = nodeHistory;
            this.uiService = uiService;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Node current;
            for (int i = 0; i < counter; i++) {
                current = nodeHistory.navigateForward();
                uiService.selectNode(current);
            }
        }
    }

}

/*
 * Drives the configuration editor from the explorer's node selection. When a node is left, the
 * controller detaches the shared error listener from that node's presenter, validates the node,
 * writes its properties back and records it in the node history. When a node is entered, it shows
 * that node's presenter panel, or an empty panel if there is none, and fills the validation label.
 * Back and forward navigation replay the history through uiService.selectNode. The controller also
 * creates the bulk channel and trigger actions over the service's panel container.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.LogDataType;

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

class ConfigController {

    private static final Logger LOG = Logger.getLogger(ConfigController.class.getName());
    private final DefaultConfigurationUIService uiService;
    private final JLabel validationLabel;
    private final JPanel emptyPanel = new JPanel();
    /**
     * One listener instance is shared by all presenters, so the same object can be removed from
     * the previous presenter and added to the next.
     */
    private final ConfigErrorListener configErrorListener = new ConfigErrorListener();
    private final PanelUpdater updater;
    /**
     * Holds the visited nodes for back and forward navigation; nodes are added only when they are
     * left, in handleOldNode.
     */
    private final NodeHistory nodeHistory = new NodeHistory();

    public ConfigController(ExplorerManager explorerManager,
            JLabel validationLabel, PanelUpdater updater,
            DefaultConfigurationUIService defUiService) {
        this.validationLabel = validationLabel;
        this.updater = updater;
        this.uiService = defUiService;


        // Every change of the tree selection drives the panel switch, and the assertion requires
        // it to arrive on the event thread, where the label and the panel are updated.
        explorerManager.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                assert SwingUtilities.isEventDispatchThread() :
                        String.format("Should be EDT: %s", Thread.currentThread().getName());


                // update UI depending on node selection
                if (evt.getPropertyName().equalsIgnoreCase(ExplorerManager.PROP_SELECTED_NODES)) {
                    // The casts rely on PROP_SELECTED_NODES carrying Node arrays as both its old
                    // and its new value.
                    switchNode((Node[]) evt.getOldValue(), (Node[]) evt.getNewValue());
                }
            }

            // Only the first node of each array counts. The old node is handled before the new
            // one, so the listener is detached and the label cleared before the new panel reports.
            // An empty array skips that half; for example, the first selection runs only
            // handleNewNode.
            private void switchNode(Node[] oldNodes, Node[] newNodes) {

                if (oldNodes.length > 0) {
                    handleOldNode(oldNodes[0]);
                }
                if (newNodes.length > 0) {
                    handleNewNode(newNodes[0]);
                }
            }

            // Validation, property write-back and the history entry happen even when the node has
            // no presenter; only the label reset and the listener removal depend on one.
            private void handleOldNode(Node node) {
                ConfigPanelPresenter configPresenter = LogDataType.getPresenterForNode(node);
                if (configPresenter != null) {
                    updateValidationLabel(ConfigError.NO_ERROR);
                    configPresenter.removePropertyChangeListener(configErrorListener);

                }
                uiService.validateNode(node);
                uiService.updateProperties(configPresenter);
                // store node into history:
                nodeHistory.addNode(node);
            }

            private void handleNewNode(Node newNode) {
                logSelectedNode(newNode);
                ConfigPanelPresenter panelPresenter = LogDataType.getPresenterForNode(newNode);
                // Without a presenter, the shared empty panel is shown and the method returns
                // before any listener is attached or any validation runs.
                if (panelPresenter == null) {
                    showConfigPanel(emptyPanel);
                    return;
                }
                // The presenter is refreshed by the service before its panel is taken, and the
                // label shows the result of validating the new node only after that panel is
                // displayed.
                uiService.updatePanel(panelPresenter);
                panelPresenter.addPropertyChangeListener(configErrorListener);

                JPanel panelToDisplay = panelPresenter.getConfigPanel();
                showConfigPanel(panelToDisplay);
                updateValidationLabel(uiService.validateNode(newNode));

            }

            // Logs the path of display names from the outermost named ancestor down to the node;
            // for example, a node "Channel 1" under "Channels" under an unnamed root gives
            // "Selected config node: Channels, Channel 1".
            private void logSelectedNode(Node selectedNode) {
                if (selectedNode == null) {
                    LOG.log(Level.INFO, "No config node selected");
                    return;
                }
                StringBuilder logMsg = new StringBuilder(selectedNode.getDisplayName());
                // The climb stops at the first parent that is null or whose display name is null
                // or empty, so the unnamed root is left out.
                for (Node currentNode = selectedNode.getParentNode();
                        currentNode != null
                        && currentNode.getDisplayName() != null
                        && !currentNode.getDisplayName().equals("");
                        currentNode = currentNode.getParentNode()) {
                    logMsg.insert(0, ", ");
                    logMsg.insert(0, currentNode.getDisplayName());
                }
                logMsg.insert(0, "Selected config node: ");
                LOG.log(Level.INFO, logMsg.toString());
            }
        });
    }

    /**
     * Does nothing when there is nothing behind the current position; otherwise the previous node
     * is handed to the service for selection.
     */
    public void navigateBack() {
        if (nodeHistory.canNavigateBack()) {
            Node lastNode = nodeHistory.navigateBack();
            uiService.selectNode(lastNode);
        }
    }

    public boolean canNavigateBack() {
        return nodeHistory.canNavigateBack();
    }

    public void navigateForward() {
        if (nodeHistory.canNavigateForward()) {
            Node nextNode = nodeHistory.navigateForward();
            uiService.selectNode(nextNode);
        }
    }

    public boolean canNavigateForward() {
        return nodeHistory.canNavigateForward();
    }

    public Node getLastNode() {
        return nodeHistory.getLastNode();
    }

    public Node getNextNode() {
        return nodeHistory.getNextNode();
    }

    /**
     * The n-th node returned gets counter n, so its action steps back n times; for example, the
     * third entry moves three places back.
     */
    public List<Action> getLastNodeActions() {
        Collection<Node> lastNodes = nodeHistory.getLastNodes();
        List<Action> result = new ArrayList<>(lastNodes.size());

        int counter = 1;
        for (Node node : lastNodes) {
            result.add(new LastNodeAction(node, counter, nodeHistory, uiService));
            ++counter;
        }
        return result;
    }

    public List<Action> getNextNodeActions() {
        Collection<Node> nextNodes = nodeHistory.getNextNodes();
        List<Action> result = new ArrayList<>(nextNodes.size());

        int counter = 1;
        for (Node node : nextNodes) {
            result.add(new NextNodeAction(node, counter, nodeHistory, uiService));
            ++counter;
        }
        return result;
    }

    public ConfigNodePanelContainer getConfigNodePanelContainer() {
        return uiService.getConfigNodePanelContainer();
    }

    void clearHistory() {
        nodeHistory.clearHistory();
    }

    /**
     * Returns an empty panel with a CardLayout; no cards are added here.
     */
    public JPanel createConfigPanelWrapper() {

        JPanel result = new JPanel();
        result.setLayout(new CardLayout());
        return result;
    }

    /**
     * A ConfigError without a Problem clears the icon and the text; otherwise the problem's
     * severity supplies the icon and the text colour. The foreground is set only in the problem
     * branch.
     */
    private void updateValidationLabel(ConfigError configError) {

        Problem problem = configError.getProblem();
        if (problem == null) {
            validationLabel.setIcon(null);
            validationLabel.setText("");
        } else {
            validationLabel.setIcon(problem.severity().icon());
            validationLabel.setText(problem.getMessage());
            validationLabel.setForeground(problem.severity().color());
        }
    }

    boolean validateCurrentPanel() {
        return uiService.validateCurrentPanel();
    }

    /**
     * Each factory passes the container that the service returns at the moment of the call.
     */
    Action createActivateAllChannelsAction() {
        return new ChannelsActivateAction(uiService.getConfigNodePanelContainer());
    }

    Action createDeactivateAllChannelsAction() {
        return new ChannelsDeactivateAction(uiService.getConfigNodePanelContainer());
    }

    Action createActivateAllTriggerAction() {
        return new TriggerActivateAction(uiService.getConfigNodePanelContainer());
    }

    Action createDeactivateAllTriggerAction() {
        return new TriggerDeactivateAction(uiService.getConfigNodePanelContainer());
    }

    private ConfigPanelPresenter findCurrentPresenter() {
        Node[] selectedNodes = uiService.getConfigNodePanelContainer().getSelectedNodes();
        for (Node node : selectedNodes) {
            ConfigPanelPresenter configPresenter = LogDataType.getPresenterForNode(node);
            if (configPresenter != null) {
                return configPresenter;
            }
        }
        return null;
    }

    /**
     * Any exception from the updater is logged at SEVERE and not rethrown, so a failing panel does
     * not escape the selection handler.
     */
    private void showConfigPanel(JPanel panel)  {
        try {
            updater.updatePanel(panel);
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "showConfigPanel(): Fail to show panel", e);
        }
    }

    /**
     * Passes a presenter's configError property changes on to the validation label and ignores
     * other property names; the new value must be a ConfigError.
     */
    private class ConfigErrorListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("configError".equals(evt.getPropertyName())) {
                ConfigError configError = (ConfigError) evt.getNewValue();
                updateValidationLabel(configError);
            }
        }
    }

    boolean validateAllConfiguration(boolean sendConfigToLogger) {
        return uiService.validateAllConfiguration(sendConfigToLogger);
    }

    /**
     * History menu entry whose label and icon come from the node. Firing it calls navigateBack
     * counter times and selects each node it passes, so with counter 3 three nodes are selected in
     * turn, ending on the third one back.
     */
    private static class LastNodeAction extends AbstractAction {

        private final Node node;
        private final int counter;
        private final NodeHistory nodeHistory;
        private final ConfigurationUIService uiService;

        public LastNodeAction(Node node, int counter,
                NodeHistory nodeHistory, ConfigurationUIService uiService) {
            super(node.getDisplayName(), new ImageIcon(node.getIcon(0)));
            this.node = node;
            this.counter = counter;
            this.nodeHistory = nodeHistory;
            this.uiService = uiService;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            for (int i = 0; i < counter; ++i) {
                Node current = nodeHistory.navigateBack();
                uiService.selectNode(current);
            }
        }
    }

    /**
     * Forward twin of LastNodeAction: firing it calls navigateForward counter times and hands each
     * node on the way to uiService.selectNode, ending counter places ahead.
     */
    private static class NextNodeAction extends AbstractAction {

        private final Node node;
        private final NodeHistory nodeHistory;
        private final ConfigurationUIService uiService;
        private final int counter;

        public NextNodeAction(Node node, int counter,
                NodeHistory nodeHistory, ConfigurationUIService uiService) {
            super(node.getDisplayName(), new ImageIcon(node.getIcon(0)));
            this.counter = counter;
            this.node = node;
            this.nodeHistory = nodeHistory;
            this.uiService = uiService;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            for (int i = 0; i < counter; ++i) {
                Node current = nodeHistory.navigateForward();
                uiService.selectNode(current);
            }
        }
    }
}

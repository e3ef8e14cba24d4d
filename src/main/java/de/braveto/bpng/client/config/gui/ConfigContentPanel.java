package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigUIProvider;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeSelectionModel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.RequestProcessor;

/**
 * The content of the configuration window (node tree on the left, the panel of the selected node
 * on the right, validation messages below) as a panel of its own, for windows that show only a
 * part of a configuration, such as the signal filtering window. Only the nodes of the given
 * {@link ConfigUIProvider}s are shown.
 */
public class ConfigContentPanel extends JPanel implements ExplorerManager.Provider {

    private static final Logger LOG = Logger.getLogger(ConfigContentPanel.class.getName());
    private final ExplorerManager explorerManager = new ExplorerManager();
    private final DefaultConfigurationUIService uiService;
    private final ConfigController controller;
    private final BeanTreeView configTreeView = new TmBeanTreeView();
    private final JPanel configPanelWrapper = new JPanel();
    private final JScrollPane configPanelScroll = new JScrollPane(configPanelWrapper);
    private final JLabel validationLabel = new JLabel();
    private final JSplitPane splitPane;
    /**
     * Read by the validation tasks that displayConfig queues, so none of them works on a presenter
     * after close() has run.
     */
    private volatile boolean closed = false;

    public ConfigContentPanel() {
        super(new BorderLayout());
        configTreeView.setRootVisible(false);
        configTreeView.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        configPanelScroll.getVerticalScrollBar().setUnitIncrement(50);

        uiService = new DefaultConfigurationUIService(explorerManager);
        controller = new ConfigController(explorerManager, validationLabel, new PanelUpdater(configPanelWrapper, configPanelScroll), uiService);

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(configPanelScroll, BorderLayout.CENTER);
        rightPanel.add(validationLabel, BorderLayout.SOUTH);
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, configTreeView, rightPanel);
        splitPane.setDividerLocation(250);
        add(splitPane, BorderLayout.CENTER);
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Shows the nodes the given providers create for the config. Must run on the EDT. The panels of
     * all nodes are validated afterwards, one after another, on the given request processor.
     */
    public void displayConfig(Config config, RequestProcessor requestProcessor, List<ConfigUIProvider> providers) {
        assert SwingUtilities.isEventDispatchThread();
        configPanelWrapper.removeAll();
        configPanelWrapper.revalidate();
        configPanelWrapper.repaint();

        // The UI service goes into the config's lookup before the providers build their nodes, so
        // it is already there when they do.
        config.addLookupContent(uiService);
        List<Node> treeNodes = new ArrayList<>();
        for (ConfigUIProvider provider : providers) {
            treeNodes.addAll(Arrays.asList(provider.getNodes(config)));
        }
        // Children are created synchronously, so the whole tree can be walked right away.
        explorerManager.setRootContext(new ConfigTopComponent.RootNode(Children.create(new ConfigRootChildFactory(treeNodes), false)));

        // Each validation is posted to the request processor and then handed to the EDT, so
        // presenters are only touched on the EDT.
        for (final Node node : ConfigTopComponent.getRecursiveChildren(explorerManager.getRootContext())) {
            requestProcessor.post(() -> SwingUtilities.invokeLater(() -> {
                // The task may still be queued when the panel is closed, so it checks the flag
                // again at run time.
                if (!closed) {
                    ConfigPanelPresenter panelPresenter = ConfigUIProvider.getPresenterForNode(node);
                    if (panelPresenter != null) {
                        panelPresenter.validateConfig();
                    }
                }
            }));
        }
    }

    public void expandAllNodes() {
        configTreeView.expandAll();
    }

    /**
     * Validates the shown panel first and the whole configuration only if that passes; any
     * RuntimeException counts as invalid.
     */
    public boolean validateConfig(boolean sendConfigToLogger) {
        try {
            return controller.validateCurrentPanel() && controller.validateAllConfiguration(sendConfigToLogger);
        } catch (RuntimeException ex) {
            LOG.log(Level.SEVERE, "An unexpected error occured", ex);
            return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling a Swing container leaves its children enabled, so the tree and every nested
        // component of the shown panel are switched as well.
        super.setEnabled(enabled);
        configTreeView.setEnabled(enabled);
        setEnabledRecursive(configPanelWrapper, enabled);
    }

    /**
     * Every Swing component is a Container, so this reaches the whole subtree below the given
     * container.
     */
    private static void setEnabledRecursive(java.awt.Container container, boolean enabled) {
        for (java.awt.Component c : container.getComponents()) {
            c.setEnabled(enabled);
            if (c instanceof java.awt.Container) {
                setEnabledRecursive((java.awt.Container) c, enabled);
            }
        }
    }

    /**
     * Releases the shown configuration; the panel shows nothing afterwards.
     */
    public void close() {
        // The flag is set first, so queued validation tasks that run after this point skip their
        // work.
        closed = true;
        uiService.closeConfig();
        explorerManager.setRootContext(Node.EMPTY);
    }
}

/*
 * Supplies a FolderPanel presenter that lists TSAConfiguration entries as a table. A root node
 * gets its children from TSANodeFactory, which turns each configuration in the list into a
 * TSATSLTableNode, sorted by package id. The OutlineView pairs the node column with an "active"
 * property column, which each node fills through TSATSLActiveProperty. The same uiService goes to
 * the panel and to every node, so their actions work against one service.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class TSATSLPanelProvider extends ConfigPanelProviderBase {

    private final ConfigFileList<TSAConfiguration> tsaConfig;
    private final ConfigurationUIService uiService;

    public TSATSLPanelProvider(ConfigFileList<TSAConfiguration> tsaConfig, ConfigurationUIService uiService) {
        this.tsaConfig = tsaConfig;
        this.uiService = uiService;
    }

    @Override
    protected ConfigPanelPresenter createConfigPanelPresenter() {
        // A new root node, view and ExplorerManager are built on each call, so no two presenters
        // share one node tree.
        return new FolderPanel(createRootNode(tsaConfig), createOutlineView(), new ExplorerManager(), uiService);
    }


    private OutlineView createOutlineView() {
        OutlineView ov = new OutlineView(NbBundle.getMessage(TSATSLPanelProvider.class, "TSATSLPanelProvider.generalColumnHeadline.text"));
        // Arguments come in pairs of property name and column header; "active" has to equal the
        // name used by TSATSLActiveProperty.
        ov.setPropertyColumns(
                "active",
                NbBundle.getMessage(TSATSLPanelProvider.class, "TSATSLPanelProvider.activeColumnHeadline.text")
        );
        return ov;
    }


    private Node createRootNode(final ConfigFileList<TSAConfiguration> tsaConfig) {
        // Passing false to Children.create computes the keys synchronously on first access instead
        // of on a background thread.
        return new AbstractNode(Children.create(new TSANodeFactory(tsaConfig, uiService), false));

    }

    private static class TSANodeFactory extends ChildFactory<TSAConfiguration> {

        private final ConfigurationUIService uiService;
        private final ConfigFileList<TSAConfiguration> tsaConfig;

        public TSANodeFactory(ConfigFileList<TSAConfiguration> tsaConfig, ConfigurationUIService uiService) {
            this.tsaConfig = tsaConfig;
            this.uiService = uiService;
        }

        @Override
        protected boolean createKeys(List<TSAConfiguration> toPopulate) {
            toPopulate.addAll(this.tsaConfig.getCollection());
            Collections.sort(toPopulate, new Comparator<TSAConfiguration>() {
                @Override
                public int compare(TSAConfiguration o1, TSAConfiguration o2) {
                    return Integer.compare(o1.getPackageId(), o2.getPackageId());
                }
            });
            return true;
        }

        @Override
        protected Node createNodeForKey(TSAConfiguration config) {
            // Each configuration key gets its own table node.
            return new TSATSLTableNode(config, uiService);
        }


    }


}

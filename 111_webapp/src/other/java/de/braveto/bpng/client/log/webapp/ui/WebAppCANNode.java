/*
 * Keeps a leaf configuration node for the CAN signal list of one web app configuration, whose
 * display name shows the current signal count against the maximum. The name is rebuilt whenever
 * the signal list changes or the current logger list in the default lookup reports a change, and
 * each rebuild is posted to the AWT event queue. Once the list reaches its maximum, the HTML name
 * is rendered in the inactive colour. The context menu offers adding signals from the DBC
 * configuration and deleting all signals.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.dbcanconfig.DBCANConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.EventQueue;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

class WebAppCANNode extends ValidatingNode {

    /**
     * The bundle name comes from the package path, so a Bundle properties file must sit in this
     * class's own package.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            WebAppCANNode.class.getPackage().getName().replace(".", "/")
            .concat("/Bundle"));

    private final WebAppConfiguration webAppConfig;

    private final DBCANConfigFile dbcCfg;
    private final ConfigurationUIService uiService;

    /**
     * Creates a new instance of WebAppCANNode.
     *
     * @param webAppConfig The configuration element, the node has to cover.
     * @param panelProvider the provider of the configuration panel.
     * @param dbcCfg the DBC configuration used to add signals.
     * @param uiService the configuration UI service.
     */
    public WebAppCANNode(
            final WebAppConfiguration webAppConfig,
            final ConfigPanelProviderDefault panelProvider,
            DBCANConfigFile dbcCfg,
            ConfigurationUIService uiService) {
        // The lookup holds exactly the configuration and the panel provider, and LEAF means the
        // node never gets children.
        super(Children.LEAF,
                Lookups.fixed(new Object[]{webAppConfig, panelProvider}),
                panelProvider);
        this.webAppConfig = webAppConfig;
        this.dbcCfg = dbcCfg;
        this.uiService = uiService;

        // The rebuild runs later on the event queue, so the counted name is not yet set when the
        // constructor returns.
        createAndSetDisplayName();

        ((CurrentTslLoggerListInterface) Lookup.getDefault().lookup(
                CurrentTslLoggerListInterface.class)).addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // The lookup result is cast and used directly, so a CurrentTslLoggerListInterface
                // must be registered in the default lookup before this node is built.
                createAndSetDisplayName();
            }
        });

        // Every list event, whether add, remove, replace or element property change, triggers the
        // same rebuild, so the count in the name follows the list.
        webAppConfig.getCANSignals().getSignalList().addObservableListListener(new ObservableListListener() {
            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                createAndSetDisplayName();
            }

            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                createAndSetDisplayName();
            }

            @Override
            public void listElementReplaced(ObservableList ol, int i, Object o) {
                createAndSetDisplayName();
            }

            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
                createAndSetDisplayName();
            }
        });
    }

    private void createAndSetDisplayName() {
        // The size is read when the runnable runs on the event queue, not when the event fired, so
        // several quick changes all show the latest count.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append(BUNDLE.getString("WebAppCANNode.childNode.name"));
                sb.append(" (");
                // For example, 3 signals with a maximum of 10 give "<name> (3/10)" before
                // generateNodeName adds the package id.
                sb.append(webAppConfig.getCANSignals().getSignalList().size());
                sb.append("/");
                sb.append(webAppConfig.getCANSignals().getMaxOccours());
                sb.append(")");
                setDisplayName(ValidatingNode.generateNodeName(sb.toString(),
                        webAppConfig.getPackageId()));
            }
        });
    }

    @Override
    public String getHtmlDisplayName() {
        // Display the node in inactive color once the signal list is full
        if (webAppConfig.getCANSignals().getSignalList().size()
                >= webAppConfig.getCANSignals().getMaxOccours()) {
            // The check uses >=, so 10 of 10 is greyed while 9 of 10 falls back to the superclass
            // rendering.
            return String.format(
                    "<html><font color='!inactiveCaptionText'>%s</font></html>", getDisplayName());
        } else {
            return super.getHtmlDisplayName();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setNodeDisplayName() {
        // This sets the name without the count, and any later createAndSetDisplayName run replaces
        // it with the counted form.
        setDisplayName(generateNodeName(BUNDLE.getString(
                "WebAppCANNode.childNode.name"), webAppConfig.getPackageId()));
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The null entry becomes a menu separator, and new action objects are built on every call.
        Action[] myActions = new Action[]{
            new AddSignalAction(webAppConfig.getCANSignals(), dbcCfg, uiService),
            null,
            new DeleteAllSignalsAction(webAppConfig)
        };

        return myActions;
    }
}

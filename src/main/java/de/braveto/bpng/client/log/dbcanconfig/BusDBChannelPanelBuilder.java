/*
 * Builds a table of per-channel database rows for one bus database configuration, with one row per
 * channel added. Each addChannel call appends exactly one component to each of the four columns,
 * so the columns stay row-aligned, and build must come after the last addChannel to include every
 * row. Each row has a name label, a path selector registered with the shared validation group, a
 * browse button and a link to the channel's tree node. Listeners on the channel keep the label and
 * link text current. Listeners on the database entry rerun validation and select the loaded path
 * when loading succeeds.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.TablePanelBuilder;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

public class BusDBChannelPanelBuilder {

    /**
     * dbConfig to display
     */
    private final BusDBConfig dbConfig;

    /**
     * Used to create the channel links and to check whether a channel has a node in the tree.
     */
    private final ConfigurationUIService uiService;

    /**
     * Factory we use to create specific GUI elements
     */
    private final BusDBChannelPanelFactory factory;

    /**
     * List of channel name labels
     */
    private final TablePanelBuilder.Column resultColumnLabels = new TablePanelBuilder.Column();

    /**
     * List of channel database selectors
     */
    private final TablePanelBuilder.Column resultColumnSelectors = new TablePanelBuilder.Column();

    /**
     * List of database finders/browsers
     */
    private final TablePanelBuilder.Column resultColumnFinders = new TablePanelBuilder.Column();

    /**
     * List of database navigation hyperlinks
     */
    private final TablePanelBuilder.Column resultColumnHyperlinks = new TablePanelBuilder.Column();

    /**
     * Validation group shared with the owning panel; each row's path selector is added to it with
     * its own validator.
     */
    private final ValidationGroup valGroup;

    public BusDBChannelPanelBuilder(ValidationGroup valGroup, BusDBConfig dbConfig, ConfigurationUIService uiService) {
        this.valGroup = valGroup;
        this.dbConfig = dbConfig;
        this.uiService = uiService;
        this.factory = new BusDBChannelPanelFactory();
    }

    public void addChannel(final Channel channel) {
        // The entry is looked up by channel ID and must not be null, since it is dereferenced for
        // the selector, the validator and the state listener.
        final BusDBChannelEntry dbEntry = dbConfig.getDBChannelEntry(channel.getChannelID());

        // Prepare channel panel
        final JLabel channelLabel = new JLabel();
        resultColumnLabels.addComponent(channelLabel);

        final AutoCompleteHistoryComboBox2 dbPathSelector = factory.createDatabasePathSelector(channel, dbEntry,
                                                                                               dbConfig.getDBController(), dbConfig.getPathHistoryKey());

        // The validator is tied to the entry's channel index, so a later performValidation checks
        // this row's path against the right channel.
        valGroup.add(dbPathSelector, new DBPathValidator(dbConfig, dbEntry.getChannelIndex()));
        resultColumnSelectors.addComponent(dbPathSelector);

        final JButton dbFinder = factory.createDatabaseFinder(channel, dbPathSelector);
        resultColumnFinders.addComponent(dbFinder);

        final HyperlinkButton hyperlinkButton = factory.createHyperlinkButton(channel, uiService);
        resultColumnHyperlinks.addComponent(hyperlinkButton);
        // Runs only after both the label and the link exist, because it sets the text on both.
        updateChannelText(channelLabel, hyperlinkButton, channel);

        // Register listener that gets notified about channel changes
        channel.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                // Only these four property names refresh the texts; any other channel property
                // change is ignored.
                if ("name".equals(pce.getPropertyName()) || "tslOffset".equals(pce.getPropertyName())
                    || "mappingActive".equals(pce.getPropertyName())
                    || "mappingChannelID".equals(pce.getPropertyName())) {
                    updateChannelText(channelLabel, hyperlinkButton, channel);
                }
            }
        });

        // Show or hide hyperlink button based on channel list in tree
        if (uiService.findNodeByLookupContent(channel) == null) {
            // Visibility is decided once, when the row is created, so a channel that has no node
            // in the tree gets no visible link.
            hyperlinkButton.setVisible(false);
        } else {
            hyperlinkButton.setVisible(true);
        }

        // Register listener that gets notified about database loading state changes
        dbEntry.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent pce) {
                // Only "state" changes are handled; other property changes on the entry do nothing
                // here.
                if ("state".equals(pce.getPropertyName())) {
                    // invokeLater queues the Swing updates on the event dispatch thread, whichever
                    // thread fired the state change.
                    EventQueue.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            if (BusDBChannelEntry.LoadingState.SUCCESS.equals(pce.getNewValue())) {
                                dbPathSelector.addAndSelect(dbEntry.getDBPath());
                            }
                            // Validation reruns on every state change, not only on success, so a
                            // failed load is also re-checked.
                            valGroup.performValidation();
                        }
                    });
                }
            }
        });
    }

    /**
     * Throws MissingResourceException if either bundle key cannot be resolved.
     */
    private void updateChannelText(JLabel label, HyperlinkButton hyperlinkButton, Channel channel)
        throws MissingResourceException {
        label.setText(channel.toString() + ":");
        label.setToolTipText(NbBundle.getMessage(BusDBChannelPanelFactory.class,
                                                 "BusDBChannelPanelFactory.tooltipText", channel.getName()));

        hyperlinkButton.setText(NbBundle.getMessage(BusDBChannelPanelFactory.class,
                                                    "BusDBChannelPanelFactory.hyperlinkButton.text", channel.getName()));
    }

    /**
     * The order of the addColumn calls fixes the left-to-right column order: label, selector,
     * browse button, link.
     */
    public JPanel build() {
        TablePanelBuilder builder = new TablePanelBuilder();
        builder.addColumn(resultColumnLabels);
        builder.addColumn(resultColumnSelectors);
        builder.addColumn(resultColumnFinders);
        builder.addColumn(resultColumnHyperlinks);

        return builder.build();
    }
}

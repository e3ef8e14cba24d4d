/*
 * Collects four parallel columns of Swing components, one row per channel, and lays them out as a
 * table panel for choosing each channel's bus database file. Callers add every channel with
 * addChannel before calling build, because build lays out only what the columns hold at that
 * moment. Each row connects its path combo box to the shared BusDBConfig. A changed selection
 * starts a database load for that channel index, and a change of the entry's loading state reruns
 * the shared ValidationGroup so that DBPathValidator reports the new state.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.ui.TablePanelBuilder;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.BusDBConfig;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

/**
 * Baut ein Config Panel mit einer Zeile für jeden Kanal
 * 
 */
public class BusDBChannelPanelBuilder {

    /**
     * Each addChannel call adds exactly one component to each of the four columns, so row i of
     * every column belongs to the same channel.
     */
    private final TablePanelBuilder.Column resultColumnLabels = new TablePanelBuilder.Column();
    private final TablePanelBuilder.Column resultColumnSelectors = new TablePanelBuilder.Column();
    private final TablePanelBuilder.Column resultColumnFinders = new TablePanelBuilder.Column();
    private final TablePanelBuilder.Column resultColumnHyperlinks = new TablePanelBuilder.Column();
    /**
     * Comes from the owning panel, and every path selector created here is registered in it.
     */
    private final ValidationGroup valGroup;
    private final BusDBConfig dbConfig;
    private final BusDBChannelPanelFactory factory;
    private final ConfigurationUIService uiService;

    public BusDBChannelPanelBuilder(ValidationGroup valGroup, BusDBConfig dbConfig, ConfigurationUIService uiService) {
        this.valGroup = valGroup;
        this.dbConfig = dbConfig;
        this.uiService = uiService;
        this.factory = new BusDBChannelPanelFactory();
    }

    /**
     * Adds one row of label, path selector, browse button and hyperlink. The entry is looked up by
     * channel ID, while the change listener and the validator are keyed by that entry's channel
     * index.
     */
    public void addChannel(final Channel channel) {
        final BusDBChannelEntry dbEntry = dbConfig.getDBChannelEntry(channel.getChannelID());

        final JLabel channelLabel = new JLabel();
        resultColumnLabels.addComponent(channelLabel);

        // The factory appends the channel ID to the history key, so each channel keeps its own
        // path history; for example, channel ID 2 uses CanDBHistory2.
        final AutoCompleteHistoryComboBox2 dbPathSelector = factory.createDatabasePathSelector(channel, dbEntry.getDBPath(), "CanDBHistory");
        // The listener is added after the factory has already selected the stored path, so that
        // initial selection does not start a load.
        dbPathSelector.addActionListener(new DBCPathChangedListener(dbConfig, dbEntry.getChannelIndex()));
        valGroup.add(dbPathSelector, new DBPathValidator(dbConfig, dbEntry.getChannelIndex()));
        resultColumnSelectors.addComponent(dbPathSelector);

        resultColumnFinders.addComponent(factory.createDatabaseFinder(channel, dbPathSelector));

        final HyperlinkButton hyperlinkButton = factory.createHyperlinkButton(channel, uiService);
        resultColumnHyperlinks.addComponent(hyperlinkButton);

        // Sets the texts once now, and the listener below refreshes them whenever the name or the
        // TSL offset property changes.
        updateChannelText(channelLabel, hyperlinkButton, channel);
        channel.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("name".equals(pce.getPropertyName()) || "tslOffset".equals(pce.getPropertyName())) {
                    updateChannelText(channelLabel, hyperlinkButton, channel);
                }
            }
        });
        dbEntry.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
                if ("state".equals(pce.getPropertyName())) {
                    // Validation reads the Swing combo box model, so it is posted to the event
                    // dispatch thread, because the state change may be fired from another thread.
                    EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            valGroup.performValidation();
                        }
                    });
                }
            }
        });
    }

    /**
     * The label shows the channel's toString followed by a colon, and the tooltip and link texts
     * format the channel name into bundle messages; a missing bundle key throws
     * MissingResourceException.
     */
    private void updateChannelText(JLabel label, HyperlinkButton hyperlinkButton, Channel channel) throws MissingResourceException {
        label.setText(channel.toString() + ":");
        label.setToolTipText(NbBundle.getMessage(BusDBChannelPanelFactory.class, "BusDBChannelPanelFactory.tooltipText", channel.getName()));
        hyperlinkButton.setText(NbBundle.getMessage(BusDBChannelPanelFactory.class, "BusDBChannelPanelFactory.hyperlinkButton.text", channel.getName()));
    }

    /**
     * Column order here fixes the left-to-right order of label, selector, browse button and link
     * in each row.
     */
    public JPanel build() {
        final TablePanelBuilder builder = new TablePanelBuilder();
        builder.addColumn(resultColumnLabels);
        builder.addColumn(resultColumnSelectors);
        builder.addColumn(resultColumnFinders);
        builder.addColumn(resultColumnHyperlinks);
        return builder.build();
    }

    /**
     * Starts a database load for one channel index when its combo box reports a selection that
     * differs from the stored path.
     */
    private static class DBCPathChangedListener implements ActionListener {

        private final int channelIndex;
        private final BusDBConfig dbConfig;

        public DBCPathChangedListener(BusDBConfig dbConfig, int channelIndex) {
            this.channelIndex = channelIndex;
            this.dbConfig = dbConfig;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            // The combo box is the event source, so its selected item gives the chosen path as
            // text.
            final String newPath = ((JComboBox) event.getSource()).getSelectedItem().toString();
            String oldPath = dbConfig.getDBController().getDBChannelEntry(channelIndex).getDBPath();

            // Comparing first avoids reloading when an action fires without a real change, such as
            // when the current item is selected again.
            if (!newPath.equals(oldPath)) {
                dbConfig.loadDatabaseAsync(channelIndex, newPath);
            }
        }
    }
}

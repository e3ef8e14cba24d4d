/*
 * Creates the Swing widgets for one channel's database row. The path selector is a history combo
 * box whose item listener stores the chosen path in the channel's database entry and starts an
 * asynchronous load through the controller. The browse button opens a file chooser and feeds the
 * chosen file into that same selector, so a browsed file takes the same route as a typed or picked
 * path. The link button asks the UI service to select the channel's node in the tree.
 */
package de.braveto.bpng.client.log.dbcanconfig;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class BusDBChannelPanelFactory {

    /**
     * Preference key under which the last file chosen through the browse dialog is stored.
     */
    private static final String KEY_CAN_DB_FILE_PATH = "canDBFilePath";

    /**
     * Creates a hyperlink button that will select the channels node with specified lookup in the UI tree
     */
    public HyperlinkButton createHyperlinkButton(final Channel channel, final ConfigurationUIService uiService) {
        HyperlinkButton result = new HyperlinkButton();
        result.setHorizontalAlignment(SwingConstants.LEFT);
        result.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                uiService.selectNodeByLookupContent(channel);
            }
        });

        return result;
    }

    /**
     * Builds a 24×24 icon button that opens a file chooser and passes the chosen file to the given
     * path selector.
     */
    JButton createDatabaseFinder(final Channel channel, final AutoCompleteHistoryComboBox2 pathSelector) {
        JButton result = new JButton();

        result.setIcon(ImageGetter.getIcon("folder.png")); // NOI18N
        Mnemonics.setLocalizedText(result,
                                   NbBundle.getMessage(BusDBChannelPanelFactory.class,
                                                       "BusDBChannelPanelFactory.dbBrowseButton.text")); // NOI18N
        result.setToolTipText(NbBundle.getMessage(BusDBChannelPanelFactory.class,
                                                  "BusDBChannelPanelFactory.dbBrowseButton.toolTipText")); // NOI18N
        // Setting the minimum, maximum and preferred sizes together pins the button at 24×24 under
        // any layout manager.
        result.setMaximumSize(new java.awt.Dimension(24, 24));
        result.setMinimumSize(new java.awt.Dimension(24, 24));
        result.setPreferredSize(new java.awt.Dimension(24, 24));
        result.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Falls back to an empty default when no path has been stored yet.
                final String defaultPath = NbPreferences.forModule(BusDBChannelPanelFactory.class).get(KEY_CAN_DB_FILE_PATH,
                                                                                                       ""); //NOI18N
                // The selected item is cast to String, so the selector's model must hold only
                // strings.
                final String path = (String) pathSelector.getSelectedItem();
                final JFileChooser chooser = new JFileChooser(path);
                chooser.setCurrentDirectory(new File(defaultPath));
                chooser.setDialogTitle(NbBundle.getMessage(
                        BusDBChannelPanelFactory.class,
                        "BusDBChannelPanelFactory.dbBrowseButton.toolTipText")); // NOI18N
                // Only files can be chosen; directories cannot be confirmed.
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                final int ret = chooser.showDialog(WindowManager.getDefault().getMainWindow(),
                                                   NbBundle.getMessage(BusDBChannelPanelFactory.class, "STR_APPLY")); // NOI18N
                // Any other result, such as cancel, leaves the selector and the stored preference
                // unchanged.
                if (ret == JFileChooser.APPROVE_OPTION) {
                    // The absolute path is stored so the next dialog can start from it.
                    NbPreferences.forModule(BusDBPanel.class).put(KEY_CAN_DB_FILE_PATH,
                                                                  chooser.getSelectedFile().getAbsolutePath());
                    final String newPath = chooser.getSelectedFile().getPath();
                    // Selecting the path fires DBCPathChangedListener, which hands the new path to
                    // the database entry and loads it.
                    pathSelector.addAndSelect(newPath);
                }
            }
        });

        return result;
    }

    AutoCompleteHistoryComboBox2 createDatabasePathSelector(Channel channel, final BusDBChannelEntry dbEntry,
                                                            BusDBController dbController, String pathHistoryKey) {
        // The history key is suffixed with the channel ID so each channel keeps its own path
        // history, for example key "key" and channel 2 give "key2".
        AutoCompleteHistoryComboBox2 result = new AutoCompleteHistoryComboBox2(pathHistoryKey + channel.getChannelID(),
                                                                               DBChannelEntryBase.
                getDontUseDBString(),
                                                                               new AutoCompleteHistoryComboBox2.Filter() {

            @SuppressWarnings("RedundantIfStatement")
            @Override
            public boolean addToModel(String historyItem) {
                // Only existing regular files enter the history model; null items, directories and
                // missing paths are dropped.
                if (historyItem == null) {
                    return false;
                }

                final File file = new File(historyItem);
                if (file.isFile()) {
                    return true;
                }
                return false;
            }
        }, new DBCPathChangedListener(dbEntry, dbController));

        // Add database path to comboBox and apply
        result.addAndSelect(convertLocale(dbEntry.getDisplayText(true, true)));
        return result;
    }

    /**
     * Lower-cases the text and checks it for three phrases; on any match it returns the do-not-use
     * string, otherwise the text is returned unchanged. The argument must not be null.
     */
    private String convertLocale(String dbPath) {
        if ((dbPath.toLowerCase().contains("keine datenbasis")) || (dbPath.toLowerCase().contains("no database")) || (dbPath.toLowerCase().contains("no data base assigned"))) {
            return DBChannelEntryBase.getDontUseDBString();
        }
        return dbPath;
    }

    /**
     * Item listener that writes a newly selected path into the database entry and triggers its
     * loading.
     */
    private static class DBCPathChangedListener implements java.awt.event.ItemListener {

        private final BusDBChannelEntry dbEntry;
        private final BusDBController dbController;

        public DBCPathChangedListener(BusDBChannelEntry dbEntry, BusDBController dbController) {
            this.dbEntry = dbEntry;
            this.dbController = dbController;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            String newPath = (String) e.getItem();

            // Only SELECTED events with a non-empty item proceed, so the DESELECTED event for the
            // old item does not start a second load.
            if (!newPath.isEmpty() && (e.getStateChange() == ItemEvent.SELECTED)) {
                // The path is stored before the load starts, so the asynchronous load reads the
                // new path.
                dbEntry.setDBPath(newPath);
                dbController.loadDatabaseAsync(dbEntry);
            }
        }
    }
}

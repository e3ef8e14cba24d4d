/*
 * Creates the controls of one channel row for BusDBChannelPanelBuilder. These are a link that
 * selects the channel's node in the configuration UI, a path combo box with its own history per
 * channel, and a browse button that writes a chosen file back into that combo box. After each
 * approved browse dialog, the chosen file is stored as a preference, and the next dialog opens
 * from there.
 */
package de.braveto.bpng.client.log.busdb;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * Erzeugt die Bedienelemente einer Kanalzeile.
 */
public class BusDBChannelPanelFactory {

    /**
     * Preference key that holds the absolute path of the last file approved in the browse dialog.
     */
    private static final String KEY_CAN_DB_FILE_PATH = "canDBFilePath";

    /**
     * A click asks the configuration UI to select the node whose lookup contains this channel. The
     * link text is not set here; the builder sets it and keeps it current.
     */
    public HyperlinkButton createHyperlinkButton(final Channel channel, final ConfigurationUIService uiService) {
        final HyperlinkButton result = new HyperlinkButton();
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
     * Minimum, preferred and maximum size are all set to 24 by 24 pixels, so layouts cannot
     * stretch or shrink the icon button.
     */
    JButton createDatabaseFinder(final Channel channel, final AutoCompleteHistoryComboBox2 pathSelector) {
        final JButton result = new JButton();

        result.setIcon(ImageGetter.getIcon("folder.png"));
        Mnemonics.setLocalizedText(result, NbBundle.getMessage(BusDBChannelPanelFactory.class, "BusDBChannelPanelFactory.dbBrowseButton.text"));
        result.setToolTipText(NbBundle.getMessage(BusDBChannelPanelFactory.class, "BusDBChannelPanelFactory.dbBrowseButton.toolTipText"));
        result.setMaximumSize(new Dimension(24, 24));
        result.setMinimumSize(new Dimension(24, 24));
        result.setPreferredSize(new Dimension(24, 24));
        result.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Reads the last approved file path from an earlier dialog.
                final String defaultPath = NbPreferences.forModule(BusDBChannelPanelFactory.class).get(KEY_CAN_DB_FILE_PATH, "");
                final String path = (String) pathSelector.getSelectedItem();
                final JFileChooser chooser = new JFileChooser(path);
                // This replaces the directory given to the constructor, so the dialog opens at the
                // stored location instead of the combo box selection. If the stored value is a
                // file, JFileChooser uses that file's parent directory.
                chooser.setCurrentDirectory(new File(defaultPath));
                chooser.setDialogTitle(NbBundle.getMessage(BusDBChannelPanelFactory.class, "STR_CHOOSE_DATABASE"));
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

                final int ret = chooser.showDialog(WindowManager.getDefault().getMainWindow(), NbBundle.getMessage(BusDBChannelPanelFactory.class, "STR_APPLY"));

                // Only an approved choice is stored and passed to the combo box. Cancelling leaves
                // both the preference and the selection unchanged.
                if (ret == JFileChooser.APPROVE_OPTION) {
                    NbPreferences.forModule(BusDBPanel.class).put(KEY_CAN_DB_FILE_PATH, chooser.getSelectedFile().getAbsolutePath());
                    final String newPath = chooser.getSelectedFile().getPath();
                    // The path is added to the history before it is selected, so the selection
                    // always refers to an existing item.
                    pathSelector.addIfMissing(newPath);
                    pathSelector.setSelectedItem(newPath);
                }
            }
        });
        return result;
    }

    /**
     * The history key is the prefix plus the channel ID, and the placeholder text is formatted
     * with the channel. The stored path is added first so it can be selected.
     */
    AutoCompleteHistoryComboBox2 createDatabasePathSelector(Channel channel, String dbPath, String pathHistoryKey) {
        final AutoCompleteHistoryComboBox2 result = new AutoCompleteHistoryComboBox2(pathHistoryKey + channel.getChannelID(), NbBundle.getMessage(BusDBChannelPanelFactory.class, "STR_NO_DATABASE", channel));
        result.addIfMissing(dbPath);
        result.setSelectedItem(dbPath);
        return result;
    }
}

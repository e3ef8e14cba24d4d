package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.AutoCompleteHistoryComboBox2;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.DatabaseAssignment;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * The GUI elements of one row of the database assignment in the conversion options: a label naming
 * the channel, a combo box with the database path (with history) and buttons to browse for a
 * database file and to remove the row. Choosing a database writes the path into the row's
 * {@link DatabaseAssignment} and fires {@link #DATABASE_ASSIGNMENT_CHANGED} with the channel index
 * on the property change support given to the builder.
 */
public class DatabaseChannelPanel {

    public final static String DATABASE_ASSIGNMENT_CHANGED = "DatabaseAssignmentChanged";
    private static final String PREF_FS_STRING = "LastDatabaseFileDirectory";
    private static final String HISTORYNAME = "ConversionDatabaseHistory";

    private final DatabaseAssignment databaseAssignement;
    private final PropertyChangeSupport pcs;
    private final JLabel label;
    private final AutoCompleteHistoryComboBox2 combo;
    /**
     * Stays null until the matching create method runs, and the getters return null until then.
     */
    private JButton browseButton = null;
    private JButton removeButton = null;

    private DatabaseChannelPanel(DatabaseAssignment assignment, PropertyChangeSupport pcs) {
        this.databaseAssignement = assignment;
        this.pcs = pcs;
        this.label = new JLabel(assignment.getChannelLabel());

        // Each channel type has its own history, so CAN databases are not offered for FlexRay.
        combo = new AutoCompleteHistoryComboBox2(HISTORYNAME + assignment.getChannelType().name(),
                DBChannelEntryBase.getDontUseDBString());
        // Registered before the initial selection below, so that selection also passes through
        // this listener.
        combo.addItemListener(e -> {
            // Only the newly selected item is recorded, not the deselection of the old one.
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                return;
            }
            // Combo items are expected to be strings.
            String newPath = (String) e.getItem();
            // The "don't use" entry and a null item both mean: no database for this channel.
            if (newPath == null || newPath.equals(DBChannelEntryBase.getDontUseDBString())) {
                newPath = "";
            }
            // Reselecting the stored path fires nothing, so the initial selection in the
            // constructor and repeated picks of the same file stay silent.
            if (!newPath.equals(databaseAssignement.getDatabasePath())) {
                databaseAssignement.setDatabasePath(newPath);
                // The property change support is optional in the builder, so without it the
                // assignment is still updated but no event is sent.
                if (this.pcs != null) {
                    // The old value is null so the event fires every time; PropertyChangeSupport
                    // skips an event only when old and new values are equal and non-null.
                    this.pcs.firePropertyChange(DATABASE_ASSIGNMENT_CHANGED, null, databaseAssignement.getChannelIndex());
                }
            }
        });
        String path = assignment.getDatabasePath();
        // An empty stored path maps to the don't-use entry, which the listener turns back into "",
        // so the assignment is unchanged.
        combo.addAndSelect((path == null || path.isEmpty()) ? DBChannelEntryBase.getDontUseDBString() : path);
    }

    /**
     * Creates the remove button; the callback gets the row's assignment when it is pressed.
     */
    public void createRemoveButtonForStruct(final Consumer<DatabaseAssignment> onRemove) {
        removeButton = createSmallButton("delete.png",
                NbBundle.getMessage(DatabaseChannelPanel.class, "DatabaseChannelPanel.removeDatabase.tooltip"));
        removeButton.addActionListener(e -> onRemove.accept(databaseAssignement));
    }

    /**
     * Creates the browse button. A chosen file becomes the row's database; the callback then gets
     * the row's assignment.
     */
    public void createBrowseButtonForStruct(final Consumer<DatabaseAssignment> onBrowse) {
        browseButton = createSmallButton("folder.png",
                NbBundle.getMessage(DatabaseChannelPanel.class, "DatabaseChannelPanel.browseDatabase.tooltip"));
        browseButton.addActionListener(e -> {
            final JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setFileFilter(getFileFilter(databaseAssignement.getChannelType()));
            // Only the formats for this channel type can be chosen.
            fileChooser.setAcceptAllFileFilterUsed(false);
            // The chooser opens on the current database, otherwise on the last file picked.
            String current = databaseAssignement.getDatabasePath();
            if (current != null && !current.isEmpty()) {
                fileChooser.setSelectedFile(new File(current));
            } else {
                fileChooser.setSelectedFile(new File(NbPreferences.forModule(DatabaseChannelPanel.class).get(PREF_FS_STRING, "")));
            }
            int ret = fileChooser.showDialog(browseButton,
                    NbBundle.getMessage(DatabaseChannelPanel.class, "DatabaseChannelPanel.fileChooser.accept.label"));
            if (ret != JFileChooser.APPROVE_OPTION) {
                // Cancelling or closing the dialog leaves the assignment, the history and the
                // stored preference unchanged.
                return;
            }
            String newDatabase = fileChooser.getSelectedFile().getPath();
            // The full file path is stored, not its directory; the chooser preselects it when a
            // row has no database.
            NbPreferences.forModule(DatabaseChannelPanel.class).put(PREF_FS_STRING, newDatabase);
            // Selecting the path runs the item listener, which updates the assignment.
            combo.addAndSelect(newDatabase);
            // Called after the combo update, so the callback sees the new path in the assignment.
            onBrowse.accept(databaseAssignement);
        });
    }

    private static JButton createSmallButton(String icon, String tooltip) {
        JButton button = new JButton("");
        // All three sizes are fixed so layout managers keep the icon button at 24 by 24.
        button.setMaximumSize(new Dimension(24, 24));
        button.setMinimumSize(new Dimension(24, 24));
        button.setPreferredSize(new Dimension(24, 24));
        button.setIcon(ImageGetter.getIcon(icon));
        button.setToolTipText(tooltip);
        return button;
    }

    /**
     * CAN channels take DBC files (or AUTOSAR/FIBEX descriptions), FlexRay and Ethernet channels
     * FIBEX or AUTOSAR descriptions.
     */
    private static FileNameExtensionFilter getFileFilter(ChannelType channelType) {
        // Every type other than CAN gets the XML-only filter.
        if (channelType == ChannelType.CH_CAN) {
            return new FileNameExtensionFilter(NbBundle.getMessage(DatabaseChannelPanel.class,
                    "DatabaseChannelPanel.formatFilter.can"), "dbc", "arxml", "xml");
        }
        return new FileNameExtensionFilter(NbBundle.getMessage(DatabaseChannelPanel.class,
                "DatabaseChannelPanel.formatFilter.xml"), "arxml", "xml");
    }

    public DatabaseAssignment getDatabaseAssignement() {
        return databaseAssignement;
    }

    public JLabel getLabel() {
        return label;
    }

    public AutoCompleteHistoryComboBox2 getCombo() {
        return combo;
    }

    public JButton getBrowseButton() {
        return browseButton;
    }

    public JButton getRemoveButton() {
        return removeButton;
    }

    /**
     * Builds a {@link DatabaseChannelPanel}; the assignment must be set.
     */
    public static class DatabaseChannelPanelBuilder {

        private DatabaseAssignment assignment;
        private PropertyChangeSupport pcs;

        public DatabaseChannelPanelBuilder setDatabaseAssignement(DatabaseAssignment assignment) {
            this.assignment = assignment;
            return this;
        }

        public DatabaseChannelPanelBuilder setPropertyChangeSupport(PropertyChangeSupport pcs) {
            this.pcs = pcs;
            return this;
        }

        public DatabaseChannelPanel build() {
            // A null assignment fails with a NullPointerException in the constructor.
            return new DatabaseChannelPanel(assignment, pcs);
        }
    }
}

package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.downloadconversion.ChannelFormatMaster;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Panel listing one row per channel, channel type or spy group with its output format and color,
 * plus the conversion output files. It keeps a warning label at the top in step with the current
 * selection.
 */
public class ChannelFormatsPanel extends JPanel implements PropertyChangeListener, ConversionFileMaster {

    public static final String PROP_CHANNEL_REMOVED = "ChannelFormatSelectionRemoved";

    private final static boolean newConversionSettings = false;

    private ChannelFormatMaster master;

    private final List<ChannelFormatGroup> channelFormatGroups = new ArrayList<ChannelFormatGroup>();
    private final List<ConversionOutputFile> allConversionFiles = new ArrayList<ConversionOutputFile>();
    private int channelFormatGroupUniqueId = 0;
    /**
     * Maps a color, as its RGB value without alpha, to the format ids that use it. A color may be
     * shared by several rows only if they use the same format.
     */
    private final Map<Integer, List<String>> colorHashMap = new HashMap<Integer, List<String>>();
    private boolean enabled = true;
    private final ValidationGroup validationGroup;

    /**
     * Creates new form ChannelFormatsPanel
     */
    public ChannelFormatsPanel(ChannelFormatMaster master) {
        this.master = master;
        this.validationGroup = new ValidationPanel().getValidationGroup();
        initComponents();
        // The inner panel's GridBagLayout is set again after the generated code, so the row layout
        // in addChannelFormatGroup relies on it.
        this.channelFormatsPanel.setLayout(new GridBagLayout());
        this.formatSelectionWarning.setVisible(false);
        // Validation problems are shown in the same warning label; a null problem clears and hides
        // it.
        this.validationGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(Problem problem) {
                if (problem != null) {
                    formatSelectionWarning.setText(problem.getMessage());
                    formatSelectionWarning.setVisible(true);
                } else {
                    formatSelectionWarning.setText("");
                    formatSelectionWarning.setVisible(false);
                }
            }

            @Override
            public void clearProblem() {
                showProblem(null);
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        formatScrollPane = new javax.swing.JScrollPane();
        channelFormatsPanel = new javax.swing.JPanel();
        formatSelectionWarning = new javax.swing.JLabel();

        formatScrollPane.setBorder(null);

        channelFormatsPanel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        channelFormatsPanel.setLayout(new java.awt.GridBagLayout());
        formatScrollPane.setViewportView(channelFormatsPanel);

        formatSelectionWarning.setForeground(new java.awt.Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(formatSelectionWarning, org.openide.util.NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formatScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
            .addComponent(formatSelectionWarning, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(formatSelectionWarning)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formatScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Removes all settings.
     */
    public void removeAllSettings() {
        // Components are removed one by one from the inner panel. Conversion output files are left
        // in place, and the unique id counter is not reset.
        for (ChannelFormatGroup g : channelFormatGroups) {
            this.channelFormatsPanel.remove(g.getCombo());
            this.channelFormatsPanel.remove(g.getDel());
            this.channelFormatsPanel.remove(g.getLabel());
            this.channelFormatsPanel.remove(g.getColorId());
        }

        this.channelFormatGroups.clear();
        this.colorHashMap.clear();
    }

    /**
     * Gets the list of all user selections.
     *
     * @param excludeDisabled If set, all disabled settings (like without selected data) will be excluded from the list.
     * @return user selection
     */
    public List<ChannelFormatSelection> getChannelFormatSelection(boolean excludeDisabled) {
        List<ChannelFormatSelection> selectionList = new ArrayList<ChannelFormatSelection>();
        for (ChannelFormatGroup g : channelFormatGroups) {
            if (!g.isActive() && excludeDisabled) {
                continue;
            }

            ChannelFormatSelection selection = g.getChannelFormatSelection();
            selectionList.add(selection);
        }

        return selectionList;
    }

    /**
     * Adds a new channel type to the list of selected settings.
     *
     * @param channelType all channels with this type will be taken into the group
     * @param format the format for all channels of the group
     * @param colorId RGB color. "Special" color (-1) for "take next free color"
     */
    public void addChannelType(ChannelType channelType, String format, int colorId) {
        // Check colorId for valid color.
        if (this.colorHashMap.containsKey(colorId) && !this.colorHashMap.get(colorId).contains(format)) {
            colorId = -1;
        }

        // Create new channel format group
        final ChannelFormatGroup cfg = new ChannelFormatGroup(
                master.getFormatsForChannel(channelType),
                this.channelFormatGroupUniqueId,
                channelType,
                format,
                colorId,
                colorHashMap);

        addChannelFormatGroup(cfg, colorId, format);
    }

    /**
     * Adds a new channel to the list of selected settings.
     *
     * @param channel the selected channel (all spy channels are received as grouped)
     * @param format the format for the selected channel
     * @param colorId RGB color. "Special" color (-1) for "take next free color"
     */
    public void addChannel(LoggerChannel channel, String format, int colorId) {
        // Check colorId for valid color.
        if (this.colorHashMap.containsKey(colorId) && !this.colorHashMap.get(colorId).contains(format)) {
            colorId = -1;
        }

        // A null channel gives a null type, and that null is passed on to getFormatsForChannel.
        ChannelType type = channel != null ? channel.getChannelType() : null;

        // Ethernet channels with index >= 100 are treated as spy channels
        if (type != null && type == ChannelType.CH_ETHERNET && channel.getIndex() >= 100) {
            type = ChannelType.CH_ETH_SPY;
        }

        final ChannelFormatGroup cfg = new ChannelFormatGroup(
                master.getFormatsForChannel(type),
                this.channelFormatGroupUniqueId,
                channel,
                format,
                colorId,
                colorHashMap);

        addChannelFormatGroup(cfg, colorId, format);
    }

    /**
     * Adds a new spy group to the list of selected settings.
     *
     * @param group the spy group
     * @param format the format for the selected channel
     * @param colorId RGB color. "Special" color (-1) for "take next free color"
     */
    public void addSpyGroup(SpyGroupInfo group, String format, int colorId) {
        // Check colorId for valid color.
        if (this.colorHashMap.containsKey(colorId) && !this.colorHashMap.get(colorId).contains(format)) {
            colorId = -1;
        }

        final ChannelFormatGroup cfg = new ChannelFormatGroup(
                master.getFormatsForChannel(ChannelType.CH_ETH_SPY),
                this.channelFormatGroupUniqueId,
                group,
                format,
                colorId,
                colorHashMap);

        addChannelFormatGroup(cfg, colorId, format);
    }

    /**
     * Adds a group of channels to the list of selected settings.
     *
     * @param cfg The selection to add
     * @param colorId RGB color. "Special" color (-1) for "take next free color"
     * @param format the format for the selected channel
     */
    private void addChannelFormatGroup(ChannelFormatGroup cfg, int colorId, String format) {
        // Check for dublicate in other channel group settings
        if (this.checkDublicate(cfg)) {
            cfg.getColorId().setColor(null);
        }

        cfg.addPropertyChangeListener(this);
        final String formatId = format;
        final int colorRgbValue = colorId;

        cfg.setDelMouseAdapter(new MouseAdapter() {

            // Read before addChannelFormatGroup increments the counter, so this equals the unique
            // id that the new group was built with.
            final int index = ChannelFormatsPanel.this.channelFormatGroupUniqueId;

            @Override
            public void mouseClicked(MouseEvent evt) {
                if (colorRgbValue != -1) {
                    ChannelFormatsPanel.this.removeColorAssignment(new Color(colorRgbValue), formatId);
                }
                ChannelFormatsPanel.this.removeChannel(index);
            }
        });
        cfg.getDel().addMouseListener(cfg.getDelMouseAdapter());

        // -1 stands for no fixed color and is never recorded in the color map, and the delete
        // handler skips releasing it too.
        if (colorId != -1) {
            addColorAssignment(new Color(colorId), format);
        }

        channelFormatGroups.add(cfg);
        // The counter only grows and is never reset, even by removeAllSettings. A unique id is
        // therefore never given to two groups, and delete handlers can find their row by id.
        channelFormatGroupUniqueId++;

        // if there are no data for this channel, disable the channel (deactivate combos)
        if (!checkDataAvailability(cfg)) {
            cfg.setActive(false);

            cfg.getCombo().setToolTipText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
            cfg.getLabel().setToolTipText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
            formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            formatSelectionWarning.setVisible(true);
        } else if (!isDbcAssignmentOk(cfg, formatId)) {
            cfg.setActive(true);

            cfg.getCombo().setToolTipText(null);
            cfg.getLabel().setToolTipText(null);
            formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDatabaseAssignedError"));
            formatSelectionWarning.setVisible(true);
        }

        cfg.getCombo().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ChannelFormatsPanel.this.validateChannelFormatSelection();
            }
        });

        // Redraw UI
        this.channelFormatsPanel.removeAll();

        for (int i = 0; i < channelFormatGroups.size(); i++) {
            ChannelFormatGroup g = channelFormatGroups.get(i);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
            this.channelFormatsPanel.add(g.getLabel(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = i;
            gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1;
            this.channelFormatsPanel.add(g.getCombo(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = i;
            gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
            this.channelFormatsPanel.add(g.getColorId(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = i;
            gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
            this.channelFormatsPanel.add(g.getDel(), gridBagConstraints);
        }

        // An empty filler label with weighty 1 below the last row takes up the spare height, which
        // keeps the rows at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = channelFormatGroups.size();
        gridBagConstraints.weighty = 1.0;
        this.channelFormatsPanel.add(new JLabel(""), gridBagConstraints);
        this.channelFormatsPanel.revalidate();
        updateUI();
    }

    /**
     * Checks whether another group has the same selection and warns the user if so.
     *
     * @param cfg the group to check
     * @return true if a duplicate was found
     */
    public boolean checkDublicate(ChannelFormatGroup cfg) {
        // Only the first match warns and returns. Groups are compared by their
        // ChannelFormatSelection, while the group itself is skipped by equals.
        for (ChannelFormatGroup g : channelFormatGroups) {
            if (g.equals(cfg)) {
                continue;
            }

            ChannelFormatSelection cfs1 = g.getChannelFormatSelection();
            ChannelFormatSelection cfs2 = cfg.getChannelFormatSelection();
            if (cfs1.equals(cfs2)) {
                String message = NbBundle.getMessage(ConversionGroupPanel.class,
                        "ConversionGroupPanel.dublicateConversionChannel.warning");
                String title = NbBundle.getMessage(ConversionGroupPanel.class,
                        "ConversionGroupPanel.warning.title");
                JOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
                return true;
            }

        }
        return false;
    }

    /**
     * The live list is returned; changes made by callers act on the panel directly.
     */
    public List<ChannelFormatGroup> getChannelFormatGroups() {
        return channelFormatGroups;
    }

    /**
     * Memorizes all colors chosen by the user.
     *
     * @param color The color to add
     * @param formatId id of the format for this color assignment
     */
    private void addColorAssignment(Color color, String formatId) {
        if (color == null) {
            return;
        }

        // The alpha byte is masked off so the key matches the plain RGB int passed in as colorId.
        // For example, new Color(0x123456).getRGB() is 0xFF123456, and masked it becomes 0x123456.
        if (!colorHashMap.containsKey(color.getRGB() & 0x00FFFFFF)) {
            colorHashMap.put(color.getRGB() & 0x00FFFFFF, new ArrayList<String>());
        }

        colorHashMap.get(color.getRGB() & 0x00FFFFFF).add(formatId);
    }

    /**
     * Removes a color from the list of memorized colors.
     *
     * @param oldColor The color to remove.
     * @param formatId id of the format for this color assignment
     */
    private void removeColorAssignment(Color oldColor, String formatId) {
        if (oldColor == null) {
            return;
        }

        // Each removal drops one occurrence of formatId. The color key stays until no format uses
        // it, so two rows sharing one color and format need two removals.
        if (this.colorHashMap.containsKey(oldColor.getRGB() & 0x00FFFFFF)) {
            this.colorHashMap.get(oldColor.getRGB() & 0x00FFFFFF).remove(formatId);
            if (this.colorHashMap.get(oldColor.getRGB() & 0x00FFFFFF).isEmpty()) {
                this.colorHashMap.remove(oldColor.getRGB() & 0x00FFFFFF);
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();

        // COLOR of a channel was changed...
        if (propName.equalsIgnoreCase("ChannelFormatGroup.ColorIdChanged")) {
            Color oldColor = ((ChannelFormatGroup.ColorFormatPair) evt.getOldValue()).color;
            String oldFormat = ((ChannelFormatGroup.ColorFormatPair) evt.getOldValue()).formatId;

            // The event carries the old color and format pair as its old value and the changed
            // group itself as its new value.
            final ChannelFormatGroup cfg = (ChannelFormatGroup) evt.getNewValue();
            final Color color = cfg.getColorId().getColor();

            // Get formatId of this selection
            final FormatComboBox.FormatComboBoxModel model = (FormatComboBox.FormatComboBoxModel) cfg.getCombo().getModel();
            final String formatId = model.getFormatId(cfg.getCombo().getSelectedIndex());

            // Update old color infrastructure: Color was already set
            // to a new one. Remove the old MouseAdapter and create
            // another one which is pointing to the new color
            cfg.getDel().removeMouseListener(cfg.getDelMouseAdapter());
            cfg.setDelMouseAdapter(new MouseAdapter() {

                final int index = cfg.getChannelGroupUniqueId();

                @Override
                public void mouseClicked(MouseEvent evt) {
                    ChannelFormatsPanel.this.removeColorAssignment(color, formatId);
                    ChannelFormatsPanel.this.removeChannel(index);
                }
            });

            cfg.getDel().addMouseListener(cfg.getDelMouseAdapter());

            // The new color is registered before the old one is released. When the color and
            // format are unchanged, the list briefly holds two entries and the key survives.
            addColorAssignment(color, formatId);
            removeColorAssignment(oldColor, oldFormat);

            // Check for dublicate in other channel group settings
            if (this.checkDublicate(cfg)) {
                cfg.getColorId().setColor(null);
            }
        } // File of a channel was removed....
        else if (propName.equalsIgnoreCase(ConversionOutputFile.FILE_REMOVED)) {
            // The removed file's id arrives as an Integer and is widened here to compare with
            // getFileId().
            long removedId = (Integer) evt.getNewValue();

            for (ConversionOutputFile f : allConversionFiles) {
                if (f.getFileId() == removedId) {
                    allConversionFiles.remove(f);
                    this.channelFormatsPanel.remove(f);
                    this.udpateConversionOutputTitles();
                    this.channelFormatsPanel.revalidate();

                    // Revalidate user choice
                    this.validateChannelFormatSelection();
                    updateUI();
                    // Returning right after the removal means the loop never continues over the
                    // list it has just changed.
                    return;
                }
            }
        } // Channel of a file was removed....
        else if (propName.equalsIgnoreCase(ConversionOutputFile.CHANNEL_REMOVED)) {
            // Revalidate user choice
            this.validateChannelFormatSelection();

            updateUI();
        }
    }

    /**
     * Removes a single Channel format setting.
     *
     * @param index of the channel setting (uniqueId); see doc of getChannelGroupUniqueId
     */
    void removeChannel(int index) {
        for (ChannelFormatGroup g : channelFormatGroups) {

            if (g.getChannelGroupUniqueId() != index) {
                continue;
            }

            channelFormatsPanel.remove(g.getCombo());
            channelFormatsPanel.remove(g.getDel());
            channelFormatsPanel.remove(g.getLabel());
            channelFormatsPanel.remove(g.getColorId());

            channelFormatGroups.remove(g);
            // Only the first group with this id is removed, and the loop stops once the list has
            // changed.
            break;
        }

        // Revalidate user choice
        this.validateChannelFormatSelection();

        // Notify listeners once the last setting is gone
        if (this.channelFormatGroups.isEmpty()) {
            firePropertyChange(ChannelFormatsPanel.PROP_CHANNEL_REMOVED, null, null);
        }

        updateUI();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        super.setEnabled(enabled);
        for (ChannelFormatGroup g : channelFormatGroups) {
            g.setEnabled(enabled);
        }
    }

    /**
     * Validates the user selection.
     */
    void validateChannelFormatSelection() {
        // While the panel is disabled the active state, the tooltips and the warning are all left
        // as they are.
        if (!this.enabled) {
            return;
        }

        boolean atLeastOneWithoutData = false;
        boolean databaseMismatch = false;

        for (ChannelFormatGroup cfg : channelFormatGroups) {
            // if there are no data  for this channel, disable the group (deactivate combos)
            if (checkDataAvailability(cfg)) {
                cfg.setActive(true);

                cfg.getCombo().setToolTipText(null);
                cfg.getLabel().setToolTipText(null);
            } else {
                atLeastOneWithoutData = true;
                cfg.setActive(false);
                cfg.getCombo().setToolTipText(
                        NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
                cfg.getLabel().setToolTipText(
                        NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
            }

            FormatComboBox.FormatComboBoxModel model;
            model = (FormatComboBox.FormatComboBoxModel) cfg.getCombo().getModel();

            // Check if database mode fits
            String id = model.getFormatId(cfg.getCombo().getSelectedIndex());
            if (!isDbcAssignmentOk(cfg, id)) {
                databaseMismatch = true;
            }
        }

        // warning text priority: first: no data in the file error, second: wrong database mode error
        if (atLeastOneWithoutData) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            this.formatSelectionWarning.setVisible(true);
        } else if (databaseMismatch) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDatabaseAssignedError"));
            this.formatSelectionWarning.setVisible(true);
        } else {
            this.formatSelectionWarning.setVisible(false);
        }
    }

    /**
     * Validates the user selection of the conversion files.
     */
    public void validateChannelFormatSelectionNewSettings() {
        boolean atLeastOne = false;
        boolean databaseMismatch = false;

        // Iterate over all files, go down to selected channels
        // Check for data and give warning...
        for (ConversionOutputFile file : this.allConversionFiles) {
            for (LoggerChannel channel : file.getChannels()) {
                if (!this.master.isDataSelectedForChannel(channel)) {
                    atLeastOne = true;
                }
                // Check if database mode fits
                if (!master.checkDatabaseAssignment(channel, file.getFormat().getFormatId())) {
                    databaseMismatch = true;
                }
            }
        }

        if (atLeastOne) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            this.formatSelectionWarning.setVisible(true);
        } else if (databaseMismatch) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDatabaseAssignedError"));
            this.formatSelectionWarning.setVisible(true);
        } else {
            this.formatSelectionWarning.setVisible(false);
        }
    }

    @Override
    public void createNewConversionFile(ConversionFormat format, List<LoggerChannel> channels) {
        String fileName = NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.ConversionFile");

        // Files are numbered from 1 by their position. udpateConversionOutputTitles renumbers them
        // after a removal, so titles stay gapless.
        fileName += " #" + (this.allConversionFiles.size() + 1);

        ConversionOutputFile file = new ConversionOutputFile(fileName, format);

        file.addPropertyChangeListener(this);

        boolean noDataSelectedForAtLeastOneChannel = false;
        boolean databaseMatchFailedForAtLeastOneChannel = false;

        // All channels are added even when some fail the checks; the warnings only inform.
        for (LoggerChannel channel : channels) {
            file.addChannel(channel);

            // Immediate checks of added channels
            if (!master.isDataSelectedForChannel(channel)) {
                noDataSelectedForAtLeastOneChannel = true;
            }

            // Check if database mode fits
            if (!master.checkDatabaseAssignment(channel, format.getFormatId())) {
                databaseMatchFailedForAtLeastOneChannel = true;
            }
        }

        // Show warnings about errors...
        if (noDataSelectedForAtLeastOneChannel) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(
                    ChannelFormatsPanel.class,
                    "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            this.formatSelectionWarning.setVisible(true);
        } else if (databaseMatchFailedForAtLeastOneChannel) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDatabaseAssignedError"));
            this.formatSelectionWarning.setVisible(true);
        }

        this.channelFormatsPanel.add(file);
        this.allConversionFiles.add(file);
        this.channelFormatsPanel.revalidate();
        updateUI();
    }

    /**
     * Resets all titles with respect to their position in the UI list.
     */
    private void udpateConversionOutputTitles() {
        String fileName;

        for (int i = 0; i < this.allConversionFiles.size(); i++) {
            ConversionOutputFile file = this.allConversionFiles.get(i);
            fileName = NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.ConversionFile");

            fileName += " #" + (i + 1);

            file.setTitle(fileName);
        }
    }

    @Override
    public void addChannelToExistingFile(String fileName, List<LoggerChannel> channels) {
        boolean noDataSelectedForAtLeastOneChannel = false;
        boolean databaseMatchFailedForAtLeastOneChannel = false;

        // Every file whose name equals fileName receives the channels. When none matches, nothing
        // is added and no warning appears.
        for (ConversionOutputFile f : this.allConversionFiles) {
            if (f.getFileName().equals(fileName)) {
                for (LoggerChannel channel : channels) {
                    f.addChannel(channel);

                    // Immediate checks of added channels
                    if (!master.isDataSelectedForChannel(channel)) {
                        noDataSelectedForAtLeastOneChannel = true;
                    }

                    // Check if database mode fits
                    if (!master.checkDatabaseAssignment(channel, f.getFormat().getFormatId())) {
                        databaseMatchFailedForAtLeastOneChannel = true;
                    }
                }
            }
        }

        // Show warnings about errors...
        if (noDataSelectedForAtLeastOneChannel) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            this.formatSelectionWarning.setVisible(true);
        } else if (databaseMatchFailedForAtLeastOneChannel) {
            this.formatSelectionWarning.setText(
                    NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDatabaseAssignedError"));
            this.formatSelectionWarning.setVisible(true);
        }
    }

    /**
     *
     * @return all conversion files in this panel
     */
    public List<ConversionOutputFile> getAllConversionFiles() {
        return allConversionFiles;
    }

    /**
     * Returns the number of user settings (number of rows in the output panel).
     *
     * @return number of rows in the output panel
     */
    public int getNumSettings() {
        return this.channelFormatGroups.size();
    }

    /**
     * Groups without a channel are taken to be spy groups. The same rule holds for
     * isDbcAssignmentOk.
     */
    private boolean checkDataAvailability(ChannelFormatGroup cfg) {
        return (cfg.getChannel() != null) ? master.isDataSelectedForChannel(cfg.getChannel())
                : master.isDataSelectedForSpyGroup(cfg.getSpyGroup());
    }

    private boolean isDbcAssignmentOk(ChannelFormatGroup cfg, String formatId) {
        return (cfg.getChannel() != null) ? master.checkDatabaseAssignment(cfg.getChannel(), formatId)
                : master.checkDatabaseAssignment(cfg.getSpyGroup(), formatId);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel channelFormatsPanel;
    private javax.swing.JScrollPane formatScrollPane;
    private javax.swing.JLabel formatSelectionWarning;
    // End of variables declaration//GEN-END:variables
}

/*
 * Builds and checks a scrollable panel of per-channel conversion rows, each a ChannelFormatGroup
 * shown as label, format combo, color id control and delete control, plus ConversionOutputFile
 * components for output files. Adding a row records its color and format in colorHashMap, which is
 * shared with every row, and wires the row's delete handler and combo listener back to
 * removeChannel and validateChannelFormatSelection. Each check asks the ChannelFormatMaster
 * whether a channel has data and a DBC assignment for a format id. Results go to one red warning
 * label, and the no-data message wins over the DBC message. propertyChange handles color changes
 * on rows and removal events from output files.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.downloadconversion.ChannelFormatMaster;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/** This panel manager's addition and removal of the format output rows (1 or more) that represent the conversion settings for either one or more DBC files (one row per ChannelType with all checked ChannelNames of that type).
 * Each row has a target format selection (e.g. Vector CAN DB, MFF4) and optionally a "color connection id" that allows to interpret
 * all those ChannelTypes that are the same connection (e.g. CAN0) but are in different rows as if they were together in the same row.
 *
 * This panel instanciates one ChannelFormatGroup per row, where a row is created per initial selection checkbox.
 * It also instanciates one ConversionOutputFile per file that is created.
 *
 */
public class ChannelFormatsPanel extends JPanel implements PropertyChangeListener, ConversionFileMaster {

    /**
     * Supplies the formats offered for a channel and answers the data-availability and
     * DBC-assignment checks that drive every warning.
     */
    private final ChannelFormatMaster master;
    /**
     * Its UI, attached in the constructor, writes validation problems into the same warning label
     * the channel checks use.
     */
    private final ValidationGroup validationGroup;
    /**
     * Fired by removeChannel only when the last row is gone, with null old and new values.
     */
    public static final String PROP_CHANNEL_REMOVED = "ChannelFormatSelectionRemoved";
    /**
     * Rows in display order; the row at index i is laid out in grid row i by
     * addChannelFormatGroup.
     */
    private final List<ChannelFormatGroup> channelFormatGroups = new ArrayList<ChannelFormatGroup>();
    /**
     * Output files in display order; position i gets the title number i + 1.
     */
    private final List<ConversionOutputFile> allConversionFiles = new ArrayList<ConversionOutputFile>();
    /**
     * Id for the next row, incremented after each add and not reset by removeAllSettings, so ids
     * stay distinct for the life of the panel.
     */
    private int channelFormatGroupUniqueId = 0;
    /**
     * Keys are 24-bit RGB values with alpha masked off; values are the format ids of rows using
     * that color and may hold repeats, since addColorAssignment appends without checking.
     */
    private final Map<Integer, List<String>> colorHashMap = new HashMap<Integer, List<String>>();
    /**
     * Mirrors setEnabled; while false, validateChannelFormatSelection returns at once and leaves
     * rows and the warning label as they are.
     */
    private boolean enabled = true;
    private static final boolean newConversionSettings = false;

    @Override
    public void createNewConversionFile(ConversionFormat format, List<Channel> channels) {
        // determine new file name for conversion output file
        String fileName = NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.ConversionFile");
        // Numbering follows the current count, e.g. with two files present the new one is titled
        // "#3"; renumbering after a removal keeps this consistent.
        fileName = fileName + " #" + (allConversionFiles.size() + 1);
        ConversionOutputFile file = new ConversionOutputFile(fileName, format);
        // Lets propertyChange receive this file's FILE_REMOVED and CHANNEL_REMOVED events.
        file.addPropertyChangeListener(this);
        boolean noDataSelectedForAtLeastOneChannel = false;
        boolean dbcMatchFailedForAtLeastOneChannel = false;
        // Every channel is added to the file even when a check fails; the flags only choose the
        // warning afterwards.
        for (Channel channel : channels) {
            file.addChannel(channel);
            // check data availability for this channel
            if (!master.checkDataAvailability(channel)) {
                noDataSelectedForAtLeastOneChannel = true;
            }
            // check dbc assignment for this channel
            if (!master.checkDBCAssignment(channel, format.getFormatId())) {
                dbcMatchFailedForAtLeastOneChannel = true;
            }
        }
        // update warning message
        if (noDataSelectedForAtLeastOneChannel) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            formatSelectionWarning.setVisible(true);
        } else if (dbcMatchFailedForAtLeastOneChannel) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDBCAssignedError"));
            formatSelectionWarning.setVisible(true);
        }
        // add file to panel
        channelFormatsPanel.add(file);
        allConversionFiles.add(file);
        channelFormatsPanel.revalidate();
        updateUI();
    }

    /**
     * Renumbers titles from their list positions, e.g. after removing "#2" of three files the
     * former "#3" becomes "#2".
     */
    private void udpateConversionOutputTitles() {
        for (int i = 0; i < allConversionFiles.size(); i++) {
            ConversionOutputFile file = allConversionFiles.get(i);
            String fileName = NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.ConversionFile");
            fileName = fileName + " #" + (i + 1);
            file.setTitle(fileName);
        }
    }

    @Override
    public void addChannelToExistingFile(String fileName, List<Channel> channels) {
        // Every file whose name equals fileName gets the channels; if none matches, nothing is
        // added and the warning stays unchanged.
        boolean noDataSelectedForAtLeastOneChannel = false;
        boolean dbcMatchFailedForAtLeastOneChannel = false;
        for (ConversionOutputFile f : allConversionFiles) {
            if (f.getFileName().equals(fileName)) {
                for (Channel channel : channels) {
                    f.addChannel(channel);
                    if (!master.checkDataAvailability(channel)) {
                        noDataSelectedForAtLeastOneChannel = true;
                    }
                    // Each channel is checked against the format of the file it joins, not a
                    // format passed in.
                    if (!master.checkDBCAssignment(channel, f.getFormat().getFormatId())) {
                        dbcMatchFailedForAtLeastOneChannel = true;
                    }
                }
            }
        }
        if (noDataSelectedForAtLeastOneChannel) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            formatSelectionWarning.setVisible(true);
        } else if (dbcMatchFailedForAtLeastOneChannel) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDBCAssignedError"));
            formatSelectionWarning.setVisible(true);
        }
    }

    /**
     * Creates new form ChannelFormatsPanel
     */
    public ChannelFormatsPanel(ChannelFormatMaster master) {
        // The master must be set before anything runs that triggers validation, because every
        // check goes through it.
        this.master = master;
        ValidationPanel validationPanel = new ValidationPanel();
        validationGroup = validationPanel.getValidationGroup();
        // Creates the warning label the ValidationUI below writes to; the UI is attached only
        // afterwards.
        initComponents();
        channelFormatsPanel.setLayout(new GridBagLayout());
        // The warning starts hidden and appears only once a check or a validation problem sets it.
        formatSelectionWarning.setVisible(false);
        validationGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(Problem problem) {
                // A null problem clears and hides the label, which is also how clearProblem works.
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
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this
     * method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Lays out the warning label above a borderless scroll pane whose view is the grid panel
    // holding the rows.
    formatScrollPane = new JScrollPane();
    channelFormatsPanel = new JPanel();
    formatSelectionWarning = new JLabel();

    formatScrollPane.setBorder(null);

    channelFormatsPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    channelFormatsPanel.setLayout(new GridBagLayout());
    formatScrollPane.setViewportView(channelFormatsPanel);

    // Pure red text marks every warning message shown in this label.
    formatSelectionWarning.setForeground(new Color(255, 0, 0));
    Mnemonics.setLocalizedText(formatSelectionWarning, NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.text")); // NOI18N

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(formatScrollPane, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
      .addComponent(formatSelectionWarning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    // Vertically the warning sits on top and the scroll pane takes the remaining height,
    // preferring 338 pixels.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addComponent(formatSelectionWarning)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(formatScrollPane, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

    /**
     * Detaches the four components of each row and forgets all rows and color assignments; output
     * files, the filler label and the id counter are left untouched, and no revalidation is done.
     */
    public void removeAllSettings() {
        for (ChannelFormatGroup g : channelFormatGroups) {
            channelFormatsPanel.remove(g.getCombo());
            channelFormatsPanel.remove(g.getDel());
            channelFormatsPanel.remove(g.getLabel());
            channelFormatsPanel.remove(g.getColorId());
        }
        channelFormatGroups.clear();
        colorHashMap.clear();
    }

    /* generates a list of ChannelFormatSelections that the logic can use, each represents one ChannelType and the corresponding
     * format selection. This is done based on all combo boxes in the panel.
     *
     * @param excludeDisabled	whether channelType selections that have been deactivated (disabled) should be left out
     *
     * @return	a list of ChannelFormatSelections that the logic can use
     */
    public List<ChannelFormatSelection> getChannelFormatSelection(boolean excludeDisabled) {
        // A row is included when it is active, or always when excludeDisabled is false; e.g. with
        // excludeDisabled true, rows marked inactive for lack of data are skipped.
        List<ChannelFormatSelection> selectionList = new ArrayList<ChannelFormatSelection>();
        for (ChannelFormatGroup g : channelFormatGroups) {
            // only include active selections
            if (g.isActive() || excludeDisabled == false) {
                ChannelFormatSelection selection = g.getChannelFormatSelection();
                selectionList.add(selection);
            }
        }
        return selectionList;
    }

    /**
     * Whenever ChannelTypes change, we create a new ChannelFormatGroup with a combo box with all possible formats to convert to e.g. Vector CAN DB, MFF4, which is supported
     * by the master.
     */
    public void addChannelType(ChannelType channelType, String format, int colorId) {

        // A color already in use is kept only if it is already tied to this format; e.g. with
        // 0x00FF00 mapped to ["A"], adding with format "B" turns colorId into -1 (no color). An
        // unused color is kept.
        if (colorHashMap.containsKey(colorId)) {
            List<String> l = colorHashMap.get(colorId);
            if (l.contains(format) == false) {
                colorId = -1;
            }
        }

        // Placeholder channel of the given type at index 0, used only to ask the master which
        // formats the type supports.
        Channel dummy = new Channel();
        dummy.setType(channelType);
        dummy.setIndex(0);
        ChannelFormatGroup cfg = new ChannelFormatGroup(
                master.getFormatsForChannel(dummy),
                channelFormatGroupUniqueId,
                channelType,
                format,
                colorId);

        addChannelFormatGroup(cfg, colorId, format);
    }

    public void addChannel(Channel channel, String format, int colorId) {

        // Same color rule as addChannelType, but the real channel decides the offered formats.
        if (colorHashMap.containsKey(colorId)) {
            List<String> l = colorHashMap.get(colorId);
            if (l.contains(format) == false) {
                colorId = -1;
            }
        }

        ChannelFormatGroup cfg = new ChannelFormatGroup(master.getFormatsForChannel(channel), channelFormatGroupUniqueId, channel, format, colorId);
        addChannelFormatGroup(cfg, colorId, format);
    }

    private void addChannelFormatGroup(ChannelFormatGroup cfg, int colorId, String formatId) {

        // The new row is not yet in the list, so it is compared with every existing row; on a
        // match a warning dialog appears and the row's color widget is cleared, but the row is
        // still added.
        if (checkDublicate(cfg)) {
            // reset color
            cfg.getColorId().setColor(null);
        }

        // colorHashMap maps color RGB values to the format IDs assigned to them
        cfg.setColorHashMap(colorHashMap);
        // Lets the row report ColorIdChanged events to propertyChange.
        cfg.addPropertyChangeListener(this);

        final String formatIdFinal = formatId;
        // Captured by the delete handler so deleting the row releases exactly the color and format
        // it was registered with.
        final int colorRgbValue = colorId; // color RGB value captured for the delete handler

        cfg.setDelMouseAdapter(new MouseAdapter() {

            // Evaluated when the adapter is created, before the counter is incremented below, so
            // it equals the id the row was built with.
            final int index = channelFormatGroupUniqueId;

            @Override
            public void mouseClicked(MouseEvent evt) {
                // color handling
                if (colorRgbValue != -1) {
                    removeColorAssignment(new Color(colorRgbValue), formatIdFinal);
                }
                removeChannel(index);
            }
        });
        // The adapter is kept on the row so propertyChange can unregister it and install a
        // replacement.
        cfg.getDel().addMouseListener(cfg.getDelMouseAdapter());
        // -1 marks a row without a color, which adds no assignment.
        if (colorId != -1) {
            addColorAssignment(new Color(colorId), formatId);
        }
        channelFormatGroups.add(cfg);
        // Must follow the adapter creation above; incrementing earlier would give the handler the
        // next row's id.
        channelFormatGroupUniqueId++;
        //check master if there is data for that channel for the current logfile

        if (master.checkDataAvailability(cfg.getChannel()) == false) {
            cfg.setActive(false);
            cfg.getCombo().setToolTipText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
            cfg.getLabel().setToolTipText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            formatSelectionWarning.setVisible(true);
        } else {
            if (master.checkDBCAssignment(cfg.getChannel(), formatId) == false) {
                cfg.setActive(true);
                cfg.getCombo().setToolTipText(null);
                cfg.getLabel().setToolTipText(null);
                formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDBCAssignedError"));
                formatSelectionWarning.setVisible(true);
            }
        }

        // Any format change in this row revalidates all rows, since the DBC check depends on the
        // selected format.
        cfg.getCombo().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                validateChannelFormatSelection();
            }
        });

        // The grid is rebuilt from scratch so row positions match list order: label in column 0,
        // combo in column 1 taking all extra width, color in column 2, delete in column 3, each
        // with 5-pixel bottom and right gaps.
        channelFormatsPanel.removeAll();
        for (int i = 0; i < channelFormatGroups.size(); i++) {
            ChannelFormatGroup g = channelFormatGroups.get(i);

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 0, 5, 5);
            channelFormatsPanel.add(g.getLabel(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = i;
            gridBagConstraints.insets = new Insets(0, 0, 5, 5);
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            channelFormatsPanel.add(g.getCombo(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = i;
            gridBagConstraints.insets = new Insets(0, 0, 5, 5);
            channelFormatsPanel.add(g.getColorId(), gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = i;
            gridBagConstraints.insets = new Insets(0, 0, 5, 5);
            channelFormatsPanel.add(g.getDel(), gridBagConstraints);
        }

        // fill the rest of the panel with empty space
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = channelFormatGroups.size();
        gridBagConstraints.weighty = 1.0;
        channelFormatsPanel.add(new JLabel(""), gridBagConstraints);

        channelFormatsPanel.revalidate();
        // Repaints after the layout change so the new row appears at once.
        updateUI();
    }

    /**
     * Returns true at the first other row whose ChannelFormatSelection equals cfg's, after showing
     * a warning dialog; the same instance is skipped, and an empty list gives false.
     */
    public boolean checkDublicate(ChannelFormatGroup cfg) {
        // check if cfg already exists
        for (ChannelFormatGroup g : channelFormatGroups) {
            if (g.equals(cfg)) {
                continue;
            }
            ChannelFormatSelection cfs1 = g.getChannelFormatSelection();
            ChannelFormatSelection cfs2 = cfg.getChannelFormatSelection();

            if (cfs1.equals(cfs2)) {
                // Message texts come from the ConversionGroupPanel bundle, not this class's own.
                String message = NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.dublicateConversionChannel.warning");
                String title = NbBundle.getMessage(ConversionGroupPanel.class, "ConversionGroupPanel.warning.title");
                JOptionPane.showMessageDialog(this, message, title,
                        JOptionPane.WARNING_MESSAGE);
                return true;
            }
        }

        return false;
    }

    public List<ChannelFormatGroup> getChannelFormatGroups() {
        // The live list is returned, so callers see later additions and removals.
        return channelFormatGroups;
    }

    /**
     * Assign some format to a color
     *
     * @param color	the color to assign
     * @param formatId	the ID of the dropdown e.g. Vector CAN DB
     */
    private void addColorAssignment(Color color, String formatId) {
        // A null color means no color and is ignored.
        if (color == null) {
            return;
        }
        // Masking drops alpha so keys match the colorId ints used elsewhere, e.g. an opaque
        // Color(0x12, 0x34, 0x56) has getRGB 0xFF123456 and key 0x123456; new Color(int) reads
        // only these 24 bits back.
        if (!colorHashMap.containsKey(color.getRGB() & 0xFFFFFF)) {
            colorHashMap.put(color.getRGB() & 0xFFFFFF, new ArrayList<String>());
        }
        colorHashMap.get(color.getRGB() & 0xFFFFFF).add(formatId);
    }

    private void removeColorAssignment(Color oldColor, String formatId) {
        if (oldColor == null) {
            return;
        }

        // TBD: this is inced conceptually not unique! remove here would remove the first one
        if (colorHashMap.containsKey(oldColor.getRGB() & 0xFFFFFF)) {
            // Drops the pair, and the key once its list is empty, so a containsKey check in
            // addChannelType means the color is still in use.
            colorHashMap.get(oldColor.getRGB() & 0xFFFFFF).remove(formatId);
            if (colorHashMap.get(oldColor.getRGB() & 0xFFFFFF).isEmpty()) {
                colorHashMap.remove(oldColor.getRGB() & 0xFFFFFF);
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Event names are compared case-insensitively; the old value is the row's previous
        // color/format pair and the new value is the row itself.
        if (propName.equalsIgnoreCase("ChannelFormatGroup.ColorIdChanged")) {
            Color oldColor = ((ChannelFormatGroup.ColorFormatPair) evt.getOldValue()).color;

            final String oldFormat = ((ChannelFormatGroup.ColorFormatPair) evt.getOldValue()).formatId;
            final ChannelFormatGroup cfg = (ChannelFormatGroup) evt.getNewValue();
            final Color color = cfg.getColorId().getColor();
            FormatComboBox.FormatComboBoxModel model = (FormatComboBox.FormatComboBoxModel) cfg.getCombo().getModel();
            // The format is read from the combo's current selection, so the pair stored below
            // follows the present choice rather than the one the row was created with.
            final String formatId = model.getFormatId(cfg.getCombo().getSelectedIndex());
            // The old handler still holds the previous color and format, so it is replaced to
            // release the current pair on delete.
            cfg.getDel().removeMouseListener(cfg.getDelMouseAdapter());

            cfg.setDelMouseAdapter(new MouseAdapter() {

                final int index = cfg.getChannelGroupUniqueId();

                @Override
                public void mouseClicked(MouseEvent evt) {
                    removeColorAssignment(color, formatId);
                    removeChannel(index);
                }
            });
            cfg.getDel().addMouseListener(cfg.getDelMouseAdapter());
            // Adding before removing matters when color and format are unchanged: the list briefly
            // holds two entries, removal drops one, and the key survives.
            addColorAssignment(color, formatId);
            removeColorAssignment(oldColor, oldFormat);

            // A row that now matches another row's selection loses its color again.
            if (checkDublicate(cfg)) {
                // reset color
                cfg.getColorId().setColor(null);
            }
        } else if (propName.equalsIgnoreCase(ConversionOutputFile.FILE_REMOVED)) {
            // The new value is the removed file's Integer id, widened to long for comparison with
            // getFileId.
            long removedId = (Integer) evt.getNewValue();
            for (ConversionOutputFile f : allConversionFiles) {
                if (f.getFileId() == removedId) {
                    // The loop breaks right after removing, so the list is not iterated further
                    // once changed.
                    allConversionFiles.remove(f);
                    channelFormatsPanel.remove(f);
                    // Renumbering keeps titles contiguous before the UI is refreshed.
                    udpateConversionOutputTitles();
                    channelFormatsPanel.revalidate();
                    validateChannelFormatSelection();
                    updateUI();
                    break;
                }
            }
        } else if (propName.equalsIgnoreCase(ConversionOutputFile.CHANNEL_REMOVED)) {
            // A channel left a file, so the rows are rechecked and the panel repainted.
            validateChannelFormatSelection();
            updateUI();
        }
    }

    void removeChannel(int index) {
        for (ChannelFormatGroup g : channelFormatGroups) {
            // Rows are found by their unique id, not by position, so ids stay valid after earlier
            // rows are removed.
            if (g.getChannelGroupUniqueId() == index) {
                channelFormatsPanel.remove(g.getCombo());
                channelFormatsPanel.remove(g.getDel());
                channelFormatsPanel.remove(g.getLabel());
                channelFormatsPanel.remove(g.getColorId());
                // The break right after removal ends the loop before the changed list is iterated
                // again; an unknown id removes nothing but still revalidates.
                channelFormatGroups.remove(g);
                break;
            }
        }
        validateChannelFormatSelection();
        // Only removing the last row notifies listeners through PROP_CHANNEL_REMOVED.
        if (channelFormatGroups.isEmpty()) {
            firePropertyChange(PROP_CHANNEL_REMOVED, null, null);
        }
        updateUI();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored so validation can be skipped while disabled; re-enabling does not revalidate by
        // itself.
        this.enabled = enabled;
        super.setEnabled(enabled);
        for (ChannelFormatGroup g : channelFormatGroups) {
            g.setEnabled(enabled);
        }
    }

    void validateChannelFormatSelection() {
        boolean atLeastOneWithoutData = false;
        boolean dbcMismatch = false;
        if (enabled == false) {
            return;
        }
        // Each row's active state and tooltips are recomputed from data availability, and the DBC
        // check uses the combo's selected format id.
        for (ChannelFormatGroup cfg : channelFormatGroups) {
            if (master.checkDataAvailability(cfg.getChannel()) == false) {
                atLeastOneWithoutData = true;
                cfg.setActive(false);
                cfg.getCombo().setToolTipText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
                cfg.getLabel().setToolTipText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataErrorTooltip"));
            } else {
                cfg.setActive(true);
                cfg.getCombo().setToolTipText(null);
                cfg.getLabel().setToolTipText(null);
            }
            FormatComboBox.FormatComboBoxModel model = (FormatComboBox.FormatComboBoxModel) cfg.getCombo().getModel();
            String id = model.getFormatId(cfg.getCombo().getSelectedIndex());

            if (master.checkDBCAssignment(cfg.getChannel(), id) == false) {
                dbcMismatch = true;
            }
        }
        // With every row passing both checks the label is hidden; otherwise no-data wins over the
        // DBC message.
        if (atLeastOneWithoutData) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            formatSelectionWarning.setVisible(true);
        } else if (dbcMismatch) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDBCAssignedError"));
            formatSelectionWarning.setVisible(true);
        } else {
            formatSelectionWarning.setVisible(false);
        }
    }

    public void validateChannelFormatSelectionNewSettings() {
        boolean atLeastOne = false;
        boolean dbcMismatch = false;
        // Checks the output files instead of the rows, pairing each channel with its file's
        // format.
        for (ConversionOutputFile file : allConversionFiles) {
            for (Channel channel : file.getChannels()) {
                if (master.checkDataAvailability(channel) == false) {
                    atLeastOne = true;
                }
                if (master.checkDBCAssignment(channel, file.getFormat().getFormatId()) == false) {
                    dbcMismatch = true;
                }
            }
        }
        if (atLeastOne) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDataError"));
            formatSelectionWarning.setVisible(true);
        } else if (dbcMismatch) {
            formatSelectionWarning.setText(NbBundle.getMessage(ChannelFormatsPanel.class, "ChannelFormatsPanel.formatSelectionWarning.noDBCAssignedError"));
            formatSelectionWarning.setVisible(true);
        } else {
            formatSelectionWarning.setVisible(false);
        }
    }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel channelFormatsPanel;
  /**
   * Scroll pane whose viewport holds the grid of rows.
   */
  private JScrollPane formatScrollPane;
  /**
   * Single label shared by all checks and the ValidationUI; whichever wrote last decides the text
   * shown.
   */
  private JLabel formatSelectionWarning;
  // End of variables declaration//GEN-END:variables

    public List<ConversionOutputFile> getAllConversionFiles() {
        // The live list is returned; propertyChange removes files from it directly.
        return allConversionFiles;
    }

    /**
     * Returns the number of settings (i.e. the number of channelFormatGroups).
     *
     * @return The number of settings.
     */
    public int getNumSettings() {
        // Counts rows only; output files are not included.
        return channelFormatGroups.size();
    }
}

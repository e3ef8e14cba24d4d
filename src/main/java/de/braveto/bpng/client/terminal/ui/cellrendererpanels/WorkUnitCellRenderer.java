/*
 * Renders a WorkUnit as a multi-row panel inside a table cell, showing name, IP, serial number and
 * group plus a status hint and a status icon. One instance serves every cell: each call to
 * getTableCellRendererComponent resets fonts, visibility and texts, fills the labels from either a
 * live LoggerUnit or stored offline data, rebuilds the inner GroupLayout, and then resizes the
 * table column and row to fit. Column width is kept as the largest preferred width recorded per
 * row, while row height goes through the shared RowHeightHandler. Scheduling hints come from the
 * Scheduler that TerminalAdmin provides on the event thread after construction, and the weekday
 * pattern is built once from the user's date-format preference with the year removed.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.ExecutionTimeRange;
import de.braveto.bpng.client.terminal.Scheduler;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.WorkUnit;
import de.braveto.bpng.client.terminal.ui.TerminalTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * As a TableCellRenderer this panel returns itself, so every painted row shares the same child
 * labels and each render must overwrite whatever state the previous row left; compactView, okColor
 * and defaultColor are inherited from the base panel.
 */
public class WorkUnitCellRenderer extends TerminalTableCellPanelBase implements TableCellRenderer
{
    /**
     * Maps a row index to this panel's preferred width when that row was last rendered; entries
     * are overwritten per row but never removed, so the column follows the widest row seen so far.
     */
    private final Map<Integer, Integer> paintedPanelsWidthMap = new HashMap<Integer, Integer>();
    /**
     * Font of the name label as first laid out; used for plain values and for the captions of
     * offline rows.
     */
    private final Font                  defFont;
    private final Font                  italicFont;
    /**
     * Bold variant of the hint label's font, used for the captions of online rows and for the
     * remove-device hint.
     */
    private final Font                  boldFont;
    /**
     * Assigned asynchronously from the constructor, so it is null until that queued task has run.
     */
    private Scheduler                   timeScheduler;
    /**
     * Weekday plus the preference date pattern without its year, e.g. "E, dd.MM." when the
     * preference is dd.MM.yyyy; used for runs starting on a later day.
     */
    private final SimpleDateFormat      dayFormatter;
    /**
     * Hours and minutes on a 24-hour clock, used for runs starting today.
     */
    private final SimpleDateFormat      timeFormatter;
    private Box.Filler                  filler1;
    private Box.Filler                  filler2;
    private Box.Filler                  filler3;
    private JLabel                      group;
    private JLabel                      groupLabel;
    private JLabel                      hintLabel;
    private JLabel                      inProgressLabel;
    private JLabel                      ip;
    private JLabel                      ipLabel;
    private JPanel                      jPanel1;
    private JLabel                      name;
    private JLabel                      nameLabel;
    private JLabel                      offlineDataLabel;
    private JLabel                      serialLabel;
    private JLabel                      sn;

    public WorkUnitCellRenderer()
    {
        initComponents();
        // Clears the design-time text so that only the icon set during rendering is shown next to
        // the name.
        inProgressLabel.setText("");
        this.defFont = name.getFont();
        italicFont = defFont.deriveFont(Font.ITALIC);
        this.boldFont = hintLabel.getFont().deriveFont(Font.BOLD);
        // The scheduler is fetched on a later event-thread turn rather than here, so timeScheduler
        // stays null until this runnable runs; rendering an online row reads it.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                timeScheduler = TerminalAdmin.getInstance().getScheduler();
            }
        });
        // Reads the user's date pattern from module preferences, falling back to the
        // GeneralOptionsPanel default.
        String df = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat",
                                            GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        // remove the year part from the date format
        StringBuilder dateFormatSB = new StringBuilder();
        // Drops every 'y' character, so a year field of any length vanishes while the separators
        // around it stay; the checks below trim those.
        for (int i = 0; i < df.length(); i++)
        {
            if (df.charAt(i) == 'y')
            {
                continue;
            }
            dateFormatSB.append(df.charAt(i));
        }
        String dateFormat = dateFormatSB.toString();
        // Trims one leading '.' or '/' left by a year-first pattern, e.g. yyyy/MM/dd becomes
        // /MM/dd and then MM/dd.
        if (dateFormat.startsWith(".") || dateFormat.startsWith("/"))
        {
            dateFormat = dateFormat.substring(1);
        }
        // Trims a trailing '/' left by a year-last pattern, e.g. MM/dd/yyyy becomes MM/dd/ and
        // then MM/dd; a trailing '.' is kept, so dd.MM.yyyy gives dd.MM.
        if (dateFormat.endsWith("/"))
        {
            dateFormat = dateFormat.substring(0, dateFormat.length() - 1);
        }
        // Prefixes the abbreviated weekday name of the default locale, followed by a comma and the
        // year-free day pattern.
        this.dayFormatter = new SimpleDateFormat("E, " + dateFormat);
        timeFormatter = new SimpleDateFormat("HH:mm");
    }

    /**
     * Creates and lays out the child components of this panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        jPanel1 = new JPanel();
        groupLabel = new JLabel();
        sn = new JLabel();
        group = new JLabel();
        ipLabel = new JLabel();
        ip = new JLabel();
        name = new JLabel();
        serialLabel = new JLabel();
        nameLabel = new JLabel();
        hintLabel = new JLabel();
        inProgressLabel = new JLabel();
        offlineDataLabel = new JLabel();
        // Vertical fillers of at least 5 pixels that can stretch up to 32767, placed above and
        // below the content panel to take up extra row height.
        filler1 = new Box.Filler(new Dimension(0, 5), new Dimension(0, 5), new Dimension(0, 32767));
        filler2 = new Box.Filler(new Dimension(0, 5), new Dimension(0, 5), new Dimension(0, 32767));
        // Horizontal filler of at least 5 pixels to the right of the content panel.
        filler3 = new Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(32767, 0));

        // Initial background only; each render replaces it with okColor or defaultColor.
        setBackground(new Color(204, 255, 204));
        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // Transparent so the background chosen per render shows behind the labels.
        jPanel1.setOpaque(false);

        // Style 1 is Font.BOLD; rendering later replaces the caption fonts with boldFont or
        // defFont depending on whether the row is online.
        groupLabel.setFont(new Font("Tahoma", 1, 11));
        Mnemonics.setLocalizedText(groupLabel, NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                                   "WorkUnitCellRenderer.groupLabel.text"));

        Mnemonics.setLocalizedText(sn,
                                   NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.sn.text"));

        Mnemonics.setLocalizedText(group,
                                   NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.group.text"));

        ipLabel.setFont(new Font("Tahoma", 1, 11));
        Mnemonics.setLocalizedText(ipLabel, NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                                "WorkUnitCellRenderer.ipLabel.text"));

        Mnemonics.setLocalizedText(ip,
                                   NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.ip.text"));

        Mnemonics.setLocalizedText(name,
                                   NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.name.text"));

        serialLabel.setFont(new Font("Tahoma", 1, 11));
        Mnemonics.setLocalizedText(serialLabel, NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                                    "WorkUnitCellRenderer.serialLabel.text"));

        nameLabel.setFont(new Font("Tahoma", 1, 11));
        Mnemonics.setLocalizedText(nameLabel, NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                                  "WorkUnitCellRenderer.nameLabel.text"));

        // Initial red colour; rendering sets the colour again for each kind of hint.
        hintLabel.setForeground(new Color(255, 0, 51));
        Mnemonics.setLocalizedText(hintLabel, NbBundle.getBundle(
                "de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("WorkUnitCellRenderer.hintLabel.text"));

        Mnemonics.setLocalizedText(inProgressLabel, NbBundle.getBundle(
                "de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("WorkUnitCellRenderer.inProgressLabel.text"));

        offlineDataLabel.setFont(new Font("Tahoma", 1, 11));
        Mnemonics.setLocalizedText(offlineDataLabel, NbBundle.getBundle(
                "de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("WorkUnitCellRenderer.offlineDataLabel.text"));

        // Inner layout: a caption column (name, serial, group, IP) beside a value column, the
        // status icon pushed to the right end of the name row, the offline marker above and the
        // hint below; setNewLayout repeats this layout, so a change here must be mirrored there.
        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout
                .setHorizontalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                  jPanel1Layout
                                          .createSequentialGroup()
                                          .addGroup(
                                                    jPanel1Layout
                                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addComponent(nameLabel)
                                                            .addComponent(serialLabel)
                                                            .addComponent(groupLabel)
                                                            .addComponent(ipLabel))
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                          .addGroup(
                                                    jPanel1Layout
                                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addGroup(
                                                                      jPanel1Layout
                                                                              .createSequentialGroup()
                                                                              .addGroup(
                                                                                        jPanel1Layout
                                                                                                .createParallelGroup(
                                                                                                                     GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(ip)
                                                                                                .addComponent(sn)
                                                                                                .addComponent(group))
                                                                              .addGap(0, 0, Short.MAX_VALUE))
                                                            .addGroup(
                                                                      jPanel1Layout
                                                                              .createSequentialGroup()
                                                                              .addComponent(name)
                                                                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                                                               GroupLayout.DEFAULT_SIZE,
                                                                                               Short.MAX_VALUE)
                                                                              .addComponent(inProgressLabel)))
                                          .addGap(1, 1, 1))
                        .addGroup(
                                  jPanel1Layout.createSequentialGroup().addComponent(hintLabel)
                                          .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(
                                  jPanel1Layout.createSequentialGroup().addComponent(offlineDataLabel)
                                          .addContainerGap(79, Short.MAX_VALUE)));
        // Rows from top to bottom are offline marker, name with icon, IP, serial, group and hint,
        // with fixed 2-pixel gaps between them.
        jPanel1Layout
                .setVerticalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                  GroupLayout.Alignment.TRAILING,
                                  jPanel1Layout
                                          .createSequentialGroup()
                                          .addComponent(offlineDataLabel)
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(nameLabel)
                                                      .addComponent(name)
                                                      .addComponent(inProgressLabel))
                                          .addGap(2, 2, 2)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(ipLabel)
                                                      .addComponent(ip))
                                          .addGap(2, 2, 2)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(serialLabel)
                                                      .addComponent(sn))
                                          .addGap(2, 2, 2)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(groupLabel)
                                                      .addComponent(group))
                                          .addGap(2, 2, 2)
                                          .addComponent(hintLabel)));

        // Outer layout: jPanel1 sits 5 pixels from the left edge with filler3 on its right, and is
        // pushed to the bottom of its slot between the two stretchable vertical fillers.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                      layout.createSequentialGroup()
                              .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                          layout.createSequentialGroup()
                                                                  .addGap(39, 39, 39)
                                                                  .addComponent(filler1, GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                .addGroup(
                                                          layout.createSequentialGroup()
                                                                  .addGap(40, 40, 40)
                                                                  .addComponent(filler2, GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)))
                              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(
                      layout.createSequentialGroup()
                              .addGap(5, 5, 5)
                              .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                            Short.MAX_VALUE)
                              .addGap(0, 0, 0)
                              .addComponent(filler3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                      layout.createSequentialGroup()
                              .addComponent(filler1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                            Short.MAX_VALUE)
                              .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                          layout.createSequentialGroup()
                                                                  .addGap(28, 28, 28)
                                                                  .addComponent(filler3, GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                                                   GroupLayout.DEFAULT_SIZE,
                                                                                   Short.MAX_VALUE))
                                                .addGroup(
                                                          GroupLayout.Alignment.TRAILING,
                                                          layout.createSequentialGroup()
                                                                  .addGap(0, 0, Short.MAX_VALUE)
                                                                  .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)))
                              .addComponent(filler2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                            Short.MAX_VALUE)));
    }

    /**
     * Returns this shared panel filled for a WorkUnit, or a fallback for other values; as a side
     * effect it widens the given column and sets the row height to fit the panel.
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, boolean isSelected,
            final boolean hasFocus, final int row, final int column)
    {
        // A non-WorkUnit value gets a fresh plain label with its text, and a null value returns
        // null, in both cases without touching the shared panel.
        if (!(value instanceof WorkUnit))
        {
            if (value == null)
            {
                return null;
            }
            return new JLabel(value.toString());
        }
        // The view mode is owned by TerminalTable; the inherited compactView flag caches it so
        // rows are only shown or hidden when the mode actually flips.
        if (table instanceof TerminalTable)
        {
            boolean compact = ((TerminalTable)table).isCompactView();
            if (compact != compactView)
            {
                compactView = compact;
                switchViewMode();
            }
        }

        final WorkUnit workUnit = (WorkUnit)value;
        // Group members get okColor and others defaultColor; set on every call because the
        // previous row may have set the other colour.
        if (workUnit.isGroupMember())
        {
            setBackground(okColor);
        }
        else
        {
            setBackground(defaultColor);
        }

        final Object workBase = workUnit.getWorkBase();
        // A LoggerUnit work base marks a live device; any other work base, including null, is
        // rendered as offline data.
        boolean isOnline = workBase instanceof LoggerUnit;

        // All children are detached here and re-added by setNewLayout below, because GroupLayout
        // adds a component to its host container when the component is placed in a group; the two
        // calls must stay paired or the panel renders empty.
        this.jPanel1.removeAll();
        // The offline marker shows only for offline data, captions are bold only when online, and
        // the IP row exists only online; all are set every time since the shared panel keeps the
        // previous row's settings.
        offlineDataLabel.setVisible(!isOnline);
        final Font font = isOnline ? boldFont : defFont;
        nameLabel.setFont(font);
        serialLabel.setFont(font);
        groupLabel.setFont(font);
        ipLabel.setVisible(isOnline);
        ip.setVisible(isOnline);

        if (isOnline)
        {
            updatePanelFromLoggerUnit(workUnit);
        }
        else
        {
            updatePanelFromOfflineData(workUnit);
        }

        // The preferred size is read only after the layout is rebuilt, so it reflects this row's
        // texts and which rows are visible.
        setNewLayout();
        final int thisWidth = this.getPreferredSize().width;
        // Example: if row 0 was recorded at 180 and this row 2 measures 220, the map holds both
        // and adaptCellDimension sets the column to 220.
        this.paintedPanelsWidthMap.put(row, thisWidth);
        adaptCellDimension(table, row, column);

        return this;
    }

    /**
     * Shows the serial and group rows only outside compact view; GroupLayout by default leaves out
     * invisible components, so the panel gets shorter in compact view.
     */
    public void switchViewMode()
    {
        serialLabel.setVisible(!compactView);
        sn.setVisible(!compactView);
        groupLabel.setVisible(!compactView);
        group.setVisible(!compactView);
    }

    /**
     * Sets the column's maximum and preferred width to the largest recorded panel width, then
     * registers this panel's height for the row and applies the maximum height the
     * RowHeightHandler reports for that row.
     */
    public void adaptCellDimension(final JTable table, final int row, final int column)
    {
        // adapt table column width
        if (!paintedPanelsWidthMap.isEmpty())
        {
            // One wide row widens the whole column, and narrower rows rendered later never shrink
            // it while that row's entry remains in the map.
            final Integer max = Collections.max(this.paintedPanelsWidthMap.values());
            final TableColumn col = table.getColumnModel().getColumn(column);
            // Maximum width is set before preferred width because TableColumn clamps the preferred
            // width to the maximum; setting them in the other order would cap a growing column at
            // its old maximum.
            if (col.getMaxWidth() != max.intValue())
            {
                table.getColumnModel().getColumn(column).setMaxWidth(max);
            }
            // Each setter fires a property change on the column, so both are called only when the
            // value actually differs.
            if (col.getPreferredWidth() != max.intValue())
            {
                table.getColumnModel().getColumn(column).setPreferredWidth(max);
            }
        }

        // adapt table row height
        int rheight = this.getPreferredSize().height;
        // The handler holds heights per row; this panel's height is registered first so the
        // maximum read next includes it.
        RowHeightHandler.getInstance().setHeight(row, this, rheight);
        int max = RowHeightHandler.getInstance().getMaxHeight(row);
        // JTable.setRowHeight resizes and repaints the table, so it is called only when the height
        // differs, avoiding a repaint on every render.
        if (table.getRowHeight(row) != max)
        {
            table.setRowHeight(row, max);
        }
    }

    /**
     * Rebuilds jPanel1's GroupLayout exactly as in initComponents, which re-adds every child that
     * getTableCellRendererComponent detached with removeAll.
     */
    private void setNewLayout()
    {
        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout
                .setHorizontalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                  jPanel1Layout
                                          .createSequentialGroup()
                                          .addGroup(
                                                    jPanel1Layout
                                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addComponent(nameLabel)
                                                            .addComponent(serialLabel)
                                                            .addComponent(groupLabel)
                                                            .addComponent(ipLabel))
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                          .addGroup(
                                                    jPanel1Layout
                                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addGroup(
                                                                      jPanel1Layout
                                                                              .createSequentialGroup()
                                                                              .addGroup(
                                                                                        jPanel1Layout
                                                                                                .createParallelGroup(
                                                                                                                     GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(ip)
                                                                                                .addComponent(sn)
                                                                                                .addComponent(group))
                                                                              .addGap(0, 0, Short.MAX_VALUE))
                                                            .addGroup(
                                                                      jPanel1Layout
                                                                              .createSequentialGroup()
                                                                              .addComponent(name)
                                                                              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                                                               GroupLayout.DEFAULT_SIZE,
                                                                                               Short.MAX_VALUE)
                                                                              .addComponent(inProgressLabel)))
                                          .addGap(1, 1, 1))
                        .addGroup(
                                  jPanel1Layout.createSequentialGroup().addComponent(hintLabel)
                                          .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(
                                  jPanel1Layout.createSequentialGroup().addComponent(offlineDataLabel)
                                          .addContainerGap(79, Short.MAX_VALUE)));
        jPanel1Layout
                .setVerticalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                  GroupLayout.Alignment.TRAILING,
                                  jPanel1Layout
                                          .createSequentialGroup()
                                          .addComponent(offlineDataLabel)
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(nameLabel)
                                                      .addComponent(name)
                                                      .addComponent(inProgressLabel))
                                          .addGap(2, 2, 2)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(ipLabel)
                                                      .addComponent(ip))
                                          .addGap(2, 2, 2)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(serialLabel)
                                                      .addComponent(sn))
                                          .addGap(2, 2, 2)
                                          .addGroup(
                                              jPanel1Layout
                                                      .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                      .addComponent(groupLabel)
                                                      .addComponent(group))
                                          .addGap(2, 2, 2)
                                          .addComponent(hintLabel)));
    }

    /**
     * Fills the labels from the live LoggerUnit and picks at most one hint and one status icon
     * from the unit's connection, occupation and schedule state; needs the work base to be a
     * LoggerUnit and timeScheduler to be set.
     */
    private void updatePanelFromLoggerUnit(final WorkUnit workUnit)
    {
        final LoggerUnit loggerUnit = ((LoggerUnit)workUnit.getWorkBase());
        name.setText(loggerUnit.getName());

        // TSL units show the literal text TSL in italics for both IP and serial; other units show
        // their real values with the font reset to defFont, since an earlier row may have left the
        // italic font.
        if (loggerUnit.isTSL())
        {
            this.ip.setText("TSL");  // do not localize
            sn.setText("TSL");  // do not localize
            this.ip.setFont(italicFont);
            sn.setFont(italicFont);
        }
        else
        {
            this.ip.setText(loggerUnit.getIP());
            sn.setText(loggerUnit.getDeviceSN());
            this.ip.setFont(defFont);
            sn.setFont(defFont);
        }
        group.setText(workUnit.getParentGroupName());
        // The unit counts as occupied only when the logger is occupied and this work unit's own
        // terminal is not the one connected.
        final boolean occupied = loggerUnit.isOccupied() && !workUnit.isTerminalConnected();

        // The hint starts hidden in the default font; at most one of the branches below shows it,
        // checked in order: waiting for the schedule, just disconnected, occupied.
        hintLabel.setFont(defFont);
        hintLabel.setVisible(false);
        final boolean waitForNextExecution = !timeScheduler.isTimeForExecution(loggerUnit);

        // Example: for a range starting today at 14:30 the message is the localized today text,
        // then ", 14:30 " and the time postfix; a later range gives the dayFormatter output, and a
        // range whose end has already passed gives the expired text.
        if (waitForNextExecution && !workUnit.isTerminalConnected() && !occupied)
        {
            // The next execution range is only fetched in this waiting case.
            final ExecutionTimeRange execRange = timeScheduler.getNextExecutionRange(loggerUnit);
            boolean startsToday = execRange.startsToday();
            StringBuilder message = new StringBuilder();
            if (startsToday)
            {
                message.append(NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.today"));
                message.append(", ")
                        .append(timeFormatter.format(execRange.getStart()))
                        .append(" ")
                        .append(NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.timePostfix"));
            }
            else
            {
                Date startTime = execRange.getStart();
                Date endTime = execRange.getEnd();
                // Only ranges that do not start today are compared with the current time to detect
                // an expired window.
                if (endTime.before(new Date()))
                {
                    message.append(NbBundle.getMessage(WorkUnitCellRenderer.class, "WorkUnitCellRenderer.expired"));
                }
                else
                {
                    message.append(dayFormatter.format(startTime));
                }
            }
            hintLabel.setForeground(Color.BLUE);
            // The assembled message is passed as the single argument of the processStartAt text.
            hintLabel.setText(NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                  "WorkUnitCellRenderer.processStartAt",
                                                  message.toString()));
            hintLabel.setVisible(true);
        }
        else if (workUnit.wasTerminalConnected() && !workUnit.isTerminalConnected())
        {
            // Reached when the terminal was connected earlier but is not now and no schedule hint
            // applies; shown in bold green.
            hintLabel.setForeground(new Color(0, 128, 0));
            hintLabel.setFont(boldFont);
            final String text = NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                    "WorkUnitCellRenderer.removeDeviceHint");
            hintLabel.setText(text);
            hintLabel.setVisible(true);
        }
        else if (occupied)
        {
            // Only reached when occupied is true, so the hint is always shown here; it names the
            // user the logger reports as connected.
            hintLabel.setForeground(Color.RED);
            hintLabel.setText(NbBundle.getMessage(WorkUnitCellRenderer.class,
                                                  "WorkUnitCellRenderer.occupiedBy",
                                                  loggerUnit.getConnectedUser()));
            hintLabel.setVisible(occupied);
        }
        // Status icon: none if the terminal was never connected, the in-progress icon while it is
        // connected.
        if (!workUnit.wasTerminalConnected())
        {
            inProgressLabel.setIcon(null);
        }
        else if (workUnit.isTerminalConnected())
        {
            inProgressLabel.setIcon(ImageGetter.getIcon("in_progress.png"));
        }
        else if (!workUnit.wasTerminalConnected() && occupied)
        {
            inProgressLabel.setIcon(null);
        }
        else
        {
            // Reached when the terminal was connected earlier and no longer is, marking the unit
            // with a green checkmark.
            inProgressLabel.setIcon(ImageGetter.getIcon("checkmark_green.png"));
        }
    }

    /**
     * Offline rows show only the stored device name, serial number and group; the hint and icon
     * are cleared, and the serial font is reset because a previous TSL row may have left it
     * italic, while the caller has already hidden the IP row.
     */
    private void updatePanelFromOfflineData(final WorkUnit workUnit)
    {
        hintLabel.setVisible(false);
        inProgressLabel.setIcon(null);
        sn.setFont(defFont);
        group.setText(workUnit.getParentGroupName());
        name.setText(workUnit.getOriginDeviceName());
        sn.setText(workUnit.getSerialNumber());
    }
}

/*
 * Renders a device entry in a table cell as a bordered panel of caption and value pairs for name,
 * IP address, serial number and group, with a red notice when another user holds the unit.
 * getTableCellRendererComponent reuses one panel for every row: it refills the labels, picks the
 * background from group membership and shows or hides rows according to the table's compact mode.
 * It then records the panel's preferred width per row, widens the column to the largest recorded
 * width, and reports the panel height to RowHeightHandler so the row height follows. The width map
 * and the compactView flag persist between calls, so each render depends on the rows painted
 * before it.
 */
package de.braveto.bpng.client.terminal.ui.cellrendererpanels;

import de.braveto.bpng.client.terminal.DeviceInfo;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.terminal.ui.TerminalTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.openide.util.NbBundle;

public class DeviceInfoCellRenderer extends TerminalTableCellPanelBase implements TableCellRenderer
{
    /**
     * Preferred panel width keyed by row index; a re-rendered row overwrites its entry, and the
     * column width is taken as the maximum over every entry.
     */
    private final Map<Integer, Integer> paintedPanelsWidthMap = new HashMap<>();

    /**
     * Both fonts are read from the ip label, so they can only be set after initComponents has
     * created it; the italic one keeps the same family and size and only changes the style.
     */
    private final Font defFont;
    private final Font italicFont;

    
    public DeviceInfoCellRenderer() {
        initComponents();
        defFont = ip.getFont();
        italicFont = new Font(defFont.getName(), Font.ITALIC, defFont.getSize());
    }

    /**
     * Builds the labels and layouts; Font style 1 is bold, so the caption labels are bold and the
     * value labels keep the default font. In the outer layout, jPanel1 sits 5 pixels from the left
     * edge, and filler1 above it and filler2 below it can stretch vertically to take up any extra
     * row height.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        groupLabel = new javax.swing.JLabel();
        sn = new javax.swing.JLabel();
        group = new javax.swing.JLabel();
        ipLabel = new javax.swing.JLabel();
        ip = new javax.swing.JLabel();
        name = new javax.swing.JLabel();
        serialLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        occupiedLabel = new javax.swing.JLabel();
        filler1 = new Box.Filler(new Dimension(0, 5), new Dimension(0, 5), new Dimension(0, 32767));
        filler2 = new Box.Filler(new Dimension(0, 5), new Dimension(0, 5), new Dimension(0, 32767));
        filler3 = new Box.Filler(new Dimension(5, 0), new Dimension(5, 0), new Dimension(32767, 0));

        setBackground(new java.awt.Color(204, 255, 204));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jPanel1.setOpaque(false);

        groupLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(groupLabel, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.groupLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(sn, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.sn.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(group, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.group.text")); // NOI18N

        ipLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(ipLabel, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.ipLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(ip, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.ip.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(name, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.name.text")); // NOI18N

        serialLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(serialLabel, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.serialLabel.text")); // NOI18N

        nameLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(nameLabel, org.openide.util.NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.nameLabel.text")); // NOI18N

        occupiedLabel.setForeground(new java.awt.Color(255, 0, 51));
        // This text is replaced in every render by the occupiedBy message, so the value set here
        // matters only before the first render.
        org.openide.awt.Mnemonics.setLocalizedText(occupiedLabel, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/cellrendererpanels/Bundle").getString("DeviceInfoCellRenderer.occupiedLabel.text")); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Two columns: the bold captions on the left, their values on the right after a related
        // gap, and the occupied notice below both, aligned to the leading edge.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(nameLabel)
                                        .addComponent(serialLabel)
                                        .addComponent(groupLabel)
                                        .addComponent(ipLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(ip)
                                        .addComponent(name)
                                        .addComponent(sn)
                                        .addComponent(group)))
                        .addComponent(occupiedLabel)
        );
        // One baseline-aligned line per caption and value pair, 2 pixels apart. The trailing
        // flexible gap takes any extra height, so the lines stay packed at the top.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(nameLabel)
                                        .addComponent(name))
                                .addGap(2, 2, 2)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(ipLabel)
                                        .addComponent(ip))
                                .addGap(2, 2, 2)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(serialLabel)
                                        .addComponent(sn))
                                .addGap(2, 2, 2)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(groupLabel)
                                        .addComponent(group))
                                .addGap(2, 2, 2)
                                .addComponent(occupiedLabel)
                                .addGap(0, 0, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(39, 39, 39)
                                                .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(40, 40, 40)
                                                .addComponent(filler2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(-1, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(filler3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(filler1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                .addGap(0, 0, 0)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(28, 28, 28)
                                                .addComponent(filler3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, 0)
                                .addComponent(filler2, javax.swing.GroupLayout.PREFERRED_SIZE, 3, Short.MAX_VALUE)
                                .addGap(0, 0, 0))
        );
    }//</editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private Box.Filler filler1;
    private Box.Filler filler2;
    private Box.Filler filler3;
    /**
     * Labels whose names end in Label hold the fixed bold captions; group, ip, name and sn hold
     * the per-row values written in getTableCellRendererComponent.
     */
    private javax.swing.JLabel group;
    private javax.swing.JLabel groupLabel;
    private javax.swing.JLabel ip;
    private javax.swing.JLabel ipLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel name;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel occupiedLabel;
    private javax.swing.JLabel serialLabel;
    private javax.swing.JLabel sn;
    // End of variables declaration//GEN-END:variables

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Any value that is not a DeviceInfo gets a plain label showing its toString text, and
        // null gets no component. Neither case touches the width map or the row heights.
        if (!(value instanceof DeviceInfo)) {
			if( value == null )
				return null;
			return new JLabel(value.toString());
        }
        
        // Compact mode is taken only from a TerminalTable, and switchViewMode runs only when the
        // mode differs from the last render. Other tables keep whatever mode the renderer last
        // had.
        if (table instanceof TerminalTable) {
            boolean compact = ((TerminalTable)table).isCompactView();
            if (compact != compactView) {
                compactView = compact;
                switchViewMode();
            }
        }

        DeviceInfo info = (DeviceInfo) value;
        LoggerUnit loggerUnit = info.getLoggerUnit();

        name.setText(info.getLoggerName());

        // TSL units show the placeholder in italics instead of an address and serial. The else
        // branch must restore defFont, because the same labels are reused for every row and the
        // italic font would otherwise carry over to the next non-TSL row.
        if( loggerUnit.isTSL() ) {
            ip.setText("TSL");
            sn.setText("TSL");
            ip.setFont(italicFont);
            sn.setFont(italicFont);
        } else {
            ip.setText(info.getIpAddress());
            sn.setText(info.getSerialNumber());
            ip.setFont(defFont);
            sn.setFont(defFont);
        }

        group.setText(info.getParentGroupName());

        // The background is set in both branches for the same reason: the panel is shared, so a
        // colour left from the previous row would stay.
        if (info.isGroupMember()) {
            setBackground(okColor);
        } else {
            setBackground(defaultColor);
        }

        // The notice appears only when the unit is occupied and this terminal is not the one
        // connected. The text is filled in every time with the connected user as the message
        // argument, and only its visibility changes.
        boolean occupied = info.getLoggerUnit().isOccupied() && !info.isTerminalConnected();
        occupiedLabel.setText(NbBundle.getMessage(DeviceInfoCellRenderer.class, "DeviceInfoCellRenderer.occupiedBy", info.getLoggerUnit().getConnectedUser()));
        occupiedLabel.setVisible(occupied);

        // The inner layout is rebuilt after the texts and visibility have changed, so the
        // preferred size read next is computed for the current content.
        setNewLayout();

        // For example, if rows 0 and 1 last measured 220 and 260 pixels, the map holds {0=220,
        // 1=260}, and adaptCellDimension sets the column to 260.
        int thisWidth = getPreferredSize().width;
        paintedPanelsWidthMap.put(row, thisWidth);

        adaptCellDimension(table, row, column);

        return this;
    }

    /**
     * Compact view hides the serial and group pairs, and the name and IP pairs stay visible.
     * GroupLayout leaves out invisible components by default, so the panel's preferred height
     * shrinks while the fixed 2-pixel gaps remain.
     */
    public void switchViewMode() {
        serialLabel.setVisible(!compactView);
        sn.setVisible(!compactView);
        groupLabel.setVisible(!compactView);
        group.setVisible(!compactView);
    }
    
    
    /**
     * Sizes the column to fit the widest panel painted so far and sizes the row to fit this
     * panel's height. It reads getPreferredSize, so it gives the intended result only after the
     * panel has been filled for this row.
     */
    public void adaptCellDimension(JTable table, int row, int column) {

        if (!paintedPanelsWidthMap.isEmpty()) {
            Integer max = Collections.max(paintedPanelsWidthMap.values());

            TableColumn col = table.getColumnModel().getColumn(column);
            // The maximum width is set before the preferred width because TableColumn clamps the
            // preferred width to the current maximum. Raising the limit from 200 to 260 first lets
            // the preferred width actually reach 260. Because the maximum is set to the widest
            // panel, the user cannot drag the column wider than that.
            if (col.getMaxWidth() != max) {
                table.getColumnModel().getColumn(column).setMaxWidth(max);
            }
            if (col.getPreferredWidth() != max) {
                table.getColumnModel().getColumn(column).setPreferredWidth(max);
            }
        }

        // This panel is registered as the source of its row's height, and the row is then set to
        // the value getMaxHeight returns for that row, so other cells in the row can take part
        // through the handler.
        int rheight = getPreferredSize().height;
        RowHeightHandler.getInstance().setHeight(row, this, rheight);
        int max = RowHeightHandler.getInstance().getMaxHeight(row);

        // The row height is changed only when it differs, because JTable.setRowHeight resizes and
        // repaints the table, and this code runs during painting.
        if (table.getRowHeight(row) != max) {
            table.setRowHeight(row, max);
        }
    }
    
        /**
         * Same arrangement as the inner layout in initComponents, except that the vertical
         * sequence ends at occupiedLabel with no trailing flexible gap.
         */
        private void setNewLayout() {
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(nameLabel)
                                        .addComponent(serialLabel)
                                        .addComponent(groupLabel)
                                        .addComponent(ipLabel))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(ip)
                                        .addComponent(name)
                                        .addComponent(sn)
                                        .addComponent(group)))
                        .addComponent(occupiedLabel)
        );
        // Four caption and value lines plus the notice, 2 pixels apart. Hidden pairs drop out of
        // the sequence, but the gaps around them stay.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(nameLabel)
                            .addComponent(name))
                        .addGap(2, 2, 2)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(ipLabel)
                            .addComponent(ip))
                        .addGap(2, 2, 2)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(serialLabel)
                            .addComponent(sn))
                        .addGap(2, 2, 2)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(groupLabel)
                            .addComponent(group))
                        .addGap(2, 2, 2)
                        .addComponent(occupiedLabel))
        );
    }
    
}

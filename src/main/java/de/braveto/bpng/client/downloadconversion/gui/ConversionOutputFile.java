/*
 * Shows one conversion output file as a grey panel: a bold file-name header with a remove label on
 * its right, the format description under it, and a table of the logger channels assigned to the
 * file. The inner table model owns the channel list, and the public add, remove and contains calls
 * pass straight to it; it refuses channels that are equal to one already listed. A click on the
 * remove label, or on a row's column-1 marker, reaches listeners on this panel as a FILE_REMOVED
 * or CHANNEL_REMOVED property change. The model must exist before initComponents runs, because the
 * generated code installs it on the table.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.util.NbBundle;

public class ConversionOutputFile extends JPanel
{
   /**
    * Shared by all instances and pre-incremented for each new panel, so the first panel gets id
    * 101 and the second gets 102.
    */
   private static int fileIdCounter = 100;
   /**
    * Property name fired when the remove label is clicked, with null as the old value and this
    * panel's file id as the new value.
    */
   public static String FILE_REMOVED = "ConversionOutfileRemoved";
   /**
    * Property name fired after a row is removed by a click, with null as both old and new value.
    * PropertyChangeSupport still delivers such an event, because it only drops events whose old
    * and new values are equal and non-null.
    */
   public static String CHANNEL_REMOVED = "CnversionChannelRemovedFromOutfile";
   private final ChannelTableModel channelModel;
   private final ConversionFormat format;
   /**
    * Holds the listeners added through the overridden add and remove methods below. This class
    * sends its own events through it, not through the component's inherited property support.
    */
   private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
   private final int fileId = ++fileIdCounter;

   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      // Field initialisers run only after the superclass constructor, so pcs is still null if a
      // listener is added while that constructor runs. The check avoids a NullPointerException in
      // that case.
      if (pcs != null) {
         pcs.addPropertyChangeListener(listener);
      }
   }

   @Override
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      pcs.removePropertyChangeListener(listener);
   }

   public boolean contains(LoggerChannel channel)
   {
      return channelModel.contains(channel);
   }

   /**
    * Returns true if the channel was added, and false if an equal channel is already listed.
    */
   public boolean addChannel(LoggerChannel channel)
   {
      return channelModel.addChannel(channel);
   }

   /**
    * Removes the equal channel if there is one. Unlike a click removal, this fires no
    * CHANNEL_REMOVED event.
    */
   public void removeChannel(LoggerChannel channel)
   {
      channelModel.removeChannel(channel);
   }

   public int getFileId()
   {
      return fileId;
   }

   /**
    * Two-column model over the channel list. Column 0 shows each channel's display label, and
    * column 1 shows a constant "x" that the custom renderer draws as a red remove marker.
    */
   private class ChannelTableModel extends AbstractTableModel
   {
      private ArrayList<LoggerChannel> channels;
      private String formatLabel = "";

      public ChannelTableModel()
      {
         channels = new ArrayList<LoggerChannel>();
      }

      @Override
      public int getRowCount()
      {
         return channels.size();
      }

      @Override
      public int getColumnCount()
      {
         return 2;
      }

      @Override
      public Object getValueAt(int rowIndex, int columnIndex)
      {
         if (columnIndex == 0) {
            // Prefixed with a space, so a label "Speed" appears as " Speed".
            return " " + channels.get(rowIndex).getDisplayLabel();
         }
         // Every column other than 0 yields "x". The only other column is 1, whose renderer paints
         // the value red and bold.
         return "x";
      }

      @Override
      public String getColumnName(int column)
      {
         if (column == 0) {
            // formatLabel stays empty, and the outer constructor sets the table header to null.
            return formatLabel;
         }
         return "";
      }

      private boolean addChannel(LoggerChannel channel)
      {
         // A linear scan using equals. An already listed channel leaves both the list and the
         // table untouched.
         boolean inclued = false;
         for (LoggerChannel ch : channels) {
            if (ch.equals(channel)) {
               inclued = true;
               break;
            }
         }
         if (!inclued) {
            channels.add(channel);
            // An event built from the model alone tells the table that every row may have changed,
            // so it re-reads the row count and all values.
            this.fireTableChanged(new TableModelEvent(this));
         }
         return !inclued;
      }

      private void removeChannel(LoggerChannel channel)
      {
         for (LoggerChannel ch : channels) {
            if (ch.equals(channel)) {
               // Breaking right after the removal is required, because continuing a for-each loop
               // over a list that was just modified would throw ConcurrentModificationException.
               // At most one match can exist, since addChannel rejects duplicates.
               channels.remove(ch);
               break;
            }
         }
      }

      private void removeChannel(int rowIndex)
      {
         // Ignores -1, which rowAtPoint returns for a click below the last row, and any index past
         // the end of the list.
         if (rowIndex >= channels.size() || rowIndex < 0) {
            return;
         }
         channels.remove(rowIndex);
         this.fireTableChanged(new TableModelEvent(this));
         // Fired after the table update, through the outer panel's support, so listeners already
         // see the shortened list.
         pcs.firePropertyChange(CHANNEL_REMOVED, null, null);
      }

      private boolean contains(LoggerChannel channel)
      {
         for (LoggerChannel ch : channels) {
            if (ch.equals(channel)) {
               return true;
            }
         }
         return false;
      }
   }

   public ConversionOutputFile(String fileName, ConversionFormat format)
   {
      // Created first because initComponents passes channelModel to the table, and JTable rejects
      // a null model.
      this.channelModel = new ChannelTableModel();
      this.format = format;

      initComponents();
      // Must run after initComponents. It configures column 1, which exists only once the table
      // has built its two columns from the model.
      setTableCloseLabelPrefs();
      // With the header set to null, the scroll pane shows no column header row.
      channelTable.setTableHeader(null);
      // The name gets a leading space, so "a.csv" is shown as " a.csv".
      fileNameLabel.setText(" " + fileName);
      // Replaces the placeholder bundle text that initComponents set with the format's
      // description.
      formatLabel.setText(format.getDescriptionName());
   }

   public ConversionFormat getFormat()
   {
      return format;
   }

   public String getFileName()
   {
      // Returns the label text, including the leading space added by the constructor and by
      // setTitle.
      return fileNameLabel.getText();
   }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        fileNameLabel = new JLabel();
        jScrollPane2 = new JScrollPane();
        channelTable = new JTable();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        formatLabel = new JLabel();
        jPanel2 = new JPanel();

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setBackground(new Color(204, 204, 204));

        fileNameLabel.setBackground(new Color(204, 204, 204));
        fileNameLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(fileNameLabel, NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.fileNameLabel.text")); // NOI18N
        fileNameLabel.setOpaque(true);
        fileNameLabel.setPreferredSize(new Dimension(52, 22));

        channelTable.setModel(channelModel);
        channelTable.setEnabled(false);
        channelTable.setFillsViewportHeight(true);
        channelTable.setFocusable(false);
        channelTable.setGridColor(new Color(255, 255, 255));
        channelTable.setIntercellSpacing(new Dimension(1, 2));
        channelTable.setRowSelectionAllowed(false);
        channelTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                channelTableMouseClicked(evt);
            }
        });
        channelTable.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                channelTableMouseMoved(evt);
            }
        });
        jScrollPane2.setViewportView(channelTable);

        jLabel1.setBackground(new Color(204, 204, 204));
        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.jLabel1.text")); // NOI18N
        jLabel1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel1.setOpaque(true);
        jLabel1.setPreferredSize(new Dimension(7, 22));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                jLabel1MouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                jLabel1MouseExited(evt);
            }
        });

        jLabel3.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(formatLabel, NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.formatLabel.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 11, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(fileNameLabel, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formatLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(5, 5, 5))
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fileNameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(formatLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addGap(5, 5, 5)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

   private void channelTableMouseClicked(MouseEvent evt)//GEN-FIRST:event_channelTableMouseClicked
   {//GEN-HEADEREND:event_channelTableMouseClicked
      // Only clicks in the marker column remove anything. columnAtPoint returns -1 outside the
      // columns, and that case also returns here.
      if (channelTable.columnAtPoint(evt.getPoint()) != 1) {
         return;
      }
      // rowAtPoint may return -1 below the last row; the model's index check ignores that value.
      channelModel.removeChannel(channelTable.rowAtPoint(evt.getPoint()));
   }//GEN-LAST:event_channelTableMouseClicked

   private void channelTableMouseMoved(MouseEvent evt)//GEN-FIRST:event_channelTableMouseMoved
   {//GEN-HEADEREND:event_channelTableMouseMoved
      int i = channelTable.rowAtPoint(evt.getPoint());
      // The hand cursor appears only over column 1 of an existing row; with three rows, a point in
      // row 3 or beyond resets it. The cursor is set on the panel, and the table shows it while it
      // has no cursor of its own. setCursor(null) falls back to the parent's cursor.
      if (channelTable.columnAtPoint(evt.getPoint()) == 1 && i >= 0 && i < channelModel.getRowCount()) {
         setCursor(new Cursor(Cursor.HAND_CURSOR));
      } else {
         setCursor(null);
      }
   }//GEN-LAST:event_channelTableMouseMoved

   private void jLabel1MouseEntered(MouseEvent evt)//GEN-FIRST:event_jLabel1MouseEntered
   {//GEN-HEADEREND:event_jLabel1MouseEntered
      // Shows the hand cursor while the pointer is over the remove label; the exit handler resets
      // it.
      setCursor(new Cursor(Cursor.HAND_CURSOR));
   }//GEN-LAST:event_jLabel1MouseEntered

   private void jLabel1MouseExited(MouseEvent evt)//GEN-FIRST:event_jLabel1MouseExited
   {//GEN-HEADEREND:event_jLabel1MouseExited
      setCursor(null);
   }//GEN-LAST:event_jLabel1MouseExited

   private void jLabel1MouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel1MouseClicked
   {//GEN-HEADEREND:event_jLabel1MouseClicked
      // Passes the file id as the new value so a listener can tell which panel asked to be
      // removed. The panel does not remove itself.
      pcs.firePropertyChange(FILE_REMOVED, null, fileId);
   }//GEN-LAST:event_jLabel1MouseClicked
   // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTable channelTable;
    private JLabel fileNameLabel;
    private JLabel formatLabel;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables

   private void setTableCloseLabelPrefs()
   {
      // Pins the marker column at exactly 12 pixels and stops the user from resizing it, so column
      // 0 gets the rest of the width.
      channelTable.getColumnModel().getColumn(1).setMinWidth(12);
      channelTable.getColumnModel().getColumn(1).setMaxWidth(12);
      channelTable.getColumnModel().getColumn(1).setPreferredWidth(12);
      channelTable.getColumnModel().getColumn(1).setResizable(false);
      // The renderer returns one shared JLabel for every cell in column 1 and resets it on each
      // call to red bold text holding the cell value. It ignores the selection and focus flags.
      // The cast to String holds because getValueAt returns "x" for this column.
      channelTable.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer()
      {
         JLabel label = new JLabel();
         Font font = new Font("Tahoma", Font.BOLD, 11);

         @Override
         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
         {
            label.setForeground(Color.red);
            label.setFont(font);
            label.setText((String)value);
            return label;
         }
      });
   }

   public void setTitle(String fileName)
   {
      // Adds the same leading space as the constructor.
      fileNameLabel.setText(" " + fileName);
   }

    public List<LoggerChannel> getChannels()
    {
        // Returns the model's own list rather than a copy. Callers see later additions and
        // removals, and any change made through this list fires no table event.
        return channelModel.channels;
    }
}

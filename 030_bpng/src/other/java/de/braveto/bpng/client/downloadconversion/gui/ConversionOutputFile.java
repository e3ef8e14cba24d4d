/*
 * Displays one planned conversion output file as a panel: a bold header with the file name and a
 * clickable close label, a line showing the conversion format, and a two-column table of the
 * channels assigned to the file. The inner table model owns the channel list, and the public add,
 * remove and contains methods all delegate to it. Clicking the close label fires FILE_REMOVED with
 * this panel's numeric id. Clicking the red x in a row removes that channel and fires
 * CHANNEL_REMOVED, so an owner registered through addPropertyChangeListener can update its own
 * state.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class basically is a JPanel containing a header with the name of the file and a Table
 * presenting the channel selected for conversion to the output file.
 * <p/>
 * In addition it plays the role of a "Controller" class acting as Table Model, listener
 * and collection of model based data (like List of Channels).
 */
public class ConversionOutputFile extends javax.swing.JPanel {

    //private data
    private ChannelTableModel channelModel = new ChannelTableModel();
    /**
     * Fixed at construction and returned by getFormat; its description name also fills the format
     * label.
     */
    private ConversionFormat format = null;
    /**
     * Carries the FILE_REMOVED and CHANNEL_REMOVED notifications to registered listeners, with
     * this panel as the event source.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Taken from the shared counter by pre-increment, so the first panel created gets 101 and the
     * next gets 102; it is the value sent with FILE_REMOVED, so listeners can tell which panel
     * asked to be removed.
     */
    private int fileId = ++fileIdCounter;    //part of a simple "concept" of numbering foreign output objects


    //shared data
    static int fileIdCounter = 100;        //part of a simple "concept" of numbering foreign output objects
    /**
     * Property name fired when the header close label is clicked; the event's old value is null
     * and its new value is the file id as an Integer.
     */
    public static String FILE_REMOVED = "ConversionOutfileRemoved";
    /**
     * Property name fired after a click removes a channel row; old and new values are both null,
     * so listeners must query the panel for the current channels.
     */
    public static String CHANNEL_REMOVED = "CnversionChannelRemovedFromOutfile";

    /*
     * Creates new form ConversionOutputFile
     */
    public ConversionOutputFile(String fileName, ConversionFormat format) {
        this.format = format;
        // Must run before setTableCloseLabelPrefs, which looks up column 1; that column exists
        // only once initComponents has given the table the channel model.
        initComponents();
        setTableCloseLabelPrefs();
        // Without a header only the rows are visible, so the model's column names are never shown.
        channelTable.setTableHeader(null);
        // For a name out.dat the label text becomes out.dat with one leading space.
        fileNameLabel.setText(" " + fileName);
        formatLabel.setText(format.getDescriptionName());
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }


    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }


    /**
     * Equality is decided by Channel.equals in a linear search of the model's list.
     */
    public boolean contains(Channel channel) {
        return channelModel.contains(channel);
    }


    /**
     * Returns false and leaves the table unchanged when an equal channel is already listed;
     * otherwise it appends the channel and refreshes the table.
     */
    public boolean addChannel(Channel channel) {
        return channelModel.addChannel(channel);
    }


    /**
     * Removes the first entry equal to the channel, if there is one; this path fires no table
     * event and no CHANNEL_REMOVED notification.
     */
    public void removeChannel(Channel channel) {
        channelModel.removeChannel(channel);
    }


    public int getFileId() {
        return fileId;
    }


    public ConversionFormat getFormat() {
        return format;
    }


    /**
     * The returned text includes the leading space added by the constructor and setTitle.
     */
    public String getFileName() {
        return fileNameLabel.getText();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        fileNameLabel = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        channelTable = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        formatLabel = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );

        setBackground(new java.awt.Color(204, 204, 204));

        fileNameLabel.setBackground(new java.awt.Color(204, 204, 204));
        fileNameLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        // This bundle text is only an initial value; the constructor replaces it with the file
        // name right after initComponents returns.
        org.openide.awt.Mnemonics.setLocalizedText(fileNameLabel, org.openide.util.NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.fileNameLabel.text")); // NOI18N
        fileNameLabel.setOpaque(true);
        fileNameLabel.setPreferredSize(new java.awt.Dimension(52, 22));

        // Binding the model here makes the table create its two columns from getColumnCount.
        channelTable.setModel(channelModel);
        channelTable.setEnabled(false);
        channelTable.setFillsViewportHeight(true);
        channelTable.setFocusable(false);
        channelTable.setGridColor(new java.awt.Color(255, 255, 255));
        channelTable.setIntercellSpacing(new java.awt.Dimension(1, 2));
        channelTable.setRowSelectionAllowed(false);
        channelTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                channelTableMouseClicked(evt);
            }
        });
        channelTable.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                channelTableMouseMoved(evt);
            }
        });

        jScrollPane2.setViewportView(channelTable);

        jLabel1.setBackground(new java.awt.Color(204, 204, 204));
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.jLabel1.text")); // NOI18N
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jLabel1.setOpaque(true);
        jLabel1.setPreferredSize(new java.awt.Dimension(7, 22));
        // This header label acts as the remove-file control: a click fires FILE_REMOVED, and
        // entering or leaving it toggles the hand cursor.
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel1MouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel1MouseExited(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", 2, 11));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.jLabel3.text")); // NOI18N

        // Replaced by the format's description name in the constructor.
        org.openide.awt.Mnemonics.setLocalizedText(formatLabel, org.openide.util.NbBundle.getMessage(ConversionOutputFile.class, "ConversionOutputFile.formatLabel.text")); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 11, Short.MAX_VALUE)
        );

        // Horizontally, the file name stretches and the 15-pixel close label stays fixed to its
        // right; the format line and the table below are inset by 5 pixels. Vertically, the table
        // takes the spare height, starting at 95 pixels.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(fileNameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formatLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(5, 5, 5))
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(fileNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(formatLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addGap(5, 5, 5)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    private void channelTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_channelTableMouseClicked
        // rowAtPoint and columnAtPoint return -1 for a point outside every row or column; a -1 row
        // reaches removeChannel(int), and its bounds check rejects it.
        int row = channelTable.rowAtPoint(evt.getPoint());
        int col = channelTable.columnAtPoint(evt.getPoint());
        // Only the narrow x column removes a channel; clicks on the channel name are ignored.
        if (col != 1) {
            return;
        }
        channelModel.removeChannel(row);
    }//GEN-LAST:event_channelTableMouseClicked

    private void channelTableMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_channelTableMouseMoved
        int row = channelTable.rowAtPoint(evt.getPoint());
        int col = channelTable.columnAtPoint(evt.getPoint());
        // The hand cursor appears only over an existing row of the x column, where a click really
        // removes something; the row check excludes the empty area the table fills below its last
        // row.
        if (col == 1 && row >= 0 && row < channelModel.getRowCount()) {
            setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        } else {
            // A null cursor makes the panel use its parent's cursor again.
            setCursor(null);
        }
    }//GEN-LAST:event_channelTableMouseMoved

    private void jLabel1MouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseEntered
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
    }//GEN-LAST:event_jLabel1MouseEntered

    private void jLabel1MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseExited
        setCursor(null);
    }//GEN-LAST:event_jLabel1MouseExited

    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        // PropertyChangeSupport delivers this event because the old value is null; the panel does
        // not remove itself, so the listener must do that.
        propertyChangeSupport.firePropertyChange(ConversionOutputFile.FILE_REMOVED, null, fileId);
    }//GEN-LAST:event_jLabel1MouseClicked

    private void setTableCloseLabelPrefs() {
        // Column 1 is fixed at 12 pixels, just wide enough for the x, and column 0 takes the rest
        // of the width.
        channelTable.getColumnModel().getColumn(1).setMinWidth(12);
        channelTable.getColumnModel().getColumn(1).setMaxWidth(12);
        channelTable.getColumnModel().getColumn(1).setPreferredWidth(12);
        channelTable.getColumnModel().getColumn(1).setResizable(false);
        // One shared label is restyled and returned for every cell of column 1; the cast to String
        // holds because getValueAt returns a String for every cell.
        channelTable.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {

            JLabel label = new JLabel();
            Font font = new Font("Tahoma", Font.BOLD, 11);


            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                label.setForeground(Color.red);
                label.setFont(font);
                label.setText((String) value);
                return label;
            }
        });
    }


    /**
     * Renames the header and adds the same leading space as the constructor.
     */
    void setTitle(String fileName) {
        fileNameLabel.setText(" " + fileName);
    }


    /**
     * Returns the model's own list, not a copy, so changes made through it bypass the table events
     * and the duplicate check in addChannel.
     */
    ArrayList<Channel> getChannels() {
        return channelModel.channels;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable channelTable;
    private javax.swing.JLabel fileNameLabel;
    private javax.swing.JLabel formatLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane2;
    // End of variables declaration//GEN-END:variables


    private class ChannelTableModel extends AbstractTableModel {

        /**
         * Rows in display order: table row i shows element i of this list.
         */
        private ArrayList<Channel> channels;
        /**
         * Returned as the name of column 0, which never appears because the table header is
         * removed.
         */
        private String formatLabel = "";


        public ChannelTableModel() {
            channels = new ArrayList<Channel>();
        }


        public int getRowCount() {
            return channels.size();
        }


        public int getColumnCount() {
            // Column 0 holds the channel label; column 1 holds the constant x that serves as a
            // remove button.
            return 2;
        }


        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                // The leading space pads the channel text away from the cell edge.
                return " " + channels.get(rowIndex).getDisplayLabel();
            }
            return "x";
        }


        @Override
        public String getColumnName(int column) {
            if (column == 0) {
                return formatLabel;
            }
            return "";
        }


        private boolean addChannel(Channel channel) {
            boolean included = false;
            // A linear search with Channel.equals, so duplicates are kept out of the list.
            for (Channel ch : channels) {
                if (ch.equals(channel)) {
                    included = true;
                    break;
                }
            }
            if (!included) {
                channels.add(channel);
                // A whole-table change event makes the JTable re-read its row count and all cell
                // values.
                fireTableChanged(new TableModelEvent(this));
            }
            return !included;
        }


        private void removeChannel(Channel channel) {
            for (Channel ch : channels) {
                // The break leaves the loop right after the removal, before the for-each iterator
                // could fail on the changed list.
                if (ch.equals(channel)) {
                    channels.remove(ch);
                    break;
                }
            }
        }


        private void removeChannel(int col) {
            // Indexes outside 0 to size minus 1 are ignored without any event, such as the -1 from
            // a click below the rows.
            if (col >= channels.size() || col < 0) {
                return;
            }


            channels.remove(col);


            fireTableChanged(new TableModelEvent(this));
            // Fired only after the list has shrunk, so a listener that calls getChannels or
            // contains already sees the removal.
            propertyChangeSupport.firePropertyChange(ConversionOutputFile.CHANNEL_REMOVED, null, null);
        }


        private void setFormatLabel(String label) {
            formatLabel = label;
        }


        /**
         * Uses the same equality test as addChannel and returns true at the first match.
         */
        private boolean contains(Channel channel) {
            for (Channel ch : channels) {
                if (ch.equals(channel)) {
                    return true;
                }
            }
            return false;
        }
    }
}

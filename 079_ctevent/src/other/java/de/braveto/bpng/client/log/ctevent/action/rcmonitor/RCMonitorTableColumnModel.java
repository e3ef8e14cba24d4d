/*
 * Builds the eight table columns for the RC monitor table with model indexes 0 to 7, each with its
 * header renderer, cell renderer and, for some columns, an editor. The channel column shares one
 * renderer and one combo box. setTslOffset updates both, so the shown channels and the choices
 * offered both run from tslOffset to tslOffset+numCANChannels-1. The renderers and editors switch
 * on view column, so they match these model indexes only while the columns keep this order.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.openide.util.NbBundle;

public class RCMonitorTableColumnModel extends DefaultTableColumnModel {
    /**
     * Current channel offset, applied to both the channel renderer and the combo box items.
     */
    private int tslOffset;
    /**
     * Number of channel choices put into the channel combo box.
     */
    private final int numCANChannels;
    /**
     * Created in initColumnModel, which the constructor runs, so setChannelComboBoxItems works
     * only after construction.
     */
    private JComboBox channelComboBox = null;
    /**
     * Held in a field so that setTslOffset can change the offset of the renderer already installed
     * on the channel column.
     */
    private final RCMonitorTableCellRenderer channelRCMonitorTableCellRenderer;
    
    public RCMonitorTableColumnModel(final int numCANChannels) {
        this(numCANChannels, 0);
    }
    
    public RCMonitorTableColumnModel(final int numCANChannels, final int tslOffset) {
        super();
        this.numCANChannels = numCANChannels;
        this.tslOffset = tslOffset;
        this.channelRCMonitorTableCellRenderer = new RCMonitorTableCellRenderer(tslOffset);
        initColumnModel();
    }

    public void setTslOffset(final int tslOffset) {
        this.tslOffset = tslOffset;
        // The renderer and the combo box are updated together so that the displayed channel and
        // the offered choices use the same numbering.
        this.channelRCMonitorTableCellRenderer.setTslOffset(tslOffset);
        setChannelComboBoxItems();
    }

    /**
     * Rebuilds the choices from scratch: with 4 channels and offset 1 the items are "1", "2", "3",
     * "4"; with 0 channels the box is left empty.
     */
    public void setChannelComboBoxItems() {
        channelComboBox.removeAllItems();
        for (int i = 0; i < this.numCANChannels; i++) {
            channelComboBox.addItem(String.valueOf(i+tslOffset));
        }
    }

    private void initColumnModel() {
        TableColumn posCol = new TableColumn(0);
        posCol.setPreferredWidth(15);
        posCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        posCol.setCellRenderer(new RCMonitorTableCellRenderer());
        this.addColumn(posCol);
        
        TableColumn channelCol = new TableColumn(1);
        channelCol.setPreferredWidth(40);
        channelCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        
        channelComboBox = new JComboBox();
        channelComboBox.setEditable(false);
        setChannelComboBoxItems();
        // Channel cells are edited by picking one of the offset channel strings.
        channelCol.setCellEditor(new DefaultCellEditor(channelComboBox));

        // Only this column uses the offset-aware renderer; the other columns get renderers with
        // offset 0.
        channelCol.setCellRenderer(channelRCMonitorTableCellRenderer);
        this.addColumn(channelCol);
        
        TableColumn IDCol = new TableColumn(2);
        IDCol.setPreferredWidth(90);
        IDCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        IDCol.setCellRenderer(new RCMonitorTableCellRenderer());
        this.addColumn(IDCol);
        
        TableColumn signalCol = new TableColumn(3);
        signalCol.setPreferredWidth(120);
        signalCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        signalCol.setCellRenderer(new RCMonitorTableCellRenderer());
        this.addColumn(signalCol);
        
        TableColumn textCol = new TableColumn(4);
        textCol.setPreferredWidth(100);
        
        textCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        textCol.setCellRenderer(new RCMonitorTableCellRenderer());
        // Text, unit and precision use the text-field editor, which starts editing on a single
        // click.
        textCol.setCellEditor(new RCMonitorTableCellEditor());
        this.addColumn(textCol);
        
        TableColumn unitCol = new TableColumn(5);
        unitCol.setPreferredWidth(50); 
        unitCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        unitCol.setCellRenderer(new RCMonitorTableCellRenderer());
        unitCol.setCellEditor(new RCMonitorTableCellEditor());
        this.addColumn(unitCol);
        
        /* Combobox for representation type selection */
        TableColumn represenationCol = new TableColumn(6);
        represenationCol.setPreferredWidth(90);
        represenationCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        // The representation choices are three localized strings for decimal, hexadecimal and
        // binary, in that order.
        JComboBox comboBox = new JComboBox();
        comboBox.setEditable(false);
        comboBox.addItem(NbBundle.getMessage(RCMonitorTableColumnModel.class, "STR_REPRESENTATION_TYPE_DEC"));
        comboBox.addItem(NbBundle.getMessage(RCMonitorTableColumnModel.class, "STR_REPRESENTATION_TYPE_HEX"));
        comboBox.addItem(NbBundle.getMessage(RCMonitorTableColumnModel.class, "STR_REPRESENTATION_TYPE_BIN"));

        represenationCol.setCellEditor(new DefaultCellEditor(comboBox));
        represenationCol.setCellRenderer(new RCMonitorTableCellRenderer());
        this.addColumn(represenationCol);
        
        TableColumn numDecimalCol = new TableColumn(7);
        numDecimalCol.setPreferredWidth(5);
        numDecimalCol.setHeaderRenderer(new RCMonitorTableHeaderRenderer());
        numDecimalCol.setCellRenderer(new RCMonitorTableCellRenderer());
        numDecimalCol.setCellEditor(new RCMonitorTableCellEditor());
        this.addColumn(numDecimalCol);
    }
}

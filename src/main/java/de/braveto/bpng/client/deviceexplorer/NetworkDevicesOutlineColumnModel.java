/*
 * Sets up the six columns of the device outline, each with its header, renderer and width, and
 * saves column widths to module preferences. Starting widths are read from NbPreferences, with
 * built-in defaults. A listener rewrites all six widths on every column-model event.
 */
package de.braveto.bpng.client.deviceexplorer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import org.netbeans.swing.etable.ETable;
import org.netbeans.swing.etable.ETableColumn;
import org.netbeans.swing.etable.ETableColumnModel;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * The column model for the device outline table.
 */
public class NetworkDevicesOutlineColumnModel extends ETableColumnModel {

    /**
     * Preference keys, one per column; the same key is used to read the width at start and to
     * write it back.
     */
    private final static String PREF_WIDTH_NAME = "NetworkDevicesOutline.column.name.width";
    private final static String PREF_WIDTH_IP = "NetworkDevicesOutline.column.ip.width";
    private final static String PREF_WIDTH_CONNECTED_WITH = "NetworkDevicesOutline.column.connected.width";
    private final static String PREF_WIDTH_LOGGER_STATE = "NetworkDevicesOutline.column.state.width";
    private final static String PREF_WIDTH_LOGGER_SERIAL = "NetworkDevicesOutline.column.serial.width";
    private final static String PREF_WIDTH_LOGGER_DEVICETYPE = "NetworkDevicesOutline.column.deviceType.width";

    /**
     * Each constant's ordinal is the model column index given to the matching ETableColumn, so the
     * order of the constants must match the row model's columns.
     */
    public enum ColumnType {
        COL_DEVICE_NAME, COL_DEVICE_IP, COL_DEVICE_CONNECTED_USER, COL_DEVICE_SN, COL_DEVICE_STATE, COL_DEVICE_TYPE
    }

    public NetworkDevicesOutlineColumnModel(ETable table) {
        // The name column overrides isHidingAllowed so the user can never hide it.
        final ETableColumn colName = new ETableColumn(ColumnType.COL_DEVICE_NAME.ordinal(), readWidth(PREF_WIDTH_NAME, 100), table) {
            @Override
            public boolean isHidingAllowed() {
                return false;
            }
        };
        colName.setHeaderValue(NbBundle.getMessage(NetworkDevicesOutlineColumnModel.class, "NetworkDevicesOutline.name.label"));
        colName.setResizable(true);
        final ETableColumn colIp = new ETableColumn(ColumnType.COL_DEVICE_IP.ordinal(), readWidth(PREF_WIDTH_IP, 80), table);
        colIp.setHeaderValue(NbBundle.getMessage(NetworkDevicesOutlineColumnModel.class, "NetworkDevicesOutline.ip.label"));
        colIp.setCellRenderer(new NetworkDevicesOutlineIPCellRenderer());
        colIp.setResizable(true);
        final ETableColumn colConnected = new ETableColumn(ColumnType.COL_DEVICE_CONNECTED_USER.ordinal(), readWidth(PREF_WIDTH_CONNECTED_WITH, 90), table);
        colConnected.setHeaderValue(NbBundle.getMessage(NetworkDevicesOutlineColumnModel.class, "NetworkDevicesOutline.connectedWith.label"));
        colConnected.setCellRenderer(new NetworkDevicesOutlineConnectedCellRenderer());
        final ETableColumn colSerial = new ETableColumn(ColumnType.COL_DEVICE_SN.ordinal(), readWidth(PREF_WIDTH_LOGGER_SERIAL, 70), table);
        colSerial.setHeaderValue(NbBundle.getMessage(NetworkDevicesOutlineColumnModel.class, "NetworkDevicesOutline.serial.label"));
        colSerial.setCellRenderer(new NetworkDevicesOutlineSerialCellRenderer());
        colSerial.setResizable(true);
        // The state column shows only an icon under the header "S". It is fixed between 22 and 25
        // pixels and cannot be resized, so a stored width above 25 is clamped.
        final ETableColumn colState = new ETableColumn(ColumnType.COL_DEVICE_STATE.ordinal(), readWidth(PREF_WIDTH_LOGGER_STATE, 25), table);
        colState.setHeaderValue("S");
        colState.setCellRenderer(new NetworkDeviceOutlineStatusIconCellRenderer());
        colState.setMaxWidth(25);
        colState.setMinWidth(22);
        colState.setResizable(false);
        final ETableColumn colDeviceType = new ETableColumn(ColumnType.COL_DEVICE_TYPE.ordinal(), readWidth(PREF_WIDTH_LOGGER_DEVICETYPE, 100), table);
        colDeviceType.setHeaderValue(NbBundle.getMessage(NetworkDevicesOutlineColumnModel.class, "NetworkDevicesOutline.deviceType.label"));
        colDeviceType.setCellRenderer(new NetworkDevicesOutlineDeviceTypeCellRenderer());
        colDeviceType.setResizable(true);

        addColumn(colName);
        addColumn(colIp);
        addColumn(colConnected);
        addColumn(colSerial);
        addColumn(colState);
        addColumn(colDeviceType);

        // Every event, including selection and margin changes, saves all six widths. This means a
        // drag that resizes a column is stored as it happens, with no separate save step.
        addColumnModelListener(new TableColumnModelListener() {

            @Override
            public void columnAdded(TableColumnModelEvent tcme) {
                writeSettings();
            }

            @Override
            public void columnMarginChanged(ChangeEvent ce) {
                writeSettings();
            }

            @Override
            public void columnMoved(TableColumnModelEvent tcme) {
                writeSettings();
            }

            @Override
            public void columnRemoved(TableColumnModelEvent tcme) {
                writeSettings();
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent lse) {
                writeSettings();
            }

            private void writeSettings() {
                writeWidth(PREF_WIDTH_NAME, colName);
                writeWidth(PREF_WIDTH_IP, colIp);
                writeWidth(PREF_WIDTH_CONNECTED_WITH, colConnected);
                writeWidth(PREF_WIDTH_LOGGER_STATE, colState);
                writeWidth(PREF_WIDTH_LOGGER_SERIAL, colSerial);
                writeWidth(PREF_WIDTH_LOGGER_DEVICETYPE, colDeviceType);
            }

            private void writeWidth(String key, ETableColumn column) {
                NbPreferences.forModule(NetworkDevicesOutlineColumnModel.class).putInt(key, column.getWidth());
            }

        });
    }

    /**
     * Returns defaultValue when the key has never been stored.
     */
    private int readWidth(String key, int defaultValue) {
        return NbPreferences.forModule(NetworkDevicesOutlineColumnModel.class).getInt(key, defaultValue);
    }

}

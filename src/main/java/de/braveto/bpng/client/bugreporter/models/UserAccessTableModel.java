/*
 * Shows user access entries as a table with six columns: user name, connect time, disconnect time,
 * IP address, MAC address and device name. Each column pairs a header text from the resource
 * bundle with a lambda that reads its cell value from one entry, and getAccessIdAt maps a row
 * index back to that entry's access id.
 */
package de.braveto.bpng.client.bugreporter.models;

import de.braveto.bpng.client.app.util.Tuple;
import de.braveto.bpng.client.bugreporter.databases.accessdatabase.UserAccessEntry;

import java.util.List;
import java.util.MissingResourceException;

import org.openide.util.NbBundle;

public class UserAccessTableModel extends DefaultBugReporterTableModel<UserAccessEntry> {
    public UserAccessTableModel(List<UserAccessEntry> userAccessList) {
        super(userAccessList);
    }

    @Override
    protected void initializeColumns() throws MissingResourceException {
        // A missing bundle key makes NbBundle.getMessage throw MissingResourceException, so one
        // bad key stops every later column from being added.
        addColumn(new Tuple<>(NbBundle.getMessage(UserAccessTableModel.class,
                        "UserAccessTableModel.column.userName"),
                (UserAccessValueGetter) userAccess -> userAccess.getUserName()));
        // Both timestamp columns pass the entry's own time zone to getLocalTimeStamp.
        addColumn(new Tuple<>(
                NbBundle.getMessage(UserAccessTableModel.class, "UserAccessTableModel.column.connect"),
                (UserAccessValueGetter)
                        userAccess -> getLocalTimeStamp(userAccess.getTimeZone(), userAccess.getConnectTimeStamp())));
        addColumn(new Tuple<>(NbBundle.getMessage(UserAccessTableModel.class,
                        "UserAccessTableModel.column.disconnect"),
                (UserAccessValueGetter)
                        userAccess -> getLocalTimeStamp(userAccess.getTimeZone(), userAccess.getDisconnectTimeStamp())));
        addColumn(new Tuple<>(
                NbBundle.getMessage(UserAccessTableModel.class, "UserAccessTableModel.column.ipAddress"),
                (UserAccessValueGetter) userAccess -> userAccess.getIpAddress()));
        addColumn(new Tuple<>(NbBundle.getMessage(UserAccessTableModel.class,
                        "UserAccessTableModel.column.macAddress"),
                (UserAccessValueGetter) userAccess -> userAccess.getMacAddress()));
        addColumn(new Tuple<>(NbBundle.getMessage(UserAccessTableModel.class,
                        "UserAccessTableModel.column.deviceName"),
                (UserAccessValueGetter) userAccess -> userAccess.getDeviceName()));
    }

    public long getAccessIdAt(int valueAt) {
        // Indexes into getCurrentEntries rather than the constructor's list; any index outside 0
        // to size minus 1 returns -1.
        return valueAt >= 0 && valueAt < getCurrentEntries().size() ? getCurrentEntries().get(valueAt).getAccessId() : -1;
    }

    /**
     * Casting a lambda to this interface gives it a concrete target type, which fixes the Tuple's
     * value type.
     */
    @FunctionalInterface
    private interface UserAccessValueGetter extends ValueGetter<UserAccessEntry> {
    }
}

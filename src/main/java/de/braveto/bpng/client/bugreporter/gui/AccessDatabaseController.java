/*
 * Loads an access database from a path and exposes two table models: the user access rows, and the
 * temporary requests of one selected access. Each model swap is announced as a property change.
 * initialize must run first, because it reads the database, publishes the full access list and
 * groups requests by access id into requestMap. Later changes to the time range or filter term in
 * the base class call queryCurrentItems, which narrows the access list by time, then by the text
 * filter, and resets the request table to empty. Selecting a row looks up that row's access id in
 * the map to build the request model.
 */
package de.braveto.bpng.client.bugreporter.gui;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.filter.CaseSensitiveSpecialCharactersListFilter;
import de.braveto.bpng.client.app.util.filter.StaticListFilter;
import de.braveto.bpng.client.bugreporter.databases.accessdatabase.AccessDB;
import de.braveto.bpng.client.bugreporter.databases.accessdatabase.TMPRequestEntry;
import de.braveto.bpng.client.bugreporter.databases.accessdatabase.UserAccessEntry;
import de.braveto.bpng.client.bugreporter.models.TMPRequestTableModel;
import de.braveto.bpng.client.bugreporter.models.UserAccessTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AccessDatabaseController extends DatabaseController {

    public static final String PROP_USER_ACCESS_MODEL = "currentUserAccessModel";
    public static final String PROP_TMP_REQUEST_MODEL = "currentTmpRequestsModel";

    private AccessDB accessDatabase = null;
    private StaticListFilter<UserAccessEntry> userAcccessFilter = null;
    private Map<Long, List<TMPRequestEntry>> requestMap = null;
    private UserAccessTableModel currentUserAccessModel;
    private TMPRequestTableModel currentTmpRequestsModel;

    @Override
    public TMRange<Long> getTimeRangeOfDatabase() {
        // The bounds start at the extremes so the first entry replaces both. The span then runs
        // from the earliest connect to the latest disconnect over all entries.
        long startTime = Long.MAX_VALUE;
        long endTime = 0L;

        for (UserAccessEntry entry : accessDatabase.getUserAccessList()) {
            if (entry.getConnectTimeStamp() < startTime) {
                startTime = entry.getConnectTimeStamp();
            }

            if (entry.getDisconnectTimeStamp() > endTime) {
                endTime = entry.getDisconnectTimeStamp();
            }
        }

        // An empty list leaves the start at Long.MAX_VALUE, and a zero end or an inverted span is
        // rejected too. In those cases the range falls back to zero through the current time.
        if (startTime == Long.MAX_VALUE || endTime == 0L || startTime >= endTime) {
            startTime = 0L;
            endTime = System.currentTimeMillis();
        }

        return new TMRange<>(startTime, endTime);
    }

    public void switchTmpRequestModelToSelection(final int selectedIndex) {
        switchTmpRequestModelToAccessId(currentUserAccessModel.getAccessIdAt(selectedIndex));
    }

    /**
     * An id with no requests, such as -1, yields an empty table rather than a null list.
     */
    public void switchTmpRequestModelToAccessId(final long accessId) {
        setCurrentTmpRequestsTable(new TMPRequestTableModel(requestMap.containsKey(accessId)
                ? requestMap.get(accessId) : Collections.emptyList()));
    }

    @Override
    public void initialize(final String path) {

        accessDatabase = new AccessDB();
        userAcccessFilter = new CaseSensitiveSpecialCharactersListFilter<>(
                new FilterHandlerUserAccess(), Collections.emptyList());
        requestMap = new HashMap<>();

        // The filter and the map are created before reading. The full list is then published
        // unfiltered, and the request table stays empty until a row is selected.
        accessDatabase.read(path);

        setCurrentUserAccessModel(new UserAccessTableModel(accessDatabase.getUserAccessList()));
        userAcccessFilter.setData(accessDatabase.getUserAccessList());

        setCurrentTmpRequestsTable(new TMPRequestTableModel(Collections.emptyList()));
        fillRequestMap(accessDatabase.getTmpRequestList());
    }

    /**
     * Groups requests by access id, keeping list order within each group. putIfAbsent creates each
     * bucket once, so repeated ids append to the same list.
     */
    private void fillRequestMap(final List<TMPRequestEntry> tmpRequestList) {
        tmpRequestList.forEach(request -> {
            requestMap.putIfAbsent(request.getAccessId(), new ArrayList<>());
            requestMap.get(request.getAccessId()).add(request);
        });
    }

    /**
     * The previous model is kept so listeners receive both old and new values.
     * PropertyChangeSupport skips firing when both are equal and non-null.
     */
    private void setCurrentTmpRequestsTable(final TMPRequestTableModel currentTmpRequestsTable) {
        final TMPRequestTableModel oldModel = currentTmpRequestsModel;
        this.currentTmpRequestsModel = currentTmpRequestsTable;
        firePropertyChange(PROP_TMP_REQUEST_MODEL, oldModel, this.currentTmpRequestsModel);
    }

    private void setCurrentUserAccessModel(final UserAccessTableModel currentUserAccessModel) {
        final UserAccessTableModel oldModel = this.currentUserAccessModel;
        this.currentUserAccessModel = currentUserAccessModel;
        firePropertyChange(PROP_USER_ACCESS_MODEL, oldModel, this.currentUserAccessModel);
    }

    @Override
    protected void queryCurrentItems() {
        // Time filtering runs first and its result becomes the filter's data, so the text filter
        // only searches entries inside the range.
        userAcccessFilter.setData(getCurrentItemsByTimeRange());
        setCurrentUserAccessModel(new UserAccessTableModel(userAcccessFilter.filterObjects(getFilterTerm())));
        // no access entry selected, so show no requests
        switchTmpRequestModelToAccessId(-1L);
    }

    private List<UserAccessEntry> getCurrentItemsByTimeRange() {

        // The default range of 0 to Long.MAX_VALUE means no time restriction, so the whole list is
        // returned directly. Otherwise an entry must lie fully inside the range: connect 100 and
        // disconnect 200 pass for 50..250 but not for 150..250.
        if (getTimeRange().getLowerBound() == 0
                && getTimeRange().getUpperBound() == Long.MAX_VALUE) {
            return accessDatabase.getUserAccessList();
        }

        return accessDatabase.getUserAccessList().stream()
                .filter(item -> item.getConnectTimeStamp() >= getTimeRange().getLowerBound()
                        && item.getDisconnectTimeStamp() <= getTimeRange().getUpperBound())
                .collect(Collectors.toList());
    }

    /**
     * Supplies the four text fields the access filter indexes. getIndexedValues returns values in
     * the same order as getIndexedFields, and every search term is queried against all four
     * fields.
     */
    private class FilterHandlerUserAccess implements StaticListFilter.FilterHandler<UserAccessEntry> {

        public String[] getIndexedFields() {
            return new String[]{"userName",
                                "ipAddress",
                                "macAddress",
                                "deviceName"};
        }

        @Override
        public String[] getIndexedValues(final UserAccessEntry indexedObject) {
            return new String[] {indexedObject.getUserName(),
                                 indexedObject.getIpAddress(),
                                 indexedObject.getMacAddress(),
                                 indexedObject.getDeviceName()};
        }

        public List<String> getQueryFields(final String searchTerm) {
            return Arrays.asList(getIndexedFields());
        }
    }
}

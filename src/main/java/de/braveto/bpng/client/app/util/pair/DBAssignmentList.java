package de.braveto.bpng.client.app.util.pair;

import java.util.ArrayList;

/**
 * The database assignments of all channels of one bus type.
 */
public class DBAssignmentList extends ArrayList<DBAssignment> {

    /**
     * Behaves exactly like ArrayList; duplicates and null entries are kept.
     */
    private static final long serialVersionUID = 1L;
}

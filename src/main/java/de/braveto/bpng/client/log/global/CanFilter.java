package de.braveto.bpng.client.log.global;

import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acceptance filter of a CAN channel: when active, only the listed CAN identifiers are recorded.
 */
public class CanFilter {

    private boolean active;
    private List<Long> canIDList;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Created lazily, so callers never receive null, although setCANIDList(null) can reset it.
     */
    public List<Long> getCANIDList() {
        if (canIDList == null) {
            canIDList = new ArrayList<>();
        }
        return canIDList;
    }

    public void setCANIDList(List<Long> canIDList) {
        this.canIDList = canIDList;
    }

    /**
     * Adds the identifier of the pair; its text is not kept.
     */
    public void add(LongIdToStringPair canID) {
        // Duplicates are not checked, so adding the same id twice stores it twice.
        getCANIDList().add(canID.getId());
    }

    public void clear() {
        getCANIDList().clear();
    }

    /**
     * Takes over the state and a copy of the identifiers of the given filter.
     */
    public void upfateFrom(CanFilter filter) {
        this.active = filter.active;
        // The list is copied, so later edits to either list do not reach the other. Reading the
        // source through its getter also creates its list if it had none.
        this.canIDList = new ArrayList<>(filter.getCANIDList());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final CanFilter other = (CanFilter) obj;
        // Both sides go through the getter, so a null list and an empty one compare equal. The
        // comparison is order-sensitive.
        return active == other.active && getCANIDList().equals(other.getCANIDList());
    }

    @Override
    public int hashCode() {
        return Objects.hash(active, getCANIDList());
    }
}

/*
 * The map is keyed by package id, and each list keeps its messages in the order they were added.
 */
package de.braveto.bpng.client.configmanager.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Data-collection-type for gathering together logger restart reasons.
 */
public class RestartReasons {
    /**
     * A key exists only for a package that has at least one reason added through addReason.
     */
    private HashMap<Integer,List<String>> reasons = new HashMap<>();

    public void addReason(int packageId, String reason){
        List<String> messageList = getMessageList(packageId);
        messageList.add(reason);
    }

    /**
     * Creates an empty list the first time an id is seen, so addReason never reads a null list.
     */
    private List<String> getMessageList(int packageId){
        if(reasons.get(packageId) == null){
            reasons.put(packageId, new ArrayList<String>());
        }
        return reasons.get(packageId);
    }

    /**
     * This is the map's live key view, so it reflects later additions.
     */
    public Set<Integer> getPackageIds(){
        return this.reasons.keySet();
    }


    /**
     * Returns null for an id that never received a reason, because this reads the map directly
     * instead of going through getMessageList.
     */
    public List<String> getReasons(int packageId){
        return this.reasons.get(packageId);
    }

}

package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.util.ArrayList;

/**
 * Base class for configuration property objects.
 *
 */
public abstract class ConfigPropertiesBase {

    /**
     * 0 when no owning package is set.
     */
    private int  packageId;
    
    protected ConfigPropertiesBase() {}

    /**
     * Set the ID of the ConfigPackage which owns this {@code ConfigProperties} object.
     * @param packageId ID when present, or 0.
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    /**
     * Retrieve the ID of the ConfigPackage which owns this {@code ConfigProperties} object.
     * @return ID when present, or 0.
     */
    public int getPackageId() {
        return this.packageId;
    }

    /**
     * True only if the sizes match and the elements are equal position by position. Two empty
     * lists compare equal.
     */
    protected boolean compareArrayListInteger(ArrayList<Integer> arrayList, ArrayList<Integer> arrayList1) {
        if (arrayList1.size() != arrayList.size()) {
            return false;
        }
        for (int i = 0; i < arrayList1.size(); i++) {
            if (!arrayList.get(i).equals(arrayList1.get(i))) {
                return false;
            }
        }
        return true;
    }

    protected boolean compareArrayListLong(ArrayList<Long> arrayList, ArrayList<Long> arrayList1) {
        if (arrayList1.size() != arrayList.size()) {
            return false;
        }
        for (int i = 0; i < arrayList1.size(); i++) {
            if (!arrayList.get(i).equals(arrayList1.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares only the Long part of each pair, position by position.
     */
    protected boolean compareArrayListLongString(ArrayList<TMPair<Long, String>> arrayList, ArrayList<TMPair<Long, String>> arrayList1) {
        if (arrayList1.size() != arrayList.size()) {
            return false;
        }
        for (int i = 0; i < arrayList1.size(); i++) {
            if (!arrayList.get(i).getFirst().equals(arrayList1.get(i).getFirst())) {
                return false;
            }
        }
        return true;
    }
    
    public String getChannelTypeName() {
        return "";
    }

    @Override
    public String toString() {
        // Non-channel objects fall back to Object.toString.
        String name = this.createName();
        return (name == null)?super.toString():name;
    }

    /**
     * Builds the display name for a channel.
     *
     * @return the display name, or {@code null} if this object is no {@link Channel}
     */
    private String createName() {
        if (this instanceof Channel) {
            Channel channel = ((Channel) this);
            StringBuilder result=new StringBuilder();
            result.append(
                    new StringBuilder()
                            .append(getChannelTypeName())
                            .append(" #")
                            .append(channel.getChannelID()+ channel.getTslOffset())
                            .toString()
            );
            
            // The name is appended in parentheses only when it differs from the generated "type
            // #n" text.
            if (!result.toString().equals(channel.getName())) {
                result.append(" (").append(channel.getName()).append(")");
            }
            return result.toString();
        } else {
            return null;
        }
    }

    /**
     * Always returns null rather than a copy.
     */
    @Override
    public Object clone() {
        return null;
    }
}

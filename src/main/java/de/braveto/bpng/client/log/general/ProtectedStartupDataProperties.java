package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

/**
 * Properties of the "ProtectedStartupData" section: the time after a startup during which the
 * recorded data is protected.
 */
public class ProtectedStartupDataProperties extends ConfigPropertiesBase {

    /**
     * Starts at 0, the schema default; the parser overwrites it with the file's value.
     */
    private int postStartupTime;

    public ProtectedStartupDataProperties() {
    }

    public int getPostStartupTime() {
        return postStartupTime;
    }

    /**
     * No range check is made. A negative value, or any other int, is stored as given.
     */
    public void setPostStartupTime(int postStartupTime) {
        this.postStartupTime = postStartupTime;
    }

    /**
     * Copies only the post startup time; the package id stays as it was.
     */
    public void updateFrom(ProtectedStartupDataProperties other) {
        // Throws NullPointerException when other is null.
        setPostStartupTime(other.postStartupTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return ((ProtectedStartupDataProperties) obj).postStartupTime == postStartupTime;
    }

    @Override
    public int hashCode() {
        // Example: a time of 30 hashes to 485 + 30 = 515.
        return 97 * 5 + postStartupTime;
    }

    @Override
    public String toString() {
        return "ProtectedStartupData details -  postStartupTime: " + postStartupTime;
    }
}

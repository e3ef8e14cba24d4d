/*
 * Holds one camera picture of a marker as an immutable value made of logger number, camera index
 * and file path. Equality and hash code use all three fields, so equal screenshots collapse to one
 * entry in a set or map.
 */
package de.braveto.bpng.client.app.util;

import java.util.Objects;

/**
 * A camera picture taken for a marker: the logger (mainboard number) and camera that took it and
 * the path of the picture file.
 */
public class MarkerScreenshot {

    private final long mainboardNumber;
    private final int camIndex;
    private final String path;

    public MarkerScreenshot(long mainboardNumber, int camIndex, String path) {
        this.mainboardNumber = mainboardNumber;
        this.camIndex = camIndex;
        this.path = path;
    }

    public long getMainboardNumber() {
        return mainboardNumber;
    }

    public int getCamIndex() {
        return camIndex;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MarkerScreenshot other = (MarkerScreenshot) obj;
        return mainboardNumber == other.mainboardNumber && camIndex == other.camIndex && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mainboardNumber, camIndex, path);
    }

    /**
     * The string form shows only the camera index and path, e.g. camera 2 with path "a.jpg" gives
     * "#2 a.jpg"; the mainboard number is left out.
     */
    @Override
    public String toString() {
        return "#" + camIndex + " " + path;
    }
}

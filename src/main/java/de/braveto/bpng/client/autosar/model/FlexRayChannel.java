/*
 * Holds a FlexRay channel's short name, its path identifier and the frame triggerings added to it
 * one by one. getIdentifier returns the path, not the short name.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class FlexRayChannel implements Referrable {
    private String shortName;
    private String shortNamePath;
    private final List<FlexRayFrameTriggering> frameTriggeringList = new ArrayList<>();

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Accepts every channel, whatever its names or triggerings.
     */
    public boolean isValid() {
        return true;
    }

    @ParserXmlAdd
    public void addFrameTriggering(FlexRayFrameTriggering frameTriggering) {
        frameTriggeringList.add(frameTriggering);
    }

    /**
     * Hands out the live list, so a caller that changes it changes this channel's triggerings.
     */
    public List<FlexRayFrameTriggering> getFrameTriggeringList() {
        return frameTriggeringList;
    }
}

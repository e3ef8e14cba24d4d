/*
 * Named channel that collects frame triggerings in insertion order. The getter returns the live
 * list, so callers see later additions and can change it directly.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class CanChannel implements Referrable {
    private String shortName;
    private String shortNamePath;
    private final List<CanFrameTriggering> frameTriggeringList = new ArrayList<>();

    public List<CanFrameTriggering> getFrameTriggeringList() {
        return this.frameTriggeringList;
    }

    @ParserXmlAdd
    public void addFrameTriggeringList(CanFrameTriggering frameTriggering) {
        frameTriggeringList.add(frameTriggering);
    }

    @Override
    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return this.shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Valid only when both the short name and the identifier path are non-null and non-empty,
     * while an empty triggering list is accepted. For example, name "CAN1" with a null path is
     * invalid.
     */
    @Override
    public boolean isValid() {
        return shortName != null && !shortName.isEmpty() && shortNamePath != null && !shortNamePath.isEmpty();
    }
}

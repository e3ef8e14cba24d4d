/*
 * Named cluster holding a list of conditional blocks, each carrying channels and a baudrate. Two
 * helper methods write into the first block and create it when the list is empty, so channels and
 * a baudrate supplied one at a time for the Autosar 3 layout end up in one shared block.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class CanCluster implements Referrable {
    private String shortName;
    private String shortNamePath;
    private final List<CanClusterConditional> canClusterConditionalList = new ArrayList<>();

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

    @Override
    public boolean isValid() {
        return shortName != null && !shortName.isEmpty() && shortNamePath != null && !shortNamePath.isEmpty();
    }

    public List<CanClusterConditional> getCanClusterConditionalList() {
        return canClusterConditionalList;
    }

    @ParserXmlAdd
    public void addClusterConditional(CanClusterConditional clusterConditional) {
        this.canClusterConditionalList.add(clusterConditional);
    }

    // Autosar 3.x
    @ParserXmlAdd
    public void addCanChannelForAutosar3(CanChannel canChannel) {
        // Creating the block on first use lets this method and setBaudrateForAutosar3 run in
        // either order and still share element 0. A block already added through
        // addClusterConditional is reused instead.
        if (canClusterConditionalList.isEmpty()) {
            canClusterConditionalList.add(new CanClusterConditional());
        }
        canClusterConditionalList.get(0).addChannel(canChannel);
    }

    public void setBaudrateForAutosar3(long baudrate) {
        if (canClusterConditionalList.isEmpty()) {
            canClusterConditionalList.add(new CanClusterConditional());
        }
        canClusterConditionalList.get(0).setBaudrate(baudrate);
    }

}

package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABusConfigInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base class of all ...Config classes. The construction of the {@link FPGABus} is a Java enum. It provides the setter and
 * getter for the Channellist and the wakeGroupList.
 */
public abstract class  FPGABusConfig implements FPGABusConfigInterface {

    /**
     * Final and created once, so references from getChannels stay valid; setChannels copies into
     * it instead of replacing it.
     */
    private final List<Integer> channels = new ArrayList<>();
    private final FPGAWakeGroupList wakeGroupList;
    private final FPGABus busid;

    public FPGABusConfig(final FPGABus busid) {
        this.wakeGroupList = new FPGAWakeGroupList();
        this.busid = busid;
    }

	/**
	 * @return the channels
	 */
	public final List<Integer> getChannels() {
		return channels;
	}

	/**
	 * @param list the channels to set
	 */
    public final void setChannels(List<Integer> list) {
		// A null list leaves the channels unchanged; an empty list clears them.
		if (list != null) {
			this.channels.clear();
			this.channels.addAll(list);
		}
	}

	/**
	 * @return the channel lists of all wake groups
	 */
	public final List<List<Integer>> getWakeGroupList() {
		return wakeGroupList.getWakeGroupList();
	}

	/**
	 * @see #getWakeGroupList()
	 *
	 * @param list the wakeGroupList to set
	 */
	public final void setWakeGroupList(List<List<Integer>> list) {
		wakeGroupList.setWakeGroupList(list);
	}

	public FPGAWakeGroupList getFPGAWakeGroupList() {
		return wakeGroupList;
	}

    public FPGABus getBusid() {
        return busid;
    }
    
    /**
     * Base offset is zero; subclasses may override it.
     */
    public int getOffset() {
    	return 0;
    }

}

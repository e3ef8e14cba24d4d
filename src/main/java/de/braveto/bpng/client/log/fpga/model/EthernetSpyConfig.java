/*
 * Holds the Ethernet spy bus configuration as up to four socket ranges, one per socket type, and
 * keeps the inherited channel list in step with them. setSocketRangeList replaces every slot and
 * the channel list from a given list, and getSocketRangeList builds a list from whichever slots
 * are filled.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyFPGABusConfigInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EthernetSpyConfig extends FPGABusConfig implements EthernetSpyFPGABusConfigInterface {

	private SocketTypeRange eth100BaseT1;
	private SocketTypeRange rj45;
	private SocketTypeRange eth1000BaseT1;
	private SocketTypeRange mini;
	
	public EthernetSpyConfig() {
		super(FPGABus.ETHERNET_SPY);
	}
	
	/**
	 * @return the socketRangeList
	 */
	public List<SocketTypeRange> getSocketRangeList() {
        // A new list is built on each call, in the order 100Base-T1, RJ45, 1000Base-T1, Mini, with
        // empty slots skipped, so adding to or removing from the result does not change this
        // object.
        List<SocketTypeRange> retVal = new ArrayList<>();

        if (eth100BaseT1 != null) {
            retVal.add(eth100BaseT1);
        }
        if (rj45 != null) {
        	retVal.add(rj45);
        }
        if (eth1000BaseT1 != null) {
        	retVal.add(eth1000BaseT1);
        }
        if (mini != null) {
        	retVal.add(mini);
        }
        return retVal;
	}

	/**
	 * @param list the socketRangeList to set
	 */
	public void setSocketRangeList(List<SocketTypeRange> list) {
		// A null list leaves the slots and channels unchanged; any other list first clears them
		// all, so channels from an earlier call do not linger.
		if (list != null) {
			getChannels().clear();
			this.eth100BaseT1 = null;
			this.rj45 = null;
			this.eth1000BaseT1  = null;
			this.mini = null;
			
			Iterator<SocketTypeRange> iter = list.iterator();
			while(iter.hasNext()) {
				SocketTypeRange next = iter.next();
				// Only the first range of each socket type is kept; later ranges of the same type,
				// and ranges of any other type, are skipped and add no channels. Example: RJ45
				// ranges with channels [1,2] then [3] leave rj45 as the first range and the
				// channel list as [1,2].
				if (next.getSocket().equals(SocketType._100Base_T1) && this.eth100BaseT1 == null) {
					this.eth100BaseT1 = next;
					this.getChannels().addAll(this.eth100BaseT1.getChannels());
				} else if (next.getSocket().equals(SocketType._RJ45) && this.rj45 == null) {
					this.rj45 = next;
					this.getChannels().addAll(this.rj45.getChannels());
				} else if (next.getSocket().equals(SocketType._1000Base_T1) && this.eth1000BaseT1 == null) {
					this.eth1000BaseT1 = next;
					this.getChannels().addAll(this.eth1000BaseT1.getChannels());
				} else if (next.getSocket().equals(SocketType._Mini) && this.mini == null) {
					this.mini = next;
					this.getChannels().addAll(this.mini.getChannels());
				}
			}
		}
	}

	public SocketTypeRange getEth100BaseT1() {
		return eth100BaseT1;
	}

	public SocketTypeRange getRj45() {
		return rj45;
	}

	public SocketTypeRange getEth1000BaseT1() {
		return eth1000BaseT1;
	}

    public SocketTypeRange getMiniPhy() {
        return mini;
    }

}

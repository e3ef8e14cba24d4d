/*
 * Declares the lookups a conversion dialog needs: formats per channel type and whether data is
 * selected for a channel or spy group. It also provides default database checks. For CAN, FlexRay
 * and both Ethernet types, the two named signal formats pass only when the default properties hold
 * an assignment for that channel; every other case passes.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.ConversionFormat;

import java.util.Arrays;
import java.util.List;

public interface ChannelFormatMaster {
	List<ConversionFormat> getFormatsForChannel(ChannelType channelType);

	boolean isDataSelectedForChannel(LoggerChannel channel);

	boolean isDataSelectedForSpyGroup(SpyGroupInfo sgi);
	
	static final ChannelType[] DATABASE_ASSIGNMENT_CHANNELTYPES = {
		ChannelType.CH_CAN, ChannelType.CH_FLEXRAY, ChannelType.CH_ETH_SPY, ChannelType.CH_ETHERNET
	};
	
	default boolean checkDatabaseAssignment(SpyGroupInfo sgi, String fid){
		return true;
	}
	
	default boolean checkDatabaseAssignment(LoggerChannel chan, String fid){
		if (!Arrays.asList(DATABASE_ASSIGNMENT_CHANNELTYPES).contains(chan.getChannelType()))
			return true;
		
		if (fid.equals("MDF_CAN_SIG") || fid.equals("MDF_SIG_LOG_4_10")) {
			BPNGClientProperties2 props=BPNGClientProperties2.getDefault();
			// fid must not be null here. The lookup gets the final id minus one, so final id 3
			// queries entry 2.
			return props.containsDatabaseAssignement(chan.getChannelType(), chan.getFinalID()-1);
		}
		return true;
	}
}

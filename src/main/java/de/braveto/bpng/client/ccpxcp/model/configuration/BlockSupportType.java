package de.braveto.bpng.client.ccpxcp.model.configuration;

/**
 * XCP specific block transfer support options.
 *
 */
public class BlockSupportType {

    /*
     * IMPORTANT: for now, values aren't bound to a specific class. If you need more control, checkout
     * conversions at org.jibx.binding.model.BasicTypeModel. Same applies for MtaExtensionType, too.
     */
    /**
     * XCP block transfer support in master -> slave direction.
     */
    protected Boolean slaveBlock;
    /**
     * XCP block transfer support in slave -> master direction.
     */
    protected Boolean masterBlock;
    /**
     * The 'maximum block size' describes the number of packets in a block.
     */
    protected int  maxBs;
	/**
	 * Unlike the Boolean fields, maxBs and minSt are primitive ints and default to 0 when unset.
	 */
	protected int minSt;

    /**
     * Plain bean accessors with no change events, unlike the other configuration types.
     */
    public Boolean getMasterBlock() {
		return masterBlock;
	}

	/**
	 * Accepts null, meaning the option is not given.
	 */
	public void setMasterBlock(Boolean masterBlock) {
		this.masterBlock = masterBlock;
	}

	public int getMaxBs() {
		return maxBs;
	}

	public void setMaxBs(int maxBs) {
		this.maxBs = maxBs;
	}

	public int getMinSt() {
		return minSt;
	}

	public void setMinSt(int minSt) {
		this.minSt = minSt;
	}

	public Boolean getSlaveBlock() {
		return slaveBlock;
	}

	public void setSlaveBlock(Boolean slaveBlock) {
		this.slaveBlock = slaveBlock;
	}

    /*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory"
        + "|";
}

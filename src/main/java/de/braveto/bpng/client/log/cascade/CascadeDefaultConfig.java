package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.TMPair;

/**
 * Defines the default values for the cascade properties
 */
public class CascadeDefaultConfig extends DefaultConfig
{
	private String cascadingMode = "off";
	private int CANChannelStart = 1;
	private int SerialChannelStart = 1;
	private int LINChannelStart = 1;
	private int MOSTChannelStart = 1;
	private int CameraChannelStart = 1;
	private int EthernetChannelStart = 1;
	private int FlexRayChannelStart = 1;

	/**
	 * The ranges are final and updated in place, so callers holding a returned pair see later
	 * changes.
	 */
	private final TMPair<Integer, Integer> CANChannelRange = new TMPair(1, 100);
	private final TMPair<Integer, Integer> SerialChannelRange = new TMPair(1, 100);
	private final TMPair<Integer, Integer> LINChannelRange = new TMPair(1, 100);
	private final TMPair<Integer, Integer> MOSTChannelRange = new TMPair(1, 100);
	private final TMPair<Integer, Integer> CameraChannelRange = new TMPair(1, 100);
	private final TMPair<Integer, Integer> EthernetChannelRange = new TMPair(1, 100);
	private final TMPair<Integer, Integer> FlexRayChannelRange = new TMPair(1, 7);

	public CascadeDefaultConfig()
	{
	}

	/**
	 * @return the CANChannelRange
	 */
	public TMPair<Integer, Integer> getCANChannelRange()
	{
		return CANChannelRange;
	}

	public TMPair<Integer, Integer> getCANChannelDisplayRange()
	{
		return getDisplayRange(CANChannelRange);
	}

	/**
	 * Returns a new pair with both bounds raised by one; for example model range 1..7 becomes
	 * 2..8.
	 */
	private TMPair<Integer, Integer> getDisplayRange(final TMPair<Integer, Integer> modelRange)
	{
		return new TMPair<>(modelRange.getFirst() + 1, modelRange.getSecond() + 1);
	}

	/**
	 * @param CANChannelRange the CANChannelRange to set
	 */
	public void setCANChannelRange(final TMPair<Integer, Integer> CANChannelRange)
	{
		// Copies the bounds into the existing pair instead of keeping the caller's object.
		this.CANChannelRange.setFirst(CANChannelRange.getFirst());
		this.CANChannelRange.setSecond(CANChannelRange.getSecond());
	}

	/**
	 * @return the SerialChannelRange
	 */
	public TMPair<Integer, Integer> getSerialChannelRange()
	{
		return SerialChannelRange;
	}

	public TMPair<Integer, Integer> getSerialChannelDisplayRange()
	{
		return getDisplayRange(SerialChannelRange);
	}

	public void setSerialChannelRange(final TMPair<Integer, Integer> SerialChannelRange)
	{
		this.SerialChannelRange.setFirst(SerialChannelRange.getFirst());
		this.SerialChannelRange.setSecond(SerialChannelRange.getSecond());
	}

	/**
	 * @return the LINChannelRange
	 */
	public TMPair<Integer, Integer> getLINChannelRange()
	{
		return LINChannelRange;
	}

	public TMPair<Integer, Integer> getLINChannelDisplayRange()
	{
		return getDisplayRange(LINChannelRange);
	}

	/**
	 * @param LINChannelRange the LINChannelRange to set
	 */
	public void setLINChannelRange(final TMPair<Integer, Integer> LINChannelRange)
	{
		this.LINChannelRange.setFirst(LINChannelRange.getFirst());
		this.LINChannelRange.setSecond(LINChannelRange.getSecond());
	}

	/**
	 * @return the MOSTChannelRange
	 */
	public TMPair<Integer, Integer> getMOSTChannelRange()
	{
		return MOSTChannelRange;
	}

	public TMPair<Integer, Integer> getMOSTChannelDisplayRange()
	{
		return getDisplayRange(MOSTChannelRange);
	}

	/**
	 * @param MOSTChannelRange the MOSTChannelRange to set
	 */
	public void setMOSTChannelRange(final TMPair<Integer, Integer> MOSTChannelRange)
	{
		this.MOSTChannelRange.setFirst(MOSTChannelRange.getFirst());
		this.MOSTChannelRange.setSecond(MOSTChannelRange.getSecond());
	}

	/**
	 * @return the CameraChannelRange shifted by one for display
	 */
	public TMPair<Integer, Integer> getCameraChannelDisplayRange()
	{
		return getDisplayRange(CameraChannelRange);
	}

	public TMPair<Integer, Integer> getCameraChannelRange()
	{
		return CameraChannelRange;
	}

	/**
	 * @param CameraChannelRange the CameraChannelRange to set
	 */
	public void setCameraChannelRange(final TMPair<Integer, Integer> CameraChannelRange)
	{
		this.CameraChannelRange.setFirst(CameraChannelRange.getFirst());
		this.CameraChannelRange.setSecond(CameraChannelRange.getSecond());
	}

	/**
	 * @return the EthernetChannelRange
	 */
	public TMPair<Integer, Integer> getEthernetChannelRange()
	{
		return EthernetChannelRange;
	}

	public TMPair<Integer, Integer> getEthernetChannelDisplayRange()
	{
		return getDisplayRange(EthernetChannelRange);
	}
	/**
	 * @param EthernetChannelRange the EthernetChannelRange to set
	 */
	public void setEthernetChannelRange(final TMPair<Integer, Integer> EthernetChannelRange)
	{
		this.EthernetChannelRange.setFirst(EthernetChannelRange.getFirst());
		this.EthernetChannelRange.setSecond(EthernetChannelRange.getSecond());
	}

	/**
	 * @return the FlexRayChannelRange
	 */
	public TMPair<Integer, Integer> getFlexRayChannelRange()
	{
		return FlexRayChannelRange;
	}

	public TMPair<Integer, Integer> getFlexrayChannelDisplayRange()
	{
		return getDisplayRange(FlexRayChannelRange);
	}
	/**
	 * @param FlexRayChannelRange the FlexRayChannelRange to set
	 */
	public void setFlexRayChannelRange(final TMPair<Integer, Integer> FlexRayChannelRange)
	{
		this.FlexRayChannelRange.setFirst(FlexRayChannelRange.getFirst());
		this.FlexRayChannelRange.setSecond(FlexRayChannelRange.getSecond());
	}

	/**
	 * @return the cascadingMode
	 */
	public String getCascadingMode()
	{
		return this.cascadingMode;
	}

	/**
	 * @param cascadingMode the cascadingMode to set
	 */
	public void setCascadingMode(final String cascadingMode)
	{
		this.cascadingMode = cascadingMode;
	}

	/**
	 * @return the CANChannelStart
	 */
	public int getCANChannelStart()
	{
		return this.CANChannelStart;
	}

	/**
	 * @param CANChannelStart the CANChannelStart to set
	 */
	public void setCANChannelStart(final int CANChannelStart)
	{
		this.CANChannelStart = CANChannelStart;
	}

	/**
	 * @return the SerialChannelStart
	 */
	public int getSerialChannelStart()
	{
		return this.SerialChannelStart;
	}

	/**
	 * @param SerialChannelStart the SerialChannelStart to set
	 */
	public void setSerialChannelStart(final int SerialChannelStart)
	{
		this.SerialChannelStart = SerialChannelStart;
	}

	/**
	 * @return the LINChannelStart
	 */
	public int getLINChannelStart()
	{
		return this.LINChannelStart;
	}

	/**
	 * @param LINChannelStart the LINChannelStart to set
	 */
	public void setLINChannelStart(final int LINChannelStart)
	{
		this.LINChannelStart = LINChannelStart;
	}

	/**
	 * @return the MOSTChannelStart
	 */
	public int getMOSTChannelStart()
	{
		return this.MOSTChannelStart;
	}

	/**
	 * @param MOSTChannelStart the MOSTChannelStart to set
	 */
	public void setMOSTChannelStart(final int MOSTChannelStart)
	{
		this.MOSTChannelStart = MOSTChannelStart;
	}

	/**
	 * @return the CameraChannelStart
	 */
	public int getCameraChannelStart()
	{
		return this.CameraChannelStart;
	}

	/**
	 * @param CameraChannelStart the CameraChannelStart to set
	 */
	public void setCameraChannelStart(final int CameraChannelStart)
	{
		this.CameraChannelStart = CameraChannelStart;
	}

	/**
	 * @return the EthernetChannelStart
	 */
	public int getEthernetChannelStart()
	{
		return this.EthernetChannelStart;
	}

	/**
	 * @param EthernetChannelStart the EthernetChannelStart to set
	 */
	public void setEthernetChannelStart(final int EthernetChannelStart)
	{
		this.EthernetChannelStart = EthernetChannelStart;
	}

	/**
	 * @return the FlexRayChannelStart
	 */
	public int getFlexRayChannelStart()
	{
		return this.FlexRayChannelStart;
	}

	/**
	 * @param FlexRayChannelStart the FlexRayChannelStart to set
	 */
	public void setFlexRayChannelStart(final int FlexRayChannelStart)
	{
		this.FlexRayChannelStart = FlexRayChannelStart;
	}
}

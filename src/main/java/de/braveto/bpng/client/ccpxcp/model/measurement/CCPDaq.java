package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.Set;
import java.util.TreeSet;

public class CCPDaq extends Daq {

	private static final PrescalerCalc PRESCALER_CALC = new PrescalerCalc();
	private boolean eventMutable;
	private Integer scaleUnit;
	private Integer timeFactor;
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

	@Override
	public void initContext(DaqContext daqContext) {
		// assign list of possible eventChNo to redundant field (eventChNoList) for the UI
		final Set<Integer> eventChannelNos = new TreeSet<Integer>();
		// Editable DAQs list every channel in the context; fixed ones offer only their current
		// channel.
		if (isEventMutable()) {
			for (EventChannelT channel : daqContext.getEventChannels()) {
				eventChannelNos.add(channel.getEventChNo());
			}
		} else {
			//TODO: check if the provided eventChNo is covered in daqContext 
			eventChannelNos.add(getEventChNo());
		}
		setAvailEventChNo(eventChannelNos);
		// The available channels are set before the superclass initialises with the context.
		super.initContext(daqContext);
	}

	/**
	 * Flag indicating whether the event channel may be changed or not.
	 * 
	 * @return flag, whether the event channel is modifiable
	 */
	@Override
	public boolean isEventMutable() {
		return eventMutable;
	}

	public void setEventMutable(boolean eventVariable) {
		this.eventMutable = eventVariable;
	}

	public Integer getScaleUnit() {
		return scaleUnit;
	}

	public void setScaleUnit(Integer scaleUnit) {
		this.scaleUnit = scaleUnit;
	}

	public Integer getTimeFactor() {
		return timeFactor;
	}

	public void setTimeFactor(Integer timeFactor) {
		this.timeFactor = timeFactor;
	}

	@Override
	public void setEventChannel(EventChannelT eventChannel) {
		super.setEventChannel(eventChannel);
		if (eventChannel instanceof EventChannelCCP) {
			// The prescaler is recomputed only for CCP channels; other types leave it unchanged.
			setPrescaler(PRESCALER_CALC.computePrescaler(this, (EventChannelCCP) eventChannel));
		}
	}

	/**
	 * Computes and sets the prescaler for the given event channel.
	 * 
	 * @param event
	 */
	public void setPrescaler(EventChannelCCP event) {
		// TODO Check call paths
		setPrescaler(PRESCALER_CALC.computePrescaler(this, event));
	}

	@Override
	public int getMaxAllowedODTs() {
		// The ODT limit equals the DAQ length, which is the originally configured length.
		return getDaqLength();
	}

	@Override
	public Integer getDaqLength() {
		return getOrigDaqLength();
	}

	@Override
	Boolean getEnableTimestamp() {
		// TODO: verify this
		return Boolean.FALSE;
	}

	@Override
	public void setPriority(Integer priority) {
		// This method is intentionally empty
	}
}

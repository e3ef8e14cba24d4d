package de.braveto.bpng.client.ccpxcp.model.measurement;

/**
 * <p>Java class for EVENT_CHANNEL_CCP_T complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="EVENT_CHANNEL_CCP_T">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}EVENT_CHANNEL_T">
 *       &lt;sequence>
 *         &lt;element name="TIME_FACTOR" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="SCALE_UNIT" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
public class EventChannelCCP extends EventChannelT {

    /**
     * A single shared calculator used by every CCP channel.
     */
    private static final transient ScalingCalc SCALER = new ScalingCalc();

    private Integer timeFactor;
    private Integer scaleUnit;

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory|" +
            "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory|";

    /**
     * Creates an event channel with direction DAQ.
     */
    public EventChannelCCP() {
        setDirection(DirectionTypeT.DAQ);
    }

    /**
     * @return scale unit
     */
    public Integer getScaleUnit() {
        return scaleUnit;
    }

    /**
     * @param scaleUnit scale unit
     */
    public void setScaleUnit(Integer scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    /**
     * @return time factor
     */
    public Integer getTimeFactor() {
        return timeFactor;
    }

    /**
     * @param timeFactor time factor
     */
    public void setTimeFactor(Integer timeFactor) {
        this.timeFactor = timeFactor;
    }

    public String getTime() {
        // A prescaler of 1 gives the channel's base time.
        return getTime(1);
    }

    /**
     * Calculates the display time from time factor, prescaler and scale unit.
     *
     * @param prescaler prescaler used to calculate the time
     * @return time
     */
    @Override
    public String getTime(int prescaler) {
        // Unboxes timeFactor, so this throws NullPointerException while the time factor is unset;
        // for example, prescaler 3 with time factor 10 passes 30.
        return SCALER.calcDisplayValue(prescaler * timeFactor, scaleUnit);
    }

    @Override
    public Integer getPriority() {
        // CCP channels all report the same priority, 0.
        return 0;
    }

}

/*
 * GPS signal element for the event expression, holding a signal name and an optional comparator
 * with a value and its display form. The view text shows the comparison even in format mode. The
 * config text drops it in that mode and adds a fixed "DEC, 2" format instead. Which elements may
 * follow depends on whether the comparison is already present.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ElementGPSSignal extends ElementBase implements ElementInterface {
  private final boolean showFormatParam;
  private final GpsSignalNames signalName;
  private final String comparator;
  private final String value;
  private final String valueViewText;

  /**
   * Converts the name string with GpsSignalNames.convert and delegates to the enum constructor.
   */
  public ElementGPSSignal(int position, String signalName, String comparator, String value,
      String viewText, boolean showFormat) {
    this(position, GpsSignalNames.convert(signalName), comparator, value, viewText, showFormat);
  }

  public ElementGPSSignal(int position, GpsSignalNames signalName, String comparator, String value,
      String viewText, boolean showFormat) {
    super(ElementType.ET_GPS_SIGNAL, Color.BLUE);

    this.signalName = signalName;
    this.comparator = comparator;
    this.value = value;
    this.valueViewText = viewText;
    this.showFormatParam = showFormat;
    this.startIndexInView = position;
    this.endIndexInView = startIndexInView + getViewTextSize();
  }

  @Override
  protected ElementBase duplicate() {
    return new ElementGPSSignal(startIndexInView, signalName, comparator, value, valueViewText,
        showFormatParam);
  }

  @Override
  public String getViewText() {

    StringBuilder viewText = new StringBuilder();
    if (showFormatParam)
      viewText.append("[");
    viewText.append(signalName);
    if (comparator != null && value != null) {
      // Equality is displayed as "=", and the display value is used rather than the raw value:
      // signal S with "==", value "50" and view text "50.0" gives "S = 50.0".
      String comp = comparator.equals("==") ? "=" : comparator;
      viewText.append(" ").append(comp).append(" ").append(valueViewText);
    }
    if (showFormatParam)
      viewText.append("]");
    return viewText.toString();
  }

  @Override
  public String getConfigText() {
    StringBuilder configText = new StringBuilder();
    if (showFormatParam)
      configText.append("${");
    configText.append(signalName);
    // In format mode the comparison is left out, so the same signal gives "${S, DEC, 2}";
    // otherwise it gives "S == 50".
    if (!showFormatParam && comparator != null && value != null)
      configText.append(" ").append(comparator).append(" ").append(value);
    if (showFormatParam)
      configText.append(", DEC, 2}");
    return configText.toString();
  }

  @Override
  public final int getViewTextSize() {
    return getViewText().length();
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  boolean hasComparatorAndValue() {
    return comparator != null && value != null;
  }

  @Override
  public List<ElementType> getValidSubsequentElements() {

    List<ElementType> list = new ArrayList<>();

    // A complete comparison ends the condition, so only a closing bracket or a logic operator may
    // follow; a bare signal needs a comparison or NOT first.
    if (hasComparatorAndValue()) {
      list.add(ElementType.ET_BRACKET_CLOSE);
      list.add(ElementType.ET_LOGIC);
    } else {
      list.add(ElementType.ET_COMPARE);
      list.add(ElementType.ET_NOT);
    }

    return list;
  }
}

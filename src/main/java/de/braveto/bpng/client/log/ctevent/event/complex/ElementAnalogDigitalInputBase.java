/*
 * Common base for the analog and digital input elements. It keeps the signal config entry and the
 * format flag, and reports the entry's channel as the element index. It sets the element's view
 * span once, in the constructor, from the length of the subclass's view text.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDigitalDBInput;

import java.awt.Color;

public abstract class ElementAnalogDigitalInputBase<T extends AnalogDigitalDBInput> extends ElementBase {

  private final boolean showFormatParam;
  private final DBSignalConfigEntry<T> dBSignalEntry;

  protected ElementAnalogDigitalInputBase(int position, boolean showFormatParam,
      DBSignalConfigEntry dBSignalEntry, ElementType type, Color color) {
    super(type, color);
    this.showFormatParam = showFormatParam;
    this.dBSignalEntry = dBSignalEntry;
    this.startIndexInView = position;
    // The span end is the start plus the view text length: position 10 with view text "AI.1" gives
    // 14.
    this.endIndexInView = startIndexInView + getViewTextSize();
  }

  public final int getIndex() {
    return dBSignalEntry.getChannel();
  }

  protected boolean isShowFormatParam() {
    return showFormatParam;
  }

  @Override
  public final int getViewTextSize() {
    return getViewText().length();
  }

  @Override
  public final boolean isSelectable() {
    return true;
  }

  public final DBSignalConfigEntry<T> getDBSignalEntry() {
    return dBSignalEntry;
  }

}

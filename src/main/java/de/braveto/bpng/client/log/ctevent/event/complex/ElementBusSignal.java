/*
 * Bus signal element for the event expression, used for CAN, LIN, FlexRay, MII, GPS and logger
 * signals from the signal database. The static factory picks the element type from the entry's
 * bus, and the private constructor fixes the view span. The view and config text are built from
 * the signal's event element string, channel, name, id and optional format. Instances start marked
 * as present in the database, and callers may change that flag and the format flag afterwards.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ElementBusSignal<T extends DBSignal> extends ElementBase {
  private final static Logger LOG = Logger.getLogger(ElementBusSignal.class.getName());

  private final DBSignalConfigEntry<T> dBSignalEntry;
  private boolean isExistInDB;
  private boolean showFormatParam;

  /**
   * Maps the entry's bus to the matching element type; a bus not listed here throws an
   * AssertionError carrying the bus name.
   */
  public static ElementBusSignal getElementBusSignalIntance(int position,
      DBSignalConfigEntry signal, boolean showFormatParam) {
    switch (signal.getBus()) {
      case BUSID_CAN:
        return new ElementBusSignal(position, signal, showFormatParam, ElementType.ET_CAN_SIGNAL);
      case BUSID_FLEXRAY:
        return new ElementBusSignal(position, signal, showFormatParam, ElementType.ET_FLEXRAY_SIGNAL);
      case BUSID_LIN:
        return new ElementBusSignal(position, signal, showFormatParam, ElementType.ET_LIN_SIGNAL);
      case BUSID_MII:
        return new ElementBusSignal(position, signal, showFormatParam, ElementType.ET_ETH_SPY_SIGNAL);
      case BUSID_GPS:
        return new ElementBusSignal(position, signal, showFormatParam, ElementType.ET_GPS_SIGNAL);
      case BUSID_LOGGER:
        return new ElementBusSignal(position, signal, showFormatParam, ElementType.ET_LOGGER_SIGNAL);
      default:
        throw new AssertionError(signal.getBus().name());
    }
  }

  private ElementBusSignal(int position, DBSignalConfigEntry signal, boolean showFormatParam,
      ElementType type) {
    super(type, Color.BLUE);
    this.startIndexInView = position;
    this.dBSignalEntry = signal;
    isExistInDB = true;
    this.showFormatParam = showFormatParam;
    this.endIndexInView = startIndexInView + getViewTextSize();
  }

  @Override
  public String getViewText() {
    StringBuilder viewText = new StringBuilder();
    DBSignal signal = dBSignalEntry.getDBSignal();
    // With prefix P from getEventElementString, channel 0, name Speed, HEX and precision 0, the
    // format view is "[P1.Speed, HEX, 0]"; without the flag it is "P1.Speed".
    if (showFormatParam) {
      viewText.append("[").append(signal.getEventElementString())
          .append(dBSignalEntry.getChannel() + 1).append(".").append(signal.getName()).append(", ");
      switch (signal.getFormatType()) {
        case DECIMAL:
          viewText.append("DEC");
          break;
        case HEX_DECIMAL:
          viewText.append("HEX");
          break;
        case BINARY:
          viewText.append("BIN");
          break;
        default:
      }
      viewText.append(", ").append(signal.getNumPrecision()).append("]");
    } else {
      viewText.append(signal.getEventElementString()).append(dBSignalEntry.getChannel() + 1)
          .append(".").append(signal.getName());
    }
    return viewText.toString();
  }

  @Override
  public String getConfigText() {
    // Signal id -1 means no signal could be resolved, so an empty config text is returned after
    // logging.
    if (dBSignalEntry.getSignalId() == -1) {
      LOG.log(Level.SEVERE, "Signal not found");
      return "";
    }
    StringBuilder configText = new StringBuilder();
    DBSignal signal = dBSignalEntry.getDBSignal();
    if (showFormatParam) {
      // Config text refers to the signal id: id 7 in the same case gives "${P.signal7,HEX,0}", or
      // "P.signal7" without the flag.
      configText.append("${").append(signal.getEventElementString()).append(".signal")
          .append(dBSignalEntry.getSignalId()).append(",");
      switch (signal.getFormatType()) {
        case DECIMAL:
          configText.append("DEC");
          break;
        case HEX_DECIMAL:
          configText.append("HEX");
          break;
        case BINARY:
          configText.append("BIN");
          break;
        default:
      }
      configText.append(",").append(signal.getNumPrecision()).append("}");

    } else
      configText.append(signal.getEventElementString()).append(".signal")
          .append(dBSignalEntry.getSignalId());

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

  public boolean isExistInDB() {
    return isExistInDB;
  }

  public void setDBStatus(boolean isExistInDB) {
    this.isExistInDB = isExistInDB;
  }

  public boolean isShowFormatParam() {
    return showFormatParam;
  }

  /**
   * Changing the flag changes the view text length but does not update endIndexInView, which was
   * computed in the constructor.
   */
  public void setShowFormatParam(boolean showFormatParam) {
    this.showFormatParam = showFormatParam;
  }

  /**
   * Unchecked cast of the entry's signal to the element's type parameter.
   */
  @SuppressWarnings("unchecked")
  public T getDBSignal() {
    return (T) dBSignalEntry.getDBSignal();
  }

  public DBSignalConfigEntry<T> getDBSignalEntry() {
    return dBSignalEntry;
  }

  public int getChannel() {
    return dBSignalEntry.getChannel();
  }

  public boolean isManuallyDefined() {
    return getDBSignal().isManuallyDefined();
  }

  @Override
  protected ElementBase duplicate() {
    // Unlike the input elements, the copy gets a new DBSignalConfigEntry built from the current
    // one, along with the same type and format flag.
    return new ElementBusSignal(startIndexInView, new DBSignalConfigEntry(dBSignalEntry),
        showFormatParam, elementType);
  }
}

/*
 * Digital input element for the event expression. It renders a digital channel as display text and
 * config text, either in a fixed binary format with precision 0 or as a test against an optional
 * active status.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ElementDigitalInput extends ElementAnalogDigitalInputBase<DigitalDBInput> {
  private final static Logger LOG = Logger.getLogger(ElementDigitalInput.class.getName());

  /**
   * Wanted input state; NO_STATUS adds no comparison to either text.
   */
  public enum ActiveStatus {
    NO_STATUS, NOT_ACTIVE, ACTIVE
  }

  private final ActiveStatus status;

  public ElementDigitalInput(int position, ActiveStatus status,
      DBSignalConfigEntry<DigitalDBInput> signal, boolean showFormatParam) {
    super(position, showFormatParam, signal, ElementType.ET_DIGITAL_IN, Color.BLUE);
    this.status = status;
  }

  @Override
  public String getViewText() {
    StringBuilder viewText = new StringBuilder();
    if (isShowFormatParam()) {
      // Format view uses the one-based channel and a fixed "BIN, 0": channel 2 gives "[DI.3, BIN,
      // 0]".
      viewText.append("[").append("DI").append(".").append(getDBSignalEntry().getChannel() + 1)
          .append(", ");
      viewText.append("BIN");
      viewText.append(", ").append(0).append("]");
    } else {
      // Without the flag, channel 2 with ACTIVE gives "DIGIN#3 = 1", and a null status gives
      // "DIGIN#3 = -".
      viewText.append("DIGIN").append("#").append(getDBSignalEntry().getChannel() + 1);
      if (status != null) {
        switch (status) {
          case NOT_ACTIVE:
            viewText.append(" = 0");
            break;
          case ACTIVE:
            viewText.append(" = 1");
            break;
          default:
        }
      } else
        viewText.append(" = -");
    }
    return viewText.toString();
  }

  @Override
  public String getConfigText() {
    if (getDBSignalEntry().getSignalId() == -1) {
      LOG.log(Level.SEVERE, "Signal not found");
      return "";
    }
    StringBuilder viewText = new StringBuilder();
    if (isShowFormatParam()) {
      // Config text uses the signal id: id 4 gives "${DI.4,BIN,0}", or "DI.4==0" for NOT_ACTIVE; a
      // null status adds nothing here.
      viewText.append("${").append("DI").append(".").append(getDBSignalEntry().getSignalId())
          .append(",BIN,0}");
    } else {
      viewText.append("DI").append(".");
      viewText.append(getDBSignalEntry().getSignalId());
      if (status != null) {
        switch (status) {
          case NOT_ACTIVE:
            viewText.append("==0");
            break;
          case ACTIVE:
            viewText.append("==1");
            break;
          default:
        }
      }
    }
    return viewText.toString();
  }

  @Override
  protected ElementBase duplicate() {
    // The copy shares this element's config entry and status.
    return new ElementDigitalInput(startIndexInView, status, getDBSignalEntry(),
        isShowFormatParam());
  }
}

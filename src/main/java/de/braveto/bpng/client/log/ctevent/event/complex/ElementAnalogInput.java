/*
 * Analog input element for the event expression. It renders an analog channel as display text and
 * as config text, optionally with its number format and precision, and copies itself by reusing
 * the same config entry.
 */
package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ElementAnalogInput extends ElementAnalogDigitalInputBase<AnalogDBInput> {
  private final static Logger LOG = Logger.getLogger(ElementDigitalInput.class.getName());

  public ElementAnalogInput(int position, DBSignalConfigEntry<AnalogDBInput> input,
      boolean showFormatParam) {
    super(position, showFormatParam, input, ElementType.ET_ANALOG_IN, Color.BLUE);
  }

  @Override
  public final String getViewText() {
    // The view shows the channel one-based. With the format flag, channel 0, DECIMAL and precision
    // 2 give "[AI.1, DEC, 2]"; without the flag the text is just "AI.1".
    StringBuilder viewText = new StringBuilder();
    if (isShowFormatParam()) {
      viewText.append("[").append("AI").append(".")
          .append(getDBSignalEntry().getChannel() + 1).append(", ");
      switch (((AnalogDBInput) getDBSignalEntry().getDBSignal()).getFormatType()) {
        case DECIMAL:
          viewText.append("DEC");
          break;
        case HEX_DECIMAL:
          viewText.append("HEX");
          break;
        case BINARY:
          viewText.append("BIN");
          break;
        // A format type other than the three listed adds nothing, which leaves an empty slot
        // between the commas.
        default:
      }
      viewText.append(", ").append(((AnalogDBInput) getDBSignalEntry().getDBSignal()).getNumPrecision()).append("]");
    } else {
      viewText.append("AI").append(".")
          .append(getDBSignalEntry().getChannel() + 1);
    }
    return viewText.toString();
  }


  @Override
  public String getConfigText() {
    // An entry with signal id -1 has no resolvable signal, so the config text is empty and the
    // failure is only logged.
    if (getDBSignalEntry().getSignalId() == -1) {
      LOG.log(Level.SEVERE, "Signal not found");
      return "";
    }

    StringBuilder configText = new StringBuilder();

    // Config text uses the signal id, not the channel: id 5 with DECIMAL and precision 2 gives
    // "${AI.5,DEC,2}", and without the flag "AI.5".
    if (isShowFormatParam()) {
      configText.append("${").append("AI").append(".")
          .append(getDBSignalEntry().getSignalId()).append(",");
      switch (((AnalogDBInput) getDBSignalEntry().getDBSignal()).getFormatType()) {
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
      configText.append(",").append(((AnalogDBInput) getDBSignalEntry().getDBSignal()).getNumPrecision()).append("}");
    } else {
      configText.append("AI").append(".")
          .append(getDBSignalEntry().getSignalId());
    }

    return configText.toString();
  }

  @Override
  protected ElementBase duplicate() {
    return new ElementAnalogInput(startIndexInView, getDBSignalEntry(), isShowFormatParam());
  }

}

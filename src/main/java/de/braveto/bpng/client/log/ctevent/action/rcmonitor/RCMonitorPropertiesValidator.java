/*
 * Checks the signal entries of one RC monitor's properties and reports problems to the NetBeans
 * validation framework. It also sets each signal config entry's status, which the table shows as
 * an icon. The table model passed to validate is not read; the entries come from the properties
 * given to the constructor. Each entry first gets a channel and signal check for bus-based
 * signals, then a check of its representation format. The format check can replace an INFO status
 * from the first check with ERROR.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class RCMonitorPropertiesValidator implements Validator<TableModel> {

  private final RCMonitorProperties properties;
  private final CTUIContext context;

  public RCMonitorPropertiesValidator(RCMonitorProperties properties,
          CTUIContext context) {
    this.properties = properties;
    this.context = context;
  }

  @Override
  public void validate(Problems problems, String compName, TableModel model) {
    // An empty entry list gives one FATAL problem; the loop below then runs zero times.
    if (properties.getRCMonitorEntries().isEmpty()) {
      problems.append(NbBundle.getMessage(RCMonitorPropertiesValidator.class, "RCMonitorPanel.empty.error.text"), //NOI18N
              Severity.FATAL);
    }
    for (RCMonitorEntry entry : properties.getRCMonitorEntries()) {
      DBSignalConfigEntry signalEntry = entry.getDBSignalEntry();
      // Reset to OK before checking, so the status reflects only this run; otherwise an ERROR from
      // an earlier run would stay after the user corrects the entry.
      signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.OK);
      // handle signal warning icon in table (missing channel or unknown signal frame entries)
      if (!(signalEntry.getBus().equals(BusId.BUSID_ANALOG)
              || signalEntry.getBus().equals(BusId.BUSID_GPIO)
              || signalEntry.getBus().equals(BusId.BUSID_GPS)
              || signalEntry.getBus().equals(BusId.BUSID_LOGGER))) {
        DBChannelEntryBase dbEntry = null;
        // The DB channel entry is looked up on the controller that matches the bus. Any bus not
        // excluded above and not matched by a case leaves dbEntry null, so it is reported as a
        // missing channel.
        switch (signalEntry.getBus()) {
          case BUSID_CAN:
            dbEntry = context.getCanController().getDBChannelEntry(signalEntry.getChannel());
            break;
          case BUSID_FLEXRAY:
            dbEntry = context.getFlexRayController().getDBChannelEntry(signalEntry.getChannel());
            break;
          case BUSID_LIN:
            dbEntry = context.getLinController().getDBChannelEntry(signalEntry.getChannel());
            break;
          case BUSID_MII:
            dbEntry = context.getEthernetSpyController().getDBChannelEntry(signalEntry.getChannel());
            break;
        }

        if (dbEntry == null) {
          // The stored channel is zero-based, so the message shows it plus one; channel 0 is
          // reported as 1.
          problems.append(msgChannelNotFound(signalEntry.getChannel() + 1, signalEntry.getBus().toString()),
                  Severity.FATAL);
          signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.ERROR);
        } else {
          // check if all frame entries of the defined signal exist
          if (!signalEntry.getDBSignal().isManuallyDefined()) {
            DBSignal<PositionField> signal = signalEntry.getDBSignal();
            // One INFO problem is appended for each position whose message lacks the signal, so a
            // signal with three missing positions adds three problems.
            for (PositionField position : signal.getPositionList()) {
              if (!dbEntry.containsSignal(position.getMessage(), signalEntry.getDBSignal().getName())) {
                problems.append(msgSignalNotFound(signalEntry.getDBSignal().getName(), signalEntry.getBus().toString()),
                        Severity.INFO);
                signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.INFO);
              }
            }
          }
        }
      }
      // handle representation type format warning icon in table (adc signal entry has BIN/HEX, or signal too long)
      if (entry.getRepresentationType().equals(RCMonitorEntry.RepresentationType.BIN)) {
        if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)) {
          problems.append(NbBundle.getMessage(RCMonitorPropertiesValidator.class, "RCMonitorPropertiesValidator.invalidFormatAnalog.binary"),
                  Severity.FATAL);
          signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.ERROR);
        } else {
          // A null signal skips the length check instead of failing.
          if (entry.getDBSignalEntry().getDBSignal() != null && entry.getDBSignalEntry().getDBSignal().getLength() > 8) {
            problems.append(NbBundle.getMessage(RCMonitorPropertiesValidator.class, "FormatProperty.representationTypeNotSupported.bin.text"),
                    Severity.FATAL);
            signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.ERROR);
          }
        }
      } else if (entry.getRepresentationType().equals(RCMonitorEntry.RepresentationType.HEX)) {
        if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)) {
          problems.append(NbBundle.getMessage(RCMonitorPropertiesValidator.class, "RCMonitorPropertiesValidator.invalidFormatAnalog.hexadecimal"),
                  Severity.FATAL);
          signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.ERROR);
        } else {
          if (entry.getDBSignalEntry().getDBSignal() != null && entry.getDBSignalEntry().getDBSignal().getLength() > 32) {
            problems.append(NbBundle.getMessage(RCMonitorPropertiesValidator.class, "FormatProperty.representationTypeNotSupported.hex.text"),
                    Severity.FATAL);
            signalEntry.setStatus(DBSignalConfigEntry.EntryStatus.ERROR);
          }
        }
      }
    }
  }

  @Override
  public Class<TableModel> modelType() {
    return TableModel.class;
  }

  /**
   * Formats the missing-channel message from the bundle with the channel number and bus name as
   * arguments.
   */
  private static String msgChannelNotFound(int channelId, String bus) {
    return NbBundle.getMessage(RCMonitorPropertiesValidator.class, "RCMonitorPanel.channelNotFound", channelId, bus);
  }

  private static String msgSignalNotFound(String signalName, String bus) {
    return NbBundle.getMessage(RCMonitorPropertiesValidator.class, "RCMonitorPanel.notFoundInDBSuffix", signalName, bus);
  }
}

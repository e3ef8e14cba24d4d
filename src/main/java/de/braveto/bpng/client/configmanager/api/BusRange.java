/*
 * Describes the block of channel numbers that one logger configuration takes for one bus kind. The
 * block starts at the device's start number for that kind and spans channelCnt channels. intersect
 * checks two blocks for overlapping numbers, and toString renders a block with the logger's
 * display name.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;

import org.openide.util.Lookup;

public class BusRange {

   final TSLDeviceTypeProperty tslConfiguration;
   final int channelCnt;
   final CascadingBusses type;

   public BusRange(TSLDeviceTypeProperty tslConfiguration, int channelCnt, CascadingBusses type) {
      this.tslConfiguration = tslConfiguration;
      this.channelCnt = channelCnt;
      this.type = type;
   }

   /**
    * A block with zero channels takes no numbers, so it never overlaps.
    */
   public boolean intersect(BusRange other) {
      if (channelCnt == 0 || other.channelCnt == 0) {
         return false;
      }

      int minA = this.getMin();
      // Inclusive end: start 10 with 10 channels ends at 19, but start 0 with 10 channels ends at
      // 10.
      int maxA = minA + this.channelCnt - (minA == 0 ? 0 : 1);
      int minB = other.getMin();
      int maxB = minB + other.channelCnt - (minB == 0 ? 0 : 1);

      //Akzeptierte Beispiele:
      //Ein Bereich geht von #10 bis #19 und der andere von #20 bis #30.
      //Ein Bereich geht von #10 bis #19 und der andere von #9 bis #7.
      //Unzulässige Beispiele:
      //Ein Bereich geht von #01 bis #10 und der andere von #10 bis #19.
      //Ein Bereich geht von #01 bis #10 und der andere von #01 bis #05.
      //Ein Bereich geht von #01 bis #10 und der andere von #01 bis #10.
      boolean conditionA = minA > maxB;
      boolean conditionB = maxA < minB;

      // Blocks overlap unless one ends before the other starts: 10..19 against 20..30 gives maxA <
      // minB, so false; 1..10 against 10..19 meets neither condition, so true.
      return !(conditionA || conditionB);
   }

   public int getMax() {
      // No minus one here, so for a nonzero start this is one past the end intersect uses.
      return getMin() + this.channelCnt;
   }

   public int getMin() {
      switch (type) {
         case ANALOG_BUS:
            return this.tslConfiguration.getAnalogChannelStart();
         case CAMERA_BUS:
            return this.tslConfiguration.getCameraChannelStart();
         case CAN_BUS:
            return this.tslConfiguration.getCanChannelStart();
         case DIGITAL_IN_BUS:
            return this.tslConfiguration.getDigitalInChannelStart();
         case ETHERNET_BUS:
            return this.tslConfiguration.getEthernetChannelStart();
         case FPGAE_BUS:
            return this.tslConfiguration.getFpgaEChannelStart();
         case FLEXRAY_BUS:
            return this.tslConfiguration.getFlexRayChannelStart();
         case LIN_BUS:
            return this.tslConfiguration.getLinChannelStart();
         case SERIAL_BUS:
            return this.tslConfiguration.getSerialChannelStart();
         case CCPXCP_ECU:
            return this.tslConfiguration.getCcpXcpChannelStart();
         case MII_BUS:
            return this.tslConfiguration.getMiiChannelStart();
         // Every constant has its own case above, so no current constant reaches this branch.
         default:
            return 0;
      }
   }

   @Override
   public String toString() {
      int min = getMin();
      StringBuilder builder = new StringBuilder("(");
      builder.append(type.toString())
              .append(" - ").append(Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(tslConfiguration.getPackageId())).append("): ");
      // Shown numbers begin at 1 when the start is 0, and FPGAE blocks add 100: CAN start 0 with 8
      // channels prints #1 - #8; FPGAE start 1 with 4 channels prints #101 - #105.
      builder.append("#")
              .append(min + (min == 0 ? 1 : 0) + (type.equals(CascadingBusses.FPGAE_BUS) ? 100 : 0))
              .append(" - #")
              .append(min + channelCnt + (type.equals(CascadingBusses.FPGAE_BUS) ? 100 : 0))
              .append(" ");
      return builder.toString();
   }

   public TSLDeviceTypeProperty getTslConfiguration() {
      return tslConfiguration;
   }

   public int getChannelCnt() {
      return channelCnt;
   }
}

/*
 * Bus kinds, each with a channel-number range min..max and a label that toString returns.
 */
package de.braveto.bpng.client.configmanager.api;

public enum CascadingBusses {

   CAN_BUS(1, 99, "CAN"),
   LIN_BUS(1, 99, "LIN"),
   SERIAL_BUS(1, 99, "Serial"),
   ETHERNET_BUS(1, 90, "Ethernet"),
   ANALOG_BUS(1, 99, "Analog"),
   DIGITAL_IN_BUS(1, 99, "DigitalIn"),
   /**
    * The only kind numbered from 101 rather than 1; it shares its Ethernet-Spy label with MII_BUS,
    * so toString cannot tell the two apart.
    */
   FPGAE_BUS(101, 199, "Ethernet-Spy"),
   CAMERA_BUS(1, 99, "Camera"),
   FLEXRAY_BUS(1, 99, "FlexRay"),
   CCPXCP_ECU(1, 99, "CCP/XCP"),
   MII_BUS(1, 99, "Ethernet-Spy");

   public final int min;
   public final int max;
   private String displayString;

   CascadingBusses(int min, int max, String displayString) {
      this.min = min;
      this.max = max;
      this.displayString = displayString;
   }

   @Override
   public String toString() {
      return this.displayString;
   }
}

/*
 * Read-only view of a device configuration: one list of channel objects per channel kind (CAN,
 * digital out, digital in, LIN, FlexRay, Ethernet spy, analog in), the shared digital-in and
 * analog-in settings, the variant's limits and one object per action group. Callers get everything
 * through getters; the interface declares no way to replace these objects.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;

import java.util.List;

public interface CTContext {

   List<CANChannel> getCanChannels();

   List<DigitalOutChannel> getDigitalOutChannels();

   List<DIChannel> getDigitalInChannels();

   List<DICommon> getDigitalInCommons();

   List<LINChannel> getLinChannels();

   List<FlexRayChannel> getFlexRayChannels();

   List<EthernetSpyChannel> getEthernetSpyChannels();

   List<AIChannel> getAnalogInChannels();

   List<AICommon> getAnalogInCommons();

   /**
    * Gives the variant's maximum counts for triggers, RC monitors, SMS, e-mail, ordinary-trigger
    * and CCP/XCP actions.
    */
   CTVariant getCTVariant();

   CTActionGroupComplexFilter getActionGroupComplexFilter();

   CTActionGroupSMS getActionGroupSMS();

   CTActionGroupEMail getActionGroupEMail();

   CTActionGroupOrdinaryTrigger getActionGroupOrdinaryTrigger();

   CTActionGroupRCM getActionGroupRCM();

}

package de.belsavo.testbench.client.itorx.control;

import de.belsavo.testbench.client.itorx.events.ItorxRemoteEventListener;

import java.rmi.RemoteException;

/**
 * A JARX-side implementation of this interface is used by TTA to control Itorx
 * runtimes. The JARX-side implementation has to attach callbacks that will get
 * triggered by TTA. The communication between both sides will use Java RMI
 * across JVM borders.
 */
public interface ItorxLifecycleRemoteControl extends ItorxLifecycleControlMethods
{
 /**
  * Allows for a common identification of different ITORX runtimes during RMI connection setup.
  */
  String RMI_REGISTRY_NAME = "TestBenchToItorxConnection";
  
  /**
   * Get events regarding the Itorx-side lifecycle. This may look confusing at
   * first, since this is not happening on the same side of the RMI connection
   * as the lifecycle requests are sent. In effect, the receiver passed to this
   * method is used as an event sender and here used to send Itorx
   * lifecycle-related events from within Itorx towards the listening side
   * (which is also not necessarily the client-side of the RMI connection).
   */
  void sendItorxEventsTo(ItorxRemoteEventListener eventReceiver) throws RemoteException;
  
  /**
   * Returns a user readable Identification of the corresponding Remote Runtime instance.
   * @return Cannot be null. An empty String is used if no useful identification can be created.
   * @throws RemoteException
   */
  String getRuntimeIdentifier() throws RemoteException;
}

package de.belsavo.testbench.client.itorx.control;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Contains methods to control a specific Itorx runtime. This should be the most
 * common interface used to control a Itorx runtime, since all variants can
 * implement this.
 */
public interface ItorxLifecycleControlMethods extends Remote
{
  /**
   * Load a given test configuration file into Itorx and start the execution.
   * This takes a while and the result of this method call doesn't tell you
   * anything about the actual progress. In rare cases, exceptions can be thrown
   * if the execution couldn't start for some reason.
   * <p>
   * To get actual feedback, you will have to receive the Itorx events fired by
   * the runtime running in JARX (via a registered Itorx event listener). This
   * also needs implementation on the receiver's side.
   */
  void startExecution(File tcxFile) throws RemoteException;

  /**
   * Load a given test configuration file into ITORX WorkbenchXL and start the
   * Simulator. This takes a while and the result of this method call doesn't
   * tell you anything about the actual progress. In rare cases, exceptions can
   * be thrown if the execution couldn't start for some reason.
   * <p>
   * To get actual feedback, you will have to receive the ITORX events fired by
   * the runtime running in JARX (via a registered ITORX event listener). This
   * also needs implementation on the receiver's side.
   */
  void startSimulation(File tcxFile) throws RemoteException;
  
  /**
   * Attempt to bring Itorx's UI to the foreground.
   */
  void showDetails(File reportFile) throws RemoteException;
}

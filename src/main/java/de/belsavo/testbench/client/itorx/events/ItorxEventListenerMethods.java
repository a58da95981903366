package de.belsavo.testbench.client.itorx.events;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Event callbacks that an Itorx runtime fires towards a listener, possibly in another JVM. Because
 * this extends Remote, Java RMI requires every method here to declare RemoteException, so any
 * added event method must too. File arguments cross as serialized paths, not open file handles.
 */
public interface ItorxEventListenerMethods extends Remote
{
  /**
   * Fires when a new protocol file has been created.
   */
  void protocolCreated(File forTcxFile) throws RemoteException;

  /**
   * Fires when a report file has been loaded. This will be fired usually after
   * a new protocol has been created ({@link #protocolCreated(File)}) since the
   * protocol is loaded automatically when Itorx executes.
   */
  void reportFileLoaded(File reportFile) throws RemoteException;

  /**
   * Fires when a protocol file as been loaded. Usually fired when the user
   * selects an item in the left menu panel (opening a protocol is actually not
   * fired in this case), but can also be fired when a new protocol has been
   * created (therefore loading it).
   */
  void protocolFileLoaded(File protocolFile) throws RemoteException;

  /**
   * The Workspace has been saved.
   */
  void itorxWorkspaceSaved() throws RemoteException;

  /**
   * Runtime's closing event, since the invoker may be interested in cleaning up
   * reltated resources, this event should be fired as part of a closing
   * handler: Every request possibly processed by the Runtime will most likely
   * fail after this event has been fired.
   * <p>
   * But normally, and as far as it is possible, the closing event should be
   * fired when a Itorx related closing operation is issued (e g shutdown,
   * restart) so that the listening side may be able to release related
   * resources in an orderly way.
   */
  void itorxClosed() throws RemoteException;
}

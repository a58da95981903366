// Stand-in for the Itorx runtime in JARX, a host program outside this project: it executes nothing,
// it only answers the library's RMI calls and fires the events a runtime would.
package de.belsavo.testbench.client.itorx.stubs;

import de.belsavo.testbench.client.itorx.control.ItorxLifecycleRemoteControl;
import de.belsavo.testbench.client.itorx.events.ItorxRemoteEventListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Stand-in Itorx runtime, bound in its own RMI registry.
 */
public class ItorxRuntimeStandIn implements ItorxLifecycleRemoteControl
{
  private final String identifier;
  private volatile ItorxRemoteEventListener listener;

  private ItorxRuntimeStandIn(String identifier)
  {
    this.identifier = identifier;
  }

  public static void main(String[] args) throws Exception
  {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
    ItorxRuntimeStandIn runtime = start(port, args.length > 1 ? args[1] : "");
    System.out.println("Itorx stand-in bound as " + RMI_REGISTRY_NAME + " on port " + port);
    Runtime.getRuntime().addShutdownHook(new Thread(() ->
    {
      try
      {
        runtime.close();
      }
      catch (RemoteException e)
      {
        System.err.println(e);
      }
    }));
  }

  /** Creates a registry on the port and binds a new stand-in there. */
  public static ItorxRuntimeStandIn start(int port, String identifier) throws RemoteException
  {
    ItorxRuntimeStandIn runtime = new ItorxRuntimeStandIn(identifier);
    LocateRegistry.createRegistry(port).rebind(RMI_REGISTRY_NAME, UnicastRemoteObject.exportObject(runtime, 0));
    return runtime;
  }

  @Override
  public String getRuntimeIdentifier()
  {
    return identifier;
  }

  @Override
  public void sendItorxEventsTo(ItorxRemoteEventListener eventReceiver)
  {
    listener = eventReceiver;
  }

  @Override
  public void startExecution(File tcxFile) throws RemoteException
  {
    if (!tcxFile.isFile())
    {
      throw new RemoteException("No such tcx file: " + tcxFile);
    }
    File protocolFile = new File(tcxFile.getPath() + ".protocol");
    try
    {
      Files.writeString(protocolFile.toPath(), "Stand-in protocol of " + tcxFile + ": nothing executed\n");
    }
    catch (IOException e)
    {
      throw new RemoteException("Cannot write " + protocolFile, e);
    }
    if (listener != null)
    {
      listener.protocolCreated(tcxFile);
      listener.protocolFileLoaded(protocolFile);
    }
  }

  @Override
  public void startSimulation(File tcxFile) throws RemoteException
  {
    if (!tcxFile.isFile())
    {
      throw new RemoteException("No such tcx file: " + tcxFile);
    }
    System.out.println("Simulating " + tcxFile);
  }

  @Override
  public void showDetails(File reportFile) throws RemoteException
  {
    System.out.println("Showing " + reportFile);
    if (listener != null)
    {
      listener.reportFileLoaded(reportFile);
    }
  }

  /** Fires the closing events, then unexports this runtime. */
  public void close() throws RemoteException
  {
    try
    {
      if (listener != null)
      {
        listener.itorxWorkspaceSaved();
        listener.itorxClosed();
      }
    }
    finally
    {
      UnicastRemoteObject.unexportObject(this, true);
    }
  }
}

/*
 * Looks up the runtime in an RMI registry on localhost at the port in the first argument. It
 * registers itself as that runtime's event listener, then has the runtime execute and simulate the
 * tcx file in the second argument and show the report in the third. It prints each event it
 * receives and waits for itorxClosed before it unexports itself.
 */
import de.belsavo.testbench.client.itorx.control.ItorxLifecycleRemoteControl;
import de.belsavo.testbench.client.itorx.events.ItorxRemoteEventListener;

import java.io.File;
import java.rmi.ServerException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.CountDownLatch;

/**
 * The caller's side: starts a runtime's jobs and prints its events until it closes.
 */
public class ItorxClientExample implements ItorxRemoteEventListener
{
  /**
   * Counted down once by itorxClosed, which runs on an RMI thread, and awaited by main.
   */
  private final CountDownLatch closed = new CountDownLatch(1);

  public static void main(String[] args) throws Exception
  {
    ItorxLifecycleRemoteControl runtime = (ItorxLifecycleRemoteControl) LocateRegistry
        .getRegistry("localhost", Integer.parseInt(args[0])).lookup(ItorxLifecycleRemoteControl.RMI_REGISTRY_NAME);
    System.out.println("Runtime: " + runtime.getRuntimeIdentifier());
    ItorxClientExample example = new ItorxClientExample();
    // The listener is exported before it is passed, so the runtime receives a remote reference it
    // can call back through; port 0 lets RMI choose the port.
    runtime.sendItorxEventsTo((ItorxRemoteEventListener) UnicastRemoteObject.exportObject(example, 0));
    try
    {
      runtime.startExecution(new File(args[1]));
      runtime.startSimulation(new File(args[1]));
      runtime.showDetails(new File(args[2]));
    }
    catch (ServerException e)
    {
      // A ServerException wraps the RemoteException thrown inside the runtime, so the runtime's
      // own message is in the cause.
      System.err.println("Refused: " + e.getCause().getMessage());
      System.exit(1);
    }
    example.closed.await();
    // Without force, unexport returns false while calls such as itorxClosed are still running, so
    // it retries every 10 ms until they finish.
    while (!UnicastRemoteObject.unexportObject(example, false))
    {
      Thread.sleep(10);
    }
  }

  public void protocolCreated(File forTcxFile)
  {
    System.out.println("Protocol created for " + forTcxFile);
  }

  public void reportFileLoaded(File reportFile)
  {
    System.out.println("Report loaded: " + reportFile);
  }

  public void protocolFileLoaded(File protocolFile)
  {
    System.out.println("Protocol loaded: " + protocolFile);
  }

  public void itorxWorkspaceSaved()
  {
    System.out.println("Workspace saved");
  }

  public void itorxClosed()
  {
    System.out.println("Itorx closed");
    closed.countDown();
  }
}

package de.belsavo.testbench.client.itorx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.belsavo.testbench.client.itorx.control.ItorxLifecycleRemoteControl;
import de.belsavo.testbench.client.itorx.events.ItorxRemoteEventListener;
import de.belsavo.testbench.client.itorx.stubs.ItorxRuntimeStandIn;

import java.io.File;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job over RMI against the stand-in runtime and records its events.
 */
public class ItorxLifecycleRemoteControlTest implements ItorxRemoteEventListener
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Copy-on-write because the callbacks append from RMI threads while the test thread reads the
   * list.
   */
  private final List<String> events = new CopyOnWriteArrayList<>();
  private ItorxRuntimeStandIn runtime;
  private ItorxLifecycleRemoteControl control;

  @Before
  public void setUp() throws Exception
  {
    int port;
    // Opening a socket on port 0 and closing it again yields a port that was just free, so each
    // test's registry can bind there.
    try (ServerSocket socket = new ServerSocket(0))
    {
      port = socket.getLocalPort();
    }
    runtime = ItorxRuntimeStandIn.start(port, "bench-1");
    control = (ItorxLifecycleRemoteControl) LocateRegistry.getRegistry("localhost", port)
        .lookup(ItorxLifecycleRemoteControl.RMI_REGISTRY_NAME);
    control.sendItorxEventsTo((ItorxRemoteEventListener) UnicastRemoteObject.exportObject(this, 0));
  }

  @After
  public void tearDown() throws Exception
  {
    // Passing true forces the unexport even if a callback is still in progress.
    UnicastRemoteObject.unexportObject(this, true);
  }

  @Test
  public void identifiesRuntime() throws Exception
  {
    assertEquals("bench-1", control.getRuntimeIdentifier());
  }

  @Test
  public void executionWritesProtocolAndFiresEvents() throws Exception
  {
    File tcx = folder.newFile("a.tcx");
    control.startExecution(tcx);
    File protocol = new File(tcx.getPath() + ".protocol");
    assertTrue(protocol.isFile());
    // The runtime calls the listener before startExecution returns, so both events are already
    // recorded and in this order.
    assertEquals(List.of("protocolCreated " + tcx, "protocolFileLoaded " + protocol), events);
  }

  @Test
  public void simulationAcceptsExistingTcxOnly() throws Exception
  {
    control.startSimulation(folder.newFile("a.tcx"));
    // The existing file passes, and the missing one makes the runtime throw. Its exception reaches
    // the caller as a RemoteException subclass, so assertThrows matches it.
    assertThrows(RemoteException.class, () -> control.startSimulation(new File(folder.getRoot(), "missing.tcx")));
  }

  @Test
  public void detailsLoadReport() throws Exception
  {
    File report = folder.newFile("report.xml");
    control.showDetails(report);
    // Only reportFileLoaded is expected, so showDetails must not fire protocol events.
    assertEquals(List.of("reportFileLoaded " + report), events);
  }

  @Test
  public void closingFiresWorkspaceSavedThenClosed() throws Exception
  {
    // Here close is called directly on the runtime object rather than through RMI, but it still
    // reaches the listener through its exported reference before unexporting the runtime.
    runtime.close();
    assertEquals(List.of("itorxWorkspaceSaved", "itorxClosed"), events);
  }

  public void protocolCreated(File forTcxFile)
  {
    events.add("protocolCreated " + forTcxFile);
  }

  public void reportFileLoaded(File reportFile)
  {
    events.add("reportFileLoaded " + reportFile);
  }

  public void protocolFileLoaded(File protocolFile)
  {
    events.add("protocolFileLoaded " + protocolFile);
  }

  public void itorxWorkspaceSaved()
  {
    events.add("itorxWorkspaceSaved");
  }

  public void itorxClosed()
  {
    events.add("itorxClosed");
  }
}

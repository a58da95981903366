package de.belsavo.testbench.client.itorx.events;

/**
 * This interface is implemented by RMI clients that want to be notified about
 * Itorx-related events. Usually, a JARX-side implementaion of this interface is
 * passed to a running runtime (represented by the corresponding JARX-side
 * remote control object) which in turn sends all events to this point.
 * <p>
 * The runtimes will have their own instance's of this interface, e g when 3
 * Itorx instances are running in the same JVM, there are 3 remote listener
 * implementation, one for each. Each is used to get encapsulated events of
 * exactly one runtime.
 */
public interface ItorxRemoteEventListener extends ItorxEventListenerMethods
{

}

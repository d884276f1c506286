/*
 * testRunStarted fires once per JUnit run, ahead of every test class, so register() runs a single
 * time for all tests in the JVM.
 */
package start;

import devicekeystore.AndroidKeyStoreProvider;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Registers the device's key store stand-in before any test (or the start) builds the app, as a device has it
 * from boot. Named in pom.xml's surefire configuration.
 */
public class DeviceRunListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreProvider.register();
    }
}

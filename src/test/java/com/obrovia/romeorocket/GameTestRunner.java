/*
 * A Robolectric runner that keeps the default instrumentation config but excludes org.apache.http
 * from acquisition.
 */
package com.obrovia.romeorocket;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Leaves org.apache.http to the real httpclient jar: android-all's stripped copies break
 * DefaultHttpClient.
 */
public class GameTestRunner extends RobolectricTestRunner {
    public GameTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The trailing dot restricts the exclusion to that package and its subpackages, not every
        // name sharing the prefix.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }
}

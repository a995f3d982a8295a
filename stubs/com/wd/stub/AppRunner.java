package com.wd.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Part of the system stand-in (not part of the app): runs each test as a fresh process of the app, as the phone
 * starts one, by giving each test its own Robolectric sandbox, so no static state of an earlier run is left.
 */
public class AppRunner extends RobolectricTestRunner {

	private static int process;

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// A name unique per test stops Robolectric reusing sandboxes.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.addClassNameTranslation("com.wd.stub.Process" + (++process), "com.wd.stub.AppRunner").build();
	}
}

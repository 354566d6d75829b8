/*
 * Keeps the Android Application passed to the constructor in a private field.
 */
package com.lorrinor.read.app;

import android.app.Application;

public class AppContext {


	private Application application;

	public AppContext(Application application) {
		this.application = application;
	}

}

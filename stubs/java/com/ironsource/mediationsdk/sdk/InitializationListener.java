/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.sdk;

/** Told when IronSource.init has finished. */
public interface InitializationListener {

  void onInitializationComplete();
}

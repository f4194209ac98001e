/*
 * Plain stand-in for the IronSource ads SDK, which is not served by any registry.
 * Written for this project's build and tests; this is not the vendor's code.
 */
package com.ironsource.mediationsdk.logger;

/** Error passed to failure callbacks. */
public class IronSourceError {

  private final int errorCode;
  private final String errorMessage;

  public IronSourceError(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "IronSourceError{" + errorCode + ": " + errorMessage + "}";
  }
}

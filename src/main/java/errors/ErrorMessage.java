package errors;

/** What kind of failure a screen reports; each kind has its own error dialog text and button. */
public enum ErrorMessage {
    API,
    NETWORK,
    SERVER_OUTAGE
}

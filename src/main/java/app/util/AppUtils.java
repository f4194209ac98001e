package app.util;

/** The base of the profile-photo screen's two shared instances (which add nothing to it). */
public class AppUtils {
}

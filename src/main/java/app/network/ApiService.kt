// Minimal for issue 6; issue 3 owns it (app/network/ApiService.java, on build/pending.txt until then).
package app.network

/** The app's server API. The view models of this build only hold it; its calls come with issue 3. */
interface ApiService

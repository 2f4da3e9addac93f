/*
 * Holds process-wide web server settings in static fields: the listen port, default 80, whether
 * authentication is on, default off, and a map from session values to authentication levels.
 */
package WebServer.Config;

import java.util.HashMap;
import java.util.Map;

public class WebServerBasicConfig {
	private static int WebServerListenPort = 80;
	private static boolean WebAuthentication = false;
	private static Map<String, Object> AuthenticationLevel = new HashMap<>();

	/* Web Authentication And Listen Port Opera */
	public static void setWebAuthentication(boolean inWebAuthentication) {
		WebAuthentication = inWebAuthentication;
	}
	
	public static boolean getWebAuthentication() {
		return WebAuthentication;
	}

	public static void setWebServerListenPort(int inWebServerListenPort) {
		WebServerListenPort = inWebServerListenPort;
	}

	public static int getWebServerListenPort() {
		return WebServerListenPort;
	}

	/* Web User Authentication Opera */
	public static void setAuthenticationLevel(String SessionValue, int Level) {
		// A repeated session value replaces its earlier level.
		AuthenticationLevel.put(SessionValue, Level);
	}
	
	/**
	 * Returns null for a session value never given a level; stored levels are Integer values.
	 */
	public static Object getAuthenticationLevel(String SessionValue) {
		return AuthenticationLevel.get(SessionValue);
	}
}

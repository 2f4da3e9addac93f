/*
 * Holds two static settings: the web root, default "web/", and the default page name, default
 * "index.html".
 */
package WebServer.Config;

public class WebServerPathConfig {
	/**
	 * Keeps a trailing slash, so a relative file name can be concatenated directly.
	 */
	private static String WebServerRootPath = "web/";
	private static String DefaultWebPagePath = "index.html";
	
	public static void setWebServerRootPath (String inWebServerRootPath) {
		WebServerRootPath = inWebServerRootPath;
	}
	
	public static String getWebServerRootPath() {
		return WebServerRootPath;
	}
	
	public static void setDefaultWebPagePath (String inDefaultWebPage) {
		DefaultWebPagePath = inDefaultWebPage;
	}
	
	public static String getDefaultWebPagePath() {
		return DefaultWebPagePath;
	}
}

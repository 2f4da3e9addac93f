/*
 * Holds replaceable HTTP/1.0 status lines for 200, 400 and 404 responses as static fields,
 * readable and settable from anywhere in the process.
 */
package WebServer.Config;

public class WebServerHTTPStatus {
	/**
	 * Values hold no trailing CRLF.
	 */
	private static String Code200 = "HTTP/1.0 200 OK";
	private static String Code400 = "HTTP/1.0 400 Bad Request";
	private static String Code404 = "HTTP/1.0 404 Not Found";
	
	public static void setCode200(String Status) {
		Code200 = Status;
	}
	
	public static String getCode200() {
		return Code200;
	}
	
	public static void setCode400(String Status) {
		Code400 = Status;
	}
	
	public static String getCode400() {
		return Code400;
	}
	
	public static void setCode404(String Status) {
		Code404 = Status;
	}
	
	public static String getCode404() {
		return Code404;
	}
}

/*
 * Hook contract mapping a GET request name to a result string.
 */
package WebServer.Interface;

public interface WebGETRequestHandleInterface
{
	public String GETRequestHandleReturn(String RequestName);
}

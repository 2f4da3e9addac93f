/*
 * Hook contract mapping a POST request name and body to a string.
 */
package WebServer.Interface;

public interface WebPOSTRequestHandleInterface
{
	public String POSTRequestHandleReturn(String RequestName, byte[] DataByte);
}

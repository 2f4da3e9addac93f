package UserDefined;

import WebServer.Interface.WebGETRequestHandleInterface;

public class WebGETRequestHandle implements WebGETRequestHandleInterface
{
	// Map the requested path to the file that is served (as shipped: unchanged)
	public String GETRequestHandleReturn(String RequestName)
	{
		return RequestName;
	}
}

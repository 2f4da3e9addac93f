package UserDefined;

import WebServer.Interface.WebPOSTRequestHandleInterface;

public class WebPOSTRequestHandle implements WebPOSTRequestHandleInterface
{
	// Answer POST /RequestName here (as shipped: the posted data as text)
	public String POSTRequestHandleReturn(String RequestName, byte[] DataByte)
	{
		return new String(DataByte);
	}
}

/*
 * Handles one accepted socket connection on its own thread. It waits for request data and reads
 * until the header is complete. It then dispatches on the HTTP method to WebGETHandle or
 * WebPOSTHandle and writes the returned Header and DataBytes. The finally block closes the socket
 * once the inner block finishes, whether it succeeded or threw.
 */
package WebServer.Restful;

import WebServer.Config.WebServerHTTPStatus;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;

public class WebRequestHandle implements Runnable
{
	private Socket Socket=null;
	
	public WebRequestHandle(Socket Socket)
	{
		this.Socket=Socket;
	}
	
	public void run()
	{
		try
		{
			String HTTPPackage="";
			byte[] HTTPPackageByte=null;
			DataOutputStream StreamDO=null;
			Map<String,Object> Response=null;
			BufferedInputStream SocketBIS=null;
			int SocketAvailableTimeout=60000;
			int NextByte=0;
			
			// Blocking reads on this socket fail after 60 seconds; the same number also bounds the
			// wait loop below.
			this.Socket.setSoTimeout(SocketAvailableTimeout);
			SocketBIS=new BufferedInputStream(this.Socket.getInputStream());
			
			try
			{
				// Wait until request data is available or the wait count runs out
				while(SocketBIS.available()==0&&--SocketAvailableTimeout!=0)
				{
					Thread.sleep(1);
				}
				
				if(SocketAvailableTimeout!=0)
				{
					HTTPPackageByte=new byte[SocketBIS.available()];
					SocketBIS.read(HTTPPackageByte);
					HTTPPackage=new String(HTTPPackageByte,"UTF-8");
					
					// A request may arrive in several packets: read on until its header is complete
					while(!HTTPPackage.contains("\r\n\r\n")&&(NextByte=SocketBIS.read())!=-1)
					{
						HTTPPackageByte=Arrays.copyOf(HTTPPackageByte,HTTPPackageByte.length+1);
						HTTPPackageByte[HTTPPackageByte.length-1]=(byte)NextByte;
						HTTPPackage=new String(HTTPPackageByte,"UTF-8");
					}
					
					switch(HTTPPackage.split("\r\n")[0].split(" ")[0])
					{
						case "GET":
						{
							Response=new WebGETHandle(HTTPPackage).HandleResult();
							
							break;
						}
						case "POST":
						{
							// POST gets the raw bytes and the stream so it can read the rest of
							// the body.
							Response=new WebPOSTHandle(HTTPPackageByte,SocketBIS).HandleResult();
							
							break;							
						}
						default:
						{
							// Unknown methods get 400 with an empty body.
							Response=Map.of("Header",WebServerHTTPStatus.getCode400()+"\r\n\r\n","DataBytes",new byte[0]);
							
							break;
						}
					}
					
					StreamDO=new DataOutputStream(this.Socket.getOutputStream());
				
					StreamDO.write(Response.get("Header").toString().getBytes());
					StreamDO.write((byte[])Response.get("DataBytes"));
				
					StreamDO.flush();
					StreamDO.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if(this.Socket!=null)
					{
						this.Socket.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

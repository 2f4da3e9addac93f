package WebServer.Restful;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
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
			
			this.Socket.setSoTimeout(60000);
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
					
					switch(HTTPPackage.split("\r\n")[0].split(" ")[0])
					{
						case "GET":
						{
							Response=new WebGETHandle(HTTPPackage).HandleResult();
							
							break;
						}
						case "POST":
						{
							Response=new WebPOSTHandle(HTTPPackageByte,SocketBIS).HandleResult();
							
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

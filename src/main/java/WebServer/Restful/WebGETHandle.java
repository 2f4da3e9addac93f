/*
 * Serves a GET request from the web root, starting from the raw request text. When authentication
 * is on, it checks the cookie session, turns the request path into a file path under the root and
 * lets the inherited GETRequestHandleReturn hook rewrite it. It then waits for the file to exist,
 * reads it whole and returns a map with Header, DataBytes and DataLength, which WebRequestHandle
 * writes back to the socket. A file that never appears yields 404 and any exception yields 400.
 */
package WebServer.Restful;

import UserDefined.WebGETRequestHandle;

import WebServer.CallFunction.ContentTypeConverter;
import WebServer.CallFunction.SessionChecker;
import WebServer.Config.WebServerBasicConfig;
import WebServer.Config.WebServerHTTPStatus;
import WebServer.Config.WebServerPathConfig;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebGETHandle extends WebGETRequestHandle
{
	private String HTTPPackage="";
	
	public WebGETHandle(String HTTPPackage)
	{
		this.HTTPPackage=HTTPPackage;
	}
	
	public Map<String,Object> HandleResult()
	{
		Map<String,Object> Response=new HashMap<String,Object>();
		
		String DefaultWebPagePath="";
		String WebServerRootPath="";
		
		String HTTPPackageHeader="";
		byte[] HTTPPackageContentByte=null;
		String HTTPPackageContentType="";
		long HTTPPackageContentLength=0L;
		String GetRequestFileName="";
		File GetResponseFile=null;
		FileInputStream StreamFI=null;
		int GetHandleTimeoutLimit=0;
		int GetHandleTimeoutCycle=0;
		boolean WebAuthentication=false;
		boolean CheckAuthentication=false;		
		String[] HTTPPackageCookie=null;
		
		// The second token of the request line is the path, so "GET /a.html HTTP/1.1" gives
		// "/a.html".
		GetRequestFileName=HTTPPackage.split("\r\n")[0].split(" ")[1];
		WebServerRootPath=WebServerPathConfig.getWebServerRootPath();
		DefaultWebPagePath=WebServerPathConfig.getDefaultWebPagePath();
		HTTPPackageContentByte=new byte[0];		
		// 300 checks spaced 100 ms apart give a wait of about 30 seconds for the file to appear.
		GetHandleTimeoutLimit=300;
		GetHandleTimeoutCycle=100;
		WebAuthentication=WebServerBasicConfig.getWebAuthentication();
		// The case-insensitive split keeps everything after the first Cookie header; its first
		// line is the cookie value, or an empty string when there is none.
		HTTPPackageCookie=HTTPPackage.split("(?i)\r\nCookie: ",2);
		CheckAuthentication=WebServerBasicConfig.getAuthenticationLevel(new SessionChecker(HTTPPackageCookie.length>1?HTTPPackageCookie[1].split("\r\n")[0]:"").doCheck())!=null;
		
		// Read the requested file into bytes and build the response header, waiting for the file to appear
		
		try
		{
			// When authentication is required and the session check fails, the path stays the raw
			// request path, without the root prefix or the hook.
			if(CheckAuthentication|!WebAuthentication)
			{
				if(!GetRequestFileName.equals("/")&!GetRequestFileName.equals("\\"))
				{
					GetRequestFileName=WebServerRootPath+GetRequestFileName;
				}
				else
				{
					// A bare slash or backslash serves the configured default page.
					GetRequestFileName=WebServerRootPath+DefaultWebPagePath;
				}
				
				GetRequestFileName=URLDecoder.decode(GetRequestFileName,"UTF-8");
				GetRequestFileName=GETRequestHandleReturn(GetRequestFileName);
			}
			
			GetResponseFile=new File(GetRequestFileName);
			
			// Serve only files inside the web root
			if(!GetResponseFile.toPath().toAbsolutePath().normalize().startsWith(new File(WebServerRootPath).toPath().toAbsolutePath().normalize()))
			{
				throw new SecurityException("Outside the web root: "+GetRequestFileName);
			}
			
			while(GetHandleTimeoutLimit>0)
			{
				if(!GetResponseFile.exists())
				{
					GetHandleTimeoutLimit-=1;
					Thread.sleep(GetHandleTimeoutCycle);
				}
				else
				{
					// The whole file is read in one call into an array sized from its length.
					HTTPPackageContentByte=new byte[(int)GetResponseFile.length()];
					StreamFI=new FileInputStream(GetRequestFileName);
					StreamFI.read(HTTPPackageContentByte);
					HTTPPackageContentType=new ContentTypeConverter(GetRequestFileName).doConvert();
					HTTPPackageContentLength=GetResponseFile.length();
					
					HTTPPackageHeader=
						WebServerHTTPStatus.getCode200()+"\r\n"+
						"Content-Type: "+HTTPPackageContentType+"\r\n"+
						"Content-Length: "+HTTPPackageContentLength+"\r\n"+
						"Cache-Control: no-store\r\n"+
						"\r\n"
						;
					StreamFI.close();
					
					break;
				}
			}
			
			// Zero means every check missed the file, since finding it breaks out before the
			// counter drops.
			if(GetHandleTimeoutLimit==0)
			{
				HTTPPackageHeader=WebServerHTTPStatus.getCode404()+"\r\n\r\n";
			}
		}
		catch (Exception e)
		{
			HTTPPackageHeader=WebServerHTTPStatus.getCode400()+"\r\n\r\n";
			e.printStackTrace();
		}
		
		Response.put("Header", HTTPPackageHeader);
		Response.put("DataBytes", HTTPPackageContentByte);
		Response.put("DataLength", HTTPPackageContentByte.length);
		
		return Response;
	}
}

/*
 * Handles a POST request whose first read already holds the header and part of the body. It splits
 * off the header and takes the first path segment as the request name and the Content-Length as
 * the body size. FileUpload hands the socket stream to the uploader, which reads the rest itself.
 * Other names first read the full body from the socket, then go to the status handlers or the
 * inherited POSTRequestHandleReturn hook. The string result is sent back as big5 plain text.
 */
package WebServer.Restful;

import FileUpload.CallFunction.FileUploadStatusCheck;
import FileUpload.CallFunction.FileUploadStatusInitial;
import FileUpload.CallFunction.FileUpload_2;

import UserDefined.WebPOSTRequestHandle;

import WebServer.Config.WebServerHTTPStatus;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;

public class WebPOSTHandle extends WebPOSTRequestHandle
{
	private byte[] HTTPPackageByte=null;
	private BufferedInputStream SocketBIS=null;

	public WebPOSTHandle(byte[] HTTPPackageByte,BufferedInputStream SocketBufferIS)
	{
		this.HTTPPackageByte=HTTPPackageByte;
		this.SocketBIS=SocketBufferIS;
	}
	
	public Map<String,Object> HandleResult()
	{
		Map<String,Object> Response=new HashMap<String,Object>();
		
		String HTTPPackage="";
		String PostRequest="";
		byte[] PostPackageByte=null;
		int PostPackageTotalSize=0;
		
		String HandleResult="";
		String ResponseHeader="";
		byte[] ResponseData=new byte[0];
		long ResponseSize=0L;
		
		int TimeoutLimit=30000;
		int TimeoutCount=0;
				
		// This is the header text up to the blank line, plus the blank line itself; its character
		// count is used as the byte offset where the body starts.
		HTTPPackage=new String(HTTPPackageByte).split("\r\n\r\n")[0]+"\r\n\r\n";
		// "POST /FileUpload/x HTTP/1.1" yields "FileUpload".
		PostRequest=HTTPPackage.split("\r\n")[0].split(" ")[1].split("/")[1];
		PostPackageByte=new byte[HTTPPackageByte.length-HTTPPackage.length()];
		// These parse steps sit outside the try, so a missing Content-Length header throws out of
		// HandleResult to the caller.
		PostPackageTotalSize=Integer.parseInt(HTTPPackage.split("(?i)Content-Length: ")[1].split("\r\n")[0]);
		
		try
		{
			System.arraycopy(HTTPPackageByte, HTTPPackage.length(), PostPackageByte, 0,HTTPPackageByte.length-HTTPPackage.length());
			
			switch(PostRequest)
			{
				case "FileUpload":
				{
					HandleResult=new FileUpload_2(this.SocketBIS,HTTPPackage,PostPackageByte,PostPackageTotalSize).doUpload();
					
					break;
				}
				default:
				{
					// Keep reading from the socket until the whole body has arrived or the wait times out
					while(PostPackageByte.length<PostPackageTotalSize&TimeoutCount<TimeoutLimit)
					{
						// Each pass appends only the bytes already buffered, so the read never
						// waits for more data than is available.
						byte[] HTTPPackageByteBuffer=new byte[SocketBIS.available()];
						byte[] HTTPPackageByteMergeTemp=new byte[HTTPPackageByteBuffer.length+PostPackageByte.length];
						
						SocketBIS.read(HTTPPackageByteBuffer);
						
						System.arraycopy(PostPackageByte, 0, HTTPPackageByteMergeTemp, 0 , PostPackageByte.length);
						System.arraycopy(HTTPPackageByteBuffer, 0, HTTPPackageByteMergeTemp, PostPackageByte.length , HTTPPackageByteBuffer.length); 
						PostPackageByte=HTTPPackageByteMergeTemp;
						
						// The idle counter restarts after each read, so the loop ends once the
						// body is complete or after about 30000 one-millisecond sleeps with no new
						// data.
						for(TimeoutCount=0;SocketBIS.available()==0&PostPackageByte.length<PostPackageTotalSize&TimeoutCount<TimeoutLimit;TimeoutCount+=1)
						{
							Thread.sleep(1);
						}
					}
					
					// FileUploadStatusInitial and FileUploadStatusCheck are also POST requests, handled once the whole body has been read.
					
					switch(PostRequest)
					{
						case "FileUploadStatusInitial":
						{
							HandleResult=new FileUploadStatusInitial().doStatusInitial(PostPackageByte);
							
							break;
						}
						case "FileUploadStatusCheck":
						{
							HandleResult=new FileUploadStatusCheck().doStatusCheck(PostPackageByte);
							
							break;
						}
						default:
						{
							HandleResult=POSTRequestHandleReturn(PostRequest,PostPackageByte);
							
							break;
						}
					}
				}
			}
			
			// Content-Length counts the big5-encoded bytes, not the characters.
			ResponseData=HandleResult.getBytes("big5");
			ResponseSize=HandleResult.getBytes("big5").length;
			
			if(HandleResult!="")
			{
				ResponseHeader=
					WebServerHTTPStatus.getCode200()+"\r\n"+
					"Content-Type: "+"text/plain;charset=big5"+"\r\n"+
					"Content-Length: "+ResponseSize+"\r\n"+
					"\r\n"
					;
			}
			else
			{
				ResponseHeader=WebServerHTTPStatus.getCode400()+"\r\n\r\n";
			}
			
		}
		catch (Exception e)
		{
			ResponseHeader=WebServerHTTPStatus.getCode400()+"\r\n\r\n";
			e.printStackTrace();
		}
				
		Response.put("Header", ResponseHeader);
		Response.put("DataBytes", ResponseData);
		Response.put("DataLength", ResponseData.length);
		
		return Response;
	}
}

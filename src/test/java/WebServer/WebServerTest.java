/*
 * Drives the running server end to end over HTTP and raw sockets: static pages with content types,
 * POST echo through the user handler, a two-part upload with progress polling, error statuses, and
 * cookie authentication. The @BeforeAll step sets files and path config, starts the server once
 * and waits until it accepts connections. Every test then shares that one server and the static
 * Port and Client. A test that changes global config restores it in finally.
 */
package WebServer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import FileUpload.Config.FileUploadPathConfig;
import WebServer.Config.WebServerBasicConfig;
import WebServer.Config.WebServerPathConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The real server, started by Main on a free local port, with its upload path in a temporary folder and its web root in web/ inside it
class WebServerTest
{
	@TempDir
	static Path Folder;
	static int Port;
	/**
	 * Pinned to HTTP/1.1 so the client does not try an HTTP/2 upgrade on the plain connection.
	 */
	static HttpClient Client=HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
	
	@BeforeAll
	static void StartServer() throws Exception
	{
		Files.createDirectory(Folder.resolve("web"));
		Files.writeString(Folder.resolve("web/index.html"),"<h1>Home</h1>");
		Files.writeString(Folder.resolve("web/style.css"),"h1{color:red}");
		// Placed one level above the web root, giving the encoded ../ request a real file to
		// refuse.
		Files.writeString(Folder.resolve("outside.txt"),"not for the web");
		// Both paths must be set before Main runs; the upload folder is the temporary folder
		// itself, where the upload test reads the stored file.
		WebServerPathConfig.setWebServerRootPath(Folder+"/web/");
		FileUploadPathConfig.setUploadFilePath(Folder+"/");
		
		// Port 0 lets the system pick a free port; this socket closes again before the server
		// binds it.
		try(ServerSocket FreePort=new ServerSocket(0))
		{
			Port=FreePort.getLocalPort();
		}
		Main.main(new String[] {String.valueOf(Port)});
		
		// Retries every 50 ms; the error of the 101st failed attempt is rethrown, after about five
		// seconds of waiting.
		for(int Try=0;;Try++)
		{
			try(Socket Probe=new Socket("127.0.0.1",Port))
			{
				break;
			}
			catch(Exception e)
			{
				if(Try==100) throw e;
				Thread.sleep(50);
			}
		}
	}
	
	static HttpResponse<String> Send(String Path,String Body) throws Exception
	{
		HttpRequest.Builder Request=HttpRequest.newBuilder(URI.create("http://127.0.0.1:"+Port+Path));
		
		// A null body leaves the builder's default GET; any other body makes a POST.
		if(Body!=null)
		{
			Request.POST(HttpRequest.BodyPublishers.ofString(Body));
		}
		
		return Client.send(Request.build(),HttpResponse.BodyHandlers.ofString());
	}
	
	@Test
	void GetServesFilesAndDefaultPage() throws Exception
	{
		// The bare root is expected to serve index.html.
		HttpResponse<String> Page=Send("/",null);
		HttpResponse<String> Style=Send("/style.css",null);
		
		assertEquals("<h1>Home</h1>",Page.body());
		assertEquals("text/html",Page.headers().firstValue("Content-Type").get());
		assertEquals("h1{color:red}",Style.body());
		assertEquals("text/css",Style.headers().firstValue("Content-Type").get());
	}
	
	@Test
	void PostToOwnNameIsAnsweredByUserHandler() throws Exception
	{
		HttpResponse<String> Answer=Send("/Echo","Hello server");
		
		assertEquals(200,Answer.statusCode());
		assertEquals("Hello server",Answer.body());
		
		// The header arrives in two packets
		try(Socket Raw=new Socket("127.0.0.1",Port))
		{
			OutputStream RawStream=Raw.getOutputStream();
			// Only part of the header is sent, so the server must wait for the rest rather than
			// answer early.
			RawStream.write("POST /Echo HTTP/1.0\r\nHost: here\r\n".getBytes());
			RawStream.flush();
			Thread.sleep(500);
			RawStream.write("Content-Length: 5\r\n\r\nHello".getBytes());
			// With HTTP/1.0, readAllBytes ends when the server closes; the echoed body must follow
			// the blank line.
			assertTrue(new String(Raw.getInputStream().readAllBytes()).endsWith("\r\n\r\nHello"));
		}
	}
	
	@Test
	void UploadInTwoPartsReportsProgressAndSavesExactBytes() throws Exception
	{
		byte[] Data=new byte[256];
		for(int Index=0;Index<Data.length;Index++)
		{
			Data[Index]=(byte)Index;
		}
		
		// The body is the file name, CRLF, then the size in bytes; the stored name adds a 14-digit
		// stamp and five random characters.
		String StoredName=Send("/FileUploadStatusInitial","photo.jpg\r\n"+Data.length).body();
		assertTrue(StoredName.matches("photo\\.jpg\\.\\d{14}-[A-Za-z0-9]{5}"),StoredName);
		assertEquals("0%",Send("/FileUploadStatusCheck",StoredName).body());
		
		HttpURLConnection Upload=(HttpURLConnection)URI.create("http://127.0.0.1:"+Port+"/FileUpload/"+StoredName+";").toURL().openConnection();
		Upload.setDoOutput(true);
		// Content-Length 256 is fixed up front, so the first 64 bytes can reach the server before
		// the rest is written.
		Upload.setFixedLengthStreamingMode(Data.length);
		OutputStream UploadStream=Upload.getOutputStream();
		UploadStream.write(Data,0,64);
		UploadStream.flush();
		
		String Status="0%";
		// Polls up to 100 times, 50 ms apart, until progress leaves 0%; 64 of 256 bytes gives 25%.
		for(int Try=0;Status.equals("0%")&&Try<100;Try++)
		{
			Thread.sleep(50);
			Status=Send("/FileUploadStatusCheck",StoredName).body();
		}
		assertEquals("25%",Status);
		
		UploadStream.write(Data,64,Data.length-64);
		// Reading the response ends the request; UploadOK is expected once all 256 bytes arrived.
		assertEquals("UploadOK",new String(Upload.getInputStream().readAllBytes()));
		assertArrayEquals(Data,Files.readAllBytes(Folder.resolve(StoredName)));
		assertEquals("100%",Send("/FileUploadStatusCheck",StoredName).body());
	}
	
	@Test
	void MissingFileAndBadRequestAreCompleteAnswers() throws Exception
	{
		// A size that is not a number must give 400.
		assertEquals(400,Send("/FileUploadStatusInitial","photo.jpg\r\nlots").statusCode());
		// %2e%2e decodes to .., aiming at outside.txt above the web root.
		assertEquals(400,Send("/%2e%2e/outside.txt",null).statusCode());
		assertEquals(404,Send("/no-such-page.html",null).statusCode());
	}
	
	@Test
	void AuthenticationGivesPageOnlyToGrantedSession() throws Exception
	{
		HttpRequest.Builder Page=HttpRequest.newBuilder(URI.create("http://127.0.0.1:"+Port+"/"));
		
		WebServerBasicConfig.setAuthenticationLevel("Granted01",1);
		WebServerBasicConfig.setWebAuthentication(true);
		try
		{
			assertEquals("<h1>Home</h1>",Client.send(Page.setHeader("Cookie","theme=dark; username=Granted01").build(),HttpResponse.BodyHandlers.ofString()).body());
			// A session with no level set must not get the page.
			assertNotEquals(200,Client.send(Page.setHeader("Cookie","theme=dark; username=Stranger01").build(),HttpResponse.BodyHandlers.ofString()).statusCode());
			// No Cookie header at all.
			assertNotEquals(200,Send("/",null).statusCode());
		}
		finally
		{
			// Restored even on failure, since all tests share the server and its config.
			WebServerBasicConfig.setWebAuthentication(false);
		}
	}
}

/*
 * Runs a blocking accept loop on its own thread: each accepted socket is wrapped in a
 * WebRequestHandle and handed to a cached thread pool, so connections are served concurrently. The
 * port comes from WebServerBasicConfig or from a constructor string, and is fixed when the object
 * is built.
 */
package WebServer.EnableFunciton;

import WebServer.Config.WebServerBasicConfig;
import WebServer.Restful.WebRequestHandle;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Description:
 *  Multi-threaded web server
 *  Each accepted connection is handled in a cached thread pool
 *  
 */

public class WebServer_2 extends Thread {
	private int WebServerListenPort = 0;

	public WebServer_2() {
		WebServerListenPort = WebServerBasicConfig.getWebServerListenPort();
	}
	
	public WebServer_2(String WebServerListenPort) {
		// Throws NumberFormatException for a non-numeric port.
		this.WebServerListenPort = Integer.parseInt(WebServerListenPort);
	}

	@Override
	public void run() {
		try {
			ServerSocket WebServerSocket = new ServerSocket(WebServerListenPort);
			Socket Socket;
			ExecutorService ThreadExecutor = Executors.newCachedThreadPool();
			while (true) {
				try {
					Socket = WebServerSocket.accept();
					ThreadExecutor.execute(new WebRequestHandle(Socket));
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}

package WebServer;

import WebServer.EnableFunciton.WebServer_2;

public class Main {
	
	/* Start the web server on the port of the first argument, else on the configured port */
	public static void main(String[] args) {
		(args.length > 0 ? new WebServer_2(args[0]) : new WebServer_2()).start();
	}
}

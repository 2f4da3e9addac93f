/*
 * Checks two helpers by their results: ContentTypeConverter maps a path's suffix to a MIME type,
 * and SessionChecker pulls the session value out of a Cookie header.
 */
package WebServer.CallFunction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CallFunctionTest
{
	@Test
	void ContentTypeFollowsSuffix()
	{
		// Each row holds a path and its expected type; unknown suffixes, such as .gz in
		// archive.tar.gz, and names without a suffix expect text/plain.
		String[][] Cases={
			{"web/index.html","text/html"},{"web/old.htm","text/html"},{"web/app.js","application/x-javascript"},
			{"web/site.css","text/css"},{"web/a.jpg","image/jpeg"},{"web/a.jpeg","image/jpeg"},{"web/a.gif","image/gif"},
			{"web/favicon.ico","image/x-icon"},{"web/v.mp4","video/mp4"},{"web/v.webm","video/webm"},
			{"web/live.m3u8","application/x-mpegURL"},{"web/seg.ts","video/MP2T"},{"web/notes.txt","text/plain"},
			{"web/archive.tar.gz","text/plain"},{"web/README","text/plain"}
		};
		
		for(String[] Case:Cases)
		{
			assertEquals(Case[1],new ContentTypeConverter(Case[0]).doConvert(),Case[0]);
		}
	}
	
	@Test
	void SessionIsLastCookieAfterName()
	{
		assertEquals("Abc123",new SessionChecker("username=Abc123").doCheck());
		assertEquals("Abc123",new SessionChecker("theme=dark; lang=en; username=Abc123").doCheck());
		// A bare last cookie counts as the value, while a lone pair named other than username
		// comes back whole.
		assertEquals("Abc123",new SessionChecker("theme=dark; Abc123").doCheck());
		assertEquals("sid=Abc123",new SessionChecker("sid=Abc123").doCheck());
	}
}

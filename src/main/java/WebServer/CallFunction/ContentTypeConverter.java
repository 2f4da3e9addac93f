/*
 * Maps a requested file name's extension to a Content-Type value, falling back to text/plain.
 */
package WebServer.CallFunction;

public class ContentTypeConverter {
	private String GetRequestFileName="";
	
	public ContentTypeConverter (String GetRequestFileName) {
		this.GetRequestFileName = GetRequestFileName;
	}
	
	/**
	 * The extension is the text after the last dot; a name with no dot is taken whole, so it falls
	 * to the default.
	 */
	public String doConvert() {
		// Convert File Suffix
		String Type = GetRequestFileName.split("\\.")[GetRequestFileName.split("\\.").length-1];
		
		// Matching is case-sensitive, so "JPG" yields text/plain.
		switch(Type) {
			case "html": case "htm":
				return "text/html";
			case "js":
				return "application/x-javascript";
			case "css":
				return "text/css";
			case "jpg": case "jpeg":
				return "image/jpeg";
			case "gif":
				return "image/gif";
			case "ico":
				return "image/x-icon";
			case "mp4":
				return "video/mp4";
			case "webm":
				return "video/webm";
			case "m3u8":
				return "application/x-mpegURL";
			case "ts":
				return "video/MP2T";
			case "txt":
			case "java":
			default:
				return "text/plain";
		}
	}
}

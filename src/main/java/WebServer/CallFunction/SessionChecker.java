package WebServer.CallFunction;

public class SessionChecker {
	private String SessionValue = "";
	
	public SessionChecker() {
		// Null Constructor
	}
	
	public SessionChecker(String SessionValue) {
		this.SessionValue = SessionValue;
	}
	
	public String doCheck() {
		
		String checkResult = SessionValue;
		
		// Remove Extra Cookie Value (only the last value is kept)
		if(checkResult.contains("; ")) {
			checkResult = checkResult.split("; ")[checkResult.split("; ").length-1];
		}
		
		// Remove Extra SessionName Value
		if(checkResult.contains("name=")) {
			checkResult= checkResult.split("name=")[1];
		}
		
		return checkResult;
	}
}

package Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetSystemDateTime {
	
	/* the current date and time in the given pattern */
	public String CustomGet(String Pattern) {
		return new SimpleDateFormat(Pattern).format(new Date());
	}
}

/*
 * Builds random strings of letters and digits, picking each character uniformly from 62 with one
 * shared SecureRandom.
 */
package Tools;

import java.security.SecureRandom;

public class RandomGenerator {
	private static final String Characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom Random = new SecureRandom();
	
	/* a random string of letters and digits */
	public String Get(int Length) {
		StringBuilder Result = new StringBuilder();
		
		// A Length of zero or less gives an empty string.
		for (int Index = 0; Index < Length; Index++) {
			Result.append(Characters.charAt(Random.nextInt(Characters.length())));
		}
		
		return Result.toString();
	}
}

/*
 * Captures what GetVersionCode.main prints to standard output and expects the version name 3.1.0
 * once the line end is trimmed.
 */
package air.DobosoHome;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersion() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restores the real System.out even if main throws, so later tests still print.
			System.setOut(out);
		}
		assertEquals("3.1.0", printed.toString("UTF-8").trim());
	}
}

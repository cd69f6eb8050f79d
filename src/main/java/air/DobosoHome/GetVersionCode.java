/*
 * Prints a fixed version string to standard output when run standalone.
 */
package air.DobosoHome;

public class GetVersionCode {
	public static void main(String args[]){
		System.out.println("3.1.0");
	}
}

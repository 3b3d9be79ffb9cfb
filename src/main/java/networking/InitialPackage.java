/*
 * Holds a size and an app identifier as two public ints.
 */
package networking;

public class InitialPackage {
	public int Size;
	public int MyAppID;
}

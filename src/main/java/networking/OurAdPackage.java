/*
 * Holds one ad's ID, its image and content paths, the decoded image and Skipdefault.
 */
package networking;

import javax.microedition.lcdui.Image;

public class OurAdPackage {
	public int AdID;
	public String AdImageURL;
	public String AdContentURL;
    public Image banner;
	public int Skipdefault;
}

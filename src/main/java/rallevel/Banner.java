/*
 * Mutable holder of an OurAdPackage plus a double p, a state string and an our flag.
 */
package rallevel;

import networking.OurAdPackage;

public class Banner {
    public double p = 0.0;
    public String state = "";
    public OurAdPackage adpg;
    public boolean our = true;
    public Banner(OurAdPackage adpg){
        this.adpg = adpg;
    }
}

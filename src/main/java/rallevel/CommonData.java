/*
 * Shared holder for the AdStat that RecordManager loads and saves.
 */
package rallevel;

import ads.AdStat;

public class CommonData {
    public AdStat adstat;
}

/*
 * Persists the shared AdStat as a single text record, ID 1, in an RMS record store, using AdStat's
 * "ID,seen,sent,clicked;" format for both writing and parsing.
 */
package ads;

import rallevel.CommonData;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import stringstuff.StringFunctions;

public class RecordManager{

    public void DeleteRecordStore(String name){
         try {
             RecordStore.deleteRecordStore(name);
         } catch (RecordStoreException ex) {
             ex.printStackTrace();
         }
    }

    public void LoadAdStat(RecordStore rs,CommonData cm){
        try {
            String line = new String(rs.getRecord(1));
            // The old AdStat is replaced before parsing, so a NumberFormatException from a
            // malformed field propagates with only the earlier entries loaded.
            cm.adstat = new AdStat();
            String ads1[] = StringFunctions.split(line, ";");
            for (int i = 0; i < ads1.length; i++) {
                String [] tags = StringFunctions.split(ads1[i], ",");
                cm.adstat.AddStat(Integer.parseInt(tags[0]), Integer.parseInt(tags[1]), Integer.parseInt(tags[2]), Integer.parseInt(tags[3]));
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    public void SaveAdStat(RecordStore rs,CommonData cm){
        String line = "";
        Vector advec = cm.adstat.vec;
        for (int i = 0; i < advec.size(); i++) {
            line += (cm.adstat.GetLineStringAt(i)); 
        }

        byte [] bytes = line.getBytes();
        try {
            // InvalidRecordIDException must be caught before its superclass RecordStoreException;
            // it means record 1 is absent, so the text is added as a new record, and any failure
            // there is ignored.
            rs.setRecord(1, bytes, 0, bytes.length);
        } catch (InvalidRecordIDException ex) {
            try {
                rs.addRecord(bytes, 0, bytes.length);
            } catch (Exception exe) {              
            }
            
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
}

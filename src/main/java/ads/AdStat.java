/*
 * Keeps a list of per-ad counters (ID, seen, sent, clicked) and renders each entry as
 * "ID,seen,sent,clicked;", the text RecordManager saves and parses back. Seen and Clicked mark an
 * ad by ID, with Seen adding an entry when the ID is absent, and ClickedE reads the clicked mark
 * back.
 */
package ads;

import java.util.Vector;

public class AdStat{
    public class Stat{
        public Stat(){
        }

        public Stat(int id,int seen,int sent){
            ID = id;
            this.seen = seen;
            this.sent = sent;
        }

        public Stat(int id,int seen,int sent,int clicked){
            ID = id;
            this.seen = seen;
            this.sent = sent;
            this.clicked = clicked;
        }

        /**
         * -1 marks a Stat built with the no-argument constructor and never given an ID.
         */
        public int ID = -1;
        public int seen = 0;
        public int sent = 0;
        public int clicked = 0;
    }

    /**
     * Holds Stat objects in insertion order; every lookup below scans it linearly by ID.
     */
    public Vector vec = new Vector();
    public String DebugFullLine()
    {
        String ret = "";
        for (int i = 0; i < vec.size(); i++) {
            // Example: one Stat with ID 7, seen but not clicked, yields "7,1,0,0;"; an empty list
            // yields the empty string.
            ret += ((Stat)vec.elementAt(i)).ID+","+((Stat)vec.elementAt(i)).seen
            +","+((Stat)vec.elementAt(i)).sent+","+((Stat)vec.elementAt(i)).clicked +";";
        }
        
        return ret;
    }

    public String GetLineStringAt(int index){
        return ((Stat)vec.elementAt(index)).ID+","+((Stat)vec.elementAt(index)).seen
            +","+((Stat)vec.elementAt(index)).sent+","+((Stat)vec.elementAt(index)).clicked +";";
    }

    public void AddStat(int ID,int seen,int sent,int clicked){
        vec.addElement(new Stat(ID,seen,sent,clicked));
    }

    public void Seen(int givenID){
        boolean found = false;
        // Sets seen to 1 as a flag, not a count, and stops at the first matching entry.
        for (int i = 0; i < vec.size() ; i++) {
            if (((Stat)vec.elementAt(i)).ID == givenID){
                ((Stat)vec.elementAt(i)).seen = 1;
                found = true;
                break;
            }
        }

        if (!found)
        vec.addElement(new Stat(givenID,1,0));
    }

    public void Clicked(int givenID){
        // There is no break, so every entry sharing the ID gets clicked set to 1; an unknown ID
        // changes nothing.
        for (int i = 0; i < vec.size() ; i++) {
            if (((Stat)vec.elementAt(i)).ID == givenID){
                ((Stat)vec.elementAt(i)).clicked = 1;
            }
        }
    }

    public int ClickedE(int givenID){
        for (int i = 0; i < vec.size() ; i++) {
            if (((Stat)vec.elementAt(i)).ID == givenID){
                return ((Stat)vec.elementAt(i)).clicked;
            }
        }
        
        // -1 means no entry has this ID, distinct from 0 (present, not clicked).
        return -1;
    }

}

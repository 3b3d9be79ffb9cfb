/*
 * Main menu canvas that draws the shared background and menu text, maps taps to menu actions, and
 * keeps an unlock flag in the "data" record store. The constructor reads the flag into
 * cRes.unlocked and creates the store holding "0" on first use. Tapping the social area writes "1"
 * to the store. Targets that need images loaded are reached through a LoadingScreen with a key.
 */
import ads.RecordManager;

import rallevel.Clip;
import rallevel.FUScreen;
import rallevel.PressToContinue;
import rallevel.SoundManager;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class MainMenu extends Canvas{

	Image bg;
	Image text;
	private int size;
	
	private Clip play_area;
	private Clip options_area;
	private Clip help_area;
	private Clip fb_area;
	private Clip exit_area;
	private Clip about_area;
	private Clip moregames_area;
	
	public MainMenu(){
		setFullScreenMode(true);
		
		if(getWidth() == 240){
			size = 0;
		}
		else if(getWidth() == 360){
			size = 1;
		}
		size = 1;
		
		if(size != 0){
			// Tap areas for the menu entries, each 360 wide, stacked down the screen.
			play_area = new Clip(0,130, 360, 80);
			help_area = new Clip(0,215, 360, 80);
			about_area = new Clip(0,303, 360, 80);
			fb_area = new Clip(0,390, 360, 80);
			moregames_area = new Clip(0,468, 360, 91);
			exit_area = new Clip(0,557, 360, 83);
		}
		
		
		bg = GeniusButtonFootballPro.cRes.bg;
		// Relies on LoadingScreen.AllocateMenu having loaded this image first.
		text = GeniusButtonFootballPro.cRes.main_text;
		
		try{
			// Opening with false throws when the store does not exist yet. The catch below then
			// creates the store.
			RecordStore rs = RecordStore.openRecordStore("data", false);
			
			new RecordManager();
			
			// Record 1 holds the flag as text. Only the value 1 unlocks; any other number leaves
			// the game locked.
			String line = new String(rs.getRecord(1));
			
			int unlocked = Integer.parseInt(line);
			
			if(unlocked == 1){
				GeniusButtonFootballPro.cRes.unlocked = true;
			}
			else{
				GeniusButtonFootballPro.cRes.unlocked = false;
			}
			rs.closeRecordStore();
		}
		catch(RecordStoreException ex){
			try{
				RecordStore rs = RecordStore.openRecordStore("data", true);
				
				new RecordManager();
				
				GeniusButtonFootballPro.cRes.unlocked = false;
				
				String line = "0";
				
				byte[] bytes = line.getBytes();
				
				// In a newly created store the first added record gets id 1, which is the id that
				// the read above and setRecord below use.
				rs.addRecord(bytes, 0, bytes.length);
				
				rs.closeRecordStore();
			}
			catch(RecordStoreException ex2){
				
			}
		}
	}
	
	protected void paint(Graphics g){
		g.drawImage(bg, 0, 0, 0);
		g.drawImage(text, 0, 0, 0);
	}
	
	protected void pointerReleased(int x, int y){
		// Areas are tested in this order, so where two areas overlap the earlier test wins.
		if(help_area.Contains(x, y)){
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toHelp"));
		}
		else if(about_area.Contains(x,y)){
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new HelpAboutScreen(this, GeniusButtonFootballPro.cRes.bg, "about"));
		}
		else if(fb_area.Contains(x, y)){
			
			// Shows a wait screen, runs the social screen on its own thread, and then sets and
			// stores the unlock flag.
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new PressToContinue(GeniusButtonFootballPro.instance, this));
	        
	        FUScreen sc = new FUScreen(GeniusButtonFootballPro.instance, true, GeniusButtonFootballPro.MyAppID, "http://www.facebook.com/SampleGameStudio");
	        Thread th = new Thread(sc);
	        th.start();
	        
	        GeniusButtonFootballPro.cRes.unlocked = true;
	        
	        try{
            	RecordStore rs = RecordStore.openRecordStore("data", true);
    			
    			new RecordManager();
    			
    			String line = "1";
    			
    			byte[] bytes = line.getBytes();
    			
    			// Overwrites record 1 in place. Any RecordStoreException is swallowed, which
    			// leaves only the in-memory flag set.
    			rs.setRecord(1, bytes, 0, bytes.length);
    			
    			rs.closeRecordStore();
    		}
    		catch(RecordStoreException ex2){
    		
    		}
		}
		else if(moregames_area.Contains(x, y)){
			try {
				// A true result means the midlet must exit before the platform can serve the
				// request, so the app destroys itself.
				if(GeniusButtonFootballPro.instance.platformRequest("http://store.ovi.com/publisher/SampleGameStudio/")){
    					GeniusButtonFootballPro.instance.notifyDestroyed();
       			}
    		}
			catch (ConnectionNotFoundException ex) {
     		}
		}
		else if(play_area.Contains(x, y)){
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toGameSettings"));
		}
		else if(exit_area.Contains(x, y)){
			GeniusButtonFootballPro.instance.notifyDestroyed();
		}
	}
	
	protected void showNotify(){
		
		// Plays the soundtrack only when sound is enabled. hideNotify stops it so it does not keep
		// playing under other screens.
		if(GeniusButtonFootballPro.cRes.sound){
			SoundManager.playSound("FlickSoccer_soundtrack.mp3", false);
		}
	}
	
	protected void hideNotify(){
		
		SoundManager.stop();
	}
}

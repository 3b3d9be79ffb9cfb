/*
 * Shows a background and a loading image while a worker thread swaps the image set held in the
 * static CommonRes for the screen named by the constructor string, then makes that screen current.
 * The constructor loads the two images that paint draws, and showNotify starts the thread. The run
 * method matches nextScreen against fixed keys. It frees the images of the screen being left by
 * nulling fields, requests a garbage collection, loads the next screen's images, and only then
 * builds the new screen. Because screens read images from this same shared object, the loading
 * step always finishes before the new screen is constructed.
 */
import rallevel.ImageFunctions;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class LoadingScreen extends Canvas implements Runnable {

	/**
	 * Key chosen by the caller that decides which branch of run executes. Keys are matched exactly
	 * and are case-sensitive.
	 */
	String nextScreen;
	/**
	 * Points at the midlet's shared resource object, so every load and release here changes the
	 * images that the other screens read.
	 */
	public static CommonRes cRes;
	Thread thread;
	private int size;/*0:240x320, 1:360x640*/
	
	
	public LoadingScreen(String screen){
		nextScreen = screen;
		// Assigned on every construction, so the static field always refers to the midlet's
		// current resource object.
		cRes = GeniusButtonFootballPro.cRes;
		// Switched to full screen before the width checks, so getWidth reports the width of the
		// whole canvas.
		this.setFullScreenMode(true);
		if(getWidth() == 240){
			size = 0;
		}
		else if (getWidth() == 360){
			size = 1;
		}
		size = 1;
		
		// Loads the two images that paint draws unconditionally. They must be present before the
		// first paint.
		if(size != 0){
			cRes.bg = ImageFunctions.LoadImage("/360x640/background.png", cRes.bg);
			cRes.loading= ImageFunctions.LoadImage("/360x640/loading.png", cRes.loading);
		}
	}
	
	//paint background and loading image
	protected void paint(Graphics g){
		// An anchor of 0 is treated as top-left, so both images start at the screen corner and the
		// loading image is layered over the background.
		g.drawImage(cRes.bg, 0, 0, 0);
		g.drawImage(cRes.loading, 0, 0, 0);
	}
	
	protected void showNotify(){
		
		// Starts a new thread on each show, so the image loading runs off the UI event thread and
		// the canvas can paint while it works.
		thread = new Thread(this);
		thread.start();
	}
	
	protected void hideNotify(){
		// Only drops the reference. A run that is already executing continues to the end.
		thread = null;
	}
	
	/**
	 * MainMenu copies cRes.main_text in its constructor, so this must run before a MainMenu is
	 * created.
	 */
	public void AllocateMenu(){
		if(size == 1){
			cRes.main_text = ImageFunctions.LoadImage("/360x640/main_menu.png", cRes.main_text);
		}
	}
	
	/**
	 * Releases the main menu and game settings images so they can be reclaimed before the gameplay
	 * images load.
	 */
	public void DeAllocateMenu(){
		cRes.main_text = null;
		cRes.gamesettings = null;
		cRes.selectables = null;
		cRes.arrow = null;
		cRes.help = null;
		cRes.like_for_extra = null;
		cRes.startbutton = null;
	}
	
	/**
	 * Each key is a different string, so at most one branch runs. An unknown key loads nothing and
	 * leaves this loading screen on display.
	 */
	public void run(){
		
		if(nextScreen.equals("toHelp")){
			// Both help keys load the same page and arrow images. They differ only in the boolean
			// passed to Help.
			AllocateHelp();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new Help(false));
		}
		if(nextScreen.equals("toTutorial")){
			AllocateHelp();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new Help(true));
		}
		if(nextScreen.equals("toLimitStart")){
			
			// This image stays in cRes until the toOneMinPlay branch nulls it.
			cRes.limitstart = ImageFunctions.LoadImage("/360x640/limit_begin.png", cRes.limitstart);
			
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LimitStart());
		}
		if(nextScreen.equals("toMainMenu")){
			// Frees the help pages and the sound icons before loading the menu text, so they are
			// not held in memory together.
			DeallocateHelp();
			AllocateMenu();
			cRes.soundon = null;
			cRes.soundoff = null;
			System.gc();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new MainMenu());
		}
		// Does the same as the menufromplay branch: gameplay images are released and collected
		// before the menu image loads.
		if(nextScreen.equals("toMainMenufromplay")){
			DeAllocateGamePlay();
			System.gc();
			AllocateMenu();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new MainMenu());
		}
		if(nextScreen.equals("toGameSettings")){
			AllocateGameSettings();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new GameSettings());
		}
		if(nextScreen.equals("toPlay")){
			// Releases help and menu images and collects them before the much larger gameplay set
			// is loaded.
			DeallocateHelp();
			DeAllocateMenu();
			System.gc();
			AllocateGamePlay();
			
			// Maps the settings index to match seconds. For example, index 1 becomes 120 and index
			// 2 becomes 300. Any other value passes through to Play unchanged.
			int time = GameSettings.states_curr[0];
			if(time == 0){time = 60;}
			else if(time == 1){time = 120;}
			else if(time == 2){time = 300;}
			
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new Play(time));
		}
		if(nextScreen.equals("menufromplay")){
			DeAllocateGamePlay();
			System.gc();
			AllocateMenu();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new MainMenu());
		}
		if(nextScreen.equals("toOneMinPlay")){
			
			// Drops the image loaded on the toLimitStart path, because the next screen no longer
			// shows it.
			cRes.limitstart = null;
			
			DeAllocateMenu();
			System.gc();
			AllocateOneMinPlayPlay();
			// Loads the limit-ended image alongside the gameplay set, so OneMinPlay has it ready
			// when its time runs out.
			AllocateNetOrBuy();
			Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new OneMinPlay());

		}
	}
	
	private void AllocateNetOrBuy(){
		if(size == 1){
			cRes.limitended = ImageFunctions.LoadImage("/360x640/limit_ended.png", cRes.limitended);
		}
	}
	
	private void AllocateGameSettings(){
		if(size == 1){
			cRes.gamesettings = ImageFunctions.LoadImage("/360x640/options.png", cRes.gamesettings);
			cRes.selectables = ImageFunctions.LoadImage("/360x640/valaszthato.png", cRes.selectables);
			cRes.arrow = ImageFunctions.LoadImage("/360x640/arrows.png", cRes.arrow);
			
			cRes.like_for_extra = ImageFunctions.LoadImage("/360x640/like_us_for_extra.png", cRes.like_for_extra);
			cRes.startbutton = ImageFunctions.LoadImage("/360x640/start.png", cRes.startbutton);
		}
	}
	
	/**
	 * Reads settings indices 1 to 3. Stadium 0 gives grass, 1 gives sand, and any other value
	 * gives mars. Player 1 gives the plain pair, and any other value gives the metal pair. For the
	 * ball, only 0 and 1 load an image; other values leave cRes.ball as it was.
	 */
	private void AllocateGamePlay(){
		int sstadium = GameSettings.states_curr[1];
		int sball = GameSettings.states_curr[2];
		int splayer = GameSettings.states_curr[3];
		if(size == 1){
			
			if(sstadium == 0){
				cRes.field = ImageFunctions.LoadImage("/360x640/stadium_grass.png", cRes.field);
			}
			else if(sstadium == 1){
				cRes.field = ImageFunctions.LoadImage("/360x640/stadium_sand.png", cRes.field);
			}
			else {
				cRes.field = ImageFunctions.LoadImage("/360x640/stadium_mars.png", cRes.field);
			}
			
			cRes.toolbar = ImageFunctions.LoadImage("/360x640/background_play.png", cRes.toolbar);
			cRes.kapu = ImageFunctions.LoadImage("/360x640/kapu.png", cRes.kapu);
			
			if(splayer == 1){
				cRes.player_player = ImageFunctions.LoadImage("/360x640/player_player_blue.png", cRes.player_player);
				cRes.player_cpu = ImageFunctions.LoadImage("/360x640/player_cpu_red.png", cRes.player_cpu);
			}
			else {
				cRes.player_player = ImageFunctions.LoadImage("/360x640/player_player_blue_metal.png", cRes.player_player);
				cRes.player_cpu = ImageFunctions.LoadImage("/360x640/player_cpu_red_metal.png", cRes.player_cpu);
			}
			
			if(sball == 0){
				cRes.ball = ImageFunctions.LoadImage("/360x640/ball_button.png", cRes.ball);
			}
			else if(sball == 1){
				cRes.ball = ImageFunctions.LoadImage("/360x640/ball_soccerball.png", cRes.ball);
			}
			
			
			cRes.firsthalf = ImageFunctions.LoadImage("/360x640/popup_1st_half.png", cRes.firsthalf);
			cRes.secondhalf = ImageFunctions.LoadImage("/360x640/popup_2nd_half.png", cRes.secondhalf);
			
			cRes.pausemenu = ImageFunctions.LoadImage("/360x640/pause_menu.png", cRes.pausemenu);
		
			// The arrow image is loaded here as well, because DeAllocateMenu nulled it before this
			// call.
			cRes.arrow = ImageFunctions.LoadImage("/360x640/arrows.png", cRes.arrow);
			cRes.soundon = ImageFunctions.LoadImage("/360x640/sound_on.png", cRes.soundon);
			cRes.soundoff = ImageFunctions.LoadImage("/360x640/sound_off.png", cRes.soundoff);
			
			cRes.goal = ImageFunctions.LoadImage("/360x640/popup_goal.png", cRes.goal);
			cRes.time = ImageFunctions.LoadImage("/360x640/numbers.png", cRes.time);
			
			cRes.ledon = ImageFunctions.LoadImage("/360x640/led_one_on.png", cRes.ledon);
			cRes.ledoff = ImageFunctions.LoadImage("/360x640/led_one_off.png", cRes.ledoff);
			cRes.fill_bar = ImageFunctions.LoadImage("/360x640/fill_bar.png", cRes.fill_bar);
			cRes.shotfill_bar = ImageFunctions.LoadImage("/360x640/strength_bar_fill.png", cRes.shotfill_bar);
			cRes.shotfill_bar_border = ImageFunctions.LoadImage("/360x640/strength_bar_empty.png", cRes.shotfill_bar_border);
			cRes.halftime = ImageFunctions.LoadImage("/360x640/half_fulltime.png", cRes.halftime);
			cRes.halftime_text = ImageFunctions.LoadImage("/360x640/half_time.png", cRes.halftime_text);
			cRes.scorenumbers = ImageFunctions.LoadImage("/360x640/score_numbers.png", cRes.scorenumbers);
			cRes.youlost = ImageFunctions.LoadImage("/360x640/you_lost.png", cRes.youlost);
			cRes.youwon = ImageFunctions.LoadImage("/360x640/you_win.png", cRes.youwon);
			cRes.rematch = ImageFunctions.LoadImage("/360x640/rematch.png", cRes.rematch);
			cRes.draw = ImageFunctions.LoadImage("/360x640/draw.png", cRes.draw);
		}
	}
	
	/**
	 * Nulls the gameplay image fields so the next System.gc call can reclaim them before the menu
	 * image loads.
	 */
	private void DeAllocateGamePlay(){
		cRes.field = null;
		cRes.firsthalf = null;
		cRes.secondhalf = null;
		cRes.pausemenu = null;
		cRes.ball = null;
		cRes.player_player = null;
		cRes.player_cpu = null;
		cRes.kapu = null;
		cRes.toolbar = null;
		cRes.arrow = null;
		cRes.soundon = null;
		cRes.soundoff = null;
		
		cRes.goal = null;
		cRes.time = null;
		
		cRes.ledon = null;
		cRes.ledoff = null;
		cRes.fill_bar = null;
		cRes.shotfill_bar = null;
		cRes.shotfill_bar_border = null;
		cRes.halftime = null;
		cRes.scorenumbers = null;
		cRes.youlost = null;
		cRes.youwon = null;
		cRes.rematch = null;
		cRes.draw = null;
		
	}
	
	/**
	 * Works like AllocateGamePlay but with fixed choices: grass field, soccer ball and metal
	 * players. It loads no second-half popup and no rematch image.
	 */
	private void AllocateOneMinPlayPlay(){
			int sstadium = 0;
			int sball = 1;
			int splayer = 0;
			if(size == 1){
				
				if(sstadium == 0){
					cRes.field = ImageFunctions.LoadImage("/360x640/stadium_grass.png", cRes.field);
				}
				else if(sstadium == 1){
					cRes.field = ImageFunctions.LoadImage("/360x640/stadium_sand.png", cRes.field);
				}
				else {
					cRes.field = ImageFunctions.LoadImage("/360x640/stadium_mars.png", cRes.field);
				}
				
				cRes.toolbar = ImageFunctions.LoadImage("/360x640/background_play.png", cRes.toolbar);
				cRes.kapu = ImageFunctions.LoadImage("/360x640/kapu.png", cRes.kapu);
				
				if(splayer == 1){
					cRes.player_player = ImageFunctions.LoadImage("/360x640/player_player_blue.png", cRes.player_player);
					cRes.player_cpu = ImageFunctions.LoadImage("/360x640/player_cpu_red.png", cRes.player_cpu);
				}
				else {
					cRes.player_player = ImageFunctions.LoadImage("/360x640/player_player_blue_metal.png", cRes.player_player);
					cRes.player_cpu = ImageFunctions.LoadImage("/360x640/player_cpu_red_metal.png", cRes.player_cpu);
				}
				
				if(sball == 0){
					cRes.ball = ImageFunctions.LoadImage("/360x640/ball_button.png", cRes.ball);
				}
				else if(sball == 1){
					cRes.ball = ImageFunctions.LoadImage("/360x640/ball_soccerball.png", cRes.ball);
				}
				
				
				cRes.firsthalf = ImageFunctions.LoadImage("/360x640/popup_1st_half.png", cRes.firsthalf);
				
				cRes.pausemenu = ImageFunctions.LoadImage("/360x640/pause_menu.png", cRes.pausemenu);
			
				cRes.arrow = ImageFunctions.LoadImage("/360x640/arrows.png", cRes.arrow);
				cRes.soundon = ImageFunctions.LoadImage("/360x640/sound_on.png", cRes.soundon);
				cRes.soundoff = ImageFunctions.LoadImage("/360x640/sound_off.png", cRes.soundoff);
				
				cRes.goal = ImageFunctions.LoadImage("/360x640/popup_goal.png", cRes.goal);
				cRes.time = ImageFunctions.LoadImage("/360x640/numbers.png", cRes.time);
				
				cRes.ledon = ImageFunctions.LoadImage("/360x640/led_one_on.png", cRes.ledon);
				cRes.ledoff = ImageFunctions.LoadImage("/360x640/led_one_off.png", cRes.ledoff);
				cRes.fill_bar = ImageFunctions.LoadImage("/360x640/fill_bar.png", cRes.fill_bar);
				cRes.shotfill_bar = ImageFunctions.LoadImage("/360x640/strength_bar_fill.png", cRes.shotfill_bar);
				cRes.shotfill_bar_border = ImageFunctions.LoadImage("/360x640/strength_bar_empty.png", cRes.shotfill_bar_border);
				cRes.halftime = ImageFunctions.LoadImage("/360x640/half_fulltime.png", cRes.halftime);
				cRes.halftime_text = ImageFunctions.LoadImage("/360x640/half_time.png", cRes.halftime_text);
				cRes.scorenumbers = ImageFunctions.LoadImage("/360x640/score_numbers.png", cRes.scorenumbers);
				cRes.youlost = ImageFunctions.LoadImage("/360x640/you_lost.png", cRes.youlost);
				cRes.youwon = ImageFunctions.LoadImage("/360x640/you_win.png", cRes.youwon);
				cRes.draw = ImageFunctions.LoadImage("/360x640/draw.png", cRes.draw);
				
			}
		}
	
	
	
	/**
	 * Loads the help pages and page arrows whatever the value of size, unlike the other loaders.
	 */
	private void AllocateHelp(){
		
		cRes.help1 = ImageFunctions.LoadImage("/360x640/help1.png", cRes.help1);
		cRes.help2 = ImageFunctions.LoadImage("/360x640/help2.png", cRes.help2);
		cRes.help3 = ImageFunctions.LoadImage("/360x640/help3.png", cRes.help3);
		cRes.help4 = ImageFunctions.LoadImage("/360x640/help4.png", cRes.help4);
			
		cRes.prevpage = ImageFunctions.LoadImage("/360x640/prev_page.png", cRes.prevpage);
		cRes.nextpage = ImageFunctions.LoadImage("/360x640/next_page.png", cRes.nextpage);
		
	}
	
	private void DeallocateHelp(){
			cRes.help1 = null;
			cRes.help2 = null;
			cRes.help3 = null;
			cRes.help4 = null;
			
			cRes.prevpage = null;
			cRes.nextpage = null;
	}
}

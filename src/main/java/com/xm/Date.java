/*
 * Holds the game's lookup tables of drawable and raw resource ids, grouped by screen, plus a
 * screen size and logo coordinates. Other classes decode or load these arrays by position, so the
 * order inside each array is part of the contract: Sound builds one player per gameMusic entry,
 * SoundPo loads gameSound by index, and LogoView decodes imageLogo and places parts of it with
 * logo_coord.
 */
package com.xm;

public class Date {
	/**
	 * These are mutable statics, not constants, so any class can overwrite the screen size at run
	 * time.
	 */
	public static int SCREEN_WIDTH = 800, SCREEN_HEIGHT = 480;
	
	public static final int[] stoneIndex = {
							R.drawable.stone1,
							R.drawable.stone2,
							R.drawable.stone3
	};
	public static final int[] stoneIndexCopy = {
							R.drawable.stone1copy,
							R.drawable.stone2copy,
							R.drawable.stone3copy
	};
	public static final int[] stoneBgIndexCopy = {
							R.drawable.s1,
							R.drawable.s2,
							R.drawable.s3,
							R.drawable.s4
	};
	//图片
	public static final int[] NumberOff = {	
							R.drawable.n0,
							R.drawable.n1,
							R.drawable.n2,
							R.drawable.n3,
							R.drawable.n4,
							R.drawable.n5,
							R.drawable.n6,
							R.drawable.n7,
							R.drawable.n8,
							R.drawable.n9
	};
	public static Integer[] role = {        //人物动作
								R.drawable.action0,
								R.drawable.action1,
								R.drawable.action2,
								R.drawable.action3
	};
	public static Integer[] gameOver = {    //游戏结束
								R.drawable.gameover,
								R.drawable.button,
								R.drawable.button_on,
								R.drawable.repick,
								R.drawable.return_menu	
	};
	public static Integer[] call = {        //呼出菜单
								R.drawable.call_paper,
								R.drawable.button,
								R.drawable.button_on,
								R.drawable.call_cont,
								R.drawable.return_menu,
								R.drawable.call_back,
								R.drawable.call_music,
								R.drawable.call_sound,
								R.drawable.call_on,
								R.drawable.call_off,
								R.drawable.call_right,
	};
	public static Integer[] menu = {        //主菜单
								R.drawable.backgroud,
								R.drawable.logo,
								R.drawable.button,
								R.drawable.button_on,
								R.drawable.begingame,
								R.drawable.call_cont,
								R.drawable.set,
								R.drawable.help,
								R.drawable.exit
	};
	public static Integer[] help = {       //帮助界面
								R.drawable.rule,
								R.drawable.handle,
								R.drawable.left,
								R.drawable.right
	};
	/**
	 * SoundPo keys each loaded sound by its position here, so its PlaySound index 1 plays menu_ok;
	 * reordering shifts every caller's sound.
	 */
	public static int[] gameSound = {
							R.raw.menu_move,
							R.raw.menu_ok,
							R.raw.game_quake,
							R.raw.game_down,
							R.raw.game_lose,
							R.raw.game_win,
							R.raw.game_move,
	};
	/**
	 * Sound creates one player per entry in this order, so PlayMusic(0), which LogoView issues,
	 * starts the menu track.
	 */
	public static int[] gameMusic = {
								R.raw.menu,
								R.raw.game_start1,
								R.raw.game_start2,
	};
	
	
	/**
	 * LogoView draws entries 3 and 4 at logo_coord rows 0 and 1 and repeats entry 5 as the loading
	 * dots.
	 */
	public static Integer[] imageLogo={
		R.drawable.logo0,
		R.drawable.logo1,
		R.drawable.logo2,
		R.drawable.game_logo,
		R.drawable.loading_txt,
		R.drawable.point
	};
	/**
	 * Each row is an x,y pixel pair; row k positions imageLogo[k + 3].
	 */
	public static int[][] logo_coord={
		{333,173},
		{350,263}
	};
}

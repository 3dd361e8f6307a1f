/*
 * Persists game settings and progress in one private SharedPreferences file, named by PRENAME,
 * addressed by small slot numbers instead of key strings. Save and Read map int slots 0 to 7, and
 * Saveb and Readb map boolean slots 0 to 5, to fixed keys, so a slot must name the same key in
 * both methods of a pair. Each write commits synchronously before returning, and both writers
 * return true whatever the slot.
 */
package com.xm;

import android.content.Context;
import android.content.SharedPreferences;

public class File {

/**
 * Every call fetches the preferences through this context.
 */
public Context context;
	
	/** 首选项 */
	public static final String PRENAME = "sharedpreferences";
	
	public File(Context context) {
		this.context = context;
	}
	
	
	/**
	 * Holds the last int read; a slot outside 0 to 7 leaves it unchanged, so Read then returns the
	 * previous result, or 0 before any read.
	 */
	int numberMax;
	public  boolean Save(int num ,int ss)
	{
		SharedPreferences settings = context
				.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		// A slot outside 0 to 7 writes nothing but the method still reports true.
		switch (ss) {
		case 0:
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("Max", num);
			// commit writes to storage before returning, so a value saved here is in place for any
			// later Read.
			editor.commit();
			break;
		case 1:
			SharedPreferences.Editor editor1 = settings.edit();
			editor1.putInt("level", num);
			editor1.commit();
		break;
		case 2:
			SharedPreferences.Editor editor2 = settings.edit();
			editor2.putInt("button_key", num);
			editor2.commit();
		break;
		case 3:
			SharedPreferences.Editor editor3 = settings.edit();
			editor3.putInt("menu_y", num);
			editor3.commit();
		break;
		case 4:
			SharedPreferences.Editor editor4 = settings.edit();
			editor4.putInt("button_key1", num);
			editor4.commit();
		break;
		
		case 5:
			SharedPreferences.Editor editor5 = settings.edit();
			editor5.putInt("menu_y1", num);
			editor5.commit();
		break;
		
		case 6:
			SharedPreferences.Editor editor6 = settings.edit();
			editor6.putInt("time", num);
			editor6.commit();
			break;
		
		case 7:
			SharedPreferences.Editor editor7 = settings.edit();
			editor7.putInt("menustate", num);
			editor7.commit();
		break;
		}
		
		return true;
	}
	/**
	 * Defaults apply when a key was never saved: Max and level give 1, button_key and menu_y give
	 * 209, button_key1 and menu_y1 give 148, time and menustate give 0.
	 */
	public  int Read(int s) {
		SharedPreferences settings = context
				.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		switch (s) {
		case 0:
			numberMax = settings.getInt("Max", 1);
			break;
		case 1:
			numberMax = settings.getInt("level", 1);
		break;
		case 2:
			numberMax = settings.getInt("button_key", 209);
		break;
		case 3:
			numberMax = settings.getInt("menu_y", 209);
		break;
		case 4:
			numberMax = settings.getInt("button_key1", 148);
		break;
		case 5:
			numberMax = settings.getInt("menu_y1", 148);
		break;
		
		case 6:
			numberMax = settings.getInt("time", 0);
		break;
		
		case 7:
			numberMax = settings.getInt("menustate", 0);
		break;
		}
		
		return numberMax;
	}
	
	/**
	 * Carries over like numberMax: an unknown slot in Readb returns the last boolean read, or
	 * false before any read.
	 */
	boolean numberMaxn ;
	public  boolean Saveb(boolean num,int ss) {
		SharedPreferences settings = context
				.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		switch (ss) {
	
		case 0:
			SharedPreferences.Editor editor0 = settings.edit();
			editor0.putBoolean("back", num);
			editor0.commit();
			break;
		case 1:
			SharedPreferences.Editor editor1 = settings.edit();
			editor1.putBoolean("game", num);
			editor1.commit();
		break;
		case 2:
			SharedPreferences.Editor editor2 = settings.edit();
			editor2.putBoolean("game_cot", num);
			editor2.commit();
			break;
		case 3:
			SharedPreferences.Editor editor3 = settings.edit();
			editor3.putBoolean("game_ismove", num);
			editor3.commit();
			break;

        case 4:
            SharedPreferences.Editor editor4 = settings.edit();
            editor4.putBoolean("continue", num);
            editor4.commit();
            break;

        case 5:
            SharedPreferences.Editor editor5 = settings.edit();
            editor5.putBoolean("gameover", num);
            editor5.commit();
            break;
		}
		return true;
	}
	/**
	 * Slots 0 to 3 default to true and slots 4 and 5 to false; LogoView reads slot 0 to decide
	 * whether menu music plays.
	 */
	public  boolean Readb(int s) {
		SharedPreferences settings = context
				.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		switch (s) {

            case 0:
                numberMaxn = settings.getBoolean("back", true);
                break;
            case 1:
                numberMaxn = settings.getBoolean("game", true);
                break;
            case 2:
                numberMaxn = settings.getBoolean("game_cot", true);
                break;
            case 3:
                numberMaxn = settings.getBoolean("game_ismove", true);
                break;

            case 4:
                numberMaxn = settings.getBoolean("continue", false);
                break;

            case 5:
                numberMaxn = settings.getBoolean("gameover", false);
                break;
            }
            return numberMaxn;
    }
}

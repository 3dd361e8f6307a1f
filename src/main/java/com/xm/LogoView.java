/*
 * Shows the loading splash and hands control to the menu. The first logic tick starts this object
 * as a thread whose run initializes the GameCanvas, loads two saved flags, switches it to MENU and
 * starts or stops menu music, while draw paints the logo images and a growing row of dots.
 */
package com.xm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

public class LogoView implements Runnable{
	
	public int arph=150;
	public int changeX;
	public Paint p;
	
	public Context con;
	public Bitmap[] imageLogo;
	public GameCanvas gc;
	
	public final int LOGO=0;
	public final int LOGO1=1;
	public int time;
	
	public int change_state=0;
	public boolean showLogo;
	public boolean flag=false;
	public int state;
	
	public int show_time;
	
	public LogoView(Context context,GameCanvas gc) {
		p=new Paint();
		con=context;
		this.gc=gc;
		init();
		initData();
		
	}
	public void init(){
		state=LOGO1;
		imageLogo = new Bitmap[Date.imageLogo.length];
		for(int i=0;i<imageLogo.length;i++){
			imageLogo[i] = BitmapFactory.decodeResource(con.getResources(), Date.imageLogo[i]);
		
		}
	}
	
	public void initData(){
		m=3;
	}
	
	public void draw(Canvas c) {
		
		c.drawColor(Color.BLACK);
		switch (state) {
		
		case LOGO1:
			for(int i=3;i<5;i++){
			c.drawBitmap(imageLogo[i],Date.logo_coord[i-3][0],Date.logo_coord[i-3][1], null);
			}
			// Dots appear for i from m to 2 at x = 461 - 10i: m = 2 draws one at 441, m = 0 draws
			// three at 461, 451 and 441.
			for(int i=m;i<3;i++){
				c.drawBitmap(imageLogo[5],461-i*10,274, null);
			}
			break;
		}
	}
	public int m;//跳来跳去
	public void logic() {
		switch (state) {
		case LOGO1:
			time++;
			if(time==1){
				flag=true;
		    	new Thread(this).start(); 
			}
				// Every 10 ticks m drops; past 0 it wraps to 3, and change_state counts each
				// finished 40-tick cycle.
				if(time%10==0){
				m--;
				
				if(m<0){
					change_state++;
					m=3;
				}
				}
				
			break;

		}
	}
	public void keyDown(int keycode, KeyEvent event) {
		
	}
	public void keyUp(int keycode, KeyEvent event) {
		
	}

	@Override
	public void run() {
		// The body runs once, since flag is cleared at its end.
		while(flag){
			gc.Init();
			gc.isSet=gc.save.Readb(0);
			gc.isSet1=gc.save.Readb(1);
			gc.state=gc.MENU;
			if(gc.isSet){
				gc.sound.PlayMusic(0);
			}else{
				gc.sound.StopMusic(0);
			}
				flag=false;
			
		}
	}
}
